/*
 * Loads an XML template once when constructed and then splits text by it. The constructor parses
 * the file into a StructModel; execute runs that model's process on the text and turns each
 * top-level child of the result into a Section. Text children become sections named "root", and
 * element children are named after the element and hold its text. If loading fails, the error is
 * printed, the template stays null and execute returns an empty list.
 */
package zensavio;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Text;
import org.jdom.input.SAXBuilder;

/**
 * Splits text into sections according to an XML template.
 */
public class StructFinder {
  private StructModel template = null;

  /**
   * 
   * @param fileName path of the XML template file
   */
  public StructFinder(String fileName) {
    SAXBuilder builder = new SAXBuilder();
    // do not resolve external entities in the template
    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // The stream is closed even when parsing throws.
    try (FileInputStream stream = new FileInputStream(fileName)) {
      template = new StructModel(builder.build(stream));
    } catch (JDOMException e) {
      System.err.println("Error parsing template file " + fileName + ": " + e);
    } catch (FileNotFoundException e) {
      System.err.println("Could not find file: " + fileName);
      e.printStackTrace();
    } catch (IOException e) {
      System.err
          .println("IOException from the parser reading the template file: "
                   + fileName);
      e.printStackTrace();
    }
  }

  public ArrayList<Section> execute(String text) {
    ArrayList<Section> ans = new ArrayList<Section>();
    if (!(template == null || text == null)) {
      for (Object o : template.process(text).getContent()) {
        // Exact class checks skip subclasses and any other content kinds.
        if (o.getClass().equals(Text.class)) {
          ans.add(new Section("root", ((Text) o).getText()));
        } else if (o.getClass().equals(Element.class)) {
          Element e = (Element) o;
          ans.add(new Section(e.getName(), e.getText()));
        }
      }
    }
    return ans;
  }
}

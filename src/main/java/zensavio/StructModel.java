package zensavio;

import java.util.ArrayList;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Text;

/**
 * Structure read from an XML template: the root names the structure, and each child is one
 * section, named by the child and opened in a text by the heading that the child holds.
 */
public class StructModel {
  private Element root;

  public StructModel(Document document) {
    root = document.getRootElement();
  }

  /**
   * Splits text at the headings of the template's sections, looked for in their order. Returns an
   * element named like the template's root, holding the text before the first heading found and
   * then an element for each section found.
   */
  public Element process(String text) {
    DParagraph paragraph = new DParagraph(text);
    int nWords = paragraph.countWords();
    ArrayList<Element> sections = new ArrayList<Element>();
    ArrayList<Integer> starts = new ArrayList<Integer>();
    // First word the next heading may start at, so each heading is sought only after the previous
    // match.
    int word = 0;
    for (Object o : root.getChildren()) {
      Element child = (Element) o;
      DParagraph heading = new DParagraph(child.getText());
      // A heading that differs only in case or punctuation still matches.
      for (int i = word; i < nWords; i++) {
        if (heading.matches(paragraph, i) != DParagraph.NO_MATCH) {
          sections.add(new Element(child.getName()));
          starts.add(i);
          word = i + 1;
          break;
        }
      }
    }
    // End marker: section i spans words starts[i] to starts[i + 1], and the last one runs to the
    // end.
    starts.add(nWords);
    Element ans = new Element(root.getName());
    // With no heading found, starts holds only nWords, so the whole text goes here; empty text
    // adds nothing.
    if (starts.get(0) > 0) ans.addContent(new Text(paragraph.phraseSpanningWords(0, starts.get(0))));
    for (int i = 0; i < sections.size(); i++) {
      Element section = sections.get(i);
      section.setText(paragraph.phraseSpanningWords(starts.get(i), starts.get(i + 1)));
      ans.addContent(section);
    }
    return ans;
  }
}

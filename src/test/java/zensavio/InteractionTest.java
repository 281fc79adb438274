/*
 * Starts the application, finds its window and then the file chooser that its button opens, and
 * checks that approving a file puts the file's path into the text field while cancelling leaves
 * the field unchanged.
 */
package zensavio;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Drives the window as a user would; needs a display (Xvfb).
 */
public class InteractionTest {

  /**
   * Depth-first search that tests each child before descending into it, returning the first
   * component of the given type or null.
   */
  private static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Polls every 100 ms for up to about 10 seconds, since the frame may appear after main returns.
   */
  private static Interaction window() throws Exception {
    for (int i = 0; i < 100; i++) {
      for (Frame f : Frame.getFrames()) {
        if (f instanceof Interaction && f.isShowing()) return (Interaction) f;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("the window did not open");
  }

  private static JFileChooser chooser() throws Exception {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          JFileChooser c = find(((JDialog) w).getContentPane(), JFileChooser.class);
          if (c != null) return c;
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError("the file dialog did not open");
  }

  /**
   * After the chooser hides, the empty invokeAndWait lets events already queued on the event
   * thread, such as the field update, run before the test reads the field.
   */
  private static void waitClosed(JFileChooser chooser) throws Exception {
    for (int i = 0; i < 100 && chooser.isShowing(); i++) Thread.sleep(100);
    SwingUtilities.invokeAndWait(() -> { });
  }

  @Test
  public void chosenFileGoesIntoTheTemplateField() throws Exception {
    File file = File.createTempFile("template", ".xml");
    file.deleteOnExit();
    Interaction.main(new String[0]);
    Interaction window = window();
    JButton button = find(window.getContentPane(), JButton.class);
    JTextField field = find(window.getContentPane(), JTextField.class);
    assertEquals("...", button.getText());

    // The click goes through invokeLater because the Open dialog is modal and would block its
    // caller until closed; the test thread must stay free to find and drive it.
    SwingUtilities.invokeLater(button::doClick);
    JFileChooser chooser = chooser();
    SwingUtilities.invokeAndWait(() -> {
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
    waitClosed(chooser);
    assertEquals(file.getPath(), field.getText());

    SwingUtilities.invokeLater(button::doClick);
    JFileChooser again = chooser();
    SwingUtilities.invokeAndWait(again::cancelSelection);
    waitClosed(again);
    assertEquals(file.getPath(), field.getText());
    window.dispose();
  }
}

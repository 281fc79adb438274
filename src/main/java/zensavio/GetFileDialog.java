package zensavio;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Modal Open dialog, shown as soon as it is created, that keeps the file the user approved.
 */
public class GetFileDialog extends JFileChooser {
  private File file = null; // stays null when the user cancels

  /**
   * Blocks here until the user closes the dialog, since showOpenDialog is modal.
   */
  public GetFileDialog() {
    if (showOpenDialog(null) == APPROVE_OPTION) file = getSelectedFile();
  }

  public File getFile() {
    return file;
  }
}

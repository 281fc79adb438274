package zensavio;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Window for choosing the template file used to find structure in a file.
 */
public class Interaction extends JFrame {

  /**
   * Creates new form Interaction
   */
  public Interaction() {
    // Builds the window layout before it can be shown.
    initComponents();
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  // <editor-fold defaultstate="collapsed" desc="Generated
	// Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jLabel1 = new JLabel();
    jTextField1 = new JTextField();
    jLabel2 = new JLabel();
    jButton1 = new JButton();

    // Fixed pixel positions are used, so the window does not reflow when resized.
    getContentPane().setLayout(new AbsoluteLayout());

    // Closing this window ends the whole program.
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setTitle("ZensaVio");

    jLabel1.setFont(new Font("Tahoma", Font.BOLD, 24));
    jLabel1.setText("Find Structure in File");
    getContentPane().add(jLabel1, new AbsoluteConstraints(80, 10, -1, -1));

    getContentPane().add(jTextField1, new AbsoluteConstraints(60, 50, 260, -1));

    jLabel2.setText("Template:");
    getContentPane().add(jLabel2, new AbsoluteConstraints(10, 50, -1, 20));

    jButton1.setText("...");
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        getTemplateFile(evt);
      }
    });
    getContentPane().add(jButton1, new AbsoluteConstraints(330, 50, -1, -1));

    pack();
  }// </editor-fold>//GEN-END:initComponents

  private void getTemplateFile(ActionEvent evt) {// GEN-FIRST:event_jButton1ActionPerformed
    // The dialog is modal, so its file is read once the user has closed it.
    GetFileDialog dialog = new GetFileDialog();
    if (dialog.getFile() != null) jTextField1.setText(dialog.getFile().getPath());
  }// GEN-LAST:event_jButton1ActionPerformed

  /**
   * @param args
   *          the command line arguments
   */
  public static void main(String args[]) {
    /*
		* Create and display the form
		*/
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        // Created on the event dispatch thread, as Swing requires.
        new Interaction().setVisible(true);
      }
    });
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton jButton1;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JTextField jTextField1;
  // End of variables declaration//GEN-END:variables

}

/*
 * Forwards action events from the applet's first button to SwingTest.jButton1_actionPerformed on
 * the applet given at construction.
 */
package test.testcase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwingTest_jButton1_actionAdapter implements ActionListener {
  private SwingTest adaptee;
  SwingTest_jButton1_actionAdapter(SwingTest adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}

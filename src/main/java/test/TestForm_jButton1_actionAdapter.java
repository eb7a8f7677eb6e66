/*
 * Listener that hands every action event to the TestForm's jButton1_actionPerformed, keeping the
 * handler a plain method.
 */
package test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestForm_jButton1_actionAdapter
    implements ActionListener {
  private TestForm adaptee;
  TestForm_jButton1_actionAdapter(TestForm adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}

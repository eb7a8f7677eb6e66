/*
 * Forwards each action event to jButton28_actionPerformed on the TestFrame passed in; it holds no
 * other state.
 */
package test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestFrame_jButton28_actionAdapter
    implements ActionListener {
  private TestFrame adaptee;
  TestFrame_jButton28_actionAdapter(TestFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton28_actionPerformed(e);
  }
}

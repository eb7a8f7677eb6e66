/*
 * Delegates every action event to jButton29_actionPerformed on the TestFrameUCS32 object supplied
 * when this listener is built.
 */
package test.testcase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestFrameUCS32_jButton29_actionAdapter implements ActionListener {
  private TestFrameUCS32 adaptee;
  TestFrameUCS32_jButton29_actionAdapter(TestFrameUCS32 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton29_actionPerformed(e);
  }
}

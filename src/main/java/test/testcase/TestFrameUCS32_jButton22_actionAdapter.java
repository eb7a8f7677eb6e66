/*
 * Forwards action events to TestFrameUCS32.jButton22_actionPerformed on the frame passed to the
 * constructor, unchanged.
 */
package test.testcase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestFrameUCS32_jButton22_actionAdapter implements ActionListener {
  TestFrameUCS32 adaptee;

  TestFrameUCS32_jButton22_actionAdapter(TestFrameUCS32 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton22_actionPerformed(e);
  }
}

/*
 * Forwards action events to TestFrameUCS32.jButton17_actionPerformed on the frame passed to the
 * constructor, unchanged.
 */
package test.testcase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestFrameUCS32_jButton17_actionAdapter implements ActionListener {
  TestFrameUCS32 adaptee;

  TestFrameUCS32_jButton17_actionAdapter(TestFrameUCS32 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton17_actionPerformed(e);
  }
}

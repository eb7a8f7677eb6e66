/*
 * Forwards action events to TestFrameUCS32.cs_cnsutf16le_actionPerformed on the frame passed to
 * the constructor, without changing the event.
 */
package test.testcase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestFrameUCS32_cs_cnsutf16le_actionAdapter implements ActionListener {
  private TestFrameUCS32 adaptee;

  TestFrameUCS32_cs_cnsutf16le_actionAdapter(TestFrameUCS32 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cs_cnsutf16le_actionPerformed(e);
  }
}

/*
 * Forwards input-method text changes to TestFrameUCS32.cnstextfield_inputMethodTextChanged; caret
 * position changes are received and ignored, since that method is empty.
 */
package test.testcase;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class TestFrameUCS32_cnstextfield_inputMethodAdapter implements
  InputMethodListener {
  TestFrameUCS32 adaptee;

  TestFrameUCS32_cnstextfield_inputMethodAdapter(TestFrameUCS32 adaptee) {
    this.adaptee = adaptee;
  }

  public void inputMethodTextChanged(InputMethodEvent e) {
    adaptee.cnstextfield_inputMethodTextChanged(e);
  }

  public void caretPositionChanged(InputMethodEvent e) {
  }
}

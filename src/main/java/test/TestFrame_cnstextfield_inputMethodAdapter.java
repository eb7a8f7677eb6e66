package test;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class TestFrame_cnstextfield_inputMethodAdapter
    implements InputMethodListener {
  TestFrame adaptee;

  TestFrame_cnstextfield_inputMethodAdapter(TestFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void caretPositionChanged(InputMethodEvent e) {
  }

  public void inputMethodTextChanged(InputMethodEvent e) {
    adaptee.cnstextfield_inputMethodTextChanged(e);
  }
}

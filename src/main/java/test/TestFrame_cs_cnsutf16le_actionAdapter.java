package test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestFrame_cs_cnsutf16le_actionAdapter
    implements ActionListener {
  private TestFrame adaptee;
  TestFrame_cs_cnsutf16le_actionAdapter(TestFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cs_cnsutf16le_actionPerformed(e);
  }
}

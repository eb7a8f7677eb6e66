package test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestFrame_jButton16_actionAdapter
    implements ActionListener {
  TestFrame adaptee;

  TestFrame_jButton16_actionAdapter(TestFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton16_actionPerformed(e);
  }
}

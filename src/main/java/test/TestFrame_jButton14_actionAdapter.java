package test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestFrame_jButton14_actionAdapter
    implements ActionListener {
  TestFrame adaptee;

  TestFrame_jButton14_actionAdapter(TestFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton14_actionPerformed(e);
  }
}

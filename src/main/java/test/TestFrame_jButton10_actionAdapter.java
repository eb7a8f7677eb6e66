package test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TestFrame_jButton10_actionAdapter
    implements ActionListener {
  private TestFrame adaptee;
  TestFrame_jButton10_actionAdapter(TestFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton10_actionPerformed(e);
  }
}

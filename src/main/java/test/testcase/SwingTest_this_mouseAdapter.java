/*
 * Forwards mouse clicks on the applet to SwingTest.this_mouseClicked; every other mouse event is
 * ignored.
 */
package test.testcase;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SwingTest_this_mouseAdapter extends MouseAdapter
{
  private SwingTest adaptee;
  SwingTest_this_mouseAdapter(SwingTest adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}

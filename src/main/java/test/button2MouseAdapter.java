/*
 * Sends each mouse click to Button2Click on the SimpleFrame given at construction; other callbacks
 * do nothing.
 */
package test;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class button2MouseAdapter
    extends MouseAdapter {
  private SimpleFrame adaptee;
  button2MouseAdapter(SimpleFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.Button2Click(e);
  }
}

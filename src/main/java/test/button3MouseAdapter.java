/*
 * Sends each mouse click to Button3Click on the SimpleFrame given at construction; other callbacks
 * do nothing.
 */
package test;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class button3MouseAdapter
    extends MouseAdapter {
  private SimpleFrame adaptee;
  button3MouseAdapter(SimpleFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.Button3Click(e);
  }
}

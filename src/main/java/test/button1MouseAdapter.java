/*
 * Sends each mouse click to Button1Click on the SimpleFrame given at construction; other callbacks
 * do nothing.
 */
package test;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class button1MouseAdapter
    extends MouseAdapter {
  private SimpleFrame adaptee;
  button1MouseAdapter(SimpleFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.Button1Click(e);
  }
}

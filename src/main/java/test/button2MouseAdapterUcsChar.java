/*
 * Sends each mouse click to Button2Click on the SimpleFrameUcsChar given at construction; other
 * callbacks do nothing.
 */
package test;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class button2MouseAdapterUcsChar
    extends MouseAdapter {
  private SimpleFrameUcsChar adaptee;

  button2MouseAdapterUcsChar(SimpleFrameUcsChar adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.Button2Click(e);
  }
}

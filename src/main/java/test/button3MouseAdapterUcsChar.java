/*
 * Sends each mouse click to Button3Click on the SimpleFrameUcsChar given at construction; other
 * callbacks do nothing.
 */
package test;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class button3MouseAdapterUcsChar
    extends MouseAdapter {
  private SimpleFrameUcsChar adaptee;

  button3MouseAdapterUcsChar(SimpleFrameUcsChar adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.Button3Click(e);
  }
}

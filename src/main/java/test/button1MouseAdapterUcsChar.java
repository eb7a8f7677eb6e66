/*
 * Sends each mouse click to Button1Click on the SimpleFrameUcsChar given at construction; other
 * callbacks do nothing.
 */
package test;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class button1MouseAdapterUcsChar
    extends MouseAdapter {
  private SimpleFrameUcsChar adaptee;

  button1MouseAdapterUcsChar(SimpleFrameUcsChar adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.Button1Click(e);
  }
}

/*
 * Draws a java.awt.Rectangle, outlined or filled, as an inline graphic with that rectangle's size;
 * any other Shape fails each method's cast with ClassCastException.
 */
package garvedor.awt.font;

import java.awt.Rectangle;
import java.awt.Shape;

public class ShapeGraphicAttribute extends GraphicAttribute
{
  public static final boolean STROKE = true;
  public static final boolean FILL = false;
  
  int mAlignment;
  boolean mStroke; //true: Graphics.drawRect, false: Graphics.fillRect
  Shape mShape;
  
  public ShapeGraphicAttribute(Shape shape, int alignment, boolean stroke)
  {
    mShape = shape;
    mAlignment = alignment;
    mStroke = stroke;
  }

  @Override
  public void draw(java.awt.Graphics g, float x, float y)
  {
    // x and y are ignored; the rectangle's own x and y are used relative to the current Graphics
    // origin.
    Rectangle r = (Rectangle)mShape;
    if(mStroke) 
      g.drawRect(r.x, r.y, r.width, r.height);
    else
      g.fillRect(r.x, r.y, r.width, r.height);
  }

  @Override
  public int getWidth()
  {
    return ((Rectangle)mShape).getSize().width;
  }
  
  @Override
  public int getHeight()
  {
    return ((Rectangle)mShape).getSize().height;
  }
}

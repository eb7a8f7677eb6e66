/*
 * Draws an AWT image as an inline graphic sized by the image's own pixel dimensions.
 */
package garvedor.awt.font;

import java.awt.Graphics;
import java.awt.Image;

public class ImageGraphicAttribute extends GraphicAttribute
{
  private Image mImage;
  private int mAlignment;
  public ImageGraphicAttribute(Image image, int alignment)
  {
    mImage = image;
    mAlignment = alignment;    
  }

  @Override
  public void draw(Graphics g, float x, float y)
  {
    g.drawImage(mImage, (int)x, (int)y, null);
  }

  @Override
  public int getWidth()
  {
    // Image.getWidth returns -1 until the width is known, and TextLayout then uses -1 as this
    // entry's advance.
    return mImage.getWidth(null);
  }

  @Override
  public int getHeight()
  {
    return mImage.getHeight(null);
  }

  public Image getImage()
  {
    return mImage;
  }
}

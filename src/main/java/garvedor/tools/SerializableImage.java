/*
 * Holds an image as an int pixel array plus its width and height so it can be written with Java
 * serialization, which java.awt.Image does not support; setImage captures the pixels and toImage
 * rebuilds an Image from them.
 */
package garvedor.tools;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.Serializable;

public class SerializableImage
  implements Serializable
{
  private int _width = 0;
  private int _height = 0;
  private int[] _data = null;
  
  public SerializableImage()
  {
  }
  
  public boolean setImage(Image src)
  {
    // Grabs the whole image (-1, -1 size) as default-RGB ints; grabPixels blocks until done, and
    // false is returned on interruption or when no pixels are delivered.
    PixelGrabber grabber = new PixelGrabber(src, 0, 0, -1, -1, true);
    try
    {
      grabber.grabPixels();
    } catch (InterruptedException e)
    {
      return false;
    }
    _data = (int[])grabber.getPixels();
    if (_data == null)
    {
      return false;
    }
    _width = src.getWidth(null);
    _height = src.getHeight(null);
    
    return true;
  }
  
  public Image toImage()
  {
    // The scan width equals _width, so rows are read back in the row-major order they were
    // grabbed.
    Image img = Toolkit.getDefaultToolkit().
      createImage(new MemoryImageSource(_width, _height, _data, 0, _width));
    
    return img;
  }
}

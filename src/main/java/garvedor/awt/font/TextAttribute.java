/*
 * Per-character record of font, replacement graphic and foreground color, plus the advance width
 * that TextLayout computes and stores back into it.
 */
package garvedor.awt.font;

import java.awt.Color;
import java.awt.Font;

public class TextAttribute
{
  public static final int FONT = 1;
  public static final int CHAR_REPLACEMENT = 2;
  public static final int FOREGROUND =  4;
  
  private Font mFont;
  private GraphicAttribute mGa;
  private Color mColor;  
  private float mCharacterWidth;
  private float mCharacterHeight;

  /**
   * Unknown keys are ignored; the value must match the key's type (Font, GraphicAttribute or
   * Color), or the cast throws ClassCastException.
   */
  public void setAttribute(int attribute, Object value)
  {
    switch(attribute)
    {
      case FONT:
	mFont  = (Font)value;
	break;
      case CHAR_REPLACEMENT:
	mGa = (GraphicAttribute)value;
	break;
      case FOREGROUND:
	mColor = (Color)value;
    }
  }

  /**
   * When this is non-null, TextLayout measures and draws this graphic instead of the character.
   */
  public GraphicAttribute getGraphicAttribute()
  {
    return mGa;
  }
  
  public Font getFont()
  {
    return mFont;
  }
  
  public Color getForeGround()
  {
    return mColor;
  }

  public void setWidth(float width)
  {
    mCharacterWidth = width;
  }

  public float getWidth()
  {
    return mCharacterWidth;
  }

  public void setHeight(float height)
  {
    mCharacterHeight = height;
  }
  
  public float getHeight()
  {
    return mCharacterHeight;
  }
}

/*
 * Abstract inline graphic that TextLayout sizes and draws in place of a character.
 */
package garvedor.awt.font;

public abstract class GraphicAttribute
{
  public static final int ROMAN_BASELINE = 1;
  public static final int TOP_ALIGNMENT = 2;
  public abstract void draw(java.awt.Graphics g, float x, float y);
  public abstract int getWidth();
  public abstract int getHeight();
}

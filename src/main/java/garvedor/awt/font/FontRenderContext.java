/*
 * Holds no state; TextLayout takes one as an argument but never reads it.
 */
package garvedor.awt.font;

public class FontRenderContext
{
  public FontRenderContext() {
  }
}

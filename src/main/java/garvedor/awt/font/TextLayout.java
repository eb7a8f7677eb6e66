/*
 * Lays out one line of attributed characters and answers geometry queries on it. The constructor
 * takes the text and its per-character TextAttribute vector from the iterator and measures each
 * entry once. It stores each width back into that TextAttribute and keeps the tallest height in
 * mTextHeight. Highlight, caret, hit-test and draw then all sum those stored widths from the left.
 */
package garvedor.awt.font;

import garvedor.font.FontMeasure;
import garvedor.text.AttributedCharacterIterator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.TextHitInfo;
import java.util.Vector;

public class TextLayout
{

  AttributedCharacterIterator mAci;
  Vector mVector;
  String text;
  float mTextHeight = 0;
  
  public TextLayout(AttributedCharacterIterator text, FontRenderContext frc)
  {
    mAci = text;
    this.text = mAci.getText();
    mVector = mAci.getAttributeVector();
    caculateWidth();
  }

  /**
  * Returns the Shape object in pixel coordinates of the region between two hit test points.
  */
  public Shape getLogicalHighlightShape(int firstEndpoint, int secondEndpoint)
  {
    // Equal endpoints give the one-pixel caret at that offset instead of an empty rectangle.
    if(firstEndpoint == secondEndpoint)
      return getCaretShapes(Math.min(firstEndpoint, mVector.size()))[0];
    if(firstEndpoint > secondEndpoint)
    {
      int temp = firstEndpoint;
      firstEndpoint = secondEndpoint;
      secondEndpoint = temp;
    }
    if(firstEndpoint < 0)
      firstEndpoint = 0;
    if(secondEndpoint > mVector.size())
      secondEndpoint = mVector.size();
    float originalX = 0;
    float x1 = 0;
    float x2 = 0;
    TextAttribute t;
    // With widths 10, 12 and 8 and endpoints 3 and 1, the swap gives 1..3, x1 = 10 and x2 = 30,
    // and the result is Rectangle(10, 0, 20, height).
    for(int ii = 0; ii < firstEndpoint; ++ii)
    {
      t = (TextAttribute)mVector.elementAt(ii);
      x1 += t.getWidth();
    }
    x2 = x1;
    for(int ii = firstEndpoint; ii < secondEndpoint; ++ii)
    {
      t = (TextAttribute)mVector.elementAt(ii);
      x2 += t.getWidth();
    }
    return new Rectangle((int) x1, 0, (int)(x2 - x1),  (int)mTextHeight); 
  }
  
  /**
  * Returns the hit test information based on coordinates relative to the origin of the TextLayout Object.
  */
  public TextHitInfo hitTestChar(float x, float y)
  {
    float originalX = 0;
    if(x < originalX)
      return TextHitInfo.leading(-1);
    for(int ii = 0; ii < mVector.size(); ++ii)
    {
      TextAttribute t = (TextAttribute)mVector.elementAt(ii);
      // A boundary point belongs to the earlier character; with widths 10 and 12, x = 15 gives
      // leading(1) since 15 <= 10 + 6, and x = 18 gives trailing(1).
      if(originalX <= x && originalX + t.getWidth() >= x)
      {
	if(x <= originalX + t.getWidth()/2)
	  return TextHitInfo.leading(ii);
	return TextHitInfo.trailing(ii);
      }
      originalX += t.getWidth();
    }
    return TextHitInfo.leading(mVector.size());
  }

  public Shape[] getCaretShapes(int offset)
  {
    // An offset past the end yields null; an offset of zero or below gives a caret at x = 0.
    if(offset > mVector.size())
      return null;
    float originalX = 0;
    for(int ii = 0; ii < offset; ++ii)
    {
      TextAttribute t = (TextAttribute)mVector.elementAt(ii);
      originalX += t.getWidth();
    }
    Shape[] s = new Shape[1];
    s[0] = new Rectangle((int)originalX, 0, 1, (int)mTextHeight);
    return s;
  }

  private void caculateWidth()
  {
    TextAttribute t = null;
    for(int ii = 0; ii < mVector.size(); ++ii)
    {
      t = (TextAttribute)mVector.elementAt(ii);
      if(t.getGraphicAttribute() == null)
      {
	// substring needs text to be at least as long as the vector, or it throws
	// StringIndexOutOfBoundsException.
	t.setWidth(FontMeasure.getWidth(t.getFont(), text.substring(ii, ii + 1)));
	if(FontMeasure.getHeight(t.getFont()) > mTextHeight)
	  mTextHeight = FontMeasure.getHeight(t.getFont());
      }
      else
      {
	t.setWidth(t.getGraphicAttribute().getWidth());
	if(t.getGraphicAttribute().getHeight() > mTextHeight)
	  mTextHeight = t.getGraphicAttribute().getHeight();
      }
    }
  }
  
  /**
  * Draws the text. (x, y)is the position of the baseline of the text, y is the baseline, x is the left of the text
  */
  public void draw(Graphics g, float x, float y)
  {
    System.out.println("y:" + y);
    float originalX = x;
    Color color = g.getColor();
    for(int ii = 0; ii < mVector.size(); ++ii)
    {
      try
      {
	TextAttribute t = (TextAttribute)mVector.elementAt(ii);
	g.translate((int)originalX, (int)y);
	if(t.getForeGround() != null)
	  g.setColor(t.getForeGround());
	if(t.getGraphicAttribute() != null)
	  t.getGraphicAttribute().draw(g, 0, -FontMeasure.getAscent(g.getFont()) - FontMeasure.getDescent(g.getFont()));
	else
	{
	  Font currentFont = g.getFont();
	  g.setFont(t.getFont());
	  g.drawString(text.substring(ii, ii + 1), 0, 0);
	  g.setFont(currentFont);
	}
      }
      finally
      {
	// finally undoes the translation and color even if drawing throws, then advances x by the
	// width stored during construction.
	g.translate(-(int)originalX, -(int)y);
	g.setColor(color);
	originalX += ((TextAttribute)mVector.elementAt(ii)).getWidth();
      }
    }
  }  
}

/*
 * Holds a string with one TextAttribute per character and lets callers set an attribute over a
 * range of characters. The constructor fills the vector so that index i always has an object for
 * character i. getIterator passes this same vector, not a copy, so later addAttribute calls show
 * through any iterator.
 */
package garvedor.text;

import garvedor.awt.font.TextAttribute;

import java.util.Vector;

public class AttributedString {
  String text;
  Vector mVector; // vector of TextAttribute objects
    
  public AttributedString(String text) {
    if (text == null) {
      throw new NullPointerException();
    }
    this.text = text;
    mVector = new Vector(text.length());
    for(int ii = 0; ii < text.length(); ii++) {
      TextAttribute t = new TextAttribute();
      mVector.addElement(t);
    }
  }

  private int length(){
    return text.length();
  }

  public void addAttribute(int attribute, Object value) {
    addAttribute(attribute, value, 0, length());
  }
    
  public void addAttribute(int attribute, Object value, int beginIndex, int endIndex) {
    // Ranges are half-open. An empty range such as (3,3) is rejected, so the whole-string overload
    // throws on an empty string.
    if (beginIndex < 0 || endIndex > length() || beginIndex >= endIndex) {
      throw new IllegalArgumentException("Invalid substring range");
    }
    for(int ii = beginIndex; ii < endIndex; ii++) {
      TextAttribute t = (TextAttribute) mVector.elementAt(ii);
      t.setAttribute(attribute, value);
      mVector.setElementAt(t, ii);
    }
  }
    
  public AttributedCharacterIterator getIterator() {
    return new AttributedCharacterIterator(text, mVector);
  }
}

/*
 * Pairs a string with a vector of per-character TextAttribute objects and returns both references
 * exactly as given.
 */
package garvedor.text;

import java.util.Vector;

public class AttributedCharacterIterator {
  String mText;
  Vector mVector; // vector of TextAttribute objects
    
  public AttributedCharacterIterator(String text, Vector attribute) {
    mText = text;
    mVector = attribute;
  }
    
  public String getText() {
    return mText;
  }
    
  public Vector getAttributeVector() {
    return mVector;
  }
}

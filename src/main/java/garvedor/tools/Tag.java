/*
 * One token from TagTokenizer. It is either a named element with its text, which ToString writes
 * back as <name>value</name> (U and luck give <U>luck</U>), or plain text returned as is.
 */
package garvedor.tools;

public class Tag
{
  private String _name;
  private String _value;
  private boolean _isTag = false;
  
  /**
   * Leaves name and value null and marks the token as plain text.
   */
  public Tag()
  {
  }
  
  public Tag(String Value)
  {
    _value = Value;
  }
  
  public Tag(String Name, String Value)
  {
    _name = Name;
    _value = Value;
    _isTag = true;
  }
  
  public boolean IsTag()
  {
    return _isTag;
  }
  
  public String Name()
  {
    return _name;
  }
  
  public String Value()
  {
    return _value;
  }
  
  public String ToString()
  {
    if (_isTag)
    {
      return "<" + _name + ">" + _value + "</" + _name + ">";
    }
    return _value;
  }
}

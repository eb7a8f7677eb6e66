/*
 * Splits a string into Tag tokens in the constructor and hands them out through Enumeration. A '<'
 * that opens a closed, non-nested element (GetTagName) becomes one Tag holding the element's inner
 * text (GetTagValue). Any other '<', and every other character, becomes its own one-character text
 * Tag. nextElement reads from a cursor that rewind resets.
 */
package garvedor.tools;

import java.util.Enumeration;
import java.util.Vector;

/* 支援任意標籤字串的剖析器
 * 可判斷 <P>hey good<P><U>luck</U>
 * 當數個標籤字串可以集中給一個敘述
 * 便給予單一標籤
 *
 */
public class TagTokenizer implements Enumeration
{
  private String GetTagName(String Data, int StartIndex)
  {
    String Name = "";
    if (Data != null)
    {
      int s = Data.indexOf('<', StartIndex);
      if (s >= 0)
      {
        int i = Data.indexOf(' ', s);
        int j = Data.indexOf('>', s);
        int k = Data.indexOf('<', s + 1);
        if (i < 0)
        {
          i = j + 1; // 用來解決標籤末尾沒有附加屬性的情況
        }
        // Rejects the name when another '<' comes before the name ends, as in <a<b>.
        if ((k < 0) || (k >= ((i < j) ? i : j)))
        {
          if (j > 0)
          {
            Name = Data.substring(s + 1, (i < j) ? i : j);

            String Temp = "</" + Name + ">";
            // The closing tag must come at or before the next '<', so <B><I>x</I></B> fails for B
            // because <I> comes first, and the name is dropped.
            i = Data.indexOf(Temp, s);
            if ((i >= 0) && ((k <= 0) || (i <= k))) // 防止嵌套與缺少尾端
            {
              // Name is valid
            } else {
              Name = "";
            }
          }
        }
      }
    }
    return Name;
  }
  
  /**
   * Returns the text between the first opening form of Name at or after StartIndex, either <Name>
   * or <Name followed by a space, and the first </Name>. For the spaced form the text starts after
   * the next '>', so <FONT color=red>x</FONT> gives x.
   */
  private String GetTagValue(String Data, String Name, int StartIndex)
  {
    String Value = "";
    if (Data != null)
    {
      String N1 = "<" + Name + " ";
      String N2 = "<" + Name + ">";
      int i1 = Data.indexOf(N1, StartIndex);
      int i2 = Data.indexOf(N2, StartIndex);
      int i;
      if (i1 < 0)
      {
        if (i2 < 0)
        {
          return "";
        }
        i = i2;
      } else {
        if (i2 < 0)
        {
          i = i1;
        } else {
          i = (i1 < i2) ? i1 : i2;
        }
      }
      int j = Data.indexOf("</" + Name + ">", StartIndex);
      if (i == i2)
      {
        Value = Data.substring(i + N2.length(), j);
      } else {
        i2 = Data.indexOf('>', i);
        Value = Data.substring(i2 + 1, j);
      }
    }
    return Value;
  }
  
  Vector _data = new Vector();
  int _pointer = 0;
  
  /**
   * E.g. <P>hey good<P><U>luck</U> gives '<', 'P', '>', the characters of hey good one by one,
   * then '<', 'P', '>', and finally one Tag U with value luck, because neither <P> has a closing
   * </P>.
   */
  public TagTokenizer(String Data)
  {
    int ib = Data.length();
    String Name, Value, Temp;
    for (int i = 0; i < ib; i++)
    {
      if (Data.charAt(i) == '<')
      {
        Name = GetTagName(Data, i);
        if (Name.length() > 0)
        {
          Value = GetTagValue(Data, Name, i);
          // An element with empty content, such as <B></B>, adds no token but is still skipped.
          if (Value.length() > 0)
          {
            _data.addElement(new Tag(Name, Value));
          }
          Temp = "</" + Name + ">";
          // Jumps to the last character of the closing tag; the loop's i++ then resumes right
          // after it.
          i = Data.indexOf(Temp, i) + Temp.length() - 1;
        }
        else
        {
          _data.addElement(new Tag("<"));
        }
      } else {
        Temp = Data.substring(i, i + 1);
        _data.addElement(new Tag(Temp));
      }
    }
  }
  
  public void rewind()
  {
    _pointer = 0;
  }

  /**
   * Random access by position; it does not move the enumeration cursor.
   */
  public Tag getElementAt(int Index)
  {
      return (Tag)_data.elementAt(Index);
  }

  public boolean hasMoreElements()
  {
    return _pointer < _data.size();
  }
  
  public Object nextElement()
  {
    // Returns null instead of throwing once all tokens are consumed.
    return (_pointer < _data.size() ? _data.elementAt(_pointer++) : null);
  }
}

/*
 * Reads tag text holding a page and a code, joins them into a hex string, converts it with
 * CNS4toEUC4 into a UcsChar and prints it; main runs this on two samples. Non-tag tokens are
 * instead encoded with the base charset, wrapped as UcsChar and kept in _data, and any exception
 * there is swallowed.
 */
package test;

import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsCharHandler;
import garvedor.tools.MathTools;
import garvedor.tools.Tag;
import garvedor.tools.TagTokenizer;

import java.util.Vector;

public class TestA
{
  public static void main(String[] args)
  {
    TestA TestA1 = new TestA();
    TestA1.setCnsTagText("<page>1</page><code>5a2f</code>");
    TestA1.setCnsTagText("<page>15</page><code>3434</code>");
  }


  private Vector _data=new Vector();
  /**
   * valued by <page>1</page><code>5a53</code>
   * @param Text String
   */
  protected void setCnsTagText(String Text) {
    TagTokenizer token = new TagTokenizer(Text);
    String temp="";
    while (token.hasMoreElements()) {
      Tag tag = (Tag) token.nextElement();
      if (tag.IsTag()) {
        // Requiring a further token means a page tag at the very end is skipped; the token right
        // after the page is consumed and its value used as the code, whatever its name.
        if (tag.Name().toLowerCase().equals("page") && token.hasMoreElements()) {
          temp = tag.Value();
          // The page is padded to four digits for one digit and prefixed with two zeros otherwise:
          // page 1 gives 0001, page 15 gives 0015.
          StringBuffer hex=new StringBuffer(temp.length() == 1 ? "000" : "00");
          hex.append(temp);
          tag = (Tag) token.nextElement();
          temp = tag.Value();
          // The code is left-padded to four digits, so a53 becomes 0a53; with page 15 and code
          // 3434 the result is 00153434.
          while (temp.length() < 4) {
            temp = "0" + temp;
          }
          hex.append(temp);
          UcsChar ch=new UcsChar(UcsCharHandler.CNS4toEUC4(MathTools.hexToBytes(hex.toString())));
          System.out.println(":"+ch.toString());
        }

      }
      else {
        String hex = tag.Value();
        try {
          byte[] b=hex.getBytes(Global.getBaseCharSet());
          byte[] cb=b;
          UcsChar ch=new UcsChar(cb);

          _data.addElement(ch);
        }
        catch (Exception e) {}
      }

    }
  }

  public TestA() {
  }
}

/*
 * Full-width English and symbol input done locally: each printable ASCII key maps to one or more
 * full-width forms, and no server lookup is needed. typedCharToRadixString adds "E*" for a single
 * form and "C*" when there are alternatives.
 */
package garvedor.ime;

public class ImeEnglish extends AbstractIme {
  public ImeEnglish() {
    for (int i = 0; i <= 126; i++)
      keymap[i] = null;

    // 'A' (65) maps to U+FF21, and the offset runs in step with ASCII, so 'a' (97) maps to U+FF41.
    // Punctuation in 91 to 96 is also filled here, and the entries below overwrite it.
    for (int i = 65,j=0; i <= 122; i++,j++)
      keymap[i] = Character.toString((char)(0xff21+j));

    keymap[49] = "１";
    keymap[50] = "２";
    keymap[51] = "３";
    keymap[52] = "４";
    keymap[53] = "５";

    keymap[54] = "６";
    keymap[55] = "７";
    keymap[56] = "８";
    keymap[57] = "９";
    keymap[48] = "０";

    keymap[33] = "！";
    keymap[64] = "＠";
    keymap[35] = "＃";
    keymap[36] = "＄";
    keymap[37] = "％";

    keymap[94] = "︿"; //^
    keymap[38] = "＆"; //&
    keymap[42] = "＊"; //*
    keymap[40] = "（"; //(
    keymap[41] = "）";

    keymap[45] = "－";
    keymap[95] = "＿";
    // Entries with several characters are alternative forms, which makes typedCharToRadixString
    // mark them "C*".
    keymap[96]= "\u3001\u2035\ufe51";
    keymap[126] = "～"; //~
    keymap[61] = "＝";
    keymap[43] = "＋"; //+
    keymap[91] = "〔"; //[
    keymap[93] = "〕"; //]
    keymap[123] = "｛"; //{
    keymap[125] = "｝"; //}

    keymap[92] = "＼";
    keymap[124] = "｜";
    keymap[59] = "；";
    keymap[58] = "："; //:

    keymap[39] = "’"; //'
    keymap[34] = "”"; //"
    keymap[44] = "\uff0c\ufe50"; //,
    keymap[46] = "\uff0e\u3002\ufe52\u00b7"; //.

    keymap[60] = "＜"; //<
    keymap[62] = "＞"; //>
    keymap[47] = "／"; // /
    keymap[63] = "？"; //?

    keymap[32] = "　";
  }
  
  
  /**
   * The range check comes before indexing, so keymap is never read out of bounds. Keypad codes are
   * not rejected here; on a keypad, only the first alternative is kept. For example, '.' gives
   * "．。﹒·C*" normally but "．E*" from the keypad.
   */
  public String typedCharToRadixString(char c, int keycode){
        
        int i=(int)c;
        boolean IsHelf = ImeStatusPanelUcs.getInstance().IsHelfAscii();
          
        if (c>=32 && c<=126)
        { 
          String r=IsHelf?Character.toString((char)i):keymap[i];
          if (r!=null) {
            if (keycode >= 96 && keycode <= 111 && r.length()>1) //Numpad
              r=r.substring(0,1);

            r+=(r.length()==1)?"E*":"C*";
          }
          return r;
        }
        else
          return null;
  }
  
  /**
   * Results come wholly from keymap, so no server round trip is needed.
   */
  public boolean needQueryServer() {
    return false;
  }
  
  
}

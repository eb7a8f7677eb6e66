/*
 * Cangjie input method: letters map to the 25 Cangjie radicals, and its cache table is loaded from
 * the Cangjie name. Digits bypass keymap and produce a digit radix tagged "N*".
 */
package garvedor.ime;

import garvedor.GarvedorLogger;
import garvedor.IME;

public class ImeCj extends AbstractIme {

    protected static String outputChar = "日月金木水火土竹戈十大中一弓人心手口尸廿山女田難卜";

    public ImeCj()
    {
        GarvedorLogger.info("<<Create CJ Ime>>");
        // LoadCacheTable also sets _name; the keymap loops below never touch _name or the cache.
        super.LoadCacheTable(IME.Changjei_Name);

        for (int i = 0; i <= 126; i++) {
            keymap[i] = null;
        }
        // Twenty-five letters, A to Y in both cases, take the radicals in order; Z and z stay
        // null.
        for (int i = 65; i <= 89; i++) {
            keymap[i] = outputChar.substring(i - 65, i - 64);
        }
        for (int i = 97; i <= 121; i++) {
            keymap[i] = outputChar.substring(i - 97, i - 96);
        }
        keymap[32] = "T*";
    }
    
    /**
     * In half-width mode a digit stays ASCII. Otherwise it is shifted into the full-width block,
     * so '3' becomes U+FF13 plus "N*".
     */
    public String typedCharToRadixString(char c, int keycode){
        boolean IsHelf = ImeStatusPanelUcs.getInstance().IsHelfAscii();
        if (c >= '0' && c <= '9') {
            return (IsHelf?Character.toString(c):Character.toString((char)(0xff10+c-'0'))) + "N*";
        } else {
            return super.typedCharToRadixString(c, keycode);
        }

    }
}

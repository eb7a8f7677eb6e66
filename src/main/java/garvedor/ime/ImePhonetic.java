/*
 * Builds the phonetic keymap from a symbol string indexed by key code, and formatRadix reorders
 * typed keys into four fixed slots.
 */
package garvedor.ime;

import garvedor.IME;

/**
 * <h2>注音輸入法</h2>
 * 
 */
public class ImePhonetic extends AbstractIme {
	protected static String outputChar = "ㄝㄦㄡㄥㄢㄅㄉˇˋㄓˊ˙ㄚㄞ ㄤ     ㄇㄖㄏㄎㄍㄑㄕㄘㄛㄨㄜㄠㄩㄙㄟㄣㄆㄐㄋㄔㄧㄒㄊㄌㄗㄈ";

	public ImePhonetic() {
		super.LoadCacheTable(IME.Phonetic_Name);
		
		for(int i=0;i<=126;i++)
		{
			keymap[i]=null;
		}
		for (int i = 44; i <= 90; i++) {
			// Codes 44 to 90 read the symbol at code minus 44; a blank in the string leaves that
			// key unmapped.
			keymap[i] = outputChar.substring(i-44,i-43);
			if (keymap[i].equals(" ")) {
				keymap[i] = null;
			}
		}
		for (int i = 97; i < 123; i++) {
			// Lowercase letters use offset 76, so each reads the same symbol as its uppercase
			// code: 'a' (97) and 'A' (65) both read index 21.
			keymap[i] = outputChar.substring(i-76,i-75);
			if (keymap[i].equals(" ")) {
				keymap[i] = null;
			}
		}
		keymap[' '] = "T*";
		keymap['3'] = "ˇT*";
		keymap['6'] = "ˊT*";
		keymap['7'] = "˙T*";
		keymap['4'] = "ˋT*";
		
	}
	
	@Override
	public String formatRadix(String keycode) {
		
		StringBuffer sb = new StringBuffer("    ");
		StringBuffer r = new StringBuffer();
		
		keycode = keycode.toLowerCase();
		
		char c;
		int ib = keycode.length();
		for(int i=0;i<ib;i++)
		{
			c = keycode.charAt(i);
			// Each slot keeps the last key sorted into it, and unlisted keys, space included, go
			// to slot 0, so "4/j5" becomes "5j/4".
			if (c == 'u' || c == 'j' || c == 'm') {
				sb.setCharAt(1,c);
				continue;
			}
			if (c == '3' || c == '4' || c == '6' || c == '7') {
				sb.setCharAt(3,c);
				continue;
			}
			if (c == '8' || c == 'i' || c == 'k' || c == ',' || c == '9' || c == 'o' || c == 'l' || c == '.' || c == '0' || c == 'p' || c == ';' || c == '/' || c == '-') {
				sb.setCharAt(2,c);
				continue;
			}
			sb.setCharAt(0,c);
			
		}
		
		for(int i=0;i<4;i++)
		{
			c = sb.charAt(i);
			if (c != ' ') {
				r.append(c);
			}
		}
		
		return r.toString();
	}
	
}

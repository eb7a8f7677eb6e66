/*
 * Holds the same hex-digit key table as the plain TCC method and turns each typed character into
 * its table entry. Enter also yields "T*", and codes are padded to six characters.
 */
package garvedor.ime;

import garvedor.GarvedorLogger;
import garvedor.IME;

public class ImeTCCkeyboardStyleBox extends AbstractIme {
	
	protected String outputChar = "ABCDEF0123456789";

	public ImeTCCkeyboardStyleBox(){
		
		GarvedorLogger.info("<<Create TCC keyboardStyleBox Ime>>");
		this._name=IME.TCC9_Name;
		// Clears entries 0 to 126 first, so every key not set below maps to null.
		for(int i=0;i<=126;i++) this.keymap[i]=null;
		for(int i=(int)'A';i<=(int)'F';i++)keymap[i]=outputChar.substring(i-(int)'A',i-(int)'A'+1);
		for(int i=(int)'a';i<=(int)'f';i++)keymap[i]=outputChar.substring(i-(int)'a',i-(int)'a'+1);
		for(int i=(int)'0';i<=(int)'9';i++)keymap[i]=outputChar.substring(i-(int) '0'+6,i-(int)'0'+6+1);
		keymap[32]= "T*";

		
	}
	
	public String typedCharToRadixString(char c, int keycode){
		// Enter is handled before the table lookup because entry 10 is null and would return no
		// key.
		if (c=='\n') return "T*";
	    GarvedorLogger.info("ImeTCCkeyboardStyleBox:"+keymap.toString());
	    
	    // Lowercasing lets 'A' and 'a' reach the same entry "A". Any character above 126 gets
	    // null, and so does any unmapped key such as 'g'.
	    char key=Character.toLowerCase(c);
	    if(key<0||key>126) return null;
		String ki=keymap[key];
		
		return ki;
	}


	/**
	 * transform radix string to standard 6 byte string
	 */
	public String fixKeyCode(String _keycode){
		// Pads on the right only: "F3" becomes "F30000", and longer codes are left as they are.
		if(_keycode.length()<6) {
			int len = _keycode.length();
			for(int i=len;i<6;i++){
				_keycode +="0";
			}

		}
		return _keycode;

	}

}

/*
 * Builds a key table that maps the hex-digit keys, in either case, to one uppercase digit each and
 * the space bar to "T*", and pads typed codes with zeros to six characters.
 */
package garvedor.ime;

import garvedor.GarvedorLogger;
import garvedor.IME;

public class ImeTCC extends AbstractIme{

	protected String outputChar = "ABCDEF0123456789";

	public ImeTCC(){
		GarvedorLogger.info("<<Create TCC Ime>>");
		this._name=IME.TCC_Name;
		for(int i=0;i<=126;i++) this.keymap[i]=null;
		for(int i=(int)'A';i<=(int)'F';i++)keymap[i]=outputChar.substring(i-(int)'A',i-(int)'A'+1);
		for(int i=(int)'a';i<=(int)'f';i++)keymap[i]=outputChar.substring(i-(int)'a',i-(int)'a'+1);
		// The digits come after the six letters in outputChar, hence the offset of 6: '3' takes
		// substring(9,10), which is "3".
		for(int i=(int)'0';i<=(int)'9';i++)keymap[i]=outputChar.substring(i-(int) '0'+6,i-(int)'0'+6+1);
		keymap[32]= "T*";

		
	}

	/**
	 * transform radix string to standard 6 byte string
	 */
	public String fixKeyCode(String _keycode){
		// Pads on the right only, so "1A" becomes "1A0000"; a code of six or more characters comes
		// back unchanged.
		if(_keycode.length()<6) {
			int len = _keycode.length();
			for(int i=len;i<6;i++){
				_keycode +="0";
			}

		}
		return _keycode;

	}


}

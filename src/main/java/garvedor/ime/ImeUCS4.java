/*
 * Maps hex-digit keys, in either case, to uppercase digits and the space bar to "T*", using the
 * same table as the TCC methods but with no code padding.
 */
package garvedor.ime;

import garvedor.IME;

public class ImeUCS4 extends AbstractIme{

	protected String outputChar = "ABCDEF0123456789";

	public ImeUCS4(){
		outputChar = "ABCDEF0123456789";
		this._name=IME.UCS4_Name;
		for(int i=0;i<=126;i++) this.keymap[i]=null;
		for(int i=(int)'A';i<=(int)'F';i++)keymap[i]=outputChar.substring(i-(int)'A',i-(int)'A'+1);
		for(int i=(int)'a';i<=(int)'f';i++)keymap[i]=outputChar.substring(i-(int)'a',i-(int)'a'+1);
		// An offset of 6 skips the letters "ABCDEF", so '0' maps to "0".
		for(int i=(int)'0';i<=(int)'9';i++)keymap[i]=outputChar.substring(i-(int) '0'+6,i-(int)'0'+6+1);
		keymap[32]= "T*";

	}

}

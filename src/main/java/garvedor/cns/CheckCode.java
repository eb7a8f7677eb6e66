/*
 * Classifies one char into one of the TYPE_ bit-flag constants. It tests, in a fixed order,
 * control characters, ASCII, a Big5 round trip and private-use ranges, so the first test that
 * matches decides. main prints the result for one sample character.
 */
package garvedor.cns;

import java.io.UnsupportedEncodingException;

public class CheckCode{
	public static final int TYPE_CNS = 0x01;
	public static final int TYPE_UNICODE = 0x02;
	public static final int TYPE_BIG5U = 0x04;
	public static final int TYPE_BIG5E = 0x08;
	public static final int TYPE_BIG5 = 0x10;
	public static final int TYPE_ASCII = 0x20;
	public static final int TYPE_CTRLCHAR = 0x40;
	public static final int TYPE_UNSHOWCTRLCHAR = 0x80;

	/**
	 * The order of tests matters: 0x41 stops at TYPE_ASCII, while 0xE400 fails the below-0xE000
	 * test, lies between 0xE310 and 0xEFF1 and returns TYPE_BIG5E, and 0xF000 falls through to
	 * TYPE_BIG5U.
	 */
	public static int checkCode(char c) {
		String tmpChar_str = null;
		try {
			tmpChar_str = new String(String.valueOf(c).getBytes("MS950"), "big5");
		} 
		catch (UnsupportedEncodingException ue) {
		}
		if (c == '\n' || c == '\t' || c == '\r')
			return TYPE_CTRLCHAR;
		else if (c < 0x20)
			return TYPE_UNSHOWCTRLCHAR;
		else if (c < 0x80)
			return TYPE_ASCII;
		// a Big5 round trip that yields '?' (0x3F) means the char is not in Big5
		else if (c < 0xE000 && !Integer.toHexString(tmpChar_str.charAt(0)).toUpperCase().equals("3F"))
			return TYPE_BIG5;
		else if (c < 0xEFF1 && c > 0xE310)
			return TYPE_BIG5E;
		else if (c >= 0xE000)
			return TYPE_BIG5U;
		else
			return TYPE_UNICODE;
	}
	public static void main(String[] args) {
			String chi = "林";
			char first = chi.charAt(0);

			System.out.println(chi + ":" + checkCode(first));
	}
}

/*
 * Declares what a server connection offers: supported and server-side IME lists, text rendered as
 * font images, IME translation of input into CNS or UCS strings, reverse lookup from a character
 * to IME input, and the server URL.
 */
package garvedor;

import java.awt.Image;
import java.util.Vector;

public interface ServerInterface {
	Vector getSupportIme();
	Vector getServerImeList();
    Image getFontImage(String fontName, String str, int fontSizePts, int xRes, int yRes);
    Image getFontImageUTF32(String fontName, String str, int fontSizePts, int xRes, int yRes);
	String getTransResult(String input, String outputType, String invertComposeMode, String imeName);
	String getUCSTransResult(String input, String outputType, String invertComposeMode, String imeName);
	CnsString getImeTransResult(String input, String imeName, String withMappingTable);
	UcsString getImeTransResultUcs(String input, String imeName, String withMappingTable);
	Vector getAntiImeTransResult(CnsChar inputChar, String imeName);
	Vector getAntiImeTransResultUcs(UcsChar inputChar, String imeName);
	String getURL();
}

/*
 * Half and full width of the ASCII characters: '!'..'~' stand at U+FF01..U+FF5E in full width and
 * the space at U+3000. Any other character comes back as it is.
 */
package garvedor.tools;

import garvedor.UcsChar;

public final class ModeTool {

	/**
	 * @param ch UcsChar
	 * @param mode int 1 = to full width, 0 = to half width
	 * @return UcsChar
	 */
	public static UcsChar convertFullorHalf(UcsChar ch, int mode) {
		if (mode == 1) {
			int c = ch.getData()[0] & 0xff;
			int full = c == 0x20 ? 0x3000 : (c > 0x20 && c < 0x7f ? c + 0xfee0 : -1);
			if (full > 0)
				return new UcsChar(new byte[] { 0, 0, (byte) (full >> 8), (byte) full });
		} else {
			int cp = ch.getCodePoint();
			int half = cp == 0x3000 ? 0x20 : (cp >= 0xff01 && cp <= 0xff5e ? cp - 0xfee0 : -1);
			if (half > 0)
				return new UcsChar(new byte[] { (byte) half });
		}
		return ch;
	}
}

/*
 * Decodes a short byte array as UTF-32, re-encodes it under the charset name given, logs the
 * bytes, then decodes them back and logs the string. An unsupported name only prints a stack
 * trace.
 */
package test.testcase;

import garvedor.GarvedorLogger;

import java.io.UnsupportedEncodingException;

public class testCharSet {

	public static void main(String[] args) {

		byte u32[] = new byte[] { (byte) (0x02), (byte) (0x00),(byte) (0x00) };
		try {
			String str32 = new String(u32, "UTF-32");
			byte[] u16 = str32.getBytes("UTF-16LE");
			GarvedorLogger.info("u16:",u16);
			String str16 = new String(u16, "UTF-16LE");
			GarvedorLogger.info("str16:" +str16);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}

}

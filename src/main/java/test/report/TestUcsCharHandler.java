/*
 * Decodes a fixed UTF-32 buffer, re-encodes each code point alone as UTF-16LE and prints its hex
 * beside UcsCharHandler.isUTF16LE's verdict.
 */
package test.report;

import garvedor.UcsCharHandler;
import garvedor.tools.MathTools;

import java.io.UnsupportedEncodingException;

public class TestUcsCharHandler {
	public static void main(String args[]) {
		
		byte[] u20000 = {0,2,0,0,0,0,0x58,0x03,0, 0, 0x65, (byte)0x87};
		try {
			String u32 = new String(u20000,"UTF-32");
			// Stepping by code point keeps a surrogate pair together, so each step encodes one
			// whole character.
			for(int i= 0;i<u32.length();i=u32.offsetByCodePoints(i,1)){
				byte[] b16 = u32.substring(i,u32.offsetByCodePoints(i,1)).getBytes("UTF-16LE");
			
				System.out.println("u16:"+MathTools.bytesToHex(b16)+"  isUTF16LE:"+UcsCharHandler.isUTF16LE(b16));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}

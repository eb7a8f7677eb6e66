/*
 * Prints the default-charset hex bytes of a mixed test string, then of a string re-decoded from
 * its UTF-8 bytes with the default charset.
 */
package garvedor;

import garvedor.tools.MathTools;

import java.io.UnsupportedEncodingException;

public class testByteTrans {
  public static void main(String[] args) {
    try {
      String big5String = "ABC123測試中文";

      System.out.println("big5String bytes is :" + bytesToHex(big5String.getBytes()));

      String utf8String = new String(big5String.getBytes("UTF-8"));

      System.out.println("trans UTF8 bytes is :" + bytesToHex(utf8String.getBytes()));

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

  }

  public static String byteToHex(byte In) {
		// Adding 256 forces three hex digits, leaving a zero-padded pair: 0x0A gives 10a, then 0a.
		String r = Integer.toHexString(  (0xff & In)  +256);
    return r.substring(1,3);
  }

  public static String bytesToHex(byte[] In) {
    int ib = In.length;
    String r = "";
    for (int i = 0; i < ib; i++) {
      // Uses MathTools.byteToHex, not this class's byteToHex.
      r += MathTools.byteToHex(In[i]);
    }
    return r;
  }


}

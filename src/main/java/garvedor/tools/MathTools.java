/*
 * Static conversions between bytes, ints, longs, hex text and a shifted base-35 text form; bytes
 * are read as unsigned 0-255 throughout.
 */
package garvedor.tools;

public final class MathTools {

	/**
	 * byteToHex
	 * 
	 * @param In
	 *            byte
	 * @return String
	 */

	public static String byteToHex(byte In) {
		// Adding 256 forces a three-digit hex string whose first digit is then dropped, giving two
		// lowercase digits with a leading zero. For example, 0x0A becomes 266, then "10a", then
		// "0a".
		String r = Integer.toHexString((0xFF & In) + 256);
		return r.substring(1, 3);
	}

	/**
	 * bytesToHex
	 * 
	 * @param In
	 *            byte[]
	 * @return String
	 */

	public static String bytesToHex(byte[] In) {
		int ib = In.length;
		String r = "";
		for (int i = 0; i < ib; i++) {
			r += byteToHex(In[i]);
		}
		return r;
	}

	/**
	 * hexToByte
	 * 
	 * @param Hex
	 *            String
	 * @return byte
	 */

	public static byte hexToByte(String Hex) {
		// Values above FF keep only their low eight bits, and "FF" gives -1.
		return (byte) Integer.parseInt(Hex, 16);
	}

	/**
	 * hexToBytes
	 * 
	 * @param Hex
	 *            String
	 * @return byte[]
	 */
	public static byte[] hexToBytes(String Hex) {
		int ib = Hex.length();
		// One byte per pair of digits; a pair that is not hex becomes 0.
		byte[] r = new byte[ib / 2];
		for (int i = 0, j = 0; i + 1 < ib; i += 2, j++) {
			String temp = Hex.substring(i, i + 2);
			try {
				r[j] = (byte) Integer.parseInt(temp, 16);
			} catch (Exception e) {
				r[j] = 0;
			}

		}
		return r;
	}

	/**
	 * intToHex
	 * 
	 * @param In
	 *            int
	 * @param digi
	 *            int Digital Number
	 * @return String
	 */
	public static String intToHex(int In, int digi) {
		String r;
		// Pads with leading zeros or keeps only the last digi digits. For example, (0x12345, 4)
		// gives "2345", and -1 starts as the eight digits "ffffffff" before cutting.
		r = Integer.toHexString(In);
		while (r.length() < digi) {
			r = "0" + r;
		}
		if (r.length() > digi) {
			r = r.substring(r.length() - digi, r.length());
		}
		return r;
	}

	/**
	 * hexToHex 十六進制數自動補齊零
	 * 
	 * @param hex
	 *            String
	 * @param prefixZero
	 *            int
	 * @return String
	 */
	public static String hexToHex(String hex, int prefixZero) {
		// Same pad-or-cut rule as intToHex, applied to a hex string without parsing it.
		String r = hex;
		while (r.length() < prefixZero) {
			r = "0" + r;
		}
		if (r.length() > prefixZero) {
			r = r.substring(r.length() - prefixZero, r.length());
		}
		return r;
	}

	/**
	 * concatByteArray
	 * 
	 * @param In1
	 *            byte[]
	 * @param In2
	 *            byte[]
	 * @return byte[]
	 */
	public static byte[] concatByteArray(byte[] In1, byte[] In2) {
		int s1 = In1.length;
		int s2 = In2.length;
		byte[] r = new byte[s1 + s2];

		System.arraycopy(In1, 0, r, 0, s1);
		System.arraycopy(In2, 0, r, s1, s2);
		return r;
	}

	/**
	 * byteToUnsigned 傳回為0-255
	 * 
	 * @param In
	 *            byte
	 * @return int
	 */
	public static int byteToUnsigned(byte In) {
		// The cast binds to 0xFF, so the masked result is already an int: byte -1 gives 255.
		return 0xFF & In;
	}
	
	/**
	 * 十進制數字轉乘35進制
	 * @param integer
	 * @return
	 */
	public static String IntToD35Str(int integer){
		
		//1-9,A-Z
		char[] D35Char = new char[]{
				'1','2','3','4','5','6','7','8','9',
				'A','B','C','D','E','F','G','H','I','J','K','L','M',
				'N','O','P','Q','R','S','T','U','V','W','X','Y','Z'
		};
		// First counts the base-35 digits needed, always at least one.
		int digit = 0;
		int result = integer/35;
		int remain = 0;
		while(result >0){
		
			result = result/35;
			digit++;
		}
		digit++;
		
		char[] D35 = new char[digit];
		int idx = digit-1;
		result = integer;
		
		
		// Each remainder r is written as D35Char[r], one symbol above the standard base-35 digit,
		// so there is no zero symbol. For example, 36 gives remainders 1 and 1, written "22". An
		// input of 0 or less leaves the single slot unfilled.
		while(result >= 1){
		
			remain = result%35;
			result = result/35;
			D35[idx] = D35Char[remain];
			idx--;
		}
		
		return new String(D35);
	}
	public static int D35ToInt(String d35str){
		
		char[] d35ChArray = d35str.toCharArray();
		// Reverses IntToD35Str by stepping each symbol down one ('1' to '0', 'B' to 'A'), with 'A'
		// mapped to '9', then parses in radix 35. For example, "22" becomes "11", which is 36.
		for(int i=0 ; i<d35ChArray.length; i++){
			
			if(d35ChArray[i] == 'a' || d35ChArray[i] == 'A'){
				
				d35ChArray[i] = '9';
			}else{
				
				d35ChArray[i]--;
			}
		}
		String newStr = new String(d35ChArray);
		return Integer.parseInt(newStr, 35);
	}
	
	/**
	 * 一個byte轉int
	 * ex:	byte 為 10000100 時
	 * 		return int為132
	 * 		因為int 為132 的二進位會是 00000000 00000000 00000000 10000100 
	 * @param byteIn
	 * @return
	 */
	public static int byteToInt(byte byteIn){
		
		byte[] byteArray = new byte[1];
		byteArray[0] = byteIn;
		// Wrapping the byte in a one-element array makes the result unsigned: byte 0x84 gives 132.
		return bytesToInt(byteArray);
	}
	
	
	/**
	 * int 為 四個byte, 超過四個byte的部分會無效。
	 * 
	 * @param byteArray
	 * @return
	 */
	public static int bytesToInt(byte[] byteArray){
		
		int iIntValue = 0;
		
		// Big-endian: each new byte shifts the earlier ones left by 8. So {0x01, 0x02} gives 258,
		// and bytes before the last four are shifted out.
		for (int i = 0; i < byteArray.length; i++) {
			iIntValue <<= 8;
			iIntValue += byteArray[i] & 0xFF;
		}
		
		return iIntValue;
		
	}
	
	/**
	 * byte array to long , max is 8 byte.
	 * @param byteArray
	 * @return
	 */
	public static Long bytesToLong(byte[] byteArray){
		
		// Long.decode reads the hex as a positive number, so an empty array, or eight bytes with
		// the top bit set, throws NumberFormatException.
		String s = bytesToHex(byteArray);
		Long l_hex = Long.decode("0x" + s);
		return l_hex;
	}

	
	
	/**
	 * hex to long
	 * @param s
	 * @return
	 */
	public static Long hexToLong(String s){
		
		// Same limits as bytesToLong: the digits must be non-empty and fit a positive long.
		Long l_hex = Long.decode("0x" + s);
		return l_hex;
	}

}

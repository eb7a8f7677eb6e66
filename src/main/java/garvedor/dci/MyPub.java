package garvedor.dci;

/**byte陣列與 short/int/long整數互轉及16進制字串的工具
 */ 
public class MyPub {
	private static final byte[] s_lowerHexTable = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	private static final byte[] s_upperHexTable = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	/**byte[] 4 bytes轉成 int（高位元組在前）
	 * @param buf 欲轉成整數的byte陣列
	 * @param offset 欲轉換的起始byte位置
	 * @return 回傳4 bytes轉成的整數值
	 */
	public static final int byte2int(byte[] buf, int offset) {
		int n4 = 0xff & buf[offset+3];
		int n3 = 0xff & buf[offset+2];
		int n2 = 0xff & buf[offset+1];
		int n1 = 0xff & buf[offset+0];
	    return (n4) | (n3<<8) | (n2<<16) | (n1<<24);
	}

	/**byte[] 8 bytes轉成 long（高位元組在前）
	 * @param buf 欲轉成long的byte陣列
	 * @param offset 欲轉換的起始byte位置
	 * @return 回傳8 bytes轉成的long值 
	 */
	public static final long byte2long(byte[] buf, int offset) {
	    return ((long)(0xff & buf[offset+0]) << 56)
			  |((long)(0xff & buf[offset+1]) << 48)
			  |((long)(0xff & buf[offset+2]) << 40)
			  |((long)(0xff & buf[offset+3]) << 32)
			  |((long)(0xff & buf[offset+4]) << 24)
			  |((long)(0xff & buf[offset+5]) << 16)
			  |((long)(0xff & buf[offset+6]) << 8)
			  |(0xff & buf[offset+7]);
	}

	/**byte[] 2 bytes轉成無號的 short值（高位元組在前）
	 * @param buf 欲轉成short的byte陣列
	 * @param offset 欲轉換的起始byte位置
	 * @return 回傳2 bytes轉成的值（0 ~ 0xFFFF）
	 */
	public static final int byte2short(byte[] buf, int offset) {
		int n2 = 0xff & buf[offset+1];
		int n1 = 0xff & buf[offset+0];
	    return (n1<<8) | n2;
	}

	/**byte轉成小寫16進制字串
	 * @param b 欲轉換的byte
	 * @return 回傳 b的16進位碼字串
	 */
	public static final String getLowerHexString(byte b) {
		byte[] buf = new byte[1];
		buf[0] = b;
		return getLowerHexString(buf);
	}
	
	/**byte陣列轉成小寫16進制字串
	 * @param  buf byte陣列
	 * @return 回傳byte陣列之16進位碼字串
	 */
	public static final String getLowerHexString(byte[] buf) {
		return getLowerHexString(buf, 0, buf.length);
	}

	/**byte陣列或subarray轉成小寫16進制字串
	 * @param buf 欲轉換的byte陣列
	 * @param offset 欲轉換的起始byte位置
	 * @param length 欲轉換的長度
	 * @return 回傳 byte的subarray之16進位碼字串
	 */
	public static final String getLowerHexString(byte[] buf, int offset, int length) {
		byte[] hex = new byte[length*2];
		int index = 0;
		int x;
		int v;
		for (x=0; x<length; x++) {
			v = ((int)buf[x+offset]) & 0x000000FF;
        	hex[index++] = s_lowerHexTable[v >>> 4];
            hex[index++] = s_lowerHexTable[v & 0x0F];
        }
        String s = "";
        try {
        	s = new String(hex, "ASCII");
        } catch (Exception ex) {
        }
        return s;
	}

	/**byte轉成大寫16進制字串
	 * @param  b 欲轉換的byte
	 * @return 回傳 b的16進位碼字串
	 */
	public static final String getUpperHexString(byte b) {
		byte[] buf = new byte[1];
		buf[0] = b;
		return getUpperHexString(buf);
	}

	/**byte陣列轉成大寫16進制字串
	 * @param buf 欲轉換的byte陣列
	 * @return 回傳 byte陣列的16進位碼字串
	 */
	public static final String getUpperHexString(byte[] buf) {
		return getUpperHexString(buf, 0, buf.length);
	}
	
	/**byte陣列或subarray轉成大寫16進制字串
	 * @param buf 欲轉換的byte陣列
	 * @param offset 欲轉換的起始byte位置
	 * @param length 欲轉換的長度
	 * @return 回傳 byte的subarray之16進位碼字串
	 */
	public static final String getUpperHexString(byte[] buf, int offset, int length) {
		byte[] hex = new byte[length*2];
		int index = 0;
		int x;
		int v;
		for (x=0; x<length; x++) {
			v = ((int)buf[x+offset]) & 0x000000FF;
        	hex[index++] = s_upperHexTable[v >>> 4];
            hex[index++] = s_upperHexTable[v & 0x0F];
        }
        String s = "";
        try {
        	s = new String(hex, "ASCII");
        } catch (Exception ex) {
        }
        return s;
	}
	
	/**int轉成 byte[]
	 * @param  value 整數
	 * @return 回傳 value轉成的byte[]
	 */
	public static final byte[] int2byte(int value) {
		byte[] buf = new byte[4];
		int2byte(value, buf, 0);
		return buf;
	}

	/**int轉成 byte陣列（高位元組在前）
	 * @param n 整數
	 * @param buf 存放結果的byte陣列
	 * @param offset 轉換後存放在 buf的起始位置
	 */
	public static final void int2byte(int n, byte[] buf, int offset)
	{
	    buf[offset+0] = (byte)(n >> 24);
	    buf[offset+1] = (byte)(n >> 16);
	    buf[offset+2] = (byte)(n >> 8);
	    buf[offset+3] = (byte)n;
	}

	/**long轉成 byte[]
	 * @param  value 長整數
	 * @return 回傳 value 轉成的byte[]
	 */
	public static final byte[] long2byte(long value) {
		byte[] buf = new byte[8];
		long2byte(value, buf, 0);
		return buf;
	}

	/**long轉成 byte陣列（高位元組在前）
	 * @param value 長整數
	 * @param buf 存放結果的byte陣列
	 * @param offset 轉換後存放在 buf的起始位置
	 */
	public static final void long2byte(long value, byte[] buf, int offset)
	{
	    buf[offset+0] = (byte) (0xFFL & (value>>56));
	    buf[offset+1] = (byte) (0xFFL & (value>>48));
	    buf[offset+2] = (byte) (0xFFL & (value>>40));
	    buf[offset+3] = (byte) (0xFFL & (value>>32));
	    buf[offset+4] = (byte) (0xFFL & (value>>24));
	    buf[offset+5] = (byte) (0xFFL & (value>>16));
	    buf[offset+6] = (byte) (0xFFL & (value>>8));
	    buf[offset+7] = (byte) (0xFFL & value);
	}
	
	/**short轉成 byte[]
	 * @param  value 整數
	 * @return 回傳 value 轉成的byte[]
	 */
	public static final byte[] short2byte(short value) {
		byte[] buf = new byte[2];
		short2byte(value, buf, 0);
		return buf;
	}

	/**short轉成 byte陣列（高位元組在前）
	 * @param n 整數
	 * @param buf 存放結果的byte陣列
	 * @param offset 轉換後存放在 buf的起始位置
	 */
	public static final void short2byte(short n, byte[] buf, int offset)
	{
	    buf[offset+0] = (byte)(n >> 8);
	    buf[offset+1] = (byte)n;
	}

	/**反轉int資料的位元組順序
	 * @param value 整數
	 * @return 回傳 value 位元組順序反轉後的整數
	 */
	public static final int swabInt(int value) {
		int b1 = (value >> 0)  & 0xff;
		int b2 = (value >> 8)  & 0xff;
		int b3 = (value >> 16) & 0xff;
		int b4 = (value >> 24) & 0xff;
		return b1 << 24 | b2 << 16 | b3 << 8 | b4;
	}

	/**交換short資料之高/低位元組
	 * @param  value 整數
	 * @return 回傳 value 高/低位元組交換的整數
	 */
	public static final short swapShort(short value) {
		int b1 = (value)  & 0xff;
		int b2 = (value >> 8)  & 0xff;
		return (short) ( b1 << 8 | b2);
	}//swapShort
}

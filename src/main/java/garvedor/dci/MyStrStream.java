package garvedor.dci;

/**各種型態轉換成 String 並串接的工具，每次附加後加上分隔字串
 */
public class MyStrStream {
	private StringBuilder _sb;
	private String _newLine;
	
	public MyStrStream() {
		_sb = new StringBuilder();
		_newLine = " ";
	}
	/**附加 boolean 值
	 * @param  v boolean 值
	 * @return 回傳 MyStrStream 物件			
	 */
	public final MyStrStream append(boolean v) {
		_sb.append(v ? "true" : "false");
		_sb.append(_newLine);
		return this;
	}//append(boolean v)

	/**以十進位附加 byte 值
	 * @param v byte 值
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream append(byte v) {
		int n = v;
		_sb.append(Integer.toString(n));
		_sb.append(_newLine);
		return this;
	}//append(byte v)

	/**以十進位附加 char 的字碼值
	 * @param v char 值
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream append(char v) {
		int n = v;
		_sb.append(Integer.toString(n));
		_sb.append(_newLine);
		return this;
	}//append(char v)

	/**以十進位附加 int 值
	 * @param n int 值
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream append(int n) {
		_sb.append(Integer.toString(n));
		_sb.append(_newLine);
		return this;
	}//append(int n)

	/**以十進位附加 long 值
	 * @param n long 值
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream append(long n) {
		_sb.append(Long.toString(n));
		_sb.append(_newLine);
		return this;
	}//append(long n)

	/**附加另一個 MyStrStream 的內容
     * @param s 欲附加的 MyStrStream 物件
     * @return 回傳 MyStrStream 物件
     */
	public final MyStrStream append(MyStrStream s) {
		_sb.append(s._sb);
		_sb.append(_newLine);
		return this;
	}//append(MyStrStream s)

	/**以十進位附加 short 值
	 * @param v short 值
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream append(short v) {
		int n = v;
		_sb.append(Integer.toString(n));
		_sb.append(_newLine);
		return this;
	}//append(short v)

	/**附加字串
	 * @param s 欲附加的字串
     * @return 回傳 MyStrStream 物件
     */
	public final MyStrStream append(String s) {
		_sb.append(s);
		_sb.append(_newLine);
		return this;
	}//append(String s)

    /**附加 StringBuilder 的內容
     * @param s 欲附加的 StringBuilder 物件
     * @return 回傳 MyStrStream 物件
     */
	public final MyStrStream append(StringBuilder s) {
		_sb.append(s);
		_sb.append(_newLine);
		return this;
	}//append(StringBuilder s)

	/**以小寫16進制附加
	 * @param v 欲轉換的byte
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendLHex(byte v) {
		appendHex(false, v);
		return this;
	}//MyStrStream AppendLHex(byte v)

	/**以小寫16進制附加
	 * @param  v 欲轉換的byte陣列
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendLHex(byte[] v) {
		appendHex(false, v);
		return this;
	}//MyStrStream AppendLHex(byte[] v)
	
	/**以小寫16進制附加
	 * @param v 欲轉換的byte陣列
	 * @param offset 欲轉換的起始byte位置
	 * @param len 欲轉換的長度
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendLHex(byte[] v, int offset, int len) {
		appendHex(false, v, offset, len);
		return this;
	}//MyStrStream AppendLHex(byte[] v, int v1, int v2)

	/**以小寫16進制附加
	 * @param v 欲轉換的char
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendLHex(char v) {
		appendHex(false, v);
		return this;
	}//MyStrStream AppendLHex(char v)

	/**以小寫16進制附加
	 * @param v 欲轉換的int
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendLHex(int v) {
		appendHex(false, v);
		return this;
	}//MyStrStream AppendLHex(int v)

	/**以小寫16進制附加
	 * @param v 欲轉換的long
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendLHex(long v) {
		appendHex(false, v);
		return this;
	}//MyStrStream AppendLHex(long v)

	/**以小寫16進制附加
	 * @param v 欲轉換的short
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendLHex(short v) {
		appendHex(false, v);
		return this;
	}//MyStrStream AppendLHex(short v)

	/**以大寫16進制附加
	 * @param  v 欲轉換的byte
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendUHex(byte v) {
		appendHex(true, v);
		return this;
	}//MyStrStream AppendUHex(byte v)

	/**以大寫16進制附加
	 * @param  v 欲轉換的byte陣列
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendUHex(byte[] v) {
		appendHex(true, v);
		return this;
	}//MyStrStream AppendUHex(byte[] v)

	/**以大寫16進制附加
	 * @param v 欲轉換的byte陣列
	 * @param offset 欲轉換的起始byte位置
	 * @param len 欲轉換的長度
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendUHex(byte[] v, int offset, int len) {
		appendHex(true, v, offset, len);
		return this;
	}//MyStrStream AppendUHex(byte[] v, int v1, int v2)

	/**以大寫16進制附加
	 * @param v 欲轉換的char
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendUHex(char v) {
		appendHex(true, v);
		return this;
	}//MyStrStream AppendUHex(char v)

	/**以大寫16進制附加
	 * @param v 欲轉換的int
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendUHex(int v) {
		appendHex(true, v);
		return this;
	}//MyStrStream AppendUHex(int v)

	/**以大寫16進制附加
	 * @param v 欲轉換的long
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendUHex(long v) {
		appendHex(true, v);
		return this;
	}//MyStrStream AppendUHex(long v)

	/**以大寫16進制附加
	 * @param v 欲轉換的short
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream appendUHex(short v) {
		appendHex(true, v);
		return this;
	}//MyStrStream AppendUHex(short v)

	/**清除所有內容
	 * @return 回傳 MyStrStream 物件
	 */
	public final MyStrStream clear() {
		_sb.setLength(0);
		return this;
	}//MyStrStream Clear()

	public final void setNewLine(String s) {
		_newLine = s;
	}//setNewLine

	/**取得目前內容
	 * @return 回傳 MyStrStream 物件的String
	 */
	@Override
	public final String toString() {
		return _sb.toString();
	}//MyStrStream ToString()
	
	//private
	private final void appendHex(boolean upperHex, byte v) {
		if(upperHex) {
			_sb.append(MyPub.getUpperHexString(v));
			_sb.append(_newLine);
		} else	{
			_sb.append(MyPub.getLowerHexString(v));
			_sb.append(_newLine);
		}
	}//MyStrStream AppendHex

	private final void appendHex(boolean upperHex, byte[] v) {
		if(upperHex) {
			_sb.append(MyPub.getUpperHexString(v));
			_sb.append(_newLine);
		} else {
			_sb.append(MyPub.getLowerHexString(v));
			_sb.append(_newLine);
		}
	}//MyStrStream AppendHex

	private final void appendHex(boolean upperHex, byte[] v, int offset, int len) {
		if(upperHex) {
			_sb.append(MyPub.getUpperHexString(v, offset, len));
			_sb.append(_newLine);
		} else	{
			_sb.append(MyPub.getLowerHexString(v, offset, len));
			_sb.append(_newLine);
		}
	}//MyStrStream AppendHex
	
	private final void appendHex(boolean upperHex, char v) {
		short ch = (short) v;
		byte[] buf = new byte[2];
		MyPub.short2byte(ch, buf, 0);
		if(upperHex) {
			_sb.append(MyPub.getUpperHexString(buf));
			_sb.append(_newLine);
		} else	{
			_sb.append(MyPub.getLowerHexString(buf));
			_sb.append(_newLine);
		}
	}

	private final void appendHex(boolean upperHex, int v) {
		byte[] buf = new byte[4];
		MyPub.int2byte(v, buf, 0);
		if(upperHex) {
			_sb.append(MyPub.getUpperHexString(buf));
			_sb.append(_newLine);
		} else	{
			_sb.append(MyPub.getLowerHexString(buf));
			_sb.append(_newLine);
		}
	}

	private final void appendHex(boolean upperHex, long v) {
		byte[] buf = new byte[8];
		MyPub.long2byte(v, buf, 0);
		if(upperHex) {
			_sb.append(MyPub.getUpperHexString(buf));
			_sb.append(_newLine);
		} else	{
			_sb.append(MyPub.getLowerHexString(buf));
			_sb.append(_newLine);
		}
	}

	private final void appendHex(boolean upperHex, short v) {
		byte[] buf = new byte[2];
		MyPub.short2byte(v, buf, 0);
		if(upperHex) {
			_sb.append(MyPub.getUpperHexString(buf));
			_sb.append(_newLine);
		} else	{
			_sb.append(MyPub.getLowerHexString(buf));
			_sb.append(_newLine);
		}
	}
}//MyStrStream

/*
 * Wraps one java.lang.StringBuffer held in m_Sb and forwards most calls to it, storing whatever
 * buffer each call returns back into m_Sb. delete, replace and substring do their own bounds
 * checks, clamp end to the current length, and rebuild the content by copying the kept ranges
 * through char arrays into a newly created buffer. Every append and insert returns this, so calls
 * can be chained. A reference taken from getSb stops tracking this wrapper once delete or replace
 * installs a new buffer.
 */
package garvedor.lang;

/**
 * Wrapper around java.lang.StringBuffer.
 */
public class StringBuffer
{

	public StringBuffer()
	{
		super();
		this.m_Sb = new java.lang.StringBuffer();
	}

	public StringBuffer(int length)
	{
		super();
		this.m_Sb = new java.lang.StringBuffer(length);
	}

	public StringBuffer(String str)
	{
		super();
		this.m_Sb = new java.lang.StringBuffer(str);
	}

	public int length()
	{
		return this.m_Sb.length();
	}

	public int capacity()
	{
		return this.m_Sb.capacity();
	}

	public void ensureCapacity(int minimumCapacity)
	{
		this.m_Sb.ensureCapacity(minimumCapacity);
	}

	public void setLength(int newLength)
	{
		this.m_Sb.setLength(newLength);
	}

	public char charAt(int index)
	{
		return this.m_Sb.charAt(index);
	}

	/**
	 * Deletes the characters from start to end; end is clamped to the current length.
	 */
	public StringBuffer delete(int start, int end)
	{
		// Only a negative start throws here; an end past the length is clamped below, so delete(2,
		// 99) on a five-char buffer removes chars 2 to 4.
		if (start < 0)
			throw new StringIndexOutOfBoundsException(start);
		if (end > this.m_Sb.length())
			end = this.m_Sb.length();
		if (start > end)
			throw new StringIndexOutOfBoundsException();
		// Removing the whole content swaps in an empty buffer and skips the array copy.
		if (start == 0 && end == this.m_Sb.length())
		{
			this.m_Sb = new java.lang.StringBuffer(new String(""));
			return this;
		}
		// For "abcdef" with start 1 and end 3, newLen is 4; "a" is copied to temp[0] and "def" to
		// temp[1..3], giving "adef".
		int newLen = this.m_Sb.length()-(end - start);
		char [] temp = new char[newLen];
		this.m_Sb.getChars(0,start,temp,0);
		// When end equals the length nothing follows the removed range, so the second copy is
		// skipped.
		if (end != this.m_Sb.length())
			this.m_Sb.getChars(end,this.m_Sb.length(),temp,start);
		this.m_Sb = new java.lang.StringBuffer(new String(temp));
		return this;
	}

	public synchronized StringBuffer deleteCharAt(int index)
	{
		// Checked here against the real length because delete would clamp end and treat index ==
		// length as a silent no-op.
		if ((index < 0) || (index >= this.m_Sb.length()))
			throw new StringIndexOutOfBoundsException();
		return delete(index, index+1);
	}

	public void getChars(int srcBegin,int srcEnd,char[] dst,int dstBegin)
	{
		this.m_Sb.getChars(srcBegin, srcEnd, dst, dstBegin);
	}

	public void setCharAt(int index, char ch)
	{
		this.m_Sb.setCharAt(index, ch);
	}

	public StringBuffer append(Object obj)
	{
		this.m_Sb = this.m_Sb.append(obj);
		return this;
	}

	public StringBuffer append(String str)
	{
		this.m_Sb = this.m_Sb.append(str);
		return this;
	}

	public StringBuffer append(java.lang.StringBuffer sb)
	{
		this.m_Sb = this.m_Sb.append(sb);
		return this;
	}
	
	public StringBuffer append(StringBuffer sb)
	{
		// Copies the other wrapper's current content through its wrapped buffer.
		this.m_Sb = this.m_Sb.append(sb.getSb());
		return this;
	}
	
	/**
	 * Returns the wrapped java.lang.StringBuffer.
	 */
	public java.lang.StringBuffer getSb()
	{
		return this.m_Sb;
	}
	
	public StringBuffer append(char[] str)
	{
		this.m_Sb = this.m_Sb.append(str);
		return this;
	}

	public StringBuffer append(char[] str, int offset, int len)
	{
		this.m_Sb = this.m_Sb.append(str, offset, len);
		return this;
	}

	public StringBuffer append(boolean b)
	{
		this.m_Sb = this.m_Sb.append(String.valueOf(b));
		return this;
	}

	public StringBuffer append(char c)
	{
		this.m_Sb = this.m_Sb.append(c);
		return this;
	}

	public StringBuffer append(int i)
	{
		this.m_Sb = this.m_Sb.append(String.valueOf(i));
		return this;
	}

	public StringBuffer append(long l)
	{
		this.m_Sb = this.m_Sb.append(String.valueOf(l));
		return this;
	}

	public StringBuffer append(float f)
	{
		this.m_Sb = this.m_Sb.append(String.valueOf(f));
		return this;
	}

	public StringBuffer append(double d)
	{
		this.m_Sb = this.m_Sb.append(String.valueOf(d));
		return this;
	}

	/**
	 * Replaces the characters from start to end with str; end is clamped to the current length.
	 */
	public StringBuffer replace(int start, int end, String str)
	{
		if (start < 0)
			throw new StringIndexOutOfBoundsException(start);
		if (end > this.m_Sb.length())
			end = this.m_Sb.length();
		if (start > end)
			throw new StringIndexOutOfBoundsException();
		// Replacing the whole range makes str the entire new content.
		if (start == 0 && end == this.m_Sb.length())
		{
			this.m_Sb = new java.lang.StringBuffer(str);
			return this;
		}
		java.lang.StringBuffer sb = new java.lang.StringBuffer();
		
		// With start 0 only the tail is kept: "abcdef", end 2, str "X" gives "Xcdef".
		if(start == 0)
		{
			sb.append(str);
			char[] after = new char[this.m_Sb.length() - end];
			this.m_Sb.getChars(end, this.m_Sb.length(),after,0);
			sb.append(after);
			this.m_Sb = sb;
			return this;
		}
		// With end at the length only the prefix is kept: "abcdef", start 4, str "X" gives
		// "abcdX".
		if(end == this.m_Sb.length())
		{
			char[] before = new char[start];
			this.m_Sb.getChars(0, start, before, 0);
			sb.append(before);
			sb.append(str);
			this.m_Sb = sb;
			return this;
		}
		// General case keeps both sides: "abcdef", start 2, end 4, str "XY" gives "ab", "XY", "ef"
		// = "abXYef".
		char [] before = new char[start];
		char [] after = new char[this.m_Sb.length() - end];
		this.m_Sb.getChars(0, start, before,0);
		this.m_Sb.getChars(end, this.m_Sb.length(),after,0);	
		sb.append(before);
		sb.append(str);
		sb.append(after);
		this.m_Sb = sb;
		return this;
	}
	
	public String substring(int start)
	{
		// Runs to the end of the content, so substring(length) yields an empty string.
		return (substring(start, this.m_Sb.length()));
	}
	
	public String substring(int start, int end)
	{
		if (start < 0)
			throw new StringIndexOutOfBoundsException(start);
		if (end > this.m_Sb.length())
			end = this.m_Sb.length();
		if (start > end)
			throw new StringIndexOutOfBoundsException(end - start);
		
		// An empty range returns an empty string without touching the buffer.
		if(start == end)
		{
			return(new String(""));
		}
		char[] temp = new char[end - start];
		
		this.m_Sb.getChars(start, end, temp, 0);		
		return(new String(temp));	
	}
	
	public StringBuffer insert(int index, char[] str, int offset, int len)
	{
		if ((index < 0) || (index > this.m_Sb.length()))
			throw new StringIndexOutOfBoundsException();
		// A negative sum of offset and len is rejected along with a range that runs past the
		// array.
		if ((offset < 0) || (offset + len < 0) || (offset + len > str.length))
			throw new StringIndexOutOfBoundsException(offset);
		if (len < 0)
			throw new StringIndexOutOfBoundsException(len);
		// Only the requested slice is copied out, so the wrapped buffer receives exactly len
		// chars.
		char[] temp = new char[len];
		System.arraycopy(str, offset, temp, 0, len);
		this.m_Sb = this.m_Sb.insert(index,temp);
		return this;
	}

	public synchronized StringBuffer insert(int offset, Object obj)
	{
		this.m_Sb = this.m_Sb.insert(offset, obj);
		return this;
	}

	public synchronized StringBuffer insert(int offset, String str)
	{
		if ((offset < 0) || (offset > this.m_Sb.length()))
			throw new StringIndexOutOfBoundsException();
		// String.valueOf on a null String picks the Object overload and yields "null", so that
		// text is inserted.
		if (str == null)
			str = String.valueOf(str);
	    this.m_Sb = this.m_Sb.insert(offset, str);
	    return this;
	}

	public synchronized StringBuffer insert(int offset, char[] str)
	{
		if ((offset < 0) || (offset > this.m_Sb.length()))
			throw new StringIndexOutOfBoundsException();
		this.m_Sb = this.m_Sb.insert(offset, str);
		return this;
	}

	public StringBuffer insert(int offset, boolean b)
	{
		this.m_Sb = this.m_Sb.insert(offset, b);
		return this;
	}

	public synchronized StringBuffer insert(int offset, char c)
	{
		this.m_Sb = this.m_Sb.insert(offset, c);
		return this;
	}

	public StringBuffer insert(int offset, int i)
	{
		this.m_Sb = this.m_Sb.insert(offset, i);
		return this;
	}

	public StringBuffer insert(int offset, long l)
	{
		this.m_Sb = this.m_Sb.insert(offset, l);
		return this;
	}

	public StringBuffer insert(int offset, float f)
	{
		this.m_Sb = this.m_Sb.insert(offset, f);
		return this;
	}

	public StringBuffer insert(int offset, double d)
	{
		this.m_Sb = this.m_Sb.insert(offset, d);
		return this;
	}

	public int indexOf(String str)
	{
		return indexOf(str, 0);
	}

	public int indexOf(String str, int fromIndex)
	{
		// Searches a String copy of the content; a fromIndex past the end simply finds nothing.
		return this.m_Sb.toString().indexOf(str,fromIndex);	
	}

	public int lastIndexOf(String str)
	{
		// Starting from the length lets the search cover the whole content.
		return lastIndexOf(str, this.m_Sb.length());
	}

	public int lastIndexOf(String str, int fromIndex)
	{
		return this.m_Sb.toString().lastIndexOf(str, fromIndex);	
	}

	public synchronized StringBuffer reverse()
	{
		this.m_Sb = this.m_Sb.reverse();
		return this;
	}

	public String toString()
	{
		return new String(this.m_Sb);
	}
	
	/**
	 * Replaced by delete, replace and the first branch of replace, so its identity is not stable
	 * across calls.
	 */
	private java.lang.StringBuffer m_Sb;
}

//__EOF__

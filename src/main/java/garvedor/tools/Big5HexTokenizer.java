/*
 * Splits a hex string into two- or four-digit tokens. A pair that MathTools.hexToByte turns into a
 * negative byte starts a four-digit token, unless fewer than four digits remain. A trailing odd
 * digit is never returned.
 */
package garvedor.tools;

import java.util.Enumeration;

public class Big5HexTokenizer implements Enumeration
{
	private int _index = 0;
	private int _bound = 0;
	private String _source = null;
	
	public Big5HexTokenizer(String Source)
	{
		_source = Source;
		_bound = Source.length();
	}
	public boolean hasMoreElements()
	{
		return (_index + 1 < _bound);
	}
	public Object nextElement()
	{
		String r = "";
		if (_index + 1 < _bound)
		{
			String hex = _source.substring(_index , _index + 2);
			byte b = MathTools.hexToByte(hex);
			if ((b >= 0) || (_index + 4 > _bound))
			{
				r = hex;	
				_index += 2;
			}
			else
				{
				r = _source.substring(_index,_index + 4);
				_index += 4;
			}
		}
		return r;
	}
}

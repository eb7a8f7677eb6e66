/*
 * Splits a string into consecutive four-character tokens.
 */
package garvedor.tools;

import java.util.Enumeration;

public class UnicodeHexTokenizer implements Enumeration
{
    private int _index = 0;
    private int _bound = 0;
    private String _source = null;

    public UnicodeHexTokenizer(String Source)
    {
        _source = Source;
        _bound = Source.length();
    }

    public boolean hasMoreElements()
    {
        // Stops when fewer than four characters remain, so ABCDEFG gives only ABCD.
        return (_index + 3 < _bound);
    }

    public Object nextElement()
    {
        String r = "";
        if (_index + 3 < _bound)
        {
            r = _source.substring(_index, _index + 4);
            _index += 4;
        }
        return r;
    }

}

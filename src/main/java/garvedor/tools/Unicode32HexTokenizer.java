/*
 * Splits a string into consecutive eight-character tokens.
 */
package garvedor.tools;

import java.util.Enumeration;

public class Unicode32HexTokenizer implements Enumeration
{
    private int _index = 0;
    private int _bound = 0;
    private String _source = null;

    public Unicode32HexTokenizer(String Source)
    {
        _source = Source;
        _bound = Source.length();
    }

    public boolean hasMoreElements()
    {
        // A trailing remainder shorter than eight characters is never returned; e.g. 12 characters
        // give one token and leave 4.
        return (_index + 7 < _bound);
    }

    public Object nextElement()
    {
        String r = "";
        if (_index + 7 < _bound)
        {
            r = _source.substring(_index, _index + 8);
            _index += 8;
        }
        return r;
    }

}

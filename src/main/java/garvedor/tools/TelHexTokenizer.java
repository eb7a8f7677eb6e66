/*
 * Cuts a hex-digit string into tokens of two or four digits, chosen by the byte value of each
 * leading pair.
 */
package garvedor.tools;

import java.util.Enumeration;

public class TelHexTokenizer implements Enumeration
{
    private int _index = 0;
    private int _bound = 0;
    private String _source = null;

    public TelHexTokenizer(String Source)
    {
        _source = Source;
        _bound = Source.length();
    }

    public boolean hasMoreElements()
    {
        // Needs at least two digits left, so a lone trailing digit is never returned.
        return (_index + 1 < _bound);
    }

    public Object nextElement()
    {
        byte b;
        String r = "";
        String hex;
        if (_index + 1 < _bound)
        {
            hex = _source.substring(_index, _index + 2);
            b = MathTools.hexToByte(hex);
            // A pair that parses to 3..127 is one token. Otherwise (0..2, or a pair with the high
            // bit set, which a signed byte holds as negative) the token takes four digits, unless
            // fewer than four remain. E.g. 41 gives 41, but 0142 gives 0142.
            if (((b < 128) && (b > 2)) || (_index + 4 > _bound)) // not Control Character
            {
                r = hex;
                _index += 2;
            } else {
                r = _source.substring(_index, _index + 4);
                _index += 4;
            }
        }
        return r;
    }

}

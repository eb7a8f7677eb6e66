/*
 * Reads a string four characters at a time and decodes each group of four as one UTF-32 character.
 */
package garvedor.tools;

import garvedor.Global;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public class Unicode32Tokenizer implements Enumeration
{
    private int _index = 0;
    private int _bound = 0;
    private String _source = null;
    private byte[] _sourceBytes = null;

    public Unicode32Tokenizer(String Source)
    {
        _source = Source;
        // ISO-8859-1 maps each char to exactly one byte, so _bound, taken from the string length,
        // also equals the byte count; chars above U+00FF become '?' here.
        _sourceBytes = Source.getBytes(StandardCharsets.ISO_8859_1);
        _bound = Source.length();
    }

    public boolean hasMoreElements()
    {
        return (_index + 3 < _bound);
    }

    public Object nextElement()
    {
        String r = "";
        byte[] b;
        try
        {
            if (_index + 3 < _bound)
            {
                b = new byte[4];
                b[0] = _sourceBytes[_index];
                b[1] = _sourceBytes[_index + 1];
                b[2] = _sourceBytes[_index + 2];
                b[3] = _sourceBytes[_index + 3];
                // The four bytes are read as UTF-32, which defaults to big-endian, so chars 00 00
                // 4E 2D give U+4E2D; a trailing group shorter than four is never decoded.
                r = new String(b, "UTF-32");
                _index += 4;
            }
            return r;
        } catch (UnsupportedEncodingException e) {
            // Returned in place of a decoded character when the runtime lacks the UTF-32 charset.
            return (Global.ReplaceUcsCharacter.toString());
        }
    }

}

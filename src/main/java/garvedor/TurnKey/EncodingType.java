/*
 * Names the source and destination encodings TurnKey TransStr accepts; the two TURNKEY values
 * select its table-based path.
 */
package garvedor.TurnKey;

public class EncodingType {
    public static final String BIG5 = "BIG5";
    public static final String UTF8 = "UTF8";
    public static final String UTF16LE = "UTF16LE";
    public static final String TURNKEY_BIG5 = "TURNKEY_BIG5";
    public static final String TURNKEY_UCS = "TURNKEY_UCS";
}

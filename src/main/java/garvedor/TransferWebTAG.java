/*
 * Converts between text holding web character references and UcsString objects. createUcsString
 * resolves hexadecimal references, turns the result back into a String, and then resolves decimal
 * references, so one input may mix both forms. Output runs per character: toString(UcsString)
 * calls toString(UcsChar), which writes type-1 characters as ASCII, type-2 characters below
 * U+20000 as themselves and those at or above it as decimal references. If that conversion throws,
 * it writes a page/code tag instead.
 */
package garvedor;

import garvedor.tools.MathTools;

/**
 * Encoding transfer that converts between text and web character references
 * (&amp;#x...; and &amp;#...;).
 */
public class TransferWebTAG implements EncodingTransfer {

    private static int u20000;

    static {
        u20000 = 0x20000;
    }

    public UcsString createUcsString(String sourceText) {

        // resolve hexadecimal references first
        UcsString ucsString = setWebTextTagHex(sourceText);
        // Hex references must be resolved first. The decimal pass also matches "&#", so an
        // unresolved "&#x5803;" would reach parseInt as "x5803", fail, and become the replacement
        // character.
        sourceText = ucsString.toString("UTF-32", "UTF32");
        // then resolve decimal references
        ucsString = setWebTextTagDec(sourceText);
        return ucsString;

    }

    public EncodingType getEncodingType() {
        return null;
    }

    public String getEncodingTypeName() {
        return "WebTAG";
    }

    public byte[] toBytes(UcsChar ucsChar) {
        return null;
    }

    public String toString(UcsChar ucsChar) {
        byte[] code = ucsChar.getData();
        String r = "";
        try {
            // Any type id other than 1 or 2 leaves r as the empty string.
            switch (ucsChar.getType().getId()) {
                case 1:
                    r = new String(code, "ASCII");
                    break;
                case 2:
                    int c = ucsChar.getCodePoint();
                    // code points from U+20000 up are written as decimal references
                    if (c >= u20000) {
                        // For example, code point 131072 (0x20000) is written as "&#131072;".
                        r = "&#" + c + ";";
                    }
                    else {
                        r = new String(ucsChar.getCodeString().getBytes(CharsetName.UTF16LE.getName()), CharsetName.UTF16LE.getName());
                    }
                    break;
            }
        } catch (Exception ee) {
            // fall back to a CNS page/code tag
            byte[] bs = CnsChar.UnicodetoCNS3(code);
            r = toTagString(bs);
        }
        return r;
    }

    public String toString(UcsString ucsString) {
        StringBuffer strBuff = new StringBuffer();
        for (int i = 0; i < ucsString.length(); i++) {
            strBuff.append(toString(ucsString.charAt(i)));
        }
        return strBuff.toString();
    }

    /**
     * Reads only the first three bytes, so data needs at least three. Byte 0 becomes the page and
     * bytes 1 and 2 together become the code, each as hex.
     */
    private String toTagString(byte[] data) {
        StringBuffer r = new StringBuffer();
        r.append("<page>");
        r.append(MathTools.byteToHex(data[0]));
        r.append("</page><code>");
        r.append(MathTools.byteToHex(data[1]));
        r.append(MathTools.byteToHex(data[2]));
        r.append("</code>");
        return r.toString();
    }

    /**
     * Prints sample characters around the U+20000 threshold and logs the bytes produced by each
     * reference parser.
     */
    private static void main(String[] args) {
        TransferWebTAG t = new TransferWebTAG();
        System.out.println(t.toString((new UcsChar(new byte[]{0, 2, 0, 0}))));
        System.out.println(t.toString(new UcsChar(new byte[]{0, 0, 0x58, 0x03})));
        System.out.println(t.toString(new UcsChar(new byte[]{0, 0, 0x65, (byte) 0x87})));

        UcsString ucs = t.setWebTextTagDec("&#131072;&#131073;");
        GarvedorLogger.info("ucs", ucs.charAt(0).getData());
        GarvedorLogger.info("ucs", ucs.charAt(1).getData());
        UcsString ucs1 = t.setWebTextTagHex("&#x20000;&#131073;");
        GarvedorLogger.info("ucs1", ucs1.charAt(0).getData());

        UcsString ucsC = t.createUcsString("&#x5803;&#x20000;&#131072;文\u5803&#131072;&#131073;&#x20000;");

        GarvedorLogger.info("ucs32hex:" + ucsC.toString("UTF-32", "UCS32HEX"));

    }

    /**
     * Replaces hexadecimal character references (&amp;#x...;) with their characters;
     * invalid ones become the replacement character.
     *
     * @param text String
     * @return UcsString
     */
    private UcsString setWebTextTagHex(String text) {
        UcsString ucsStr = new UcsString();
        int i, j;
        while (true) {
            // The search restarts at index 0 because text is rebuilt after each replacement. The
            // loop stops at the first "&#x" with no later ';', and that reference and everything
            // after it stay literal.
            i = text.indexOf("&#x");
            if (i < 0) {
                break;
            }
            j = text.indexOf(';', i);
            if (j < 0) {
                break;
            }
            try {
                String unicode = text.substring(i + "&#x".length(), j);
                // The digits are widened to eight hex digits so the bytes can be decoded as one
                // UTF-32 unit. For example, "20000" yields U+20000.
                String hex = MathTools.hexToHex(unicode, 8);
                byte[] bs = MathTools.hexToBytes(hex);
                // Java's String constructor substitutes malformed UTF-32 input rather than
                // throwing, so the catch mainly sees errors from the hex helpers.
                String s = new String(bs, "UTF-32");
                text = text.substring(0, i) + s + text.substring(j +1, text.length());
            } catch (Exception e) {
                // Any failed reference is replaced whole, from "&#" through ';', by the
                // replacement character.
                text = text.substring(0, i) + Global.ReplaceCharacter.toString() +
                       text.substring(j +1, text.length());
            }
        }
        ucsStr.setText(text);
        return ucsStr;
    }

    /**
     * Replaces decimal character references (&amp;#...;) with their characters;
     * invalid ones become the replacement character.
     *
     * @param text String
     * @return UcsString
     */
    private UcsString setWebTextTagDec(String text) {
        UcsString ucsStr = new UcsString();
        int i, j;
        while (true) {
            i = text.indexOf("&#");
            if (i < 0) {
                break;
            }
            j = text.indexOf(';', i);
            if (j < 0) {
                break;
            }
            try {
                // Skips the two characters "&#". Digits that are not decimal, or a value beyond
                // int range, make parseInt throw, and the catch substitutes the replacement
                // character.
                String unicode = text.substring(i + 2, j);
                int k = Integer.parseInt(unicode);

                // For example, 131073 becomes "00020001", which decodes to U+20001.
                String hex = MathTools.intToHex(k, 8);
                byte[] bs = MathTools.hexToBytes(hex);
                String s = new String(bs, "UTF-32");
                text = text.substring(0, i) + s + text.substring(j +1, text.length());
            } catch (Exception e) {
                text = text.substring(0, i) + Global.ReplaceCharacter.toString() +
                       text.substring(j +1, text.length());
            }
        }
        ucsStr.setText(text);
        return ucsStr;
    }

}

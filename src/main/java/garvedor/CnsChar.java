/*
 * Holds one character as a length-coded byte array (1 byte ASCII, 2 bytes UTF-16LE, 3 bytes CNS
 * page/high/low) and converts it among CNS, EUC, Unicode and Big5 (MS950) forms. The byte-array
 * constructor chooses the stored form: it keeps Unicode when a usable Unicode form is found and
 * CNS otherwise. Each output method then switches on that length. Unicode/CNS conversion tries a
 * static exception table loaded lazily from CNS2UCS_EXP.tbl, then JDK charsets, then the server's
 * getTransResult. Glyph images come from local fonts or the server through Global.FontCache. The
 * leading-tag methods use Global.TelMap and Global.Big5Map, or fall back to a #page code# tag.
 */
package garvedor;

import garvedor.charset.UTF8;
import garvedor.tools.EuctoBig5;
import garvedor.tools.Fontface;
import garvedor.tools.ImageTools;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/**
 * Only _code is per-instance state; the exception maps and _utf8 are static, so every instance
 * shares them and serialization leaves them out.
 */
public final class CnsChar implements Serializable {
    /**
     * Leaves _code null because jbInit has an empty body, so methods that read _code.length need
     * an instance built by one of the other constructors.
     */
    public CnsChar() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Stored form. Its length (2 or 3 from the conversions below, or the caller's 1 or 3 bytes) is
     * what getType returns and what most methods switch on; any other input length to the
     * byte-array constructor leaves it null.
     */
    private byte[] _code = null;
    private static Charset _utf8 = new UTF8();
    /**
     * Both maps stay null until InitExceptionTable first runs; _cns2ucs_exception is looked up
     * with the six hex digits of page and code, its values are decoded as UTF-16LE hex, and
     * _ucs2cns_exception is its reverse.
     */
    private static Map _cns2ucs_exception = null;
    private static Map _ucs2cns_exception = null;

    /**
     * Packs page into byte 0 and the low 16 bits of cnscode into bytes 1 and 2, high byte first;
     * page 2 with code 0x4421 gives {0x02, 0x44, 0x21}, and higher bits are dropped by the byte
     * casts.
     */
    public CnsChar(int cnspage, int cnscode) {
        _code = new byte[3];
        _code[0] = (byte) cnspage;
        int tmp = cnscode & 0x0000FF00;
        int tmp2 = tmp >> 8;
        _code[1] = (byte) tmp2;
        _code[2] = (byte) (cnscode & 0x000000FF);
    }

    /**
     * Chooses the stored form from the input length: 1 and 3 bytes are kept as given, 2 bytes are
     * read as UTF-16LE, and 4 bytes as CNS4 (leading 0) or EUC4 (leading 0x8E).
     */
    public CnsChar(byte[] Data) {
        switch (Data.length) {
        case 1:
            // Stores the caller's array itself, so later changes to that array change this
            // character.
            _code = Data;
            break;
        case 2:
            try {
                // Encodes the character to MS950; any result other than the lone ms950ErrorByte
                // means Big5 covers it and the two Unicode bytes are kept.
                String s2 = new String(Data, "UTF-16LE");
                byte[] d2 = s2.getBytes("MS950");
                if (d2.length != 1 || d2[0] != Global.ms950ErrorByte) { //是中文字，已轉成BIG5
                    _code = Data; //UNICODE 2 Bytes
                } else {
                    // Not in Big5: the character is mapped to CNS3, and the server is asked to
                    // translate that CNS code back to Unicode to see whether a form other than the
                    // replacement character exists.
                    Data = UnicodetoCNS3(Data);
                    try {
                        String hex = "00" + MathTools.bytesToHex(Data);
                        // The "00" prefix turns the six CNS3 hex digits into the eight-digit CNS4
                        // hex that getTransResult receives elsewhere in this class.
                        byte[] cb = MathTools.hexToBytes(Global.getServer().getTransResult("CNS", hex, "Unicode", ""));
                        // A replacement-character answer keeps the CNS3 bytes, and so does a
                        // thrown exception; any other answer's first two bytes become the stored
                        // Unicode form.
                        if (cb[0] == Global.replace_character_unicode[0] && cb[1] == Global.replace_character_unicode[1]) {
                            _code = Data; //當作中文
                        } else {
                            _code = new byte[2]; //轉換成功，當作日文
                            _code[0] = cb[0];
                            _code[1] = cb[1];
                        }
                    } catch (Exception ee) {
                        _code = Data; //轉換不成功，當作中文
                    }
                }
            } catch (Exception e3) {
                // When the outer block throws before _code is set, only a log line is written and
                // _code stays null.
                GarvedorLogger.info("未知例外");
            }
            break;
        case 3:
            _code = Data;
            break;
        case 4:
            try {
                // Byte 1 is the plane: 1 or 2 in CNS4 form, 0xA1 or 0xA2 (plane plus 0xA0) in EUC4
                // form; only these two planes are tried as Unicode.
                if (Data[1] == 1 || Data[1] == 2 || Data[1] == (byte)0xA1 || Data[1] == (byte)0xA2) {
                    String s = CNSEUC4toString(Data);
                    byte[] cb = s.getBytes("UTF-16LE");
                    byte b0 = cb[0];
                    byte b1 = cb[1];
                    // Keeps Unicode only when decoding gave exactly one UTF-16 unit that is
                    // neither U+FFFD (FD FF little-endian) nor Global's replacement character; an
                    // empty result throws on cb[0] and reaches the catch, which stores CNS3.
                    if (cb.length == 2 && ((b0 != (byte)0xFD || b1 != (byte)0xFF) && (b0 != Global.replace_character_unicode[0] || b1 != Global.replace_character_unicode[1]))) { //日文
                        _code = cb;
                    } else {
                        // EUC4 input is shifted back by 0xA0 and 0x80, while CNS4 input just drops
                        // its leading zero; EUC4 {0x8E, 0xA2, 0xC4, 0xA1} becomes {0x02, 0x44,
                        // 0x21}.
                        _code = Data[0] == (byte) 0x8E ? EUC4toCNS3(Data) : CNS4toCNS3(Data); //無法用唯一碼表示
                    }
                } else { //中文
                    // Planes other than 1 and 2 are stored as CNS3 with no Unicode attempt.
                    if (Data[0] == (byte) 0x8E) {
                        _code = EUC4toCNS3(Data);
                    } else {
                        _code = new byte[3];
                        _code[0] = Data[1];
                        _code[1] = Data[2];
                        _code[2] = Data[3];
                    }
                }
            } catch (Exception ee) {
                // Any failure during the Unicode attempt falls back to the same CNS3 conversion.
                if (Data[0] == (byte) 0x8E) {
                    _code = EUC4toCNS3(Data);
                } else {
                    _code = new byte[3];
                    _code[0] = Data[1];
                    _code[1] = Data[2];
                    _code[2] = Data[3];
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Reads the resource through FileTools as tokens separated by space, CR or LF, pairing them as
     * key then value into a Hashtable. A missing resource or a read failure returns an empty map,
     * and a later duplicate key overwrites the earlier value.
     */
    private static Map LoadExceptionTable(String Name) {
        int i = 0;
        String s = "";
        String key = null;
        String value = null;
        StringBuffer sb = new StringBuffer();
        Map map = new Hashtable();;
        byte [] b = new byte[1];
        InputStream is = null;
        try {
            FileTools fileTools=new FileTools();
            is=fileTools.createInputStream(CnsChar.class.getClassLoader(),Name,Name);
            if (is == null) { //檔案沒有找到
                GarvedorLogger.info("找不到" + Name + "檔案");
            } else {
                while (is.read(b) != -1) {
                    if (b[0] != 0x20 && b[0] != 0x0D && b[0] != 0x0A) { //不是分隔符號或換行
                        // Each non-separator byte is appended as a one-byte String decoded with
                        // the platform default charset.
                        sb.append(new String(b));
                    } else if (sb.length() > 0) { //讀到一行資料
                        // Empty buffers are skipped, so a run of separators ends a token only
                        // once.
                        if (key == null) {
                            key = sb.toString();
                            sb = new StringBuffer();
                        } else if (value == null) {
                            value = sb.toString();
                            sb = new StringBuffer();
                            map.put(key, value);
                            i++;
                            key = null;
                            value = null;
                        }
                    }
                }
                // A final value with no trailing separator is stored here; a key left without a
                // value at end of input is dropped.
                if (sb.length() > 0 && key != null) {
                    value = sb.toString();
                    sb = new StringBuffer();
                    map.put(key, value);
                    i++;
                }
                GarvedorLogger.info("從" + Name + "取得" + i + "筆資料");
            }
        } catch (Exception ee) {
            GarvedorLogger.error("LoadUnitTable : " + ee.getMessage() + " LoadExceptionTable()");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ce) {
                }
            }
        }
        return map;
    }

    /**
     * Loads the CNS-to-Unicode table and builds the reverse map by swapping each entry; when two
     * keys share a value, whichever key the Hashtable iteration visits last wins. A missing file
     * yields two empty but non-null maps, so the load is not retried.
     */
    private static void InitExceptionTable() {
        try {
            _cns2ucs_exception = LoadExceptionTable("CNS2UCS_EXP.tbl");
            _ucs2cns_exception = new Hashtable();
            int size = _cns2ucs_exception.size();
            if (size > 0) { //Set up Reverse Map
                Object[] keys = _cns2ucs_exception.keySet().toArray();
                String key;
                for (int i = 0; i < keys.length; i++) {
                    key = (String) keys[i];
                    _ucs2cns_exception.put(_cns2ucs_exception.get(key), key);
                }
            }
        } catch (Exception e) {
            GarvedorLogger.error("InitExceptionTable:" + e.getMessage());
            if (Global.IsDebug) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Convert a four-byte CNS or EUC code to a Unicode string
     * @param CNSEUC4 byte[]
     * @return String
     */
    private String CNSEUC4toString(byte[] CNSEUC4) {
        // A leading 0 marks CNS4 input, and anything else is treated as EUC4 and converted to
        // CNS4, so hex begins with the zero byte that substring(2, 8) drops.
        byte[] cns = CNSEUC4[0] == 0 ? CNSEUC4 : EUC4toCNS4(CNSEUC4);
        byte[] temp = null;
        String hex = MathTools.bytesToHex(cns);
        String rs = "";
        // Shared tables load on first use from either direction.
        if (_cns2ucs_exception == null) {
            InitExceptionTable();
        }
        // An exception-table entry overrides the charset; its value is the character's UTF-16LE
        // hex.
        String r = (String) _cns2ucs_exception.get(hex.substring(2, 8));
        if (r != null) {
            temp = MathTools.hexToBytes(r);
            try {
                rs = new String(temp, "UTF-16LE");
            } catch (Exception e) {
                rs = Global.ReplaceCharacter.toString();
            }
        } else {
            // Without an entry, the code is rewritten to EUC (two bytes for plane 1, four bytes
            // otherwise) and decoded with the charset named CNS11643.
            byte[] b = CNSEUC4[0] == 0 ? CNS4ToEUC(CNSEUC4) : EUC4ToEUC(CNSEUC4);
            try {//把byte[]轉成unicode String再轉成byte[]
                try {
                    rs = new String(b, "CNS11643");
                    temp = rs.getBytes("UTF-16LE");
                } catch (Exception e) {
                    temp = null;
                }
                // The server is asked when decoding threw, gave more than one UTF-16 unit, or gave
                // U+FFFD. An empty decode passes this test and returns an empty string, and any
                // failure in the server step returns Global.ReplaceCharacter's text.
                if (temp == null || temp.length > 2 || (temp.length == 2 && temp[0] == -3 && temp[1] == -1)) { //找不到對應碼
                    temp = MathTools.hexToBytes(Global.getServer().getTransResult("CNS", hex, "Unicode", ""));
                    rs = new String(temp, "UTF-16LE");
                }
            } catch (Exception e) {
                rs = Global.ReplaceCharacter.toString();
            }
        }
        return rs;
    }

    /**
     * Returns the stored length, which callers compare with the DataType constants; with a null
     * _code this throws.
     */
    public int getType() {
        return _code.length;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public byte[] getData() {
        return _code;
    }

    /**
     * ASCII characters get null. Otherwise the uncoloured glyph is looked up in Global.FontCache;
     * on a miss it is rendered locally or fetched from the server and cached as a BufferedImage.
     * It is then recoloured for this call.
     */
    public Image getFontImage(String FontFamily, int width, int height, Color color, int hints) {
        ServerInterface si = Global.getServer();
        Image r = null;
        if (getType() == DataType.ASCII) { //A-Z
            return null;
        }
        // Colour is left out of the key because the cached image is recoloured on every call; CNS
        // page 1 code 4421 in family Serif at 24 by 24 with hints 0 gives 00014421Serif24X24H0.
        String key = toCNSHexString() + FontFamily + Integer.toString(width) + "X" + Integer.toString(height) + "H" + Integer.toString(hints);
        BufferedImage i = (BufferedImage) Global.FontCache.find(key);
        if (i == null) {
            Image temp = null;
            temp = getFontImageLocal(FontFamily, width, height, color, hints, toEUCHexString());
            if (temp == null) {
                temp = si.getFontImage(toEUCHexString(), FontFamily, width, height, hints);
            }

            // When both sources return null or the BufferedImage conversion fails, nothing is
            // cached, so this call returns null and the next call tries again.
            if (temp != null) {
                i = ImageTools.createBufferedImage(temp);
                if (i != null) {
                    Global.FontCache.Add(key, i);
                }
            }
        }
        if (i != null) {
            r = ImageTools.AssignImageColor(i, true, color);
        }
        return r;
    }

    /**
     * Renders the character with a locally installed font chosen from the EUC plane and returns it
     * scaled to width by height. It returns null when the face is missing or anything throws, so
     * getFontImage can ask the server.
     */
    public Image getFontImageLocal(String FontFamily, int width, int height, Color color, int hints, String EucCode) {
        BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = bufferedImage.getGraphics();
        try {
            // EucCode is the eight-digit EUC4 hex from toEUCHexString. The first four digits (0x8E
            // and the plane byte) select the font face, and the last four (the two code bytes) are
            // converted to the Big5 code drawn with that face.
            String fontface = Fontface.getFontface(EucCode.substring(0, 4));
            String tmpcode = EuctoBig5.Euctobig5(EucCode.substring(4, 8));
            g.setFont(new Font(fontface, 0, height));
            // Java substitutes the Dialog logical font for an unknown face name, which is how a
            // missing face is detected here.
            if (g.getFont().getFamily().equals(Font.DIALOG)) return null; // face not installed: the server draws it
            byte[] b = MathTools.hexToBytes(tmpcode);
            g.fillRect(0, 0, width, height);
            g.setColor(Color.black);
            new String(b,"MS950");
            // Text is drawn in black at a fixed baseline 20 pixels from the top, and the image
            // then goes through ScaleImage with the caller's hints.
            g.drawString(new String(b,"MS950"), 0, 20);
        } catch (Exception ex) {
            GarvedorLogger.error("系統無對應TTF檔");
            return null;
        }

        return ImageTools.ScaleImage(bufferedImage, width, height, hints);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when both stored forms have the same length and bytes, so a Unicode form and
        // a CNS form of one character are not equal.
        if (! (obj instanceof CnsChar)) {
            return false;
        } else {
            CnsChar ch = (CnsChar) obj;
            int ib = _code.length;
            if (ib == ch._code.length) {
                int i;
                for (i = 0; i < ib && _code[i] == ch._code[i]; i++) {
                }
                if (i == ib) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Layouts used by these helpers: CNS3 {page, high, low}; CNS4 {0, page, high, low}; EUC2
     * {high+0x80, low+0x80} for plane 1; EUC3 {page+0xA0, high+0x80, low+0x80}; EUC4 {0x8E,
     * page+0xA0, high+0x80, low+0x80}. Each expects an input of the length its name gives.
     */
    static byte[] CNS3toCNS4(byte[] In) {
        byte[] r = new byte[4];
        r[0] = (byte) 0;
        r[1] = In[0];
        r[2] = In[1];
        r[3] = In[2];
        return r;
    }

    static byte[] CNS4toCNS3(byte[] In) {
        byte[] r = new byte[3];
        r[0] = In[1];
        r[1] = In[2];
        r[2] = In[3];
        return r;
    }

    /**
     * Drops the plane, so it only fits plane 1, which is the only case in which CNS4ToEUC calls
     * it.
     */
    static byte[] CNS4toEUC2(byte[] In) {
        byte[] r = new byte[2];
        r[0] = (byte) (In[2] + 0x80);
        r[1] = (byte) (In[3] + 0x80);
        return r;
    }

    /**
     * CNS4 {0x00, 0x02, 0x44, 0x21} becomes {0x8E, 0xA2, 0xC4, 0xA1}.
     */
    public static byte[] CNS4toEUC4(byte[] In) {
        byte[] r = new byte[4];
        r[0] = (byte) 0x8E;
        r[1] = (byte) (In[1] + 0xA0);
        r[2] = (byte) (In[2] + 0x80);
        r[3] = (byte) (In[3] + 0x80);
        return r;
    }

    /**
     * Plane 1 yields the two-byte EUC form and every other plane the four-byte form, the same
     * split EUC4ToEUC makes for EUC input.
     */
    static byte[] CNS4ToEUC(byte[] In) {
        return In[1] == 1 ? CNS4toEUC2(In) : CNS4toEUC4(In);
    }

    static byte[] EUC4ToEUC(byte[] In) {
        byte[] r;
        // -0x5F is the signed byte 0xA1, the EUC plane byte for plane 1.
        if (In[1] == -0x5F) { //plane 1: two-byte EUC form
            r = new byte[2];
            r[0] = In[2];
            r[1] = In[3];
        } else { //other planes keep the four-byte form
            r = In;
        }
        return r;
    }

    public static byte[] CNS3toEUC4(byte[] In) {
        byte[] r = new byte[4];
        r[0] = (byte) 0x8E;
        r[1] = (byte) (In[0] + 0xA0);
        r[2] = (byte) (In[1] + 0x80);
        r[3] = (byte) (In[2] + 0x80);
        return r;
    }

    static byte[] CNS4toEUC3(byte[] In) {
        byte[] r = new byte[3];
        r[0] = (byte) (In[1] + 0xA0);
        r[1] = (byte) (In[2] + 0x80);
        r[2] = (byte) (In[3] + 0x80);
        return r;
    }

    /**
     * Drops the page byte; EUC2toCNS3 restores it as page 1.
     */
    static byte[] CNS3toEUC2(byte[] In) {
        byte[] r = new byte[2];
        r[0] = (byte) (In[1] + 0x80);
        r[1] = (byte) (In[2] + 0x80);
        return r;
    }

    static byte[] CNS3toEUC3(byte[] In) {
        byte[] r = new byte[3];
        r[0] = (byte) (In[0] + 0xA0);
        r[1] = (byte) (In[1] + 0x80);
        r[2] = (byte) (In[2] + 0x80);
        return r;
    }

    static byte[] EUC2toCNS3(byte[] In) {
        byte[] r = new byte[3];
        r[0] = (byte) 0x01;
        r[1] = (byte) (In[0] - 0x80);
        r[2] = (byte) (In[1] - 0x80);
        return r;
    }

    /**
     * The input has no 0x8E lead, so the plane byte is In[0], unlike EUC4toCNS3, which reads bytes
     * 1 to 3.
     */
    static byte[] EUC3toCNS3(byte[] In) {
        byte[] r = new byte[3];
        r[0] = (byte) (In[0] - 0xA0);
        r[1] = (byte) (In[1] - 0x80);
        r[2] = (byte) (In[2] - 0x80);
        return r;
    }

    static byte[] EUC4toCNS3(byte[] In) {
        byte[] r = new byte[3];
        r[0] = (byte) (In[1] - 0xA0);
        r[1] = (byte) (In[2] - 0x80);
        r[2] = (byte) (In[3] - 0x80);
        return r;
    }

    /**
     * Builds CNS4 with plane 1 fixed, the inverse of CNS4toEUC2.
     */
    static byte[] EUC2toCNS4(byte[] In) {
        byte[] r = new byte[4];
        r[0] = 0;
        r[1] = 1;
        r[2] = (byte) (In[0] - 0x80);
        r[3] = (byte) (In[1] - 0x80);
        return r;
    }

    static byte[] EUC3toCNS4(byte[] In) {
        byte[] r = new byte[4];
        r[0] = 0;
        r[1] = (byte) (In[0] - 0xA0);
        r[2] = (byte) (In[1] - 0x80);
        r[3] = (byte) (In[2] - 0x80);
        return r;
    }

    static byte[] EUC4toCNS4(byte[] In) {
        byte[] r = new byte[4];
        r[0] = 0;
        r[1] = (byte) (In[1] - 0xA0);
        r[2] = (byte) (In[2] - 0x80);
        r[3] = (byte) (In[3] - 0x80);
        return r;
    }

    /**
     * Decodes MS950 and re-encodes as UTF-16LE; on an exception it returns Global's replacement
     * array itself, shared with every other caller.
     */
    static byte[] Big5toUnicode(byte[] In) {
        byte[] r = null;
        try {
            String s = new String(In, "MS950");
            r = s.getBytes("UTF-16LE");
        } catch (Exception e) {
            r = Global.replace_character_unicode;
        }
        return r;
    }

    /**
     * Returns the MS950 bytes of a UTF-16LE character. An unmappable character gets
     * Global.replace_character_big5 instead of the lone error byte, and an ASCII-range character
     * gives one byte.
     */
    static byte[] UnicodetoBig5(byte[] In) {
        byte[] r = null;
        try {
            String s = new String(In, "UTF-16LE");
            r = s.getBytes("MS950");
            if (r.length == 1) {
                if (r[0] == Global.ms950ErrorByte) { //Error Byte is MS950
                    // Input 63, 0 (the question mark) keeps its single byte even when that byte
                    // equals ms950ErrorByte.
                    if (In[0] != 63 || In[1] != 0) { //not 中文字
                        r = Global.replace_character_big5;
                    }
                }
            }
        } catch (Exception e) {
            r = Global.replace_character_big5;
        }
        return r;
    }

    /**
     * Maps one UTF-16LE character to CNS3 by trying, in order, the reverse exception table, the
     * CNS11643 charset and the server; it returns null when an exception is thrown along the way.
     */
    static byte[] UnicodetoCNS3(byte[] In) {
        String s;
        byte[] b;
        byte[] r;
        String hex = MathTools.bytesToHex(In);
        try {
            if (_ucs2cns_exception == null) {
                InitExceptionTable();
            }
            // The key is the input's hex in byte order, that is little-endian, matching the
            // UTF-16LE values read from the exception table.
            s = (String) _ucs2cns_exception.get(hex);
            if (s != null) {
                r = MathTools.hexToBytes(s);
            } else {
                s = new String(In, "UTF-16LE");
                try {
                    b = s.getBytes("CNS11643");
                } catch (Exception e) {
                    GarvedorLogger.info("轉碼發生錯誤");
                    // A failed encode is forced to length 1 so it takes the same server path as an
                    // unmappable character.
                    b = new byte[1];
                    b[0] = (byte) 0xFF;
                }
                switch (b.length) {
                case 1: //UTF-16LE 有可能回傳單1 Byte
                    // The two byte pairs are swapped into big-endian order before the server
                    // request; "2E4E" becomes "4E2E".
                    hex = hex.substring(2) + hex.substring(0, 2);
                    ServerInterface server = Global.getServer();
                    if (server != null) {
                        hex = server.getTransResult("Unicode", hex, "CNS", "");
                        if (hex == null) {
                            hex = Global.ReplaceCharacter.toString("CNS", "HEX");
                        }
                        // An eight-digit CNS4 answer loses its leading byte to become six-digit
                        // CNS3 hex.
                        if (hex.length() == 8) {
                            hex = hex.substring(2, 8);
                        }
                    } else {
                        hex = Global.ReplaceCharacter.toString("CNS", "HEX");
                    }
                    r = MathTools.hexToBytes(hex);
                    break;
                case 2:
                    // The charset yields EUC bytes: two for plane 1, or four with the 0x8E lead
                    // for other planes.
                    r = EUC2toCNS3(b);
                    break;
                case 4:
                    r = EUC4toCNS3(b);
                    break;
                default:
                    // Any other length retries with Global's replacement Unicode character, so the
                    // result is that character's CNS code.
                    r = UnicodetoCNS3(Global.replace_character_unicode);
                }
            }
        } catch (Exception e) {
            GarvedorLogger.info("UCS2CNS發生錯誤傳回NULL");
            r = null;
        }
        return r;
    }

    /**
     * Each of these three wrappers composes UnicodetoCNS3 with one layout conversion listed above
     * CNS3toCNS4.
     */
    static byte[] UnicodetoCNS4(byte[] In) {
        return CNS3toCNS4(UnicodetoCNS3(In));
    }

    static byte[] UnicodetoEUC3(byte[] In) {
        return CNS3toEUC3(UnicodetoCNS3(In));
    }

    static byte[] UnicodetoEUC4(byte[] In) {
        return CNS3toEUC4(UnicodetoCNS3(In));
    }

    /**
     * Dispatches on the encoding name; both tag styles give the plain Big5-or-replacement text,
     * and an unrecognised name yields an empty string.
     */
    public String toBig5String(String EncodingType) {
        if ("HEX".equals(EncodingType)) {
            return toBig5HexString();
        } else if ("UNICODETAG".equals(EncodingType)) {
            return toBig5ReplaceChar();
        } else if ("BIG5TAG".equals(EncodingType)) {
            return toBig5ReplaceChar();
        }
        return "";
    }

    /**
     * Both tag styles give the Unicode-or-replacement text here, and an unrecognised name yields
     * an empty string.
     */
    public String toUnicodeString(String EncodingType) {
        if ("HEX".equals(EncodingType)) {
            return toUnicodeHexString();
        } else if ("UNICODETAG".equals(EncodingType)) {
            return toUnicodeReplaceChar();
        } else if ("BIG5TAG".equals(EncodingType)) {
            return toUnicodeReplaceChar();
        }
        return "";
    }

    /**
     * Unlike the Big5 and Unicode dispatchers, the CNS and EUC ones accept UTF8 and give each tag
     * style its own format.
     */
    public String toCnsString(String EncodingType) {
        if ("HEX".equals(EncodingType)) {
            return toCNSHexString();
        } else if ("UNICODETAG".equals(EncodingType)) {
            return toCNSUnicodeTagString();
        } else if ("BIG5TAG".equals(EncodingType)) {
            return toCNSBig5TagString();
        } else if ("UTF8".equals(EncodingType)) {
            return toCNSUTF8String();
        }
        return "";
    }

    public String toEucString(String EncodingType) {
        if ("HEX".equals(EncodingType)) {
            return toEUCHexString();
        } else if ("UNICODETAG".equals(EncodingType)) {
            return toEUCUnicodeTagStrng();
        } else if ("BIG5TAG".equals(EncodingType)) {
            return toEUCBig5TagString();
        } else if ("UTF8".equals(EncodingType)) {
            return toEUCUTF8String();
        }
        return "";
    }

    /**
     * ASCII is decoded with the platform charset, Unicode as UTF-16LE, and any CNS form becomes
     * Global's replacement character; a decoding exception yields a literal black square.
     */
    public String toUnicodeReplaceChar() {
        String r;
        try {
            switch (getType()) {
            case DataType.ASCII:
                r = new String(_code);
                break;
            case DataType.UNICODE:
                r = new String(_code, "UTF-16LE");
                break;
            default:
                r = new String(Global.replace_character_unicode, "UTF-16LE");
            }
        } catch (Exception e) {
            r = "■";
        }
        return r;
    }

    /**
     * Unicode survives only when MS950 encodes it to more than one byte, so ASCII-range or
     * unmappable characters stored as two bytes become the replacement character.
     */
    public String toBig5ReplaceChar() {
        String r;
        try {
            switch (getType()) {
            case DataType.ASCII:
                r = new String(_code);
                break;
            case DataType.UNICODE:
                r = new String(_code, "UTF-16LE");
                byte[] bs = r.getBytes("MS950");
                if (bs.length == 1) {
                    r = new String(Global.replace_character_unicode, "UTF-16LE");
                }
                break;
            default:
                r = new String(Global.replace_character_unicode, "UTF-16LE");
            }
        } catch (Exception e) {
            r = "■";
        }
        return r;
    }

    @Override
    public String toString() {
        // The default text is the Unicode view, so CNS-only characters print as the replacement
        // character.
        return toUnicodeReplaceChar();
    }

    /**
     * CodeType selects CNS, EUC, Unicode or Big5; any other value, including null, returns an
     * empty string.
     */
    public String toString(String CodeType, String EncodingType) {
        if ("CNS".equals(CodeType)) {
            return toCnsString(EncodingType);
        } else if ("EUC".equals(CodeType)) {
            return toEucString(EncodingType);
        } else if ("Unicode".equals(CodeType)) {
            return toUnicodeString(EncodingType);
        } else if ("Big5".equals(CodeType)) {
            return toBig5String(EncodingType);
        }
        return "";
    }

    /**
     * Wraps a three-byte code as <page>…</page><code>…</code>, with byte 0 as the page and bytes 1
     * and 2 as the code, each rendered by MathTools.byteToHex.
     */
    private String toTagString(byte[] data3) {
        StringBuffer r = new StringBuffer();
        r.append("<page>");
        r.append(MathTools.byteToHex(data3[0]));
        r.append("</page><code>");
        r.append(MathTools.byteToHex(data3[1]));
        r.append(MathTools.byteToHex(data3[2]));
        r.append("</code>");
        return r.toString();
    }

    /**
     * ASCII and Unicode characters come back as text, only CNS characters are tagged, and an
     * unmatched length gives an empty string.
     */
    String toCNSUnicodeTagString() {
        String r = "";
        byte[] bs;
        try {
            switch (getType()) {
            case DataType.ASCII:
                r = new String(_code, "ASCII");
                break;
            case DataType.UNICODE:
                r = new String(_code, "UTF-16LE");
                break;
            case DataType.CNS:
                r = toTagString(_code);
                break;
            default: //SomeThing Wrong
                break;
            }
        } catch (Exception ee) {
            // If decoding throws, _code is treated as Unicode and converted to CNS3 for the tag.
            bs = UnicodetoCNS3(_code);
            r = toTagString(bs);
        }
        return r;
    }

    /**
     * A Unicode character is tagged when MS950 encodes it to a single byte, so only characters
     * with a multi-byte Big5 form stay as text.
     */
    String toCNSBig5TagString() {
        String r = "";
        byte[] bs;
        try {
            switch (getType()) {
            case DataType.ASCII:
                r = new String(_code, "ASCII");
                break;
            case DataType.UNICODE:
                r = new String(_code, "UTF-16LE");
                bs = r.getBytes("MS950");
                if (bs.length == 1) {
                    bs = UnicodetoCNS3(_code);
                    r = toTagString(bs);
                }
                break;
            case DataType.CNS:
                r = toTagString(_code);
                break;
            default: //SomeThing Wrong
                break;
            }
        } catch (Exception ee) {
            bs = UnicodetoCNS3(_code);
            r = toTagString(bs);
        }
        return r;
    }

    /**
     * The EUC variant tags EUC3 bytes, so CNS {0x02, 0x44, 0x21} is tagged with page byte 0xA2 and
     * code bytes 0xC4, 0xA1.
     */
    String toEUCUnicodeTagStrng() {
        String r = "";
        try {
            byte[] bs;
            switch (getType()) {
            case DataType.ASCII:
                r = new String(_code, "ASCII");
                break;
            case DataType.UNICODE:
                r = new String(_code, "UTF-16LE");
                break;
            case DataType.CNS:
                bs = CNS3toEUC3(_code);
                r = toTagString(bs);
                break;
            default: //SomeThing Wrong
                break;
            }
        } catch (Exception ee) {
            byte[] bs = UnicodetoEUC3(_code);
            r = toTagString(bs);
        }
        return r;
    }

    /**
     * Applies the same single-byte MS950 test as toCNSBig5TagString, but the tags hold EUC3 bytes.
     */
    String toEUCBig5TagString() {
        String r = "";
        try {
            switch (getType()) {
            case DataType.ASCII:
                r = new String(_code, "ASCII");
                break;
            case DataType.UNICODE:
                r = new String(_code, "UTF-16LE");
                byte[] bs = r.getBytes("MS950");
                if (bs.length == 1) {
                    bs = UnicodetoEUC3(_code);
                    r = toTagString(bs);
                }
                break;
            case DataType.CNS:
                bs = CNS3toEUC3(_code);
                r = toTagString(bs);
                break;
            default: //SomeThing Wrong
                break;
            }
        } catch (Exception ee) {
            byte[] bs = UnicodetoEUC3(_code);
            r = toTagString(bs);
        }
        return r;
    }

    /**
     * ASCII is returned as text. Unicode is first converted to CNS3, and the CNS3 bytes are then
     * passed to the UTF8 charset's encoding method.
     */
    String toCNSUTF8String() {
        byte[] b;
        String r = "";
        switch (getType()) {
        case DataType.ASCII:
            r = new String(_code);
            break;
        case DataType.UNICODE:
            b = UnicodetoCNS3(_code);
            r = _utf8.encoding(b);
            break;
        case DataType.CNS:
            r = _utf8.encoding(_code);
            break;
        default: //SomeThing Wrong
            break;
        }
        return r;
    }

    /**
     * Same flow as toCNSUTF8String, but the UTF8 encoding receives EUC3 bytes.
     */
    String toEUCUTF8String() {
        byte[] b;
        String r = "";
        switch (getType()) {
        case DataType.ASCII:
            r = new String(_code);
            break;
        case DataType.UNICODE:
            b = UnicodetoEUC3(_code);
            r = _utf8.encoding(b);
            break;
        case DataType.CNS:
            b = CNS3toEUC3(_code);
            r = _utf8.encoding(b);
            break;
        default: //SomeThing Wrong
            break;
        }
        return r;
    }

    /**
     * Produces big-endian Unicode hex: stored little-endian bytes are written high byte first,
     * ASCII gets a 00 prefix (0x41 gives 0041), and CNS characters give the replacement
     * character's hex.
     */
    String toUnicodeHexString() {
        StringBuffer r = new StringBuffer();
        switch (getType()) {
        case DataType.ASCII:
            r.append("00");
            r.append(Integer.toHexString(_code[0]));
            break;
        case DataType.UNICODE:
            r.append(MathTools.byteToHex(_code[1]));
            r.append(MathTools.byteToHex(_code[0]));
            break;
        case DataType.CNS:
            r.append(MathTools.byteToHex(Global.replace_character_unicode[1]));
            r.append(MathTools.byteToHex(Global.replace_character_unicode[0]));
            break;
        default: //SomeThing Wrong
            break;
        }
        return r.toString();
    }

    /**
     * ASCII gives its byte in hex and Unicode the one or two MS950 bytes from UnicodetoBig5. CNS
     * gives the Big5Map entry keyed by "00" plus upper-case CNS3 hex, or the replacement Big5 pair
     * when no entry exists.
     */
    String toBig5HexString() {
        StringBuffer r = new StringBuffer();
        switch (getType()) {
        case DataType.ASCII:
            r.append(Integer.toHexString(_code[0]));
            break;
        case DataType.UNICODE:
            byte[] cb = UnicodetoBig5(_code);
            r.append(MathTools.byteToHex(cb[0]));
            if (cb.length > 1) {
                r.append(MathTools.byteToHex(cb[1]));
            }
            break;
        case DataType.CNS:
            // InitTelTable is called before every Big5Map or TelMap lookup in this class.
            Global.InitTelTable();
            String cns = "00" + MathTools.bytesToHex(_code).toUpperCase();
            String big5 = Global.Big5Map.getCode(cns);
            if (big5 != null) {
                r.append(big5);
            } else {
                r.append(MathTools.byteToHex(Global.replace_character_big5[0]));
                r.append(MathTools.byteToHex(Global.replace_character_big5[1]));
            }
            break;
        default: //SomeThing Wrong
            break;
        }
        return r.toString();
    }

    /**
     * Unicode and CNS characters give eight-digit CNS4 hex, while ASCII gives just its byte in
     * hex.
     */
    String toCNSHexString() {
        String r = "";
        switch (getType()) {
        case DataType.ASCII:
            r = Integer.toHexString(_code[0]);
            break;
        case DataType.UNICODE:
            byte[] cb = UnicodetoCNS4(_code);
            r = MathTools.bytesToHex(cb);
            break;
        case DataType.CNS:
            // Page byte 0x10 gets the fixed prefix 0016 in place of 00 plus the page byte; other
            // pages give 00 plus the three bytes, such as 00014421.
            if (_code[0] == 0x10) {
                byte[] tmp = new byte[2];
                tmp[0] = _code[1];
                tmp[1] = _code[2];
                r = "0016" + MathTools.bytesToHex(tmp);
            } else {
                r = "00" + MathTools.bytesToHex(_code);
            }
            break;
        default: //SomeThing Wrong
            break;
        }
        return r;
    }

    /**
     * Unicode and CNS characters give EUC4 hex starting with 8E, the form getFontImageLocal splits
     * into face and code digits.
     */
    String toEUCHexString() {
        String r = "";
        byte[] cb;
        switch (getType()) {
        case DataType.ASCII:
            r = Integer.toHexString(_code[0]);
            break;
        case DataType.UNICODE:
            cb = UnicodetoEUC4(_code);
            r = MathTools.bytesToHex(cb);
            break;
        case DataType.CNS:
            cb = CNS3toEUC4(_code);
            r = MathTools.bytesToHex(cb);
            break;
        default: //SomeThing Wrong
            break;
        }
        return r;
    }

    /**
     * Prefers the character's TelMap code, decoded as MS950. Otherwise it returns a leading tag:
     * '#', the page in base 17, MathTools.IntToD35Str of the 16-bit code, then '#'.
     */
    protected String toLeadingTagString() throws Exception {
        int cnsPage;
        int cnsCode;
        Global.InitTelTable();
        if (_code.length == 1) {
            return new String(_code, "ASCII");
        } else if (_code.length == 2) {
            // A Unicode character is mapped to Big5 hex, then to CNS hex through Big5Map.getCNS,
            // and that CNS hex is looked up in TelMap.
            String big5 = MathTools.bytesToHex(new String(_code, "UTF-16LE").getBytes("MS950")).toUpperCase();
            String cns = Global.Big5Map.getCNS(big5);
            String telcode = Global.TelMap.getCode(cns);
            if (telcode != null) {
                return new String(MathTools.hexToBytes(telcode), "MS950");
            }
            // The four page digits are parsed in base 17 and printed back in base 17, so 0001
            // gives page text 1; the four code digits are read as hex.
            cnsPage = Integer.parseInt(cns.substring(0, 4), 17);
            cnsCode = Integer.parseInt(cns.substring(4, 8), 16);
            return "#" + Integer.toString(cnsPage, 17) + MathTools.IntToD35Str(cnsCode) + "#";
        }
        String cnshex = MathTools.bytesToHex(_code).toUpperCase();
        if (cnshex.length() == 6) {
            cnshex = "00" + cnshex;
        }
        Global.InitTelTable();
        String telhex = Global.TelMap.getCode(cnshex);
        if (telhex != null && !telhex.equals("")) {
            return new String(MathTools.hexToBytes(telhex), "MS950");
        }
        // The page is the raw byte and the code is high<<8 | low masked to 16 bits; {0x03, 0x44,
        // 0x21} gives page text 3 and code 17441 for IntToD35Str, while page 16 would print as g.
        cnsPage = (int) _code[0];
        cnsCode = _code[1] << 8 & 0xFF00 | _code[2] & 0x00FF;
        return "#" + Integer.toString(cnsPage, 17) + MathTools.IntToD35Str(cnsCode) + "#";
    }
    //Find Tag For Big5 ReplaceCharacter

    protected String toLeadingBig5String() throws Exception {
        // Returns MS950-encodable Unicode as is and other Unicode as UnicodetoBig5's bytes. CNS
        // characters go through Big5Map, falling back to the #page code# tag when the entry is
        // missing, empty or "■".
        if (_code.length == 1) {
            return new String(_code, "ASCII");
        }
        String big5 = new String(_code, "UTF-16LE");
        big5 = new String(big5.getBytes("MS950"), "MS950");
        // The MS950 round trip is accepted only when its first byte is not the error byte.
        if (_code.length == 2 && big5 != null && Global.ms950ErrorByte != big5.getBytes("MS950")[0]) {
            return big5;
        }
        if (_code.length == 2) {
            return new String(UnicodetoBig5(_code), "MS950");
        }
        int cnsPage = (int) _code[0];
        int cnsCode = _code[1] << 8 & 0xFF00 | _code[2] & 0x00FF;
        String cnshex = MathTools.bytesToHex(_code).toUpperCase();
        if (cnshex.length() == 6) {
            cnshex = "00" + cnshex;
        }
        Global.InitTelTable();
        String big5hex = Global.Big5Map.getCode(cnshex);
        if (big5hex == null || big5hex.equals("") || big5hex.equals("■")) {
            return "#" + Integer.toString(cnsPage, 17) + MathTools.IntToD35Str(cnsCode) + "#";
        }
        return new String(MathTools.hexToBytes(big5hex), "MS950");
    }

    /**
     * Byte form of toLeadingBig5String: a null _code or a length other than 1, 2 or 3 gives null,
     * and exceptions are logged and give null.
     */
    protected byte[] toLeadingBig5Bytes() throws Exception {
        Global.InitTelTable();
        if (_code == null) return null;
        try {
            if (_code.length == 1) {
                return _code;
            } else if (_code.length == 2) {
                return UnicodetoBig5(_code);
            } else if (_code.length != 3) {
                return null;
            }
            String cnshex = MathTools.bytesToHex(_code).toUpperCase();
            if (cnshex.length() == 6) {
                cnshex = "00" + cnshex;
            }
            Global.InitTelTable();
            String big5hex = Global.Big5Map.getCode(cnshex);
            if (big5hex != null && !big5hex.equals("") && !big5hex.equals("■")) {
                return MathTools.hexToBytes(big5hex);
            } else { //此字在Big5中找不到用來代替的字，暫不作其它處理
                int cnsPage = (int) _code[0];
                int cnsCode = _code[1] << 8 & 0xFF00 | _code[2] & 0x00FF;
                String ltag = "#" + Integer.toString(cnsPage, 17) + MathTools.IntToD35Str(cnsCode) + "#";
                // The tag bytes are encoded with the platform default charset.
                return ltag.getBytes();
            }
        } catch (Exception e) {
            GarvedorLogger.error(e.getMessage() + "CnsChar.toLeadingBig5Bytes()");
            return null;
        }
    }

    /**
     * Byte form of toLeadingTagString: TelMap hex comes back as raw bytes rather than MS950 text,
     * and any length other than 1, 2 or 3 gives null.
     */
    protected byte[] toLeadingTagBytes() throws Exception {
        Global.InitTelTable();
        if (_code.length == 1) {
            return _code;
        } else if (_code.length == 2) {
            String big5 = MathTools.bytesToHex(new String(_code, "UTF-16LE").getBytes("MS950")).toUpperCase();
            String cns = Global.Big5Map.getCNS(big5);
            String telcode = Global.TelMap.getCode(cns);
            if (telcode != null) {
                return MathTools.hexToBytes(telcode);
            }
            int cnsPage = Integer.parseInt(cns.substring(0, 4), 17);
            int cnsCode = Integer.parseInt(cns.substring(4, 8), 16);
            String ltag = "#" + Integer.toString(cnsPage, 17) + MathTools.IntToD35Str(cnsCode) + "#";
            return ltag.getBytes();
        } else if (_code.length == 3) {
            String cnshex = MathTools.bytesToHex(_code).toUpperCase();
            if (cnshex.length() == 6) {
                cnshex = "00" + cnshex;
            }
            Global.InitTelTable();
            String telhex = Global.TelMap.getCode(cnshex);
            if (telhex != null && !telhex.equals("")) {
                return MathTools.hexToBytes(telhex);
            }
            int cnsPage = (int) _code[0];
            int cnsCode = _code[1] << 8 & 0xFF00 | _code[2] & 0x00FF;
            String ltag = "#" + Integer.toString(cnsPage, 17) + MathTools.IntToD35Str(cnsCode) + "#";
            return ltag.getBytes();
        } else {
            return null;
        }
    }

    private void jbInit() throws Exception {
    }
}

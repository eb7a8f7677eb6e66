/*
 * Holds a text as an ordered list of CnsChar values and converts between that list and the outside
 * encodings: CNS, EUC, Unicode, Big5 and TEL bytes, hex strings, tag strings, "&#…;" web strings
 * and "leading" strings that mix ASCII with "#pXXX#" CNS tags. Every setter decodes its input one
 * character at a time into the shared _data vector, and every getter or toString variant walks
 * that vector and asks each CnsChar for its own form in the target encoding. The TEL and leading
 * paths call Global.InitTelTable first and then look characters up in Global.TelMap. The
 * string-style helpers (substring, concat, trim, indexOf) work on the same vector and share
 * CnsChar references rather than copying them.
 */
package garvedor;

import garvedor.tools.Big5HexTokenizer;
import garvedor.tools.CnsHex8Tokenizer;
import garvedor.tools.EucHex8Tokenizer;
import garvedor.tools.MathTools;
import garvedor.tools.Tag;
import garvedor.tools.TagTokenizer;
import garvedor.tools.TelHexTokenizer;
import garvedor.tools.UnicodeHexTokenizer;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>Title: CnsString</p>
 * <p>Description: 此class 主要是用來將各種編碼表示的字串作轉換，因為每一
 * 個字都牽涉到與其他編碼系統的對應，所以用CnsChar以達到與對應編碼系統最大的
 * 彈性及可擴充性，至於部份字串的操作("trim", "substring"...) 也甚為方便。因為此
 * class 所使用的編碼是CNS，所有一些沒有定義在CNS 內的字，最後統一都是用Unicode
 * 表示。</p>
 */
public final class CnsString implements Serializable {
    /**
     * Backing list of CnsChar elements in text order; every reader casts its elements to CnsChar,
     * so only CnsChar objects should be stored here.
     */
    private Vector _data = null;
    /** A CNS tag #pXXX#: the plane in base 17, then the code in three base-35 symbols. */
    static final String TAG_PATTERN = "#[0-9a-gA-G][1-9a-zA-Z]{3}#";

    public CnsString() {
        _data = new Vector();
    }

    /**
     * Builds a one-character string holding the given CnsChar reference.
     */
    public CnsString(CnsChar c) {
        _data = new Vector();
        _data.addElement(c);
    }

    /**
     * 等同調用 setText(String) 來設定字串資料
     * @param Data String
     */
    public CnsString(String Data) {
        // Creates the vector before setText(String), since setText clears and fills it.
        _data = new Vector();
        setText(Data);
    }

    /**
     * 等同調用 setText(String, String, String) 來設定字串資料
     * @param Data String
     * @param CodeType String
     * @param EncodingType String
     */
    public CnsString(String Data, String CodeType, String EncodingType) {
        _data = new Vector();
        // Any decoding exception is logged with the input text and swallowed, so the object may
        // hold only the characters decoded before the failure, or none.
        try {
            setText(Data, CodeType, EncodingType);
        } catch (Exception e) {
            GarvedorLogger.error(e.getMessage() + ":" + Data + " in CnsString()");
        }
    }

    /**
     * Copies In by appending each of its CnsChar references into a fresh vector, so the two
     * strings have separate lists but share character objects.
     */
    public CnsString(CnsString In) {
        _data = new Vector();
        this.Append(In);
    }

    /**
     * 將 In 的字元接在此字串之後
     * @param In CnsString
     */
    public void Append(CnsString In) {
        // When this string has no vector yet, it adopts In's vector itself, so both then share one
        // list; otherwise each of In's chars is appended in order and In is not changed.
        if (_data == null) {
            _data = In._data;
        }
        else {
            Enumeration e = In._data.elements();
            while (e.hasMoreElements()) {
                _data.addElement(e.nextElement());
            }
        }

    }
    public CnsString(byte[] Text, String CodeType) {
        _data = new Vector();
        setText(Text, CodeType);
    }

    /**
     * Dispatches on an exact CodeType name; any other name, including null, leaves the string
     * unchanged. Big5 and TEL make sure the TEL table is loaded before decoding.
     */
    public void setText(byte[] Text, String CodeType) {
        if ("CNS".equals(CodeType))
            setCnsText(Text);
        else if ("EUC".equals(CodeType))
            setEucText(Text);
        else if ("Unicode".equals(CodeType))
            setUnicodeText(Text);
        else if ("Big5".equals(CodeType)) {
            Global.InitTelTable();
            setBig5Text(Text);
        }
        else if ("TEL".equals(CodeType)) {
            Global.InitTelTable();
            setTelText(Text);
        }
    }


    /**
     * 從Tel byte轉換CNS字串
     * @param Text byte[]
     */
    protected void setTelText(byte[] Text) {

        // The whole scan runs inside one try, so an exception stops decoding and keeps the chars
        // added so far. Unlike setCnsText this method does not clear _data first; it appends.
        try {

        String pone = "#";
        byte poneByte = pone.getBytes()[0];
        int index = 0;
        while (index < Text.length) {
          // A '#' starts a tag only when six bytes remain and they match TAG_PATTERN, e.g.
          // "#1abc#"; a '#' that fails the check falls through to the ASCII branch as a plain
          // character.
          if (Text[index] == (byte) '#' && index + 5 < Text.length && new String(Text, index, 6, "ASCII").matches(TAG_PATTERN)) {
            byte[] tagByte = new byte[3];

            tagByte[0] = Text[index + 2];
            tagByte[1] = Text[index + 3];
            tagByte[2] = Text[index + 4];

            String tagStr = new String(tagByte, "ASCII");
            byte[] page = new byte[1];
            page[0] = Text[index + 1];
            // The page is one base-17 digit: '1' gives 1, 'A' gives 10, 'g' gives 16.
            int cnspage = Integer.parseInt(new String(page), 17);
            int cnscode = MathTools.D35ToInt(tagStr);
            CnsChar cnsChar = new CnsChar(cnspage, cnscode);
            _data.add(cnsChar);
            index += 6;
          }
          else if (Text[index] < 128 && Text[index] >= 32) {
              //ascii
              byte[] ascii = new byte[1];
              ascii[0] = Text[index];
              CnsChar cnsChar = new CnsChar(ascii);
              _data.add(cnsChar);
              index++;
          }
          else {
            // Everything else is read as a two-byte TEL code, looked up as four uppercase hex
            // digits in the TEL map.
            byte[] tel = new byte[2];
            tel[0] = Text[index];
            tel[1] = Text[index + 1];

            String telhex = MathTools.bytesToHex(tel).toUpperCase();
            String cnshex = Global.TelMap.getCNS(telhex);
            // A code with no mapping is logged and its two bytes are skipped, so the result is
            // shorter than the input.
            if (cnshex == null) {
                GarvedorLogger.error(" Parsing " + telhex + " error.");
                index += 2;
                continue;
            }

            // The mapped value is eight hex digits: the first four give the page and the last four
            // the code, e.g. "00014421" gives page 1 and code 0x4421 = 17441.
            int cnspage = Integer.parseInt(cnshex.substring(0, 4), 16);
            int cnscode = Integer.parseInt(cnshex.substring(4, 8), 16);
            CnsChar cnsChar = new CnsChar(cnspage, cnscode);
            _data.add(cnsChar);
            index += 2;
          }
        }

      }
      catch (Exception e) {
          GarvedorLogger.error(e.getMessage() + " in setTelText()");
      }


    }

    /**
     * 從CNS byte轉換CNS字串
     * @param Text byte[]
     */
    protected void setCnsText(byte[] Text) {
        int t;
        int ib = Text.length;
        byte[] b;
        // Decoding replaces any previous content.
        _data.clear();
        for (int i = 0; i < ib; i++) {
            t = Text[i];
            // A zero byte with at least three bytes after it starts a four-byte character; a zero
            // among the last three bytes is kept as a single byte. E.g. 00 01 44 21 41 gives one
            // four-byte char and then the single byte 0x41.
            if (t == 0 && i + 3 < ib) {
                b = new byte[4];
                b[0] = (byte) t;
                // The pre-increments consume the three following bytes, so the loop's i++ then
                // moves past the whole group.
                b[1] = Text[++i];
                b[2] = Text[++i];
                b[3] = Text[++i];

            }
            else {
                b = new byte[1];
                b[0] = (byte) t;
            }
            _data.addElement(new CnsChar(b));
        }
    }
    /**
     * 從ＥＵＣ byte轉換CNS字串
     * @param Text byte[]
     */
    protected void setEucText(byte[] Text) {
        int t;
        int ib = Text.length;
        byte[] b;
        _data.clear();
        for (int i = 0; i < ib; i++) {
            t = Text[i];
            // A lead byte equal to (byte) 142 with three more bytes after it starts a four-byte
            // group, which is converted to its CNS four-byte form before storing; other bytes stay
            // single.
            if (t == (byte) 142 && i + 3 < ib) {
                b = new byte[4];
                b[0] = (byte) t;
                b[1] = Text[++i];
                b[2] = Text[++i];
                b[3] = Text[++i];
                b = CnsChar.EUC4toCNS4(b);
            }
            else {
                b = new byte[1];
                b[0] = (byte) t;
            }
            _data.addElement(new CnsChar(b));
        }

    }
    /**
     * 從Unicode byte轉換CNS字串
     * @param data byte[]
     */
    protected void setUnicodeText(byte[] data) {
        int ib = data.length;
        byte[] b;
        _data.clear();
        // Rounds the length down to even, so a trailing odd byte is ignored, e.g. 5 bytes are read
        // as 4.
        ib = (ib >> 1) << 1;
        for (int i = 0; i < ib; i += 2) {
            // Input is UTF-16LE: a pair whose high byte is 0 and low byte below 128 is stored as
            // one ASCII byte; any other code unit keeps both bytes. A surrogate pair therefore
            // becomes two CnsChars.
            if (data[i + 1] == 0 && (0xff & data[i]) < 128) {
                b = new byte[1];
                b[0] = data[i];
            }
            else {
                b = new byte[2];
                b[0] = data[i];
                b[1] = data[i + 1];
            }
            _data.addElement(new CnsChar(b));
        }
    }
    /**
     * 將 Big5 byte 轉換CNS 字串
     * @param data byte[]
     */
    protected void setBig5Text(byte[] data) {
        try {
            // Decodes the bytes with the MS950 charset, re-encodes them as UTF-16LE and reuses
            // setUnicodeText; a failure is swallowed and leaves the string as it was.
            String s = new String(data, "MS950");
            byte[] bs = s.getBytes("UTF-16LE");
            this.setUnicodeText(bs);
        }
        catch (Exception e) {}
    }

    /**
     * 將Unicode 字串轉換CNS字串
     * @param Text String
     */
    // 用Unicode 編碼設定文字
    public void setText(String Text) {
        _data.clear();

        try {
            // Each UTF-16 code unit of Text becomes one CnsChar through setUnicodeText; a failure
            // leaves the string empty because it was cleared above.
            byte[] b = Text.getBytes("UTF-16LE");

            this.setUnicodeText(b);
        }
        catch (Exception e) {
        }
    }

    /**
     * 將 CodeType 編碼系統的資料轉換CNS字串
     * @param Text String
     * @param CodeType String
     * @param EncodingType String
     * @throws Exception
     */
    public void setText(String Text, String CodeType, String EncodingType) throws
        Exception {
        // The exact EncodingType name picks the parser; both UNICODETAG and BIG5TAG reach the same
        // setTagText, and any other name, including "UTF8", throws.
        if ("HEX".equals(EncodingType))
            setHexText(Text, CodeType);
        else if ("UNICODETAG".equals(EncodingType))
            setTagText(Text, CodeType);
        else if ("BIG5TAG".equals(EncodingType))
            setTagText(Text, CodeType);
        else if ("BIG5WEB".equals(EncodingType))
            setWebText(Text, CodeType);
        else if ("LEADTEL".equals(EncodingType)) {
            Global.InitTelTable();
            setLeadTelText(Text, CodeType);
        }
        else if ("LEADBIG5".equals(EncodingType)) {
            Global.InitTelTable();
            setLeadBig5Text(Text, CodeType);
        }
        else
            throw new Exception(" 【setText】不支援 【EncodingType = "
                                + EncodingType + " CodeType = " + CodeType +
                                "】");
    }

    /**
     * 將Leading tel 的字串轉換CNS字串
     * @param Text String
     * @param CodeType String
     * @throws Exception
     */
    protected void setLeadTelText(String Text, String CodeType) throws Exception {
        // CodeType must be exactly "TEL", otherwise an exception is thrown; these leading parsers
        // append to _data rather than clearing it.
        if (!CodeType.equals("TEL")) {
            throw new Exception("CodeType Error");
        }

        int index = 0;
        while (index < Text.length()) {
            if (Text.charAt(index) == '#') {
                // A '#' that does not open a full six-character tag is kept as a plain ASCII
                // character and scanning moves on by one.
                if (! (index + 5 < Text.length() &&
                       Text.substring(index, index + 6).matches(TAG_PATTERN)) ) {
                    String asc = "" + Text.charAt(index);
                    byte[] ascii = asc.getBytes();
                    CnsChar ch = new CnsChar(ascii);
                    _data.add(ch);
                    index++;
                    continue;

                }
                String page = "" + Text.charAt(index + 1);
                // One base-17 page digit and three base-35 code symbols, as in TAG_PATTERN.
                int cnspage = Integer.parseInt(page, 17);
                int cnscode = MathTools.D35ToInt(Text.substring(index + 2,
                    index + 5));
                CnsChar cnsChar = new CnsChar(cnspage, cnscode);
                _data.add(cnsChar);
                index += 6;
            }
            else if (Text.charAt(index) < 128 &&
                     Text.charAt(index) > 0x07) {
                //ascii
                String asc = "" + Text.charAt(index);
                byte[] ascii = asc.getBytes();
                CnsChar ch = new CnsChar(ascii);
                _data.add(ch);
                index++;
            }
            else {
                if (index < Text.length()) {
                    String tel = Text.substring(index, index + 1);
                    // Any other character is encoded with MS950 and its uppercase hex is looked up
                    // in the TEL map to get an eight-hex-digit CNS value.
                    String hex = MathTools.bytesToHex(tel.getBytes("MS950")).toUpperCase();
                    if (Global.TelMap != null) {
                        hex = Global.TelMap.getCNS(hex);
                        // Characters with no TEL mapping are logged and dropped.
                        if (hex == null) {
                            GarvedorLogger.error(" Parsing " + tel + " error.");
                            index++;
                            continue;
                        }

                        int cnspage = java.lang.Integer.parseInt(hex.substring(0, 4), 16);
                        int cnscode = java.lang.Integer.parseInt(hex.substring(4, 8), 16);
                        _data.addElement(new CnsChar(cnspage, cnscode));
                        index++;
                    }
                    else
                        return;
                }
                else {
                    index++;
                }
            }
        }

    }

    /**
     * 將Leading big5 的字串轉換CNS字串
     * @param Text String
     * @param CodeType String
     * @throws Exception
     */
    protected void setLeadBig5Text(String Text, String CodeType) throws Exception {
        // CodeType must be exactly "Big5", otherwise an exception is thrown; results are appended
        // to _data.
        if (!CodeType.equals("Big5")) {
            throw new Exception("CodeType Error");
        }

        int index = 0;
        while (index < Text.length()) {
            if (Text.charAt(index) == '#') {
                if (! (index + 5 < Text.length() &&
                       Text.substring(index, index + 6).matches(TAG_PATTERN)) ) {
                    String s = Text.substring(index, index + 1);
                    byte[] b = s.getBytes();
                    this._data.addElement(new CnsChar(b));
                    index++;
                    continue;
                }
                String page = "" + Text.charAt(index + 1);
                int cnspage = Integer.parseInt(page, 17);
                int cnscode = MathTools.D35ToInt(Text.substring(index + 2,
                    index + 5));
                CnsChar cnsChar = new CnsChar(cnspage, cnscode);
                this._data.add(cnsChar);
                index += 6;
            }
            else if ( (Text.charAt(index)) > 8 &&
                      Text.charAt(index) < 128) {
                //ascii
                String s = Text.substring(index, index + 1);
                byte[] b = s.getBytes();
                this._data.addElement(new CnsChar(b));
                index++;
            }
            else {
                // Non-ASCII characters are stored as their two UTF-16LE bytes, the same Unicode
                // form setUnicodeText produces, with no TEL lookup.
                String s = Text.substring(index, index + 1);
                byte[] b = s.getBytes("UTF-16LE");
                this._data.addElement(new CnsChar(b));
                index++;
            }
        }

    }

    /**
     * 將 CodeType 編碼系統的Hex字串轉換CNS字串
     * @param Text String
     * @param CodeType String
     */
    protected void setHexText(String Text, String CodeType) {
        byte[] cb;
        Enumeration t = null;
        // Clears first, so an unsupported CodeType leaves the string empty.
        _data.clear();

        if ("CNS".equals(CodeType)) {
            t = new CnsHex8Tokenizer(Text);
        }
        else if ("EUC".equals(CodeType)) {
            t = new EucHex8Tokenizer(Text);
        }
        else if ("Unicode".equals(CodeType)) {
            t = new UnicodeHexTokenizer(Text);
        }
        else if ("Big5".equals(CodeType)) {
            // Each Big5 hex token longer than one byte is converted to Unicode bytes before
            // storing; single-byte tokens stay as ASCII bytes.
            t = new Big5HexTokenizer(Text);
            while (t.hasMoreElements()) {
                String temp = (String) t.nextElement();

                cb = MathTools.hexToBytes(temp);

                if (cb.length > 1) {
                    cb = CnsChar.Big5toUnicode(cb);
                }
                CnsChar ch = new CnsChar(cb);
                _data.addElement(ch);
            }
            return;

        }
        else if ("TEL".equals(CodeType)) {
            t = new TelHexTokenizer(Text);

            // Tokens are two-character hex bytes or longer TEL codes; the table must be loaded
            // before the lookups below.
            Global.InitTelTable();
            while (t.hasMoreElements()) {
                String temp = (String) t.nextElement();
                String err = temp;
                // Token "23" is the hex of ASCII '#', the opening of a "#pXXX#" tag. Each token
                // consumed while reading the tag is also saved in nottag as a plain char, so
                // whenever the tag proves incomplete or malformed those chars are appended as
                // ordinary text instead.
                if (temp.equals("23")) {
                    CnsString nottag = new CnsString();
                    CnsChar asciiCh = new CnsChar(MathTools.hexToBytes(temp));
                    nottag.add(asciiCh);

                    if (!t.hasMoreElements()) {
                        this.Append(nottag);
                        continue;
                    }
                    String element = (String) t.nextElement();
                    asciiCh = new CnsChar(MathTools.hexToBytes(element));
                    nottag.add(asciiCh);

                    temp = element;
                    // The page token's byte is read as text and parsed in base 17; a byte that is
                    // not a base-17 digit ends the tag attempt.
                    String p = new String(MathTools.hexToBytes(temp));
                    int cnspage = 0;
                    try {
                        cnspage = Integer.parseInt(p, 17);
                    }
                    catch (Exception e) {
                        this.Append(nottag);
                        continue;

                    }

                    err += temp;
                    if (!t.hasMoreElements()) {
                        this.Append(nottag);
                        continue;
                    }
                    element = (String) t.nextElement();
                    asciiCh = new CnsChar(MathTools.hexToBytes(element));
                    nottag.add(asciiCh);

                    temp = element;
                    if (!t.hasMoreElements()) {
                        this.Append(nottag);
                        continue;
                    }
                    element = (String)t.nextElement();
                    asciiCh = new CnsChar(MathTools.hexToBytes(element));
                    nottag.add(asciiCh);

                    // The three code tokens are joined into six hex digits, three bytes that are
                    // later read as the base-35 code.
                    temp += element;
                    if (!t.hasMoreElements()) {
                        this.Append(nottag);
                        continue;
                    }
                    element = (String)t.nextElement();
                    asciiCh = new CnsChar(MathTools.hexToBytes(element));
                    nottag.add(asciiCh);

                    temp += element;

                    err += temp;
                    if (!t.hasMoreElements()) {
                        this.Append(nottag);
                        continue;
                    }
                    String secPone = (String) t.nextElement();
                    // The tag must close with another "23"; otherwise the token read in its place
                    // is kept as text too and the event is logged at info level.
                    if (!secPone.equals("23")) {
                        err += secPone;
                        GarvedorLogger.info(" Parsing " + err + " error. Treated as ASCII");
                        nottag.add(new CnsChar(MathTools.hexToBytes(secPone)));
                        this.Append(nottag);
                        continue;
                    }

                    byte[] b = MathTools.hexToBytes(temp);

                    temp = new String(b);
                    int cnscode = MathTools.D35ToInt(temp);
                    _data.addElement(new CnsChar(cnspage, cnscode));
                }
                else if (temp.length() == 2) {
                    _data.addElement(new CnsChar(MathTools.hexToBytes(temp)));
                }
                else {
                    // Longer tokens are TEL codes mapped to eight CNS hex digits; unmapped ones
                    // are logged and dropped.
                    String temp2 = Global.TelMap.getCNS(temp);

                    if (temp2 == null) {
                        GarvedorLogger.error(" Parsing " + err + " error.");
                        continue;
                    }

                    int cnspage = Integer.parseInt(temp2.substring(0, 4), 16);
                    int cnscode = Integer.parseInt(temp2.substring(4, 8), 16);
                    _data.addElement(new CnsChar(cnspage, cnscode));
                }
            }
            return;
        }
        if (t == null) {
            GarvedorLogger.error(" 【setHexText】不支援CodeType = " + CodeType);
            return;
        }
        // For CNS, EUC and Unicode each token's hex is turned straight into the char's bytes with
        // no conversion.
        while (t.hasMoreElements()) {
            String temp = (String) t.nextElement();

            cb = MathTools.hexToBytes(temp);

            CnsChar ch = new CnsChar(cb);
            _data.addElement(ch);
        }

    }

    /**
     * 將&#五碼; 字串轉換CNS字串
     * @param Text String
     * @param CodeType String
     */
    protected void setWebText(String Text, String CodeType) {

        if ("Big5".equals(CodeType)) {
                int i;
                int j;
                String unicode;
                String hex;
                int k;
                byte[] bs;
                String s;
                // Each pass takes the first remaining "&#", parses the decimal number up to the
                // next ';' and splices the decoded character into Text; parsing restarts from the
                // start of the text each pass.
                while ( (i = Text.indexOf("&#")) >= 0) {
                    // An "&#" with no ';' after it ends the replacement loop, leaving the rest of
                    // the text as is.
                    if ( (j = Text.indexOf(';', i)) < 0)
                        break;
                    try {
                        unicode = Text.substring(i + 2, j);
                        k = Integer.parseInt(unicode);
                        hex = MathTools.intToHex(k, 4);
                        bs = MathTools.hexToBytes(hex);
                        s = new String(bs, "UTF-16BE");
                        Text = Text.substring(0, i) + s + Text.substring(j + 1, Text.length());
                    }
                    catch (Exception e) {
                        // A number that cannot be parsed or decoded is replaced by
                        // Global.ReplaceCharacter.
                        Text = Text.substring(0, i) +
                            Global.ReplaceCharacter.toString() + Text.substring(j + 1, Text.length());
                    }
                }
                // The rewritten text is then decoded as ordinary Unicode; any CodeType other than
                // "Big5" leaves the string unchanged.
                this.setText(Text);
        }
    }

    /**
     * 將&#BIG5 或 &UNICODE 字串轉換CNS字串
     * @param Text String
     * @param CodeType String
     */
    protected void setTagText(String Text, String CodeType) {
        // Only the CodeType is used to choose the parser; CNS and EUC are supported, and other
        // types are just logged.
        if ("CNS".equals(CodeType)) {
            setCnsTagText(Text);
        }
        else if ("EUC".equals(CodeType)) {
            setEucTagText(Text);
        }
        else {
            GarvedorLogger.error(" 【setTagText】不支援CodeType = " + CodeType);
        }
    }

    /**
     * 將&#BIG5字串轉換CNS字串
     * @param Text String
     */
    protected void setCnsTagText(String Text) {
        TagTokenizer token = new TagTokenizer(Text);

        CnsChar ch;
        Tag tag;
        String temp, hex;
        byte[] b, cb;
        _data.clear();

        while (token.hasMoreElements()) {
            tag = (Tag) token.nextElement();
            if (tag.IsTag()) {
                // A "page" tag must be followed by another token whose value holds the code; other
                // tags, or a page tag at the very end, add nothing.
                if (tag.Name().toLowerCase().equals("page") &&
                    token.hasMoreElements()) {
                    temp = tag.Value();
                    // The page is padded to four hex digits and the code to four more, e.g. page
                    // "1" and code "A1" give "000100A1", four bytes for one CnsChar.
                    hex = (temp.length() == 1 ? "000" : "00") + temp;
                    tag = (Tag) token.nextElement();
                    temp = tag.Value();
                    while (temp.length() < 4)
                        temp = "0" + temp;
                    hex += temp;

                    ch = new CnsChar(MathTools.hexToBytes(hex));
                    _data.addElement(ch);
                }

            }
            else {
                hex = tag.Value();
                try {
                    // Plain text is taken as UTF-16LE: a value whose first unit is ASCII becomes
                    // one byte, otherwise all its bytes are kept. An empty value throws on b[1]
                    // and is skipped by the catch.
                    b = hex.getBytes("UTF-16LE");

                    if (b[1] == 0 && (0xff & b[0]) < 128) {
                        cb = new byte[1];
                        cb[0] = b[0];
                    }
                    else
                        cb = b;

                    ch = new CnsChar(cb);
                    _data.addElement(ch);
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * 將&#UNICODE字串轉換CNS字串
     * @param Text String
     */
    protected void setEucTagText(String Text) {
        TagTokenizer token = new TagTokenizer(Text);

        CnsChar ch;
        Tag tag;
        byte[] b, cb;
        String temp, hex;
        _data.clear();
        while (token.hasMoreElements()) {
            tag = (Tag) token.nextElement();
            if (tag.IsTag()) {
                if (tag.Name().toLowerCase().equals("page") &&
                    token.hasMoreElements()) {
                    temp = tag.Value();
                    // Builds the same eight hex digits as setCnsTagText, but the bytes are
                    // converted with EUC3toCNS4 before storing.
                    hex = temp.length() == 1 ? "000" + temp : "00" + temp;
                    tag = (Tag) token.nextElement();
                    temp = tag.Value();
                    while (temp.length() < 4)
                        temp = "0" + temp;
                    hex += temp;

                    ch = new CnsChar(CnsChar.EUC3toCNS4(MathTools.hexToBytes(
                        hex)));
                    _data.addElement(ch);
                }

            }
            else {
                hex = tag.Value();
                try {
                    b = hex.getBytes("UTF-16LE");

                    if (b[1] == 0 && (0xff & b[0]) < 128) {
                        cb = new byte[1];
                        cb[0] = b[0];
                    }
                    else
                        cb = b;

                    ch = new CnsChar(cb);
                    _data.addElement(ch);
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * 取得CNS字串 長度
     * @return int
     */
    public int length() {
        return _data.size();
    }
    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0..length()-1.
     */
    public CnsChar charAt(int Index) {
        return (CnsChar) _data.elementAt(Index);
    }

    /**
     * 取得 BeginIndex 起的CNS字串
     * @param BeginIndex int
     * @return CnsString
     */
    public CnsString substring(int BeginIndex) {
        CnsString r = new CnsString();
        Enumeration e = _data.elements();

        // BeginIndex must not exceed length(); otherwise nextElement throws
        // NoSuchElementException.
        for (int i = 0; i < BeginIndex; i++)
            e.nextElement();
        while (e.hasMoreElements())
            r._data.addElement(e.nextElement());
        return r;
    }
    /**
     * 取得 BeginIndex起到EndIndex 的CNS字串
     * @param BeginIndex int
     * @param EndIndex int
     * @return CnsString
     */

    public CnsString substring(int BeginIndex, int EndIndex) {
        CnsString r = new CnsString();
        Enumeration e = _data.elements();
        int i = 0;
        int length = _data.size();
        // EndIndex is clamped to the length, so for five chars substring(2, 10) returns chars 2, 3
        // and 4; BeginIndex at or past EndIndex gives an empty string.
        if (EndIndex > length) EndIndex = length;
        for (; i < BeginIndex; i++)
            e.nextElement();
        for (; i < EndIndex; i++)
            r._data.addElement(e.nextElement());
        return r;
    }

    /**
     * 取得CNS字串中的 ch 的位置
     * @param ch CnsChar
     * @return int
     */
    public int indexOf(CnsChar ch) {
        // Vector.indexOf compares with CnsChar.equals and returns -1 when no element matches.
        return _data.indexOf(ch);
    }
    /**
     * 取得CNS字串中的 BeginIndex 開始的 ch 位置
     * @param ch CnsChar
     * @param BeginIndex int
     * @return int
     */
    public int indexOf(CnsChar ch, int BeginIndex) {
        return _data.indexOf(ch, BeginIndex);
    }

    /**
     * 取得CNS字串所轉換CodeType的byte
     * @param CodeType String
     * @return byte[]
     */
    public byte[] getBytes(String CodeType) {
        // Only CNS, EUC, TEL and Big5 are supported; any other name, including "Unicode", returns
        // null.
        if ("CNS".equals(CodeType))
            return getCnsBytes();
        else if ("EUC".equals(CodeType))
            return getEucBytes();
        else if ("TEL".equals(CodeType))
            return toLeadingTagBytes();
        else if ("Big5".equals(CodeType))
            return toLeadingBig5Bytes();
        else
            return null;
    }
    protected byte[] getCnsBytes() {
        Enumeration e = _data.elements();
        CnsChar c;
        byte[] r = new byte[0];
        // Type 3 data is written after this single 0 byte, the lead byte that setCnsText looks for
        // to start a four-byte group.
        byte[] c0 = {
            0};
        while (e.hasMoreElements()) {
            c = (CnsChar) e.nextElement();
            switch (c.getType()) {
                case 1:
                    // Each char's bytes are appended by concatenating into a new array; chars of
                    // any type other than 1, 2 or 3 add nothing.
                    r = MathTools.concatByteArray(r, c.getData());
                    break;
                case 2:
                    r = MathTools.concatByteArray(r, CnsChar.UnicodetoCNS4(c.
                        getData()));
                    break;
                case 3:
                    r = MathTools.concatByteArray(r, c0);
                    r = MathTools.concatByteArray(r, c.getData());
                    break;
                default:
                    break;
            }
        }
        return r;

    }
    protected byte[] getEucBytes() {
        Enumeration e = _data.elements();
        CnsChar c;
        byte[] r = new byte[0];
        while (e.hasMoreElements()) {
            c = (CnsChar) e.nextElement();
            switch (c.getType()) {
                case 1:
                    r = MathTools.concatByteArray(r, c.getData());
                    break;
                case 2:
                    // Type 2 data goes through UnicodetoEUC4 and type 3 through CNS3toEUC4; other
                    // types add nothing.
                    r = MathTools.concatByteArray(r,
                                                  CnsChar.UnicodetoEUC4(c.
                        getData()));
                    break;
                case 3:
                    r = MathTools.concatByteArray(r,
                                                  CnsChar.CNS3toEUC4(c.getData()));
                    break;
                default:
                    break;
            }
        }
        return r;
    }

    /**
     * 將CNS字串轉換輸出成unicode String
     * @return String
     */
    @Override
    public String toString() {
        // Same as toUnicodeReplaceString, so each call also writes an info log entry.
        return toUnicodeReplaceString();
    }
    /**
     * 將CNS字串轉換輸出成 CodeType and EncodingType的字串
     * @param CodeType String
     * @param EncodingType String
     * @return String
     */
    public String toString(String CodeType, String EncodingType) {
        StringBuffer r = new StringBuffer();
        Enumeration e = _data.elements();
        CnsChar ch;

        if ("HEX".equals(EncodingType))

        {
            if ("CNS".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toCNSHexString());
                }
            else if ("EUC".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toEUCHexString());
                }
            else if ("Big5".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toBig5HexString());
                }
            else if ("Unicode".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toUnicodeHexString());
                }

            else if ("TEL".equals(CodeType)) {
                // TEL hex is produced by taking each char's CNS hex, uppercasing it and mapping it
                // back to a TEL code; chars with no TEL code are left out.
                Global.InitTelTable();
                String telhex;
                String cnshex;
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    cnshex = ch.toString("CNS", "HEX");
                    telhex = Global.TelMap.getCode(cnshex.toUpperCase());
                    if (telhex != null)
                      r.append(telhex);
                }
            }
        }
        else if ("UNICODETAG".equals(EncodingType)) {
            if ("CNS".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toCNSUnicodeTagString());
                }
            else if ("EUC".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toEUCUnicodeTagStrng());
                }
            else
                GarvedorLogger.error("【toString】" + EncodingType +
                                   " 不支援 CodeType = " + CodeType);
        }
        else if ("BIG5TAG".equals(EncodingType)) {
            if ("CNS".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toCNSBig5TagString());
                }
            else if ("EUC".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toEUCBig5TagString());
                }
            else
                GarvedorLogger.error("【toString】" + EncodingType +
                                   " 不支援 CodeType = " + CodeType);

        }
        else if ("UTF8".equals(EncodingType)) {
            if ("CNS".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toCNSUTF8String());
                }
            else if ("EUC".equals(CodeType))
                while (e.hasMoreElements()) {
                    ch = (CnsChar) e.nextElement();
                    r.append(ch.toEUCUTF8String());
                }
            else
                GarvedorLogger.error("【toString】" + EncodingType +
                                   " 不支援 CodeType = " + CodeType);

        }
        else if ("LEADTEL".equals(EncodingType)) {
            // Returns straight away, so LEADTEL output never reaches the empty-output check below.
            return toLeadingTagString();
        }
        else if ("LEADBIG5".equals(EncodingType)) {
            while (e.hasMoreElements()) {
                ch = (CnsChar)e.nextElement();
                try {
                    // A char that throws is skipped without logging.
                    r.append(ch.toLeadingBig5String());
                }
                catch (Exception ex) {

                }
            }
        }
        else
            GarvedorLogger.error(" 【toString】不支援 【EncodingType = " +
                               EncodingType + " CodeType = " + CodeType + "】");

        // Also logs an error for a string that is simply empty or whose chars all mapped to
        // nothing.
        if(r.toString().equals("") )
            GarvedorLogger.error(" 【toString】無資料產出 【EncodingType = " +
                               EncodingType + " CodeType = " + CodeType + "】");

        return r.toString();
    }

    /**
     * 輸出成leading tag 字串
     * @return String
     */
    public String toLeadingTagString() {
        Global.InitTelTable();
        String str = "";

        Enumeration e = _data.elements();

        while (e.hasMoreElements()) {
            try {
                CnsChar cnsChar = (CnsChar) e.nextElement();
                 // Each char's leading-tag text is appended; a char that throws is logged and
                 // omitted.
                 str += cnsChar.toLeadingTagString();
            }
            catch (Exception ex) {
                GarvedorLogger.error(ex.getMessage() + " in toLeadingTagString()");
            }
        }
        return str;
    }

    /**
     * 輸出成leading big5 byte
     * @return byte[]
     */
    public byte[] toLeadingBig5Bytes() {
        Global.InitTelTable();

        byte[] ret = null;
        Enumeration e = _data.elements();
        int byteCount = 0;
        CnsChar cnsChar = null;
        byte[] b;
        // The first pass only totals the byte lengths so the result array can be sized once; a
        // null result adds nothing and a null element stops the count.
        while (e.hasMoreElements()) {
            try {

                cnsChar = (CnsChar) e.nextElement();

                if (cnsChar != null) {
                    b = cnsChar.toLeadingBig5Bytes();
                    if(b == null)
                        byteCount += 0;
                    else
                        byteCount += b.length;
                }
                else
                    break;

            }
            catch (Exception ex) {
                ex.printStackTrace();
                GarvedorLogger.error(ex.getMessage() +
                                   " in CnsString.toLeadingBig5Bytes()");
            }
        }

        ret = new byte[byteCount];

        byteCount = 0;
        e = _data.elements();

        // The second pass copies the same bytes in order, so each char must return the same bytes
        // in both passes for the count and the copy to match.
        while (e.hasMoreElements()) {
            try {
                b = ( (CnsChar) e.nextElement()).toLeadingBig5Bytes();

                if(b == null)
                    continue;
                for (int i = 0; i < b.length; i++) {
                  ret[byteCount++] = b[i];
                }
            }
            catch (Exception ex) {
                GarvedorLogger.error(ex.getMessage() +
                                   " in CnsString.toLeadingBig5Bytes()");
            }
        }

        return ret;
    }

    /**
     * 輸出成leading tag byte
     * @return byte[]
     */
    public byte[] toLeadingTagBytes() {
        Global.InitTelTable();

        byte [] ret = null;
        Enumeration  e = _data.elements();
        int byteCount = 0;
        byte[] b = null;
        // Same two-pass scheme as toLeadingBig5Bytes: count the lengths first, then copy into an
        // array of that size.
        while (e.hasMoreElements()) {
            try {
                CnsChar cnsChar = (CnsChar)e.nextElement();

                b = cnsChar.toLeadingTagBytes();

                byteCount += b.length;
            }
            catch (Exception ex) {
                String err = MathTools.bytesToHex(b);
                GarvedorLogger.error("[" + err + "]" + ex.getMessage() + " in toLeadingTagBytes()");
            }
        }

        ret = new byte[byteCount];

        byteCount = 0;
        e = _data.elements();

        while (e.hasMoreElements()) {
            try {
                b = ( (CnsChar) e.nextElement()).toLeadingTagBytes();
                for (int i = 0; i < b.length; i++)
                    ret[byteCount++] = b[i];
            }
            catch (Exception ex) {
                GarvedorLogger.error(ex.getMessage() + " in toLeadingTagBytes()");
            }
        }

        return  ret;
    }

    /**
     * 輸出成unicode字串，但是若有區間差異，將會以PRC 的unicode保留字元替換
     * @return String
     */
    public String toUnicodeReplaceString() {
        StringBuffer r = new StringBuffer();

        Enumeration enu = this._data.elements();
        CnsChar ch;

        while (enu.hasMoreElements()) {
            ch = (CnsChar) enu.nextElement();
            r.append(ch.toUnicodeReplaceChar());
        }
        // Writes the full converted text to the info log each time.
        GarvedorLogger.info("toUnicodeReplaceString:" + r.toString());
        return r.toString();

    }

    /**
     * 輸出成big5字串，但是若有區間差異，將會以PRC 的big5保留字元替換
     * @return String
     */
    public String toBig5ReplaceString() {
        StringBuffer r = new StringBuffer();

        Enumeration enu = this._data.elements();
        CnsChar ch;

        while (enu.hasMoreElements()) {
            ch = (CnsChar) enu.nextElement();
            // Each char supplies its own Big5 form or its replacement char, appended in order.
            r.append(ch.toBig5ReplaceChar());
        }

        return r.toString();

    }
    /**
     * 取得列舉這個字串的列舉
     * @return Enumeration
     */
    public Enumeration elements() {
        // Enumerates the backing vector itself, not a copy.
        return _data.elements();
    }
    /**
     * 字串接起
     * @param Str CnsString
     * @return CnsString
     */
    public CnsString concat(CnsString Str) {
        // Copies this string's references into a new list and then adds Str's; neither this nor
        // Str is modified.
        CnsString r = new CnsString(this);
        Enumeration e = Str._data.elements();
        while (e.hasMoreElements()) {
            r._data.addElement(e.nextElement());
        }
        return r;

    }
    /**
     * 字串接起
     * @param Ch CnsChar
     * @return CnsString
     */
    public CnsString concat(CnsChar Ch) {
        // Returns a new string; this one is not modified.
        CnsString r = new CnsString(this);
        r._data.addElement(Ch);
        return r;
    }

    public void add(CnsChar ch) {
        this._data.addElement(ch);
    }

    public void replace(int index, CnsChar ch) {
        // Overwrites the element in place; Vector.set throws for an index outside 0..length()-1.
        _data.set(index, ch);
    }

    public CnsString trim() {
        return trim(true, true);
    }
    public CnsString lefttrim() {
        return leftTrim(true, true);
    }
    public CnsString righttrim() {
        return rightTrim(true, true);
    }
    public CnsString trim(boolean Full, boolean Half) {
        int size = _data.size();
        int i, j;
        CnsChar c;
        CnsString r = new CnsString();
        // Skips leading ASCII chars whose byte is 32 or less and UNICODE chars whose bytes are
        // 0x30 then 0; a CNS char, any other ASCII or UNICODE char stops the scan, and chars of
        // other types are skipped too.
        for (i = 0; i < size; i++) {
            c = (CnsChar) _data.elementAt(i);
            int type = c.getType();
            if (type == DataType.CNS)
                break;
            if (type == DataType.ASCII)
                if(c.getData()[0] > 32)
                    break;
            if (type == DataType.UNICODE && (c.getData()[0] != 0x30 || c.getData()[1] != 0))
                    break;
        }
        // Scans back from the end, stopping at i at the latest. E.g. [space, 'A', space] gives i =
        // 1, j stops at 1, and only 'A' is kept; an all-blank string ends with i equal to size and
        // returns empty.
        for (j = size - 1; j > i; j--) {
            c = (CnsChar) _data.elementAt(j);
            int type = c.getType();
            if (type == DataType.CNS)
                break;
            if (type == DataType.ASCII)
                if(c.getData()[0] > 32)
                    break;
            if (type == DataType.UNICODE && (c.getData()[0] != 0x30 || c.getData()[1] != 0))
                    break;
        }
        while (i <= j) {
            r.add( (CnsChar) _data.elementAt(i++));
        }
        return r;
    }

    public CnsString leftTrim(boolean Full, boolean Half) {
        Enumeration e = _data.elements();
        CnsString r = new CnsString();
        CnsChar c;
        while (e.hasMoreElements()) {
            c = (CnsChar) e.nextElement();
            int type = c.getType();
            // Leading ASCII chars of 32 or less are dropped; the first kept char ends the skip and
            // everything after it is copied unchanged.
            if (type == DataType.ASCII) {
                if(c.getData()[0] > 32) {
                    r.add(c);
                    break;
                }
                continue;
            }
            // CNS chars and UNICODE chars other than the bytes 0x30, 0 end the skip; chars of
            // other types are dropped like blanks.
            if (type == DataType.CNS || type == DataType.UNICODE && (c.getData()[0] != 0x30 || c.getData()[1] != 0)) {
                    r.add(c);
                    break;
            }
        }
        while (e.hasMoreElements())
            r.add( (CnsChar) e.nextElement());
        return r;
    }
    public CnsString rightTrim(boolean Full, boolean Half) {
        CnsString r = new CnsString();
        Enumeration e = _data.elements();
        int i = _data.size() - 1;
        CnsChar c;

        // Finds i, the index of the last char to keep, with the same blank rules as trim; an
        // all-blank or empty string ends with i = -1 and returns empty.
        while (i >= 0) {
            c = (CnsChar) _data.elementAt(i);
            int type = c.getType();
            if (type == DataType.CNS)
                break;
            if (type == DataType.ASCII)
                if(c.getData()[0] > 32)
                    break;
            if (type == DataType.UNICODE && (c.getData()[0] != 0x30 || c.getData()[1] != 0))
                    break;
            i--;
        }
        int j = 0;
        // Copies chars 0 through i in order.
        while (j <= i) {
            r.add( (CnsChar) e.nextElement());
            j++;
        }
        return r;
    }
    public void reCheck() {
        int ib = this._data.size();
        CnsChar ch;
        for (int i = 0; i < ib; i++) {
            ch = (CnsChar) _data.elementAt(i);

            if (ch.getType() == DataType.CNS) {
            }
        }
    }

}

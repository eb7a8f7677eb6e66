/*
 * Holds text as an ordered Vector of UcsChar values, each carrying 1, 2 or 4 bytes, and converts
 * that text from and to several code types (CNS, EUC, Big5, TEL, UTF-32) and encodings (hex, tag,
 * leading and web forms). Input goes through the constructors or setText, which dispatch on code
 * type and encoding type to a parser; most parsers clear _data and refill it, but the leading-TEL
 * and leading-Big5 parsers append. Output goes through getBytes and the toString overloads, which
 * walk _data and concatenate each UcsChar's rendering. Global.TelMap and Global.TxUCS32Map must be
 * loaded through Global.InitTelTable or InitTxUCS32Table before the paths that look codes up in
 * them. Global.getBaseCharSet decides whether Unicode bytes are read as UTF-32 or UTF-16LE. The
 * trim methods change this object in place and return it.
 */
package garvedor;

import garvedor.charset.EncodingTypes;
import garvedor.tools.Big5HexTokenizer;
import garvedor.tools.CnsHex8Tokenizer;
import garvedor.tools.EucHex8Tokenizer;
import garvedor.tools.MathTools;
import garvedor.tools.Tag;
import garvedor.tools.TagTokenizer;
import garvedor.tools.TelHexTokenizer;
import garvedor.tools.TxcodeHexTokenizer;
import garvedor.tools.Unicode32HexTokenizer;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <pre>
 *
 *  <em>UcsString.java</em>
 *
 * - UcsChar 的字串類別
 *
 *</pre>
 */
final public class UcsString
        implements Serializable {

    //================================================================
    //	Members
    //================================================================
    private Vector _data = null;
    /**
     * Starts as the default UcsParam.getInstance(). setText(String) resets it to that default,
     * setText(String,String,String) replaces it with an instance keyed by code and encoding type,
     * and the copy constructor takes the source's reference.
     */
    private UcsParam ucsParam = UcsParam.getInstance();

    //================================================================
    //	Constructor
    //================================================================
    public UcsString() {
        _data = new Vector();
    }

    /**
     * @param c 初始化為 UcsChar
     */
    public UcsString(UcsChar c) {
        _data = new Vector();
        _data.addElement(c);
        // The single UcsChar is stored as given, and ucsParam is fetched again with the same
        // default call the field initializer makes.
        ucsParam = UcsParam.getInstance();
    }

    /**
     * @param Data 初始化為 String
     */
    public UcsString(String Data) {
        _data = new Vector();
        // The Java string is encoded with the base charset and parsed as Unicode; see
        // setText(String).
        setText(Data);
    }

    /**
     * @param Data 初始化為 String
     * @param CodeType ("CNS","EUC","Big5","TEL","UTF-32" ...)
     * @param EncodingType ("HEX","UTF16leTAG","BIG5TAG","BIG5WEB","LEADTEL","LEADBIG5" ...)
     */
    public UcsString(String Data, String CodeType, String EncodingType) {
        _data = new Vector();
        try {
            GarvedorLogger.info("<< UcsString Construction >> CodeType: "
                    + CodeType + " EncodeingType: " + EncodingType);

            // An unsupported or failing encoding is thrown by setText and caught below. It is
            // logged, so the new object is left empty or partly filled instead of failing.
            setText(Data, CodeType, EncodingType);

        } catch (Exception e) {
            GarvedorLogger.error(e.getMessage() + ":" + Data + " in UcsString()");
        }
    }

    /**
     * 目前只記錄參數，Data 不會被設定為內容
     * @param Data byte[]
     * @param CodeType ("CNS","EUC","Big5",...)
     */
    public UcsString(byte[] Data, String CodeType, String EncodingType) {
        // Only logging happens here, so the resulting string is always empty whatever bytes are
        // passed.
        _data = new Vector();
        try {
            GarvedorLogger.info("<< UcsString Construction >> CodeType: "
                    + CodeType + " EncodeingType: " + EncodingType);

        } catch (Exception e) {
            GarvedorLogger.error(e.getMessage() + ":" + Data + " in UcsString()");
        }
    }

    /**
     * 複製 UcsString 物件
     */
    public UcsString(UcsString In) {
        _data = new Vector();
        // The copy holds the same UcsChar references as In, not new UcsChar objects, so replacing
        // an element in one string does not affect the other but mutating a shared UcsChar does.
        Append(In);
        // The source's parameter object is shared by reference.
        ucsParam = In.getUcsParam();
    }

    public UcsParam getUcsParam() {
        return ucsParam;
    }

    public void setUcsParam(UcsParam ucsParam) {
        // Stores the given reference as is; later setText calls overwrite it.
        this.ucsParam = ucsParam;
    }

    public void Append(UcsString In) {
        // When _data is null, this object adopts In's Vector itself, and from then on both strings
        // share and change the same element list. Otherwise each element of In is appended in
        // order.
        if (_data == null) {
            _data = In._data;
        } else {
            for (Enumeration e = In._data.elements(); e.hasMoreElements();) {
                _data.addElement(e.nextElement());
            }
        }
    }

    /**
     * private constructor
     */
    private UcsString(byte[] Text, final String CodeType) {
        _data = new Vector();
        // The bytes are dispatched by code type through setText(byte[], String).
        setText(Text, CodeType);
    }

    /**
     * @param Text
     * @param CodeType ("CNS","EUC","Big5","TEL","UTF-32")
     */
    private void setText(byte[] Text, final String CodeType) {
        // Each known code type goes to its own byte parser. An unknown code type adds nothing, but
        // the code type is still recorded on the current UcsParam.
        if ("CNS".equals(CodeType)) {
            setCnsText(Text);
        } else if ("EUC".equals(CodeType)) {
            setEucText(Text);
        } else if ("UTF-32".equals(CodeType)) {
            setUnicodeText(Text);
        } else if ("Big5".equals(CodeType)) {
            Global.InitTelTable();
            setBig5Text(Text);
        } else if ("TEL".equals(CodeType)) {
            // setTelText looks codes up in Global.TelMap, so the table is loaded first.
            Global.InitTelTable();
            setTelText(Text);
        }
        getUcsParam().setCodeType(CodeType);
    }

    /**
     * 由 Tel 編碼的byte陣列轉為 cns
     */
    private void setTelText(byte[] Text) {
        try {

            String pone = "#";
            byte poneByte = pone.getBytes()[0];
            int index = 0;
            // The bytes are read in three forms. A six-byte tag is '#', a page digit, three code
            // characters and '#'. A printable ASCII byte becomes a one-byte char. Anything else is
            // a two-byte TEL code mapped through TelMap. Any exception is swallowed and ends the
            // loop: this includes a '#' too near the end for index+5, or a code missing from the
            // map. Chars parsed before that point stay in _data.
            while (index < Text.length) {
                if ((Text[index] == '#') && (Text[index + 5] == '#')) {
                    byte tagByte[] = new byte[3];
                    tagByte[0] = Text[index + 2];
                    tagByte[1] = Text[index + 3];
                    tagByte[2] = Text[index + 4];
                    String tagStr = new String(tagByte, "ASCII");
                    byte page[] = new byte[1];
                    page[0] = Text[index + 1];
                    // The page digit is read in radix 17, so '0'–'9' give 0–9 and 'A'–'G' give
                    // 10–16. For example, tag "#1ABC#" gives page 1, and "ABC" is turned into the
                    // code by MathTools.D35ToInt.
                    int cnspage = Integer.parseInt(new String(page), 17);
                    int cnscode = MathTools.D35ToInt(tagStr);
                    UcsChar cnsChar = new UcsChar(cnspage, cnscode);
                    _data.add(cnsChar);
                    index += 6;
                    continue;
                }
                // Java bytes are signed, so any byte of 0x80 or more is negative and fails the >
                // 0x20 test. Only 0x21–0x7F take this branch; space and control bytes fall through
                // to the two-byte TEL lookup.
                if ((Text[index] < 128) && (Text[index] > 0x20)) {
                    byte ascii[] = new byte[1];
                    ascii[0] = Text[index];
                    UcsChar cnsChar = new UcsChar(ascii);
                    _data.add(cnsChar);
                    index++;
                    continue;
                }
                //cns
                byte tel[] = new byte[2];
                tel[0] = Text[index];
                tel[1] = Text[index + 1];
                String telhex = MathTools.bytesToHex(tel).toUpperCase();
                String cnshex = Global.TelMap.getCNS(telhex);
                // The map value is eight hex digits: the first four are the page and the last four
                // the code. For example, "00014421" gives page 1 and code 0x4421.
                int cnspage = Integer.parseInt(cnshex.substring(0, 4), 16);
                int cnscode = Integer.parseInt(cnshex.substring(4, 8), 16);
                UcsChar ucsChar = new UcsChar(cnspage, cnscode);
                _data.add(ucsChar);
                index += 2;
            }
        } catch (Exception e) {
        }
    }

    //以 CNS 的構成格式設定內容
    // PlanePageRow ∣ CNS_I ∣ CNS_II
    //	 01 		FF 	 AE
    //								 MSB = 01 表一級漢字(CNS_I)，
    //MSB = 02 表二級漢字 (CNS_II)，
    //MSB 為第一面；
    //FF 表第二十二列；
    //AE 表一OO Row ( 0 Based )
    protected void setCnsText(byte[] Text) {
        int ib = Text.length;
        // Replaces the whole content. A 0x00 byte followed by at least three more bytes starts a
        // four-byte CNS char, which is converted to EUC4 form. Every other byte becomes a one-byte
        // char. For example, 00 01 44 21 becomes one char, while a trailing 00 with fewer than
        // three bytes after it stays a single byte.
        _data.clear();

        /*
		- Ucs Char 的 Byte 不一定是 0~4 Byte，所以先 Parse Byte 再進行 CNS4 轉 EUC4
		*/
        for (int i = 0; i < ib; i++) {
            byte t = Text[i];
            byte[] b;
            if (t == 0 && (i + 3) < ib) {
                b = new byte[4];
                b[0] = t;
                b[1] = Text[++i];
                b[2] = Text[++i];
                b[3] = Text[++i];

                b = UcsCharHandler.CNS4toEUC4(b);
            } else {
                b = new byte[1];
                b[0] = t;
            }
            _data.addElement(new UcsChar(b));
        }
    }

    //以 EUC 的構成格式設定內容
    // 8E ∣ Plane ∣ Row ∣ Cell
    protected void setEucText(byte[] Text) {
        int ib = Text.length;
        _data.clear();

        /*
		- Ucs Char 的 Byte 不一定是 0~4 Byte，所以先 Parse Byte
		*/
        for (int i = 0; i < ib; i++) {
            byte t = Text[i];
            byte[] b;
            // -114 is the signed value of 0x8E, the EUC four-byte lead byte. A lead with three
            // bytes after it is taken as one char; every other byte is taken alone.
            if (t == -114 && (i + 3) < ib) {
                b = new byte[4];
                b[0] = t;
                b[1] = Text[++i];
                b[2] = Text[++i];
                b[3] = Text[++i];
            } else {
                b = new byte[1];
                b[0] = t;
            }
            _data.addElement(new UcsChar(b));
        }
    }

    //以 Unicode 的構成格式設定內容
    // 0000 ∣ 0000 ∣ 0000 ∣ 0000  :	MSB LSB MSB LSB
    protected void setUnicodeText(byte[] data) {
        // The bytes are read as UTF-32 or UTF-16LE to match the base charset that produced them.
        // Any other base charset leaves _data unchanged.
        if (CharsetName.UTF32.getName().equals(Global.getBaseCharSet())) {
            setUTF32Text(data);
        } else if (CharsetName.UTF16LE.getName().equals(Global.getBaseCharSet())) {
            setUTF16Text(data);
        }
    }

    private void setUTF32Text(byte[] data) {
        int ib = data.length;
        _data.clear();

        // The input is read in groups of four bytes, one char each. Inputs of length 2 or 3 add
        // nothing, and a single byte becomes a one-byte char.
        if (ib >= 4) {
            //每四個byte檢驗是ASCII或者UTF-32
            for (int i = 0; i < ib; i += 4) {
                byte[] b = new byte[4];
                b[0] = data[i];
                b[1] = data[i + 1];
                b[2] = data[i + 2];
                b[3] = data[i + 3];

                // A code point below 128 is reduced to its one ASCII byte, so it matches the
                // one-byte chars the other parsers produce. For example, 00 00 00 41 becomes
                // {0x41}.
                byte[] ascii = checkASCII(b);
                if (ascii != null) {
                    _data.addElement(new UcsChar(ascii));
                } else {
                    _data.addElement(new UcsChar(b));
                }
            }
        } else if (ib == 1) {
            byte[] b = new byte[1];
            b[0] = data[0];
            _data.addElement(new UcsChar(b));
        }
    }

    /**
     * UTF-32 的四個 byte 若為 ASCII 則回傳單一 byte，否則回傳 null
     */
    private byte[] checkASCII(byte[] utf32Bytes) {
        try {
            // "UTF-32" without a byte-order mark decodes big-endian. Re-encoding as UTF-16LE puts
            // the low byte first, so the char is ASCII exactly when byte 1 is zero and byte 0 is
            // below 128. A supplementary char starts with a surrogate whose high byte is nonzero,
            // so it returns null.
            String utf32 = new String(utf32Bytes, "UTF-32");
            byte[] data= utf32.getBytes("UTF-16LE");
            if (data[1] == 0 && (data[0] & 0xff) < 128) {

                byte[] b = new byte[1];
                b[0] = data[0];

                return b;
            }
        } catch (java.io.UnsupportedEncodingException e) {

        }
        // Also reached when either charset name is rejected; the caller then keeps all four bytes.
        return null;
    }

    private void setUTF16Text(byte[] data) {
        int ib = data.length;
        _data.clear();
        // Rounds the length down to even, so an odd trailing byte is ignored. For example, 5 bytes
        // become 4.
        ib = (ib >> 1) << 1;
        //兩個byte檢驗是ASCII或者UCS2
        for (int i = 0; i < ib; i += 2) {
            byte[] b;

            // An ASCII unit keeps only its low byte. Every other 16-bit unit keeps both bytes in
            // little-endian order, so each half of a surrogate pair becomes its own UcsChar.
            if (data[i + 1] == 0 && (0xff & data[i]) < 128) {
                b = new byte[1];
                b[0] = data[i];
            } else {
                b = new byte[2];
                b[0] = data[i];
                b[1] = data[i + 1];
            }

            _data.addElement(new UcsChar(b));
        }
    }

    protected void setBig5Text(byte[] data) {
        try {

            // The bytes are decoded as MS950 (Big5 with extensions) and re-encoded in the base
            // charset, then parsed as Unicode. Any failure is swallowed and leaves _data
            // unchanged.
            String s = new String(data, "MS950");
            byte[] bs = s.getBytes(Global.getBaseCharSet());
            setUnicodeText(bs);
        } catch (Exception e) {
        }
    }

    /**
     * @param Text
     */
    public void setText(String Text) {
        // Clearing first means that a failing conversion leaves the string empty, not holding old
        // content; the failure is logged and its stack trace printed.
        _data.clear();
        try {
            byte[] b = Text.getBytes(Global.getBaseCharSet());
            setUnicodeText(b);
            // Reached only after a successful parse, so ucsParam is reset to the default only on
            // success.
            ucsParam = UcsParam.getInstance();
        } catch (Exception e) {
        	GarvedorLogger.infoToLog("\nErr=" + Text);
            e.printStackTrace();
        }
    }

    /**
     * @param Text
     * @param codeType ("CNS","EUC","Big5","UTF-32"...)
     * @param encodingType ("HEX","TAG",...)
     */
    public void setText(String Text, String codeType, String encodingType) throws Exception {

        // autoIdentify may map the caller's name to a standard one. A null result keeps the
        // caller's spelling, which the non-UTF-32 path matches exactly.
        String checkEncodingType = EncodingType.autoIdentify(encodingType);
        if (checkEncodingType != null) {
            encodingType = checkEncodingType;
        }

        GarvedorLogger.info("<< setText >> CodeType : " + codeType
                + " EncodeingType : " + encodingType);

        // Set before parsing, so the new parameters remain even if the parse below throws.
        ucsParam = UcsParam.getInstance(codeType, encodingType);

        //==================================================================================
        //UTF-32
        //==================================================================================
        if ("UTF-32".equals(codeType)) {

            // For UTF-32, all three tag-style encodings are parsed as CNS tags.
            if (EncodingTypes.BIG5TAG.getName().equals(encodingType)) {
                setTagText(Text, "CNS");
            } else if (EncodingTypes.UTF16leTAG.getName().equals(encodingType)) {
                setTagText(Text, "CNS");
            } else if (EncodingTypes.BIG5.getName().equals(encodingType)) {
                setTagText(Text, "CNS");
            } else if (EncodingTypes.CNSHEX.getName().equals(encodingType)) {
                // Passing "CNS" makes processHexTokenizer convert four-byte tokens with
                // CNS4toEUC4. EUCHEX passes "UTF-32", so its tokens keep their bytes.
                processHexTokenizer("CNS", Text, new CnsHex8Tokenizer(Text));
            } else if (EncodingTypes.EUCHEX.getName().equals(encodingType)) {
                processHexTokenizer(codeType, Text, new EucHex8Tokenizer(Text));
            } else if (EncodingTypes.UCS32HEX.getName().equals(encodingType)) {
                processHexTokenizer(codeType, Text, getUncicodeHexTokenizer(Text, codeType));
            } else if (EncodingTypes.TXTAG.getName().equals(encodingType)) {
                // The TXTAG tokens are two bytes long, and processHexTokenizer maps those through
                // Global.TxUCS32Map, so that table is loaded first.
                Global.InitTxUCS32Table();
                processHexTokenizer(codeType, Text, getTxcodeHexTokenizer(Text));
            } else if (EncodingTypes.UTF8.getName().equals(encodingType)) {
                // The text is already a decoded Java String. UTF8, UTF16LE and UTF32 therefore all
                // re-encode it as UTF-32 and parse four-byte groups; the encoding name only
                // selects the branch.
                setUTF8Text(Text);
            }else if (EncodingTypes.UTF16LE.getName().equals(encodingType)) {
                setUTF16LEText(Text);
            } else if (EncodingTypes.UTF32.getName().equals(encodingType)) {
                GarvedorLogger.info("UcsString 336 setText:" + Text, Text.getBytes("UTF-32"));
                setUTF32Text(Text);
            } else if (EncodingTypes.WebTAG.getName().equals(encodingType)) {

                EncodingTransfer transfer = new TransferWebTAG();
                // The transfer object builds a separate UcsString, and this object adopts its
                // element Vector, replacing any earlier content.
                this._data = transfer.createUcsString(Text)._data;
            } else if (EncodingTypes.LEADUCS4.getName().equals(encodingType)) {

                EncodingTransfer transfer = new TransferLeadUcs4();
                this._data = transfer.createUcsString(Text)._data;
            } else {
                // The three-argument constructor catches this and logs it, so a constructed string
                // just stays empty.
                throw new java.io.UnsupportedEncodingException(encodingType + " is not supported!");
            }
        } else { //===============================================================================
            //CNS ,EUC,Big5
            //===============================================================================
            setText_oldMethod(Text, codeType, encodingType);
        }
    }

    /**
     * Handles the CNS, EUC, Big5 and TEL code types. Encoding names are matched exactly, and an
     * unknown name is thrown back to setText's caller.
     */
    private void setText_oldMethod(String Text, String CodeType, String EncodingType)
            throws Exception {
        GarvedorLogger.info("<< _setText_oldMethod: >> CodeType: "
                + CodeType + " EncodeingType: " + EncodingType);

        if ("HEX".equals(EncodingType)) {
            setHexText(Text, CodeType);
        } else if ("UTF16leTAG".equals(EncodingType)) {
            setTagText(Text, CodeType);
        } else if ("BIG5TAG".equals(EncodingType)) {
            setTagText(Text, CodeType);
        } else if ("BIG5WEB".equals(EncodingType)) {
            setWebText(Text, CodeType);
        } else if ("LEADTEL".equals(EncodingType)) {
            Global.InitTelTable();
            // setLeadTelText maps non-ASCII characters through TelMap, so the table is loaded
            // first.
            setLeadTelText(Text, CodeType);
        } else if ("LEADBIG5".equals(EncodingType)) {
            Global.InitTelTable();
            setLeadBig5Text(Text, CodeType);
        } else {

            throw new Exception(" 【setText】不支援 【EncodingType = " + EncodingType + " CodeType = " + CodeType + "】");
        }
    }

    /**
     * Leading Tel
     *
     * @param Text
     * @param CodeType
     */
    private void setLeadTelText(String Text, String CodeType) throws Exception {

        // Appends to _data without clearing it. A '#' starts a tag only when six characters remain
        // and they match CnsString.TAG_PATTERN; otherwise the '#' is kept as a plain character.
        // Other characters from 0x08 to 0x7F become one-byte chars. Any other character is encoded
        // as MS950, and its hex is looked up in TelMap to get an eight-digit CNS value.
        if (!CodeType.equals("TEL")) {
            throw new Exception("CodeType Error");
        }

        int index = 0;
        while (index < Text.length()) {
            if (Text.charAt(index) == '#') {
                // The check index + 5 < length guarantees that the six-character substring exists
                // before the pattern test.
                if ((index + 5 < Text.length()) && Text.substring(index, index + 6).matches(CnsString.TAG_PATTERN)) { //字中 # 處理
                    String page = "" + Text.charAt(index + 1);
                    // The page digit uses radix 17, as in setTelText: 'G' gives 16.
                    int cnspage = Integer.parseInt(page, 17);
                    int cnscode = MathTools.D35ToInt(Text.substring(index + 2, index + 5));
                    UcsChar ucsChar = new UcsChar(cnspage, cnscode);
                    _data.add(ucsChar);
                    index += 6;
                } else {
                    String asc = "" + Text.charAt(index); //非 tag 的 #
                    // getBytes() with no argument uses the platform default charset; for '#' and
                    // other ASCII characters it gives one byte on ASCII-compatible defaults.
                    byte[] ascii = asc.getBytes();
                    UcsChar ch = new UcsChar(ascii);
                    _data.add(ch);
                    index += 1;
                }

            } else if ((Text.charAt(index) < 128) && (Text.charAt(index) > 0x07)) {
                String asc = "" + Text.charAt(index);
                byte[] ascii = asc.getBytes();
                UcsChar ch = new UcsChar(ascii);
                _data.add(ch);
                index += 1;
            } else if (index < Text.length()) { //其他字元以 TelMap 轉換
                String tel = Text.substring(index, index + 1);
                String hex = MathTools.bytesToHex(tel.getBytes("MS950")).toUpperCase();
                if (Global.TelMap != null) {
                    hex = Global.TelMap.getCNS(hex);
                    // A character with no TelMap entry is logged and skipped, so the output has
                    // one char fewer than the input.
                    if (hex == null) {
                        GarvedorLogger.error(" Parsing " + tel + " error.");
                        index += 1;
                        continue;
                    }
                    int cnspage = Integer.parseInt(hex.substring(0, 4), 16);
                    int cnscode = Integer.parseInt(hex.substring(4, 8), 16);
                    _data.addElement(new UcsChar(cnspage, cnscode));
                    index += 1;
                } else {
                    // With no TelMap loaded, parsing stops here, and the characters before this
                    // point stay in _data.
                    break;
                }

            } else {
                index++;
            }
        }
    }

    /**
     * Leading Big5
     * 字中有 #，會誤判成tag
     * @param CodeType
     * @param Text
     */
    private void setLeadBig5Text(String Text, String CodeType) throws Exception {

        // Like setLeadTelText this appends to _data, and it treats a '#' in running text as a tag
        // when the next six characters match. The ASCII range here starts at 0x09, and non-ASCII
        // characters are encoded in the base charset, not mapped through TelMap.
        if (!CodeType.equals("Big5")) {
            throw new Exception("CodeType Error");
        }

        int index = 0;
        while (index < Text.length()) {
            if (Text.charAt(index) == '#') {
                if ((index + 5 < Text.length()) && Text.substring(index, index + 6).matches(CnsString.TAG_PATTERN)) { //字中 # 處理
                    String page = "" + Text.charAt(index + 1);
                    int cnspage = Integer.parseInt(page, 17);
                    int cnscode = MathTools.D35ToInt(Text.substring(index + 2, index + 5));
                    UcsChar ucsChar = new UcsChar(cnspage, cnscode);
                    _data.add(ucsChar);
                    index += 6;
                } else {//非 tag 的 #
                    String s = Text.substring(index, index + 1);
                    byte[] b = s.getBytes();
                    _data.addElement(new UcsChar(b));
                    index += 1;
                }

            } else if ((Text.charAt(index) > 8) && (Text.charAt(index) < 128)) {
                String s = Text.substring(index, index + 1);
                byte[] b = s.getBytes();
                _data.addElement(new UcsChar(b));
                index += 1;
            } else {
                //其他字元以 base charset 編碼
                String s = Text.substring(index, index + 1);
                // Under a UTF-16LE base charset, a BMP character yields two bytes; under UTF-32 it
                // yields four.
                byte[] b = s.getBytes(Global.getBaseCharSet());
                _data.addElement(new UcsChar(b));
                index += 1;
            }
        }
    }

    /**
     * 處理Hex編碼轉換為UcsChar
     */
    protected void processHexTokenizer(String codeType, String Text, Enumeration tokenizer) {

        UcsChar ch;
        byte[] cb,cns4;
        String Unicode = "";
        // Replaces the whole content. Each token is converted from hex to bytes, and three rules
        // then run in order. A four-byte CNS token is converted to EUC4. A four-byte value of 00
        // 00 00 xx with xx below 0x80 is reduced to one byte. A two-byte token is replaced by its
        // TxUCS32Map value.
        _data.clear();
        while (tokenizer.hasMoreElements()) {

            String temp = (String) tokenizer.nextElement();

            cb = MathTools.hexToBytes(temp);
            if ("CNS".equals(codeType) && cb.length == 4) {
                cns4 = cb;
                cb = UcsCharHandler.CNS4toEUC4(cns4); //CNS 4 bytes 轉為 EUC4
            }
            // cb[3] >= 0 means the last signed byte is below 0x80. For example, 00 00 00 41
            // becomes {0x41}, the same form setUTF32Text gives ASCII.
            if (cb.length == 4 && cb[0] == 0 && cb[1] == 0 && cb[2] == 0 && cb[3] >= 0) {
                cb = new byte[] { cb[3] }; //UTF-32 的 ASCII 為單一 byte，如 setUTF32Text
            }
            if (cb.length == 2) {
                // The map is keyed by the token's hex text, and Global.TxUCS32Map must already be
                // loaded, as the TXTAG branch of setText does.
                Unicode = (String) Global.TxUCS32Map.get(temp);
                if (Unicode != null) {
                    // Swaps the two byte pairs of the map value. For example, "4E00" becomes
                    // "004E", giving bytes 00 4E. A token missing from the map becomes 00 30.
                    cb = MathTools.hexToBytes(Unicode.substring(2, 4) + Unicode.substring(0, 2));
                } else {
                    cb = MathTools.hexToBytes("0030");
                }
            }
            GarvedorLogger.info("UcsString Line:542 processHexTokenizer:" + codeType
                    + " set HexText:" + Text + "/" + temp, cb);
            ch = new UcsChar(cb);
            _data.addElement(ch);
        }
    }

    /**
     * 以 Hex 的 CodeType 構成格式設定內容
     * 在能判別 CodeType 的情況下，self check 來判別是 HexString
     */
    protected void setHexText(String Text, String CodeType) {
        // Chooses a tokenizer by code type and replaces the content. Big5 and TEL are handled in
        // their own loops and return early. CNS, EUC and UTF-32 share the loop at the end.
        Enumeration tokenizer = null;
        byte[] cb,cns4;

        _data.clear();
        if ("CNS".equals(CodeType)) {
            tokenizer = new CnsHex8Tokenizer(Text);
        } else if ("EUC".equals(CodeType)) {
            tokenizer = new EucHex8Tokenizer(Text);
        } else if ("UTF-32".equals(CodeType)) {
            // For UTF-32, the hex text is decoded as UTF-32, re-encoded in the base charset and
            // tokenized again; see getUncicodeHexTokenizer.
            tokenizer = getUncicodeHexTokenizer(Text, CodeType);
        } else if ("Big5".equals(CodeType)) {
            tokenizer = new Big5HexTokenizer(Text);
            while (tokenizer.hasMoreElements()) {

                String temp = (String) tokenizer.nextElement();

                cb = MathTools.hexToBytes(temp);

                // Multi-byte Big5 tokens are converted to Unicode bytes; one-byte tokens stay as
                // ASCII.
                if (cb.length > 1) {
                    cb = UcsCharHandler.Big5toUnicode(cb);
                }
                UcsChar ch = new UcsChar(cb);
                _data.addElement(ch);
            }
            return;
        } else if ("TEL".equals(CodeType)) {
            tokenizer = new TelHexTokenizer(Text);
            Global.InitTelTable();

            while (tokenizer.hasMoreElements()) {
                String temp = (String) tokenizer.nextElement();
                String err = temp;
                // "23" is the hex of '#'. A tag is six tokens: '#', a page digit, three code
                // characters and a closing '#'. nottag collects the raw tokens read so far. If the
                // input ends, the page digit does not parse, or the closing token is not '#',
                // those tokens are appended as plain one-byte chars.
                if (temp.equals("23")) {        //  以 # 開頭，可能為 tag
                    UcsString nottag = new UcsString();
                    UcsChar asciiCh = new UcsChar(MathTools.hexToBytes(temp));
                    nottag.add(asciiCh);

                    if (!tokenizer.hasMoreElements()) { Append(nottag); continue; }
                    String element = (String) tokenizer.nextElement();
                    asciiCh = new UcsChar(MathTools.hexToBytes(element));
                    nottag.add(asciiCh);
                    temp = element;
                    String p = new String(MathTools.hexToBytes(temp));
                    int cnspage = 0;
                    try {
                        // The page digit is parsed in radix 17, as in setTelText. A token that is
                        // not 0–9 or A–G stops the tag and keeps '#' and that token as plain
                        // chars.
                        cnspage = Integer.parseInt(p, 17);
                    } catch (Exception e) {
                        Append(nottag);
                        continue;
                    }
                    // err only builds the hex shown in log messages; it does not affect the
                    // result.
                    err += temp;
                    if (!tokenizer.hasMoreElements()) { Append(nottag); continue; }
                    element = (String) tokenizer.nextElement();
                    asciiCh = new UcsChar(MathTools.hexToBytes(element));
                    nottag.add(asciiCh);
                    temp = element;

                    if (!tokenizer.hasMoreElements()) { Append(nottag); continue; }
                    element = (String) tokenizer.nextElement();
                    asciiCh = new UcsChar(MathTools.hexToBytes(element));
                    nottag.add(asciiCh);
                    // temp gathers the three code tokens' hex. Decoding it later gives the
                    // three-character string that D35ToInt turns into the CNS code.
                    temp += element;

                    if (!tokenizer.hasMoreElements()) { Append(nottag); continue; }
                    element = (String) tokenizer.nextElement();
                    asciiCh = new UcsChar(MathTools.hexToBytes(element));
                    nottag.add(asciiCh);
                    temp += element;
                    err += temp;

                    if (!tokenizer.hasMoreElements()) { Append(nottag); continue; }
                    String secPone = (String) tokenizer.nextElement(); //理論上 tag 最後 byte 為# , 若否則 ASCII
                    // If the sixth token is not '#', it is kept too. All six tokens then go out as
                    // ASCII and none of them is looked at again.
                    if (!secPone.equals("23")) {
                        err += secPone;
                        nottag.add(new UcsChar(MathTools.hexToBytes(secPone)));
                        GarvedorLogger.info(" Parsing " + err + " error. Treated as ASCII");
                        Append(nottag);
                        continue;
                    } else {
                        byte[] b = MathTools.hexToBytes(temp);
                        temp = new String(b);
                        int cnscode = MathTools.D35ToInt(temp);
                        _data.addElement(new UcsChar(cnspage, cnscode));
                        continue;
                    }
                }
                //單一 byte 字元
                if (temp.length() == 2) {
                    _data.addElement(new UcsChar(MathTools.hexToBytes(temp)));
                    continue;
                }
                String temp2 = Global.TelMap.getCNS(temp);
                if (temp2 == null) {
                    GarvedorLogger.error(" Parsing " + err + " error.");
                    continue;
                }
                // The first four hex digits give the page and the last four the code, as in
                // setTelText.
                int cnspage = Integer.parseInt(temp2.substring(0, 4), 16);
                int cnscode = Integer.parseInt(temp2.substring(4, 8), 16);
                _data.addElement(new UcsChar(cnspage, cnscode));
            }
            return;
        }

        // Used by CNS, EUC and UTF-32. Only the CNS four-byte conversion is applied here; unlike
        // processHexTokenizer there is no ASCII reduction and no TxUCS32Map lookup.
        while (tokenizer.hasMoreElements()) {
            String temp = (String) tokenizer.nextElement();

            cb = MathTools.hexToBytes(temp);

            if ("CNS".equals(CodeType) && cb.length == 4) {
                cns4 = cb;
                cb = UcsCharHandler.CNS4toEUC4(cns4);
            }
            GarvedorLogger.info(CodeType + " setHexText:" + Text + "/" + temp, cb);
            UcsChar ch = new UcsChar(cb);
            _data.addElement(ch);
        }
    }

    private void setWebText(String Text, String CodeType) {
        int i, j, k;

        // Only Big5 text is handled; any other code type leaves _data unchanged.
        if ("Big5".equals(CodeType)) {
            // The search starts again from the beginning each time. This works because every pass
            // removes one "&#...;" reference, either by replacing it with the decoded character
            // or, if its digits do not parse, with Global.ReplaceCharacter. A "&#" with no later
            // ';' ends the loop and stays in the text.
            while ((i = Text.indexOf("&#")) >= 0) {
                if ((j = Text.indexOf(';', i)) < 0) {
                    break;
                }
                try {
                    String unicode = Text.substring(i + 2, j);
                    // The digits between "&#" and ';' are decimal. For example, "&#20013;" gives
                    // 20013, which is then written as hex by MathTools.intToHex and decoded as
                    // UTF-16BE.
                    k = Integer.parseInt(unicode);
                    String hex = MathTools.intToHex(k, 4);
                    byte[] bs = MathTools.hexToBytes(hex);
                    String s = new String(bs, "UTF-16BE");
                    Text = Text.substring(0, i) + s
                            + Text.substring(j + 1, Text.length());
                } catch (Exception e) {
                    Text = Text.substring(0, i) + Global.ReplaceCharacter.toString()
                            + Text.substring(j + 1, Text.length());
                }
            }
            // The rewritten text is parsed with the base charset, which also resets ucsParam to
            // the default.
            setText(Text);
        }
    }

    /**
     * UTF8 目前思考方式轉為 UCS32
     **/
    protected void setUTF8Text(String Text) {
        try {
            // The String is already decoded, so the UTF8 label only picks this path. The text is
            // re-encoded as UTF-32 and parsed in four-byte groups.
            setUTF32Text(Text.getBytes(CharsetName.UTF32.getName()));
        } catch (java.io.UnsupportedEncodingException e) {
        	GarvedorLogger.infoToLog("\nErr=" + Text);
            GarvedorLogger.error(" 【setUTF8Text】 " + e.getMessage());
        }
    }

    /**
     * Takes the same route as setUTF8Text, and only the log label differs.
     */
    protected void setUTF16LEText(String Text) {
        try {
            setUTF32Text(Text.getBytes(CharsetName.UTF32.getName()));
        } catch (java.io.UnsupportedEncodingException e) {
        	GarvedorLogger.infoToLog("\nErr=" + Text);
            GarvedorLogger.error(" 【setUTF16LEText】 " + e.getMessage());
        }
    }

    protected void setUTF32Text(String Text) {
        try {
            setUTF32Text(Text.getBytes(CharsetName.UTF32.getName()));
        } catch (java.io.UnsupportedEncodingException e) {
        	GarvedorLogger.infoToLog("\nErr=" + Text);
            GarvedorLogger.error(" 【setUTF32Text】 " + e.getMessage());
        }
    }

    /**
     * 以 Tag 的構成格式設定內容
     */
    protected void setTagText(String Text, String CodeType) {
        // Only CNS and EUC tag formats are parsed. Any other code type is logged and leaves _data
        // unchanged.
        GarvedorLogger.info("UcsString.setTagText " + Text + "||" + CodeType);
        if ("CNS".equals(CodeType)) {
            setCnsTagText(Text);
        } else if ("EUC".equals(CodeType)) {
            setEucTagText(Text);
        } else {
        	GarvedorLogger.infoToLog("\nErr=" + Text);
        	GarvedorLogger.error(" 【setTagText】不支援CodeType = " + CodeType);
        }
    }

    //以 CNS 的構成格式設定內容
    protected void setCnsTagText(String Text) {
        // Replaces the content. A "page" tag is read together with the next token as page plus
        // row/cell; tags with other names are skipped, and a page tag with nothing after it is
        // dropped. Non-tag tokens become one UcsChar each.
        TagTokenizer token = new TagTokenizer(Text);
        byte[] b,cb;
        UcsChar ch;

        _data.clear();
        while (token.hasMoreElements()) {
            Tag tag = (Tag) token.nextElement();

            if (tag.IsTag()) {
                if (tag.Name().toLowerCase().equals("page")) {
                    if (token.hasMoreElements()) {
                        //PlanePage
                        String temp = tag.Value();
                        // The page value is left-padded to four hex digits and the row/cell to
                        // four more. For example, page "1" and cell "4421" give "00014421", which
                        // is converted from CNS4 to EUC4 form.
                        String hex = (temp.length() == 1 ? "000" : "00") + temp;
                        //Row Cell
                        tag = (Tag) token.nextElement();
                        temp = tag.Value();
                        while (temp.length() < 4) {
                            temp = "0" + temp;
                        }
                        hex = hex + temp;
                        //Add
                        ch = new UcsChar(UcsCharHandler.CNS4toEUC4(MathTools.
                                hexToBytes(hex)));
                        _data.addElement(ch);
                    }
                }
            } else {
                //其他的都當作CNS1&2以外字為Unicode
                String hex = tag.Value();
                try {
                    b = hex.getBytes(CharsetName.UTF16LE.getName());
                    GarvedorLogger.info("UcsString.setCnsTagText Type:b:" + Character.isLetter(hex.codePointAt(0)), b);
                    // Only the first two UTF-16LE bytes are tested. An empty value throws earlier
                    // at codePointAt, and the catch logs it and skips it.
                    if (b[1] == 0 && (0xff & b[0]) < 128) { //ASCII
                        cb = new byte[1];
                        cb[0] = b[0];
                    } else {
                        //當tag為ASCII 仍以組態來編碼
                        if (Character.isLetter(hex.codePointAt(0))) {
                            cb = b;
                        } else {
                            b = hex.getBytes(Global.getBaseCharSet());
                            cb = b;
                        }
                    }

                    ch = new UcsChar(cb);
                    GarvedorLogger.info("UcsString 748 CnsTag Type:" + ch.getType().toString() + "/" + ch.getCodeString(), ch.getCode());
                    _data.addElement(ch);

                } catch (Exception e) {
                    GarvedorLogger.infoToLog("\nErr=" + hex);
                }
            }
        }
    }

    //以 EUC 的構成格式設定內容
    protected void setEucTagText(String Text) {
        // Works like setCnsTagText, but the page/cell bytes go through EUC4toCNS3 and then
        // CNS3toEUC4. All non-ASCII values are encoded with the base charset, with no letter test.
        TagTokenizer token = new TagTokenizer(Text);
        byte[] b,cb;
        UcsChar ch;
        _data.clear();

        while (token.hasMoreElements()) {
            Tag tag = (Tag) token.nextElement();

            if (tag.IsTag()) {
                if (tag.Name().toLowerCase().equals("page")) {
                    if (token.hasMoreElements()) {
                        //PlanePage
                        String temp = tag.Value();
                        // Pads the same way as the CNS form. For example, page "2" gives "0002",
                        // which is followed by the four-digit row/cell.
                        String hex = temp.length() == 1 ? "000" + temp : "00" + temp;
                        //Row Cell
                        tag = (Tag) token.nextElement();
                        temp = tag.Value();
                        while (temp.length() < 4) {
                            temp = "0" + temp;
                        }
                        hex = hex + temp;
                        //Add
                        ch = new UcsChar(UcsCharHandler.CNS3toEUC4(
                                UcsCharHandler.EUC4toCNS3(MathTools.hexToBytes(hex))));

                        _data.addElement(ch);
                    }
                }
            } else {
                //其他的都當作CNS1&2以外字為Unicode
                String hex = tag.Value();
                try {
                    b = hex.getBytes(CharsetName.UTF16LE.getName());
                    if (b[1] == 0 && (0xff & b[0]) < 128) { //ASCII
                        cb = new byte[1];
                        cb[0] = b[0];
                    }else{
                    	b = hex.getBytes(Global.getBaseCharSet());
                    	cb = b;
                    }
                    //Add
                    ch = new UcsChar(cb);
                    _data.addElement(ch);
                } catch (Exception e) {
                	GarvedorLogger.infoToLog("\nErr=" + hex);
                }
            }
        }
    }

    public int length() {
        // Counts UcsChar elements, not bytes or Java chars.
        return _data.size();
    }

    public UcsChar charAt(int Index) {
        // An empty string returns null for any index. A non-empty string throws from Vector for an
        // index out of range.
        if (_data.size() > 0) {
            return (UcsChar) _data.elementAt(Index);
        } else {
            return null;
        }
    }

    /**
     * substring
     */
    public UcsString substring(int BeginIndex) {
        // Runs to the end by passing length() as the end index.
        return substring(BeginIndex, length());
    }

    /**
     * substring
     */
    public UcsString substring(int BeginIndex, int EndIndex) {

        // The new string shares the UcsChar objects. An end index beyond length is reduced to
        // length, so "abcde".substring(1, 10) gives "bcde". A start index beyond length makes the
        // enumeration throw, and a start not below the end gives an empty string.
        UcsString r = new UcsString();
        Enumeration e = _data.elements();
        int i = 0;

        int length = _data.size();
        if (EndIndex > length) {
            EndIndex = length;
        }

        for (i = 0; i < BeginIndex; i++) {
            e.nextElement();
        }

        for (; i < EndIndex; i++) {
            r._data.addElement(e.nextElement());
        }
        return r;
    }

    /**
     * indexOf
     */
    public int indexOf(UcsChar ch) {
        // Vector.indexOf compares with UcsChar.equals and returns -1 when there is no match;
        // trimming depends on this comparison.
        return _data.indexOf(ch);
    }

    /**
     * indexOf
     */
    public int indexOf(UcsChar ch, int BeginIndex) {
        return _data.indexOf(ch, BeginIndex);
    }

    /**
     * Dispatches on the code type. UTF-32 and unknown code types return null, not an empty array.
     */
    public byte[] getBytes(String CodeType) {
        if ("CNS".equals(CodeType)) {
            return getUcsBytes();
        } else if ("EUC".equals(CodeType)) {
            return getEucBytes();
        } else if ("TEL".equals(CodeType)) {
            return toLeadingTagBytes();
        } else if ("Big5".equals(CodeType)) {
            return toLeadingBig5Bytes();
        }
        return null;
    }

    /**
     * 以 Byte 的 Array 格式回傳，內容是 CNS Byte
     */
    protected byte[] getUcsBytes() {
        // ASCII chars add their raw bytes, Unicode chars add UnicodetoCNS4 output, and CNS chars
        // add a 0x00 byte before their data. Chars of any other type add nothing.
        Enumeration e = _data.elements();
        byte[] r = new byte[0];
        byte[] c0 = {0};

        while (e.hasMoreElements()) {
            UcsChar c = (UcsChar) e.nextElement();

            switch (c.getType()) {
                case ASCII:
                    r = MathTools.concatByteArray(r, c.getData());
                    break;
                case UNICODE:
                    r = MathTools.concatByteArray(r,
                            UcsCharHandler.UnicodetoCNS4(c.getData()));
                    break;
                case CNS:
                    // The leading 0x00 is the marker setCnsText uses to start a four-byte CNS
                    // char, so these bytes can be read back by that parser.
                    r = MathTools.concatByteArray(r, c0);		//CNS 字前置 0x00
                    r = MathTools.concatByteArray(r, c.getData());
                    break;
            }
        }
        return r;
    }

     /**
     * 以 Byte 的 Array 格式回傳，內容是 Euc Byte
     */
    protected byte[] getEucBytes() {
        // The per-type rules match getUcsBytes, but with EUC4 output for Unicode and CNS chars and
        // no marker byte.
        Enumeration e = _data.elements();
        byte[] r = new byte[0];

        while (e.hasMoreElements()) {
            UcsChar c = (UcsChar) e.nextElement();

            switch (c.getType()) {
                case ASCII:
                    r = MathTools.concatByteArray(r, c.getData());
                    break;
                case UNICODE:
                    r = MathTools.concatByteArray(r,
                            UcsCharHandler.UnicodetoEUC4(c.getData()));
                    break;
                case CNS:
                    r = MathTools.concatByteArray(r,
                            UcsCharHandler.CNS3toEUC4(c.getData()));
                    break;
            }
        }
        return r;
    }

    /**
     * The code and encoding types are ignored; the result is built by toUnicodeReplaceString.
     */
    @Override
    public String toString() {
        //目前只回傳 UnicodeString
        return toUnicodeReplaceString();
    }

    /**
     * A name that autoIdentify recognizes is rendered per char in that encoding, and codeType is
     * then ignored. An unrecognized name is logged and handled by toString_oldMethod using
     * codeType. A recognized name with no branch below gives an empty string, which may carry the
     * flag prefix.
     */
    public String toString(String codeType, String encodingType) {

        String checkEncodingType = EncodingType.autoIdentify(encodingType);

        if (checkEncodingType != null) {
            encodingType = checkEncodingType;
        }

        if (checkEncodingType == null) {

            GarvedorLogger.error(" Ucs【toString】非標準產出 【EncodingType = " + encodingType + " CodeType = " + codeType + "】");

            return toString_oldMethod(codeType, encodingType);
        } else {

            StringBuffer r = new StringBuffer();
            Enumeration e = _data.elements();

            if ("UTF8".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toStringUTF8Encoding());
                }
            } else if ("UTF16LE".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toStringUTF16leEncoding());
                }
            } else if ("UTF32".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toStringUTF32Encoding());
                }
            } //HEX 編碼
            else if ("CNSHEX".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSHexString());
                }
            } else if ("EUCHEX".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toEUCHexString());
                }
            } else if ("UCS32HEX".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toUnicode32HexString());
                }
            } //以下為 Tag 編碼
            else if ("BIG5TAG".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSBig5TagString());
                }
            } else if ("BIG5".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSBig5String());
                }
            }
            else if ("CNSD".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSDTagString());
                }
            }
            else if ("TXTAG".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toTxTagString());
                }
            }
            else if ("HTMLTAG".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toHTMLTagString());
                }
            } else if ("UTF16leTAG".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSUnicode16LETagString());
                }
            } else if ("WebTAG".equals(encodingType)) {

                EncodingTransfer transfer = new TransferWebTAG();
                // WebTAG and LEADUCS4 return straight from the transfer object, so they never get
                // the "0#"/"1#" prefix.
                return transfer.toString(this);
            } else if ("LEADUCS4".equals(encodingType)) {

                EncodingTransfer transfer = new TransferLeadUcs4();
                return transfer.toString(this);
            }

            //處理Debug Handler
            String rtnString = r.toString();

            // When Global.checkFlag is set, the result is prefixed with "1#" if the logger
            // recorded an error, and that flag is then cleared, or with "0#" otherwise. So after
            // one failed conversion the next call reports "0#" unless a new error is logged.
            if (Global.checkFlag == true) {
                if (GarvedorLogger.errFlag) {
                    rtnString = "1#" + rtnString;
                    GarvedorLogger.errFlag = false;
                } else {
                    rtnString = "0#" + rtnString;
                }
            }
            return rtnString;
        }
    }
        /*
     * 當appendZeroOneSharp為true，會在字串頭加上啟示符號"0#"or"1#"
     */
    public String toString(String codeType, String encodingType, boolean appendZeroOneSharp) {

        // Same conversion as toString(String, String). The only difference is that the "0#"/"1#"
        // prefix is chosen by the appendZeroOneSharp argument instead of Global.checkFlag.
        String checkEncodingType = EncodingType.autoIdentify(encodingType);

        if (checkEncodingType != null) {
            encodingType = checkEncodingType;
        }

        if (checkEncodingType == null) {

            GarvedorLogger.error(" Ucs【toString】非標準產出 【EncodingType = " + encodingType + " CodeType = " + codeType + "】");

            return toString_oldMethod(codeType, encodingType);
        } else {

            StringBuffer r = new StringBuffer();
            Enumeration e = _data.elements();

            if ("UTF8".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toStringUTF8Encoding());
                }
            } else if ("UTF16LE".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toStringUTF16leEncoding());
                }
            } else if ("UTF32".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toStringUTF32Encoding());
                }
            } //HEX 編碼
            else if ("CNSHEX".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSHexString());
                }
            } else if ("EUCHEX".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toEUCHexString());
                }
            } else if ("UCS32HEX".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toUnicode32HexString());
                }
            } //以下為 Tag 編碼
            else if ("BIG5TAG".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSBig5TagString());
                }
            } else if ("BIG5".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSBig5String());
                }
            }
            else if ("CNSD".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSDTagString());
                }
            }
            else if ("TXTAG".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toTxTagString());
                }
            }
            else if ("HTMLTAG".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toHTMLTagString());
                }
            } else if ("UTF16leTAG".equals(encodingType)) {

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSUnicode16LETagString());
                }
            } else if ("WebTAG".equals(encodingType)) {

                EncodingTransfer transfer = new TransferWebTAG();
                return transfer.toString(this);
            } else if ("LEADUCS4".equals(encodingType)) {

                EncodingTransfer transfer = new TransferLeadUcs4();
                return transfer.toString(this);
            }

            //處理Debug Handler
            String rtnString = r.toString();

            if (appendZeroOneSharp == true) {
                if (GarvedorLogger.errFlag) {
                    rtnString = "1#" + rtnString;
                    // Clearing the flag here means that each logged error is reported by one call
                    // only.
                    GarvedorLogger.errFlag = false;
                } else {
                    rtnString = "0#" + rtnString;
                }
            }
            return rtnString;
        }
    }

    /**
     * Dispatches first on encoding type and then on code type. Unsupported combinations are logged
     * and produce an empty string, which is also logged below as giving no data.
     */
    private String toString_oldMethod(String CodeType, String EncodingType) {
        GarvedorLogger.info("V4.0.0.0 : UcsString.toString ");

        StringBuffer r = new StringBuffer();
        Enumeration e = _data.elements();

        if ("HEX".equals(EncodingType)) {

            if ("CNS".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSHexString());
                }
            } else if ("EUC".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toEUCHexString());
                }
            } else if ("Big5".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toBig5HexString());
                }
            } else if ("UTF-32".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toUnicode32HexString());
                }
            } else if ("TEL".equals(CodeType)) { //實作轉換成 TEL 內碼，TelMap 沒有的字不輸出
                // For TEL hex, each char is rendered as CNS hex and mapped to a TEL code through
                // TelMap.getCode. Chars with no entry are left out, so the output can be shorter
                // than the input.
                Global.InitTelTable();

                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    String cnshex = ch.toString("UTF-32", "CNSHEX");

                    // The key is upper-cased to match the upper-case hex this class uses for its
                    // TelMap lookups.
                    String telhex = Global.TelMap.getCode(cnshex.toUpperCase());
                    if (telhex != null) {
                        r.append(telhex);
                    }
                }
            }
        } //以下為 Tag 編碼
        else if ("UTF16leTAG".equals(EncodingType)) {

            if ("CNS".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSUnicodeTagString());
                }
            } else if ("EUC".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toEUCUnicodeTagStrng());
                }
            } else if ("UTF-32".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toUCSUnicode32TagString());
                }
            } else {
                GarvedorLogger.error("【toString】" + EncodingType + " 不支援 CodeType = " + CodeType);
            }
        } else if ("BIG5TAG".equals(EncodingType)) {
            if ("CNS".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSBig5TagString());
                }
            } else if ("EUC".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toEUCBig5TagString());
                }
            } else {
                GarvedorLogger.error("【toString】" + EncodingType + " 不支援 CodeType = " + CodeType);
            }
        } else if ("UTF8".equals(EncodingType)) {
            if ("CNS".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toCNSUTF8String());
                }
            } else if ("EUC".equals(CodeType)) {
                while (e.hasMoreElements()) {
                    UcsChar ch = (UcsChar) e.nextElement();
                    r.append(ch.toEUCUTF8String());
                }
            } else {
                GarvedorLogger.error("【toString】" + EncodingType + " 不支援 CodeType = " + CodeType);
            }
        }
        else if ("LEADTEL".equals(EncodingType)) {
            // Returns early, so an empty LEADTEL result is not logged as giving no data.
            return toLeadingTagString();
        } else if ("LEADBIG5".equals(EncodingType)) {
            while (e.hasMoreElements()) {
                UcsChar ch = (UcsChar) e.nextElement();
                try {
                    // A char that throws is skipped silently, so the output can be shorter than
                    // the input.
                    r.append(ch.toLeadingBig5String());
                } catch (Exception ex) {
                }
            }
        } else {
            GarvedorLogger.error(" 【toString】不支援 【EncodingType = " + EncodingType + " CodeType = " + CodeType + "】");
        }

        if ((r.toString()).equals("")) {
            GarvedorLogger.error(" Ucs【toString】無資料產出 【EncodingType = " + EncodingType + " CodeType = " + CodeType + "】");
        }

        return r.toString();
    }

    private String toLeadingTagString() {
        // Each char renders its own leading-tag form. A char that throws is logged and left out of
        // the result.
        Global.InitTelTable();
        String str = "";
        Enumeration e = _data.elements();
        UcsChar cnsChar;
        while (e.hasMoreElements()) {
            try {
                cnsChar = (UcsChar) e.nextElement();
                str += cnsChar.toLeadingTagString();
            } catch (Exception ex) {
                GarvedorLogger.error(ex.getMessage() + " in toLeadingTagString()");
            }
        }
        return str;
    }

    /**
     * Uses two passes over _data. The first pass adds up the byte counts to size the array, and
     * the second copies the bytes in. A char giving null adds nothing in either pass, and a null
     * element ends the counting pass.
     */
    private byte[] toLeadingBig5Bytes() {
        Global.InitTelTable();
        byte[] ret = null;
        Enumeration e = _data.elements();
        UcsChar cnsChar;
        int byteCount = 0;

        while (e.hasMoreElements()) {
            try {
                cnsChar = (UcsChar) e.nextElement();

                if (cnsChar != null) {
                    byte[] b = cnsChar.toLeadingBig5Bytes();
                    if (b == null) {
                        byteCount += 0;
                    } else {
                        byteCount += b.length;
                    }
                } else {
                    break;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                GarvedorLogger.error(ex.getMessage() + " in UcsString.toLeadingBig5Bytes()");
            }
        }

        ret = new byte[byteCount];

        byteCount = 0;
        e = _data.elements();
        while (e.hasMoreElements()) {
            try {
                cnsChar = (UcsChar) e.nextElement();
                byte[] b = cnsChar.toLeadingBig5Bytes();
                if (b == null) {
                    continue;
                }
                for (int i = 0; i < b.length; i++, byteCount++) {
                    ret[byteCount] = b[i];
                }
            } catch (Exception ex) {
                GarvedorLogger.error(ex.getMessage() + " in UcsString.toLeadingBig5Bytes()");
            }
        }

        return ret;
    }

    /**
     * Uses the same two-pass size-then-copy scheme as toLeadingBig5Bytes. A char that throws in
     * the counting pass is logged and adds no length.
     */
    private byte[] toLeadingTagBytes() {
        Global.InitTelTable();
        byte[] ret = null;
        Enumeration e = _data.elements();
        UcsChar cnsChar;
        int byteCount = 0;

        byte[] b = null;
        while (e.hasMoreElements()) {
            try {
                cnsChar = (UcsChar) e.nextElement();
                b = cnsChar.toLeadingTagBytes();
                byteCount += b.length;
            } catch (Exception ex) {
                String err = MathTools.bytesToHex(b);
                GarvedorLogger.error("[" + err + "]" + ex.getMessage() + " in toLeadingTagBytes()");
            }
        }
        ret = new byte[byteCount];

        byteCount = 0;
        e = _data.elements();
        while (e.hasMoreElements()) {
            try {
                cnsChar = (UcsChar) e.nextElement();
                b = cnsChar.toLeadingTagBytes();
                for (int i = 0; i < b.length; i++, byteCount++) {
                    ret[byteCount] = b[i];
                }
            } catch (Exception ex) {
                GarvedorLogger.error(ex.getMessage() + " in toLeadingTagBytes()");
            }
        }
        return ret;
    }

    /**
     * 將 Ucs Char 以 Unicode replace Char 方式修正後由String輸出
     */
    public String toUnicodeReplaceString() {
        // Each UcsChar supplies its own Unicode substitute through toUnicodeReplaceChar; this
        // method only joins them.
        StringBuffer r = new StringBuffer();
        Enumeration enu = _data.elements();

        while (enu.hasMoreElements()) {
            UcsChar ch = (UcsChar) enu.nextElement();
            r.append(ch.toUnicodeReplaceChar());
        }
        return r.toString();
    }

    /**
     * 將 Ucs Char 以 Big5 replace Char 方式修正後由String輸出
     */
    public String toBig5ReplaceString() {
        // Works like toUnicodeReplaceString, with each char's Big5 substitute.
        StringBuffer r = new StringBuffer();
        Enumeration enu = _data.elements();

        while (enu.hasMoreElements()) {
            UcsChar ch = (UcsChar) enu.nextElement();
            r.append(ch.toBig5ReplaceChar());
        }
        return r.toString();
    }

    /**
     * 將 Ucs Char 以 UTF-16Standard(J-18000) replace Char 方式修正後由String輸出
     */
    public String toUTF16StandardReplaceString() {
        // Works like toUnicodeReplaceString, with each char's UTF-16 standard substitute.
        StringBuffer r = new StringBuffer();
        Enumeration enu = _data.elements();

        while (enu.hasMoreElements()) {
            UcsChar ch = (UcsChar) enu.nextElement();
            r.append(ch.toUTF16StandardReplaceChar());
        }
        return r.toString();
    }

    /**
     * Enumeration的輸出，因UcsChar的資料
     * 型態沒有定為那一種編碼型態，需再轉
     * 型後才能知道。
     */
    public Enumeration elements() {
        // The enumeration runs over the internal Vector itself, not a copy, so changes made while
        // enumerating are visible to it.
        return _data.elements();
    }

    /**
     * 將另一個 UcsString 接在本身之後
     * @param Str 另一個 UcsString
     * @return 本身
     */
    public UcsString concat(UcsString Str) {
        new UcsString(this);
        // Str's elements are copied into a new Vector before any are appended. This is what lets
        // s.concat(s) double s once instead of enumerating a list that keeps growing. This object
        // is changed and returned.
        Enumeration e = new Vector(Str._data).elements();
        if (_data == null) {
            _data = new Vector();
        }
        while (e.hasMoreElements()) {
            _data.addElement(e.nextElement());
        }
        return this;
    }

    /**
     * concat 一個 UcsChar 產生新的 UcsString
     * @param Ch UcsChar
     * @return 產生新的 UcsString
     */
    public UcsString concat(UcsChar Ch) {
        // Unlike concat(UcsString), this overload leaves this object unchanged. The copy shares
        // the element objects and ucsParam with the original.
        UcsString r = new UcsString(this);

        r._data.addElement(Ch);
        return r;
    }

    /**
     *	Add
     */
    public void add(UcsChar ch) {
        _data.addElement(ch);
    }

    /**
     *	Add
     */
    public void add(int index, UcsChar ch) {
        // Only an index below the current size is accepted. Inserting at the end (index == size)
        // is refused and logged, so add(ch) must be used to append.
        int size = _data.size();
        if (index < size) {
            _data.add(index, ch);
        } else {
            GarvedorLogger.error("out of index:" + index + ">" + (size - 1));
        }
    }

    /**
     *	Replace
     */
    public void replace(int index, UcsChar ch) {
        // Vector.set throws for an index outside 0..size-1.
        _data.set(index, ch);
    }

    /**
     * trim 本身後回傳本身
     * Full Empty （Unicode 0x3000 表全形空白－從 CNS１區來看第一行是全形空白 ）
     * Half Empty （Unicode 0x0020 表半形形空白－即 ASCII 0x20 ）
     * @return trim 後的本身
     */
    public UcsString trim() {
        //預設由左至右，由右至左皆檢查
        return trim(true, true);
    }

    /**
     * UcsString 左邊 trim 後回傳本身
     */
    public UcsString lefttrim() {
        return leftTrim(true, true);
    }

    /**
     * UcsString 右邊 trim 後回傳本身
     */
    public UcsString righttrim() {
        return rightTrim(true, true);
    }

    /**
     * trim 本身後回傳本身
     *
     * @param Full	Full Empty
     * @param Half	Half Empty
     * @return trim 後的本身
     */
    public UcsString trim(boolean Full, boolean Half) {
        // Both passes remove elements from this object and return it, so the call changes the
        // receiver instead of producing a copy.
        return leftTrim(Full, Half).rightTrim(Full, Half);
    }

    /**
     * Returns a new string and leaves this one unchanged. Elements with type id 1 count as blank
     * when their first byte is at most 0x20. Elements with type id 2 count as blank when bytes 2
     * and 3 are 0x30 0x00, the layout getUCSCharFullEmpty builds. Elements of other types are
     * treated as blank too.
     */
    private UcsString trimBackUP(boolean Full, boolean Half) {
        int size = _data.size();
        int i, j;
        UcsString r = new UcsString();
        UcsChar c;
        int type;

        // left trim
        for (i = 0; i < size; i++) {
            c = (UcsChar) _data.elementAt(i);
            type = c.getType().getId();
            if ((type == 1 && c.getData()[0] > 0x20) ||
                (type == 2 && (c.getData()[2] != 0x30 ||
                               c.getData()[3] != 0x00))) {
                break;
            }
        }

        // right trim
        for (j = size - 1; j > i; j--) {
            c = (UcsChar) _data.elementAt(j);
            type = c.getType().getId();
            if ((type == 1 && c.getData()[0] > 0x20) || (type == 2 &&
                    (c.getData()[2] != 0x30 ||
                     c.getData()[3] != 0x00))) {
                break;
            }
        }

        // trimmed Ucs String
        for (; i <= j; i++) {
            r.add((UcsChar) _data.elementAt(i));
        }
        return r;
    }

    /**
     * 從頭掃瞄，遇到空格就刪除之
     *
     * @param Full
     * @param Half
     * @return 裁切後的本身
     */
    public UcsString leftTrim(boolean Full, boolean Half) {
        // The loop removes the element at index 0 while it equals an enabled blank: the full-width
        // one 00 00 30 00 or the half-width 0x20. For example, "  ab" with both flags loses one
        // half-width space on each pass, then stops when neither blank is found at index 0,
        // leaving "ab". With both flags false the loop never runs.
        boolean isCheck = true;
        int f = 0, h = 0;
        int indexFirst = 0;
        if (length() != 0) {
            while (isCheck && (Full || Half)) {
                //Full Empty
                f = 0;
                if (Full) {
                    f = indexOf(getUCSCharFullEmpty());
                    if (indexFirst == f) {
                        _data.remove(f);
                    }

                }
                //Half Empty
                h = 0;
                if (Half) {
                    h = indexOf(getUCSCharHalfEmpty());
                    if (indexFirst == h) {
                        _data.remove(h);
                    }
                }
                //Full Empty
                if (Full && Half != true) {
                    f = indexOf(getUCSCharFullEmpty());
                    if (indexFirst != f) {
                        isCheck = false;
                    }
                }
                if (Full != true && Half) {
                    h = indexOf(getUCSCharHalfEmpty());
                    if (indexFirst != h) {
                        isCheck = false;
                    }
                }
                if (Full && Half) {
                    f = indexOf(getUCSCharFullEmpty());
                    h = indexOf(getUCSCharHalfEmpty());
                    // indexOf returns -1 once no blank of that kind remains, so an emptied or
                    // non-blank-led string ends the loop.
                    if (indexFirst == h || indexFirst == f) {
                    } else {
                        isCheck = false;
                    }
                }
            }
        }
        return this;
    }

    /**
     * Builds a new string starting at the first element that is not blank, using the same type-id
     * tests as trimBackUP; this object is not changed.
     */
    private UcsString leftTrimBackup(boolean Full, boolean Half) {
        Enumeration e = _data.elements();
        UcsChar c;
        int type;
        UcsString r = new UcsString();

        while (e.hasMoreElements()) {
            c = (UcsChar) e.nextElement();
            type = c.getType().getId();
            //若有任一判斷非空格
            if (type == 1 && c.getData()[0] > 0x20) {
                r.add(c);
                break;
            }
            if (type == 2 &&
                    (c.getData()[2] != 0x30 || c.getData()[3] != 0x00)) {
                r.add(c);
                break;
            }
        }
        while (e.hasMoreElements()) {
            r.add((UcsChar) e.nextElement());
        }
        return r;
    }

    /**
     * 從尾端掃瞄，遇到空格就刪除之
     *
     * @param Full
     * @param Half
     * @return 裁切後的本身
     */
    public UcsString rightTrim(boolean Full, boolean Half) {
        // Removes trailing blanks of the enabled kinds in place. For example, "ab" + U+3000 + " "
        // with both flags drops the space on the first pass and the full-width blank on the
        // second, giving "ab".
        boolean isCheck = true;
        int f = 0, h = 0;
        if (length() != 0) {
            // The length() != 0 guard stops the loop once every element has been removed.
            while (isCheck && length() != 0 && (Full || Half)) {
                //Full Empty
                f = length() - 1;
                if (Full) {
                    if (charAt(f).equals(getUCSCharFullEmpty())) {
                        _data.remove(f);
                    }
                }
                //Half Empty
                h = length() - 1;
                // h >= 0 is needed because removing a full-width blank can empty the string within
                // the same pass.
                if (Half && h >= 0) {
                    if (charAt(h).equals(getUCSCharHalfEmpty())) {
                        _data.remove(h);
                    }
                }
                //Full Empty
                if (Full && Half != true) {
                    f = _data.lastIndexOf(getUCSCharFullEmpty());
                    if ((length() - 1) != f) {
                        isCheck = false;
                    }
                }
                //Half Empty
                if (Full != true && Half) {
                    h = _data.lastIndexOf(getUCSCharHalfEmpty());
                    if ((length() - 1) != h) {
                        isCheck = false;
                    }
                }
                //Full /Half Empty
                if (Full && Half) {
                    f = _data.lastIndexOf(getUCSCharFullEmpty());
                    h = _data.lastIndexOf(getUCSCharHalfEmpty());
                    // The loop continues only while the last element is still one of the blanks,
                    // as found by lastIndexOf.
                    if (!(((length() - 1) == h)
                            || ((length() - 1) == f))) {
                        isCheck = false;
                    }
                }
            }
        }
        return this;
    }

    /**
     *
     * UcsString 裁切後的 UcsString
     *
     * @param Full
     * @param Half
     * @return 裁切後的 UcsString
     */
    private UcsString rightTrimBackUp(boolean Full, boolean Half) {
        // Finds the last element that is not blank, using the type-id tests of trimBackUP, and
        // copies the elements up to it into a new string; this object is not changed.
        UcsString r = new UcsString();
        Enumeration e = _data.elements();
        UcsChar c;
        int type;

        int size = _data.size();
        int i;

        for (i = size - 1; i >= 0; i--) {
            c = (UcsChar) _data.elementAt(i);
            type = c.getType().getId();
            //檢查空格
            if ((type == 1 && c.getData()[0] > 0x20) ||
                    (type == 2 &&
                    (c.getData()[2] != 0x30 || c.getData()[3] != 0x00))) {
                break;
            }
        }
        for (int j = 0; j <= i; j++) {
            r.add((UcsChar) e.nextElement());
        }
        return r;
    }

    /**
     * Check All UcsChar Layer，目前不做任何處理
     */
    public void reCheck() {
        int ib = _data.size();
        UcsChar ch;
        for (int i = 0; i < ib; i++) {
            ch = (UcsChar) _data.elementAt(i);
            if ((ch.getType()).getId() == 3) {
            }
        }
    }

    //======================================================  Get  ======================================================
    //============================================
    //處理Hex編碼轉換為UcsChar
    //============================================
    private Enumeration getUncicodeHexTokenizer(String Text, String CodeType) {
        // For UTF-32 only, the hex text is decoded as UTF-32 bytes, re-encoded in the base charset
        // and hexed again for Unicode32HexTokenizer. Any other code type, or a charset rejected by
        // the runtime, returns null.
        Enumeration tokenizer = null;
        if ("UTF-32".equals(CodeType)) {
            try {
                byte[] utfBytes = MathTools.hexToBytes(Text);
                String utf = new String(utfBytes, CodeType);
                byte[] utf32Bytes = utf.getBytes(Global.getBaseCharSet());

                tokenizer = new Unicode32HexTokenizer(MathTools.bytesToHex(utf32Bytes));
            } catch (UnsupportedEncodingException e) {
                GarvedorLogger.error("getUncicodeHexTokenizer : " + e.getMessage());
            }
        }
        return tokenizer;
    }

    private Enumeration getTxcodeHexTokenizer(String Text) throws UnsupportedEncodingException {
        Enumeration tokenizer = null;
        // Builds the tokenizer directly, with no conversion of the text.
        tokenizer = new TxcodeHexTokenizer(Text);

        return tokenizer;
    }

    /**
     * Returns a fresh object on each call. Trimming therefore finds blanks through UcsChar.equals,
     * not by identity.
     */
    private UcsChar getUCSCharFullEmpty() {
        //全形空白 U+3000
        return new UcsChar(new byte[]{0x00, 0x00, 0x30, 0x00});
    }

    /**
     * A single byte 0x20, the same form checkASCII and setUTF16Text give a space.
     */
    private UcsChar getUCSCharHalfEmpty() {
        //半形空白 0x20
        return new UcsChar(new byte[]{0x20});
    }

    public Vector getUcsChars() {
        // Returns the internal Vector itself, so any change made through it changes this string.
        return this._data;
    }
}

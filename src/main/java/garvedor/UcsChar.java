/*
 * Holds one character as a byte array plus a DataType tag, and turns ASCII, two-byte UTF-16LE,
 * three-byte CNS (page then two code bytes) or four-byte EUC-TW input into bytes in the base
 * charset taken from Global. The byte-array constructors pick a path by input length. CNS input is
 * first turned into EUC-TW by UcsCharHandler, then resolved either by a lookup (local table map or
 * server) or by Java's EUC-TW decoder. setCodeString decodes _code into _codeString and rebuilds
 * the UcsCharExport that every to* output method forwards to, so it must run after _code changes.
 * Equality and hashing depend only on the bytes in _code.
 */
package garvedor;

import garvedor.charset.DataType;
import garvedor.charset.EncodingTypes;
import garvedor.charset.UTF8;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.awt.Image;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

@SuppressWarnings({ "unused", "serial" })
public final class UcsChar implements Serializable {
	// Set only by the String constructor or setUcs; getCodePoint falls back to it when _codeString
	// is null.
	private String ucs;
	// The character's bytes: one ASCII byte, base-charset bytes, raw four bytes, or the input when
	// a conversion throws.
	private byte[] _code;
	private Image img;
	private String imgName;
	private String cnsHex;

	private String eucHex;

	// May stay null until getType infers it from the length of _code.
	private DataType type;

	private static Charset _utf8 = new UTF8();

	// Read from Global when each instance is created; every re-encode into _code in this class
	// uses it.
	private String baseCharSet = Global.getBaseCharSet();
	private String baseOutputCharSet = Global.getBaseOutputCharSet();

	// Text decoded from _code by setCodeString; stale after setCode until setCodeString is called
	// again.
	private String _codeString;

	// Rebuilt on each setCodeString, or created lazily by getUcsCharExport for objects built
	// without bytes.
	private UcsCharExport ucsCharExport;

	// Packs the page into byte 0 (only its low 8 bits survive the cast) and splits cnscode into
	// high and low bytes; page 1, code 0x4421 gives {0x01, 0x44, 0x21}.
	public UcsChar(int cnspage, int cnscode) {
		byte[] _codeCns3 = new byte[3];
		_codeCns3[0] = (byte) cnspage;
		int tmp, tmp2;
		tmp = cnscode & 0xff00;
		tmp2 = tmp >> 8;
		_codeCns3[1] = (byte) tmp2;
		_codeCns3[2] = (byte) (cnscode & 0xff);
		newUcsCharBaseBy3bytesCNStoEUCtoBase(_codeCns3);
		setCodeString();
	}

	// Dispatches on array length; any other length leaves _code and type null, and getType later
	// reports None. The one-byte array is kept by reference, not copied.
	public UcsChar(byte[] Data) {
		switch (Data.length) {
		case 1:
			_code = Data;
			type = DataType.ASCII;
			setCodeString();
			break;
		case 2:
			newUcsCharBaseBy2bytes(Data);
			setCodeString();
			break;
		case 3:
			newUcsCharBaseBy3bytesCNStoEUCtoBase(Data);
			GarvedorLogger.info("UcsChar 67 cns:" + (MathTools.bytesToHex(Data)) + "type:" + (type.getId()) + " _code:" + (MathTools.bytesToHex(_code)));
			setCodeString();
			break;
		case 4:
			// A leading 0x8e marks the four-byte EUC-TW form; any other four bytes are stored
			// as-is and tagged UNICODE.
			if (Data[0] == (byte) 0x8e) {
				newUcsCharBaseByEUCtoBase(Data);
				type = DataType.UNICODE;
				setCodeString();
			} else {
				type = DataType.UNICODE;
				_code = Data;
				setCodeString();
			}
			break;
		}
	}

	// Decodes the bytes as UTF-16LE and re-encodes them in MS950; a lone '?' means there is no
	// MS950 mapping, so the bytes are turned into CNS and looked up on the server. A reply equal
	// to the replacement character, or any exception, keeps the CNS bytes tagged CNS; otherwise
	// the first two reply bytes become the code.
	private void newUcsCharby2bytes(byte[] Data) {

		try {

			String s2 = new String(Data, "UTF-16LE");
			byte[] d2 = s2.getBytes("MS950");

			if ((d2.length == 1) && (d2[0] == (byte) '?')) {
				Data = UcsCharHandler.UnicodetoCNS3(Data);
				try {
					String hex = "00"+MathTools.bytesToHex(Data);
					String s = hex;
					
					byte[] cb =MathTools.hexToBytes(Global.getServer().getTransResult("CNS", s, "Unicode", ""));
                    if((cb[0]==Global.replace_character_unicode[0])&&(cb[1]==Global.replace_character_unicode[1]))
                    {
                        _code=  Data;
        			    type= DataType.CNS;

                        GarvedorLogger.info("由Server查詢UTF16失敗, 使用CNS3 : "+ (MathTools.bytesToHex(_code)));
                    }
                    else {
                    	_code = new byte[2];
                    	_code[0]=cb[0];
                    	_code[1]=cb[1];
                        type = DataType.UNICODE;
                    	GarvedorLogger.info("由Server查詢UTF16成功");
                    }   
				} catch (Exception ee) {
                    _code = Data;
    				type = DataType.CNS;
                }
			} else {
				_code = Data;
				type = DataType.UNICODE;
			}
		} catch (Exception e3) {
			GarvedorLogger.info("未知例外");
		}
	}


	// Prefixes "00" so the three CNS bytes form an eight-digit hex key, converts it through
	// CnsString to Unicode hex, and stores that as UTF-16LE bytes.
	private void ucsCharCase3_oldMethod(byte[] Data) {
		CnsString cs = new CnsString("00" + MathTools.bytesToHex(Data), "CNS", "HEX");
		String cs_unicodehex = cs.toString("Unicode", "HEX");
		
		byte[] unicode16BE = MathTools.hexToBytes(cs_unicodehex);
		try {
			String un16be = new String(unicode16BE, CharsetName.UTF16BE.getName());
			_code = un16be.getBytes(CharsetName.UTF16LE.getName());
			type = DataType.UNICODE;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	// Converts CNS to EUC4, decodes with EUC-TW and stores UTF-16LE bytes; the remaining lines
	// only log the conversions of two sample characters.
	private void ucsCharCase3Test(byte[] Data) {
		_code = Data;
		try {
			GarvedorLogger.info("cns3:", Data);
			byte[] b = UcsCharHandler.CNS3toEUC4(Data);
			GarvedorLogger.info("euc:", b);
			String euc = new String(b, CharsetName.EUC_TW.getName());
			GarvedorLogger.info("euc utf16LE:" + euc, (euc.getBytes(CharsetName.UTF16LE.getName())));
			new String(euc.getBytes(CharsetName.UTF16LE.getName()));
			_code = euc.getBytes(CharsetName.UTF16LE.getName());
			type = DataType.UNICODE;
			String z="張";
			GarvedorLogger.info("張euctw:", z.getBytes(CharsetName.EUC_TW.getName()));
			String z2 = new String(z.getBytes(CharsetName.EUC_TW.getName()),CharsetName.EUC_TW.getName());
			String z_UTF16LE = new String(z2.getBytes(CharsetName.UTF16LE.getName()),CharsetName.UTF16LE.getName());
			GarvedorLogger.info("張" +"euc1UTF16LE:"+ z_UTF16LE+"/", (z_UTF16LE.getBytes(CharsetName.UTF16LE.getName())));
			
			String z3=new String("堃".getBytes(CharsetName.EUC_TW.getName()),CharsetName.EUC_TW.getName());
			String z2_UTF16LE = new String(z3.getBytes(CharsetName.UTF16LE.getName()),CharsetName.UTF16LE.getName());
			GarvedorLogger.info("5803"+"euc2UTF16LE:"+ z2_UTF16LE+"/", (z2_UTF16LE.getBytes(CharsetName.UTF16LE.getName())));
			
			GarvedorLogger.info("5803" +"堃", "堃".getBytes(CharsetName.EUC_TW.getName()));
			GarvedorLogger.info("end");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void ucsCharCase3Bad(byte[] Data) {
		_code = Data;
		try {
			byte[] b = UcsCharHandler.CNS3toEUC4(Data);
			GarvedorLogger.info("b:", b);
			String euc = new String(b, CharsetName.EUC_TW.getName());
			GarvedorLogger.info("euc:" + euc, euc.getBytes());
			String un = new String(euc.getBytes(CharsetName.UTF16BE.getName()));
			GarvedorLogger.info("un:" + un, un.getBytes());
			_code = un.getBytes();
			type = DataType.UNICODE;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	// Prefixes "00" to the six-digit CNS hex to build the eight-digit lookup key. The local _code
	// shadows the field, so this method returns a result and leaves state to the caller; on any
	// exception it returns the CNS input unchanged.
	private byte[] queryCodeTransferCNS3toBase(byte[] Data, boolean isFromUCS32CNS4Map) {
		byte[] _code;
		
		try {
			String hex = "00" + MathTools.bytesToHex(Data);
			
			
			String hexTrans="";
			if (isFromUCS32CNS4Map)
			{ 
				// The table is loaded once on first use; if loading leaves it null, the
				// replacement character's hex is used as the result.
				if (Global.UCS32CNS4Map == null)
				{
					Global.InitUCS32CNS4Table();
				}

				if (Global.UCS32CNS4Map != null)
				{
					hexTrans = Global.UCS32CNS4Map.getUCS32ByCNS4(hex);
				} else {
					byte[] cb= new byte[2];
					cb[0]=Global.replace_character_unicode[0];
					cb[1]=Global.replace_character_unicode[1];
					hexTrans = MathTools.bytesToHex(cb);
					}

			} else {

				hexTrans = Global.getServer().getUCSTransResult("CNS", hex,"Unicode", "");
			}
			// Five hex digits is a code point above 0xFFFF, such as "20000", which is rebuilt
			// through UcsCharHandler as UTF-16BE and then re-encoded in the base charset.
			if (hexTrans.length() == 5) {
				GarvedorLogger.info("hexTrans1 bytes:", UcsCharHandler.UnicodeHexToUnicodeBytes(hexTrans));
				
				byte[] cb = UcsCharHandler.CNS3toUCS4(UcsCharHandler.UnicodeHexToUnicodeBytes(hexTrans));
				
				GarvedorLogger.info("cb CNS3toUCS4:",cb);
				String cb16Be = new String(cb, CharsetName.UTF16BE.getName());
				GarvedorLogger.info("cb cb16Be:", cb16Be.getBytes(CharsetName.UTF16BE.getName()));
				
				byte[] _code1= cb16Be.getBytes(baseCharSet);
				
				GarvedorLogger.info("CNS3toUCS4:"  + MathTools.bytesToHex(Data) + " : " + hexTrans + " to " +MathTools.bytesToHex(_code1));
				return _code1;
			} else {
				

				byte[] cb=MathTools.hexToBytes(hexTrans);
				// A two-byte reply equal to the replacement character becomes "■" in the base
				// charset; any other two-byte reply is zero-padded to four bytes, so 4E 00 becomes
				// 00 00 4E 00.
				if((cb!=null)&&(cb.length==2)&&(cb[0]==Global.replace_character_unicode[0])&&((cb[1]==Global.replace_character_unicode[1]))){
						_code=  "■".getBytes(baseCharSet);
        			    GarvedorLogger.info("CodeTransferCNS3由Server查詢UTF16失敗, 使用■ : "+ (MathTools.bytesToHex(_code)));

				}else if(cb.length==2)
				{
					
					_code = new byte[4];
					_code[0]=0x00;
					_code[1]=0x00;
					_code[2]=cb[0];
					_code[3]=cb[1];
				}else{
					_code=cb;
				}

			}
			
		} catch (Exception ee) {
			ee.printStackTrace();
			_code = Data;
		}
		return _code;
	}

	public Image getFontImage(String FontFamily, int width, int height, Color color, int hints) {
		System.out.println("Call  getFontImage");

		return getUcsCharExport().getFontImage(FontFamily, width, height, color, hints);
	}

	private Image getFontImageLocal(String FontFamily, int width, int height, Color color, int hints, String EucCode) {
		System.out.println(" Call getFontImageLocal" );
		return getUcsCharExport().getFontImageLocal(FontFamily, width, height, color, hints, EucCode, _codeString);

	}

	// This and the following output methods forward to the export object, which reflects state as
	// of the last setCodeString.
	public String toBig5String(String EncodingType) {
		return getUcsCharExport().toBig5String(EncodingType);
	}

	public String toUnicodeString(String EncodingType) {
		return getUcsCharExport().toUnicodeString(EncodingType);
	}

	public String toCnsString(String EncodingType) {
		return getUcsCharExport().toCnsString(EncodingType);
	}

	public String toUcsString(EncodingTypes EncodingType) {
		return getUcsCharExport().toUcsString(EncodingType);
	}

	public String toEucString(String EncodingType) {
		return getUcsCharExport().toEucString(EncodingType);
	}

	public String toUnicodeReplaceChar() {
		return getUcsCharExport().toUnicodeReplaceChar();
	}

	public String toBig5ReplaceChar() {
		return getUcsCharExport().toBig5ReplaceChar();
	}

	@Override
	public String toString() {
		return getUcsCharExport().toString();
	}

	public String getCodeToOtherCharset(byte[] code, CharsetName charset) {
		return getUcsCharExport().getCodeToOtherCharset(code, charset);
	}

	public String toString(String CodeType, String EncodingType) {
		return getUcsCharExport().toString(CodeType, EncodingType);
	}


	// Wraps byte 0 in a page tag and bytes 1 and 2, in that order, in a code tag, each byte in
	// MathTools hex form; it needs at least three bytes.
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

	String toCNSUnicodeTagString() {
		return getUcsCharExport().toCNSUnicodeTagString();
	}

	public String toUTF16StandardReplaceChar() {
		return getUcsCharExport().toUTF16StandardReplaceChar();
	}
	String toCNSUnicode16LETagString() {
		return getUcsCharExport().toCNSUnicode16LETagString();
	}

	String toCNSUnicode32TagString() {
		return getUcsCharExport().toCNSUnicode32TagString();
	}

	String toUCSUnicode32TagString() {
		return getUcsCharExport().toUCSUnicode32TagString();
	}

	String toCNSBig5TagString() {
		return getUcsCharExport().toCNSBig5TagString();
	}

	String toCNSBig5String() {
		return getUcsCharExport().toCNSBig5String();
	}

	String toCNSDTagString() {
		return getUcsCharExport().toCNDTagString();
	}

	String toTxTagString() {
		return getUcsCharExport().toTxTagString();
	}

	String toHTMLTagString() {
		return getUcsCharExport().toHTMLTagString();
	}

	String toEUCUnicodeTagStrng() {
		return getUcsCharExport().toEUCUnicodeTagStrng();
	}

	String toEUCUnicode32TagStrng() {
		return getUcsCharExport().toEUCUnicode32TagStrng();
	}

	String toEUCBig5TagString() {
		return getUcsCharExport().toEUCBig5TagString();
	}

	String toCNSUTF8String() {
		return getUcsCharExport().toCNSUTF8String();
	}

	String toEUCUTF8String() {
		return getUcsCharExport().toEUCUTF8String();
	}

	String toStringUTF8Encoding() {
		return getUcsCharExport().toStringUTF8Encoding();
	}

	String toStringUTF16leEncoding() {

		return getUcsCharExport().toStringUTF16leEncoding();
	}

	String toStringUTF32Encoding() {

		return getUcsCharExport().toStringUTF32Encoding();
	}

	String toUnicode32HexString() {
		return getUcsCharExport().toUnicode32HexString();
	}

	String toUnicode16LEHexString() {
		return getUcsCharExport().toUnicode16LEHexString();
	}

	String toUnicode8HexString() {
		return getUcsCharExport().toUnicode8HexString();
	}

	String toBig5HexString() {

		return getUcsCharExport().toBig5HexString();
	}

	String toCNSHexString() {
		return getUcsCharExport().toCNSHexString();
	}

	private String getUcsToEUCHexString_oldMethod() {
		return getUcsCharExport().getUcsToEUCHexString_oldMethod();
	}

	String toEUCHexString() {
		return getUcsCharExport().toEUCHexString();

	}

	protected String toLeadingTagString() throws Exception {
		return getUcsCharExport().toLeadingTagString();
	}

	protected String toLeadingBig5String() throws Exception {
		return getUcsCharExport().toLeadingBig5String();
	}

	protected byte[] toLeadingBig5Bytes() throws Exception {
		return getUcsCharExport().toLeadingBig5Bytes();
	}

	protected byte[] toLeadingTagBytes() throws Exception {
		return getUcsCharExport().toLeadingTagBytes();

	}

	// Assigns ucs to itself, so it stays null; with no bytes, getType later settles on None.
	public UcsChar() {
		this.ucs = ucs;
	}

	// Stores text only; _code stays null, so getType yields None and getCodePoint reads this
	// string.
	public UcsChar(String ucs) {
		this.ucs = ucs;

	}

	public String getUcs() {
		return this.ucs;
	}

	public void setUcs(String ucs) {
		this.ucs = ucs;
	}


	// Re-encodes UTF-16LE input in the base charset and refreshes _codeString and the export; if
	// the encoding is unsupported, the previous state is kept.
	public void setUcsUTF16LE(byte[] ucsbytes) {
		try  {
			String utf16LE = new String(ucsbytes, CharsetName.UTF16LE.getName());
			_code = utf16LE.getBytes(baseCharSet);
			type = DataType.UNICODE;
			setCodeString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
	}




	public String getCodeHex() {
		return MathTools.bytesToHex(_code);
	}

	// Returns the internal array, so changing it changes equals and hashCode for this object.
	public byte[] getCode() {
		return _code;
	}

	// Changes neither type nor _codeString; call setCodeString afterwards so the output methods
	// see the new bytes.
	public void setCode(byte[] ucsbytes) {
		this._code = ucsbytes;
	}

	public Image getImg() {
		return this.img;
	}

	public void setImg(Image img) {
		this.img = img;
	}


	public String getImgName() {
		return this.imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getCnsHex() {
		return cnsHex;
	}

	public void setCnsHex(String cnsHex) {
		this.cnsHex = cnsHex;
	}

	public String getEucHex() {
		return eucHex;
	}

	public void setEucHex(String eucHex) {
		this.eucHex = eucHex;
	}

	// Infers a missing type from the length of _code: 1 is ASCII, 3 is CNS, 2 or 4 is UNICODE,
	// other lengths or no bytes are None. It stores the result, so later calls skip the inference.
	public DataType getType() {
		if (type == null && _code == null) {
			GarvedorLogger.error("type is null");
			setType(DataType.None);
		}

		if (type == null && _code != null) {
			if (_code.length == 1) {
				setType(DataType.ASCII);
			} else if (_code.length == 3) {
				setType(DataType.CNS);
			} else if (_code.length == 4) {
				setType(DataType.UNICODE);
			} else if (_code.length == 2) {
				setType(DataType.UNICODE);
			} else {
				setType(DataType.None);
				GarvedorLogger.error("Type is null");
			}
		}

		if (type == null)
			GarvedorLogger.error("type is null");
		return type;
	}

	public void setType(DataType type) {
		this.type = type;
	}

	public byte[] getData() {
		return _code;
	}

	public String getCodeString() {
		return _codeString;
	}

	// Reads the first code point, so a surrogate pair gives the full supplementary value; if both
	// strings are null, or the chosen one is empty, the call throws.
	public int getCodePoint() {
		char c[] = (_codeString != null ? _codeString : this.ucs).toCharArray();
		return Character.codePointAt(c, 0);
	}

	public void setCodeString() {
		_codeString= UcsCharHandler.getBytesBaseCharSetEncoding(_code);
		setUcsCharExport();
	}

	private void setUcsCharExport() {
		this.ucsCharExport = new UcsCharExport(this);
	}

	public UcsCharExport getUcsCharExport() {
		if (ucsCharExport == null) {
			setUcsCharExport();
		}
		return ucsCharExport;
	}

	// Reads the two bytes as little-endian UTF-16, so {0x00, 0x4E} is U+4E00, before re-encoding;
	// on failure _code and type stay unset.
	private void newUcsCharBaseBy2bytes(byte[] UTF16LE) {
		try {
			String utf16LE = new String(UTF16LE, CharsetName.UTF16LE.getName());
			_code = utf16LE.getBytes(baseCharSet);
			type = DataType.UNICODE;
		} catch (Exception e3) {
			GarvedorLogger.info("未知例外");
			e3.printStackTrace();
		}
	}

	private void newUcsCharBaseBy3bytesCNStoEUCtoBase(byte[] Data) {
		byte[] b = UcsCharHandler.CNS3toEUC4(Data);
		GarvedorLogger.info("UcsChar 719 :EUC4", b);
		newUcsCharBaseByEUCtoBase(b);
	}

	private void newUcsCharBaseByEUCtoBase(byte[] Data) {

		_code = Data;
		try {
			// Only logs which branch one specific four-byte value will take; it changes no state.
			if ("8eaedbcd".equalsIgnoreCase(MathTools.bytesToHex(Data))) {
				if ((Data[1] > -89) && (Data[1] != -81))
				{
					GarvedorLogger.info("BBBB");
				} else{
					GarvedorLogger.info("XXXX");
				}
			}

			// planes above 0xA7 (except 0xAF) and UCS32 exceptions go through the CNS lookup
			if (((Data[1] > -89) && (Data[1] != -81)) || UCS32Exp.containsUCS32Exp(Data)) {
				byte[] cns3Data = UcsCharHandler.EUC4toCNS3(Data);
				_code = queryCodeTransferCNS3toBase(cns3Data, Global.isCodeTransferFromTblMap);
				type = DataType.UNICODE;
			} else {
				
				byte[] b = Data;
				// plane 1 is decoded from its two-byte form
				if ((((byte)0x8e) == b[0]) && (((byte)0xa1) == b[1]) ) {
					byte[] bnew = b;
					b = new byte[2];
					b[0] = bnew[2];
					b[1] = bnew[3];
				}
				
				// Other planes are decoded by Java's EUC-TW charset and re-encoded in the base
				// charset.
				String euc = new String(b, CharsetName.EUC_TW.getName());
				euc.getBytes(CharsetName.UTF16LE.getName())	;
				_code = euc.getBytes(baseCharSet);
				if(_code.length<4){
					GarvedorLogger.info("_code.length<4");
				}
				type = DataType.UNICODE;
			}

		} catch (Exception e) {
			GarvedorLogger.error(e.getLocalizedMessage() + ":" + MathTools.bytesToHex(Data));
			e.printStackTrace();
			_code = "■".getBytes(java.nio.charset.Charset.forName(baseCharSet));
			type = DataType.UNICODE;
		}
	}

	// Matches equals: both depend only on the contents of _code.
	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(this._code);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof UcsChar))  return false ;
		UcsChar ch=(UcsChar)obj ;
		if (this._code == null || ch._code == null) return this == ch;
        int ib = this._code.length ;
        int i = 0;
        if (ib == ch._code.length) {
	        while (i < ib) {
	            if (this._code[i] != ch._code[i]) {
	                break;
	            }
	            i++;
	        }
	        if (i == ib) return true;
        }
		return false;
	}
	
	// Java's "UTF-32" encoder writes big-endian without a byte-order mark, so one code point gives
	// eight hex digits, and index 3 is its plane digit: U+4E00 "00004e00" gives std, U+20000
	// "00020000" gives extb, U+F0000 "000f0000" gives plus. Any other digit keeps std, and a null
	// _codeString throws because only UnsupportedEncodingException is caught.
	public String getUTF32Area() {
		String utf32Hex="00000000";

		try {
			utf32Hex=(garvedor.tools.MathTools.bytesToHex(this._codeString.getBytes("UTF-32")));
		} catch (UnsupportedEncodingException e) {
		}
		String c=utf32Hex.substring(3,4).toLowerCase();
		String uPath="std" ;
		
		switch (c.charAt(0)  ) {
		case 'f':
			uPath="plus";
			break;
		case '2':
			uPath="extb";
		break;		
		case '0':
			uPath="std";
		}
		return uPath;

	}




}

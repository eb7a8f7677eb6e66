/*
 * Turns one character held by a UcsChar (an ASCII byte, a Unicode code point or a three-byte CNS
 * code) into many output forms: hex strings, page/code tag markup, Big5, EUC and CNS text, Unicode
 * encodings and glyph images. The constructor snapshots the character's code bytes, string and
 * DataType, and nearly every converter then switches on that type. toString(codeType,
 * encodingType) normalizes the requested names and dispatches to one converter, falling back to a
 * per-code-type legacy dispatch. Lookup tables, the font cache and the server connection are
 * shared through Global, and each table's Init call runs before its map is read.
 */
package garvedor;

import garvedor.charset.DataType;
import garvedor.charset.EncodingTypes;
import garvedor.charset.UTF8;
import garvedor.tools.ImageTools;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.io.UnsupportedEncodingException;

public class UcsCharExport {

	/**
	 * Source character; the WebTAG and LEADUCS4 transfers receive it whole, while every other
	 * converter works from the fields copied out of it.
	 */
	private UcsChar ucsChar = null;

	/**
	 * Raw code bytes whose layout depends on Type: one ASCII byte, Unicode code bytes, or the
	 * three CNS bytes (page, high, low) that the CNS branches index as [0], [1] and [2].
	 */
	private byte[] _code = null;

	private String _codeString = null;

	/**
	 * Lazily filled by getCns3Code, so the table lookup runs at most once per instance once it has
	 * returned a non-null value.
	 */
	private byte[] _cns3Code = null;

	private byte[] _txCode = null;

	private DataType Type = null;

	/**
	 * Read from Global once, when the object is created, so a later change to the global setting
	 * does not affect this instance.
	 */
	private String baseCharSet = Global.getBaseCharSet();

	/**
	 * Charset used for most Unicode round trips; characters it cannot encode come back as that
	 * charset's replacement text.
	 */
	private String baseOutputCharSet = Global.getBaseOutputCharSet();

	/**
	 * One helper shared by all instances; the CNS and EUC UTF8 converters pass it three-byte
	 * codes.
	 */
	private static Charset _utf8 = new UTF8();

	private UcsCharFontImage ucsCharFontImage = new UcsCharFontImage();

	/**
	 * Reads the code, string and type from the UcsChar once; the getters below return these
	 * snapshots rather than asking ucsChar again.
	 */
	public UcsCharExport(UcsChar _ucsChar) {

		ucsChar = _ucsChar;
		_code = ucsChar.getCode();
		_codeString = ucsChar.getCodeString();
		Type = ucsChar.getType();
	}

	/**
	 * Kept private so the only way to build an export is from a UcsChar; an instance built here
	 * would leave every code field null.
	 */
	private UcsCharExport() {

	}

	public DataType getType() {

		return Type;
	}

	public String getCodeString() {

		return _codeString;
	}

	/**
	 * The first call makes sure the UCS32-to-CNS table is loaded, then maps _code to a three-byte
	 * CNS code; later calls return the cached array.
	 */
	public byte[] getCns3Code() {

		if (_cns3Code == null) {
			Global.InitUCS32CNS4Table();
			_cns3Code = Global.UCS32CNS4Map.getCNS3ByUCS32BE(_code);
		}
		return _cns3Code;
	}

	/**
	 * Each call looks the character up in the TX table by its UCS-32 big-endian bytes and returns
	 * "" only if that branch is skipped.
	 */
	public String getTxCode() {

		String txCode = "";
		if (_txCode == null) {
			Global.InitUCS32TXTable();
			txCode = Global.UCS32TxMap.getTXByUCS32BE(_code);
			// An eight-character result is cut to its first four characters, for example
			// "ABCD1234" becomes "ABCD"; results of other lengths pass through unchanged.
			if (txCode.length() == 8)
				txCode = txCode.substring(0, 4);
		}
		return txCode;
	}

	public java.awt.Image getFontImage(String FontFamily, int width, int height, java.awt.Color color, int hints) {

		System.out.println("UcsCharExport->getFontImage ");
		ServerInterface si = Global.getServer();
		java.awt.Image r = null;
		java.awt.Image temp = null;
		String toUnicode32HexString = this.toUnicode32HexString();
		// The cache key joins the UCS-32 hex, font family, size and hints, for example "00004e00"
		// + "Ming" + 24x24 + hints 0 gives "00004e00Ming24X24H0". Colour is not part of the key,
		// because colour is applied after every lookup.
		String key = toUnicode32HexString + FontFamily + Integer.toString(width) + "X" + Integer.toString(height) + "H"
				+ Integer.toString(hints);
		java.awt.image.BufferedImage i = (java.awt.image.BufferedImage) Global.FontCache.find(key);
		// On a cache miss, three sources are tried in order (local TTF, server by UTF-32 hex,
		// server by EUC hex), and each is tried only while temp is still null.
		if (i == null) {
			GarvedorLogger.info("Image:2:" + "null");
			//如果使用LocalTTF功能
			if (Global.isFontImageLocalTTF)
				temp = getFontImageLocal(FontFamily, width, height, color, hints, this.toEUCHexString(), _codeString);
			//如果沒有LocalTTF圖檔，則連接ServerTTF
			if (temp == null && Global.isFontImageServerUTF32 && Global.canConnectServerFontImage) {
				temp = si.getFontImageUTF32(this.toUnicode32HexString(), FontFamily, width, height, hints);
			}
			//如果仍沒有圖檔，則以EUC碼向伺服器取得字圖
			if (temp == null && Global.canConnectServerFontImage) {
				temp = si.getFontImage(this.toEUCHexString(), FontFamily, width, height, hints);
			}
			//建立 bufferImage Cache
			if (temp != null) {
				GarvedorLogger.info("FontImage /create bufferImage key:" + key);
				// The uncoloured buffered copy is cached; if the conversion returns null nothing
				// is cached and i stays null, so the method returns null.
				i = ImageTools.createBufferedImage(temp);
				if (i != null)
					Global.FontCache.Add(key, i);
				GarvedorLogger.info("Image:7:" + temp.toString());
			}
		}
		// 依設定指定字圖顏色
		if (i != null) {
			// The transparent colouring variant is chosen by the same flag that enables the UTF-32
			// server source, not by the source that actually produced the image.
			if (Global.isFontImageServerUTF32)
				r = ImageTools.AssignImageColorTransparent(i, true, color);
			else
				r = ImageTools.AssignImageColor(i, true, color);
		}
		return r;
	}

	/**
	 * Delegates to the per-instance font image helper, passing the EUC hex and the character
	 * string to draw.
	 */
	public java.awt.Image getFontImageLocal(String FontFamily, int width, int height, Color color, int hints,
			String EucCode, String gDrawString) {

		return ucsCharFontImage.getFontImageLocal(FontFamily, width, height, color, hints, EucCode, gDrawString);
	}

	/**
	 * Only "HEX" gives a different result; both tag names map to the same MS950-based replacement
	 * output, and any other name gives "".
	 */
	public String toBig5String(String EncodingType) {

		if ("HEX".equals(EncodingType))
			return toBig5HexString();
		else if ("UTF16leTAG".equals(EncodingType))
			return toBig5ReplaceChar();
		else if ("BIG5TAG".equals(EncodingType))
			return toBig5ReplaceChar();
		else
			return "";
	}

	public String toUnicodeString(String EncodingType) {

		if ("HEX".equals(EncodingType))
			return toUnicode32HexString();
		else if ("UTF16leTAG".equals(EncodingType))
			return toUnicodeReplaceChar();
		else if ("BIG5TAG".equals(EncodingType))
			return toUnicodeReplaceChar();
		else
			return "";
	}

	public String toCnsString(String EncodingType) {

		if ("HEX".equals(EncodingType))
			return toCNSHexString();
		else if ("UTF16leTAG".equals(EncodingType))
			return toCNSUnicodeTagString();
		else if ("BIG5TAG".equals(EncodingType))
			return toCNSBig5TagString();
		else if ("UTF8".equals(EncodingType))
			return toCNSUTF8String();
		else
			return "";
	}

	/**
	 * Always treats the code type as "UTF-32" and passes the enum's name into the general toString
	 * dispatch.
	 */
	public String toUcsString(EncodingTypes EncodingType) {

		return toString("UTF-32", EncodingType.getName());
	}

	public String toEucString(String EncodingType) {

		if ("HEX".equals(EncodingType))
			return toEUCHexString();
		else if ("UTF16leTAG".equals(EncodingType))
			return toEUCUnicodeTagStrng();
		else if ("BIG5TAG".equals(EncodingType))
			return toEUCBig5TagString();
		else if ("UTF8".equals(EncodingType))
			return toEUCUTF8String();
		else
			return "";
	}

	/**
	 * The result starts as "■" and is replaced only by a branch that succeeds; any exception also
	 * yields "■".
	 */
	public String toUnicodeReplaceChar() {

		boolean isTest = false;

		if (isTest) {
			try {
				GarvedorLogger.info("to UnicodeReplaceChar: " + this.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String r = "■";
		try {
			switch (this.getType()) {
			case ASCII: {
				// Decodes the ASCII byte with the platform default charset; a null _code leaves
				// "■" after logging.
				if (_code != null) {
					r = new String(_code);
				} else {
					GarvedorLogger.error("ASCII is null");
				}
				if (isTest)
					GarvedorLogger.info("to UnicodeReplaceChar: " + this.getType() + " r:" + r);
				break;
			}
			case UNICODE: {

				// The Unicode form is produced only when Global.isUCS4 is set and the code is two
				// or four bytes long; otherwise the result stays "■".
				if (Global.isUCS4) {
					if (_code.length == 4) {
						if (_codeString == null) {
							GarvedorLogger.info("ERROR codeString is null", _code);
							break;
						}
						// Encoding to baseOutputCharSet and decoding back turns a character that
						// charset cannot hold into the charset's replacement text.
						r = new String(_codeString.getBytes(baseOutputCharSet), baseOutputCharSet);
						if (isTest)
							GarvedorLogger.info("to UnicodeReplaceChar: " + this.getType() + " r4:" + r,
									r.getBytes(baseOutputCharSet));
					} else if (_code.length == 2) {
						GarvedorLogger.info("to UnicodeReplaceChar: before :", _code);
						r = new String(_codeString.getBytes(baseOutputCharSet), baseOutputCharSet);
						if (isTest)
							GarvedorLogger.info("to UnicodeReplaceChar to " + baseOutputCharSet + "  after:"
									+ this.getType() + " r:" + r, r.getBytes(baseOutputCharSet));
					}

				}
			}
				break;
			case CNS:
				// CNS characters are rendered through the CNS UTF8 converter.
				r = this.toCnsString("UTF8");
				break;
			default:
				// Any other type decodes the global Unicode replacement bytes with
				// baseOutputCharSet.
				r = new String(Global.replace_character_unicode, baseOutputCharSet);
				break;
			} // end switch

		} catch (Exception e) {
			e.printStackTrace();
			r = "■";
		}
		return r;
	}

	/**
	 * Returns the character as text only when MS950 can encode it; otherwise it returns the
	 * Unicode replacement character, and "■" on any exception.
	 */
	public String toBig5ReplaceChar() {

		String r;
		try {
			switch (this.getType()) {
			case ASCII:
				r = new String(_code);
				break;
			case UNICODE: {
				r = getCodeString();
				byte[] bs = r.getBytes("MS950");
				// String.getBytes swaps an unmappable character for the charset's one-byte
				// replacement, so a single MS950 byte here means the character has no Big5 code.
				if (bs.length == 1) {
					r = new String(Global.replace_character_unicode, baseOutputCharSet);
				}
			}
				break;
			default:
				r = new String(Global.replace_character_unicode, baseOutputCharSet);
				break;
			} // end switch

		} catch (Exception e) {
			r = "■";
		}
		return r;
	}

	@Override
	public String toString() {

		return toUnicodeReplaceChar();
	}

	/**
	 * Decodes code with the global base charset, re-encodes it in the target charset and returns
	 * the hex of those bytes; an unsupported charset name gives "".
	 */
	public String getCodeToOtherCharset(byte[] code, CharsetName charset) {

		try {
			String ucs = new String(code, Global.getBaseCharSet());
			byte[] newCharsetByte = ucs.getBytes(charset.getName());
			return MathTools.bytesToHex(newCharsetByte);
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	public String toString(String codeType, String encodingType) {

		// Both names are normalized first; if the encoding is not recognized, the raw names go
		// straight to the legacy dispatch.
		codeType = CodeType.autoIdentify(codeType);
		String checkEncodingType = EncodingType.autoIdentify(encodingType);
		if (checkEncodingType != null) {
			encodingType = checkEncodingType;
		}

		if (checkEncodingType != null) {
			if ("CNSHEX".equals(encodingType))
				return toCNSHexString();
			if ("EUCHEX".equals(encodingType))
				return toEUCHexString();
			if ("UCS32HEX".equals(encodingType))
				return toUnicode32HexString();
			if ("BIG5TAG".equals(encodingType))
				return toCNSBig5TagString();
			if ("BIG5".equals(encodingType))
				return toCNSBig5String();
			if ("CNSD".equals(encodingType))
				return toCNDTagString();
			if ("UTF16leTAG".equals(encodingType))
				return toCNSUnicode16LETagString();
			if ("UTF8".equals(encodingType))
				return toStringUTF8Encoding();
			if ("UTF16LE".equals(encodingType))
				return toStringUTF16leEncoding();
			if ("UTF32".equals(encodingType))
				return toStringUTF32Encoding();
			// These two formats are built by transfer objects that work on the whole UcsChar
			// rather than on the copied fields.
			if ("WebTAG".equals(encodingType)) {
				EncodingTransfer transfer = new TransferWebTAG();
				return transfer.toString(ucsChar);
			}
			if ("LEADUCS4".equals(encodingType)) {
				EncodingTransfer transfer = new TransferLeadUcs4();
				return transfer.toString(ucsChar);
			}
			// A recognized encoding with no case here still reaches the legacy dispatch, which
			// logs the pair as invalid before trying it.
			return toString_oldMethod(codeType, encodingType);
		} else {
			return toString_oldMethod(codeType, encodingType);
		}

	}

	/**
	 * Dispatches on the code type ("CNS", "EUC", "UTF-32", "Big5") to the per-code-type
	 * converters; an unmatched code type gives "".
	 */
	public String toString_oldMethod(String CodeType, String EncodingType) {

		GarvedorLogger.error("不合法的CodeType=" + CodeType + " EncodingType =" + EncodingType);
		// 舊的函數，暫時保留。
		if ("CNS".equals(CodeType))
			return toCnsString(EncodingType);
		if ("EUC".equals(CodeType))
			return toEucString(EncodingType);
		if ("UTF-32".equals(CodeType))
			return toUnicodeString(EncodingType);
		if ("Big5".equals(CodeType))
			return toBig5String(EncodingType);
		return "";
	}

	/**
	 * Needs at least three bytes: byte 0 becomes the page and bytes 1–2 the code. For example
	 * {0x01,0x44,0x21} gives "<page>01</page><code>4421</code>", assuming byteToHex yields two
	 * digits per byte.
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
	 * Pads the page byte with "00", so the three bytes give the eight hex digits that the HEX8
	 * encoding attribute declares; for example {0x01,0x44,0x21} gives "00014421".
	 */
	private String toCNSDTagString(byte[] data3) {

		StringBuffer r = new StringBuffer();
		r.append("<cnsd:code encoding=\"HEX8\" xmlns:cnsd=\"cnsd.xsd\">");
		r.append("00" + MathTools.byteToHex(data3[0]));
		r.append(MathTools.byteToHex(data3[1]));
		r.append(MathTools.byteToHex(data3[2]));
		r.append("</cnsd:code>");
		return r.toString();
	}

	/**
	 * Needs at least four bytes, which become an eight-hex-digit PNG file name under
	 * Global.webPngPath.
	 */
	private String toHTMLTagString(byte[] data3) {

		StringBuffer r = new StringBuffer();
		r.append("<img src=\'http://" + Global.webPngPath + "/");
		r.append(MathTools.byteToHex(data3[0]));
		r.append(MathTools.byteToHex(data3[1]));
		r.append(MathTools.byteToHex(data3[2]));
		r.append(MathTools.byteToHex(data3[3]));
		r.append(".png' align='absmiddle'>");
		return r.toString();
	}

	/**
	 * Unicode characters are round-tripped through baseOutputCharSet and CNS characters become
	 * page/code tags; if anything throws, the code is converted to CNS3 and tagged.
	 */
	String toCNSUnicodeTagString() {

		String r = "";
		try {
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				r = new String(getCodeString().getBytes(baseOutputCharSet), baseOutputCharSet);
				break;
			case CNS:
				r = toTagString(_code);
				break;
			default:
				break;
			} // end switch
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);

			r = toTagString(bs);

		}
		return r;
	}

	String toCNSUnicode16LETagString() {

		GarvedorLogger.info("toCNSUnicode16LETag");
		String r = "";
		try {
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				// The UTF-16LE bytes are checked by UcsCharHandler.isUTF16LE; when that check
				// fails, the character is written as a CNS page/code tag from the table lookup.
				byte[] bs = getCodeString().getBytes(CharsetName.UTF16LE.getName());
				if (UcsCharHandler.isUTF16LE(bs)) {
					r = new String(getCodeString().getBytes(CharsetName.UTF16LE.getName()),
							CharsetName.UTF16LE.getName());
				} else {
					bs = getCns3Code();
					r = toTagString(bs);
				}
				break;
			case CNS:
				r = toTagString(_code);
				break;
			default:
				break;
			}
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);
			r = toTagString(bs);

			GarvedorLogger.error(ee.getMessage() + r);

		}
		return r;
	}

	/**
	 * Like the UTF-16LE tag converter, except that a Unicode character failing the UTF-16LE check
	 * becomes the Unicode replacement character instead of a CNS tag.
	 */
	String toUTF16StandardReplaceChar() {

		GarvedorLogger.info("toUTF16StandardReplaceChar");
		String r = "";
		try {
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				byte[] bs = getCodeString().getBytes(CharsetName.UTF16LE.getName());
				if (UcsCharHandler.isUTF16LE(bs)) {
					r = new String(getCodeString().getBytes(CharsetName.UTF16LE.getName()),
							CharsetName.UTF16LE.getName());
				} else {
					r = new String(Global.replace_character_unicode, baseOutputCharSet);
				}
				break;
			case CNS:
				r = toTagString(_code);
				break;
			default:
				break;
			} // end switch
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);

			r = toTagString(bs);

			GarvedorLogger.error(ee.getMessage() + r);

		}
		return r;

	}

	/**
	 * Same shape as toCNSUnicodeTagString, but the Unicode round trip uses the UTF-32 charset.
	 */
	String toCNSUnicode32TagString() {

		String r = "";
		try {
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				r = new String(getCodeString().getBytes(CharsetName.UTF32.getName()), CharsetName.UTF32.getName());
				break;
			case CNS:
				r = toTagString(_code);
				break;
			default:
				break;
			} // end switch
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);

			r = toTagString(bs);

		}
		return r;
	}

	/**
	 * Only ASCII and Unicode are rendered; any other type, including CNS, returns the literal
	 * "NONE", and an exception falls back to a CNS3 tag.
	 */
	String toUCSUnicodeTagString() {

		String r = "";
		try {
			switch (this.getType()) {
			case ASCII: {
				// Round-trips the character string through ASCII, so a non-ASCII string in this
				// branch becomes the ASCII replacement text.
				r = new String(getCodeString().getBytes(CharsetName.ASCII.getName()), CharsetName.ASCII.getName());
				break;

			}
			case UNICODE: {

				r = new String(getCodeString().getBytes(baseOutputCharSet), baseOutputCharSet);
				break;
			}

			default: {
				r = "NONE";
				break;
			}
			}
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);

			r = toTagString(bs);

		}
		return r;
	}

	String toUCSUnicode16TagString() {

		String r = "";
		try {
			switch (this.getType()) {
			case ASCII: {
				r = new String(getCodeString().getBytes(CharsetName.ASCII.getName()), CharsetName.ASCII.getName());
				break;

			}
			case UNICODE: {
				r = new String(getCodeString().getBytes(CharsetName.UTF16LE.getName()), CharsetName.UTF16LE.getName());
				break;

			}

			default: {
				r = "NONE";
				break;
			}
			}
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);

			r = toTagString(bs);

		}
		return r;
	}

	String toUCSUnicode32TagString() {

		String r = "";
		try {
			switch (this.getType()) {
			case ASCII: {
				r = new String(getCodeString().getBytes(CharsetName.ASCII.getName()), CharsetName.ASCII.getName());
				break;

			}
			case UNICODE: {
				r = new String(getCodeString().getBytes(CharsetName.UTF32.getName()), CharsetName.UTF32.getName());
				break;

			}

			default: {
				r = "NONE";
				break;
			}
			}
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);

			r = toTagString(bs);

		}
		return r;
	}

	/**
	 * Starts from the baseOutputCharSet round trip and switches to a CNS tag only when the
	 * UTF-16LE encoding is exactly one byte long.
	 */
	String toCNSUTF16TagString() {

		String r = "";
		try {
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				r = new String(getCodeString().getBytes(baseOutputCharSet), baseOutputCharSet);
				byte[] bs = getCodeString().getBytes(CharsetName.UTF16LE.getName());
				if (bs.length == 1) {
					bs = getCns3Code();
					r = toTagString(bs);
				}
				break;
			case CNS:
				r = toTagString(_code);
				break;
			default:
				break;
			} // end switch
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);

			r = toTagString(bs);

		}
		return r;
	}

	String toCNSBig5TagString() {

		String r = "";
		try {
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				// Code values 0–255 take the short path and return the MS950 round trip directly,
				// which also skips the log at the end; for example U+00E9 (233) is returned as
				// decoded by MS950.
				if ((MathTools.bytesToInt(_code) < 0) || (MathTools.bytesToInt(_code) > 255)) {
					byte[] bs = getCodeString().getBytes("MS950");
					// One MS950 byte means the character has no Big5 code, so it is written as a
					// CNS page/code tag instead.
					if (bs.length == 1) {
						bs = getCns3Code();
						r = toTagString(bs);
					} else {
						r = new String(getCodeString().getBytes(baseOutputCharSet), baseOutputCharSet);
					}
				} else {
					String s = new String(getCodeString().getBytes("MS950"), "MS950");
					return s;
				}
				break;
			case CNS:
				r = toTagString(_code);
				break;
			default:
				break;
			}
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);

			r = toTagString(bs);

		}

		GarvedorLogger.info("UcsCharExport.toCNSBig5TagString() - toCNSBig5Tag:" + r);
		return r;
	}

	/**
	 * Same decision tree as the Big5 tag converter, but characters outside Big5, and every CNS
	 * character, become one fixed MS950 character instead of a tag.
	 */
	String toCNSBig5String() {

		String r = "";
		try {
			byte[] bs = null;
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				if ((MathTools.bytesToInt(_code) < 0) || (MathTools.bytesToInt(_code) > 255)) {
					bs = getCodeString().getBytes("MS950");
					if (bs.length == 1) {
						bs = getCns3Code();
						r = new String(new byte[] { (byte) 0x99, (byte) 0xD6 }, "MS950"); // 替換字元
					} else {
						r = new String(getCodeString().getBytes(baseOutputCharSet), baseOutputCharSet);
					}
				} else {
					String s = new String(getCodeString().getBytes("MS950"), "MS950");
					return s;
				}
				break;
			case CNS:
				r = new String(new byte[] { (byte) 0x99, (byte) 0xD6 }, "MS950"); // 替換字元
				break;
			default:
				break;
			}
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);

			r = toTagString(bs);

		}

		GarvedorLogger.info("UcsCharExport.toCNSBig5String() - toCNSBig5g:" + r);
		return r;
	}

	/**
	 * Same decision tree as toCNSBig5TagString, but characters outside Big5 and CNS characters
	 * become the cnsd:code element.
	 */
	String toCNDTagString() {

		String r = "";
		try {
			byte[] bs = null;
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				if ((MathTools.bytesToInt(_code) < 0) || (MathTools.bytesToInt(_code) > 255)) {
					bs = getCodeString().getBytes("MS950");
					System.out.println("bs length = " + MathTools.bytesToHex(bs));
					if (bs.length == 1) {
						bs = getCns3Code();
						r = toCNSDTagString(bs);
					} else {
						r = new String(getCodeString().getBytes(baseOutputCharSet), baseOutputCharSet);
					}
				} else {
					String s = new String(getCodeString().getBytes("MS950"), "MS950");
					return s;
				}
				break;
			case CNS:
				r = this.toCNSDTagString(_code);
				break;
			default:
				break;
			}
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);
			r = this.toCNSDTagString(bs);
		}

		GarvedorLogger.info("UcsCharExport.toCNSBig5TagString() - toCNSBig5Tag:" + r);
		return r;
	}

	/**
	 * ASCII characters and Unicode code values outside 0–255 both use the TX table lookup in upper
	 * case; values 0–255 return their MS950 round trip, and CNS characters use the cnsd:code
	 * element.
	 */
	String toTxTagString() {

		String r = "";
		try {
			switch (this.getType()) {
			case ASCII:
				r = getTxCode().toUpperCase();
				break;
			case UNICODE:
				if ((MathTools.bytesToInt(_code) < 0) || (MathTools.bytesToInt(_code) > 255)) {

					// UCS To TX ToUpperCase
					r = getTxCode().toUpperCase();

				} else {
					String s = new String(getCodeString().getBytes("MS950"), "MS950");
					return s;
				}
				break;
			case CNS:
				r = this.toCNSDTagString(_code);
				break;
			default:
				break;
			}
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);
			r = this.toCNSDTagString(bs);
		}

		GarvedorLogger.info("UcsCharExport.toTxTagString() - toTxTagString:" + r);

		return r;
	}

	/**
	 * Characters outside Big5 become an image tag named by their UTF-32BE bytes; CNS characters
	 * are first widened to four bytes with CNS3toCNS4, because the image tag reads four bytes.
	 */
	String toHTMLTagString() {

		String r = "";
		try {
			byte[] bs = null;
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				if ((MathTools.bytesToInt(_code) < 0) || (MathTools.bytesToInt(_code) > 255)) {
					bs = getCodeString().getBytes("MS950");
					if (bs.length == 1) {
						// UTF-32BE always gives four bytes for one code point, which is exactly
						// what the image tag builder indexes.
						bs = getCodeString().getBytes("UTF-32BE");
						r = this.toHTMLTagString(bs);
					} else {
						r = new String(getCodeString().getBytes(baseOutputCharSet), baseOutputCharSet);
					}
				} else {
					String s = new String(getCodeString().getBytes("MS950"), "MS950");
					return s;
				}
				break;
			case CNS:
				r = this.toHTMLTagString(UcsCharHandler.CNS3toCNS4(_code));
				break;
			default:
				break;
			}
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoCNS3(_code);
			r = this.toHTMLTagString(UcsCharHandler.CNS3toCNS4(bs));

		}

		GarvedorLogger.info("UcsCharExport.toHTMLTagString() - toHTMLTag:" + r);
		return r;
	}

	/**
	 * CNS characters are converted to a three-byte EUC code before tagging, and the exception path
	 * uses the Unicode-to-EUC3 conversion, so tags here carry EUC bytes rather than CNS bytes.
	 */
	String toEUCUnicodeTagStrng() {

		String r = "";
		try {

			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				r = new String(getCodeString().getBytes(CharsetName.UTF16LE.getName()), CharsetName.UTF16LE.getName());
				break;

			case CNS:
				byte[] bs = UcsCharHandler.CNS3toEUC3(_code);
				r = toTagString(bs);
				break;

			default:
				break;
			} // end switch
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoEUC3(_code);
			r = toTagString(bs);

		}

		return r;
	}

	/**
	 * Same as the EUC UTF-16 tag converter except that the Unicode branch round-trips through
	 * UTF-32.
	 */
	String toEUCUnicode32TagStrng() {

		String r = "";
		try {

			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				r = new String(getCodeString().getBytes(CharsetName.UTF32.getName()), CharsetName.UTF32.getName());
				break;

			case CNS:
				byte[] bs = UcsCharHandler.CNS3toEUC3(_code);
				r = toTagString(bs);
				break;

			default:
				break;
			} // end switch
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoEUC3(_code);
			r = toTagString(bs);

		}

		return r;
	}

	String toEUCBig5TagString() {

		String r = "";
		try {
			byte[] bs;
			switch (this.getType()) {
			case ASCII:
				r = new String(_code, "ASCII");
				break;
			case UNICODE:
				r = new String(getCodeString().getBytes(baseOutputCharSet), baseOutputCharSet);
				// The MS950 single-byte test runs on the already round-tripped string; characters
				// outside Big5 get their table CNS code converted to EUC and tagged.
				bs = r.getBytes("MS950");
				if (bs.length == 1) {
					bs = UcsCharHandler.CNS3toEUC3(getCns3Code());
					r = toTagString(bs);
				}
				break;
			case CNS:
				bs = UcsCharHandler.CNS3toEUC3(_code);
				r = toTagString(bs);
				break;
			default:
				break;
			} // end switch
		} catch (Exception ee) {
			byte[] bs = UcsCharHandler.UnicodetoEUC3(_code);
			r = toTagString(bs);

		}
		return r;
	}

	public String toStringUTF8Encoding() {

		return this.toStringCharsetEncoding(CharsetName.UTF8.getName());
	}

	public String toStringUTF16leEncoding() {

		return this.toStringCharsetEncoding(CharsetName.UTF16LE.getName());
	}

	public String toStringUTF32Encoding() {

		return this.toStringCharsetEncoding(CharsetName.UTF32.getName());
	}

	/**
	 * The opening log encodes the character string, so _codeString has to be non-null for every
	 * caller of the three wrappers above.
	 */
	private String toStringCharsetEncoding(String charsetEncoding) {

		try {
			GarvedorLogger.info("UcsCharExport 751- toCharsetEncoding:" + charsetEncoding + ":" + getCodeString()
					+ " bytes: " + MathTools.bytesToHex(getCodeString().getBytes(charsetEncoding)));
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		String r = "";
		switch (this.getType()) {
		case ASCII:
			String asscii = new String(_code);
			try {
				// For ASCII and Unicode the result is a round trip through the requested charset;
				// other types return "".
				r = new String(asscii.getBytes(charsetEncoding), charsetEncoding);
			} catch (UnsupportedEncodingException e) {
				GarvedorLogger.infoToLog("\nErr=" + getCodeString() + "BYTE ="
						+ MathTools.bytesToHex(getCodeString().getBytes()));
				GarvedorLogger.info("message" + charsetEncoding + ":" + asscii + ":" + e.getMessage());
				try {
					// When the requested charset is unsupported, the same charset is tried again
					// on the UCS-32 replacement character, and errFlag is raised so the logger
					// records the failure.
					String reChar = new String(Global.replace_character_ucs32, CharsetName.UTF32.getName());
					GarvedorLogger.errFlag = true;
					r = new String(reChar.getBytes(charsetEncoding), charsetEncoding);
				} catch (UnsupportedEncodingException e1) {
					GarvedorLogger.errFlag = true;
					GarvedorLogger.infoToLog("\nErr=" + getCodeString() + "BYTE ="
							+ MathTools.bytesToHex(getCodeString().getBytes()));
					GarvedorLogger.info("message" + charsetEncoding + ":" + asscii + ":" + e1.getMessage());
				}
			}

			break;
		case UNICODE:
			try {
				r = new String(getCodeString().getBytes(charsetEncoding), charsetEncoding);
			} catch (UnsupportedEncodingException e) {
				GarvedorLogger.infoToLog("\nErr=" + getCodeString() + "BYTE ="
						+ MathTools.bytesToHex(getCodeString().getBytes()));
				GarvedorLogger.info("message" + charsetEncoding + ":" + getCodeString() + ":" + e.getMessage());
				try {
					String reChar = new String(Global.replace_character_ucs32, CharsetName.UTF32.getName());
					GarvedorLogger.errFlag = true;
					r = new String(reChar.getBytes(charsetEncoding), charsetEncoding);
				} catch (UnsupportedEncodingException e1) {
					GarvedorLogger.errFlag = true;
					GarvedorLogger.info("message" + charsetEncoding + ":" + getCodeString() + ":" + e1.getMessage());
				}
			}

			break;
		default:
			break;
		}
		return r;
	}

	/**
	 * Both the Unicode branch (using the table-looked-up CNS code) and the CNS branch hand three
	 * CNS bytes to the shared UTF8 helper.
	 */
	String toCNSUTF8String() {

		String r = "";
		switch (this.getType()) {
		case ASCII:
			r = new String(_code);
			break;
		case UNICODE:
			r = _utf8.encoding(getCns3Code());
			break;
		case CNS:
			r = _utf8.encoding(_code);
			break;

		default:
			break;
		}
		return r;
	}

	/**
	 * Converts the CNS code to EUC3 before handing it to the UTF8 helper; Unicode characters get
	 * their CNS code from the table first.
	 */
	String toEUCUTF8String() {

		String r = "";
		byte[] b;
		switch (this.getType()) {
		case ASCII:
			r = new String(_code);
			break;
		case UNICODE:
			b = UcsCharHandler.CNS3toEUC3(getCns3Code());
			r = _utf8.encoding(b);
			break;
		case CNS:
			b = UcsCharHandler.CNS3toEUC3(_code);
			r = _utf8.encoding(b);
			break;

		default:
			break;
		}
		return r;
	}

	/**
	 * Produces four hex digits: the ASCII byte padded with "00", the UTF-16 bytes of a Unicode
	 * character, or the replacement bytes for CNS.
	 */
	private String toUnicodeHexString_remove() {

		StringBuffer r = new StringBuffer();
		switch (this.getType()) {
		case ASCII: {
			r.append("00");
			r.append(MathTools.byteToHex(_code[0]));
		}
			break;
		case UNICODE: {
			try {
				String utf16 = MathTools.bytesToHex(getCodeString().getBytes(CharsetName.UTF16.getName()));
				// Java's "UTF-16" encoder writes a byte-order mark first, and that prefix is
				// dropped when the hex starts with "feff".
				if (utf16.startsWith("feff"))
					utf16 = utf16.substring(4);
				r.append(utf16);
			} catch (java.io.UnsupportedEncodingException e) {
				GarvedorLogger.infoToLog("\nErr=" + this.getCodeString() + "BYTE ="
						+ MathTools.bytesToHex(this.getCodeString().getBytes()));
				e.printStackTrace();
			}
		}
			break;
		case CNS: {
			r.append(MathTools.byteToHex(Global.replace_character_unicode[1]));
			r.append(MathTools.byteToHex(Global.replace_character_unicode[0]));
		}
			break;
		default:
			break;
		}// end switch

		return r.toString();
	}

	String toUnicode32HexString() {

		StringBuffer r = new StringBuffer();
		switch (this.getType()) {
		case ASCII: {
			// Pads the ASCII byte to eight hex digits, for example 'A' (0x41) gives "00000041".
			r.append("000000");
			r.append(MathTools.byteToHex(_code[0]));
		}
			break;
		case UNICODE: {
			try {
				String utf32 = MathTools.bytesToHex(getCodeString().getBytes(CharsetName.UTF32.getName()));
				r.append(utf32);
			} catch (java.io.UnsupportedEncodingException e) {
				GarvedorLogger.infoToLog("\nErr=" + this.getCodeString() + "BYTE ="
						+ MathTools.bytesToHex(this.getCodeString().getBytes()));
				e.printStackTrace();
			}
		}
			break;
		case CNS: {
			// CNS characters have no Unicode value here, so the hex of the global UCS-32
			// replacement character is used.
			r.append(MathTools.bytesToHex(Global.replace_character_ucs32));
		}
			break;
		default:
			break;
		}// end switch

		return r.toString();
	}

	String toUnicode16LEHexString() {

		StringBuffer r = new StringBuffer();
		switch (this.getType()) {
		case ASCII: {
			// Little-endian order puts the ASCII byte first and the zero byte second, so 'A' gives
			// "4100".
			r.append(MathTools.byteToHex(_code[0]));
			r.append("00");
		}
			break;
		case UNICODE: {
			try {
				String utf16 = MathTools.bytesToHex(getCodeString().getBytes(CharsetName.UTF16LE.getName()));
				r.append(utf16);
			} catch (java.io.UnsupportedEncodingException e) {
				GarvedorLogger.infoToLog("\nErr=" + this.getCodeString() + "BYTE ="
						+ MathTools.bytesToHex(this.getCodeString().getBytes()));
				e.printStackTrace();
			}
		}
			break;
		case CNS: {
			// The replacement bytes are written in reverse order, [1] then [0].
			r.append(MathTools.byteToHex(Global.replace_character_unicode[1]));
			r.append(MathTools.byteToHex(Global.replace_character_unicode[0]));
		}
			break;
		default:
			break;
		}// end switch

		return r.toString();
	}

	/**
	 * The ASCII case writes "00" plus the byte while the Unicode case writes plain UTF-8 bytes, so
	 * the two cases differ in width.
	 */
	String toUnicode8HexString() {

		StringBuffer r = new StringBuffer();
		switch (this.getType()) {
		case ASCII: {
			r.append("00");
			r.append(MathTools.byteToHex(_code[0]));
		}
			break;
		case UNICODE: {
			try {
				String utf8 = MathTools.bytesToHex(getCodeString().getBytes(CharsetName.UTF8.getName()));
				r.append(utf8);
			} catch (java.io.UnsupportedEncodingException e) {
				GarvedorLogger.infoToLog("\nErr=" + this.getCodeString() + "BYTE ="
						+ MathTools.bytesToHex(this.getCodeString().getBytes()));
				e.printStackTrace();
			}
		}
			break;
		case CNS: {
			r.append(MathTools.byteToHex(Global.replace_character_unicode[1]));
			r.append(MathTools.byteToHex(Global.replace_character_unicode[0]));
		}
			break;
		default:
			break;
		}// end switch

		return r.toString();

	}

	String toBig5HexString() {

		StringBuffer r = new StringBuffer();
		switch (this.getType()) {
		case ASCII: {
			r.append(MathTools.byteToHex(_code[0]));
		}
			break;
		case UNICODE: {
			// The table set has to be initialized before Big5Map is read. The key is "00" plus the
			// upper-case CNS hex, for example {0x01,0x44,0x21} gives "00014421".
			Global.InitTelTable();
			String _cns = "00" + MathTools.bytesToHex(getCns3Code()).toUpperCase();
			String _big5 = Global.Big5Map.getCode(_cns);
			if (_big5 != null) {
				r.append(_big5);
			} else {
				// No mapping gives the two global Big5 replacement bytes.
				r.append(MathTools.byteToHex(Global.replace_character_big5[0]));
				r.append(MathTools.byteToHex(Global.replace_character_big5[1]));
			}
		}
			break;
		case CNS: {
			Global.InitTelTable();
			String cns = "00" + MathTools.bytesToHex(_code).toUpperCase();
			String big5 = Global.Big5Map.getCode(cns);
			if (big5 != null) {
				r.append(big5);
			} else {
				r.append(MathTools.byteToHex(Global.replace_character_big5[0]));
				r.append(MathTools.byteToHex(Global.replace_character_big5[1]));
			}
		}
			break;
		default:
			break;
		}

		return r.toString();
	}

	String toCNSHexString() {

		String r = "";
		switch (this.getType()) {
		case ASCII:
			r = MathTools.byteToHex(_code[0]);
			break;
		case UNICODE:
			// A local copy of the table result; when its page byte is 0x10 the page is written as
			// the digits "16", so {0x10,0x21,0x22} gives "0016" followed by the hex of 0x21 0x22.
			byte[] _cns3Code = getCns3Code();
			if (_cns3Code[0] == (byte) 0x10) {
				byte[] tmp = new byte[2];
				tmp[0] = _cns3Code[1];
				tmp[1] = _cns3Code[2];
				r = "0016" + MathTools.bytesToHex(tmp);
			} else {
				// Other pages are padded with "00", giving eight hex digits from the three bytes.
				r = "00" + MathTools.bytesToHex(_cns3Code);
			}
			break;
		case CNS:
			if (_code[0] == (byte) 0x10) {
				byte[] tmp = new byte[2];
				tmp[0] = _code[1];
				tmp[1] = _code[2];
				r = "0016" + MathTools.bytesToHex(tmp);
			} else {
				r = "00" + MathTools.bytesToHex(_code);
			}
			break;
		default:
			break;
		}
		return r;
	}

	String getUcsToEUCHexString_oldMethod() {

		String hex = null;
		try {
			byte[] euc_tw = getCodeString().getBytes(CharsetName.EUC_TW.getName());
			GarvedorLogger.info("euc_tw:", euc_tw);
			String s32Hex = MathTools.bytesToHex(getCodeString().getBytes(CharsetName.UTF32BE.getName()));
			// 去除開頭為0的字串
			String newS32Hex = "";
			boolean start = false;
			for (int i = 0; i < s32Hex.length(); i++) {
				if (!"0".equals(s32Hex.substring(i, i + 1)) && start == false) {
					start = true;
				}
				if (start) {
					newS32Hex = newS32Hex + s32Hex.substring(i, i + 1);
				}
			}
			hex = newS32Hex;

			ServerInterface server = Global.getServer();
			if (server != null) {
				// With a server, the short hex is translated from Unicode to CNS; a null answer
				// falls back to the replacement character's CNS hex.
				hex = server.getTransResult("Unicode", newS32Hex, "CNS", "");
				if (hex == null) {
					hex = Global.ReplaceCharacter.toString("CNS", "HEX");
				}
				if (hex.length() == 8)
					hex = hex.substring(2, 8); // 取後三碼
				String euc = MathTools.bytesToHex(UcsCharHandler.CNS3toEUC4(MathTools.hexToBytes(hex)));
				GarvedorLogger.info("euc:" + euc);
				return euc;
			} else {
				// Without a server, a fixed default is returned unless Java's EUC-TW encoding
				// produced four bytes starting with 0x8E.
				hex = "8EA1A1FA";
				if ((euc_tw.length == 4) && (euc_tw[0] == (byte) 0x8E)) {
					hex = MathTools.bytesToHex(euc_tw);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			hex = "8EA1A1FA";
		}

		return hex;
	}

	String toEUCHexString() {

		String r = "";
		byte[] cb;
		switch (this.getType()) {
		case ASCII:
			r = MathTools.byteToHex(_code[0]);
			break;
		case UNICODE:
			// The EUC hex is always built from the table CNS code; matching the replacement CNS
			// code only adds an error log.
			cb = UcsCharHandler.CNS3toEUC4(getCns3Code());
			if (MathTools.bytesToHex(Global.replace_character_cns3).equals(MathTools.bytesToHex(this.getCns3Code()))) {
				GarvedorLogger.error("can not find EUCHex by tbl:" + MathTools.bytesToHex(_code));
				r = MathTools.bytesToHex(cb);
			} else {
				r = MathTools.bytesToHex(cb);
			}

			break;
		case CNS:
			cb = UcsCharHandler.CNS3toEUC4(_code);
			r = MathTools.bytesToHex(cb);
			break;
		default:
			break;
		} // end switch

		return r;
	}

	/**
	 * Returns the telegraph-table text for the character when one exists, and otherwise a "#page
	 * code#" marker built from the CNS code.
	 */
	protected String toLeadingTagString() throws Exception {

		Global.InitTelTable();
		if (this.getType() == DataType.ASCII) {
			return new String(_code, "ASCII");
		} else if (this.getType() == DataType.UNICODE) {
			String telcode = null;
			try {
				// The first lookup chains MS950 bytes to Big5 hex, to CNS through Big5Map, to a
				// code through TelMap; an encoding failure leaves telcode null and moves on to the
				// direct CNS lookup.
				byte[] ms950 = _codeString.getBytes("MS950");
				String big5 = MathTools.bytesToHex(ms950).toUpperCase();
				String cns = Global.Big5Map.getCNS(big5);
				telcode = Global.TelMap.getCode(cns);
			} catch (UnsupportedEncodingException e) {
			}
			if (telcode != null) {
				return new String(MathTools.hexToBytes(telcode), "MS950");
			} else {
				byte[] _cns3code = this.getCns3Code();
				String cnshex = MathTools.bytesToHex(_cns3code).toUpperCase();
				// 補足為 8 位十六進位碼
				if (cnshex.length() == 6) {
					cnshex = "00" + cnshex;
				}

				Global.InitTelTable();
				String telhex = Global.TelMap.getCode(cnshex);
				if (telhex != null && !telhex.equals("")) {
					return new String(MathTools.hexToBytes(telhex), "MS950");
				} else {
					int cnsPage = _cns3code[0];
					// The masks undo Java's sign extension of bytes: 0xA1 reads as -95 and becomes
					// 161 after & 0xFF. For example {0x02,0x44,0x21} gives page 2 and code 0x4421
					// = 17441.
					int cnsCode = ((_cns3code[1] << 8) & 0xFF00) | (_cns3code[2] & 0xFF);
					// Integer.toString with radix 17 uses digits 0–9 then a–g, so page 2 gives "2"
					// and page 16 gives "g".
					return "#" + Integer.toString(cnsPage, 17) // page 以 17 進位顯示
							+ MathTools.IntToD35Str(cnsCode) + "#";
				}
			}
		} else if (this.getType() == DataType.CNS) {
			String cnshex = MathTools.bytesToHex(_code).toUpperCase();
			// 補足為 8 位十六進位碼
			if (cnshex.length() == 6) {
				cnshex = "00" + cnshex;
			}
			Global.InitTelTable();
			String telhex = Global.TelMap.getCode(cnshex);
			if (telhex != null && !telhex.equals("")) {
				return new String(MathTools.hexToBytes(telhex), "MS950");
			} else {
				int cnsPage = _code[0];
				int cnsCode = ((_code[1] << 8) & 0xFF00) | (_code[2] & 0xFF);
				return "#" + Integer.toString(cnsPage, 17) // page 以 17 進位顯示
						+ MathTools.IntToD35Str(cnsCode) + "#";
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns the MS950 text of the character when MS950 can encode it, otherwise the Big5 mapped
	 * from its CNS code, and a "#page code#" marker when neither exists.
	 */
	protected String toLeadingBig5String() throws Exception {

		if (this.getType() == DataType.ASCII) {
			return new String(_code, "ASCII");
		} else if (this.getType() == DataType.UNICODE) {
			String big5 = null;
			big5 = new String(_codeString.getBytes("MS950"), "MS950");
			// A first MS950 byte equal to Global.ms950ErrorByte is treated as an unmappable
			// character.
			if (big5 == null || Global.ms950ErrorByte == _codeString.getBytes("MS950")[0]) {
				byte[] _cns3Code = this.getCns3Code();
				int cnsPage = _cns3Code[0];
				int cnsCode = ((_cns3Code[1] << 8) & 0xFF00) | (_cns3Code[2] & 0xFF);
				String cnshex = MathTools.bytesToHex(_cns3Code).toUpperCase();
				// 補足為 8 位十六進位碼
				if (cnshex.length() == 6) {
					cnshex = "00" + cnshex;
				}
				Global.InitTelTable();
				String big5hex = Global.Big5Map.getCode(cnshex);
				// Empty, null or "■" entries in Big5Map all count as missing and lead to the
				// marker.
				if (big5hex == null || big5hex.equals("") || big5hex.equals("■")) {
					return "#" + Integer.toString(cnsPage, 17) // page 以 17 進位顯示
							+ MathTools.IntToD35Str(cnsCode) + "#";
				}
				return new String(MathTools.hexToBytes(big5hex), "MS950");
			} else {
				return big5;
			}
		} else if (this.getType() == DataType.CNS) {
			int cnsPage = _code[0];
			int cnsCode = ((_code[1] << 8) & 0xFF00) | (_code[2] & 0xFF);
			String cnshex = MathTools.bytesToHex(_code).toUpperCase();
			// 補足為 8 位十六進位碼
			if (cnshex.length() == 6) {
				cnshex = "00" + cnshex;
			}
			Global.InitTelTable();
			String big5hex = Global.Big5Map.getCode(cnshex);
			if (big5hex == null || big5hex.equals("") || big5hex.equals("■")) {
				return "#" + Integer.toString(cnsPage, 17) // page 以 17 進位顯示
						+ MathTools.IntToD35Str(cnsCode) + "#";
			}
			return new String(MathTools.hexToBytes(big5hex), "MS950");
		} else {
			return null;
		}
	}

	/**
	 * Byte form of the Big5 export; a null code returns null, and any exception is logged and also
	 * returns null.
	 */
	protected byte[] toLeadingBig5Bytes() throws Exception {

		Global.InitTelTable();
		if (_code == null) {
			return null;
		} else {
			try {
				if (this.getType() == DataType.ASCII) {
					return _code;
				} else if (this.getType() == DataType.UNICODE) {
					byte[] r = UcsCharHandler.UnicodetoBig5(_code);
					// The comparison is by reference, so only the same array object as
					// Global.replace_character_big5 sends the character to the CNS-table path.
					if (r != Global.replace_character_big5) {
						return r;
					} else {
						byte[] _cns3Code = this.getCns3Code();
						String cnshex = MathTools.bytesToHex(_cns3Code).toUpperCase();
						// 補足為 8 位十六進位碼
						if (cnshex.length() == 6) {
							cnshex = "00" + cnshex;
						}
						Global.InitTelTable();
						String big5hex = Global.Big5Map.getCode(cnshex);
						if (big5hex == null || big5hex.equals("") || big5hex.equals("■")) {
							int cnsPage = _cns3Code[0];
							int cnsCode = ((_cns3Code[1] << 8) & 0xFF00) | (_cns3Code[2] & 0xFF);
							String ltag = "#" + Integer.toString(cnsPage, 17) // page 以 17 進位顯示
									+ MathTools.IntToD35Str(cnsCode) + "#";
							// The marker string is encoded with the platform default charset.
							return ltag.getBytes();
						}
						return MathTools.hexToBytes(big5hex);
					}
				} else if (this.getType() == DataType.CNS) {
					String cnshex = MathTools.bytesToHex(_code).toUpperCase();
					// 補足為 8 位十六進位碼
					if (cnshex.length() == 6) {
						cnshex = "00" + cnshex;
					}
					Global.InitTelTable();
					String big5hex = Global.Big5Map.getCode(cnshex);
					if (big5hex == null || big5hex.equals("") || big5hex.equals("■")) {
						int cnsPage = _code[0];
						int cnsCode = ((_code[1] << 8) & 0xFF00) | (_code[2] & 0xFF);
						String ltag = "#" + Integer.toString(cnsPage, 17) // page 以 17 進位顯示
								+ MathTools.IntToD35Str(cnsCode) + "#";
						return ltag.getBytes();
					}
					return MathTools.hexToBytes(big5hex);
				} else {
					return null;
				}
			} catch (Exception e) {
				GarvedorLogger.error(e.getMessage() + "CnsChar.toLeadingBig5Bytes()");
				return null;
			}
		}
	}

	/**
	 * Byte form of toLeadingTagString: the telegraph hex is returned as raw bytes instead of being
	 * decoded as MS950, and ASCII returns _code itself.
	 */
	protected byte[] toLeadingTagBytes() throws Exception {

		Global.InitTelTable();
		if (this.getType() == DataType.ASCII) {
			return _code;
		} else if (this.getType() == DataType.UNICODE) {
			String telcode = null;
			try {
				byte[] ms950 = _codeString.getBytes("MS950");
				String big5 = MathTools.bytesToHex(ms950).toUpperCase();
				String cns = Global.Big5Map.getCNS(big5);
				telcode = Global.TelMap.getCode(cns);
			} catch (UnsupportedEncodingException e) {
			}
			if (telcode != null) {
				return MathTools.hexToBytes(telcode);
			} else {

				byte[] _cns3code = this.getCns3Code();
				String cnshex = MathTools.bytesToHex(_cns3code).toUpperCase();
				// 補足為 8 位十六進位碼
				if (cnshex.length() == 6) {
					cnshex = "00" + cnshex;
				}
				Global.InitTelTable();
				String telhex = Global.TelMap.getCode(cnshex);
				if (telhex != null && !telhex.equals("")) {
					return MathTools.hexToBytes(telhex);
				} else {
					int cnsPage = _cns3code[0];
					int cnsCode = ((_cns3code[1] << 8) & 0xFF00) | (_cns3code[2] & 0xFF);
					String ltag = "#" + Integer.toString(cnsPage, 17) // page 以 17 進位顯示
							+ MathTools.IntToD35Str(cnsCode) + "#";
					// When neither telegraph lookup succeeds, the "#page code#" marker is built
					// the same way as in the string form and encoded with the default charset.
					return ltag.getBytes();
				}
			}
		} else if (this.getType() == DataType.CNS) {
			String cnshex = MathTools.bytesToHex(_code).toUpperCase();
			// 補足為 8 位十六進位碼
			if (cnshex.length() == 6) {
				cnshex = "00" + cnshex;
			}
			Global.InitTelTable();
			String telhex = Global.TelMap.getCode(cnshex);
			if (telhex != null && !telhex.equals("")) {

				return MathTools.hexToBytes(telhex);
			} else {
				// CNS characters skip the MS950 chain and go straight to the padded TelMap lookup.
				int cnsPage = _code[0];
				int cnsCode = ((_code[1] << 8) & 0xFF00) | (_code[2] & 0xFF);
				String ltag = "#" + Integer.toString(cnsPage, 17) // page 以 17 進位顯示
						+ MathTools.IntToD35Str(cnsCode) + "#";
				return ltag.getBytes();
			}
		} else {
			return null;
		}
	}

}

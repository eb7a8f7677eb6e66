/*
 * Holds the encoding names the program knows as string constants. autoIdentify maps a caller's
 * encoding name onto one of those constants. isB5U tests whether a string, encoded as MS950,
 * contains a byte pair that falls in a set of Big5 lead and trail ranges.
 */
package garvedor;

public final class EncodingType {

	public static final String CNSHEX = "CNSHEX";
	public static final String EUCHEX = "EUCHEX";
	public static final String UCS32HEX = "UCS32HEX";

	public static final String BIG5TAG = "BIG5TAG";
	public static final String BIG5 = "BIG5";
	public static final String UTF16leTAG = "UTF16leTAG";
	public static final String UTF8 = "UTF8";
	public static final String UTF16LE = "UTF16LE";
	public static final String UTF32 = "UTF32";

	public static final String WebTAG = "WebTAG";
	public static final String LEADUCS4 = "LEADUCS4";
	public static final String CNSD = "CNSD";
	public static final String HTMLTAG = "HTMLTAG";
	public static final String TXTAG = "TXTAG";
	public static final String CNS = "CNS";
	public static final String EUC = "EUC";

	/**
	 * Walks the MS950 bytes. A byte above 128 is taken as a lead and the next byte as its trail.
	 * Returns true if any pair falls in the ranges below, for example lead 0xFA with trail 0x40.
	 * An exception is printed, and whatever was found before it is returned.
	 */
	public static boolean isB5U(String b5String){

		boolean rtn = false;
		try {
			byte[] bt = b5String.getBytes("MS950");


			b5String.getBytes("UTF-16LE");

			for (int i=0; i<bt.length; i++) {
				int b0 = bt[i] & 0xFF;
				// The test is strictly greater than 128, so byte 0x80 itself is handled as a
				// single byte.
				if (b0 > 128) {
					int b1 = bt[i+1] & 0xFF;


					// user-defined character areas of Big5
					if ((b0 > 0x80) && (b0 < 0xA1) ||
					    (b0 > 0xC5) && (b0 < 0xC9) ||
					    (b0 > 0xF9) && (b0 < 0xFF) ){


						if ((b1 > 0x3F) && (b1 < 0x7F) ||
								(b1 > 0xA0) && (b1 < 0xFF) ) {

							// Lead 0xC6 with a trail in 0x40..0x7E is excluded, but 0xC6 with a
							// trail from 0xA1 up still counts.
							if (!((b0 == 0xC6) && (b1 > 0x3F) && (b1 < 0x7F) )){
								rtn = true;
							}
						}
					}
					// Skips the trail byte so that it is not examined again as a lead.
					i++;
				}
			}

		}catch (Exception ex) {
			System.out.println("isB5U 錯誤 : " + ex.getMessage());
		}

		return rtn;
	}
	/**
	 * Upper-cases and trims the name, then matches it and a few hyphenated spellings. For example
	 * " utf-8 " gives UTF8 and "webtag" gives the mixed-case WebTAG. Unknown names return null,
	 * and a null argument throws NullPointerException.
	 */
	public static String autoIdentify(String encodingType) {
		encodingType = encodingType.toUpperCase();
		encodingType = encodingType.trim();

		if (CNSHEX.equals(encodingType)){
			return CNSHEX;
		}else if (EUCHEX.equals(encodingType)){
			return EUCHEX;
		}else if (CNS.equals(encodingType)){
			return CNS;
		}else if (EUC.equals(encodingType)){
			return EUC;
		}else if (UCS32HEX.equals(encodingType) || "UCS-32HEX".equals(encodingType) ){
			return UCS32HEX;
		}else if (BIG5TAG.equals(encodingType)){
			return BIG5TAG;
		}else if (BIG5.equals(encodingType)){
			return BIG5;
		}else if (CNSD.equals(encodingType)){
			return CNSD;
		}else if (HTMLTAG.equals(encodingType)){
			return HTMLTAG;
		}else if (TXTAG.equals(encodingType)){
			return TXTAG;
		}else if ("UTF16LETAG".equals(encodingType) || "UTF16-LETAG".equals(encodingType) ){
			return UTF16leTAG;
		}else if (UTF8.equals(encodingType) || "UTF-8".equals(encodingType) ){
			return UTF8;
		}else if (UTF16LE.equals(encodingType) || "UTF16-LE".equals(encodingType) ){
			return UTF16LE;
		}else if (UTF32.equals(encodingType) || "UTF-32".equals(encodingType) ){
			return UTF32;
		}else if ("WEBTAG".equals(encodingType)){
			return WebTAG;
		}else if (LEADUCS4.equals(encodingType)){
			return LEADUCS4;
		}else {
			return null;
		}
	}


	public EncodingType() {
	}
}

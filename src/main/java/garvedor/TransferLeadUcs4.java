/*
 * Converts between UcsString and a text form where characters from U+20000 upward are written as
 * six-character tags "#" + page + code + "#". The page is one base-17 digit, and the
 * three-character code goes through MathTools D35 conversion. Other characters are kept as plain
 * text.
 */
package garvedor;

import garvedor.tools.MathTools;

public class TransferLeadUcs4 implements EncodingTransfer {
  /**
   * 131072 is 0x20000, the first code point that is written as a tag.
   */
  private static int u20000 = 131072;
	public UcsString createUcsString(String text) {
		try{
			return setLeadBig5Text(text);
		}catch(Exception e){
			GarvedorLogger.error("TransferLeadUcs4 createUcsString"+e.getMessage());
			return new UcsString();
		}

	}
	public EncodingType getEncodingType() {
		return null;
	}
	public String getEncodingTypeName() {
    	return "LEADUCS4";
	}
	public byte[] toBytes( UcsChar ucsChar){
	    return null;
	}
	public String toString(UcsChar ucsChar) {
		byte[] _code = ucsChar.getData();
		String r ="";
		String s;
		try{
			// Type id 1 decodes the bytes as ASCII. Id 2 becomes a tag or a UTF-16LE round trip
			// depending on the code point. Other ids yield an empty string.
			switch(ucsChar.getType().getId()){
				case 1:
					r = new String(_code,"ASCII");
					break;
				case 2:
	        		int codePoint = ucsChar.getCodePoint();
	        		if(codePoint >= u20000){
	        			byte[] _cns3code = ucsChar.getUcsCharExport().getCns3Code();
						// The page byte is written in base 17, and bytes 1 and 2 are joined into a
						// 16-bit value before D35 encoding.
						s = "#"+Integer.toString(_cns3code[0],17)	+ 
								MathTools.IntToD35Str((_cns3code[1]<<8)&0xff00 | (_cns3code[2] & 0xff))+"#";
	        			return s;
	        		}else{
						r= new String(ucsChar.getCodeString().getBytes(CharsetName.UTF16LE.getName()),
										CharsetName.UTF16LE.getName());	        			
	        		}
					break;
			}

		}catch(Exception ee){

			// On any conversion failure the character falls back to an XML-like tag built from its
			// three-byte CNS code.
			byte[] bs = CnsChar.UnicodetoCNS3(_code);

			r = toTagString(bs);
		}

		return r;
	}
    public String toString(UcsString ucsString){
        StringBuffer strBuff = new StringBuffer();
        for(int i=0; i<ucsString.length() ; i++){
            strBuff.append(toString(ucsString.charAt(i)));
        }
        return strBuff.toString();
    }
	 /**
	  * Produces "<page>PP</page><code>CCCC</code>" from the three bytes as hex. data3 must hold at
	  * least three bytes.
	  */
	 private String toTagString(byte[] data3){
	  	 StringBuffer r = new StringBuffer();
	  	 r.append("<page>");
	  	 r.append(MathTools.byteToHex(data3[0]));
	  	 r.append("</page><code>");
	  	 r.append(MathTools.byteToHex(data3[1]));
	  	 r.append(MathTools.byteToHex(data3[2]));
	  	 r.append("</code>");
	  	 return r.toString();
	  }
      private static void main(String[] args)
      {
        Global.IsDebug=true;
        TransferLeadUcs4 t = new TransferLeadUcs4();
  		GarvedorLogger.info("TransferLeadUcs4:"+t.toString(new UcsChar(new byte[]{0,2,0,0})));
  		GarvedorLogger.info("TransferLeadUcs4:"+t.toString(new UcsChar(new byte[]{0,0,0x58,0x03})));
   		GarvedorLogger.info("TransferLeadUcs4:"+t.toString(new UcsChar(new byte[]{0,0,0x65,(byte)0x87})));
        UcsString ucsC=t.createUcsString("範例測試字串內容****堃#57XG#文#57XG##57XG##1FHP##1MMK##1I8Y##1GJ4##1MMK##1QT7##1M7E##1GWY#****#3BYQ##57XG##1FHP##57XG##57XG#");
        GarvedorLogger.info("ucs32hex:"+ucsC.toString("UTF-32","UTF16leTAG"));
        GarvedorLogger.info("ucs32hex:"+ucsC.toString("UTF-32","WebTAG"));
        GarvedorLogger.info("ucs32hex:"+ucsC.toString("UTF-32","LEADUCS4"));
      }
	private UcsString setLeadBig5Text(String Text) throws Exception{
		UcsString ucsStr = new UcsString();
		for(int index=0;index < Text.length();){
			if(Text.charAt(index) == '#'){
				// A tag is recognised only when another '#' sits exactly five positions later. For
				// example, "#1ABC#" is parsed as page 1 with code D35ToInt("ABC") and consumes all
				// six characters.
				if((index + 5 < Text.length()) && (Text.charAt(index + 5) == '#')) {
					try{
						String page = "" + Text.charAt(index + 1);
						int cnspage = Integer.parseInt(page, 17);
						int cnscode = MathTools.D35ToInt(Text.substring(index + 2, index + 5));

						UcsChar ucsChar = new UcsChar(cnspage, cnscode);
						ucsStr.add(ucsChar);
						index += 6;
						continue;
					}catch(Exception e){
						//not a valid page/code, keep '#' as a plain character
					}
				}
				// A lone '#' or a tag that failed to parse adds only the '#', and scanning resumes
				// at the next character.
				String s = Text.substring(index, index + 1);
				byte[] b = s.getBytes();
				ucsStr.add(new UcsChar(b));
				index += 1;
				continue;
			}
			// Control characters up to 8 and all non-ASCII characters are encoded with Global's
			// base charset. Other ASCII characters use the platform default charset.
			if (Text.charAt(index) <= 8 || Text.charAt(index) >= 0x80) { //控制字元或非 ASCII 字元，用基本字集編碼
				String s = Text.substring(index, index + 1);
				byte[] b = s.getBytes(Global.getBaseCharSet());
				ucsStr.add(new UcsChar(b));
				index += 1;
				continue;
			}
			String s = Text.substring(index, index + 1);
			byte[] b = s.getBytes();
			ucsStr.add(new UcsChar(b));
			index += 1;
		}
		return ucsStr;
	}
}

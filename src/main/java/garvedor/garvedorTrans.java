/*
 * Converts text between character encodings. It parses the input into a UcsString whose internal
 * form is UTF-32, renders that in the requested target, and returns the result as a string, a byte
 * array, a vector of byte arrays or an output file. String conversions build the UcsString and
 * render it in one step. The stream decoders read shift-coded byte streams and turn each character
 * into a UcsChar written in the target charset. The DCIHEX paths go through Global.getDCIImp() to
 * UTF-32 and back. Each call overwrites the instance fields encodeType and ucsString, so an
 * instance carries per-call state, and the logging setters change static Global settings seen by
 * every instance.
 */
package garvedor;

import garvedor.dci.IntPair;
import garvedor.dci.IntThree;
import garvedor.dci.MyInputBinFile;
import garvedor.dci.MyLog;
import garvedor.dci.MyOutputBinFile;
import garvedor.dci.MyPub;
import garvedor.dci.MyStrStream;
import garvedor.tools.MathTools;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

public class garvedorTrans
{
	private FileInputStream fis = null ;
	private String transString = "" ;

	/**
	 * Internal form passed to UcsString on both parse and render, so every conversion goes from
	 * the source to this form and then to the target.
	 */
	private String codeType = "UTF-32" ;
	/**
	 * Target name of the latest call; toTransByteArray stores CNS and EUC here as their HEX
	 * variants so that the UcsString renders hex text.
	 */
	private String encodeType = "" ;
	/**
	 * Holds the UcsString built by the most recent conversion; the private toString re-renders it,
	 * so it only has content after a conversion call.
	 */
	private UcsString ucsString = null;

	private LeadChar leadChar = null;

	private void setCodeType(String codingType)
    {
		this.codeType = codingType;
	}

	private void setEncodeType(String encodeType)
    {
		this.encodeType = encodeType;
	}
	public garvedorTrans()
    {
	    leadChar = new LeadChar();
	}

	/**
	 * Passes mode 0 to LeadChar.transHalfFull; transFullChar below differs only by passing 1.
	 */
	public String transHalfChar(String Text)
    {
        String rtnStr = leadChar.transHalfFull(Text, 0);
        return rtnStr ;
	}

	public String transFullChar(String Text)
    {
        String rtnStr = leadChar.transHalfFull(Text, 1);
        return rtnStr ;
	}

	/**
	 * Charset used for every target that has no Unicode encoding of its own, including the TAG and
	 * HEX names and CNSD.
	 */
	private static String getDefaultCharsetName()
	{
	    return "BIG5" ;
    }

	/**
	 * Maps a target name to the Java charset used when turning rendered characters into bytes. Any
	 * unlisted name, such as "CNSHEX", falls to the default. UTF32 is written big-endian and the
	 * three UTF-16 targets little-endian.
	 */
	private static String getCharsetName(String encodeType)
	{
	    if (encodeType.equals("UTF8")) return "UTF-8" ;
	    if (encodeType.equals("UTF32")) return "UTF-32BE" ;
	    if (encodeType.equals("UTF16LE") || encodeType.equals("UTF16leTAG") || encodeType.equals("LEADUCS4")) return "UTF-16LE" ;
	    return getDefaultCharsetName() ;
	}

	/**
	 * Multiplier from source bytes to destination buffer size. DCIHEXtoTrans with 8192-byte chunks
	 * and "UTF8" allocates 8192 * 8 = 65536 bytes, while the TAG and CNSD targets get larger
	 * factors. Unknown names are logged and still get 8.
	 */
	private static int getProperOutputBufferFactor(String encodeType)
	{
	    int ret = 0 ;

	    if (encodeType.equals("CNSHEX"))
	    {
	        ret = 8 ;
	    }else if (encodeType.equals("EUCHEX"))
	    {
	        ret = 8 ;
	    }else if (encodeType.equals("UCS32HEX"))
	    {
	        ret = 8 ;
	    }else if (encodeType.equals("BIG5TAG"))
	    {
	        ret = 64 ;
	    }else if (encodeType.equals("BIG5"))
	    {
	        ret = 8 ;
	    }else if (encodeType.equals("UTF16leTAG"))
	    {
	        ret = 64 ;
	    }else if (encodeType.equals("UTF8"))
	    {
	        ret = 8 ;
	    }else if (encodeType.equals("UTF16LE"))
	    {
	        ret = 8 ;
	    }else if (encodeType.equals("UTF32"))
	    {
	        ret = 8 ;
	    }else if (encodeType.equals("WebTAG"))
	    {
	        ret = 16 ;
	    }else if (encodeType.equals("LEADUCS4"))
	    {
	        ret = 16 ;
	    }else if (encodeType.equals("CNSD"))
	    {
	        ret = 128 ;
	    }else if (encodeType.equals("HTMLTAG"))
	    {
	        ret = 128 ;
	    }else if (encodeType.equals("TXTAG"))
	    {
	        ret = 8 ;
	    }else if (encodeType.equals("CNS"))
	    {
	        ret = 8 ;
	    }else if (encodeType.equals("EUC"))
	    {
	        ret = 8 ;
	    }else
	    {
	        GarvedorLogger.error("Unsupport type") ;
	        ret = 8 ;
	    }

	    return ret ;
	}

	/**
	 * Returns the byte-order mark written at the start of an output file, or null when the target
	 * gets none. Only the Unicode targets get one, and the UTF-32 mark is big-endian to match
	 * getCharsetName.
	 */
	private static byte[] getBOM(String encodeType)
	{
	    byte[] UTF8_BOM = new byte[3] ;
	    UTF8_BOM[0] = (byte)0xEF ;
	    UTF8_BOM[1] = (byte)0xBB ;
	    UTF8_BOM[2] = (byte)0xBF ;

	    byte[] UTF16BE_BOM = new byte[2] ;
	    UTF16BE_BOM[0] = (byte)0xFE ;
	    UTF16BE_BOM[1] = (byte)0xFF ;

	    byte[] UTF16LE_BOM = new byte[2] ;
	    UTF16LE_BOM[0] = (byte)0xFF ;
	    UTF16LE_BOM[1] = (byte)0xFE ;

	    byte[] UTF32BE_BOM = new byte[4] ;
	    UTF32BE_BOM[0] = (byte)0x00 ;
	    UTF32BE_BOM[1] = (byte)0x00 ;
	    UTF32BE_BOM[2] = (byte)0xFE ;
	    UTF32BE_BOM[3] = (byte)0xFF ;

	    byte[] UTF32LE_BOM = new byte[4] ;
	    UTF32LE_BOM[0] = (byte)0xFF ;
	    UTF32LE_BOM[1] = (byte)0xFE ;
	    UTF32LE_BOM[2] = (byte)0x00 ;
	    UTF32LE_BOM[3] = (byte)0x00 ;

	    byte[] ret = null ;

	    if (encodeType.equals("CNSHEX"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("EUCHEX"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("UCS32HEX"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("BIG5TAG"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("BIG5"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("UTF16leTAG"))
	    {
	        ret = UTF16LE_BOM ;
	    }else if (encodeType.equals("UTF8"))
	    {
	        ret = UTF8_BOM ;
	    }else if (encodeType.equals("UTF16LE"))
	    {
	        ret = UTF16LE_BOM ;
	    }else if (encodeType.equals("UTF32"))
	    {
	        ret = UTF32BE_BOM ;
	    }else if (encodeType.equals("WebTAG"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("LEADUCS4"))
	    {
	        ret = UTF16LE_BOM ;
	    }else if (encodeType.equals("CNSD"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("HTMLTAG"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("TXTAG"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("CNS"))
	    {
	        ret = null ;
	    }else if (encodeType.equals("EUC"))
	    {
	        ret = null ;
	    }else
	    {
	        GarvedorLogger.error("Unsupport type") ;
	        ret = null ;
	    }

	    return ret ;
	}

	/**
	 * Renders Text, given in codingType, into raw bytes of encodeType. CNS and EUC are first
	 * rendered as their HEX text. The branches below test the parameter rather than the field, so
	 * the "CNS" and "EUC" cases then hex-decode that text into binary bytes. Any exception or
	 * unknown name is logged and yields an empty array, never null.
	 */
	private byte[] toTransByteArray(String Text,String codingType,String encodeType){
		if(encodeType.equals("CNS")){
			setEncodeType("CNSHEX");
		}
		else if(encodeType.equals("EUC")){
			setEncodeType("EUCHEX");
		}
		else
			setEncodeType(encodeType);

		/*Start Log info*/
		GarvedorLogger.infoToLog("\n[Info]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		// TotalByte counts the input in the platform default charset, not in codingType.
		GarvedorLogger.infoToLog("\nSrcCode="+codingType+"\nDestCode="+encodeType+"\nTotalByte="+Text.getBytes().length) ;
		/*End Log info*/
		ucsString = new UcsString(Text,codeType,codingType);
	    // Renders with the field value, which may be the HEX variant set above.
	    String s = ucsString.toString(codeType,this.encodeType) ;

	    try
	    {
	        if (encodeType.equals("CNSHEX"))
	        {
	            return s.getBytes(getDefaultCharsetName()) ;
	        }else if (encodeType.equals("EUCHEX"))
	        {
	            return s.getBytes(getDefaultCharsetName()) ;
	        }else if (encodeType.equals("UCS32HEX"))
	        {
	            return s.getBytes(getDefaultCharsetName()) ;
	        }else if (encodeType.equals("BIG5TAG"))
	        {
	            return s.getBytes(getDefaultCharsetName()) ;
	        }else if (encodeType.equals("BIG5"))
	        {
	            return s.getBytes(getDefaultCharsetName()) ;
	        }else if (encodeType.equals("UTF16leTAG"))
	        {
	            return s.getBytes("UTF-16LE") ;
	        }else if (encodeType.equals("UTF8"))
	        {
	            return s.getBytes("UTF-8") ;
	        }else if (encodeType.equals("UTF16LE"))
	        {
	            return s.getBytes("UTF-16LE") ;
	        }else if (encodeType.equals("UTF32"))
	        {
	            return s.getBytes("UTF-32BE") ;
	        }else if (encodeType.equals("WebTAG"))
	        {
	            return s.getBytes(getDefaultCharsetName()) ;
	        }else if (encodeType.equals("LEADUCS4"))
	        {
	            return s.getBytes("UTF-16LE") ;
	        }else if (encodeType.equals("CNSD"))
	        {
	            return s.getBytes(getDefaultCharsetName()) ;
	        }else if (encodeType.equals("HTMLTAG"))
	        {
	            return s.getBytes(getDefaultCharsetName()) ;
	        }else if (encodeType.equals("TXTAG"))
	        {
	            return s.getBytes(getDefaultCharsetName()) ;
	        }else if (encodeType.equals("CNS"))
	        {
	            return MathTools.hexToBytes(s) ;
	        }else if (encodeType.equals("EUC"))
	        {
	            return MathTools.hexToBytes(s) ;
	        }else
	        {
	            GarvedorLogger.error("Unsupport type") ;
	        }
	    }
	    catch(Exception e)
	    {
	        GarvedorLogger.error("toTransByteArray err=" + e.getMessage()) ;
	    }
	    return new byte[0] ;
	}

	/**
	 * Same logging and UcsString path as toTransByteArray, but returns the rendered string, with
	 * encodeType used exactly as given.
	 */
	public String toTrans(String Text,String codingType,String encodeType){
		setEncodeType(encodeType);
        GarvedorLogger.infoToLog("\n[Info]");
        GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
        GarvedorLogger.infoToLog("\nSrcCode="+codingType+"\nDestCode="+encodeType+"\nTotalByte="+Text.getBytes().length) ;
		ucsString = new UcsString(Text,codeType,codingType);
		return ucsString.toString(codeType,this.encodeType);
	}

	/**
	 * Takes raw EUC bytes, turns them into hex text and parses that as EUCHEX, so the caller need
	 * not hex-encode.
	 */
	public String EUCtoTrans(byte[] Text,String encodingType){
		setEncodeType(encodingType);

		/*Start Log info*/
		GarvedorLogger.infoToLog("\n[Info]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		GarvedorLogger.infoToLog("\nSrcCode= EUC"+"\nDestCode="+encodingType+"\nTotalByte="+Text.length);
		/*End Log info*/

		ucsString = new UcsString(MathTools.bytesToHex(Text),codeType,"EUCHEX");
		return ucsString.toString(codeType,encodingType);
	}

  	/**
  	 * Reverse of EUCtoTrans: renders as EUCHEX text and hex-decodes it, so rendered "A1A2" becomes
  	 * the two bytes 0xA1 0xA2.
  	 */
  	public byte[] toTransEUC(String Text,String codingType){
		setEncodeType(encodeType);

		/*Start Log info*/
		GarvedorLogger.infoToLog("\n[Info]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		GarvedorLogger.infoToLog("\nSrcCode="+codingType+"\nDestCode="+encodeType+"\nTotalByte="+Text.getBytes().length) ;
		/*End Log info*/

		ucsString = new UcsString(Text,codeType,codingType);
		return MathTools.hexToBytes(ucsString.toString(codeType,"EUCHEX"));
	}

	/**
	 * Returns the byte arrays from toISO2022 in order; any exception leaves the result an empty
	 * vector.
	 */
	public Vector toTransISO2022(String Text,String codingType){
		Vector ret = new Vector();
		setEncodeType(encodeType);

		/*Start Log info*/
		GarvedorLogger.infoToLog("\n[Info]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		GarvedorLogger.infoToLog("\nSrcCode="+codingType+"\nDestCode="+encodeType+"\nTotalByte="+Text.getBytes().length) ;
		/*End Log info*/

		ucsString = new UcsString(Text,codeType,codingType);
		try{
			ret = toISO2022(ucsString) ;
		}catch(Exception e){}
		return ret;
	}

	/**
	 * File wrapper around ISO2022Trans. The nested finally blocks close the input before the
	 * output, and an IOException is printed and reported as false.
	 */
	public boolean ISO2022toTrans(String FilePath, String encodeType, String FileOutPath){
		setEncodeType(encodeType) ;

		/*Start Log info*/
		GarvedorLogger.infoToLog("\n[Info]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		/*End Log info*/

		DataHandler infile = new DataHandler(new FileDataSource(FilePath));
		boolean us= false ;
		try {
			FileOutputStream output = new FileOutputStream(FileOutPath);
			try {
				DataInputStream input = new DataInputStream(infile.getInputStream());
				try {
					us = ISO2022Trans(input,encodeType,output);
				} finally {
					input.close();
				}
			} finally {
				output.close();
			}
		} catch (IOException e) {
			System.out.println(e);
		}
		return us;
	}

	public boolean NHCtoTrans(String FilePath, String encodeType, String FileOutPath)
	{

        setEncodeType(encodeType) ;

        /*Start Log info*/
        GarvedorLogger.infoToLog("\n[Info]");
        GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
        /*End Log info*/

        DataHandler infile = new DataHandler(new FileDataSource(FilePath));
        boolean us= false ;
        try {
            FileOutputStream output = new FileOutputStream(FileOutPath);
            try {
                DataInputStream input = new DataInputStream(infile.getInputStream());
                try {
                    // The NHC lookup tables in Global must be loaded before NHCTrans reads them.
                    Global.InitHNCUCS32Table();
                    us = NHCTrans(input,encodeType,output);
                } finally {
                    input.close();
                }
            } finally {
                output.close();
            }
        } catch (IOException e) {
            System.out.println(e);
        }
        return us;
    }

	/**
	 * Loads the NHC tables, parses Text and returns the byte arrays from toNHC; the caller
	 * concatenates them in order to get the NHC stream. Any exception leaves an empty vector.
	 */
	public Vector toTransNHC(String Text,String codingType)
	{

		Global.InitHNCUCS32Table();

		Vector ret = new Vector();
		setEncodeType(encodeType);

		/*Start Log info*/
		GarvedorLogger.infoToLog("\n[Info]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		GarvedorLogger.infoToLog("\nSrcCode="+codingType+"\nDestCode="+encodeType+"\nTotalByte="+Text.getBytes().length) ;
		/*End Log info*/

		ucsString = new UcsString(Text,codeType,codingType);
		try{
			ret = toNHC(ucsString) ;
		}catch(Exception e){}
		return ret;

	}

	/**
	 * Re-renders the UcsString from the last conversion; errors are printed and give an empty
	 * string.
	 */
	private String toString(String encodeType) {
		String ret = "";
		try{
			ret=ucsString.toString("UTF-32",encodeType);
		}catch(Exception e){
			System.out.println("garvedor Trans toString exception " + e.getMessage()) ;
		}
		return ret;
	}

	/**
	 * These setters write static fields of Global, so they affect every instance at once.
	 */
	public void setGarvedorLog(boolean bFlag) {
	    Global.logToFile = bFlag;
	}

	public void setGarvedorLogPath(String sPath) {
	    Global.logToFilePath = sPath;
	}

	public void setWebPngPath(String sPath) {
	    Global.webPngPath = sPath;
	}

	//ISO2022
	public boolean ISO2022Trans(DataInputStream _input,String Encoding_type,FileOutputStream _output) {
			boolean isAsciiCode=true;
			int lastPage=1;
			UcsString ucstring = new UcsString();
			byte[] cnsCode = new byte[3];
			byte[] controlCode = new byte[2];
			byte[] temp = new byte[4];
			try{
					BufferedOutputStream bos = new BufferedOutputStream(_output);
					DataOutputStream dos = new DataOutputStream(bos);
				while(true){
						boolean isReadNext=false;

						int byteData =_input.read();
						// End of input flushes and closes the output streams, which also closes
						// _output.
						if(byteData==-1) {
								bos.flush();
								dos.close();
								bos.close();
								break;
						}

						// The shift bytes only switch mode; isReadNext keeps them out of the
						// output.
						if (byteData == 0x0F ){
								isAsciiCode =true;
								isReadNext = true;
						}
						else if(byteData ==0x0E){
								isAsciiCode = false;
								isReadNext = true;
						}

						// In two-byte mode every byte other than ESC sets the plane back to 1, so
						// only an escape read just before a character's first byte changes its
						// plane.
						if(!isAsciiCode){
									if(byteData ==0x1B ){//ESC
										int secondByte = _input.read();
										if(  secondByte == 0x4E){//SS2
											lastPage =2 ;
											byteData =_input.read();
										}
										else if (secondByte == 0x24){
												int thirdByte = _input.read();
												if(  thirdByte == 0x2B){//G3 plane designation
													int fourthByte = _input.read();
													// The plane is the final designation byte minus
													// 0x46. The header getControlHeader writes for plane
													// 3 ends in 0x49, and 0x49 - 0x46 = 3.
													lastPage = fourthByte - 0x46;
													_input.read();//read 0x1b ,ignore
													_input.read();//read 0x4f ,ignore
													byteData =_input.read();
												}
										}
										else if(secondByte ==0x4f ){
											byteData =_input.read();	
										}
								}else{
                                    lastPage =1;
								}
						}

						if(!isReadNext){	
							if (isAsciiCode) {
								// Single-byte mode copies the byte as one char re-encoded in the
								// target charset, so byte 0x41 becomes "A" in UTF-8 or 00 00 00 41
								// in UTF-32BE.
								dos.write(String.valueOf((char)byteData).getBytes(getCharsetName(Encoding_type)));
							}
							else{
								if(!isAsciiCode) {
									// temp holds the plane, the first byte and the second byte;
									// the second byte is read here, so the loop never sees it.
									temp = new byte[3];
									try{
										temp[0] = (byte)lastPage;
										temp[1] = (byte) byteData;
										temp[2] = (byte) _input.read();
											// When the plane is above 2 and the character bytes
											// are ESC 0x4F, the bytes are logged rather than
											// written.
											if( (temp[0] > 0x02)  && (temp[1] == 0x1b) && (temp[2] == 0x4f)) {
												log("\t\t\t_buffer.addElement CNS1B4F :cnspage:"+lastPage+"  : "+CheckZero(intToHex(CombineByte2Hex(temp)),8) );
												System.err.println("");
										}
											else
												 dos.write(new UcsChar(temp).getUcsCharExport().toString("UTF-32",Encoding_type).getBytes(getCharsetName(Encoding_type)));
										}catch(Exception e){e.printStackTrace();}
								}
							}
						}
						dos.flush();
					}
			}catch(Exception e){
				System.err.println(e);
				return false;
			}
			return true;
	}

	/**
	 * Encodes each character of input as byte arrays for a shift-coded stream. Full-width
	 * characters are rendered as eight-digit CNS hex and preceded by 0x0E once per run; half-width
	 * characters are preceded by 0x0F once per run. Plane 1 codes go out bare and plane 2 codes
	 * each get 1B4E. Plane 3 and higher get 1B4F, preceded by the getControlHeader designation
	 * only when the plane differs from the last one recorded. An error on one character is printed
	 * and that character is skipped.
	 */
	public Vector toISO2022(UcsString input) {
		byte[] cns = new byte[4];
		Vector ret = new Vector();
		String s = "";
		int lineNo=1,curr_PlaneNo = 0;
		String pri_0E0F = "";
		int pri_PlaneNo = 0;

			Vector vt = input.getUcsChars();
			for (int _index=0; _index<vt.size(); _index++) {
				try {
						UcsChar c = (UcsChar) vt.elementAt(_index);
						s = c.toStringUTF16leEncoding() ;

						// Half width means at most two default-charset bytes and a first char code
						// of at most 0x80; such characters are written in the later block.
						if (s.getBytes().length <=2 && s.charAt(0)<=0x80) {    //half char
						}
						else { //full char
								if(!"0E".equals(pri_0E0F)){
									pri_0E0F = "0E";
									ret.add(String2Byte("0E")) ;
								}
						
                   			  	s = c.toCnsString("HEX");
								if(s.equals("0001217c"))s="00012121";
								
								// For "00032345" the plane is 3 and the code "2345"; a second
								// plane-3 character right after it gets only 1B4F before its code.
								curr_PlaneNo = getCnsPage(s);
								String cnsCode = getCnsCode(s);
									if(pri_PlaneNo == curr_PlaneNo){
										if(curr_PlaneNo ==1)
											ret.add(String2Byte(cnsCode)) ;
										else if(curr_PlaneNo ==2){
											ret.add(String2Byte("1B4E")) ;
											ret.add(String2Byte(cnsCode)) ;
										}
										else{
											ret.add(String2Byte("1B4F")) ;
											ret.add(String2Byte(cnsCode)) ;
										}
									}else{
										if(curr_PlaneNo ==1)
											ret.add(String2Byte(cnsCode)) ;
										else if(curr_PlaneNo ==2){
											ret.add(String2Byte("1B4E")) ;
											ret.add(String2Byte(cnsCode)) ;
										}
										else{
											ret.add(String2Byte(getControlHeader(curr_PlaneNo)+"1B4F")) ;
											ret.add(String2Byte(cnsCode)) ;
										}
										// pri_PlaneNo changes only here, so a plane-1 character
										// between two plane-3 characters makes the second of them
										// emit the designation again.
										pri_PlaneNo = curr_PlaneNo;
									}
						}
						// After a full-width character, s holds the eight-digit CNS hex, so this
						// branch only fires for half-width characters.
						if (s.length()<=2) {    //half char
							if(!"0F".equals(pri_0E0F)){
								pri_0E0F = "0F";
								ret.add(String2Byte("0F")) ;
							}
			             	ret.add(s.getBytes()) ;
						}
					}
					catch (Exception e) {
						System.err.println(" ISO2022 writing " +s + " error at line "+lineNo+". " + e.getMessage()) ;
						e.printStackTrace();
					}
			}
		return ret;
	}

	//NHCTrans
	public boolean NHCTrans(DataInputStream _input,String Encoding_type,FileOutputStream _output) {
			boolean isAsciiCode=true;
			int lastPage=1;
			UcsString ucstring = new UcsString();
			byte[] cnsCode = new byte[3];
			byte[] controlCode = new byte[2];
			byte[] temp = new byte[4];
			try{
					BufferedOutputStream bos = new BufferedOutputStream(_output);
					DataOutputStream dos = new DataOutputStream(bos);
				while(true)
				{
						boolean isReadNext=false;

						int byteData =_input.read();
						if(byteData==-1) {
								bos.flush();
								dos.close();
								bos.close();
								break;
						}

						//keep 0D and 0A
						if(byteData ==0x0D){
								dos.write(byteData);
								isReadNext = true;
						}

						if(byteData ==0x0A){
								dos.write(byteData);
								isReadNext = true;
						}

						if (byteData == 0x0F ){
								isAsciiCode =true;
								isReadNext = true;
						}
						else if(byteData ==0x0E){
								isAsciiCode = false;
								isReadNext = true;
						}

						if(!isReadNext)
						{
							// A byte with no row is reported and dropped, and output continues
							// with the next byte.
							if (isAsciiCode && Global.NHCUCS32Map.get(MathTools.byteToHex((byte)byteData).toUpperCase()) == null) {
								System.out.println("NHC trans: no row for " + MathTools.byteToHex((byte)byteData));
							} else if (isAsciiCode) {
								byte[] ascii=MathTools.hexToBytes((String)Global.NHCUCS32Map.get(MathTools.byteToHex((byte)byteData).toUpperCase()));
							    dos.write(new UcsChar(ascii).getUcsCharExport().toString("UTF-32",Encoding_type).getBytes(getCharsetName(Encoding_type)));
							}
							else{
								if(!isAsciiCode) {
									temp = new byte[2];
									try{
											temp[0] = (byte) byteData;
											temp[1] = (byte) _input.read();
											String tempStr=MathTools.bytesToHex(temp).toUpperCase();
											String uni=(String)Global.NHCUCS32Map.get(tempStr);
											// The two bytes of the map value are swapped before
											// use, so "ABCD" is passed as 0xCD 0xAB. An unmapped
											// pair gives a null value; the exception this causes
											// is caught below and the pair is skipped.
											byte Unicode[]=(MathTools.hexToBytes(uni.substring(2,4)+uni.substring(0,2)));
											dos.write(new UcsChar(Unicode).getUcsCharExport().toString("UTF-32",Encoding_type).getBytes(getCharsetName(Encoding_type)));
										}catch(Exception e){
											System.out.println("NHC trans exception is :" + e.getMessage()) ;
										}
								}
							}
						}
					dos.flush();
					}
			}catch(Exception e){
				System.err.println("NHC err exception is :" + e.getMessage()) ;
				return false;
			}
		return true;
	}

	/**
	 * Converts a DCIHEX byte array by way of UTF-32. The converter writes UTF-32 bytes into
	 * dstBuffer, the first pr.getSecond() of them become lower-case hex, and that hex is parsed as
	 * UCS32HEX. A 10-byte input to "UTF8" reserves (10 + 1) * 8 = 88 bytes.
	 */
	public String DCIHEXtoTrans(byte[] Text,String encodingType){
		setEncodeType(encodingType);

		/*Start Log info*/
		GarvedorLogger.infoToLog("\n[Info]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		GarvedorLogger.infoToLog("\nSrcCode= DCIHEX"+"\nDestCode="+encodingType+"\nTotalByte="+Text.length);
		/*End Log info*/

		int allocBytes =(Text.length+1) * getProperOutputBufferFactor(encodingType) ;
		byte[] dstBuffer = new byte[allocBytes] ;

		IntPair pr= Global.getDCIImp().DCIHEXtoUTF32(Text,0,Text.length,dstBuffer,0,true) ;

		String ucs32HexStr = MyPub.getLowerHexString(dstBuffer,0,pr.getSecond()) ;

		ucsString = new UcsString(ucs32HexStr,codeType,"UCS32HEX") ;
		return ucsString.toString(codeType,encodingType);

	}

	/**
	 * Reverse of the method above: renders Text as UCS32HEX, hex-decodes it to UTF-32 bytes and
	 * converts those to DCIHEX. The result is a copy trimmed to the pr.getSecond() bytes the
	 * converter reported.
	 */
	public byte[] toTransDCIHEX(String Text,String codingType)
	{
		setEncodeType(encodeType);

		/*Start Log info*/
		GarvedorLogger.infoToLog("\n[Info]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		GarvedorLogger.infoToLog("\nSrcCode="+codingType+"\nDestCode="+"DCIHEX"+"\nTotalByte="+Text.getBytes().length) ;
		/*End Log info*/

		ucsString = new UcsString(Text,codeType,codingType);
		String utf32Str=ucsString.toString(codeType,"UCS32HEX",false);
		byte[] utf32hex=MathTools.hexToBytes(utf32Str);

		int allocBytes =(utf32hex.length+1) * getProperOutputBufferFactor("UCS32HEX") ;
		byte[] dstBuffer = new byte[allocBytes] ;

		//change UTF-32 to DCIHEX
		IntPair pr=Global.getDCIImp().UTF32toDCIHEX(utf32hex, 0, utf32hex.length, dstBuffer, 0, true);

		byte[] resultBuffer = new byte[pr.getSecond()];
		System.arraycopy(dstBuffer, 0, resultBuffer, 0, pr.getSecond());

		return resultBuffer;
	}

	/**
	 * Each of the three log helpers writes the same tag, time and message lines to GarvedorLogger
	 * and also to MyLog, at level 1 for debug and info and level 3 for errors.
	 */
	private static final void debugLog(String s)
	{
	    GarvedorLogger.infoToLog("\n[Debg]");
	    GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
	    GarvedorLogger.infoToLog("\n" + s) ;
	    MyLog.println(1,s) ;
	}

	private static final void writeErrorLog(String s)
	{
	    GarvedorLogger.infoToLog("\n[Errr]");
	    GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
	    GarvedorLogger.infoToLog("\n" + s) ;
	    MyLog.println(3,s) ;
	}

	private static final void writeInfoLog(String s)
	{
	    GarvedorLogger.infoToLog("\n[Info]");
	    GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
	    GarvedorLogger.infoToLog("\n" + s) ;
	    MyLog.println(1,s) ;
	}

	/**
	 * Returns the absolute index of the first '\n' in buf from offset up to offset+length
	 * exclusive, or -1; a length of 0 always gives -1.
	 */
	private static final int findNewLine(byte[] buf, int offset, int length)
	{
		for(int idx=offset; idx<offset+length; ++idx)
		{
		    byte bt = buf[idx] ;
		    if ('\n'==bt)
		    {//line feed
		        return idx ;
		    }
		}
		return -1 ;
	}

	/**
	 * Converts one line of srcBuffer (lineBegIdx to lineEndIdx inclusive) zone by zone, keeping
	 * each zone's width so columns line up. Each IntThree gives begin and end offsets from the
	 * line start, where an end of Integer.MAX_VALUE means the line end, and a third value of 1 to
	 * translate or anything else to copy. Returns the source bytes consumed and the destination
	 * bytes produced.
	 */
	private final IntPair handleOneLine(int lineNo, byte[] srcBuffer,
			                    int lineBegIdx, int lineEndIdx,
			                    byte[] dstBuffer, int dstOffset,
			                    Vector<IntThree> colZone, String outCodeType)
	{
	    int srcLen = 0 ;
	    int dstLen = 0 ;
		int idx1 = 0 ;
		int idx2 = 0 ;

	    for(int x=0; x<colZone.size(); ++x)
	    {
	    	IntThree prZone = colZone.get(x) ;

	    	idx1 = lineBegIdx+prZone.getFirst() ;
        	if(Integer.MAX_VALUE==prZone.getSecond()){
        		//special case
        		idx2 = lineEndIdx ;
        	}else{
        		idx2 = lineBegIdx+prZone.getSecond() ;
        		// End offsets past the line are clamped, so a zone 5..200 on a 50-byte line covers
        		// 5..49.
        		idx2 = (idx2>lineEndIdx)?lineEndIdx:idx2 ;
        	}
	    	if(idx1>lineEndIdx){
	    		//skip this zone
	    		break ;
	    	}


        	if(1==prZone.getThird())
	    	{//do translate
	    		// The UTF-32 output is first written at dstOffset as scratch; it is turned into a
	    		// hex string before the rendered bytes overwrite the same place.
	    		IntPair pr= Global.getDCIImp().DCIHEXtoUTF32(srcBuffer,idx1,idx2-idx1+1,dstBuffer,dstOffset,true) ;
	    		String utf32beHexStr = MyPub.getUpperHexString(dstBuffer,dstOffset,pr.getSecond()) ;

	    		byte[] outByteArray = toTransByteArray(utf32beHexStr,"UCS32HEX",outCodeType) ;

	    		// The output is forced to the zone width. With a 10-byte zone, 14 rendered bytes
	    		// keep only the first 10, and 6 rendered bytes are followed by 4 spaces.
	    		if(outByteArray.length>(idx2-idx1+1))
	    		{
	    			//overflow
	    			System.arraycopy(outByteArray,0,dstBuffer,dstOffset,idx2-idx1+1) ;
	    			dstLen += idx2-idx1+1 ;
	    	    	dstOffset += idx2-idx1+1 ;
	    		}else{
	    			System.arraycopy(outByteArray,0,dstBuffer,dstOffset,outByteArray.length) ;
	    			for(int x2=outByteArray.length; x2<(idx2-idx1+1); ++x2)
	    			{
	    				dstBuffer[dstOffset+x2] = ' ' ;
	    			}
	    			dstLen += idx2-idx1+1 ;
	    	    	dstOffset += idx2-idx1+1 ;
	    		}

	    		// For translated zones the source count is what the converter reports it consumed,
	    		// which may differ from the zone width.
	    		srcLen += pr.getFirst();
	    	}else{//do the copy
            	System.arraycopy(srcBuffer,idx1,dstBuffer,dstOffset,idx2-idx1+1) ;
            	srcLen += idx2-idx1+1 ;
            	dstLen += idx2-idx1+1 ;
            	dstOffset += idx2-idx1+1 ;
	    	}
	    	// A zone that reaches the line end stops the loop, so later zones are ignored.
	    	if(idx2>=lineEndIdx){
	    		++idx2 ;
	    		break ;
	    	}
	    }

	    if(idx1<=lineEndIdx&&idx2<=lineEndIdx){
        	System.arraycopy(srcBuffer,idx1,dstBuffer,dstOffset,idx2-idx1+1) ;
	    }

	    return new IntPair(srcLen,dstLen) ;
	}


    /**
     * Runs the file conversion with no zone file, so the whole file is converted in blocks.
     */
    public boolean DCIHEXtoTrans(String srcFilePath, String outCodeType, String dstFilePath)
    {
    	return DCIHEXtoTrans(srcFilePath,outCodeType,dstFilePath,"") ;
    }

    /**
     * Converts a DCIHEX file into outCodeType. With a zone file that yields zones, the input is
     * read in 8192-byte chunks and handled line by line through handleOneLine; otherwise it is
     * read in 128-byte chunks and each chunk is converted whole. Bytes left unhandled at the end
     * of a chunk are moved to the buffer front and processed with the next chunk. Returns true
     * only when the whole loop completes; any exception is logged, and both files are closed
     * either way.
     */
    public boolean DCIHEXtoTrans(String srcFilePath, String outCodeType, String dstFilePath,String zoneSetupFilePath)
    {
    	boolean success = false ;

    	MyInputBinFile fin = null ;
    	MyOutputBinFile fout = null ;

    	Vector<IntThree> colZone = new Vector<IntThree>() ;
    	MyStrStream ssLog = new MyStrStream() ;

    	ssLog.clear() ;
    	ssLog.append("DCIHEXtoTrans srcFilePath="+srcFilePath) ;
    	ssLog.append("outCodeType="+outCodeType) ;
    	ssLog.append("dstFilePath="+dstFilePath) ;
    	ssLog.append("zoneSetupFilePath="+zoneSetupFilePath) ;
    	writeInfoLog(ssLog.toString()) ;

    	boolean parseLineByLine = false ;
    	boolean validZoneFile = true ;

        if (null != zoneSetupFilePath && zoneSetupFilePath.length()>=1){
        	Global.getDCIImp().parseArZoneFile(zoneSetupFilePath,colZone);

            for(int x=0; x<colZone.size(); ++x)
            {
            	IntThree t = colZone.get(x) ;
            	ssLog.clear() ;
            	ssLog.append("begIdx="+t.getFirst()) ;
            	ssLog.append("endIdx="+t.getSecond()) ;
            	ssLog.append("doTrans="+(1==t.getThird())) ;
                writeInfoLog(ssLog.toString()) ;
            }

            if(!validZoneFile)
            {
            	writeErrorLog("parseArZoneFile fail") ;
            	return false ;
            }

            // A zone file that parses to no zones falls back to block mode.
            if (colZone.size() < 1){
                parseLineByLine = false ;
            }
            else{
                parseLineByLine = true ;
            }
        }
        else{
            parseLineByLine = false ;
            // This default zone (all columns, translate) is added only when no zone file path is
            // given.
            colZone.add(new IntThree(0,Integer.MAX_VALUE,1)) ;
        }


        try
        {

            fin = new MyInputBinFile(srcFilePath) ;
            fout = new MyOutputBinFile(dstFilePath) ;
            long fileBytes = fin.getFileSize() ;
            long remainBytes = fileBytes ;
    		int maxSrcBufferBytes = 8192 ;
    		int maxDstBufferBytes = maxSrcBufferBytes * getProperOutputBufferFactor(outCodeType) ;
    		if(!parseLineByLine)
    		{
    		    maxSrcBufferBytes = 128 ;
        		maxDstBufferBytes = maxSrcBufferBytes * getProperOutputBufferFactor(outCodeType) ;
    		}
    		byte[] srcBuffer = new byte[maxSrcBufferBytes] ;
    		byte[] dstBuffer = new byte[maxDstBufferBytes] ;

    		int offset = 0 ;

			// The byte-order mark, if the target has one, goes before any converted data.
			byte[] bom = getBOM(outCodeType) ;
			if (null != bom)
			{
			    fout.write(bom,0,bom.length) ;
			}

    		while(remainBytes>0){
            	int realHandledBytes = 0 ;
            	int readBytes = 0 ;
            	// remainBytes counts unhandled bytes, including those carried over at the buffer
            	// front, so the read below fetches only bufferBytes - offset new bytes.
            	int bufferBytes = (remainBytes>maxSrcBufferBytes)?maxSrcBufferBytes:(int)remainBytes ;

            	// fin.read may return fewer bytes than asked, so reading repeats until the chunk
            	// is full; a negative return ends the loop.
            	while(offset<bufferBytes&&(readBytes=fin.read(srcBuffer,offset,bufferBytes-offset))>=0)
            	{//read til buffer full
            	    offset += readBytes ;
            	}

            	if(parseLineByLine){
            		int endLineIdx = 0 ;
            		int dstOffset = 0 ;
            		int lineNo = 0 ;
            		// Walks the chunk line by line, and a chunk with no newline at all is treated
            		// as one line. Once no further newline follows at least one handled line, the
            		// converted lines are written in one call and any tail is carried into the
            		// next chunk.
            		for(;;){
            			endLineIdx=findNewLine(srcBuffer,realHandledBytes,bufferBytes-realHandledBytes) ;
                		if (endLineIdx<0&&0!=realHandledBytes)
                		{//the last line have no line-feed line
                    		fout.write(dstBuffer,0,dstOffset) ;               		    
                			break ;
                		}else if(endLineIdx<0&&0==realHandledBytes)
                		{//exceed the buffer len
                			endLineIdx = bufferBytes-1 ;
                		}
                		++lineNo ;
                		// handleOneLine appends at dstOffset, so dstBuffer holds the output of the
                		// whole chunk until the write above.
                		IntPair prOut = handleOneLine(lineNo,srcBuffer,realHandledBytes,endLineIdx,dstBuffer,dstOffset,colZone,outCodeType);
                		realHandledBytes += prOut.getFirst() ;
                		dstOffset += prOut.getSecond() ;
            		}
            	}else{


            		// fullTrans is true only when this chunk holds all remaining bytes; just
            		// pr.getFirst() bytes count as handled and the rest are carried below.
            		boolean fullTrans = remainBytes-bufferBytes<=0 ;
            		IntPair pr= Global.getDCIImp().DCIHEXtoUTF32(srcBuffer,0,bufferBytes,dstBuffer,0,fullTrans) ;
                    realHandledBytes = pr.getFirst() ;

            		String utf32beHexStr = MyPub.getUpperHexString(dstBuffer,0,pr.getSecond()) ;

                    byte[] outByteArray = toTransByteArray(utf32beHexStr,"UCS32HEX",outCodeType) ;

                    fout.write(outByteArray,0,outByteArray.length) ;
            	}

            	offset = 0 ;
            	// With 300 bytes left, take a 128-byte chunk where the converter consumes 126. The
            	// 2 leftover bytes move to the front, remainBytes becomes 174, and the next round
            	// reads 126 new bytes after them.
            	for(int unHandleIdx=realHandledBytes; unHandleIdx<bufferBytes; ++unHandleIdx)
            	{//move unhandled part to buffer begin for next round process
            		srcBuffer[offset] = srcBuffer[unHandleIdx] ;
            		++offset ;
            	}
            	remainBytes-=realHandledBytes ;
            }

    		success = true ;
            writeInfoLog("DCIHEXtoTrans OK") ;


        }catch(Exception e)
        {
            writeErrorLog("DCIHEXtoTrans fail, " + e.getMessage()) ;
        }finally
        {
        	if(null!=fin)
        	{
        		fin.close() ;
        	}
        	if(null!=fout)
        	{
        		fout.close() ;
        	}
        }

    	return success ;
    }

	/**
	 * Encodes each character of input as NHC byte arrays via Global.UCS32NHCMap. It emits 0x0F
	 * before a run of single-byte characters and 0x0E before a run of full-width ones, then each
	 * code as its bytes. An error on one character is printed and the character is skipped.
	 */
	public Vector toNHC(UcsString input) {
		Vector ret = new Vector();
		String s = "";
		int lineNo=1;
		String pri_0E0F = "";
		int pri_PlaneNo = 0;

		Vector vt = input.getUcsChars();


		String uni = "" ;
		String NHC = "" ;

			for (int _index=0; _index<vt.size(); _index++)
			{
				NHC = "" ;
				uni = "" ;
				try {

						UcsChar c = (UcsChar) vt.elementAt(_index);
						s = c.toStringUTF16leEncoding() ;

						uni=MathTools.bytesToHex(s.getBytes()).toUpperCase();

						if (s.getBytes().length <=2 && s.charAt(0)<=0x80) {    //half char

				            // Only half-width characters that are a single default-charset byte
				            // are emitted; a two-byte half-width character produces nothing.
				            if (s.getBytes().length <2)
				            {
								if(!"0F".equals(pri_0E0F))
								{
									pri_0E0F = "0F";
									ret.add(String2Byte("0F")) ;
								}
				                // The key is the upper-case hex of the character's default-charset
				                // bytes, so "A" is looked up as "41".
				                NHC = (String) Global.UCS32NHCMap.get(uni) ;
				                ret.add(String2Byte(NHC)) ;
				            }
						}
						else { //full char
								if(!"0E".equals(pri_0E0F))
								{
									pri_0E0F = "0E";
									ret.add(String2Byte("0E")) ;
								}

			                // The UTF-16LE hex has its two bytes swapped to form the key, so
			                // "ABCD" is looked up as "CDAB", matching the swap in NHCTrans.
			                uni=MathTools.bytesToHex(s.getBytes("UTF-16LE")).toUpperCase();
				            NHC=(String)Global.UCS32NHCMap.get(uni.substring(2,4)+uni.substring(0,2));

				            //unmapped character falls back to F9C3
				            if(NHC==null)NHC="F9C3";
				            
				            ret.add(String2Byte(NHC)) ;

						}


					}
					catch (Exception e) {
						System.err.println(" NHC writing " +s + " error at line "+lineNo+". " + e.getMessage()) ;
						e.printStackTrace();
					}
			}
		return ret;
	}


	/**
	 * Designation that toISO2022 writes before 1B4F when it changes to a plane from 3 to 15; any
	 * other plane is reported and gives an empty header.
	 */
	private String getControlHeader(int cnsPage){
	switch(cnsPage){
	case 3:return"1B242B49";
	case 4:return"1B242B4A";
	case 5:return"1B242B4B";
	case 6:return"1B242B4C";
	case 7:return"1B242B4D";
	case 8:return"1B242B4E";
	case 9:return"1B242B4F";
	case 10:return"1B242B50";
	case 11:return"1B242B51";
	case 12:return"1B242B52";
	case 13:return"1B242B53";
	case 14:return"1B242B54";
		case 15:return"1B242B55";
		default:System.err.println("Error cnsPage:"+cnsPage);return "";
		}
	}

	/**
	 * Left-pads with zeros to length, so ("F", 2) gives "0F"; a string already that long or longer
	 * is returned unchanged.
	 */
	protected String CheckZero(String in ,int length){
		int diff = length - in.length();
		for(int i = 0; i < diff;i++){
			in = "0"+ in;
		}
		return in;
	}

	/**
	 * Joins bytes big-endian into an int, so {0x01, 0x21, 0x7C} gives 0x01217C; beyond four bytes
	 * the earliest ones are shifted out.
	 */
	protected int CombineByte2Hex( byte[] b ){
		int ret = 0;
		for(int i = 0; i< b.length; i++){
			ret = (ret <<8) + ( b[i]&0xff );
		}
		return ret;
	}

	/**
	 * Upper-case hex padded to at least two digits, so 10 gives "0A".
	 */
	private String intToHex(int byteData){
		return CheckZero( Integer.toHexString(byteData).toUpperCase(),2 );
	}

	private void log(String value){
		System.out.println("temp is :" + value);
	}

	/**
	 * Reads the plane as the single hex digit at index 3 of an eight-digit CNS hex string, so
	 * "00012121" gives 1. Other lengths are reported and give -1, which takes toISO2022's branch
	 * for plane 3 and above.
	 */
	private int  getCnsPage(String outCode){
		if(outCode.length() == 8)
			return Integer.parseInt(outCode.substring(3,4),16);
		else{
			System.err.println(outCode+" not cns Hex8");
			return -1;
		}
	}

	/**
	 * Last four hex digits, so "00012121" gives "2121"; other lengths give "".
	 */
	private String getCnsCode(String outCode){
		if(outCode.length() == 8){
			return outCode.substring(4,8);}
		else{
			return "";}
	}

	/**
	 * Decodes hex pairs into bytes, so "1B4F" gives {0x1B, 0x4F}. An empty string gives an empty
	 * array, and an odd length throws when the last digit has no partner.
	 */
	protected byte[] String2Byte(String s)
    {
		int l = s.length()/2;
		byte[] ret = new byte[l];
		for(int i = 0;i <s.length();i+=2){
			ret[i/2]=(byte) ((((Integer.parseInt(s.substring(i,i+1),16) )& 0xff)<<4) + ((Integer.parseInt(s.substring(i+1,i+2),16))&0xff));
		}
		return ret;
	}

}

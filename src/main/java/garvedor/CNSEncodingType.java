/*
 * Holds string constants that name encoding forms, plus isB5U, which encodes a string as MS950 and
 * reports whether any double-byte pair lands in the byte ranges the code marks LEADTEL.
 */
package garvedor;

public  final class CNSEncodingType 
{
    /** 資料是  16 進制 */
    public final static String HEX = "HEX";

    /** 資料是 單一 unicode tag碼 */
    public final static String TAG = "UNICODETAG";
    
    /** 單一UTF-32 碼 */
    public final static String UTF32TAG = "UTF32TAG";

    /**單一Big5 碼 */
    public  static final String BIG5TAG = "BIG5TAG";
    public  static final String BIG5WEB = "BIG5WEB";
    /**單一UTF8 */
    public  static final String UTF8 = "UTF8";
    /**單一UTF16BE碼 */
    private  static final String UTF16BE = "UTF16BE"; 
    /**單一UTF16LE 碼 */
    private  static final String UTF16LE = "UTF16LE";  
    /**單一UTF32字串"  */
    private  static final String UTF32 = "UTF32";    
    /**單一民間Big5 碼 */
    public  static final String LEADTEL = "LEADTEL";
    /**單一Big5,UTF8 碼 */
    public  static final String LEADBIG5 = "LEADBIG5";
    
    public static boolean isB5U(String b5String)
    {
    	boolean rtn=false;
    	try{
    		byte[] bt = b5String.getBytes("MS950");
    		b5String.getBytes("UTF-16LE");
            for(int i=0;i<bt.length;i++){

            	int b0= 255&bt[i];
            	// A byte above 128 starts a pair; after the pair is tested the loop skips its
            	// second byte, so a trail byte is never read as a lead.
            	if(b0>128){//LEADBYTE
            		int b1= 255&bt[i+1];
            		// A match needs a lead of 129–160, 198–200 or 250–254 and a trail of 64–126 or
            		// 161–254, except lead 198 with trail 64–126; for example lead 199 with trail
            		// 170 sets true.
            		if((((b0>128) && (b0<161))||((b0>197)&&(b0<201))||((b0>249)&&(b0<255))) //LEADTEL
            				&&((b1>63&&b1<127) ||(b1>160&&b1<255))&&(!(b0==198&&b1>63&&b1<127))){
            				rtn=true;
            		}
            		i++;
            	}
            	
            }
    		return rtn;
    	}catch(Exception e){
    		System.out.println("錯誤 : "+e.getMessage());
    		return rtn;
    	}
		
	}
}

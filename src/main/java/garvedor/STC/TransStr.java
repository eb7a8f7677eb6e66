/*
 * Converts Big5 (MS950) text to Unicode. It prefers the mappings of a table loaded by LoadTable
 * and falls back to the shared Big5-to-CNS and CNS-to-UCS32 tables. LoadTable publishes its table
 * as Global.STCMap, and LoadUCSTable fills Global.Big5Map and the CNS table; the translate methods
 * read those globals. transBytes, transString and transUtf8Bytes each build a string of
 * 8-hex-digit UTF-32 code points through STCBToHex or STCToHex, decode it as UTF-32BE, and return
 * null on any failure. checkEUDCCode reports the position of the first private-use character in a
 * string.
 */
package garvedor.STC;

import garvedor.Global;
import garvedor.tools.MathTools;

public class TransStr {
    
    public STCTable STC = null;
    
    public boolean LoadTable(String pathName) {         
        boolean rtnCode = false;
        
        try{
            STC = new STCTable();
            rtnCode = STC.LoadTable(pathName);
            
            // A failed load leaves the new table's mappingData null, so Global.STCMap becomes null
            // as well.
            Global.STCMap = STC.mappingData;  
        }catch(Exception e){
            Global.STCMap = null;
	}    

        return rtnCode;
    }
    
    public boolean LoadUCSTable(String pathName){
        boolean rtnCode = false;
        
        // Only a return value of 11 from InitUCS32CNS4Table counts as success. The Big5 table is
        // initialised whatever that result is.
        int step = Global.InitUCS32CNS4Table(pathName);
        Global.InitBig5Table();
        if (step == 11)
            rtnCode = true;
        else
            rtnCode = false;
        
        return rtnCode;
    }    
    
    /**
     * Expects raw Big5 bytes. A lead byte above 0x7F at the end of the array has no trail byte,
     * which makes STCBToHex throw and this method return null.
     */
    public byte[] transBytes(byte[] srcStr){
        String ucsStr="";
        String hex = "";
        byte[] utf32 = null;
        byte[] myutf8 = null;
        
        try{
            //big5-hex
            hex = STCBToHex(srcStr);
            //hex-utf32
            utf32 = MathTools.hexToBytes(hex);
            ucsStr = new String(utf32, "UTF-32BE");
            //utf32-utf8            
            myutf8 = ucsStr.getBytes("UTF-8");
        }catch(Exception e){
            myutf8 = null;
            ucsStr = null;
        }
        
        return myutf8;
    }
    
    /**
     * Uses the same pipeline as transBytes, but STCToHex first encodes the input String as MS950.
     * The decoded Unicode string is returned instead of UTF-8 bytes.
     */
    public String transString(String srcStr){
        String ucsStr="";
        String hex="";
        byte[] utf32 = null;
        
        try{
            //big5-hex
            hex = STCToHex(srcStr);
            //hex-utf32
            utf32 = MathTools.hexToBytes(hex);
            ucsStr = new String(utf32, "UTF-32BE");
        }catch(Exception e){
            ucsStr = null;
        }
        
        return ucsStr;
    }
    
    public byte[] transUtf8Bytes(String srcStr){
        String ucsStr="";
        String hex="";
        byte[] utf32 = null;
        byte[] myutf8 = null;
        
        try{
            //big5-hex
            hex = STCToHex(srcStr);
            //hex-utf32
            utf32 = MathTools.hexToBytes(hex);
            ucsStr = new String(utf32, "UTF-32BE");
            //utf32-utf8            
            myutf8 = ucsStr.getBytes("UTF-8");
        }catch(Exception e){
            myutf8 = null;
        }
        
        return myutf8;
    }    
    
    /**
     * Walks the bytes as Big5. A byte up to 0x7F is one ASCII character written as "000000" plus
     * its hex, so 0x41 becomes "00000041". A higher byte is a lead byte and is joined with the
     * next byte into a 4-digit code such as "A440".
     */
    private String STCBToHex(byte[] mbcsStr){
        String rtnStr = "";
        int i=0;
        
        try{               
            byte[] B2 = new byte[2];
            StringBuilder sb = new StringBuilder();
            
            for(i=0;i<mbcsStr.length;){
                B2[0] = 0;
                B2[1] = 0;

                B2[0] = mbcsStr[i];
                int val = mbcsStr[i++] & 0xff;
                if (val > 0x7f ){
                    B2[1] = mbcsStr[i++] ;
                    String srcCode = MathTools.bytesToHex(B2).toUpperCase();
                    String ucsCode = "";
                    try{
                        // A null STCMap throws here and is treated as no match, so the loaded
                        // table is optional. Big5Map is used without such a guard and must be
                        // loaded.
                        ucsCode = Global.STCMap.getCNS(srcCode);
                    }catch(Exception e){
                        ucsCode = null;
                    }

                    if (ucsCode==null){
                        String cnsCode = Global.Big5Map.getCNS(srcCode);
                        // The CNS table is consulted only when the Big5 table gave a CNS code. Any
                        // code that no table maps becomes U+EA44.
                        ucsCode = cnsCode == null ? null : Global.UCS32CNS4Map.getUCS32ByCNS4(cnsCode);
                        if (ucsCode==null){
                            ucsCode = "0000EA44";
                        }
                    }
                    sb.append(ucsCode);
                } else {
                    String srcCode = "000000"+MathTools.byteToHex(B2[0]);
                    sb.append(srcCode);
                }
            }
            
            rtnStr=sb.toString();
            
        }catch(Exception e){
            // The public callers catch this and return null.
            throw new RuntimeException(e);
        } 
        
        return rtnStr;
    } 
    
    /**
     * Runs the same walk as STCBToHex after encoding the string as MS950. Characters MS950 cannot
     * encode become its replacement bytes before the walk.
     */
    private String STCToHex(String srcStr){
        String rtnStr = "";
        int i=0;
        
        try{
            byte[] mbcsStr = srcStr.getBytes("MS950");            
            byte[] B2 = new byte[2];
            StringBuilder sb = new StringBuilder();
            
            for(i=0;i<mbcsStr.length;){
                B2[0] = 0;
                B2[1] = 0;

                B2[0] = mbcsStr[i];
                int val = mbcsStr[i++] & 0xff;
                if (val > 0x7f ){
                    B2[1] = mbcsStr[i++] ;
                    String srcCode = MathTools.bytesToHex(B2).toUpperCase();
                    String ucsCode = "";
                    try{
                        ucsCode = Global.STCMap.getCNS(srcCode);
                    }catch(Exception e){
                        ucsCode = null;
                    }

                    if (ucsCode==null){
                        String cnsCode = Global.Big5Map.getCNS(srcCode);
                        ucsCode = cnsCode == null ? null : Global.UCS32CNS4Map.getUCS32ByCNS4(cnsCode);
                        if (ucsCode==null){
                            ucsCode = "0000EA44";
                        }
                    }
                    sb.append(ucsCode);
                } else {
                    String srcCode = "000000"+MathTools.byteToHex(B2[0]);
                    sb.append(srcCode);
                }
            }
            
            rtnStr=sb.toString();
            
        }catch(Exception e){
            throw new RuntimeException(e);
        } 
        
        return rtnStr;
    }        
    
    /**
     * Returns the 1-based char index of the first private-use char, or 0 if there is none.
     * Surrogate chars before it are counted, and with patchUCS4 the result drops by half that
     * count so each supplementary character is one position. For example, a supplementary
     * character followed by U+E000 gives 3, or 2 when patched.
     */
    public int checkEUDCCode(String inStr, boolean patchUCS4){
        int r=0;
        int sub=0;        
        int posi=0;
        char[] chs = inStr.toCharArray();
        int len = chs.length;
        
        for(int i=0;i<len;i++){
            int charType = Character.getType(chs[i]);
            // Surrogate halves have type SURROGATE, not PRIVATE_USE, so only private-use
            // characters in U+E000 to U+F8FF are found.
            if (charType == Character.SURROGATE){
                sub++;
            } else if (charType == Character.PRIVATE_USE && r==0){
                r=i+1;
                break;
            }
        }
        if (patchUCS4 && (r>0)) r=r-(sub/2);
        return r;
    }

    /** 
     * method - checkEUDCCode(String inStr)
     *          return  0 - OK, no EUDC in the inStr
     *                  !0 - figure the error EUCODE position in the instr
     */
    public int checkEUDCCode(String inStr){
        int r=0;
        char[] chs = inStr.toCharArray();
        int len = chs.length;
        
        for(int i=0;i<len;i++){
            int charType = Character.getType(chs[i]);
            // There is no surrogate adjustment here, so the index counts UTF-16 chars. An empty
            // string returns 0.
            if (charType == Character.PRIVATE_USE && r==0){
                r=i+1;
                break;
            }
        }
        return r;
    }    
    
}

/*
 * Translates text between encodings, routing any conversion that involves a TurnKey encoding
 * through an intermediate string of CNS hex codes. initEncoding must be called first: it records
 * the source and destination and loads the shared Big5, UCS and CNS tables into Global. LoadTable
 * can add a TurnKey table as Global.TurnKeyMap, which is consulted before the shared tables in
 * both directions. transString sends non-TurnKey pairs straight to garvedorTrans. Otherwise it
 * converts source to CNS hex with TurnToHex or UcsString, then CNS hex to the destination with
 * HexToTurn or UcsString, returning an empty string on failure.
 */
package garvedor.TurnKey;

import garvedor.Global;
import garvedor.UcsString;
import garvedor.garvedorTrans;
import garvedor.tools.MathTools;

public class TransStr {
    
    public TurnKeyTable turnKey = null;
    /**
     * Both fields stay null until initEncoding runs, and transString will not translate while
     * either is null.
     */
    private String source = null;
    private String destination = null;
    
    public boolean initEncoding(String srcEnc, String destEnc){
        source=srcEnc;
        destination=destEnc;
        
        Global.checkFlag=false;
        
        Global.InitUCS32CNS4Table();
        
        Global.InitUCSTable();   
        Global.InitBig5Table();
        
        // The CNS table is loaded but not checked; the result depends only on the Big5 and UCS
        // maps.
        if (Global.Big5Map!=null && Global.UcsMap!=null)
            return true;
        else
            return false;
    }
    
    public boolean LoadTable(String pathName) {         
        boolean rtnCode = false;
        
        try{
            turnKey = new TurnKeyTable();
            rtnCode = turnKey.LoadTable(pathName);
            
            // A failed load leaves mappingData null, which clears the global. Each lookup of
            // TurnKeyMap either checks for null or catches the exception, so translation still
            // works without it.
            Global.TurnKeyMap = turnKey.mappingData;
        }catch(Exception e){
            Global.TurnKeyMap = null;
	}    

        return rtnCode;
    }
    
    public boolean LoadUCSTable(String pathName){
        boolean rtnCode = false;
        
        // Only 11 counts as success. Unlike initEncoding, this loads just the CNS table, from the
        // given path.
        int step = Global.InitUCS32CNS4Table(pathName);
        if (step == 11)
            rtnCode = true;
        else
            rtnCode = false;
        
        return rtnCode;
    }
    
    public String transString(String srcStr){
        String destStr="";
        boolean usingTurnKey = false;
        boolean srcTurnKey = false;
        boolean destTurnKey = false;
        
        if ((source==null || destination==null)){
            System.out.println("Call initEncoding First");
            destStr="";
            return destStr;
        }
        
        // When either side is a TurnKey encoding, that side goes through the CNS hex form instead
        // of garvedorTrans.
        if (source.equals(EncodingType.TURNKEY_BIG5) || source.equals(EncodingType.TURNKEY_UCS)){
            usingTurnKey = true;
            srcTurnKey = true;
        }
        
        if (destination.equals(EncodingType.TURNKEY_BIG5) || destination.equals(EncodingType.TURNKEY_UCS)){
            usingTurnKey = true;
            destTurnKey = true;
        }
        
        try{
            if (!usingTurnKey){
                garvedorTrans t1 = new garvedorTrans();
                destStr = t1.toTrans(srcStr, source, destination);
                // Every ■ in the result is replaced by U+EA44, the same code HexToTurn falls back
                // to for TURNKEY_UCS.
                destStr = destStr.replace('■','\uEA44');
                return destStr;
            }else {
                if (srcTurnKey){
                    destStr = TurnToHex(srcStr);
                }else{
                    UcsString myStr = new UcsString(srcStr,"UTF-32",source);
                    // For a non-TurnKey source, UcsString converts the named encoding to CNS hex.
                    destStr = myStr.toString("UTF-32","CNSHEX");
                }
                // TurnToHex returns "" rather than null on failure, and that flows through as an
                // empty result.
                if (destStr!=null){
                    if (destTurnKey){
                        destStr = HexToTurn(destStr);
                    }else{
                        // A destination name not listed below leaves destStr as the CNS hex string
                        // itself.
                        UcsString myStr = new UcsString(destStr,"UTF-32","CNSHEX");

                        if (destination.equals("UTF8")){
                            destStr = myStr.toString("UTF-32","UTF8");
                        }else if (destination.equals("UTF16LE")) {
                            destStr = myStr.toString("UTF-32","UTF16LE");
                        }else if (destination.equals("UTF16leTAG")) {
                            destStr = myStr.toString("UTF-32","UTF16leTAG");
                        }else if (destination.equals("LEADUCS4")) {
                            destStr = myStr.toString("UTF-32","LEADUCS4");
                        }else if (destination.equals("UCS32HEX")) {
                            destStr = myStr.toString("UTF-32","UCS32HEX");
                        }else if (destination.equals("BIG5")) {
                            destStr = myStr.toString("UTF-32","BIG5");
                        }
                        destStr = destStr.replace('■','\uEA44');
                    }
                }else{
                    destStr = "";
                }
            }
            
        }catch(Exception e){
            e.printStackTrace();
            destStr = "";
        }        
        
        return destStr;
    }
    
    /**
     * method - HexToTurn(String srcStr)
     * CNS hex string back to TurnKey text, as Big5 or UTF-16 according to destination
     */
    private String HexToTurn(String srcStr){
        String rtnStr = "";
        int i=0;
        try{
            //to hex first back to turnkey
            byte[] HexStr = MathTools.hexToBytes(srcStr);
            byte[] B4 = new byte[4];
            StringBuilder sb = new StringBuilder();
            for(i=0;i<HexStr.length;){
                B4[0] = 0;
                B4[1] = 0;
                B4[2] = 0;
                B4[3] = 0;

                B4[0] = HexStr[i];
                int val = HexStr[i++] & 0xff;
                if (val == 0 ){
                    B4[1] = HexStr[i++] ;
                    B4[2] = HexStr[i++] ;
                    B4[3] = HexStr[i++] ;
                    String srcCode = MathTools.bytesToHex(B4).toUpperCase();
                    // A hit in the TurnKey table is used as it stands, without the replacements
                    // applied to the fallback results below.
                    String TCode = (Global.TurnKeyMap != null) ? Global.TurnKeyMap.getCode(srcCode) : null;   
                    if (destination.equals(EncodingType.TURNKEY_BIG5)){
                        if (TCode==null){
                            TCode = Global.Big5Map.getCode(srcCode);            
                            // Falls back to the shared Big5 table, and no code or "A1BD" becomes
                            // "99D6". The 4 hex digits are decoded as one MS950 double-byte
                            // character.
                            if (TCode==null || TCode.equals("A1BD"))
                                TCode = "99D6";
                        }
                        byte[] tmp = MathTools.hexToBytes(TCode);
                        sb.append(new String(tmp,"MS950"));
                    }
                    else if (destination.equals(EncodingType.TURNKEY_UCS)){
                        if (TCode==null){
                            TCode = Global.UcsMap.getCode(srcCode);            
                            // Same rule for UCS: no code or "A025" becomes "EA44", decoded as one
                            // UTF-16BE char.
                            if (TCode==null || TCode.equals("A025"))
                                TCode = "EA44";
                        }
                        byte[] tmp = MathTools.hexToBytes(TCode);
                        sb.append(new String(tmp,"UTF-16BE"));
                    }
                } else {
                    // The byte is cast straight to char, so only values up to 0x7F give back the
                    // same character.
                    char srcCode = (char)B4[0];
                    sb.append(srcCode);
                }
            }

            rtnStr=sb.toString();
        }catch(Exception e){
            rtnStr = "";
        } 
        
        return rtnStr;
    }    
    /**
     * method - TurnToHex(String srcStr)
     * TurnKey text (Big5 or UTF-16) to CNS hex string according to source
     */
    private String TurnToHex(String srcStr){
        String rtnStr = "";
        int i=0;

        // For a TURNKEY_BIG5 source the text is read as MS950 bytes. ASCII bytes are emitted as
        // just two hex digits, so 'A' gives "41", and double-byte codes as 8-digit CNS codes.
        // HexToTurn expects this mixed form.
        if (source.equals(EncodingType.TURNKEY_BIG5)){
            try{
                byte[] mbcsStr = null;
                
                mbcsStr = srcStr.getBytes("MS950");
                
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
                        String cnsCode = "";
                        try{
                            // Without a loaded TurnKey table this throws and is treated as no
                            // match.
                            cnsCode = Global.TurnKeyMap.getCNS(srcCode);
                        }catch(Exception e){
                            cnsCode = null;
                        }

                        if (cnsCode==null){
                            cnsCode = Global.Big5Map.getCNS(srcCode);
                            // A code neither table maps becomes CNS "0001217C".
                            if (cnsCode==null)
                                cnsCode = "0001217C";
                        }
                        sb.append(cnsCode);
                    } else {
                        String srcCode = MathTools.byteToHex(B2[0]);
                        sb.append(srcCode);
                    }
                }

                rtnStr=sb.toString();

            }catch(Exception e){
                rtnStr = "";
            }
        }
        else if (source.equals(EncodingType.TURNKEY_UCS)){
            try{
                byte[] ucsStr = srcStr.getBytes("UTF-16BE");
                byte[] B2 = new byte[2];
                StringBuilder sb = new StringBuilder();

                for(i=0;i<ucsStr.length;){
                    B2[0] = 0;
                    B2[1] = 0;

                    B2[0] = ucsStr[i];
                    int val = ucsStr[i++] & 0xff;
                    if (val == 0 ){
                        B2[1] = ucsStr[i++];
                        String srcCode = MathTools.byteToHex(B2[1]);
                        sb.append(srcCode);
                    }
                    else{
                        B2[1] = ucsStr[i++];
                        String srcCode = MathTools.bytesToHex(B2).toUpperCase();
                        String cnsCode = (Global.TurnKeyMap != null) ? Global.TurnKeyMap.getCNS(srcCode) : null;
                        if (cnsCode==null){
                            cnsCode = Global.UcsMap.getCNS(srcCode);
                            if (cnsCode==null)
                                cnsCode = "0001217C";
                        }
                        sb.append(cnsCode);
                    }
                }
                rtnStr=sb.toString();
            }catch(Exception e){
                rtnStr = "";
            }
        }
        else{
            // Any other source gives "".
            rtnStr = "";        
        }
            
        return rtnStr;
    }

    /** 
     * method - checkEUDCCode(String inStr,boolean patchUCS4)
     *          return  0 - OK, no EUDC in the inStr
     *                  !0 - figure the error EUCODE position in the instr
     */
    public int checkEUDCCode(String inStr, boolean patchUCS4){
        int r=0;
        int sub=0;        
        int posi=0;
        
        char[] chs = inStr.toCharArray();
        int len = chs.length;
        
        for(int i=0;i<len;i++){
            int charType = Character.getType(chs[i]);
            // Surrogate halves are never PRIVATE_USE, so only private-use characters in U+E000 to
            // U+F8FF are reported.
            if (charType == Character.SURROGATE){
                sub++;
            } else if (charType == Character.PRIVATE_USE && r==0){
                r=i+1;
                break;
            }
        }
        
        // Subtracts one for each surrogate pair seen before the match. For example, a
        // supplementary character followed by U+E000 gives 3, or 2 when patched.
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
            // Counts UTF-16 chars, so each supplementary character before the match adds 2. Empty
            // input returns 0.
            if (charType == Character.PRIVATE_USE && r==0){
                r=i+1;
                break;
            }
        }
        
        return r;
    }
    
}

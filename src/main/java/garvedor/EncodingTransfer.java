package garvedor;

public interface EncodingTransfer {
    
    /** 
     * 取得編碼轉換的編碼種類
     * EUC_TW ,UTF8 ,MS950 ..> EncodingType
     * */
    public EncodingType getEncodingType();
    /** 
     * 取得編碼轉換的編碼轉換String
     * EUC_TW ,UTF8 ,MS950 ,ASCII,UCS4...	::EncodingTransfer
     * */
    public String getEncodingTypeName();
    /** UcsChar  to  mb Bytes
     *  
     * EUC_TW ,UTF8 ,MS950 ,ASCII... 
     * */
    public  byte[] toBytes(UcsChar word);
    /** String  to  UcsString*/
    public  UcsString createUcsString(String Bytes);
    /** UcsChar  to String
     * */
    public  String toString(UcsChar word);
    /** UcsString  to String*/
    public  String toString(UcsString words);
 
}

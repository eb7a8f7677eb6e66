package garvedor;

public  final class CNSCodeType 
{
    /**單一unicode*/
    public final static String UNICODE = "Unicode";
    /**單一CNS碼*/
    public final static String CNS = "CNS";
    
    /**單一EUC碼*/
    public final static String EUC = "EUC";
    /**單一Big5 碼 */
    public final static String BIG5 = "Big5";
    
    /**TEL 民間 */
    public final static String TEL = "TEL";
    
    private CNSCodeType()
    {
        //do nothing
    }
}

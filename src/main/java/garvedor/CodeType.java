/*
 * Names code types and offers two checks: validate accepts only the exact strings "EUC" and
 * "UTF-32", while autoIdentify normalizes case and spaces before matching.
 */
package garvedor;

public final class CodeType
{
    /** CNS碼 */
    private final static String CNS = "CNS";
    /** EUC碼 */
    public final static String EUC = "EUC";
    /** Unicode */
    private final static String UNICODE = "Unicode";
    /** UTF16LE  */
    private final static String UTF16LE = "UTF-16LE";
    /** UCS4(java name : UTF32) */
    public final static String UTF32 = "UTF-32";
    /** UTF8 (java name : UTF8)*/
    private final static String UTF8= "UTF-8";
    /** Microsoft 950   */
    private final static String BIG5= "Big5";
    /** 民間編碼  */
    private final static String TEL= "TEL";
    private CodeType()
    {
        //do nothing
    }

    public static boolean validate(String codeType) 
    {
        // Matching is case-sensitive, so "utf-32" or "UTF32" is rejected; running autoIdentify
        // first normalizes such input.
        if (codeType.equals(CodeType.EUC))
        {
            return true;
        }
        else if (codeType.equals(CodeType.UTF32)) 
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static String autoIdentify(String codeType) 
    {
        // Upper-casing and then trimming lets " utf32 " or "Utf-32" map to "UTF-32" and "euc" map
        // to "EUC"; anything else yields null, and a null argument throws NullPointerException
        // here.
        codeType = codeType.toUpperCase();
        codeType = codeType.trim();
        if ("UTF32".equals(codeType) || "UTF-32".equals(codeType)) 
        {
            return CodeType.UTF32;
        } 
        else if (CodeType.EUC.equals(codeType)) 
        {
            return CodeType.EUC;
        }           
        else 
        {
           return null;
        }
    }
}

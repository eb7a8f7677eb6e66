/*
 * Calls garvedorTrans.toTrans on text decoded from Big5 bytes and on a mixed string, using several
 * source and target type names. It prints the results along with full-width and half-width
 * conversions.
 */
package test;

import garvedor.garvedorTrans;
import garvedor.tools.MathTools;

import java.io.UnsupportedEncodingException;

public class testTransAPI {

    public static void main(String[] args) throws UnsupportedEncodingException{

        byte[] big5_byte = { (byte)0xFA, (byte)0x40,  (byte)0xFA , (byte)0x41 };

        // The bytes are decoded with MS950, so the converter receives Java text rather than raw
        // Big5.
        String big5_str = new String( big5_byte , "MS950" ) ;

        garvedorTrans aTrans = new garvedorTrans() ;

        aTrans.toTrans( big5_str , "BIG5TAG" , "BIG5TAG");

        System.out.println( "Big5 to UCS32  is :  " + aTrans.toTrans( big5_str , "EUCHEX" , "UTF16LE"));

        // The UTF32 result is re-encoded as UTF-32BE and printed in hex, so each character shows
        // as four bytes.
        System.out.println( "big5 [" + big5_str + "] to UTF32  is :  " +  MathTools.bytesToHex ( aTrans.toTrans( big5_str , "BIG5TAG" , "UTF32" ).getBytes( "UTF-32BE" ) ) );
        String big5Str = "文鼎ABCD" ;
        System.out.println( "Big5 to UTF32  is :  " + aTrans.toTrans( big5Str , "BIG5TAG" , "UTF32" ));
        aTrans.transFullChar( big5Str );
        aTrans.transHalfChar( big5Str ) ;
        System.out.println( "Big5 [" + big5Str +  "] to FullChar  is :  " + aTrans.transFullChar( big5Str ));
        System.out.println( "Big5 [" + big5Str +  "] to  HalfChar  is :  " + aTrans.transHalfChar( big5Str  ));

        String ret = "我" ;

    }
}

/*
 * Runs garvedorTrans with debug and logging off. It converts a mixed string to full width and back
 * to half width, turns three characters into EUC bytes, and decodes a fixed EUC byte array back to
 * text, printing the hex and text results.
 */
package test;

import garvedor.Global;
import garvedor.garvedorTrans;
import garvedor.tools.MathTools;

import java.io.UnsupportedEncodingException;

public class testAPI {

    public static void main(String[] args) throws UnsupportedEncodingException{
        garvedorTrans aTrans = new garvedorTrans() ;

        // Global flags are set through the class, so they affect every conversion that follows.
        Global.IsDebug = false ;
        aTrans.setGarvedorLog( false ) ;
        aTrans.setGarvedorLogPath("test.log") ;

        String euc_str = "我很好8EA3B4F68EA5A1A5" ;
        // The half-width pass takes the full-width result, so these two calls must run in this
        // order.
        String testFullStr = aTrans.transFullChar(euc_str) ;
        String testHalfStr = aTrans.transHalfChar(testFullStr) ;

        String ucs_str = "0000580300020000000F9007" ;
        String big_str = "A2\u6587\ue001\u5803" ;

        byte[] utf32le_byte = { 0x00, 0x02, 0x00, 0x00 , 0x00, 0x02, 0x00, 0x01 } ;
        String utf32le_str = new String( utf32le_byte , "UTF-32BE") ;

        byte[] utf16le_byte = { 0x03, 0x58,  0x04 , 0x58,  (byte)0x98 , (byte)0x9F };
        String utf16le_str = new String( utf16le_byte , "UTF-16LE") ;

        Global.checkFlag = false ;
        byte[] eucStr = aTrans.toTransEUC( "\u6587\u9f0e\u5803" , "BIG5");
        System.out.println("eucStr is " + MathTools.bytesToHex(eucStr) ) ;

        // Twelve bytes in three groups of four, each group starting with 0x8E, are passed as one
        // EUC input.
        byte[] euc_byte = { (byte)0x8E, (byte)0xA1, (byte)0xC5, (byte)0xC6, (byte)0x8E, (byte)0xA1,
                (byte)0xE7, (byte)0xEF, (byte)0x8E, (byte)0xA3, (byte)0xB4, (byte)0xF6 } ;
        String eucTransStr = aTrans.EUCtoTrans( euc_byte , "BIG5") ;
        System.out.println("eucTransStr is " + eucTransStr) ;

    }
}

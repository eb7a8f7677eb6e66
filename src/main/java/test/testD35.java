/*
 * Checks MathTools' D35 string form by converting an int there and back, then round-trips one
 * character between Big5 and TEL hex with CnsString.
 */
package test;

import garvedor.CnsString;
import garvedor.tools.MathTools;

public class testD35 {
    /**
     * Prints the value in hex, its D35 string and the int read back from it; on any exception it
     * prints the last value and string reached.
     */
    public static void TestInt(int i){
        String str="";
        try{
            str=Integer.toString(i,16);
            System.out.print(str+": ");

            str=MathTools.IntToD35Str(i);
            System.out.print("d35: "+str);
            i=MathTools.D35ToInt(str);
            System.out.print(" int: "+i);

            System.out.println();
        }catch(Exception e){System.out.println("\nERR Code: "+i+" "+str);}
    }

    public static void main(String[] args)
    {
        int i=0x8567;
        TestInt(i);
        String ret="";
        CnsString cnsString=new CnsString("一","Big5","LEADBIG5");
        ret = cnsString.toString("TEL","HEX");
        System.out.println("TEL/HEX: " + ret);
        // The TEL/HEX output feeds the next CnsString, so the second print shows the Big5 hex
        // recovered from TEL.
        cnsString = new CnsString(ret,"TEL","HEX");
        ret = cnsString.toString("Big5","HEX");
        System.out.println("BIG5/HEX: " + ret);
    }

}

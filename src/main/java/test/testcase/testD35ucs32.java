/*
 * Prints an integer in hex, its D35 string and the integer read back from that string. It then
 * converts a CnsString between Big5/LEADBIG5, TEL/HEX and Big5/HEX and prints each form.
 */
package test.testcase;

import garvedor.CnsString;
import garvedor.tools.MathTools;

public class testD35ucs32 {
	public static void TestInt(int i){
		String str = "";
		try{
			str = Integer.toString(i, 16);
			System.out.print(str+": ");
			str = MathTools.IntToD35Str(i);
			System.out.print("d35: "+ str);
			// i is overwritten by the decoded value, so a matching round trip prints the same
			// number. If D35ToInt throws, the error line still shows the original i with the D35
			// string.
			i = MathTools.D35ToInt(str);
			System.out.print(" int: "+ i);
			System.out.println();
		}catch (Exception e) {
			System.out.println("\nERR Code: "+i+" "+str);
		}
	}
	
	public static void main(String[] args) {
		int i=34151;
		TestInt(i);
		String ret="";
		CnsString cnsString= new CnsString("一#36XE#", "Big5", "LEADBIG5");

		ret = cnsString.toString("TEL", "HEX");
		System.out.println("TEL/HEX: "+ret);
		// The TEL/HEX text is parsed back into a new CnsString, so the Big5 lines below show what
		// survives that round trip.
		cnsString = new CnsString(ret,"TEL","HEX");
		ret = cnsString.toString("Big5", "HEX");
		System.out.println("BIG5/HEX: "+ret);
		ret = cnsString.toString("Big5", "LEADBIG5");
		System.out.println("BIG5/LEADBIG5: "+ret);
	}
}

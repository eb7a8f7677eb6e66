package garvedor.ime;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Loads "TCC.MB" once into a static map owned by this class and returns the candidate list for an
 * uppercased code, or null.
 */
public class RadixTCC extends RadixData {


	private static String filename= "TCC.MB";
	
	static Hashtable<String, Vector<String>> radix;

	public static void initRadix(){
		// This field is separate from the other radix classes' fields, so each table is loaded and
		// cached on its own.
		if( radix==null){
			radix = loadRadix(filename);
		}
	}

	public static Vector<String> getCandidates(String keyboardCode) {
		
		keyboardCode = keyboardCode.toUpperCase();

		if(radix!=null){
			return radix.get(keyboardCode);
		}else{
			initRadix();
			return radix.get(keyboardCode);
		}
	}
}

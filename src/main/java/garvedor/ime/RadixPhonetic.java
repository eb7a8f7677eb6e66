package garvedor.ime;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the phonetic "AllZy.mb" table in its own static map, loaded on the first call, and looks
 * candidates up by uppercased key code.
 */
public class RadixPhonetic extends RadixData {


	static Hashtable<String, Vector<String>> radix;

	public static void initPhonetic(){
		if( radix==null){
			radix = loadPhonetic();
		}
	}

	public static Vector<String> getCandidates(String keyboardCode) {
		
		// Symbols and digits such as "-6" are not changed by uppercasing.
		keyboardCode = keyboardCode.toUpperCase();

		if(radix!=null){
			return radix.get(keyboardCode);
		}else{
			initPhonetic();
			return radix.get(keyboardCode);
		}
	}
}

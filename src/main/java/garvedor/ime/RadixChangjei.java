package garvedor.ime;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the "AllCj.mb" table in its own static map, loaded at most once, and serves uppercased
 * lookups of key codes for candidate lists.
 */
public class RadixChangjei extends RadixData {


	static Hashtable<String, Vector<String>> radix;

	public static void initChangjei(){
		if( radix==null){
			radix = loadChangjei();
		}
	}

	public static Vector<String> getCandidates(String keyboardCode) {

		// For example, "ivia" is looked up as "IVIA".
		keyboardCode = keyboardCode.toUpperCase();

		if(radix!=null){
			return radix.get(keyboardCode);
		}else{
			initChangjei();
			return radix.get(keyboardCode);
		}
	}

	public static void main(String[] args) {
	}

	/**
	 * Loads both the Changjie and phonetic tables and prints sample lookups from each, then a
	 * sample of raw entries.
	 */
	private static void test() {
		System.out.print("RadixChangjei");
		RadixChangjei.initChangjei();
		RadixPhonetic.initPhonetic();
		// The unqualified getCandidates calls go to the Changjie table.
		Vector<String> keyA = getCandidates("A");
		Vector<String> keyAA= getCandidates("AA");
		Vector<String> keyYYYY= getCandidates("YYYY");
		System.out.print("HI");

		System.out.println(keyA);

		System.out.println("IVBGR:"+RadixChangjei.getCandidates("IVBGR"));
		System.out.println("IVIA:"+RadixChangjei.getCandidates("IVIA"));
		System.out.println("JQMV:"+RadixChangjei.getCandidates("JQMV"));
		System.out.println("RPOK:"+RadixChangjei.getCandidates("RPOK"));


		System.out.println(keyAA);
		System.out.println("YYYY:"+keyYYYY);

		System.out.println("-6 :" +RadixPhonetic.getCandidates("-6"));
		System.out.println(".3 :" +RadixPhonetic.getCandidates(".3"));
		System.out.println("ZUL4 :" +RadixPhonetic.getCandidates("ZUL4"));
		
		
		System.out.println("JQMV:"+RadixChangjei.getCandidates("JQMV"));
		System.out.println("RPOK:"+RadixChangjei.getCandidates("RPOK"));


		System.out.println("-6 :" +RadixPhonetic.getCandidates("-6"));
		System.out.println(".3 :" +RadixPhonetic.getCandidates(".3"));

		showAllRadix();
		
	}
	
	/**
	 * Prints the whole key set, then each key wrapped in "@" together with its candidates. The
	 * counter is checked after printing, so up to 22 entries appear.
	 */
	private static void showAllRadix() {
		int i=0;
		System.out.println("keySet:"+radix.keySet().toString());
		for (String key : radix.keySet()) {
		     System.out.println("@"+key+"@\t"+radix.get(key).toString());
		     if(i>20) break;
		     i++;
		}
		
	}


}

/*
 * Converts strings one character at a time between two sets of characters, using a pair of inverse
 * tables built once in the constructor. Each key and value is one char decoded from two UTF-16BE
 * bytes, with high byte 255 on one side and 0 on the other. transHalfFull picks the table from its
 * int flag, and characters with no entry pass through unchanged.
 */
package garvedor;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

public class LeadChar {

	private Vector _data = null;

	public String sample="\uff03\uff13\uff22\uff39\uff31\uff03#1234#\uff03\uff13\uff22\uff39\uff31\uff03\u5403\uff03\uff13\uff28\uff16\uff39\uff03#1234#\u6625\u590f\u79cb\u51ac\uff03\uff13\uff29\uff34\uff12\uff03\uff03\uff43\uff2c\uff31\uff16\uff03\uff03\uff13\uff24\uff2e\uff19\uff03\uff03\uff41\uff21\uff5a\uff3a\uff03\uff03\uff10\uff19\uff21\uff41\uff03\uff10\uff03\uff19\uff41\uff5a\uff21\uff3a0\uff039azAZ\uff03\uff13\uff29\uff01\uff12\uff03\uff03\uff10\uff19\uff21\uff41\uff03";
	public String sample3="\uff03____\uff03\uff13\uff22\uff39\uff31\uff03";
	public String sample2="\uff0312\u5929";
	private String leadFflag = "＃" ;
	private String leadHflag = "#";
	private String leadChar = "＃";
	private Hashtable mapFulltoHelf = null;
	private Hashtable mapHelftoFull = null;



	/**
	 * An instance method, so it runs only when called on an object. It prints the sample, then the
	 * table lookups of the two flag strings.
	 */
	public void main(String[] args) {
		LeadChar leadChar = new LeadChar();

		System.out.println("before:" + leadChar.sample);
		System.out.println("leadFulltoLeadHelf after:" +leadChar.fullChartoHelfChar(leadChar.leadFflag));
		System.out.println("leadFulltoLeadHelf after:" +leadChar.HalfChartofullChar(leadChar.leadHflag));
	}

	/**
	 * Unmapped input, including a string of several characters, is returned as it is.
	 */
	private String fullChartoHelfChar(String str){
		String result = null;
		Object obj = mapFulltoHelf.get(str);
		if (obj != null){
			result = (String)obj;
		}
		if (result != null){
			return result;
		}
		return str;
	}
	private String HalfChartofullChar(String str){
		String result = null;
		Object obj = mapHelftoFull.get(str);
		if (obj != null){
			result = (String)obj;
		}
		if (result != null){
			return result;
		}
		return str;
	}

	public LeadChar() {
		createMap();
	}

	/**
	 * Splits the input into UTF-16 code units. inInt 0 uses the table keyed by high-byte-255
	 * chars, and any other value uses the reverse table. Empty input gives "".
	 */
	public String transHalfFull(String inStr , int inInt){
		int inStrLength = inStr.length();
		String subStr = "";
		String resultStr = "";
		for (int i=0 ; i<inStrLength ; i++){
			subStr = inStr.substring(i , i+1 );
			if (inInt == 0){
				resultStr = resultStr +fullChartoHelfChar(subStr);
			}else{
				resultStr = resultStr + HalfChartofullChar(subStr);
			}
		}
		return resultStr;
	}

	/**
	 * Fills both tables with the same pairs in opposite directions: one flag pair, then a run of
	 * 10 and two runs of 26, giving 63 entries each. Each loop adds i to the low byte on both
	 * sides, so in the first loop i=0 pairs {255,16} with {0,48} and i=9 pairs {255,25} with
	 * {0,57}.
	 */
	private void createMap(){
		if (mapFulltoHelf != null){

		}
		mapFulltoHelf = new Hashtable();
		mapHelftoFull = new Hashtable();

		try {
			byte[] leadFflag = new byte[]{(byte)255,3};
			byte[] leadF0 = new byte[]{(byte)255,16};
			byte[] leadF9 = new byte[]{(byte)255,25};
			byte[] leadFa1 = new byte[]{(byte)255,65};
			byte[] leadFz1 = new byte[]{(byte)255,90};
			byte[] leadFA2 = new byte[]{(byte)255,33};
			byte[] leadFZ2 = new byte[]{(byte)255,58};

			byte[] leadHflag = new byte[]{(byte)0,35};
			byte[] leadH0 = new byte[]{(byte)0,48};
			byte[] leadH9 = new byte[]{(byte)0,57};
			byte[] leadHa1 = new byte[]{(byte)0,97};
			byte[] leadHz1 = new byte[]{(byte)0,122};
			byte[] leadHA2 = new byte[]{(byte)0,65};
			byte[] leadHZ2 = new byte[]{(byte)0,90};

			mapFulltoHelf.put(new String(leadFflag , "UTF-16BE") ,new String(leadHflag , "UTF-16BE") );
			mapHelftoFull.put(new String(leadHflag , "UTF-16BE") ,new String(leadFflag , "UTF-16BE") );

			for (int i=0 ; i < 10 ; i++) {
				int fbi = leadF0[1] + i;
				byte fb = (byte)fbi;
				int hbi = leadH0[1] + i;
				byte hb = (byte)hbi;
				mapFulltoHelf.put(new String(new byte[]{(byte)255,fb} , "UTF-16BE") ,new String(new byte[]{(byte)0,hb} ,"UTF-16BE") );
				mapHelftoFull.put(new String(new byte[]{(byte)0,hb},"UTF-16BE") ,new String(new byte[]{(byte)255,fb} , "UTF-16BE") );
			}
			for (int i=0 ; i < 26 ; i++) {
				int fbi = leadFa1[1] + i;
				byte fb = (byte)fbi;
				int hbi = leadHa1[1] + i;
				byte hb = (byte)hbi;
				mapFulltoHelf.put(new String(new byte[]{(byte)255,fb} , "UTF-16BE") ,new String(new byte[]{(byte)0,hb} ,"UTF-16BE") );
				mapHelftoFull.put(new String(new byte[]{(byte)0,hb},"UTF-16BE") ,new String(new byte[]{(byte)255,fb} , "UTF-16BE") );
			}
			// Pairs low bytes 33..58 with 65..90, so i=25 pairs {255,58} with {0,90}.
			for (int i=0 ; i < 26 ; i++) {
				int fbi = leadFA2[1] + i;
				byte fb = (byte)fbi;
				int hbi = leadHA2[1] + i;
				byte hb = (byte)hbi;
				mapFulltoHelf.put(new String(new byte[]{(byte)255,fb} , "UTF-16BE") ,new String(new byte[]{(byte)0,hb} ,"UTF-16BE") );
				mapHelftoFull.put(new String(new byte[]{(byte)0,hb},"UTF-16BE") ,new String(new byte[]{(byte)255,fb} , "UTF-16BE") );
			}
		}catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}


	}
}

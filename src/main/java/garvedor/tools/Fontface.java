/*
 * Maps the character after the first three of a code string to one of fifteen font faces numbered
 * 01 to 15.
 */
package garvedor.tools;

public class Fontface {

	/**
	 * getFontface比對編碼與字型。
	 * 
	 * @param euccode
	 * @return String
	 */
	public static String getFontface(String euccode) {
		// Takes everything from index 3, so only a four-character code yields a single-character
		// suffix. A code shorter than three characters throws StringIndexOutOfBoundsException.
		String num = euccode.substring(3);
		String font="";
		// Hex digits 1-9 and A-F in either case pick the face numbered by their value; for
		// example, "C" gives suffix 12. Anything else, including "0" or a longer suffix, returns
		// an empty string.
		if (num.equals("1"))
			font = "ACNS-StdSong01";
		else if (num.equals("2"))
			font = "ACNS-StdSong02";
		else if (num.equals("3"))
			font = "ACNS-StdSong03";
		else if (num.equals("4"))
			font = "ACNS-StdSong04";
		else if (num.equals("5"))
			font = "ACNS-StdSong05";
		else if (num.equals("6"))
			font = "ACNS-StdSong06";
		else if (num.equals("7"))
			font = "ACNS-StdSong07";
		else if (num.equals("8"))
			font = "ACNS-StdSong08";
		else if (num.equals("9"))
			font = "ACNS-StdSong09";
		else if (num.equalsIgnoreCase("A"))
			font = "ACNS-StdSong10";
		else if (num.equalsIgnoreCase("B"))
			font = "ACNS-StdSong11";
		else if (num.equalsIgnoreCase("C"))
			font = "ACNS-StdSong12";
		else if (num.equalsIgnoreCase("D"))
			font = "ACNS-StdSong13";
		else if (num.equalsIgnoreCase("E"))
			font = "ACNS-StdSong14";
		else if (num.equalsIgnoreCase("F"))
			font = "ACNS-StdSong15";
		return font;
	}
}

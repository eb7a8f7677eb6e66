/*
 * Loads two binary tables of code pairs and dumps them to the console. init() opens two streams
 * through FileTools and hands them to getUCS32toCNS3Mapping. That method reads eight-byte records
 * from the first stream and then the second, turns each record into an integer pair, and stores
 * the pair both ways in two local tables. The tables are discarded when the method returns, so its
 * only effect is the printed trace.
 */
package garvedor.applet;

import garvedor.FileTools;
import garvedor.tools.MathTools;

import java.applet.Applet;
import java.awt.HeadlessException;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class TestApplet
	extends Applet {
	public TestApplet() throws HeadlessException {
	}

	public void init() {

		super.init();

		InputStream u32fin = null;
		InputStream u32finex = null;
		FileTools fileTools = new FileTools();

		// Both streams use the same table name with different last arguments; the first is read
		// fully before the second.
		u32fin = fileTools.createInputStream(TestApplet.class.getClassLoader(),
											 "cns2ucsex.tbl", "u32fin");
		u32finex = fileTools.createInputStream(TestApplet.class.getClassLoader(),
											   "cns2ucsex.tbl", "u32finex");
		getUCS32toCNS3Mapping(u32fin, u32finex);

	}

	/**
	 * Reads code pairs from both streams into two lookup tables and prints them.
	 */
	public static void getUCS32toCNS3Mapping(InputStream in, InputStream inEx) {
		System.out.println("getMapping");
		DataInputStream di = null;
		// map[0] maps each record's first code to its second as 8-digit hex and map[1] the
		// reverse; both streams fill the same tables, so a repeated key keeps the value read last.
		Hashtable[] map = new Hashtable[2];
		map[0] = new Hashtable();
		map[1] = new Hashtable();

		byte[] bShort = new byte[4];
		byte[] bInteger = new byte[4];

		// Progress marker printed on exit: 10 while reading, 11 once both streams finished, and 0
		// if the failure came before any reading.
		int step = 0;

		try {

			boolean isTest = true;

			int mainCodeLength = 4;
			int mapCodeLength = 4;

			int dataCount = mainCodeLength + mapCodeLength;

			for (int d = 0; d < 2; d++) {
				if (d == 0) {
					di = new DataInputStream(in);
				}
				else {
					di = new DataInputStream(inEx);
				}

				step = 10;

				int iCount = 0;
				// Reads while available() reports bytes; a trailing record shorter than eight
				// bytes makes readFully throw EOFException, which leaves both loops through the
				// catch below.
				while (di.available() > 0) {

					int mainCode = 0;
					String mainStr = "";

					int mapCode = 0;
					String mapStr = "";

					// main code - 4bytes
					di.readFully(bInteger);
					byte[] mainCodeBytes = bInteger;
					// The four bytes are recopied by bytesSwap and then read with the last byte as
					// the most significant.
					bInteger = bytesSwap(bInteger);
					mainCode = big_endianToLittle_endian(bInteger);

					// map code - 2 or 4bytes
					byte[] mapCodeBytes = null;
					switch (mapCodeLength) {
						case 2:
							di.readFully(bShort);
							mapCodeBytes = bShort;
							mapCode = big_endianToLittle_endian(mapCodeBytes);
							break;
						case 4:
							di.readFully(bInteger); //Integer
							bInteger = bytesSwap(bInteger);
							mapCodeBytes = bInteger;
							mapCode = big_endianToLittle_endian(mapCodeBytes);
							break;
					}


					// Padding brings five- and six-digit hex values to eight digits, e.g. 0xA3121
					// prints "A3121" and becomes "000A3121"; other lengths stay unpadded.
					if (mainCode == -1) {
						mainStr = "FFFFFFFF";
					}
					else {
						mainStr = Integer.toString(mainCode, 16).toUpperCase();
						switch (mainStr.length()) {
							case 5:
								mainStr = "000" + mainStr;
								break;
							case 6:
								mainStr = "00" + mainStr;
								break;
						}
					}

					if ( -1 == mapCode) {
						StringBuffer sb = new StringBuffer(mapCodeLength * 2);
						for (int iii = 0; iii < mapCodeLength * 2; iii++) {
							sb.append('F');
						}
						mapStr = sb.toString().toUpperCase();
						System.err.println("-1==mapCode");
					}
					else {
						mapStr = Integer.toString(mapCode, 16).toUpperCase();
					}

					String str8E = "8EAFA1A1";
					long lon8E = MathTools.hexToLong(str8E);
					String strCNS = str8E;

					// Detailed lines are printed for the first 299 records and for a few listed
					// codes; the summary line below is printed for every record.
					if (++iCount < 300
						|| mainStr.startsWith("000C")
						|| mainStr.startsWith("000c")
						|| mainCode == 0x012121
						|| mainCode == 0x5210
						|| mainCode == 0x000A3121
						|| mainCode == 0x000B3121
						|| mainCode == 0x000D3121) {
						System.out.println("str_mainCode CNS4:"
							+ MathTools.intToHex(mainCode,
												 8)
							+ " int:"
							+ mainCode
							+ "  / " + " hex:" + mainStr);
						System.out.println("str_mapCode  UCS: "
							+ MathTools.intToHex(mapCode, 8)
							+ " int:"
							+ mapCode
							+ " / "
							+ "hex:" + mapStr);
					}

					System.out.println("[" + Integer.valueOf(mainCode + "") + "," +
									   MathTools.intToHex(mapCode, 8) + " / " +
									   Integer.valueOf(mapCode + "") + "," +
									   MathTools.intToHex(mainCode, 8) + "]");

					map[0].put(Integer.valueOf(mainCode+""), MathTools.intToHex(mapCode, 8) );
					map[1].put(Integer.valueOf(mapCode+""), MathTools.intToHex(mainCode, 8));
					System.out.println("map[0].size()" + map[0].size());

				}
				di.close();
			}

			step = 11;

		}
		catch (Exception e) {
			System.out.println("log Step : " + String.valueOf(step));
			e.printStackTrace();
		}

		System.out.println("log Step : " + String.valueOf(step));

	}

	/**
	 * Reads the array as little-endian by folding bytes from the last index down, e.g. {0x21,
	 * 0x31, 0x0A, 0x00} gives 0x000A3121. Four bytes with the top bit set give a negative int,
	 * which is how the -1 checks above catch all-FF codes.
	 */
	private static int big_endianToLittle_endian( byte[] b ){
		int rtn = 0;
		for (int ii = (b.length-1); ii >= 0; ii--) {
			rtn = (rtn << 8) + (b[ii] & 0xff);
		}
		return rtn;
	}

	/**
	 * Arrays that are not four bytes long are returned as given; otherwise a new array is filled
	 * from the positions listed in the index string, in that order.
	 */
	private static byte[] bytesSwap(byte[] data){

		if(data.length != 4) return data;

		byte[] newData = new byte[4];
		String index = "0123";

		for(int i=0; i<index.length(); i++){
			newData[i] = data[Integer.parseInt(index.substring( i,(i+1)))];
		}

		return newData;
	}

}

/*
 * Walks the four-byte EUC codes 8E pp rr cc for planes A1 to A7 and AF, builds a UcsChar from each
 * one, and writes two kinds of output under OUT. The first is a binary CNS-to-UCS32 table,
 * cns2ucs.tbl. It starts with rows read from a CSV file by readTest_page10_14_ucs, followed by one
 * 8-byte record per generated code from writeCNS3andUCS32; writeCount counts both. The second is a
 * pair of UTF-16 HTML check pages per plane. eucUcsCharInfo and UcsCharInfo build each code's
 * line: the character reference, a PNG glyph, the Java string, its hex in several encodings and a
 * CNS query link. Codes whose code hex is "fdff" are also copied to a separate FDFF page.
 */
package test.testcase;

import garvedor.CharsetName;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.tools.MathTools;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * EUC4 所有字,和對應的UCS32,和CNS3,畫出字,這檔案比較大,分成兩種,一種全部轉出的是checkEUC<br>
 * html的內容是 html字,和png字圖,另一種是含有FDFF的的checkEUC_FDFF<br>
 * 產生對應的html的log檔<br>
 */
public class CheckEUC {
	// output folder (ending in a separator) for the tables and HTML pages
	static final String OUT = System.getProperty("garvedor.out", "C:\\");

	public static void main(String[] args) {
		Global.checkJavaVersion();
		Global.IsDebug = false;
		CheckEUC checkEUC = new CheckEUC();
		checkEUC.createEUC();

	}

	private void createEUC() {
		byte beginFirst = (byte) (0x8E & 0xff);
		byte beginSecond = (byte) (0xA1 & 0xff);
		byte endSecond = (byte) (0xAF & 0xff);
		byte beginThird = (byte) (0xA1 & 0xff);
		byte endThird = (byte) (0xFE & 0xff);
		byte beginForth = (byte) (0xA1 & 0xff);
		byte endForth = (byte) (0xFE & 0xff);

		// The byte constants are sign-extended, so 0x8E becomes -114 and the loops run over
		// negative ints: i2 goes from -95 (0xA1) to -81 (0xAF). This works because every bound is
		// at least 0x80, and each value is masked back with & 0xff when the code bytes are built.
		int i1 = beginFirst;
		int beginI2 = beginSecond;
		int endI2 = endSecond;
		int beginI3 = beginThird;
		int endI3 = endThird;
		int beginI4 = beginForth;
		int endI4 = endForth;
		char unicodeUnknow = 0x051e;
		String[] fix = new String[60];
		try {
			// The table gets 8-byte records, first from the CSV and then from the generated codes.
			FileOutputStream cns3Out = new FileOutputStream(OUT + "cns2ucs.tbl");
			FileOutputStream cns3ExOut = new FileOutputStream(
					OUT + "cns2ucsex.tbl");

			// This runs before the plane loop, so the CSV rows come before every generated record
			// in the table.
			readTest_page10_14_ucs(cns3Out);
			for (int i2 = beginI2; i2 <= endI2; i2++) {

				// Only planes A1 to A7 and AF are processed; codes in planes A8 to AE get neither
				// HTML lines nor table records.
				if ((byte) i2 == (byte) 0xA1 || (byte) i2 == (byte) 0xA2 || (byte) i2 == (byte) 0xA3
						|| (byte) i2 == (byte) 0xA4 || (byte) i2 == (byte) 0xA5
						|| (byte) i2 == (byte) 0xA6 || (byte) i2 == (byte) 0xA7
						|| (byte) i2 == (byte) 0xAF) {
					String fname = MathTools.byteToHex((byte) i2);
					// Each processed plane gets two UTF-16 pages, both named with the plane byte's
					// hex: the full page and the FDFF page.
					OutputStreamWriter htmlWriter = new OutputStreamWriter(
							new FileOutputStream(OUT + "check32EUC_" + fname
									+ ".html"), "UTF-16");
					OutputStreamWriter fdffWriter = new OutputStreamWriter(
							new FileOutputStream(OUT + "check32EUC_FDFF_" + fname
									+ ".html"), "UTF-16");

					htmlWriter
							.write("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-16\"></head> <body>");
					htmlWriter
							.write("checkEUC_"
									+ fname
									+ ".html  目錄下必須 有/png/"
									+ fname
									+ "/ 目錄存放png字圖 ,第一個是Html&#x字,第二個是png字圖,第三個是Java_UcsChar字");

					fdffWriter
							.write("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-16\"></head> <body>");
					fdffWriter
							.write("checkEUC_FDFF_"
									+ fname
									+ ".html  目錄下必須 有/png/"
									+ fname
									+ "/ 目錄存放png字圖 ,第一個是Html&#x字,第二個是png字圖,第三個是Java_UcsChar字");

					// The first paragraph of each full page shows the hex and UcsString text of
					// this fixed 4-byte code.
					testUCS(htmlWriter, new byte[] { 0x40,
							(byte) 0xD8 & (byte) 0xff, (byte) 0x00,
							(byte) 0xDC & (byte) 0xff });
					// Each plane has 94 x 94 = 8836 codes, with the third and fourth bytes each
					// running from 0xA1 to 0xFE.
					for (int i3 = beginI3; i3 <= endI3; i3++) {
						for (int i4 = beginI4; i4 <= endI4; i4++) {

							byte[] data = new byte[] { (byte) (i1 & 0xff),
									(byte) (i2 & 0xff), (byte) (i3 & 0xff),
									(byte) (i4 & 0xff) };
							String euchex = MathTools.bytesToHex(data);
							UcsChar u = new UcsChar(data);
							UcsString ucsString2 = new UcsString();
							ucsString2.add(u);
							String log = eucUcsCharInfo(ucsString2, u, data);
							htmlWriter.write("<p>" + log + "</p>\n");
							// Every code gets a table record attempt; writeCNS3andUCS32 itself
							// decides whether it is written.
							writeCNS3andUCS32(cns3Out, u, data);
							byte[] TOAud = u.getCode();
							String u16 = MathTools.bytesToHex(u.getCode());
							// Every code goes to the full page, but only codes whose UcsChar code
							// hex is exactly "fdff" are also listed on the FDFF page.
							if ("fdff".equals(u16)) {
								fdffWriter.write("<p>" + log + "</p>\n");
							}

						}
					}
					htmlWriter.write("<body> </html>");
					fdffWriter.write("<body> </html>");
					System.out.println("end" + fname);
					htmlWriter.close();
					fdffWriter.close();
				}
			}
			cns3Out.close();
			cns3ExOut.close();
			System.out.println("tbl writeCount:" + writeCount);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes a single paragraph holding the hex of data, a colon and the text of a UcsString built
	 * from those bytes.
	 */
	private void testUCS(OutputStreamWriter writer, byte[] data)
			throws IOException {

		String ucshex = MathTools.bytesToHex(data);
		UcsChar u = new UcsChar(data);
		UcsString ucsString = new UcsString();
		ucsString.add(u);
		UcsString ucsStringInfo = new UcsString("");
		UcsCharInfo(ucsStringInfo, ucsString, u, data);
		writer.write("<p>" + ucshex + ":" + ucsString.toString() + "</p>\n");
	}

	/**
	 * Starts the info text with three spaces and the uppercase EUC hex, one UcsChar per character,
	 * so 8E A1 A4 A1 gives "   8EA1A4A1". It then passes this to UcsCharInfo, which adds the
	 * encodings and wraps the result in HTML.
	 */
	private String eucUcsCharInfo(UcsString ucsStr, UcsChar u, byte[] eucData) {
		String eucCode = MathTools.bytesToHex(eucData);
		UcsString ucsStringInfo = new UcsString("");
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		for (int i = 0; i < eucCode.length(); i++) {
			String c = String.valueOf(eucCode.charAt(i)).toUpperCase();
			ucsStringInfo.add(new UcsChar(c.getBytes()));
		}
		return UcsCharInfo(ucsStringInfo, ucsStr, u, eucData);
	}

	/**
	 * Appends " / u16L:", " / u32L:" and " / u32:" sections to ucsStringInfo. Each holds the
	 * uppercase hex of the character in UTF-16LE or one of the two UTF-32 forms. It then returns
	 * one HTML line: the character reference as text and in a large MingLiu font, the PNG image,
	 * the Java string, the info text and the CNS link.
	 */
	private String UcsCharInfo(UcsString ucsStringInfo, UcsString ucsStr,
			UcsChar u, byte[] eucData) {
		String eucCode = MathTools.bytesToHex(eucData);
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		ucsStringInfo.add(new UcsChar("/".getBytes()));
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		byte[] codebyte = u.getCode();
		String u16 = "";
		try {
			// If this encoding fails, u16 stays empty and the section shows only its label.
			u16 = MathTools.bytesToHex(u.getCodeString().getBytes(
					CharsetName.UTF16LE.getName()));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		ucsStringInfo.add(new UcsChar("u".getBytes()));
		ucsStringInfo.add(new UcsChar("1".getBytes()));
		ucsStringInfo.add(new UcsChar("6".getBytes()));
		ucsStringInfo.add(new UcsChar("L".getBytes()));
		ucsStringInfo.add(new UcsChar(":".getBytes()));
		for (int i = 0; i < u16.length(); i++) {
			String c = String.valueOf(u16.charAt(i)).toUpperCase();
			ucsStringInfo.add(new UcsChar(c.getBytes()));
		}
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		ucsStringInfo.add(new UcsChar("/".getBytes()));
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		String u32l = u.getCodeToOtherCharset(u.getCode(), CharsetName.UTF32LE);
		ucsStringInfo.add(new UcsChar("u".getBytes()));
		ucsStringInfo.add(new UcsChar("3".getBytes()));
		ucsStringInfo.add(new UcsChar("2".getBytes()));
		ucsStringInfo.add(new UcsChar("L".getBytes()));
		ucsStringInfo.add(new UcsChar(":".getBytes()));
		for (int i = 0; i < u32l.length(); i++) {
			String c = String.valueOf(u32l.charAt(i)).toUpperCase();
			ucsStringInfo.add(new UcsChar(c.getBytes()));
		}

		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		ucsStringInfo.add(new UcsChar("/".getBytes()));
		ucsStringInfo.add(new UcsChar(" ".getBytes()));
		String u32 = u.getCodeToOtherCharset(u.getCode(), CharsetName.UTF32);
		ucsStringInfo.add(new UcsChar("u".getBytes()));
		ucsStringInfo.add(new UcsChar("3".getBytes()));
		ucsStringInfo.add(new UcsChar("2".getBytes()));
		ucsStringInfo.add(new UcsChar(":".getBytes()));
		for (int i = 0; i < u32.length(); i++) {
			String c = String.valueOf(u32.charAt(i)).toUpperCase();
			ucsStringInfo.add(new UcsChar(c.getBytes()));
		}
		String u32hex = "";
		try {
			// Decodes the code bytes as UTF-32 and encodes them again, giving the hex for the
			// character reference; on failure u32hex stays empty.
			String u32a = new String(u.getCode(), CharsetName.UTF32.getName());
			byte[] u32aByte = u32a.getBytes(CharsetName.UTF32.getName());
			u32hex = MathTools.bytesToHex(u32aByte);
			u32hex = u32hex.toUpperCase();
			u32hex = "&#x" + u32hex;
			// Strips leading zeros for the reference. "&#x00004E00" matches the first pattern and
			// becomes "&#x4E00". "&#x00020000" matches only the second and becomes "&#x20000".
			u32hex = u32hex.replaceAll("&#x0000", "&#x");
			u32hex = u32hex.replaceAll("&#x000", "&#x");
		} catch (UnsupportedEncodingException e) {

		}
		// Gives a relative image path png\<plane hex>\<EUC hex>.png; characters 2 and 3 of the EUC
		// hex are the plane byte.
		String imgURL = "<img src=\"png\\" + eucCode.substring(2, 4) + "\\"
				+ eucCode + ".png\">";
		// cns3 has six hex digits: plane, row and column. Digit 1 is the plane's low digit, which
		// is enough for planes 1 to 15, and digits 2 to 5 are row and column. EUC 8E A2 C4 A1
		// gives "024421", so page 2 and code 4421.
		String cns3 = MathTools.bytesToHex(this.EUC4toCNS3(eucData));
		String url = "<a href=http://www.cns11643.gov.tw/AIDB/query_general_view.do?page="
				+ cns3.substring(1, 2)
				+ "&code="
				+ cns3.substring(2, 6)
				+ " target=left>" + cns3 + "</a>";
		String ucsInfo = ucsStringInfo.toString();
		// This is a debug aid: it prints the line to the console when the info text contains this
		// hex string.
		if (ucsInfo.indexOf("8EA1FEC0") > -1) {
			System.out.println("err:" + ucsStr.toString() + ucsInfo);
		}
		return u32hex + " <font size=\"7\" face=\"MingLiu\">" + u32hex
				+ ";</font>    " + imgURL + " " + " <font size=\"5\" face=\"MingLiu\">" + ucsStr.toString()
				+ "</font>" + "     " + ucsInfo + " / " + url;
	}

	/**
	 * Counts the records written to the table by both the CSV reader and writeCNS3andUCS32.
	 */
	int writeCount = 0;

	/**
	 * Builds an 8-byte record: the CNS bytes reversed (column, row, plane), a zero pad byte, then
	 * the four UTF-32 bytes reversed. CNS 02 44 21 with UTF-32 00 02 00 00 gives 21 44 02 00 00 00
	 * 02 00. It expects the UTF-32 hex to give at least four bytes.
	 */
	private void writeCNS3andUCS32(FileOutputStream cns3Out, UcsChar u,
			byte[] eucData) {
		byte[] u32 = MathTools.hexToBytes(u.getCodeToOtherCharset(
				u.getCode(), CharsetName.UTF32));
		byte[] cns3 = this.EUC4toCNS3(eucData);
		byte[] output = new byte[8];
		output[0] = cns3[2];
		output[1] = cns3[1];
		output[2] = cns3[0];
		output[3] = 0x00;
		output[4] = u32[3];
		output[5] = u32[2];
		output[6] = u32[1];
		output[7] = u32[0];
		try {
			// Codes whose UTF-32 bytes 1 to 3 are 00 FF FD, that is U+FFFD, get no table record;
			// byte 0 is not checked.
			if (u32[3] != (byte) 0xfd || u32[2] != (byte) 0xff || u32[1] != 0) {
				cns3Out.write(output);
				writeCount++;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads CSV lines of the form "<EUC hex>,<UCS hex>" from the path in the garvedor.csv
	 * property. Each line is written as the same 8-byte record that writeCNS3andUCS32 builds, but
	 * without the U+FFFD check.
	 */
	private void readTest_page10_14_ucs(	FileOutputStream cns3Out) {

		String csvPath = System.getProperty("garvedor.csv", "C:\\IDE\\SwingWorkSpaceUCS32\\Swing\\test\\test_page10_14_ucs.csv");
		String thisLine = "";
		try (BufferedReader br = new BufferedReader(new FileReader(csvPath))) {
			while ((thisLine = br.readLine()) != null) {
				String[] euc4Ucs = thisLine.split(",");
				byte[] euc4 = MathTools.hexToBytes(euc4Ucs[0]);
				// Lines with no second field are skipped; an exception on one line is printed and
				// reading continues with the next.
				if (euc4Ucs.length > 1) {

					try {
						String ucs32 = euc4Ucs[1];
						// Left-pads the UCS hex with zeros to eight digits, so "2A6D6" becomes
						// "0002A6D6" and yields four bytes. The bound uses the unpadded length, so
						// the loop runs exactly 8 minus length times.
						for (int i = 0; i < 8 - euc4Ucs[1].length(); i++) {
							ucs32 = "0" + ucs32;
						}
						System.out.println(euc4Ucs[0] + "/" + ucs32);
						byte[] u32 = MathTools.hexToBytes(ucs32);
						byte[] cns3 = this.EUC4toCNS3(euc4);
						byte[] output = new byte[8];
						output[0] = cns3[2];
						output[1] = cns3[1];
						output[2] = cns3[0];
						output[3] = 0x00;
						output[4] = u32[3];
						output[5] = u32[2];
						output[6] = u32[1];
						output[7] = u32[0];
						System.out.println(MathTools.bytesToHex(output));
						cns3Out.write(output);
						writeCount++;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Subtracts 0xA0 from the plane byte and 0x80 from the row and column bytes, ignoring the
	 * leading 0x8E. For example, 8E A1 A4 A1 gives CNS 01 24 21.
	 */
	private byte[] EUC4toCNS3(byte[] euc) {
		byte[] cns = new byte[3];
		cns[0] = (byte) ((euc[1] & 0xff) - 0xA0);
		cns[1] = (byte) ((euc[2] & 0xff) - 0x80);
		cns[2] = (byte) ((euc[3] & 0xff) - 0x80);
		return cns;
	}

}

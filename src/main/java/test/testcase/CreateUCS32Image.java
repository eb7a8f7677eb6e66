/*
 * Copies glyph PNGs from a folder laid out by EUC code into one laid out by UTF-32 code. main
 * loads a CNS-to-UCS32 mapping from the cns2ucs.tbl resource into the static UCS32CNS4Map and
 * stops if loading fails. It then runs createUCS4Image, which walks every EUC code in planes A1 to
 * AF and converts each to a 4-byte CNS code. It then looks up that code's UTF-32 hex in the map,
 * reads the source PNG through getFontData and writes it under the std, extb or plus folder chosen
 * by getUnicode32ImagePath. The map has to be loaded before createUCS4Image runs, because the loop
 * reads the static field for every code.
 */
package test.testcase;

import garvedor.GarvedorLogger;
import garvedor.FileTools;
import garvedor.Global;
import garvedor.MappingCode;
import garvedor.ReadMappingTable;
import garvedor.UcsChar;
import garvedor.server.InitSetup;
import garvedor.tools.MathTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CreateUCS32Image {
	/**
	 * Set by main; createUCS4Image reads it for every code, and it stays null if loading fails.
	 */
	public static MappingCode UCS32CNS4Map = null;
	String newUCSFilePath = System.getProperty("garvedor.pngout", "C:\\UCS4PNG\\png\\");

	public static void main(String[] args) {
		try {
			CreateUCS32Image createUCS32Image = new CreateUCS32Image();
			// 建立UCS32轉CNS4表
			UCS32CNS4Map = getUCS32toCNS4Mapping();
			if (UCS32CNS4Map == null) {
				return;
			}

			// Does a single sample lookup, EUC 8E AC BE D5 becoming CNS 00 0C 3E 55, before the
			// full run.
			byte[] cns4 = EUC4toCNS4(MathTools.hexToBytes("8eacbed5"));

			String utf32Hex = MathTools.bytesToHex(UCS32CNS4Map
					.getUCS32ByCNS4(cns4));

			createUCS32Image.createUCS4Image();

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Opens cns2ucs.tbl through FileTools with the UcsChar class loader and parses it with
	 * ReadMappingTable. Any exception is logged and null is returned, which makes main stop.
	 */
	private static MappingCode getUCS32toCNS4Mapping() {
		try {

			InputStream u32fin = null;
			InputStream u32finex = null;
			FileTools fileTools = new FileTools();
			u32fin = fileTools.createInputStream(
					UcsChar.class.getClassLoader(), "cns2ucs.tbl",
					"UCS32");
			ReadMappingTable readMappingTable = new ReadMappingTable();
			return readMappingTable.getUCS32toCNS3Mapping(u32fin);

		} catch (Exception e) {
			GarvedorLogger
					.error("Cannot Init CNS3toUCS32 Mapping Table "
							+ e.getMessage());
		}
		return null;
	}

	/**
	 * Returns the whole PNG file for an EUC hex code from the folder in the garvedor.pngsrc
	 * property. It returns null when euc is null, the file does not exist or reading fails.
	 */
	private byte[] getFontData(String euc, String Family) {
		byte[] pngBytes = null;
		if (euc == null)
			return null;

		if ("8eacbed5".equalsIgnoreCase(euc)) {
			GarvedorLogger.info(":" + euc);
		}

		String pngPath = InitSetup.getFontPath(Family);
		pngPath = InitSetup.getFontPath("default");
		pngPath = System.getProperty("garvedor.pngsrc", "C:\\IDE\\SwingWorkSpace_javaswing_for_ucs4\\Swing\\WebContent\\png\\");
		if (!pngPath.substring(pngPath.length() - 1).equals(File.separator)) {
			pngPath = pngPath + File.separator;
		}
		// The subfolder is the plane byte's hex. For "8ea1a4a1", characters 2 and 3 are "a" and
		// "1", giving a1<separator>8ea1a4a1.png; the second digit is passed through parseInt and
		// intToHex.
		String temp = euc.substring(2, 3).toLowerCase()
				+ MathTools.intToHex(Integer.parseInt(euc.substring(3, 4), 16),
						1) + File.separator + euc.toLowerCase() + ".png";

		String pngP1 = pngPath;
		pngPath = pngPath + temp;

		File f = new File(pngPath);
		if (!f.exists()) {
			return null;
		}

		if (!f.exists()) {
			GarvedorLogger
					.error("CnsObjectBrokerForServer：getPngBytes：FileNotFoundException："
							+ "pngPath=" + pngPath);
			return null;
		} else {

			FileInputStream fi = null;
			try {
				fi = new FileInputStream(f);
				pngBytes = new byte[(int) f.length()];
				fi.read(pngBytes);

			} catch (FileNotFoundException fnfe) {
				GarvedorLogger
						.error("CnsObjectBrokerForServer：getPngBytes：FileNotFoundException："
								+ "pngPath=" + pngPath);
				if (Global.IsShowError) {
					fnfe.printStackTrace();
				}
			} catch (IOException e) {
				GarvedorLogger.error("CnsObjectBrokerForServer：getPngBytes："
						+ "IOException：" + "pngPath=" + pngPath);
				if (Global.IsShowError) {
					e.printStackTrace();
				}

			} finally {
				try {
					if (fi != null) {
						fi.close();
						fi = null;
					}
				} catch (Exception ee) {
				}
			}
		}
		return pngBytes;

	}

	/**
	 * Walks all planes A1 to AF, which is 15 x 94 x 94 codes, and skips codes that have no source
	 * PNG.
	 */
	private void createUCS4Image() {

		byte beginFirst = (byte) (0x8E & 0xff);
		byte beginSecond = (byte) (0xA1 & 0xff);
		byte endSecond = (byte) (0xAF & 0xff);
		byte beginThird = (byte) (0xA1 & 0xff);
		byte endThird = (byte) (0xFE & 0xff);
		byte beginForth = (byte) (0xA1 & 0xff);
		byte endForth = (byte) (0xFE & 0xff);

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

			for (int i2 = beginI2; i2 <= endI2; i2++) {
				String fname = MathTools.byteToHex((byte) (i2));

				GarvedorLogger.info("i2:" + i2);
				for (int i3 = beginI3; i3 <= endI3; i3++) {
					for (int i4 = beginI4; i4 <= endI4; i4++) {
						byte[] data = new byte[] { (byte) (i1 & 0xff),
								(byte) (i2 & 0xff), (byte) (i3 & 0xff),
								(byte) (i4 & 0xff) };
						String euchex = MathTools.bytesToHex(data);
						byte[] cns4 = this.EUC4toCNS4(data);
						String utf32Hex = MathTools.bytesToHex(UCS32CNS4Map
								.getUCS32ByCNS4(cns4));
						if (euchex.startsWith("8eaec")) {

						} else if (euchex.startsWith("8EAEC")) {

						}

						/**
						 * 取得檔名
						 */

						if ("000fd9d1".equalsIgnoreCase(utf32Hex)
								|| "8eacbed5".equalsIgnoreCase(euchex)) {
							GarvedorLogger.info("000fd9d1:" + utf32Hex + " / "
									+ euchex);
						}
						String newSubPath = getUnicode32ImagePath(utf32Hex);

						String c = utf32Hex.substring(3, 4).toLowerCase();

						byte[] img = getFontData(euchex, "");

						if (img != null) {
							try {
								// FileOutputStream does not create folders, so std, extb and plus
								// must already exist under newUCSFilePath. A failed write is
								// logged and the loop moves on to the next code.
								FileOutputStream imageOut = new FileOutputStream(
										this.newUCSFilePath
												+ newSubPath);

								try {
									imageOut.write(img);
								} finally {
									imageOut.close();
								}
							} catch (IOException e) {
								GarvedorLogger.error("CreateUCS32Image：" + euchex + "：" + e.getMessage());
							}
						}

					}

				}
				System.out.println("end" + fname);

			}
			GarvedorLogger.info("create Image End");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the subfolder from the fourth digit of the 8-digit UTF-32 hex: '0' gives std, '2'
	 * gives extb, 'f' gives plus, and anything else gives std. For example, "0002a6d6" gives
	 * extb<separator>0002a6d6.png.
	 */
	private String getUnicode32ImagePath(String utf32Hex) {
		String uPath = "std";
		String c = utf32Hex.substring(3, 4).toLowerCase();
		switch (c.charAt(0)) {
		case '0':
			uPath = "std";
			break;
		case '2':
			uPath = "extb";
			break;
		case 'f':
			uPath = "plus";
			break;
		}

		return uPath + File.separator + utf32Hex.toLowerCase() + ".png";
	}

	/**
	 * Works like EUC4toCNS3 but adds a leading zero byte, so 8E AC BE D5 gives 00 0C 3E 55.
	 */
	private static byte[] EUC4toCNS4(byte[] euc) {
		byte[] cns = new byte[4];
		cns[0] = 0;
		cns[1] = (byte) ((euc[1] & 0xff) - 0xA0);
		cns[2] = (byte) ((euc[2] & 0xff) - 0x80);
		cns[3] = (byte) ((euc[3] & 0xff) - 0x80);
		return cns;
	}

}

/*
 * Reads a fixed-width listing in which every 18-character line holds a six-hex-digit CNS code in
 * columns 0-5 and an eight-hex-digit UCS-32 code in columns 10-17. From it, the code either writes
 * 8-byte binary table records, renders one PNG glyph per code, or checks the listing against
 * Java's EUC-TW decoder and against the PNG folders. Each of the four reading methods reads the
 * listing again line by line, skips lines of any other length, and catches exceptions per line so
 * that one bad line does not end the run. The instance counters and the Ucs32Count map are shared
 * state that is never reset, so they keep growing across calls on the same instance. main runs
 * only the table build.
 */
package garvedor.tools;

import garvedor.GarvedorLogger;
import garvedor.CharsetName;
import garvedor.UcsChar;
import garvedor.UcsCharHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.imageio.stream.FileImageOutputStream;

public class CreateTBL {
	/**
	 * Grows by one for each record written, each PNG attempted or each line compared;
	 * createImagePngByALLFACE also uses it to pace its progress output.
	 */
	int writeCount = 0;
	int checkCount = 0;

	public static void main(String[] args) {
		garvedor.Global.checkJavaVersion();
		garvedor.Global.IsDebug = false;

		// The first argument is the listing to read and the second is the table to write; when an
		// argument is absent, a fixed Windows path is used in its place.
		CreateTBL CreateTBL1 = new CreateTBL();
		// create UCS32toCNS3.tbl
		// args: the listing to read and the table to write
		CreateTBL1.createTblByALLFACE(args.length > 0 ? args[0] : "C:\\ALLFACE.txt",
				args.length > 1 ? args[1] : "C:\\UCS32toCNS4ByALLFACE.tbl");
	}

	/**
	 * Creates the output file before it opens the listing, then appends one 8-byte record for each
	 * 18-character line; lines that fail to parse are reported and skipped, so the table can hold
	 * fewer records than the listing has lines.
	 */
	void createTblByALLFACE(String args, String tblPath) {
		try {
			FileOutputStream FWriterUCS32toCNS3 = new FileOutputStream(
					tblPath);

			// //////////////////////////////Read ALLFACE////////////////////////
			String thisLine = "";
			BufferedReader br = new BufferedReader(new FileReader(args));
			while ((thisLine = br.readLine()) != null) {
				if (thisLine.length() != 18) {
					continue;
				}
				// Padding the six digits to eight gives CNS4toCNS3 a four-entry array whose first
				// byte is zero and gets dropped, e.g. "1A2B3C" becomes "001A2B3C" and then yields
				// 1A 2B 3C.
				String cns4 = "00" + thisLine.substring(0, 6);
				// Columns 6 to 9 sit between the two codes and are never read.
				String ucs32 = thisLine.substring(10, 18);
				try {
					System.out.println(cns4 + "/" + ucs32);
					byte[] u32 = MathTools.hexToBytes(ucs32);
					byte[] cns3 = CNS4toCNS3(MathTools.hexToBytes(cns4));
					// record: CNS3 bytes reversed, one zero byte, UCS-32 bytes reversed
					byte[] output = new byte[8];
					// Both fields are stored low byte first, e.g. CNS 1A 2B 3C with UCS 00020000
					// gives the record 3C 2B 1A 00 00 00 02 00.
					output[0] = cns3[2];
					output[1] = cns3[1];
					output[2] = cns3[0];
					output[3] = 0;
					output[4] = u32[3];
					output[5] = u32[2];
					output[6] = u32[1];
					output[7] = u32[0];
					FWriterUCS32toCNS3.write(output);
					writeCount++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			br.close();
			FWriterUCS32toCNS3.close();
		} catch (FileNotFoundException e1) {
			System.err.println("Error: " + e1);
		} catch (IOException e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Write a line of tbl file.
	 * 
	 * @param FWriterUCS32toCNS3
	 *            output tbl file
	 * @param u
	 *            UcsChar
	 * @param eucData
	 *            4 bytes of EUC-TW code. The first byte should be 0x8e.
	 */
	private void writeCNS3andUCS32(FileOutputStream FWriterUCS32toCNS3,
			UcsChar u, byte[] eucData) {

		// Builds the same 8-byte record as createTblByALLFACE, but takes the UCS-32 hex from the
		// UcsChar's UTF-32 conversion and the CNS bytes from a 4-byte EUC-TW code.
		byte[] u32 = MathTools.hexToBytes(u.getCodeToOtherCharset(u.getCode(),
				CharsetName.UTF32));
		byte[] cns3 = EUC4toCNS3(eucData);
		byte[] output = new byte[8];
		output[0] = cns3[2];
		output[1] = cns3[1];
		output[2] = cns3[0];
		output[3] = 0;
		output[4] = u32[3];
		output[5] = u32[2];
		output[6] = u32[1];
		output[7] = u32[0];
		try {
			// Bytes are signed, so -3 is 0xFD and -1 is 0xFF; a record is written only when its
			// lowest UCS byte is not 0xFD and the next byte is not 0xFF, which keeps 0000FFFD out
			// of the table.
			if (u32[3] != -3 && u32[2] != -1) {
				FWriterUCS32toCNS3.write(output);
				writeCount++;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * byte[] CNS4toCNS3.
	 * 
	 * @param In
	 *            CNS4 code
	 * @return byte[3] CNS3 code
	 */
	private static byte[] CNS4toCNS3(byte[] In) {

		// Drops In[0] and keeps the next three bytes, so In must have at least four entries.
		byte[] r = new byte[3];
		r[0] = In[1];
		r[1] = In[2];
		r[2] = In[3];
		return r;
	}
	
	/**
	 * byte[] cns3 = EUC4toCNS3(eucCode).
	 * 
	 * @param In
	 *            4 bytes of EUC-TW code
	 * @return byte[3] CNS code of 3 bytes
	 */
	private byte[] EUC4toCNS3(byte[] In) {

		// In[0] (0x8E) is ignored; the plane byte loses 0xA0 and the other two lose 0x80, e.g. 8E
		// A2 C1 A1 gives 02 41 21; the casts wrap the negative int that a signed byte minus 0xA0
		// produces.
		byte[] r = new byte[3];
		r[0] = (byte) (In[1] - 0xa0);
		r[1] = (byte) (In[2] - 0x80);
		r[2] = (byte) (In[3] - 0x80);

		return r;
	}

	/**
	 * Renders each listed code with the ARStdSong family into a fixed-root folder, choosing by the
	 * UCS prefix: plane 2 ("0002") goes to extb, plane 15 ("000f" in either case) goes to plus,
	 * and every other code goes to std; files are named by the lower-cased hex.
	 */
	void createImagePngByALLFACE() {
		try {

			// //////////////////////////////Read ALLFACE////////////////////////
			String args = "C:\\ALLFACE.txt";
			String thisLine = "";
			Color fc = Color.black;
			Color bc = Color.white;
			String rootPath = "E:\\20101102ucs32font\\png";
			BufferedReader br = new BufferedReader(new FileReader(args));
			while ((thisLine = br.readLine()) != null) {
				if (thisLine.length() != 18) {
					continue;
				}
				String cns4 = "00" + thisLine.substring(0, 6);
				String ucs32 = thisLine.substring(10, 18);
				try {					
					byte[] u32 = MathTools.hexToBytes(ucs32);
					byte[] cns3 = CNS4toCNS3(MathTools.hexToBytes(cns4));
					byte[] output = new byte[8];
					output[0] = cns3[2];
					output[1] = cns3[1];
					output[2] = cns3[0];
					output[3] = 0;
					output[4] = u32[3];
					output[5] = u32[2];
					output[6] = u32[1];
					output[7] = u32[0];
					UcsChar ucsChar = new UcsChar(MathTools.hexToBytes(ucs32));
					java.awt.Image image = null;
					String path = rootPath + "\\std\\";
					int fontSize = 24;
					String filename = ucs32.toLowerCase() + ".png";
					filename = filename.toLowerCase();
					if (ucs32.startsWith("0002")) {
						path = rootPath + "\\extb\\";
						image = ucsChar.getFontImage(
								FontName.ARStdSong_ExtB.getName(), fontSize,
								fontSize, fc, 16);
					} else if (ucs32.startsWith("000f")
							|| ucs32.startsWith("000F")) {
						path = rootPath + "\\plus\\";
						image = ucsChar.getFontImage(
								FontName.ARStdSong_Plus.getName(), fontSize,
								fontSize, fc, 16);
					} else {
						path = rootPath + "\\std\\";
						image = ucsChar.getFontImage(
								FontName.ARStdSong.getName(), fontSize,
								fontSize, fc, 16);
					}

					// Prints on the first line and then on every 5000th one, because writeCount
					// starts at zero.
					if (writeCount % 5000 == 0) {
						System.out.println(cns4 + "/" + ucs32);
						System.out.println(path + filename);
						System.out.println("writeCount:" + writeCount + "  "
								+ MathTools.bytesToHex(output));
					}

					// The count grows whenever Image2PNG returns, and that includes a write
					// failure that Image2PNG catches and logs itself.
					Image2PNG(image, fc, bc, path + filename);
					writeCount++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			br.close();
			System.out.println("Create Image End");
		} catch (FileNotFoundException e1) {
			System.err.println("Error: " + e1);
		} catch (IOException e) {
			System.err.println("Error: " + e);
		}
	}
	/**
	 * Converts each CNS code to 4-byte EUC-TW, decodes it with Java's EUC-TW charset, re-encodes
	 * the result as UTF-32 and prints the EUC hex to stderr when the result differs from the
	 * listed UCS code.
	 */
	void checkTBL_Page1_7and15() {
		try {

			// //////////////////////////////Read ALLFACE////////////////////////
			String args = "C:\\ALLFACE.txt";
			String thisLine = "";
			Color fc = Color.black;
			Color bc = Color.white;
			String rootPath = "E:\\20101102ucs32font\\png";
			BufferedReader br = new BufferedReader(new FileReader(args));
			while ((thisLine = br.readLine()) != null) {
				if (thisLine.length() != 18) {
					continue;
				}
				String cns4 = "00" + thisLine.substring(0, 6);
				String ucs32 = thisLine.substring(10, 18);
				try {	
					byte[] u32 = MathTools.hexToBytes(ucs32);
					byte[] cns3 = CNS4toCNS3(MathTools.hexToBytes(cns4));
					byte[] output = new byte[8];
					output[0] = cns3[2];
					output[1] = cns3[1];
					output[2] = cns3[0];
					output[3] = 0;
					output[4] = u32[3];
					output[5] = u32[2];
					output[6] = u32[1];
					output[7] = u32[0];
					byte[] Data = UcsCharHandler.CNS4toEUC4(MathTools.hexToBytes(cns4));
					// compare only CNS planes 1-7 and 15 with Java's EUC-TW decoder
					if ((Data[1] <= (byte) 0xa7) || (Data[1] == (byte) 0xaf)) {
						byte[] b = Data;
						String euc = new String(b, CharsetName.EUC_TW.getName());
						byte[] dataUTF32 = euc.getBytes("UTF-32");
						String javaUCS32 = MathTools.bytesToHex(dataUTF32);
						String tUCS32 = ucs32.toUpperCase();
						// Any U+FFFD that the decoder produced is removed before comparing, so a
						// code Java cannot decode shows up as a mismatch against an empty string,
						// not against FFFD.
						javaUCS32 = javaUCS32.replaceAll("0000fffd", "");
						 javaUCS32 = javaUCS32.toUpperCase();
						
						if(!tUCS32.equals(javaUCS32))
							System.err.println(MathTools.bytesToHex(Data).toUpperCase());
					}
					writeCount++;
				} catch (Exception e) {
					e.printStackTrace();	
				}
			}
			br.close();
			System.out.println("Create Image End");
		} catch (FileNotFoundException e1) {
			System.err.println("Error: " + e1);
		} catch (IOException e) {
			System.err.println("Error: " + e);
		}
	}
	/**
	 * Maps each UCS-32 hex string to the number of listing lines that carry it; it lives on the
	 * instance, so a second call counts every code again and reports each one as a duplicate.
	 */
	private Hashtable<String,Integer> Ucs32Count = new Hashtable<String,Integer>();
	/**
	 * For each listed code, it reports a missing PNG in the folder that the generator chooses, a
	 * UCS code that occurs more than once, and any code in errlist.
	 */
	void checkImagePngByALLFACE() { 
		List<String> errlist = new ArrayList<String>();
		errlist.add("00005341");
		errlist.add("00005345");
		errlist.add("00005344");
		errlist.add("00005DFD");
		errlist.add("000002CD");
		errlist.add("00002015");
		errlist.add("00002027");
		errlist.add("00002223");
		errlist.add("00002225");
		errlist.add("00002295");
		errlist.add("00002299");
		errlist.add("00002574");
		errlist.add("00002F21");
		errlist.add("0000FE33");
		errlist.add("0000FE34");
		errlist.add("0000FE4F");
		errlist.add("0000FF5E");
		errlist.add("0000FFE3");
		errlist.add("00006BF5");
		errlist.add("000071B4");
		
		try {

			// //////////////////////////////Read ALLFACE////////////////////////
			String args = "C:\\ALLFACE.txt";
			String thisLine = "";
			Color fc = Color.black;
			Color bc = Color.white;
			String rootPath = "E:\\20101102ucs32font\\png";
			BufferedReader br = new BufferedReader(new FileReader(args));
			while ((thisLine = br.readLine()) != null) {
				if (thisLine.length() != 18) {
					continue;
				}
				String cns4 = "00" + thisLine.substring(0, 6);
				String ucs32 = thisLine.substring(10, 18);
				try {					
					byte[] u32 = MathTools.hexToBytes(ucs32);
					byte[] cns3 = CNS4toCNS3(MathTools.hexToBytes(cns4));
					byte[] output = new byte[8];
					output[0] = cns3[2];
					output[1] = cns3[1];
					output[2] = cns3[0];
					output[3] = 0;
					output[4] = u32[3];
					output[5] = u32[2];
					output[6] = u32[1];
					output[7] = u32[0];

					if (checkCount % 10000 == 0) {
						System.out.println(cns4 + "/" + ucs32);
						System.out.println("checkCount:" + checkCount + "  "
								+ MathTools.bytesToHex(output));
					}
					UcsChar ucsChar = new UcsChar(MathTools.hexToBytes(ucs32));
					java.awt.Image image = null;
					String path = rootPath + "\\std\\";
					// The hex is used exactly as read, without the lower-casing that
					// createImagePngByALLFACE applies to its file names.
					String filename = ucs32 +".png";
					if (ucs32.startsWith("0002")) {
						path = rootPath + "\\extb\\";
					} else if (ucs32.startsWith("000f")
							|| ucs32.startsWith("000F")) {
						path = rootPath + "\\plus\\";
					} else {
						path = rootPath + "\\std\\";
					}
					
					String fileName = path +filename;
					File f = new File(fileName);
					if(!f.exists()){
						System.err.println(cns4+" / "+ucs32+" not exists");
					}					
					Integer count = this.Ucs32Count.get(ucs32);
					if(count==null)count = 0;
					count++;
					this.Ucs32Count.put(ucs32, count);
					if(count > 1){
						System.err.println(ucs32+" / "+cns4+" count>1");
					}
					// contains matches exact strings, so only the upper-case hex in errlist is
					// recognised.
					if(errlist.contains(ucs32)){
						 System.err.println("double ucs32: "+ucs32+" / "+cns4);
					}
					checkCount++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			br.close();
			System.out.println("End");
		} catch (FileNotFoundException e1) {
			System.err.println("Error: " + e1);
		} catch (IOException e) {
			System.err.println("Error: " + e);
		}
	}
	/**
	 * Copies the image into a new ARGB buffer the size of ImageTools' BufferedImage conversion,
	 * then writes it with the first PNG writer that ImageIO offers; step records how far the write
	 * got so that the error log shows it.
	 */
	public static void Image2PNG(java.awt.Image image,
			java.awt.Color FrontColor, java.awt.Color BackgroundColor,
			String FilePath) {

		javax.imageio.stream.FileImageOutputStream fs = null;
		java.util.Iterator i = javax.imageio.ImageIO
				.getImageWritersByFormatName("PNG");
		javax.imageio.ImageWriter writer = (javax.imageio.ImageWriter) i.next();
		BufferedImage image1 = ImageTools.createBufferedImage(image);
		java.awt.image.BufferedImage image2 = new BufferedImage(image1
				.getWidth(), image1.getHeight(),
				java.awt.image.BufferedImage.TYPE_INT_ARGB);

		String step = "";
		try {
			java.util.Properties properties = System.getProperties();
			String rootPath = new String(properties.getProperty("user.dir"));
			File file = new File(FilePath);
			GarvedorLogger.info("path:" + file.getPath());

			// A null background colour leaves transparent pixels transparent in the ARGB copy.
			image2.getGraphics().drawImage(image, 0, 0, null, null);

			step = "before fs = new FileImageOutputStream(file);";
			fs = new FileImageOutputStream(file);
			step = "after fs = new FileImageOutputStream(file);";
			try {
				writer.setOutput(fs);
				writer.write(image2);
			} finally {
				// 关闭流
				fs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			GarvedorLogger.error(" * Image2PNG fail " + e.getMessage());
			GarvedorLogger.error(step);
		}

	}
}

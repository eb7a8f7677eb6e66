/*
 * Runs a console test of the conversion class in three steps: main may replace the three default
 * paths from its first three arguments, then writes a fixed source file, then converts that file's
 * bytes to a string and back for each encoding name, and finally converts the file itself into one
 * output file per encoding. Entry x of the file-name array is always paired with entry x of the
 * encoding array. Each result and its timing is logged as one space-separated line built with
 * MyStrStream.
 */
package garvedor.dci;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.garvedorTrans;

import java.io.UnsupportedEncodingException;

/**
 * 測試 garvedorTrans 的 DCIHEX 轉換功能：
 * <ol>
 * <li> 先產生測試用的來源檔。
 * <li> 測試每一種編碼的 DCIHEX 轉值及反向轉換。
 * <li> 測試由 DCIHEX 檔轉換成指定型態檔。
 * </ol>
 */
public class testMain
{
	/**
	 * Both loops run over this array's length and read s_encodeTypeArray at the same index, so the
	 * two arrays must keep the same count (16 each) and the same order.
	 */
	private final static String[] s_outFileNameArray = 
	{
		new String("CNSHEX.txt"), 
		new String("EUCHEX.txt"), 
		new String("UCS32HEX.txt"), 
		new String("BIG5TAG.txt"), 
		new String("BIG5.txt"), 
		new String("UTF16leTAG.txt"), 
		new String("UTF8.txt"), 
		new String("UTF16LE.txt"), 
		new String("UTF32.txt"),
		new String("WebTAG.txt"),
		new String("LEADUCS4.txt"),
		new String("CNSD.txt"),
		new String("HTMLTAG.txt"),
		new String("TXTAG.txt"),
		new String("CNS.txt"),
		new String("EUC.txt"), 
	};
	private final static String[] s_encodeTypeArray = 
	{
		"CNSHEX", 
		"EUCHEX", 
		"UCS32HEX", 
		"BIG5TAG", 
		"BIG5", 
		"UTF16leTAG", 
		"UTF8", 
		"UTF16LE", 
		"UTF32", 
		"WebTAG", 
		"LEADUCS4", 
		"CNSD",
		"HTMLTAG", 
		"TXTAG",
		"CNS", 
		"EUC", 
	};
	
	/**
	 * main replaces these three defaults from args[0], args[1] and args[2] when they are given.
	 */
	private static String s_testFilePath = "C:\\0src.txt";
	private static String s_zoneFilePath = "C:\\ArZone.ini";
	/**
	 * The output path is this prefix joined directly to a file name, with no separator added, so
	 * the prefix must end where the name should start.
	 */
	private static String s_outFilePrefix = "C:\\0_";
	// Log
	private final static void debugLog(String full)
	{	
		// Each log helper writes a tag, a timestamp and the message, then echoes the message to
		// MyLog at level 1 for debug and info, or level 3 for errors.
		GarvedorLogger.infoToLog("\n[Debg]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		GarvedorLogger.infoToLog("\n" + full);
		MyLog.println(1, full);
	}
	
	private final static void writeErrorLog(String full)
	{
		GarvedorLogger.infoToLog("\n[Errr]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		GarvedorLogger.infoToLog("\n" + full);
		MyLog.println(3, full);
	}
	
	private final static void writeInfoLog(String full)
	{
		GarvedorLogger.infoToLog("\n[Info]");
		GarvedorLogger.infoToLog("\n[Time] " + GarvedorLogger.getDateTime());
		GarvedorLogger.infoToLog("\n" + full);
		MyLog.println(1, full);
	}

	public static void main(String[] args)
	throws UnsupportedEncodingException 
	{		
		Global.logToFile = true;	
		if(args.length>0) s_testFilePath = args[0];
		if(args.length>1) s_zoneFilePath = args[1];
		if(args.length>2) s_outFilePrefix = args[2];
		// The source file must be written first because both tests read it; if writing fails, the
		// error is logged and the tests still run.
		genTestSrcFile();
		testTransMethod();
		testTransFile();
	}//main
	//=======private===
	private static byte[] loadTestFile2ByteArray()
	{
		MyInputBinFile f = null;
		byte[] buf = null;
		try {
			f = new MyInputBinFile(s_testFilePath);
			long fileSize = f.getFileSize();
			// The file size is cast to int and filled by a single read call; if opening fails,
			// null is returned.
			buf = new byte[(int) fileSize];
			f.read(buf, 0, buf.length);
		} catch (Exception e) 
		{
			writeErrorLog("loadTestFile2ByteArray e=" + e.getMessage());
		}
		finally
		{
			if (null!=f)
			{
				f.close();
				f=null;
			}
		}
		return buf;
	}//loadTestFile2ByteArray
		
	private static byte[] createSpaceByteArray(int howManySpaces)
	{
		// A negative count throws here; in this file every field is shorter than the column width
		// of 10.
		byte[] b = new byte[howManySpaces];
		for(int x=0; x<howManySpaces; x++)
			b[x] = 0x20;//SPACE, ASCII 32 DEC, 0x20 HEX
		return b;
	}

	// 每列三個欄位，各欄寬 columnWidth，不足以空白補齊，列尾為 CR LF
	private static void genTestSrcFile()
	{
		MyOutputBinFile f = null;
		try 
		{
			f = new MyOutputBinFile(s_testFilePath);
			byte[] b1 = { 
				(byte) 0xBA, (byte) 0xF0, (byte) 0xF4, (byte) 0xCB };
			
			byte[] b2 = { 
				(byte) 0xFE, (byte) 0xA6, 
				(byte) 0xE7, (byte) 0xC1, 
				(byte) 0xFB, (byte) 0x24 };
			
			byte[] b3 = { 
				(byte) 0xF3, (byte) 0xF7 };
			byte[] b4 = { 
				(byte) 0x0d, (byte) 0x0a }; //CR LF
			
			int cnt = 2;
			int columnWidth = 10;
			// Worked example: each row is 10 * 3 + 2 = 32 bytes, so two rows make 64 bytes.
			int perCntTotalBytes = 
				(columnWidth * 3) + b4.length;
			int totalBytes = perCntTotalBytes * cnt;
			byte[] bFinal = new byte[totalBytes];
			int offset = 0;
			for(int x=0; x<cnt; x++)
			{
				// Row x starts at byte 32 * x. The fields fill bytes 0-9, 10-19 and 20-29, padded
				// with 6, 4 and 8 spaces, and CR LF fills bytes 30-31.
				offset = perCntTotalBytes * x;
				System.arraycopy(b1, 0, bFinal, offset, b1.length);
				offset = offset + b1.length;
				byte[] spaceArray = 
					createSpaceByteArray(columnWidth-b1.length);
				System.arraycopy(
					spaceArray, 0, bFinal, offset, spaceArray.length);
				offset = offset + spaceArray.length;
				
				System.arraycopy(b2, 0, bFinal, offset, b2.length);
				offset = offset + b2.length;
				spaceArray = createSpaceByteArray(columnWidth-b2.length);
				System.arraycopy(
					spaceArray, 0, bFinal, offset, spaceArray.length);
				offset = offset + spaceArray.length;
				
				System.arraycopy(b3, 0, bFinal, offset, b3.length);
				offset = offset + b3.length;
				spaceArray = createSpaceByteArray(columnWidth-b3.length);
				System.arraycopy(
					spaceArray, 0, bFinal, offset, spaceArray.length);
				offset = offset + spaceArray.length;
					
				System.arraycopy(b4, 0, bFinal, offset, b4.length);
			}
			f.write(bFinal, 0, bFinal.length);
		} 
		catch(Exception e) 
		{
			writeErrorLog("genTestSrcFile e=" + e.getMessage());
			// The finally block still closes the file after this return.
			return;
		} 
		finally 
		{
			if (null!=f) 
			{
				f.close();
				f=null;
			}
		}
	}//genTestSrcFile
	
	private static void testTransFile()
	{
		MyStrStream ss = new MyStrStream();
		MyInputBinFile f = null;
		
		for (int x=0; x<s_outFileNameArray.length; x++) 
		{
			// The flag is cleared before every conversion, in this test and in testTransMethod.
			Global.checkFlag = false;
			
			garvedorTrans aTrans = new garvedorTrans();
			String outFilePath = new String(s_outFilePrefix);
			outFilePath = outFilePath + s_outFileNameArray[x];
			
			String s = "";
			try 
			{
				// Timing runs from construction to the elapsedMS call, so it covers the file
				// conversion plus building the first four log fields.
				MyStopwatch sw = new MyStopwatch();
				aTrans.DCIHEXtoTrans(
					s_testFilePath, 
					s_encodeTypeArray[x], 
					outFilePath, 
					s_zoneFilePath);
				// The builder is reused and cleared here; each append adds a trailing space, which
				// gives one space-separated log line.
				ss.clear();
				ss.append("testTransFile");
				ss.append("testFilePath=" + (s_testFilePath));
				ss.append("output codeType=" + s_encodeTypeArray[x]);
				ss.append("outFilePath=" + outFilePath);
				ss.append("elapsed time=" + sw.elapsedMS());
				writeInfoLog(ss.toString());
			}
			catch(Exception e) 
			{
				// A failure for one encoding is logged and the loop goes on to the next.
				writeErrorLog("testTransFile e=" + e.getMessage());
			}
		}//for x
	}//TestTransFile
	
	private static void testTransMethod()
	{
		MyStrStream ss = new MyStrStream();
		for(int x=0; x<s_outFileNameArray.length; x++)
		{
			garvedorTrans aTrans = new garvedorTrans();
			String outFilePath = new String(s_outFilePrefix);
			outFilePath = outFilePath + s_outFileNameArray[x];
			
			String s = "";
			try
			{
				Global.checkFlag = false;
				
				// The source file is read again on every pass, so each encoding gets freshly
				// loaded bytes.
				byte[] dcihex = loadTestFile2ByteArray();// Load src file

				MyStopwatch sw = new MyStopwatch();
				sw.reset();
				s = aTrans.DCIHEXtoTrans(
					dcihex, 
					s_encodeTypeArray[x]);
				ss.clear();
				ss.append("testTransMethod DCIHEXtoTrans");
				ss.append("input hex=");
				ss.appendUHex(dcihex);
				ss.append("output codeType=" + s_encodeTypeArray[x]);
				ss.append("outputString=" + s);
				ss.append("elapsed time=" + sw.elapsedMS());
				writeInfoLog(ss.toString());
				// The timer is reset so the second timing covers only the reverse conversion.
				sw.reset();
				// The string just produced is converted back with the same encoding, and both hex
				// dumps are logged so they can be compared.
				byte[] b2 = aTrans.toTransDCIHEX(
					s, s_encodeTypeArray[x]);
				ss.clear();
				ss.append("testTransMethod toTransDCIHEX");
				ss.append("inputString=" + s);
				ss.append("input codeType=" + s_encodeTypeArray[x]);
				ss.append("output hex=");
				ss.appendUHex(b2);
				ss.append("elapsed time=" + sw.elapsedMS());
				writeInfoLog(ss.toString());
			}
			catch(Exception e) 
			{
				writeErrorLog("testTransMethod e=" + e.getMessage());
			}
		}//for x
	}//TestTransMethod
}//testMain

/*
 * Converts byte streams between a double-byte code called DCIHEX and four-byte UTF-32 in both
 * directions, and parses a zone file into a table of index ranges. In DCIHEX, bytes outside A1–FE
 * stand alone and are widened as ASCII. Each multi-byte DCIHEX unit is reduced by arithmetic to a
 * table index (DCIIDX), and that index or the UTF-32 value is looked up in a CodeTableTxt built at
 * construction. Unmapped input yields a fallback from that table when converting to UTF-32, or FF
 * FF when converting to DCIHEX. Both stream methods report the bytes consumed and written, so
 * callers can feed the rest again.
 */
package garvedor.dci;

import garvedor.GarvedorLogger;

import java.util.Vector;

public class DCITransImp
{
	private CodeTableTxt	_codeTable = new CodeTableTxt();
	private byte [] _missUTF32 = null; //对应不到时使用的 unicode 码, 取自码表
	private byte [] _missDCIHEX = null; //定义对应不到的DCIHEX码为 FFFF

	private static final int s_InvalidInt = -1;

	public DCITransImp()
	{
		// The fallback code point is read once from the code table, and its four bytes are copied
		// as they are for every unmapped DCIHEX unit.
		int missUTF32 = _codeTable.getMissUTF32();
		_missUTF32 = MyPub.int2byte( missUTF32 );

		_missDCIHEX = new byte [ 2 ];
		_missDCIHEX[0] = _missDCIHEX[1] = (byte)0xFF;

		new MyStrStream();
	}

	//input DCIHEX (2 或 4 byte)
	//return DCIIDX, invalid return -1;
	private static int DCIHEX2DCIIDX( int DCIHEX )
	{
		int vInvalid = -1;
		int value = vInvalid;
		// Maps a valid unit into one of three 94×94 blocks: 0–8835 for trail bytes A1–FE,
		// 10000–18835 for trail bytes 21–7E, and 20000–28835 when the top two bytes are FE A6. For
		// example, 0xB0A1 gives (0xB0−0xA1)*94 + 0 = 1410, 0xB021 gives 11410 and 0xFEA6B0A1 gives
		// 21410.
		int hi2 = ( DCIHEX >> 24 ) & 0xFF;
		int lo2 = ( DCIHEX >> 16 ) & 0xFF;

		int hi = ( DCIHEX >>  8 ) & 0xFF;
		int lo = ( DCIHEX >>  0 ) & 0xFF;
		// A lead byte outside A1–FE, or a trail byte outside both ranges in the two-byte case,
		// leaves the result at -1.
		if( (0xA1 <= hi) && (hi <= 0xFE) ){
			//case 1
			if( 0xFE == hi2 && 0xA6 == lo2 ){
				value  = (hi - 0xA1) * 94;
				value += (lo - 0xA1);
				value += 20000;
			}
			//case 2
			else if( (0xA1 <= lo) && (lo <= 0xFE) ){
				value  = (hi - 0xA1) * 94;
				value += (lo - 0xA1);
			}
			else if( (0x21 <= lo) && (lo <= 0x7E) ){
				value  = (hi - 0xA1) * 94;
				value += (lo - 0x21);
				value += 10000;
			}
		}

		return value;
	}

	//入 DCIIDX : 0到8835, 10000到18835, 20000到28835
	//return DCIHEX (2 或 4 byte), invalid return -1;
	private static int DCIIDX2DCIHEX( int DCIIDX )
	{
		int value = (-1);
		// Inverse of DCIHEX2DCIIDX: index/94 rebuilds the lead byte and index%94 the trail byte,
		// so 1410 gives 0xB0A1 and 21410 gives 0xFEA6B0A1. Indexes between the blocks, such as
		// 9000, return -1.
		if( (0 <= DCIIDX) && (DCIIDX <= 8835) ){
			int hi = 0xA1 + (DCIIDX / 94);
			int lo = 0xA1 + (DCIIDX % 94);
			value  = (hi << 8) | lo;
		}
		else if( (10000 <= DCIIDX) && (DCIIDX <= 18835) ){
			DCIIDX -= 10000;
			int hi = 0xA1 + (DCIIDX / 94);
			int lo = 0x21 + (DCIIDX % 94);
			value  = (hi << 8) | lo;
		}
		else if( (20000 <= DCIIDX) && (DCIIDX <= 28835) ){
			DCIIDX -= 20000;
			int hi = 0xA1 + (DCIIDX / 94);
			int lo = 0xA1 + (DCIIDX % 94);
			// The FE A6 prefix sets the sign bit, so four-byte results are negative ints;
			// handle4byteUTF32 relies on this to tell them apart from two-byte ones.
			value  = 0xFEA60000 | (hi << 8) | lo;
		}
		return value;
	}

	//input DCIHEX (1, 2 或 4 byte)
	//return UTF32 (4 byte), 对应不到时写入 missUTF32;
	public IntPair DCIHEXtoUTF32( byte [] srcBuffer, int begOffset, int srcLen, byte [] dstBuffer, int dstOffset, boolean fullTrans )
	{
		// Returns (bytes consumed, bytes written). Every unit writes exactly four bytes, so
		// dstBuffer needs room for four times the consumed count.
		final int remainBytes = 16;
		int srcIdx = begOffset;
		int srcPastEndIdx = srcIdx + srcLen;
		int dstIdx = dstOffset;
		while( srcIdx < srcPastEndIdx ){
			byte hiByte = srcBuffer[ srcIdx ];
			int hi = hiByte & 0xFF;

			//单 byte 字元, 直接转为 UTF32
			if( !(0xA1 <= hi && hi <= 0xFE) ){
				// Any byte outside A1–FE, including 80–A0 and FF, becomes a code point equal to
				// that byte's value.
				int add = handleAscii1byteDCIHEX( srcBuffer, srcIdx, dstBuffer, dstIdx );
				srcIdx += 1; //1 = 對應 DCIHEX 一個單位;
				dstIdx += add;
			}
			else {
				// A lead byte followed by FE A6 starts a four-byte unit, and trail bytes 21–7E or
				// A1–FE make a two-byte unit. Any other trail byte writes the fallback and still
				// consumes two bytes.
				if( srcIdx +1 < srcPastEndIdx ){
					byte loByte = srcBuffer[ srcIdx +1 ];
					int lo = loByte & 0xFF;

					//check 4 byte
					if( 0xFE == hi && 0xA6 == lo ){
						// With fewer than four bytes left from FE A6 onward, the fallback is
						// written once and all remaining input is consumed.
						if( srcIdx +3 < srcPastEndIdx ){
							int add = handle4byteDCIHEX( srcBuffer, srcIdx, dstBuffer, dstIdx );
							srcIdx += 4; //4 = 對應 DCIHEX 一個單位;
							dstIdx += add;
						}
						else {
							int add = handleNoMappingLess4byteDCIHEX( srcBuffer, srcIdx, dstBuffer, dstIdx );
							srcIdx = srcPastEndIdx;
							dstIdx += add;
						}
					}
					else if( 0xA1 <= lo && lo <= 0xFE ){
						int add = handle2byteDCIHEX( srcBuffer, srcIdx, dstBuffer, dstIdx );
						srcIdx += 2; //2 = 對應 DCIHEX 一個單位;
						dstIdx += add;
					}
					else if( 0x21 <= lo && lo <= 0x7E ){
						int add = handle2byteDCIHEX( srcBuffer, srcIdx, dstBuffer, dstIdx );
						srcIdx += 2; //2 = 對應 DCIHEX 一個單位;
						dstIdx += add;
					}
					else {
						//當对应不到時, 放置默认值 missUTF32, 表示未对应
						int add = handleNoMapping2byteDCIHEX( srcBuffer, srcIdx, dstBuffer, dstIdx );
						srcIdx += 2; //2 = 对應 DCIHEX 一個單位;
						dstIdx += add;
					}
				}
				else {
					//當对应不到時, 放置默认值 missUTF32, 表示未对应
					int add = handleNoMappingLess4byteDCIHEX( srcBuffer, srcIdx, dstBuffer, dstIdx );
					srcIdx += 1; //1 = 对應 DCIHEX 一個單位;
					dstIdx += add;
				}
			}

			//未够 16 byte 時退出転换, 留待下次使用 16 byte 時用
			if( ((srcIdx + remainBytes) >= srcPastEndIdx) && !fullTrans ){
				// The check runs after each unit, so at least one unit is converted whenever
				// srcLen > 0, and srcLen 0 returns (0, 0). With fullTrans false, 40 ASCII bytes
				// stop at 24 consumed (24 + 16 >= 40). This keeps a unit split at the buffer end
				// from becoming a fallback before the final call.
				break;
			}
		}

		return new IntPair( srcIdx - begOffset, dstIdx - dstOffset );
	}

	//return true: parser successful, false : parser failure
	public boolean parseArZoneFile( String filePath, Vector< IntThree > col )
	{
		// Expects a count line, then one line of comma-separated begin-end pairs that ascend, do
		// not overlap and have 0 <= begin < end. col receives triples that tile
		// 0..Integer.MAX_VALUE, alternating gaps (third 0) and zones (third 1). For example, count
		// 2 with "5-9, 20-30" gives (0,4,0),(5,9,1),(10,19,0),(20,30,1),(31,MAX_VALUE,0).
		MyInputTextFile f = null;
		try{
			f = new MyInputTextFile( filePath );
			String line = f.readLine(); //第一行: 讀取 zoneCount 值
			if( null != line && line.length()>= 1 ){
				int zoneCount = Integer.parseInt( line );
				if( zoneCount > 0 ){
					line = f.readLine();
					if( null != line && line.length()>= 1 ){}
					else return false;
				}

				//第二行(如果 zoneCount==0, 那就无第二行): 讀取 zoneArr 值
				String [] arr = line.split(",");
				// When zoneCount is 0 or negative, no second line is read and arr is split from
				// the count line itself. The loop then runs zero times, and col gets only (0,
				// MAX_VALUE, 0). Pairs beyond zoneCount are ignored.
				if( null != arr && arr.length >= zoneCount ){
					int currNoTransMaxBegIdx = 0; //当前未转换区间的最大起始 Idx
					int currMaxEndIdx = -1;   //當前最大的 endIdx (为检验输入是否正确)
					for( int x=0; x< zoneCount; x++  ){
						String s2 = arr[ x ];
						s2 = s2.trim();
						String [] arrPair = s2.split("-");
						if( null != arrPair && 2 == arrPair.length ){}
						else return false;

						String begStr = arrPair[ 0 ].trim();
						String endStr = arrPair[ 1 ].trim();
						int begIdx = Integer.parseInt( begStr );
						int endIdx = Integer.parseInt( endStr );
						if( begIdx < 0 ){ return false; } //输入有误,退出
						if( begIdx >= endIdx ){ return false; } //输入有误,退出
						// Each zone must start after the previous end, so "5-9,9-12" fails while
						// "5-9,10-12" passes with no gap triple between the two zones.
						if( begIdx <= currMaxEndIdx ){ return false; } //输入有误,退出
						currMaxEndIdx = endIdx;

						//處理轉換的開始字線, 即前方各個未轉換區間 (第三值 0 = 未转换区间);
						if( begIdx > currNoTransMaxBegIdx ){
							col.add( new IntThree( currNoTransMaxBegIdx, begIdx-1, 0 ) );
						}
						currNoTransMaxBegIdx = endIdx + 1;

						//添加 存档中输入的需转换区间 (第三值 1 = 需转换区间)
						col.add( new IntThree( begIdx, endIdx, 1 ) );
					}

					//添加 最后一个未转换区间, 从 currNoTransMaxBegIdx 到类型最大值 MAX_VALUE
					col.add( new IntThree( currNoTransMaxBegIdx, Integer.MAX_VALUE, 0 ));
					return true;
				}
			}
		}
		catch( Exception ex )
		{
			// Non-numeric fields and read errors end up here and return false. col is never
			// cleared, so a false return may leave behind triples added before the failure.
			writeErrorLog( "parseArZoneFile err=" + ex.getMessage() );
		}
		finally{
			if( null != f ){
				f.close();
			}
		}

		return false;
	}

	//input UTF32 (4 byte)
	//return DCIHEX (ASCII 1 byte, 其餘 2 或 4 byte), invalid return DCIHEX FFFF
	public IntPair UTF32toDCIHEX( byte [] srcBuffer, int begOffset, int srcLen, byte [] dstBuffer, int dstOffset, boolean fullTrans )
	{
		// Returns (bytes consumed, bytes written). ASCII code points write one byte, mapped ones
		// two or four, and unmapped ones FF FF. A tail of one to three bytes writes FF FF once and
		// consumes the rest.
		final int remainBytes = 16;
		int srcIdx = begOffset;
		int srcPastEndIdx = srcIdx + srcLen;
		int dstIdx = dstOffset;

		while( srcIdx < srcPastEndIdx ){
			if( srcIdx +3 < srcPastEndIdx ){
				int add = handle4byteUTF32( srcBuffer, srcIdx, dstBuffer, dstIdx );
				srcIdx += 4; //4 = 對應 UTF32 一個單位;
				dstIdx += add;
			}
			else {
				int add = handleNoMapping4byteUTF32( srcBuffer, srcIdx, dstBuffer, dstIdx );
				srcIdx = srcPastEndIdx;
				dstIdx += add;
			}

			//未够 16 byte 時退出転换, 留待下次使用 16 byte 時用
			if( ((srcIdx + remainBytes) >= srcPastEndIdx) && !fullTrans ){
				// As in DCIHEXtoUTF32, with fullTrans false the loop stops once 16 or fewer bytes
				// remain; srcLen 40 stops at 24 consumed.
				break;
			}
		}

		return new IntPair( srcIdx - begOffset, dstIdx - dstOffset );
	}

	private int handle2byteDCIHEX( byte [] input, int offset, byte [] result, int resultIdx )
	{
		int handledBytes = 0;

		//此處轉的長度固定是 2 byte -> 4 byte;
		int vHex = MyPub.byte2short( input, offset ); //2 byte -> int
		// Always writes four bytes: the item's UTF-32 when the index finds an item with a UTF-32
		// other than -1, otherwise the fallback.
		int DCIIDX = DCIHEX2DCIIDX( vHex );
		CodeTableTxtItem item = _codeTable.getItemByDCIIDX( DCIIDX );
		if( null != item ){
			//成功找到
			int utf32 = item.get_UTF32();
			if( s_InvalidInt != utf32 ){
				//成功换转成 4 byte
				MyPub.int2byte( utf32, result, resultIdx );
				handledBytes = 4;
			}
			else {
				//當对应不到時, 放置默认值 missUTF32, 表示未对应
				handledBytes = handleNoMapping2byteDCIHEX( input, offset, result, resultIdx );
			}
		}
		else {
			//當对应不到時, 放置默认值 missUTF32, 表示未对应
			handledBytes = handleNoMapping2byteDCIHEX( input, offset, result, resultIdx );
		}

		return handledBytes;
	}

	private int handle4byteDCIHEX( byte [] input, int offset, byte [] result, int resultIdx )
	{
		int handledBytes = 0;

		//此處轉的長度固定是 4 byte -> 4 byte;
		int vHex = MyPub.byte2int( input, offset ); //4 byte -> int
		// Same lookup as handle2byteDCIHEX, but the unit is the four-byte FE A6 form.
		int DCIIDX = DCIHEX2DCIIDX( vHex );
		CodeTableTxtItem item = _codeTable.getItemByDCIIDX( DCIIDX );
		if( null != item ){
			//成功找到
			int utf32 = item.get_UTF32();
			if( s_InvalidInt != utf32 ){
				//成功换转成 4 byte
				MyPub.int2byte( utf32, result, resultIdx );
				handledBytes = 4;
			}
			else {
				//當对应不到時, 放置默认值 missUTF32, 表示未对应
				handledBytes = handleNoMapping4byteDCIHEX( input, offset, result, resultIdx );
			}
		}
		else {
			//當对应不到時, 放置默认值 missUTF32, 表示未对应
			handledBytes = handleNoMapping4byteDCIHEX( input, offset, result, resultIdx );
		}

		return handledBytes;
	}

	private int handle4byteUTF32( byte [] input, int offset, byte [] result, int resultIdx )
	{
		int handledBytes = 0;

		//此處轉的長度固定是 4 byte;
		int vHex = MyPub.byte2int( input, offset ); //4 byte -> int
		// Code points 0–7F bypass the table and become one byte; negative values read from the
		// buffer go on to the table lookup.
		if( 0 <= vHex && vHex < 0x80 ){
			//单 byte 字元 (ASCII), 直接转为 DCIHEX
			result[ resultIdx ] = (byte)vHex;
			return 1;
		}
		// A missing item, an index of -1, or an index outside the three blocks each write FF FF.
		CodeTableTxtItem item = _codeTable.getItemByUnicode( vHex );
		if( null != item ){
			//成功找到
			int DCIIDX = item.get_DCIIDX();
			if( s_InvalidInt != DCIIDX ){
				int dciHex = DCIIDX2DCIHEX( DCIIDX );
				if( s_InvalidInt != dciHex ){
					//4 byte 的 DCIHEX (FEA6xxxx) 为负数, 须排除
					if( 0 <= dciHex && dciHex <= 65535 ){
						MyPub.short2byte( (short)dciHex, result, resultIdx );
						handledBytes = 2;
					}
					else {
						MyPub.int2byte( dciHex, result, resultIdx );
						handledBytes = 4;
					}
				}
				else {
					//當对应不到時, 放置默认值 FFFF, 表示未对应
					handledBytes = handleNoMapping4byteUTF32( input, offset, result, resultIdx );
				}
			}
			else {
				//當对应不到時, 放置默认值 FFFF, 表示未对应
				handledBytes = handleNoMapping4byteUTF32( input, offset, result, resultIdx );
			}
		}
		else {
			//當对应不到時, 放置默认值 FFFF, 表示未对应
			handledBytes = handleNoMapping4byteUTF32( input, offset, result, resultIdx );
		}

		return handledBytes;
	}

	private int handleAscii1byteDCIHEX( byte [] input, int offset, byte [] result, int resultIdx ) //ASCII 码对应到 UTF32
	{
		//handle DCIHEX
		result[ resultIdx+0 ] = (byte)0;
		result[ resultIdx+1 ] = (byte)0;
		result[ resultIdx+2 ] = (byte)0;
		result[ resultIdx+3 ] = input[ offset ];
		return 4;
	}

	/**
	 * The three DCIHEX fallback handlers ignore input and offset and copy the same four fallback
	 * bytes.
	 */
	private int handleNoMappingLess4byteDCIHEX( byte [] input, int offset, byte [] result, int resultIdx ) //结果对应到 UTF32
	{
		//handle DCIHEX
		result[ resultIdx+0 ] = _missUTF32[ 0 ];
		result[ resultIdx+1 ] = _missUTF32[ 1 ];
		result[ resultIdx+2 ] = _missUTF32[ 2 ];
		result[ resultIdx+3 ] = _missUTF32[ 3 ];
		return 4;
	}

	private int handleNoMapping2byteDCIHEX( byte [] input, int offset, byte [] result, int resultIdx ) //结果对应到 UTF32
	{
		//handle DCIHEX
		result[ resultIdx+0 ] = _missUTF32[ 0 ];
		result[ resultIdx+1 ] = _missUTF32[ 1 ];
		result[ resultIdx+2 ] = _missUTF32[ 2 ];
		result[ resultIdx+3 ] = _missUTF32[ 3 ];
		return 4;
	}

	private int handleNoMapping4byteDCIHEX( byte [] input, int offset, byte [] result, int resultIdx ) //结果对应到 UTF32
	{
		//handle DCIHEX
		result[ resultIdx+0 ] = _missUTF32[ 0 ];
		result[ resultIdx+1 ] = _missUTF32[ 1 ];
		result[ resultIdx+2 ] = _missUTF32[ 2 ];
		result[ resultIdx+3 ] = _missUTF32[ 3 ];
		return 4;
	}

	/**
	 * Writes FF FF and reports two bytes, whatever number of input bytes the caller skips.
	 */
	private int handleNoMapping4byteUTF32( byte [] input, int offset, byte [] result, int resultIdx )
	{
		//handle DCIHEX
		result[ resultIdx+0 ] = _missDCIHEX[ 0 ];
		result[ resultIdx+1 ] = _missDCIHEX[ 1 ];
		return 2;
	}

	/**
	 * Each log helper writes a tag line, a timestamp line and the message to GarvedorLogger, then
	 * passes the message to MyLog at the matching level.
	 */
	private static final void debugLog( String s )
	{
		GarvedorLogger.infoToLog( "\n[Debg]" );
		GarvedorLogger.infoToLog( "\n[Time] " + GarvedorLogger.getDateTime() );
		GarvedorLogger.infoToLog( "\n" + s );
		MyLog.println( MyLogLevel.LV_INFOR, s );
	}

	private static final void writeErrorLog( String s )
	{
		GarvedorLogger.infoToLog( "\n[Errr]" );
		GarvedorLogger.infoToLog( "\n[Time] " + GarvedorLogger.getDateTime() );
		GarvedorLogger.infoToLog( "\n" + s );
		MyLog.println( MyLogLevel.LV_ERROR, s );
	}

	private static final void writeInfoLog( String s )
	{
		GarvedorLogger.infoToLog( "\n[Info]" );
		GarvedorLogger.infoToLog( "\n[Time] " + GarvedorLogger.getDateTime() );
		GarvedorLogger.infoToLog( "\n" + s );
		MyLog.println( MyLogLevel.LV_INFOR, s );
	}
}

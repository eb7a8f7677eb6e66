/*
 * Builds two-way code mapping tables (MappingCode) from binary table streams. getMapping and
 * getMissingCharMapping parse a 128-byte header whose little-endian fields are decoded by
 * big_endianToLittle_endian, then read fixed-size records. getUCS32toCNS3Mapping and
 * getUCS32toTXMapping read headerless pairs of 4-byte codes until the stream reports nothing left.
 * The Buffer variant reads two streams as ISO-8859-1 text. Every loader fills a forward map from
 * main code to map code and a reverse map, where a later entry replaces an earlier one with the
 * same key, and each public loader turns read failures into MappingTableErrorException. The static
 * Step is set to 11 once either headerless loader finishes and is exposed through getStep.
 */
package garvedor;

import garvedor.cns.MappingTableErrorException;
import garvedor.tools.EndianDataInputStream;
import garvedor.tools.MathTools;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * All loaders are static and build fresh maps on each call; the only state kept between calls is
 * Step.
 */
public class ReadMappingTable
{
  /**
   * Shared by every caller and every thread. It is written only when getUCS32toCNS3Mapping or
   * getUCS32toTXMapping completes a load, and it is read back through getStep.
   */
  private static int Step = 0;

  /**
   * Reads a 128-byte header, then dataCount records of a 4-byte main code and a 2- or 4-byte map
   * code, all little-endian. Header layout: 2 bytes header size, 14 skipped, 4 bytes record count,
   * 2 + 2 bytes code lengths, 1 + 1 bytes code types, 26 bytes in all. Returns a MappingCode whose
   * maps are keyed by hex strings in both directions; the stream is closed on success.
   */
  public static MappingCode getMapping(InputStream in) throws MappingTableErrorException { DataInputStream di = new DataInputStream(in);

    Map[] map = new Map[2];
    byte[] bShort = new byte[2];
    byte[] bInteger = new byte[4];

    MappingCode mappingData = null;
    // Tracks the last stage passed, so the catch block can print where reading stopped; it is
    // logged only, never returned.
    int step = 0;
    try
    {
      bShort[0] = di.readByte();
      bShort[1] = di.readByte();
      step = 1;
      // Example: the bytes 80 00 decode to 128, the only header size accepted below.
      int headerSize = big_endianToLittle_endian(bShort);

      di.skip(14L);
      step = 2;

      bInteger[0] = di.readByte();
      bInteger[1] = di.readByte();
      bInteger[2] = di.readByte();
      bInteger[3] = di.readByte();
      step = 3;
      int dataCount = big_endianToLittle_endian(bInteger);

      bShort[0] = di.readByte();
      bShort[1] = di.readByte();
      step = 4;
      int mainCodeLength = big_endianToLittle_endian(bShort);

      bShort[0] = di.readByte();
      bShort[1] = di.readByte();
      step = 5;
      int mapCodeLength = big_endianToLittle_endian(bShort);

      byte mainCodeType = di.readByte();
      step = 6;

      byte mapCodeType = di.readByte();
      step = 7;

      // The checks run only after the whole fixed header has been read, so a stream that is too
      // short fails on a read before it reaches them.
      if (headerSize != 128)
        throw new MappingTableErrorException("Header size error!");
      step = 8;
      // Main codes must be 4 bytes of type 0. The map code length is not validated here; the
      // record loop handles only 2 and 4.
      if ((mainCodeLength != 4) || (mainCodeType != 0))
        throw new MappingTableErrorException("Format error!");
      step = 9;

      // 26 header bytes are consumed by now, and 102 more bring the position to the first record
      // at offset 128.
      di.skip(102L);
      step = 10;

      int mainCode = 0;
      String mainStr = "";
      int mapCode = 0;
      String mapStr = "";

      // Both maps are presized to the record count. map[0] maps main-code text to map-code text,
      // and map[1] holds the reverse.
      map[0] = new HashMap(dataCount);
      map[1] = new HashMap(dataCount);

      for (int i = 0; i < dataCount; i++)
      {
        bInteger[0] = di.readByte();
        bInteger[1] = di.readByte();
        bInteger[2] = di.readByte();
        bInteger[3] = di.readByte();
        // A record of four FF bytes decodes to -1 through int overflow, which the check below
        // treats as a special case.
        mainCode = big_endianToLittle_endian(bInteger);

        switch (mapCodeLength)
        {
        case 2:
          bShort[0] = di.readByte();
          bShort[1] = di.readByte();
          mapCode = big_endianToLittle_endian(bShort);
          break;
        case 4:
          bInteger[0] = di.readByte();
          bInteger[1] = di.readByte();
          bInteger[2] = di.readByte();
          bInteger[3] = di.readByte();
          mapCode = big_endianToLittle_endian(bInteger);
        }

        // Main-code hex is padded to 8 digits only from 5 or 6 digits: 0x12345 gives "12345", then
        // "00012345". Case 5 falls into the empty case 4, so it ends as if it had a break. A
        // 4-digit value, or any other length, is left as it is.
        if (mainCode == -1) {
          mainStr = "FFFFFFFF";
        } else {
          mainStr = Integer.toString(mainCode, 16).toUpperCase();
          switch (mainStr.length()) {
          case 6:
            mainStr = "00" + mainStr;
            break;
          case 5:
            mainStr = "000" + mainStr;
          case 4:
          }
        }

        // -1 can only come from a 4-byte map code, because a 2-byte value tops out at 65535. It
        // becomes mapCodeLength*2 'F' characters, here "FFFFFFFF".
        if (-1 == mapCode)
        {
          StringBuffer sb = new StringBuffer(mapCodeLength * 2);
          for (int iii = 0; iii < mapCodeLength * 2; iii++)
            sb.append('F');
          mapStr = sb.toString().toUpperCase();
        }
        else {
          mapStr = Integer.toString(mapCode, 16).toUpperCase();
        }
        // Left-pads with up to four zeros to reach mapCodeLength*2 digits. Example: the 2-byte
        // code 0x4E gives "4E", whose length 2 equals 4-2, so it becomes "004E". A 4-byte code
        // 0x41 gives "41", six digits short of 8, and stays unpadded.
        int len = mapStr.length();
        int fullLen = mapCodeLength * 2;
        if (len == fullLen - 1) {
          mapStr = "0" + mapStr;
        }
        else if (len == fullLen - 2) {
          mapStr = "00" + mapStr;
        }
        else if (len == fullLen - 3) {
          mapStr = "000" + mapStr;
        }
        else if (len == fullLen - 4) {
          mapStr = "0000" + mapStr;
        }

        // A repeated main or map code overwrites the earlier entry in that direction only, so the
        // two maps can end up with different sizes.
        map[0].put(mainStr, mapStr);
        map[1].put(mapStr, mainStr);
      }
      di.close();

      step = 11;
      mappingData = new MappingCode(map[0], map[1], mapCodeLength);
    } catch (Exception e) {
      System.out.println("log Step : " + String.valueOf(step) + "Excetion:" + e.getMessage());

      throw new MappingTableErrorException("MappingTable I/O error!");
    }
    return mappingData;
  }

  /**
   * Opens cns2ucs.tbl through FileTools with this class loader and the "UCS32" argument, then
   * hands the stream to getUCS32toCNS3Mapping. Any failure is logged and reported as a null result
   * instead of an exception.
   */
  private static MappingCode getUCS32toCNS4Mapping()
  {
    try {
      InputStream u32fin = null;
      InputStream u32finex = null;
      FileTools fileTools = new FileTools();

      u32fin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "cns2ucs.tbl", "UCS32");

      return getUCS32toCNS3Mapping(u32fin);
    } catch (Exception e) {
      GarvedorLogger.error("Cannot Init cns2ucs Mapping Table " + e.getMessage());
    }

    return null;
  }

  /**
   * Reads a headerless stream of 8-byte records, each a main code followed by a map code read with
   * EndianDataInputStream.readInt. Both Hashtables are keyed by the Integer code and hold the
   * other code as MathTools.intToHex text of width 8, unlike the string keys built by getMapping.
   * A null stream or any failure clears ResourceManage's correct-UCS32 flag and throws.
   */
  public static MappingCode getUCS32toCNS3Mapping(InputStream in) throws MappingTableErrorException
  {
    // This start log, with its time and thread id, pairs with the end-time log at the bottom to
    // show how long each load takes.
    GarvedorLogger.info("ReadMappingTable.getUCS32toCNS3Maping info :" + dateToString(new Date()) + ":ReadMappingID:" + Thread.currentThread().getId());

    // Null input is rejected before any map is built, and the UCS32 flag is cleared just as it is
    // on a read failure below.
    if (in == null) {
      GarvedorLogger.error("讀取Mapping檔案錯誤");
      ResourceManage.setCorrectUCS32Mapping(false);
      throw new MappingTableErrorException("MappingTable I/O error!");
    }

    EndianDataInputStream di = null;

    Hashtable[] map = new Hashtable[2];
    map[0] = new Hashtable();
    map[1] = new Hashtable();
    byte[] bShort = new byte[4];
    byte[] bIntegerCNS = new byte[4];
    byte[] bInteger = new byte[4];

    MappingCode mappingData = null;
    int step = 0;
    try {
      boolean isTest = false;
      boolean isDoPreData = false;
      int headerSize;
      // With no header read, the record shape is fixed here: 4-byte main codes and 4-byte map
      // codes.
      int mainCodeLength = 4;
      byte mainCodeType = 0;
      int mapCodeLength = 4;
      byte mapCodeType = 0;
      int dataCount = 8;

      for (int d = 0; d < 1; d++)
      {
        if (d == 0)
        {
          if ((di = new EndianDataInputStream(in)) == null) {
            GarvedorLogger.error("UCS32toCNS3 can not open InputStream");
            return null;
          }
        }

        if (isDoPreData) {
          di.read(bShort);
          step = 1;
          headerSize = big_endianToLittle_endian(bShort);
          System.out.println("Header Size : " + String.valueOf(headerSize));

          di.skip(14L);
          step = 2;

          di.read(bInteger);
          step = 3;
          dataCount = big_endianToLittle_endian(bInteger);
          System.out.println("Data Count : " + String.valueOf(dataCount));

          di.read(bShort);
          step = 4;
          mainCodeLength = big_endianToLittle_endian(bShort);
          System.out.println("Main CL : " + String.valueOf(mainCodeLength));

          di.read(bShort);
          step = 5;
          mapCodeLength = big_endianToLittle_endian(bShort);
          System.out.println("Map CL : " + String.valueOf(mapCodeLength));

          mainCodeType = di.readByte();
          System.out.println("Main CT : " + String.valueOf(mainCodeType));

          step = 6;

          mapCodeType = di.readByte();
          System.out.println("Map CT : " + String.valueOf(mapCodeType));

          step = 7;

          if (headerSize != 128) {
            throw new MappingTableErrorException("Header size error!");
          }
          step = 8;
          if ((mainCodeLength != 4) || (mainCodeType != 0)) {
            throw new MappingTableErrorException("Format error!");
          }
          step = 9;

          di.skip(102L);
        }
        step = 10;

        int iCount = 0;
        // available() serves as the end test, so records are read until the stream reports no
        // bytes that can be had without blocking.
        while (di.available() > 0)
        {
          int mainCode = 0;
          String mainStr = "";
          int mapCode = 0;
          String mapStr = "";
          byte[] mainCodeBytes = null;

          // This loader uses readInt, while getUCS32toTXMapping reads the same record shape with
          // readIntLittleEndian.
          mainCode = di.readInt();
          mainCodeBytes = MathTools.hexToBytes(MathTools.intToHex(mainCode, 8));
          if (isTest)
          {
            GarvedorLogger.info("ReadMappingTable.getUCS32toCNS3Mapping cns mainCode:" + mainCode + ":" + MathTools.bytesToHex(mainCodeBytes));
          }

          byte[] mapCodeBytes = null;

          // mapCodeLength is fixed at 4 above, so this branch runs for every record.
          switch (mapCodeLength)
          {
          case 4:
            mapCode = di.readInt();
            mapCodeBytes = MathTools.hexToBytes(MathTools.intToHex(mapCode, 8));
            if (isTest) {
              GarvedorLogger.info("ReadMappingTable ucs mapCode:" + mapCode + ":" + MathTools.bytesToHex(mapCodeBytes));
            }break;
          }

          if (mainCode == -1) {
            mainStr = "FFFFFFFF";
          } else {
            mainStr = Integer.toString(mainCode, 16).toUpperCase();
            switch (mainStr.length()) {
            case 6:
              mainStr = "00" + mainStr;
              break;
            case 5:
              mainStr = "000" + mainStr;
            case 4:
            }
          }

          if (-1 == mapCode)
          {
            StringBuffer sb = new StringBuffer(mapCodeLength * 2);
            for (int iii = 0; iii < mapCodeLength * 2; iii++)
              sb.append('F');
            mapStr = sb.toString().toUpperCase();
            GarvedorLogger.error("-1==mapCode");
          }
          else {
            mapStr = Integer.toString(mapCode, 16).toUpperCase();
          }
          String str8E = "8EAFA1A1";
          MathTools.hexToLong(str8E);
          MathTools.bytesToHex(UcsCharHandler.EUC4toCNS4(MathTools.hexToBytes(str8E)));

          iCount++;

          if (isTest) {
            GarvedorLogger.info("str_mainCode CNS4:" + MathTools.intToHex(mainCode, 8) + " int:" + mainCode + "  / " + " hex:" + mainStr + "      str_mapCode  UCS: " + MathTools.intToHex(mapCode, 8) + " int:" + mapCode + " / " + "hex:" + mapStr);
          }

          if (isTest) {
            System.out.println("ReadMappingTable 370[" + Integer.valueOf(mainCode + "") + "," + MathTools.intToHex(mapCode, 8) + " / " + Integer.valueOf(mapCode + "") + "," + MathTools.intToHex(mainCode, 8) + "]");
          }

          // Keys are Integer objects of the raw codes. Integer.valueOf(mainCode + "") parses the
          // decimal text back, so a code of -1 becomes the key -1. A later record with the same
          // code replaces the earlier value.
          map[0].put(Integer.valueOf(mainCode + ""), MathTools.intToHex(mapCode, 8));

          map[1].put(Integer.valueOf(mapCode + ""), MathTools.intToHex(mainCode, 8));
         
        }
        di.close();
      }
      step = 11;

      // Step is written only after every record has been read, so a failed load leaves its
      // previous value in place.
      Step = step;
      // The "UCS32toCNS4" tag goes to the four-argument constructor, and the logged
      // getUCS32CNS4MapSize shows how many entries were loaded.
      mappingData = new MappingCode(map[0], map[1], mapCodeLength, "UCS32toCNS4");
      GarvedorLogger.info("ReadMappingTable 386 map size:" + mappingData.getUCS32CNS4MapSize());

    }
    catch (IOException e)
    {
      // Both catch blocks do the same work: print the step and the stack trace, log the error,
      // clear the UCS32 flag and rethrow the generic I/O error.
      System.out.println("log Step : " + String.valueOf(step));
      e.printStackTrace();
      GarvedorLogger.error("讀取Mapping檔案錯誤");
      ResourceManage.setCorrectUCS32Mapping(false);
      throw new MappingTableErrorException("MappingTable I/O error!");
    } catch (Exception e)
    {
      System.out.println("log Step : " + String.valueOf(step));
      e.printStackTrace();
      GarvedorLogger.error("讀取Mapping檔案錯誤");
      ResourceManage.setCorrectUCS32Mapping(false);
      throw new MappingTableErrorException("MappingTable I/O error!");
    }

    GarvedorLogger.info("ReadMappingTable 401log Step : " + String.valueOf(step));
    GarvedorLogger.info("ReadMappingTable 402 getMapping end:" + dateToString(new Date()));
    return mappingData;
  }

  /**
   * Loads 8-byte records from two streams, in first and then inEx, into one pair of Hashtables, so
   * an entry from inEx replaces one from in with the same code. Each stream is read until ready()
   * turns false and is closed after its loop. The keys and values take the same Integer and
   * hex-text form as in getUCS32toCNS3Mapping.
   */
  public static MappingCode getUCS32toCNS3MappingBuffer(InputStream in, InputStream inEx) throws MappingTableErrorException
  {
    System.out.println("getMapping");

    BufferedReader di = null;

    Hashtable[] map = new Hashtable[2];
    map[0] = new Hashtable();
    map[1] = new Hashtable();
    char[] bInteger = new char[4];
    char[] bIntegerUCS = new char[4];

    MappingCode mappingData = null;
    int step = 0;
    try {
      int mainCodeLength = 4;
      int mapCodeLength = 4;
      int dataCount = 8;

      for (int d = 0; d < 2; d++)
      {
        if (d == 0)
        {
          // ISO-8859-1 maps each byte 0–255 to exactly one char and back unchanged, which lets a
          // 4-char read stand for 4 raw bytes. Another charset could merge or split bytes.
          di = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
        }
        else {
          di = new BufferedReader(new InputStreamReader(inEx, "ISO-8859-1"));
        }

        step = 10;

        int iCount = 0;
        while (di.ready())
        {
          int cnsCode = 0;
          String mainStr = "";
          int mapCode = 0;
          String mapStr = "";

          di.read(bInteger);
          // bytesSwap with "0123" copies the four bytes in their original order, so
          // MathTools.bytesToInt sees them exactly as read. An index string such as "3210" would
          // reverse them.
          byte[] mainCodeBytes = bytesSwap(String.valueOf(bInteger).getBytes("ISO-8859-1"), "0123");
          cnsCode = MathTools.bytesToInt(mainCodeBytes);
          GarvedorLogger.info("mainCodeBytes:" + cnsCode, mainCodeBytes);

          di.read(bIntegerUCS);
          byte[] mapCodeBytes = bytesSwap(String.valueOf(bIntegerUCS).getBytes("ISO-8859-1"), "0123");
          mapCode = MathTools.bytesToInt(mapCodeBytes);
          GarvedorLogger.info("main CodeBytes:" + mapCode, mapCodeBytes);
          if (cnsCode == -1) {
            mainStr = "FFFFFFFF";
          } else {
            mainStr = Integer.toString(cnsCode, 16).toUpperCase();
            switch (mainStr.length()) {
            case 6:
              mainStr = "00" + mainStr;
              break;
            case 5:
              mainStr = "000" + mainStr;
            case 4:
            }
          }

          if (-1 == mapCode)
          {
            StringBuffer sb = new StringBuffer(mapCodeLength * 2);
            for (int iii = 0; iii < mapCodeLength * 2; iii++)
              sb.append('F');
            mapStr = sb.toString().toUpperCase();
            GarvedorLogger.error("-1==mapCode");
          }
          else {
            mapStr = Integer.toString(mapCode, 16).toUpperCase();
          }
          String str8E = "8EAFA1A1";
          MathTools.hexToLong(str8E);
          MathTools.bytesToHex(UcsCharHandler.EUC4toCNS4(MathTools.hexToBytes(str8E)));

          iCount++;

          // Extra detail is logged only for a fixed set of code values; this changes nothing that
          // is stored.
          if ((cnsCode == 74017) || (cnsCode == 21008) || (cnsCode == 667937) || (cnsCode == 733473) || (cnsCode == 864545)) {
            GarvedorLogger.info("str_mainCode :" + MathTools.intToHex(cnsCode, 8) + " int_mainCode:" + cnsCode + "  / " + " mainStr:" + mainStr + "[ mainCodeBytes:" + MathTools.bytesToHex(mainCodeBytes) + " Long:" + MathTools.bytesToLong(mainCodeBytes) + " ]");

            GarvedorLogger.info("str_mapCode :" + MathTools.intToHex(mapCode, 8) + " int_mapCode:" + mapCode + " / " + "mapStr:" + mapStr + "[ mapCodeBytes:" + MathTools.bytesToHex(mapCodeBytes) + " Long:" + MathTools.bytesToLong(mapCodeBytes) + " ]");
          }

          // Every record is also printed to standard output, one line per record.
          System.out.println("[" + Integer.valueOf(cnsCode + "") + "," + MathTools.intToHex(mapCode, 8) + " / " + Integer.valueOf(mapCode + "") + "," + MathTools.intToHex(cnsCode, 8) + "]");

          map[0].put(Integer.valueOf(cnsCode + ""), MathTools.intToHex(mapCode, 8));

          map[1].put(Integer.valueOf(mapCode + ""), MathTools.intToHex(cnsCode, 8));
          if ((mainStr.startsWith("000347")) || (mainStr.startsWith("000C")) || (mainStr.startsWith("000c")))
          {
            GarvedorLogger.info("mainStr CNS : " + mainStr);
          }
        }
        di.close();
      }
      step = 11;
      mappingData = new MappingCode(map[0], map[1], mapCodeLength, "UCS32toCNS4");

      GarvedorLogger.info("ReadMappingTable538map size:" + mappingData.getUCS32CNS4MapSize());
    }
    catch (Exception e)
    {
      System.out.println("log Step : " + String.valueOf(step));
      e.printStackTrace();
      throw new MappingTableErrorException("MappingTable I/O error!");
    }

    System.out.println("log Step : " + String.valueOf(step));
    return mappingData;
  }

  /**
   * Reads the second record block of a getMapping-style file. It uses the same header, plus a
   * 2-byte missing-record count at offset 26, then skips the main block to reach the missing
   * records. Returns a MappingCode with hex-string keys both ways; IOExceptions are printed and
   * rewrapped.
   */
  public static MappingCode getMissingCharMapping(InputStream in)
    throws MappingTableErrorException
  {
    System.out.println("getMissingCharMapping");
    DataInputStream di = new DataInputStream(in);

    Map[] map = new Map[2];
    byte[] bShort = new byte[2];
    byte[] bInteger = new byte[4];

    MappingCode missingChar = null;
    try
    {
      di.read(bShort);
      int headerSize = big_endianToLittle_endian(bShort);

      di.skip(14L);

      di.read(bInteger);
      int dataCount = big_endianToLittle_endian(bInteger);

      di.read(bShort);
      int mainCodeLength = big_endianToLittle_endian(bShort);

      di.read(bShort);
      int mapCodeLength = big_endianToLittle_endian(bShort);

      byte mainCodeType = di.readByte();

      byte mapCodeType = di.readByte();

      if (headerSize != 128) {
        throw new MappingTableErrorException("Header size error!");
      }
      if ((mainCodeLength != 4) || (mainCodeType != 0)) {
        throw new MappingTableErrorException("Format error!");
      }

      // Bytes 26–27 hold the missing count, and the 100 bytes skipped next complete the 128-byte
      // header.
      di.read(bShort);
      int MissingDataCount = big_endianToLittle_endian(bShort);

      di.skip(100L);
      // Skips the dataCount main records. Example: a dataCount of 1000 with 2-byte map codes skips
      // (4+2)*1000 = 6000 bytes.
      di.skip((mainCodeLength + mapCodeLength) * dataCount);

      int mainCode = 0;
      String mainStr = "";
      int mapCode = 0;
      String mapStr = "";

      map[0] = new HashMap(MissingDataCount);
      map[1] = new HashMap(MissingDataCount);

      for (int i = 0; i < MissingDataCount; i++)
      {
        // readFully, unlike the plain read calls in the header, throws EOFException when a record
        // is cut short, and the IOException catch wraps it.
        di.readFully(bInteger);
        mainCode = big_endianToLittle_endian(bInteger);

        if (mapCodeLength == 4) {
          di.readFully(bInteger);
          mapCode = big_endianToLittle_endian(bInteger);
        }
        else if (mapCodeLength == 2) {
          di.readFully(bShort);
          mapCode = big_endianToLittle_endian(bShort);
        }

        if (mainCode == -1) {
          mainStr = "FFFFFFFF";
        } else {
          mainStr = Integer.toString(mainCode, 16).toUpperCase();
          switch (mainStr.length()) {
          case 6:
            mainStr = "00" + mainStr;
            break;
          case 5:
            mainStr = "000" + mainStr;
          case 4:
          }
        }

        // -1 arises only from the 4-byte map code form, because two bytes decode to at most 65535.
        if (-1 == mapCode)
        {
          StringBuffer sb = new StringBuffer(mapCodeLength * 2);
          for (int iii = 0; iii < mapCodeLength * 2; iii++)
            sb.append('F');
          mapStr = sb.toString().toUpperCase();
        }
        else {
          // Unlike getMapping, the map text keeps its natural length: 0x4E stays "4E". Keys for
          // the same code can therefore differ between the two loaders.
          mapStr = Integer.toString(mapCode, 16).toUpperCase();
        }

        map[0].put(mainStr, mapStr);
        map[1].put(mapStr, mainStr);
      }
      di.close();

      missingChar = new MappingCode(map[0], map[1], mapCodeLength);
    } catch (IOException e) {
      e.printStackTrace(System.err);
      throw new MappingTableErrorException("MappingTable I/O error!");
    }
    return missingChar;
  }

  // Combines the bytes with the last one as the most significant
  private static int big_endianToLittle_endian(byte[] b)
  {
    // Works from the final byte down, shifting 8 bits each step. Example: {0x34, 0x12} gives 0x12,
    // then 0x1234. Four 0xFF bytes give -1 because the int overflows, while two give 65535. The &
    // 0xFF mask stops Java's signed bytes from sign-extending.
    int ii = b.length - 1; int rtn = 0;
    for (; ii >= 0; ii--) {
      rtn = (rtn << 8) + (b[ii] & 0xFF);
    }
    return rtn;
  }

  /**
   * Loads the table through getUCS32toCNS4Mapping and logs lookups of fixed 4-byte codes in both
   * directions. Any exception is printed rather than thrown.
   */
  private void testUCS32toCNS4() {
    MappingCode UCS32toCNS4 = getUCS32toCNS4Mapping();
    try {
      GarvedorLogger.info(" Map length:" + UCS32toCNS4.getMapCodeLength());
      GarvedorLogger.info(" UCS32CNS4MapSize:" + UCS32toCNS4.getUCS32CNS4MapSize());

      GarvedorLogger.info("ucs3000 got cns3:", UCS32toCNS4.getCNS3ByUCS32BE(new byte[] { 0, 0, 48, 0 }));
      GarvedorLogger.info("cns012121 got ucs32:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 1, 33, 33 }));
      GarvedorLogger.info("------------------------------------------");
      GarvedorLogger.info(" 2008c got cns3:", UCS32toCNS4.getCNS3ByUCS32BE(new byte[] { 0, 2, 0, -116 }));

      GarvedorLogger.info(" 200d4 cns3:", UCS32toCNS4.getCNS3ByUCS32BE(new byte[] { 0, 2, 0, -44 }));

      GarvedorLogger.info(" 20092 cns3:", UCS32toCNS4.getCNS3ByUCS32BE(new byte[] { 0, 2, 1, -91 }));

      GarvedorLogger.info(" 20093 cns3:", UCS32toCNS4.getCNS3ByUCS32BE(new byte[] { 0, 2, 0, -110 }));

      GarvedorLogger.info(" 20093 cns3:", UCS32toCNS4.getCNS3ByUCS32BE(new byte[] { 0, 2, 0, -109 }));

      GarvedorLogger.info(" 200d8 cns3:", UCS32toCNS4.getCNS3ByUCS32BE(new byte[] { 0, 2, 0, -40 }));

      GarvedorLogger.info(" 200d9 cns3:", UCS32toCNS4.getCNS3ByUCS32BE(new byte[] { 0, 2, 0, -39 }));

      GarvedorLogger.info(" ucs32 f2121 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 15, 33, 33 }));

      GarvedorLogger.info(" ucs32 f2122 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 15, 33, 34 }));

      GarvedorLogger.info(" ucs32 f2123 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 15, 33, 35 }));

      GarvedorLogger.info(" ucs32 f2124 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 15, 33, 36 }));

      GarvedorLogger.info(" ucs32 f2125 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 15, 33, 37 }));

      GarvedorLogger.info(" ucs32 f2126 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 15, 33, 38 }));

      GarvedorLogger.info(" ucs32 f2127 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 15, 33, 39 }));

      GarvedorLogger.info(" ucs32 f2128 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 15, 33, 40 }));

      GarvedorLogger.info(" ucs32 a3121 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 10, 49, 33 }));

      GarvedorLogger.info(" ucs32 b3121 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 11, 49, 33 }));

      GarvedorLogger.info(" ucs32 c3121 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 12, 49, 33 }));

      GarvedorLogger.info(" ucs32 d3121 got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 13, 49, 33 }));

      GarvedorLogger.info(" ucs32 e5b4d got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 14, 91, 77 }));

      GarvedorLogger.info(" ucs32 f5b4d got:", UCS32toCNS4.getUCS32ByCNS4(new byte[] { 0, 15, 49, 33 }));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds a new array in which byte i is data[digit i of index]: index "1032" turns {a,b,c,d}
   * into {b,a,d,c}. An array whose length is not 4 comes back as the same object, untouched. The
   * index must have at most four digits, each 0–3, and a non-digit makes Integer.parseInt throw
   * NumberFormatException.
   */
  private static byte[] bytesSwap(byte[] data, String index) { byte[] newData = data;
    if (newData.length == 4)
    {
      newData = new byte[4];
      for (int i = 0; i < index.length(); i++) {
        newData[i] = data[Integer.parseInt(index.substring(i, i + 1))];
      }
    }

    return newData;
  }

  /**
   * Writes the Hashtable with Java serialization to a file called name under the C:\ root. Errors
   * are printed and swallowed.
   */
  private static void doSave(Hashtable h, String name)
  {
    System.out.println();
    System.out.println("+------------------------------+");
    System.out.println("| doSave Method                |");
    System.out.println("+------------------------------+");
    System.out.println();

    try
    {
      System.out.println("Creating File/Object output stream...");
      FileOutputStream fileOut = new FileOutputStream("C:\\" + name);
      ObjectOutputStream out = new ObjectOutputStream(fileOut);

      System.out.println("Writing Hashtable Object...");
      out.writeObject(h);

      System.out.println("Closing all output streams...\n");
      out.close();
      fileOut.close();
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads one serialized Hashtable back from a fixed file under C:\ and prints each key and value
   * in the table's own unspecified order. Read errors are printed and swallowed.
   */
  private static void doLoad()
  {
    System.out.println();
    System.out.println("+------------------------------+");
    System.out.println("| doLoad Method                |");
    System.out.println("+------------------------------+");
    System.out.println();

    Hashtable h = null;

    try
    {
      System.out.println("Creating File/Object input stream...");

      FileInputStream fileIn = new FileInputStream("C:\\CNS32toCNS4.ser");
      ObjectInputStream in = new ObjectInputStream(fileIn);

      System.out.println("Loading Hashtable Object...");
      h = (Hashtable)in.readObject();

      System.out.println("Closing all input streams...\n" + h.toString());
      in.close();
      fileIn.close();
    }
    catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }

    System.out.println("Printing out loaded elements...");

    Enumeration e = h.keys();
    while (e.hasMoreElements()) {
      Object obj = e.nextElement();
      System.out.println("  - Element(" + obj + ") = " + h.get(obj));
    }

    System.out.println();
  }

  /**
   * An instance method over the static Step, so every instance reports the same value: 0 before
   * any headerless load completes, and 11 after one does.
   */
  public int getStep()
  {
    return Step;
  }

  public static String dateToString(Date time) {
    // A new formatter is made on each call because SimpleDateFormat keeps mutable state and must
    // not be shared between threads. The output uses a 24-hour clock in the default time zone.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String ctime = formatter.format(time);
    return ctime;
  }

  /**
   * Opens UCS32TX.tbl through FileTools with the "TX" argument and passes it to the public
   * overload. Failures are logged and turned into a null result.
   */
  private static MappingCode getUCS32toTXMapping() {
    try {
      InputStream u32fin = null;
      InputStream u32finex = null;
      FileTools fileTools = new FileTools();

      u32fin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "UCS32TX.tbl", "TX");

      return getUCS32toTXMapping(u32fin);
    } catch (Exception e) {
      GarvedorLogger.error("Cannot Init getUCS32toTXMapping Mapping Table " + e.getMessage());
    }

    return null;
  }

  /**
   * Uses the same headerless 8-byte record loop as getUCS32toCNS3Mapping, but reads both codes
   * with readIntLittleEndian and tags the MappingCode "TX". Unlike that loader, it leaves
   * ResourceManage's UCS32 flag alone on failure. Success sets Step to 11.
   */
  public static MappingCode getUCS32toTXMapping(InputStream in) throws MappingTableErrorException {
    if (in == null) {
      GarvedorLogger.error("讀取Mapping檔案錯誤");
      throw new MappingTableErrorException("UCS32TX MappingTable I/O error!");
    }

    EndianDataInputStream di = null;

    Hashtable[] map = new Hashtable[2];
    map[0] = new Hashtable();
    map[1] = new Hashtable();
    byte[] bShort = new byte[4];
    byte[] bIntegerCNS = new byte[4];
    byte[] bInteger = new byte[4];

    MappingCode mappingData = null;
    int step = 0;
    try {
      boolean isTest = false;
      boolean isDoPreData = false;
      int mainCodeLength = 4;
      int mapCodeLength = 4;
      int dataCount = 8;

      for (int d = 0; d < 1; d++)
      {
        if (d == 0)
        {
          if ((di = new EndianDataInputStream(in)) == null) {
            GarvedorLogger.error("UCS32toTX can not open InputStream");
            return null;
          }
        }

        step = 10;

        int iCount = 0;
        // The loop stops once available() reports zero bytes ready, and the stream is closed after
        // it.
        while (di.available() > 0)
        {
          int mainCode = 0;
          String mainStr = "";
          int mapCode = 0;
          String mapStr = "";
          byte[] mainCodeBytes = null;

          mainCode = di.readIntLittleEndian();
          mainCodeBytes = MathTools.hexToBytes(MathTools.intToHex(mainCode, 8));
          if (isTest)
          {
            GarvedorLogger.info("ReadMappingTable.getUCS32toCNS3Mapping cns mainCode:" + mainCode + ":" + MathTools.bytesToHex(mainCodeBytes));
          }

          byte[] mapCodeBytes = null;

          switch (mapCodeLength)
          {
          case 4:
            mapCode = di.readIntLittleEndian();
            mapCodeBytes = MathTools.hexToBytes(MathTools.intToHex(mapCode, 8));
            if (isTest) {
              GarvedorLogger.info("ReadMappingTable ucs mapCode:" + mapCode + ":" + MathTools.bytesToHex(mapCodeBytes));
            }break;
          }

          // Here case 1 pads as well: "5" becomes "0005" and then falls into the empty cases 2 and
          // 3. Case 5 falls into case 4's break, so 5 and 6 digits both still end at 8.
          if (mainCode == -1) {
            mainStr = "FFFFFFFF";
          } else {
            mainStr = Integer.toString(mainCode, 16).toUpperCase();
            switch (mainStr.length()) {
            case 6:
              mainStr = "00" + mainStr;
              break;
            case 5:
              mainStr = "000" + mainStr;
            case 4:
              break;
            case 1:
              mainStr = "000" + mainStr;
            case 2:
            case 3:
            }
          }

          if (-1 == mapCode)
          {
            StringBuffer sb = new StringBuffer(mapCodeLength * 2);
            for (int iii = 0; iii < mapCodeLength * 2; iii++)
              sb.append('F');
            mapStr = sb.toString().toUpperCase();
            GarvedorLogger.error("-1==mapCode");
          }
          else {
            mapStr = Integer.toString(mapCode, 16).toUpperCase();
          }
          iCount++;

          if (isTest) {
            GarvedorLogger.info("str_mainCode CNS4:" + MathTools.intToHex(mainCode, 8) + " int:" + mainCode + "  / " + " hex:" + mainStr + "      str_mapCode  UCS: " + MathTools.intToHex(mapCode, 8) + " int:" + mapCode + " / " + "hex:" + mapStr);
          }

          if (isTest) {
            System.out.println("ReadMappingTable 370[" + Integer.valueOf(mainCode + "") + "," + MathTools.intToHex(mapCode, 8) + " / " + Integer.valueOf(mapCode + "") + "," + MathTools.intToHex(mainCode, 8) + "]");
          }

          // Keys are the Integer codes, and a repeated code keeps the value from the last record
          // that carries it.
          map[0].put(Integer.valueOf(mainCode + ""), MathTools.intToHex(mapCode, 8));

          map[1].put(Integer.valueOf(mapCode + ""), MathTools.intToHex(mainCode, 8));
        }

        di.close();
      }
      step = 11;

      Step = step;
      mappingData = new MappingCode(map[0], map[1], mapCodeLength, "TX");
    }
    catch (IOException e)
    {
      // Both catch blocks print the step and the stack trace, log the error and rethrow the
      // generic I/O error.
      System.out.println("log Step : " + String.valueOf(step));
      e.printStackTrace();
      GarvedorLogger.error("讀取Mapping檔案錯誤");
      throw new MappingTableErrorException("MappingTable I/O error!");
    } catch (Exception e)
    {
      System.out.println("log Step : " + String.valueOf(step));
      e.printStackTrace();
      GarvedorLogger.error("讀取Mapping檔案錯誤");
      throw new MappingTableErrorException("MappingTable I/O error!");
    }

    GarvedorLogger.info("ReadMappingTable 1004 log Step : " + String.valueOf(step));
    GarvedorLogger.info("ReadMappingTable 1005 getMapping end:" + dateToString(new Date()));
    return mappingData;
  }
}

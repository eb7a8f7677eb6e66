/*
 * Converts character codes between CNS 11643 plane forms, EUC-TW, Big5 and Unicode, mostly as
 * fixed-layout byte arrays. CNS3 arrays hold plane, row and column bytes and CNS4 arrays add a
 * leading zero. EUC forms add 0xA0 to the plane and 0x80 to row and column, with a 0x8E prefix on
 * the four-byte form. Composite converters chain these helpers, so a null or exception from an
 * inner step surfaces in the outer one. Global supplies charset names, replacement characters and
 * a UCS-32 map, and a lazily loaded exception table pairs CNS and Unicode hex strings both ways.
 */
package garvedor;

import garvedor.tools.MathTools;

import java.awt.Font;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Map;

public class UcsCharHandler {
  /*
   CNS 各種編碼格式
   */




  private static Map _cns2ucs_exception = null;
  /**
   * Both maps stay null until InitExceptionTable runs, which the server conversion path triggers
   * on first use.
   */
  private static Map _ucs2cns_exception = null;

  /**
   * Loads the CNS-to-UCS table and builds its inverse by swapping each key and value. When two
   * keys share a value only one survives in the inverse, and which one depends on Hashtable
   * iteration order. Errors are logged and leave the inverse filled only as far as it got.
   */
  private static void InitExceptionTable() {
    try {
      _cns2ucs_exception = LoadExceptionTable("CNS2UCS_EXP.tbl");
      _ucs2cns_exception = new Hashtable();
      //建立UCS->CNS的字型對照表
      int size = _cns2ucs_exception.size();
      if (size > 0) {
        Object[] keys = _cns2ucs_exception.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
          String key = (String) keys[i];
          _ucs2cns_exception.put(_cns2ucs_exception.get(key), key);
        }
      }
    } catch (Exception e) {
      GarvedorLogger.error("InitExceptionTable:" + e.getMessage());
      if (Global.IsDebug) {
        e.printStackTrace();
      }
    }
  }

  // CNS3rd byte to 4th byte

  static byte[] CNS3toCNS4(byte[] In) {
    // Input:3 bytes , Output:4 bytes
    byte[] r = new byte[4];
    // A zero byte is prepended, so {01, 44, 21} becomes {00, 01, 44, 21}; In needs at least 3
    // bytes.
    r[0] = 0;
    r[1] = In[0];
    r[2] = In[1];
    r[3] = In[2];
    return r;
  }

  // CNS4th byte to 3rd byte
  static byte[] CNS4toCNS3(byte[] In) {
    // Input:4 bytes , Output:3 bytes
    byte[] r = new byte[3];
    // The leading byte is dropped without being checked.
    r[0] = In[1];
    r[1] = In[2];
    r[2] = In[3];
    return r;
  }

  // CNS4th byte to EUC-TW 2nd byte
  static byte[] CNS4toEUC2(byte[] In) {
    // Input:4 bytes , Output:2 bytes
    byte[] r = new byte[2];
    // Only row and column are kept, each with its high bit set (0x44 becomes 0xC4); the plane is
    // dropped, and CNS4ToEUC uses this form only for plane 1.
    r[0] = (byte)(In[2] + 128);
    r[1] = (byte)(In[3]+ 128);
    return r;
  }

  // CNS4th byte to EUC-TW 4th byte
  public static byte[] CNS4toEUC4(byte[] In) {
    // Input:4 bytes , Output:4 bytes
    byte[] r = new byte[4];
    // -114 is 0x8E; plane 2, row 0x21, column 0x21 gives {8E, A2, A1, A1}.
    r[0] = -114;
    r[1] = (byte)(In[1] + 160);
    r[2] = (byte)(In[2] + 128);
    r[3] = (byte)(In[3] + 128);
    return r;
  }

  // CNS4th byte to EUC-TW 2nd or 4th byte
  static byte[] CNS4ToEUC(byte[] In) {
    // Plane 1 codes become two bytes and all other planes four.
    return In[1] == 1 ? CNS4toEUC2(In) : CNS4toEUC4(In);
  }

  // EUC-TW 4th byte to EUC-TW 2nd or 4th byte
  static byte[] EUC4ToEUC(byte[] In) {
    //Input:4 bytes , Output:2 or 4 bytes
    byte[] r;
    // -95 is 0xA1, the plane-1 byte; such codes shrink to their last two bytes, while other input
    // is returned as the same array, not a copy.
    if (In[1] == -95) {
      //A1
      r = new byte[2];
      r[0] = In[2];
      r[1] = In[3];
    } else {
      r = In;
    }
    return r;
  }

  // CNS3rd byte to EUC-TW 4th byte
  public static byte[] CNS3toEUC4(byte[] In) {
    byte[] r = new byte[4];
    r[0] = -114;
    r[1] = (byte)(In[0] + 160);
    r[2] = (byte)(In[1] + 128);
    r[3] = (byte)(In[2] + 128);
    return r;
  }

  // CNS4th byte to EUC-TW 3rd byte
  static byte[] CNS4toEUC3(byte[] In){
    // Input:4 bytes , Output:3 bytes
    byte[] r = new byte[3];
    // Same offsets as CNS4toEUC4 without the 0x8E prefix.
    r[0] = (byte) (In[1] + 160);
    r[1] = (byte) (In[2] + 128);
    r[2] = (byte) (In[3] + 128);
    return r;
  }

  // CNS3rd byte to EUC-TW 2nd byte
  static byte[] CNS3toEUC2(byte[] In) {
    // Input: 3 bytes , Output:2 bytes
    byte[] r = new byte[2];
    // In[0], the plane byte, is ignored.
    r[0] = (byte) (In[1] + 128);
    r[1] = (byte) (In[2] + 128);
    return r;
  }

  // CNS3rd byte to EUC-TW 3rd byte
  static byte[] CNS3toEUC3(byte[] In) {
    // Input: 3 bytes , Output:3 bytes
    byte[] r = new byte[3];
    r[0] = (byte) (In[0] + 160);
    r[1] = (byte) (In[1] + 128);
    r[2] = (byte) (In[2] + 128);
    return r;
  }

  // EUC-TW 2nd byte to CNS3rd byte
  static byte[] EUC2toCNS3(byte[] In) {
    // Input : 2 bytes , Output:3 bytes
    byte[] r = new byte[3];
    // Two-byte EUC always means plane 1, so the plane is fixed to 1 and 0x80 is removed from row
    // and column: {C4, A1} gives {01, 44, 21}.
    r[0] = 1;
    r[1] = (byte) (In[0] - 128);
    r[2] = (byte) (In[1] - 128);
    return r;
  }

  // EUC-TW 3rd byte to CNS3rd byte
  static byte[] EUC3toCNS3(byte[] In) {
    // Input : 3 bytes , Output:3 bytes
    byte[] r = new byte[3];
    r[0] = (byte) (In[0] - 160);
    r[1] = (byte) (In[1] - 128);
    r[2] = (byte) (In[2] - 128);
    return r;
  }

  // EUC-TW 4th byte to CNS3rd byte
  static byte[] EUC4toCNS3(byte[] In) {
    // Input : 4 bytes , Output:3 bytes
    byte[] r = new byte[3];
    // In[0], the 0x8E prefix, is skipped without being checked.
    r[0] = (byte) (In[1] - 160);
    r[1] = (byte) (In[2] - 128);
    r[2] = (byte) (In[3] - 128);
    return r;
  }

  // EUC-TW 2nd byte to CNS4th byte
  static byte[] EUC2toCNS4(byte[] In) {
    // Input : 2 bytes , Output:4 bytes
    byte[] r = new byte[4];
    r[0] = 0;
    r[1] = 1;
    r[2] = (byte) (In[0] - 128);
    r[3] = (byte) (In[1] - 128);
    return r;
  }

  // EUC-TW 3rd byte to CNS4th byte
  static byte[] EUC3toCNS4(byte[] In) {
    // Input : 3 bytes , Output:4 bytes
    byte[] r = new byte[4];
    r[0] = 0;
    r[1] = (byte) (In[0] - 160);
    r[2] = (byte) (In[1] - 128);
    r[3] = (byte) (In[2] - 128);
    return r;
  }

  // EUC-TW 4th byte to CNS4th byte
  static byte[] EUC4toCNS4(byte[] In) {
    // Input : 4 bytes , Output:4 bytes
    byte[] r = new byte[4];
    r[0] = 0;
    r[1] = (byte) (In[1] - 160);
    r[2] = (byte) (In[2] - 128);
    r[3] = (byte) (In[3] - 128);
    return r;
  }

  // BIG5 to Unicode
  static byte[] Big5toUnicode(byte[] In) {
    // Input : BIG5 , Output:UCS
    byte[] r = null;
    try {
      // Decodes as MS950 and re-encodes in Global.getBaseCharSet(); any exception yields
      // Global.replace_character_unicode.
      String s = new String(In, "MS950");
      r = s.getBytes(Global.getBaseCharSet());
    } catch (Exception e) {
      r = Global.replace_character_unicode;
    }
    return r;
  }

  // Unicode to Big5
static byte[] UnicodetoBig5(byte[] In) {
    // Input : UCS , Output:BIG5
    byte[] r = null;
    try
    {
      String s = new String(In, Global.getBaseCharSet());
      // A single 0x3F result is treated as unmappable and swapped for the Big5 replacement, unless
      // In's second byte is itself 0x3F; this check needs In to have at least two bytes.
      r = s.getBytes("MS950");
      // 如果轉出為1 byte 且為「？」則換為替代字元的big5

      if (r.length == 1 && r[0] == Global.ms950ErrorByte && In[1]!= 63){

        r = Global.replace_character_big5;
      }
    }
    catch (Exception e)
    {
      r = Global.replace_character_big5;
    }
    return r;
  }


  static byte[] UnicodetoCNS3(byte[] In) {
    // The UCS-32 table is initialized on every call before the lookup.
    Global.InitUCS32CNS4Table();
    return Global.UCS32CNS4Map.getCNS3ByUCS32BE(In);
  }

  // Unicode to CNS3rd byte(JAVA 是 internal UCS2 編碼為UTF-32) (需使用server做轉換)
  private static byte[] UnicodetoCNS3_ByServerUTF16LE(byte[] In) {
    // Tries in order the exception table keyed by the input's hex, the JDK CNS11643 encoder, and
    // finally the server.
    String hex = MathTools.bytesToHex(In);

    byte[] r;

    try {

      if (_ucs2cns_exception == null) {
        InitExceptionTable();
      }
      String s = (String) _ucs2cns_exception.get(hex);
      if (s != null) {
        r = MathTools.hexToBytes(s);
      } else {
        s = new String(In, Global.getBaseCharSet());
        byte[] b;
        try {
          b = s.getBytes("CNS11643");
        } catch (Exception e) {
            GarvedorLogger.info("轉碼發生錯誤");
          // An encoder failure yields the one-byte array {FF}, which takes the same server path as
          // any one-byte result.
          b = new byte[1];
          b[0] = -1;
        }

        switch (b.length) {

          case 1:

            // Swaps the two bytes of a four-digit hex string before sending, so 004E becomes 4E00.
            hex = hex.substring(2) + hex.substring(0, 2);

            ServerInterface server = Global.getServer();

            if (server != null) {

              hex = server.getTransResult("Unicode", hex, "CNS", "");

              if (hex == null) {
                hex = Global.ReplaceCharacter.toString("Unicode", "HEX");
              }
              //server return 8 bytes , cut offset 2nd~6th
              if (hex.length() == 8) {
                // An 8-digit reply keeps its last six digits, three bytes used as the CNS3 code.
                hex = hex.substring(2, 8);
              }

            } else {
              hex = Global.ReplaceCharacter.toString("Unicode", "HEX");
            }

            byte hexbyte[] = MathTools.hexToBytes(hex);
            //服務器回來的是編碼為CNS11643,所以轉成CNS3rd byte
            r = hexbyte;
            break;

          case 2:
            r = EUC2toCNS3(b);
            break;
          case 4:
            r = EUC4toCNS3(b);
            break;

          default:
            // Any other encoder length maps the replacement character through the UCS-32 table
            // instead.
            r = UnicodetoCNS3(Global.replace_character_unicode);
        }
      }
    } catch (Exception e) {
        GarvedorLogger.info("UCS2CNS發生錯誤傳回NULL");
      // Every exception ends in null, so callers must handle a null result.
      r = null;
    }
    return r;
  }

  // Unicode to CNS4th byte
  static byte[] UnicodetoCNS4(byte[] In) {
    // If UnicodetoCNS3 returns null, these chains throw NullPointerException.
    return CNS3toCNS4(UnicodetoCNS3(In));
  }

  // Unicode to EUC-TW 3rd byte
  static byte[] UnicodetoEUC3(byte[] In) {
    return CNS3toEUC3(UnicodetoCNS3(In));
  }

  // Unicode to EUC-TW 4th byte
  static byte[] UnicodetoEUC4(byte[] In) {
    return CNS3toEUC4(UnicodetoCNS3(In));
  }


  // 載入 CNS->UCS 轉碼表
  private static Map LoadExceptionTable(String Name) {
    // Reads the resource one byte at a time. Space, CR and LF are separators, and each one closes
    // the pending token; repeated separators close nothing. The first token closed
    // becomes the key and the next its value, and then the pair is stored. Each byte becomes a
    // string on its own, so the file must be single-byte text. A missing resource gives an empty
    // map.
    int i = 0;
    String key = null;
    String value = null;
    StringBuffer sb = new StringBuffer();
    Map map = new Hashtable();
    byte[] b = new byte[1];
    InputStream is = null;

    try {
      FileTools FT = new FileTools();
      is = FT.createInputStream(UcsChar.class.getClassLoader(), Name, Name);

      if (is == null) {
          GarvedorLogger.info("找不到" + Name + "檔案");
        return map;

      } else {

        while (is.read(b) != -1) {
          if (b[0] == 32 || b[0] == 13 || b[0] == 10) {
            if (sb.length() == 0) {
              continue;
            }
            if (key == null) {
              key = sb.toString();
              sb = new StringBuffer();
            } else {
              if (value == null) {
                value = sb.toString();
                sb = new StringBuffer();
                map.put(key, value);
                i++;
                key = null;
                value = null;
              }
            }
          } else {
            sb.append(new String(b));
          }
        }

        // A file ending without a separator still stores its last pair, provided a key is pending.
        if ( (sb.length() > 0) & (key != null)) {
          value = sb.toString();
          sb = new StringBuffer();
          map.put(key, value);
          i++;
        }

        // i counts every put, so a duplicate key that replaces an earlier entry is counted twice.
        GarvedorLogger.info("從" + Name + "取得" + i + "筆資料");
      }

    }
    catch (Exception ee)
    {
        GarvedorLogger.error(ee.getMessage() + " LoadExceptionTable()");
    }
    finally
    {
      if (is != null) {
        try {
          is.close();
        } catch (Exception ce) {
        }
      }
    }
    return map;
  }

  /**
   * Accepts exactly five hex characters and returns five bytes, one per character from
   * MathTools.hexToByte; any other length returns null. Each byte is logged.
   */
  static byte[] UnicodeHexToUnicodeBytes (String hex){

      if (hex.length() != 5 ) {
          return null;
      }
      byte[] hexbyte = new byte[5];

      for (int i = 0 ; i < hex.length(); i++){
          hexbyte[i] = MathTools.hexToByte(hex.substring(i,i+1));
          GarvedorLogger.info("hexbyte:" + MathTools.byteToHex(hexbyte[i]));
      }

      return hexbyte;

  }

  //CNS3toUCS4
  static byte[] CNS3toUCS4(byte[] In) {
    // Despite the CNS name, this joins the low hex digit of each input byte into one number and
    // encodes it as a big-endian UTF-16 surrogate pair. Five bytes {02, 00, 00, 00, 00} give
    // 0x20000, so uu = 2, ww = 1 and the rest are zero, producing D8 40 DC 00. Only codes of
    // 0x10000 and above give a surrogate pair.
    byte[] data = new byte[4];
    int code = MathTools.bytesToInt(In);
    String hex = MathTools.bytesToHex(In);
    String newHex = "";
    for (int i = 1; i<hex.length(); i+=2){
      newHex += hex.substring(i, i+1);
    }

    code = Integer.parseInt(newHex, 16);

    // uu is the plane number; subtracting 1 gives the four bits UTF-16 stores for planes 1 to 16.
    byte uu = (byte) ((0xFF) & (code >> 16));
    byte ww = (byte) (uu - 1);
    byte zz = (byte) ((code & (0xF000)) >> 12);
    byte yy = (byte) ((code & (0x0FC0)) >> 6);
    byte xx = (byte) (code & 0x003F);
    byte B1 = (byte) (0xD8 | (ww >> 2));
    byte B2 = (byte) ((ww << 6)  | zz << 2 | yy >> 4) ;
    byte B3 = (byte) (0xDC | yy >> 2 & 0x03);
    byte B4 = (byte) (((yy & 0x03) << 6) | xx);
    data[0] = B1;
    data[1] = B2;
    data[2] = B3;
    data[3] = B4;
    return data;
  }

  // CNS4th byte to UCS
  static byte[] CNS4toUCS4(byte[] In) {
    // Input : CNS4th , Output:UcsCode
    return CNS3toUCS4(CNS4toCNS3(In));
  }

  // EUC-TW 4th byte to UCS
  static byte[] EUC4toUCS4(byte[] In) {
    // Input : EUC4th , Output:UcsCode
    return CNS3toUCS4(EUC4toCNS3(In));
  }

  static byte[] UCS4toCNS3(byte[] In) {
    // Input that is not 4 bytes, or whose halves fall outside the surrogate ranges, returns null
    // after a message on standard error.
    if (In.length == 4) {
      try {
        String s = MathTools.bytesToHex(In);

        // Decoding as a long keeps an 8-digit value positive, so the high half reads back as
        // 0xD800 to 0xDBFF rather than going negative.
        Long l_hex = Long.decode("0x" + s);
        // 高低值轉換
        int hex = l_hex.intValue();
        long lHic = (l_hex >> 16);
        long lLoc = (l_hex & 0xFFFF);
        int Hic = Integer.parseInt(String.valueOf(lHic));
        int Loc = Integer.parseInt(String.valueOf(lLoc));
        // 檢查是否在高低surrogate範圍內
        if (Hic < 0xD800 || Hic > 0xDBFF || Loc < 0xDC00 || Loc > 0xDFFF){
          System.err.println("Not Surrogate Pair!");
          return null;
        }
        // 高與低的轉換
        Hic = (short) (Hic - 0xD800 + 0x40);
        Loc = (short) (Loc - 0xDC00);
        int Ucode = (Hic << 10) + Loc;
        return MathTools.hexToBytes(MathTools.intToHex(Ucode, 6));
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    } else {
      System.err.println("Not Surrogate Pair ,length!");
      return null;
    }

  }

  // UCS to CNS4th byte
  static byte[] UCS4toCNS4(byte[] In) {
    // Input : UcsCode , Output : CNS4th byte
    return CNS3toCNS4(UCS4toCNS3(In));
  }

 // UCS to EUC-TW 4th byte
  static byte[] UCS4toEUC4(byte[] In) {
    // Input : UCS , Output : EUC-TW 4th byte
    return CNS3toEUC4(UCS4toCNS3(In));
  }




    /**
     * Returns null, after logging the bytes, when the charset name is unsupported.
     */
    private static String getBytesEncoding(byte[] _code,String charset){
    try {
        return new String(_code,charset);
    } catch (UnsupportedEncodingException e) {
        GarvedorLogger.error(e.getMessage() + ":" + MathTools.bytesToHex(_code) );
    }
    return null;
    }
    public static String getBytesEncoding(byte[] _code,CharsetName charset){
    return getBytesEncoding(_code,charset.getName());
    }
    public static String getBytesBaseCharSetEncoding(byte[] _code){
    // A single byte is always decoded as ASCII, whatever the base charset.
    if (_code.length == 1){
        return getBytesEncoding(_code,CharsetName.ASCII);
    }
    return getBytesEncoding(_code,Global.getBaseCharSet());
    }
    public static String getBytesBaseOutputCharSetEncoding(byte[] _code){
        if (_code.length == 1){
            return getBytesEncoding(_code,CharsetName.ASCII);
        }
        return getBytesEncoding(_code,Global.getBaseOutputCharSet());
    }

    public static String getUTF16leHextoUTF32Hex(String UTF16leHex){
        try {
            // Java's UTF-32 encoder writes big-endian without a byte-order mark, so hex 004E
            // (U+4E00) becomes the hex of 00 00 4E 00; any failure returns an empty string.
            String utf16le = new String(MathTools.hexToBytes(UTF16leHex), "UTF-16LE");
            return MathTools.bytesToHex(utf16le.getBytes("UTF-32"));
        } catch (Exception e) {
            GarvedorLogger.error("getUTF16leHextoUTF32Hex : " + e.getMessage());
        }
        return "";
    }

    /**
     * These static fields initialize in order at class load; the bounds are the code points of
     * little-endian byte pairs, 0x0000, 0xFF00, 0x0020 and 0xE5FF.
     */
    private static java.awt.Font f = new  java.awt.Font("細明體",Font.PLAIN,26);
    private static int u16LeCodePointStart1 = getCodePointByUTF16Bytes(new byte[]{0, 0});
    private static int u16LeCodePointEnd1 = getCodePointByUTF16Bytes(new byte[]{0, -1});
    private static int u16LeCodePointStart2 = getCodePointByUTF16Bytes(new byte[]{32, 0});
    private static int u16LeCodePointEnd2 = getCodePointByUTF16Bytes(new byte[]{-1, -27});


    /**
     * Returns -1 only for an unsupported charset; an empty array makes codePointAt throw, and a
     * lone byte decodes to the replacement character.
     */
    private static int getCodePointByUTF16Bytes(byte[] b){
        try {
            return new String(b, "UTF-16LE").codePointAt(0);
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }

    /**
     * 判定傳入Bytes是否為UTF-16LE編碼(目前判斷一般編碼範圍)
     * 
     * @param bytes 封包資料
     * @return boolean
     */
    public static boolean isUTF16LE(byte[] bytes){
        // Arrays longer than two bytes are rejected. Otherwise a code point up to 0xFF00 returns
        // true, as {00, 4E} does with U+4E00; anything higher passes only if font f can display
        // the whole decoded string.
        int b = getCodePointByUTF16Bytes(bytes);
        if (b == -1){
            return false;
        } else if (bytes.length > 2){ //大於2byte不是UTF-16LE?
            return false;
        } else if ((b >= u16LeCodePointStart1) &&(b <= u16LeCodePointEnd1)){ //判定是否為 一般文字unicode 使用區域
            GarvedorLogger.info("isUTF16LE T1");
            return true;
        } else if ((b >= u16LeCodePointStart2) && (b <= u16LeCodePointEnd2)){ //判定是否為顯示亂碼....之類的結果 
            GarvedorLogger.info("isUTF16LE F2");
            return true;
        }

        try {
            if (f.canDisplayUpTo(new String(bytes, "UTF-16LE")) == -1){
                GarvedorLogger.info("isUTF16LE t1:" +new String(bytes,"UTF-16LE") + f.canDisplayUpTo(new String(bytes, "UTF-16LE")) );
                return true;
            }
            GarvedorLogger.info("isUTF16LE f1" +new String(bytes,"UTF-16LE") + f.canDisplayUpTo(new String(bytes, "UTF-16LE")) );
        } catch (UnsupportedEncodingException e) {
        }
        return false;
    }


}

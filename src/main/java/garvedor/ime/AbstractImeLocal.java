/*
 * Same keymap, cache and server flow as AbstractIme, restricted to UcsString results. It has no
 * CNS path and no fixKeyCode step, so keyboard codes reach the cache and the server unchanged. The
 * cache table is parsed the same way: a key, a space, a one- or two-byte count header, the 6-digit
 * codes, and a closing space.
 */
package garvedor.ime;

import garvedor.GarvedorLogger;
import garvedor.FileTools;
import garvedor.Global;
import garvedor.ServerInterface;
import garvedor.UcsString;
import garvedor.tools.MathTools;

import java.io.InputStream;
import java.util.Hashtable;

public abstract class AbstractImeLocal {
  /**
   * Slots 0 to 126 by character code; null means the key gives no radix.
   */
  protected String[] keymap =new String[127];
  protected String _name="";
  protected Hashtable _cache=new Hashtable();

  public AbstractImeLocal() {
  }

  public boolean needQueryServer() {
    return true;
  }

  public String formatRadix(String keycode) {
    return keycode;
  }

  public boolean isValidRadix(char c, int keycode) {
    if (typedCharToRadixString(c, keycode) == null)
      return false;
    else
      return true;
  }

  /**
   * Rejects keypad codes and characters above '~' before indexing, because index 127 would fall
   * outside the array.
   */
  public String typedCharToRadixString(char c, int keycode) {

    if (keycode >= 96 && keycode <= 111) //Numpad
      return null;

    //防呆
    char key=Character.toLowerCase(c);

    if (key<0||key>'~')
    {
      return null;
    }
    else{
      return keymap[key];
    }
  }

  /**
   * Drops any radix character that matches no keymap entry's first character.
   */
  public String RadixStringToTypedChar(String radix) {
    StringBuffer sb = new StringBuffer();
    int ib = radix.length();
    for (int i = 0; i < ib; i++) {
      char c = radix.charAt(i);
      for (int j = 0; j < 127; j++) {
        if (keymap[j] != null && c == keymap[j].charAt(0)) {
          sb.append((char) j);
          break;
        }
      }
    }
    return sb.toString();
  }

    public UcsString getImeTransResultUcs(String Radix, String KeyboardCode)
  {
    // Unlike AbstractIme, the code is used as given, with no fixKeyCode step, before the lowercase
    // and then uppercase cache lookups.
    String s=(String)_cache.get(KeyboardCode.toLowerCase());
    String r="",s1="";
    UcsString cs=null;

    if (s==null||s.length()==0)
      s=(String)_cache.get(KeyboardCode.toUpperCase());

    if (s==null||s.length()==0) {
      cs=getFullImeTransResultUcs(Radix,KeyboardCode);
    }
    else{
      // A remainder of 4 means a 4-digit count header and rem 2 means a 2-digit one; rem 5 matches
      // neither and sends the request to the server.
      int rem=s.length()%6;

      if (rem<5){        //使用Cache
        switch(rem){
          case 1:
            s1="000";
            s=s1+s;
            break;
          case 2:
            s1="00";
            s=s1+s;
            break;
          case 3:
            s1="0";
            s=s1+s;
            break;
          default:
            break;
        }

        // The leading four hex digits give the candidate count that the result is padded up to
        // with spaces.
        int ibb=Integer.parseInt(s.substring(0,4),16);

        int ib=(s.length()-4)/6;
        int i=0,j=4;
        while(i<ib){
          String hex=s.substring(j,j+6);
          // Prefixing "00" turns each 6-digit code into an 8-digit UTF-32 value; for example
          // "00A1B2" becomes "0000A1B2".
          r=r+"00"+hex;
          i++;
          j+=6;
        }
        try{
          cs=new UcsString(r,"UTF-32","HEX");
          for(;i<ibb;i++)
            cs.add(Global.SpaceUcs);
        }
        catch(Exception e){
          GarvedorLogger.error(e.getMessage()+" getImeTransResult()");
        }
      }
      else{
        GarvedorLogger.info("Cache Table 內容有誤, 從Server取得："+KeyboardCode);
        cs=getFullImeTransResultUcs(Radix,KeyboardCode);
      }
    }
    return cs;
  }

    /**
     * Returns an empty UcsString when Global has no server.
     */
    public UcsString getFullImeTransResultUcs(String Radix,String KeyboardCode)
  {
    ServerInterface server = Global.getServer();

    UcsString r=null;

    if (server==null)
      r=new UcsString();
    else
      r=server.getImeTransResultUcs(_name,Radix, KeyboardCode);
    return r;
  }

  /**
   * Stores _name before adding ".tbl", so the server identifier never carries the extension.
   */
  protected void LoadCacheTable(String Name)
  {
    int i=0;
    _name=Name;

    Name+=".tbl";
    String s="";
    String key=null,value=null;
    StringBuffer sb=new StringBuffer();
    InputStream is=null;

    byte[] b=new byte[1];
    byte[] space=" ".getBytes();

    try{

      FileTools fileTools = new FileTools();
      is = fileTools.createInputStream(this.getClass().getClassLoader(), Name, _name);

      if (is == null){
        GarvedorLogger.info("找不到" + Name + "檔案");
        // If we cant read the file, just leave.
        return;
      }

      long posi=0;
      long tver=0;
      while (is.read(b) != -1) {
        if (b[0]!=space[0]){
          sb.append(MathTools.bytesToHex(b));
          // The fourth byte overall completes a possible "TBL2" marker; that check is skipped if
          // the fourth byte is a space.
          if (posi==3){
            byte[] b4=MathTools.hexToBytes(sb.toString());
            String tblh=new String(b4);
            //Detect TBL? and chang read method
            if (tblh.toUpperCase().equals("TBL2")){
              tver=2L;
              sb.delete(0,8);
            }
          }
        }
        else{
          if (key==null){
            key=new String(MathTools.hexToBytes(sb.toString()));
            sb=new StringBuffer();
            // The header bytes are read raw, without the space test, so a header byte equal to
            // 0x20 does not end the record early.
            if (tver==2){
              is.read(b);
              sb.append(MathTools.bytesToHex(b));
              is.read(b);
              sb.append(MathTools.bytesToHex(b));
            }
            else{
              is.read(b);
              sb.append(MathTools.bytesToHex(b));
            }
          }
          else{
            if (value==null){
              value=sb.toString();
              sb=new StringBuffer();
              _cache.put(key, value);
              i++;
              key=null;
              value=null;
            }
          }
        }
        posi+=1;
      }
      GarvedorLogger.info("從" + Name + "取得" + i + "筆資料");
    }
    catch(Exception ee){
      GarvedorLogger.error(ee.getMessage()+" LoadCacheTable()");
    }
    finally{
      if (is!=null){
        // Errors from close are ignored here, unlike AbstractIme, which logs them.
        try{ is.close(); } catch(Exception ce){}
      }
    }
  }
}

/*
 * Runs a console check of the TransStr converter: it loads a table, sets the encodings, prints a
 * few lookups through Global.UCS32CNS4Map, and converts one string. It then reloads a UCS table
 * and converts the same string again, so the two results can be compared. After that it prints
 * three checkEUDCCode results and round-trips four bytes through the JDK charsets.
 */
package test;

import garvedor.Global;
import garvedor.TurnKey.TransStr;
import garvedor.tools.MathTools;

public class TurnKeySample {
    /**
     * 外掛轉換實測用
     *
     * @param args String[]
     */
    public static void main(String[] args)
    {
      TransStr myTrans = new TransStr();
      // tblStatus carries the result of each setup step; a first command-line argument replaces
      // the default table path, and a second one does the same for the table reloaded later.
      boolean tblStatus = false;
      // 載入轉換表至記憶體
      tblStatus = myTrans.LoadTable(args.length > 0 ? args[0] : "C:\\TurnKey\\TurnUCS.txt");
      if (!tblStatus)
      {
        System.out.println("LoadTable Error");
        return;
      }

      if (!tblStatus)
      {
        System.out.println("LoadUCSTable Error");
        return;
      }

      // 設定轉換用的編碼 (必須在進行轉換之前！)
       tblStatus = myTrans.initEncoding("TURNKEY_UCS", "UCS32HEX");
       // A failed LoadTable or initEncoding ends main early, so no conversion runs without both.
       if (!tblStatus)
       {
         System.out.println("Set Encoding Type Error");
          return;
        }

      // 測 UCS32CNS4MapDriver 的 getUCS32ByCNS4 及 getCNS4ByUCS32BE
      System.out.println("0003655C --> " + Global.UCS32CNS4Map.getUCS32ByCNS4("0003655C"));
      System.out.println("000F5036 --> " + Global.UCS32CNS4Map.getUCS32ByCNS4("000f5036"));
      System.out.println("000071B4 --> " + Global.UCS32CNS4Map.getCNS4ByUCS32BE(MathTools.hexToBytes("000071B4")));

      // The same input is converted before and after the reload, so any difference between the two
      // printed results comes from the reloaded table.
      String myTest = "\uee63";
      String myDest = "";

      // 轉換文字
      myDest = myTrans.transString(myTest);
      // 輸出結果
      System.out.println("Trans Result(1) : " + myDest.toUpperCase());


     // 重新載入轉換表
     tblStatus = myTrans.LoadUCSTable(args.length > 1 ? args[1] : "C:\\TurnKey\\cns2ucs_fake.tbl");
     // Unlike the setup steps, a failed reload only prints a message and the second conversion
     // still runs.
     if (!tblStatus)
     {
       System.out.println("LoadUCSTable Error");
     }
     // 轉換文字
     myDest = myTrans.transString(myTest);
     // 輸出結果
     System.out.println("Trans Result(2) : " + myDest.toUpperCase());

     System.out.println("Sample Test Complete");

     // The same string is checked with no flag, with false and with true, and the three results
     // are printed side by side.
     int c = myTrans.checkEUDCCode(myTest);
     int d = myTrans.checkEUDCCode(myTest, false);
     int e = myTrans.checkEUDCCode(myTest, true);

     System.out.println("EUDC Char at Position(1) : " + String.valueOf(c));
     System.out.println("EUDC Char at Position(2) : " + String.valueOf(d));
     System.out.println("EUDC Char at Position(3) : " + String.valueOf(e));

     // 測試CNS字串與UCS字串互換
     byte [] t1 = new byte[4];
     // Four EUC_TW bytes are decoded with the JDK charset, then encoded to UTF-32BE and back to
     // EUC_TW, each printed as hex for comparison with the library's lookups; an unsupported
     // charset name lands in the catch below.
     t1[0] = (byte)0x8e;
     t1[1] = (byte)0xAf;
     t1[2] = (byte)0xd0;
     t1[3] = (byte)0xb6;
     String cstr;
     try
     {
       cstr = new String(t1 ,"EUC_TW");
       byte [] ub = cstr.getBytes("UTF-32BE");
       System.out.println("STR 2 UCS : " + MathTools.bytesToHex(ub));
       byte [] eb = cstr.getBytes("EUC_TW");
       System.out.println("STR 2 EUC : " + MathTools.bytesToHex(eb));
     }
     catch (Exception e2)
     {
       e2.printStackTrace();
     }
    }
}

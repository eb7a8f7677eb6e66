/*
 * Answers input-method requests by writing one Java-serialized object to the response.
 * requestCnsString returns candidate codes for a typed sequence, queryImeList and reQueryImeList
 * return the input-method list with keyboard data, and requestRadix returns the key sequence for a
 * code. Phonetic and Changjei use in-memory radix objects, and CNS and EUC codes are range-checked
 * locally. Any other method name is matched in the cached _imelist to find its table, which
 * JDBCConnection queries. _imelist is static and shared: it is filled when the class loads and in
 * init, replaced by reQueryImeList, and cleared in destroy.
 */
package garvedor.server;

import garvedor.GarvedorLogger;
import garvedor.CnsString;
import garvedor.Global;
import garvedor.IME;
import garvedor.ime.ImePhonetic;
import garvedor.server.connection.JDBCConnection;
import garvedor.server.radix.Changjei;
import garvedor.server.radix.Phonetic;
import garvedor.tools.MathTools;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RadixServlet extends GarvedorServlet {
    private static Changjei _changjei = new Changjei();
    private static Phonetic _phonetic = new Phonetic();
    private static Vector _imelist = null;
    private static ImePhonetic _ime_phonetic = new ImePhonetic();
    /**
     * Makes initImeList query the database when the class loads, before init is called.
     */
    private static boolean isInitImeList = initImeList();
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) {
        GarvedorLogger.info("RadixServlet");
        String Action = getParameter(request, "Action", "requestCnsString", null);
        getParameter(request, "encode", "cns", null);
        String ImeName = getParameter(request, "IME", IME.Phonetic_Name, "Big5");
        String CNS = getParameter(request, "CNS", IME.Phonetic_Name, null);
        String KeyboardCode = getParameter(request, "KeyboardCode", IME.Phonetic_Name, null);
        String Radix = getParameter(request, "Radix", "", JDBCConnection.getCharSet());
        Serializable r = null;
        if (Action.equals("requestCnsString")) {
            Vector v = null;
            if (Radix.length() == 0)
                r = new CnsString();
            if (ImeName.length() > 0) {
                //處理中文輸入法
                if (IME.Phonetic_Name.equals(ImeName))
                    v = _phonetic.RadixToString(Radix);
                else if (IME.Changjei_Name.equals(ImeName))
                    v = _changjei.RadixToString(KeyboardCode);
                else if (IME.CNS_Name.equals(ImeName)) {
                    v = new Vector();
                    //處理CNS input
                    if (Radix.length() == 8) {
                        if (Radix.substring(0, 2).equals("00")) {
                            byte[] c4 = MathTools.hexToBytes(Radix);
                            // Valid means byte 0 is zero, byte 1 lies in 0x01..0x50 and bytes 2
                            // and 3 lie in 0x21..0x7E; "00012121" passes, while a failing code is
                            // replaced by a fixed fallback code.
                            if (c4[0]!=0||c4[1]<0x01||c4[1]>0x50||c4[2]<0x21||c4[2]>0x7E||c4[3]<0x21||c4[3]>0x7E) {
                                GarvedorLogger.info("Error CNS Input : "+Radix+", Using 0001217C");
                                v.addElement("0001217C");
                            }else{
                                MathTools.bytesToHex(c4);
                                v.addElement(Radix);
                            }
                        }else if (Radix.substring(0, 2).toUpperCase().equals("8E")) {
                            byte[] c4 = MathTools.hexToBytes(Radix);
                            // Compound assignment narrows back to byte, so "8EA1A1A1" becomes 0x8E
                            // (-114) - 142 = -256, which is 0; 0xA1 (-95) - 160 = -255, which is
                            // 1; and -95 - 128 = -223, which is 0x21. That gives 00 01 21 21,
                            // which then goes through the same range check, and a valid input is
                            // returned unchanged.
                            c4[0] -= 142;
                            c4[1] -= 160;
                            c4[2] -= 128;
                            c4[3] -= 128;
                            if (c4[0]!=0||c4[1]<0x01||c4[1]>0x50||c4[2]<0x21||c4[2]>0x7E||c4[3]<0x21||c4[3]>0x7E) {
                                GarvedorLogger.info("Error EUC Input : " + Radix + ", Using 8EA1A1FC");
                                v.addElement("8EA1A1FC");
                            }else{
                                v.addElement(Radix);
                            }
                        }
                    }
                } else if (IME.EUC_Name.equals(ImeName)) {
                    v = new Vector();
                    //處理EUC input
                    if (Radix.length() == 8) {
                        if (Radix.substring(0, 2).equals("00")) {
                            byte[] c4 = MathTools.hexToBytes(Radix);
                            // The reverse shift: "00012121" becomes 0x8E, 0xA1, 0xA1, 0xA1; the
                            // input string itself is what goes into v.
                            c4[0] += 142;
                            c4[1] += 160;
                            c4[2] += 128;
                            c4[3] += 128;
                            String euc = MathTools.bytesToHex(c4);
                            euc = Global.pngPath + euc + ".png";
                            v.addElement(Radix);
                        }else if (Radix.substring(0, 2).toUpperCase().equals("8E")) {
                            byte[] c4 = MathTools.hexToBytes(Radix);
                            c4[0] -= 142;
                            c4[1] -= 160;
                            c4[2] -= 128;
                            c4[3] -= 128;
                            if (c4[0]!=0||c4[1]<0x01||c4[1]>0x50||c4[2]<0x21||c4[2]>0x7E||c4[3]<0x21||c4[3]>0x7E) {
                                GarvedorLogger.info("Error EUC Input : " + Radix + ", Using 8EA1A1FC");
                                v.addElement("8EA1A1FC");
                            }else{
                                v.addElement(Radix);
                            }
                        }else {
                            // Unlike the CNS branch, an unknown prefix adds an empty CnsString
                            // here instead of leaving v empty.
                            v.addElement(new CnsString());
                        }
                    }
                }else{
                    // Any other name is matched in _imelist; its upper-cased keyboard code is
                    // queried in that table, and an unknown name yields an empty vector.
                    String table_name = getImeTable(ImeName);
                    if (table_name.length() > 0) {
                        v = JDBCConnection.queryCnsString(KeyboardCode.toUpperCase(), table_name);
                    } else {
                        GarvedorLogger.info("找不到" + ImeName + "的tb_name");
                        v = new Vector();
                    }
                }
                r = v;
            } else {
                GarvedorLogger.info("沒有指定輸入法");
                r = new CnsString();
            }
        } else if (Action.equals("queryImeList")||Action.equals("reQueryImeList")) {
            GarvedorLogger.info("RadixServlet._imelist = " + _imelist);
            // The cached list is reused unless a re-query is asked for or the cache is null or
            // empty.
            if (_imelist != null && !Action.equals("reQueryImeList")&& _imelist.size()!=0)
                r = _imelist;
            else {
                // init t_ime table data
                Vector v = JDBCConnection.queryImes();
                Hashtable ime_data;
                Enumeration e = v.elements();
                while (e.hasMoreElements()) {
                    ime_data = (Hashtable) e.nextElement();
                    int kbid = Integer.parseInt((String) ime_data.get("kb_id"));
                    ime_data.put("sendkey", JDBCConnection.querySendKey(kbid));
                    ime_data.put("radix_table", JDBCConnection.queryRadixTable(kbid));
                }
                // end init t_ime table data
                r = v;
                // Replaces the shared cache, so later queryImeList calls return this refreshed
                // list.
                _imelist = v;
            }
        } else if (Action.equals("requestRadix")) {
            // The reverse lookup takes a character code and returns its key sequence from the
            // table that fits the method.
            if (IME.Phonetic_Name.equals(ImeName)) {
                Vector v = JDBCConnection.queryRadix(CNS, "cns_db", "t_phonetic", "p_content");
                r = v;
            } else if (IME.Changjei_Name.equals(ImeName)) {
                r = JDBCConnection.queryRadix(CNS, "cns_db", "t_changjei", "c_content");
            } else if (IME.CNS_Name.equals(ImeName)) {
                r = new Vector();
                ((Vector) r).addElement(CNS.toUpperCase());
            } else if (IME.EUC_Name.equals(ImeName)) {
                // Converts the CNS hex code into EUC hex through CnsString.
                CnsString s = new CnsString(CNS, "CNS", "HEX");
                r = new Vector();
                ((Vector) r).addElement(s.toString("EUC", "HEX").toUpperCase());
            } else {
                String table_name = getImeTable(ImeName);
                r = JDBCConnection.queryRadix(CNS, table_name);
            }
        }
        // An unknown Action leaves r null, and that null is what gets serialized; the client has
        // to read the single object with ObjectInputStream.
        OutputStream out = null;
        ObjectOutputStream oOut = null;
        try {
            out = response.getOutputStream();
            oOut = new ObjectOutputStream(out);
            oOut.writeObject(r);
        } catch (Exception ee) {
            GarvedorLogger.error("RadixServlet:processRequest:Exception");
            if (Global.IsShowError) {
                ee.printStackTrace();
            }
        } finally {
            // The finally block flushes and closes the response stream even when writeObject
            // fails.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException ee) {
                    GarvedorLogger.error("RadixServlet:processRequest:Exception");
                    if (Global.IsShowError) {
                        ee.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Loads the list only when it is null or empty, and returns true only when it did.
     */
    private static boolean initImeList() {
        if (_imelist == null || _imelist.size()==0) {
            Vector v = JDBCConnection.queryImes();
            Enumeration e = v.elements();
            int kbid;
            Hashtable ime_data;
            while (e.hasMoreElements()) {
                ime_data = (Hashtable) e.nextElement();
                kbid = Integer.parseInt((String) ime_data.get("kb_id"));
                ime_data.put("sendkey", JDBCConnection.querySendKey(kbid));
                ime_data.put("radix_table", JDBCConnection.queryRadixTable(kbid));
            }
            _imelist = v;
            GarvedorLogger.info("initImeList:" + v.size());
            return true;
        }
        return false;
    }

    /**
     * Scans _imelist in order and returns the tb_name of the first entry whose name matches, or ""
     * when none does.
     */
    private String getImeTable(String ImeName) {
        Enumeration e = _imelist.elements();
        String table_name = "";
        while (e.hasMoreElements()) {
            Hashtable ime_data = (Hashtable) e.nextElement();
            if (ImeName.equals(ime_data.get("name"))) {
                table_name = (String) ime_data.get("tb_name");
                break;
            }
        }
        return table_name;
    }

    public void init() throws ServletException {
        super.init();
        // Does nothing if the class-load call already filled the list.
        initImeList();
    }
    /**
     * Clears and nulls the shared list so that the next initImeList reloads it from the database.
     */
    public void destroy() {
        if (_imelist != null) {
            _imelist.clear();
            _imelist = null;
        }
        super.destroy();
    }
}

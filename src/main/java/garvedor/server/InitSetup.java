/*
 * Loads a key/value configuration, either a given map or a properties file read by getProperties,
 * into static state: font paths, per-unit table paths, JDBC database registrations and global
 * flags in Global. init(Map) first works out the format from Global.Version and the count keys,
 * and applies settings only for formats 3 and 4. getFontPath and getTblPath read the two
 * Hashtables that init fills, so they return null until init has run. getInitSetupInfo reports the
 * loaded settings, but only in debug mode and only to a caller who passes the setup password.
 */
package garvedor.server;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.server.connection.JDBCConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

public class InitSetup {
    private static final String PROP_FILE = "init.properties";
    /**
     * Font family name to font path, filled by the font loop in init; the "default" entry is the
     * fallback in getFontPath.
     */
    private static Hashtable _fontpath = new Hashtable();
    /**
     * Keys are "<unit name>.AGT" and "<unit name>.CNS_UCS_EXP", filled by the unit loop in init.
     */
    private static Hashtable _tblpath = new Hashtable();
    /**
     * Stays ISO-8859-1 unless Global.URI_Encoding is present and non-empty.
     */
    public static String _url_encoding = "ISO-8859-1";
    public static int ImageHints = 4;
    public static boolean ServerImageProcess=true;
    /**
     * These keep only the values of the last database entry read in the format-3 loop;
     * getInitSetupInfo reports them.
     */
    private static String db_Mode, jdbc_Driver, jdbc_Url, jdbc_User, jdbc_Pwd, jdbc_PoolSize;
    private static String jdbc_CharSet, jdbc_Encoding;
    private static String setup_Pwd;
    private InitSetup() {
    }
    /**
     * Falls back to the "default" font entry when the family is unknown, and returns null if that
     * is missing too.
     */
    public static String getFontPath(String FontFamily) {
        String r = (String) _fontpath.get(FontFamily);
        if (r == null) {
            r = (String) _fontpath.get("default");
        }
        GarvedorLogger.info("查詢字型路徑：" + FontFamily + ":" + r);
        return r;
    }
    /**
     * Returns null for a key that init never stored.
     */
    public static String getTblPath(String Name) {
        return (String) _tblpath.get(Name);
    }
    /**
     * Format detection: Global.Version "4" gives 4 whatever the counts are; otherwise a non-empty
     * db_Count gives 2, else a non-empty database_Count gives 3, else 1.
     */
    public static void init(Map map) {
        //判斷init.properties的格式
        int version;
        String db_count = "";
        String ver = (String) map.get("Global.Version");
        if (!"4".equals(ver)) {
            db_count = (String) map.get("db_Count");
            if (db_count != null && db_count.length() > 0) {
                version = 2;
            }else {
                db_count = (String) map.get("database_Count");
                if (db_count != null && db_count.length() > 0) {
                    version = 3;
                }else {
                    version = 1;
                }
            }
        }else
            version=4;
        // Formats 1 and 2 are only logged, so every static field keeps its default.
        if (version == 1||version == 2) {
            GarvedorLogger.error("InitProperties設定檔格式太舊，請更換為新版的設定格式");
        }else if (version == 3 || version == 4) {
            GarvedorLogger.info("設定檔使用新版");
            // An exception anywhere in this block stops the remaining steps, but entries already
            // stored stay in place.
            try {
                String temp = (String) map.get("Global.URI_Encoding");
                if (temp != null &&temp.length() > 0) {
                    _url_encoding = temp;
                }
                // Anything but the exact string "true", including a missing key, turns debug mode
                // off.
                Global.IsDebug = "true".equals((String) map.get("Global.IsDebug"));
                if (Global.IsDebug)
                    GarvedorLogger.info("偵錯模式：開啟");
                else
                    GarvedorLogger.info("偵錯模式：關閉");
                setup_Pwd = (String) map.get("Global.InitSetupPwd");
                ServerImageProcess = "true".equals((String) map.get("Global.ServerImageProcess"));
                if (ServerImageProcess)
                    GarvedorLogger.info("在server端影像處理：開啟");
                else
                    GarvedorLogger.info("在server端影像處理：關閉");
                //add资料库连接的设定
                if (version==3){
                    // Only format 3 registers databases, using the count read from database_Count;
                    // format 4 registers none here.
                    int count = Integer.parseInt(db_count);
                    for (int i = 1; i <= count; i++) {
                        // Builds keys such as database1.Name, database1.Driver and database1.Url
                        // for each index from 1 to count.
                        temp = "database" + Integer.toString(i);
                        String name = (String) map.get(temp + ".Name");
                        jdbc_Driver = (String) map.get(temp + ".Driver");
                        db_Mode = (String) map.get(temp + ".Mode");
                        jdbc_Url = (String) map.get(temp + ".Url");
                        jdbc_User = (String) map.get(temp + ".User");
                        jdbc_Pwd = (String) map.get(temp + ".Pwd");
                        jdbc_PoolSize = (String) map.get(temp +".PoolSize");
                        jdbc_CharSet = (String) map.get(temp +".CharSet");
                        jdbc_Encoding = (String) map.get(name +".EncodeField");
                        if (jdbc_CharSet == null || jdbc_CharSet.length() == 0)
                            jdbc_CharSet="ISO-8859-1";
                        // Registers each entry with JDBCConnection under its Name value.
                        JDBCConnection.addDatabase(name,jdbc_Driver,jdbc_Url,jdbc_CharSet,jdbc_User,jdbc_Pwd,jdbc_PoolSize,jdbc_Encoding);
                        GarvedorLogger.info("jdbc CharSet is:"+jdbc_CharSet);
                        GarvedorLogger.info("jdbc Encoding is:"+jdbc_Encoding);
                    }
                }
                String fontcount = (String) map.get("font_Count");
                // A missing font_Count makes Integer.parseInt throw NumberFormatException, which
                // the outer catch logs, skipping the units and defAGT.
                int count = Integer.parseInt(fontcount);
                for (int i = 1; i <= count; i++) {
                    temp = "font" + Integer.toString(i);
                    String name = (String) map.get(temp + ".Name");
                    String path = (String) map.get(temp + ".Path");
                    // The path of font1 also becomes Global.pngPath.
                    if (i == 1)
                        Global.pngPath = path;
                    GarvedorLogger.info("FontPath:" + name + ":" + path);
                    _fontpath.put(name, path);
                }
                String unitcount = (String) map.get("unit_Count");
                String key = null;
                count = Integer.parseInt(unitcount);
                for (int i = 1; i <= count; i++) {
                    // Each unit has its own try, so a failing unit is logged and the loop moves on
                    // to the next one.
                    try{
                    temp = "unit" + Integer.toString(i);
                    String name = (String) map.get(temp + ".Name");
                    key = name + ".AGT";
                    String path = (String) map.get(temp + ".AGT");
                    GarvedorLogger.info(key + ":" + path);
                    _tblpath.put(key, path);
                    // Hashtable refuses null values, so a unit without CNS_UCS_EXP throws here,
                    // after its AGT path has already been stored.
                    _tblpath.put(name + ".CNS_UCS_EXP", map.get(temp + ".CNS_UCS_EXP"));
                    } catch (Exception ee) {
                        GarvedorLogger.warring("init:" + key + " is " + ee.getMessage());
                    }
                }
                // Needs a unit named "default"; without one, defAGT is null.
                Global.defAGT = getTblPath("default.AGT");
                Global.setB5EHash(Global.defAGT);
            } catch (Exception ee) {
                GarvedorLogger.error("init:" + ee.getMessage());
            }
        }
    }
    public static void init(String propFile) {
        java.util.Map map = getProperties(propFile);
        init(map);
    }
    public static void init() {
        init(PROP_FILE);
    }
    /**
     * Reads the file as Properties and returns the entries as a HashMap, or null when an
     * IOException occurs.
     */
    protected static java.util.Map getProperties(String propFile) {
        Properties p = new Properties();
        java.util.Map map = new HashMap();
        try {
            // A name without a separator is resolved against user.dir, so "init.properties"
            // becomes "<user.dir>/init.properties" on Unix.
            if (propFile.indexOf(File.separator) == -1) {
                //相對目錄處理
                //取得目前目錄
                String curDir = System.getProperty("user.dir");
                propFile = curDir + File.separator + propFile;
            }
            GarvedorLogger.info(propFile);
            FileInputStream in = new FileInputStream(propFile);
            // The finally block closes the stream even when load fails.
            try {
                p.load(in);
            } finally {
                in.close();
            }
            Enumeration en = p.propertyNames();
            while (en.hasMoreElements()) {
                String key = (String) en.nextElement();
                String value = p.getProperty(key);
                // Properties.load(InputStream) reads bytes as ISO-8859-1, so turning each value
                // back into those bytes and decoding them as Big5 recovers Big5 text.
                value = new String(value.getBytes("ISO-8859-1"), "Big5");
                if (value != null)
                    map.put(key, value);
            }
            return map;
        } catch (IOException e) {
            GarvedorLogger.error("InitSetup:getProperties:IOException");
            if (Global.IsShowError)
                e.printStackTrace();
        }
        return null;
    }
    private static String fixPathTail(String path) {
        String t = path.substring(path.length() - 1, path.length());
        if (!File.separator.equals(t)) {
            path += File.separator;
        }
        return path;
    }
    /**
     * Returns "" unless debug mode is on and pwd equals setup_Pwd; when Global.InitSetupPwd was
     * absent, setup_Pwd is null and no pwd matches.
     */
    public static String getInitSetupInfo(String pwd){
        if (!Global.IsDebug) 
            return "";
        String str = "  fontPath : " + _fontpath.toString() +
                " \n  tbl path :" + _tblpath.toString() +
                " \n  db_Mode  : " + db_Mode +
                " \n  jdbcDriver  : " + jdbc_Driver +
                " \n  jdbcUrl  : " + jdbc_Url +
                " \n  jdbcUser : " + jdbc_User +
                " \n  jdbcCharSet  : " + jdbc_CharSet +
                " \n  jdbcEncoding  : " + jdbc_Encoding +
                " \n  IsDebug : " + Global.IsDebug +
                " \n  pngPath : " + Global.pngPath +
                " \n  defAGT : " + Global.defAGT;
        if (pwd != null && pwd.equals(setup_Pwd))
         return str;
        else
         return "";
    }
}

/*
 * Keeps process-wide state for character-code conversion and display: code-mapping tables (CNS,
 * Big5, UTF-16, UCS-32, TX, NHC and an AGT file table), the registered servers, the client path,
 * font-capability flags and the user's saved IME choice. The Init* methods read table resources
 * through FileTools and ReadMappingTable into public static fields, and most skip the load when
 * the target field is already filled. addServer is the main entry point: it registers a server and
 * then runs the client-path, IME, font-config, font-capability and server font-image checks in a
 * fixed order. Loading the class also runs checkJavaVersion through a field initializer.
 */
package garvedor;

import garvedor.dci.DCITransImp;
import garvedor.tools.CacheManager;
import garvedor.tools.FontUtil;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Static-only holder: every member is static, so all callers share one copy of the tables, flags
 * and server list.
 */
public final class Global{

    public static boolean IsDLMBed = false;
    public static boolean IsDLTBLed = false;
    public static boolean IsDLProped = false;
    public static boolean IsDebug = false;
    public static boolean IsShowError = true;
    public static boolean isUCS4 = true;
    public static boolean isLocalIME = true;
    public static boolean isCodeTransferFromTblMap = true;
    /**
     * Runs during class initialization, before the field initializers further down. setClientPath
     * fills defaultClientPath, isClientPathReadWrite and clientPath here, but their own
     * initializers run afterwards and set them back to "", false and "". getClientPath therefore
     * works the path out again on first use, and moving these fields changes that order.
     */
    private static String javaVersion = checkJavaVersion();
    private static String baseCharSet = CharsetName.UTF32.getName();
    private static String baseOutputCharSet = CharsetName.UTF16LE.getName();

    /**
     * Fixed byte sequences for the replacement character in several encodings; ReplaceCharacter
     * and ReplaceUcsCharacter below are both built from the two-byte form.
     */
    static byte[] replace_character_unicode = {(byte) 0xa0, 0x25};
    static byte[] replace_character_big5 = {(byte) 0xa1, (byte) 0xbd};
    static byte[] replace_character_cns3 = {0x01, 0x21, 0x7c};
    static byte[] replace_character_cns4 = {0x00, 0x01, 0x21, 0x7c};
    static byte[] replace_character_ucs32 = {0x00, 0x00, 0x25, (byte) 0xa0};
    static byte ms950ErrorByte = 0x3f;

    public static CnsChar Space = new CnsChar(" ".getBytes());
    public static UcsChar SpaceUcs = new UcsChar(" ".getBytes());
    public static CnsChar ReplaceCharacter = new CnsChar(replace_character_unicode);

    public static UcsChar ReplaceUcsCharacter = new UcsChar(replace_character_unicode);

    public static String defAGT = "";
    /**
     * Vectors that are shared, declared here and not filled by any code in this class.
     */
    public static Vector FontDataServer = new Vector();
    public static Vector RadixServer = new Vector();
    public static Vector ConvertorServer = new Vector();
    public static boolean _key_insert = true;
    public static CacheManager FontCache = new CacheManager();
    public static int TabSize = 8;

    /**
     * Both are built by setB5EHash from the AGT file: hashC maps the CNS column to the BIG5
     * column, and hashB maps BIG5 back to CNS. Keys and values are lower-cased.
     */
    public static Hashtable hashC , hashB;
    /**
     * Holds hashC under the key "CNS" and hashB under "BIG5", so the non-parsing branch of
     * setB5EHash can take them back out.
     */
    public static Hashtable _b5e = null;

    /**
     * Modification time of the AGT file at the last parse, compared in setB5EHash.
     */
    static Long B5AGT_time = new Long( 0 );

    public static int DeafaultCaretInseertModeWidth=1;
    public static Color DeafaultCaretColor=new Color(0,0,0,100);
    public static String pngPath="";

    /**
     * Servers registered through addServer, in registration order. getServer walks them
     * round-robin using _server_index.
     */
    private static Vector _server = new Vector();
    /**
     * Index of the next server getServer hands out; it wraps back to 0 once it reaches the list
     * size.
     */
    private static int _server_index=0;
    public static String LimitPage = "16";
    public static String tmpEucCode = "";

    public static boolean Conn = true;
    public static MappingCode Big5Map = null;
    public static MappingCode TelMap = null;
    public static MappingCode UcsMap = null;
    public static MappingCode TurnKeyMap = null;
    public static MappingCode STCMap = null;
    public static MappingCode TXUMap = null;

    //Unicode32
    public static MappingCode UCS32CNS4Map = null;
    public static MappingCode UCS32TxMap = null;
    /**
     * Loaded from FDC.tbl by InitTxUCS32Table. Keys and values are hex strings with spaces
     * removed.
     */
    public static Hashtable TxUCS32Map = new Hashtable();
    /**
     * Loaded from NHC.tbl by InitHNCUCS32Table together with UCS32NHCMap, which holds the same
     * pairs reversed.
     */
    public static Hashtable NHCUCS32Map = new Hashtable();
    public static Hashtable UCS32NHCMap = new Hashtable();

    private static  DCITransImp s_DCIImp = null;

    public static final String MapUCS32toCNS4ReadIndex  = "0123";
    /**
     * 0 before any load; otherwise the step reported by ReadMappingTable, or -1 after a failed
     * load through the no-argument overload. The value 11 counts as a complete load.
     */
    private static  int initUCS32CNS4TableStep = 0;

    static final String defaultWinClientPath="C:\\ARPHIC\\ATEUCS\\";
    static final String defaultLinClientPath="/opt/GARVEDOR/ATEUCS/";

    /**
     * Set by setClientPath to the Windows or Unix default, always ending in a file separator.
     */
    static String defaultClientPath="";

    private static boolean isClientPathReadWrite=false;
    private static String clientPath="";

    /**
     * These two flags are always set opposite to each other by isLocaFontCanDisplayUCS4; the
     * declared defaults favour local TTF rendering.
     */
    public static boolean isFontImageServerUTF32=false;
    public static boolean isFontImageLocalTTF=true;

    /**
     * Filled during addServer, or lazily by getSupportIME.
     */
    private static Vector supportIME = null;
    /**
     * Stays -1 until addServer fetches the IME resources.
     */
    public static int imeReleaseDateNum = -1;

    /**
     * Result of checkFontConfig, set during addServer.
     */
    public static boolean isLocalFontConig=false;
    /**
     * Worked out once at class load from FontUtil.
     */
    public static String localFontConfigPath = FontUtil.getFontConfigPath("garvedor");

    public static String appletCodeBase=null;

    /****** for GarvedorLogger  *****/
    public static String clientAppName=null;
    public static String clientAppVersion=null;

    /**
     * Result of the server font-image probe run by addServer.
     */
    public static boolean canConnectServerFontImage=true;
    public static boolean logToFile=false;
    public static String logToFilePath="garvedor.log";
    public static String webPngPath="";

    public static boolean  checkFlag= false;

    /**
     * Cached by addServer; getImePropertiesURL returns null until the first server is registered.
     */
    private static URL imePropertiesURL = null;

    /********** System Initial **********/
    public static void InitUCSTable() {

        InputStream tfin = null;
        InputStream bfin = null;
        InputStream ufin = null;
        try {
            // Reads CNS2UTF16.tbl only when UcsMap is still null. A failure is logged, and UcsMap
            // stays null, so the next call tries again.
            if (UcsMap == null) {
                        ReadMappingTable rm = new ReadMappingTable();
                        FileTools fileTools = new FileTools();
                        tfin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "CNS2UTF16.tbl", "UCS");
                        UcsMap = rm.getMapping(tfin);
            }
        } catch (Exception e) {
             GarvedorLogger.error("Cannot Init CNS2BIG5 Mapping Table "+e.getMessage());
        } finally {
            try {
                if (tfin != null) {
                    tfin.close();
                }
            }catch (Exception e) {}
        }
    }
    /**
     * Loads CNS2BIG5.tbl into Big5Map. The field is cleared first, so the null check always passes
     * and every call rereads the table.
     */
    public static void InitBig5Table() {

        InputStream tfin = null;
        InputStream bfin = null;
        InputStream ufin = null;
        try {
            // Clearing here means a failed reload leaves Big5Map null instead of keeping the
            // previous table.
            Big5Map = null;

            if (Big5Map == null) {

                        ReadMappingTable rm = new ReadMappingTable();
                        FileTools fileTools = new FileTools();
                        tfin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "CNS2BIG5.tbl", "BIG5");
                        Big5Map = rm.getMapping(tfin);
            }
        } catch (Exception e) {
             GarvedorLogger.error("Cannot Init CNS2UTF16 Mapping Table "+e.getMessage());
        } finally {
            try {
                if (tfin != null) {
                    tfin.close();
                }
            }catch (Exception e) {}
        }
    }

    /**
     * Fills UCS32TxMap through the generic getMapping reader. InitUCS32TXTable fills the same
     * field through getUCS32toTXMapping, and because both check for null, whichever runs first
     * decides the table's form.
     */
    public static void InitTxTable() {

        InputStream tfin = null;
        InputStream bfin = null;
        InputStream ufin = null;
        try {
            if (UCS32TxMap == null) {
                ReadMappingTable rm = new ReadMappingTable();
                FileTools fileTools = new FileTools();
                tfin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "UCS32TX.tbl", "TX");
                UCS32TxMap = rm.getMapping(tfin);
            }
        } catch (Exception e) {
             GarvedorLogger.error("Cannot Init UCS32TX Mapping Table "+e.getMessage());
        } finally {
            try {
                if (tfin != null) {
                    tfin.close();
                }
            }catch (Exception e) {}
        }
    }

    /**
     * Loads Big5Map, TelMap and UcsMap, each only if still null. Each load has its own try block,
     * so a failure in one table is logged and the other two still load.
     */
    public static void InitTelTable() {

        InputStream tfin = null;
        InputStream bfin = null;
        InputStream ufin = null;
        try {
            if (Big5Map == null) {

                        ReadMappingTable rm = new ReadMappingTable();
                        FileTools fileTools = new FileTools();
                        bfin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "CNS2BIG5.tbl", "Big5");
                        Big5Map = rm.getMapping(bfin);
            }
        } catch (Exception e) {
             GarvedorLogger.error("Cannot Init CNS2BIG5 Mapping Table "+e.getMessage());
             e.printStackTrace();
        } finally {
            try {
                if (bfin != null) {
                    bfin.close();
                }
            }catch (Exception e) {}
        }
        // Uses its own stream variable, so the finally block only closes the stream this block
        // opened.
        try {
            if (TelMap == null) {
                        ReadMappingTable rm = new ReadMappingTable();
                        FileTools fileTools = new FileTools();
                        tfin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "CNS2TEL.tbl", "TEL");
                        TelMap = rm.getMapping(tfin);
            }
        } catch (Exception e) {
             GarvedorLogger.error("Cannot Init CNS2TEL Mapping Table "+e.getMessage());
        } finally {
            try {
                if (tfin != null) {
                    tfin.close();
                }
            }catch (Exception e) {}
        }
        try {
            if (UcsMap == null) {

                        ReadMappingTable rm = new ReadMappingTable();
                        FileTools fileTools = new FileTools();
                        ufin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "CNS2UTF16.tbl", "UTF16");
                        UcsMap = rm.getMapping(ufin);

            }
        } catch (Exception e) {
             GarvedorLogger.error("Cannot Init CNS2UTF16 Mapping Table "+e.getMessage());
        } finally {
            try {
                if (ufin != null) {
                    ufin.close();
                }
            }catch (Exception e) {}
        }
    }
    /**
     * Lazy, synchronized load of the UCS-32 to CNS table from cns2ucs.tbl. Once the map exists,
     * later calls return the stored step without reading again. The correctness flag in
     * ResourceManage is set here, and it also controls client message E503.
     */
    public static synchronized int InitUCS32CNS4Table() {

        if (UCS32CNS4Map == null) {
            GarvedorLogger.info("Global.InitUCS32CNS4Table() Init UCS32:"+
                    Thread.currentThread().getName()+Thread.currentThread().getId());
            ReadMappingTable rm = new ReadMappingTable();
            try {
                InputStream u32fin = null;
                FileTools fileTools = new FileTools();
                u32fin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "cns2ucs.tbl", "UCS32toCNS4");
                UCS32CNS4Map = rm.getUCS32toCNS3Mapping(u32fin);
                // The reader reports how far it got. Only step 11 together with more than 90000
                // entries marks the mapping as correct; for example, step 11 with 85000 entries
                // still adds E503.
                initUCS32CNS4TableStep = rm.getStep();

                int correctSize = UCS32CNS4Map.getUCS32CNS4MapSize();
                if(11==initUCS32CNS4TableStep
                            && correctSize>90000){
                    ResourceManage.setCorrectUCS32Mapping(true);
                    GarvedorLogger.removeClientMessage(LoggerMessage.E503);
                }else{
                    ResourceManage.setCorrectUCS32Mapping(false);
                    GarvedorLogger.addClientMessage(LoggerMessage.E503);
                }
                GarvedorLogger.info( "Global.InitUCS32CNS4Table()" + "UCS32CNS4Map Size:" + UCS32CNS4Map.getUCS32CNS4MapSize());
                GarvedorLogger.info( "Global.InitUCS32CNS4Table() Step:" + initUCS32CNS4TableStep);
            } catch (Exception e) {
                GarvedorLogger.error("Cannot Init CNS3toUCS32 Mapping Table "+e.getMessage());
                // Marks the failure so getInitUCS32CNS4TableStep reports -1. UCS32CNS4Map may stay
                // null, so the next call tries again.
                initUCS32CNS4TableStep = -1;
            }
        }
        return initUCS32CNS4TableStep;
    }
    /**
     * Forces a reload from a file path instead of the bundled resource. The step is reset to 0 and
     * any existing map is cleared first, so on failure the map can be null and the step stays 0 or
     * whatever the reader reported; it is not set to -1.
     */
    public static synchronized int InitUCS32CNS4Table(String TableFile) {


        //重置initUCS32CNS4TableStep
        initUCS32CNS4TableStep = 0;

        // Clearing before dropping the reference empties the old map even for any holder that kept
        // it.
        if (UCS32CNS4Map != null){
            UCS32CNS4Map.clear();
            UCS32CNS4Map = null;
        }

        GarvedorLogger.info("Global.InitUCS32CNS4Table() Init UCS32:" + Thread.currentThread().getName() + Thread.currentThread().getId());
        ReadMappingTable rm = new ReadMappingTable();

        try {
            InputStream u32fin = null;
            FileTools fileTools = new FileTools();
            // TableFile is opened as a plain file system path, relative to the working directory
            // if not absolute.
            u32fin = new FileInputStream(new File(TableFile));
            UCS32CNS4Map = rm.getUCS32toCNS3Mapping(u32fin);

            initUCS32CNS4TableStep = rm.getStep();
            int correctSize = UCS32CNS4Map.getUCS32CNS4MapSize();

            if(11==initUCS32CNS4TableStep
                    && correctSize>90000){
                ResourceManage.setCorrectUCS32Mapping(true);
                GarvedorLogger.removeClientMessage(LoggerMessage.E503);
            }else{
                ResourceManage.setCorrectUCS32Mapping(false);
                GarvedorLogger.addClientMessage(LoggerMessage.E503);
            }
            GarvedorLogger.info("Global.InitUCS32CNS4Table()" + "UCS32CNS4Map Size:" + UCS32CNS4Map.getUCS32CNS4MapSize());
            GarvedorLogger.info("Global.InitUCS32CNS4Table() Step:" + initUCS32CNS4TableStep);

        } catch (Exception e) {
            GarvedorLogger.error("Cannot Init CNS3toUCS32 Mapping Table " + e.getMessage());
        }

        return initUCS32CNS4TableStep;
    }

    /**
     * Returns 11 when this call loaded UCS32TxMap, 0 when it was already present, and -1 when
     * reading failed.
     */
    public static synchronized int InitUCS32TXTable() {
        int step = 0;
        if (UCS32TxMap == null) {
            ReadMappingTable rm = new ReadMappingTable();
            try {
                InputStream u32fin = null;
                FileTools fileTools = new FileTools();
                u32fin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "UCS32TX.tbl", "TX");
                UCS32TxMap = rm.getUCS32toTXMapping(u32fin);
                step = 11;

            } catch (Exception e) {
                GarvedorLogger.error("Cannot Init CNS3toUCS32 Mapping Table "+e.getMessage());
                step = -1;
            }
        }
        return step;
    }
    /**
     * Reads FDC.tbl as fixed-width text, only while TxUCS32Map is empty. Returns 11 after a load,
     * 0 when the map already had entries, and -1 on any exception.
     */
    public static synchronized int InitTxUCS32Table() {
        int step = 0;
        String inputLine = "";
        try {
            // Emptiness is the loaded test. After a partial load the map is non-empty, so later
            // calls do not retry.
            if (TxUCS32Map.size()== 0 ) {

                InputStream u32fin = null;
                FileTools fileTools = new FileTools();
                u32fin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "FDC.tbl", "TX");
                BufferedReader in = new BufferedReader(new InputStreamReader(u32fin));

                String TX_Code = ""  , Unicode = "";

                // The blank-key entry maps an empty code to a single space. It also makes the map
                // non-empty even if the file has no lines.
                TxUCS32Map.put("" , " ") ;
                while ((inputLine = in.readLine()) != null) {
                   // Columns 0 to 9 hold the code and columns 10 to 19 the Unicode value, with
                   // spaces removed. For example "  A1B2    00004E00  " gives "A1B2" mapped to
                   // "00004E00". A line shorter than 20 characters throws and ends the load with
                   // -1.
                   TX_Code =  inputLine.substring(0,10).replaceAll(" ", "") ;
                   Unicode = inputLine.substring(10,20).replaceAll(" ", "") ;

                   TxUCS32Map.put(TX_Code, Unicode);
                }

                    in.close();
                step = 11;

            }
        }catch(Exception e) {
            System.out.println("FDC TBL File Read exception : " + e.getMessage());
            step = -1;
        }
        return step ;
    }

    /**
     * Builds NHCUCS32Map and its reverse UCS32NHCMap from NHC.tbl, then adds the built-in pairs
     * below, only while NHCUCS32Map is empty. Exceptions are only printed.
     */
    public static synchronized int InitHNCUCS32Table() {
        String inputLine = "";
        try {
            if (NHCUCS32Map.size()== 0 ) {

                InputStream u32fin = null;
                FileTools fileTools = new FileTools();
                u32fin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "NHC.tbl", "HNC");
                BufferedReader in = new BufferedReader(new InputStreamReader(u32fin));

                String NHC_Code = ""  , Unicode = "";

                // Gives the blank key a single-space value in both directions, as InitTxUCS32Table
                // does.
                NHCUCS32Map.put("" , " ") ;
                UCS32NHCMap.put("" , " ") ;
                while ((inputLine = in.readLine()) != null) {

                   NHC_Code =  inputLine.substring(0,10).replaceAll(" ", "") ;
                   Unicode = inputLine.substring(10,20).replaceAll(" ", "") ;

                   NHCUCS32Map.put(NHC_Code, Unicode);
                   // Hashtable.put overwrites, so if a Unicode value repeats in the file the
                   // reverse map keeps the last code read.
                   UCS32NHCMap.put(Unicode, NHC_Code);

                }
                in.close();

                // Pairs laid out as (key, value), two strings per pair. They are added after the
                // file, so they override any file entry with the same key.
                String[] EBCDIC_ASCII ={"40","20",
                                        "0D","0D","0A","0A",
                                        "4A","5B",
                                        "4B","2E",
                                        "4C","3C",
                                        "4D","28",
                                        "4E","2B",
                                        "4F","21",
                                        "50","26",
                                        "5A","5D",
                                        "5B","24",
                                        "5C","2A",
                                        "5D","29",
                                        "5E","3B",
                                        "5F","5E",
                                        "60","2D",
                                        "61","2F",
                                        "6A","7C",
                                        "6B","2C",
                                        "6C","25",
                                        "6D","5F",
                                        "6E","3E",
                                        "6F","3F",
                                        "79","60",
                                        "7A","3A",
                                        "7B","23",
                                        "7C","40",
                                        "7D","27",
                                        "7E","3D",
                                        "7F","22",
                                        "A1","7E",
                                        "C0","7B",
                                        "D0","7D",
                                        "E0","5C"
                                        };
                // Steps by 2 so that i is the key and i+1 is its value. An odd-length array would
                // throw on i+1.
                for( int i = 0; i < EBCDIC_ASCII.length; i+=2 ) {
                    NHCUCS32Map.put(EBCDIC_ASCII[i], EBCDIC_ASCII[i+1]) ;
                    UCS32NHCMap.put(EBCDIC_ASCII[i+1], EBCDIC_ASCII[i]) ;
                }

                // Seven (start, target) byte pairs. Each start code is paired with a run of
                // consecutive target codes.
                byte[] aryIndex = { (byte)0x81, 0x61, (byte)0x91, 0x6a, (byte)0xa2, 0x73, (byte)0xc1, 0x41, (byte)0xd1, 0x4a, (byte)0xe2, 0x53, (byte)0xf0, 0x30 };

                String NHCCode = "";
                String Ascii = "";

                // 14 is the array length, giving seven pairs.
                for(int i = 0; i < 14; i+=2 ) {

                    // The run stops at ten codes, or earlier when the low hex digit of the source
                    // passes 9. Trace: 0x81 with 0x61 gives 81 to 61 up to 89 to 69, because 0x8A
                    // has low digit A; 0xF0 with 0x30 gives ten pairs, F0 to 30 through F9 to 39.
                    for(int j = 0; j < 10 && ((aryIndex[i] + j) & 0x0f) <= 9; j++) {
                      NHCCode = Integer.toHexString(0xff & (aryIndex[i] + j)).toUpperCase() ;
                      Ascii = Integer.toHexString(0xff & (aryIndex[i+1] + j)).toUpperCase() ;
                      NHCUCS32Map.put(NHCCode, Ascii) ;
                      UCS32NHCMap.put(Ascii, NHCCode) ;
                    }
                }
            }
        }catch(Exception e) {
            System.out.println("NHC TBL File Read exception : " + e.getMessage());
        }
        return -1 ;
    }

    /**
     * Lazy singleton; the synchronized method keeps concurrent first calls from creating two
     * instances.
     */
    public static synchronized DCITransImp getDCIImp() {
           if(null==s_DCIImp) {
               GarvedorLogger.info("Global.initDCIImp() "+
                       Thread.currentThread().getName()+Thread.currentThread().getId());
               s_DCIImp = new DCITransImp();
           }
           return s_DCIImp;

    }

    private void testMap() {

        GarvedorLogger.info(" Map length:" + UCS32CNS4Map.getMapCodeLength());
        GarvedorLogger.info(" UCS32CNS4MapSize:" +  UCS32CNS4Map.getUCS32CNS4MapSize());
        GarvedorLogger.info("ucs3000 got cns3:" ,  UCS32CNS4Map.getCNS3ByUCS32BE(new byte[]{0x00, 0x00, 0x30, 0x00}) );
        GarvedorLogger.info("cns012121 got ucs32:" , UCS32CNS4Map.getUCS32ByCNS4(new byte[]{0x00, 0x01, 0x21, 0x21}) );
        GarvedorLogger.info("------------------------------------------");
        GarvedorLogger.info(" 33476 got ucs32:" , UCS32CNS4Map.getUCS32ByCNS4(new byte[]{0x00, 0x03, 0x34, 0x76}) );
        GarvedorLogger.info(" a3121 got ucs32:" , UCS32CNS4Map.getUCS32ByCNS4(new byte[]{0x00, 0x0a, 0x31, 0x21}) );
        GarvedorLogger.info(" b3121 got ucs32:" , UCS32CNS4Map.getUCS32ByCNS4(new byte[]{0x00, 0x0b, 0x31, 0x21}) );
        GarvedorLogger.info(" c3121 got ucs32:" , UCS32CNS4Map.getUCS32ByCNS4(new byte[]{0x00, 0x0c, 0x31, 0x21}) );
        GarvedorLogger.info(" d3121 got ucs32:" , UCS32CNS4Map.getUCS32ByCNS4(new byte[]{0x00, 0x0d, 0x31, 0x21}) );
        GarvedorLogger.info(" e5b4d got ucs32:" , UCS32CNS4Map.getUCS32ByCNS4(new byte[]{0x00, 0x0e, 0x5b, 0x4d}) );
        GarvedorLogger.info(" f3121 got ucs32:" , UCS32CNS4Map.getUCS32ByCNS4(new byte[]{0x00, 0x0f, 0x31, 0x21}) );

        UCS32CNS4Map.testUCS32ByCNS4();

    }

    /**
     * Not synchronized, so it can be read while a load holds the lock.
     */
    public static int getInitUCS32CNS4TableStep() {
        return initUCS32CNS4TableStep;
    }

    /**
     * Registers the server, then runs the startup checks. The server is added first because
     * checkConnectServerFontImage asks getServer for one and would fail on an empty list.
     */
    public static synchronized void addServer(ServerInterface ServerObject) {
        GarvedorLogger.info("Global ID:"+Thread.currentThread().getId());
        _server.addElement(ServerObject);
        setClientPath();
        imePropertiesURL=createImePropertiesURL();
        imeReleaseDateNum =getImeReleaseDateNum();
        isLocalFontConig=checkFontConfig();
        // Must run before the server probe: it sets isFontImageServerUTF32, which the probe logs
        // when it fails.
        isLocaFontCanDisplayUCS4();
        canConnectServerFontImage=checkConnectServerFontImage();
    }

    /**
     * Round-robin selection: with three servers, successive calls return index 0, 1, 2, 0 and so
     * on. Returns null when no server is registered.
     */
    public static ServerInterface getServer() {
        int size = _server.size();
        ServerInterface server = null;
        if (size!=0) {
            // Post-increment: uses the current index and advances it. The i >= size guard falls
            // back to 0 if the index has gone past the end.
            int i =_server_index++;
            if (i >= size) {
                i = 0;
            }
            server = (ServerInterface)_server.elementAt(i);
            // Wraps the index after the last server so that the next call starts again at 0.
            if (_server_index >= size) {
                _server_index=0;
            }
        }
        return server;
    }
    /**
     * Probes the server by asking for one UTF-32 font image. A null reply adds client message E501
     * and returns false, and any other reply removes it. At least one server must be registered.
     */
    public static boolean checkConnectServerFontImage(){
        // Each getServer call advances the round-robin, so the probe and the URL logged on failure
        // can come from different servers when more than one is registered.
        if(null==getServer().getFontImageUTF32("00020000","Dialog",10,10,10)){
            GarvedorLogger.addClientMessage(LoggerMessage.E501);
            LoggerMessage.E501.printServerDesc("isFontImageServerUTF32:"+Global.isFontImageServerUTF32
                    +" URL:"+getServer().getURL() );
            return false;
        }else{
            GarvedorLogger.removeClientMessage(LoggerMessage.E501);
        }
        return true;
    }

    /***********END  System Initial ***********/
    public static void setB5EHash(String tblPathName) {
        // A null or empty path clears defAGT and returns before any table is built. GetB5AGTCode
        // then returns "" for every lookup.
        try {
            if (tblPathName == null || tblPathName.equals("")) {
               defAGT = "";
               GarvedorLogger.warring("沒有指定 Big5E.AGT 路徑");
               return;
            }
        }catch (Exception ee) {
            GarvedorLogger.error("Exception tblPathName : " + ee);
            return;
        }
        // key1 and key2 are the keys under which hashC and hashB are stored in _b5e; key1 is
        // reused later as the row's CNS field.
        String key1 = new String("CNS");
        String key2 = new String("BIG5");
        String value = "";
        // scns adds a "00" prefix to CNS values, and tcns, which is false, would prefix BIG5
        // values.
        boolean scns = true;
        boolean tcns = false;
        File file = new File(tblPathName);
        Long file_time = new Long(file.lastModified());

        if(file_time != B5AGT_time) {

            B5AGT_time = file_time;
            _b5e = new Hashtable();
            hashC = new Hashtable();
            hashB = new Hashtable();
            _b5e.put(key1, hashC);
            _b5e.put(key2, hashB);
            InputStream is = null;
            try {
                  is = new FileInputStream(tblPathName);
            } catch(Exception ee) {
                  GarvedorLogger.warring("setB5EHash : " + ee.getMessage());
            }
            // The file is read in fixed 10-byte fields: one read per column, and line ends are
            // skipped byte by byte.
            byte[] buf = new byte[10];
            int i =0;
            try {
                 int si = -1;
                 int ti = -1;
                 // If the file could not be opened, the new empty tables remain in place and the
                 // method returns.
                 if (is == null) {
                    return;
                 }
                 int count = 0;
                 //find target cns and big5 column in the header line
                 while (true) {
                    // Header pass: each 10-byte field that does not start with CR or LF is a
                    // column name, and i counts columns. si and ti record the positions of "CNS"
                    // and "BIG5". The loop ends at the first line end or at a short read.
                    if (is.read(buf) == 10) {
                       if (buf[0] != 0x0d && buf[0] != 0x0a) {
                          key1 = new String(buf,"ASCII").trim();
                          if (key1.equals("CNS")) {
                           si = i;
                          }
                          if (key1.equals("BIG5")) {
                           ti = i;
                          }
                          i++;
                          continue;
                       }
                       //Skip line end
                       System.arraycopy(buf,1,buf,0,9);
                       is.read(buf,9,1);
                       if (buf[0] == 0x0d || buf[0] == 0x0a) {
                          System.arraycopy(buf,1,buf,0,9);
                          is.read(buf,9,1);
                       }
                    }
                    // Reached after a line end or a short read, so the header is exactly one line.
                    break;
                 }

              //set hashTable
              if ((si != -1) && (ti != -1)) {
              // Data pass: i is the column within the current row. Both CNS and BIG5 columns must
              // have been found in the header, or no rows are read.
              i = 0;
              while (true) {
                 // A field starting with CR or LF begins a new row: the column resets to 0 and the
                 // line-end bytes are shifted out as in the header pass.
                 if ((buf[0] == 0x0d || buf[0] == 0x0a)) {//Skip
                    i =0; //reset column
                    System.arraycopy(buf,1,buf,0,9);
                    is.read(buf,9,1);
                    if ((buf[0] == 0x0d || buf[0] == 0x0a)) {
                     System.arraycopy(buf,1,buf,0,9);
                     is.read(buf,9,1);
                    }
                }

                // Example: with header "CNS" then "BIG5", si is 0 and ti is 1. A row with fields
                // "1A2B" and "C3D4" gives key1 "001A2B" and value "C3D4", stored lower-cased as
                // "001a2b" to "c3d4".
                if (i == si) {
                    ++count;
                    key1 = new String(buf,"ASCII").trim();
                    if (scns) {
                        key1="00"+key1;
                    }
                }
                if (i == ti) {
                    ++count;
                    value = new String(buf,"ASCII").trim();
                    if (tcns) {
                        value="00"+value;
                    }
                }

                // count reaches 2 once both columns of a row have been read; the pair is stored in
                // both directions and the count starts over.
                if (count == 2) {
                    count = 0;
                    hashC.put(key1.toLowerCase(), value.toLowerCase());
                    hashB.put(value.toLowerCase(), key1.toLowerCase());
                }

                    i++;

                    // Any read returning fewer than 10 bytes, including end of file, ends parsing,
                    // and a trailing partial field is dropped.
                    if (is.read(buf) != 10) {
                       break;
                    }
                 }
              }
              } catch(Exception ee) {
                 GarvedorLogger.error("setB5EHash : " + ee.getMessage());
              } finally {
              	 try {
                   is.close();
                 } catch(Exception eee) {
                   GarvedorLogger.error(tblPathName + " Close Error : " + eee.getMessage());
                 }
              }
		  } else {
			   hashC = (Hashtable)_b5e.get(key1);
			   hashB = (Hashtable)_b5e.get(key2);
		  }

    }

    /**
     * Returns "" whenever defAGT is empty. targetType "CNS" looks up the BIG5-to-CNS table and
     * "Big5" looks up the CNS-to-BIG5 table; matching is case-sensitive, so "BIG5" gives null. Any
     * exception, such as tables not yet built, also gives null.
     */
    public static String GetB5AGTCode(String code, String targetType) {
        if (defAGT.equals("")) {
            return "";
        }

        try {
           if (targetType.equals("CNS")) {
                return (String)hashB.get(code);
           }
           if (targetType.equals("Big5")) {
                return (String)hashC.get(code);
           }
            return null;
        } catch(Exception e) {
          return null;
        }
    }

    /**
     * Loads a properties file and returns true once it is read; a missing or unreadable file
     * throws to the caller. A Global.ServerHost entry runs the full addServer sequence.
     */
    public static boolean ReadIniFile( String fileName ) throws Exception {
        boolean status = false;
        Properties prop = null;
        FileInputStream propFileStream = null;
        try {
            propFileStream = new FileInputStream(fileName);
            prop = new Properties();
            prop.load(propFileStream);
            String serverHost = prop.getProperty("Global.ServerHost");
            if (serverHost != null && _server.isEmpty()) addServer(new ServletServer(serverHost)); // once: a caller may have registered it
            status = true;
        } finally {
            if( propFileStream != null ) propFileStream.close();
        }
        return status;
    }
    /**
     * Decides whether the UCS-32 mapping can be used and calls manage.disableComponent when it
     * cannot. With no server the flags are cleared and false is returned without disabling.
     */
    public static boolean checkIsCorrectResource( UcsSwingManageInterface manage ){
        boolean isTest =false;
        if(null==getServer()){
            ResourceManage.setCorrectUCS32Mapping(false);
            ResourceManage.setCheckedCorrectUCS32Mapping(false);
            return false;
        }
        // Once a check has been recorded, later calls only reuse the stored result, disabling
        // again if it was false.
        if(ResourceManage.isCheckedCorrectUCS32Mapping()){
            if(isTest){ResourceManage.setCorrectUCS32Mapping(false);}
            if(!ResourceManage.isCorrectUCS32Mapping()){
                manage.disableComponent();
            }
            return ResourceManage.isCorrectUCS32Mapping();
        }else{
            for(int i = 0; i<10; i++){
                if(!ResourceManage.isCorrectUCS32Mapping()){
                    try{
                     System.out.println("檢查Mapping:"+String.valueOf(i));
                     GarvedorLogger.info("檢查Mapping:"+i);
                    }catch(Exception e ){}
               }else{ i = 10; }
            }
        }

        // The first check records that it has run whatever the outcome, so later calls take the
        // branch above.
        if(ResourceManage.isCorrectUCS32Mapping()&&false==isTest){
            ResourceManage.setCheckedCorrectUCS32Mapping(true);
            System.out.println("(2)ResourceManage.setCheckedCorrectUCS32Mapping(true)");
            return true;
        }else{
            manage.disableComponent();
            ResourceManage.setCheckedCorrectUCS32Mapping(true);
            System.out.println("(1)ResourceManage.setCheckedCorrectUCS32Mapping(true)");
            return false;
        }
    }

    /**
     * Writes the IME number as decimal text to cnsswing.ime in the user's home directory,
     * replacing any earlier content. Errors are only logged.
     */
    public static void SaveUserIme(int ime ){

        String home  = System.getProperty("user.home");
        String sep  = System.getProperty("file.separator");
        try {
             File  file = new File(home+ sep + "cnsswing.ime");
             FileOutputStream fout= new FileOutputStream(file);
             try {
                 String imestr = String.valueOf(ime);
                 fout.write(imestr.getBytes());
             } finally {
                 fout.close();
             }

        }catch (Exception ex){
            GarvedorLogger.error("SaveUserIme : " + ex.getMessage());
        }
    }

    /**
     * Reads back the number saved by SaveUserIme. A missing file, an empty file or non-numeric
     * text all end in the catch and give 0.
     */
    public static int GetUserIme( ){

        String home  = System.getProperty("user.home");
        String sep  = System.getProperty("file.separator");

        try{
            File  file = new File( home + sep + "cnsswing.ime" );
            FileInputStream fin = new FileInputStream(file);
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(fin));
                String s = in.readLine();
                // trim allows a trailing newline or spaces; an empty file makes readLine return
                // null, which throws here.
                int ime = Integer.parseInt(s.trim());
                return ime;
            } finally {
                fin.close();
            }

        }catch(Exception ex){
        }
        return 0;

    }

    public static String getBaseCharSet() {

        return baseCharSet;
    }

    public static String getBaseOutputCharSet() {
        return baseOutputCharSet;
    }
    /**
     * Called from the javaVersion initializer during class loading. It prints the OS and Java
     * versions and sets the client path as a side effect.
     */
    public static String checkJavaVersion(){

        String OSversion = System.getProperty("os.version");
        String JAVAversion = System.getProperty("java.version");
        System.out.println("Global checkJavaVersion below : ");
        System.out.println("The version of OS is : " + OSversion);
        System.out.println("The version of JAVA is : " + JAVAversion);
        setClientPath();
        System.out.println("Client Path : " + clientPath);

        return JAVAversion;
    }
    /**
     * Picks the Windows default when os.name contains "win" or "vista", and the Unix default
     * otherwise. The actual path comes from FileTools; when FileTools returns null, clientPath
     * keeps its old value and null is returned.
     */
    private static String setClientPath() {
        String os = System.getProperty("os.name").toLowerCase();
        GarvedorLogger.info("OS Type : " + os);

        if( os.contains("win")
            || os.contains("vista")
          ){
            defaultClientPath=defaultWinClientPath;
        }else{ //Linux,SunOS,Mac
            defaultClientPath=defaultLinClientPath;
        }
        //確認有結尾是File.separator
        if( false==defaultClientPath.endsWith(File.separator)){
           // Adds a trailing separator so that file names can be appended directly.
           defaultClientPath+=File.separator;
        }

        String path=FileTools.setClientPath();
        if(null!=path){
           isClientPathReadWrite=FileTools.isClientPathReadWrite();
           clientPath=path;
        }else{
           isClientPathReadWrite=false;
           GarvedorLogger.error("Can not set ClientPath");
           return null;
        }

       return path;
    }

    /**
     * Works out the path on first use. It can still return "" if FileTools cannot supply one.
     */
    public static String getClientPath() {
        if (clientPath == null || clientPath.equals("")) {
            setClientPath();
        }
        return clientPath;
    }

    public static boolean isClientPathReadWrite() {
        return isClientPathReadWrite;
    }

	/**
	 * Checks whether the local Dialog font covers two supplementary code points. If both are
	 * covered, glyphs are drawn from local TTF; otherwise, or if the check throws, images come
	 * from the server in UTF-32.
	 */
	public static boolean isLocaFontCanDisplayUCS4(){
            Font font =new Font("Dialog",Font.PLAIN,24);
            try{
                if(  font.canDisplay(0x020000)
                    &&font.canDisplay(0x00FA77A) ){
                    Global.isFontImageLocalTTF=true;
                    Global.isFontImageServerUTF32=false;
                    return true;
                }else{
                    Global.isFontImageLocalTTF=false;
                    Global.isFontImageServerUTF32=true;
                    return false;
                }
            }catch(Exception e){
               Global.isFontImageLocalTTF=false;
               Global.isFontImageServerUTF32=true;
               return false;
            }

	}

/**
 * Overrides the value detected by setClientPath; a later setClientPath call replaces it again.
 */
public static void setClientPathReadWrite(boolean isClientPathReadWrite) {
      Global.isClientPathReadWrite = isClientPathReadWrite;
   }

   /**
    * Returns the shared array itself, so a caller that changes it changes it for every later
    * caller.
    */
   public static byte[] getReplace_character_ucs32() {
       return replace_character_ucs32;

   }
   /**
    * An existing update-flag file counts as configured. Otherwise the font config is updated only
    * when the Java home directory is writable, and the result of checkConfig is returned.
    */
   private static boolean checkFontConfig(){
       FontUtil fontUtil=new FontUtil();
       if(fontUtil.existsFlagUpdateFontConfigABK()){ return true; }
       if(!fontUtil.canJavaHomeReadWrite()){ return false; }
       fontUtil.updateConfig();
       return fontUtil.checkConfig();
   }
   /**
    * Downloads the IME resources and then asks the same IME object for the support list and
    * release number. It also loads the UCS-32 to CNS table, so addServer triggers that load.
    */
   private static int getImeReleaseDateNum(){
      IME ime=new IME();
      int releaseDateNum=ime.downloadIMEresource();
      supportIME = ime.getSupportIME();
      releaseDateNum = ime.getImeReleaseDateNum();
      InitUCS32CNS4Table();

      return releaseDateNum;
   }

   /**
    * Falls back to a fresh IME lookup when addServer has not run yet.
    */
   public static Vector getSupportIME() {
        if (supportIME == null){
            supportIME = new IME().getSupportIME();
        }
        return supportIME;
    }

   /**
    * Called by addServer, whose result is kept for getImePropertiesURL; calling it directly builds
    * a new URL without updating that cache.
    */
   public static URL createImePropertiesURL() {
       System.out.println("Global.createImePropertiesURL");
        ResourceHandler handler = new ResourceHandler();
        return handler.getImePropertiesURL();
    }

   public static URL getImePropertiesURL(){
       return imePropertiesURL;
   }

}

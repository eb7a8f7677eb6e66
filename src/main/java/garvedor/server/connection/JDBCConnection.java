/*
 * Provides static access to the ConnectionPoolManager singleton for registering databases and for
 * reading rows from the t_cns_ime_master, keyboard and t_main tables. Overloads without a database
 * name use the pool registered as "cns_db", and the input-method queries use "ime_db". Each query
 * method follows the same order: take a connection from the named pool and run the statement. On
 * failure it resets that pool and runs once more on a fresh connection, then reads the rows and
 * releases the connection in a finally block. Errors inside that block are logged, and the method
 * returns what it had collected so far.
 */
package garvedor.server.connection;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.tools.MathTools;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>JDBC 資料庫連接與操作</p>
 */

public class JDBCConnection
{
    /**
     * Fetched once when the class loads and shared by all methods.
     */
    private static ConnectionPoolManager _pools = ConnectionPoolManager.getInstance();
    
    public static Connection getConnection(String DBName) 
    {
        return _pools.getConnection(DBName);
    }
    
    /**
     * Wraps a name in backticks and doubles any backtick inside it, so caller-supplied table and
     * column names stay a single identifier. E.g. a`b becomes `a``b`, and null becomes `null`.
     */
    private static String quoteIdentifier(String name)
    {
        return "`" + String.valueOf(name).replace("`", "``") + "`";
    }
    
    /**
     * Closes the result set and then the statement, ignoring errors from each so that both closes
     * are attempted.
     */
    private static void closeQuietly(ResultSet rs, Statement st)
    {
        try
        {
            if (rs != null)
                rs.close();
        }
        catch (Exception e)
        {
        }
        try
        {
            if (st != null)
                st.close();
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * With a null param the query runs as a plain statement; otherwise it must contain exactly one
     * ?, which is bound to param as a string.
     */
    private static ResultSet runQuery(Connection conn, String query, String param) throws Exception
    {
        if (param == null)
        {
            return conn.createStatement().executeQuery(query);
        }
        PreparedStatement ps = conn.prepareStatement(query);
        ps.setString(1, param);
        return ps.executeQuery();
    }
    
    public static Connection getConnection() 
    {
        return _pools.getConnection("cns_db");
    }
    
    /**
     * Requires "cns_db" to be registered, because getPool returns null otherwise and this call
     * then fails.
     */
    public static String getCharSet()
    {
        return _pools.getPool("cns_db").getCharSet();
    }
    
    public static String getCharSet(String DBName)
    {
        return _pools.getPool(DBName).getCharSet();
    }

    public static boolean isEncodingField(String FieldName)
    {
        return _pools.getPool("cns_db").isEncodingField(FieldName);
    }

    public static boolean isEncodingField(String DBName, String FieldName)
    {
        return _pools.getPool(DBName).isEncodingField(FieldName);
    }

    public static void releaseConnection(String DBName, Connection conn)
    {
        _pools.releaseConnection(DBName, conn);
    }
    
    public static void releaseConnection(Connection conn)
    {
        _pools.releaseConnection("cns_db", conn);
    }

    public static void resetPool(String DBName)
    {
        _pools.resetPool(DBName);
    }
    
    /**
     * Checks a database definition and fills in the driver and pool size when they are missing. It
     * then logs the definition with the password masked and registers a pool under Name. It
     * returns without registering when the name, the URL or a driver it can derive is missing.
     */
    public static void addDatabase(String Name,
                                   String DB_Driver,
                                   String DB_URL,
                                   String DB_CharSet,
                                   String DB_Name,
                                   String DB_Password,
                                   String PoolSize,
                                   String EncodingFields)
    {
        int i, j, poolsize = 10;
        
        if (Name == null || Name.length() == 0)
        {
            GarvedorLogger.info("JDBCConnection:No Database Name");
            return;
        }
        
        if (DB_URL == null || DB_URL.length() == 0)
        {
            GarvedorLogger.info("JDBCConnection:No Database URL found");
            return;
        }
        
        if (DB_Driver == null)
        {
            i = DB_URL.indexOf(':');
            j = DB_URL.indexOf(':', i + 1);
            
            if (i > 0 && j > 0)
            {
                DB_Driver = DB_URL.substring(i + 1, j);
                if ("mysql".equals(DB_Driver))
                    DB_Driver = "org.gjt.mm.mysql.Driver";
                else if ("odbc".equals(DB_Driver))
                    DB_Driver = "sun.jdbc.odbc.JdbcOdbcDriver";
            }
        }
        
        if (DB_Driver == null)
        {
            GarvedorLogger.info("JDBCConnection:No Database Driver found");
            return;
        }
        
        if (DB_Password == null)
            DB_Password = "";
        
        // A missing or unparsable PoolSize leaves the default of 10; e.g. "abc" gives 10 and "5"
        // gives 5.
        if (PoolSize != null && PoolSize.length() > 0)
        {
            try
            {
                poolsize = Integer.parseInt(PoolSize);
            }
            catch(Exception ee)
            {
                poolsize = 10;
            }
        }
        
        GarvedorLogger.info("Name=" + Name
                          + " Driver=" + DB_Driver
                          + " URL=" + DB_URL
                          + " CharSet=" + DB_CharSet
                          + " UserName=" + DB_Name
                          + " PWD=******"
                          + " PoolSize=" + Integer.toString(poolsize));
        
        // An empty user name selects the pool that connects with the URL alone, so DB_Password is
        // used only when a user name is given.
        if (DB_Name == null || DB_Name.length() == 0)
        {
            _pools.Add(Name, DB_Driver, DB_URL, DB_CharSet, poolsize, EncodingFields);
        }
        else
        {
            _pools.Add(Name, DB_Driver, DB_URL, DB_CharSet, DB_Name, DB_Password, poolsize, EncodingFields);
        }
    }
    
    /**
     * Reads every row of t_cns_ime_master, ordered by show_index, into a Vector of Hashtables
     * keyed name, display, ime_id, kb_id, tb_name and trigger. It returns null only when no
     * connection could be taken.
     */
    public static Vector queryImes()
    {
        Vector v = new Vector();
        Connection conn = getConnection("ime_db");
        String charset = getCharSet("ime_db");
        if (conn == null)
        {
            return null;
        }
        
        String query = "Select `name`,`displayname`,`id`,`kb_id`,`show_index`,`tb_name`,`trigger` from `t_cns_ime_master`"
                       + " order by `show_index`";
        
        Statement st = null;
        ResultSet rs = null;
        try
        {
            boolean flag = true;
            int count = 0;
                
            // Both branches clear flag, so the loop body runs once. If the retry inside the catch
            // also throws, the exception reaches the outer handler and the Vector stays empty.
            while (flag && count < 10)
            {
                try
                {
                    st = conn.createStatement();
                    rs = st.executeQuery(query);
                    flag = false;
                }
                catch (Exception e)
                {
                    closeQuietly(rs, st);
                    // Resetting closes every connection the pool tracks, including the one held
                    // here if it was tracked, before a fresh one is taken.
                    resetPool("ime_db");
                    conn = null;
                    conn = getConnection("ime_db");
                    st = conn.createStatement();
                    rs = st.executeQuery(query);
                    flag = false;
                }
                count++;
            }
            
            while (rs.next())
            {
                Hashtable row = new Hashtable();
                
                // The text is turned back into bytes with the pool's charset, and those bytes are
                // decoded as MS950. E.g. with an ISO-8859-1 pool each char becomes its single byte
                // again, so pairs of bytes are read as MS950 characters.
                row.put("name", new String(rs.getString("name").getBytes(charset), "MS950"));
                row.put("display", new String(rs.getString("displayname").getBytes(charset), "MS950"));
                row.put("ime_id", Integer.toString(rs.getInt("id")));
                row.put("kb_id", Integer.toString(rs.getInt("kb_id")));
                row.put("tb_name", rs.getString("tb_name"));
                row.put("trigger", Integer.toString(rs.getInt("trigger")));

                v.addElement(row);
            }
            
            rs.close();
        }
        catch (Exception e)
        {
            GarvedorLogger.error("JDBCConnection：queryImes：Exception.");
            
            if (Global.IsShowError)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            // Runs on every path, so the statement is closed and the connection is returned even
            // after an error; conn is the retried connection if a reset happened.
            closeQuietly(rs, st);
            releaseConnection("ime_db", conn);
        }
        
        return v;
    }
    
    public static Vector queryRadix(String CnsHex8, String TableName)
    {
        return queryRadix(CnsHex8, "ime_db", TableName, "content");
    }
    
    /**
     * CnsHex8 must hold at least eight hex digits: the first four give the page and the next four
     * the number, both converted to decimal text. E.g. "00012121" gives page "1" and number
     * "8481". A malformed value throws before any connection is taken.
     */
    public static Vector queryRadix(String CnsHex8, String Database, String TableName, String ContentName)
    {
        Vector r = new Vector();
        
        String page = Integer.toString(Integer.parseInt(CnsHex8.substring(0, 4), 16));
        String code = Integer.toString(Integer.parseInt(CnsHex8.substring(4, 8), 16));
        // page and code are decimal digits from parseInt, so placing them inside the quoted
        // literal keeps the statement well formed; the closing quote is added on the next line.
        String command = "Select `page_n`,`number`," + quoteIdentifier(ContentName) + " From " + quoteIdentifier(TableName) + " where `page_n`='" + page + "' and `number`='" + code + "";
        
        command += "' order by `page_n`,`number`";
        Connection conn = getConnection(Database);
        
        if (conn != null)
        {
            try
            {
                GarvedorLogger.info(command);
                
                Statement st = null;
                ResultSet rs = null;
                boolean flag = true;
                int count = 0;
                
                // As in queryImes, the loop makes a single pass, and a second failure goes to the
                // outer catch.
                while (flag && count < 10)
                {
                    try
                    {
                        st = conn.createStatement();
                        rs = st.executeQuery(command);
                        flag = false;
                    }
                    catch (Exception e)
                    {
                        resetPool(Database);
                        conn = null;
                        conn = getConnection(Database);
                        st = conn.createStatement();
                        rs = st.executeQuery(command);
                        flag = false;
                    }
                    count++;
                }
                
                while (rs.next())
                {
                    String content = rs.getString(ContentName);
                    // Only text from an ISO-8859-1 pool is re-decoded, byte for byte, as Big5;
                    // text from other charsets is returned as read.
                    if ("ISO-8859-1".equals(getCharSet(Database))) {
                        r.add(new String(content.getBytes("ISO-8859-1"), "Big5"));
                    } else {
                        r.add(content);
                    }
                }
                
                // Closing the statement also closes its result set.
                st.close();
            }
            catch(Exception e)
            {
                GarvedorLogger.error("JDBCConnection：queryCnsString：Exception.");
                
                if (Global.IsShowError)
                {
                    e.printStackTrace();
                }
            }
            finally
            {
                releaseConnection(Database, conn);
            }
        }
        return r;
    }
    
    public static Vector queryCnsString(String radix, String TableName)
    {
        return queryCnsString(radix, "ime_db", TableName, "content");
    }

    /**
     * Finds codes whose ContentName column matches radix as a LIKE pattern, on pages up to 16.
     * Each is returned as a hex string, but only when a PNG image file exists for it under
     * Global.pngPath.
     */
    public static Vector queryCnsString(String radix, String Database, String TableName, String ContentName)
    {
        Vector r = new Vector();
        Connection conn = getConnection(Database);
        
        GarvedorLogger.info("radix : " + radix);
        if (isEncodingField(Database, TableName + "." + ContentName))
        {
        }
        // User wildcards become SQL ones: ? turns into _ for one character and * into % for any
        // run, so "ab*" becomes "ab%". Any _ or % already in radix also acts as a wildcard.
        radix = radix.replace('?', '_');
        radix = radix.replace('*', '%');
        
        if (conn != null)
        {
            String query = "select `page_n`,`number`," + quoteIdentifier(ContentName) + " from " + quoteIdentifier(TableName) + " where " + quoteIdentifier(ContentName) + " like ? and `page_n` <= 16 ";
            
            try
            {
                GarvedorLogger.info(query);

                ResultSet rs = null;
                boolean flag = true;
                int count = 0;
                
                // flag is cleared on both paths, so this loop also ends after one pass even though
                // count is never raised.
                while (flag && count < 10)
                {
                    try
                    {
                        // radix is bound as the single ? parameter rather than pasted into the
                        // SQL.
                        rs = runQuery(conn, query, radix);
                        flag = false;
                    }
                    catch (Exception e)
                    {
                        resetPool(Database);
                        conn = null;
                        conn = getConnection(Database);
                        rs = runQuery(conn, query, radix);
                        flag = false;
                    }
                }
                
                String sep = System.getProperty("file.separator");
                while (rs.next())
                {
                    int page = rs.getInt("page_n");
                    int number = rs.getInt("number");
                    
                    // This is the result entry: "00" followed by the page and the number in hex.
                    String hex = "00" + MathTools.byteToHex((byte)page) + MathTools.intToHex(number, 4);
                    // The first image path uses folder "A" plus the decimal page for pages below
                    // 16, and "B0" for page 16. The file is named from page + 0x8EA0 and number +
                    // 0x8080 in hex; e.g. page 1 and number 0x2121 give folder A1 and the sums
                    // 0x8EA1 and 0xA1A1.
                    String eucpage = (page < 16) ? ("A" + page) : "B0";
                    String euccode = MathTools.intToHex(page + 0x8ea0, 4).toUpperCase() + MathTools.intToHex(number + 0x8080, 4).toUpperCase();
                    String imgpath = Global.pngPath + eucpage + sep + euccode + ".png";
                    
                    File imgfile = new File(imgpath);
                    
                    if (imgfile.exists())
                    {
                        r.addElement(hex);
                    }
                    else
                    {
                        // The second try packs both sums into p*65536 + c and takes its third and
                        // fourth hex digits as the folder, which is the low byte of page + 0xA0.
                        // E.g. page 10 gives folder "AA" where the first try used "A10"; below
                        // page 10 the two folder names match.
                        int p = 0x8ea0 + page;
                        int c = 0x8080 + number;
                        
                        euccode = MathTools.intToHex(p * 256 * 256 + c, 8).toUpperCase();
                        eucpage = euccode.substring(2, 4);
                        imgpath = Global.pngPath + eucpage + sep + euccode + ".png";
                        
                        imgfile = new File(imgpath);
                        
                        if (imgfile.exists())
                        {
                            r.addElement(hex);
                        }
                    }
                }
                
                // The result set came from runQuery, so its statement is reached through
                // getStatement in order to close it.
                rs.getStatement().close();
            }
            catch(Exception e)
            {
                GarvedorLogger.error("JDBCConnection：queryCnsString：Exception.");
                
                if (Global.IsShowError)
                {
                    e.printStackTrace();
                }
            }
            finally
            {
                releaseConnection(Database, conn);
            }
        }
        return r;
    }
    
    /**
     * Maps each kb_key of keyboard kbID to its root text, re-decoded from the pool's charset to
     * MS950 as in queryImes. A repeated kb_key keeps the last row read.
     */
    public static Hashtable queryRadixTable(int kbID)
    {
        Hashtable r = new Hashtable();
        
        String charset = getCharSet("ime_db");
        // kbID is an int, so the concatenated literal holds only digits and possibly a minus sign.
        String query = "Select `kb_id`,`kb_key`,`root` from `t_keyboard_detail` where `kb_id`='" + Integer.toString(kbID) + "'";
        
        Connection conn = getConnection("ime_db");

        if (conn != null)
        {
            try
            {
                Statement st = null;
                ResultSet rs = null;
                boolean flag = true;
                int count = 0;
                
                while (flag && count < 10)
                {
                    try
                    {
                        st = conn.createStatement();
                        rs = st.executeQuery(query);
                        flag = false;
                    }
                    catch (Exception e)
                    {
                        resetPool("ime_db");
                        conn = null;
                        conn = getConnection("ime_db");
                        st = conn.createStatement();
                        rs = st.executeQuery(query);
                        flag = false;
                    }
                    count++;
                }
                
                while (rs.next())
                {
                    String root = new String(rs.getString("root").getBytes(charset), "MS950");
                    r.put(rs.getString("kb_key"), root);
                }
                
                st.close();
            }
            catch(Exception e)
            {
                GarvedorLogger.error("JDBCConnection：queryRadixTable：Exception.");
                
                if (Global.IsShowError)
                {
                    e.printStackTrace();
                }
            }
            finally
            {
                releaseConnection("ime_db", conn);
            }
        }
        
        return r;
    }
    
    /**
     * Returns a space followed by the send_key of the first matching row, or just " " when there
     * is no row or no connection. A null send_key appends the text "null".
     */
    public static String querySendKey(int kbID)
    {
        String r = " ";
        
        String query = "Select `id`,`send_key` from `t_keyboard_master` where `id`='" + Integer.toString(kbID) + "'";
        
        Connection conn = getConnection("ime_db");

        if (conn != null)
        {
            try
            {
                Statement st = null;
                ResultSet rs = null;
                boolean flag = true;
                int count = 0;
                
                while (flag && count < 10)
                {
                    try
                    {
                        st = conn.createStatement();
                        rs = st.executeQuery(query);
                        flag = false;
                    }
                    catch (Exception e)
                    {
                        resetPool("ime_db");
                        conn = null;
                        conn = getConnection("ime_db");
                        st = conn.createStatement();
                        rs = st.executeQuery(query);
                        flag = false;
                    }
                    count++;
                }
                
                if (rs.next())
                {
                    r += rs.getString("send_key");
                }
                
                st.close();
            }
            catch(Exception e)
            {
                GarvedorLogger.error("JDBCConnection：querySendKey：Exception.");
                
                if (Global.IsShowError)
                {
                    e.printStackTrace();
                }
            }
            finally
            {
                releaseConnection("ime_db", conn);
            }
        }
        
        return r;
    }

    /**
     * Converts one character code between its CNS, EUC and Unicode hex forms by looking it up in
     * t_main and formatting the first matching row for TargetType. It returns an empty string when
     * there is no connection or no match.
     */
    public static String queryCodeTransfer(String SourceType, String HexCode, String TargetType)
    {
        StringBuffer r = new StringBuffer();
        String query = "Select * from `t_main` where ";
        String ucsCode = null;

        if ("CNS".equals(SourceType))
        {
            // For CNS input, characters 2 and 3 are the page and the rest is the number; e.g.
            // "00012121" gives page 1 and number 8481. The "00" prefix does not change the parsed
            // value.
            String page = Integer.toString(Integer.parseInt("00" + HexCode.substring(2, 4), 16));
            String number = Integer.toString(Integer.parseInt("00" + HexCode.substring(4), 16));

            query += "`page_n`='" + page + "' and `number`='" + number + "'";
        }
        else if ("EUC".equals(SourceType))
        {
            // EUC input removes the offsets: "8EA1A1A1" gives page 0xA1 - 160 = 1 and number
            // 0xA1A1 - 0x8080 = 0x2121 = 8481.
            String page = Integer.toString(Integer.parseInt("00" + HexCode.substring(2, 4), 16) - 160);
            String number = Integer.toString(Integer.parseInt("00" + HexCode.substring(4), 16) - 0x8080);

            query += "`page_n`='" + page + "' and `number`='" + number + "'";
        }
        else if ("Unicode".equals(SourceType))
        {
            // the code is passed to the statement as a parameter
            ucsCode = String.valueOf(HexCode);
            query += "`ucs`=?";
        }
        else
        {
            // An unknown source type returns the replacement value from Global.ReplaceCharacter
            // for the target type, without querying.
            return Global.ReplaceCharacter.toString(TargetType, "HEX");
        }
        
        query += " order by `page_n`,`number`";

        Connection conn = getConnection("cns_db");

        if (conn != null)
        {
            try
            {
                ResultSet rs = null;
                boolean flag = true;
                int count = 0;

                while (flag && count < 10)
                {
                    try
                    {
                        // ucsCode is null for CNS and EUC input, so those run as plain statements,
                        // and only Unicode input binds a parameter.
                        rs = runQuery(conn, query, ucsCode);
                        flag = false;
                    }
                    catch (Exception e)
                    {
                        resetPool("cns_db");
                        conn = null;
                        conn = getConnection("cns_db");
                        rs = runQuery(conn, query, ucsCode);
                        flag = false;
                    }
                    count++;
                }

                // Only the first row is used.
                if (rs.next())
                {
                    if ("CNS".equals(TargetType))
                    {
                        String page = rs.getString("page_n");
                        String number = rs.getString("number");

                        r.append("00");
                        r.append(MathTools.byteToHex(Byte.parseByte(page)));
                        r.append(MathTools.intToHex(Integer.parseInt(number), 4));
                    }
                    else if ("EUC".equals(TargetType))
                    {
                        String page = rs.getString("page_n");
                        String number = rs.getString("number");

                        r.append("8E");
                        // page - 96 is cast to byte: for page 1 it is -95, whose bit pattern is
                        // 0xA1. So page 1 with number 8481 becomes 8E, then A1, then 8481 + 0x8080
                        // = 0xA1A1.
                        r.append(MathTools.byteToHex((byte) (Byte.parseByte(page) - 96)));
                        r.append(MathTools.intToHex(Integer.parseInt(number) + 0x8080, 4));
                    }
                    else if ("Unicode".equals(TargetType))
                    {
                        String ucs = rs.getString("ucs");
                        // A four-character ucs has its two byte halves swapped, e.g. "4E00"
                        // becomes "004E". Two- and five-character values pass through unchanged,
                        // and any other length is replaced by the swapped replacement code.
                        if (ucs.length() == 4)
                        {
                            r.append(ucs.substring(2));
                            r.append(ucs.substring(0, 2));
                            GarvedorLogger.info("ucs.length=4");
                        }
                        else if (ucs.length() == 2)
                        {
                            r.append(ucs);
                        }
                        else if (ucs.length() == 5)
                        {
                            r.append(ucs);
                        }
                        else
                        {
                            ucs = Global.ReplaceCharacter.toString("Unicode", "HEX");
                            r.append(ucs.substring(2));
                            r.append(ucs.substring(0, 2));
                        }
                    }
                    else
                    {
                        // A target other than CNS, EUC or Unicode also yields the swapped
                        // replacement code.
                        String ucs = Global.ReplaceCharacter.toString("Unicode", "HEX");
                        r.append(ucs.substring(2));
                        r.append(ucs.substring(0, 2));
                    }
                }
                rs.getStatement().close();
            }
            catch (Exception e)
            {
                GarvedorLogger.error("JDBCConnection：queryCodeTransfer：Exception.");

                if (Global.IsShowError)
                {
                    e.printStackTrace();
                }
            }
            finally
            {
                // The one-argument release returns the connection to the "cns_db" pool it came
                // from.
                releaseConnection(conn);
            }
        }
        
        GarvedorLogger.info(query + "  " + r.toString());
        
        return r.toString();
    }
}

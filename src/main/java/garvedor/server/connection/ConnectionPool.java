/*
 * Holds a set of JDBC connections to one database, opened up front by either constructor through
 * createConnection and handed out and taken back by the synchronized getConnection and
 * releaseConnection. Idle connections wait in _unUsed, and handed-out connections that the pool
 * tracks sit in _inUse. releaseConnection keeps only a connection it finds in _inUse and closes
 * any other. _outCount and _update let getConnection grow the pool during bursts and let
 * releaseConnection shrink it later. resetPool closes everything, clears the link-failure latch
 * and refills the idle set.
 */
package garvedor.server.connection;

import garvedor.GarvedorLogger;
import garvedor.Global;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

public class ConnectionPool {

    protected long    _update   = System.currentTimeMillis();
    /**
     * Counts connections created because no idle one was free. It is cleared on the eleventh such
     * creation, and releaseConnection only considers shrinking while it is 0.
     */
    protected int     _outCount = 0;
    protected int     _size     = 10;
    protected Vector  _unUsed   = new Vector(); // 尚未使用
    protected Vector  _inUse    = new Vector(); // 使用中  
    
    protected String  _driver   = null;
    protected String  _url      = null;
    protected String  _name     = null;
    protected String  _password = null;
    protected String  _charset;

    protected String _encoding = "";

    /**
     * Once set, createConnection returns null without trying until resetPool clears it.
     */
    private boolean isJDBCLinkFailure = false;
    
    public ConnectionPool(String Driver, String URL, String CharSet, int PoolSize, String EncodingFields)
    {
        if (EncodingFields == null) EncodingFields = ""; 
            
        this._size = PoolSize;
        this._driver = Driver;
        this._url = URL;
        this._charset = CharSet;
        this._encoding = EncodingFields;
        
        // Failed creations are skipped, so fewer than PoolSize connections may be idle while _size
        // still holds PoolSize.
        for (int i = 0; i < PoolSize; i++)
        {
            Connection conn = createConnection();         
            if (conn != null)
                this._unUsed.addElement(conn);
        }
    }
    
    public ConnectionPool(String Driver, String URL, String CharSet, String Name, String Password, int PoolSize, String EncodingFields)
    {
        if (EncodingFields == null) EncodingFields = ""; 
                
        this._size = PoolSize;
        this._driver = Driver;        
        this._url = URL;
        this._name = Name;
        this._password = Password;
        this._charset = CharSet;
        this._encoding = EncodingFields;
        
        for (int i = 0; i < PoolSize; i++)
        {
            Connection conn = createConnection();         
            if (conn != null)
                this._unUsed.addElement(conn);            
        }
    }

    public String getCharSet()
    {
        return this._charset;
    }

    /**
     * Tells whether FieldName is a whole entry of the comma-separated _encoding. A hit must have
     * the start or a comma before it and the end or a comma after it; otherwise the search resumes
     * past it. E.g. in "xab,ab" the hit of "ab" at 1 is rejected because of the 'x', the hit at 4
     * is accepted, so the result is true.
     */
    public boolean isEncodingField(String FieldName)
    {
        int i = 0, j = 0;

        while (i >= 0)
        {
            i = this._encoding.indexOf(FieldName, j);

            if (i < 0)
            {
                continue;
            }

            j = i + FieldName.length();

            if (((i <= 0) || (this._encoding.charAt(i - 1) == ','))
                && ((j >= this._encoding.length()) || (this._encoding.charAt(j) == ',')))
            {
                break;
            }
        }

        return (i >= 0);
    }
    
    /**
     * Returns null when the driver or URL is missing, the latch is set, or opening fails. A
     * failure message containing "Communications link failure" sets the latch.
     */
    private Connection createConnection()
    {
        if (this._driver == null || this._url == null)
        {
            return null;
        }
        
        if(this.isJDBCLinkFailure) return null;
        
        Connection con = null;

        try
        {
            Class.forName(this._driver).newInstance();

            con = (this._name == null)
                  ? DriverManager.getConnection(this._url)
                  : DriverManager.getConnection(this._url, this._name, this._password);
        }
        catch (Exception e)
        {
            GarvedorLogger.error("ConnectionPool：getConnection：Exception."
                               + e.getMessage());
            
            if(e.getMessage() != null && e.getMessage().indexOf("Communications link failure") > -1) {
                this.isJDBCLinkFailure = true;
            }

            if (Global.IsShowError)
            {
                e.printStackTrace();
            }
        }
        
        return con;
    }

    private void closeConnection(Connection conn)
    {
        try
        {
            if (conn != null && !conn.isClosed())
            {
                conn.close();
            }
        }
        catch (SQLException e)
        {
            GarvedorLogger.error("ConnectionPool：releaseConnection：Exception.");

            if (Global.IsShowError)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * NOTE：從 Connection Pool 取出一個 connection<br>
     * 1 分鐘內 拿取連接 > 10次 就把新的 connection 加入連接池
     * @return Connection
     */
    public synchronized Connection getConnection()
    {
    	
        Connection conn = null;
        if (this._unUsed.size() > 0)
        {
            // 已經取得连接
            conn = (Connection) this._unUsed.remove(0);
            try
            {
                // 若是有连接，但已经不可使用了
                if ((conn == null) || (conn.isClosed()))
                {
                    conn = createConnection();
                }
            }
            catch (Exception ee)
            {
                conn = createConnection();
            }
            finally
            {
                if (conn != null)
                    this._inUse.addElement(conn);
            }
        }
        else
        {
            // 没有连接，需建立一个
            // 產生新 connection
            conn = createConnection();
            
            // This new connection enters _inUse only on the eleventh such request, and only when
            // that comes less than 60000 ms (one minute) after _update. Otherwise it is untracked,
            // and releaseConnection will close it rather than pool it.
            ++this._outCount;
            
            // 每取10次后检查一次间隔
            if (this._outCount > 10)
            {
                long now = System.currentTimeMillis();
                long bTime = now - this._update;
                // 一分钟内多次 拿取连接
                if (bTime < 60000 && conn != null)
                {
                    this._inUse.addElement(conn);
                }
                this._update = now;
                this._outCount = 0;
            }
        }

        return conn;
    }

    /**
     * Connections handed out but untracked are in neither list and are left alone.
     */
    public synchronized void resetPool()
    {
        Connection conn = null;
        int i;
        for (i = 0; i < this._unUsed.size(); i++)
        {
            conn = (Connection) this._unUsed.get(i);
            closeConnection(conn);
            conn = null;
        }
        for (i = 0; i < this._inUse.size(); i++)
        {
            conn = (Connection) this._inUse.get(i);
            closeConnection(conn);   
            conn = null;
        }
        
        this._unUsed.clear();
        this._inUse.clear();
        this.isJDBCLinkFailure = false;
        
        for (i = 0; i < this._size; i++)
        {
            conn = null;
            conn = createConnection();         
            if (conn != null)
                this._unUsed.addElement(conn);
        }
        
        GarvedorLogger.info("Reset Connection Pool");
    }
    
    /**
     * NOTE：將 connection 釋放回 Connection Pool<br>
     * 另外每 10 分鐘檢查連接總數是否超過池大小。若有就釋放連接
     * @param conn Connection
     */
    public synchronized void releaseConnection(Connection conn)
    {
        boolean closeFlag = true;

        // A connection not found here, whether untracked or from elsewhere, is closed instead of
        // pooled.
        int i = this._inUse.indexOf(conn);

        if (i >= 0)
        {
            this._inUse.removeElementAt(i);
            closeFlag = false;
            long now = System.currentTimeMillis();
            // E.g. with _size 10, 4 still in use and 7 idle, 11 > 10, so this connection is closed
            // instead of kept.
            if ((this._outCount == 0) && ((now - this._update) > 600000))
            {
                // 连接总数超过连接池大小，所以释放（每十分钟检查一次）
                if (this._inUse.size() + this._unUsed.size() > this._size)
                {
                    closeFlag = true;
                }
                this._update = now;
            }
        }
        if (closeFlag)
        {
            closeConnection(conn);
        }
        else
        {
            this._unUsed.addElement(conn);
        }
    }
}

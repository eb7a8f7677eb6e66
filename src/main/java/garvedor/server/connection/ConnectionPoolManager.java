/*
 * Keeps one shared registry that maps database names to ConnectionPool objects. The Add variants
 * either register a ready pool or build one, which opens its connections at once. getConnection,
 * releaseConnection and resetPool look up the named pool and pass the call on to it.
 */
package garvedor.server.connection;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Map;

public class ConnectionPoolManager {

 

    /**
     * Pools keyed by database name; calling Add with an existing name replaces the earlier pool in
     * the map.
     */
    private Map _pools = new Hashtable();
	private static ConnectionPoolManager _self = null;
	private ConnectionPoolManager() {
		
	}

	/**
	 * Creates the single instance on the first call and returns that same instance afterwards.
	 */
	public static ConnectionPoolManager getInstance() {
	
		if (_self == null) {
			_self = new ConnectionPoolManager();
		}
		return _self;
	}
	
	public void Add(String DBName, ConnectionPool Pool) {
		_pools.put(DBName, Pool);
	}
	
    /**
     * Builds a pool that logs in with UserName and Password and registers it under DBName.
     */
    public void Add(String DBName,
                    String Driver,
                    String URL,
                    String CharSet,
                    String UserName,
                    String Password,
                    int PoolSize,
                    String EncodingFields)
    {
        ConnectionPool pool = new ConnectionPool(Driver, URL, CharSet, UserName, Password, PoolSize, EncodingFields);
        _pools.put(DBName, pool);
    }
    
    public void Add(String DBName,
                    String Driver,
                    String URL,
                    String CharSet,
                    int PoolSize,
                    String EncodingFields)
    {
        ConnectionPool pool = new ConnectionPool(Driver, URL, CharSet, PoolSize, EncodingFields);
        _pools.put(DBName, pool);
    }
    
    /**
     * Fixes the driver class for MySQL and ODBC and uses the pool without credentials.
     */
    public void AddMySql(String DBName,
                         String URL,
                         String CharSet,
                         int PoolSize,
                         String EncodingFields)
    {
        Add(DBName, "org.gjt.mm.mysql.Driver", URL, CharSet, PoolSize, EncodingFields);
    }
    
    public void AddOdbc(String DBName,
                        String URL,
                        String CharSet,
                        int PoolSize,
                        String EncodingFields)
    {
        Add(DBName, "sun.jdbc.odbc.JdbcOdbcDriver", URL, CharSet, PoolSize, EncodingFields);
    }
 
     public ConnectionPool getPool(String DBName) {
        return (ConnectionPool) _pools.get(DBName);
    }
    
    /**
     * Returns null for an unregistered name instead of throwing.
     */
    public Connection getConnection(String DBName)
    {
        ConnectionPool pool = getPool(DBName);
        if (pool == null)
        {
            return null;
        }
        
        return pool.getConnection();
    }
    
    public void releaseConnection(String DBName, Connection conn)
    {
        ConnectionPool pool = getPool(DBName);
        
        if (pool != null)
        {
            pool.releaseConnection(conn);
        }
    }
    
    /**
     * Unlike the other lookups this has no null check, so the name must already be registered.
     */
    public void resetPool(String DBName)
    {
        ConnectionPool pool = getPool(DBName);
        
        pool.resetPool();
    }
    
    
}

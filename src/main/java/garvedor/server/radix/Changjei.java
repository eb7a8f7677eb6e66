/*
 * Changjei radix lookup: turns a radix key string into a query key, encoding it when the database
 * marks the column as encoded, then fetches the matching CNS strings from the t_changjei table's
 * c_content column.
 */
package garvedor.server.radix;

import garvedor.server.connection.JDBCConnection;

import java.util.Vector;

public class Changjei implements RadixInterface{
	/**
	 * One encoder shared by every instance, created on first need in getRadixForQuery and reused
	 * after that.
	 */
	private static org.cmex.crypto.Changjei _encoder=null;
	public Changjei()
	{
		
	}
	/**
	 * Runs the radix through getRadixForQuery first, so the value sent to the database is in the
	 * same form as the stored column.
	 */
	public Vector RadixToString(String Radix) {	
		Radix=getRadixForQuery(Radix);
		return JDBCConnection.queryCnsString(Radix,"cns_db","t_changjei","c_content");
	}
	
	/**
	 * The encoding check runs on every call, so the column flag decides case by case whether the
	 * raw radix or the encoded one is returned.
	 */
	public String getRadixForQuery(String radix)
	{
		if (JDBCConnection.isEncodingField("t_changjei.c_content"))
		{
			if(_encoder==null)
				_encoder=new org.cmex.crypto.Changjei();
			return _encoder.input(radix);
		}
		return radix;
	}
}

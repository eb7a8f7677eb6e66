/*
 * Phonetic radix lookup: encodes the radix key when t_phonetic.p_content is flagged as an encoded
 * field, then queries that column in cns_db for the matching CNS strings.
 */
package garvedor.server.radix;

import garvedor.server.connection.JDBCConnection;

import java.util.Vector;

public class Phonetic implements RadixInterface {
	/**
	 * Shared across instances and built lazily the first time an encoded field is seen.
	 */
	private static org.cmex.crypto.Phonetic _encoder=null;
	@Override
	public Vector RadixToString(String Radix) {
		// The radix is replaced by its query form before the lookup, so an encoded column is
		// matched against an encoded key.
		Radix=getRadixForQuery(Radix);
		return JDBCConnection.queryCnsString(Radix,"cns_db","t_phonetic","p_content");

	}
	
	/**
	 * When the column is not flagged as encoded, the input comes back unchanged.
	 */
	public String getRadixForQuery(String radix)
	{
		if (JDBCConnection.isEncodingField("t_phonetic.p_content"))
		{
			if(_encoder==null)
				_encoder=new org.cmex.crypto.Phonetic();
			return _encoder.input(radix);
		}
		return radix;
	}
}

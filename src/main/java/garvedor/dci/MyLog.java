/*
 * Static logging front end: every println overload converts its argument to a String and forwards
 * it to printLine, which discards it. printLine2 holds the file-writing path, which uses a static
 * path shared by all callers.
 */
package garvedor.dci;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyLog
{

	private MyLog(){}

	public static final void println( int lv, MyStrStream s )
	{
		printLine( lv, s.toString() );
	}

	public static final void println( int lv, String s )
	{
		printLine( lv, s );
	}

	public static final void println( int lv, StringBuilder s )
	{
		printLine( lv, s.toString() );
	}

	/**
	 * Sets the static path that printLine2 appends to, shared by all callers.
	 */
	public static final void setLogFilePath( String filePath )
	{
		_filePath = filePath;
	}

	private static final String getCurrDateTime()
	{
		//ss为秒, SSS为毫秒
		SimpleDateFormat sdFormat = new SimpleDateFormat( "[yyyy/MM/dd HH:mm:ss SSS]" ); //格式化输出

		// A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
		String s = sdFormat.format( new Date() ); //获取时间戳,并进行时间转化;

		return s;
	}

	//-----------------------------------------------------
	private static String _filePath = "C:\\a.txt";

	private static final void printLine( int lv, String s )
	{
		//Do nothing;
	}

	/**
	 * Appends one line of the form [timestamp][level name] message plus CRLF to _filePath in
	 * UTF-8. The file is opened and closed on each call, and any exception is swallowed.
	 */
	private static final void printLine2( int lv, String s )
	{
		MyOutputTextFile f = null;
		try{
			f = new MyOutputTextFile( _filePath, true, "UTF-8" );

			StringBuilder s2 = new StringBuilder();
			s2.append( getCurrDateTime() );
			s2.append( "[" ).append( MyLogLevel.toString(lv) ).append( "] " );
			s2.append( s );
			s2.append( "\r\n" );
			f.write( s2.toString() );
		}
		catch( Exception ex ){
			return;
		}
		finally{
			if( null != f ){ f.close(); }
		}
	}

}

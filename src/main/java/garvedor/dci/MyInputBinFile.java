/*
 * Opens a file as a FileInputStream at construction and passes reads straight through; read
 * returns the stream's count, or -1 at end. close can be called more than once and ignores errors,
 * and a read after close throws NullPointerException.
 */
package garvedor.dci;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MyInputBinFile
{
	private File _f = null;
	private FileInputStream _fis = null;

	public MyInputBinFile( String filePath ) throws IOException
	{
		_f = new File( filePath );
		_fis = new FileInputStream( _f );
	}

	public final void close()
	{
		try{
			//釋放资源
			if( null != _fis ){
				_fis.close();
				_fis = null;
			}
		}
		catch( Exception ex ){}
	}

	public final long getFileSize()
	{
		return _f.length();
	}

	public final int read( byte [] buf, int offset, int len ) throws IOException
	{
		return _fis.read( buf, offset, len );
	}
}

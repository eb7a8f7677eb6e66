/*
 * Opens a file for binary writing, replacing any existing content, and forwards writes unbuffered
 * to the FileOutputStream. close can be called more than once and ignores errors.
 */
package garvedor.dci;

import java.io.FileOutputStream;
import java.io.IOException;

public class MyOutputBinFile
{
	private FileOutputStream _fos = null;

	public MyOutputBinFile( String filePath ) throws IOException
	{
		_fos = new FileOutputStream( filePath );
	}

	public final void close()
	{
		try
		{
			//釋放资源
			if( null != _fos ){
				_fos.close();
				_fos = null;
			}
		}
		catch( Exception ex ){}
	}

	public final void write( byte [] buf, int offset, int len ) throws IOException
	{
		_fos.write( buf, offset, len );
	}
}

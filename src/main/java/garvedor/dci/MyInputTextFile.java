/*
 * Opens a file as a buffered character reader, decoded with a named charset or else the platform
 * default encoding, and offers line and block reads. openFile builds the byte stream, the decoder
 * and the buffer in that order. close releases them outermost first, ignores errors and nulls each
 * one, so a second close does nothing.
 */
package garvedor.dci;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MyInputTextFile
{
	private File _f = null;
	private FileInputStream _fis = null;
	private	InputStreamReader _isr = null;
	private BufferedReader _br = null;

	public MyInputTextFile( String filePath ) throws IOException
	{
		String charsetName = getDefaultCharsetName();
		openFile( filePath, charsetName );
	}

	public MyInputTextFile( String filePath, String charsetName ) throws IOException
	{
		openFile( filePath, charsetName );
	}

	public final void close()
	{
		try
		{
			//釋放资源
			if( null != _br ){
				_br.close();
				_br = null;
			}

			if( null != _isr ){
				_isr.close();
				_isr = null;
			}

			if( null != _fis ){
				_fis.close();
				_fis = null;
			}
		}
		catch( Exception ex ){}
	}

	/**
	 * The length comes from the File, so it reflects the file on disk, not how much has been read.
	 */
	public final long getFileSize()
	{
		return _f.length();
	}

	public final int read( char [] buf, int offset, int len ) throws IOException
	{
		return _br.read( buf, offset, len );
	}

	public final String readLine() throws IOException
	{
		// Returns null at end of file, which parseArZoneFile treats as a missing line.
		return _br.readLine();
	}

	private final String getDefaultCharsetName()
	{
		//取默认字符集, 失败时改用 file.encoding
		String defaultCharsetName = "";
		try
		{
			// An OutputStreamWriter built without a charset reports the platform default
			// encoding's name; file.encoding is read only if that throws.
			defaultCharsetName = new OutputStreamWriter( new ByteArrayOutputStream() ).getEncoding();
		}
		catch( Exception e )
		{
			defaultCharsetName = System.getProperty( "file.encoding" );
		}
		return defaultCharsetName;
	}

	private final void openFile( String filePath, String charsetName ) throws IOException
	{
		_f = new File( filePath ); //获取文件
		_fis = new FileInputStream( _f ); //获取其文件流。
		_isr = new InputStreamReader( _fis, charsetName ); //创建一个字符流读取器
		_br = new BufferedReader( _isr ); //使用缓冲区
	}
}

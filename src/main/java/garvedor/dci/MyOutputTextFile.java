/*
 * Writes text to a file through a buffered writer, using a named or default charset, and either
 * appends or replaces according to append. openFile stacks the byte stream, the encoder and the
 * buffer. Writes go to the buffer, so text is only certain to reach the file after close.
 */
package garvedor.dci;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;

public class MyOutputTextFile
{
	private FileOutputStream _fos = null;
	private OutputStreamWriter _osw = null;
	private BufferedWriter _bw = null;

	public MyOutputTextFile( String filePath, boolean append ) throws IOException
	{
		String charsetName = getDefaultCharsetName();
		openFile( filePath, append, charsetName );
	}

	public MyOutputTextFile( String filePath, boolean append, String charsetName ) throws IOException
	{
		openFile( filePath, append, charsetName );
	}

	public final void close()
	{
		// Each layer is closed even if an earlier one fails, and closing _bw first flushes
		// buffered text. The first IOException is kept and rethrown unchecked after all three
		// layers are released.
		IOException err = null;
		//釋放资源
		if( null != _bw ){
			try { _bw.close(); } catch( IOException ex ){ err = ex; }
			_bw = null;
		}

		if( null != _osw ){
			try { _osw.close(); } catch( IOException ex ){ if( null == err ) err = ex; }
			_osw = null;
		}

		if( null != _fos ){
			try { _fos.close(); } catch( IOException ex ){ if( null == err ) err = ex; }
			_fos = null;
		}

		if( null != err ){
			throw new UncheckedIOException( err );
		}
	}

	public final void write( char [] buf, int offset, int len ) throws IOException
	{
		_bw.write( buf, offset, len );
	}

	public final void write( String s ) throws IOException
	{
		_bw.write( s );
	}

	public final void writeLine() throws IOException
	{
		// Writes a bare \n line ending on every platform, unlike the CRLF that MyLog.printLine2
		// appends.
		_bw.write( "\n" );
	}

	public final void writeLine( String s ) throws IOException
	{
		_bw.write( s );
		_bw.write( "\n" );
	}

	private final String getDefaultCharsetName()
	{
		//取默认字符集, 失败时改用 file.encoding
		String defaultCharsetName = "";
		try
		{
			// Reports the platform default encoding's name; file.encoding is read only if this
			// throws.
			defaultCharsetName = new OutputStreamWriter( new ByteArrayOutputStream() ).getEncoding();
		}
		catch( Exception e )
		{
			defaultCharsetName = System.getProperty( "file.encoding" );
		}
		return defaultCharsetName;
	}

	private final void openFile( String filePath, boolean append, String charsetName ) throws IOException
	{
		_fos = new FileOutputStream( filePath, append );
		_osw = new OutputStreamWriter( _fos, charsetName ); //创建一个字符流输出器
		_bw = new BufferedWriter( _osw ); //使用缓冲区
	}
}

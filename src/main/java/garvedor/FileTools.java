/*
 * Opens the data tables the program reads and chooses a writable client directory. setClientPath
 * tries a configured directory, then the JVM temp directory, then the Java home. It records in a
 * shared static flag whether its last write probe, done by canReadWrite, passed.
 * createClientInputStream prefers a readable, non-empty copy of a file in the client path and
 * otherwise falls back to class loader resources. unzip extracts an archive, checking each entry's
 * target with resolveEntry before writing it.
 */
package garvedor;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileTools {

	private static HashSet<String> limitFiles = createLimitFiles();

	/**
	 * Shared by all callers; setClientPath and setClientPathReadWrite overwrite it.
	 */
	private static boolean isClientPathReadWrite = false;

	private static HashSet<String> createLimitFiles() {
		HashSet<String> f = new HashSet<String>();
		f.add("CNS2BIG5.tbl");
		f.add("CNS2TEL.tbl");
		f.add("CNS2UCS_EXP.tbl");
		f.add("CNS2UTF16.tbl");
		return f;
	}

	public FileTools() {

	}


	/**
	 * Logs the caller's message and delegates. The result can be null when neither a file nor a
	 * resource is found.
	 */
	public InputStream createInputStream(ClassLoader cl, String fileName, String msg){
		GarvedorLogger.info("FileTools -FT Load:" + msg);
		return createClientInputStream(cl , fileName, msg );
	}



	/**
	 * Returns an open stream that the caller must close, or null. The client path is prepended
	 * with no separator, so it must already end with one, as the paths built by setClientPath do.
	 * A zero-length client file counts as absent, so the bundled resource is used instead.
	 */
	public InputStream createClientInputStream(ClassLoader cl, String fileName, String msg){
		InputStream in = null;
		File clentFileTBL = new File(Global.getClientPath() + fileName);
		GarvedorLogger.info("FileTools.createClientInputStream() tbl path is :" + Global.getClientPath());
		if  (clentFileTBL.exists() && clentFileTBL.canRead() && clentFileTBL.length() > 0  ){
			try {
				in = new FileInputStream(clentFileTBL);
			}catch (FileNotFoundException e) {
				GarvedorLogger.error("InputError:"	 + msg + ":" + e.getMessage());
			}
			GarvedorLogger.info("FileToos.createClientInputStream - import 101 file:");
		}else{
			try {

				// Without a class loader, the system class loader's resources are searched.
				if (cl == null){
					in = ClassLoader.getSystemResourceAsStream(fileName);
					GarvedorLogger.info("import 102:" + fileName);
				}else{
					in = cl.getResourceAsStream(fileName);
					GarvedorLogger.info("import 103:" + fileName);
				}
			}catch (Exception e){
				GarvedorLogger.error("importError 104:"	 + msg + ":" + e.getMessage());
			}

		}
		return in;
	}

	/**
	 * Resolves the file name against the configured base URL and opens it. A malformed URL and an
	 * I/O failure both give null.
	 */
	@SuppressWarnings("unused")
	private InputStream createClientInputStreamByURL(ClassLoader cl, String fileName ,  String msg ) {
		try{
			System.out.println("FileTools.createClientInputStreamByURL");
			URL url = new URL(Global.getImePropertiesURL() , fileName);
			GarvedorLogger.info("import 100 web:" + Global.getImePropertiesURL());
			GarvedorLogger.info("import 100 web:" + fileName);

			DataInputStream wis = new DataInputStream(url.openStream());
			return wis;
		}catch (MalformedURLException me){
		}catch(IOException e){
		}
		return null;
	}

	public static boolean canReadWrite(String filePath) {
		return canReadWrite(new File(filePath) );
	}

	/**
	 * Creates a probe file in the directory, named from the current time in milliseconds plus
	 * ".checkRW", and deletes it again. A non-directory, a name that already exists, or an I/O
	 * error gives false.
	 */
	static boolean canReadWrite(File d){
		try{
			if  ( !d.isDirectory() ){
				return false;
			}
			Date now = new Date();
			File ftemp = new File(d.getPath() + File.separator +now.getTime() +".checkRW" );
			if (ftemp.createNewFile()  && ftemp.exists() && ftemp.canRead()){
				ftemp.delete();
				return true;
			}
			return false;
		}catch (IOException ioe){
			GarvedorLogger.warring("FilePath,Can ClientPath Read/Write:" + d.getPath() + ioe.getMessage());
			return false;
		}
	}

	 static boolean isClientPathReadWrite() {
		return isClientPathReadWrite;
	}

	static void setClientPathReadWrite(boolean _isClientPathReadWrite) {
		isClientPathReadWrite = _isClientPathReadWrite;
	}

	 /**
	  * Tries three directories in a fixed order and returns the first that passes canReadWrite.
	  * The result always ends with the platform separator, so "/tmp" becomes "/tmp/". Each probe
	  * overwrites isClientPathReadWrite, so the flag is true whenever a path is returned.
	  */
	 @SuppressWarnings("unused")
	static String setClientPath() {
			File file = null;
			String path = null;

			String garvedorPath = Global.defaultClientPath;
			File fGarvedor = new File(garvedorPath);
			if ( fGarvedor != null && fGarvedor.isDirectory() ){
				if ( garvedorPath.endsWith(File.separator)){
					path = garvedorPath;
					GarvedorLogger.info("ClientPath(1) : " + path);
				}else {
					path = garvedorPath + File.separator;
					GarvedorLogger.info("ClientPath(1) : " + path);
				}
				isClientPathReadWrite = canReadWrite(path);
				if (isClientPathReadWrite){
					GarvedorLogger.info("ClientPath(1) : " + path);
					return path;
				}
			}

			// Second choice is the JVM temp directory; a missing property skips this step.
			String tmpdir = System.getProperty("java.io.tmpdir");
			if (tmpdir != null) {
				file = new File(tmpdir);
			}
			if (tmpdir != null && file != null && file.isDirectory()){
				if ( tmpdir.endsWith(File.separator)){
					path = tmpdir;
					GarvedorLogger.info("ClientPath(2) : " + path);
				}else {
					path = tmpdir + File.separator;
					GarvedorLogger.info("ClientPath(2) : " + path);
				}
				isClientPathReadWrite = canReadWrite(path);
				if (isClientPathReadWrite){
					GarvedorLogger.info("ClientPath(2) : " + path);
					return path;
				}
			}

			// Last choice is the Java installation directory.
			String home = System.getProperty("java.home");
			if (home != null) {
				file = new File(home);
			}
			if (home != null && file != null && file.isDirectory()){
				if  ( home.endsWith(File.separator) ){
					path = home;
					GarvedorLogger.info("ClientPath(3) : " + path);
				}else {
					path = home + File.separator ;
					GarvedorLogger.info("ClientPath(3) : " + path);
				}
				isClientPathReadWrite = canReadWrite(path);
				if (isClientPathReadWrite){
					GarvedorLogger.info("ClientPath(3) : " + path);
					return path;
				}
			}
			// Callers receive null when none of the candidates could be written.
			GarvedorLogger.error("FilePath,can not use ClientPath:" + home + " ; " + tmpdir );
		return null;
	}


	/**
	 * Extracts every entry into outputDirectory, creating parent directories for file entries. An
	 * entry that resolves outside the directory throws IOException and stops the run, and entries
	 * written before it remain. Both streams are closed in finally blocks.
	 */
	public void unzip(String zipFileName, String outputDirectory)
			throws Exception {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileName));
		try {
		ZipEntry z;
		while ((z = in.getNextEntry()) != null) {
			GarvedorLogger.info("unziping " + z.getName());
			if (z.isDirectory()) {
				String name = z.getName();
				// Removes the trailing slash that directory entry names carry, so "tbl/" becomes
				// "tbl".
				name = name.substring(0, name.length() - 1);
				File f = resolveEntry(outputDirectory, name);
				f.mkdir();
				GarvedorLogger.info("mkdir " + outputDirectory + File.separator
						+ name);
			} else {
				File f = resolveEntry(outputDirectory, z.getName());
				f.getParentFile().mkdirs();
				f.createNewFile();
				FileOutputStream out = new FileOutputStream(f);
				try {
				int b;
				// Copies one byte per call until read returns -1 at the end of the current entry.
				while ((b = in.read()) != -1)
					out.write(b);
				} finally {
				out.close();
				}
			}
		}
		} finally {
		in.close();
		}
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
	 * Appending the separator to the prefix keeps "/out2/x" from matching base "/out". The File
	 * returned is the non-canonical join of outputDirectory and the name.
	 */
	private static File resolveEntry(String outputDirectory, String name)
			throws IOException {
		File base = new File(outputDirectory + File.separator).getCanonicalFile();
		File f = new File(outputDirectory + File.separator + name);
		String basePath = base.getPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		String target = f.getCanonicalPath();
		if (!target.equals(basePath) && !target.startsWith(prefix)) {
			throw new IOException("Zip entry is outside the output directory: " + name);
		}
		return f;
	}

	private static void main(String args[]) {
		FileTools f = new FileTools();
		Global.IsDebug = true;
		try {
			f.unzip("C:\\ARPHIC\\ATEUCS\\imeResources.zip",
					"C:\\ARPHIC\\ATEUCS");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Extends the base applet so that init also refreshes local input-method resources. After
 * super.init it fetches ime.properties from an "ime/" folder beside the page and overwrites the
 * local copy under clientPath. When the release number differs from the previous local copy, it
 * downloads each .mb file listed there. clientPath is concatenated directly with file names, so it
 * must end with a separator. Errors are printed and init continues.
 */
package garvedor.applet;

import garvedor.GarvedorLogger;
import garvedor.Global;

import java.awt.HeadlessException;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public abstract class  UcsAbstractAppletUpdateResource extends UcsAbstractApplet{
	
	/**
	 * 目前client 路徑
	 */
	private String clientPath = Global.getClientPath() ;
	
	/**
	 * 遠端目錄ime.properties檔位置
	 */
	private URL imePropertiesURL = null;

	public UcsAbstractAppletUpdateResource() throws HeadlessException {
	}

	private String getClientPath() {
		return clientPath ;
	}
	
	public void setClientPath( String clientPath){
		this.clientPath = clientPath ;
	}
	
	public void init(){
		super.init();
		//更新client端ime.properties內容與MB內容
		downloadIMEprop();
	}
	
	/**
	 * 取得遠端目錄位置
	 */
	private void setImePropertiesURL() {
		try {
			String path;
			int endindex;
			imePropertiesURL = getDocumentBase();
			path = imePropertiesURL.toString();
			endindex = path.lastIndexOf("/");
			imePropertiesURL = new URL(path.substring(0, endindex) + "/ime/");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 更新ime.properties與*.mb檔
	 */
	private void downloadIMEprop() {
		System.out.println("downloadIMEprop Next Line Return");
		setImePropertiesURL();
		try {
			File file = new File(clientPath + "ime.properties");
			// Ensures the file exists, so the first run loads empty properties and releateDateOld
			// stays 0.
			file.createNewFile();
			
			Properties propsOld = new Properties();
			FileInputStream oldIn = new FileInputStream(file);
			try {
				propsOld.load(oldIn);
			} finally {
				oldIn.close();
			}

			GarvedorLogger.info( propsOld.toString() );

			int releateDateOld = 0 ;
			if(propsOld.getProperty("releaseDateNum") != null )
			{
				releateDateOld = Integer.parseInt( propsOld
						.getProperty("releaseDateNum"));
			}

			// The remote copy overwrites the local file before comparison, so the old number
			// survives only in releateDateOld.
			URL url = new URL(imePropertiesURL,"ime.properties");
			DataInputStream stream = new DataInputStream(url.openStream());
			try {
				DataOutputStream outStream = new DataOutputStream(
						new FileOutputStream(file));
				try {
					byte[] buf = new byte[4096];
					int n;
					while ((n = stream.read(buf)) != -1) {
						outStream.write(buf, 0, n);
					}
				} finally {
					outStream.close();
				}
			} finally {
				stream.close();
			}
			Properties props = new Properties();
			FileInputStream newIn = new FileInputStream(file);
			try {
				props.load(newIn);
			} finally {
				newIn.close();
			}
			// A remote file without releaseDateNum makes parseInt throw NumberFormatException,
			// which the outer catch prints.
			int releateDateNew = Integer.parseInt(props
					.getProperty("releaseDateNum"));

			if (releateDateNew == releateDateOld) {
				GarvedorLogger.info("props  same releaseDate:" + releateDateNew);
			} else {
				GarvedorLogger.info("update props releaseDate:" + releateDateNew);
				try {
					downloadMBFile(props);
				} catch (IOException e) {
					// Deleting the fresh ime.properties makes the next init read old number 0 and
					// retry every .mb download.
					file.delete();
					throw e;
				}
			}

			GarvedorLogger.info( props.toString() );

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
	
	private void downloadMBFile(Properties props) throws IOException {
		// imeList must be present. Each name maps to the key "ime.<name>.mb", so "cj" reads
		// "ime.cj.mb", and names without that key are skipped.
		String[] imeList = props.getProperty("imeList").split(",");
		for (String ime : imeList) {
			String fileName = props.getProperty("ime." + ime + ".mb");
			if (fileName == null) {
				continue;
			}
			File file = new File(clientPath + fileName);
			// A name resolving outside the ime.properties directory, such as "../x.mb", is logged
			// and skipped.
			if (!isInsideClientPath(file)) {
				GarvedorLogger.error("skip mb outside client path:" + fileName);
				continue;
			}
			file.createNewFile();
			URL url = new URL(imePropertiesURL,fileName);
			DataInputStream stream = new DataInputStream(url.openStream());
			DataOutputStream outStream = new DataOutputStream(
					new FileOutputStream(file));
			byte[] buf = new byte[4096];
			int n;
			while ((n = stream.read(buf)) != -1) {
				outStream.write(buf, 0, n);
			}
			stream.close();
			outStream.close();
			GarvedorLogger.info("update mb:"+ clientPath + fileName);
		}
	}

	/**
	 * 檢查檔案是否位於 ime.properties 所在目錄之下
	 */
	private boolean isInsideClientPath(File file) throws IOException {
		// Walks the target's canonical ancestors, so true only for files strictly below the
		// canonical directory of ime.properties.
		File base = new File(clientPath + "ime.properties").getCanonicalFile().getParentFile();
		File target = file.getCanonicalFile();
		for (File p = target.getParentFile(); p != null; p = p.getParentFile()) {
			if (p.equals(base)) {
				return true;
			}
		}
		return false;
	}

}

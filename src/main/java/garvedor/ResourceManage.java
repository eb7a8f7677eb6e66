/*
 * Keeps a client folder's IME resources (ime.properties, .mb files, .tbl mapping tables and a
 * resource zip) in step with copies served from an ime/ folder on the server. downloadIMEresource
 * is the entry point. It resolves the server folder, lets checkIsRedownloadAll decide whether a
 * full refresh is due by comparing local and server releaseDateNum values, then either fetches
 * everything again or only repairs missing and wrong-sized files. Sibling files whose names end in
 * Temp mark downloads in progress and count as stale after downloadTimeOut minutes. The server
 * properties are cached in propsWeb, and subclasses receive the chosen settings through
 * setSupportIme.
 */
package garvedor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * 管理IME的 Mapping Table 與 檔案最新更新日期
 */
public abstract class ResourceManage {

	/**
	 * File names are appended straight onto this string, so it must end with a separator for files
	 * to land inside that folder; a null value makes downloadIMEresource return -1.
	 */
	protected String clientPath = Global.getClientPath();
	/**
	 * Base URL of the server ime/ folder. setImePropertiesURL fills it lazily, and every
	 * ime.properties, .mb, .tbl and zip name is resolved against it.
	 */
	protected URL imePropertiesURL = null;
	/**
	 * Process-wide flags that this class only stores; they are read and written only through the
	 * static accessors below.
	 */
	private static boolean isCorrectUCS32Mapping = false;
	private static boolean isCheckedCorrectUCS32Mapping = false;
	/**
	 * Server copy of ime.properties. The first of downloadIMEresource or checkIMEreleaseNumber to
	 * find it null loads it, and both reuse it afterwards across all instances; checkFiles fetches
	 * the server file again instead.
	 */
	private static Properties propsWeb = null;
	/**
	 * Only checkIsRedownloadAll writes this flag. False means this instance has claimed a full
	 * re-download; while it is true, downloadIMEresource only repairs files and returns early.
	 */
	private volatile boolean isDownloadedAll = true;
	/**
	 * Age limit for Temp marker files, in whole minutes. Elapsed time is integer-divided, so a
	 * marker 6 min 59 s old counts as 6 and is kept, while one 7 minutes old is deleted.
	 */
	private static int downloadTimeOut = 6;//逾時(minute)

	public static boolean isCorrectUCS32Mapping() {
		return isCorrectUCS32Mapping;
	}

	public static void setCorrectUCS32Mapping(boolean isCorrectUCS32Mapping) {
		ResourceManage.isCorrectUCS32Mapping = isCorrectUCS32Mapping;
	}

	public static boolean isCheckedCorrectUCS32Mapping() {
		return isCheckedCorrectUCS32Mapping;
	}

	public static void setCheckedCorrectUCS32Mapping(boolean isCheckedCorrectUCS32Mapping) {
		ResourceManage.isCheckedCorrectUCS32Mapping = isCheckedCorrectUCS32Mapping;
	}

	/**
	 * MB check and update from server
	 */
	public synchronized int downloadIMEresource() {

		// Returns -1 when there is no client path or server folder, when no full refresh is needed
		// (after checkFiles has repaired single files), or on failure. Returns 0 when the resource
		// zip was downloaded and unpacked, and otherwise the server releaseDateNum.
		if (imePropertiesURL == null) {
			System.out.println("synchronized int downloadIMEresource Next Line Return");
			setImePropertiesURL();
		}

		if (clientPath == null) {
			return -1;
		}

		// Must run before the comparisons below, because it may delete a stale ime.propertiesTemp
		// together with ime.properties, create a fresh marker and change isDownloadedAll.
		checkIsRedownloadAll();
		if (isDownloadedAll) {
			checkFiles();
			return -1;
		}

		if (imePropertiesURL != null) {
			try {
				// An empty file is created when absent so that loadProperties can read it; its
				// missing releaseDateNum then counts as release 0.
				File file = new File(clientPath + "ime.properties");
				if (!file.exists()) {
					boolean createFile = file.createNewFile();
					if (!createFile) {
						GarvedorLogger.error("Can Not Write File at " + clientPath);
						Global.setClientPathReadWrite(false);
						return -1;
					}
				}

				Properties propsOld = new Properties();
				loadProperties(propsOld, file);
				
				// A missing or unparsable local release number stays 0, so any positive server
				// number compares as newer.
				int releaseDateOld = 0;
				if (propsOld.getProperty("releaseDateNum") != null) {
					try {
						releaseDateOld = Integer.parseInt(propsOld.getProperty("releaseDateNum"));
					} catch (Exception e) {
						releaseDateOld = 0;
					}
				}

				int releaseDateNew = 0;
				URL url = new URL(imePropertiesURL, "ime.properties");
				Properties props = new Properties();
				// Reuses the cached server properties when present; the first successful fetch
				// stores them in propsWeb.
				if (propsWeb == null) {
					try {
						InputStream in = url.openStream();
						try {
							props.load(new DataInputStream(in));
						} finally {
							in.close();
						}
						propsWeb = props;
						GarvedorLogger.info(propsOld.toString());
					} catch (IOException e) {
						GarvedorLogger.error("can not downloadIMEresource(1):" + e.getMessage());
						return -1;
					} catch (Exception e) {
						GarvedorLogger.error("can not downloadIMEresource(2):" + e.getMessage());
						return -1;
					}
				} else {
					props = propsWeb;
				}
				// A missing or non-numeric server releaseDateNum makes parseInt throw a
				// NumberFormatException, which the catch clauses of this method do not handle.
				releaseDateNew = Integer.parseInt(props.getProperty("releaseDateNum"));
				File flagUpdateProp = new File(clientPath + "ime.propertiesTemp");

				// True when the marker is stale, in which case it is deleted as a side effect, or
				// when the server release is higher and non-zero. For example, local 20 and server
				// 21 start a refresh, while 21 and 21 do not unless the marker has timed out.
				boolean isReDownLoad = isReDownloadMBandTBL(flagUpdateProp,releaseDateOld,releaseDateNew);

				if (isReDownLoad) {
					GarvedorLogger.info("update props releaseDate:" + releaseDateOld + " to " + releaseDateNew);

					if (!isDownloadedAll)
					{
						System.out.println("E104(1)");
						// Order matters: the local ime.properties is overwritten first, old
						// resource files are removed next, and the zip is tried before the
						// fallback to single .tbl and .mb downloads.
						updateImeProperties(url);
						setSupportIme(props);

						deleteIMEResources(props);

						boolean isDownloadZipSuccess = downloadIMEResourceZip(props);

						if (isDownloadZipSuccess) {
							// A successful zip ends the refresh here with 0, which skips the
							// per-file downloads and the E104/E105 message changes below.
							deleteFlagUpdateProp(flagUpdateProp);
							return 0;
						}

						// propsOld still holds the local file as it was before the update, so its
						// map release numbers are compared with the server's and outdated tables
						// are fetched.
						downloadMappingTableFile(propsOld, props, url);

						downloadMBFile(props);

						deleteFlagUpdateProp(flagUpdateProp);

						System.out.println("E104(2)");
						GarvedorLogger.removeClientMessage(LoggerMessage.E104);

						System.out.println("E105(1)");
						GarvedorLogger.addClientMessage(LoggerMessage.E105);

					}
				} else {
					// This marker name matches the zip's own Temp marker only when the zip entry
					// is named imeResources.zip.
					File flagZip = new File(clientPath + "imeResources.zipTemp");

					// Single files are repaired only while neither the properties marker nor the
					// zip marker shows a download in progress.
					if (!flagUpdateProp.exists() && !flagZip.exists()) {
						downloadMappingTableFile(propsOld, props, url);
						checkAndDownloadMBFile(props);
					}

				}

				// Subclasses receive the server settings unless the server release number is 0, in
				// which case the local file is used.
				if (releaseDateNew != 0) {
					setSupportIme(props);
				} else {
					setSupportIme(propsOld);
				}

				//if releaseDateNum legal release
				if (releaseDateNew == 0 && releaseDateOld == 0) {
					GarvedorLogger.error(
							"Error update /IME/ime.properties releaseDateNum:" + props.getProperty("releaseDateNum") + " must be Number");
				}

				GarvedorLogger.info(props.toString());
				return releaseDateNew;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return -1;
	}

	/**
	 * Replaces the local ime.properties byte for byte with the server copy at the given URL; any
	 * I/O error prints its stack trace and returns false.
	 */
	private boolean updateImeProperties(URL serverIMEpropsUrl) {
		try {
			DataInputStream in = new DataInputStream(serverIMEpropsUrl.openStream());
			try {
				File newfile = new File(clientPath + "ime.properties");
				DataOutputStream out = new DataOutputStream(new FileOutputStream(newfile));
				try {
					copyStream(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}

			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Rewrites an existing file as UTF-8 key=value lines in the table's iteration order, followed
	 * by two comment markers; returns false without creating anything when the file is absent.
	 */
	private static synchronized boolean updateImeProperties(Properties props, String fileName) {

		try {

			File newfile = new File(fileName);
			if (!newfile.exists()) {
				return false;
			}

			OutputStreamWriter output
					= new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");

			Enumeration<Object> keys = props.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = props.getProperty(key);
				output.write(key + "=" + value + "\n");
			}
			output.write("#releaseDateNum must integer!");
			output.write("#This file encoding: UTF-8");

			output.flush();
			output.close();

			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Receives whichever properties downloadIMEresource chose, both right after a properties
	 * update and at the end of each completed run.
	 */
	public abstract void setSupportIme(Properties props);

	/**
	 * Builds the folder URL by appending ime/ to the server URL text, so that URL must end with a
	 * slash for ime/ to become a subfolder. The folder is probed by opening ime.properties; if
	 * that fails, the applet code base plus ime/ is used without a second probe. With no server
	 * configured, the field is set to null.
	 */
	private void setImePropertiesURL() {

		try {
			if (Global.getServer() != null && Global.getServer().getURL() != null) {
				imePropertiesURL = new URL(Global.getServer().getURL());
				String path = imePropertiesURL.toString();

				imePropertiesURL = new URL(path + "ime/");

				GarvedorLogger.info("ImePropertiesURL:" + imePropertiesURL.toString());
				URL url = new URL(imePropertiesURL, "ime.properties");// ime/ime.properties   
				System.out.println("ime.properties path : " + url.toString());
				Properties props = new Properties();
				try {
					url.openStream().close();//偵測有無此file
				} catch (IOException e) {
					GarvedorLogger.error("can not downloadIMEresource(3):" + e.getMessage());
					GarvedorLogger.error("Try " + Global.appletCodeBase);
					imePropertiesURL = new URL(Global.appletCodeBase + "ime/");				
				}

			} else {
				imePropertiesURL = null;
			}
		} catch (MalformedURLException e) {
			GarvedorLogger.error("MalformedURLException : " + e.getMessage());
		}

	}

	/**
	 * Resolves the folder lazily on first use, so it may return null when no server is configured.
	 */
	public URL getImePropertiesURL() {
		if (imePropertiesURL == null) {
			System.out.println("getImePropertiesURL Next Line Return");
			setImePropertiesURL();
		}
		return imePropertiesURL;
	}

	/**
	 * Downloads each .mb named in imeList, with up to five tries per entry. Entries without an
	 * ime.<name>.mb key are skipped, and an error in one entry is logged before the next entry is
	 * tried.
	 */
	private void downloadMBFile(Properties props) {
		String[] imeList = props.getProperty("imeList").split(",");

		//取出最新設定的 imeList
		for (String ime : imeList) {
			int downloadErrorCount = 0;
			int downloadMaxErrorCount = 5;
			try {
				String fileName = props.getProperty("ime." + ime + ".mb");//判斷是否存在
				if (fileName != null) {
					int fileSize = Integer.parseInt(props.getProperty("ime." + ime + ".size"));
					boolean isDownloadFinish = false;
					while (!isDownloadFinish && downloadErrorCount < downloadMaxErrorCount) {
						
						isDownloadFinish = downloadMB(imePropertiesURL, fileName,fileSize);
						
						//檢查檔案下載後大小是否相同
						if(isDownloadFinish){
							isDownloadFinish = deleteErrorFileSize("ime",ime,".mb",props);
						}							
						
						if (!isDownloadFinish) {
							downloadErrorCount++;
						}
					}

					// After five failed tries, the client message E502 is raised only when no
					// local copy exists at all.
					if (downloadErrorCount >= downloadMaxErrorCount) {
						File file = new File(clientPath + fileName);
						if (!file.exists()) {
							GarvedorLogger.addClientMessage(LoggerMessage.E502);
							System.out.println(clientPath + fileName + " not found!");
						}
					}
						
				}

			} catch (Exception e) {
				GarvedorLogger.error("DownloadMBFile err1:" + e.getMessage());
				e.printStackTrace();
			}
		}

	}

	/**
	 * props is the local ime.properties and propsServer the server copy. Only tables named in the
	 * server mapList are handled, and a missing mapList ends the method at once.
	 */
	private void downloadMappingTableFile(Properties props ,Properties propsServer, URL serverIMEpropsUrl){
		String mapList[] = null;
		String paramMapList = propsServer.getProperty("mapList");
		//取出最新設定的 mapList
		if(paramMapList!= null && "cns2ucs".equals(paramMapList)){
			mapList = new String[]{"cns2ucs"};
		}else{
			if(paramMapList == null)return;
			mapList = paramMapList.split(",");
		}
		for (String mapTBL : mapList) {
			int downloadErrorCount = 0;
			int downloadMaxErrorCount = 5;
			try {
				//檢查檔案大小是否錯誤
				deleteErrorFileSize("map",mapTBL,".tbl",propsServer);
				
				String fileName = propsServer.getProperty("map." + mapTBL + ".tbl");//判斷是否存在
				String fileReleaseDateNum = props.getProperty("map." + mapTBL + ".releaseDateNum");
				String fileReleaseDateNumServer = propsServer.getProperty("map." + mapTBL + ".releaseDateNum");
				
				// A missing size entry throws here, and the catch below skips only this table.
				int fileSizeServer = Integer.parseInt(propsServer.getProperty("map." + mapTBL + ".size"));
				if (fileName != null && isInClientPath(fileName)) {
					File file = new File(clientPath + fileName);//檢查有無 Local mb file
					// A table is refreshed when its server release number is set and the local
					// number is absent or different, or when the local file is missing, empty or
					// not the server's size.
					if (fileReleaseDateNumServer != null) 
					{
						// TBL比對是否最新
						if (fileReleaseDateNum == null || 
								Integer.parseInt(fileReleaseDateNum) != Integer.parseInt(fileReleaseDateNumServer) 
								|| file == null 
								|| !file.exists() 
								|| file.length() == 0 
								|| file.length() != fileSizeServer) 
						{
							// The local table is deleted only when its Temp marker is absent, that
							// is, when no other download of it is under way.
							File fileTemp = new File(clientPath + fileName + "Temp");
							//判斷 Temp File 有無存在,若無則刪除原 TBL
							if(!fileTemp.exists())
								file.delete();
							
							boolean isDownloadFinish = false;
							System.out.println("E104(3)");
							GarvedorLogger.addClientMessage(LoggerMessage.E104);
							
							// downloadMB checks against the server size, and each failed call
							// counts toward the five-try limit.
							while (!isDownloadFinish && downloadErrorCount < downloadMaxErrorCount) {
								isDownloadFinish = downloadMB(imePropertiesURL, fileName,fileSizeServer);//使用server的 size
								if (!isDownloadFinish) {
									downloadErrorCount++;
								}
							}
							if (downloadErrorCount >= downloadMaxErrorCount) {
								GarvedorLogger.addClientMessage(LoggerMessage.E502);
							}
							if(isDownloadFinish)
							{
								System.out.println("E104(4)");
								GarvedorLogger.removeClientMessage(LoggerMessage.E104);
								
								System.out.println("E105(2)");
								GarvedorLogger.addClientMessage(LoggerMessage.E105);
								
								
								// The local ime.properties is then replaced with the server copy,
								// which carries the server's map release numbers, so the next
								// comparison finds this table current.
								File fileProp = new File(clientPath+"ime.properties");
								if(!file.exists())file.createNewFile();
								Properties propsOld = new Properties();
								loadProperties(propsOld, fileProp);
								propsOld.put("map." + mapTBL + ".releaseDateNum",fileReleaseDateNumServer);
								//update new Property
								updateImeProperties(serverIMEpropsUrl);
								
								System.out.println("E103(1)");
								GarvedorLogger.addClientMessage(LoggerMessage.E103);
					
								// Only the cns2ucs table triggers Global.InitUCS32CNS4Table after
								// it has been refreshed.
								if("cns2ucs.tbl".equals(fileName))
								{
									GarvedorLogger.info("更新完成,載入特定Mapping");
									Global.InitUCS32CNS4Table();
								}
							}
							

						}

					}

				}

			} catch (Exception e) {
				GarvedorLogger.error("DownloadMBFile err2:" + e.getMessage());
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns true only when the local file ends up readable and exactly fileSize bytes long;
	 * names that resolve outside the client folder are refused. The <name>Temp marker gates the
	 * transfer. If a fresh marker is present and the local size is wrong, the call only deletes
	 * the marker and returns false, so the next try finds no marker, recreates it and downloads.
	 */
	private boolean downloadMB(URL imePropertiesURL, String fileName,int fileSize) {
		try {

			if (!isInClientPath(fileName)) {
				GarvedorLogger.error("update file outside " + clientPath + ":" + fileName);
				return false;
			}

			File file = new File(clientPath + fileName);//.mb

			File flagUpdateProp = new File(clientPath + fileName + "Temp");
			
			// Entered when the marker is not stale and either exists or the size already matches.
			// A stale marker is deleted by the first check, so the status-2 check then recreates
			// it and the file is downloaded.
			if (!checkFlagUpdateProp(flagUpdateProp, 1) &&
					(flagUpdateProp.exists() || file.length() == fileSize)) {
				if (file.length() == fileSize && file.canRead()) {
					flagUpdateProp.delete();
					return true;
				}
			} else if(checkFlagUpdateProp(flagUpdateProp, 2)){

				URL url = new URL(imePropertiesURL, fileName);

				// FileOutputStream truncates the local file before the copy begins.
				DataInputStream in = new DataInputStream(url.openStream());
				try {
					DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
					try {
						copyStream(in, out);
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}

				file = new File(clientPath + fileName);
				// Global.IsDLMBed is set only after a transfer that produced the expected size.
				if (file.length() == fileSize && file.canRead()) {
					System.out.println("E103(2)");
					Global.IsDLMBed=true;
					flagUpdateProp.delete();
					return true;
				}
			}

			// Every path that reaches this point removes the marker and reports failure.
			flagUpdateProp.delete();
			if (file == null || !file.exists() || file.length() == 0) {
				return false;
			}
			return false;
		} catch (MalformedURLException e) {
			GarvedorLogger.error("update file:URL:" + imePropertiesURL + "," + fileName+"");
		} catch (IOException e) {
			GarvedorLogger.error("error update file(1):" + clientPath + fileName + " ," + e.getMessage());
		} catch (Exception e) {
			GarvedorLogger.error("error update file(2):" + clientPath + fileName + " ," + e.getMessage());
		}

		return false;
	}
	
	/**
	 * Repairs each .mb in imeList. A wrong-sized file without a marker is deleted, a stale marker
	 * is recreated, and a missing or empty file gets a marker; the download loop runs only when a
	 * marker exists.
	 */
	private void checkAndDownloadMBFile(Properties props) throws IOException
	{
        String[] imeList = props.getProperty("imeList").split(",");

        		//取出最新設定的 imeList
        		for (String ime : imeList) {
        			try {
        				String fileName = props.getProperty("ime." + ime + ".mb");//判斷是否存在

		                if (fileName != null && isInClientPath(fileName)) {
		                    int fileSize = Integer.parseInt(props.getProperty("ime."+ime+".size"));
		                    
		            //檢查檔案大小是否錯誤
		        	deleteErrorFileSize("ime",ime,".mb",props);

		                    File file = new File(clientPath + fileName);
		                    File fileTemp = new File(clientPath + fileName + "Temp");
		                    GarvedorLogger.info("check filename:"+file.getName());
		                    if(checkFlagUpdateProp(fileTemp, 1))
		                	{
			                	fileTemp.createNewFile();
		                	}
		                    if( file == null 
		                    		|| !file.exists() 
		                    		|| file.length()==0)
		                	{
		                		if(file == null)GarvedorLogger.info(fileName+"fileName is null");
		                		if(!file.exists())GarvedorLogger.info(fileName+"!file.exists()");
		                		if(file.length()==0)GarvedorLogger.info("A:"+fileName+"file.length() ==0");
		                		fileTemp.createNewFile();
		                	}
		                    
		                	// Because the marker was just created, when the local size is wrong
		                	// the first downloadMB call only deletes it and returns false, so the
		                	// real transfer happens on the second of the five tries.
		                	if(fileTemp.exists())
		                	{
		                		
		        			int downloadErrorCount=0;
		        			int downloadMaxErrorCount = 5;
		        			try {
		        				boolean isDownloadFinish=false;
		        				while(!isDownloadFinish && downloadErrorCount<downloadMaxErrorCount){
		        					isDownloadFinish = downloadMB(imePropertiesURL,fileName,fileSize);
		        					if(!isDownloadFinish){
		        						downloadErrorCount++;
		        					}
		        				}
		        				if(downloadErrorCount >= downloadMaxErrorCount){
		        					GarvedorLogger.addClientMessage(LoggerMessage.E502);
		        				}
		        			} catch (Exception e) {
		        				GarvedorLogger.error("DownloadMBFile err2:"+e.getMessage());
		        			}

		                	GarvedorLogger.info("update mb(5):"+clientPath+fileName);
		                	
		                	// The marker is removed and E103 is raised whether or not the tries
		                	// succeeded.
		                	fileTemp.delete();
		                	
		                	System.out.println("E103(3)");
							GarvedorLogger.addClientMessage(LoggerMessage.E103);
		                    
		                	}
							
		                	}
		                

		            } catch (Exception e) {
		            	GarvedorLogger.error("ResourceManage:"+e.getMessage());
		                e.printStackTrace();
		            }
        		}
	}

	/**
	 * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
	 * The target counts as inside when any of its ancestor folders equals the folder holding
	 * ime.properties. For example, a.mb and sub/a.mb pass, while ../a.mb resolves to the parent
	 * folder and fails; any IOException also gives false.
	 */
	private boolean isInClientPath(String fileName) {
		try {
			File base = new File(clientPath + "ime.properties").getCanonicalFile().getParentFile();
			File target = new File(clientPath + fileName).getCanonicalFile();
			for (File f = target.getParentFile(); f != null; f = f.getParentFile()) {
				if (f.equals(base)) {
					return true;
				}
			}
		} catch (IOException e) {
			GarvedorLogger.error("check path:" + e.getMessage());
		}
		return false;
	}

	/**
	 * The stream is closed even when load throws.
	 */
	private static void loadProperties(Properties props, File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		try {
			props.load(fis);
		} finally {
			fis.close();
		}
	}

	/**
	 * Copies in 8 KB chunks until the end of the stream; neither stream is closed here, and the
	 * callers close both.
	 */
	private static void copyStream(DataInputStream in, DataOutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}

	/**
	 * Returns true when the two lengths differ. length is 0 for a missing file, so two absent
	 * files compare as equal.
	 */
	public boolean checkFileSizeError(File serverFile,File clinetFile)
	{
		if(serverFile.length() == clinetFile.length())return false;
		else return true;
	}

	/**
	 * Status 1 deletes the marker and returns true when it is older than downloadTimeOut minutes.
	 * Status 2 creates the marker and returns true when it was absent. Every other case, including
	 * a failed create, returns false, so a status-2 true means this call created the marker.
	 */
	private synchronized boolean checkFlagUpdateProp(File flagUpdateProp,int status) {

		//判斷 Temp File 是否逾時需刪除
		if(status == 1 && flagUpdateProp.exists()){
			Date now = new Date();
			Long timeDifference = (now.getTime()-flagUpdateProp.lastModified())/(1000*60);
			if(timeDifference>downloadTimeOut){
				flagUpdateProp.delete();
				GarvedorLogger.error("下載逾時,將重新下載");
				return true;
			}
		}
		
		if (status == 2 && !flagUpdateProp.exists()) {
			try {
				flagUpdateProp.createNewFile();
				return true;
			} catch (IOException e) {
				GarvedorLogger.warring("checkFlagUpdateProp : " + flagUpdateProp.getName() + ":" + e.getMessage());
			}
		}
		return false;
	}

	private synchronized void deleteFlagUpdateProp(File flagUpdateProp) {
		if (flagUpdateProp != null && flagUpdateProp.exists()) {
			GarvedorLogger.warring("Delete " + flagUpdateProp.getName() + " id:" + Thread.currentThread().getId());
			flagUpdateProp.delete();
		}
	}

	/**
	 * Deletes the local file named by <type>.<key><fileType> only when no Temp marker exists and
	 * its length differs from <type>.<key>.size, and returns true only in that case. The size is
	 * parsed before the null check, so a missing size entry throws even when the file entry is
	 * absent.
	 */
	private boolean deleteErrorFileSize(String type,String fileKey,String fileType,Properties propsServer){
		
		String fileName = propsServer.getProperty(type+"."+fileKey+fileType);
    	int fileSizeServer = Integer.parseInt(propsServer.getProperty(type+"."+fileKey+".size"));
    	
    	if (fileName == null || !isInClientPath(fileName)) {
    		return false;
    	}
    	
    	File file = new File(clientPath + fileName);//檢查有無 Local mb file
    	File fileTemp = new File(clientPath + fileName + "Temp");
    	if(fileTemp==null || !fileTemp.exists())
    	{
    		if (file != null && file.exists() && file.length() != fileSizeServer)
    		{
    			file.delete();
    			return true;
    		}
    	}
    	
    	return false;
	}
	
	/**
	 * The marker is checked first, so a stale marker is deleted as a side effect even when the
	 * release numbers alone would decide.
	 */
	private boolean isReDownloadMBandTBL(File flagUpdateProp,int releaseDateOld,int releaseDateNew){
		if (checkFlagUpdateProp(flagUpdateProp,1)
				|| (releaseDateNew > releaseDateOld
				&& releaseDateNew != 0)) 
		{
			GarvedorLogger.info("ReDownload id:" + Thread.currentThread().getId());
			return true;
		}
		return false;
	}

	public boolean isDownloadedAll() {
		return isDownloadedAll;
	}

	/**
	 * Decides whether this instance starts a full refresh. A stale ime.propertiesTemp is removed
	 * together with ime.properties, which checkIMEreleaseNumber then recreates empty, so the local
	 * release reads 0 and any positive server release forces the refresh.
	 */
	public synchronized void checkIsRedownloadAll() {
		File file = new File(clientPath + "ime.properties");//正式ime Prop檔名
		File flagUpdateProp = new File(clientPath + "ime.propertiesTemp");//占存ime Prop檔名
		//判斷 Temp File 是否逾時需刪除
		if(flagUpdateProp.exists()){
			Date now = new Date();
			Long timeDifference = (now.getTime()-flagUpdateProp.lastModified())/(1000*60);
			if(timeDifference>downloadTimeOut){
				flagUpdateProp.delete();
				file.delete();
				GarvedorLogger.error("下載逾時,將重新下載");
			}
		}
		
		try {
			boolean isErrorReleaseNumber = checkIMEreleaseNumber();
			// A marker that is present while this instance has already claimed the refresh means
			// the refresh is under way, so the flag goes back to true and the caller stops.
			if (!isDownloadedAll && flagUpdateProp.exists()) {
				isDownloadedAll = true;
				GarvedorLogger.warring("Already ReDownload, stop id:" + Thread.currentThread().getId());
			} else if (isDownloadedAll && isErrorReleaseNumber) {
				isDownloadedAll = false;
				//判斷 Temp File 有無存在,若無則建立並開始下載
				checkFlagUpdateProp(flagUpdateProp,2);
				GarvedorLogger.warring("Error ReleaseNumber,ReDownload All id:" + Thread.currentThread().getId());
				
			} else if (isDownloadedAll && !file.exists() && !flagUpdateProp.exists()) {
				isDownloadedAll = false;
				//判斷 Temp File 有無存在,若無則建立並開始下載
				checkFlagUpdateProp(flagUpdateProp,2);
				GarvedorLogger.warring("ReDownload All id:" + Thread.currentThread().getId());
				
			} else {
				isDownloadedAll = true;
				GarvedorLogger.warring("Already ReDownload All, stop id:" + Thread.currentThread().getId());
			}
		} catch (Exception e) {
			GarvedorLogger.error("check:" + e.getMessage());
		}
	}

	/**
	 * Returns the verdict of isReDownloadMBandTBL, or false when the client folder cannot be
	 * written or the server file cannot be read. An absent local file is first created empty, so
	 * its release counts as 0.
	 */
	private synchronized boolean checkIMEreleaseNumber() {
		File file = new File(clientPath+"ime.properties");//for client
		if(!file.exists())
		{	
			try {
				boolean createFile = file.createNewFile();
				if(!createFile){
					GarvedorLogger.error("Can Not Write File at "+clientPath);
					Global.setClientPathReadWrite(false);
					return false;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
				
			}
		}
		Properties propsOld = new Properties();
		try {
			loadProperties(propsOld, file);
		} catch (FileNotFoundException e1) {
			GarvedorLogger.error("FileNotFoundException:"+e1.getMessage());
		} catch (IOException e1) {
			GarvedorLogger.error("IOException:"+e1.getMessage());
		}
		int releaseDateOld = 0;
		if(propsOld.getProperty("releaseDateNum")!=null){
			try {
				releaseDateOld = Integer.parseInt(propsOld.getProperty("releaseDateNum"));
			} catch (Exception e) {
			}
		}

		int releaseDateNew = 0;
		URL url = null;
		try {
			// With a null base URL this constructor throws and url stays null, so unless propsWeb
			// is already cached the fetch below fails and the method returns false.
			url = new URL(imePropertiesURL, "ime.properties");
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		Properties props = new Properties();
		if(propsWeb==null){
			try {
				InputStream in = url.openStream();
				try {
					props.load(new DataInputStream(in));
				} finally {
					in.close();
				}
				propsWeb = props;
				GarvedorLogger.info(propsOld.toString());
			} catch (IOException e) {
				GarvedorLogger.error("can not downloadIMEresource(4):" + e.getMessage());

				return false;
			} catch (Exception e) {
				GarvedorLogger.error("can not downloadIMEresource(5):" + e.getMessage());

				return false;
			}
		}else{
			props = propsWeb;
		}	
		releaseDateNew = Integer.parseInt(props.getProperty("releaseDateNum"));
		File flagUpdateProp = new File(clientPath + "ime.propertiesTemp");
		return isReDownloadMBandTBL(flagUpdateProp,releaseDateOld,releaseDateNew);
	}

	/**
	 * Repairs single files against a freshly fetched server ime.properties, bypassing the propsWeb
	 * cache. Nothing runs when the local file is absent or when ime.propertiesTemp shows a refresh
	 * in progress.
	 */
	private synchronized void checkFiles() {
		
		try {
			URL url = new URL(imePropertiesURL, "ime.properties");
			InputStream in;
			File flagUpdateProp = new File(clientPath + "ime.propertiesTemp");
			File file = new File(clientPath + "ime.properties");
			if (!file.exists()) {
				GarvedorLogger.error("file not exists,need to Download:" + clientPath + "ime.properties");
				return;
			}
			Properties propsOld = new Properties();
			
			in = url.openStream();
			Properties props = new Properties();
			try {
				props.load(new DataInputStream(in));
			} finally {
				in.close();
			}
			loadProperties(propsOld, file);
			
			if (!flagUpdateProp.exists() && file.exists()) {
				checkAndDownloadMBFile(props);
				downloadMappingTableFile(propsOld,props,url);
				// Global.IsDLTBLed is set after both repair passes, whether or not their downloads
				// succeeded.
				Global.IsDLTBLed = true;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		
		
	}

	/**
	 * Fetches the resource archive named by ime.imeResources.zip and unpacks it into the client
	 * folder. False means there is no archive entry, the tries failed or the unzip failed, and the
	 * caller then downloads the files one by one.
	 */
	private boolean  downloadIMEResourceZip(Properties props) {
		try {
			String fileName = props.getProperty("ime.imeResources.zip");//判斷是否存在
			
			if (fileName == null || !isInClientPath(fileName)) {
				return false;
			}
			
			boolean isDownloadFinish = false;
			int fileSize = Integer.parseInt(props.getProperty("ime.imeResources.size"));
	        
	        deleteErrorFileSize("ime","imeResources",".zip",props);

	        File file = new File(clientPath + fileName);
	        File fileTemp = new File(clientPath + fileName + "Temp");
	        GarvedorLogger.info("check filename:"+file.getName());
	        // Same marker handling as checkAndDownloadMBFile: a stale marker is recreated, and a
	        // marker is created when the archive is missing or empty.
	        if(checkFlagUpdateProp(fileTemp, 1))
	    	{
	        	fileTemp.createNewFile();
	    	}
	        if( file == null 
	        		|| !file.exists() 
	        		|| file.length()==0)
	    	{
	    		if(file == null)GarvedorLogger.info(fileName+"fileName is null");
	    		if(!file.exists())GarvedorLogger.info(fileName+"!file.exists()");
	    		if(file.length()==0)GarvedorLogger.info("A:"+fileName+"file.length() ==0");
	    		fileTemp.createNewFile();
	    	}		
				
				// During a full refresh, deleteIMEResources has already removed the old archive,
				// so a marker is normally created above; an archive left in place with no marker
				// makes this return false.
				if(!fileTemp.exists()){
					return false;
				}
				
				System.out.println("E104(5)");
				int downloadErrorCount=0;
				int downloadMaxErrorCount = 5;
				try {	    				       				
					while(!isDownloadFinish && downloadErrorCount<downloadMaxErrorCount){
						
						isDownloadFinish = downloadMB(imePropertiesURL,fileName,fileSize);
							
						if(!isDownloadFinish){	
	    						downloadErrorCount++;
	    					}
	    			}				    				    					
	    				if(downloadErrorCount >= downloadMaxErrorCount){
	    					GarvedorLogger.addClientMessage(LoggerMessage.E502);
	    				}
	    			} catch (Exception e) {
	    				GarvedorLogger.error("DownloadMBFile err2:"+e.getMessage());
	    			} 
				
				// The marker is deleted before unzipping, so a failed unzip leaves no marker
				// behind.
				fileTemp.delete();
				
				if(!isDownloadFinish){
					return false;
				}
				
				System.out.println("download Resource Success(2):"+clientPath + fileName);
				
				FileTools f = new FileTools();
				try {
					f.unzip(clientPath + fileName, clientPath);
				} catch (Exception e1) {
					e1.printStackTrace();
					return false;
				}
				System.out.println("E105(3)");
				return true;
			
		} catch (Exception e) {
			GarvedorLogger.error("ResourceManage download Zip:"+e.getMessage());
			
		}
		
		return false;
	}

	/**
	 * Collects each .mb from imeList, the resource archive and the cns2ucs table, keeping only
	 * names inside the client folder, then deletes those that exist. Errors inside the per-entry
	 * try blocks are swallowed, and the result is always true.
	 */
	private synchronized boolean deleteIMEResources(Properties props) {
		List<String> deleteFileList = new ArrayList<String>();
		
		String[] imeList = props.getProperty("imeList").split(",");
		//取出最新設定的 imeList
		for (String ime : imeList) {
			try {
				String fileName = props.getProperty("ime." + ime + ".mb");//判斷是否存在
				if(fileName!=null && isInClientPath(fileName)){
					deleteFileList.add(clientPath+fileName);
				}
			} catch (Exception e1) {
			}
		}
		try {
			String fileName = props.getProperty("ime.imeResources.zip");//判斷是否存在
			if(fileName!=null && isInClientPath(fileName)){
				deleteFileList.add(clientPath+fileName);
			}
		} catch (Exception e) {
			
		}
		try {
			String fileName = props.getProperty("map.cns2ucs.tbl");//判斷是否存在
			if(fileName!=null && isInClientPath(fileName)){
				deleteFileList.add(clientPath+fileName);
			}
		} catch (Exception e) {
			
		}
		
    	for (String fileName : deleteFileList) {
    		try {
    			File oldfile = new File(fileName);
    			if(oldfile.exists()){
    				boolean isDel = oldfile.delete();
    				GarvedorLogger.info("del "+fileName+" "+isDel);
    			}
			} catch (Exception e) {
				
			}
    			
		}
		
		return true;
	}

	public abstract Vector getSupportIME();
	

}

/*
 * Answers code-conversion requests with a Java-serialized reply. A "transfer" request looks a hex
 * code up in a per-unit AGT table file. If that fails it queries the database, and as a last
 * resort it returns the replacement character's hex. A "queryCNS2UCSExceptionTable" request
 * returns a whole CNS-to-UCS Hashtable read from a fixed-width file. Parsed AGT tables stay cached
 * in two static maps, and loading one direction also fills the reverse direction's entry. Any
 * other Action serializes null.
 */
package garvedor.server;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.server.connection.JDBCConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 處理文字轉換 
 */
public class CodetransferServlet extends GarvedorServlet {
	/**
	 * Holds the modification time of the AGT file at the moment each cached table was built, under
	 * the same keys as _unit. A different time forces a reload.
	 */
	private static Map _unit_time = new Hashtable();
	/**
	 * Holds the cached lookup tables, keyed by unit + source type + target type. For example, Unit
	 * "default" with CNS to Unicode gives "defaultCNSUCS".
	 */
	private static Map _unit = new Hashtable();

	/**
	 * HTTP的處理流程
	 * <BR>Action  = "transfer"(預設)           = 轉碼，HTTP 中回傳轉換後的字碼字串。
	 * <BR>HexCode = 來源字碼(16進位)
	 * <BR>SourceType = "CNS"(預設)              =　來源字串型態
	 * <BR>TargetType = "CNS"(預設)              =　轉換目標為何種型態
	 * <BR>Unit = "default"(預設)               =　使用的AGT轉碼表
	 * <BR>
	 * <BR>Action  = "queryCNS2UCSExceptionTable" = 能取得CNS2UCSExceptionTable
	 *
	 */
	 @Override
	 protected void processRequest(HttpServletRequest request, HttpServletResponse response) {
		String Action        = getParameter(request,"Action","transfer",null);
		String SourceType    = getParameter(request,"SourceType","CNS",null);
		String TargetType    = getParameter(request,"TargetType","CNS",null);
		String HexCode       = getParameter(request,"HexCode","",null);	
		String Unit       = getParameter(request,"Unit","default",null);	
		String hex = "";
		Serializable r = null;
		
		GarvedorLogger.info("codetransfer");
		
		if (Action.equals("transfer")){
			try{
				// When Global.defAGT is empty, the table step is skipped and r stays null, so the
				// database query below runs.
				if (Global.defAGT.equals("")){
					r = null;
				}else if (Unit.length() > 0){
					Hashtable ht = LoadUnitTable(Unit,SourceType, TargetType);
					// Table keys are stored lower-cased, so the requested code is lower-cased to
					// match.
					hex = (String)ht.get(HexCode.toLowerCase());
					if (hex != null) {
						if (TargetType.equals("Unicode")) {
							// A Unicode result is rotated by two characters, so "4e00" becomes
							// "004e". Other targets return the table value unchanged.
							r = hex.substring(2) + hex.subSequence(0, 2);
						} else {
							r = hex;
						}
					} else {
						GarvedorLogger.info("Big5E.AGT 找不到 : " + HexCode);
						r = null;
					}
				}
			}catch (Exception e){
				// Any exception while loading or reading the table leaves r null, which hands the
				// lookup to the database.
				GarvedorLogger.info("No AGT, 改由DB查詢");
				r = null;
			}
			if (r == null)
				r = JDBCConnection.queryCodeTransfer(SourceType, HexCode, TargetType);
			// If both the table and the database come up empty, the reply is the replacement
			// character's hex for the target type, rotated the same way for Unicode.
			if (r == null || r.equals("")) {
				hex = Global.ReplaceCharacter.toString(TargetType, "HEX");
				if (TargetType.equals("Unicode")) {
					r =  hex.substring(2) + hex.subSequence(0, 2);
				} else {
					r = hex;
				}
			}
		}
		else if (Action.equals("queryCNS2UCSExceptionTable"))
		{
			// The reply is this table even when the path is null or reading fails. In those cases
			// it goes out empty or partly filled.
			Hashtable h = new Hashtable();
			r = h;
			// 每筆資料：6碼CNS + 1個分隔字元 + 4碼UCS
			
			byte[] temp = new byte[11];
			byte[] c1 = new byte[1];
			byte[] cns = new byte[6];
			byte[] ucs = new byte[4];
			FileInputStream fr = null;
			try
			{
				String path = InitSetup.getTblPath("default.CNS_UCS_EXP");
				if (path != null)
				{
					fr = new FileInputStream (path);
					// Each pass gathers 11 bytes one at a time and skips CR and LF, so line breaks
					// between records never count. A trailing partial record leaves i below 11 and
					// is dropped.
					while (fr.available() >= 11)
					{
						int i=0;
						while(i < 11 && fr.available() > 0)
						{
							fr.read(c1);
							if (c1[0] == 10 || c1[0] == 13)
							{
								continue;
							}
							else
							{
								temp[i] = c1[0];
								i++;
							}
						}
						if (i==11)
						{
							
							// Byte 6 is the separator and is skipped. The strings are decoded with
							// the platform default charset.
							System.arraycopy(temp,0,cns,0,6);
							System.arraycopy(temp,7,ucs,0,4);
							String CNS = new String(cns);
							String UCS = new String(ucs);
							h.put(CNS,UCS);
						}
					}
				}
			}
			catch(Exception e) 
			{
				GarvedorLogger.error("CodetransferServlet : " + e.getMessage());
				if ( Global.IsDebug ) e.printStackTrace();
			}
			finally
			{
				try
				{
					if (fr != null)
						fr.close();
				}
				catch (Exception eee) {}
			}
		}
		
        // Whatever r holds (a String, a Hashtable or null) is written with Java object
        // serialization, so the client must read it with an ObjectInputStream.
        OutputStream out = null;
        ObjectOutputStream oOut = null;
		try
		{
	        out = response.getOutputStream();
	        oOut = new ObjectOutputStream(out);
	        oOut.writeObject(r);
		}
		catch (Exception ee)
		{
			GarvedorLogger.error("CodeTransferServlet:processRequest:Exception");
			if (Global.IsShowError ) ee.printStackTrace();	
		}
		finally
		{
			if (out!=null)
			{
				try
				{
			        out.flush();
			        out.close();
				}
				catch (IOException ee)
				{
					GarvedorLogger.error("CodeTransferServlet:processRequest:Exception");
					if (Global.IsShowError ) ee.printStackTrace();	
				}
			}
		}						      
	}

	/** 
	 * 讀取AGT的轉碼表，加快轉碼效能。
	 */
	private Hashtable LoadUnitTable(String Unit,String SourceType, String TargetType) {
		// "Unicode" is normalized to "UCS", so the cache keys and the header column names use a
		// single spelling.
		if ("Unicode".equals(SourceType))
			SourceType="UCS";
		if ("Unicode".equals(TargetType))
			TargetType="UCS";
		String key1 = Unit + SourceType + TargetType;
		// This is the key for the opposite direction. The same file fills it as hash2 with the key
		// and value swapped.
		String key2 = Unit + TargetType + SourceType;
		String filename = InitSetup.getTblPath(Unit + ".AGT");
		
		String value = "";
		File file= new File(filename);
		// File.lastModified returns 0 for a missing file. An empty table built then therefore
		// stays cached until the file appears with a new time.
		Long file_time = new Long(file.lastModified());
		Long unit_file_time = (Long)_unit_time.get(key1);
		
		Object o = _unit.get(key1);
		Hashtable hash1, hash2;
		byte b[]=new byte[10];
		boolean scns,tcns;
		scns = "CNS".equals(SourceType);
		tcns = "CNS".equals(TargetType);
		int p,i,si,ti;

		// The table is reused only if it is cached and the file time is unchanged. Otherwise new
		// tables are registered under both keys before parsing, so a parse that fails midway
		// leaves them partly filled.
		if (o != null && file_time.equals(unit_file_time)) {
			hash1 = (Hashtable)o;
		} else {
			hash1 = new Hashtable();
			hash2 = new Hashtable();
			_unit.put(key1, hash1);
			_unit.put(key2, hash2);
			_unit_time.put(key1, file_time);
			_unit_time.put(key2, file_time);
			InputStream is=null;
			
			i=0; si=-1;ti=-1;
			try{
				is= new FileInputStream(filename);
			}catch (Exception ee){}
			
			try{
				if (is!=null){
					i=0;
					// 讀取標題列，找出來源與目標欄位的位置
					while(true){
						// The header is a run of 10-byte column names, and a block starting with
						// CR or LF ends it. That newline (and the LF of a CRLF) is shifted out one
						// byte at a time, which leaves b holding the first data field.
						if (is.read(b)==10){
							if (b[0]!=13 && b[0]!=10){
								// key1 is reused here as scratch space, because the cache entries
								// have already been stored under it.
								key1 = new String(b,"ASCII").trim();
								if (SourceType.equals(key1))
									si = i;
								if (TargetType.equals(key1)){
									ti = i;
								}
								i++;
								continue;
							}
							System.arraycopy(b,1,b,0,9);
							is.read(b,9,1);
							if (b[0]==13 || b[0]==10){
								System.arraycopy(b,1,b,0,9);
								is.read(b,9,1);
							}
						}
						break;
					}
					// 開始讀取所有資料列
					if (si!=-1 && ti!=-1){
						i=0;p=0;
						do{
							// A newline at the start of a field marks a new row. The column index
							// is reset and the CR/LF is shifted out as in the header.
							if (b[0]==13 || b[0]==10){
								i=0;
								System.arraycopy(b,1,b,0,9);
								is.read(b,9,1);
								if (b[0]==13 || b[0]==10){
									System.arraycopy(b,1,b,0,9);
									is.read(b,9,1);
								}
							}
							
							if (i==si){
								p++;
								key1 = new String(b, "ASCII").trim();
								// CNS codes get a "00" prefix, so a field "1a2b" is stored as
								// "001a2b" to match the callers' hex codes.
								if (scns)
									key1 = "00" + key1;
							}
							if (i==ti){
								p++;
								value= new String(b,"ASCII").trim();
								if (tcns)
									value = "00" + value;
							}
							// Once both the source and target columns of a row are captured, the
							// pair goes into both tables, lower-cased.
							if (p==2){
								p=0;
								hash1.put(key1.toLowerCase(), value.toLowerCase());
								hash2.put(value.toLowerCase(), key1.toLowerCase());
							}
							i++;
						}while(is.read(b)==10);
					}
				}
			}catch (Exception ee){
				GarvedorLogger.error("LoadUnitTable 錯誤："+ee.getMessage());
			}finally{
				try{
					if (is!=null)
						is.close();
				}catch (Exception eee){}
			}
		}
		// A missing file, or a header lacking either column, returns an empty table. The caller's
		// lookup then misses.
		return hash1;
	}
}

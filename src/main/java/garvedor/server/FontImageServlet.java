/*
 * Returns the PNG glyph for one character. The glyph is found by an 8-character EUC code or, if
 * that is absent, an 8-digit UTF-32 hex code, in the requested family's font folder with the
 * default family as fallback. A missing glyph is replaced by the replacement character's glyph.
 * With GetImg=true the PNG bytes are written raw as image/png. Otherwise the byte array, or a
 * SerializableImage when server image processing applies, is sent through Java object
 * serialization. UTF-32 glyphs missing on disk are first generated by ImageTools.
 */
package garvedor.server;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.tools.ImageTools;
import garvedor.tools.MathTools;
import garvedor.tools.SerializableImage;

import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 這支檔案是處理所有關字型的部分
 * 1.將編碼轉換成字型。
 * 2.遠端回應Image或者byte。
 * 3.遠端回應二進位的檔案。
 *
 */
public class FontImageServlet extends GarvedorServlet {

	@Override
	protected void processRequest(HttpServletRequest request, HttpServletResponse response) {
		byte[] fontData = null;
		Image png = null;
		
		String euc = getParameter(request,"EUC", "",null);
		String utf32 = getParameter(request,"UTF32", "",null);
		// Only Family is re-decoded, as MS950, when the server decodes URLs as ISO-8859-1.
		String family = getParameter(request,"Family", "細明體","MS950");
		String width= getParameter(request,"Width","12",null);
		// Height falls back to Width, and a non-numeric value for either becomes 12.
		String height=getParameter(request,"Height",width,null);//尚未有實作
		//當參數為true時，就直接送圖片出去，ServerImageProcess功能就會被忽略。
		String GetImg=getParameter(request, "GetImg", "False", null);

		GarvedorLogger.info("FontImageServlet : " + utf32);
		
		SerializableImage image = null;
		Object o = null;

		int w,h;
		try {
			w = Integer.parseInt(width);
		} catch (Exception e) {
			w = 12;
		}
		try {
			h = Integer.parseInt(height);
		} catch (Exception e) {
			h = 12;
		}

		// EUC wins when both codes are given. If neither is given, fontData stays null: the raw
		// branch's write then throws and is only logged, and the serialized branch sends null.
		if (!"".equals(utf32) || !"".equals(euc)){
			if (euc != null && euc.length()==8){
				fontData = getFontData(euc,family);
			}else if (utf32 != null && utf32.length()==8){
				fontData = getFontDataByUTF32Hex(utf32,family);
			}
			if (fontData==null){
				// The fallback glyph is looked up by the hex of Global's replacement UTF-32 bytes,
				// in the same family.
				fontData = getFontDataByUTF32Hex(MathTools.bytesToHex(Global.getReplace_character_ucs32()), family);
				GarvedorLogger.error("FontDataServlet:processRequest:Exception can't find UTF32 image:" + utf32 + " , so use Replace_character+"+MathTools.bytesToHex(Global.getReplace_character_ucs32()));
			}
		}
		
		// GetImg is matched case-insensitively, so "TRUE" also selects the raw PNG reply.
		if(GetImg.equalsIgnoreCase("true")){
			javax.servlet.ServletOutputStream sout = null;
			response.setContentType("image/png");
			try
			{
				sout = response.getOutputStream();
				sout.write(fontData);
			}
			catch (Exception e)
			{
				GarvedorLogger.error("FontDataServlet:processRequest:Exception");
				if (Global.IsShowError ) e.printStackTrace();	
			}
			finally
			{
				if (sout!=null)
				{
					try
					{
						sout.flush();
				        sout.close();
					}
					catch (IOException e)
					{
						
					}
				}
			}

		}else{
	        OutputStream out = null;
	        ObjectOutputStream oOut = null;
	        try
			{
	        	o = fontData;
				// When server image processing is on and png is set, it is wrapped in a
				// SerializableImage. A failed setImage sends null, and an exception sends the raw
				// bytes instead.
				if ( InitSetup.ServerImageProcess ){
					try{
						if (png != null){
							image = new SerializableImage();
							if (!image.setImage(png))
								image = null;
							o = image;
						}else{
							GarvedorLogger.warring("FontImageServlet : 無法產生影像");
						}
					}catch (Exception ee){
						o = fontData;
					}
				}
				out = response.getOutputStream();
		        oOut = new ObjectOutputStream(out);
				oOut.writeObject(o);
			}
			catch (Exception e)
			{
				GarvedorLogger.error("FontDataServlet:processRequest:Exception");
				if (Global.IsShowError ) e.printStackTrace();	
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
					catch (IOException e)
					{
						
					}
				}
			}
		}
	}

	/**
	 * Tries up to four files, in the family folder first and then the default folder. The first
	 * layout uses a folder made from the 3rd character lower-cased and the 4th character passed
	 * through MathTools.intToHex, with the lower-cased code as the file name. The second layout
	 * uses the upper-cased 3rd–4th characters as the folder. For "0001a3c4" the second try is
	 * 01/0001A3C4.png.
	 */
	private byte[] getFontData(String euc,String Family) {
		if (euc == null)
			return null;
		
		String pngPath = InitSetup.getFontPath(Family);
		String defaultpath = InitSetup.getFontPath("default");
		// A separator is appended when missing, so the relative glyph path can be concatenated
		// directly.
		if (!pngPath.substring(pngPath.length()-1).equals(java.io.File.separator))
			pngPath = pngPath +java.io.File.separator ; 
		if (!defaultpath.substring(defaultpath.length()-1).equals(java.io.File.separator))
			defaultpath = defaultpath +java.io.File.separator ; 

		String temp =  euc.substring(2,3).toLowerCase() + MathTools.intToHex(Integer.parseInt(euc.substring(3,4), 16),1) + java.io.File.separator  + euc.toLowerCase() + ".png";
		String pngP1 = pngPath;
		pngPath = pngPath + temp;
		String defaultP1 = defaultpath;
		defaultpath = defaultpath + temp;
		File f = new File(pngPath);
		if (!f.exists())
			f = new File(defaultpath);
		
		if (!f.exists())
		{
			temp =  euc.substring(2,4).toUpperCase() + java.io.File.separator  + euc.toUpperCase() + ".png";
			pngPath = pngP1 + temp;
			defaultpath = defaultP1 + temp;
			f = new File(pngPath);
			if (!f.exists())
				f = new File(defaultpath);
		}
		
		if (!f.exists())
		{
			GarvedorLogger.error("CnsObjectBrokerForServer：getPngBytes：FileNotFoundException：pngPath=" + pngPath);
			return null;
		}
		byte[] pngBytes=null;
		FileInputStream fi = null;
		try
		{
			fi = new FileInputStream(f);
			// The buffer is sized to the whole file and filled by a single read. On an I/O error
			// null is returned.
			pngBytes = new byte[(int)f.length()];
			fi.read(pngBytes);
		}
		catch (FileNotFoundException fnfe)
		{
			GarvedorLogger.error("CnsObjectBrokerForServer：getPngBytes：FileNotFoundException：pngPath=" + pngPath);
			if ( Global.IsShowError ) fnfe.printStackTrace();
		}
		catch (IOException ioe)
		{
			GarvedorLogger.error("CnsObjectBrokerForServer：getPngBytes：IOException：pngPath=" + pngPath);
			if ( Global.IsShowError ) ioe.printStackTrace();
		}
		finally
		{
			if (fi != null)
			{
				try
				{
					fi.close();
					fi = null;
				}
				catch (Exception e)
				{}
			}
			
		}
		return pngBytes;
	}
	
	/**
	 * Rejects null or non-hex input. The 8-digit length is checked by the caller.
	 */
	private byte[] getFontDataByUTF32Hex(String utf32Hex,String Family) {
		if (utf32Hex == null || !utf32Hex.matches("[0-9a-fA-F]+"))
			return null;
		
		String pngPath = "";
		try {
			pngPath = InitSetup.getFontPath(Family);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GarvedorLogger.info("PNG PATH：" + pngPath);
		String defaultpath = InitSetup.getFontPath("default");
		if (!pngPath.substring(pngPath.length()-1).equals(java.io.File.separator))
			pngPath = pngPath +java.io.File.separator ; 
		if (!defaultpath.substring(defaultpath.length()-1).equals(java.io.File.separator))
			defaultpath = defaultpath +java.io.File.separator ; 

		//先去找字型資料夾中有沒有這個路徑，如果沒有發現，那就產生。
		String temp =  getUnicode32ImagePath(utf32Hex);
		pngPath = pngPath + temp;
		defaultpath = defaultpath + temp;
		// Only the family folder is checked. A missing PNG is generated there by ImageTools, and
		// existence is re-checked afterwards.
		File f = new File(pngPath);
		if (!f.exists())
			ImageTools.CreateUTF32PNG(utf32Hex, pngPath);

		if (!f.exists())
		{
			GarvedorLogger.error("UcsObjectBrokerForServer：getPngBytes：FileNotFoundException：pngPath=" + pngPath);
			return null;
		}
		byte[] pngBytes=null;
		FileInputStream fi = null;
		try
		{
			fi = new FileInputStream(f);
			pngBytes = new byte[(int)f.length()];
			fi.read(pngBytes);
		}
		catch (FileNotFoundException fnfe)
		{
			GarvedorLogger.error("UcsObjectBrokerForServer：getPngBytes：FileNotFoundException(I/O Error)：pngPath=" + pngPath);
			if ( Global.IsShowError ) fnfe.printStackTrace();
		}
		catch (IOException ioe)
		{
			GarvedorLogger.error("CnsObjectBrokerForServer：getPngBytes：IOException：pngPath=" + pngPath);
			if ( Global.IsShowError ) ioe.printStackTrace();
		}
		finally
		{
			if (fi != null)
			{
				try
				{
					fi.close();
					fi = null;
				}
				catch (Exception e)
				{}
			}
			
		}
		return pngBytes;
	}
	/**
	 * 將UTF32轉換成Short Path
	 * 依第4碼分到 std、extb 或 plus 資料夾
	 */
	private String getUnicode32ImagePath(String utf32Hex) {
		String c = utf32Hex.substring(3,4).toLowerCase();
		String uPath = "std";
		switch (c.charAt(0)) {
		case '0':
			uPath = "std";
			break;
		case '2':
			uPath = "extb";
			break;
		case 'f':
			uPath = "plus";
			break;
		default:
			break;
		}
		return uPath + java.io.File.separator  + utf32Hex.toLowerCase()+ ".png";
	}
}

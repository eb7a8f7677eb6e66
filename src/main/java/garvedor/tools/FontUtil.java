/*
 * Checks whether a font can show a string and, when a named UCS-4 font is installed, replaces the
 * JRE's fontconfig.properties under java.home/lib. The replacement is fetched from an "ime/"
 * directory on the server or on the applet code base. updateConfig drives the update: it calls
 * isUCS4FontExists first, then setFontPropertiesURL fills the shared fontPropertiesURL field that
 * updateConfig reads next, so those calls must stay in that order. The file fontconfig.abk in
 * java.home/lib is both a once-only marker and the backup of the old config. checkConfig,
 * canJavaHomeReadWrite and existsFlagUpdateFontConfigABK let callers inspect that directory
 * beforehand.
 */
package garvedor.tools;

import garvedor.GarvedorLogger;
import garvedor.UcsChar;
import java.util.ArrayList;

import java.awt.Font;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

public class FontUtil {

  /**
   * Base URL of the directory holding fontconfig.properties; it is null until setFontPropertiesURL
   * runs, and stays null if every candidate URL is malformed.
   */
  private URL fontPropertiesURL = null;

  public FontUtil() {

  }

  	/**
  	 * Returns true when the string is to be treated as not displayable by f. The UTF-32 path
  	 * decides mainly by the first code point; the catch path runs only when the runtime cannot
  	 * decode UTF-32.
  	 */
  	public static boolean  checkCanNotDisplay ( Font f, String u16str) 
  	{ 
  		
  		try{
  			// Decodes a fixed four-byte UTF-32 value into a reference string; any first code point
  			// above its code point is reported as undisplayable without asking the font.
  			String canShow=new String(new byte[]{0x00,0x00,(byte)0xff,(byte)0xff},"UTF-32");
  			// An empty string skips this test, since codePointAt(0) on it would throw.
  			if( u16str.length() > 0 && u16str.codePointAt(0)> canShow.codePointAt(0) ) {
  				return true;
  			}else if(!f.canDisplay(u16str.length() > 0 ? u16str.codePointAt(0) : 0)) {
  				return true;
  			}
  			// Reached only when neither test flagged the string.
  			return false;
  		}catch(UnsupportedEncodingException e1){
  			//如果不能辨識UTF-32
			if (f.canDisplayUpTo(u16str) == -1) {
				return false;
			}
			//check if chinese but aren't exist
			try {
				// Encodes the string in the program's base charset and looks at the second byte; a
				// positive value is reported as undisplayable.
				byte[] b = u16str.getBytes(garvedor.Global.getBaseCharSet());
				if (b[1] > 0) {
					//for chinese font only
					//return true as CAN NOT DISPLAY
					return true;
				}
			}
			catch (java.io.UnsupportedEncodingException ex) {
				ex.printStackTrace();
			}
		}
		//return true as CAN NOT DISPLAY
		return true;
  	}

  	/**
  	 * Delegates to Font.canDisplayUpTo over fs up to the limit fe. It returns the index of the
  	 * first char the font cannot show, or -1 when all can be shown.
  	 */
  	public static int checkCanDisplay(Font f,char[] u16char,int fs,int fe)
  	{
  		return f.canDisplayUpTo(u16char,fs,fe);
  	}

  /**
   * Debug routine called from main. It logs one supplementary character's bytes in UTF-32,
   * UTF-16LE and UTF-8 forms, then runs both display checks against a 24-point Dialog font.
   */
  private void test() {
    UcsChar u = new UcsChar(new byte[]{0x00,0x02,0x00,0x10});
    String text = u.toString();
    Font font=new Font(FontName.Dialog_plain.getValue(),Font.PLAIN, 24);
    try {
      GarvedorLogger.info("Test str:",  text.getBytes("UTF-32"));
      String u8 =new String( text.getBytes("UTF-16LE"), "UTF-16LE");;
      GarvedorLogger.info("Test str:", u8.getBytes("UTF-8"));
       for (char c : u8.toCharArray()) {
         GarvedorLogger.info("u8:" + c ,String.valueOf(c).getBytes("UTF-8"));
       }
      String u16 =new String( text.getBytes("UTF-16LE"), "UTF-16LE");;
      GarvedorLogger.info("Test str:", u16.getBytes("UTF-16LE"));
       for (char c : u16.toCharArray()) {
         GarvedorLogger.info("u16:" + c ,String.valueOf(c).getBytes("UTF-16LE"));
       }
      GarvedorLogger.info("Test str:",  text.getBytes("UTF-32"));
      for (char c : text.toCharArray()) {
        GarvedorLogger.info("c1:" + c  ,String.valueOf(c).getBytes("UTF-32"));
      }
      GarvedorLogger.info("Test:c1:" + text.charAt(0));
      for (char c : "\u9f0e".toCharArray()) {
        GarvedorLogger.info("c2:" + c ,String.valueOf(c).getBytes("UTF-32"));
      }
      GarvedorLogger.info("Test:c2:" + "\u9f0e".charAt(0));


    GarvedorLogger.info("test:\u5803"+checkCanNotDisplay(font,"\u5803"),"\u5803".getBytes("UTF-16LE"));
    GarvedorLogger.info("test:\u9f0e"+checkCanNotDisplay(font,"\u9f0e"),"\u9f0e".getBytes("UTF-16LE"));
    GarvedorLogger.info("test:\u43dc"+checkCanNotDisplay(font,"\u43dc" ),"\u43dc".getBytes("UTF-16LE"));

    // The limit passed is length-1, so the last UTF-16 unit of text is outside the checked range.
    GarvedorLogger.info("test:"+text +checkCanDisplay(font,text.toCharArray(),0,text.toCharArray().length-1),text.getBytes("UTF-16LE"));

    }catch (UnsupportedEncodingException ex) {
      ex.printStackTrace();
    }
  }




  /**
   * Chooses the base for fontconfig.properties: the server URL plus "ime/" when a server with a
   * URL is set, otherwise the applet code base plus "ime/". The server choice is kept only if the
   * file there can be opened; a failed open or a malformed server URL falls back to the code base.
   */
  private void setFontPropertiesURL() {
    try {
      if (garvedor.Global.getServer() != null && garvedor.Global.getServer().getURL() != null) {
        fontPropertiesURL = new URL(garvedor.Global.getServer().getURL());
        String path = fontPropertiesURL.toString();
        // Appends "ime/" to the string form, so a server URL without a trailing slash gets "ime/"
        // joined onto its last path segment.
        fontPropertiesURL = new URL(path +"ime/");

        // Resolving a relative name against a base that ends in "ime/" puts the file inside that
        // directory.
        URL url = new URL(fontPropertiesURL, "fontconfig.properties");
        Properties properties = new Properties();
        try {
          // Opened only to probe that the file is reachable; the stream is not read here.
          java.io.InputStream inURL = url.openStream();
          inURL.close();
        }
        catch(Exception e) {
          garvedor.GarvedorLogger.error("4041 can not update FontConfig:" + e.getMessage() +" try " + garvedor.Global.appletCodeBase );
          fontPropertiesURL =getAppletCodeBaseURL();
        }
      }else fontPropertiesURL =getAppletCodeBaseURL();
    }
    catch (Exception e) {
      garvedor.GarvedorLogger.error("4042 can not update FontConfig:" + e.getMessage() +" try " + garvedor.Global.appletCodeBase );
      fontPropertiesURL =getAppletCodeBaseURL();

    }

  }

  /**
   * Returns null when the code base string does not form a valid URL; updateConfig checks for that
   * null.
   */
  private URL getAppletCodeBaseURL()
  {
      try
      {
        return new URL(garvedor.Global.appletCodeBase + "ime/");
      }catch (MalformedURLException e1) {
        garvedor.GarvedorLogger.error("4043 can not update FontConfig:" + e1.getMessage());
      }
      return null;
  }

  /**
   * Installs the downloaded fontconfig.properties into java.home/lib once per JRE. It returns true
   * when the update ran, was already done, or java.home/lib is missing. It returns false when no
   * UCS-4 font is found, no URL could be formed, the file can't be opened, or an I/O error occurs.
   * fontconfig.abk is created before anything is copied, so a later call skips the whole update
   * even if this one failed after that point.
   */
  public boolean updateConfig()
  {
    garvedor.GarvedorLogger.info("updateFontConfig");
    if (!isUCS4FontExists()) {
      garvedor.GarvedorLogger.info("isUCS4FontExists:false");
      return false;
    }
    setFontPropertiesURL();

    if(fontPropertiesURL == null)
    {
      garvedor.GarvedorLogger.error("fontPropertiesURL:null");
      return false;
    }
    try {
      URL url = new URL(fontPropertiesURL, "fontconfig.properties");
      java.io.InputStream inURL = null;
      try {
        // The remote file is opened before any local file is touched, so an unreachable server
        // leaves java.home/lib unchanged.
        inURL = url.openStream();
      }catch(IOException e)
      {
         garvedor.GarvedorLogger.error("can not update FontConfig:" + e.getMessage());
         return false;
      }catch (Exception e) {
        garvedor.GarvedorLogger.error("can not update FontConfig:" + e.getMessage());
        return false;
      }

         java.lang.String configPath =System.getProperty("java.home") + java.io.File.separator +"lib"+java.io.File.separator;
         File file = new File(configPath);
         // A missing lib directory is treated as nothing to update rather than as an error.
         if(file == null || !file.isDirectory()){
           inURL.close();
           return true;
         }

         File configfile = new File(configPath+"fontconfig.properties");
         // fontconfig.properties.Temp marks a config write in progress. It is deleted once the
         // copy is closed, and while it exists the write is skipped.
         File flagUpdateIngFontConfig = new File(configPath+"fontconfig.properties.Temp");
         File flagUpdateFontConfigABK = new File(configPath+"fontconfig.abk");

         if(!flagUpdateFontConfigABK.exists())
         {
           // Created first so the marker exists even when there is no old config to back up; the
           // old config's bytes are then copied into this same file.
           flagUpdateFontConfigABK.createNewFile();
           //create a back up
           if(configfile.exists())
           {
              java.io.DataInputStream stream = new DataInputStream( new java.io.FileInputStream(configfile));
              java.io.DataOutputStream outStream = new DataOutputStream(new java.io.FileOutputStream(flagUpdateFontConfigABK));
              // The do-while reads one byte before checking available(). An empty source therefore
              // makes readByte throw EOFException, which reaches the IOException handler and
              // returns false.
              do {
                  outStream.writeByte(stream.readByte());
              }while (stream.available() > 0);
              stream.close();
              outStream.close();
           }
           else configfile.createNewFile();

           //write a new font config
           if(!flagUpdateIngFontConfig.exists())
           {
             flagUpdateIngFontConfig.createNewFile();
             garvedor.GarvedorLogger.info("update fontconfig:"+configfile.toString() );
             // Copies the downloaded config over the local one byte by byte, using the stream
             // opened earlier.
             java.io.DataInputStream stream = new DataInputStream(inURL);
             java.io.DataOutputStream outStream = new DataOutputStream(new java.io.FileOutputStream( configfile));
             int b = stream.readByte();
             do {
                outStream.writeByte(b);
             }while ((b = stream.read()) != -1);
             stream.close();
             outStream.close();
             flagUpdateIngFontConfig.delete();
           //back up and remove fontconfig.bfc AND fontconfig.98.bfc
             String today = new java.text.SimpleDateFormat("yyyyMMddHHmm").format(new Date());
             String[] bfcList = {"fontconfig.bfc","fontconfig.98.bfc"};
             //backup file name
             String[] bfcBAKList = {"fontconfig.bfc."+today+".BAK","fontconfig.98.bfc."+today+".BAK"};

             // Each existing .bfc file is copied to its timestamped .BAK name and then deleted;
             // the two arrays are matched by index.
             for(int i = 0;i < bfcList.length;i++)
             {
               File bfcfile =new File( configPath+bfcList[i]);
               if(bfcfile.exists())
               {
                 garvedor.GarvedorLogger.info("remove fontFig:"+configPath+bfcList[i]);
                 DataInputStream streamBFC = new DataInputStream( new java.io.FileInputStream(configPath+bfcList[i]));
                 DataOutputStream outStreamBAK = new java.io.DataOutputStream( new FileOutputStream(configPath+bfcBAKList[i]));
                 do {
                     outStreamBAK.writeByte(streamBFC.readByte());
                 }while (streamBFC.available() > 0);
                 streamBFC.close();
                 outStreamBAK.close();
                 bfcfile.delete();
               }
             }



             // Reports the update through message E101 in the client and server logs, then calls
             // Global.isLocaFontCanDisplayUCS4.
             garvedor.GarvedorLogger.addClientMessage(garvedor.LoggerMessage.E101);
             garvedor.LoggerMessage.E101.printServerDesc();
             garvedor.Global.isLocaFontCanDisplayUCS4();
           }
           inURL.close();
           return true;
         }
         inURL.close();
         return true; //abk already exists

     }
     catch (MalformedURLException e) {
       e.printStackTrace();
       return false;
     }
     catch (IOException e) {
       e.printStackTrace();
       return false;
     }

  }

  /**
   * checkConfig
   *
   * @return boolean
   */
  public boolean checkConfig() {
    // Only checks that fontconfig.properties exists under java.home/lib; its content is not
    // examined.
    java.lang.String configPath = System.getProperty("java.home") + java.io.File.separator +"lib"+java.io.File.separator;
    File configfile = new File(configPath+"fontconfig.properties");
    return configfile.exists();
  }

  public static String  getFontConfigPath(String fontset)
  {
  	// Only the "garvedor" font set has a config path; any other value, including null, returns an
  	// empty string.
  	if(!"garvedor".equals(fontset))return "";
  	if(System.getProperty("java.home")!= null) return System.getProperty("java.home") + File.separator+"lib" +File.separator +"fontconfig.properties";
  	// Reached only when the java.home property is unset.
  	return "error path";
  }

  /**
   * isUCS4FontExists
   *
   * @return boolean
   */
  public boolean isUCS4FontExists() {

  	// Family names treated as UCS-4 fonts; the first one found ends the search.
  	String check_font[] = { "ARStdSong" };
    Vector<String> fontList = getFontList();

    for(String name : check_font){  	
	    // An exact match in the installed family list counts as present.
	    if(fontList.contains(name))return true;
	    java.awt.Font font=new Font(name, Font.PLAIN, 24);
	    try{
	      // A Font built from an unknown name falls back to the Dialog logical font. A font name
	      // starting with "Dialog" therefore means the family is not installed, and the next name
	      // is tried.
	      if (font.getFontName().startsWith("Dialog")) continue;
	      GarvedorLogger.info("Ucs4 Font:" + name + " :" + font.getFontName() + font.getFontName(new Locale("en", "US")));
	      return true;
	    }
	    catch(Exception e){
	    	// Any exception while querying names reports no UCS-4 font instead of trying the
	    	// remaining names.
	    	return false;
	    }
	  }
    return false;
  }

  /**
   * getFontList
   *
   * @return Vector
   */
  private Vector<String> getFontList() {
    // Copies the family names of the local graphics environment into a Vector so callers can use
    // contains.
    Vector<String> v = new Vector<String>();
    java.awt.GraphicsEnvironment ge =java.awt. GraphicsEnvironment.getLocalGraphicsEnvironment();
    String fontFamilies[] = ge.getAvailableFontFamilyNames();
    for(String f : fontFamilies)v.add(f);
    return v;
  }

  /**
   * @param args String[]
   */
  public static void main(String[] args) {
    // Logs UCS-4 font presence, the installed font list and java.home, then runs test().
    FontUtil f = new FontUtil();
    garvedor.Global.IsDebug=true;
    garvedor.GarvedorLogger.info("isUCS4FontExists:"+f.isUCS4FontExists());
    garvedor.GarvedorLogger.info("fontNames:"+f.geFontsNames());
    garvedor.GarvedorLogger.info("java home:"+System.getProperty("java.home"));

    f.test();

  }

  /**
   * geFontsNames
   *
   * @return String
   */
  public String geFontsNames() {
    // Sorts the family names ascending and appends them from the end, so they come out in
    // descending order, each preceded by a comma. For example, families A and B give ",B,A"
    // between the two labels.
    String info = "[LocalFont List]\t\t    :   ";
    java.awt.GraphicsEnvironment ge = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment();
    String fontFamilies[] = ge.getAvailableFontFamilyNames();
    new ArrayList();
    java.util.Arrays.sort(fontFamilies);
    for(int i = fontFamilies.length;i>0;i--) info+=","+fontFamilies[i-1];
    info+="[/LocalFont List]\n";
    return info;
  }

  /**
   * canJavaHomeReadWrite
   *
   * @return boolean
   */
  public boolean canJavaHomeReadWrite() {
      // Returns false when java.home is unset or not a directory; otherwise passes the path, with
      // a trailing separator ensured, to FileTools.canReadWrite.
      java.lang.String home =System.getProperty("java.home");
      File file = null;
      String path = null;
      if(home != null) {
        file = new File(home);
      }
      if ((home == null) || file == null || !file.isDirectory()) {
        return false;
      }
      else{
        if(home.endsWith(File.separator))path = home;
        else path = home + File.separator;
      }
      return garvedor.FileTools.canReadWrite(path);
  }


  /**
   * existsFlagUpdateFontConfigABK
   *
   * @return boolean
   */
  public boolean existsFlagUpdateFontConfigABK() {
    // updateConfig creates fontconfig.abk before its first copy, so its presence means an update
    // was already attempted in this JRE.
    java.lang.String configPath = System.getProperty("java.home") + java.io.File.separator +"lib"+java.io.File.separator;
    File flagUpdateFontConfigABK = new File(configPath+"fontconfig.abk");
    if (flagUpdateFontConfigABK.exists())return true;
    else return false;
  }

}

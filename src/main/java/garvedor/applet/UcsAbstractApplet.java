/*
 * Base for Swing applets that display and edit text held as a UcsString. In init it reads its
 * settings from applet parameters, or from system properties when standalone. It publishes the
 * codebase, server and browser details to the static Global, and the getText family converts the
 * component's text to strings on request. _component stays null until a subclass assigns it, and
 * until then setText does nothing and the getters return "". checkIsCorrectResource, called from
 * subclasses, blocks the calling thread while it waits on the mapping resource and the logger's
 * client messages. It then sets the flag that getText and getErrorMessage read. The codetype and
 * encodingtype pair settled in init governs both setText and getText.
 */
package garvedor.applet;

import garvedor.GarvedorLogger;
import garvedor.CodeType;
import garvedor.EncodingType;
import garvedor.FileTools;
import garvedor.Global;
import garvedor.LoggerMessage;
import garvedor.ReadMappingTable;
import garvedor.ResourceManage;
import garvedor.ServletServer;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.UcsSwingManageInterface;
import garvedor.swing.UcsSwingInterface;
import garvedor.tools.ImageTools;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.HeadlessException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import netscape.javascript.JSObject;

public abstract class UcsAbstractApplet extends JApplet {
	/**
	 * When true, getParameter reads JVM system properties with the same key instead of applet
	 * parameters.
	 */
	protected boolean isStandalone = false;
	
	/**
	 * Normalized in init to the name EncodingType.autoIdentify returns, falling back to LEADUCS4,
	 * then possibly replaced by a TargetCodeType override.
	 */
	protected String encodingtype;

	/**
	 * Normalized like encodingtype via CodeType.autoIdentify with fallback UTF-32; TargetCodeType
	 * may override it with CNS or EUC.
	 */
	protected String codetype;
	
	protected int fontsize;
	
	protected String fontname;

	protected Color font_color;
	
	protected Color background_color;
	
	protected Color border_color;
	
	protected String border_style;
	
	protected String host ;
	
	/**
	 * Last border built by setBorderStyle; setBorderColor only replaces it while it is a
	 * LineBorder.
	 */
	protected Border _border;
	
	protected String enabled;
	
	protected UcsSwingInterface _component = null ;
	
	protected String clientAppName = null ;

	protected String clientAppVersion = null ;
	
	/**
	 * Created only on the failure paths of checkIsCorrectResource; getErrorMessage returns its
	 * text.
	 */
	protected JTextField _ErrorJtext = null ;
	
	/**
	 * Stays false until checkIsCorrectResource finds the mapping resource usable, and getText
	 * returns "" while it is false.
	 */
	private boolean isCorrectResource = false;
	
	/**
	 * 表示取得的mapping資源是否正確
	 */
	protected boolean isCorrectResource(){
		return isCorrectResource; 
	}
	
	/**
	 * Charset name from the inputTextEncodeCharSet parameter; null means getParameterDecode and
	 * getInitTextBytesHex skip URL decoding.
	 */
	private String inputTextEncodeCharSet = null;

	/**
	 * Construct the applet
	 */
	public UcsAbstractApplet() throws HeadlessException{
	}

	/**
	 * Initialize the applet
	 */
	public void init() {
		System.out.println("Version : " + 
				   GarvedorLogger.getVersion());

		// Defaults apply when a parameter is absent, and an unrecognized value also ends at the
		// same default once autoIdentify returns null.
		encodingtype = getParameter("EncodingType", "LEADUCS4");
		codetype = getParameter("CodeType", "UTF-32");

		String checkEncodingType = EncodingType.autoIdentify(encodingtype);
		if(checkEncodingType != null)
			encodingtype = checkEncodingType;
		else
			encodingtype = "LEADUCS4";
		
		String checkCodeType = CodeType.autoIdentify(codetype);
		if(checkCodeType != null)
			codetype = checkCodeType;
		else
			codetype = "UTF-32";
		// Lower-cased so the matching below ignores case; the empty default skips the override
		// block entirely.
		String type = getParameter("TargetCodeType", "").toLowerCase();
		inputTextEncodeCharSet = getParameter("inputTextEncodeCharSet", null);

		//取得client瀏覽器版本
		try {
			// JSObject is reached reflectively, so a runtime without it throws here; every
			// exception is swallowed, leaving clientAppName and clientAppVersion null.
			Class.forName("netscape.javascript.JSObject");
			JSObject win = (JSObject) JSObject.class.getMethod("getWindow", java.applet.Applet.class).invoke(null, this);
			clientAppName = (String) win.eval("navigator.appName");
			clientAppVersion = (String) win.eval("navigator.appVersion");
		} catch (ArrayIndexOutOfBoundsException e) {
		} catch (ClassNotFoundException e) {
		} catch (Exception e) {
		} 

		// Encoding and code type are chosen independently and "hex" is tested first. For example
		// "cns_big5" gives BIG5TAG and, since it contains "cns", CNS; "hex_euc" gives HEX and EUC;
		// "cns_hex" gives HEX and CNS.
		if(type.length() > 0){
			if(type.indexOf("hex") >= 0){
				encodingtype = "HEX";
			}
			else if(type.indexOf("utf8") >= 0){
				encodingtype = "UTF8";
			}
			else if(type.equals("cns_big5")){
				encodingtype = "BIG5TAG";
			}else if(type.equals("cns_unicode")){
				encodingtype = "UTF16leTAG";
			}
			if(type.indexOf("cns") >= 0){
				codetype = "CNS";
			}
			else if(type.indexOf("euc") >= 0){
				codetype = "EUC";
			}
		}

		// A non-numeric FontSize falls back to 24; no range is checked, so zero or negative values
		// pass through.
		try {
			fontsize = Integer.parseInt(getParameter("FontSize","24"));
		} catch (NumberFormatException e) {
			fontsize = 24;
		}

		int fonttype;
		try {
			fonttype = Integer.parseInt(getParameter("FontType","4"));
		} catch (NumberFormatException e) {
			fonttype = 4;
		}
		// FontType 1 to 3 picks a fixed font name and any other number ends with Font.DIALOG; a
		// non-empty FontName parameter then overrides the choice.
		switch(fonttype){
			case 1:
			    fontname = "細明體";
				break;
			case 2:
			    fontname = "標楷體";
				break;
			case 3:
			    fontname = "文鼎戶政標宋";
				break;
			case 4:
				 fontname = Font.DIALOG;
			default:			 
			     fontname = Font.DIALOG;
			break;	
		}
		
		GarvedorLogger.info("Applet default set FontName:"+fontname);
		String tmpFn =  getParameter("FontName","");
		if(! tmpFn.equals("") )
			 fontname = tmpFn;
		GarvedorLogger.info("Applet FontName:"+fontname);
		
		// Colors are web-style strings converted by ImageTools.webColorToColor; the defaults give
		// black text and border on white.
		String color = getParameter("FontColor", "#000000");
		font_color = ImageTools.webColorToColor(color);

		color = getParameter("BGColor", "#FFFFFF");
		background_color = ImageTools.webColorToColor(color);

		color = getParameter("BorderColor", "#000000");
		border_color = ImageTools.webColorToColor(color);

		border_style = getParameter("BorderStyle", "");

		enabled = getParameter("Enabled", "true").toLowerCase();
		//default host = applet codebase
		host = getParameter("Host", getCodeBase().toString());
		
		//super setting 
		Global.appletCodeBase =  getCodeBase().toString() ;
		// Registers a ServletServer for host, which is the Host parameter or, when that is absent,
		// the applet codebase.
		Global.addServer( new ServletServer( host ));
		Global.clientAppName = clientAppName ;
		Global.clientAppVersion = clientAppVersion ;
		// 確保 codebase 以 / 結尾
		if(Global.appletCodeBase.charAt(Global.appletCodeBase.length() - 1)!='/'){
			Global.appletCodeBase+='/';
		}

	}
	
	// Set border style from applet parameter
	public void setBorderStyle(JComponent c){
		// Matching is case-insensitive, so "LINE" and "Raised" work; an empty or unknown style
		// gives an EtchedBorder. border_style is read here, so init must have run first.
		if ("line".equals(border_style.toLowerCase()) ) {
			_border = new LineBorder(border_color);

		} else if ("lowered".equals(border_style.toLowerCase())) {
			_border = new BevelBorder(BevelBorder.LOWERED);

		} else if ("raised".equals(border_style.toLowerCase())) {
			_border = new BevelBorder(BevelBorder.RAISED);

		} else {
			_border = new EtchedBorder();
		}
		c.setBorder(_border);
	}

	// Set border color from applet parameter
	public void setBorderColor(JComponent c){
		// Only a LineBorder carries border_color, so other styles are left unchanged when the
		// color changes.
		if(_border instanceof LineBorder){
			_border = new LineBorder(border_color);
			c.setBorder(_border);
		}
	}

	// Get a parameter value
	public String getParameter(String key, String def) {
		// In applet mode a missing parameter yields def; in standalone mode the system property
		// lookup supplies def itself.
		return isStandalone ? System.getProperty(key, def) :
			(getParameter(key) != null ?  getParameter(key) : def);
	}
	
	/**
	 * Same lookup as getParameter, then URL-decoded when inputTextEncodeCharSet is set, so "%41+b"
	 * becomes "A b". An unsupported charset name is logged and the raw value returned.
	 */
	public String getParameterDecode(String key, String def) {
		String str =  isStandalone ? System.getProperty(key, def) :
			(getParameter(key) != null ? getParameter(key) : def);
	
		// 有指定字元集時先做 URL decode
		if(inputTextEncodeCharSet != null){
			try{
			  str = URLDecoder.decode(str,inputTextEncodeCharSet);
			}catch(UnsupportedEncodingException e){
				GarvedorLogger.error("InitTextBytesHex:" + e.getLocalizedMessage());
			}
		}
		GarvedorLogger.info("PDecode " + inputTextEncodeCharSet + ":" + str + " to " + str );
		return str;
	}


	// set text
	public void setText(String text) {
		if(_component == null)
			return;

		// The text is interpreted with the codetype and encodingtype settled in init, so callers
		// must pass it in that form.
		_component.setUcsText(new UcsString(text, codetype, encodingtype));
		
		((JComponent)_component).repaint();
	}

	// get text
	public String getText() {
		// Returns "" until checkIsCorrectResource has succeeded, as well as when no component is
		// assigned.
		if( !isCorrectResource()) return "";
		if(_component == null)
			return "";

		UcsString r = _component.getUcsText();
		System.out.println("CodeType : " + codetype);
		System.out.println("EncodingType : " + encodingtype);
		// The hex dump is diagnostic output only: MS950 bytes are tried first, and if that throws,
		// the platform default charset bytes are printed instead. The returned string is
		// unaffected.
		try {
			String s1 = MathTools.bytesToHex( r.toString(codetype, encodingtype).getBytes("MS950"));
			System.out.println("ByteStr(MS950) : " + s1 );

		}catch (Exception e) {
			String s1 = MathTools.bytesToHex( r.toString(codetype, encodingtype).getBytes());
			System.out.println("ByteStr : " + s1 );
		}

		return r.toString(codetype, encodingtype) ;
	}

	/**
	 * This accessor and the two below skip the isCorrectResource check and use fixed targets
	 * (UTF-32 with WebTAG, UTF8 or CNSHEX) regardless of init's settings.
	 */
	public String getWebTAG() {
		if(_component == null)
			return "";
		return _component.getUcsText().toString("UTF-32", "WebTAG");
	}
	
	public String getTextUTF8() {
		if(_component == null)
			return "";
		return _component.getUcsText().toString("UTF-32", "UTF8");
	}
	
	public String getCnsHexText() {
		if(_component == null)
			return "";

		UcsString r = _component.getUcsText();
		return r.toString("UTF-32", "CNSHEX");
	}
	
	
	/**
	 * 
	 * Util Method
	 */
	
	
	private int InitUCS32CNS4Table()
	{
		//init CNS3toUCS32BE and  UCS32BEtoCNS3
		if( Global.UCS32CNS4Map == null )
		{
			// Loads only while Global.UCS32CNS4Map is null. It returns rm.getStep() on success,
			// and -1 when the map already exists or loading throws, with the error logged.
			ReadMappingTable rm = new ReadMappingTable(); 
			try{
				InputStream u32fin = null;
				FileTools fileTools = new FileTools();

				// The table file cns2ucs.tbl is located through UcsChar's class loader.
				u32fin = fileTools.createInputStream(UcsChar.class.getClassLoader(), "cns2ucs.tbl", "u32fin");
				Global.UCS32CNS4Map = ReadMappingTable.getUCS32toCNS3Mapping(u32fin);
				
				// The map is already stored in Global before this self-test, so a throwing test
				// leaves it assigned while the method returns -1.
				Global.UCS32CNS4Map.testUCS32ByCNS4() ;
				return rm.getStep();

			}catch(Exception e){
				GarvedorLogger.error("Cannot Init CNS3toUCS32 Mapping Table " + e.getMessage()) ;
			}
		} 
		else return -1;
		
		
		return -1;
		
	}
	
	/**
	 * Logs the map's code length and size, then a fixed set of sample lookups in both directions;
	 * Global.UCS32CNS4Map must be non-null.
	 */
	private void testMap(){
		
		GarvedorLogger.info(" Map length:"+Global.UCS32CNS4Map.getMapCodeLength() );
		
		GarvedorLogger.info(" UCS32CNS4MapSize:"+Global.UCS32CNS4Map.getUCS32CNS4MapSize() );
		GarvedorLogger.info("ucs3000 got cns3:" ,Global.UCS32CNS4Map.getCNS3ByUCS32BE(new byte[]{  (byte)(0), (byte)(0), (byte)(0x30), (byte)(0)} ));

		GarvedorLogger.info( " 000fa1c1 got cns:" ,Global.UCS32CNS4Map.getCNS3ByUCS32BE(new byte[]{  (byte)(0), (byte)(0xF), (byte)(0xA1), (byte)(0xC1)} ));
     
		GarvedorLogger.info( " 000fa1c8 got cns:" ,Global.UCS32CNS4Map.getCNS3ByUCS32BE(new byte[]{  (byte)(0), (byte)(0xF), (byte)(0xA1), (byte)(0xC8)} ));

	    GarvedorLogger.info(" 000fa77a got cns:" ,Global.UCS32CNS4Map.getCNS3ByUCS32BE(new byte[]{  (byte)(0), (byte)(0xF), (byte)(0xA7), (byte)(0x7A)} ));
   
	    GarvedorLogger.info(" 000fa77b got cns:" ,Global.UCS32CNS4Map.getCNS3ByUCS32BE(new byte[]{  (byte)(0), (byte)(0xF), (byte)(0xA7), (byte)(0x7B)} ));

		GarvedorLogger.info( "cns 012121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0x1), (byte)(0x21), (byte)(0x21)} ));
		GarvedorLogger.info( "cns 082121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0x8), (byte)(0x21), (byte)(0x21)} ));
		GarvedorLogger.info( "cns 092121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0x9), (byte)(0x21), (byte)(0x21)} ));
        GarvedorLogger.info("cns 0A2121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0xA), (byte)(0x21), (byte)(0x21)} ));
		GarvedorLogger.info( "cns 0B2121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0xB), (byte)(0x21), (byte)(0x21)} ));
	
		GarvedorLogger.info("------------------------------------------" ) ;
		
		GarvedorLogger.info(" 33476 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0x3), (byte)(0x34), (byte)(0x76)} ));
		GarvedorLogger.info( " a3121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0xA), (byte)(0x31), (byte)(0x21)} ));
	    GarvedorLogger.info( " b3121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0xB), (byte)(0x31), (byte)(0x21)} ));
		GarvedorLogger.info(" c3121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0xC), (byte)(0x31), (byte)(0x21)} ));

		GarvedorLogger.info( " d3121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0xD), (byte)(0x31), (byte)(0x21)} ));
		GarvedorLogger.info(" e5b4d got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0xE), (byte)(0x5B), (byte)(0x4D)} ));
	    GarvedorLogger.info(" f3121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0xF), (byte)(0x31), (byte)(0x21)} ));
		
		GarvedorLogger.info(" ucs f3121 got ucs32:" ,Global.UCS32CNS4Map.getUCS32ByCNS4(new byte[]{  (byte)(0), (byte)(0xF), (byte)(0x31), (byte)(0x21)} ));
	
	}
	
	// hex dump of the InitText parameter in several encodings
	public String getInitTextBytesHex() {
		GarvedorLogger.info("InitTextBytesHex()");
		// No default here, so a missing InitText is null; the resulting exception below is caught
		// and the method returns "".
		String initText = getParameter("InitText");
		// Keeps the raw parameter for the report, while the byte dumps use the decoded text.
		String preInitText = initText;
		try{
			String inputTextDecode = "";
			if(inputTextEncodeCharSet != null){
				initText = URLDecoder.decode(initText,inputTextEncodeCharSet);
				inputTextDecode = "inputTextEncodeCharSet:" +inputTextEncodeCharSet+"[Decode]"+initText+"[/Decode]"; 
			}
			
			
			// Each dump is the same string in a different charset. Java guarantees UTF-8,
			// UTF-16LE, UTF-16BE and ISO-8859-1, but not MS950, Big5 or UTF-32, and an unsupported
			// one makes the method return "".
			String ms950 = MathTools.bytesToHex( initText.getBytes("MS950"));
			String big5 = MathTools.bytesToHex( initText.getBytes("Big5"));
			String u8 = MathTools.bytesToHex( initText.getBytes("UTF-8"));
			String u16le = MathTools.bytesToHex( initText.getBytes("UTF-16LE"));
			String u16be = MathTools.bytesToHex( initText.getBytes("UTF-16BE"));
			String u32 = MathTools.bytesToHex( initText.getBytes("UTF-32"));
			String iso8859 = MathTools.bytesToHex( initText.getBytes("ISO-8859-1"));
			GarvedorLogger.info( 	 "pre-initText :" + preInitText +" ; [UTF-8]" + u8  + "[/UTF-8] ; "
					+ "[UTF-16LE]" + u16le   + "[/UTF-16LE] ; " 
					+ "[UTF-16BE]" + u16be   + "[/UTF-16BE] ; " 
					+ "[UTF-32]"  + u32    + "[/UTF-32] ; " 
					+ "[ISO-8859-1]" + iso8859  + "[/ISO-8859-1] ; " 
					+ "[MS950]"  + ms950   + "[/MS950] ; " 
					+ "[Big5]"   + big5   + "[/Big5]"+inputTextDecode ) ;			
			return 	 "pre-initText :" + preInitText +" ; [UTF-8]" + u8  + "[/UTF-8] ; "
			+ "[UTF-16LE]" + u16le   + "[/UTF-16LE] ; " 
			+ "[UTF-16BE]" + u16be   + "[/UTF-16BE] ; " 
			+ "[UTF-32]"  + u32    + "[/UTF-32] ; " 
			+ "[ISO-8859-1]" + iso8859  + "[/ISO-8859-1] ; " 
			+ "[MS950]"  + ms950   + "[/MS950] ; " 
			+ "[Big5]"   + big5   + "[/Big5]" + inputTextDecode;
		
		}catch(UnsupportedEncodingException e){
			GarvedorLogger.error("InitTextBytesHex:" + e.getLocalizedMessage());
		}catch(Exception e){
			GarvedorLogger.error("InitTextBytesHex:" + e.getLocalizedMessage());
		}

		return "";
	}
	
	
	
	/**
	 * Subclass hook that disables the applet's own UI; every failure path of
	 * checkIsCorrectResource calls it after disabling the passed component.
	 */
	abstract protected void disableComponent();
	
	/**
	 * CNS 資料確認
	 */
	protected void checkIsCorrectResource( UcsSwingManageInterface c){
		// 等待 mapping 資源就緒，最多約 3 秒
		System.out.println("checkIsCorrectResource");
		// Polls at most three times, one second apart; setting i to 3 stops early once the mapping
		// is reported correct, so the worst case is about 3 seconds. Interrupts are ignored.
		for( int i=0 ; i<3 ; i++){
			if( ! ResourceManage.isCorrectUCS32Mapping()){
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}	
			}	else{
				i=3 ;
			}	
		}
		
		// With isTest false, the branch below is chosen only by the logger messages and the
		// mapping state.
		boolean isTest = false;
		//E104 錯誤
		if (( GarvedorLogger.containsClientMessage(LoggerMessage.E104))||(isTest)) {
			// 設定具有錯誤訊息文字欄
			_ErrorJtext = new JTextField();
			_ErrorJtext.setText(LoggerMessage.E104.getClientDesc());
			_ErrorJtext.setEditable(false);
			
			// Both the passed component and the applet are disabled before the wait loop, so the
			// UI stays unusable while it waits.
			disableComponent(c);
			// 設定applet不能使用
			this.disableComponent();
			isCorrectResource = false;
			
			// 防呆，最多等待約6分鐘
			int timeOut = 120;
			// Sleeps 3 seconds per round while E104 is logged, up to 120 rounds (about 6 minutes).
			// E105 replaces the message and ends the loop at once. With neither message present,
			// the remaining rounds pass without sleeping. isCorrectResource stays false on every
			// path of this branch.
			for (int i =0 ; i < timeOut ; i++) {
				if (GarvedorLogger.containsClientMessage(LoggerMessage.E104)) {
					try {
						Thread.sleep(3000);
						Date date = new Date();
						GarvedorLogger.info("Applet id E104:" + Thread.currentThread().getId()+ ":" + date.toString() );
					} catch (InterruptedException e) {
					}
					isCorrectResource = false;
				} else if (GarvedorLogger
						.containsClientMessage(LoggerMessage.E105)) {
					// 設定具有錯誤訊息文字欄
					_ErrorJtext = new JTextField();
					_ErrorJtext.setText(LoggerMessage.E105.getClientDesc());
					_ErrorJtext.setEditable(false);
					disableComponent(c);

					// 設定applet不能使用
					this.disableComponent();
					isCorrectResource = false;
					i =timeOut;
					Date date = new Date();
					GarvedorLogger.info("Applet id E105:" + Thread.currentThread().getId()+ ":" + date.toString() );
				}
			}
			
			
		}
		// mapping 檔是否正常
		else if ((ResourceManage.isCorrectUCS32Mapping()) && (! isTest) ){
			// The only path that marks the resource correct: no E104 message and the mapping is
			// reported correct after polling.
			isCorrectResource = true;
		}
		else{
			// 設定具有錯誤訊息文字欄
			_ErrorJtext = new JTextField();
			// Reached when the mapping is still not correct after polling and no E104 was logged.
			_ErrorJtext.setText(LoggerMessage.E503.getClientDesc());
			_ErrorJtext.setEditable(false);
			disableComponent(c);
			
			// 設定applet不能使用
			this.disableComponent();
			isCorrectResource = false;
		}
		
	}
	
	/**
	 * 取得錯誤訊息
	 */
	public java.lang.String getErrorMessage(){
		// Returns the message stored by the failing path of checkIsCorrectResource, or "" once the
		// resource is correct.
		if( ! isCorrectResource)
			return _ErrorJtext.getText();
		else
			return "";
	}
	
	/**
	 * 禁止使用元件
	 * @param c
	 */
	private void disableComponent(UcsSwingManageInterface c){  
		   
	    // Any exception from c, including a null c, is swallowed so the applet's own
	    // disableComponent call still runs.
	    try{  
	        UcsSwingManageInterface ui = c;  
	        ui.disableComponent();  
	    }catch (Exception e) {  
	      
	    }      
	  

	} 
	
}

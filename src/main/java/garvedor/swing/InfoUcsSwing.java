/*
 * Builds a diagnostic text report about the client, and doubles as a text area whose font setter
 * and clipboard calls do nothing. info() is the entry point: given the expected key, it
 * concatenates several sections in order. These are the local font list, rendering flags from
 * Global, the IME list fetched through initIME, debug-only settings from getGlobalInfo and local
 * table-file status from checkLoalMB; titleTransfer then swaps the English labels for Chinese
 * ones. As a side effect, initIME also fills _ImeList, _ImeNames and _ImeDisplays and registers
 * table-carrying IMEs with ImeManager. Every constructor attaches a focus listener that copies the
 * IME status panel's insert mode into _ispInsertMode when focus is lost.
 */
package garvedor.swing;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.IME;
import garvedor.ServerInterface;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.ime.ImeManager;
import garvedor.ime.ImeNormal;
import garvedor.ime.ImeStatusPanelUcs;
import garvedor.swing.garvedorUI.UcsSimpleFactory;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;
import java.util.ArrayList;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * A JTextArea that can report diagnostic information about the client
 * (fonts, IME list, server and local table status).
 */
public class InfoUcsSwing extends JTextArea {
	
	/**
	 * Insert/overwrite flag, written by setInsert, which the focus adapter calls on each focus
	 * loss with the status panel's current mode.
	 */
	protected boolean _ispInsertMode = true;
	private static final long serialVersionUID = 1L;
 	private JPanel jContentPane = null;
	private UcsJTextField jTextField = null;
	private UcsSimpleFactory ucsSimpleFactory = null;
	/**
	 * 20-point plain font applied to the sample areas made by addUcsJTextArea; this class's own
	 * setFont never touches it.
	 */
	private Font defaultFont = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 20);
	private  UcsJLabel defaultFontLabel =new UcsJLabel();
	protected String fontname;
	/**
	 * Filled by initIME with the server's IME tables, with radical entries removed and an English
	 * entry put first.
	 */
	Vector<Hashtable> _ImeList=null;
	String[] _ImeDisplays=null;	//IME 顯示名稱
	String[] _ImeNames=null;	//IME 名稱
	private int _WorkingIme = 0;
	private  int _tempIme =0;
	private int _HintIme=0;
	
	private boolean _HelfAscii=true;
	private boolean _ShowSatatus=true;
	private int _x=-10000;
	private int _y=-10000;

	/**
	 * Null text and document let JTextArea create its default document; init then attaches the
	 * focus listener.
	 */
	public InfoUcsSwing() {
	    super(null,null,0,0);
	    init(true);
	}
	/**
	 * Uses the implicit no-argument JTextArea constructor and ignores the properties argument; the
	 * listener is added here directly instead of through init.
	 */
	public InfoUcsSwing(Properties property) {
	    this.addFocusListener(new foucsAdapter(this));
	}
	public InfoUcsSwing(String text){
		super(text,0,0);
		init(true);
		this.setText(text);
	}
	public InfoUcsSwing(int rows, int columns) {
	    super(null,null,rows,columns);
	    init(true);
	}
	public InfoUcsSwing(String text,int rows, int columns){
	    super(null,null,rows,columns);
	    init(true);
	    this.setText(text);
	}
	/**
	 * The given document is kept as is; init ignores its flag and only adds the focus listener, so
	 * this ends up like the other constructors.
	 */
	public InfoUcsSwing(Document doc){
		super(doc,null,0,0);
		init(false);
	}
	public void init(boolean InstallDoc){
	    this.addFocusListener(new foucsAdapter(this));

	}
	/**
	 * Because setFont below drops every call, this is the only route in this class that reaches
	 * JTextArea's font setter.
	 */
	public void setSuperFont(Font f){
		super.setFont(f);
	}
	private boolean _system_ime = true;
	/**
	 * Reports the last value passed to enableInputMethods, true until that is called, rather than
	 * querying the component.
	 */
	public boolean getInputMethodEnabled(){
		return _system_ime;
	}
	public void enableInputMethods(boolean enable){
		super.enableInputMethods(enable);
		_system_ime = enable;
	}
	/**
	 * Every call through the standard setter is dropped; use setSuperFont to change the font.
	 */
	public void setFont(Font f){
		//overide
	}
	public void replaceSelection(UcsChar ch){
		// intentionally empty
	}

	/**
	 * Each filter setter stores a Boolean under a fixed key on the current document only; the
	 * document code that reads these keys decides their effect, and a document installed later
	 * with setDocument does not carry the flag.
	 */
	public void setFilterSingleByte(boolean Enabled){
	    Boolean b=new Boolean(Enabled);
	    this.getDocument().putProperty("filterSingleByte", b);

	}

	public void setFilterMultiBytes(boolean Enabled){
	    Boolean b=new Boolean(Enabled);
	    this.getDocument().putProperty("filterMultiBytes", b);
	}
	public void setFilterNewLines(boolean Enabled){
	    Boolean b=new Boolean(Enabled);
	    this.getDocument().putProperty("filterNewlines", b);
	}

	public void setFilterUserDefineCode(boolean Enabled){
	    Boolean b=new Boolean(Enabled);
	    this.getDocument().putProperty("filterUserDefineCode", b);
	}
	public void setDeleteNewLines(boolean Enabled){
	    Boolean b=new Boolean(Enabled);
	    this.getDocument().putProperty("DeleteNewLines", b);
	}
	// clipboard operations are disabled
	public void cut(){

	}
	public void copy(){

	}
	public void paste(){

	}
	private boolean _log=false;
	/**
	 * Only records the flag; getLog below returns an empty string regardless of it.
	 */
	public void EnableLogger(boolean Enabled){
		this._log=Enabled;
	}

	public String getLog() {
		return "";
	}
	

	public void setInsert(boolean mode) {
		_ispInsertMode = mode;
	}

	/**
	 * Inner listener bound to the area it was built for.
	 */
	class foucsAdapter extends FocusAdapter{
		private InfoUcsSwing _cnsTextArea;
		public foucsAdapter(InfoUcsSwing c){
			_cnsTextArea =c;
		}
		/**
		 * Syncing on focus loss means the area keeps whatever mode the status panel shows at the
		 * moment the user leaves it.
		 */
		public void focusLost(FocusEvent e){
			this._cnsTextArea.setInsert(ImeStatusPanelUcs.getInstance().IsInsertMode());
		}
		
		/**
		 * Debug helper that prints the area's text as hex of its UTF-16 bytes; an unsupported
		 * charset name only prints the stack trace.
		 */
		private void test(){
			String a=_cnsTextArea.getText();
			try {
				System.out.println("testA:"+ MathTools.bytesToHex(a.getBytes("UTF16")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}


	/**
	 * Prints four JVM system properties to standard output; a missing property prints as null.
	 */
	public static void showVersion(){
		String OSversion   = System.getProperty("os.version") ;
        String JAVAversion = System.getProperty("java.version") ;
        String runtimeVersion  = System.getProperty("java.runtime.version") ;
        String classVersion   = System.getProperty("java.class.version") ;
        System.out.println("InfoUcsSwing showVersion below : ");
        System.out.println("The version of OS is : "+ OSversion);
        System.out.println("The version of JAVA is : "+ JAVAversion);
        System.out.println("The runtimeVersion is : "+ runtimeVersion);
        System.out.println("The classVersion is : "+ classVersion);
	}
	
	/**
	 * Wraps a UcsJTextArea showing the given string, with defaultFont and word wrapping, in a 500
	 * by 100 scroll pane and adds it to the panel.
	 */
	private void addUcsJTextArea(JPanel Pane, UcsString ucsString){
		
		UcsJTextArea textArea = new UcsJTextArea();
        textArea.setFont(defaultFont);
        textArea.setText("JTextArea:"+ucsString.toString());
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setSize(300, 100);
        JScrollPane scrollPane1 = new JScrollPane(textArea);
        scrollPane1.setPreferredSize(new Dimension(500,100));
        scrollPane1.setSize(500, 100);

        Pane.add(scrollPane1);
        Pane.add(scrollPane1);
        
	}

	/**
	 * Builds a fixed sample UcsString for display tests, mixing ASCII letters, raw byte arrays,
	 * hex strings parsed by MathTools.hexToBytes, and characters encoded with Global's base
	 * charset.
	 */
	private UcsString createUCSString(){
		
        UcsString ucsString = new UcsString();
        
        try {
			ucsString.add(new UcsChar("U".getBytes()));
			ucsString.add(new UcsChar("+".getBytes()));
			ucsString.add(new UcsChar(new byte[]{0,2,0x76,0x07}));
	        ucsString.add(new UcsChar(new byte[]{0,2,0x00,0x01}));
	        ucsString.add(new UcsChar(new byte[]{0,2,0x00,0x10}));
	        ucsString.add(new UcsChar(new byte[]{0,2,0x00,0x7c}));
	        ucsString.add(new UcsChar(new byte[]{0,2,0x00,0x00}));

	        ucsString.add(new UcsChar(new byte[]{0,2,(byte)0xA1,(byte)0xA3}));
	        
			ucsString.add(new UcsChar("+".getBytes()));
	        ucsString.add(new UcsChar("F".getBytes()));
	        // Each hex string becomes the bytes of one UcsChar through hexToBytes.
	        String[] unicodePlus={"000FA7A0","000FA7A1","000FA7A2","000FA7A3","000FA7A4"};
	        for (String s : unicodePlus)  {
	        	byte[] data = MathTools.hexToBytes(s);
	        	ucsString.add(new UcsChar(data));
	        }
	        
	        ucsString.add(new UcsChar("c".getBytes()));
	        ucsString.add(new UcsChar("n".getBytes()));
			ucsString.add(new UcsChar(new byte[]{0,2,0x00,0x00}));
	        ucsString.add(new UcsChar(new byte[]{1,77,121}));
	        ucsString.add(new UcsChar(new byte[]{2,34,79}));
	        ucsString.add(new UcsChar(new byte[]{3,34,34}));
	        ucsString.add(new UcsChar(new byte[]{4,34,34}));
	        ucsString.add(new UcsChar(new byte[]{5,34,34}));
	        ucsString.add(new UcsChar(new byte[]{6,34,34}));
	        ucsString.add(new UcsChar(new byte[]{7,34,34}));
	        ucsString.add(new UcsChar(new byte[]{8,33,34}));
	        ucsString.add(new UcsChar(new byte[]{9,38,67}));
	        ucsString.add(new UcsChar("a".getBytes()));
	        ucsString.add(new UcsChar(new byte[]{10,34,55}));
	        ucsString.add(new UcsChar("b".getBytes()));
	        ucsString.add(new UcsChar(new byte[]{11,36,54}));
	        ucsString.add(new UcsChar("c".getBytes()));
	        ucsString.add(new UcsChar(new byte[]{12,34,34}));
	        ucsString.add(new UcsChar("d".getBytes()));
	        ucsString.add(new UcsChar(new byte[]{13,34,37}));
	        ucsString.add(new UcsChar("e".getBytes()));
	        ucsString.add(new UcsChar(new byte[]{14,75,118}));
	        ucsString.add(new UcsChar("f".getBytes()));
	        ucsString.add(new UcsChar(new byte[]{15,34,34}));
	        ucsString.add(new UcsChar("U".getBytes()));
	        // If Global.getBaseCharSet() names an unsupported charset, the catch below prints the
	        // trace and the characters added so far are returned.
	        ucsString.add(new UcsChar("男".getBytes(Global.getBaseCharSet())));
	        ucsString.add(new UcsChar("型".getBytes(Global.getBaseCharSet())));
	        ucsString.add(new UcsChar("鑄".getBytes(Global.getBaseCharSet())));
	        ucsString.add(new UcsChar("鼎".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar(new byte[]{0,0,0x5F,0x35}));
			ucsString.add(new UcsChar(new byte[]{0,0,0x34,0x05}));
			ucsString.add(new UcsChar(new byte[]{0,0,0x34,0x01}));
			ucsString.add(new UcsChar(new byte[]{0,0,0x58,0x05}));
			ucsString.add(new UcsChar(new byte[]{0,0,0x58,0x04}));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}        
	    return ucsString;
	}
	/**
	 * Returns an empty string unless the argument is exactly "garvedor"; a null argument also
	 * gives empty because equals is called on the literal.
	 */
	public String info(String str)
	{
		if(!"garvedor".equals(str))return "";
		String initInfo="";
		// One try covers all sections, so the first exception stops the rest and only its message
		// is appended; the partial text is still label-translated.
		try {
			initInfo+=geFontsNames();
			initInfo+="isFontImageLocalTTF\t\t    :   "+Global.isFontImageLocalTTF+ "\n";
			initInfo+="isFontImageServerUTF32\t\t    :   "+Global.isFontImageServerUTF32+ "\n";
			initInfo+= "Swing Version :"+ GarvedorLogger.getVersion() + "\n";
			// A null server makes this line throw, which ends the report as described above.
			initInfo+="Server URL\t\t    :   "+Global.getServer().getURL()+"\n";
			initInfo+="ImeList from host\t\t    :   "+initIME()+"\n";
			initInfo+=getGlobalInfo();
			initInfo+="releaseDateNum: "+Global.imeReleaseDateNum+"\n";
			initInfo+=checkLoalMB();
		}catch(Exception e)
		{
			initInfo+= e.getMessage();
		}
		return titleTransfer(initInfo);
	}
	
	
	/**
	 * Fetches the supported IMEs, removes radical entries, prepends English, fills the name and
	 * display arrays, and registers IMEs that carry their own tables; returns the set of
	 * name_display pairs as text, or an error string when the server is null or the fetch fails.
	 */
	private String initIME() throws Exception {
		ServerInterface si = Global.getServer();
		if (si == null) return "Error Can not InitIME ,因為連不上Server";
		try {
			_ImeList = Global.getSupportIME();
		} catch (Exception e) {
			return"Error Can not InitIME ,因為SupportIme失敗:"+e.getMessage();
		}
		// Enumerating a copy keeps removals from _ImeList from disturbing the loop, while idx
		// tracks the live list and advances only when nothing is removed. Example: for [A, R, B]
		// with R radical, A moves idx to 1, R is removed at 1 leaving [A, B], and B moves idx to
		// 2.
		Enumeration enu = new Vector<Hashtable>(_ImeList).elements();
		int idx = 0;
		while (enu.hasMoreElements()) {
			Hashtable sss = (Hashtable) enu.nextElement();
			String namer = (String) sss.get("name");
			if (IME.Radical_Name.equals(namer) ){
				_ImeList.remove(idx);
			}
			else {
				idx++;
			}
		}
		Hashtable ht = new Hashtable();
		ht.put("name", IME.English_Name);
		ht.put("display", IME.English_Display);
		// Inserting at 0 makes index 0 of _ImeNames and _ImeDisplays the English entry.
		this._ImeList.insertElementAt(ht,0);
		int size=_ImeList.size();
		_ImeNames =new String[size];
		_ImeDisplays=new String[size];
		Enumeration e=this._ImeList.elements();
		int i=0;
		while (e.hasMoreElements()) {
			ht=(Hashtable)e.nextElement();
			String name=(String)ht.get("name");
			String display=(String)ht.get("display");
			this._ImeNames[i]=name;
			this._ImeDisplays[i]=display;
			// Each recognised name has its table cut down to just name and display, so the size
			// check below skips registering it.
			if (IME.Phonetic_Name.equals(name)) {
				ht.clear();
				ht.put("name",name);
				ht.put("display",display);
			} else if (IME.Changjei_Name.equals(name)) {
				ht.clear();
				ht.put("name",name);
				ht.put("display",display);
			} else if(IME.CNS_Name.equals(name))	{
				ht.clear();
				ht.put("name",name);
				ht.put("display",display);
			} else if(IME.EUC_Name.equals(name))	{
				ht.clear();
				ht.put("name",name);
				ht.put("display",display);
			} else if (IME.Radical_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);
			}
			// only IMEs carrying their own tables are registered
			if (ht.size() != 2)
			{
				// An entry is registered only when it holds other than exactly two keys; the
				// English entry and stripped entries hold two, while any other IME is built from
				// its own radix_table and sendkey values.
				ImeManager.addIme(name,
						new ImeNormal(name, (Hashtable) ht.get("radix_table"),
								(String) ht.get("sendkey")));
			}
			i++;
		}
		// The HashSet drops duplicate name_display pairs, and its toString order need not match
		// the list order.
		HashSet<String> imeList =new HashSet<String>();
		Enumeration enuIME = _ImeList.elements();
		while (enuIME.hasMoreElements()) {
			Hashtable sss = (Hashtable) enuIME.nextElement();
			imeList.add( (String) sss.get("name") +"_"+(String) sss.get("display") );
		}
		return imeList.toString();
	}
	
	
	/**
	 * Returns nothing unless Global.IsDebug is set. Each value is read in its own try, so one
	 * failing read adds an "[error]:" line and the rest still print. Lines guarded by isShow
	 * appear only when that field is true, and it starts false.
	 */
	private  String getGlobalInfo()
	{
		String info="";
		if(!Global.IsDebug)return info;
		try {
			info+="Server URL Conn\t\t    :   "+Global.Conn+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		if(this.isShow)
		try {
			info+="FontDataServer.toString()\t\t    :   "+Global.FontDataServer.toString()+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		try {
			// Runs the check before the flag is read; if the check throws, the flag line is
			// skipped and the error line is added instead.
			Global.checkConnectServerFontImage();
			info+="canConnectServerFontImage\t\t    :   "+Global.canConnectServerFontImage+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		if( this.isShow)
		try {
			info+="hashB.size()\t\t    :   "+Global.hashB.size()+"\n";
		}catch(Exception e)
		{
			info+="hashB [error]:"+e.getMessage()+"\n";
		}
		if(this.isShow)
		try {
			info+="hashC.size()\t\t    :   "+Global.hashC.size()+"\n";
		}catch(Exception e)
		{
			info+="hashC [error]:"+e.getMessage()+"\n";
		}
		try {
			info+="isCodeTransferFromTblMap\t\t    :   "+Global.isCodeTransferFromTblMap+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		try {
			info+="IsDebug\t\t    :   "+Global.IsDebug+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		try {
			info+="isLocalIME\t\t    :   "+Global.isLocalIME+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		try {
			info+="IsShowError\t\t    :   "+Global.IsShowError+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		try {
			info+="isUCS4\t\t    :   "+Global.isUCS4+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		if(this.isShow)
		try {
			info+="RadixServer.toString()\t\t    :   "+Global.RadixServer.toString()+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		try {
			info+="ReplaceCharacter.toString()\t\t    :   "+Global.ReplaceCharacter.toString()+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		try {
			info+="ReplaceUcsCharacter.toString()\t\t    :   "+Global.ReplaceUcsCharacter.toString()+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		if(this.isShow)
		try {
			info+="Space.toString()\t\t    :   "+Global.Space.toString()+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		if(this.isShow)
		try {
			info+="SpaceUcs.toString()\t\t    :   "+Global.SpaceUcs.toString()+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		if(this.isShow)
		try {
			info+="TabSize\t\t    :   "+Global.TabSize+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		if(this.isShow)
		try {
			info+="UcsMap\t\t    :   "+Global.UcsMap+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		if(this.isShow)
		try {
			info+="Server\t\t    :   "+Global.getServer().getURL().trim()+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		try {
			info+="checkJavaVersion\t\t    :   "+Global.checkJavaVersion()+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		if(this.isShow)
		try {
			info+="GetUserIme()\t\t    :   "+Global.GetUserIme()+"\n";
		}catch(Exception e)
		{
			info+="[error]:"+e.getMessage()+"\n";
		}
		// Only the next line is guarded by isShow, and none of these last lines is inside a try;
		// null values concatenate as "null".
		if(this.isShow)
			info+="localFontConigPath\t\t    :   "+Global.localFontConfigPath+"\n";
		info+="isLocalFontConig exists    :   "+Global.isLocalFontConig+"\n";	
		 
			info+="clientAppCodeName\t\t    :   "+Global.clientAppName+"\n";
			info+="clientAppVersion\t\t    :   "+Global.clientAppVersion+"\n";
		if(this.isShow)
			info+="Applet fontname\t\t    :   "+fontname+"\n";
		return info;
	}
	/**
	 * Reports the UCS4 table size and load step, the client path and whether it is readable and
	 * writable, and whether three table files exist under it, with their sizes.
	 */
	private String checkLoalMB()
	{
		String info="";
		
		// Paths are joined by plain concatenation, so getClientPath() must already end with a
		// separator for these to name files inside it.
		String Zfile = Global.getClientPath() + "AllZy.mb";
		String Cfile = Global.getClientPath() + "AllCj.mb";
		String TCCfile = Global.getClientPath() + "TCC.MB";
		try
		{
			
			try
			{
				// Each table query has its own try, so a failure there still lets the file checks
				// run.
				info += "UCS32CNS4 Size\t\t    :   "
						+ Global.UCS32CNS4Map.getUCS32CNS4MapSize() + "\n";
			} catch (Exception e)
			{
				info += "[error]:" + e.getMessage() + "\n";
			}
			try
			{
				info += "InitUCS32CNS4TableStep\t\t    :   "
						+ Global.getInitUCS32CNS4TableStep() + "\n";
			} catch (Exception e)
			{
				info += "[error]:" + e.getMessage() + "\n";
			}
	
			File fZy = new File(Zfile);
			File fCj = new File(Cfile);
			File fTcc = new File(TCCfile);
			info += "Client-Path:" + Global.getClientPath() + "\n";
			info += "Can Read/Write ClientPath:" + Global.isClientPathReadWrite()
					+ "\n";
	
			// File.length() returns 0 for a missing file, so an absent table shows a size of 0.
			info += "AllZy exists: " + (fCj.exists()) + " ,file_size:"
					+ fCj.length() + "\n";
			info += "AllCj exists: " + (fZy.exists()) + " ,file_size:"
					+ fZy.length() + "\n";
			info += "AllTCC exists: " + (fTcc.exists()) + " ,file_size:"
					+ fTcc.length() + "\n";
		} catch (Exception e)
		{
			info += "checkLoalMB[error]:" + e.getMessage();
		}
		return info;
	}
	
	  /**
	   * Lists installed font families, sorted and then walked from the end, so names appear in
	   * descending order, each preceded by a comma. Example: families {Dialog, Serif} give "...:
	   * ,Serif,Dialog[/LocalFont List]".
	   */
	  private String geFontsNames()
	  {
	    String info="[LocalFont List\t\t    :   ";
	    GraphicsEnvironment ge =
	      GraphicsEnvironment.getLocalGraphicsEnvironment();
	    String[] fontFamilies = ge.getAvailableFontFamilyNames();
	    ArrayList fontList=new ArrayList();
	    Arrays.sort(fontFamilies);
	    for(int i=fontFamilies.length;i>0;i--)
	    {
	      info+=","+fontFamilies[i-1];
	    }

	    info+="[/LocalFont List]\n";
	    return info;
	  }
	  /**
	   * Gates the extra lines in getGlobalInfo; nothing in this class sets it to true.
	   */
	  private boolean isShow=false; 
	/**
	 * Maps English labels to Chinese labels; built on the first titleTransfer call and reused
	 * after that.
	 */
	Hashtable<String,String> labelMap=null; 
	/**
	 * Replaces every occurrence of each English label with its Chinese text, and returns null for
	 * null input. Keys are applied in the Hashtable's undefined key-set order, so the output is
	 * stable only while no key occurs inside another key or its replacement.
	 */
	private String titleTransfer(String str) {
		if(labelMap ==null)
		{
			labelMap= new  Hashtable<String,String> ();
			labelMap.put("Swing Version", "版本");
			labelMap.put("ImeList from host", "輸入法清單");
			labelMap.put("Server URL Conn", "Server URL連線成功");
			labelMap.put("canConnectServerFontImage", "是否連線到圖檔Server成功");
			labelMap.put("isCodeTransferFromTblMap", "使用轉碼對照表");
			labelMap.put("IsDebug", "除錯模式");
			labelMap.put("isLocalIME", "是否使用本機輸入法");
			labelMap.put("IsShowError", "是否顯示錯誤訊息");
			labelMap.put("isUCS4", "是否使用4 bytes Unicode");
			labelMap.put("ReplaceCharacter.toString()", "替代字元");
			labelMap.put("ReplaceUcsCharacter.toString()", "Ucs替代字元");
			labelMap.put("UcsMap", "Ucs2對照表");
			labelMap.put("InitUCS32CNS4TableStep", "Ucs4對照表載入步驟");
			labelMap.put("UCS32CNS4 Size", "Ucs4對照表筆數");
			labelMap.put("getServer().toString()", "Server URL");
			labelMap.put("checkJavaVersion", "用戶Java 版本");
			labelMap.put("isFontImageLocalTTF", "用戶使用本機UTF32字型");
			labelMap.put("isFontImageServerUTF32", "用戶使用Server UTF32字型");
			labelMap.put("localFontConigPath", "用戶字型設定路徑");
			labelMap.put("isLocalFontConig exists", "用戶Ucs4 Java字型設定是否存在");
			labelMap.put("clientAppCodeName", "瀏覽器");
			labelMap.put("clientAppVersion", "瀏覽器版本");
			labelMap.put("Applet fontname", "Applet使用字型");
			labelMap.put("AllZy exists", "用戶倉頡對照表是否存在");
			labelMap.put("AllCj exists", "用戶注音對照表是否存在");
			labelMap.put("AllTCC exists", "用戶三角對照表是否存在");
			labelMap.put("releaseDateNum", "輸入法版本");
			labelMap.put("LocalFont List", "用戶字型清單 ");
			labelMap.put("file_size", "檔案大小 ");
			labelMap.put("Client-Path", "用戶檔案路徑");
			labelMap.put("Can Read/Write ClientPath", "用戶檔案路徑可否存取");
		}
		try
		{
			if(str!=null)
				for(String key :labelMap.keySet())
				{
					str= str.replace(key, labelMap.get(key));
				}
		}catch(Exception e)
		{	
			// On failure the trace is printed and the string as replaced so far is returned.
			e.printStackTrace();
		}
		return str;
	}
	
}

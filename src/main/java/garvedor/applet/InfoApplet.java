/*
 * Shows a diagnostic report in a text area that fills the applet. init() runs the inherited
 * parameter setup, then appends sections in order: server host, the IME list fetched from the
 * server, Global settings when debugging is on, local input-method file checks, and installed font
 * families. Fetching the IME list also registers table-driven IMEs with ImeManager. The finished
 * string becomes the text area's content, and disableComponent swaps that area for the inherited
 * error text component.
 */
package garvedor.applet;

import garvedor.Global;
import garvedor.IME;
import garvedor.ServerInterface;
import garvedor.ime.ImeManager;
import garvedor.ime.ImeNormal;
import garvedor.swing.InfoJTextArea;
import java.util.ArrayList;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.Popup;

public class InfoApplet
	extends UcsAbstractApplet{
	InfoJTextArea _text = new InfoJTextArea();
	BorderLayout borderLayout1 = new BorderLayout();
	Vector<Hashtable> _ImeList = null;
	String [] _ImeDisplays = null;
	String [] _ImeNames = null;
	private int _WorkingIme = 0;
	private int _tempIme = 0;
	private int _HintIme = 0;
	private boolean _HelfAscii = true;
	private boolean _ShowSatatus = true;
	private int _x = -10000;
	private int _y = -10000;
	private JLabel[] _status = new JLabel[4];
	protected JPopupMenu    _ime_method_menu = new JPopupMenu();
	private Popup _popup = null;
	private JPanel _panel;


	public void init() {
		String initInfo = "";
		// One try covers all sections, so an exception ends the report at that point and only its
		// message is appended.
		try {
			super.init();
			initInfo += "host\t\t    :   " + this.host + "\n";

			initInfo += "ImeList from host\t\t    :   " + initIME() + "\n";

			//Global info
			initInfo += getGlobalInfo();

			initInfo += checkLoalMB();

			initInfo += geFontsNames();

		}
		catch (Exception e) {
			initInfo += e.getMessage();
		}

		// Layout has its own try, so the text area is still added and shows the partial report
		// even when building the report failed.
		try {
			_text.setLineWrap(true);
			_text.setSize(getWidth(), getHeight());
			_text.setAlignmentY( -1);
			_text.setVerifyInputWhenFocusTarget(true);
			this.setLayout(borderLayout1);
			this.add(_text, BorderLayout.CENTER);
			_text.setFilterUserDefineCode(false);
			_text.setEnabled(true);

			//Text
			_text.setText(initInfo);
		}
		catch (Exception e) {
			e.printStackTrace();
		} // try

	} // init()

	private String initIME() throws Exception{
		ServerInterface si = Global.getServer();
		// Without a registered server the method returns an error line instead of throwing, so
		// init still adds the other sections.
		if (si == null) {
			return "Error Can not InitIME ,因為連不上Server";
		}

		try{
			_ImeList = si.getSupportIme();
		}catch(Exception e){
			return "Error Can not InitIME ,因為SupportIme失敗:" + e.getMessage();
		}

		// Walks a copy so entries can be removed from _ImeList; idx advances only for kept
		// entries, keeping it aligned with the shrinking list. E.g. with names [A, Radical, B],
		// Radical is removed at idx 1, and B is then checked at idx 1, its new position.
		Enumeration enu = new Vector<Hashtable>(_ImeList).elements();
		int idx =0;
		while (enu.hasMoreElements()) {
			Hashtable sss = (Hashtable)enu.nextElement();
			String namer = (String)sss.get("name");
			if(IME.Radical_Name.equals(namer)){
				_ImeList.remove(idx);
			}
			else {
				idx++;
			}
		}

		// The English entry goes first, so index 0 of _ImeNames and _ImeDisplays always describes
		// it; it holds only name and display, so it is never registered with ImeManager.
		Hashtable ht = new Hashtable();
		ht.put("name", IME.English_Name);
		ht.put("display", IME.English_Display);
		_ImeList.insertElementAt(ht, 0);

		int size = _ImeList.size();
		_ImeNames = new String[size];
		_ImeDisplays = new String[size];

		// register the IMEs
		Enumeration e = _ImeList.elements();
		int i = 0;
		while (e.hasMoreElements()) {
			ht = (Hashtable) e.nextElement();
			String name = (String) ht.get("name");
			String display = (String) ht.get("display");
			_ImeNames[i] = name;
			_ImeDisplays[i] = display;
			// Built-in IME entries are cut down to name and display in place, which also changes
			// the hashtables held in _ImeList.
			if (IME.Phonetic_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);

			}
			else if (IME.Changjei_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);

			}
			else if (IME.CNS_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);
			}
			else if (IME.EUC_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);

			}
			else if (IME.Radical_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);
			}

			// Size 2 marks entries with nothing more to load; any other entry is registered as an
			// ImeNormal built from its radix_table and sendkey values. A server entry that carries
			// exactly two keys is skipped as well.
			if (ht.size() != 2) {
				ImeManager.addIme(name,
								  new ImeNormal(name,
												(Hashtable) ht.get(
					"radix_table"), (String) ht.get("sendkey")));
			}

			i++;

		} // end initialize garvedor radix ime

		// Each entry adds ", name_display", so the result starts with a comma.
		StringBuilder sb=new StringBuilder();
		Enumeration enuIME = _ImeList.elements();
		while (enuIME.hasMoreElements()) {
			Hashtable sss = (Hashtable)enuIME.nextElement();
			sb.append(", " + (String)sss.get("name") + "_" + (String)sss.get("display") );
		}

		// Under three entries means the server gave at most one IME after radical entries were
		// dropped; e.g. only Phonetic gives [English, Phonetic] and adds the hint.
		if(_ImeList.size() < 3){
			sb.append(" [error]please check 'Host' param and Database");
		}
		return sb.toString();
	}

	private String getGlobalInfo() {
		String info = "";
		// Outside debug mode this section is empty.
		if(!Global.IsDebug) return info;

		// Each Global read has its own try, so one failing value, such as a null field whose
		// toString throws, adds an [error] line and the remaining values are still reported.
		try {

			info += "Conn\t\t    :   " + Global.Conn + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "FontDataServer.toString()\t\t    :   " + Global.FontDataServer.toString() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {
			//check before getting
			Global.checkConnectServerFontImage();
			info +=
				"canConnectServerFontImage\t\t    :   " + Global.canConnectServerFontImage + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "hashB.size()\t\t    :   " + Global.hashB.size() + "\n";

		}
		catch (Exception e) {
			info += "hashB [error]:" + e.getMessage() + "\n";
		}

		try {

			info += "hashC.size()\t\t    :   " + Global.hashC.size() + "\n";

		}
		catch (Exception e) {
			info += "hashC [error]:" + e.getMessage() + "\n";
		}

		try {

			info +=
				"isCodeTransferFromTblMap\t\t    :   " + Global.isCodeTransferFromTblMap + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "IsDebug\t\t    :   " + Global.IsDebug + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "isLocalIME\t\t    :   " + Global.isLocalIME + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "IsShowError\t\t    :   " + Global.IsShowError + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "isUCS4\t\t    :   " + Global.isUCS4 + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "RadixServer.toString()\t\t    :   " + Global.RadixServer.toString() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "ReplaceCharacter.toString()\t\t    :   " +
				Global.ReplaceCharacter.toString() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "ReplaceUcsCharacter.toString()\t\t    :   " +
				Global.ReplaceUcsCharacter.toString() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += ".Space.toString()\t\t    :   " + Global.Space.toString() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "SpaceUcs.toString()\t\t    :   " + Global.SpaceUcs.toString() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "TabSize\t\t    :   " + Global.TabSize + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info +=
				"UCS32CNS4Map.getUCS32CNS4MapSize()\t\t    :   " +
				Global.UCS32CNS4Map.getUCS32CNS4MapSize() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "UcsMap\t\t    :   " + Global.UcsMap + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "getInitUCS32CNS4TableStep()\t\t    :   " +
				Global.getInitUCS32CNS4TableStep() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "getServer().toString()\t\t    :   " + Global.getServer().getURL().trim() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "checkJavaVersion()\t\t    :   " + Global.checkJavaVersion() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {

			info += "GetUserIme()\t\t    :   " + Global.GetUserIme() + "\n";

		}
		catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		// Unlike the reads above these have no try; they are plain values joined as text, so a
		// null prints as "null".
		info += "isFontImageLocalTTF\t\t    :   " + Global.isFontImageLocalTTF + "\n";

		info += "isFontImageServerUTF32\t\t    :   " + Global.isFontImageServerUTF32 + "\n";

		info += "localFontConigPath\t\t    :   " + Global.localFontConfigPath + "\n";

		info += "isLocalFontConig\t\texists    :   " + Global.isLocalFontConig + "\n";

		info += "clientAppCodeName\t\t    :   " + Global.clientAppName + "\n";

		info += "clientAppVersion\t\t    :   " + Global.clientAppVersion + "\n";

		info += "Applet fontname\t\t    :   " + this.fontname + "\n";

		return info;
	}
	
	
	private String checkLoalMB(){
		String info="";
		// Paths are joined by plain concatenation, so getClientPath() must already end with a
		// separator for the files to be looked up inside that folder.
		String Zfile = Global.getClientPath() + "AllZy.mb";
		String Cfile = Global.getClientPath() + "AllCj.mb";

		// Only the existence of the two files is reported; they are not opened.
		try{
			File fZy = new File(Zfile);
			File fCj = new File(Cfile);
			info += Cfile + " exists: " + fCj.exists() + "\n";
			info += Zfile + " exists: " + fZy.exists() + "\n";
			info += (" releaseDateNum: " + Global.imeReleaseDateNum + "\n");
			
		}catch(Exception e){
			info += "checkLoalMB[error]:" + e.getMessage();
		}
		return info;

	}
	private String geFontsNames(){
		String info="[LocalFont List\t\t    :   ";
		GraphicsEnvironment ge = GraphicsEnvironment.
				getLocalGraphicsEnvironment();
			String[] fontFamilies = ge.getAvailableFontFamilyNames();
			new ArrayList();

			// Arrays.sort uses String's natural order, which is case-sensitive, so uppercase names
			// sort before lowercase ones. E.g. ["b", "A", "c"] sorts to A, b, c and is written as
			// ",c,b,A".
			Arrays.sort(fontFamilies);

			// listed in reverse alphabetical order
			for(int i=fontFamilies.length;i>0;i--){
				info += "," + fontFamilies[i-1];
			}

			  info += "[/LocalFont List]\n";

		return info;
	}

	/**
	 * Puts the inherited error text component in the center position that the report area held.
	 */
	protected void disableComponent() {
		this.remove(_text);
		this.add(_ErrorJtext, BorderLayout.CENTER);
	}

}

/*
 * Diagnostic Swing window for UCS display. Construction picks a UcsSimpleFactory for a server URL,
 * then initialize sizes the frame, adds a panel that shows the default font's name, logs a fixed
 * byte array decoded as UTF-16LE and as UTF-16BE, and puts a built UcsString into the title.
 * Private helpers collect text reports: the server's input-method list, Global settings, whether
 * local table files exist, and the installed font families.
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
import garvedor.swing.garvedorUI.UcsSimpleFactory;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;
import java.util.ArrayList;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class InfoJFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private UcsJTextField jTextField = null;
	private UcsSimpleFactory ucsSimpleFactory = null;
	/**
	 * A 20-point plain Dialog font, used for the frame, the font label and any added text area.
	 */
	private Font defaultFont = new Font(FontName.Dialog_plain.getValue(),
			Font.PLAIN, 20);
	private UcsJLabel defaultFontLabel = new UcsJLabel();
	/**
	 * Server base URL used by the constructors that take no URL.
	 */
	private String host = "http://localhost:8080/Swing/";

	/**
	 * Only read by getGlobalInfo, which prints it as the applet font name.
	 */
	protected String fontname;

	/**
	 * Filled by initIME with one Hashtable per input method, each keyed by "name" and "display";
	 * _ImeNames and _ImeDisplays below are parallel arrays with the same indexes.
	 */
	Vector<Hashtable> _ImeList = null;
	String[] _ImeDisplays = null;
	String[] _ImeNames = null;
	private int _WorkingIme = 0;
	private int _tempIme = 0;
	private int _HintIme = 0;
	private boolean _HelfAscii = true;
	private boolean _ShowSatatus = true;

	private int _x = -10000, _y = -10000;

	/**
	 * Frame creation is queued on the event dispatch thread, while showVersion runs at once on the
	 * calling thread, so the version lines may print before the window appears.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

				InfoJFrame thisClass = new InfoJFrame();
				thisClass = new InfoJFrame();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});

		showVersion();
	}

	private InfoJFrame() {
		ucsSimpleFactory = UcsSimpleFactory.getInstance(host);
		initialize();
	}

	public InfoJFrame(String url) {
		ucsSimpleFactory = UcsSimpleFactory.getInstance(url);
		initialize();
	}

	/**
	 * With true nothing is set up, leaving the factory null and the frame empty; with false it
	 * behaves like the no-argument constructor.
	 */
	private InfoJFrame(boolean isFromApplet) {
		if (!isFromApplet) {
			ucsSimpleFactory = UcsSimpleFactory.getInstance(host);
			initialize();
		}
	}

	/**
	 * The content panel is added before the title is set, and the title ends with the text of
	 * createUCSString.
	 */
	private void initialize() {
		this.setSize(1350, 1000);
		this.setLocation(new Point(0, 0));
		this.getContentPane().add(getJContentPane());

		// These four bytes are decoded in both byte orders so the log shows how each order renders
		// them.
		byte[] utf16Bytes = new byte[] { (byte) 0xd8, 0x40, (byte) 0xdc, 0x00 };
		String aaa = "";
		try {
			GarvedorLogger.info("rs UTF-16LE:" + new String(utf16Bytes, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(utf16Bytes, "UTF-16BE"));
			aaa += "   16LE:" + new String(utf16Bytes, "UTF-16LE") + " 16BE:"
					+ new String(utf16Bytes, "UTF-16BE") + "  u2:" + "\uD840\uDC00";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.setFont(this.defaultFont);
		this.setTitle("Test UCS4 At Garvedor UcsSwing" + this.createUCSString().toString());
	}

	/**
	 * Builds and returns a new FlowLayout panel holding the font label each time it is called; any
	 * exception is printed and the current field value is returned.
	 */
	public JPanel getJContentPane() {
		if (jContentPane == null || jContentPane != null) {
			try {
				createUCSString();

				this.defaultFontLabel.setFont(this.defaultFont);
				this.defaultFontLabel.setText("Font : " + this.defaultFont.getName());

				jContentPane = new JPanel();

				jContentPane.setLayout(new FlowLayout());
				jContentPane.add(this.defaultFontLabel);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jContentPane;
	}

	/**
	 * Reads only standard JVM system properties and prints them to standard output.
	 */
	public static void showVersion() {
		String OSversion = System.getProperty("os.version");
		String JAVAversion = System.getProperty("java.version");
		String runtimeVersion = System.getProperty("java.runtime.version");
		String classVersion = System.getProperty("java.class.version");
		System.out.println("InfoJFrame showVersion below : ");
		System.out.println("The version of OS is: " + OSversion);
		System.out.println("The version of JAVA is: " + JAVAversion);
		System.out.println("The runtimeVersion is: " + runtimeVersion);
		System.out.println("The classVersion is: " + classVersion);

	}

	/**
	 * The text gets the prefix "JTextArea:", wraps at word boundaries, and sits in a scroll pane
	 * with a preferred size of 500 by 100.
	 */
	private void addUcsJTextArea(JPanel Pane, UcsString ucsString) {
		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(this.defaultFont);
		textArea.setText("JTextArea:" + ucsString.toString());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(300, 100);
		JScrollPane scrollPane1 = new JScrollPane(textArea);
		scrollPane1.setPreferredSize(new Dimension(500, 100));
		scrollPane1.setSize(500, 100);
		Pane.add(scrollPane1);
		Pane.add(scrollPane1);
	}

	/**
	 * Builds one UcsString from single ASCII bytes, fixed three- and four-byte arrays, hex strings
	 * converted by MathTools.hexToBytes, and characters encoded in Global.getBaseCharSet().
	 */
	private UcsString createUCSString() {
		UcsString ucsString = new UcsString();
		try {

			ucsString.add(new UcsChar("U".getBytes()));
			ucsString.add(new UcsChar("+".getBytes()));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x02, 0x76, 0x07 }));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x02, 0x00, 0x01 }));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x02, 0x00, 0x10 }));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x02, 0x00, 0x7c }));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x02, 0x00, 0x00 }));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x02, (byte) 0xa1, (byte) 0xa3 }));
			ucsString.add(new UcsChar("+".getBytes()));
			ucsString.add(new UcsChar("F".getBytes()));
			// Each hex string is turned into bytes and added as one UcsChar, in array order.
			String[] unicodePlus = { "000FA7A0", "000FA7A1", // Private use
																// char 'F'
					"000FA7A2", "000FA7A3", "000FA7A4" };
			for (String s : unicodePlus) {
				byte[] data = MathTools.hexToBytes(s);
				ucsString.add(new UcsChar(data));
			}
			// ASC
			ucsString.add(new UcsChar("c".getBytes()));
			ucsString.add(new UcsChar("n".getBytes()));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x02, 0x00, 0x00 }));
			ucsString.add(new UcsChar(new byte[] { 0x01, 0x4D, 0x79 }));
			ucsString.add(new UcsChar(new byte[] { 0x02, 0x22, 0x4F }));
			ucsString.add(new UcsChar(new byte[] { 0x03, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[] { 0x04, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[] { 0x05, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[] { 0x06, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[] { 0x07, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[] { 0x08, 0x21, 0x22 }));
			ucsString.add(new UcsChar(new byte[] { 0x09, 0x26, 0x43 }));
			ucsString.add(new UcsChar("a".getBytes()));
			ucsString.add(new UcsChar(new byte[] { 0x0a, 0x22, 0x37 }));
			ucsString.add(new UcsChar("b".getBytes()));
			ucsString.add(new UcsChar(new byte[] { 0x0b, 0x24, 0x36 }));
			ucsString.add(new UcsChar("c".getBytes()));
			ucsString.add(new UcsChar(new byte[] { 0x0c, 0x22, 0x22 }));
			ucsString.add(new UcsChar("d".getBytes()));
			ucsString.add(new UcsChar(new byte[] { 0x0d, 0x22, 0x25 }));
			ucsString.add(new UcsChar("e".getBytes()));
			ucsString.add(new UcsChar(new byte[] { 0x0e, 0x4b, 0x76 }));
			ucsString.add(new UcsChar("f".getBytes()));
			ucsString.add(new UcsChar(new byte[] { 0x0f, 0x22, 0x22 }));
			ucsString.add(new UcsChar("U".getBytes()));
			// If the base charset is not supported, getBytes throws here; the catch below then
			// returns the string with every character added before this point.
			ucsString.add(new UcsChar("\u7537".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar("\u578b".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar("\u9444".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar("\u9f0e".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x00, 0x5f, 0x35 }));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x00, 0x34, 0x05 }));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x00, 0x34, 0x01 }));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x00, 0x58, 0x05 }));
			ucsString.add(new UcsChar(new byte[] { 0x00, 0x00, 0x58, 0x04 }));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ucsString;
	}

	/**
	 * Returns a report string rather than throwing for the usual failures: a message when there is
	 * no server or when getSupportIme fails, otherwise a list of ", name_display" pairs.
	 */
	private String initIME() throws Exception {
		ServerInterface si = Global.getServer();
		if (si == null)
			return "Error Can not InitIME ,因為連不上Server";
		try {
			_ImeList = si.getSupportIme();
		} catch (Exception e) {
			return "Error Can not InitIME ,因為SupportIme失敗:" + e.getMessage();
		}

		// Walks a copy so that removing from _ImeList does not disturb the enumeration; idx
		// follows the live list and only advances when nothing is removed. For [A, Radical, B]: A
		// keeps idx 0 and moves it to 1, Radical is removed at 1, and B is then found at 1.
		Enumeration enu = new Vector<Hashtable>(this._ImeList).elements();
		int idx = 0;
		while (enu.hasMoreElements()) {
			Hashtable sss = (Hashtable) enu.nextElement();
			String namer = (String) sss.get("name");
			if (IME.Radical_Name.equals(namer)) {
				_ImeList.remove(idx);
			} else {
				idx++;
			}
		}
		// add English
		Hashtable ht = new Hashtable();
		ht.put("name", IME.English_Name);
		ht.put("display", IME.English_Display);
		// English is always placed first, after the radical entries have been removed.
		_ImeList.insertElementAt(ht, 0);

		int size = _ImeList.size();
		_ImeNames = new String[size];
		_ImeDisplays = new String[size];
		Enumeration e = _ImeList.elements();
		int i = 0;
		while (e.hasMoreElements()) {
			ht = (Hashtable) e.nextElement();
			String name = (String) ht.get("name");
			String display = (String) ht.get("display");
			_ImeNames[i] = name;
			_ImeDisplays[i] = display;
			// Tables named Phonetic, Changjei, CNS, EUC or Radical are cut down to just name and
			// display.
			if (IME.Phonetic_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);
			} else if (IME.Changjei_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);
			} else if (IME.CNS_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);
			} else if (IME.EUC_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);
			} else if (IME.Radical_Name.equals(name)) {
				ht.clear();
				ht.put("name", name);
				ht.put("display", display);
			}
			// Only tables that do not have exactly two entries are registered with ImeManager,
			// built from their radix_table and sendkey values; English and the five trimmed names
			// keep two entries and are skipped.
			if (ht.size() != 2) // English
				ImeManager.addIme(name, new ImeNormal(name, (Hashtable) ht.get("radix_table"), (String) ht.get("sendkey")));
			i++;
		}
		String imeList = "";
		Enumeration enuIME = _ImeList.elements();
		while (enuIME.hasMoreElements()) {
			Hashtable sss = (Hashtable) enuIME.nextElement();
			imeList += ", " + (String) sss.get("name") + "_" + (String) sss.get("display");
		}
		// English counts toward this size, so fewer than three means the server supplied at most
		// one usable input method.
		if (_ImeList.size() < 3)
			imeList += " [error]please check 'Host' param and Database";
		return imeList;
	}

	/**
	 * Returns an empty string unless Global.IsDebug is set. Each read sits in its own try block,
	 * so a failing field adds an "[error]:" line and the report goes on.
	 */
	private String getGlobalInfo() {
		String info = "";

		if (!Global.IsDebug)
			return info;
		try {
			info += "Conn" + "\t\t    :   " + Global.Conn + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "FontDataServer.toString()" + "\t\t    :   " + Global.FontDataServer.toString() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			// The check runs first so the flag printed on the next line reflects a fresh attempt.
			Global.checkConnectServerFontImage();
			info += "canConnectServerFontImage" + "\t\t    :   " + Global.canConnectServerFontImage + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}

		try {
			info += "hashB.size()" + "\t\t    :   " + Global.hashB.size() + "\n";
		} catch (Exception e) {
			info += "hashB [error]:" + e.getMessage() + "\n";
		}
		try {
			info += "hashC.size()" + "\t\t    :   " + Global.hashC.size() + "\n";
		} catch (Exception e) {
			info += "hashC [error]:" + e.getMessage() + "\n";
		}

		try {
			info += "isCodeTransferFromTblMap" + "\t\t    :   " + Global.isCodeTransferFromTblMap + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "IsDebug" + "\t\t    :   " + Global.IsDebug + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "isLocalIME" + "\t\t    :   " + Global.isLocalIME + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "IsShowError" + "\t\t    :   " + Global.IsShowError + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "isUCS4" + "\t\t    :   " + Global.isUCS4 + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "RadixServer.toString()" + "\t\t    :   " + Global.RadixServer.toString() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "ReplaceCharacter.toString()" + "\t\t    :   " + Global.ReplaceCharacter.toString() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "ReplaceUcsCharacter.toString()" + "\t\t    :   " + Global.ReplaceUcsCharacter.toString() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += ".Space.toString()" + "\t\t    :   " + Global.Space.toString() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "SpaceUcs.toString()" + "\t\t    :   " + Global.SpaceUcs.toString() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "TabSize" + "\t\t    :   " + Global.TabSize + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "UCS32CNS4Map.getUCS32CNS4MapSize()" + "\t\t    :   " + Global.UCS32CNS4Map.getUCS32CNS4MapSize()
					+ "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "UcsMap" + "\t\t    :   " + Global.UcsMap + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "getInitUCS32CNS4TableStep()" + "\t\t    :   " + Global.getInitUCS32CNS4TableStep() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "getServer().toString()" + "\t\t    :   " + Global.getServer().getURL().trim() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "checkJavaVersion()" + "\t\t    :   " + Global.checkJavaVersion() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		try {
			info += "GetUserIme()" + "\t\t    :   " + Global.GetUserIme() + "\n";
		} catch (Exception e) {
			info += "[error]:" + e.getMessage() + "\n";
		}
		// These last reads have no try block, so an exception from any of them leaves this method.
		info += "isFontImageLocalTTF" + "\t\t    :   " + Global.isFontImageLocalTTF + "\n";
		info += "isFontImageServerUTF32" + "\t\t    :   " + Global.isFontImageServerUTF32 + "\n";
		info += "localFontConigPath" + "\t\t    :   " + Global.localFontConfigPath + "\n";
		info += "isLocalFontConig\t\texists" + "    :   " + Global.isLocalFontConig + "\n";
		info += "clientAppCodeName" + "\t\t    :   " + Global.clientAppName + "\n";
		info += "clientAppVersion" + "\t\t    :   " + Global.clientAppVersion + "\n";
		info += "Applet fontname" + "\t\t    :   " + fontname + "\n";

		return info;
	}

	/**
	 * Reports whether AllCj.mb and AllZy.mb exist under Global.getClientPath(), plus
	 * Global.imeReleaseDateNum, one per line.
	 */
	private String checkLoalMB() {
		String info = "";
		String Zfile = Global.getClientPath() + "AllZy.mb";
		String Cfile = Global.getClientPath() + "AllCj.mb";
		try {
			File fZy = new File(Zfile);
			File fCj = new File(Cfile);
			info += Cfile + " exists: " + fCj.exists() + "\n";
			info += Zfile + " exists: " + fZy.exists() + "\n";
			info += " releaseDateNum: " + Global.imeReleaseDateNum + "\n";
		} catch (Exception e) {
			info += "checkLoalMB[error]:" + e.getMessage();
		}

		return info;
	}

	/**
	 * The families are sorted ascending and then read from the end, so they are listed in reverse
	 * alphabetical order, each after a comma: Arial and Dialog give ",Dialog,Arial".
	 */
	private String geFontsNames() {
		String info = "[LocalFont List" + "\t\t    :   ";
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] fontFamilies = ge.getAvailableFontFamilyNames();
		new ArrayList();
		Arrays.sort(fontFamilies);
		for (int i = fontFamilies.length; i > 0; i--) {
			info += "," + fontFamilies[i - 1];
		}
		info += "[/LocalFont List]" + "\n";

		return info;
	}
}

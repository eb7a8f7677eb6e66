/*
 * Builds a Swing test window that shows how UcsChar and UcsString render and convert a handful of
 * fixed characters. initialize creates the font combo box and label, then getJContentPane builds a
 * FlowLayout panel with one list per sample character, each row showing a different conversion.
 * paint draws a glyph image of each sample over the components. Choosing a font in the combo box
 * replaces defaultFont and rebuilds the whole panel, because every builder reads defaultFont when
 * it runs. Several helpers build labelled UcsStrings or single widgets from a UcsString.
 */
package test.report;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.UcsJButton;
import garvedor.swing.UcsJComboBox;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJList;
import garvedor.swing.UcsJTextArea;
import garvedor.swing.UcsJTextField;
import garvedor.swing.garvedorUI.UcsSimpleFactory;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Test frame; the two public constructors that build it obtain a UcsSimpleFactory before calling
 * initialize.
 */
public class TestUcsChar extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private UcsJTextField jTextField = null;
	private UcsSimpleFactory ucsSimpleFactory = null;
	/**
	 * Read by every widget builder at the moment it runs; fontComboBox_actionPerformed replaces it
	 * with a 16-point plain font.
	 */
	private Font defaultFont = new Font(FontName.Dialog_plain.getValue(), 0, 10);
	private UcsJComboBox fontComboBox = null;
	private UcsJLabel defaultFontLabel = null;

	/**
	 * The frame is built and shown later on the event dispatch thread, while showVersion runs on
	 * the calling thread without waiting for it.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				TestUcsChar thisClass = new TestUcsChar();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});

		//用來檢查作業系統與JAVA的版本
		showVersion();
	}

	/**
	 * This is the default constructor
	 */
	public TestUcsChar() {

		super();
		// The factory is obtained before initialize so that it is in place before any Ucs widget
		// is created.
		ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
		initialize();
	}

	/**
	 * When isFromApplet is true, no factory is obtained and initialize is never called, so the
	 * frame stays empty and ucsSimpleFactory stays null until the caller sets things up.
	 */
	public TestUcsChar(boolean isFromApplet) {
		//是Applet的呼叫，我們會配合Applet網頁要給的參數值去設定Global server URL
		//所以就不需要在我們這裡先設定URL
		if (isFromApplet) {

		} else {
			ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
			initialize();
		}
	}

	public TestUcsChar(String url) {
		super();
		ucsSimpleFactory = UcsSimpleFactory.getInstance(url);
		initialize();
	}

	/**
	 * Forwards combo box events to the private fontComboBox_actionPerformed, which an inner class
	 * is allowed to call.
	 */
	class TestUcsCharFontComboBox_actionAdapter implements ActionListener {
		private TestUcsChar adaptee;

		TestUcsCharFontComboBox_actionAdapter(TestUcsChar adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			adaptee.fontComboBox_actionPerformed(e);
		}
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {

		// getJContentPane dereferences both fontComboBox and defaultFontLabel, so they must exist
		// before the panel is built.
		fontComboBox = newFontComboBox();
		defaultFontLabel = new UcsJLabel();

		this.setSize(1350, 1000);
		this.setLocation(new Point(0, 0));
		this.getContentPane().add(getJContentPane());
		// The same four bytes are decoded under both UTF-16 byte orders, so the log shows how byte
		// order changes the result.
		byte[] b1 = { (byte) 0xd8, 0x40, (byte) 0xdc, 0 };

		String aaa = "";
		try {

			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			// The escaped literal is set beside the two decoded strings so they can be compared.
			aaa += "   16LE:" + new String(b1, "UTF-16LE") + " 16BE:" + new String(b1, "UTF-16BE") + "  u2:" + "\uD840\uDC00";

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		this.setFont(defaultFont);
		this.setTitle("TestUCS4Export");

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// The condition is always true, so every call builds a new panel with the current
		// defaultFont; fontComboBox_actionPerformed relies on this to apply a newly chosen font.
		if (jContentPane == null || jContentPane != null) {
			try {
				defaultFontLabel.setFont(defaultFont);
				defaultFontLabel.setText("Font : " + defaultFont.getName());

				jContentPane = new JPanel();
				jContentPane.setLayout(new FlowLayout());

				jContentPane.add(fontComboBox);
				jContentPane.add(defaultFontLabel);

				// Called for its log output, which shows one fixed sample encoded in several
				// charsets.
				getInitTextBytesHex();

				// An exception thrown while adding any list skips the lists after it; it is
				// printed, and the partly filled panel is still returned.
				addUcsJList(jContentPane, createUCSCharA());
				addUcsJList(jContentPane, createUCSCharLee());
				addUcsJList(jContentPane, createUCSCharCNS33476());
				addUcsJList(jContentPane, createUCSCharU20000());
				addUcsJList(jContentPane, createUCSCharUFA7A0());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jContentPane;
	}

	@Override
	public void paint(Graphics g) {
		// The glyph images are drawn after super.paint so that they land on top of the components;
		// each repaint creates new UcsChar instances and images.
		super.paint(g);
		g.drawImage(
				createUCSCharU20000().getFontImage("Dialog", 50, 50, Color.BLACK, 16), 5,
				80, null);
		g.drawImage(createUCSCharLee().getFontImage("Dialog", 50, 50, Color.BLACK, 16),
				60, 80, null);
		g.drawImage(
				createUCSCharCNS33476().getFontImage("Dialog", 50, 50, Color.BLACK, 16),
				120, 80, null);
		g.drawImage(
				createUCSCharUFA7A0().getFontImage("Dialog", 50, 50, Color.BLACK, 16), 180,
				80, null);
		g.drawImage(createUCSCharA().getFontImage("Dialog", 50, 50, Color.BLACK, 16),
				240, 80, null);
	}

	/**
	 * Reads four standard system properties and prints them to standard output.
	 */
	public static void showVersion() {
		//作業系統的版本
		String OSversion = System.getProperty("os.version");

		//JAVA的版本
		String JAVAversion = System.getProperty("java.version");

		//JAVA完整的版本
		String runtimeVersion = System.getProperty("java.runtime.version");

		//JAVA class的版本
		String classVersion = System.getProperty("java.class.version");

		System.out.println("The version of OS is: " + OSversion);

		System.out.println("The version of JAVA is: " + JAVAversion);

		System.out.println("The runtimeVersion is: " + runtimeVersion);

		System.out.println("The classVersion is: " + classVersion);
	}

	/**
	 * Appends "<", fifteen three-byte UcsChars, ">" and then the addPage14 sequence to the given
	 * string, which is changed in place and returned.
	 */
	private UcsString adducsString2(UcsString ucsString2) {
		// getBytes() uses the platform default charset here.
		ucsString2.add(new UcsChar("<".getBytes()));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0e, 0x6d, 0x79 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0e, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0e, 0x6d, 0x79 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0d, 0x73, 0x2a }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0d, 0x21, 0x24 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0c, 0x21, 0x22 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0c, 0x61, 0x48 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0b, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0b, 0x6d, 0x60 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0a, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x0a, 0x7e, 0x7c }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x09, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x09, 0x35, 0x56 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x08, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { (byte) 0x08, 0x7e, 0x79 }));
		ucsString2.add(new UcsChar(">".getBytes()));
		ucsString2 = addPage14(ucsString2);
		return ucsString2;
	}

	/**
	 * Appends "0" and "9", then twenty bracketed entries whose last byte runs from 0x49 through
	 * 0x5c.
	 */
	private UcsString addPage14(UcsString ucsString2) {
		ucsString2.add(new UcsChar("0".getBytes()));
		ucsString2.add(new UcsChar("9".getBytes()));
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x49 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x4a });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x4b });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x4c });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x4d });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x4e });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x4f });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x50 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x51 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x52 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x53 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x54 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x55 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x56 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x57 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x58 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x59 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x5a });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x5b });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 0x4e, 0x5c });
		return ucsString2;
	}

	/**
	 * Appends "(", each character of the input's hex text as its own UcsChar, the UcsChar built
	 * from data, each character of the hex text of its getCode(), and ")". The caller can then
	 * compare input bytes with stored code bytes in a single string; the same instance is
	 * returned.
	 */
	private UcsString ucsStringAddUcsChar(UcsString ucsString2, byte[] data) {
		String data1 = MathTools.bytesToHex(data);
		ucsString2.add(new UcsChar("(".getBytes()));
		for (int i = 0; i < data1.length(); i++) {
			String c = String.valueOf(data1.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		UcsChar u = new UcsChar(data);
		ucsString2.add(u);
		String data2 = MathTools.bytesToHex(u.getCode());
		for (int i = 0; i < data2.length(); i++) {
			String c = String.valueOf(data2.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		ucsString2.add(new UcsChar(")".getBytes()));
		return ucsString2;
	}

	/**
	 * Builds a UcsString from hex candidates and logs each one's getData() beside its input hex.
	 * An 8-character entry is trimmed to its last six characters by substring(2, 8); for example
	 * "0f2121" has length 6 and is used whole, as are all listed entries.
	 */
	private String testCandidate() {
		String[] candidate = { "0f2121", "0f2122", "0f2123", "014d79", "0b4b45",
				"0c3270", "02272d" };
		UcsString r = new UcsString();
		for (String hex : candidate) {
			GarvedorLogger.info("ucs hex:" + hex);
			if (hex.length() == 8) {
				hex = hex.substring(2, 8);
			}
			UcsChar ch = new UcsChar(MathTools.hexToBytes(hex));
			GarvedorLogger.info(hex + "=" + MathTools.bytesToHex(ch.getData()));
			r.add(ch);
		}
		return r.toString();
	}

	//印出Global內指定的server位址，因為測試server時需要確認目前client端所連接的是哪一個server
	private void addServerInfoJTextField(JPanel Pane) {
		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(defaultFont);
		// The URL is trimmed before display; the two flags are shown as they currently stand in
		// Global.
		textArea.setText("Global-Server:" + Global.getServer().getURL().trim() + "\n"
				+ "isFontImageLocalTTF: " + Global.isFontImageLocalTTF + "\n"
				+ "isFontImageServerUTF32: " + Global.isFontImageServerUTF32 + "\n");
		textArea.setSize(300, 100);
		Pane.add(textArea);
	}

	private void addUcsJTextField(JPanel Pane, UcsString ucsString) {
		UcsJTextField jTextFieldUCS4 = new UcsJTextField();
		jTextFieldUCS4.setFont(defaultFont);
		jTextFieldUCS4.setText("JTextField:" + ucsString.toString());
		Pane.add(jTextFieldUCS4);
	}

	/**
	 * Converts the string to BIG5TAG text and then parses that text, including its "big5Tag:"
	 * prefix, back into a new UcsString. The field shows the round trip and the text area shows
	 * the raw tag text. If parsing fails, the error is logged and the field receives whatever the
	 * new string holds.
	 */
	private void addUcsJTextAreaBig5TAG(JPanel Pane, UcsString ucsString) {
		UcsJTextField jTextFieldUCS4 = new UcsJTextField();
		jTextFieldUCS4.setFont(defaultFont);
		String big5Tag = "big5Tag:" + ucsString.toString("UTF-32", "BIG5TAG");
		UcsString newucsString = new UcsString();
		try {
			newucsString.setText(big5Tag, "UTF-32", "BIG5TAG");
		} catch (Exception e) {
			GarvedorLogger.error(e.getMessage());
		}
		jTextFieldUCS4.setUcsText(newucsString);
		Pane.add(jTextFieldUCS4);

		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(new Font(defaultFont.getFontName(), 0, 14));
		textArea.setText(big5Tag);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(1100, 100);
		Pane.add(textArea);
	}

	/**
	 * Only the 14-point, wrapping text area holding the CNSHEX text is added to the pane.
	 */
	private void addUcsJTextAreaCNSHEX(JPanel Pane, UcsString ucsString) {
		UcsJTextField jTextFieldUCS4 = new UcsJTextField();
		jTextFieldUCS4.setFont(defaultFont);
		String cnsHex = "cnsHex: " + ucsString.toString("UTF-32", "CNSHEX");
		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(new Font(defaultFont.getFontName(), 0, 14));
		textArea.setText(cnsHex);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(1100, 100);
		Pane.add(textArea);
	}

	/**
	 * Same layout as the CNSHEX builder, using the UCS32HEX format.
	 */
	private void addUcsJTextAreaUCSHEX(JPanel Pane, UcsString ucsString) {
		UcsJTextField jTextFieldUCS4 = new UcsJTextField();
		jTextFieldUCS4.setFont(defaultFont);
		String ucsHex = "ucsHex: " + ucsString.toString("UTF-32", "UCS32HEX");
		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(new Font(defaultFont.getFontName(), 0, 14));
		textArea.setText(ucsHex);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(1100, 100);
		Pane.add(textArea);
	}

	private void addUcsJLabel(JPanel Pane, UcsString ucsString) {
		UcsJLabel label = new UcsJLabel();
		label.setFont(defaultFont);
		label.setText("UcsJLabel:" + ucsString.toString());
		Pane.add(label);
	}

	private void addUcsJTextArea(JPanel Pane, UcsString ucsString) {
		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(defaultFont);
		textArea.setText("JTextArea:" + ucsString.toString());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(300, 100);
		Pane.add(textArea);
	}

	private void addUcsJButton(JPanel Pane, UcsString ucsString) {
		UcsJButton jButton = new UcsJButton();
		jButton.setFont(defaultFont);
		jButton.setText("UcsJButton:" + ucsString.toString());
		jButton.setSize(300, 100);
		Pane.add(jButton);

	}

	/**
	 * One row per conversion format, each produced by toString("UTF-32", format), in a fixed order
	 * after a heading row.
	 */
	private void addUcsJList(JPanel Pane, UcsString ucsString) {
		Vector<String> v = new Vector<>();
		v.add("UcsString:");
		v.add("toString():" + ucsString.toString());
		v.add("BIG5TAG:" + ucsString.toString("UTF-32", "BIG5TAG"));
		v.add("CNSHEX:" + ucsString.toString("UTF-32", "CNSHEX"));
		v.add("EUCHEX:" + ucsString.toString("UTF-32", "EUCHEX"));
		v.add("UCS32HEX:" + ucsString.toString("UTF-32", "UCS32HEX"));
		v.add("UTF16LE:" + ucsString.toString("UTF-32", "UTF16LE"));
		v.add("UTF16leTAG:" + ucsString.toString("UTF-32", "UTF16leTAG"));
		v.add("UTF32:" + ucsString.toString("UTF-32", "UTF32"));
		v.add("UTF8:" + ucsString.toString("UTF-32", "UTF8"));
		v.add("WebTAG:" + ucsString.toString("UTF-32", "WebTAG"));
		UcsJList list = new UcsJList(v.toArray());
		list.setFont(defaultFont);
		// FlowLayout sizes children from their preferred size, so this setSize call is overridden
		// once the pane is laid out.
		list.setSize(new Dimension(1000, 200));
		Pane.add(list);
	}

	/**
	 * Decodes four bytes as UTF-32 into one string, re-encodes it in seven charsets and hex-dumps
	 * each result; the same text is logged and returned.
	 */
	public String getInitTextBytesHex() {
		GarvedorLogger.info("InitTextBytesHex()");
		try {
			// MS950, Big5 and UTF-32 are not among the charsets every Java platform must provide.
			// If one is missing, the exception is logged and the method returns an empty string.
			String initText = new String(new byte[] { 0x0, 0x2, 0x0, 0x0 }, "UTF-32");

			String preInitText = initText;

			String inputTextDecode = "";

			String ms950, u8, big5, u16le, u16be, iso8859, u32;

			ms950 = MathTools.bytesToHex(initText.getBytes("MS950"));
			big5 = MathTools.bytesToHex(initText.getBytes("Big5"));
			u8 = MathTools.bytesToHex(initText.getBytes("UTF-8"));
			u16le = MathTools.bytesToHex(initText.getBytes("UTF-16LE"));
			u16be = MathTools.bytesToHex(initText.getBytes("UTF-16BE"));
			u32 = MathTools.bytesToHex(initText.getBytes("UTF-32"));
			iso8859 = MathTools.bytesToHex(initText.getBytes("ISO-8859-1"));

			GarvedorLogger.info("pre-initText :" + preInitText + " ; "
					+ "[UTF-8]" + u8 + "[/UTF-8] ; "
					+ "[UTF-16LE]" + u16le + "[/UTF-16LE] ; "
					+ "[UTF-16BE]" + u16be + "[/UTF-16BE] ; "
					+ "[UTF-32]" + u32 + "[/UTF-32] ; "
					+ "[ISO-8859-1]" + iso8859 + "[/ISO-8859-1] ; "
					+ "[MS950]" + ms950 + "[/MS950] ; "
					+ "[Big5]" + big5 + "[/Big5]"
					+ inputTextDecode);
			return "pre-initText :" + preInitText + " ; "
					+ "[UTF-8]" + u8 + "[/UTF-8] ; "
					+ "[UTF-16LE]" + u16le + "[/UTF-16LE] ; "
					+ "[UTF-16BE]" + u16be + "[/UTF-16BE] ; "
					+ "[UTF-32]" + u32 + "[/UTF-32] ; "
					+ "[ISO-8859-1]" + iso8859 + "[/ISO-8859-1] ; "
					+ "[MS950]" + ms950 + "[/MS950] ; "
					+ "[Big5]" + big5 + "[/Big5]"
					+ inputTextDecode;
		} catch (UnsupportedEncodingException e) {
			GarvedorLogger.error("InitTextBytesHex:" + e.getLocalizedMessage());
		} catch (Exception e) {
			GarvedorLogger.error("InitTextBytesHex:" + e.getLocalizedMessage());
		}
		return "";
	}

	/**
	 * Lists one UcsChar's conversions, type id, raw data and replacement characters. The UTF8 and
	 * UTF32 rows also show the bytes their text produces when re-encoded.
	 */
	private void addUcsJList(JPanel Pane, UcsChar ucsChar) {
		Vector<String> v = new Vector<String>();
		try {
			v.add("UcsChar.toString():" + ucsChar.toString() + " getType():" + ucsChar.getType().getId());
			v.add("toString(\"UTF-32\",\"BIG5TAG\"):"
					+ ucsChar.toString("UTF-32", "BIG5TAG"));
			v.add("toString(\"UTF-32\",\"CNSHEX\"):"
					+ ucsChar.toString("UTF-32", "CNSHEX"));
			v.add("toString(\"UTF-32\",\"EUCHEX\"):"
					+ ucsChar.toString("UTF-32", "EUCHEX"));
			v.add("toString(\"UTF-32\",\"UCS32HEX\"):"
					+ ucsChar.toString("UTF-32", "UCS32HEX"));
			v.add("toString(\"UTF-32\",\"UTF16LE\"):"
					+ ucsChar.toString("UTF-32", "UTF16LE"));

			String utf8 = ucsChar.toString("UTF-32", "UTF8");
			v.add("toString(\"UTF-32,\"UTF8\"):" + utf8 + " , bytes: " + MathTools.bytesToHex(utf8.getBytes("UTF-8")));
			String utf16leTag = ucsChar.toString("UTF-32", "UTF16leTAG");
			v.add("toString(\"UTF-32\",\"UTF16leTAG\"):" + utf16leTag);
			String utf32 = ucsChar.toString("UTF-32", "UTF32");
			v.add("toString(\"UTF-32\",\"UTF32\"):" + utf32 +
					" , bytes: " + MathTools.bytesToHex(utf32.getBytes("UTF-32")));

			v.add("getData:" + MathTools.bytesToHex(ucsChar.getData()));
			v.add("toBig5ReplaceChar():" + ucsChar.toBig5ReplaceChar());
			v.add("toUTF16StandardReplaceChar():" + ucsChar.toUTF16StandardReplaceChar());
			v.add("toUnicodeReplaceChar():" + ucsChar.toUnicodeReplaceChar());
			// Compares against a freshly built instance, so the result depends on how
			// UcsChar.equals compares values rather than object identity.
			v.add("equals(ucschar20000):" + ucsChar.equals(createUCSCharU20000()));

			String webTag = ucsChar.toString("UTF-32", "WebTAG");
			v.add("toString(\"UTF-32\",\"WebTAG\"):" + webTag);

			UcsJList list = new UcsJList(v.toArray());
			list.setFont(defaultFont);
			// Preferred size is set rather than size because FlowLayout lays children out at their
			// preferred size.
			list.setPreferredSize(new Dimension(500, 300));
			Pane.add(list);
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
	}

	/**
	 * The first entry is a placeholder prompt, followed by every font family the local graphics
	 * environment reports.
	 */
	private UcsJComboBox newFontComboBox() {
		Vector<String> v = new Vector<>();
		v.add("please select Font...");

		for (FontName fn : FontName.values()) {
		}

		GraphicsEnvironment ge = GraphicsEnvironment

				.getLocalGraphicsEnvironment();

		String[] fontFamilies = ge.getAvailableFontFamilyNames();
		System.out.println("font:");

		for (String f : fontFamilies) {
			v.add(f);
		}

		UcsJComboBox box = new UcsJComboBox(v.toArray());
		box.setFont(defaultFont);
		// Font changes reach the frame only through this listener.
		box.addActionListener(new TestUcsCharFontComboBox_actionAdapter(this));
		return box;

	}

	private void fontComboBox_actionPerformed(ActionEvent e) {

		// The items are all Strings, so the cast holds. Choosing the placeholder passes its prompt
		// text as a font name.
		String fontName = (String) fontComboBox.getSelectedItem();
		defaultFont = new Font(fontName, Font.PLAIN, 16);
		// The trailing spaces widen the label's text, so longer font names still fit after the
		// panel is rebuilt.
		defaultFontLabel.setText("Font : "
				+ fontName + "                                                  ");
		defaultFontLabel.setSize(300, 30);
		// getJContentPane builds a new panel that reuses the existing combo box and label, moving
		// them into it; setContentPane then replaces the frame's content pane with that panel.
		this.setContentPane(getJContentPane());
	}

	/**
	 * Returns null if the platform lacks the UTF-32 charset.
	 */
	private UcsChar createUCSChar(String str) {
		try {
			return new UcsChar(str.getBytes("UTF-32"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Each factory below returns a new instance on every call; their byte arrays range from one
	 * byte (the default-charset "A") to four bytes.
	 */
	private UcsChar createUCSCharCNS33476() {
		return new UcsChar(new byte[] { 0x3, 0x34, 0x76 });
	}

	private UcsChar createUCSCharA() {
		return new UcsChar("A".getBytes());
	}

	private UcsChar createUCSCharLee() {
		return new UcsChar(new byte[] { 0x4e, 0x67 });
	}

	private UcsChar createUCSCharU20000() {
		return new UcsChar(new byte[] { 0x0, 0x2, 0x0, 0x0 });
	}

	private UcsChar createUCSCharUFA7A0() {
		return new UcsChar(new byte[] { 0x0, 0xf, (byte) 0xa7, (byte) 0xa0 });
	}

	/**
	 * "男" is encoded with Global.getBaseCharSet(). If that charset is unsupported, the remaining
	 * adds are skipped and a partly filled string is returned.
	 */
	private UcsString createUCSString() {
		UcsString ucsString = new UcsString();

		try {
			ucsString.add(new UcsChar(new byte[] { 0x3, 0x34, 0x76 }));
			ucsString.add(new UcsChar("男".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x2, 0x0, 0x0 }));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0xf, (byte) 0xa7, (byte) 0xa0 }));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ucsString;
	}
}

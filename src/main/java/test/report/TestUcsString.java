/*
 * Builds a Swing test window that exercises the UcsString and UcsChar text classes and shows the
 * results in lists, labels and buttons. Construction obtains a UcsSimpleFactory, then initialize
 * creates the font combo box and installs the content pane that getJContentPane builds. That panel
 * holds a list of the encodings of a fixed five-char sample string, a list of round trips through
 * the string constructor, a list of string operations, and a button that opens a separate window
 * with trim results. Picking a font in the combo box replaces defaultFont and rebuilds the whole
 * panel, so every helper must read defaultFont when it creates its component.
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

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class TestUcsString extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private UcsJTextField jTextField = null;

	private UcsSimpleFactory ucsSimpleFactory = null;

	/**
	 * Read by every add* helper when it creates a component. fontComboBox_actionPerformed replaces
	 * it with a size-16 font, so only components built after that rebuild show the new font.
	 */
	private Font defaultFont = new Font(FontName.Dialog_plain.getValue(),
			Font.PLAIN, 14);

	private UcsJComboBox fontComboBox = null;

	/**
	 * One label instance reused across rebuilds: getJContentPane resets its font and text and adds
	 * it to each new panel instead of creating a new label.
	 */
	private UcsJLabel defaultFontLabel = new UcsJLabel();

	private UcsString createUcsString = null;

	/**
	 * Frame creation is queued on the event dispatch thread, while showVersion runs right away on
	 * the main thread, so the version lines may print before the window exists.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TestUcsString thisClass = new TestUcsString();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});

		showVersion(); // version info
	}

	/**
	 * This is the default constructor
	 */
	public TestUcsString() {
		// The factory is obtained before initialize so it is in place before any Ucs component is
		// created.
		ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
		initialize();
	}

	/**
	 * When isFromApplet is true, neither the factory nor initialize runs, so the frame has no
	 * content pane of its own and ucsSimpleFactory stays null.
	 */
	public TestUcsString(boolean isFromApplet) {
		if (!isFromApplet) {
			ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
			initialize();
		}
	}

	/**
	 * Same as the default constructor, but the factory is obtained for the given url instead of
	 * TestHost.host.
	 */
	public TestUcsString(String url) {
		ucsSimpleFactory = UcsSimpleFactory.getInstance(url);
		initialize();
	}

	/**
	 * Forwards combo box selections to the outer fontComboBox_actionPerformed. The combo box keeps
	 * this adapter, so each later selection rebuilds the panel.
	 */
	class TestUcsStringFontComboBox_actionAdapter implements
			ActionListener {
		private TestUcsString adaptee;

		TestUcsStringFontComboBox_actionAdapter(TestUcsString adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.fontComboBox_actionPerformed(e);
		}
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {

		// Must come before getJContentPane, which adds fontComboBox to the new panel. If the order
		// were swapped, a null component would be added.
		fontComboBox = newFontComboBox();

		this.setSize(1350, 1000);
		this.setLocation(new Point(0, 0));
		this.setContentPane(getJContentPane());

		// U32 test
		byte[] b1 = { (byte) 0xd8, (byte) 0x40, (byte) 0xdc, (byte) 0x00 };

		String rs = "";

		try {

			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));

			rs += "   16LE:" + new String(b1, "UTF-16LE") + " 16BE:"
					+ new String(b1, "UTF-16BE") + "  u2:" + "\uD840\uDC00";

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The frame font is set after the content pane is installed. The panel's components
		// already have their own fonts from defaultFont.
		this.setFont(defaultFont);

		this.setTitle("TestUCS4String");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// always rebuilt, so that a newly selected font is applied
		if (jContentPane == null || jContentPane != null) {
			// Any exception, including UnsupportedEncodingException from getBytes("UTF-32"), is
			// only printed. The panel built so far is still returned and installed.
			try {
				defaultFontLabel.setFont(defaultFont);
				defaultFontLabel.setText("Font : " + defaultFont.getName());

				jContentPane = new JPanel();
				jContentPane.setLayout(new FlowLayout());

				jContentPane.add(fontComboBox);
				jContentPane.add(defaultFontLabel);

				// createUCSString is called once per list, so each list gets its own fresh
				// five-char string. Nothing a helper does to its argument reaches the others.
				addUcsJListToString(jContentPane, createUCSString());
				addUcsJListUcsStringConstructor(jContentPane, createUCSString());

				addUcsJListUcsStringTest(jContentPane);

				JButton jButton1 = new JButton("show UcsString.trim()");
				// The button's adapter calls jButton1_actionPerformed, which opens a new trim
				// window on each click.
				jButton1.addActionListener(new TestUcsString_jButton1_actionAdapter(
						this));

				jContentPane.add(jButton1);

				String tabEmpty = "\t";

				String fullEmpty = "\u3000";

				String halfEmpty = " ";

				// The three whitespace samples are logged as UTF-32 bytes so their code values can
				// be compared with what the trim methods treat as empty.
				GarvedorLogger.info("tabEmpty", tabEmpty.getBytes("UTF-32"));

				GarvedorLogger.info("fullEmpty", fullEmpty.getBytes("UTF-32"));

				GarvedorLogger.info("halfEmpty", halfEmpty.getBytes("UTF-32"));

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return jContentPane;
	}

	public void paint(Graphics g) {

		super.paint(g);

	}

	/**
	 * Prints four JVM system properties to standard output. Missing properties print as null.
	 */
	public static void showVersion() {
		String OSversion = System.getProperty("os.version");
		String JAVAversion = System.getProperty("java.version");

		String runtimeVersion = System.getProperty("java.runtime.version");

		String classVersion = System.getProperty("java.class.version");

		System.out.println("The version of OS is: " + OSversion);
		System.out.println("The version of JAVA is: " + JAVAversion);
		System.out.println("The runtimeVersion is: " + runtimeVersion);
		System.out.println("The classVersion is: " + classVersion);
	}

	/**
	 * Mutates the argument in place and returns it. It appends "<", fifteen three-byte chars, ">",
	 * and then the run that addPage14 adds. "<".getBytes() uses the platform default charset.
	 */
	private UcsString adducsString2(UcsString ucsString2) {

		ucsString2.add(new UcsChar("<".getBytes()));
		ucsString2.add(new UcsChar(new byte[] { 0xe, 0x6d, 0x79 }));
		ucsString2.add(new UcsChar(new byte[] { 0xe, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0xe, 0x6d, 0x79 }));
		ucsString2.add(new UcsChar(new byte[] { 0xd, 0x73, 0x2a }));
		ucsString2.add(new UcsChar(new byte[] { 0xd, 0x21, 0x24 }));
		ucsString2.add(new UcsChar(new byte[] { 0xc, 0x21, 0x22 }));
		ucsString2.add(new UcsChar(new byte[] { 0xc, 0x61, 0x48 }));
		ucsString2.add(new UcsChar(new byte[] { 0xb, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0xb, 0x6d, 0x60 }));
		ucsString2.add(new UcsChar(new byte[] { 0xa, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0xa, 0x7e, 0x7c }));
		ucsString2.add(new UcsChar(new byte[] { 0x9, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x9, 0x35, 0x56 }));
		ucsString2.add(new UcsChar(new byte[] { 0x8, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x8, 0x7e, 0x79 }));
		ucsString2.add(new UcsChar(">".getBytes()));

		// addPage14 returns the same instance it receives, so this reassignment keeps ucsString2
		// pointing at the one object the caller passed.
		ucsString2 = addPage14(ucsString2);

		return ucsString2;
	}

	/**
	 * Appends "0" and "9", then twenty bracketed groups from ucsStringAddUcsChar. Their input
	 * bytes share the first two bytes and step the last byte from 0x4E,0x49 to 0x4E,0x5C: 0x5C -
	 * 0x49 = 19 steps, so there are twenty groups.
	 */
	private UcsString addPage14(UcsString ucsString2) {

		ucsString2.add(new UcsChar("0".getBytes()));
		ucsString2.add(new UcsChar("9".getBytes()));

		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x49 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x4A });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x4B });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x4C });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x4D });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x4E });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x4F });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x50 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x51 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x52 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x53 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x54 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x55 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x56 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x57 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x58 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x59 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x5A });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x5B });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4E, 0x5C });

		return ucsString2;
	}

	/**
	 * Appends "(", then one UcsChar for each character of the hex text of data, then the UcsChar
	 * built from data, then one UcsChar for each hex character of that char's getCode(), then ")".
	 * Putting the input hex and the code hex side by side shows what the constructor made of the
	 * bytes.
	 */
	private UcsString ucsStringAddUcsChar(UcsString ucsString2, byte[] data) {
		
		String data1 = MathTools.bytesToHex(data);

		ucsString2.add(new UcsChar("(".getBytes()));

		// Each hex digit becomes its own UcsChar from the default-charset bytes of a one-char
		// String, so the digits can be shown among the UcsChar content.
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
	 * Turns each hex string into a UcsChar, logs the input hex against ch.getData() in hex, and
	 * returns the joined string.
	 */
	private String testCandidate() {

		String[] candidate = { "0f2121", "0f2122", "0f2123", "014d79",
				"0b4b45", "0c3270", "02272d" };

		UcsString r = new UcsString();

		for (String hex : candidate) {

			GarvedorLogger.info("ucs hex:" + hex);

			// An eight-character hex keeps only its last six characters. For example, "000f2121"
			// becomes "0f2121", so every value reaches hexToBytes as three bytes.
			if (hex.length() == 8) {
				hex = hex.substring(2, 8);
			}

			UcsChar ch = new UcsChar(MathTools.hexToBytes(hex));

			GarvedorLogger.info(hex + "=" + MathTools.bytesToHex(ch.getData()));

			r.add(ch);

		}

		return r.toString();

	}

	/**
	 * Shows the server URL and two Global flags in a text area. It calls getURL().trim() directly,
	 * so a null server or URL would throw here.
	 */
	private void addServerInfoJTextField(JPanel Pane) {

		UcsJTextArea textArea = new UcsJTextArea();

		textArea.setFont(defaultFont);

		textArea.setText("Global-Server:" + Global.getServer().getURL().trim()
				+ "\n" + "isFontImageLocalTTF: "
				+ Global.isFontImageLocalTTF + "\n"
				+ "isFontImageServerUTF32: " + Global.isFontImageServerUTF32
				+ "\n"
				);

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
	 * Round-trips the string through its BIG5TAG text. The text field shows the result of parsing
	 * that text back with setText, and the area below shows the raw text.
	 */
	private void addUcsJTextAreaBig5TAG(JPanel Pane, UcsString ucsString) {

		UcsJTextField jTextFieldUCS4 = new UcsJTextField();

		jTextFieldUCS4.setFont(defaultFont);

		String big5Tag = "big5Tag:" + ucsString.toString("UTF-32", "BIG5TAG");

		UcsString newucsString = new UcsString();

		// If setText throws, the error is only logged and the field shows whatever newucsString
		// holds at that point.
		try {
			newucsString.setText(big5Tag, "UTF-32", "BIG5TAG");
		} catch (Exception e) {

			GarvedorLogger.error(e.getMessage());

		}

		jTextFieldUCS4.setUcsText(newucsString);
		Pane.add(jTextFieldUCS4);

		UcsJTextArea textArea = new UcsJTextArea();

		// A new 14-point font is built from defaultFont's name, so the area ignores the size-16
		// font that a combo box selection sets.
		textArea.setFont(new Font(defaultFont.getFontName(), Font.PLAIN, 14));

		textArea.setText(big5Tag);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(1100, 100);

		Pane.add(textArea);

	}

	/**
	 * Shows the CNSHEX text of the string in a wrapping area. The text field it creates is given
	 * the font but is never added to the pane.
	 */
	private void addUcsJTextAreaCNSHEX(JPanel Pane, UcsString ucsString) {

		UcsJTextField jTextFieldUCS4 = new UcsJTextField();

		jTextFieldUCS4.setFont(defaultFont);

		String cnsHex = "cnsHex: " + ucsString.toString("UTF-32", "CNSHEX");

		UcsJTextArea textArea = new UcsJTextArea();

		textArea.setFont(new Font(defaultFont.getFontName(), Font.PLAIN, 14));

		textArea.setText(cnsHex);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(1100, 100);

		Pane.add(textArea);

	}

	/**
	 * Shows the UCS32HEX text of the string in a wrapping area, with the same layout as the CNSHEX
	 * helper.
	 */
	private void addUcsJTextAreaUCSHEX(JPanel Pane, UcsString ucsString) {

		UcsJTextField jTextFieldUCS4 = new UcsJTextField();

		jTextFieldUCS4.setFont(defaultFont);

		String ucsHex = "ucsHex: " + ucsString.toString("UTF-32", "UCS32HEX");

		UcsJTextArea textArea = new UcsJTextArea();

		textArea.setFont(new Font(defaultFont.getFontName(), Font.PLAIN, 14));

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
	 * Lists the string's default form and its text in seven named encodings from
	 * toString("UTF-32", name). For UTF32, UTF16LE and UTF8, the row also shows the hex of that
	 * text encoded with the matching Java charset.
	 */
	private void addUcsJListToString(JPanel Pane, UcsString ucsString) {

		Vector<String> v = new Vector<String>();
		v.add("UcsString:");
		v.add("toString():" + ucsString.toString());
		v.add("BIG5TAG:" + ucsString.toString("UTF-32", "BIG5TAG"));
		v.add("CNSHEX:" + ucsString.toString("UTF-32", "CNSHEX"));
		v.add("EUCHEX:" + ucsString.toString("UTF-32", "EUCHEX"));
		v.add("UCS32HEX:" + ucsString.toString("UTF-32", "UCS32HEX"));
		v.add("UTF16leTAG:" + ucsString.toString("UTF-32", "UTF16leTAG"));
		v.add("WebTAG:" + ucsString.toString("UTF-32", "WebTAG"));

		// If a charset lookup fails, the remaining byte rows are skipped, but the list is still
		// built from the rows added so far.
		try {

			String utf32 = ucsString.toString("UTF-32", "UTF32");
			v.add("UTF32:" + utf32 + "  ;bytes: "
					+ MathTools.bytesToHex(utf32.getBytes("UTF-32")));

			String utf16le = ucsString.toString("UTF-32", "UTF16LE");
			v.add("UTF16LE:" + utf16le + "  ;bytes: "
					+ MathTools.bytesToHex(utf16le.getBytes("UTF-16LE")));

			String utf8 = ucsString.toString("UTF-32", "UTF8");
			v.add("UTF8:" + utf8 + "  ;bytes: "
					+ MathTools.bytesToHex(utf8.getBytes("UTF-8")));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		UcsJList list = new UcsJList(v.toArray());

		list.setFont(defaultFont);

		list.setSize(new Dimension(1000, 200));

		Pane.add(list);

	}

	/**
	 * Checks round trips: each row shows the string's text in one encoding, then the result of
	 * parsing that text back with the three-argument UcsString constructor. A row whose two halves
	 * differ points to a conversion that loses data.
	 */
	private void addUcsJListUcsStringConstructor(JPanel Pane,
			UcsString ucsString) {

		Vector<String> v = new Vector<String>();
		v.add("UcsString Constructor:");
		v.add("" + ucsString.toString());

		String big5tag = ucsString.toString("UTF-32", "BIG5TAG");

		v.add("BIG5TAG:" + big5tag);
		v.add("      => new UcsString(big5tag,CodeType.UTF32,EncodingType.BIG5TAG): "
				+ new UcsString(big5tag, "UTF-32", "BIG5TAG").toString());

		String cnshex = ucsString.toString("UTF-32", "CNSHEX");

		v.add("CNSHEX:" + cnshex
				+ "  => new UcsString(cnshex,CodeType.UTF32,EncodingType.CNSHEX): "
				+ new UcsString(cnshex, "UTF-32", "CNSHEX").toString());

		String euchex = ucsString.toString("UTF-32", "EUCHEX");

		v.add("EUCHEX:" + euchex
				+ "  => new UcsString(euchex,CodeType.UTF32,EncodingType.EUCHEX): "
				+ new UcsString(euchex, "UTF-32", "EUCHEX").toString());

		String ucs32hex = ucsString.toString("UTF-32", "UCS32HEX");

		v.add("UCS32HEX:"
				+ ucs32hex
				+ "  => new UcsString(ucs32hex,CodeType.UTF32,EncodingType.UCS32HEX): "
				+ new UcsString(ucs32hex, "UTF-32", "UCS32HEX").toString());

		String utf16letag = ucsString.toString("UTF-32", "UTF16leTAG");

		v.add("UTF16leTAG:"
				+ utf16letag
				+ "  => new UcsString(utf16letag,CodeType.UTF32,EncodingType.UTF16leTAG): "
				+ new UcsString(utf16letag, "UTF-32", "UTF16leTAG").toString());

		String webtag = ucsString.toString("UTF-32", "WebTAG");

		v.add("WebTAG:"
				+ webtag
				+ "  => new UcsString(webtag,CodeType.UTF32,EncodingType.WebTAG): "
				+ new UcsString(webtag, "UTF-32", "WebTAG").toString());

		String utf32 = ucsString.toString("UTF-32", "UTF32");

		v.add("UTF32:"
				+ utf32
				+ "  => new UcsString(utf32,CodeType.UTF32,EncodingType.UTF32): "
				+ new UcsString(utf32, "UTF-32", "UTF32").toString());

		String utf16le = ucsString.toString("UTF-32", "UTF16LE");

		v.add("UTF16LE:"
				+ utf16le
				+ "  => new UcsString(utf16le,CodeType.UTF32,EncodingType.UTF16LE): "
				+ new UcsString(utf16le, "UTF-32", "UTF16LE").toString());

		String utf8 = ucsString.toString("UTF-32", "UTF8");

		v.add("UTF8:" + utf8
				+ "  => new UcsString(utf8,CodeType.UTF32,EncodingType.UTF8): "
				+ new UcsString(utf8, "UTF-32", "UTF8").toString());

		UcsJList list = new UcsJList(v.toArray());

		list.setFont(defaultFont);
		list.setSize(new Dimension(1300, 250));
		Pane.add(list);

	}

	/**
	 * Each createUCSString() call returns a new instance, so every row label shows the unmodified
	 * sample next to the result of one operation on another copy.
	 */
	private void addUcsJListUcsStringTest(JPanel Pane) {

		Vector<String> v = new Vector<String>();
		v.add("UcsString test:");

		v.add("new UcsString().length() :" + new UcsString().length());

		v.add("new UcsString(\"\u6e2c\u8a66 \u5803\") :" + new UcsString("\u6e2c\u8a66\u5803"));

		UcsString ucsString = new UcsString();
		ucsString.setText("A\u6e2c\u8a66\u5803");
		v.add("ucsString.setText(\"A\u6e2c\u8a66\u5803\") :" + ucsString.toString());

		v.add(createUCSString().toString() + " length:"
				+ createUCSString().length());

		// With the five adds in createUCSString, index 2 is the third char added, the one from
		// createUCSCharLee.
		v.add(createUCSString().toString() + " charAt(2):"
				+ createUCSString().charAt(2).toString());

		v.add(createUCSString().toString() + " substring(2):"
				+ createUCSString().substring(2));

		v.add(createUCSString().toString() + " substring(1,3):"
				+ createUCSString().substring(1, 3));

		// indexOf is tried with and without a start index of 1, using a new UcsChar equal in bytes
		// to the one in the sample, so the search depends on value equality and not identity.
		v.add(createUCSString().toString() + " indexOf("
				+ createUCSCharLee() + "):"
				+ createUCSString().indexOf(createUCSCharLee()));

		v.add(createUCSString().toString() + " indexOf("
				+ createUCSCharLee() + ",1):"
				+ createUCSString().indexOf(createUCSCharLee(), 1));

		v.add(createUCSString() + " toBig5ReplaceString()"
				+ createUCSString().toBig5ReplaceString());

		v.add(createUCSString() + " toUTF16StandardReplaceString()"
				+ createUCSString().toUTF16StandardReplaceString());

		v.add(createUCSString() + " toUnicodeReplaceString()"
				+ createUCSString().toUnicodeReplaceString());

		// The enumeration comes from a different instance than ucsString1, so appending while
		// iterating cannot feed the loop. ucsString1 ends up with its own five chars followed by
		// the five it enumerated.
		Enumeration e = createUCSString().elements();

		UcsString ucsString1 = createUCSString();

		while (e.hasMoreElements()) {
			ucsString1.add((UcsChar) e.nextElement());
		}

		v.add(createUCSString() + " .elements() .add()" + ucsString1.toString());

		UcsString ucsStringA1 = createUCSString();

		// add with an index is called on a copy, so the row label, built from yet another copy,
		// still shows the original order.
		ucsStringA1.add(3, createUCSCharCNS33476());

		v.add(createUCSString() + " .add(3,cns33476)" + ucsStringA1.toString());

		UcsString ucsStringC = createUCSString();

		v.add(createUCSString() + " concat(UcsString)"
				+ ucsStringC.concat(createUCSString()));

		v.add(createUCSString() + " concat(UcsChar)"
				+ createUCSString().concat(createUCSCharU20000()));

		UcsJList list = new UcsJList(v.toArray());

		list.setFont(defaultFont);
		list.setSize(new Dimension(1200, 300));
		Pane.add(list);

	}

	/**
	 * Builds six trim cases on fresh copies of the sample and shows each string before and after,
	 * in its plain form and as UCS32HEX. The list goes into the panel passed in, which is also
	 * returned.
	 */
	private JPanel addUcsJListUcsStringTrim(JPanel Pane) {

		Vector<String> v = new Vector<String>();

		UcsString ucsStringRfullEmpty = createUCSString();

		// Case 1 appends the four-byte full-width empty char and then the one-byte half-width one,
		// so the right end has two kinds of empty.
		ucsStringRfullEmpty.add(createUCSCharFullEmpty());
		ucsStringRfullEmpty.add(createUCSCharHalfEmpty());
		v.add("test UcsString trim:");
		v.add("FullEmpty:"
				+ createUCSCharFullEmpty().toString("UTF-32", "UCS32HEX"));
		v.add("HalfEmpty:"
				+ createUCSCharHalfEmpty().toString("UTF-32", "UCS32HEX"));

		v.add("#Case1: R Empty:'" + ucsStringRfullEmpty.toString() + "' "
				+ ucsStringRfullEmpty.toString("UTF-32", "UCS32HEX") + " ");

		ucsStringRfullEmpty.righttrim();
		v.add("\t\trighttrim()='" + ucsStringRfullEmpty.toString() + "'\t"
				+ ucsStringRfullEmpty.toString("UTF-32", "UCS32HEX"));
		v.add("------------");

		UcsString ucsStringLfullEmpty = createUCSString();
		// Both chars are added at index 0, so the one added last, the half-width one, ends up
		// first.
		ucsStringLfullEmpty.add(0, createUCSCharFullEmpty());
		ucsStringLfullEmpty.add(0, createUCSCharHalfEmpty());
		v.add("#Case2: L fullEmpty:'" + ucsStringLfullEmpty.toString() + "' "
				+ ucsStringLfullEmpty.toString("UTF-32", "UCS32HEX") + " ");

		ucsStringLfullEmpty.lefttrim();
		v.add("\t\tlefttrim()='" + ucsStringLfullEmpty.toString() + "'\t"
				+ ucsStringLfullEmpty.toString("UTF-32", "UCS32HEX"));
		v.add("------------");

		UcsString ucsStringRempty = createUCSString();
		ucsStringRempty.add(createUCSCharFullEmpty());
		ucsStringRempty.add(createUCSCharHalfEmpty());
		v.add("#Case3: R Half Empty:'" + ucsStringRempty.toString() + "'"
				+ ucsStringRempty.toString("UTF-32", "UCS32HEX") + " ");

		// Same layout as case 1, but rightTrim is given explicit flags (false, true) to compare
		// with the plain righttrim.
		ucsStringRempty.rightTrim(false, true);
		v.add("\t\trightTrim(false,true)='" + ucsStringRempty.toString() + "'\t"
				+ ucsStringRempty.toString("UTF-32", "UCS32HEX"));
		v.add("------------");

		UcsString ucsStringRempty1 = createUCSString();
		// The add order is reversed from case 2, so the full-width char ends up first, before
		// leftTrim(true, false).
		ucsStringRempty1.add(0, createUCSCharHalfEmpty());
		ucsStringRempty1.add(0, createUCSCharFullEmpty());
		v.add("#Case4: L  Empty:'" + ucsStringRempty1.toString() + "'"
				+ ucsStringRempty1.toString("UTF-32", "UCS32HEX") + " ");

		ucsStringRempty1.leftTrim(true, false);
		v.add("\t\tleftTrim(true,false)='" + ucsStringRempty1.toString() + "'\t"
				+ ucsStringRempty1.toString("UTF-32", "UCS32HEX"));
		v.add("------------");

		UcsString ucsStringRempty2 = createUCSString();
		ucsStringRempty2.add(createUCSCharFullEmpty());
		ucsStringRempty2.add(createUCSCharHalfEmpty());
		ucsStringRempty2.add(0, createUCSCharHalfEmpty());
		ucsStringRempty2.add(0, createUCSCharFullEmpty());
		v.add("#Case5: LR Empty:'" + ucsStringRempty2.toString() + "'"
				+ ucsStringRempty2.toString("UTF-32", "UCS32HEX") + " ");
		// Both trim calls act on the same object, so the second row shows the combined effect of
		// the two flag settings, not trim(true, false) alone.
		ucsStringRempty2.trim(false, true);
		v.add("\t\tTrim(false,true)='" + ucsStringRempty2.toString() + "'\t"
				+ ucsStringRempty2.toString("UTF-32", "UCS32HEX"));
		ucsStringRempty2.trim(true, false);
		v.add("\t\tTrim(true,false)='" + ucsStringRempty2.toString() + "'\t"
				+ ucsStringRempty2.toString("UTF-32", "UCS32HEX"));
		v.add("------------");

		UcsString ucsStringRempty3 = createUCSString();
		ucsStringRempty3.add(createUCSCharFullEmpty());
		ucsStringRempty3.add(createUCSCharHalfEmpty());
		ucsStringRempty3.add(0, createUCSCharHalfEmpty());
		ucsStringRempty3.add(0, createUCSCharFullEmpty());
		v.add("#Case6: LR Empty:'" + ucsStringRempty3.toString() + "'"
				+ ucsStringRempty3.toString("UTF-32", "UCS32HEX") + " ");

		// Case 6 builds the same layout as case 5 but uses the no-argument trim for comparison.
		ucsStringRempty3.trim();
		v.add("\t\tTrim()='" + ucsStringRempty3.toString() + "'\t"
				+ ucsStringRempty3.toString("UTF-32", "UCS32HEX"));

		UcsJList list = new UcsJList(v.toArray());

		list.setFont(defaultFont);
		// Preferred size is set, not size, because the list is shown through the pack call in
		// SplashWindow1.
		list.setPreferredSize(new Dimension(900, 500));

		Pane.add(list);

		return Pane;
	}

	/**
	 * Lists the string in eleven forms: the default toString and ten named encodings. No byte
	 * dumps, so no charset exception can occur here.
	 */
	private void addUcsJList(JPanel Pane, UcsString ucsString) {

		Vector<String> v = new Vector<String>();
		v.add("UcsString:");
		v.add("toString():" + ucsString.toString());
		v.add("BIG5TAG:" + ucsString.toString("UTF-32", "BIG5TAG"));
		v.add("CNSHEX:" + ucsString.toString("UTF-32", "CNSHEX"));
		v.add("EUCHEX:" + ucsString.toString("UTF-32", "EUCHEX"));
		v.add("UCS32HEX:" + ucsString.toString("UTF-32", "UCS32HEX"));
		v.add("UTF16LE:" + ucsString.toString("UTF-32", "UTF16LE"));
		v.add("UTF16leTAG:" + ucsString.toString("UTF-32", "UTF16leTAG"));
		v.add("WebTAG:" + ucsString.toString("UTF-32", "WebTAG"));
		v.add("UTF32:" + ucsString.toString("UTF-32", "UTF32"));
		v.add("UTF8:" + ucsString.toString("UTF-32", "UTF8"));

		UcsJList list = new UcsJList(v.toArray());

		list.setFont(defaultFont);
		list.setSize(new Dimension(1000, 200));
		Pane.add(list);
	}

	/**
	 * Shows one UcsChar in every encoding plus its type id, raw data in hex, replacement chars,
	 * and whether it equals a new char built by createUCSCharU20000. Only the getBytes calls can
	 * throw here, which ends the list early with nothing added.
	 */
	private void addUcsJList(JPanel Pane, UcsChar ucsChar) {

		try {
			Vector<String> v = new Vector<String>();
			v.add("UcsChar.toString():" + ucsChar.toString() + " getType():"
					+ ucsChar.getType().getId());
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

			v.add("toString(\"UTF-32,\"UTF8\"):" + utf8 + " , bytes: "
					+ MathTools.bytesToHex(utf8.getBytes("UTF-8")));

			String utf16leTag = ucsChar.toString("UTF-32", "UTF16leTAG");

			v.add("toString(\"UTF-32\",\"UTF16leTAG\"):" + utf16leTag);

			String utf32 = ucsChar.toString("UTF-32", "UTF32");

			v.add("toString(\"UTF-32\",\"UTF32\"):" + utf32 + " , bytes: "
					+ MathTools.bytesToHex(utf32.getBytes("UTF-32")));
			String webTag = ucsChar.toString("UTF-32", "WebTAG");
			v.add("toString(\"UTF-32\",\"WebTAG\"):" + webTag);

			v.add("getData:" + MathTools.bytesToHex(ucsChar.getData()));

			v.add("toBig5ReplaceChar():" + ucsChar.toBig5ReplaceChar());
			v.add("toUnicodeReplaceChar():" + ucsChar.toUnicodeReplaceChar());

			v.add("equals(ucschar20000):" + ucsChar.equals(createUCSCharU20000()));

			UcsJList list = new UcsJList(v.toArray());

			list.setFont(defaultFont);
			list.setPreferredSize(new Dimension(500, 300));
			Pane.add(list);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The combo box lists a placeholder entry followed by every font family the local graphics
	 * environment reports, and it gets the rebuild adapter as its action listener.
	 */
	private UcsJComboBox newFontComboBox() {

		Vector<String> v = new Vector<String>();
		// The placeholder is item 0, and choosing it still fires the action. Font then gets this
		// text as a family name, and Java falls back to a default family for names it doesn't
		// know.
		v.add("please select Font...");

		for (FontName fn : FontName.values()) {
		}

		// Get the local graphics environment

		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

		// Get the available fonts of the system

		String[] fontFamilies = ge.getAvailableFontFamilyNames();

		// List the fonts

		System.out.println("font:");
		for (String f : fontFamilies) {
			v.add(f);
		}

		UcsJComboBox box = new UcsJComboBox(v.toArray());

		box.setFont(defaultFont);

		box.addActionListener(new TestUcsStringFontComboBox_actionAdapter(this));

		return box;
	}

	/**
	 * Changes the font and rebuilds the whole content pane, so every list and label is created
	 * again with the new defaultFont.
	 */
	private void fontComboBox_actionPerformed(ActionEvent e) {

		String fontName = (String) fontComboBox.getSelectedItem();

		defaultFont = new Font(fontName, Font.PLAIN, 16);

		// The trailing spaces pad the label text so it keeps a wider preferred width in the
		// FlowLayout.
		defaultFontLabel.setText("Font : " + fontName
				+ "                                                  ");

		defaultFontLabel.setSize(300, 30);

		// getJContentPane builds a new panel and re-adds the same combo box and label instances to
		// it, so their state, including the selected item, carries over.
		setContentPane(getJContentPane());

	}

	/**
	 * Returns null if the UTF-32 charset is missing, and callers would pass that null on to
	 * UcsString.
	 */
	private UcsChar createUCSChar(String str) {
		try {
			return new UcsChar(str.getBytes("UTF-32"));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	private UcsChar createUCSCharCNS33476() {
		// Three-byte input, the shape of the chars in adducsString2 and addPage14, used to test a
		// char that isn't 1, 2 or 4 bytes long.
		return new UcsChar(new byte[] { 0x03, 0x34, 0x76});
	}

	private UcsChar createUCSCharA() {
		// Uses the platform default charset, producing the single-byte entry of the sample string.
		return new UcsChar("A".getBytes());
	}

	private UcsChar createUCSCharLee() {
		return new UcsChar(new byte[] { 0x4e, 0x67 });
	}

	private UcsChar createUCSCharU20000() {
		// Four-byte input. It is also the value that the UcsChar list compares against with
		// equals.
		return new UcsChar(new byte[] { 0, (byte) 2, 0, 0 });
	}

	private UcsChar createUCSCharUFA7A0() {
		return new UcsChar(new byte[] { 0, (byte) 15, (byte) 167, (byte) 160 });
	}

	private UcsChar createUCSCharFullEmpty() {
		// Four-byte empty char for the trim cases. createUCSCharHalfEmpty gives the one-byte
		// counterpart.
		return new UcsChar(new byte[] { 0, (byte) 0, (byte) 48, 0 });
	}

	private UcsChar createUCSCharHalfEmpty() {
		return new UcsChar(new byte[] { 32 });
	}

	/**
	 * Builds the five-char sample from inputs of 1, 3, 2, 4 and 4 bytes, in that order, so each
	 * operation is tried across mixed byte lengths. Each call returns a new independent instance.
	 */
	private UcsString createUCSString() {

		UcsString ucsString = new UcsString();

		ucsString.add(createUCSCharA());
		ucsString.add(createUCSCharCNS33476());
		ucsString.add(createUCSCharLee());
		ucsString.add(createUCSCharU20000());
		ucsString.add(createUCSCharUFA7A0());

		return ucsString;

	}

	/**
	 * An undecorated window that shows the given panel. It appears as soon as it is constructed
	 * and closes itself on any mouse press.
	 */
	class SplashWindow1 extends JWindow {

		public SplashWindow1(JPanel c) {

			this.getContentPane().add(c, BorderLayout.CENTER);

			// pack sizes the window from its contents, but the fixed location and size set right
			// after it replace that result.
			this.pack();

			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			this.setLocation(50, 30);

			this.setSize(new Dimension(950, 550));

			this.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					// The window is hidden and disposed, which frees its native resources. The
					// panel is never reused.
					setVisible(false);
					dispose();
				}
			});

			this.setVisible(true);

			screenSize = null;
		}
	}

	/**
	 * Forwards the trim button's clicks to the outer jButton1_actionPerformed.
	 */
	class TestUcsString_jButton1_actionAdapter implements
			ActionListener {
		TestUcsString adaptee;

		TestUcsString_jButton1_actionAdapter(TestUcsString adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.jButton1_actionPerformed(e);
		}
	}

	/**
	 * Each click builds a new gray panel with the trim list and opens a new window for it, so
	 * several trim windows can be open at once.
	 */
	void jButton1_actionPerformed(ActionEvent e) {
		JPanel p = new JPanel();
		p.setBackground(Color.lightGray);

		new SplashWindow1(addUcsJListUcsStringTrim(p));
	}
}

/*
 * Builds a Swing test window that shows runs of UcsChar values, built from raw byte arrays of
 * different lengths and from strings encoded in the Global base charset, in plain Swing and Ucs
 * widgets, while logging byte and hex forms to the console. The constructor calls initialize,
 * which installs the panel from getJContentPane and sets a title from a UTF-16 decoding test.
 * getJContentPane builds a fresh panel on every call and fills it from helper methods that append
 * characters to a UcsString. The font combo box, the font label and defaultFont are fields shared
 * across rebuilds, so choosing a font rebuilds the whole panel with the new font.
 */
package test.testcase;

import garvedor.GarvedorLogger;
import garvedor.CharsetName;
import garvedor.CnsChar;
import garvedor.CnsString;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJTextArea;
import garvedor.swing.UcsJTextField;
import garvedor.swing.garvedorUI.UcsSimpleFactory;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.text.rtf.RTFEditorKit;

import test.NewTextField;

public class TestJFrameUCS32b extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	/**
	 * Created lazily by getJTextField; the content pane builds its own text fields and does not
	 * use this one.
	 */
	private JTextField jTextField = null;

	/**
	 * Shared factory for the Ucs widgets and for the UcsString values passed to newUcsString; it
	 * is created when the instance is constructed, before initialize runs.
	 */
	private UcsSimpleFactory ucsSimpleFactory = UcsSimpleFactory
			.getInstance("http://localhost:8080/Swing/");

	RTFEditorKit RTFEditorKit = new RTFEditorKit();

	/**
	 * Starts at size 70 and is replaced by a 24-point font each time a font is chosen; every
	 * widget built in getJContentPane reads it, so a rebuild is what applies a new font.
	 */
	private Font defaultFont = new Font(FontName.Dialog_plain.getValue(),
			Font.PLAIN, 70);

	/**
	 * Built while the fields are being initialised, so it must stay declared after defaultFont:
	 * newFontComboBox reads defaultFont, which would still be null if the order were swapped.
	 */
	private JComboBox fontComboBox = newFontComboBox();

	/**
	 * Shows the chosen font name; the same instance is moved into each rebuilt panel.
	 */
	private JLabel defaultFontLabel = new JLabel();

	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
		}
		return jTextField;
	}

	/**
	 * The frame is created and shown on the event dispatch thread; showVersion runs on the main
	 * thread right after scheduling, so its output can appear before the window exists.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TestJFrameUCS32b thisClass = new TestJFrameUCS32b();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
		showVersion();
	}

	public TestJFrameUCS32b() {
		super();
		initialize();
	}

	/**
	 * With true nothing is built: no size, no content pane and no title are set, and the caller
	 * has to do that itself.
	 */
	public TestJFrameUCS32b(boolean isFromApplet) {
		super();
		if (!isFromApplet) {
			initialize();
		}
	}

	/**
	 * The content pane must be in place before testLEADBIG5 and the title code run, because those
	 * only log output and set the title.
	 */
	private void initialize() {
		this.setSize(1250, 900);

		this.setLocation(new Point(30, 50));


		this.setContentPane(getJContentPane());
		testLEADBIG5();


		// These four bytes are decoded twice, once in each byte order, so the log and the title
		// show how the same bytes read as UTF-16LE and as UTF-16BE.
		byte[] b1 = { (byte) 0xD8, 0x40, (byte) 0xDC, 0x00 };
		String aaa = "";
		try {
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			aaa += "   16LE:" + new String(b1, "UTF-16LE") + " 16BE:"
					+ new String(b1, "UTF-16BE") + "  u2:" + "\uD840\uDC00";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// If either decoding throws, aaa stays empty and the title ends right after the bracketed
		// literal.
		setTitle("TestJFrameUCS32 :  must Run in jdk1.6 [" + "\u5f35[\u3407]" + aaa);

	}

	/**
	 * Builds a new panel each time, adds the shared font combo and label first, then appends test
	 * widgets built from UcsString content, and returns the panel that the caller installs. A
	 * single try covers every encoding step, so an UnsupportedEncodingException stops the
	 * remaining widgets from being added, but the panel still comes back holding whatever was
	 * added before the failure.
	 */
	public JPanel getJContentPane() {
		// always rebuilt so that a newly selected font is applied
		if (jContentPane == null || jContentPane != null) {
			jContentPane = new JPanel();

			jContentPane.setLayout(new FlowLayout());
			jContentPane.add(fontComboBox);
			jContentPane.add(defaultFontLabel);



			// Only logs byte forms and adds nothing to the panel.
			textHex();

			try {
				new JTextField();
				byte[] utf16BE = { (byte) 0xD8, 0x40, (byte) 0xDC, 0x00 };
				byte[] utfLEbyte = { 0x40, (byte) 0xD8, 0x00, (byte) 0xDC };
				byte[] cns33476byte = { 0x03, 0x34, 0x76 };
				byte[] cns033476byte = { 0x00, 0x03, 0x34, 0x76 };
				// The four bytes decode to a string whose toCharArray length is printed, so the
				// console shows how many UTF-16 chars the pair yields; ca[1] is read without a
				// length check.
				String strUtf16BE = new String(utf16BE, "UTF-16BE");
				char ca[] = strUtf16BE.toCharArray();
				System.out.println("ca:" + ca.length + "   /" + ca[0] + ca[1]
						+ "  " + String.valueOf(ca));

				// Filled from the little-endian form of the same bytes, so ucsString holds exactly
				// one character.
				UcsChar ucschar = new UcsChar();
				ucschar.setUcsUTF16LE(utfLEbyte);
				GarvedorLogger.info("cns014d79");

				new UcsChar(new byte[] { 0x01, 0x4d, 0x79 });

				GarvedorLogger.info("cns014d79");

				// ucsString2 mixes ASCII marker characters with 2-, 3- and 4-byte arrays, and with
				// base-charset bytes of a Java string, so the text field shows how UcsChar reads
				// each byte length side by side.
				UcsString ucsString = ucsSimpleFactory.newUcsString("");
				ucsString.add(ucschar);
				UcsString ucsString2 = ucsSimpleFactory.newUcsString("");

				ucsString2.add(new UcsChar(new byte[] { 0x01, 0x21, 0x7c }));

				ucsString2.add(new UcsChar("#".getBytes()));
				ucsString2
						.add(new UcsChar(new byte[] { -114, -93, -76, -10 }));
				ucsString2.add(new UcsChar("[".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x01, 0x4d, 0x79 }));

				ucsString2.add(new UcsChar(new byte[] { 0x02, 0x27, 0x2d }));
				ucsString2.add(new UcsChar(new byte[] { 0x01, 0x5a, 0x2f }));
				ucsString2.add(new UcsChar(new byte[] { 0x01, 0x5d, 0x7d }));
				ucsString2.add(new UcsChar(new byte[] { 0x01, 0x68, 0x64 }));
				ucsString2.add(new UcsChar(new byte[] { 0x03, 0x34, 0x76 }));
				ucsString2.add(new UcsChar("]".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x02, 0x22, 0x4f }));

				// getBytes with Global.getBaseCharSet() is the call that can throw
				// UnsupportedEncodingException and end the try block.
				ucsString2.add(new UcsChar("\u5f35".getBytes(Global.getBaseCharSet())));

				UcsChar u5f35 = new UcsChar(
						"\u5f35".getBytes(Global.getBaseCharSet()));

				GarvedorLogger.info("\u5f35", "\u5f35".getBytes(Global.getBaseCharSet()));

				GarvedorLogger.info(u5f35.getCodeString());
				GarvedorLogger.info(u5f35.toString());

				ucsString2.add(new UcsChar("A".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0, 0, 0x5F, 0x35 }));
				ucsString2.add(new UcsChar(new byte[] { 0x35, 0x5F }));
				ucsString2.add(new UcsChar("B".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0, 0, 0x24, 0x7 }));
				ucsString2.add(new UcsChar(new byte[] { 0x7, 0x24 }));
				ucsString2.add(new UcsChar("0".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0, 0, 0x34, 0x7 }));

				ucsString2.add(new UcsChar("a".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x0a, 0x22, 0x37 }));

				ucsString2.add(new UcsChar("b".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x0b, 0x24, 0x36 }));

				ucsString2.add(new UcsChar("c".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x0c, 0x22, 0x22 }));
				ucsString2.add(new UcsChar("d".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x0d, 0x22, 0x25 }));
				ucsString2.add(new UcsChar("e".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x0e, 0x4b, 0x76 }));

				ucsString2.add(new UcsChar("5".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0, 0x02, 0x76, 0x07 }));

				ucsString2.add(new UcsChar(new byte[] { (byte) 0x8e,
						(byte) 0xab, (byte) 0xa4, (byte) 0xb6 }));

				ucsString2.add(new UcsChar(new byte[] { 0x0b, 0x24, 0x36 }));
				ucsString2.add(new UcsChar("6".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0, 0x02, 0x00, 0x01 }));

				ucsString2.add(new UcsChar("[".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0, 0x02, 0x00, 0x10 }));
				ucsString2.add(new UcsChar(new byte[] { 0, 0x02, 0x00, 0x7c }));
				ucsString2.add(new UcsChar("]".getBytes()));

				// The hex text is turned into bytes, decoded as UTF-16BE, printed again as
				// UTF-16LE hex, and finally re-encoded in the base charset before UcsChar gets it;
				// the value of the local variable and its name differ.
				String DBAADC59 = "D840DC0B";
				byte blazeDBAADC59[] = MathTools.hexToBytes(DBAADC59);
				String DBAADC59_u16be = new String(blazeDBAADC59,
						CharsetName.UTF16BE.getName());
				System.out
						.println("DBAADC59:"
								+ MathTools.bytesToHex(DBAADC59_u16be
										.getBytes(CharsetName.UTF16LE.getName())));
				ucsString2.add(new UcsChar(DBAADC59_u16be.getBytes(Global
						.getBaseCharSet())));

				ucsString2.add(new UcsChar(">".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x08, 0x21, 0x22 }));
				ucsString2.add(new UcsChar(new byte[] { 0, 0, 0, 0x21 }));
				ucsString2.add(new UcsChar(new byte[] { 0, 0x21 }));

				ucsString2.add(new UcsChar("9".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x09, 0x26, 0x43 }));

				ucsString2.add(new UcsChar(new byte[] { (byte) 0xa2, (byte) 0xef }));
				ucsString2.add(new UcsChar(new byte[] { (byte) 0, 0, (byte) 0xa2, (byte) 0xef }));

				ucsString2.add(new UcsChar("e".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x0e, 0x58, 0x4f }));

				ucsString2.add(new UcsChar(new byte[] { 0x39, 0x2b }));
				ucsString2.add(new UcsChar(new byte[] { 0, 0, 0x39, 0x2b }));

				ucsString2.add(new UcsChar("E".getBytes()));
				ucsString2.add(new UcsChar("\u9f80".getBytes(Global.getBaseCharSet())));
				ucsString2.add(new UcsChar(new byte[] { 0x0e, 0x5b, 0x4d }));
				ucsString2.add(new UcsChar(new byte[] { (byte) 0x80,
						(byte) 0x9f }));
				ucsString2.add(new UcsChar("1".getBytes()));



				ucsString2.add(new UcsChar(new byte[] { (byte) 0x8e,
						(byte) 0xae, (byte) 0xdb, (byte) 0xcd }));

				ucsString2.add(new UcsChar("2".getBytes()));
				ucsString2.add(new UcsChar(new byte[] { 0x00, 0x00, (byte) 0x9f,
						(byte) 0x80 }));

				ucsString2.add(new UcsChar("3".getBytes()));

				// Prints only the one-character ucsString; the text field below shows ucsString2.
				System.out.println("ucsString");
				System.out.println("length:" + ucsString.length());
				for (int i = 0; i < ucsString.length(); i++) {
					UcsChar u = ucsString.charAt(i);
					System.out.print(" ucsString charAt:" + u.toString());
				}

				JTextField jTextFieldUCS = new JTextField();
				jTextFieldUCS.setFont(defaultFont);
				GarvedorLogger.info("ucsString.toString():" + ucsString2.toString());
				// The plain JTextField gets the String form of ucsString2, set in defaultFont as
				// it was when this rebuild began.
				jTextFieldUCS.setText(ucsString2.toString());

				jContentPane.add(jTextFieldUCS);

				System.out.println("");

				String test5803 = "\u5803";
				String test0358 = "\u0358";
				GarvedorLogger.info("test5803:" + test5803, test5803.getBytes());
				GarvedorLogger.info("test0358:" + test0358, test0358.getBytes());

				GarvedorLogger.info("\u5803\u0358jTextFieldUCS");
				// The factory-made field starts empty, so only its font comes from this method.
				UcsJTextField jTextFieldUCS2 = getUcsJTextField("");
				jTextFieldUCS2.setFont(defaultFont);
				jContentPane.add(jTextFieldUCS2);

				JTextField jTextCandidate = new JTextField();
				jTextCandidate.setFont(defaultFont);

				// testCandidate's result is only logged; jTextCandidate above is not added to the
				// panel.
				GarvedorLogger.info("testCandidate()" + testCandidate());

				// The last widget added is a UcsJLabel showing createUCSString's content.
				addUcsJLabel(jContentPane, createUCSString());



			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}



		}
		return jContentPane;
	}

	/**
	 * Logs the same UTF-16 double decoding as initialize, seeds a CnsString with the result, and
	 * then appends 48 converted characters. If decoding fails the seed is the empty string.
	 */
	private CnsString testCns12() {
		byte b1[] = { (byte) 0xD8, 0x40, (byte) 0xDC, 0x00 };
		String aaa = "";
		try {
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			aaa += "" + new String(b1, "UTF-16LE")
					+ new String(b1, "UTF-16BE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CnsString cnsString = new CnsString("" + aaa);
		// cnsI runs from 0x21 through 0x50, which is 48 values; each becomes the last of three
		// bytes, goes through CnsChar.CNS3toEUC4, and both hex forms are printed before the result
		// is added.
		for (int cnsI = 0x21; cnsI < 0x51; cnsI++) {
			byte sd = (byte) cnsI;
			byte cns1[] = { 12, 33, sd };
			byte blazeXl[] = CnsChar.CNS3toEUC4(cns1);
			System.out.println(MathTools.bytesToHex(cns1) + " "
					+ MathTools.bytesToHex(blazeXl));
			cnsString.add(new CnsChar(blazeXl));
		}
		System.out
				.println(MathTools.bytesToHex(new byte[] { 0x03, 0x34, 0x76 }));
		// After the loop, a 3-byte array and a 4-byte array are added directly to the CnsChar
		// constructor without conversion.
		cnsString.add(new CnsChar(new byte[] { 0x03, 0x34, 0x76 }));

		// The printed bytes differ from the bytes added on the next line; only the added array
		// reaches the string.
		System.out.println(MathTools.bytesToHex(new byte[] { (byte) 0xD8, 0,
				(byte) 0xDC, 0 }));
		cnsString.add(new CnsChar(new byte[] { (byte) 0xD8, 0x40, (byte) 0xDC,
				0x00 }));
		return cnsString;
	}

	/**
	 * Returns a NewTextField that is 300 by 23 pixels, holds at most 30 characters and has logging
	 * on; its text is set with an "EUC" tag and is then read back once in the same form.
	 */
	public NewTextField getNewTextField() {
		String temp = "CnsJTextField";
		NewTextField jTextField = new NewTextField();
		jTextField.setPreferredSize(new Dimension(300, 23));
		jTextField.setMaxLength(30);
		jTextField.EnableLogger(true);
		jTextField.setText(temp, "EUC", "10");
		jTextField.setCaretPosition(0);
		jTextField.getText("EUC");
		jTextField.setBackground(Color.white);

		return jTextField;
	}

	/**
	 * Goes through the shared factory, so every such field comes from the same UcsSimpleFactory
	 * instance.
	 */
	public UcsJTextField getUcsJTextField(String initText) {
		return ucsSimpleFactory.createUcsJTextField(initText);
	}

	public CnsString newCnsString(String str) {
		CnsString cnsString = new CnsString(str);
		return cnsString;
	}

	/**
	 * Prints four JVM and OS system properties; a property that is not set prints as null.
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
	 * Logs two one-character strings whose two code-unit bytes are swapped in each form, so in the
	 * log the UTF-16LE bytes of one match the UTF-16BE bytes of the other; the UTF-8 forms are
	 * logged as well.
	 */
	private void textHex() {
		GarvedorLogger.info("textHex"); 
		String u6c9d = new String("\u6c9d");
		String u9d6c = new String("\u9d6c");
		 
		try {
			GarvedorLogger.info(
					"textHex" + new String("\u6c9d"), u6c9d.getBytes(CharsetName.UTF16LE.getName()));
			
			GarvedorLogger.info(
					"textHex" + new String("\u9d6c"), u9d6c.getBytes(CharsetName.UTF16LE.getName()));
			GarvedorLogger.info(
					"textHex" + new String("\u6c9d"), u6c9d.getBytes(CharsetName.UTF16BE.getName()));
			GarvedorLogger.info(
					"textHex" + new String("\u9d6c"), u9d6c.getBytes(CharsetName.UTF16BE.getName()));

			GarvedorLogger.info(
					"textHex" + new String("\u6c9d"), u6c9d.getBytes(CharsetName.UTF8.getName()));
			
			GarvedorLogger.info(
					"textHex" + new String("\u9d6c"), u9d6c.getBytes(CharsetName.UTF8.getName()));
			GarvedorLogger.info("textHex"); 
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Appends pairs of 3-byte arrays between "<" and ">", where each pair has one first byte
	 * counting down from 0x0e to 0x08, then appends the addPage14 run; the same object is mutated
	 * and returned.
	 */
	private UcsString adducsString2(UcsString ucsString2) {

		ucsString2.add(new UcsChar("<".getBytes()));
		ucsString2.add(new UcsChar(new byte[] { 0x0e, 0x6d, 0x79 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0e, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0e, 0x6d, 0x79 }));

		ucsString2.add(new UcsChar(new byte[] { 0x0d, 0x73, 0x2a }));
		ucsString2.add(new UcsChar(new byte[] { 0x0d, 0x21, 0x24 }));

		ucsString2.add(new UcsChar(new byte[] { 0x0c, 0x21, 0x22 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0c, 0x61, 0x48 }));

		ucsString2.add(new UcsChar(new byte[] { 0x0b, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0b, 0x6d, 0x60 }));

		ucsString2.add(new UcsChar(new byte[] { 0x0a, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0a, 0x7e, 0x7c }));

		ucsString2.add(new UcsChar(new byte[] { 0x09, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x09, 0x35, 0x56 }));

		ucsString2.add(new UcsChar(new byte[] { 0x08, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x08, 0x7e, 0x79 }));

		ucsString2.add(new UcsChar(">".getBytes()));

		ucsString2 = addPage14(ucsString2);
		return ucsString2;
	}

	/**
	 * Writes "0" and "9" and then 20 bracketed entries with first bytes 0x01, 0x4e and third bytes
	 * from 0x49 through 0x5c (0x5c - 0x49 + 1 = 20), so each code is shown next to its own hex.
	 */
	private UcsString addPage14(UcsString ucsString2) {

		ucsString2.add(new UcsChar("0".getBytes()));
		ucsString2.add(new UcsChar("9".getBytes()));
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x49 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x4a });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x4b });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x4c });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x4d });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x4e });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x4f });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x50 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x51 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x52 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x53 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x54 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x55 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x56 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x57 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x58 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x59 });

		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x5a });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x5b });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 0x01, 0x4e,
				0x5c });

		return ucsString2;

	}

	/**
	 * Appends "(", each hex character of the input as its own UcsChar, then the UcsChar built from
	 * the input, then each hex character of that UcsChar's getCode(), then ")". For three input
	 * bytes the entry therefore holds the hex digits of the input, the character itself and the
	 * hex digits of the code it was stored as.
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
	 * Builds one UcsChar from each hex candidate and logs its input next to the hex of getData();
	 * only the returned String is used by the caller.
	 */
	private String testCandidate() {

		String candidate[] = { "0f2121", "0f2122", "0f2123", "014d79",
				"0b4b45", "0c3270", "02272d" };
		UcsString r = new UcsString();
		for (String hex : candidate) {
			GarvedorLogger.info("ucs hex:" + hex);
			// An eight-character entry loses its first two characters and keeps six; every entry
			// in this array is already six characters, so all of them pass unchanged.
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
	 * Every addX helper writes its widget's type name before the content, so each widget in the
	 * window can be told apart.
	 */
	private void addJLabel(JPanel Pane, UcsString ucsString) {
		JLabel label = new JLabel();
		label.setFont(defaultFont);
		label.setText("JLabel:" + ucsString.toString());
		Pane.add(label);

	}

	private void addJTextArea(JPanel Pane, UcsString ucsString) {
		JTextArea textArea = new JTextArea();
		textArea.setFont(defaultFont);
		textArea.setText("JTextArea:" + ucsString.toString());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// FlowLayout places children at their preferred size, so this size does not decide the
		// area's size inside the panel.
		textArea.setSize(300, 100);
		Pane.add(textArea);

	}

	/**
	 * Splits the characters into list rows. Because i starts at 0, the first character is a row of
	 * its own, and after that a row is emitted after every 15th index (15, 30, ...), so a
	 * 31-character string gives rows of 1, 15 and 15 characters, plus an empty final row.
	 */
	private void addJLIst(JPanel Pane, UcsString ucsString) {

		Vector<String> v = new Vector<String>();
		v.add("JList:");

		Enumeration e = ucsString.elements();
		String str = new String("");
		int i = 0;
		while (e.hasMoreElements()) {
			UcsChar c = (UcsChar) (e.nextElement());
			str += c.toString();
			if (i % 15 == 0) {
				v.add(str);
				str = "";
			}
			i++;

		}
		// Flushes the characters left after the last multiple of 15; when nothing is left this
		// adds an empty row.
		v.add(str);
		JList list = new JList(v.toArray());
		list.setFont(defaultFont);
		Pane.add(list);

	}

	/**
	 * Uses the same 1-then-15 chunking as addJLIst, but the rows become items of a JComboBox.
	 */
	private void addComboBox(JPanel Pane, UcsString ucsString) {

		Vector<String> v = new Vector<String>();
		v.add("JComboBox:");

		Enumeration e = ucsString.elements();
		String str = new String("");
		int i = 0;
		while (e.hasMoreElements()) {
			UcsChar c = (UcsChar) (e.nextElement());
			str += c.toString();
			if (i % 15 == 0) {
				v.add(str);
				str = "";
			}
			i++;

		}
		v.add(str);
		JComboBox list = new JComboBox(v.toArray());
		list.setFont(defaultFont);
		Pane.add(list);

	}

	/**
	 * The factory sets a 600 by 200 area; line and word wrap are then turned on for it.
	 */
	private void addUcsJTextArea(JPanel Pane, UcsString ucsString) {
		UcsJTextArea textArea = ucsSimpleFactory.createUcsJTextArea("", 600,
				200);
		textArea.setFont(defaultFont);
		textArea.setText("UcsJTextArea:" + ucsString.toString());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		Pane.add(textArea);

	}

	private void addUcsJLabel(JPanel Pane, UcsString ucsString) {
		UcsJLabel Label = ucsSimpleFactory.createUcsJLabel("");
		Label.setFont(defaultFont);
		Label.setText("UcsJLabel:" + ucsString.toString());
		Pane.add(Label);
	}

	/**
	 * Logs one 3-byte character through toString with the "LEADBIG5" argument, to show that
	 * conversion only.
	 */
	private void testLEADBIG5() {
		UcsString ucsString = new UcsString();

		ucsString.add(new UcsChar(new byte[] { 0x0e, 0x5b, 0x4d }));
		System.out.println("testLEADBIG5:" + ucsString.toString("", "LEADBIG5"));

	}

	/**
	 * Dumps the key set of UIManager's defaults to the console, then adds a label of letter
	 * markers, each followed by a 3-byte character with first bytes 0x0a through 0x0e.
	 */
	private void testPage10_14(JPanel Pane) {


		UIManager.getLookAndFeelDefaults();
		UIDefaults uIDefaults = UIManager.getDefaults();

		System.out.println("uIDefaults:" + uIDefaults.keySet().toString());

		UcsString ucsString = new UcsString("");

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

		JLabel label10_14 = new JLabel();
		label10_14.setFont(defaultFont);
		label10_14.setText("JLabel:" + ucsString.toString());
		Pane.add(label10_14);
	}

	/**
	 * The first item is a placeholder prompt, followed by every font family name that the local
	 * GraphicsEnvironment reports.
	 */
	private JComboBox newFontComboBox() {
		Vector<String> v = new Vector<String>();
		v.add("please select Font...");

		for (FontName fn : FontName.values()) {
		}

		// The empty loop over FontName adds nothing; only the families found on the system reach
		// the list.
		GraphicsEnvironment ge = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		String fontFamilies[] = ge.getAvailableFontFamilyNames();

		System.out.println("font:");

		for (String f : fontFamilies) {
			v.add(f);
		}

		JComboBox comboFonts = new JComboBox(v.toArray());
		comboFonts.setFont(defaultFont);
		// The listener fires for every selection, including the placeholder, whose text then
		// becomes the name of the requested font.
		comboFonts.addActionListener(new FontComboBox_actionAdapter(this));
		return comboFonts;

	}

	/**
	 * Inner class that forwards combo events to the frame's private handler through adaptee.
	 */
	class FontComboBox_actionAdapter implements ActionListener {
		private TestJFrameUCS32b adaptee;

		FontComboBox_actionAdapter(TestJFrameUCS32b adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.fontComboBox_actionPerformed(e);
		}
	}

	/**
	 * Reads the selected name, replaces defaultFont with a 24-point plain font, and installs a
	 * freshly built panel. Java's Font maps an unknown family name, such as the placeholder text,
	 * to its default family instead of failing.
	 */
	private void fontComboBox_actionPerformed(ActionEvent e) {
		String fontName = (String) fontComboBox.getSelectedItem();
		defaultFont = new Font(fontName, Font.PLAIN, 24);
		defaultFontLabel.setText(fontName);
		// The rebuild moves the shared combo and label into the new panel and builds every test
		// widget again in the new font.
		this.setContentPane(getJContentPane());
		this.validate();
	}

	/**
	 * The text comes from toString("CNS", "BIG5TAG") rather than the no-argument form; the scroll
	 * pane always shows both scroll bars.
	 */
	private void addCNSTagJTextArea(JPanel Pane, UcsString ucsString) {
		JTextArea textArea = new JTextArea();
		textArea.setFont(defaultFont);
		textArea.setText(ucsString.toString("CNS", "BIG5TAG"));
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(900, 200);
		JScrollPane sp = new JScrollPane(textArea,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		// This preferred size is what FlowLayout uses for the scroll pane, so it sets the visible
		// area to 900 by 200.
		sp.setPreferredSize(new Dimension(900, 200));
		Pane.add(sp);
	}


	/**
	 * Builds a label listing each hex form followed by its UTF-32 decoding, for four bytes whose
	 * second byte is 0x0F and whose last two bytes each range over 0xA1..0xFF.
	 */
	private void addUnicsdeFXXXX(JPanel Pane) {
		byte b1_0F = 0x0F;
		byte b2_00 = (byte) 0xA1;
		byte b2_FF = (byte) 0xFF;
		byte b3_00 = (byte) 0xA1;
		byte b3_FF = (byte) 0xFF;
		// Widening a byte keeps its sign, so 0xA1 becomes -95 and 0xFF becomes -1; each loop runs
		// from -95 through -1, 95 steps, and the cast back to byte gives 0xA1..0xFF again, 95 × 95
		// = 9025 entries.
		int ib1_0F = b1_0F;
		int ib2_00 = b2_00;
		int ib2_FF = b2_FF;
		int ib3_00 = b3_00;
		int ib3_FF = b3_FF;

		JLabel labelunicodeFXXXX = new JLabel();
		labelunicodeFXXXX.setFont(defaultFont);
		String unicodeFXXXX = "";
		try {
			for (int i2 = ib2_00; i2 <= ib2_FF; i2++) {
				for (int i3 = ib3_00; i3 <= ib3_FF; i3++) {
					byte[] data = { 0x0, (byte) ib1_0F, (byte) i2, (byte) i3 };
					String UF0000 = MathTools.bytesToHex(data);
					UF0000 = UF0000.toUpperCase();

					String uFA1A1 = "";

					// Java's UTF-32 decoder reads big-endian when no byte-order mark is present,
					// so the bytes are taken in the order they are written.
					uFA1A1 = new String(data, "UTF-32");

					unicodeFXXXX += UF0000 + uFA1A1 + ",";

				}
			}

			labelunicodeFXXXX.setText(unicodeFXXXX);
			Pane.add(labelunicodeFXXXX);
			// The second label is only added when the whole first loop finishes without an
			// exception.
			addUnicsde2XXXXUnicsdeFXXXX(Pane);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each 8-digit hex string, decodes the four bytes as UTF-32 and logs the first code point
	 * with the Character checks for supplementary, valid and defined.
	 */
	private void addUnicsde2XXXXUnicsdeFXXXX(JPanel Pane) {



		String ss[] = { "00020001", "00020000", "0002A1A3", "000FA1C1",
				"000FA1C8" };

		JLabel labelunicodeFXXXX2 = new JLabel();
		String unicodeFXXXX = "";
		labelunicodeFXXXX2.setFont(defaultFont);

		for (String s : ss) {
			byte[] data = MathTools.hexToBytes(s);
			String UF0000 = MathTools.bytesToHex(data);

			String uFA1A1 = "";

			try {
				uFA1A1 = new String(data, "UTF-32");

				// codePointAt(0) throws if the decoding gives an empty string; that exception is
				// not caught here, only UnsupportedEncodingException is.
				int codePoint = uFA1A1.codePointAt(0);
				GarvedorLogger.info(s + "   codePoint:" + codePoint
						+ "   isSupplementaryCodePoint:"
						+ Character.isSupplementaryCodePoint(codePoint)
						+ " isValidCodePoint:"
						+ Character.isValidCodePoint(codePoint)
						+ "   isDefined:" + Character.isDefined(codePoint));

				unicodeFXXXX += UF0000 + uFA1A1 + ",";

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		labelunicodeFXXXX2.setText(unicodeFXXXX);
		Pane.add(labelunicodeFXXXX2);
	}

	/**
	 * Collects characters from Java strings encoded in the base charset, 4-byte arrays and 3-byte
	 * arrays whose first byte runs from 0x01 to 0x0f, with ASCII markers between the groups. If
	 * the base charset is unsupported, the characters added before the failure are still returned.
	 */
	private UcsString createUCSString() {
		UcsString ucsString = new UcsString();

		try {
			ucsString.add(new UcsChar(
					"\u5f35".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar("U".getBytes()));
			ucsString.add(new UcsChar("+".getBytes()));
			
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x2, 0x76, 0x7 }));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x2, 0x00, 0x01 }));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x2, 0x00, 0x10 }));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x2, 0x00, 0x7c }));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x2, 0x00, 0x00 }));

			ucsString.add(new UcsChar(new byte[] { 0x0, 0x2, (byte) 0xA1,
					(byte) 0xA3 }));
			ucsString.add(new UcsChar("+".getBytes()));
			ucsString.add(new UcsChar("F".getBytes()));

			// Each 8-digit hex string becomes four bytes through MathTools.hexToBytes before
			// UcsChar takes it.
			String unicodePlus[] = { "000FA1CC", "000FA1CD", "000FA1CE",
					"000FA1CF", "000FA1D0" };

			for (String s : unicodePlus) {
				byte[] data = MathTools.hexToBytes(s);
				ucsString.add(new UcsChar(data));
			}

			ucsString.add(new UcsChar("c".getBytes()));
			ucsString.add(new UcsChar("n".getBytes()));
			ucsString.add(new UcsChar("s".getBytes()));
			ucsString.add(new UcsChar(new byte[] { 0x01, 0x4d, 0x79 }));

			ucsString.add(new UcsChar(new byte[] { 0x02, 0x22, 0x4f }));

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
			ucsString.add(new UcsChar(
					"\u7537".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar(
					"\u578b".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar(
					"\u9444".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar(
					"\u9f0e".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar(
					new byte[] { 0x0, 0x0, 0x5F, 0x35 }));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x0, 0x34, 0x5 }));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x0, 0x34, 0x1 }));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x0, 0x58, 0x5 }));
			ucsString.add(new UcsChar(new byte[] { 0x0, 0x0, 0x58, 0x4 }));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ucsString;
	}

}

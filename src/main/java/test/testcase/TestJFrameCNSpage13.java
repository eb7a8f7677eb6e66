/*
 * A Swing test window that turns hand-written byte arrays into text through the UcsChar, UcsString
 * and CnsString types, shows the results in text fields, and logs byte dumps along the way. main
 * schedules construction on the event thread. The constructor calls initialize, which installs the
 * panel built lazily by getJContentPane and then sets a title holding the same four bytes decoded
 * in both UTF-16 byte orders. getJContentPane adds up to three fields: one showing a UcsString
 * assembled from literal codes, one created by the shared UcsSimpleFactory, and one showing the
 * codes from testCandidate. Helper methods append characters to a UcsString they are given and
 * return it, and encoding failures are printed to stderr rather than thrown.
 */
package test.testcase;

import garvedor.GarvedorLogger;
import garvedor.CharsetName;
import garvedor.CnsChar;
import garvedor.CnsString;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.UcsJTextField;
import garvedor.swing.garvedorUI.UcsSimpleFactory;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.io.UnsupportedEncodingException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.rtf.RTFEditorKit;

import test.NewTextField;

public class TestJFrameCNSpage13 extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTextField jTextField = null;

	/**
	 * The factory creates the UcsString objects and the UcsJTextField used in getJContentPane.
	 */
	private UcsSimpleFactory ucsSimpleFactory = UcsSimpleFactory.getInstance("http://localhost:8080/Swing/");

	RTFEditorKit RTFEditorKit = new RTFEditorKit();

	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
		}
		return jTextField;
	}

	public static void main(String[] args) {
		// The frame is built and shown on the Swing event thread, not on the thread running main.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TestJFrameCNSpage13 thisClass = new TestJFrameCNSpage13();

				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
		// Runs on the main thread right after scheduling, so the version lines can print before
		// the window exists.
		showVersion();
	}

	public TestJFrameCNSpage13() {
		initialize();
	}


	private void initialize() {

		this.setSize(900, 800);
		this.setLocation(new java.awt.Point(200, 100));
		// Building the content pane here triggers all the field setup and logging in
		// getJContentPane, before the title is set below.
		this.setContentPane(getJContentPane());
		// The same four bytes are decoded twice, once per byte order, for the log and the title.
		byte[] b1 = new byte[]{(byte) 0xd8, (byte) 0x40, (byte) 0xdc, (byte) 0x00};
		String aaa = "";
		try {
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			// The third piece is built directly from code point 0x20000 with Character.toChars, so
			// the title shows it beside the two decodings.
			aaa+= "   16LE:" + new String(b1, "UTF-16LE") + " 16BE:" + new String(b1, "UTF-16BE")+ "  u2:" + new String(Character.toChars(0x20000));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If decoding throws, aaa stays empty, because the whole append is one expression that
		// fails before assigning.
		this.setTitle("TestJFrameCNSpage13:  must Run in jdk1.6 "+aaa);
	}

	private JPanel getJContentPane() {
		// Lazy creation: the first call builds and fills the panel, and later calls return the
		// same instance untouched.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new FlowLayout());

			// Only writes log lines and adds nothing to the panel.
			textHex();

			try {

				JTextField jTextField3 = new JTextField();


				byte[] u16e = new byte[]{(byte) 0xd8, (byte) 0x40, (byte) 0xdc, (byte) 0x00};
				// Holds the bytes of u16e with each two-byte pair swapped, the little-endian unit
				// order that setUcsUTF16LE is given.
				byte[] utfLEbyte = new byte[]{(byte) 0x40, (byte) 0xd8, (byte) 0x0, (byte) 0xdc};
				byte[] cns33476byte = new byte[]{(byte) 0x03, (byte) 0x34, (byte) 0x76};
				byte[] cns033476byte = new byte[]{(byte) 0x00, (byte) 0x03, (byte) 0x34, (byte) 0x76};
				String u16estr = new String(u16e, "UTF-16BE");
				char[] ca = u16estr.toCharArray();
				// Four bytes decoded as UTF-16 always give two char units, so ca[1] exists.
				System.out.println("ca:" + ca.length + "   /" + ca[0] + ca[1] + "  " + String.valueOf(ca));
				UcsChar ucschar = new UcsChar();
				ucschar.setUcsUTF16LE(utfLEbyte);


				Font font = new Font(FontName.ACNS_StdSong03.getValue(), Font.PLAIN, 24);
				GarvedorLogger.info("cns014d79");
				UcsChar ucschar1 = new UcsChar(new byte[]{0x01, 0x4d, 0x79});
				GarvedorLogger.info("cns014d79");


				// ucsString holds only ucschar and is printed to stdout below, never shown in a
				// field.
				UcsString ucsString = ucsSimpleFactory.newUcsString("");
				ucsString.add(ucschar);


				UcsString ucsString2 = ucsSimpleFactory.newUcsString("");
				// These brackets come from getBytes() in the platform default charset, while later
				// brackets are UTF-16LE bytes, so UcsChar receives both one-byte and two-byte
				// forms of the same characters.
				ucsString2.add(new UcsChar("[".getBytes()));
				ucsString2.add(new UcsChar(new byte[]{0x01, 0x4d, 0x79}));
				ucsString2.add(new UcsChar(new byte[]{0x02, 0x27, 0x2d}));
				ucsString2.add(new UcsChar(new byte[]{0x01, 0x5a, 0x2f}));
				ucsString2.add(new UcsChar(new byte[]{0x01, 0x5d, 0x7d}));
				ucsString2.add(new UcsChar(new byte[]{0x01, 0x68, 0x64}));
				ucsString2.add(new UcsChar(new byte[]{0x03, 0x34, 0x76}));
				ucsString2.add(new UcsChar("]".getBytes()));

				ucsString2.add(new UcsChar(new byte[]{0x02, 0x22, 0x4f}));
				ucsString2.add(new UcsChar("張".getBytes(CharsetName.UTF16LE.getName())));

				ucsString2.add(new UcsChar(new byte[]{0x0a, 0x22, 0x37}));
				ucsString2.add(new UcsChar(new byte[]{0x0b, 0x24, 0x36}));
				ucsString2.add(new UcsChar(new byte[]{0x0c, 0x22, 0x22}));
				ucsString2.add(new UcsChar(new byte[]{0x0d, 0x22, 0x25}));
				ucsString2.add(new UcsChar(new byte[]{0x0e, 0x4b, 0x76}));
				ucsString2.add(new UcsChar(new byte[]{0x40, (byte) 0xd8, 0x0, (byte) 0xdc}));
				ucsString2.add(new UcsChar("[".getBytes(CharsetName.UTF16LE.getName())));
				ucsString2.add(new UcsChar(new byte[]{(byte) 0x4f, (byte) 0xd8, (byte) 0x99, (byte) 0xdc}));
				ucsString2.add(new UcsChar("]".getBytes(CharsetName.UTF16LE.getName())));
				
				
				String DBAADC59 = "D840DC0B";
				// Hex text to bytes, decoded as UTF-16BE, then re-encoded as UTF-16LE, so the four
				// bytes reach UcsChar in little-endian unit order like the literal arrays above.
				String DBAADC59_u16be =  new String(MathTools.hexToBytes(DBAADC59), CharsetName.UTF16BE.getName());
				System.out.println("DBAADC59:"+MathTools.bytesToHex(DBAADC59_u16be.getBytes(CharsetName.UTF16LE.getName())));
				ucsString2.add(new UcsChar(DBAADC59_u16be.getBytes(CharsetName.UTF16LE.getName())));
				
				System.out.println("ucsString");
				
				System.out.println("length:"+ucsString.length());
				// Walks indexes 0 to length()-1 through charAt, printing each element on one line
				// with no newline until the println further down.
				for ( int i =0;i<ucsString.length();i++){
					UcsChar u =ucsString.charAt(i);
					System.out.print(" ucsString charAt:"+u.toString());
				}

				JTextField jTextFieldUCS2 = new JTextField();
				Font f2 = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 24);
				jTextFieldUCS2.setFont(f2);
				GarvedorLogger.info("ucsString.toString():"+ucsString2.toString());
				// The field displays whatever UcsString.toString produces for the whole list, in
				// Dialog plain 24.
				jTextFieldUCS2.setText(ucsString2.toString());
				jContentPane.add(jTextFieldUCS2);
				
				System.out.println("");

				String test5803 ="堃";
				String test0358 = "͘";
				// The second argument is getBytes() in the platform default charset, so the logged
				// bytes depend on the machine.
				GarvedorLogger.info("test5803:"+test5803,test5803.getBytes());
				GarvedorLogger.info("test0358:"+test0358,test0358.getBytes());
				GarvedorLogger.info("堃͘jTextFieldUCS");
				// Created empty by the factory, with only its font changed here.
				UcsJTextField ucsJTextField = getUcsJTextField("");
				
				ucsJTextField.setFont(new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 22));
				jContentPane.add(ucsJTextField);
				
				JTextField jTextFieldCandidate = new JTextField();
				jTextFieldCandidate.setFont(f2);
				// testCandidate runs twice, once for the log and once for the field, building a
				// separate UcsString each time.
				GarvedorLogger.info("testCandidate()"+testCandidate());
				jTextFieldCandidate.setText(testCandidate());
				jContentPane.add(jTextFieldCandidate);
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		return jContentPane;
	}


	/**
	 * Builds a CnsString that starts with the two UTF-16 decodings of the same four bytes, then
	 * appends 48 converted three-byte codes and two literal codes.
	 */
	private CnsString testCns12() {
		byte[] b1 = new byte[]{(byte) 0xd8, (byte) 0x40, (byte) 0xdc, (byte) 0x00};
		String aaa = "";
		try {
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			aaa+= "" + new String(b1, "UTF-16LE") + new String(b1, "UTF-16BE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CnsString cnsString = new CnsString("" + aaa);

		// i runs 0x21 to 0x50 inclusive, 48 passes; every value is below 0x80, so the byte cast
		// keeps it unchanged.
		for (int i = 0x21; i < 0x51; i = i + 1) {
			byte j = (byte) i;
			byte[] cns3 = new byte[]{(byte) 0x0c, (byte) 0x21, j};
			// Each three-byte code goes through CnsChar.CNS3toEUC4, and the four-byte result is
			// what CnsChar is built from; both are printed as hex.
			byte[] euc4 = CnsChar.CNS3toEUC4(cns3);
			System.out.println(MathTools.bytesToHex(cns3) + " " + MathTools.bytesToHex(euc4));
			cnsString.add(new CnsChar(euc4));
		}

		System.out.println(MathTools.bytesToHex(new byte[]{0x03, 0x34, 0x76}));
		cnsString.add(new CnsChar(new byte[]{0x03, 0x34, 0x76}));

		System.out.println(MathTools.bytesToHex(new byte[]{(byte) 0xd8, (byte) 0x00, (byte) 0xdc, (byte) 0x00}));
		cnsString.add(new CnsChar(new byte[]{(byte) 0xd8, (byte) 0x40, (byte) 0xdc, (byte) 0x00}));


		return cnsString;
	}

	/**
	 * Builds a 300x23 NewTextField limited to 30 characters, with logging on, filled with fixed
	 * text through the "EUC" setter and caret at the start.
	 */
	public NewTextField getNewTextField() {
		String temp = "";
		temp = "CnsJTextField";

		NewTextField jTextField = new NewTextField();
		jTextField.setPreferredSize(new Dimension(300, 23));
		jTextField.setMaxLength(30);
		jTextField.EnableLogger(true);
		jTextField.setText(temp, "EUC", "10");
		jTextField.setCaretPosition(0);
		temp = jTextField.getText("EUC");
		jTextField.setBackground(Color.white);
		return jTextField;
	}

	/**
	 * Delegates to the shared factory so the field comes from the same factory as the UcsString
	 * objects.
	 */
	public UcsJTextField getUcsJTextField(String initText) {
		UcsJTextField ucsJTextField = ucsSimpleFactory.createUcsJTextField(initText);
		return ucsJTextField;
	}

	public CnsString newCnsString(String str) {
		CnsString cnsString = new CnsString(str);
		return cnsString;
	}

	/**
	 * System.getProperty returns null for an unset key, which prints as "null".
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
	 * Logs two characters' bytes in UTF-16LE, UTF-16BE and UTF-8, passing each byte array as the
	 * logger's second argument.
	 */
	private void textHex() {
		GarvedorLogger.info("textHex");
		String u6c9d = new String("沝");
		String u9d6c = new String("鵬");

		try {
			GarvedorLogger.info("textHex" + new String("沝"), u6c9d.getBytes(CharsetName.UTF16LE.getName()));
			GarvedorLogger.info("textHex" + new String("鵬"), u9d6c.getBytes(CharsetName.UTF16LE.getName()));
			GarvedorLogger.info("textHex" + new String("沝"), u6c9d.getBytes(CharsetName.UTF16BE.getName()));
			GarvedorLogger.info("textHex" + new String("鵬"), u9d6c.getBytes(CharsetName.UTF16BE.getName()));
			GarvedorLogger.info("textHex" + new String("沝"), u6c9d.getBytes(CharsetName.UTF8.getName()));
			GarvedorLogger.info("textHex" + new String("鵬"), u9d6c.getBytes(CharsetName.UTF8.getName()));
			GarvedorLogger.info("textHex");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Appends "<", fourteen three-byte codes and ">" to the given string, then the addPage14 run,
	 * and returns the reference addPage14 gives back.
	 */
	private UcsString adducsString2(UcsString ucsString2) {
		
		ucsString2.add(new UcsChar("<".getBytes()));
		ucsString2.add(new UcsChar(new byte[]{0x0e, 0x6d, 0x79}));
		ucsString2.add(new UcsChar(new byte[]{0x0e, 0x21, 0x21}));
		ucsString2.add(new UcsChar(new byte[]{0x0e, 0x6d, 0x79}));
		ucsString2.add(new UcsChar(new byte[]{0x0d, 0x73, 0x2a}));
		ucsString2.add(new UcsChar(new byte[]{0x0d, 0x21, 0x24}));
		ucsString2.add(new UcsChar(new byte[]{0x0c, 0x21, 0x22}));
		ucsString2.add(new UcsChar(new byte[]{0x0c, 0x61, 0x48}));
		ucsString2.add(new UcsChar(new byte[]{0x0b, 0x21, 0x21}));
		ucsString2.add(new UcsChar(new byte[]{0x0b, 0x6d, 0x60}));
		ucsString2.add(new UcsChar(new byte[]{0x0a, 0x21, 0x21}));
		ucsString2.add(new UcsChar(new byte[]{0x0a, 0x7e, 0x7c}));
		ucsString2.add(new UcsChar(new byte[]{0x09, 0x21, 0x21}));
		ucsString2.add(new UcsChar(new byte[]{0x09, 0x35, 0x56}));
		ucsString2.add(new UcsChar(new byte[]{0x08, 0x21, 0x21}));
		ucsString2.add(new UcsChar(new byte[]{0x08, 0x7e, 0x79}));
		ucsString2.add(new UcsChar(">".getBytes()));
		ucsString2 = addPage14(ucsString2);
		return ucsString2;
	}

	/**
	 * Appends a labelled entry: "(", each character of the input's hex text as its own UcsChar,
	 * the UcsChar built from data, each character of the hex text of that UcsChar's getCode(),
	 * then ")".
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
		// getCode() is what UcsChar holds after construction, so the entry shows input hex, the
		// character, and stored hex side by side.
		String data2 = MathTools.bytesToHex(u.getCode());
		for (int i = 0; i < data2.length(); i++) {
			String c = String.valueOf(data2.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		ucsString2.add(new UcsChar(")".getBytes()));
		return ucsString2;
	}


	/**
	 * Appends "0" and "9", then twenty labelled entries for the consecutive codes 0x014e49 through
	 * 0x014e5c (0x5c minus 0x49 is 19, plus one).
	 */
	private UcsString addPage14(UcsString ucsString2) {
		ucsString2.add(new UcsChar("0".getBytes()));
		ucsString2.add(new UcsChar("9".getBytes()));
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x49});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x4a});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x4b});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x4c});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x4d});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x4e});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x4f});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x50});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x51});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x52});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x53});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x54});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x55});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x56});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x57});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x58});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x59});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x5a});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x5b});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{0x01, 0x4e, 0x5c});
		return ucsString2;
	}
	
	/**
	 * Builds one UcsString from the hex codes below and returns its toString, logging each code
	 * with the stored data of its UcsChar.
	 */
	private String testCandidate() {
		String [] candidate = new String []{"0f2121","0f2122","0f2123", "014d79" ,"0b4b45","0c3270",  "02272d" };
		UcsString r = new UcsString();
		for ( String ucs : candidate){
			GarvedorLogger.info("ucs hex:" +ucs);
			// An eight-character hex code keeps only its last six characters, so "000f2121"
			// becomes "0f2121"; all listed codes already have six, so none is trimmed.
			if( ucs.length() ==8){
				ucs = ucs.substring(2, 8);
			}
			UcsChar n = new UcsChar(MathTools.hexToBytes(ucs));
			GarvedorLogger.info(ucs+"="+MathTools.bytesToHex(n.getData()));
			r.add(n);
		}
		return r.toString();
	}
}

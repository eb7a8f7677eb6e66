/*
 * Builds a Swing test frame that shows a sample UcsString in an InfoUcsSwingComponent next to a
 * font chooser. Each constructor gets a UcsSimpleFactory for a host or URL and then calls
 * initialize. initialize creates the font combo box before it builds the content pane, because
 * getJContentPane adds the combo box only when it is non-null. Choosing a font replaces
 * defaultFont and rebuilds the whole pane through getJContentPane. Private helpers assemble
 * UcsString values from UcsChar byte arrays, and some of them bracket each character with the hex
 * digits of its input bytes and of its code.
 */
package test.report;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.InfoUcsSwing;
import garvedor.swing.InfoUcsSwingComponent;
import garvedor.swing.UcsJComboBox;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJTextArea;
import garvedor.swing.UcsJTextField;
import garvedor.swing.garvedorUI.UcsSimpleFactory;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;

import java.awt.BorderLayout;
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
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class TestInfoJTextArea extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private UcsJTextField jTextField = null;

	private UcsSimpleFactory ucsSimpleFactory = null;

	private Font defaultFont = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 14);

	private UcsJComboBox fontComboBox = null;

	private UcsJLabel defaultFontLabel = new UcsJLabel();

	private UcsString createUcsString = null;

	/**
	 * Entry pointMain(test)
	 *
	 * @param args the command line arguments
	 */
	public static void main(final String[] args) {
		// The frame is created and shown later on the event dispatch thread, while showVersion
		// runs at once on the main thread, so the version lines can print before the frame
		// appears.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				TestInfoJTextArea thisClass = new TestInfoJTextArea();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
		showVersion();
	}

	/**
	 * Creates the frame using the default test host.
	 */
	public TestInfoJTextArea() {
		ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
		initialize();
	}

	/**
	 * Creates the frame; it is only initialized when not created from an applet.
	 *
	 * @param isFromApplet whether the frame is created from an applet
	 */
	public TestInfoJTextArea(boolean isFromApplet) {
		// When this is true, neither the factory nor the pane is set up, so the frame stays empty
		// until a caller builds and installs a pane.
		if (!isFromApplet) {
			ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
			initialize();
		}
	}

	/**
	 * Creates the frame for the given server.
	 *
	 * @param url the server url
	 */
	public TestInfoJTextArea(String url) {
		// The given url goes to UcsSimpleFactory.getInstance instead of TestHost.host.
		ucsSimpleFactory = UcsSimpleFactory.getInstance(url);
		initialize();
	}

	/**
	 * ActionListener forwarding font combo box events to the frame.
	 */
	class TestInfoJTextAreaFontComboBox_actionAdapter implements ActionListener {

		/**
		 * The frame that receives each combo box event; the inner class can reach its private
		 * handler.
		 */
		private TestInfoJTextArea adaptee;

		/** Creates a new instance of TestInfoJTextAreaFontComboBox_actionAdapter */
		TestInfoJTextAreaFontComboBox_actionAdapter(TestInfoJTextArea adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			adaptee.fontComboBox_actionPerformed(e);
		}
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		// This must come before getJContentPane, or the pane is built without the combo box.
		fontComboBox = newFontComboBox();
		this.setSize(1350, 1000);
		this.setLocation(new Point(0, 0));
		this.setContentPane(getJContentPane());

		// Decodes the same four bytes as little-endian and as big-endian UTF-16 and logs both, so
		// the two readings can be compared with the escaped literal below.
		byte[] bytes = new byte[]{-40, 64, -36, 0};
		String aaa = "";
		try {
			GarvedorLogger.info("rs UTF-16LE:" + new String(bytes, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(bytes, "UTF-16BE"));
			aaa += "   16LE:" + new String(bytes, "UTF-16LE") + " 16BE:" + new String(bytes, "UTF-16BE") + "  u2:" + "\uD840\uDC00";
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-16LE and UTF-16BE, so this branch is not
			// expected to run.
			e.printStackTrace();
		}

		this.setFont(defaultFont);
		this.setTitle("TestUCS4String");
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// always rebuilds the pane
		if (jContentPane == null || jContentPane != null) {
			try {
				// The label takes the current defaultFont, so after a selection it is drawn in the
				// chosen font at size 16.
				defaultFontLabel.setFont(defaultFont);
				defaultFontLabel.setText("Font : " + defaultFont.getName());
				// Each call makes a new panel, so a caller must install the returned panel, as
				// fontComboBox_actionPerformed does with setContentPane.
				jContentPane = new JPanel();
				jContentPane.setLayout(new FlowLayout());
				// The combo box is null when the isFromApplet constructor skipped initialize.
				if (fontComboBox != null) {
					jContentPane.add(fontComboBox);
				}
				jContentPane.add(defaultFontLabel);
				addInfoUcsSwingComponent(jContentPane, createUCSString());

				String tabEmpty="\t";
				String fullEmpty="\u3000";
				String halfEmpty=" ";
				// Java's UTF-32 encoder writes big-endian with no byte order mark, so each logged
				// array is four bytes; the half-width space, for example, gives 00 00 00 20.
				GarvedorLogger.info("tabEmpty",tabEmpty.getBytes("UTF-32"));
				GarvedorLogger.info("fullEmpty",fullEmpty.getBytes("UTF-32"));
				GarvedorLogger.info("halfEmpty",halfEmpty.getBytes("UTF-32"));
			} catch (Exception e) {
				// The catch covers UnsupportedEncodingException from getBytes, and the pane is
				// still returned, even if only partly filled.
				e.printStackTrace();
			}
		}
		return jContentPane;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * Prints four JVM system properties; a property that is not set prints as "null" through
	 * string concatenation.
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
	 * Changes the given UcsString in place and also returns it, wrapping a run of three-byte
	 * characters between "<" and ">" and then appending what addPage14 adds.
	 */
	private UcsString adducsString2(UcsString ucsString) {
		ucsString.add(new UcsChar(new String("<").getBytes()));

		ucsString.add(new UcsChar(new byte[]{0x0E, 0x6D, 0x79}));
		ucsString.add(new UcsChar(new byte[]{0x0E, 0x21, 0x21}));
		ucsString.add(new UcsChar(new byte[]{0x0E, 0x6D, 0x79}));

		ucsString.add(new UcsChar(new byte[]{0x0D, 0x73, 0x2A}));
		ucsString.add(new UcsChar(new byte[]{0x0D, 0x21, 0x24}));

		ucsString.add(new UcsChar(new byte[]{0x0C, 0x21, 0x22}));
		ucsString.add(new UcsChar(new byte[]{0x0C, 0x61, 0x48}));

		ucsString.add(new UcsChar(new byte[]{0x0B, 0x21, 0x21}));
		ucsString.add(new UcsChar(new byte[]{0x0B, 0x6D, 0x60}));

		ucsString.add(new UcsChar(new byte[]{0x0A, 0x21, 0x21}));
		ucsString.add(new UcsChar(new byte[]{0x0A, 0x7E, 0x7C}));

		ucsString.add(new UcsChar(new byte[]{0x09, 0x21, 0x21}));
		ucsString.add(new UcsChar(new byte[]{0x09, 0x35, 0x56}));

		ucsString.add(new UcsChar(new byte[]{0x08, 0x21, 0x21}));
		ucsString.add(new UcsChar(new byte[]{0x08, 0x7E, 0x79}));

		ucsString.add(new UcsChar(new String(">").getBytes()));

		ucsString = addPage14(ucsString);

		return ucsString;
	}

	/**
	 * After the characters "0" and "9" come twenty bracketed entries whose first two bytes are the
	 * same and whose last byte goes up by one, from 0x49 to 0x5C.
	 */
	private UcsString addPage14(UcsString ucsString) {

		ucsString.add(new UcsChar(new String("0").getBytes()));

		ucsString.add(new UcsChar(new String("9").getBytes()));

		//其他
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x49});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x4a});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x4b});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x4C});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x4D});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x4E});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x4F});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x50});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x51});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x52});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x53});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x54});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x55});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x56});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x57});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x58});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x59});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x5A});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x5B});
		ucsString = ucsStringAddUcsChar(ucsString, new byte[]{0x01, 0x4E, 0x5C});

		return ucsString;

	}

	/**
	 * Appends "(", then each hex digit of the input as its own one-character UcsChar, then the
	 * built character, then the hex digits of its getCode(), then ")". The rendered glyph thus
	 * appears between its input bytes and its stored code.
	 */
	private UcsString ucsStringAddUcsChar(UcsString ucsString, byte[] data) {
		String data1 = MathTools.bytesToHex(data);
		ucsString.add(new UcsChar(new String("(").getBytes()));
		for (int i = 0; i < data1.length(); i++) {
			String c = String.valueOf(data1.charAt(i));
			ucsString.add(new UcsChar(c.getBytes()));
		}

		// Both data and u.getCode() are printed, so any difference between what was passed and
		// what UcsChar stores can be seen on screen.
		UcsChar u = new UcsChar(data);
		ucsString.add(u);

		String data2 = MathTools.bytesToHex(u.getCode());
		for (int i = 0; i < data2.length(); i++) {
			String c = String.valueOf(data2.charAt(i));
			ucsString.add(new UcsChar(c.getBytes()));
		}

		ucsString.add(new UcsChar(new String(")").getBytes()));
		return ucsString;
	}

	private String testCandidate() {
		String[] candidate = new String[]{"0f2121", "0f2122", "0f2123", "014d79", "0b4b45", "0c3270", "02272d"};
		UcsString r = new UcsString();
		for (String hex : candidate) {
			GarvedorLogger.info("ucs hex:" + hex);
			// An eight-character hex string keeps only its last six characters, so "000f2121"
			// would become "0f2121" before conversion.
			if (hex.length() == 8) {
				hex = hex.substring(2, 8);
			}
			UcsChar ch = new UcsChar(MathTools.hexToBytes(hex));
			// Logs each input hex string next to the hex of the bytes that UcsChar holds.
			GarvedorLogger.info(hex + "=" + MathTools.bytesToHex(ch.getData()));
			r.add(ch);
		}
		return r.toString();
	}

	private void addServerInfoJTextField(JPanel Pane) {
		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(this.defaultFont);
		// Shows the server URL and the two font-image flags from Global, one per line.
		textArea.setText("Global-Server:" + Global.getServer().getURL().trim() + "\n" + "isFontImageLocalTTF: " + Global.isFontImageLocalTTF + "\n" + "isFontImageServerUTF32: " + Global.isFontImageServerUTF32 + "\n");
		textArea.setSize(300, 100);
		Pane.add(textArea);
	}

	private void addInfoJTextArea(JPanel Pane, UcsString ucsString) {

		InfoUcsSwing info = new InfoUcsSwing("");

		JTextArea textArea = new JTextArea("");
		textArea.setFont(this.defaultFont);
		// Word wrapping is on; the text comes from InfoUcsSwing.info with the key "garvedor".
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(1000, 200);
		textArea.setText(info.info("garvedor"));
		Pane.add(textArea);
	}
	private void addInfoUcsSwingComponent(JPanel Pane, UcsString ucsString) {
		InfoUcsSwingComponent info = new InfoUcsSwingComponent();
		Pane.add(info);
	}

	/**
	 * Font Select
	 *
	 * @return the UcsComboBox
	 */
	private UcsJComboBox newFontComboBox() {
		Vector<String> v = new Vector<String>();

		// The placeholder sits at index 0. Selecting it builds a Font with that name, and for an
		// unknown family name Java falls back to the Dialog font.
		v.add("please select Font...");
		for (FontName fn : FontName.values()) {
		}

		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		// The installed font families are appended after the placeholder, in the order the
		// graphics environment returns them.
		String fontFamilies[] = ge.getAvailableFontFamilyNames();
		System.out.println("font:");
		for (String f : fontFamilies) {
			v.add(f);
		}

		UcsJComboBox box = new UcsJComboBox(v.toArray());
		box.setFont(defaultFont);
		// Wiring the adapter makes each selection call fontComboBox_actionPerformed on this frame.
		box.addActionListener(new TestInfoJTextAreaFontComboBox_actionAdapter(this));
		return box;
	}

	private void fontComboBox_actionPerformed(ActionEvent e) {
		String fontName = (String) fontComboBox.getSelectedItem();
		// Size 16 is used here, while the starting font is 14.
		defaultFont = new Font(fontName, Font.PLAIN, 16);
		defaultFontLabel.setText("Font : " + fontName + "                                                  ");
		defaultFontLabel.setSize(300, 30);
		// Rebuilding the pane applies the new defaultFont to the label; the same combo box
		// instance is added to the new panel.
		this.setContentPane(getJContentPane());
	}

	private UcsChar createUCSChar(String str) {
		try {
			// Java's UTF-32 encoding is big-endian without a byte order mark, so "A" becomes 00 00
			// 00 41. On failure this returns null after printing the stack trace.
			return new UcsChar(str.getBytes("UTF-32"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	private UcsChar createUCSCharCNS33476() {
		byte[] bytesCNS33476 = new byte[]{0x03, 0x34, 0x76};
		return new UcsChar(bytesCNS33476);
	}

	private UcsChar createUCSCharA() {
		// U+0041 LATIN CAPITAL LETTER A
		return new UcsChar("A".getBytes());
	}

	private UcsChar createUCSCharLee() {
		// U+674E CJK UNIFIED IDEOGRAPH-674E
		return new UcsChar(new byte[]{0x4E, 0x67});
	}

	private UcsChar createUCSCharU20000() {
		// U+20000
		return new UcsChar(new byte[]{0x00, 0x02, 0x00, 0x00});
	}

	private UcsChar createUCSCharUFA7A0() {
		// U+FA7A0
		return new UcsChar(new byte[]{0x00, 0x0F, (byte) 0xA7, (byte) 0xA0});
	}

	private UcsChar createUCSCharFullEmpty() {
		// U+3000
		return new UcsChar(new byte[]{0x00, 0x00, 0x30,0x00});
	}

	private UcsChar createUCSCharHalfEmpty() {
		// U+0020
		return new UcsChar(new byte[]{0x20});
	}

	/**
	 * The five characters are built from inputs of one, three, two, four and four bytes, so one
	 * string mixes every input length used in this class.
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
	 * Window showing a panel, closed by a mouse click.
	 */
	class SplashWindow1 extends JWindow {

		/**
		 * pack runs first, and then setSize replaces the packed size with a fixed 950 by 550 at
		 * position 50, 30.
		 */
		public SplashWindow1(JPanel c) {
			getContentPane().add(c, BorderLayout.CENTER);
			pack();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			setLocation(50, 30);
			setSize(new Dimension(950, 550));
			// A press anywhere in the window hides it and disposes it.
			addMouseListener(new MouseAdapter() {

				@Override
				public void mousePressed(MouseEvent e) {
					setVisible(false);
					dispose();
				}
			});
			setVisible(true);
			screenSize = null;
		}
	}
}

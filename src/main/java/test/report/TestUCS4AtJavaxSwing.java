/*
 * Builds a Swing window that shows one mixed string of garvedor UcsChar values in many kinds of
 * component, so each can be checked for how it renders. createUCSString supplies the string.
 * getJContentPane builds a fresh FlowLayout panel and passes the string to each add helper, which
 * renders it with toString in the shared defaultFont. Picking an entry in the font combo box
 * replaces defaultFont and calls getJContentPane again, so every component is rebuilt in the new
 * font. initialize needs fontComboBox created before the panel is built, because the panel adds
 * that existing instance.
 */
package test.report;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.garvedorUI.UcsSimpleFactory;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Frame holding the test components; the constructors differ only in where the UcsSimpleFactory
 * instance comes from and whether anything is built.
 */
public class TestUCS4AtJavaxSwing extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTextField jTextField = null;
	private UcsSimpleFactory ucsSimpleFactory = null;
	RTFEditorKit RTFEditorKit = new RTFEditorKit();
	/**
	 * Font shared by every component built in getJContentPane; it starts at 26 point and is
	 * replaced by a 24 point font of the chosen family when the combo box fires.
	 */
	private Font defaultFont = new Font(FontName.Dialog_plain.getValue(),
			Font.PLAIN, 26);
	/**
	 * Created once in initialize and re-added to each rebuilt panel, so the selection is kept when
	 * the content pane is replaced.
	 */
	private JComboBox fontComboBox = null;
	/**
	 * Kept across rebuilds like fontComboBox; getJContentPane resets its font and text on every
	 * call.
	 */
	private JLabel defaultFontLabel = new JLabel();

	public static void main(String[] args) {
		// Frame construction and display are queued on the event dispatch thread, as Swing
		// requires for component work.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TestUCS4AtJavaxSwing thisClass = new TestUCS4AtJavaxSwing();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
		// Runs on the calling thread rather than the event dispatch thread, so its output can
		// appear before the window is built.
		showVersion();
	}

	/**
	 * Used by main; takes the factory for TestHost.host and then builds the whole window.
	 */
	private TestUCS4AtJavaxSwing() {
		ucsSimpleFactory = UcsSimpleFactory
				.getInstance(TestHost.host);
		initialize();
	}

	public TestUCS4AtJavaxSwing(String url) {
		ucsSimpleFactory = UcsSimpleFactory.getInstance(url);
		initialize();
	}

	/**
	 * With isFromApplet true, neither the factory nor any component is set up, so the frame is
	 * left with no content.
	 */
	public TestUCS4AtJavaxSwing(boolean isFromApplet) {
		if (!isFromApplet) {
			ucsSimpleFactory = UcsSimpleFactory
					.getInstance(TestHost.host);
			initialize();
		}
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Must come before getJContentPane, which adds this combo box instance to the panel it
		// builds.
		fontComboBox = newFontComboBox();
		this.setSize(1350, 1000);
		this.setLocation(new Point(0, 0));
		this.getContentPane().add(getJContentPane());
		// Only prints one sample character to standard output; it adds nothing to the window.
		testLEADBIG5();
		// The same four bytes are decoded as UTF-16 in both byte orders and the results are
		// logged; aaa joins the two decodings with a literal surrogate pair.
		byte[] b1 = { (byte) 0xd8, (byte) 0x40, (byte) 0xdc, (byte) 0x00 };
		String aaa = "";
		try {
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			aaa += "   16LE:" + new String(b1, "UTF-16LE") + " 16BE:"
					+ new String(b1, "UTF-16BE") + "  u2:" + "\uD840\uDC00";
		} catch (UnsupportedEncodingException e) {

			// Java platforms are required to support UTF-16LE and UTF-16BE, so this branch is not
			// expected to run.
			e.printStackTrace();
		}

		setFont(defaultFont);
		// The title carries the sample string as well, so the frame decoration renders it too.
		this.setTitle("TestUCS4AtJavaxSwing" + createUCSString().toString());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// Each call builds a new JPanel and assigns it to jContentPane, so it can be called again
		// on a font change; the order of the add calls is the left-to-right order FlowLayout uses.
		// Any exception is printed, and the panel built up to that point is returned, or the
		// previous one if the failure comes before the new panel exists.
		try {
			UcsString ucsString = createUCSString();
			defaultFontLabel.setFont(defaultFont);
			defaultFontLabel.setText("Font : " + defaultFont.getName());
			jContentPane = new JPanel(); 
			jContentPane.setLayout(new FlowLayout());
			jContentPane.add(fontComboBox);
			jContentPane.add(defaultFontLabel);
			addJTextField(jContentPane, ucsString);
			addJLabel(jContentPane, ucsString);
			addJTextArea(jContentPane, ucsString);
			addJLIst(jContentPane, ucsString);
			addJTable(jContentPane, ucsString);
			addJButton(jContentPane, ucsString);
			addJProgressBar(jContentPane, ucsString);
			addJRadioButton(jContentPane, ucsString);
			// addJTree and addJMenu return their containers instead of adding them, so they are
			// added here in the same sequence as the other helpers.
			jContentPane.add(addJTree(ucsString));
			addComboBox(jContentPane, ucsString);
			jContentPane.add(addJMenu(ucsString));
			// Adds two labels of four-byte values decoded through Java's UTF-32 charset rather
			// than through UcsChar.
			addUnicodeFXXXX(jContentPane);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jContentPane;
	}

	/**
	 * Prints four JVM and operating system properties to standard output.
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
	 * Appends a run of three-byte UcsChar values between "<" and ">", then the addPage14 block,
	 * and returns the same reference it received.
	 */
	private UcsString adducsString2(UcsString ucsString2) {
		ucsString2.add(new UcsChar("<".getBytes()));
		ucsString2.add(new UcsChar(new byte[] { 14, 109, 121 }));
		ucsString2.add(new UcsChar(new byte[] { 14, 33, 33 }));
		ucsString2.add(new UcsChar(new byte[] { 14, 109, 121 }));
		ucsString2.add(new UcsChar(new byte[] { 13, 115, 42 }));
		ucsString2.add(new UcsChar(new byte[] { 13, 33, 36 }));
		ucsString2.add(new UcsChar(new byte[] { 12, 33, 34 }));
		ucsString2.add(new UcsChar(new byte[] { 12, 97, 72 }));
		ucsString2.add(new UcsChar(new byte[] { 11, 33, 33 }));
		ucsString2.add(new UcsChar(new byte[] { 11, 109, 96 }));
		ucsString2.add(new UcsChar(new byte[] { 10, 33, 33 }));
		ucsString2.add(new UcsChar(new byte[] { 10, 126, 124 }));
		ucsString2.add(new UcsChar(new byte[] { 9, 33, 33 }));
		ucsString2.add(new UcsChar(new byte[] { 9, 53, 86 }));
		ucsString2.add(new UcsChar(new byte[] { 8, 33, 33 }));
		ucsString2.add(new UcsChar(new byte[] { 8, 126, 121 }));
		ucsString2.add(new UcsChar(">".getBytes()));
		ucsString2 = addPage14(ucsString2);
		return ucsString2;
	}

	/**
	 * Appends "0" and "9", then twenty three-byte values whose last byte runs from 73 to 92, each
	 * wrapped with its hex annotations by ucsStringAddUcsChar.
	 */
	private UcsString addPage14(UcsString ucsString2) {
		ucsString2.add(new UcsChar("0".getBytes()));
		ucsString2.add(new UcsChar("9".getBytes()));
		ucsString2 = ucsStringAddUcsChar(ucsString2,
				new byte[] { 1, 78, (byte) 73 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 74 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 75 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 76 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 77 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 78 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 79 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 80 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 81 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 82 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 83 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 84 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 85 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 86 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 87 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 88 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 89 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 90 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 91 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[] { 1, 78, 92 });
		return ucsString2;
	}

	// Appends "(", the input bytes as hex, the character itself, its code as hex, and ")".
	private UcsString ucsStringAddUcsChar(UcsString ucsString2, byte[] data) {
		// Each character of the hex text is added as its own UcsChar, so the input bytes are shown
		// as readable digits before the character.
		String data1 = MathTools.bytesToHex(data);
		ucsString2.add(new UcsChar("(".getBytes()));
		for (int i = 0; i < data1.length(); i++) {
			String c = String.valueOf(data1.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		UcsChar u = new UcsChar(data);
		ucsString2.add(u);
		// The hex of getCode follows the character, so the display shows the input bytes and the
		// resulting code side by side.
		String data2 = MathTools.bytesToHex(u.getCode());
		for (int i = 0; i < data2.length(); i++) {
			String c = String.valueOf(data2.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		ucsString2.add(new UcsChar(")".getBytes()));
		return ucsString2;
	}

	/**
	 * Decodes each hex string into bytes, builds a UcsChar from them and returns the joined text;
	 * an eight-digit entry has its first two digits dropped so only the last six are decoded. Each
	 * input and the bytes read back through getData are logged.
	 */
	private String testCandidate() {
		String[] candidate = { "0f2121", "0f2122", "0f2123"
				, "014d79"
				, "0b4b45"
				, "0c3270"
				, "02272d"
		};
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

	private void addJTextField(JPanel Pane, UcsString ucsString) {
		JTextField jTextFieldUCS4 = new JTextField();
		jTextFieldUCS4.setFont(defaultFont);
		jTextFieldUCS4.setText("JTextField:" + ucsString.toString());
		Pane.add(jTextFieldUCS4);
	}

	private void addJLabel(JPanel Pane, UcsString ucsString) {
		JLabel label = new JLabel();
		label.setFont(defaultFont);
		label.setText("JLabel:" + ucsString.toString());
		Pane.add(label);
	}

	/**
	 * Wraps at word boundaries so the long sample string spreads over several lines instead of one
	 * wide row.
	 */
	private void addJTextArea(JPanel Pane, UcsString ucsString) {
		JTextArea textArea = new JTextArea();
		textArea.setFont(defaultFont);
		textArea.setText("JTextArea:" + ucsString.toString());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(300, 100);
		Pane.add(textArea);
	}

	private void addJButton(JPanel Pane, UcsString ucsString) {
		JButton jButton = new JButton();
		jButton.setFont(defaultFont);
		jButton.setText("JButton:" + ucsString.toString());
		jButton.setSize(300, 100);
		Pane.add(jButton);
	}

	/**
	 * Splits the characters into list rows after a "JList:" caption row. Because the check is i %
	 * 15 == 0 and i starts at 0, the first character forms a row by itself, and then indices 1 to
	 * 15, 16 to 30 and so on each form a row of 15. The leftover is always added, and it is an
	 * empty row when the count is 1 more than a multiple of 15.
	 */
	private void addJLIst(JPanel Pane, UcsString ucsString) {
		Vector<String> v = new Vector<String>();
		v.add("JList:");
		Enumeration e = ucsString.elements();
		String str = new String("");
		int i = 0;
		for (; e.hasMoreElements();) {
			UcsChar c = (UcsChar) e.nextElement();
			str += c.toString();
			if (i % 15 == 0) {
				v.add(str);
				str = "";
			}
			i++;
		}
		v.add(str);
		JList list = new JList(v.toArray());
		list.setFont(defaultFont);
		Pane.add(list);
	}

	/**
	 * Uses the same grouping as addJLIst, one lone first character and then groups of 15, but the
	 * groups become combo box items.
	 */
	private void addComboBox(JPanel Pane, UcsString ucsString) {
		Vector<String> v = new Vector<String>();
		v.add("JComboBox:");
		Enumeration e = ucsString.elements();
		String str = new String("");
		int i = 0;
		for (; e.hasMoreElements();) {
			UcsChar c = (UcsChar) e.nextElement();
			str += c.toString();
			if (i % 15 == 0) {
				v.add(str);
				str = "";
			}
			i++;
		}
		v.add(str);
		JComboBox box = new JComboBox(v.toArray());
		box.setFont(defaultFont);
		Pane.add(box);
	}

	/**
	 * Lays the characters into a 7-column grid. The first seven become column headers; after that
	 * j wraps at 7 and advances i, and rowData[i - 1] is filled row by row. createUCSString makes
	 * 49 add calls, so the headers take 7 characters, rows 0 to 5 take the other 42, and row 6
	 * stays null.
	 */
	private void addJTable(JPanel Pane, UcsString ucsString) {
		Enumeration e = ucsString.elements();
		String str = new String("");
		int i = 0;
		int j = 0;
		String[][] rowData = new String[7][7];
		String[] columnNames = new String[7];
		boolean isTitle = true;
		for (; e.hasMoreElements();) {
			UcsChar c = (UcsChar) e.nextElement();
			String s = c.toString();
			str += s;
			if (!isTitle) {
				rowData[i - 1][j] = s;
				GarvedorLogger.info(i + "," + j + ":" + rowData[i - 1][j]);
			}
			if (isTitle) {
				columnNames[j] = s;
				GarvedorLogger.info(i + ":" + columnNames[i]);
			}
			j++;
			if (j > 6) {
				j = 0;
				i++;
				isTitle = false;
			}
			// Only reached after the seventh data row; with the 49 sample characters it happens on
			// the last element, after every cell has been written.
			if (i > 6) {
				i = 0;
			}
		}
		GarvedorLogger.info(rowData.toString() + "/" + columnNames.toString());
		JTable table = new JTable(rowData, columnNames);
		TableColumn column = null;
		table.setRowHeight(30);
		table.setFont(defaultFont);
		Pane.add(table);
		// Building the scroll pane puts the table into its viewport, and Swing gives a component
		// only one parent, so the table leaves the panel it was just added to and is shown inside
		// the scroll pane.
		JScrollPane sp = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp.setPreferredSize(new Dimension(500, 220));
		Pane.add(sp);
	}

	/**
	 * Prints one three-byte character rendered by toString with the "LEADBIG5" argument.
	 */
	private void testLEADBIG5() {
		UcsString ucsString = new UcsString();
		ucsString.add(new UcsChar(new byte[] { 0x0e, 0x5b, 0x4d }));
		System.out.println("testLEADBIG5:"
				+ ucsString.toString("", "LEADBIG5"));
	}

	/**
	 * Prints the keys of the current UIDefaults and adds a label that alternates ASCII letters
	 * with three-byte values whose first byte runs from 0x0a to 0x0e.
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
	 * The first entry is a prompt; after it comes every font family name the local
	 * GraphicsEnvironment reports. Selecting any entry, the prompt included, fires
	 * fontComboBox_actionPerformed.
	 */
	private JComboBox newFontComboBox() {
		// Show font
		Vector<String> v = new Vector<String>();
		v.add("please select Font...");
		for (FontName fn : FontName.values()) {
		}
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] fontFamilies = ge.getAvailableFontFamilyNames();
		System.out.println("font:");
		for (String f : fontFamilies) {
			v.add(f);
		}
		JComboBox box = new JComboBox(v.toArray());
		box.setFont(defaultFont);
		box.addActionListener(new FontComboBox_actionAdapter(this));
		return box;
	}

	/**
	 * Inner listener that forwards combo box events to the frame's private handler.
	 */
	class FontComboBox_actionAdapter implements ActionListener {
		private TestUCS4AtJavaxSwing adaptee;

		FontComboBox_actionAdapter(TestUCS4AtJavaxSwing adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			adaptee.fontComboBox_actionPerformed(e);
		}
	}

	/**
	 * Rebuilds the whole content pane in a 24 point font of the chosen family. If the prompt entry
	 * is selected, its text becomes the font name, and Font falls back to the Dialog family for a
	 * name it does not know.
	 */
	private void fontComboBox_actionPerformed(ActionEvent e) {
		String fontName = (String) fontComboBox.getSelectedItem();
		defaultFont = new Font(fontName, Font.PLAIN, 24);
		// The trailing spaces lengthen the label text and with it the label's preferred width.
		defaultFontLabel.setText("Font : " + fontName
				+ "                                                  ");
		defaultFontLabel.setSize(500, 50);
		// Replaces the content pane set up in initialize; the shared combo box and label move into
		// the new panel.
		this.setContentPane(getJContentPane());
	}

	/**
	 * Renders the string through toString with the "CNS" and "BIG5TAG" arguments in a wrapping
	 * area inside a 900 by 200 scroll pane.
	 */
	private void addCNSTagJTextArea(JPanel Pane, UcsString ucsString) {
		JTextArea textArea = new JTextArea();
		textArea.setFont(defaultFont);
		textArea.setText(ucsString.toString("CNS", "BIG5TAG"));
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(900, 200);
		JScrollPane sp = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);  
		sp.setPreferredSize(new Dimension(900, 200));
		Pane.add(sp);
	}

	// Lists the plane 15 code points 0x0FA1CC..0x0FA1D3 with their decoded characters.
	private void addUnicodeFXXXX(JPanel Pane) {

		byte b1_0F = (byte) 0x0f;
		byte b2_00 = (byte) 0xa1;
		byte b2_FF = (byte) 0xa1;
		byte b3_00 = (byte) 0xcc;
		byte b3_FF = (byte) 0xd3;

		// Widening a byte to int keeps the sign, so 0xa1 becomes -95, 0xcc becomes -52 and 0xd3
		// becomes -45. The loops run from -95 to -95 and from -52 to -45, which is 8 values, and
		// the (byte) casts turn them back into the original bytes. The comparison is on signed
		// values, so a range that crosses from 0x7f to 0x80 would run no iterations at all.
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
					// The four bytes are read as one big-endian UTF-32 code point, which is how
					// Java's UTF-32 decoder reads input that has no byte order mark.
					byte[] data = { (byte) 0x00, (byte) ib1_0F,
							(byte) i2, (byte) i3 };
					String UF0000 = MathTools.bytesToHex(data);
					UF0000 = UF0000.toUpperCase();
					String uFA1A1 = "";
					uFA1A1 = new String(data, "UTF-32");
					// Each entry is the uppercase hex of the four bytes, then the decoded
					// character, then a comma.
					unicodeFXXXX += UF0000 + uFA1A1 + ",";
				}
			}
			labelunicodeFXXXX.setText(unicodeFXXXX);
			Pane.add(labelunicodeFXXXX);
			// Sits inside the try, so a failure while building the first label also skips this
			// second label.
			addUnicsde2XXXXUnicsdeFXXXX(Pane);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes each eight-digit hex string as one UTF-32 code point. It logs whether Character
	 * treats the code point as supplementary, valid and defined, and lists each hex string with
	 * its decoded character in a label.
	 */
	private void addUnicsde2XXXXUnicsdeFXXXX(JPanel Pane) {
		String[] ss = { 
				"00020001",
				"00020000",
				"0002A1A3",
				"000FA1C1",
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
				// codePointAt joins a surrogate pair into the full code point, so a supplementary
				// value is logged as one number rather than as half of a pair.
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
	 * Splits the characters into menus, one menu item per character; each menu's title grows as
	 * characters are added to it. Using i % 6 == 0 with i starting at 0, the first menu holds one
	 * character and each later menu holds six, so the 49 sample characters make 9 menus. The
	 * hasMoreElements guard stops an empty menu from being added after the last character.
	 */
	private JRootPane addJMenu(UcsString ucsString) {
		JRootPane rp = new JRootPane();
		JMenuBar menubar1 = new JMenuBar();
		Enumeration e = ucsString.elements();
		new String("");
		int i = 0;
		int j = 0;
		String[][] rowData = new String[7][7];
		String[] columnNames = new String[7];
		boolean isTitle = true;
		UcsString ucs = new UcsString();
		JMenu menu1 = new JMenu(ucs.toString());
		menubar1.add(menu1);
		JMenuItem memuitem = new JMenuItem();
		for (; e.hasMoreElements();) {
			UcsChar c = (UcsChar) e.nextElement();
			ucs.add(c);
			menu1.setText(ucs.toString());
			memuitem = new JMenuItem(c.toString());
			menu1.add(memuitem);
			if (i % 6 == 0 && e.hasMoreElements()) {
				ucs = new UcsString();
				menu1 = new JMenu(ucs.toString());
				menubar1.add(menu1);
			}
			i++;
		}
		// A JRootPane can be added to a panel like any other component, which lets a menu bar
		// appear inside the flow layout instead of on the frame.
		rp.setJMenuBar(menubar1);
		return rp;
	}

	/**
	 * Fills rowData the same way addJTable does. It then replaces the seven headers with seven
	 * consecutive 7-character substrings and builds a JTree with one branch per substring, each
	 * branch holding the strings from the matching row. The substrings cover indices 0 to 48,
	 * which matches the 49 sample characters.
	 */
	private JScrollPane addJTree(UcsString ucsString) {
		JRootPane rp = new JRootPane();
		Enumeration e = ucsString.elements();
		String str = new String("");
		int i = 0;
		int j = 0;
		String[][] rowData = new String[7][7];
		String[] columnNames = new String[7];
		boolean isTitle = true;
		int c1 = 0;
		for (; e.hasMoreElements();) {
			UcsChar c = (UcsChar) e.nextElement();
			String s = c.toString();
			str += s;
			if (!isTitle) {
				rowData[i - 1][j] = s;
				GarvedorLogger.info(i + "," + j + ":" + rowData[i - 1][j]);
			}
			if (isTitle) {
				columnNames[j] = s;
				GarvedorLogger.info(i + ":" + columnNames[i]);
			}
			j++;
			if (j > 6) {
				j = 0;
				i++;
				isTitle = false;
			}
			if (i > 6) {
				i = 0;
			}
			c1++;
		}
		int k1 = 0;
		for (int k = 0; k < 49; k += 7) {
			columnNames[k1] = ucsString.substring(k, k + 7).toString();
			k1++;
		}
		for (int k2 = 0; k2 < 7; k2++) {
			for (int k3 = 0; k3 < 7; k3++) {
				for (int k4 = 0; k4 < 7; k4++) {

				}
			}
		}
		// JTree shows each Hashtable key as a child of a hidden root and each array value as child
		// nodes. Hashtable does not keep insertion order, so the branches need not appear in
		// string order, and two equal substrings would collapse into one branch.
		Hashtable hashtable1 = new Hashtable();

		Hashtable hashtable2 = new Hashtable();
		for (int k = 0; k < 7; k++) {
			hashtable1.put(columnNames[k], rowData[k]);
		}

		GarvedorLogger.info(rowData.toString() + "/" + columnNames.toString());
		JTree tree = new JTree(hashtable1);
		tree.setFont(defaultFont);
		tree.setToolTipText("ToolTipText" + ucsString.toString());
		JScrollPane sp = new JScrollPane(tree, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp.setPreferredSize(new Dimension(300, 300));
		// The caller adds the returned scroll pane to its panel, and that second add moves it out
		// of rp, since a Swing component has only one parent.
		rp.add(sp);
		return sp;
	}

	/**
	 * Builds its own sample string and a tree whose branch keys are the seven single-character
	 * headers, in a 200 by 230 scroll pane.
	 */
	private JScrollPane addJTreeBack() {
		UcsString ucsString = createUCSString();
		JRootPane rp = new JRootPane();
		Enumeration e = ucsString.elements();
		String str = new String("");
		int i = 0;
		int j = 0;
		String[][] rowData = new String[7][7];
		String[] columnNames = new String[7];
		boolean isTitle = true;
		int c1 = 0;
		for (; e.hasMoreElements();) {
			UcsChar c = (UcsChar) e.nextElement();
			String s = c.toString();
			str += s;
			if (!isTitle) {
				rowData[i - 1][j] = s;
				GarvedorLogger.info(i + "," + j + ":" + rowData[i - 1][j]);
			}
			if (isTitle) {
				columnNames[j] = s;
				GarvedorLogger.info(i + ":" + columnNames[i]);
			}
			j++;
			if (j > 6) {
				j = 0;
				i++;
				isTitle = false;
			}
			if (i > 6) {
				i = 0;
			}
			c1++;
		}
		Hashtable hashtable1 = new Hashtable();
		Hashtable hashtable2 = new Hashtable();
		for (int k = 0; k < 7; k++) {
			hashtable1.put(columnNames[k], rowData[k]);
		}

		GarvedorLogger.info(rowData.toString() + "/" + columnNames.toString());
		JTree tree = new JTree(hashtable1);
		tree.setFont(defaultFont);
		JScrollPane sp = new JScrollPane(tree, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp.setPreferredSize(new Dimension(200, 230));
		rp.add(sp);
		return sp;
	}

	/**
	 * The bar is fixed at 80 of 0 to 100; setStringPainted shows the custom string in place of the
	 * percentage text.
	 */
	private void addJProgressBar(JPanel Pane, UcsString ucsString) {
		JProgressBar pb = new JProgressBar(0, 100);
		pb.setToolTipText("ToolTipText" + ucsString.toString());
		pb.setFont(defaultFont);
		pb.setValue(80);
		pb.setString("JProgressBar" + ucsString.toString());
		pb.setStringPainted(true);
		Pane.add(pb);
	}

	/**
	 * Uses the same grouping as addJMenu, a lone first character and then groups of six, with one
	 * radio button per group. With 49 characters, index 48 completes the last group, so the
	 * leftover check finds nothing to add.
	 */
	private void addJRadioButton(JPanel Pane, UcsString ucsString) {
		Enumeration e = ucsString.elements();
		int i = 0;
		UcsString ucs = new UcsString();
		for (; e.hasMoreElements();) {
			UcsChar c = (UcsChar) e.nextElement();
			ucs.add(c);
			if (i % 6 == 0) {
				JRadioButton radio = new JRadioButton();
				radio.setFont(defaultFont);
				radio.setText(ucs.toString());
				Pane.add(radio);
				ucs = new UcsString();
			}
			i++;
		}
		if (ucs.length() > 0) {
			JRadioButton radio = new JRadioButton();
			radio.setFont(defaultFont);
			radio.setText(ucs.toString());
			Pane.add(radio);
		}
	}

	/**
	 * Builds the sample string shared by every component. It mixes ASCII marker letters, four-byte
	 * values, values decoded from hex text, three-byte values whose first byte steps from 1 to 15,
	 * and characters encoded with Global.getBaseCharSet. It makes 49 add calls, the count that the
	 * 7-by-7 layouts in addJTable and addJTree fill.
	 */
	private UcsString createUCSString() {
		UcsString ucsString = new UcsString();
		try {
			ucsString.add(new UcsChar("U".getBytes()));
			ucsString.add(new UcsChar("+".getBytes()));
			ucsString.add(new UcsChar(
					new byte[] { 0x00, 0x02, 0x76, 0x07 }));
			ucsString.add(new UcsChar(
					new byte[] { 0x00, 0x02, 0x00, 0x01 }));
			ucsString.add(new UcsChar(
					new byte[] { 0x00, 0x02, 0x00, 0x10 }));
			ucsString.add(new UcsChar(
					new byte[] { 0x00, 0x02, 0x00, 0x7c }));
			ucsString.add(new UcsChar(
					new byte[] { 0x00, 0x02, 0x00, 0x00 }));
			ucsString.add(new UcsChar(
					new byte[] { 0x00, 0x02, (byte) 0xa1, (byte) 0xa3 }));

			ucsString.add(new UcsChar("+".getBytes()));
			ucsString.add(new UcsChar("F".getBytes()));
			String[] unicodePlus = { "000FA1CC", "000FA1CD", "000FA1CE",
					"000FA1CF", "000FA1D0" };

			for (String s : unicodePlus) {
				byte[] data = MathTools.hexToBytes(s);
				ucsString.add(new UcsChar(data));
			}
			ucsString.add(new UcsChar("c".getBytes()));
			ucsString.add(new UcsChar("n".getBytes()));
			ucsString.add(new UcsChar("s".getBytes()));
			// page 1
			ucsString.add(new UcsChar(new byte[] { 0x01, 0x4d, 0x79 }));
			// page 2
			ucsString.add(new UcsChar(new byte[] { 0x02, 0x22, 0x4f }));
			// page 3
			ucsString.add(new UcsChar(new byte[] { 0x03, 0x22, 0x22 }));
			// page 4
			ucsString.add(new UcsChar(new byte[] { 0x04, 0x22, 0x22 }));
			// page 5
			ucsString.add(new UcsChar(new byte[] { 0x05, 0x22, 0x22 }));
			// page 6
			ucsString.add(new UcsChar(new byte[] { 0x06, 0x22, 0x22 }));
			// page 7
			ucsString.add(new UcsChar(new byte[] { 0x07, 0x22, 0x22 }));
			// page 8
			ucsString.add(new UcsChar(new byte[] { 0x08, 0x21, 0x22 }));
			// page 9
			ucsString.add(new UcsChar(new byte[] { 0x09, 0x26, 0x43 }));
			ucsString.add(
					new UcsChar("a".getBytes()));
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
			// Each getBytes call throws UnsupportedEncodingException if Global.getBaseCharSet
			// names an unknown charset; the remaining additions are then skipped and the partly
			// filled string is returned.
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

}

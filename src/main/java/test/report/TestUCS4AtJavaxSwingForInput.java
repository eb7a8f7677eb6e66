/*
 * Builds a Swing window that shows one test string, built from code points decoded from UTF-32
 * bytes plus literal text, in many kinds of components, so characters beyond the 16-bit range can
 * be checked for display and typed input. getJContentPane builds a new panel on each call. It
 * takes the input field's text, minus its prompt, when that text is non-empty, and otherwise uses
 * createString. It pads the string and hands it to add* helpers, each of which adds one component.
 * createEnumeration splits a string into one-code-point strings that the list, combo, table, tree,
 * menu and radio helpers group. The font combo box and the submit button share one listener class
 * that updates the font or input and then swaps in a rebuilt pane.
 */
package test.report;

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

public class TestUCS4AtJavaxSwingForInput extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Replaced by a new panel on every getJContentPane call, so it always holds the most recent
	 * build.
	 */
	private JPanel jContentPane = null;
	private JTextField jTextField = null;
    RTFEditorKit RTFEditorKit = new RTFEditorKit();
	/**
	 * Shared font for every component the add* helpers create. It must stay declared above
	 * fontComboBox and jbuttonInputSubmit, because their factory methods read it while the fields
	 * are being initialized and would otherwise see null.
	 */
	private Font defaultFont = new Font("Dialog.plain", Font.PLAIN, 20);
	/**
	 * The listener checks this reference by identity to tell a font change from an input submit.
	 */
	private JComboBox fontComboBox = newFontComboBox();
	private JButton jbuttonInputSubmit = newJButtonInputSubmit();
	/**
	 * Kept across rebuilds. getJContentPane resets its font and text on each build before adding
	 * it to the new panel.
	 */
	private JLabel defaultFontLabel = new JLabel();
	/**
	 * Kept across rebuilds so typed text survives. getJContentPane reads it before
	 * addInputJTextField overwrites it with the prompt plus the chosen string.
	 */
	private JTextField inputJTextFieldUCS4 = new JTextField("");

	/**
	 * This is the default constructor
	 */
	private TestUCS4AtJavaxSwingForInput() {
		super();
		initialize();
	}
	public TestUCS4AtJavaxSwingForInput(String url) {
		super();
		initialize();
	}
	/**
	 * When isFromApplet is true, initialize is skipped, so no size, content pane or title is set
	 * on the frame.
	 */
	public TestUCS4AtJavaxSwingForInput(boolean isFromApplet) {
		super();
		if (!isFromApplet)
			initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		this.setSize(1350, 1000);
		this.setLocation(new Point(0,0));
		// getJContentPane also sets the title, but the setTitle call at the end of this method
		// then overwrites it at startup.
		this.getContentPane().add(getJContentPane());

		testLEADBIG5();

		// The same four bytes are decoded as UTF-16 in both byte orders and printed, so the
		// console shows how byte order changes the result. Both charsets are required on every
		// Java platform.
		byte[] b1 = {(byte)0xD8, (byte)0x40, (byte)0xDC, (byte)0x00};

		String aaa ="";
		try {
			System.out.println("rs UTF-16LE:" + new String(b1, "UTF-16LE") );
			System.out.println("rs UTF-16BE:" + new String(b1, "UTF-16BE") );
			aaa += "   16LE:" + new String(b1, "UTF-16LE") + " 16BE:" + new String(b1, "UTF-16BE") + "  u2:" + "\uD840\uDC00";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.setFont(defaultFont );
		this.setTitle("TestUCS4AtJavaxSwing" + createString().toString() );

	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// This condition holds in every case, so each call builds fresh components. The font and
		// submit handlers rely on this to apply the new font or input text.
		if (jContentPane == null || jContentPane != null) {
			try {
				String string = createString();
				defaultFontLabel.setFont(defaultFont);
				defaultFontLabel.setText("Font : " + defaultFont.getName());
				jContentPane = new JPanel();

				jContentPane.setLayout(new FlowLayout());
				jContentPane.add(fontComboBox);
				jContentPane.add(defaultFontLabel);
				// On the first build the field is still empty, so createString supplies the text.
				// Later, typing "please input:abc" yields "abc". replaceAll removes every
				// occurrence of the prompt, not just the leading one.
				if (!"".equals(inputJTextFieldUCS4.getText()) ){
					string = inputJTextFieldUCS4.getText();
					string = string.replaceAll("please input:", "");
				}
				this.setTitle(string);
				// The input field receives the string before padding, so the padding is never fed
				// back into the next submit.
				addInputJTextField(jContentPane, string);
				if (string.length() < 50 ) {
					for(int i = string.length();i< 50;i++ )  {
						string +="\u4E00";
					}
				}
				jContentPane.add(jbuttonInputSubmit);
				addJTextField(jContentPane, string);
				addJLabel(jContentPane, string);
				addJTextArea(jContentPane, string);
				addJLIst(jContentPane, string);
				addJTable(jContentPane, string);
				addJButton(jContentPane, string);
				addJProgressBar(jContentPane, string);
				addJRadioButton(jContentPane, string);
				jContentPane.add(addJTree(string));
				addComboBox(jContentPane, string);
			    jContentPane.add(addJMenu(string));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jContentPane;
	}

	/**
	 * show the current OS, JAVA version
	 */
	public static void showVersion() {

		// Prints four standard system properties. main calls this after only queuing the window's
		// creation, so this output may appear before the window exists.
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
	 * Appends a sequence of three-byte codes, framed by "<" and ">".
	 * @param string
	 * @return
	 */
	private String adducsString2(String string) {
		// new String(byte[]) decodes with the platform default charset, so what each three-byte
		// group becomes depends on that setting.
		string += new String("<".getBytes());
		string += new String(new byte[]{(byte)0x0e,(byte)0x6d,(byte)0x79} );
		string += new String(new byte[]{(byte)0x0e,(byte)0x21,(byte)0x21} );
		string += new String(new byte[]{(byte)0x0e,(byte)0x6d,(byte)0x79} );
		string += new String(new byte[]{(byte)0x0d,(byte)0x73,(byte)0x2a} );
		string += new String(new byte[]{(byte)0x0d,(byte)0x21,(byte)0x24} );
		string += new String(new byte[]{(byte)0x0c,(byte)0x21,(byte)0x22} );
		string += new String(new byte[]{(byte)0x0c,(byte)0x61,(byte)0x48} );
		string += new String(new byte[]{(byte)0x0b,(byte)0x21,(byte)0x21} );
		string += new String(new byte[]{(byte)0x0b,(byte)0x6d,(byte)0x60} );
		string += new String(new byte[]{(byte)0x0a,(byte)0x21,(byte)0x21} );
		string += new String(new byte[]{(byte)0x0a,(byte)0x7e,(byte)0x7c} );
		string += new String(new byte[]{(byte)0x09,(byte)0x21,(byte)0x21} );
		string += new String(new byte[]{(byte)0x09,(byte)0x35,(byte)0x56} );
		string += new String(new byte[]{(byte)0x08,(byte)0x21,(byte)0x21} );
		string += new String(new byte[]{(byte)0x08,(byte)0x7e,(byte)0x79} );
		string += new String(">".getBytes());
		return string;
	}

	private String testCandidate() {
		String candidate[] = new String[]{
			"0f2121",
			"0f2122",
			"0f2123",
			"014d79",
			"0b4b45",
			"0c3270",
			"02272d"
		};

		// Each entry is passed through MathTools.hexToBytes and decoded with the default charset.
		// Its re-encoded bytes are printed through bytesToHex, and the result is appended to r.
		String r = new String("");
		for(String hex: candidate) {
			System.out.println("ucs hex:" + hex);
			// An eight-digit entry keeps only its last six digits. Every listed entry already has
			// six digits, so this branch does not fire for them.
			if(hex.length() == 8)
				hex = hex.substring(2, 8);
			String ch = new String(MathTools.hexToBytes(hex));
			System.out.println(hex + "=" + MathTools.bytesToHex(ch.getBytes()));
			r += ch;
		}
		return r.toString();
	}
	/**
	 * test of input TextField
	 */
	private void addInputJTextField(JPanel Pane, String ucsString) {
		inputJTextFieldUCS4.setFont(defaultFont);
		String str = "";
		      // getJContentPane strips this exact prefix when it reads the field back, so the two
		      // strings must stay identical.
		      str = ("please input:" + ucsString);
		inputJTextFieldUCS4.setText(str);

		Pane.add(inputJTextFieldUCS4);
	}
	private void addJTextField(JPanel Pane, String ucsString) {
		JTextField jTextFieldUCS4 = new JTextField();
		jTextFieldUCS4.setFont(defaultFont);
		jTextFieldUCS4.setText("JTextField:" + ucsString.toString());
		Pane.add(jTextFieldUCS4);
	}
	/**
	 * testAddJLabel
	 *
	 * @param ucsString
	 */
	private void addJLabel(JPanel Pane, String ucsString) {
		JLabel label = new JLabel();
		label.setFont(defaultFont);
		label.setText("JLabel:" + ucsString.toString());
		Pane.add(label);
	}
	private void addJTextArea(JPanel Pane, String ucsString) {
		JTextArea textArea = new JTextArea();
		textArea.setFont(defaultFont);
		textArea.setText("JTextArea:" + ucsString.toString());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// FlowLayout resizes each child to its preferred size during layout, so this size does not
		// last.
		textArea.setSize(300, 100);
		Pane.add(textArea);
	}
	private void addJButton(JPanel Pane, String ucsString) {
		JButton jButton = new JButton();
		jButton.setFont(defaultFont);
		jButton.setText("JButton:" + ucsString.toString());
		jButton.setSize(300, 100);
		Pane.add(jButton);
	}
	private void addJLIst(JPanel Pane, String ucsString) {
		Vector<String> v = new Vector<String>();
		v.add("JList:");
		// Grouping by i % 15 == 0 flushes at i = 0, 15, 30 and so on. For example, 31 code points
		// yield the items c0, c1 to c15 and c16 to c30, followed by an empty trailing item from
		// the final add.
		Enumeration e = createEnumeration(ucsString);
		int i = 0;
		String str = new String("");
		while( e.hasMoreElements() ) {
			String c = (String)e.nextElement();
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
	private void addComboBox(JPanel Pane, String ucsString) {
		Vector<String> v = new Vector<String>();
		v.add("JComboBox:");
		// Same grouping as addJLIst: a single first code point, then groups of 15, then a possibly
		// empty remainder.
		Enumeration e = createEnumeration(ucsString);
		int i = 0;
		String str = new String("");
		while( e.hasMoreElements() ) {
			String c = (String)e.nextElement();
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
	private void addJTable(JPanel Pane, String ucsString) {
		Enumeration e = createEnumeration(ucsString);
		String str = new String("");
		int i = 0;
		int j = 0;
		// Fixed 7 by 7 grid. The first seven code points become both the column names and row 0.
		// Cells never reached stay null and display empty.
		String[][] rowData = new String[7][7];
		String columnNames[] = new String[7];
		boolean isTitle = true;
		while( e.hasMoreElements() ) {
			try {
				String c = (String)e.nextElement();
				String s = c.toString();
				str += s;
				rowData[i][j] = s;
				System.out.println(i + "," + j + ":" + rowData[i][j]);
				if(isTitle) {
					columnNames[j] = s;
					System.out.println(i + ":" + columnNames[i]);
				}
				j++;
				if (j > 6) {
					j=0;
					i++;
					isTitle = false;
				}
				// After 49 code points, i wraps to 0, so code point 49 overwrites rowData[0][0]
				// and later ones keep overwriting earlier cells.
				if (i> 6) i = 0;
			}catch(Exception e2) {
				e2.printStackTrace();
			}
		}
		System.out.println(rowData.toString() + "/" + columnNames.toString());
		JTable table = new JTable(rowData, columnNames);
		TableColumn column = null;

		table.setRowHeight(30);
		table.setFont(defaultFont);
		// A component has one parent. Wrapping the table in the scroll pane moves it out of Pane,
		// so only the scroll pane stays visible there.
		Pane.add(table);
		JScrollPane sp = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp.setPreferredSize(new Dimension(500, 220));
		Pane.add(sp);
	}
	private void testLEADBIG5() {
		String ucsString = new String();
		// Decodes the three bytes with the default charset and only prints the result. Nothing is
		// added to the window.
		ucsString += new String(new byte[]{(byte)0x0e,(byte)0x5b,(byte)0x4d} );
		System.out.println("testLEADBIG5:" + ucsString.toString());
	}
	/**
	 * Adds a label mixing ASCII letters with three-byte codes whose first byte is 0x0A to 0x0E.
	 * @param Pane
	 */
	private void testPage10_14(JPanel Pane) {
		UIManager.getLookAndFeelDefaults();
		final UIDefaults uIDefaults = UIManager.getDefaults();
		// Prints every key of the current UIDefaults before building the label.
		System.out.println("uIDefaults:" + uIDefaults.keySet().toString());
		String ucsString = new String("");
		ucsString += new String("a".getBytes() );
		ucsString += new String(new byte[]{(byte)0x0a,(byte)0x22,(byte)0x37} );
		ucsString += new String("b".getBytes() );
		ucsString += new String(new byte[]{(byte)0x0b,(byte)0x24,(byte)0x36} );
		ucsString += new String("c".getBytes() );
		ucsString += new String(new byte[]{(byte)0x0c,(byte)0x22,(byte)0x22} );
		ucsString += new String("d".getBytes() );
		ucsString += new String(new byte[]{(byte)0x0d,(byte)0x22,(byte)0x25} );
		ucsString += new String("e".getBytes() );
		ucsString += new String(new byte[]{(byte)0x0e,(byte)0x4b,(byte)0x76} );

		JLabel label10_14 = new JLabel();
		label10_14.setFont(defaultFont);
		label10_14.setText("JLabel:" + ucsString.toString());
		Pane.add(label10_14);

	}
	/**
	 * This method initializes comboBox
	 *
	 * @return javax.swing.JComboBox
	 */
	private JComboBox newFontComboBox() {

		Vector<String> v = new Vector<String>();
		// The prompt entry is a real item. Selecting it passes "please select Font..." as a font
		// name, and Font falls back to the Dialog family for names it does not recognize.
		v.add("please select Font...");

		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] fontFamilies = ge.getAvailableFontFamilyNames();
		System.out.println("font:");
		for(String f:fontFamilies) {

	    	v.add(f);

		}
		JComboBox box = new JComboBox(v.toArray());
		box.setFont(defaultFont);
        // A JComboBox fires an action event when the selection changes, and that event triggers a
        // full rebuild.
        box.addActionListener(new FontComboBox_actionAdapter(this));

		return box;
	}
	private JButton newJButtonInputSubmit() {
		JButton button = new JButton("input Submit");
		button.setFont(defaultFont);
        // The button gets its own adapter instance. Routing still works because the adapter
        // compares the event source against the combo box.
        button.addActionListener(new FontComboBox_actionAdapter(this));
		return button;
	}
	/**
	 * FontComboBox_actionAdapter
	 *
	 */
	class FontComboBox_actionAdapter implements ActionListener {
	    private TestUCS4AtJavaxSwingForInput adaptee;

	    FontComboBox_actionAdapter(TestUCS4AtJavaxSwingForInput adaptee) {
	      this.adaptee = adaptee;
	    }

	    @Override
	    public void actionPerformed(ActionEvent e) {
	      // Any source other than the combo box, which here is only the submit button, is treated
	      // as an input submit.
	      if (e.getSource() == adaptee.fontComboBox)
	        adaptee.fontComboBox_actionPerformed(e);
	      else
	        adaptee.inputSubmit_actionPerformed(e);
	    }
	}
	/**
	 * fontComboBox_actionPerformed actionPerformed
	 */
	private void fontComboBox_actionPerformed(ActionEvent e) {

    	String fontName = (String)fontComboBox.getSelectedItem() ;
    	// The new font is 24 point, while the start is 20. Only components created during the
    	// rebuild pick it up, so the combo box and the submit button keep their creation-time
    	// font.
    	defaultFont = new Font(fontName,Font.PLAIN,24);
		// getJContentPane resets this label's text to "Font : " plus the name, and FlowLayout
		// resets its size, so neither change here lasts.
		defaultFontLabel.setText("Font : " + fontName + "                                                  ");
		defaultFontLabel.setSize(500, 50);
		setContentPane(getJContentPane());

	}
	 /**
	 * inputSubmit_actionPerformed
	 */
	private void inputSubmit_actionPerformed(ActionEvent e) {
		// The returned text is discarded. getJContentPane reads the field itself during the
		// rebuild.
		inputJTextFieldUCS4.getText();

		setContentPane(getJContentPane());
	}

	/**
	 * This method initializes addJMenu
	 *
	 * @return javax.swing.JRootPane
	 */
	private JRootPane addJMenu(String ucsString) {
		// A JRootPane is used so that a menu bar can sit inside the flow panel.
		JRootPane rp = new JRootPane();
		JMenuBar menubar1 = new JMenuBar();

		Enumeration e = createEnumeration(ucsString);
		String str = new String("");
		int i = 0;
		int j = 0;
		String[][] rowData = new String[7][7];
		String columnNames[] = new String[7];
		boolean isTitle = true;
		String ucs = new String();
		JMenu menu1 = new JMenu(ucs.toString());
		JMenuItem memuitem = new JMenuItem();
		while( e.hasMoreElements() ) {
			String c = (String)e.nextElement();
			// A new menu starts at every sixth code point. Its title grows to the concatenation of
			// its code points, and each code point also becomes an item. For example, 14 code
			// points give three menus holding 6, 6 and 2 code points.
			if (i % 6 == 0 ) {
				menu1 = new JMenu();
				ucs = new String();
				menubar1.add(menu1);
			}
			ucs += c;
			menu1.setText(ucs.toString());
			memuitem = new JMenuItem(c.toString());
			menu1.add(memuitem);

			i++;
		}
		rp.setJMenuBar(menubar1);
		return rp;
	}
	/**
	 * This method initializes addJTree
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane addJTree(String ucsString) {
		JRootPane rp = new JRootPane();

		Enumeration e = createEnumeration(ucsString);
		String str = new String("");
		int i = 0;
		int j = 0;
		String[][] rowData = new String[7][7];
		String columnNames[] = new String[7];
		boolean isTitle = true;
		int c1 = 0;
		while( e.hasMoreElements() ) {
			String c = (String)e.nextElement();
			String s = c.toString();
			str += s;
			// Rows are written only while i is at least 2. Code points 7 to 13 and the two groups
			// after a wrap are skipped, and rowData[0] and rowData[6] stay all null. For example,
			// code points 14 to 48 fill rows 1 to 5.
			if(!isTitle && i-1 > 0 ) {
				rowData[i-1][j] = s;
				System.out.println(i + "," + j + ":" + rowData[i-1][j]);
			}
			if(isTitle) {
				columnNames[j] = s;
				System.out.println(i + ":" + columnNames[i]);
			}
			j++;
			if (j > 6) {
				j=0;
				i++;
				isTitle = false;
			}
			if (i> 6) i = 0;
			c1++;
		}

		// node titles: consecutive 7-code-point slices of the input
	    int k1 = 0;
	    for (int k = 0; k < ucsString.codePointCount(0, ucsString.length()); k=k+7) {
	    	// A slice is taken only when k+7 is strictly below the count, and at most seven slices
	    	// are taken. With 20 code points, only slices 0 to 6 and 7 to 13 replace names 0 and
	    	// 1. Names 2 to 6 keep their values from the scan above.
	    	if ((k+7)<ucsString.codePointCount(0, ucsString.length()) && (k1) < 7) {
	 	    	columnNames[k1] = (ucsString.substring(ucsString.offsetByCodePoints(0, k), ucsString.offsetByCodePoints(0, k+7))).toString();
	 	    	k1++;
	    	}
	    }
	    
	    for (int k2 = 0; k2 < 7; k2++) {
	    	for (int k3 = 0; k3 < 7; k3++) {
		    	for (int k4 = 0; k4 < 7; k4++) {
				}
			}
	    }

		Hashtable<String, String[]> hashtable1 = new Hashtable<String, String[]>();
		Hashtable<String, String[]> hashtable2 = new Hashtable<String, String[]>();
		// A repeated name gets a space and its index appended, so a second "X" at k=3 becomes "X
		// 3". This needs at least seven code points: with fewer, a null name reaches Hashtable,
		// which throws NullPointerException, and getJContentPane catches it.
		for(int k = 0; k < 7; k++)
			hashtable1.put(hashtable1.containsKey(columnNames[k]) ? columnNames[k] + " " + k : columnNames[k], rowData[k]);
		
		System.out.println(rowData.toString() + "/" + columnNames.toString());
		// JTree shows each Hashtable key as a node with that key's array as its children. The
		// order follows the Hashtable's enumeration, not insertion order, and the root is hidden.
		JTree tree = new JTree(hashtable1);

		tree.setFont(defaultFont);
		tree.setToolTipText("ToolTipText" + ucsString.toString());
		JScrollPane sp = new JScrollPane(tree, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp.setPreferredSize(new Dimension(300, 200));
		// getJContentPane adds the returned scroll pane to the panel, which moves it out of rp.
		rp.add(sp);
		return sp;
	}
	/**
	 * This method initializes addJTreeBack
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane addJTreeBack() {
		String ucsString = createString();
		JRootPane rp = new JRootPane();

		// Same scan as addJTree, but over createString directly: the first seven code points
		// become keys, and later ones are stored in row i-1.
		Enumeration e = createEnumeration(ucsString);
		String str = new String("");
		int i = 0;
		int j = 0;
		String[][] rowData = new String[7][7];
		String columnNames[] = new String[7];
		boolean isTitle = true;
		int c1 = 0;
		while( e.hasMoreElements() ) {
			String c = (String)e.nextElement();
			String s = c.toString();
			str += s;
			if(!isTitle) {
				rowData[i-1][j] = s;
				System.out.println(i + "," + j + ":" + rowData[i-1][j]);
			}
			if(isTitle) {
				columnNames[j] = s;
				System.out.println(i + ":" + columnNames[i]);
			}
			j++;
			if (j > 6) {
				j=0;
				i++;
				isTitle = false;
			}
			if (i> 6) i = 0;
			c1++;
		}

		Hashtable<String, String[]> hashtable1 = new Hashtable<String, String[]>();
		Hashtable<String, String[]> hashtable2 = new Hashtable<String, String[]>();
		for(int k = 0; k < 7; k++)
			hashtable1.put(columnNames[k], rowData[k]);

		
		System.out.println(rowData.toString() + "/" + columnNames.toString());
		JTree tree = new JTree(hashtable1);

		tree.setFont(defaultFont);
		JScrollPane sp = new JScrollPane(tree, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp.setPreferredSize(new Dimension(200, 230));
		rp.add(sp);
		return sp;
	}
	
	private void addJProgressBar(JPanel Pane, String ucsString) {
		JProgressBar pb = new JProgressBar(0, 100);
		pb.setToolTipText("ToolTipText" + ucsString.toString());
		pb.setFont(defaultFont);

		pb.setValue(80);;
		pb.setString("JProgressBar" + ucsString.toString());
		// With string painting on, the bar shows this text in place of the default percentage for
		// its value of 80 out of 100.
		pb.setStringPainted(true);
		Pane.add(pb);
	}
	private void addJRadioButton(JPanel Pane, String ucsString) {
		Enumeration e = createEnumeration(ucsString);
		int i = 0;
		String ucs = new String();

		while( e.hasMoreElements() ) {
			String c = (String)e.nextElement();
			ucs += c;
			// The code point is appended before the check, so i = 0 yields a one-code-point
			// button, then buttons of six. For example, 14 code points give buttons of 1, 6, 6 and
			// then 1 from the remainder check below.
			if (i % 6 == 0 ) {
				JRadioButton radio = new JRadioButton();
				radio.setFont(defaultFont);
				radio.setText(ucs.toString());
				Pane.add(radio);
				ucs = new String();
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
	 * createString
	 * @return
	 */
	private String createString() {
		StringBuffer strBuff = new StringBuffer();
		try {

		// Each four-byte array decodes as one big-endian UTF-32 unit, giving one code point. If
		// any decode throws, the remaining appends are skipped and the partial text is returned.
		strBuff.append( new String(new byte[]{0,2, 0,1} , "UTF-32"));
		strBuff.append( new String(new byte[]{0,2, 0,16} , "UTF-32"));
		strBuff.append( new String(new byte[]{0,2, 0,124} , "UTF-32"));

		strBuff.append( new String(new byte[]{0,2, 0,0} , "UTF-32"));
		strBuff.append( new String(new byte[]{0,15, -95,-63} , "UTF-32"));
		strBuff.append( new String(new byte[]{0,15, -95,-62} , "UTF-32"));
		strBuff.append( new String(new byte[]{0,15, -95,-61} , "UTF-32"));
		strBuff.append( new String(new byte[]{0,15, -95,-60} , "UTF-32"));
		strBuff.append( new String(new byte[]{0,15, -95,-59} , "UTF-32"));

		strBuff.append("\u6052\u88CF\u7CA7\u5AFA\u92B9\u58BB\u7881");
		strBuff.append("李今年天龍座流星雨活動持續時間自10月6日至10月10日間");

			strBuff.append(new String(new byte[]{ 0, 2, 0, 2 }, "UTF-32"));
			strBuff.append(new String(new byte[]{ 0, 2, 0, 3 }, "UTF-32"));
			strBuff.append(new String(new byte[]{ 0, 2, 0, 4 }, "UTF-32"));
			strBuff.append(new String(new byte[]{ 0, 2, 0, 5 }, "UTF-32"));
			strBuff.append(new String(new byte[]{ 0, 2, 0, 6 }, "UTF-32"));
			strBuff.append(new String(new byte[]{ 0, 2, 0, 7 }, "UTF-32"));
		}catch(Exception e) {
			e.printStackTrace();
		}
		return strBuff.toString();
	}
	/**
	 * Splits the string into one element per code point, via its UTF-32 bytes.
	 *
	 * @param str
	 * @return
	 */
	Enumeration createEnumeration(String str) {
		Vector v = new Vector();
		try {
			// Java's UTF-32 encoder writes big-endian with no byte-order mark, so every four bytes
			// hold exactly one code point. For example, one ASCII letter plus one character beyond
			// the 16-bit range gives 8 bytes and two elements, and an empty string yields an empty
			// enumeration.
			byte[] utf32b = str.getBytes("UTF-32");
			for(int i = 0; i< utf32b.length;i=i+4) {
				v.add(new String(new byte[]{utf32b[i],utf32b[i+1],utf32b[i+2],utf32b[i+3] }, "UTF-32"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return v.elements();
	}
	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread, while showVersion runs at
		// once on the main thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				TestUCS4AtJavaxSwingForInput thisClass = new TestUCS4AtJavaxSwingForInput();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
		TestUCS4AtJavaxSwingForInput.showVersion();

	}

}

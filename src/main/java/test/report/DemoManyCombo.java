/*
 * Builds a Swing frame with a 20-by-2 grid of widgets: a font chooser, 36 UcsJComboBox rows, a
 * text area of server settings read from Global, and a UcsJTextArea. The combos and the last text
 * area show a test UcsString mixing ASCII, multi-byte and four-byte UcsChar values, converted with
 * the UTF-32/LEADUCS4 pair. A constructor first obtains the UcsSimpleFactory for a server URL and
 * then runs initialize, which creates the font box before it builds the panel. Every widget reads
 * the shared defaultFont when it is built. Choosing a font replaces defaultFont and rebuilds the
 * whole panel, so the new font takes effect.
 */
package test.report;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.UcsJComboBox;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJTextArea;
import garvedor.swing.UcsJTextField;
import garvedor.swing.garvedorUI.UcsSimpleFactory;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 该类 主要展示，若 Global 类可以获得服务器IP地址的情况下， UcsJComboBox 等组件的情况<br>
 * 
 */
public class DemoManyCombo extends JFrame
{

	private static final long serialVersionUID = 1L;

	/**
	 * Replaced by a new panel on every getJContentPane call; the font handler installs that new
	 * panel as the content pane.
	 */
	private JPanel jContentPane = null;

	private UcsJTextField jTextField = null;

	private UcsSimpleFactory ucsSimpleFactory = null;

	/**
	 * Read by every add method at the moment its widget is built. The font handler replaces it at
	 * size 24, so a new font only reaches widgets created after the change.
	 */
	private Font defaultFont = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 20);

	/**
	 * Created once in initialize and added again by each panel rebuild, so the user's selection
	 * survives a font change.
	 */
	private UcsJComboBox fontComboBox = null;

	private UcsJLabel defaultFontLabel = new UcsJLabel();

	public static void main(String[] args)
	{
		// The frame is built and shown on the event-dispatch thread. showVersion runs on the main
		// thread right after invokeLater returns, so its output can appear before the frame does.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				DemoManyCombo thisClass = new DemoManyCombo();
				thisClass = new DemoManyCombo();

				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
		showVersion();
	}

	private DemoManyCombo()
	{
		super();
		// The factory is obtained before initialize runs, so it already exists when the Ucs
		// widgets are created.
		ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
		initialize();
	}

	public DemoManyCombo(String url)
	{
		super();
		ucsSimpleFactory = UcsSimpleFactory.getInstance(url);
		initialize();
	}

	public DemoManyCombo(boolean isFromApplet)
	{
		super();
		// When isFromApplet is true, neither the factory nor initialize runs, and the frame stays
		// empty.
		if (!isFromApplet)
		{
			ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
			initialize();
		}
	}

	private void initialize()
	{
		// fontComboBox must exist before getJContentPane runs, because that method adds it as the
		// first grid cell.
		fontComboBox = newFontComboBox();
		this.setSize(1350, 1000);
		this.setLocation(new Point(0, 0));
		this.getContentPane().add(getJContentPane());

		// The same four bytes are decoded as little-endian and as big-endian UTF-16 and logged, to
		// compare how Java reads the same two 16-bit units.
		byte[] b1 =
		{ (byte) 0xd8, 0x40, (byte) 0xdc, 0x00 };
		String aaa = "";
		try
		{
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			aaa += "   16LE:" + new String(b1, "UTF-16LE") + " 16BE:" + new String(b1, "UTF-16BE") + " " + " u2:" + "\uD840\uDC00";

		} catch (UnsupportedEncodingException e)
		{

			// An unsupported encoding is only printed; the font and title are still set after it.
			e.printStackTrace();
		}

		this.setFont(defaultFont);
		// The title ends with the test string built for index 0.
		setTitle("Test UCS4 At Garvedor UcsSwing" + createUCSString(0).toString());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane()
	{
		// This test is true whether or not the panel exists, so each call builds a fresh panel.
		// The font handler relies on that to apply the new defaultFont.
		if (jContentPane == null || jContentPane != null)
			try
			{
				defaultFontLabel.setFont(defaultFont);
				defaultFontLabel.setText("Font : " + defaultFont.getName());

				jContentPane = new JPanel();
				// The 20 rows by 2 columns give 40 cells. The 39 components added fit: the font
				// box, 36 combos, the server text area and the final text area.
				jContentPane.setLayout(new GridLayout(20, 2));
				jContentPane.add(fontComboBox);

				// Builds 12 * 3 = 36 combo boxes from createUCSString(i); their strings differ
				// only in the leading index.
				for (int i = 0; i < 12 * 3; i++)
				{
					UcsString ucsString = createUCSString(i);
					addUcsJComboBox(jContentPane, ucsString);
				}
				addServerInfoJTextField(jContentPane);
				UcsString ucsStr = createUCSString(0);
				addUcsJTextArea(jContentPane, ucsStr);
			} catch (Exception e)
			{
				// A failure part-way through leaves a partly filled panel, which is still
				// returned.
				e.printStackTrace();
			}
		return jContentPane;
	}

	/**
	 * Prints four system properties to standard output; a property that is not set prints as
	 * "null".
	 */
	public static void showVersion()
	{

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
	 * Appends '<', a fixed run of three-byte UcsChar values and '>', then passes the result to
	 * addPage14. The argument is modified in place and also returned.
	 */
	private UcsString adducsString2(UcsString ucsString)
	{
		ucsString.add(new UcsChar("<".getBytes()));

		 ucsString.add(new UcsChar(new byte[]
		 { 0x0e, 0x6d, 0x79 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0e, 0x21, 0x21 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0e, 0x6d, 0x79 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0d, 0x73, 0x2a }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0d, 0x21, 0x24 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0c, 0x21, 0x22 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0c, 0x61, 0x48 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0b, 0x21, 0x21 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0b, 0x6d, 0x60 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0a, 0x21, 0x21 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x0a, 0x7e, 0x7c }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x09, 0x21, 0x21 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x09, 0x35, 0x56 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x08, 0x21, 0x21 }));
		 ucsString.add(new UcsChar(new byte[]
		 { 0x08, 0x7e, 0x79 }));

		ucsString.add(new UcsChar(">".getBytes()));
		ucsString = addPage14(ucsString);
		return ucsString;
	}

	/**
	 * Appends '0' and '9', then 20 three-byte values whose last byte runs from 0x49 to 0x5C.
	 * ucsStringAddUcsChar wraps each value in its hex annotations.
	 */
	private UcsString addPage14(UcsString ucsString2)
	{
		ucsString2.add(new UcsChar("0".getBytes()));
		ucsString2.add(new UcsChar("9".getBytes()));

		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x49 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x4A });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x4B });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x4C });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x4D });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x4E });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x4F });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x50 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x51 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x52 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x53 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x54 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x55 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x56 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x57 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x58 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x59 });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x5A });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x5B });
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]
		{ 0x01, 0x4E, 0x5C });
		return ucsString2;
	}

	/**
	 * Appends '(', the hex digits of data, the UcsChar built from data, the hex digits of that
	 * char's getCode(), and ')'. This shows the input bytes and the stored code next to the glyph.
	 * Each hex digit becomes its own UcsChar from the default-charset bytes of that digit, so a
	 * three-byte input adds 6 digit chars before the glyph.
	 */
	private UcsString ucsStringAddUcsChar(UcsString ucsString, byte[] data)
	{
		String data1 = MathTools.bytesToHex(data);
		ucsString.add(new UcsChar("(".getBytes()));
		for (int i = 0; i < data1.length(); i++)
		{
			String c = String.valueOf(data1.charAt(i));
			ucsString.add(new UcsChar(c.getBytes()));
		}

		UcsChar u = new UcsChar(data);
		ucsString.add(u);
		String data2 = MathTools.bytesToHex(u.getCode());
		for (int i = 0; i < data2.length(); i++)
		{
			String c = String.valueOf(data2.charAt(i));
			ucsString.add(new UcsChar(c.getBytes()));
		}

		ucsString.add(new UcsChar(")".getBytes()));
		return ucsString;
	}

	/**
	 * Builds a UcsString from hex strings and logs each input next to the bytes its UcsChar
	 * stores. An eight-digit entry is cut to its last six digits, so "000FA1C1" becomes "0FA1C1";
	 * six-digit entries pass through unchanged.
	 */
	private String testCandidate()
	{
		String[] candidate =
		{"0f2121", "0f2122", "0f2123", "014d79", "0b4b45", "0c3270", "02272d"};

		UcsString r = new UcsString();

		for (String hex : candidate)
		{
			GarvedorLogger.info("ucs hex:"+hex);
			if (hex.length() == 8)
			{
				hex = hex.substring(2, 8);
			}
			UcsChar ch = new UcsChar(MathTools.hexToBytes(hex));
			GarvedorLogger.info(hex+"="+MathTools.bytesToHex(ch.getData()));
			r.add(ch);
		}
		return r.toString();
	}

	/**
	 * Shows the server URL from Global, then Global's Conn, isFontImageLocalTTF and
	 * isFontImageServerUTF32 values, one per line, in a UcsJTextArea drawn in defaultFont.
	 */
	private void addServerInfoJTextField(JPanel Pane)
	{
		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(defaultFont);
		// Assign some text:
		textArea.setText("Global-Server:" + Global.getServer().getURL().trim() + "\n" + "Conn:" + Global.Conn + "\n" + "isFontImageLocalTTF: " + Global.isFontImageLocalTTF + "\n"
				+ "isFontImageServerUTF32: " + Global.isFontImageServerUTF32 + "\n");
		textArea.setSize(300, 100);
		Pane.add(textArea);
	}

	/**
	 * Splits the string's characters into combo items, each holding the concatenated
	 * UTF-32/LEADUCS4 text of its characters.
	 */
	private void addUcsJComboBox(JPanel Pane, UcsString ucsString)
	{
		Vector<String> v = new Vector<String>();
		Enumeration e = ucsString.elements();
		int i = 0;
		String str = new String("");
		while (e.hasMoreElements())
		{
			UcsChar c = (UcsChar) e.nextElement();
			str += c.toString("UTF-32", "LEADUCS4");
			// A chunk is closed after indices 15, 30, 45 and so on. The first item therefore holds
			// 16 chars and later items 15 each: 40 chars give items of 16, 15 and 9.
			if (i != 0 && i % 15 == 0)
			{
				v.add(str);
				str = "";
			}
			i++;
		}
		// The remainder is always added, so the list has at least one item and setSelectedIndex(0)
		// is valid. With 16 + 15k chars, or with no chars at all, that last item is an empty
		// string.
		v.add(str);
		UcsJComboBox _list = createJComboBox(v);
		_list.setSelectedIndex(0);
		_list.setFont(defaultFont);
		Pane.add(_list);
	}

	/**
	 * Copies the list into a DefaultComboBoxModel, passes it to setModel with UTF-32 and LEADUCS4,
	 * and styles the box. It also switches the frame to BorderLayout and adds the box to the
	 * frame's NORTH area. A later add to another container moves the box there, since a Swing
	 * component has a single parent. If anything throws, null is returned.
	 */
	public UcsJComboBox createJComboBox(Vector<String> inputList)
	{
		DefaultComboBoxModel text = new DefaultComboBoxModel();
		String encodingtype = "LEADUCS4";
		String codetype = "UTF-32";
		UcsJComboBox _list = null;
		try
		{
			BorderLayout borderLayout1 = new BorderLayout();
			int i_count = inputList.size();
			for (int i = 0; i < i_count; i++)
			{
				String s_temp = inputList.get(i);
				text.addElement(s_temp);
			}
			_list = new UcsJComboBox();
			_list.setModel(text, codetype, encodingtype);
			_list.setSize(100, 50);
			_list.setForeground(Color.BLACK);
			_list.setBackground(Color.WHITE);
			_list.setEnabled(true);
			// addUcsJComboBox replaces this 30-point font with defaultFont right after this method
			// returns.
			_list.setFont(new java.awt.Font("Dialog", 0, 30));
			_list.setAlignmentY(-1.0F);
			_list.setVerifyInputWhenFocusTarget(true);
			this.setLayout(borderLayout1);
			this.add(_list, BorderLayout.NORTH);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return _list;
	}

	private UcsJComboBox newFontComboBox()
	{
		Vector<String> v = new Vector<String>();
		// The first entry is a prompt. After it come all font family names the local graphics
		// environment reports.
		v.add("please select Font...");
		for (FontName fn:FontName.values())
		{
		}
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] fontFamilies = ge.getAvailableFontFamilyNames();
		System.out.println("font:");
		for (String f : fontFamilies)
		{
			v.add(f);
		}
		UcsJComboBox box = new UcsJComboBox(v.toArray());
		box.setFont(defaultFont);
		// Any selection, the prompt included, fires the handler through the adapter.
		box.addActionListener(new FontComboBox_actionAdapter(this));
		return box;
	}

	/**
	 * Forwards combo actions to the outer frame's private handler.
	 */
	class FontComboBox_actionAdapter implements ActionListener
	{
		private DemoManyCombo adaptee;

		FontComboBox_actionAdapter(DemoManyCombo adaptee)
		{
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e)
		{
			adaptee.fontComboBox_actionPerformed(e);
		}
	}

	private void fontComboBox_actionPerformed(ActionEvent e)
	{
		String fontName = (String) fontComboBox.getSelectedItem();
		// Font falls back to a default family for a name it does not know, such as the prompt
		// entry.
		defaultFont = new Font(fontName, Font.PLAIN, 24);
		defaultFontLabel.setText("Font : " + fontName + "                                                  ");
		defaultFontLabel.setSize(500, 50);
		// Rebuilds the panel so every widget is recreated in the new font; fontComboBox is reused
		// and keeps its selection.
		this.setContentPane(getJContentPane());
	}

	/**
	 * Shows the string converted with UTF-32/LEADUCS4 in a word-wrapping text area that uses
	 * defaultFont.
	 */
	private void addUcsJTextArea(JPanel Pane, UcsString ucsString)
	{
		//Create a text area
		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(defaultFont);
		// Assign some text: 
		textArea.setText(ucsString.toString("UTF-32", "LEADUCS4"));
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(300, 100);
		Pane.add(textArea);
	}

	/**
	 * Decodes each eight-digit hex string as four bytes of UTF-32, which Java reads big-endian
	 * when there is no byte-order mark. It logs the first code point with Character's
	 * supplementary, valid and defined checks. It then shows the hex and the decoded text,
	 * separated by commas, in one label added to the pane.
	 */
	private void addUnicsde2XXXXUnicsdeFXXXX(JPanel Pane)
	{
		String[] ss =
		{"00020001", "00020000", "0002A1A3", "000FA1C1", "000FA1C8"};

		UcsJLabel labelunicodeFXXXX2 = new UcsJLabel();
		String unicodeFXXXX = "";
		labelunicodeFXXXX2.setFont(defaultFont);

		for (String s : ss)
		{
			byte[] b = MathTools.hexToBytes(s);
			String UF0000 = MathTools.bytesToHex(b);
			String uFA1A1 = "";
			try
			{
				uFA1A1 = new String(b, "UTF-32");
				int codePoint = uFA1A1.codePointAt(0);

				GarvedorLogger.info(s + "   codePoint:" + codePoint + "   isSupplementaryCodePoint:" + Character.isSupplementaryCodePoint(codePoint) + " isValidCodePoint:"
						+ Character.isValidCodePoint(codePoint) + "   isDefined:" + Character.isDefined(codePoint));

				unicodeFXXXX += UF0000 + uFA1A1 + ",";
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}

		}
		labelunicodeFXXXX2.setText(unicodeFXXXX);
		Pane.add(labelunicodeFXXXX2);
	}

	/**
	 * Builds the test string: the decimal value of i and ':' come first. After them comes a fixed
	 * mix of four- and three-byte UcsChar values, ASCII letters taken as their default-charset
	 * bytes, and CJK characters encoded with Global.getBaseCharSet(). If that charset is
	 * unsupported, the exception is printed and the part built so far is returned.
	 */
	private UcsString createUCSString(int i)
	{
		UcsString ucsString = new UcsString();
		try
		{
			ucsString.Append(new UcsString(String.valueOf(i)));
			ucsString.add(new UcsChar(":".getBytes()));
			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x02, 0x76, 0x07 }));

			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x02, 0x00, 0x01 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x02, 0x00, 0x10 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x02, 0x00, 0x7c }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x02, 0x00, 0x00 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x02, (byte) 0xA1, (byte) 0xA3 }));

			ucsString.add(new UcsChar("+".getBytes()));
			ucsString.add(new UcsChar("F".getBytes()));

			String[] unicodePlus =
			{"000FA7A0", "000FA7A1", "000FA7A2", "000FA7A3", "000FA7A4"};
			// Each eight-digit entry yields four bytes for one UcsChar.
			for (String s : unicodePlus)
			{
				byte[] b = MathTools.hexToBytes(s);
				ucsString.add(new UcsChar(b));
			}

			ucsString.add(new UcsChar("c".getBytes()));
			ucsString.add(new UcsChar("n".getBytes()));

			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x02, 0x00, 0x00 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x01, 0x4D, 0x79 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x02, 0x22, 0x4F }));

			ucsString.add(new UcsChar(new byte[]
			{ 0x03, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x04, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x05, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x06, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x07, 0x22, 0x22 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x08, 0x21, 0x22 }));

			ucsString.add(new UcsChar(new byte[]
			{ 0x09, 0x26, 0x43 }));
			ucsString.add(new UcsChar("a".getBytes()));
			ucsString.add(new UcsChar(new byte[]
			{ 0x0A, 0x22, 0x37 }));

			ucsString.add(new UcsChar("b".getBytes()));
			ucsString.add(new UcsChar(new byte[]
			{ 0x0B, 0x24, 0x36 }));
			ucsString.add(new UcsChar("c".getBytes()));
			ucsString.add(new UcsChar(new byte[]
			{ 0x0C, 0x22, 0x22 }));
			ucsString.add(new UcsChar("d".getBytes()));
			ucsString.add(new UcsChar(new byte[]
			{ 0x0D, 0x22, 0x25 }));
			ucsString.add(new UcsChar("e".getBytes()));
			ucsString.add(new UcsChar(new byte[]
			{ 0x0E, 0x4B, 0x76 }));
			ucsString.add(new UcsChar("f".getBytes()));
			ucsString.add(new UcsChar(new byte[]
			{ 0x0F, 0x22, 0x22 }));

			ucsString.add(new UcsChar("U".getBytes()));
			// These characters take their bytes from the base charset that Global reports, not
			// from the platform default.
			ucsString.add(new UcsChar("男".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar("型".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar("\u9444".getBytes(Global.getBaseCharSet())));
			ucsString.add(new UcsChar("鼎".getBytes(Global.getBaseCharSet())));

			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x00, 0x5F, 0x35 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x00, 0x34, 0x05 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x00, 0x34, 0x01 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x00, 0x58, 0x05 }));
			ucsString.add(new UcsChar(new byte[]
			{ 0x00, 0x00, 0x58, 0x04 }));
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return ucsString;
	}

}

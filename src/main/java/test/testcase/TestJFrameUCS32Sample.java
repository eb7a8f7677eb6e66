/*
 * Builds a Swing test window that shows how a few characters come out as bytes in several Unicode
 * charsets, and holds helpers that build CnsString and UcsString test strings. main queues the
 * frame's construction on the event thread and then prints version properties. The constructor
 * calls initialize, which sizes the frame and installs the panel from getJContentPane.
 * getJContentPane builds that panel once: it logs hex dumps through textHex, then adds one text
 * field per string and charset, each showing the string followed by the hex of its encoded bytes.
 * The remaining helpers append test characters to a UcsString or put a UcsString into a label,
 * text area, list or combo box.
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
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.rtf.RTFEditorKit;

import test.NewTextField;

public class TestJFrameUCS32Sample extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTextField jTextField = null;
	/**
	 * Obtained once when the frame is built, from the given base URL; getUcsJTextField delegates
	 * to it, so every field it makes comes from this factory.
	 */
	private UcsSimpleFactory ucsSimpleFactory = UcsSimpleFactory.getInstance("http://localhost:8080/Swing/");
	RTFEditorKit RTFEditorKit = new RTFEditorKit();;
	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField() {
		// Lazy creation: the first call makes the field and later calls return that same instance.
		if (jTextField == null) {
			jTextField = new JTextField();
		}
		return jTextField;
	}

	public static void main(String[] args) {
		// The frame is created and shown on the event dispatch thread, while showVersion runs on
		// the calling thread, so the version lines may print before the window appears.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				TestJFrameUCS32Sample thisClass = new TestJFrameUCS32Sample();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
		showVersion();
	}

	/**
	 * This is the default constructor
	 */
	public TestJFrameUCS32Sample() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The content pane is installed before the logging below, so all the text fields exist
		// even if the charset step fails.
		this.setSize(1150, 850);
		this.setLocation(new Point(100,100));
		this.setContentPane(getJContentPane());

		// The same four bytes are decoded in both byte orders and logged so the two readings can
		// be compared; an unsupported charset only prints a stack trace.
		byte[] b1 = new byte[]{(byte) (0xd8),(byte) (0x40),(byte) (0xdc),(byte) (0x00)};
		String aaa = "";
		try {
			
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			aaa =  aaa + "   16LE:" + new String(b1, "UTF-16LE") + " 16BE:" + new String(b1, "UTF-16BE") + "  u2:" + "\uD840\uDC00";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.setTitle("");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	@SuppressWarnings("unused")
	private JPanel getJContentPane() {
		// Built only on the first call; later calls return the same panel without adding the
		// fields again.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new FlowLayout());

			// Logs the hex dumps before any field is added to the panel.
			textHex();
			try {
				JTextField jTextField = new JTextField();
				
				byte[] utf16BE = new byte[]{(byte) (0xd8),(byte) (0x40),(byte) (0xdc),(byte) (0x00)};
				byte[] utfLEbyte = new byte[]{(byte) (0x40),(byte) (0xd8),(byte) (0x00),(byte) (0xdc)};
				byte[] cns33476byte = new byte[]{(byte)(0x03), (byte)(0x34), (byte)(118)};
				byte[] cns033476byte = new byte[]{(byte)(0x00), (byte)(0x03), (byte)(0x34), (byte)(118)};
				String strUtf16BE = new String(utf16BE, "UTF-16BE");
				// Printing ca[1] needs the decode to yield at least two chars; only
				// UnsupportedEncodingException is caught here, so an index error would leave this
				// method.
				char[] ca = strUtf16BE.toCharArray();
				System.out.println("ca:" + ca.length + "   /" + ca[0] + ca[1] + "  " + String.valueOf(ca));
				Font font = new Font ("Dialog.plain", Font.PLAIN, 24);
				JTextField jTextField32 = new JTextField();
				jTextField32.setFont(font);
				JTextField jTextField16 = new JTextField();
				jTextField16.setFont(font);
				JTextField jTextField8 = new JTextField();
				jTextField8.setFont(font);
				
				// str20000 is decoded directly from four UTF-32 bytes, while _V and _9F0E are
				// encoded to UTF-32 and decoded back, so each should equal its literal; the three
				// are joined into one test string.
				String str20000 = new String(new byte[]{(byte)(0),(byte)(2),(byte)(0x00),(byte)(0x00)} , "UTF-32");
				String _V = new String("V".getBytes("UTF-32"), "UTF-32");
				String _9F0E = new String("鼎".getBytes("UTF-32"), "UTF-32");
				String str = str20000 + _V + _9F0E;
				// The three fields show the same string with its UTF-32, UTF-16LE and UTF-8 bytes,
				// so the byte counts per charset can be compared side by side.
				jTextField32.setText(str + "  UTF-32: " + MathTools.bytesToHex(str.getBytes("UTF-32")));
				jTextField16.setText(str + "  UTF-16LE: " + MathTools.bytesToHex(str.getBytes("UTF-16LE")));
				jTextField8.setText(str + "  UTF-8: "  + MathTools.bytesToHex(str.getBytes("UTF-8")));
				jContentPane.add(jTextField32);
				jContentPane.add(jTextField16);
				jContentPane.add(jTextField8);

				// This local array shadows the imported CharsetName class inside this method. Each
				// of the loops below makes one field per entry, in array order.
				String CharsetName[] = {"UTF-32","UTF-16LE","UTF-8","UTF-32LE","UTF-16"};
				for(String cs : CharsetName){
					JTextField jTextFieldA1 = new JTextField();
					jTextFieldA1.setFont(new Font ("Dialog.plain", Font.PLAIN, 24));
					jTextFieldA1.setText(str20000 + "   " + cs + ": " + MathTools.bytesToHex(str20000.getBytes(cs)));
					jContentPane.add(jTextFieldA1);				}
				for(String cs : CharsetName){
					JTextField jTextFieldV1 = new JTextField();
					jTextFieldV1.setFont(new Font ("Dialog.plain", Font.PLAIN, 24));
					jTextFieldV1.setText(_V + "   " + cs + ": " + MathTools.bytesToHex(_V.getBytes(cs)));
					jContentPane.add(jTextFieldV1);				}
				for(String cs : CharsetName){
					JTextField jTextFieldA1 = new JTextField();
					jTextFieldA1.setFont(new Font ("Dialog.plain", Font.PLAIN, 24));
					jTextFieldA1.setText(_9F0E + "   " + cs + ": " + MathTools.bytesToHex(_9F0E.getBytes(cs)));
					jContentPane.add(jTextFieldA1);
				}
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return jContentPane;
	}

	/**
	 * Starts the CnsString with the four bytes decoded little- and big-endian, then appends
	 * generated CNS characters.
	 */
	private CnsString testCns12(){
		byte[] b1 = new byte[]{(byte) (0xd8),(byte) (0x40),(byte) (0xdc),(byte) (0x00)};
		String aaa = "";
		try {
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			aaa =  aaa + "" + new String(b1, "UTF-16LE") + new String(b1, "UTF-16BE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CnsString r = new CnsString(""+aaa);		
		// Runs for i = 0x21 to 0x50 inclusive, 48 characters. Each three-byte CNS value keeps its
		// first two bytes fixed and uses i as the third; it is converted with CNS3toEUC4, and both
		// hex forms are printed before the character is added.
		for(int i=0x21; i < 0x51; i++){
			byte c = (byte) i;
			byte[] cns3 = new byte[]{ (byte) 0x0C, (byte) 0x21, c};
			byte[] euc4 = CnsChar.CNS3toEUC4(cns3);
			System.out.println(MathTools.bytesToHex(cns3) + " " + MathTools.bytesToHex(euc4));
			r.add(new CnsChar(euc4));
			
		}
		System.out.println(MathTools.bytesToHex(new byte[]{ (byte) 0x03, (byte) 0x34, (byte) 0x76}));
		r.add(new CnsChar(new byte[]{ (byte) 0x03, (byte) 0x34, (byte) 0x76}));
		System.out.println(MathTools.bytesToHex(new byte[]{ (byte) 0xd8, (byte) 0x00, (byte) 0xdc, (byte) 0x00}));
		r.add(new CnsChar(new byte[]{ (byte) 0xd8, (byte) 0x40, (byte) 0xdc, (byte) 0x00}));

		return 	r;
	}
	
	/**
	 * Returns a new field on every call, sized 300x23, limited to 30 characters and with logging
	 * on. Its text is set using the "EUC" and "10" arguments, and the caret is moved back to the
	 * start.
	 */
	public NewTextField getNewTextField(){
		String temp = "CnsJTextField";
		NewTextField jTextField1=new NewTextField();		
		jTextField1.setPreferredSize(new Dimension(300,23));
		jTextField1.setMaxLength(30);
		jTextField1.EnableLogger(true);
		jTextField1.setText(temp, "EUC", "10");
		jTextField1.setCaretPosition(0);
		temp = jTextField1.getText("EUC");
		jTextField1.setBackground(Color.white);
		return jTextField1;
	}
	/**
	 * Each call asks the shared factory for a new field holding initText.
	 */
	public UcsJTextField getUcsJTextField(String initText){
		return ucsSimpleFactory.createUcsJTextField(initText);
	}
	
	public CnsString newCnsString(String str){
		return new CnsString(str);
	}
	
	/**
	 * Prints four JVM system properties; an absent property is concatenated and printed as "null".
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
	 * Logs two code points whose two bytes are swapped relative to each other, in UTF-16LE,
	 * UTF-16BE and UTF-8, so the LE dump of one can be checked against the BE dump of the other.
	 */
	private void textHex(){
		GarvedorLogger.info("textHex");
		String u6c9d = new String("\u6c9d");
		String u9d6c = new String("\u9d6c");
		try {
			GarvedorLogger.info("textHex" + new String("\u6c9d"), u6c9d.getBytes(CharsetName.UTF16LE.getName()));
			GarvedorLogger.info("textHex" + new String("\u9d6c"), u9d6c.getBytes(CharsetName.UTF16LE.getName()));
			GarvedorLogger.info("textHex" + new String("\u6c9d"), u6c9d.getBytes(CharsetName.UTF16BE.getName()));
			GarvedorLogger.info("textHex" + new String("\u9d6c"), u9d6c.getBytes(CharsetName.UTF16BE.getName()));
			GarvedorLogger.info("textHex" + new String("\u6c9d"), u6c9d.getBytes(CharsetName.UTF8.getName()));
			GarvedorLogger.info("textHex" + new String("\u9d6c"), u9d6c.getBytes(CharsetName.UTF8.getName()));

			GarvedorLogger.info("textHex");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Changes the passed string in place: it appends "<", a run of three-byte UcsChar codes, ">",
	 * and then the addPage14 block. The same object is returned.
	 */
	private UcsString adducsString2(UcsString ucsString2) {
		ucsString2.add(new UcsChar("<".getBytes()));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0e, (byte) 0x6d, (byte) 0x79}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0e, (byte) 0x21, (byte) 0x21}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0e, (byte) 0x6d, (byte) 0x79}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0D, (byte) 0x73, (byte) 0x2A}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0D, (byte) 0x21, (byte) 0x24}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0C, (byte) 0x21, (byte) 0x22}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0C, (byte) 0x61, (byte) 0x48}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0B, (byte) 0x21, (byte) 0x21}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0B, (byte) 0x6d, (byte) 0x60}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0A, (byte) 0x21, (byte) 0x21}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x0A, (byte) 0x7e, (byte) 0x7c}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x09, (byte) 0x21, (byte) 0x21}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x09, (byte) 0x35, (byte) 0x56}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x08, (byte) 0x21, (byte) 0x21}));
		ucsString2.add(new UcsChar(new byte[]{ (byte) 0x08, (byte) 0x7e, (byte) 0x79}));
		ucsString2.add(new UcsChar(">".getBytes()));
		ucsString2 = addPage14(ucsString2);
		return ucsString2;
	}
	/**
	 * After "0" and "9", it appends 20 codes whose third byte runs from 0x49 to 0x5c. Each code is
	 * wrapped by ucsStringAddUcsChar with its hex forms.
	 */
	private UcsString addPage14(UcsString ucsString2) {
		ucsString2.add(new UcsChar("0".getBytes()));
		ucsString2.add(new UcsChar("9".getBytes()));
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x49});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x4a});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x4b});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x4c});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x4d});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x4e});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x4f});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x50});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x51});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x52});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x53});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x54});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x55});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x56});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x57});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x58});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x59});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x5a});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x5b});
		ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x01, (byte) 0x4e, (byte) 0x5c});
		return ucsString2;
	}
	/**
	 * For each code it appends "(", each hex digit of the input bytes as its own UcsChar, the
	 * character itself, each hex digit of its getCode bytes, and ")". For example, {01,4e,49}
	 * yields "(", the input's digits, the character, the digits of its code, then ")".
	 */
	private UcsString ucsStringAddUcsChar(UcsString ucsString2, byte[] data) {
		String data1 = MathTools.bytesToHex(data);
		ucsString2.add(new UcsChar("(".getBytes()));
		for(int i=0;i<data1.length();i++){
			String c = String.valueOf(data1.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		UcsChar u = new UcsChar(data);
		ucsString2.add(u);		
		String data2 = MathTools.bytesToHex(u.getCode());
		for(int i=0;i<data2.length();i++){
			String c = String.valueOf(data2.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		ucsString2.add(new UcsChar(")".getBytes()));
		return ucsString2;
	}
	
	/**
	 * Builds a UcsString from the hex candidates, logging each input with the hex of the resulting
	 * UcsChar's data, and returns the string's text.
	 */
	private String testCandidate(){
		String[] candidate = new String[]{
				"0f2121","0f2122","0f2123","014d79",
				"0b4b45","0c3270","02272d"
		};
		UcsString r = new UcsString();
		for (String hex : candidate) {
			GarvedorLogger.info("ucs hex:" + hex);
			// An eight-digit input is cut to its last six digits, dropping the first byte; the
			// six-digit entries listed here pass unchanged.
			if(hex.length() == 8){
				hex = hex.substring(2, 8);
			}
			UcsChar ch = new UcsChar(MathTools.hexToBytes(hex));
			GarvedorLogger.info(hex + "=" + MathTools.bytesToHex(ch.getData()));
			r.add(ch);
		}
		return r.toString();
	}
	
	/**
	 * Prefixes the text with the widget name so the rendering of each Swing component can be told
	 * apart on screen.
	 */
	private void addJLabel(JPanel Pane, UcsString ucsString){
		JLabel label = new JLabel();
		label.setFont(new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 24));
		label.setText("JLabel:" + ucsString.toString());
		Pane.add(label);
	}
	
	private void addJTextArea(JPanel Pane, UcsString ucsString){
		JTextArea textArea = new JTextArea();
		textArea.setFont(new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 24));
		textArea.setText("JTextArea:" + ucsString.toString());
		textArea.setLineWrap(true);  // 断行不断字
		textArea.setWrapStyleWord(true);
		textArea.setSize(300, 100);
		Pane.add(textArea);
	}
	
	/**
	 * Groups characters into rows. Because i%4==0 is already true at i=0, the first row holds one
	 * character and each later row holds four. The tail is always added, so 5 characters give
	 * "c0", "c1c2c3c4" and an empty last row, while 6 give "c0", "c1c2c3c4", "c5".
	 */
	private void addJLIst(JPanel Pane, UcsString ucsString){
		@SuppressWarnings({ "rawtypes", "unchecked" })
		Vector<String> v = new Vector();
		v.add("JList:");
		Enumeration e=ucsString.elements();
		UcsChar c;
		String str= new String("");
		int i=0;
		while(e.hasMoreElements()){
			c=(UcsChar)e.nextElement();
			str = str + c.toString();
			if(i%4==0){
				v.add(str);
				str="";
			}
			i++;
		}
		v.add(str);
		JList<Object> list = new JList<Object>(v.toArray());
		list.setFont(new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 24));
		Pane.add(list);
	}
	
	/**
	 * Uses the same grouping as addJLIst, with the rows becoming combo box items.
	 */
	private void addComboBox(JPanel Pane, UcsString ucsString){
		@SuppressWarnings({ "rawtypes", "unchecked" })
		Vector<String> v = new Vector();
		v.add("JComboBox:");
		Enumeration e=ucsString.elements();
		UcsChar c;
		String str= new String("");
		int i=0;
		while(e.hasMoreElements()){
			c=(UcsChar)e.nextElement();
			str = str + c.toString();
			if(i%4==0){
				v.add(str);
				str="";
			}
			i++;
		}
		v.add(str);
		JComboBox<Object> box = new JComboBox<Object>(v.toArray());
		box.setFont(new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 24));
		Pane.add(box);
	}
}

/*
 * Builds a wide test window that places Unicode and CNS-coded text side by side in several Swing
 * components so their rendering can be compared. The constructor calls initialize, which sizes the
 * frame, builds the content pane once, and puts two decodings of the same four bytes into the
 * title. getJContentPane fills a flow layout in this order: a UcsJTextArea holding the string from
 * testCns12, plain text fields showing a sample in each FontName font, and two displays of a
 * hand-built UcsString. The two factory fields supply the Ucs components. main also prints OS and
 * Java version properties.
 */
package test.testcase;

import garvedor.GarvedorLogger;
import garvedor.CnsChar;
import garvedor.CnsString;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.UcsJTextArea;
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

import test.NewTextField;

/**
 * 用來快速建立用來測試的 JFrame skeleton.
 */
public class TestJFrameCNSpage12 extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	private JTextField jTextField = null;

	/**
	 * Both factory fields are obtained with the same argument; the text area getter uses this one
	 * and the text field getter uses the other.
	 */
	private UcsSimpleFactory cnsSimpleFactory = 
		UcsSimpleFactory.getInstance("http://localhost:8080/Swing/");
	
	private UcsSimpleFactory ucsSimpleFactory = 
		UcsSimpleFactory.getInstance("http://localhost:8080/Swing/");

	/**
	 * This is for JTextField
	 * @return  javax.swing.JTextField
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
		}
		return jTextField;
	}

	public static void main(String[] args) {
		// invokeLater returns at once, so showVersion below runs on the main thread without
		// waiting for the window to be built.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TestJFrameCNSpage12 thisClass = new TestJFrameCNSpage12();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
		showVersion();
	}

	/**
	 * This is the default constructor
	 */
	public TestJFrameCNSpage12() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(1000, 600);
		this.setLocation(new Point(200, 300));

		this.setContentPane(getJContentPane());

		// These four bytes are decoded twice, once little-endian and once big-endian, and both
		// results plus an escaped literal go into the title.
		byte b1[] = {(byte)0xd8, (byte)0x40, (byte)0xdc, (byte)0x00};
		
		String aaa="";
		// UTF-16LE and UTF-16BE are standard charsets on every Java platform, so the catch is not
		// expected to run; if it did, aaa would stay empty and the title would be the class name
		// alone.
		try {
			GarvedorLogger.info("rs UTF-16LE:"+new String(b1,"UTF-16LE") );
			GarvedorLogger.info("rs UTF-16BE:"+new String(b1, "UTF-16BE"));
			aaa += "   16LE:"+new String(b1,"UTF-16LE") +" 16BE:"
			+ new String(b1, "UTF-16BE")+"  u2:"+"\uD840\uDC00";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		this.setTitle("TestJFrameCNSpage12"+aaa);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Runs only on the first call. FlowLayout places components in the order they are added.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new FlowLayout());
			UcsJTextArea jTextArea = getUcsJTextArea("", 
					400, 200);
			// UcsString 是資料結構
			jTextArea.setUcsText(testCns12());
			jContentPane.add(jTextArea);
			
			try {
				/**
				 * 準備的 char UTF16的東西
				 */
				JTextField j= new JTextField();
				byte b1[] = {(byte)0xd8, (byte)0x40, (byte)0xdc, (byte)0x00};
				// 這個double code UTF-16LE來寫
				byte b2[] = {(byte)0x40, (byte)0xd8, (byte)0x00, (byte)0xdc};
				// 這個是CNS 字面 3, 碼位 0x3476, 這個byte array 是 1+2
				byte b3[] = {(byte)3, (byte)0x34, (byte)0x76};
				// 同上, 前面多一個 0 byte
				byte b4[] = {(byte)0, (byte)3, (byte)0x34, (byte)0x76};
				// c1 is the big-endian reading; its char array is printed and reused in the field
				// texts below.
				String c1 = new String(b1, "UTF-16BE");
				char aa[] = c1.toCharArray();
				System.out.println("ca:"+aa.length+"   /"+aa[0]+aa[1] +"  "+
								String.valueOf(aa));

				j.setText(c1+" 123 "+String.valueOf(aa));
				UcsChar ucschar = new UcsChar();
				// b2 holds the bytes of b1 with each pair swapped, so reading it as little-endian
				// can be compared with the big-endian String c1.
				ucschar.setUcsUTF16LE(b2);
				Font f = new Font(FontName.ACNS_StdSong03.getValue(), Font.PLAIN, 24);
				j.setFont(f);

				// Replaces the text set above, now starting with the face name of the font just
				// applied.
				j.setText(j.getFont().getFontName()+"u5803\u5803"+":\u5f35:"
						+":strUtf16BE:"+c1
						+" 2chars:"+String.valueOf(aa)+"  ucschar utf16_LE:"+ucschar.getUcs());
				jContentPane.add(j);
				// Adds one text field per FontName constant. The first setText is replaced once
				// the font is set, so each row shows the constant's name beside the face name the
				// new Font reports.
				for (FontName fn:FontName.values()) {
					JTextField jTextField1= new JTextField();
					jTextField1.setText("u5803\u5803"+":\u5f35:"
							+"strUtf16BE:"+c1
							+" 2chars:"+String.valueOf(aa)+"  ucschar utf16_LE:"+ucschar.getUcs());
					jTextField1.setFont(new Font(fn.getValue(), Font.PLAIN, 24));
					jTextField1.setText("AAA:"+fn.getName()
							+ " FontName:"+jTextField1.getFont().getFontName()+"    u5803\u5803"+":\u5f35:"
							+"strUtf16BE:"+c1+"  ucschar utf16_LE:"+ucschar.getUcs());
					jContentPane.add(jTextField1);

				}
				
				/**
				 * 建立 UcsString
				 */
				UcsString cs1 = ucsSimpleFactory.newUcsString("A");
				cs1.add(ucschar);
				cs1.add(new UcsChar(new byte[]{(byte) 0x54}) );// T
				cs1.add(new UcsChar(b3) );
				cs1.add(new UcsChar(new byte[]{(byte) 0x54}) );// T
				System.out.println("ucsString");

				System.out.println("length:"+cs1.length());
				// Prints every element so the console output can be compared with jtf, which shows
				// cs1.toString in the Dialog font.
				for (int i = 0; i < cs1.length(); i++) {
					UcsChar u = cs1.charAt(i);
					System.out.print(" "+u.toString());
				}
				JTextField jtf = new JTextField();
				Font f2 = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 24);
				jtf.setFont(f2);
				jtf.setText(cs1.toString() );
				jContentPane.add(jtf);
				System.out.println("");

				String C5803 = "\u5803";
				String C0358 = "\u0358";
				// getBytes uses the platform default charset, so the logged bytes depend on the
				// machine's encoding.
				GarvedorLogger.info("test5803:"+C5803,C5803.getBytes());
				GarvedorLogger.info("test0358:"+C0358,C0358.getBytes());
				GarvedorLogger.info("\u5803"+"\u0358"+"jTextFieldUCS");
				UcsJTextField jTextFieldUCS = 
					getUcsJTextField("UcsJTextField");
				// The same cs1 shown in jtf is set here through setUcsText with a larger
				// MingLiU_ExtB font, so the two displays can be compared.
				jTextFieldUCS.setUcsText(cs1);
				jTextFieldUCS.setFont(new Font(FontName.MingLiU_ExtB.getValue(), Font.PLAIN, 42));
				jContentPane.add(jTextFieldUCS);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return jContentPane;
	}

	/**
	 * Builds the string shown in the text area. It starts with the LE and BE decodings of b1
	 * joined together, then appends 48 characters from the loop and two characters built from
	 * fixed byte arrays.
	 */
	private UcsString testCns12() {
		byte b1[] = { (byte)0xd8, (byte)0x40, (byte)0xdc, (byte)0x00};
		String aaa="";
		try {
			GarvedorLogger.info("rs UTF-16LE:"+new String(b1,"UTF-16LE") );
			GarvedorLogger.info("rs UTF-16BE:"+new String(b1, "UTF-16BE"));
			aaa += ""+new String(b1,"UTF-16LE") +
			new String(b1, "UTF-16BE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		UcsString cnsString = new UcsString(""+aaa);
		// i runs from 33 to 80, so the third byte goes from 0x21 to 0x50; for i = 33 the input is
		// {0x0c, 0x21, 0x21}. Each three-byte value is converted by CnsChar.CNS3toEUC4, both forms
		// are printed in hex, and the four-byte result is appended.
		for (int i=33; i < 81; i++) {
			byte cns[] = {(byte)0x0c, (byte) 0x21, (byte) i};
			byte euc4[] = CnsChar.CNS3toEUC4(cns);
			System.out.println(MathTools.bytesToHex(cns)+" "+MathTools.bytesToHex(euc4));
			cnsString.add(new UcsChar(euc4));
		}
		System.out.println(MathTools.bytesToHex(new byte[]{(byte)3,(byte)0x34,(byte)0x76}));
		cnsString.add(new UcsChar(new byte[]{(byte)3, (byte)0x34, (byte)0x76}));
		System.out.println(MathTools.bytesToHex(new byte[]{(byte)0xd8, (byte)0x00, (byte)0xdc, (byte)0x00}));
		cnsString.add(new UcsChar(new byte[]{(byte) 0xd8, (byte) 0x40, (byte)0xdc, (byte)0x00}));
		return cnsString;
	}

	/**
	 * Each call returns a new NewTextField with a preferred size of 300 by 23, a limit of 30, and
	 * fixed text set through the three-argument setText.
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

	/** 用來快速產生一個 UcsJTextField。
	 * @param initText 設定這個 UcsJTextField 裏面初始應該的字串內容
	 * @return 已經設定好初始字串的 UcsJTextField
	 */
	public UcsJTextField getUcsJTextField(String initText) {
		return ucsSimpleFactory.createUcsJTextField(initText);
	}

	/** 用來快速產生一個 UcsJTextArea
	 * 
	 * @param initText 初始這個 UcsJTextArea 所應該有的字串內容
	 * @param width UcsJTextArea 初始應該的寬度
	 * @param height UcsJTextArea 初始應該的高度
	 * @return 已經設定好初始化的 UcsJTextArea
	 */
	public UcsJTextArea getUcsJTextArea(String initText, int width, int height) {
		return cnsSimpleFactory.createUcsJTextArea(initText, width, height);
	}

	public CnsString newCnsString(String str) {
		CnsString cnsString = new CnsString(str);
		return cnsString;
	}

	/** 會顯示哪些資訊呢?
	1. os.version
	2. java.version
	3. java.runtime.version
	4. java.class.version
	*/
	public static void showVersion()
	{
		// System.getProperty returns null for a key that is not set, and the concatenation below
		// then prints the word null.
		String OSversion = System.getProperty("os.version");
		String JAVAversion = System.getProperty("java.version");
		
		String runtimeVersion = System.getProperty("java.runtime.version");
		String classVersion = System.getProperty("java.class.version");
		
		
		System.out.println("The version of OS is: "+OSversion);
		System.out.println("The version of JAVA is: "+JAVAversion);
		System.out.println("The runtimeVersion is: "+runtimeVersion);
		System.out.println("The classVersion is: "+classVersion);
	}
}

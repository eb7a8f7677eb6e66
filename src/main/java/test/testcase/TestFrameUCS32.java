/*
 * Builds a tabbed Swing test window for converting text between CNS, EUC, Big5, UTF-8 and UTF-32
 * forms through UcsString and CnsString, and for timing helper routines. An initializer registers
 * a server with Global; the constructor's jbInit creates, sizes and places every widget, ending on the
 * jPanel5 tab. Buttons are wired to adapter objects built with this frame; the matching
 * *_actionPerformed methods read a text field, convert the value and write the results back into
 * other fields or labels. The 對照表 tab depends on call order: jButton26 must fill _imes and the IME
 * combo box before jButton25 can generate a table file. jButton24 writes a UTF-16 to UTF-8 lookup
 * file for every 16-bit code unit.
 */
package test.testcase;

import garvedor.GarvedorLogger;
import garvedor.CnsString;
import garvedor.Global;
import garvedor.ServletServer;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.ime.ImePhonetic;
import garvedor.ime.ImeStatusPanelUcs;
import garvedor.swing.UcsJButton;
import garvedor.swing.UcsJComboBox;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJList;
import garvedor.swing.UcsJTextArea;
import garvedor.swing.UcsJTextField;
import garvedor.tools.MathTools;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

/**
 * Frame whose widget fields are created at construction and then configured and placed once by
 * jbInit; the handlers below share these fields as their inputs and outputs.
 */
public class TestFrameUCS32 extends JFrame
{
	// the server is registered before the Ucs fields below are built (they check it)
	{ Global.addServer(new ServletServer("http://localhost:8080/Swing/")); }


	/**
	 * Set in jbInit from getContentPane(); holds only the tabbed pane, placed in
	 * BorderLayout.CENTER.
	 */
	JPanel contentPane;
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Holds eight tabs in the order jbInit adds them; jPanel5 is selected at the end of jbInit, so
	 * the window opens on that tab.
	 */
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JTextField jTextField1 = new JTextField();
	JButton jButton1 = new JButton();
	JLabel jLabel2 = new JLabel();
	JTextField jTextField2 = new JTextField();
	JLabel jLabel3 = new JLabel();
	/**
	 * Receives the five MathTools.byteToHex timings and their average from jButton2; syshex_result
	 * below receives the same figures for Integer.toHexString.
	 */
	JLabel hex_result = new JLabel();
	JButton jButton2 = new JButton();
	JLabel jLabel5 = new JLabel();
	JTextField jTextField3 = new JTextField();
	JLabel syshex_result = new JLabel();
	JTextArea jTextArea1 = new JTextArea();
	JLabel jLabel4 = new JLabel();
	/**
	 * Read as CNS hex input by jButton3 and overwritten with the normalised CNS hex by jButton1,
	 * jButton3 and jButton4; the other cs_* fields are output only.
	 */
	JTextField cs_cnshex = new JTextField();
	JButton jButton3 = new JButton();
	JLabel cs_trim = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JTextField cs_euchex = new JTextField();
	JButton jButton4 = new JButton();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel10 = new JLabel();
	JButton jButton5 = new JButton();
	JTextField cs_cnstag = new JTextField();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JButton jButton6 = new JButton();
	JTextField cs_euctag = new JTextField();
	JLabel jLabel13 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JButton jButton7 = new JButton();
	JTextField cs_cnsutf8 = new JTextField();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel16 = new JLabel();
	JButton jButton8 = new JButton();
	JTextField cs_eucutf8 = new JTextField();
	JLabel jLabel17 = new JLabel();
	JLabel jLabel18 = new JLabel();
	JButton jButton9 = new JButton();
	JTextField cs_cnsbig5tag = new JTextField();
	JLabel jLabel19 = new JLabel();
	JLabel jLabel110 = new JLabel();
	JTextField cs_eucbig5tag = new JTextField();
	JLabel jLabel111 = new JLabel();
	JButton jButton10 = new JButton();
	JLabel jLabel112 = new JLabel();
	JTextField cs_big5hex = new JTextField();
	JLabel jLabel113 = new JLabel();
	JButton jButton11 = new JButton();
	JLabel jLabel114 = new JLabel();
	JTextField cs_unicodehex = new JTextField();
	JLabel jLabel115 = new JLabel();
	JButton jButton12 = new JButton();
	JPanel jPanel3 = new JPanel();
	JLabel test_cns = new JLabel();
	JButton jButton13 = new JButton();
	JLabel test_utf8 = new JLabel();
	JButton jButton14 = new JButton();
	JPanel jPanel4 = new JPanel();
	JLabel jLabel20 = new JLabel();
	JTextField CnsLabel_Text = new JTextField();
	JButton jButton15 = new JButton();
	UcsJLabel CnsLabel_Label = new UcsJLabel();
	JLabel jLabel21 = new JLabel();
	JLabel jLabel22 = new JLabel();
	JTextField CnsLabel_EUC = new JTextField();
	JButton jButton16 = new JButton();
	JLabel jLabel23 = new JLabel();
	JLabel jLabel24 = new JLabel();
	UcsJButton CnsLabel_Button = new UcsJButton();
	JButton jButton18 = new JButton();
	JPanel CnsJList = new JPanel();
	JButton jButton17 = new JButton();
	JPanel jPanel5 = new JPanel();
	/**
	 * Limited to 10 characters, right aligned, and given the same UcsString as jTextArea2 at the
	 * end of jbInit; jButton19 prints its contents as upper-case EUC hex.
	 */
	UcsJTextField cnstextfield = new UcsJTextField();
	JButton jButton19 = new JButton();
	JButton jButton20 = new JButton();
	/**
	 * Filters single-byte input and has input methods and composition switched off in jbInit;
	 * jButton21 and jButton22 swap its font family while keeping its size.
	 */
	UcsJTextField jTextField4 = new UcsJTextField();
	JButton jButton21 = new JButton();
	JButton jButton22 = new JButton();
	/**
	 * Shows the sample UcsString, filters user-defined codes, is repainted with generated
	 * characters by jButton28 and read back as CNS hex by jButton29.
	 */
	UcsJTextArea jTextArea2 = new UcsJTextArea();
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Filled by jButton17 from EUC hex strings; multiple-interval selection is allowed.
	 */
	UcsJList jList1 = new UcsJList();
	UcsJComboBox jComboBox1 = new UcsJComboBox();
	FlowLayout flowLayout1 = new FlowLayout();
	JTextField jTextField5 = new JTextField();
	JButton jButton23 = new JButton();
	/**
	 * Maps an IME name to its database table name; it stays null until jButton26 runs, and
	 * jButton25 looks the selected IME up in it before its try block, so Connect must be pressed
	 * first.
	 */
	Hashtable _imes;

	/**
	 * These three UCS32 fields are placed on jPanel1 by the addCs_* helpers; only cs_unicode32hex
	 * is written by a handler (jButton1).
	 */
	JTextField cs_cnsUCS32tag = new JTextField();
	JTextField cs_eucUCS32tag = new JTextField();
	JTextField cs_unicode32hex = new JTextField();
	//Construct the frame

	public TestFrameUCS32()
	{
		// Enables window events so processWindowEvent below receives them even before any listener
		// is attached.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//Component initialization

	private void jbInit() throws Exception
	{
                byte[] b = new byte[4];
                b[0]=(byte)0xd8;
                b[1]=(byte)0x8a;
                b[2]=(byte)0xd8;
                b[3]=(byte)0x04;
                try
                {
                    String s = new String(b,"UTF-16");
                    int l = s.length();
                    String s2 = s;
                }
                catch(Exception e)
                {
                    String x = e.getMessage();
                }

		// Keeps a typed reference so the layout and the tabbed pane can be set on it.
		contentPane = (JPanel)this.getContentPane();
		contentPane.setLayout(borderLayout1);
		this.setLocation(200,200);
		this.setSize(new Dimension(630, 500));
		this.setTitle("Test Center UCS32");
		jLabel1.setText("請輸入文字：");
		jTextField1.setMinimumSize(new Dimension(11, 22));
		jTextField1.setPreferredSize(new Dimension(200, 22));
		jTextField1.setSelectionEnd(0);
		jTextField1.setSelectionStart(11);
		// The default input joins a typed character with one built by UcsChar from a four-byte
		// code, so jButton1 converts both a literal character and a constructed one.
		UcsChar ucsChar20000 = new UcsChar(new byte[]
		{ 0, 2, 0, 0 });
		jTextField1.setText("堃" + ucsChar20000.toString());
		jButton1.setText("確定jButton1");
		jButton1.addActionListener(new TestFrameUCS32_jButton1_actionAdapter(
		this));
		jLabel2.setFont(new Font("Dialog", 0, 14));
		jLabel2.setToolTipText("");
		jLabel2.setText("Byte 轉 HEX 測試，轉");
		jTextField2.setPreferredSize(new Dimension(50, 22));
		// Loop count for each of jButton2's timing rounds; it goes through Integer.parseInt, so
		// non-numeric text makes the click throw NumberFormatException.
		jTextField2.setText("99999");
		jLabel3.setText("次。");
		hex_result.setPreferredSize(new Dimension(400, 17));
		hex_result.setText("測試結果");
		jButton2.setText("開始jButton2");
		jButton2.addActionListener(new TestFrameUCS32_jButton2_actionAdapter(
		this));
		jLabel5.setPreferredSize(new Dimension(150, 22));
		jLabel5.setText("");
		jTextField3.setPreferredSize(new Dimension(30, 22));
		jTextField3.setToolTipText("");
		jTextField3.setText("F0");
		syshex_result.setPreferredSize(new Dimension(400, 17));
		syshex_result.setText("測試結果");
		jTextArea1.setPreferredSize(new Dimension(400, 300));
		jTextArea1.setToolTipText("");
		jTextArea1.setVerifyInputWhenFocusTarget(true);
		jTextArea1.setEditable(false);
		// Read-only note shown under the timing results on the 轉碼測試 tab.
		jTextArea1.setText(
		"MathTools.byteToHex() 傳回的字串固定為兩個字，原來的Integer.toHexString()，當值在00~09時只會傳回1個字，當f0~ff會變成負值，故需另外處理。但時間要盡量接近原來的。心得：絕對不能使用if判斷式，時間會暴增。");
		jTextArea1.setLineWrap(true);
		jTextArea1.setWrapStyleWord(true);
		jLabel4.setText("請輸入CNS HEX碼：");
		cs_cnshex.setPreferredSize(new Dimension(450, 22));
		cs_cnshex.setText("cs_cnshex");
		jButton3.setText("確定jButton3");
		jButton3.addActionListener(new TestFrameUCS32_jButton3_actionAdapter(
		this));
		cs_trim.setMaximumSize(new Dimension(34, 17));
		cs_trim.setPreferredSize(new Dimension(50, 17));
		cs_trim.setRequestFocusEnabled(true);
		cs_trim.setText("");
		jLabel7.setPreferredSize(new Dimension(90, 17));
		jLabel7.setText("");
		jLabel8.setText("請輸入EUC HEX碼：");
		cs_euchex.setPreferredSize(new Dimension(450, 22));
		cs_euchex.setText("cs_euchex");
		jButton4.setText("確定jButton4");
		jButton4.addActionListener(new TestFrameUCS32_jButton4_actionAdapter(
		this));
		jLabel9.setPreferredSize(new Dimension(90, 17));
		jLabel9.setText("");
		jLabel10.setText("請輸入CNS Tag碼：");
		jButton5.setText("確定jButton5");
		cs_cnstag.setText("cs_cnstag");
		cs_cnstag.setPreferredSize(new Dimension(450, 22));
		jLabel11.setText("");
		jLabel11.setPreferredSize(new Dimension(90, 17));
		jLabel12.setText("請輸入EUC Tag碼：");
		jButton6.setText("確定jButton6");
		cs_euctag.setText("cs_euctag");
		cs_euctag.setPreferredSize(new Dimension(450, 22));
		jLabel13.setText("");
		jLabel13.setPreferredSize(new Dimension(90, 17));
		jLabel14.setText("請輸入CNSUTF8碼：");
		jButton7.setText("確定jButton7");
		cs_cnsutf8.setText("cs_cnsutf8");
		cs_cnsutf8.setPreferredSize(new Dimension(450, 22));
		jLabel15.setText("");
		jLabel15.setPreferredSize(new Dimension(90, 17));
		jLabel16.setVerifyInputWhenFocusTarget(true);
		jLabel16.setText("請輸入EUCUTF8碼：");
		jButton8.setText("確定jButton8");
		cs_eucutf8.setText("cs_eucutf8");
		cs_eucutf8.setPreferredSize(new Dimension(450, 22));
		jLabel17.setText("");
		jLabel17.setPreferredSize(new Dimension(90, 17));
		jLabel18.setText("輸入CNS Big5 Tag碼：");
		jButton9.setText("確定jButton9");
		cs_cnsbig5tag.setText("cs_cnsbig5tag");
		cs_cnsbig5tag.setPreferredSize(new Dimension(450, 22));
		jLabel19.setText("");
		jLabel19.setPreferredSize(new Dimension(10, 17));
		jLabel110.setPreferredSize(new Dimension(10, 17));
		jLabel110.setText("");
		cs_eucbig5tag.setPreferredSize(new Dimension(450, 22));
		cs_eucbig5tag.setText("cs_eucbig5tag");
		cs_eucbig5tag.addActionListener(new
			TestFrameUCS32_cs_cnsutf16le_actionAdapter(this));
		jLabel111.setText("輸入EUC Big5 Tag碼：");
		jButton10.setText("確定jButton10");
		jButton10.addActionListener(new TestFrameUCS32_jButton10_actionAdapter(this));
		jLabel112.setPreferredSize(new Dimension(10, 17));
		jLabel112.setText("");
		cs_big5hex.setPreferredSize(new Dimension(450, 22));
		cs_big5hex.setText("cs_big5hex");
		jLabel113.setText("輸入Big5 Hex碼：");
		jButton11.setText("確定jButton11");
		jLabel114.setPreferredSize(new Dimension(50, 17));
		jLabel114.setText("");
		cs_unicodehex.setPreferredSize(new Dimension(350, 22));
		cs_unicodehex.setText("cs_unicodehex");
		jLabel115.setText("輸入Unicode Hex碼：");
		jButton12.setText("確定jButton12");
		test_cns.setPreferredSize(new Dimension(300, 17));
		test_cns.setRequestFocusEnabled(true);
		test_cns.setText("test_cns");
		jButton13.setText("CNS碼測試jButton13");
		jButton13.addActionListener(new TestFrameUCS32_jButton13_actionAdapter(
		this));
		test_utf8.setPreferredSize(new Dimension(300, 17));
		test_utf8.setText("test_utf8");
		jButton14.setText("UTF8測試jButton14");
		jButton14.addActionListener(new TestFrameUCS32_jButton14_actionAdapter(this));
		jLabel20.setText("請輸入CNS HEX 碼：");
		CnsLabel_Text.setPreferredSize(new Dimension(200, 23));
		CnsLabel_Text.setText("CnsLabel_Text");
		jButton15.setText("確定jButton15");
		jButton15.addActionListener(new TestFrameUCS32_jButton15_actionAdapter(
		this));
		CnsLabel_Label.setFont(new Font("Dialog", 0, 48));
		CnsLabel_Label.setPreferredSize(new Dimension(300, 50));
		CnsLabel_Label.setRequestFocusEnabled(true);
		CnsLabel_Label.setText("測試aZ1");
		jLabel21.setText("請輸入EUC HEX 碼：");
		jLabel22.setPreferredSize(new Dimension(100, 17));
		jLabel22.setText("");
		CnsLabel_EUC.setPreferredSize(new Dimension(200, 23));
		CnsLabel_EUC.setText("");
		jButton16.setText("確定jButton16");
		jButton16.addActionListener(new TestFrameUCS32_jButton16_actionAdapter(
		this));
		jLabel23.setText("");
		jLabel23.setPreferredSize(new Dimension(100, 17));
		jLabel24.setFont(new Font("Dialog", 0, 48));
		jLabel24.setPreferredSize(new Dimension(300, 50));
		jLabel24.setText("測試aZ1");
		CnsLabel_Button.setText("測試aZ1");
		jButton18.setText("測試aZ1:jButton18");
		jButton17.setPreferredSize(new Dimension(200, 25));
		jButton17.setText("開始jButton17");
		jButton17.addActionListener(new TestFrameUCS32_jButton17_actionAdapter(this));
		cnstextfield.setBackground(Color.white);
		cnstextfield.setForeground(new Color(255, 0, 201));
		cnstextfield.setAlignmentY((float).5);
		cnstextfield.setPreferredSize(new Dimension(300, 50));
		cnstextfield.setFont(new Font("Dialog", 0, 24));
		cnstextfield.addInputMethodListener(new
			TestFrameUCS32_cnstextfield_inputMethodAdapter(this));
		jButton19.setText("jButton19");
		jButton19.addActionListener(new TestFrameUCS32_jButton19_actionAdapter(this));
		jButton20.setText("trim:jButton20");
		jButton20.addActionListener(new TestFrameUCS32_jButton20_actionAdapter(this));
		jTextField4.setFont(new Font("標楷體", 0, 24));
		jTextField4.setPreferredSize(new Dimension(240, 50));
		jTextField4.setFilterSingleByte(true);
		jTextField4.setText("AA");
		jButton21.setText("細明體jButton21");
		jButton21.addActionListener(new TestFrameUCS32_jButton21_actionAdapter(this));
		jButton22.setText("標楷體jButton22");
		jButton22.addActionListener(new TestFrameUCS32_jButton22_actionAdapter(this));
		jTextArea2.setPreferredSize(new Dimension(350, 150));
		// One UcsString built from tag text with the CNS/BIG5TAG pair is given to jTextArea2 here
		// and to cnstextfield at the end of jbInit.
		UcsString cs = new UcsString("<page>03</page><code>2144</code>",
									 "CNS",
									 "BIG5TAG"
									 );
		jTextArea2.setUcsText(cs);
		jScrollPane1.setAutoscrolls(true);
		jScrollPane1.setPreferredSize(new Dimension(400, 300));
		jList1.setAlignmentY( (float) .5);
		jList1.setAutoscrolls(true);
		jList1.setPreferredSize(new Dimension( -1, -1));
		jList1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		jComboBox1.setPreferredSize(new Dimension(400, 20));
		CnsJList.setLayout(flowLayout1);
		jTextField5.setFont(new Font("Dialog", 0, 11));
		jTextField5.setPreferredSize(new Dimension(300, 22));
		// Surrounds the sample text with U+E000, the first code point of the Unicode Private Use
		// Area.
		jTextField5.setText("\ue000測試\ue000");
		jButton23.setText("jButton23");
		jButton23.addActionListener(new TestFrameUCS32_jButton23_actionAdapter(this));
		jPanel5.setBackground(Color.orange);
		jPanel5.setBorder(null);
		jButton24.setText("UTF16<->UTF8:jButton24");
		jButton24.addActionListener(new TestFrameUCS32_jButton24_actionAdapter(this));
		jTextField6.setPreferredSize(new Dimension(350, 22));
		// Output path read by jButton24 when it is clicked; editing the field changes where the
		// next file goes.
		jTextField6.setText(System.getProperty("garvedor.ucs2utf8", "C:\\UCS2UTF8.txt"));
		// The DB_* fields and the page range are read afresh on every click of jButton25 or
		// jButton26, so changes take effect on the next click.
		DB_DRIVER.setPreferredSize(new Dimension(140, 22));
		DB_DRIVER.setText("org.gjt.mm.mysql.Driver");
		DB_URL.setPreferredSize(new Dimension(400, 22));
		DB_URL.setText(System.getProperty("garvedor.dburl", "jdbc:mysql://127.0.0.1/cns?useUnicode=true&characterEncoding=Big5"));
		jLabel6.setText("Driver");
		jLabel25.setText("Database url   ");
		jLabel26.setText("請選擇輸入法");
		jButton25.setText("Generate Tbl:jButton25");
		jButton25.addActionListener(new TestFrameUCS32_jButton25_actionAdapter(this));
		jLabel28.setText("from page");
		DB_PAGE1.setPreferredSize(new Dimension(25, 22));
		// The page range is bound as string parameters to the page_n comparisons in jButton25's
		// query.
		DB_PAGE1.setText("1");
		jLabel29.setText("to page");
		DB_PAGE2.setPreferredSize(new Dimension(25, 22));
		DB_PAGE2.setText("3");
		jLabel30.setText("Name");
		DB_NAME.setPreferredSize(new Dimension(60, 22));
		DB_NAME.setText("root");
		jLabel31.setText("Password");
		DB_PASSWORD.setPreferredSize(new Dimension(60, 22));
		DB_PASSWORD.setText("root");
		jButton26.setText("Connect :jButton26");
		jButton26.addActionListener(new TestFrameUCS32_jButton26_actionAdapter(this));
		jComboBox2.setMinimumSize(new Dimension(150, 22));
		jComboBox2.setPreferredSize(new Dimension(150, 22));
		jButton27.setText("輸入法時間測試:jButton27");
		jButton27.addActionListener(new TestFrameUCS32_jButton27_actionAdapter(this));
		jLabel27.setPreferredSize(new Dimension(300, 20));
		jLabel27.setText("輸入法切換測試結果：");
		jButton28.setText("造字顯示測試:jButton28");
		jButton28.addActionListener(new TestFrameUCS32_jButton28_actionAdapter(this));
		jButton29.setText("轉換測試:jButton29");
		jButton29.addActionListener(new TestFrameUCS32_jButton29_actionAdapter(this));
		jLabel32.setText("請輸入CNS HEX 碼：");
		jTextField7.setPreferredSize(new Dimension(300, 22));
		jTextField7.setText("00022121000321210003212700032323");
		jButton30.setText("送出:jButton30");
		jLabel33.setText("CNSHEX:");
		jLabel34.setPreferredSize(new Dimension(450, 17));
		jLabel34.setText("");
		jLabel35.setText("CNSTAG:");
		jLabel37.setText("CNSBTAG:");
		jLabel38.setPreferredSize(new Dimension(440, 17));
		jLabel39.setText("UNICODE:");
		jLabel40.setPreferredSize(new Dimension(440, 17));
		jLabel41.setText("jLabel41");
		jLabel36.setPreferredSize(new Dimension(450, 17));
		jLabel36.setToolTipText("");
		jTabbedPane1.setNextFocusableComponent(null);
		// jPanel1 keeps JPanel's default FlowLayout, so rows form purely from the order of these
		// add calls; the blank labels with preferred widths only pad and break the lines.
		jPanel1.add(jLabel1, null);
		jPanel1.add(jTextField1, null);
		jPanel1.add(jButton1, null);
		jPanel1.add(jButton20, null);
		jPanel1.add(cs_trim, null);
		jPanel1.add(jLabel4, null);
		jPanel1.add(cs_cnshex, null);
		jPanel1.add(jButton3, null);
		jPanel1.add(jLabel7, null);
		jPanel1.add(jLabel8, null);
		jPanel1.add(cs_euchex, null);
		jPanel1.add(jButton4, null);
		jPanel1.add(jLabel9, null);
		jPanel1.add(jLabel10, null);
		jPanel1.add(cs_cnstag, null);
		jPanel1.add(jButton5, null);
		jPanel1.add(jLabel11, null);
		jPanel1.add(jLabel12, null);
		jPanel1.add(cs_euctag, null);
		jPanel1.add(jButton6, null);

		// Each helper adds to the panel it is given and returns that same panel, so reassigning
		// jPanel1 keeps the same object and only fixes where the UCS32 fields fall in the flow.
		jPanel1 = addCs_cnsUCS32(jPanel1);
		jPanel1 = addCs_eucUCS32(jPanel1);

		jPanel1.add(jLabel13, null);
		jPanel1.add(jLabel14, null);
		jPanel1.add(cs_cnsutf8, null);
		jPanel1.add(jButton7, null);
		jPanel1.add(jLabel15, null);
		jPanel1.add(jLabel16, null);
		jPanel1.add(cs_eucutf8, null);
		jPanel1.add(jButton8, null);
		jPanel1.add(jLabel17, null);
		jPanel1.add(jLabel18, null);
		jPanel1.add(cs_cnsbig5tag, null);
		jPanel1.add(jButton9, null);
		jPanel1.add(jLabel19, null);
		jPanel1.add(jLabel111, null);
		jPanel1.add(cs_eucbig5tag, null);
		jPanel1.add(jButton10, null);
		jPanel1.add(jLabel110, null);
		jPanel1.add(jLabel113, null);
		jPanel1.add(cs_big5hex, null);
		jPanel1.add(jButton11, null);
		jPanel1.add(jLabel112, null);
		jPanel1.add(jLabel115, null);
		jPanel1.add(cs_unicodehex, null);
		jPanel1.add(jButton12, null);

		// Places the UTF-32 hex row right after the Unicode hex row so both fields filled by
		// jButton1 sit together.
		jPanel1 = addCs_unicode32hex(jPanel1); //添加unicode32 toolbar
		jPanel1.add(jLabel114, null);

		// jPanel5 also keeps the default FlowLayout, which ignores string constraints, so the
		// names passed here do not affect placement.
		jPanel5.add(cnstextfield, "cnstextfield");

		jPanel5.add(jButton19, "jButton19");
		jPanel5.add(jTextField4, null);
		jPanel5.add(jButton22, null);
		jPanel5.add(jButton21, null);
		jPanel5.add(jPanel6);
		jPanel5.add(jTextField5, null);
		jPanel5.add(jTextArea2, null); //自製的jTextArea
		jPanel5.add(jButton23, null);
		jPanel5.add(jLabel27);
		jPanel5.add(jButton27);
		jPanel5.add(jButton28);
		jPanel5.add(jButton29);

		// Tabs appear in the order they are added: jPanel8, CnsJList, CnsJLabel, 內碼測試, 轉碼測試, UCS32
		// String測試, 對照表 and jPanel5.
		jTabbedPane1.add(jPanel8, "jPanel8");
		jPanel8.add(jLabel32);
		jPanel8.add(jTextField7);
		jPanel8.add(jButton30);
		jPanel8.add(jLabel33);
		jPanel8.add(jLabel34);
		jPanel8.add(jLabel35);
		jPanel8.add(jLabel36);
		jPanel8.add(jLabel37);
		jPanel8.add(jLabel38);
		jPanel8.add(jLabel39);
		jPanel8.add(jLabel40);
		jPanel8.add(jLabel41);
		jTabbedPane1.add(CnsJList, "CnsJList");
		CnsJList.add(jScrollPane1, null);
		CnsJList.add(jComboBox1, null);
		// The list goes into the scroll pane's viewport so long data can scroll inside the 400 by
		// 300 pane.
		jScrollPane1.getViewport().add(jList1, null);
		jTabbedPane1.add(jPanel4, "CnsJLabel");
		jPanel4.add(jLabel20, null);
		jPanel4.add(CnsLabel_Text, null);
		jPanel4.add(jButton15, null);
		jPanel4.add(jLabel22, null);
		jPanel4.add(jLabel21, null);
		jPanel4.add(CnsLabel_EUC, null);
		jPanel4.add(jButton16, null);
		jPanel4.add(jLabel23, null);
		jPanel4.add(CnsLabel_Label, null);
		jPanel4.add(CnsLabel_Button, null);
		jPanel4.add(jLabel24, null);
		jPanel4.add(jButton18, null);

		jTabbedPane1.add(jPanel3, "內碼測試");
		jPanel3.add(test_cns, null);
		jPanel3.add(jButton13, null);
		jPanel3.add(test_utf8, null);
		jPanel3.add(jButton14, null);
		jTabbedPane1.add(jPanel2, "轉碼測試");
		jPanel2.add(jLabel2, null);
		jPanel2.add(jTextField3, null);
		jPanel2.add(jTextField2, null);
		jPanel2.add(jLabel3, null);
		jPanel2.add(jButton2, null);
		jPanel2.add(jLabel5, null);
		jPanel2.add(hex_result, null);
		jPanel2.add(syshex_result, null);
		jPanel2.add(jTextArea1, null);
		jTabbedPane1.add(jPanel1, "UCS32 String測試");
		CnsJList.add(jButton17, null);

		jTabbedPane1.add(jPanel7, "對照表");
		jPanel7.add(jTextField6);
		jPanel7.add(jButton24);
		jPanel7.add(jLabel25);
		jPanel7.add(DB_URL);
		jPanel7.add(jLabel6);
		jPanel7.add(DB_DRIVER);
		jPanel7.add(jLabel30);
		jPanel7.add(DB_NAME);
		jPanel7.add(jLabel31);
		jPanel7.add(DB_PASSWORD);
		jPanel7.add(jButton26);
		jPanel7.add(jLabel26);
		jPanel7.add(jComboBox2);
		jPanel7.add(jLabel28);
		jPanel7.add(DB_PAGE1);
		jPanel7.add(jLabel29);
		jPanel7.add(DB_PAGE2);
		jPanel7.add(jButton25);
		jTabbedPane1.add(jPanel5, "jPanel5");

		contentPane.add(jTabbedPane1, BorderLayout.CENTER);

		// Applies the length limit and alignment to cnstextfield before it shows the shared sample
		// string.
		cnstextfield.setMaxLength(10);
		cnstextfield.setUcsText(cs);
		cnstextfield.setHorizontalAlignment(JTextField.RIGHT);

		// Global fields are static, so this flag and IsDebug below change behaviour for every
		// component that reads Global, not just this frame.
		Global._key_insert = false;

		// With input methods and composition disabled, jTextField4 takes keystrokes directly
		// instead of through the platform input method.
		jTextField4.enableInputMethods(false);
		jTextField4.getInputContext().setCompositionEnabled(false);
		// ImeStatusPanelUcs is reached through getInstance, so this border is set on the one
		// shared status panel.
		ImeStatusPanelUcs.getInstance().setBorder(
			BorderFactory.createBevelBorder(BevelBorder.RAISED));
		ImeStatusPanelUcs.getInstance();

		jTextField4.addFocusListener(new FocusControl(jTextField4));
		Global.IsDebug = true;

		jTextArea2.setFilterUserDefineCode(true);

		// Selects jPanel5 only after all tabs exist; setSelectedComponent needs the panel to be in
		// the tabbed pane already.
		jTabbedPane1.setSelectedComponent(jPanel5);

	}


	/**
	 * Sets placeholder text, then adds a new caption label followed by the field, and returns the
	 * panel it was given so the call can be chained into jPanel1.
	 */
	private JPanel addCs_cnsUCS32(JPanel jPanel){
		this.cs_cnsUCS32tag.setText("cs_cnsUCS32tag");
		JLabel cs_cnsUCS32tagLabel = new JLabel();
		cs_cnsUCS32tagLabel.setText("CNS UCS32 TAG");
		jPanel.add(cs_cnsUCS32tagLabel);
		jPanel.add(cs_cnsUCS32tag);
		return jPanel;
	}

	/**
	 * Same pattern as addCs_cnsUCS32 for the EUC UCS32 tag field: caption first, field second,
	 * same panel returned.
	 */
	private JPanel addCs_eucUCS32(JPanel jPanel){
		cs_eucUCS32tag.setText("cs_eucUCS32tag");
		JLabel cs_eucUCS32tagLabel = new JLabel();
		cs_eucUCS32tagLabel.setText("EUC UCS32 TAG");
		jPanel.add(cs_eucUCS32tagLabel);
		jPanel.add(cs_eucUCS32tag);
		return jPanel;
	}

	/**
	 * Unlike the other two helpers, this one also gives the field a 300 by 50 preferred size
	 * before adding a caption and the field.
	 */
	private JPanel addCs_unicode32hex(JPanel jPanel){
		cs_unicode32hex.setPreferredSize(new Dimension(300,50));
		cs_unicode32hex.setText("cs_unicode32hex");
		JLabel cs_unicode32hexLabel = new JLabel();
		cs_unicode32hexLabel.setText("unicode32 hex");
		jPanel.add(cs_unicode32hexLabel);
		jPanel.add(cs_unicode32hex);
		return jPanel;
	}

	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e)
	{
		// super dispatches the event to registered listeners first, so the listener added in main
		// can end the program before the closing check below runs.
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			System.exit(0);
		}
	}

	void jButton20_actionPerformed(ActionEvent e)
	{
		String s = this.jTextField1.getText();
		CnsString cs = new CnsString(s);

	}

	/**
	 * Converts jTextField1 into every encoding and format pair and fills the output fields;
	 * cs_unicodehex and cs_unicode32hex both get the same UTF-32 hex text.
	 */
	void jButton1_actionPerformed(ActionEvent e)
	{
		String r = "";
		String s = this.jTextField1.getText();

		UcsString cs = new UcsString(s);
		int l = cs.length();

		cs_cnshex.setText(cs.toString("CNS", "HEX"));
		cs_cnstag.setText(cs.toString("CNS", "UTF16leTAG"));
		cs_cnsbig5tag.setText(cs.toString("CNS", "BIG5TAG"));
		cs_eucbig5tag.setText(cs.toString("EUC", "BIG5TAG"));
		cs_euchex.setText(cs.toString("EUC", "HEX"));
		cs_euctag.setText(cs.toString("EUC", "UTF16leTAG"));

		cs_big5hex.setText(cs.toString("Big5", "HEX"));
		cs_unicodehex.setText(cs.toString("UTF-32", "HEX"));

		cs_unicode32hex.setText(cs.toString("UTF-32", "HEX"));

		try
		{
			// The UTF8 form comes back as a Java string, so it is re-encoded to UTF-8 bytes and
			// shown as hex; a result of "A" gives the single byte 0x41, shown through
			// MathTools.bytesToHex. If a conversion throws, the empty catch leaves the two UTF-8
			// fields as they were.
			byte[] b = cs.toString("CNS", "UTF8").getBytes("UTF-8");
			cs_cnsutf8.setText(MathTools.bytesToHex(b));
			b = cs.toString("EUC", "UTF8").getBytes("UTF-8");
			cs_eucutf8.setText(MathTools.bytesToHex(b));
		}
		catch(Exception EE)
		{;}
	}

	/**
	 * Parses cs_cnshex as CNS hex and refreshes all fields, including cs_cnshex itself; unlike
	 * jButton1, the UTF8 fields get the converted string directly rather than hex of its bytes.
	 */
	void jButton3_actionPerformed(ActionEvent e)
	{
		String r = "";
		String s = this.cs_cnshex.getText();

		UcsString cs = new UcsString(s, "CNS", "HEX");

		cs_cnshex.setText(cs.toString("CNS", "HEX"));
		cs_cnstag.setText(cs.toString("CNS", "UTF16leTAG"));
		cs_cnsbig5tag.setText(cs.toString("CNS", "BIG5TAG"));
		cs_eucbig5tag.setText(cs.toString("EUC", "BIG5TAG"));
		cs_euchex.setText(cs.toString("EUC", "HEX"));
		cs_euctag.setText(cs.toString("EUC", "UTF16leTAG"));
		cs_cnsutf8.setText(cs.toString("CNS", "UTF8"));
		cs_eucutf8.setText(cs.toString("EUC", "UTF8"));

		cs_big5hex.setText(cs.toString("Big5", "HEX"));
		cs_unicodehex.setText(cs.toString("UTF-32", "HEX"));
	}

	/**
	 * Parses cs_euchex as EUC hex but refreshes only the CNS and EUC hex, tag and UTF8 fields; the
	 * Big5 and Unicode fields keep their earlier values.
	 */
	void jButton4_actionPerformed(ActionEvent e)
	{
		String r = "";
		String s = this.cs_euchex.getText();

		UcsString cs = new UcsString(s, "EUC", "HEX");

		cs_cnshex.setText(cs.toString("CNS", "HEX"));
		cs_cnstag.setText(cs.toString("CNS", "UTF16leTAG"));
		cs_euchex.setText(cs.toString("EUC", "HEX"));
		cs_euctag.setText(cs.toString("EUC", "UTF16leTAG"));
		cs_cnsutf8.setText(cs.toString("CNS", "UTF8"));
		cs_eucutf8.setText(cs.toString("EUC", "UTF8"));
	}

	/**
	 * Runs five timed rounds of ib conversions of the fixed byte 10, first with
	 * MathTools.byteToHex and then with Integer.toHexString, reusing res for both. Times come from
	 * Date differences in milliseconds, and the average uses long division: rounds of 12, 10, 11,
	 * 10 and 12 ms sum to 55 and show 11.
	 */
	void jButton2_actionPerformed(ActionEvent e)
	{
		int ib = Integer.parseInt(jTextField2.getText());
		long[] res = new long[5];
		byte b = 10;
		int j;

		for(j = 0; j < 5; j++)
		{

			Date t1 = new Date();
			for(int i = 0; i < ib; i++)
			{
				MathTools.byteToHex(b);
			}
			Date t2 = new Date();
			res[j] = t2.getTime() - t1.getTime();
		}
		hex_result.setText("MathTools.byteToHex()： " + Long.toString(res[0]) +
						   " | " + Long.toString(res[1]) +
						   " | " + Long.toString(res[2]) +
						   " | " + Long.toString(res[3]) +
						   " | " + Long.toString(res[4]) +
						   " | " + "平均時間：" +
						   Long.toString( (res[0] + res[1] + res[2] + res[3] +
										   res[4]) / 5) + "毫秒");

		for(j = 0; j < 5; j++)
		{

			Date t1 = new Date();
			for(int i = 0; i < ib; i++)
			{
				// The byte argument widens to int here, so the cost measured includes that
				// widening.
				Integer.toHexString(b);
			}
			Date t2 = new Date();
			res[j] = t2.getTime() - t1.getTime();
		}
		syshex_result.setText("Integer.toHexString()： " + Long.toString(res[0]) +
							  " | " + Long.toString(res[1]) +
							  " | " + Long.toString(res[2]) +
							  " | " + Long.toString(res[3]) +
							  " | " + Long.toString(res[4]) +
							  " | " + "平均時間：" +
							  Long.toString( (res[0] + res[1] + res[2] +
											  res[3] + res[4]) / 5) + "毫秒");
	}

	/**
	 * Round-trips fixed bytes through the charset named CNS11643 and shows the re-encoded bytes as
	 * hex, so a difference from the input shows a lossy round trip. If the runtime has no charset
	 * by that name, the String constructor throws and the label shows XXX.
	 */
	void jButton13_actionPerformed(ActionEvent e)
	{
		String k = "";
		byte[] b =
		{
			( byte) 142, (byte) 164, (byte) 161, (byte) 161, (byte) 142,
			(byte) 165, (byte) 161, (byte) 193};
		try
		{
			String s = new String(b, "CNS11643");
			byte[] bk = s.getBytes("CNS11643");
			for(int i = 0; i < bk.length; i++)
				k = k + MathTools.byteToHex(bk[i]);
			test_cns.setText(k);
		}
		catch(Exception ee)
		{
			test_cns.setText("XXX");
		}
	}

	/**
	 * Decodes fixed bytes as UTF-8, re-encodes them and shows the hex and the decoded text. new
	 * String replaces malformed sequences with U+FFFD instead of throwing, so the hex can differ
	 * from the input; the catch only covers a charset failure.
	 */
	void jButton14_actionPerformed(ActionEvent e)
	{
		String k = "";
		byte[] b =
		{
			( byte) 240, (byte) 22, (byte) 129, (byte) 129};
		try
		{
			String s = new String(b, "UTF-8");
			byte[] bk = s.getBytes("UTF-8");
			for(int i = 0; i < bk.length; i++)
				k = k + MathTools.byteToHex(bk[i]);
			test_utf8.setText(k + " " + s);
		}
		catch(Exception ee)
		{
			test_utf8.setText("XXX");
		}
	}

	/**
	 * Parses CnsLabel_Text as CNS hex and gives the same UcsString to both the label and the
	 * button so their rendering can be compared.
	 */
	void jButton15_actionPerformed(ActionEvent e)
	{
		String hex = this.CnsLabel_Text.getText();
		UcsString cs = new UcsString(hex, "CNS", "HEX");
		this.CnsLabel_Label.setUcsText(cs);
		CnsLabel_Button.setUcsText(cs);
	}

	/**
	 * Same as jButton15 but parses CnsLabel_EUC as EUC hex; both handlers write into the same
	 * label and button, so the later click wins.
	 */
	void jButton16_actionPerformed(ActionEvent e)
	{
		String hex = this.CnsLabel_EUC.getText();
		UcsString cs = new UcsString(hex, "EUC", "HEX");
		this.CnsLabel_Label.setUcsText(cs);
		this.CnsLabel_Button.setUcsText(cs);
	}

	/**
	 * Fills jList1 with eighteen EUC hex strings, three patterns repeated six times, and tells
	 * setListData their encoding and format. The combo box model mixes plain Strings with a
	 * CnsString, so jComboBox1 has to display both kinds of element.
	 */
	void jButton17_actionPerformed(ActionEvent e)
	{
		Vector v = new Vector();
		DefaultComboBoxModel m = new DefaultComboBoxModel();
		v.add("8EA3A1A1");
		v.add("8EA3A1A18EA3A1A28EA3A1A3");
		v.add("8EA3A1A4");
		v.add("8EA3A1A1");
		v.add("8EA3A1A18EA3A1A28EA3A1A3");
		v.add("8EA3A1A4");
		v.add("8EA3A1A1");
		v.add("8EA3A1A18EA3A1A28EA3A1A3");
		v.add("8EA3A1A4");
		v.add("8EA3A1A1");
		v.add("8EA3A1A18EA3A1A28EA3A1A3");
		v.add("8EA3A1A4");
		v.add("8EA3A1A1");
		v.add("8EA3A1A18EA3A1A28EA3A1A3");
		v.add("8EA3A1A4");
		v.add("8EA3A1A1");
		v.add("8EA3A1A18EA3A1A28EA3A1A3");
		v.add("8EA3A1A4");
		this.jList1.setListData(v, "EUC", "HEX");
		m.addElement("測試");
		m.addElement("測試A450z");
		m.addElement("000");
		m.addElement(new CnsString("00033434", "CNS", "HEX"));
		this.jComboBox1.setModel(m);
	}

	/**
	 * Prints the text field's EUC hex form in upper case to standard output.
	 */
	void jButton19_actionPerformed(ActionEvent e)
	{
		byte b = (byte) 0x8e;
		String content = cnstextfield.getUcsText().toString("EUC", "HEX");
		System.out.println(content.toUpperCase());
		MathTools.byteToUnsigned(b);
	}

	void cnstextfield_inputMethodTextChanged(InputMethodEvent e)
	{

	}

	/**
	 * Keeps the current point size and swaps only the family; if the named font is not installed,
	 * Java falls back to a default family.
	 */
	void jButton21_actionPerformed(ActionEvent e)
	{
		int size = this.jTextField4.getFont().getSize();
		jTextField4.setFont(new Font("細明體", 0, size));
	}

	void jButton22_actionPerformed(ActionEvent e)
	{
		int size = this.jTextField4.getFont().getSize();
		jTextField4.setFont(new Font("標楷體", 0, size));
	}

	public boolean _ime = true;
	CardLayout cardLayout1 = new CardLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JButton jButton24 = new JButton();
	JTextField jTextField6 = new JTextField();
	JTextField DB_DRIVER = new JTextField();
	JTextField DB_URL = new JTextField();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel25 = new JLabel();
	JLabel jLabel26 = new JLabel();
	JButton jButton25 = new JButton();
	JLabel jLabel28 = new JLabel();
	JTextField DB_PAGE1 = new JTextField();
	JLabel jLabel29 = new JLabel();
	JTextField DB_PAGE2 = new JTextField();
	JLabel jLabel30 = new JLabel();
	JTextField DB_NAME = new JTextField();
	JLabel jLabel31 = new JLabel();
	JTextField DB_PASSWORD = new JTextField();
	JButton jButton26 = new JButton();

	public void jButton23_actionPerformed(ActionEvent e)
	{

	}

	/**
	 * Writes a header line and then one line per 16-bit code unit, giving its four hex digits, a
	 * space and the hex of its UTF-8 bytes. Header and separators use the platform default
	 * charset.
	 */
	public void jButton24_actionPerformed(ActionEvent e)
	{
        byte[] space = " ".getBytes();
        byte[] ln = "\n".getBytes();
		try
		{
			FileOutputStream fos = new FileOutputStream(this.jTextField6.getText());
			fos.write("UCS".getBytes());
			fos.write(space);
			fos.write("UTF-8".getBytes());
			fos.write(ln);

			// Covers 0 through 0xFFFF inclusive, which is 65536 lines after the header.
			for(int i = 0; i <= 0xFFFF; i++)
			{

				String hex1 = MathTools.intToHex(i, 16);
				// Only the last four hex characters are kept, giving the two-byte big-endian unit
				// that hexToBytes turns into the decoder input.
				hex1 = hex1.substring(hex1.length() - 4);
				byte[] in = MathTools.hexToBytes(hex1);
				try
				{
					// A lone surrogate unit in 0xD800 to 0xDFFF cannot decode by itself, and Java
					// replaces it rather than throwing, so those lines carry the replacement
					// character's UTF-8 bytes; any exception skips only that one line.
					String s = new String(in, "UTF-16BE");
					byte[] out = s.getBytes("UTF-8");
					String hex2 = MathTools.bytesToHex(out);
					fos.write(hex1.getBytes());
					fos.write(space);
					fos.write(hex2.getBytes());
					fos.write(ln);
				}
				catch(Exception eee)
				{
				}
			}
			fos.close();

		}
		catch(Exception ee)
		{
			JOptionPane.showMessageDialog(this, ee.getMessage());
		}

	}

	/**
	 * Builds <ime>.tbl from the selected IME's table: the first query groups code values by key
	 * over the page range, and the second counts each key's rows. Each record is the lower-case
	 * key, a space, the hex value as raw bytes and another space. The record order follows
	 * Hashtable enumeration, so it is not fixed.
	 */
	public void jButton25_actionPerformed(ActionEvent e)
	{
 		ImePhonetic phonetic = new ImePhonetic();
		Hashtable map = new Hashtable();
		Connection con = null;
		FileOutputStream fo = null;
		String name = DB_NAME.getText();
		String password = DB_PASSWORD.getText();
		String url = DB_URL.getText();
        String ime="";
        String page1=DB_PAGE1.getText();
        String page2=DB_PAGE2.getText();
        byte[] space = " ".getBytes();
		try
		{
			// Before jButton26 has filled _imes and the combo box, the lookup below throws into
			// the catch.
			ime = (String)jComboBox2.getSelectedItem();
			String table = (String)_imes.get(ime);
			String content ;
			// The key column depends on the IME: p_content for Phonetic, c_content for Changjei,
			// and content for every other IME.
			if (ime.equals("Phonetic"))
				content = "p_content";
			else if (ime.equals("Changjei"))
				content = "c_content";
			else
				content = "content";
			Class.forName(DB_DRIVER.getText()).newInstance();
			if (name == null)
                con = DriverManager.getConnection(url);
            else
                con = DriverManager.getConnection(url, name, password);
			// Create and execute an SQL statement that returns some data.
            GarvedorLogger.info("table = " +  table);
            String query = "select * from " + table + " where page_n>=?"+
            " and page_n<=? order by page_n,number";
			PreparedStatement st = con.prepareStatement(query);
			st.setString(1, page1);
			st.setString(2, page2);
			ResultSet rs = st.executeQuery();
			while (rs.next()){
				String key = rs.getString(content);

                int page = rs.getInt("page_n");
				int number = rs.getInt("number");
                // Each code is the page as two hex digits followed by the number as four, so page
                // 1 with number 0x2121 gives 012121; rows sharing a key append their codes in page
                // and number order.
                String hex = MathTools.byteToHex( (byte) page) + MathTools.intToHex(number, 4);
				String value = (String) map.get(key);

				if (value == null){
					value = hex;
				}
				else{
					value += hex;
				}

				map.put(key, value);
			}
			rs.close();
			st.close();
			fo = new FileOutputStream(ime + ".tbl");
			for (Enumeration en = map.keys(); en.hasMoreElements(); )
				{
                    String key = (String) en.nextElement();
                    String value;
                    query = "Select * from "+table+" where "+
                    content+"=? order by page_n,number";
                    st = con.prepareStatement(query);
                    st.setString(1, key);
                    rs = st.executeQuery();
                    // Moves to the last row so getRow gives the number of rows for this key.
                    rs.last();

					int ib = rs.getRow();
					value = (String) map.get(key);
					// The row count goes first as two hex digits, so a key with codes 012121 and
					// 012122 becomes 02012121012122, written as 7 bytes.
					value = MathTools.intToHex(ib, 2) + value;

					if (table.equals("t_phonetic"))
					{
						// Phonetic keys are turned into typed-character form by ImePhonetic before
						// they are written.
						key = phonetic.RadixStringToTypedChar(key);
					}
					fo.write(key.toLowerCase().getBytes());
					fo.write(space);
					fo.write(MathTools.hexToBytes(value));
					fo.write(space);
		            rs.close();
		            st.close();
				}
				con.close();
				fo.close();
        }
		catch(Exception ee)
		{
			// Any failure only logs the exception message; records written before it stay in the
			// file.
			GarvedorLogger.info(ee.getMessage());
        }
		finally
		{
			try { if (fo != null) fo.close(); } catch(Exception x) {}
			try { if (con != null) con.close(); } catch(Exception x) {}
		}

	}

	/**
	 * Rebuilds _imes from the master table and shows its names in jComboBox2; _imes is replaced
	 * before connecting, so a failed connection leaves it empty.
	 */
	public void jButton26_actionPerformed(ActionEvent e) //get all ime tables
	{
		Connection con = null;
		String url = DB_URL.getText();
		String name = DB_NAME.getText();
		String password = DB_PASSWORD.getText();
		_imes = new Hashtable();
		try
		{
			Class.forName(DB_DRIVER.getText()).newInstance();
			if (name == null)
				con = DriverManager.getConnection(url);
			else
				con = DriverManager.getConnection(url, name, password);
			// Create and execute an SQL statement that returns some data.
			String query = "select * from t_cns_ime_master";
			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery(query);

			while (rs.next()){
				String key = rs.getString("name");
				String table = rs.getString("tb_name");
				// Phonetic and Changjei always map to fixed table names, whatever tb_name holds.
				if (key.equals("Phonetic"))
					table = "t_phonetic";
				if (key.equals("Changjei"))
					table = "t_changjei";
				// CNS and EUC rows are left out, so they never appear as IME choices; a repeated
				// name keeps the table from its last row.
				if ((!key.equals("CNS")) && (!key.equals("EUC")) ){
					_imes.put(key, table);
				}
			}
			rs.close();
			st.close();
			con.close();
			DefaultComboBoxModel m = new DefaultComboBoxModel();
			// The combo box lists names in Hashtable enumeration order, not database order.
			for (Enumeration en = _imes.keys(); en.hasMoreElements(); )
			{
				m.addElement (en.nextElement());
			}
			jComboBox2.setModel(m);
		}
		catch(Exception ee)
		{
            GarvedorLogger.info(ee.getMessage());
		}
		finally
		{
			try { if (con != null) con.close(); } catch(Exception x) {}
		}

	}

    JComboBox jComboBox2 = new JComboBox();
    JPanel jPanel8 = new JPanel();
    JButton jButton27 = new JButton();
    JLabel jLabel27 = new JLabel();
    JButton jButton28 = new JButton();
    JButton jButton29 = new JButton();
    JLabel jLabel32 = new JLabel();
    JTextField jTextField7 = new JTextField();
    JButton jButton30 = new JButton();
    JLabel jLabel33 = new JLabel();
    JLabel jLabel34 = new JLabel();
    JLabel jLabel35 = new JLabel();
    JLabel jLabel36 = new JLabel();
    JLabel jLabel37 = new JLabel();
    JLabel jLabel38 = new JLabel();
    JLabel jLabel39 = new JLabel();
    JLabel jLabel40 = new JLabel();
    JLabel jLabel41 = new JLabel();

    /**
     * Times 10000 calls that cycle the shared status panel's working IME through 0, 1 and 2 via i
     * % 3; the average uses floating division, so a 250 ms total shows 0.025 ms per switch.
     */
    public void jButton27_actionPerformed(ActionEvent e) //輸入法測試
    {
        Date t1 = new Date();
        for (int i=0;i<10000;i++){
            ImeStatusPanelUcs ime = ImeStatusPanelUcs.getInstance();
            ime.setWorkingIme(i%3);
        }
        Date t2 = new Date();
        long tl1 = t1.getTime();
        long tl2 = t2.getTime();
        jLabel27.setText("輸入法切換測試結果：10000次"+(tl2-tl1)+"毫秒，平均每次"+(tl2-tl1)/10000.0+"毫秒");
    }

    /**
     * Paints the text area red and then shows 94 generated characters one after another, changing
     * only the last byte of a four-byte code from 0x21 up to 0x7E.
     */
    public void jButton28_actionPerformed(ActionEvent e) //造字顯示測試
    {
        jTextArea2.setBackground(Color.red);
        byte[] cns = new byte[4];
        cns[0] = (byte)0x0;
        cns[1] = (byte)0x4;
        cns[2] = (byte)0x21;
        cns[3] = (byte)0x21;
        Date t1 = new Date();
        for (int i=0;i<94;i++){
            UcsString s = new UcsString();
           UcsChar c = new UcsChar(cns);
           s.add(c);
           jTextArea2.setUcsText(s);
           // repaint only queues painting, and this runs on the event thread, so the area shows
           // just the last character once the handler returns and the timing covers the
           // conversions without the painting.
           jTextArea2.repaint();
           cns[3]++;
        }
        Date t2 = new Date();
        long tl1 = t1.getTime();
        long tl2 = t2.getTime();
        jLabel27.setText("造字顯示測試結果：94字"+(tl2-tl1)+"毫秒，平均每字"+(tl2-tl1)/94.0+"毫秒");
    }

    /**
     * Writes the text area's CNS hex form to a file 100 times and times it; an exception's message
     * is shown in the label instead.
     */
    public void jButton29_actionPerformed(ActionEvent e)
    {
            try
            {
                Date t1 = new Date();
                for (int i=0;i<100;i++){
                   FileOutputStream f = new FileOutputStream(System.getProperty("garvedor.testtxt", "C:\\test.txt"));
                   f.write((jTextArea2.getUcsText().toString("CNS","HEX")).getBytes());
                   f.close();
                }
                Date t2 = new Date();
                long tl1 = t1.getTime();
                long tl2 = t2.getTime();
                jLabel27.setText("轉換測試結果：100次"+(tl2-tl1)+"毫秒，平均每次"+(tl2-tl1)/100.0+"毫秒");
            }
            catch(Exception eee){
                jLabel27.setText("轉換測試結果：" + eee.getMessage());
            }

    }

    public void cs_cnsutf16le_actionPerformed(ActionEvent e)
      {

      }

      public void jButton10_actionPerformed(ActionEvent e)
      {

      }

	/**
	 * Builds the frame, adds a listener that exits on window close and shows it; the constructor
	 * has already run jbInit, so every tab exists when it appears.
	 */
	public static void main(String[] args)
	{
		TestFrameUCS32 fw = new TestFrameUCS32();
		fw.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		fw.setVisible(true);

	}

}

/*
 * A Swing test bench with tabs that drive the garvedor conversion classes (CnsString, UcsString,
 * UcsChar, MathTools) and the Ucs-aware Swing components, then show the results in labels and text
 * fields. An initializer registers a server with Global; the constructor then runs jbInit, which builds every
 * tab and wires each button to a handler, either through the small adapter classes at the bottom
 * or through anonymous listeners. Each handler reads its input fields when it is clicked, converts
 * or times something, and writes the outcome back to the frame. The one piece of state shared
 * between handlers is _imes: the Connect handler fills it, and the Generate Tbl handler reads it,
 * so Connect must succeed first. FocusControl moves the keyboard focus from jTextField4 to the
 * combo box in the input-method status panel.
 */
package test;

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
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
 * Every component is a field with an initializer, including those declared further down near their
 * handlers. Java runs all field initializers before the constructor body, so jbInit can use fields
 * that appear later in the source.
 */
public class TestFrame extends JFrame
{
  // the server is registered before the Ucs fields below are built (they check it)
  { Global.addServer(new ServletServer("http://localhost:8080/Swing/")); }
  JPanel contentPane;
  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JButton jButton1 = new JButton();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField2 = new JTextField();
  JLabel jLabel3 = new JLabel();
  JLabel hex_result = new JLabel();
  JButton jButton2 = new JButton();
  JLabel jLabel5 = new JLabel();
  JTextField jTextField3 = new JTextField();
  JLabel syshex_result = new JLabel();
  JTextArea jTextArea1 = new JTextArea();
  JLabel jLabel4 = new JLabel();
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
  JPanel UcsJList = new JPanel();
  JButton jButton17 = new JButton();
  JPanel jPanel5 = new JPanel();
  UcsJTextField cnstextfield = new UcsJTextField();
  JButton jButton19 = new JButton();
  JButton jButton20 = new JButton();
  UcsJTextField jTextField4 = new UcsJTextField();
  JButton jButton21 = new JButton();
  JButton jButton22 = new JButton();
  UcsJTextArea jTextArea2 = new UcsJTextArea();
  JScrollPane jScrollPane1 = new JScrollPane();
  UcsJList jList1 = new UcsJList();
  UcsJComboBox jComboBox1 = new UcsJComboBox();
  FlowLayout flowLayout1 = new FlowLayout();
  JTextField jTextField5 = new JTextField();
  JButton jButton23 = new JButton();
  /**
   * Maps an input-method name to its table name. It stays null until jButton26_actionPerformed
   * runs, so Generate Tbl needs a successful Connect first; before it, Generate only logs the error.
   */
  Hashtable _imes;

  //Construct the frame
  public TestFrame()
  {
    // Turns on window events for this frame so processWindowEvent receives WINDOW_CLOSING even
    // when no WindowListener is registered.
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
      // With no byte-order mark, Java's "UTF-16" decoder reads these four bytes as big-endian; any
      // exception from the decode is caught and ignored.
      byte[] b = new byte[4];
      b[0]=(byte)0xd8;
      b[1]=(byte)0x8a;
      b[2]=(byte)0xd8;
      b[3]=(byte)0x04;

      try{
        String x = new String(b,"UTF-16");
        int l = x.length();
          String y = x;}
      catch(Exception e){e.getMessage();}
      
    // The frame's content pane uses a BorderLayout, and the tabbed pane added to CENTER at the end
    // of jbInit fills the whole window.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    this.setSize(new Dimension(511, 447));
    this.setTitle("Test Center");
    jLabel1.setText("請輸入文字：");
    jTextField1.setMinimumSize(new Dimension(11, 22));
    jTextField1.setPreferredSize(new Dimension(200, 22));
    jTextField1.setSelectionEnd(0);
    jTextField1.setSelectionStart(11);
    jTextField1.setText("");
    jButton1.setText("確定");
    jButton1.addActionListener(new TestFrame_jButton1_actionAdapter(this));
    jLabel2.setFont(new java.awt.Font("Dialog", 0, 14));
    jLabel2.setToolTipText("");
    jLabel2.setText("Byte 轉 HEX 測試，轉");
    jTextField2.setPreferredSize(new Dimension(50, 22));
    jTextField2.setText("99999");
    jLabel3.setText("次。");
    hex_result.setPreferredSize(new Dimension(400, 17));
    hex_result.setText("測試結果");
    jButton2.setText("開始");
    jButton2.addActionListener(new TestFrame_jButton2_actionAdapter(this));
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
    // This read-only note sits on the timing tab that jButton2_actionPerformed fills in.
    jTextArea1.setText("MathTools.byteToHex() 傳回的字串固定為兩個字，原來的Integer.toHexString()，當值在00~09時只會傳回1個字，當f0~ff會變成負值，故需另外處理。但時間要盡量接近原來的。心得：絕對不能使用if判斷式，時間會暴增。");
    jTextArea1.setLineWrap(true);
    jTextArea1.setWrapStyleWord(true);
    jLabel4.setText("請輸入CNS HEX碼：");
    cs_cnshex.setPreferredSize(new Dimension(200, 22));
    cs_cnshex.setText("");
    jButton3.setText("確定");
    jButton3.addActionListener(new TestFrame_jButton3_actionAdapter(this));
    cs_trim.setMaximumSize(new Dimension(34, 17));
    cs_trim.setPreferredSize(new Dimension(50, 17));
    cs_trim.setRequestFocusEnabled(true);
    cs_trim.setText("");
    jLabel7.setPreferredSize(new Dimension(90, 17));
    jLabel7.setText("");
    jLabel8.setText("請輸入EUC HEX碼：");
    cs_euchex.setPreferredSize(new Dimension(200, 22));
    cs_euchex.setText("");
    jButton4.setText("確定");
    jButton4.addActionListener(new TestFrame_jButton4_actionAdapter(this));
    jLabel9.setPreferredSize(new Dimension(90, 17));
    jLabel9.setText("");
    jLabel10.setText("請輸入CNS Tag碼：");
    jButton5.setText("確定");
    cs_cnstag.setText("");
    cs_cnstag.setPreferredSize(new Dimension(200, 22));
    jLabel11.setText("");
    jLabel11.setPreferredSize(new Dimension(90, 17));
    jLabel12.setText("請輸入EUC Tag碼：");
    jButton6.setText("確定");
    cs_euctag.setText("");
    cs_euctag.setPreferredSize(new Dimension(200, 22));
    jLabel13.setText("");
    jLabel13.setPreferredSize(new Dimension(90, 17));
    jLabel14.setText("請輸入CNSUTF8碼：");
    jButton7.setText("確定");
    cs_cnsutf8.setText("");
    cs_cnsutf8.setPreferredSize(new Dimension(200, 22));
    jLabel15.setText("");
    jLabel15.setPreferredSize(new Dimension(90, 17));
    jLabel16.setVerifyInputWhenFocusTarget(true);
    jLabel16.setText("請輸入EUCUTF8碼：");
    jButton8.setText("確定");

    cs_eucutf8.setText("");
    cs_eucutf8.setPreferredSize(new Dimension(200, 22));
    jLabel17.setText("");
    jLabel17.setPreferredSize(new Dimension(90, 17));
    jLabel18.setText("輸入CNS Big5 Tag碼：");
    jButton9.setText("確定");
    cs_cnsbig5tag.setText("");
    cs_cnsbig5tag.setPreferredSize(new Dimension(200, 22));
    jLabel19.setText("");
    jLabel19.setPreferredSize(new Dimension(100, 17));
    jLabel110.setPreferredSize(new Dimension(100, 17));
    jLabel110.setText("");
    cs_eucbig5tag.setPreferredSize(new Dimension(200, 22));
    cs_eucbig5tag.setText("");
    // Pressing Enter in the EUC Big5 tag field goes through this adapter to
    // cs_cnsutf16le_actionPerformed.
    cs_eucbig5tag.addActionListener(new TestFrame_cs_cnsutf16le_actionAdapter(this));
    jLabel111.setText("輸入EUC Big5 Tag碼：");
    jButton10.setText("確定");
    jButton10.addActionListener(new TestFrame_jButton10_actionAdapter(this));
    jLabel112.setPreferredSize(new Dimension(100, 17));
    jLabel112.setText("");
    cs_big5hex.setPreferredSize(new Dimension(200, 22));
    cs_big5hex.setText("");
    jLabel113.setText("輸入Big5 Hex碼：");
    jButton11.setText("確定");
    jLabel114.setPreferredSize(new Dimension(100, 17));
    jLabel114.setText("");
    cs_unicodehex.setPreferredSize(new Dimension(200, 22));
    cs_unicodehex.setText("");
    jLabel115.setText("輸入Unicode Hex碼：");
    jButton12.setText("確定");
    test_cns.setPreferredSize(new Dimension(300, 17));
    test_cns.setRequestFocusEnabled(true);
    test_cns.setText("");
    jButton13.setText("CNS碼測試");
    jButton13.addActionListener(new TestFrame_jButton13_actionAdapter(this));
    test_utf8.setPreferredSize(new Dimension(300, 17));
    test_utf8.setText("");
    jButton14.setText("UTF8測試");
    jButton14.addActionListener(new TestFrame_jButton14_actionAdapter(this));
    jLabel20.setText("請輸入CNS HEX 碼：");
    CnsLabel_Text.setPreferredSize(new Dimension(200, 23));
    CnsLabel_Text.setText("");
    jButton15.setText("確定");
    jButton15.addActionListener(new TestFrame_jButton15_actionAdapter(this));
    // The 48-point font makes the rendered glyphs large enough to inspect; jLabel24 uses the same
    // size as a plain JLabel next to it for comparison.
    CnsLabel_Label.setFont(new java.awt.Font("Dialog", 0, 48));
    CnsLabel_Label.setPreferredSize(new Dimension(300, 50));
    CnsLabel_Label.setRequestFocusEnabled(true);
    CnsLabel_Label.setText("測試aZ1");
    jLabel21.setText("請輸入EUC HEX 碼：");
    jLabel22.setPreferredSize(new Dimension(100, 17));
    jLabel22.setText("");
    CnsLabel_EUC.setPreferredSize(new Dimension(200, 23));
    CnsLabel_EUC.setText("");
    jButton16.setText("確定");
    jButton16.addActionListener(new TestFrame_jButton16_actionAdapter(this));
    jLabel23.setText("");
    jLabel23.setPreferredSize(new Dimension(100, 17));
    jLabel24.setFont(new java.awt.Font("Dialog", 0, 48));
    jLabel24.setPreferredSize(new Dimension(300, 50));
    jLabel24.setText("測試aZ1");
    CnsLabel_Button.setText("測試aZ1");
    jButton18.setText("測試aZ1");
    jButton17.setPreferredSize(new Dimension(200, 25));
    jButton17.setText("開始");
    jButton17.addActionListener(new TestFrame_jButton17_actionAdapter(this));
    cnstextfield.setBackground(Color.white);
    cnstextfield.setForeground(new Color(255, 0, 201));
    cnstextfield.setAlignmentY((float) 0.5);
    cnstextfield.setPreferredSize(new Dimension(300, 50));
    cnstextfield.setFont(new java.awt.Font("Dialog", 0, 24));
    cnstextfield.addInputMethodListener(new TestFrame_cnstextfield_inputMethodAdapter(this));
    jButton19.setText("jButton19");
    jButton19.addActionListener(new TestFrame_jButton19_actionAdapter(this));
    jButton20.setText("trim");
    jButton20.addActionListener(new TestFrame_jButton20_actionAdapter(this));
    jTextField4.setFont(new java.awt.Font("標楷體", 0, 24));
    jTextField4.setPreferredSize(new Dimension(240, 50));
    jTextField4.setFilterSingleByte(true);
    jTextField4.setText("AA");
    jButton21.setText("細明體");
    jButton21.addActionListener(new TestFrame_jButton21_actionAdapter(this));
    jButton22.setText("標楷體");
    jButton22.addActionListener(new TestFrame_jButton22_actionAdapter(this));
    jTextArea2.setPreferredSize(new Dimension(350, 150));
    // The string is given in tag form with "CNS" and "BIG5TAG" as its arguments. The same
    // UcsString instance is passed to cnstextfield.setUcsText near the end of jbInit.
    UcsString cs = new UcsString("<page>03</page><code>2144</code>","CNS","BIG5TAG");
    jTextArea2.setUcsText(cs);
    jScrollPane1.setAutoscrolls(true);
    jScrollPane1.setPreferredSize(new Dimension(400, 300));
    jList1.setAlignmentY((float) 0.5);
    jList1.setAutoscrolls(true);
    jList1.setPreferredSize(new Dimension( -1, -1));
    // The value 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, so the user can select
    // several separate ranges in the list.
    jList1.setSelectionMode(2);
    jComboBox1.setPreferredSize(new Dimension(400, 20));
    UcsJList.setLayout(flowLayout1);
    jTextField5.setFont(new java.awt.Font("Dialog", 0, 11));
    jTextField5.setPreferredSize(new Dimension(300, 22));
    // The text is wrapped in U+E000, the first code point of Unicode's Private Use Area, so this
    // plain JTextField shows how such a code point looks next to ordinary characters.
    jTextField5.setText("\ue000測試\ue000");
    jButton23.setText("jButton23");
    // The newer buttons use anonymous ActionListeners instead of adapter classes; both styles only
    // forward the event to the matching jButtonNN_actionPerformed method.
    jButton23.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton23_actionPerformed(e);
      }
    });
    jPanel5.setBackground(Color.orange);
    jPanel5.setBorder( (javax.swing.border.Border) null);
    jButton24.setText("UTF16<->UTF8");
    jButton24.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton24_actionPerformed(e);
      }
    });
    jTextField6.setPreferredSize(new Dimension(350, 22));
    jTextField6.setText(System.getProperty("garvedor.ucs2utf8", "C:\\UCS2UTF8.txt"));
    // The database fields only supply starting values. jButton25 and jButton26 read them each time
    // they are clicked, so edits take effect on the next click.
    DB_DRIVER.setPreferredSize(new Dimension(140, 22));
    DB_DRIVER.setText("org.gjt.mm.mysql.Driver");
    DB_URL.setPreferredSize(new Dimension(400, 22));
    DB_URL.setText(System.getProperty("garvedor.dburl", "jdbc:mysql://127.0.0.1/cns?useUnicode=true&characterEncoding=Big5"));
    jLabel6.setText("Driver");
    jLabel25.setText("Database url   ");
    jLabel26.setText("請選擇輸入法");
    jButton25.setText("Generate Tbl");
    jButton25.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton25_actionPerformed(e);
      }
    });
    jLabel28.setText("from page");
    DB_PAGE1.setPreferredSize(new Dimension(25, 22));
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
    jButton26.setText("Connect ");
    jButton26.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton26_actionPerformed(e);
      }
    });
    jComboBox2.setMinimumSize(new Dimension(150, 22));
    jComboBox2.setPreferredSize(new Dimension(150, 22));
    jButton27.setText("輸入法時間測試");
    jButton27.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton27_actionPerformed(e);
      }
    });
    jLabel27.setPreferredSize(new Dimension(300, 20));
    jLabel27.setText("輸入法切換測試結果：");
    jButton28.setText("造字顯示測試");
    jButton28.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton28_actionPerformed(e);
      }
    });
    jButton29.setText("轉換測試");
    jButton29.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton29_actionPerformed(e);
      }
    });
    jLabel32.setText("請輸入CNS HEX 碼：");
    jTextField7.setPreferredSize(new Dimension(300, 22));
    jTextField7.setText("00022121000321210003212700032323");
    jButton30.setText("送出");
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

    // jPanel1 keeps JPanel's default FlowLayout, so components wrap in the order they are added.
    // Each group is a prompt label, an input field, a confirm button and a result label, and the
    // wrap width decides how those groups break into rows.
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
    jPanel1.add(jLabel114, null);

    // jPanel5 also has the default FlowLayout, which ignores the string constraints given here;
    // only the order of adds affects the layout.
    jPanel5.add(cnstextfield, "cnstextfield");
    jPanel5.add(jButton19, "jButton19");
    jPanel5.add(jTextField4, null);
    jPanel5.add(jButton22, null);
    jPanel5.add(jButton21, null);
    jPanel5.add(jPanel6);
    jPanel5.add(jTextField5, null);
    jPanel5.add(jTextArea2, null);
    jPanel5.add(jButton23, null);
    jPanel5.add(jLabel27);
    jPanel5.add(jButton27);
    jPanel5.add(jButton28);
    jPanel5.add(jButton29);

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

    jTabbedPane1.add(UcsJList, "UcsJList");
    UcsJList.add(jScrollPane1, null);
    UcsJList.add(jComboBox1, null);
    jScrollPane1.getViewport().add(jList1, null);

    jTabbedPane1.add(jPanel4, "UcsJLabel");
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

    jTabbedPane1.add(jPanel1, "CNS String測試");
    // jButton17 is added after the tab is built, and under FlowLayout it lands after the scroll
    // pane and the combo box.
    UcsJList.add(jButton17, null);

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

    // cnstextfield gets a length limit of 10 and right alignment, and it receives the UcsString
    // built above.
    cnstextfield.setMaxLength(10);
    cnstextfield.setUcsText(cs);
    cnstextfield.setHorizontalAlignment(JTextField.RIGHT);
    Global._key_insert = false;
    // Input methods are disabled on jTextField4, both for the component and for composition in its
    // input context.
    jTextField4.enableInputMethods(false);
    jTextField4.getInputContext().setCompositionEnabled(false);
    ImeStatusPanelUcs.getInstance().setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    ImeStatusPanelUcs.getInstance();
    // This FocusControl is given jTextField4 itself, so both its focusGained and focusLost
    // callbacks act on focus changes of that field.
    jTextField4.addFocusListener(new FocusControl(jTextField4));
    Global.IsDebug = true;
    jTextArea2.setFilterUserDefineCode(true);
    // Selecting jPanel5 makes it the tab shown on start, whatever order the tabs were added in.
    jTabbedPane1.setSelectedComponent(jPanel5);
  }
  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e)
  {
    // The superclass call runs first so registered WindowListeners get the event; the JVM then
    // exits on WINDOW_CLOSING. main adds a listener that also exits, so whichever runs first ends
    // the process.
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      System.exit(0);
    }
  }

  /**
   * Only builds a CnsString from the free-text field and discards it, so any visible effect of the
   * "trim" button comes from the CnsString constructor itself.
   */
  void jButton20_actionPerformed(ActionEvent e)
  {
    String s = jTextField1.getText();
    new CnsString(s);
  }
  /**
   * Parses the free text into a CnsString and shows it in every supported form. The two UTF-8
   * fields work differently from jButton3: the string from toString(..., "UTF8") is encoded by
   * Java as UTF-8, and those bytes are shown as hex. For example, a string "AB" becomes bytes 0x41
   * 0x42, shown as the hex pair sequence 41 42. If that encoding throws, the two UTF-8 fields keep
   * their old text.
   */
  void jButton1_actionPerformed(ActionEvent e)
  {
    String r = "";
    String s = jTextField1.getText();
    CnsString cs = new CnsString(s);

    int i = cs.length();
    cs_cnshex.setText( cs.toString("CNS","HEX") );
    cs_cnstag.setText( cs.toString("CNS","UNICODETAG") );
    cs_cnsbig5tag.setText( cs.toString("CNS","BIG5TAG") );
    cs_eucbig5tag.setText( cs.toString("EUC","BIG5TAG") );
    cs_euchex.setText( cs.toString("EUC","HEX") );
    cs_euctag.setText( cs.toString("EUC","UNICODETAG") );
    cs_big5hex.setText( cs.toString("Big5","HEX")  );
    cs_unicodehex.setText( cs.toString("Unicode","HEX") );
    try{
      byte[] b = cs.toString("CNS","UTF8").getBytes("UTF-8");
      cs_cnsutf8.setText( MathTools.bytesToHex(b) );
      b=cs.toString("EUC","UTF8").getBytes("UTF-8");
      cs_eucutf8.setText(MathTools.bytesToHex(b));}
    catch(Exception EE){}
  }
  /**
   * Runs the opposite way: the CNS hex field is parsed and all fields are refreshed, including the
   * input field itself, which is rewritten in the form CnsString produces. The UTF-8 fields here
   * get the toString result directly, not a hex dump.
   */
  void jButton3_actionPerformed(ActionEvent e)
  {
    String r = "";
    String s = cs_cnshex.getText();

    CnsString cs = new CnsString(s,"CNS","HEX");
    cs_cnshex.setText( cs.toString("CNS","HEX") );
    cs_cnstag.setText( cs.toString("CNS","UNICODETAG") );
    cs_cnsbig5tag.setText( cs.toString("CNS","BIG5TAG") );
    cs_eucbig5tag.setText( cs.toString("EUC","BIG5TAG") );
    cs_euchex.setText( cs.toString("EUC","HEX") );
    cs_euctag.setText( cs.toString("EUC","UNICODETAG") );
    cs_cnsutf8.setText( cs.toString("CNS","UTF8") );
    cs_eucutf8.setText( cs.toString("EUC","UTF8") );
    cs_big5hex.setText( cs.toString("Big5","HEX")  );
    cs_unicodehex.setText( cs.toString("Unicode","HEX") );
  }
  /**
   * Parses the EUC hex field but refreshes only six fields; the Big5 tag, Big5 hex and Unicode hex
   * fields keep whatever they showed before.
   */
  void jButton4_actionPerformed(ActionEvent e)
  {
    String r = "";
    String s = cs_euchex.getText();

    CnsString cs = new CnsString(s,"EUC","HEX");
    cs_cnshex.setText( cs.toString("CNS","HEX") );
    cs_cnstag.setText( cs.toString("CNS","UNICODETAG") );
    cs_euchex.setText( cs.toString("EUC","HEX") );
    cs_euctag.setText( cs.toString("EUC","UNICODETAG") );
    cs_cnsutf8.setText( cs.toString("CNS","UTF8") );
    cs_eucutf8.setText( cs.toString("EUC","UTF8") );
  }


  /**
   * Times ib calls of each hex routine, repeated five times, and shows every run plus the integer
   * average; for example, runs of 12, 10, 11, 10 and 12 ms average 55/5 = 11. Date has only
   * millisecond resolution, so small counts give zeros. A non-numeric repeat count throws
   * NumberFormatException before any label changes. For b = 10, Integer.toHexString gives the
   * single character "a", and for a negative byte such as (byte)0xF0 it gives "fffffff0", because
   * the byte is widened to an int first.
   */
  void jButton2_actionPerformed(ActionEvent e)
  {
    int i;
    int ib = Integer.parseInt(jTextField2.getText());
    byte b = 10;
    long[] res = new long[5];
    int j;

    for(j=0 ; j<5 ; j++)
    {
      Date t1 = new Date();
      for (i=0;i<ib;i++){
        MathTools.byteToHex(b);
      }
      Date t2 = new Date();
      res[j] = t2.getTime()-t1.getTime();
    }
    hex_result.setText("MathTools.byteToHex()： "+Long.toString(res[0])+" | "+Long.toString(res[1])+" | "+Long.toString(res[2])+" | "+Long.toString(res[3])+" | "+Long.toString(res[4])+" | "+"平均時間："+Long.toString((res[0]+res[1]+res[2]+res[3]+res[4])/5)+"毫秒");

    for(j=0 ; j<5 ; j++)
    {
      Date t1 = new Date();
      for (i=0;i<ib;i++){
        Integer.toHexString(b);
      }
      Date t2 = new Date();
      res[j] = t2.getTime()-t1.getTime();
    }
    syshex_result.setText("Integer.toHexString()： "+Long.toString(res[0])+" | "+Long.toString(res[1])+" | "+Long.toString(res[2])+" | "+Long.toString(res[3])+" | "+Long.toString(res[4])+" | "+"平均時間："+Long.toString((res[0]+res[1]+res[2]+res[3]+res[4])/5)+"毫秒");
  }

  /**
   * Decodes the fixed bytes with the "CNS11643" charset, encodes them back, and shows the result
   * as hex, so a correct round trip shows the input bytes again. If the JVM has no charset by that
   * name, the UnsupportedEncodingException puts "XXX" in the label.
   */
  void jButton13_actionPerformed(ActionEvent e)
  {
    String k = "";
    byte[] b = new byte[8];
    b[0]=(byte)0x8e;
    b[1]=(byte)0xa4;
    b[2]=(byte)0xa1;
    b[3]=(byte)0xa1;
    b[4]=(byte)0x8e;
    b[5]=(byte)0xa5;
    b[6]=(byte)0xa1;
    b[7]=(byte)0xc1;

    try{
      String s = new String( b ,"CNS11643");

      byte[] bk = s.getBytes("CNS11643");
      for (int i = 0;i<bk.length;i++){
        k = k + MathTools.byteToHex(bk[i]);
      }

      test_cns.setText( k  );
    }catch(Exception ee){test_cns.setText( "XXX"  );}
  }

  /**
   * Round-trips the fixed bytes through UTF-8 and shows both the hex and the decoded text. The
   * String constructor replaces malformed input with U+FFFD, so the hex shown can differ from the
   * input bytes when they are not valid UTF-8.
   */
  void jButton14_actionPerformed(ActionEvent e)
  {
    String k = "";
    byte[] b = new byte[4];
    b[0]=(byte)0xf0;
    b[1]=(byte)0x16;
    b[2]=(byte)0x81;
    b[3]=(byte)0x81;

    try{
      String s = new String( b ,"UTF-8");

      byte[] bk = s.getBytes("UTF-8");
      for (int i = 0;i<bk.length;i++){
        k = k + MathTools.byteToHex(bk[i]);
      }
      test_utf8.setText( k+" "+s );
    }
    catch(Exception ee){test_utf8.setText( "XXX"  );}
  }

  /**
   * One UcsString is parsed from the CNS hex field and set on both the label and the button, so
   * the two components can be compared while rendering the same text.
   */
  void jButton15_actionPerformed(ActionEvent e)
  {
    String hex = CnsLabel_Text.getText();
    UcsString cs = new UcsString(hex,"CNS","HEX");
    CnsLabel_Label.setUcsText(cs);
    CnsLabel_Button.setUcsText(cs);
  }

  /**
   * Same as jButton15_actionPerformed, but the input is read as EUC hex.
   */
  void jButton16_actionPerformed(ActionEvent e)
  {
    String hex = CnsLabel_EUC.getText();
    UcsString cs = new UcsString(hex,"EUC","HEX");
    CnsLabel_Label.setUcsText(cs);
    CnsLabel_Button.setUcsText(cs);
  }


  /**
   * Fills the list with EUC hex strings that UcsJList converts through setListData's encoding
   * arguments; the three entries are repeated six times, giving 18 rows. The combo box model holds
   * plain String items alongside one CnsString item.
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
    jList1.setListData(v,"EUC","HEX");

    m.addElement("測試");
    m.addElement("測試A450z");
    m.addElement("000");
    m.addElement(new CnsString("00033434","CNS","HEX"));
    jComboBox1.setModel(m);
  }


  /**
   * Prints the field's content as uppercase EUC hex to standard output.
   */
  void jButton19_actionPerformed(ActionEvent e)
  {
    byte b = (byte)0x8e;
    String content = cnstextfield.getUcsText().toString("EUC","HEX").toUpperCase();
    System.out.println(content);
    MathTools.byteToUnsigned(b);
  }

  void cnstextfield_inputMethodTextChanged(InputMethodEvent e)
  {
  }

  /**
   * The current point size is kept and only the typeface changes; jButton22_actionPerformed does
   * the same with the other face.
   */
  void jButton21_actionPerformed(ActionEvent e)
  {
    int size = jTextField4.getFont().getSize();
    jTextField4.setFont(new java.awt.Font("細明體", 0, size));
  }

  void jButton22_actionPerformed(ActionEvent e)
  {
    int size = jTextField4.getFont().getSize();
    jTextField4.setFont(new java.awt.Font("標楷體", 0, size));
  }

  public boolean _ime = true;

  public void jButton23_actionPerformed(ActionEvent e)
  {
  }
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

  // Writes a table of every UCS-2 code point (hex) and its UTF-8 bytes (hex)
  public void jButton24_actionPerformed(ActionEvent e)
  {
    // getBytes() uses the platform default charset; for the ASCII space, newline and header text,
    // this gives the same single bytes in common charsets.
    byte[] space=" ".getBytes();
    byte[] ln="\n".getBytes();
    try{
      int i;
      FileOutputStream fos = new FileOutputStream(jTextField6.getText());
      fos.write("UCS".getBytes());
      fos.write(space);
      fos.write("UTF-8".getBytes());
      fos.write(ln);
      for (i=0 ; i<=0xffff ; i++)
      {
        String hex1 = MathTools.intToHex(i,16);
        hex1 = hex1.substring(hex1.length()-4);
        byte[] in = MathTools.hexToBytes(hex1);
        try {
          String s = new String(in,"UTF-16BE");
          byte[] out = s.getBytes("UTF-8");
          String hex2 = MathTools.bytesToHex(out);
          fos.write(hex1.getBytes());
          fos.write(space);
          fos.write(hex2.getBytes());
          fos.write(ln);
        }catch(Exception eee){};
      }
      fos.close();
    }catch(Exception ee){GarvedorLogger.info(ee.getMessage());};
  }

  // Builds "<ime>.tbl": each key followed by its entry count and page/number codes
  public void jButton25_actionPerformed(ActionEvent e){
    ImePhonetic phonetic = new ImePhonetic();
    Hashtable map = new Hashtable();
    Connection con = null;
    FileOutputStream fo = null;
    String name = DB_NAME.getText();
    String password = DB_PASSWORD.getText();
    String url = DB_URL.getText();
    String ime = "";
    String page1 = DB_PAGE1.getText();
    String page2 = DB_PAGE2.getText();
    byte[] space=" ".getBytes();
    try {
      ime = ((String)jComboBox2.getSelectedItem()) ;
      String table = (String)_imes.get(ime);
      String content;

      // The key column depends on the input method: "p_content" for Phonetic, "c_content" for
      // Changjei, and "content" for any other.
      if (ime.equals("Phonetic")){
        content = "p_content";
      } else {
        if (ime.equals("Changjei")){
          content = "c_content";
        } else{
          content = "content";
        }
      }

      Class.forName(DB_DRIVER.getText()).newInstance();
      if (name ==null){
        con = DriverManager.getConnection(url);
      } else {
        con = DriverManager.getConnection(url,name,password);
      }

      GarvedorLogger.info("table = "+ table);

      // Table and column names are joined into the SQL text, since JDBC placeholders can bind only
      // values; the page bounds are bound as strings.
      String query = "select * from "+table+" where page_n>=? and page_n<=? order by page_n,number";
      PreparedStatement st = con.prepareStatement(query);
      st.setString(1,page1);
      st.setString(2,page2);
      ResultSet rs = st.executeQuery();
      while ( rs.next() ){
        String key = rs.getString(content);
        int page = rs.getInt("page_n");
        int number = rs.getInt("number");
        // Each row adds two hex digits of the page and four of the number, so page 2, number 33
        // gives "02" + "0021" = "020021", which is three bytes in the file. Rows come back ordered
        // by page_n and number, so each key's codes build up in that order.
        String hex = MathTools.byteToHex((byte)page) + MathTools.intToHex(number,4);
        String value = (String)map.get(key);
        if ( value == null){
          value = hex;
        } else {
          value = value + hex;
        }
        map.put(key,value);
      }
      rs.close();
      st.close();


      // The file is created in the working directory and named after the selected input method.
      // Hashtable enumeration has no defined order, so records appear in no particular order.
      fo = new FileOutputStream(ime+".tbl");
      Enumeration en = map.keys();
      while(en.hasMoreElements())
      {
        String key = (String)en.nextElement();
        // A second query per key counts its rows: rs.last() moves to the final row, and getRow
        // gives that row's number. The count is prepended as two hex digits, that is, one byte.
        query = "Select * from "+table+" where "+content+"=? order by page_n,number";
        st = con.prepareStatement(query);
        st.setString(1,key);
        rs = st.executeQuery();
        rs.last();
        int ib = rs.getRow();
        String value = (String)map.get(key);
        value = MathTools.intToHex(ib,2)+value;

        // Phonetic keys are converted with RadixStringToTypedChar before writing. Each record is
        // the lowercased key, a space, the count byte followed by the code bytes, and a space.
        if (table.equals("t_phonetic")){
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
    catch (Exception ee)
    {
      // Only the exception message is logged; the .tbl file may be left partly written.
      GarvedorLogger.info(ee.getMessage());
    }
    finally
    {
      try { if (fo != null) fo.close(); } catch (Exception ex) {}
      try { if (con != null) con.close(); } catch (Exception ex) {}
    }
  }

  /**
   * Loads the input-method list. _imes is replaced before connecting, so a failed connection
   * leaves it empty while jComboBox2 keeps its previous items.
   */
  public void jButton26_actionPerformed(ActionEvent e){
    Connection con = null;
    Statement st;
    ResultSet rs;
    String url = DB_URL.getText();
    String name = DB_NAME.getText();
    String password = DB_PASSWORD.getText();
    _imes = new Hashtable();
    try {
      Class.forName(DB_DRIVER.getText()).newInstance();
      if (name ==null){
        con = DriverManager.getConnection(url);
      } else {
        con = DriverManager.getConnection(url,name,password);
      }

      String query = "select * from t_cns_ime_master";
      st = con.createStatement();
      rs = st.executeQuery(query);
      while ( rs.next() ){
        String key = rs.getString("name");
        String table = rs.getString("tb_name");
        // Phonetic and Changjei always map to fixed table names instead of the tb_name column, and
        // the CNS and EUC rows are left out of the map.
        if (key.equals("Phonetic")) {table = "t_phonetic";}
        if (key.equals("Changjei")) {table = "t_changjei";}

        if ((!key.equals("CNS")) && (!key.equals("EUC"))){
          _imes.put(key,table);
        }
      }
      rs.close();
      st.close();
      con.close();

      DefaultComboBoxModel m = new DefaultComboBoxModel();
      Enumeration en = _imes.keys();
      while (en.hasMoreElements()){
        m.addElement(en.nextElement());
      }
      jComboBox2.setModel(m);
  }
  catch (Exception ee)
  {
    GarvedorLogger.info(ee.getMessage());
  }
  finally
  {
    try { if (con != null) con.close(); } catch (Exception ex) {}
  }
  }

  JComboBox jComboBox2 = new JComboBox();

  JPanel jPanel8 = new JPanel();
  JButton jButton27 = new JButton();
  JLabel jLabel27 = new JLabel();

  /**
   * Switches the status panel's working input method 10000 times, cycling 0, 1, 2 through i % 3.
   * The average is computed in floating point, so 250 ms total shows as 0.025 ms per switch.
   */
  public void jButton27_actionPerformed(ActionEvent e)
  {
    Date t1 = new Date();
    for (int i=0;i<10000;i++)
    {
      ImeStatusPanelUcs ime = ImeStatusPanelUcs.getInstance();
      ime.setWorkingIme(i%3);
    }
    Date t2 = new Date();
    long tl1,tl2;
    tl1 = t1.getTime();
    tl2 = t2.getTime();

    jLabel27.setText("輸入法切換測試結果："+ "10000次"+ (tl2-tl1)+"毫秒，平均每次" + (tl2-tl1)/10000.0 + "毫秒"  );

  }

  JButton jButton28 = new JButton();
  JButton jButton29 = new JButton();

  /**
   * The text area turns red and gets one character at a time. The last byte starts at 0x21 and is
   * increased 94 times, so the codes shown run from 0x21 to 0x21 + 93 = 0x7E. Each setUcsText
   * replaces the previous content, and repaint() only schedules a paint, so the timing mainly
   * measures setUcsText.
   */
  public void jButton28_actionPerformed(ActionEvent e)
  {
    int i;
    jTextArea2.setBackground(Color.red);

    byte[] cns = new byte[4];
    cns[0]=0x00;
    cns[1]=0x04;
    cns[2]=0x21;
    cns[3]=0x21;

    Date t1 = new Date();
    for (i=0;i<94;i++)
    {
      UcsString s2 = new UcsString();
      UcsChar c = new UcsChar(cns);
      s2.add(c);
      jTextArea2.setUcsText(s2);
      jTextArea2.repaint();
      cns[3]=(byte)(cns[3]+0x01);
    }
    Date t2 = new Date();
    long tl1,tl2;
    tl1 = t1.getTime();
    tl2 = t2.getTime();
    jLabel27.setText("造字顯示測試結果："+ "94字"+ (tl2-tl1)+"毫秒，平均每字" + (tl2-tl1)/94.0 + "毫秒"  );
  }

  /**
   * Writes the text area's content as CNS hex to a fixed file path 100 times and reports the time
   * taken in jLabel27; an exception's message is shown there instead.
   */
  public void jButton29_actionPerformed(ActionEvent e)
  {
    int i;
    FileOutputStream f;

    try{
      Date t1 = new Date();

      for (i=0;i<100;i++)
    {
      f = new FileOutputStream(System.getProperty("garvedor.testtxt", "C:\\test.txt"));
      f.write(jTextArea2.getUcsText().toString("CNS","HEX").getBytes());
      f.close();
    }

    Date t2 = new Date();
    long tl1,tl2;
    tl1 = t1.getTime();
    tl2 = t2.getTime();
    jLabel27.setText("轉換測試結果："+ "100次"+ (tl2-tl1)+"毫秒，平均每次" + (tl2-tl1)/100.0 + "毫秒"  );
  }catch(Exception eee){jLabel27.setText("轉換測試結果："+ eee.getMessage());}
  }

  JLabel jLabel32 = new JLabel();
  JTextField jTextField7 = new JTextField();
  JButton jButton30 = new JButton();

  public void cs_cnsutf16le_actionPerformed(ActionEvent e)
  {

  }
  JLabel jLabel33 = new JLabel();
  JLabel jLabel34 = new JLabel();
  JLabel jLabel35 = new JLabel();
  JLabel jLabel36 = new JLabel();
  JLabel jLabel37 = new JLabel();
  JLabel jLabel38 = new JLabel();
  JLabel jLabel39 = new JLabel();
  JLabel jLabel40 = new JLabel();
  JLabel jLabel41 = new JLabel();

  public void jButton10_actionPerformed(ActionEvent e)
  {

  }

  //Main method

  public static void main(String[] args)
  {
    TestFrame fw = new TestFrame();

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

/**
 * Each adapter keeps a reference to the frame and forwards actionPerformed to one package-private
 * handler, so handlers stay in TestFrame while being wired from jbInit.
 */
class TestFrame_jButton1_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton1_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton1_actionPerformed(e);
  }
}

class TestFrame_jButton2_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton2_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton2_actionPerformed(e);
  }
}

class TestFrame_jButton3_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton3_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton3_actionPerformed(e);
  }
}

class TestFrame_jButton4_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton4_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton4_actionPerformed(e);
  }
}
class TestFrame_jButton10_actionAdapter implements java.awt.event.ActionListener
{
  private TestFrame adaptee;

  TestFrame_jButton10_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton10_actionPerformed(e);
  }
}

class TestFrame_jButton13_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton13_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton13_actionPerformed(e);
  }
}

class TestFrame_jButton14_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton14_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton14_actionPerformed(e);
  }
}

class TestFrame_jButton15_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton15_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton15_actionPerformed(e);
  }
}

class TestFrame_jButton16_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton16_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton16_actionPerformed(e);
  }
}

class TestFrame_jButton17_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton17_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton17_actionPerformed(e);
  }
}

class TestFrame_jButton19_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton19_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton19_actionPerformed(e);
  }
}

class TestFrame_jButton20_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton20_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton20_actionPerformed(e);
  }
}

/**
 * Only text changes are forwarded, to an empty handler in TestFrame; caret movement events are
 * ignored here.
 */
class TestFrame_cnstextfield_inputMethodAdapter implements java.awt.event.InputMethodListener
{
  TestFrame adaptee;

  TestFrame_cnstextfield_inputMethodAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void inputMethodTextChanged(InputMethodEvent e)
  {
    adaptee.cnstextfield_inputMethodTextChanged(e);
  }

  public void caretPositionChanged(InputMethodEvent e)
  {
  }
}

class TestFrame_jButton21_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton21_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton21_actionPerformed(e);
  }
}

class TestFrame_jButton22_actionAdapter implements java.awt.event.ActionListener
{
  TestFrame adaptee;

  TestFrame_jButton22_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton22_actionPerformed(e);
  }
}

/**
 * Wired to cs_eucbig5tag in jbInit, so pressing Enter in that field ends up in
 * cs_cnsutf16le_actionPerformed.
 */
class TestFrame_cs_cnsutf16le_actionAdapter implements java.awt.event.ActionListener
{
  private TestFrame adaptee;

  TestFrame_cs_cnsutf16le_actionAdapter(TestFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cs_cnsutf16le_actionPerformed(e);
  }
}

/**
 * Holds the text field it was created for and reacts to that field's focus events.
 */
class FocusControl implements java.awt.event.FocusListener
{
  JTextField tb;
  public FocusControl(JTextField jp)
  {
    tb = jp;
  }

  public void focusGained(FocusEvent e)
  {
    tb.requestFocus();

  }

  // Hands the focus to the IME selector of the status panel
  public void focusLost(FocusEvent e)
  {
    // The status panel's child at index 3 is cast to JComboBox, so a different layout of that
    // panel makes this throw ClassCastException. Focusable is turned on only around the focus
    // request and then turned off again, so normal focus traversal skips the combo box.
    JComboBox combo = (JComboBox)(ImeStatusPanelUcs.getInstance().getComponent(3));

    combo.setFocusable(true);
    combo.requestFocus();
    combo.setFocusable(false);
  }
}

/*
 * Builds a Swing test frame that shows two UcsJTable instances filled with UcsString text mixing
 * several character codes, plus a text area of Global server settings and a small UcsJTextArea. A
 * constructor picks a UcsSimpleFactory from TestHost.host or a given URL, then initialize installs
 * the panel that getJContentPane builds from the add helpers. Each table has a button and a
 * "row,column" field, and actionPerformed parses that field, reads the cell with getValueAt and
 * shows it in the label under that table. createUCSString assembles the shared sample text from
 * several byte-built UcsChar helpers.
 */
package test.report;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJTable;
import garvedor.swing.UcsJTextArea;
import garvedor.swing.UcsJTextField;
import garvedor.swing.garvedorUI.UcsSimpleFactory;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class TestUcsJTable extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	private javax.swing.JPanel jContentPane = null;
	private UcsJTextField jTextField = null;

    private UcsSimpleFactory ucsSimpleFactory = null;
    /**
     * Shared by the frame, labels, tables and text areas, so changing it here resizes text in
     * every widget.
     */
    private Font defaultFont = new Font(FontName.Dialog_plain.getValue(),Font.PLAIN,24);
    private UcsJLabel defaultFontLabel = new UcsJLabel();
    private UcsString createUcsString = null;
    /**
     * Set by addUcsJTable and read by actionPerformed when the first button fires; it stays null
     * if building the table throws.
     */
    private UcsJTable utable1 = null;
    /**
     * Built through ucsSimpleFactory, so it is only set when a constructor has assigned the
     * factory before getJContentPane runs.
     */
    private UcsJTable utable2 = null;
    /**
     * Expected text is two integers separated by a comma, row first; "0,0" selects the first cell.
     */
    private JTextField utableRowColumn1 = new JTextField("0,0");
    private JTextField utableRowColumn2 = new JTextField("0,0");
    /**
     * Created in addUcsJTable and updated by actionPerformed with the chosen cell of utable1 or an
     * error text.
     */
    private UcsJLabel message =null;
    private UcsJLabel message2 =null;

	/**
	 * 程式進入點
	 */
	public static void main(String[] args) {
		// The frame is created and shown on the Swing event thread; the call below runs on the
		// calling thread, so the version lines may print before the window appears.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				TestUcsJTable thisClass = new TestUcsJTable();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});

		showVersion();
	}

	/**
	 * 以TestHost.host建立並初始化
	 */
	public TestUcsJTable() {
        // The factory has to be set before initialize, because addUcsJTableByArrayList creates
        // utable2 through it.
        ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
		initialize();
	}
	
	/**
	 * 從Applet使用時不做初始化
	 */
	public TestUcsJTable(boolean isFromApplet) {
		// When true, no factory, panel or widgets are built, so every widget field stays null
		// until another path sets them.
		if (!isFromApplet)
		{
	        ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
			initialize();			
		}
	}

	/**
	 * 以指定網址建立並初始化
	 */
	public TestUcsJTable(String url) {
        ucsSimpleFactory = UcsSimpleFactory.getInstance(url);
		initialize();
	}


	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(1350, 1000);
		this.setLocation(new Point(0, 0));
		this.setContentPane(getJContentPane());
		
		// Fixed four-byte sample that is decoded in both byte orders below so both results can be
		// compared in the log.
		byte[] b1 = {(byte)0xD8 ,(byte)0x40 ,(byte)0xDC ,(byte)0x00 };
		
		String aaa = "";
		// aaa collects the two decoded forms and a literal escape sequence side by side; the
		// checked exception only arises if the platform lacks the named charset.
		try {
			
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1,"UTF-16LE")  );
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1,"UTF-16BE"));
			aaa = aaa+ "   16LE:"+new String(b1,"UTF-16LE") ;
			aaa = aaa+ " 16BE:"+new String(b1,"UTF-16BE") ; 
			aaa = aaa+ "  u2:" + "\uD840\uDC00" ;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Sets the frame font after the content pane is built; the child widgets already received
		// defaultFont directly from the add helpers.
		setFont(defaultFont);
        setTitle("TestUCS4String");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// 每次呼叫都重新建立面板
		if (jContentPane == null || jContentPane != null) {
			// Any exception while building is printed, and the panel built up to that point is
			// still returned and installed.
			try {
				defaultFontLabel.setFont(defaultFont);
				defaultFontLabel.setText("Font : " + defaultFont.getName());
				jContentPane = new JPanel();
				jContentPane.setLayout(new FlowLayout());

				// Call order fixes the FlowLayout order: first table with its button, field and
				// label, then the second table group, then the server text, then the small text
				// area.
				addUcsJTable(jContentPane);
				addUcsJTableByArrayList(jContentPane);
				addServerInfoJTextField(jContentPane);
				// The UcsString argument is not used by the helper; the area gets its own fixed
				// text.
				addUcsJTextAreaBig5TAG(jContentPane, new UcsString("123") );
				
				String tabEmpty = "\t";
				String fullEmpty = "\u3000";
				String halfEmpty = " ";
				// Logs each whitespace sample as UTF-32 bytes; getBytes with a charset name can
				// throw UnsupportedEncodingException, which the catch below handles.
				GarvedorLogger.info("tabEmpty", tabEmpty.getBytes("UTF-32"));
				GarvedorLogger.info("fullEmpty", fullEmpty.getBytes("UTF-32"));
				GarvedorLogger.info("halfEmpty", halfEmpty.getBytes("UTF-32"));
			}
			catch (Exception e) {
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
	 * Prints four JVM system properties to standard output; a missing property prints as null.
	 */
	public static void showVersion() {
		String OSversion = java.lang.System.getProperty("os.version");
		String JAVAversion = java.lang.System.getProperty("java.version");
		String runtimeVersion = java.lang.System.getProperty("java.runtime.version");
		String classVersion = java.lang.System.getProperty("java.class.version");

		
		System.out.println("The version of OS is: "
				+ OSversion);
		System.out.println("The version of JAVA is: "
				+ JAVAversion);
		System.out.println("The runtimeVersion is: "
				+ runtimeVersion);
		System.out.println("The classVersion is: "
				+ classVersion);
	}
	
	



	// 以"<"、">"包住一組字碼後，再加上addPage14的內容
	private UcsString adducsString2(UcsString ucsString2){
		// Mutates the passed UcsString in place and also returns it; the fifteen three-byte codes
		// are placed between the "<" and ">" markers in the order listed.
		ucsString2.add(new UcsChar("<".getBytes()));
		ucsString2.add(new UcsChar(new byte[]{0xE,0x6D ,0x79} ));
			ucsString2.add(new UcsChar(new byte[]{0xE,0x21 ,0x21} ));
			ucsString2.add(new UcsChar(new byte[]{0xE,0x6D ,0x79} ));
		ucsString2.add(new UcsChar(new byte[]{0xD,0x73 ,0x2A} ));
			ucsString2.add(new UcsChar(new byte[]{0xD,0x21 ,0x24} ));
		ucsString2.add(new UcsChar(new byte[]{0xC,0x21 ,0x22} ));
			ucsString2.add(new UcsChar(new byte[]{0xC,0x61 ,0x48} ));
		ucsString2.add(new UcsChar(new byte[]{0xB,0x21 ,0x21} ));
			ucsString2.add(new UcsChar(new byte[]{0xB,0x6D ,0x60} ));
		ucsString2.add(new UcsChar(new byte[]{0xA,0x21 ,0x21} ));
			ucsString2.add(new UcsChar(new byte[]{0xA,0x7E ,0x7C} ));
		ucsString2.add(new UcsChar(new byte[]{0x9,0x21 ,0x21} ));
			ucsString2.add(new UcsChar(new byte[]{0x9,0x35 ,0x56} ));
		ucsString2.add(new UcsChar(new byte[]{0x8,0x21 ,0x21} ));
			ucsString2.add(new UcsChar(new byte[]{0x8,0x7E ,0x79} ));
		ucsString2.add(new UcsChar(">".getBytes()));
		
		ucsString2 = addPage14(ucsString2);
		return ucsString2;
	}

	// 加上"09"及一連串0x01 0x4E xx的字碼
	private UcsString addPage14(UcsString ucsString2){

		// Two single-digit ASCII characters come first, then twenty entries whose third byte runs
		// from 0x49 to 0x5C, each added through ucsStringAddUcsChar.
		ucsString2.add(new UcsChar(new String("0").getBytes() ));
		ucsString2.add(new UcsChar(new String("9").getBytes() ));
		
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x49} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x4A} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x4B} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x4C} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x4D} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x4E} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x4F} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x50} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x51} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x52} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x53} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x54} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x55} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x56} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x57} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x58} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x59} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x5A} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x5B} );
		ucsString2 = ucsStringAddUcsChar(ucsString2 ,new byte[]{0x1 ,0x4E ,0x5C} );
		return ucsString2;
	}
	
	
	// 加上"(" + 輸入的十六進位 + 該字 + 該字字碼的十六進位 + ")"
	private UcsString ucsStringAddUcsChar(UcsString ucsString2, byte[] data){
		// Each entry becomes "(", the hex text of the input bytes one character at a time, the
		// UcsChar itself, the hex text of its getCode result, then ")", which shows whether the
		// stored code differs from the bytes given.
		String data1 = MathTools.bytesToHex(data);

		ucsString2.add(new UcsChar("(".getBytes()));
		for (int i = 0; i < data1.length(); i++) {
			String c = String.valueOf(data1.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}

		
		// The same UcsChar is both added to the string and queried for its code, so the printed
		// hex matches exactly what was stored.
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
	
	
	

	private void addServerInfoJTextField(JPanel Pane) {
		UcsJTextArea textArea =new UcsJTextArea( );
		textArea.setFont(defaultFont);
		// Global.getServer must return a server with a URL here, or the exception ends up in the
		// catch of getJContentPane and the rest of the panel is not built.
		textArea.setText(
				"Global-Server:" + Global.getServer().getURL().trim() + "\n" +
				"isFontImageLocalTTF: " + Global.isFontImageLocalTTF + "\n" + 
				"isFontImageServerUTF32: " + Global.isFontImageServerUTF32 + "\n");
		
		textArea.setSize(300,100);
		Pane.add(textArea);
	}
	
    private void addUcsJTable(JPanel Pane){
    	// One sample string is appended to every cell and header, so the table shows the same
    	// mixed-code text six times plus three times in the header.
    	UcsString ucs = createUCSString();
    	
		 Vector<String> rowOne = new Vector<String>();
		 rowOne.addElement("Row1-Column1"+ucs);
		 rowOne.addElement("Row1-Column2"+ucs);
		 rowOne.addElement("Row1-Column3"+ucs);
		
		 Vector<String> rowTwo = new Vector<String>();
		 rowTwo.addElement("Row2-Column1"+ucs);
		 rowTwo.addElement("Row2-Column2"+ucs);
		 rowTwo.addElement("Row2-Column3"+ucs);
		
		 Vector<Vector> rowData = new Vector<Vector>();
		 rowData.addElement(rowOne);
		 rowData.addElement(rowTwo);
		
		 Vector<String> columnNames = new Vector<String>();
		 columnNames.addElement("Column One"+ucs);
		 columnNames.addElement("Column Two"+ucs);
		 columnNames.addElement("Column Three"+ucs);
		 try {
			// Two rows of three cells with three column names; the row vectors must have as many
			// elements as columnNames.
			utable1 = new  UcsJTable(rowData, columnNames);    
			utable1.setFont(defaultFont);
			utable1.setRowHeight(50);
			JScrollPane scrollPane1 = new JScrollPane(utable1);
			scrollPane1.setPreferredSize(new Dimension(1200, 200));
			scrollPane1.setSize(1000,200);
			Pane.add(scrollPane1);
			
			// JButton uses its label as the default action command, which is the string
			// actionPerformed compares against.
			JButton jbutton1 = new JButton("testUtable1.charAt");
			Pane.add(jbutton1);
			Pane.add(utableRowColumn1);
			jbutton1.addActionListener(this);
			
			message =new UcsJLabel("Hello");
			message.setFont(defaultFont);
			message.setSize(1000,100);
			message.setPreferredSize(new Dimension(1000,100));
			Pane.add(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		

    }
    
    private void addUcsJTableByArrayList(JPanel Pane){
		
		 // Two-by-two data with two column names; each cell is the shared sample text followed by
		 // one ASCII letter.
		 UcsString[][] ucsRowData = {
				 {createUCSString("A"),createUCSString("B")}
				,{createUCSString("C"),createUCSString("D")}
			};
		 UcsString[] ucsColumnNames = {createUCSString("E"),createUCSString("F")};
		 try {
			
			 	utable2 = ucsSimpleFactory.createUcsJTable(ucsRowData, ucsColumnNames,500,100,30);
			 	
				JScrollPane scrollPane1 = new JScrollPane(utable2);
				scrollPane1.setPreferredSize(new Dimension(500, 100));
				scrollPane1.setSize(500,100);
				Pane.add(scrollPane1);
			
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		 // The button, field and label are added even when table creation failed, in which case
		 // utable2 stays null.
		 JButton jbutton2 = new JButton("testUtable2.charAt");
		 Pane.add(jbutton2);
		 Pane.add(utableRowColumn2);
		 jbutton2.addActionListener(this);
		
		message2 =new UcsJLabel("Hello");
		message2.setFont(defaultFont);
		message2.setSize(500,100);
		message2.setPreferredSize(new Dimension(500,100));
		Pane.add(message2);

    }


    private UcsChar createUCSChar(String a){

		try {
			// Encodes the whole string as UTF-32; returns null only when that charset is
			// unavailable.
			return new UcsChar(a.getBytes("UTF-32"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	return null;
    }

    private UcsChar createUCSCharCNS33476(){
    	return new UcsChar(new byte[] {0x03 ,0x34 ,0x76} );
    }

    private UcsChar createUCSCharA(){
    	return new UcsChar("A".getBytes());
    }
    
    private UcsChar createUCSCharLee(){
    	return new UcsChar(new byte[]{0x4E ,0x67});
    }
    
    private UcsChar createUCSCharU20000(){
    	return new UcsChar(new byte[]{0x00 ,0x02 ,0x00 ,0x00});
    }
    
    private UcsChar createUCSCharUFA7A0(){
    	return new UcsChar(new byte[]{0x00 ,0x0F ,(byte)0xA7 ,(byte)0xA0});
    }

    private UcsChar createUCSCharFullEmpty(){
    	return new UcsChar(new byte[]{0x00 ,0x00 ,0x30 ,0x00});
    }
    
    private UcsChar createUCSCharHalfEmpty(){
    	return new UcsChar(new byte[]{0x20});
    }
    

	/**
	 * Builds the five-character sample in a fixed order; each call returns a new UcsString, so
	 * callers may append to it without affecting others.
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
	
	private UcsString createUCSString(String a) {
    	UcsString ucsString = createUCSString();
    	// Appends the plain text after the sample, giving for "A" the five sample characters
    	// followed by A.
    	ucsString.Append(new UcsString(a));
		return ucsString;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		// Requires textArea, which only addUcsJTextAreaBig5TAG assigns, so getJContentPane must
		// have run before any button fires.
		UcsString ucs = textArea.getUcsText(); 
		String strBG = ucs.toString("UTF-32", "UCS32HEX");
		strBG = ucs.toString("UTF-32", "WebTAG");
		strBG = ucs.toString("UTF-32", "LEADUCS4");
		
		if ("testUtable1.charAt".equals(e.getActionCommand())) {
			// For "1, 2", split gives "1" and " 2", trim removes the space, and getValueAt is
			// called with row 1, column 2.
			String[] RowColumn =  utableRowColumn1.getText().split(",");
			try {
				// A missing comma, a non-number or an index that getValueAt rejects all raise
				// runtime exceptions, which the catch turns into a message showing the typed text.
				message.setUcsText(new UcsString( utable1.getValueAt(Integer.parseInt(RowColumn[0].trim()),Integer.parseInt(RowColumn[1].trim()))));
			} catch (RuntimeException ex) {
				message.setUcsText(new UcsString("Invalid row,column: " + utableRowColumn1.getText()));
			}
		}
		
		if ("testUtable2.charAt".equals(e.getActionCommand())) {
			String[] RowColumn = utableRowColumn2.getText().split(",");
			try {
				// Same parsing as for the first table, but against utable2, whose valid indexes
				// are 0 or 1 for both row and column.
				message2.setUcsText(new UcsString( utable2.getValueAt(Integer.parseInt(RowColumn[0].trim()),Integer.parseInt(RowColumn[1].trim()))));
			} catch (RuntimeException ex) {
				message2.setUcsText(new UcsString("Invalid row,column: " + utableRowColumn2.getText()));
			}
		}
	
	}
	

	UcsJTextField jTextFieldUCS4 = null;

	/**
	 * Assigned when the panel is built and read by actionPerformed on every button press.
	 */
	UcsJTextArea textArea = null;

	private void addUcsJTextAreaBig5TAG(JPanel Pane, UcsString ucsString) {
		textArea =new UcsJTextArea( );
		textArea.setFont(defaultFont);
		textArea.setText("1\n23");
		
		textArea.setSize(300,100);
		Pane.add(textArea);
	}


}

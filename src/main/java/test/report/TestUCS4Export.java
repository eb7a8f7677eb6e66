/*
 * Builds a Swing test window that shows the text forms that UcsString and UcsChar produce for a
 * few sample characters. A constructor gets a UcsSimpleFactory for a host or URL and then calls
 * initialize, which builds the font combo box, logs one UTF-16 decoding test, and adds the panel
 * from getJContentPane. That panel holds the combo box, a font label, one list for a
 * four-character UcsString and one list for each of four single UcsChars. Each list row is one
 * toString(from, to) conversion. Choosing a font replaces defaultFont and rebuilds the whole
 * panel, so every list is drawn again in the new font.
 */
package test.report;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.UcsJButton;
import garvedor.swing.UcsJComboBox;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJList;
import garvedor.swing.UcsJTextArea;
import garvedor.swing.UcsJTextField;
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
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 测试 UcsString / UcsChar 的各种输出.
 */
public class TestUCS4Export extends JFrame  {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Replaced by a new panel on every getJContentPane call. Only the latest panel is kept here.
	 */
	private JPanel jContentPane = null;

	//字型选择
    private UcsJTextField jTextField=null;
    /**
     * Set by the constructors from TestHost.host or a given URL. It stays null when the applet
     * constructor gets true.
     */
    private UcsSimpleFactory ucsSimpleFactory=null;
    /**
     * Read by every add* helper when it creates a component, so a change only shows on components
     * created after it. fontComboBox_actionPerformed replaces it with a 24-point font.
     */
    private Font defaultFont = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 18);
    /**
     * Must exist before getJContentPane runs, because that method adds it to the panel. initialize
     * therefore creates it first.
     */
    private UcsJComboBox fontComboBox = null;	//初始化执行 newFontComboBox();
    /**
     * One label instance is reused by every panel rebuild. Swing's add moves it from the old panel
     * to the new one.
     */
    private UcsJLabel defaultFontLabel =new UcsJLabel();
    
	/**
	 * main application entry point.<BR/>
	 * 测试JUCS4使用...
	 * @param args[]
	 */
	public static void main(String[] args) {		
        // The frame is built on the event dispatch thread. showVersion below runs on the main
        // thread without waiting for it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            	TestUCS4Export thisClass = new TestUCS4Export();
                thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                thisClass.setVisible(true);
            }
        });
        
        TestUCS4Export.showVersion() ;
	}
	
	/**
	 * Default Constructor for TestUCS4Export application<BR/> 
	 * 使用 TestHost.host
	 */
	public TestUCS4Export() {
		super();
		ucsSimpleFactory=UcsSimpleFactory.getInstance(TestHost.host) ;
        initialize();
	}
	
	/**
	 * Constructor for TestUCS4Export application<BR/> 
	 * 非 applet 时使用 TestHost.host 并初始化<BR/> 
	 * @param isFromApplet  
	 */
	public TestUCS4Export(boolean isFromApplet) {
		super();
		// With true, no factory is fetched and nothing is built or laid out, so the frame stays
		// empty.
		if (!isFromApplet){
			ucsSimpleFactory=UcsSimpleFactory.getInstance(TestHost.host) ;
	        initialize();
		}
	}
	
	public TestUCS4Export(String URL) {
		super();
		ucsSimpleFactory=UcsSimpleFactory.getInstance(URL) ;
        initialize();
	}
	
	//This method initializes this
	private void initialize() {
		// Runs before getJContentPane, which needs fontComboBox to already exist.
		fontComboBox=newFontComboBox();
		this.setSize(1350, 1000);
		this.setLocation(new Point(0, 0));
		// The panel goes inside the frame's existing content pane here, while a font change later
		// replaces the content pane itself.
		this.getContentPane().add(getJContentPane());		
		byte[] b1 = {(byte)0xd8, (byte)0x40, (byte)0xdc, (byte)0x00}; //U+20000
		String aaa="";
		try {
			// Logs the same four bytes decoded as little-endian and as big-endian UTF-16, so the
			// effect of byte order can be compared. A charset failure is only printed.
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE")
					);
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE")
					);

			aaa=aaa + "   16LE:" + new String(b1, "UTF-16LE")
					+" 16BE:" + new String(b1, "UTF-16BE")
					+"  u2:" + "\uD840\uDC00"
					;
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		this.setFont(defaultFont);
		this.setTitle("TestUCS4Export");			
	}
	

	/**
	 * 应用主管理介面.<BR/>
	 * This method initializes jContentPane
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// always true: the panel is rebuilt on every call
		if (jContentPane == null ||   jContentPane != null
				) {
			try {				
				
				// Any exception while building the panel is printed. Components added before it
				// stay, and the panel is still returned.
				UcsString ucsString =createUCSString();
				defaultFontLabel.setFont(defaultFont) ;			
				defaultFontLabel.setText("Font : "+defaultFont.getName()) ;
				

					jContentPane = new JPanel();
					jContentPane.setLayout(new FlowLayout());
					
					//字型选择
					jContentPane.add(fontComboBox);
					jContentPane.add(defaultFontLabel) ;
					
					
					//测试 UCSString toString一系列输出~~~
					addUcsJList(jContentPane, ucsString);
								
					
					//测试 UcsChar toString一系列输出~~~
					addUcsJList(jContentPane, createUCSChar("男")); 
			        // The four single-character lists use the same values as createUCSString, so
			        // each per-character row can be matched against the string rows above.
			        addUcsJList(jContentPane, createUCSCharCNS33476());
					addUcsJList(jContentPane, createUCSCharU20000());    //CJK扩充B
					addUcsJList(jContentPane, createUCSCharUFA7A0());    //PUP("私人使用")
					
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return jContentPane;
	}
	
	/**
	 * Prints four JVM system properties to standard output, one per line.
	 */
	public static void showVersion() {
	       String OSversion = System.getProperty("os.version");
	       String JAVAversion = System.getProperty("java.version");
	       String runtimeVersion = System.getProperty("java.runtime.version");
	       String classVersion = System.getProperty("java.class.version");
	       System.out.println("The version of OS is: " +OSversion); 
	       System.out.println("The version of JAVA is: " +JAVAversion); 
	       System.out.println("The runtimeVersion is: " +runtimeVersion); 
	       System.out.println("The classVersion is: " +classVersion); 
	}
      
    
    /**
     * Appends a "<" marker, fourteen literal three-byte codes and a ">" marker, then the page
     * entries from addPage14. The helpers hand back the same object they receive, so the
     * reassignments keep one UcsString throughout.
     */
    private UcsString adducsString2(UcsString ucsString2) {
		
		//CJK扩充D
		ucsString2.add(new UcsChar("<".getBytes()));
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xe, (byte) 0x6d, (byte) 0x79} ));
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xe, (byte) 0x21, (byte) 0x21} ));
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xe, (byte) 0x6d, (byte) 0x79} ));
    	//CJK 扩充C
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xd, (byte) 0x73, (byte) 0x2a} ));
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xd, (byte) 0x21, (byte) 0x24} ));
    	//CJK 扩充B 
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xc, (byte) 0x21, (byte) 0x22} ));
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xc, (byte) 0x61, (byte) 0x48} ));
    	//CJK 扩充A
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xb, (byte) 0x21, (byte) 0x21} ));
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xb, (byte) 0x6d, (byte) 0x60} ));
    	//CJK基本区 
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xa, (byte) 0x21, (byte) 0x21} ));
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0xa, (byte) 0x7e, (byte) 0x7c} ));
    	//PUP区(私人使用区)
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0x9, (byte) 0x21, (byte) 0x21} ));
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0x9, (byte) 0x35, (byte) 0x56} ));
    	//Private Use Area 
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0x8, (byte) 0x21, (byte) 0x21} ));
    	ucsString2.add(new UcsChar(new byte[]{(byte) 0x8, (byte) 0x7e, (byte) 0x79} ));
    	
    	ucsString2.add(new UcsChar(">".getBytes()));
    	
    	ucsString2=addPage14(ucsString2) ;
    	    	
    	return ucsString2;
    }
    
    
    /**
     * Appends the characters "0" and "9", then twenty three-byte codes whose last byte steps from
     * 0x49 up to 0x5c. Each code is wrapped with its hex text by ucsStringAddUcsChar.
     */
    private UcsString addPage14(UcsString ucsString2) {		
		ucsString2.add(new UcsChar("0".getBytes() ));
		ucsString2.add(new UcsChar("9".getBytes() ));
		
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x49});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x4a});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x4b});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x4c});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x4d});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x4e});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x4f});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x50});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x51});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x52});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x53});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x54});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x55});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x56});
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x57} );
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x58} );
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x59} );
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x5a} );
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x5b} );
	    ucsString2 = ucsStringAddUcsChar(ucsString2, new byte[]{ (byte) 0x1, (byte) 0x4e, (byte) 0x5c} );
		
		return ucsString2 ;
		
	}
    
    // adds "(" + hex of the input bytes + the char itself + hex of its code + ")"
    private UcsString ucsStringAddUcsChar(UcsString ucsString2, byte[] b) {
    	// Each character of the hex text becomes its own UcsChar, so a hex string n characters
    	// long adds n entries. ASCII characters are encoded with the platform default charset.
    	String bHex=MathTools.bytesToHex(b) ;
		ucsString2.add(new UcsChar("(".getBytes()));
		for (int i=0;  i< bHex.length();i++){
			String c=String.valueOf(bHex.charAt(i)) ;
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		// The character built from the raw bytes sits between the two hex runs.
		UcsChar u=new UcsChar(b) ;
		ucsString2.add(u);
		
		// This second run is the hex of getCode() rather than of the input bytes, so the two sides
		// show what the UcsChar constructor stored compared with what it was given.
		bHex=MathTools.bytesToHex(u.getCode()) ;
		for (int i=0;  i< bHex.length();i++){
			String c=String.valueOf(bHex.charAt(i)) ;
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		
		ucsString2.add(new UcsChar(")".getBytes()));
				
		return ucsString2;
	}
    
    /* logs getData() of some candidate codes ...
     * 
     */
    private String testCandidate(){
    	// Every code is six hex digits, three bytes.
    	String[] candidate={"0f2121","0f2122","0f2123","014d79","0b4b45","0c3270","02272d"};
    	UcsString r = new UcsString();
    	for (int j=0;j< candidate.length;j++){
    		String hex=candidate[j];
    		GarvedorLogger.info("ucs hex:"+hex) ;
    		// An eight-digit code keeps only its last six digits. For example "000f2121" becomes
    		// "0f2121".
    		if (hex.length()==8){
    			hex=hex.substring(2,8);
    		}
    		UcsChar ch = new UcsChar(MathTools.hexToBytes(hex));
    		// Logs each input next to the hex of getData(), so the two byte forms can be compared.
    		GarvedorLogger.info(hex+"="+MathTools.bytesToHex(ch.getData())) ;
    		r.add(ch);
    	}
    	return r.toString();
    }
	    
    private void addServerInfoJTextField(JPanel Pane) {
    	UcsJTextArea textArea=new UcsJTextArea();
    	textArea.setFont(defaultFont);

		// Shows the server URL with spaces trimmed and the two font-image flags from Global, one
		// per line.
		textArea.setText("Global-Server:"+Global.getServer().getURL().trim()+"\n"
				+"isFontImageLocalTTF: " +Global.isFontImageLocalTTF+"\n"
				+"isFontImageServerUTF32: " +Global.isFontImageServerUTF32+"\n");
    	textArea.setSize(300, 100) ;	
	
    	Pane.add(textArea) ;
    }
	
    
    private void addUcsJTextField(JPanel Pane, UcsString ucsString) {
    	UcsJTextField jTextFieldUCS4=new UcsJTextField();    	
    	jTextFieldUCS4.setFont(defaultFont);
    	// The text is the plain toString() of the UcsString, with a "JTextField:" prefix.
    	jTextFieldUCS4.setText("JTextField:"+ucsString.toString());    	    	
    	Pane.add(jTextFieldUCS4) ;
    }

	private void addUcsJTextAreaBig5TAG(JPanel Pane, UcsString ucsString) {
		UcsJTextField jTextFieldUCS4=new UcsJTextField();    	
    	jTextFieldUCS4.setFont(defaultFont);
    	// The prefixed BIG5TAG text is parsed back into a fresh UcsString with the same from and
    	// to names. The text field shows that parsed result, while the area below shows the raw
    	// text.
    	String big5Tag="big5Tag:"+ucsString.toString("UTF-32","BIG5TAG") ;
    	UcsString newucsString=new UcsString() ;
    	try {
			newucsString.setText(big5Tag, "UTF-32", "BIG5TAG") ;
		} catch (Exception e) {
			// If parsing fails, only the message is logged, and the field shows whatever
			// newucsString holds at that point.
			GarvedorLogger.error(e.getMessage()) ;
		}    	
    	jTextFieldUCS4.setUcsText(newucsString);
    	
    	Pane.add(jTextFieldUCS4) ;
    	
		UcsJTextArea textArea=new UcsJTextArea();
		textArea.setFont(new Font(defaultFont.getFontName() , Font.PLAIN, 14));
		textArea.setText(big5Tag);
		// With wrapping by word, the long tagged text breaks at spaces instead of running past the
		// 1100-pixel width.
		textArea.setLineWrap(true);        // 激活自动换行功能 
		textArea.setWrapStyleWord(true);            // 激活断行不断字功能		
    	textArea.setSize(1100, 100) ;	
		Pane.add(textArea) ;		
	}
	
	private void addUcsJTextAreaCNSHEX(JPanel Pane, UcsString ucsString) {
		UcsJTextField jTextFieldUCS4=new UcsJTextField();    	
    	jTextFieldUCS4.setFont(defaultFont);
    	// The area shows the CNSHEX conversion at 14 points, in the family of defaultFont.
    	String cnsHex="cnsHex: "+ucsString.toString("UTF-32", "CNSHEX") ;    	
		UcsJTextArea textArea=new UcsJTextArea();
		textArea.setFont(new Font(defaultFont.getFontName() , Font.PLAIN, 14));
		textArea.setText(cnsHex);
		textArea.setLineWrap(true);        // 激活自动换行功能 
		textArea.setWrapStyleWord(true);            // 激活断行不断字功能		
    	textArea.setSize(1100, 100) ;	
		Pane.add(textArea) ;
	}
	private void addUcsJTextAreaUCSHEX(JPanel Pane, UcsString ucsString) {
		UcsJTextField jTextFieldUCS4=new UcsJTextField();    	
    	jTextFieldUCS4.setFont(defaultFont);
    	// The same as the CNSHEX helper, but with the UCS32HEX conversion.
    	String ucsHex="ucsHex: "+ucsString.toString("UTF-32", "UCS32HEX") ;
    	
		UcsJTextArea textArea=new UcsJTextArea();
		textArea.setFont(new Font(defaultFont.getFontName() , Font.PLAIN, 14));
		textArea.setText(ucsHex);
		textArea.setLineWrap(true);        // 激活自动换行功能 
		textArea.setWrapStyleWord(true);            // 激活断行不断字功能		
    	textArea.setSize(1100, 100) ;	
		Pane.add(textArea) ;
	}

	private void addUcsJLabel(JPanel jPanel, UcsString ucsString) {
		UcsJLabel label=new UcsJLabel();
		label.setFont(defaultFont);
		// The label shows the plain toString() of the UcsString.
		label.setText("UcsJLabel:"+ucsString.toString()) ;
		jPanel.add(label) ;
	}
	
	private void addUcsJTextArea(JPanel Pane, UcsString ucsString) {
		UcsJTextArea textArea=new UcsJTextArea();
		textArea.setFont(defaultFont);
		// A 300 by 100 area that wraps by word, holding the plain toString() text.
		textArea.setText("JTextArea:"+ucsString.toString()) ;
		textArea.setLineWrap(true);        // 激活自动换行功能 
		textArea.setWrapStyleWord(true);            // 激活断行不断字功能		
    	textArea.setSize(300, 100) ;	
		Pane.add(textArea) ;
	}
	
	private void addUcsJButton(JPanel Pane, UcsString ucsString) {
		
		UcsJButton jButton=new UcsJButton();
		jButton.setFont(defaultFont);
		// The button caption is the plain toString() text after a fixed prefix.
		jButton.setText("UcsJButton:"+ucsString.toString()) ;
		jButton.setSize(300,100) ;	
		Pane.add(jButton) ;		
	}
	
	/**
	 * Builds one row per target name, each from toString("UTF-32", name), after a header row. All
	 * rows go into a list drawn in the current defaultFont.
	 */
	private void addUcsJList(JPanel jPanel, UcsString ucsString) {
		Vector<String> v = new Vector<String>();
        v.add("UcsString:");
        v.add("toString():"+ucsString.toString());
        v.add("BIG5TAG:"+ucsString.toString("UTF-32","BIG5TAG"));
        v.add("CNSHEX:"+ucsString.toString("UTF-32","CNSHEX"));
        v.add("EUCHEX:"+ucsString.toString("UTF-32","EUCHEX"));
        v.add("UCS32HEX:"+ucsString.toString("UTF-32","UCS32HEX"));
        v.add("UTF16LE:"+ucsString.toString("UTF-32","UTF16LE"));
        v.add("UTF16leTAG:"+ucsString.toString("UTF-32","UTF16leTAG"));
        v.add("UTF32:"+ucsString.toString("UTF-32","UTF32"));
        v.add("UTF8:"+ucsString.toString("UTF-32","UTF8"));
        UcsJList list=new UcsJList(v.toArray()) ;
		list.setFont(defaultFont) ;
		// FlowLayout sizes its children by their preferred size each time it lays them out, so
		// this size holds only until the next layout.
		list.setSize(new Dimension(1000, 200));
		jPanel.add(list) ;
		
	  }
	  
	/**
	 * Java picks this overload when the argument's static type is UcsChar. Its rows also show raw
	 * bytes for the UTF8 and UTF32 forms.
	 */
	private void addUcsJList(JPanel jPanel, UcsChar ucsChar) {
		
		try {
			Vector<String> v = new Vector<String>();
			v.add("UcsChar:");
			v.add("toString():"+ucsChar.toString());
	        v.add("toString(\"UTF-32\",\"BIG5TAG\"):"+ucsChar.toString("UTF-32","BIG5TAG"));
	        v.add("toString(\"UTF-32\",\"CNSHEX\"):"+ucsChar.toString("UTF-32","CNSHEX"));
	        v.add("toString(\"UTF-32\",\"EUCHEX\"):"+ucsChar.toString("UTF-32","EUCHEX"));
	        v.add("toString(\"UTF-32\",\"UCS32HEX\"):"+ucsChar.toString("UTF-32","UCS32HEX"));
	        v.add("toString(\"UTF-32\",\"UTF16LE\"):"+ucsChar.toString("UTF-32","UTF16LE"));
	        String utf8 = ucsChar.toString("UTF-32","UTF8");
	        // The UTF8 result is encoded again as UTF-8 and shown in hex, so the displayed text
	        // can be checked against its actual bytes.
	        v.add("toString(\"UTF-32,\"UTF8\"):"+utf8+" , bytes: "+MathTools.bytesToHex(utf8.getBytes("UTF-8")));
	        
			String utf16leTag = ucsChar.toString("UTF-32","UTF16leTAG");
			v.add("toString(\"UTF-32\",\"UTF16leTAG\"):"+utf16leTag);
			
			String utf32 = ucsChar.toString("UTF-32", "UTF32");
			// Java's UTF-32 encoder writes four bytes per code point, so a surrogate pair in the
			// string shows as one four-byte group.
			v.add("toString(\"UTF-32\",\"UTF32\"):"+utf32+" , bytes: "+MathTools.bytesToHex(utf32.getBytes("UTF-32")));
	        UcsJList list=new UcsJList(v.toArray()) ;
			list.setFont(defaultFont) ;
			list.setSize(new Dimension(1000, 150));
			jPanel.add(list) ;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
			
	  }
	
   
////字型选项    
	/** 新增Font:ComboBox.
	 * 
	 * @return
	 */
	private UcsJComboBox newFontComboBox() {
		//Define our ComboBox
		Vector<String> v = new Vector<String>();
        v.add("please select Font...");        
		for (FontName fn: FontName.values()){
		}
		
        //Java Font 由Graphics2D 去取
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Every font family installed on the local machine follows the prompt entry, in the order
        // the graphics environment returns them.
        String[] fontFamilies = ge.getAvailableFontFamilyNames();      //可取得本机所有的字体
        
        System.out.println("font:" ); 
        for(String f:fontFamilies) {        	
        	v.add(f);
        }        
        
		UcsJComboBox box =new  UcsJComboBox(v.toArray()) ;
		box.setFont(defaultFont);
		// Selection events go through the adapter to fontComboBox_actionPerformed.
		box.addActionListener(new UCS4FontComboBox_actionAdapter(this));
		return box ;
	}
	
	/**
	 * An inner class that forwards each action event to the frame it was given, so the handler can
	 * stay private.
	 */
	class UCS4FontComboBox_actionAdapter implements ActionListener {
		private TestUCS4Export adaptee;
		UCS4FontComboBox_actionAdapter(TestUCS4Export adaptee) {
			this.adaptee = adaptee;
		}
		public void actionPerformed(ActionEvent e) {
			adaptee.fontComboBox_actionPerformed(e);
		}
	}

	private void fontComboBox_actionPerformed(ActionEvent e) {
		// Choosing the first prompt entry passes its text as a family name. AWT then falls back to
		// its default logical font.
		String fontName=(String)fontComboBox.getSelectedItem();
		defaultFont = new Font(fontName, Font.PLAIN, 24);			
		defaultFontLabel.setText("Font : "+fontName+"                                                  ") ;
		defaultFontLabel.setSize(500, 50) ;				
		// getJContentPane builds a new panel using the updated defaultFont. That panel replaces
		// the frame's content pane, so every list is redrawn at 24 points.
		this.setContentPane(getJContentPane()) ;			
	}

	///////以下是测试 UCSChar //////////////////
	private UcsChar createUCSChar(String str) {
		try {
			// Java's UTF-32 encoding gives four bytes per code point, so one character becomes a
			// four-byte array, the same width as the literal arrays below. If the runtime lacks
			// the charset, null is returned. Passing that null on would throw inside the list
			// helper, and getJContentPane's handler would then catch it.
			return new UcsChar(str.getBytes("UTF-32")); 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}		
	}
	
	private UcsChar createUCSCharCNS33476(){        //CNS 3-3476
		return new UcsChar(new byte[]{ (byte) 0x3, (byte) 0x34, (byte) 0x76} )  ; 
	}
	private UcsChar createUCSCharU20000(){        //CJK扩充B
		return new UcsChar(new byte[]{ (byte) 0x0, (byte) 0x2, (byte) 0x0,(byte) 0x0} )  ; 
	}
	private UcsChar createUCSCharUFA7A0(){        //U+FA7A0-高端字
		return new UcsChar(new byte[]{ (byte) 0x0, (byte) 0xf, (byte) 0xa7,(byte) 0xa0} )  ; 
	}
	
	/////以下是测试 UCSString//////////////////
	private UcsString createUCSString() {
		// The same four characters as the single-character lists, in the same order, but the
		// second one is encoded with Global's base charset rather than UTF-32. Its byte length
		// therefore depends on that charset.
		UcsString ucsString=new UcsString();
		try {
			ucsString.add(new UcsChar(new byte[]{ (byte) 0x3, (byte) 0x34, (byte) 0x76} ));
			ucsString.add(new UcsChar("男".getBytes(Global.getBaseCharSet()))) ;
			ucsString.add(new UcsChar(new byte[]{ (byte) 0x0, (byte) 0x2, (byte) 0x0,(byte) 0x0} ));
			ucsString.add(new UcsChar(new byte[]{ (byte) 0x0, (byte) 0xf, (byte) 0xa7,(byte) 0xa0} ));
		} catch (UnsupportedEncodingException e) {
			// On a charset failure the string is returned with whatever characters were added
			// before the failure.
			e.printStackTrace();
		}
		return ucsString;
	}
}

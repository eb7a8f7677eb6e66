/*
 * Shows a small window that reports whether the temp file ime.properties exists under the client
 * path, and deletes that file when the button is pressed. Construction runs initialize, which
 * sizes the frame, adds the panel from getJContentPane and prints some encoding experiments to the
 * console. The button and the font combo box share one listener adapter that routes by event
 * source: the button path deletes the file and the combo path swaps the font. Both paths rebuild
 * the panel, so the status text reflects the new state. Several private helpers build test strings
 * from raw bytes, using the platform default charset or UTF-32.
 */
package garvedor;

import garvedor.tools.MathTools;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.text.rtf.RTFEditorKit;

public class ClearTempFile extends JFrame
{
    /** ime.properties 是 UCS4(java:UTF32)的暫存檔  */
    private static final String imePropertiesFile = "ime.properties";

    private static final long serialVersionUID = 1L;

    private JPanel jContentPane = null;
    
    private JTextField jTextField = null;

    RTFEditorKit RTFEditorKit = new RTFEditorKit();
        
    private Font defaultFont = new Font("Dialog.plain", Font.PLAIN, 20);
    
    /**
     * defaultFont is declared above this line, so it is already set when newFontComboBox and
     * newJButtonInputSubmit run during field initialization; moving it below them would give those
     * components a null font.
     */
    private JComboBox fontComboBox = newFontComboBox();
    
    private JButton jbuttonInputSubmit = newJButtonInputSubmit();    
    
    private JLabel defaultFontLabel = new JLabel();
    
    private JTextField inputJTextFieldUCS4 = new JTextField("");
    
    /**
     * Set by the last button press; it stays false until then, and is also false when the file was
     * absent or could not be deleted.
     */
    private boolean isDeleteSuccess=false;
    
    private boolean isExistsTempFile=false;   
    
	private void inputSubmit_actionPerformed(ActionEvent e) {
		inputJTextFieldUCS4.getText(); 
		// Deleting before rebuilding matters: the rebuilt panel reads isDeleteSuccess and
		// re-checks the file, so it shows the outcome of this press.
		isDeleteSuccess= deleteImeProperties();
		setContentPane(getJContentPane());
	}    
    
    /**
     * Needs setClientPath first so that Global.getClientPath is filled in; the file name is
     * appended with no separator, so that path must already end in one. Returns false when the
     * file is absent or the delete fails.
     */
    private boolean deleteImeProperties(){
    	//必須 setClientPath 
        FileTools fTools  = new FileTools();
        fTools.setClientPath();
    	System.out.println("deleteImeProperties -> Global.getClientPath()" );
		File file = new File(Global.getClientPath()+imePropertiesFile);
		if(file.exists()){
			return file.delete();
		}
		return false;
    }
    
    /**
     * Uses the same path lookup as deleteImeProperties, but only tests whether the file is there.
     */
    private boolean isExistsImeProperties(){
    	//必須 setClientPath 
        FileTools fTools  = new FileTools();
        fTools.setClientPath();
    	System.out.println("isExistsImeProperties -> Global.getClientPath()" );
		File file = new File(Global.getClientPath()+imePropertiesFile);
		return file.exists();
    }

    
    private ClearTempFile() {
        super();
        initialize();
    }
    
    /**
     * Builds the window exactly as the private constructor does.
     */
    public ClearTempFile(String url) {
        super();
        initialize();
    }
    
    /**
     * With isFromApplet true, initialize is skipped, so the frame gets no size, title or panel;
     * the button and combo box still exist from field initialization.
     */
    public ClearTempFile(boolean isFromApplet)
    {
        super();
        if (!isFromApplet)
        {
            initialize();
        }
    }
    
    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
    	setSize(600, 300);
        setLocation(new Point(100,100));        
        getContentPane().add(this.getJContentPane());
        testLEADBIG5();
		// The same four bytes are decoded as UTF-16LE and as UTF-16BE and both results are
		// printed, showing that byte order changes the resulting characters.
		byte[] b1= new byte[]{(byte) 0xD8, 0x40, (byte)0xDC, 0x00};
		String aaa="";
        try {
        	System.out.println("rs UTF-16LE:"+ new String(b1,"UTF-16LE"));
        	System.out.println("rs UTF-16BE:"+ new String(b1,"UTF-16BE"));
        	aaa= aaa+"   16LE:"+ new String(b1,"UTF-16LE")+" 16BE:"+ new String(b1,"UTF-16BE")+"  u2:"+ "\uD840\uDC00";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        this.setFont(defaultFont);
        this.setTitle("ClearTemp File For UCS4");
    }    
    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    public JPanel getJContentPane() 
    {
    	// The panel is rebuilt on every call rather than cached, so it always shows the current
    	// defaultFont, file existence and isDeleteSuccess.
    	if(jContentPane == null || jContentPane != null)
        {
    		try
            {
    			String string = this.createString();
                defaultFontLabel.setFont(defaultFont);
                defaultFontLabel.setText("Font : "+defaultFont.getName());
                jContentPane = new JPanel();
                jContentPane.setLayout(new FlowLayout());
                while (string.length()<50){
                	string=string+"一";
                }
                jContentPane.add(jbuttonInputSubmit);
                
                // After a press that removed the file, the text reads "UCS4 Temp File Exists :
                // false ... Success : true".
                string="UCS4 Temp File Exists : "+this.isExistsImeProperties()+"   \n [Run ClearTemp File] Success : "+isDeleteSuccess;
                addJTextArea(jContentPane,string);
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return jContentPane;
    }
    
    /**
     * Prints the OS and Java version system properties to standard output.
     */
    public static void showVersion(){
        String OSversion = System.getProperty("os.version");
        String JAVAversion = System.getProperty("java.version");
        String runtimeVersion = System.getProperty("java.runtime.version");
        String classVersion = System.getProperty("java.class.version");
        System.out.println("ClearTempFile showVersion below : " );
        System.out.println("The version of OS is: " + OSversion);
        System.out.println("The version of JAVA is: " + JAVAversion);
        System.out.println("The runtimeVersion is: " + runtimeVersion);
        System.out.println("The classVersion is: " + classVersion);
    }
    
    /**
     * Appends a bracketed run of three-byte groups, each decoded with the platform default
     * charset, so the resulting characters depend on that charset.
     */
    private String adducsString2(String ucsString2){
		 
		ucsString2 = ucsString2 + new String("<".getBytes());
		ucsString2 = ucsString2 + new String(new byte[] { 0x0E, 0x6D, 0x79 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0E, 0x21, 0x21 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0E, 0x6D, 0x79 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0D, 0x73, 0x2A });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0D, 0x21, 0x24 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0C, 0x21, 0x22 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0C, 0x61, 0x48 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0B, 0x21, 0x21 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0B, 0x6D, 0x60 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0A, 0x21, 0x21 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x0A, 0x7E, 0x7C });
		ucsString2 = ucsString2 + new String(new byte[] { 0x09, 0x21, 0x21 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x09, 0x35, 0x56 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x08, 0x21, 0x21 });
		ucsString2 = ucsString2 + new String(new byte[] { 0x08, 0x7E, 0x79 });
		ucsString2 = ucsString2 + new String(">".getBytes());
        return ucsString2;
    }
    
    private String testCandidate(){
    	String[] candidate=new String[]{"0f2121","0f2122","0f2123","014d79","0b4b45","0c3270","02272d"};
    	String r=new String("");
    	String ch="",hex="";
    	for(int i=0;i<candidate.length;i++){

    		hex=candidate[i];
    		
    		System.out.println("ucs hex:"+hex);
    		// drop the first byte of an 8-digit hex code
    		if(hex.length()==8){
    			hex=hex.substring(2);
    		}
    		// The bytes from MathTools.hexToBytes are decoded with the platform default charset,
    		// then re-encoded and printed in hex to show the round trip.
    		ch = new String(MathTools.hexToBytes(hex));
    		
	        System.out.println(hex+"="+MathTools.bytesToHex(ch.getBytes()));
	        r=r+new String(ch);    		
    	}
        return r.toString();
    }
    /**
     * inputJTextField 用來輸入UCS的
     * @param Pane
     */
    private void addInputJTextField(JPanel Pane, String ucsString) {
        
        inputJTextFieldUCS4.setFont(defaultFont);
        String str="";
        str="please input:"+ucsString;
        inputJTextFieldUCS4.setText(str);
        Pane.add(inputJTextFieldUCS4);
    }
    
    /**
     * Adds a fresh field on each call, unlike addInputJTextField, which reuses the single
     * inputJTextFieldUCS4, so adding it again moves it to the given panel.
     */
    private void addJTextField(JPanel Pane,String ucsString) {
        
        JTextField jTextFieldUCS4 = new JTextField();
        jTextFieldUCS4.setFont(defaultFont);
        jTextFieldUCS4.setText("JTextField:"+ucsString.toString());
        Pane.add(jTextFieldUCS4);
    }
    
    /**
     * Adds a read-only, word-wrapped text area in the current defaultFont; getJContentPane uses it
     * for the status message.
     */
    private void addJTextArea(JPanel Pane,String ucsString) {
        
        JTextArea textArea = new JTextArea();
        textArea.setFont(defaultFont);
        textArea.setText(ucsString.toString());
        
        textArea.setLineWrap(true);        // 是否斷行 true :會自動斷行
        textArea.setWrapStyleWord(true);   // l是否以單字邊界來斷行true : 會自動以單字為單位,而不是把字斷開
        textArea.setSize(500,100);
        textArea.setEditable(false); 
        Pane.add(textArea);
    }    
    
    private void testLEADBIG5(){
        // Decodes three raw bytes with the platform default charset and prints the result;
        // initialize calls it once.
        String ucsString = new String();
        ucsString = ucsString + new String(new byte[] { 0x0E, 0x5B, 0x4D });

        System.out.println("testLEADBIG5:" + ucsString.toString());
    }
    
    /**
     * @param Pane
     */
    private void testPage10_14(JPanel Pane){
        // Prints the UI default keys, then alternates ASCII letters with three-byte groups decoded
        // by the platform default charset, and shows the result in a label added to the pane.
        UIManager.getLookAndFeelDefaults();
        UIDefaults uIDefaults=UIManager.getDefaults();
        System.out.println("uIDefaults:"+uIDefaults.keySet().toString());
        String ucsString = new String("");
        ucsString = ucsString + new String("a".getBytes());
 
        ucsString = ucsString + new String(new byte[] { 0x0A, 0x22, 0x37 });
        ucsString = ucsString + new String("b".getBytes());
        ucsString = ucsString + new String(new byte[] { 0x0B, 0x24, 0x36 });
        ucsString = ucsString + new String("c".getBytes());
        ucsString = ucsString + new String(new byte[] { 0x0C, 0x22, 0x22 });
        ucsString = ucsString + new String("d".getBytes());
        ucsString = ucsString + new String(new byte[] { 0x0D, 0x22, 0x25 });
        ucsString = ucsString + new String("e".getBytes());
        ucsString = ucsString + new String(new byte[] { 0x0E, 0x4B, 0x76 });
        
        JLabel label10_14 = new JLabel();
        label10_14.setFont(defaultFont);
        label10_14.setText("JLabel:"+ucsString.toString());
        Pane.add(label10_14);
    }    
    
    /**
     * fontComboBox 是  所有所在環境中的Font
     * @return
     */  
    private JComboBox newFontComboBox(){
        // The first entry is a placeholder prompt, followed by every font family the local
        // graphics environment reports.
        Vector<String> v = new Vector<String>();
        v.add("please select Font...");
        GraphicsEnvironment ge = GraphicsEnvironment
                .getLocalGraphicsEnvironment();
        String[] fontFamilies = ge.getAvailableFontFamilyNames();
        System.out.println("font:");
        for (String f : fontFamilies) 
        {

            v.add(f);
        }
        JComboBox box = new JComboBox(v.toArray());
        box.setFont(defaultFont);
        // Each selection fires the shared adapter, which routes combo events to
        // fontComboBox_actionPerformed.
        box.addActionListener(new FontComboBox_actionAdapter(this));
        return box;
    }
    
    private  JButton newJButtonInputSubmit() {

        JButton button = new JButton("Run ClearTemp File");
        button.setFont(defaultFont);
        // The button uses the same adapter class; because its source is not the combo box, its
        // clicks go to inputSubmit_actionPerformed.
        button.addActionListener(new FontComboBox_actionAdapter(this));
        return button;
    }    
    
    class FontComboBox_actionAdapter implements ActionListener 
    {
        private ClearTempFile adaptee;

        FontComboBox_actionAdapter(ClearTempFile adaptee) 
        {
            this.adaptee = adaptee;
        }

        @Override
        public void actionPerformed(ActionEvent e) 
        {
        	// Routing compares the event source by identity: only the combo box goes to the font
        	// handler, and any other source counts as the submit button.
        	if (e.getSource() == adaptee.fontComboBox)
        		adaptee.fontComboBox_actionPerformed(e);
        	else
        		adaptee.inputSubmit_actionPerformed(e);
        }
    }
    private void fontComboBox_actionPerformed(ActionEvent e)
    {
        String fontName = (String) fontComboBox.getSelectedItem();
        // The new font is 24 points, against the initial 20; picking the placeholder entry also
        // builds a Font with that prompt as its name. Only components created during the rebuild
        // take the new font, so the button and combo keep theirs.
        defaultFont = new Font(fontName, Font.PLAIN, 24);
        defaultFontLabel.setText("Font : "+fontName+"                                                  ");
        defaultFontLabel.setSize(500,50);
        setContentPane(getJContentPane());
    }  
    
    /**
     * this use StringBuffer,and encoding to UCS4 with "UTF-32"
     * @return
     */
    private String createString(){
        StringBuffer strBuff = new StringBuffer();
        try {
        // Each four-byte array is read as big-endian UTF-32, giving one code point; values above
        // 0xFFFF become a surrogate pair and so count as two chars in the buffer.
        strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x01 } , "UTF-32") );
        strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x10 } , "UTF-32") );
        strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x7c } , "UTF-32") );
        strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x00 } , "UTF-32") );
        strBuff.append(new String(new byte[] { 0x00, 0x0F, (byte)0xA1, (byte)0xC1 } , "UTF-32") );
		strBuff.append(new String(new byte[] { 0x00, 0x0F, (byte)0xA1, (byte)0xC2 } , "UTF-32") );
		strBuff.append(new String(new byte[] { 0x00, 0x0F, (byte)0xA1, (byte)0xC3 } , "UTF-32") );
		strBuff.append(new String(new byte[] { 0x00, 0x0F, (byte)0xA1, (byte)0xC4 } , "UTF-32") );
		strBuff.append(new String(new byte[] { 0x00, 0x0F, (byte)0xA1, (byte)0xC5 } , "UTF-32") );
        strBuff.append("\u6052\u88cf\u7ca7\u5afa\u92b9\u58bb\u7881");
        strBuff.append("李今年天龍座流星雨活動持續時間自10月6日至10月10日間");
		strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x02 } , "UTF-32"));
		strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x03 } , "UTF-32"));
		strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x04 } , "UTF-32"));
		strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x05 } , "UTF-32"));
		strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x06 } , "UTF-32"));
		strBuff.append(new String(new byte[] { 0x00, 0x02, 0x00, 0x07 } , "UTF-32"));
        } catch (Exception e){
            e.printStackTrace();
        }        
        return strBuff.toString();
    }
    
    /**
     * Splits a string into one element per code point: Java's UTF-32 encoder writes four
     * big-endian bytes per code point, so each four-byte slice decodes back to one. For example,
     * "a" plus a supplementary character gives 8 bytes and two elements, and an empty string gives
     * none.
     */
    Enumeration createEnumeration(String str) {
        Vector v = new Vector();
        try {
        byte[] utf32b=str.getBytes("UTF-32");
        for(int i=0;i<utf32b.length;){
            v.add(new String(new byte[]{utf32b[i],utf32b[i+1],utf32b[i+2],utf32b[i+3]},"UTF-32"));
            i+=4;
        }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return v.elements();
    }
}

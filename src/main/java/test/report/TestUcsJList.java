/*
 * A Swing test window that fills a FlowLayout panel with three UcsJList views of UcsChar strings
 * built from raw bytes, plus a text area with server settings and a UcsJTextField that echoes the
 * selection. Construction gets a UcsSimpleFactory, then initialize() installs the panel from
 * getJContentPane(). That method adds children in a fixed order: three list scroll panes, the text
 * area, then the text field. The frame listens to all three lists, and valueChanged() relies on
 * that order to find the text field at child index 4.
 */
package test.report;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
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
import java.awt.Graphics;
import java.awt.Point;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TestUcsJList extends JFrame implements ListSelectionListener {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private UcsJTextField jTextField = null;

	/**
	 * Used by getJContentPane() to make the trailing text field and by addUcsJList() to turn code
	 * points into strings; it stays null when the applet constructor is given true.
	 */
	private UcsSimpleFactory ucsSimpleFactory = null;

	/**
	 * One font shared by the frame, the label and the server text area.
	 */
	private Font defaultFont = new Font(
			FontName.Dialog_plain.getValue(), Font.PLAIN, 14);
	private UcsJLabel defaultFontLabel = new UcsJLabel();
	private UcsString createUcsString =null;
	/**
	 * Set when the panel is built and set again in valueChanged() from child index 4 of the
	 * content pane.
	 */
	private UcsJTextField ucsJTextField=null;

	public static void main(String[] args) {

		// Frame creation is queued on the event dispatch thread, while showVersion() runs at once
		// on the main thread, so the version lines can print before the window appears.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TestUcsJList thisClass = new TestUcsJList();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
		showVersion();
	}

	/**
	 * This is the default constructor
	 */
	public TestUcsJList() {
		super();
		// The factory must exist before initialize(), because building the content pane calls
		// createUcsJTextField and newString on it.
		ucsSimpleFactory= UcsSimpleFactory.getInstance(TestHost.host);
		initialize();
	}

	/**
	 * Passing true skips both the factory lookup and initialize(), leaving the frame with its
	 * default content pane and ucsSimpleFactory null.
	 */
	public TestUcsJList(boolean isFromApplet) { 
		super();
		if(isFromApplet == false){
			ucsSimpleFactory = UcsSimpleFactory.getInstance(TestHost.host);
			initialize();
		}
	}

	/**
	 * Same as the default constructor, but the factory is looked up by the given url instead of
	 * TestHost.host.
	 */
	public TestUcsJList(String url) { 
		super();
		ucsSimpleFactory = UcsSimpleFactory.getInstance(url);  
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(1350, 1000);
		this.setLocation(new Point(0, 0));
		// Installing the pane builds every component here, so an exception inside getJContentPane
		// is printed and the pane keeps only the children added before it.
		this.setContentPane(getJContentPane());
		
		byte b1[] = {(byte)0xD8,(byte)0x40,(byte)0xDC,(byte)0x00};
		String aaa = "";
		try {
			GarvedorLogger.info("rs UTF-16LE:" + new String(b1, "UTF-16LE"));
			GarvedorLogger.info("rs UTF-16BE:" + new String(b1, "UTF-16BE"));
			aaa = aaa + "   16LE:" + new String(b1, "UTF-16LE") + " 16BE:" + new String(b1, "UTF-16BE") + "  u2:" + "\uD840\uDC00";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
       
		this.setFont(defaultFont);
		this.setTitle("TestUCS4String");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJContentPane() {
		// the panel is rebuilt on every call
		if (jContentPane == null || jContentPane != null) {
			try {
				defaultFontLabel.setFont(defaultFont);
				defaultFontLabel.setText("Font : " + defaultFont.getName());

				jContentPane = new JPanel();
				jContentPane.setLayout(new FlowLayout());
				
				// The add order matters: the three list panes become children 0 to 2, the server
				// text area child 3, and this text field child 4, the index valueChanged() reads.
				addUcsJList(jContentPane);
				addServerInfoJTextField(jContentPane); 
				ucsJTextField = ucsSimpleFactory.createUcsJTextField("");
				jContentPane.add(ucsJTextField);				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jContentPane;
	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	public static void showVersion() { 
		// 取出作業系統版本
		String OSversion = System.getProperty("os.version");
		// 取出jre的版本
		String JAVAversion = System.getProperty("java.version");
        // 取出jre的執行版號
		String runtimeVersion = System.getProperty("java.runtime.version");
        // 取出jre的class版號
		String classVersion = System.getProperty("java.class.version");
		
		// Each value is joined with string concatenation, so a property the runtime does not
		// define prints as "null".
		System.out.println("The version of OS is: " + OSversion);
		System.out.println("The version of JAVA is: " + JAVAversion);
    	System.out.println("The runtimeVersion is: " + runtimeVersion);
    	System.out.println("The classVersion is: " + classVersion);
		
	}
	
	/**
	 * Builds a sequence framed by "<" and ">" with fifteen three-byte UcsChars between them, then
	 * hands the same object to addPage14 for more entries.
	 */
	private UcsString adducsString2(UcsString ucsString2) {
		ucsString2.add(new UcsChar("<".getBytes()));
		ucsString2.add(new UcsChar(new byte[] { 0x0E, 0x6D, 0x79 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0E, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0E, 0x6D, 0x79 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0D, 0x73, 0x2A }));
		ucsString2.add(new UcsChar(new byte[] { 0x0D, 0x21, 0x24 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0C, 0x21, 0x22 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0C, 0x61, 0x48 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0B, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0B, 0x6D, 0x60 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0A, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x0A, 0x7E, 0x7C }));
		ucsString2.add(new UcsChar(new byte[] { 0x09, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x09, 0x35, 0x56 }));
		ucsString2.add(new UcsChar(new byte[] { 0x08, 0x21, 0x21 }));
		ucsString2.add(new UcsChar(new byte[] { 0x08, 0x7E, 0x79 }));
		ucsString2.add(new UcsChar(">".getBytes()));
		ucsString2 = addPage14(ucsString2);
		return ucsString2;
	}
	/**
	 * After the digits "0" and "9" it adds twenty wrapped entries whose third byte steps from 0x49
	 * to 0x5C, each in the (hex, char, hex) form made by ucsStringAddUcsChar.
	 */
	private UcsString addPage14(UcsString ucsString2) {
		ucsString2.add(new UcsChar("0".getBytes()));
		ucsString2.add(new UcsChar("9".getBytes()));
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x49 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x4A });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x4B });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x4C });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x4D });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x4E });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x4F });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x50 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x51 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x52 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x53 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x54 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x55 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x56 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x57 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x58 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x59 });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x5A });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x5B });
		ucsString2 = ucsStringAddUcsChar(ucsString2,new byte[] { 0x01, 0x4E, 0x5C });
		return ucsString2;
	}
	/**
	 * Wraps one character as "(", the hex text of the input bytes, the UcsChar itself, the hex
	 * text of the code the UcsChar reports, and ")". This sets the input beside what UcsChar
	 * stored. Each hex character becomes its own single-byte UcsChar.
	 */
	private UcsString ucsStringAddUcsChar(UcsString ucsString2, byte[] data) { 
		String data1 = MathTools.bytesToHex(data);
		ucsString2.add(new UcsChar("(".getBytes()));
		for(int i = 0;i<data1.length();i++){
			String c = String.valueOf(data1.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		// The hex of u.getCode() is shown next to the hex of data, so any change UcsChar makes to
		// the input bytes can be seen.
		UcsChar u = new UcsChar(data);
		ucsString2.add(u);
		String data2 = MathTools.bytesToHex(u.getCode());
		for(int i = 0;i<data2.length();i++){			
			String c = String.valueOf(data2.charAt(i));
			ucsString2.add(new UcsChar(c.getBytes()));
		}
		ucsString2.add(new UcsChar(")".getBytes()));
		return ucsString2;
	}

	private void addServerInfoJTextField(JPanel Pane) {
		UcsJTextArea textArea = new UcsJTextArea();
		textArea.setFont(defaultFont);
		// Global.getServer() is dereferenced directly; an exception here goes to getJContentPane's
		// catch, and the trailing text field is then never added.
		textArea.setText("Global-Server:"+Global.getServer().getURL().trim()+"\n"
						+"isFontImageLocalTTF: "+Global.isFontImageLocalTTF+"\n"
						+"isFontImageServerUTF32: "+Global.isFontImageServerUTF32+"\n");
		textArea.setSize(300, 100);
		Pane.add(textArea);
	}
	
	private void addUcsJList(JPanel Pane) {
		// One shared UcsString is put into each of the first list's three titles through its
		// string form, so that list holds plain Strings, not UcsStrings.
		UcsString ucs=this.createUCSString(); 
		try {
			Vector<Object> columnNames1 = new Vector<Object>();   
			columnNames1.addElement("Column One" + ucs);    
			columnNames1.addElement("Column Two" + ucs);
			columnNames1.addElement("Column Three" + ucs);    
			UcsJList ulist = new UcsJList(columnNames1);  
			ulist.addListSelectionListener(this);
			JScrollPane scrollPane1 = new JScrollPane(ulist);
			// FlowLayout sizes children from their preferred size, so this call, not setSize,
			// fixes the 200 by 100 viewport.
			scrollPane1.setPreferredSize(new Dimension(200, 100));
			scrollPane1.setSize(200, 100);
			Pane.add(scrollPane1);
			// Each item is a UcsString made of a two-letter header followed by the five sample
			// characters from createUCSString().
			Object[] columnNames = { createUCSString("a_"), createUCSString("b_"), createUCSString("c_") ,createUCSString("d_"),createUCSString("e_")};
			UcsJList ulist2 = new UcsJList(columnNames);    
			ulist2.addListSelectionListener(this);
			JScrollPane scrollPane2 = new JScrollPane(ulist2);
			scrollPane2.setPreferredSize(new Dimension(200, 100));
			scrollPane2.setSize(200, 100);
			Pane.add(scrollPane2);
			int[] a={131072,131072};
			// Each factory string becomes the header of a UcsString that then gets the five sample
			// characters; the last item combines three code points in one call.
			Object[] columnNames2 = { createUCSString(this.ucsSimpleFactory.newString(0x20000)), createUCSString(this.ucsSimpleFactory.newString(0x20001)), createUCSString(this.ucsSimpleFactory.newString(0x20002)),createUCSString( this.ucsSimpleFactory.newString(new int[]{0x20000,0x20001,0x20002}))};
			UcsJList ulist3 = new UcsJList();
			// This list starts empty and gets its items later through setListData, unlike the
			// first two, which take their data in the constructor.
			ulist3.setListData(columnNames2);
			ulist3.addListSelectionListener(this);
			JScrollPane scrollPane3 = new JScrollPane(ulist3);
			scrollPane3.setPreferredSize(new Dimension(300, 100));
			scrollPane3.setSize(300, 100); 
			Pane.add(scrollPane3);
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}

	/**
	 * Encodes str as UTF-32 bytes for the UcsChar; if the charset is missing, the trace is printed
	 * and null is returned.
	 */
	private UcsChar createUCSChar(String str) { 
		try {
			
			return new UcsChar(str.getBytes("UTF-32"));
		} catch (UnsupportedEncodingException e) { 
			e.printStackTrace();
		}
		return null;
	}

	private UcsChar createUCSCharCNS33476() { 
		return new UcsChar(new byte[]{0x03,0x34,0x76});
	} 
	private UcsChar createUCSCharA() {
		// getBytes() here uses the platform default charset.
		return new UcsChar("A".getBytes());
	}
	
	private UcsChar createUCSCharLee() {
		return new UcsChar(new byte[]{0x4E,0x67});
	}
	private UcsChar createUCSCharU20000() {
		UcsChar ucsChar = new UcsChar(new byte[]{0x00,0x02,0x00,0x00});
		return ucsChar;
	}
	private UcsChar createUCSCharUFA7A0() {
		UcsChar ucsChar = new UcsChar(new byte[]{0x00,0x0F,(byte) 0xA7,(byte) 0xA0});
		return ucsChar;
	}
	private UcsString createUCSString(String header) {
		UcsString ucsString = new UcsString(header);
		ucsString.Append(createUCSString());
		return ucsString;
	}
	/**
	 * Mixes one-, two-, three- and four-byte UcsChar inputs in one string, so each list item shows
	 * several byte widths side by side.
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

	@Override
	public void valueChanged(ListSelectionEvent event) { 
		try {
			int tmp = 0;
			String stmp = "Your selected";
			// The cast holds because this listener is registered only on UcsJList instances in
			// addUcsJList().
			UcsJList list=(UcsJList) event.getSource();
	        list.getSelectedIndices();
	        for (Object o : list.getSelectedValues()) {
	        	String s=String.valueOf(o); 
				// Items from the first list are plain Strings, so they are wrapped in a new
				// UcsString for logging, while UcsString items are logged as they are.
				UcsString u = (o instanceof UcsString) ? (UcsString) o : new UcsString(s); 
				// Selected texts are joined with colons; selecting items x and y gives "Your
				// selected:x:y".
				stmp += ":"+s;
				GarvedorLogger.info("ListValue:",u,"UCS32HEX");
			}  
			// The instanceof check keeps a differently ordered pane from being cast. If the pane
			// has fewer than five children, getComponent throws, and the catch below prints the
			// trace.
			if(this.getContentPane().getComponent(4) instanceof UcsJTextField) {
				this.ucsJTextField = (UcsJTextField) this.getContentPane().getComponent(4);
				this.ucsJTextField.setSize(1000,100);
				this.ucsJTextField.setUcsText(new UcsString(stmp));
			} 
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}  

}

/*
 * Frame that shows one text field per installed font family and per FontName entry. Each holds
 * only the sample code points that font can display. Then come fields for five font names with all
 * samples, and a text area listing each field's number and font name. The fields i and fonts are
 * shared running state: creating a field increments i, prefixes the field text with it and appends
 * ", i name" to fonts. The text area shows fonts once every field is built.
 */
package test.testcase;

import garvedor.tools.FontName;
import garvedor.tools.MathTools;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.io.UnsupportedEncodingException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class TestCodePoint2 extends JFrame{

	private JTextField jTextField = null;
	private JPanel jContentPane = null;
	
	/**
	 * Font for the summary text area.
	 */
	private Font defaultFont = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 20);
	
	/**
	 * This is the default constructor
	 */
	public TestCodePoint2() {
		super();
		initialize();
	}

	public static void main(String[] args) {
	    SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
	        	TestCodePoint2 thisClass = new TestCodePoint2();
	        	thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	        	thisClass.setVisible(true);
	        }
	    });
	}
	private void initialize() {
        this.setSize(1250, 900);
        this.setLocation(new Point(30, 50));
        // Must run before setContentPane, which would otherwise receive null.
        this.crateJContentPane();
        this.setContentPane(jContentPane);
        this.setTitle("全字庫正楷體");
		
	}
	public void crateJContentPane() {
		jContentPane = new JPanel();


        jContentPane.setLayout(new FlowLayout());
        

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontFamilies = ge.getAvailableFontFamilyNames();
        for(String f:fontFamilies)
        {
            Font f1 = new Font(f,Font.PLAIN,24);
            JTextField jTextFieldC = createJTextField(f1);
            
            // Null means the font can display none of the samples, so no field is added.
            if(jTextFieldC!=null)
            {
            	jContentPane.add(jTextFieldC);
            }

        }
        
        for(FontName fn:FontName.values())
        {
        	Font f1 = new Font(fn.getValue(),Font.PLAIN,20);
        	JTextField jTextFieldA = createJTextField(f1);
            if(jTextFieldA!=null)
            {
            	jContentPane.add(jTextFieldA);
            	// createJTextField already advanced i, so numbering steps by two in this loop.
            	i++;
            }
            
        }
        
        String[] testFonts = {"dialog.plain", "Dialog_plain","全字庫正楷體",
                "全字庫正楷體 Ext-B","全字庫正楷體 Plus"};
        for(String fname:testFonts)
        {
        	
       	   // Font falls back to the Dialog family when no font has this name.
       	   Font fd = new Font(fname, Font.PLAIN,30);
       	   JTextField jTextFieldS=null;
      	   // Unfiltered samples: every code point is included whether or not the font can show it.
      	   String createUnicode = createUnicode();
      	   i++;
      	   jTextFieldS = new JTextField();
      	   jTextFieldS.setText(i+""+createUnicode);
      	   fonts += ", "+i+" "+fname;
      	   jTextFieldS.setFont(fd);
       	        if(jTextFieldS!=null)
        	        {
        	        	jContentPane.add(jTextFieldS);
           	        i++;
        	        }
       	     
        }
        
        
        
        
        
        // Summary of all numbered fields, built from fonts after every field exists.
        JTextArea jTextArea = new JTextArea();
        jTextArea.setFont(defaultFont);
        jTextArea.setText(fonts);
        jTextArea.setLineWrap(true);
        jTextArea.setSize(1200, 800);
        jContentPane.add(jTextArea);
		
	}
	
	String fonts = "";
	int i = 0;
	
	/**
	 * Returns null when no sample is displayable; otherwise i goes up first, so with i=4 the field
	 * reads "5" plus the samples and fonts gains ", 5 " plus the font name.
	 */
	public JTextField createJTextField(Font f){
   	   JTextField jTextFieldS=null;
  	   String createUnicode = createUnicode(f);
  	   if(createUnicode!=null)
	   {
  		   i++;
  		   jTextFieldS = new JTextField();
  		   jTextFieldS.setText(i+""+createUnicode);
  		   fonts += ", "+i+" "+f.getFontName();
  		   jTextFieldS.setFont(f);
	   }
  	   return jTextFieldS;
	}
	
	public String createUnicode(Font f)
	{
		try {
			String u = null;
			// Each 8-digit entry is turned into bytes and decoded as UTF-32, and codePointAt(0)
			// then checks its first code point.
			String[] ss = {"00006587", "00005803", "00020001", "00020000", "0002A1A3","000FA1C1","000FA1C8"}; 
			for(String str:ss)
			{
				String s = new String(MathTools.hexToBytes(str), "UTF-32");
				if(f.canDisplay(s.codePointAt(0)))
				{
					// Starts as null, so a font that displays nothing yields null rather than an
					// empty string.
					if(u==null)
						u="";
					u+= s;
					System.out.println("can not Display:"+str+"  "+defaultFont.getName()+":"+f.canDisplay(u.codePointAt(0)));
				}
			}
			return u;
		} catch (UnsupportedEncodingException e) {
			// Non-null, so the caller still builds a field, one showing "X".
			return "X";
		}
	}

	public String createUnicode()
	{
		try {
			String u = null;
			// Same samples as createUnicode(Font), concatenated without any display check.
			String[] ss = {"00006587", "00005803", "00020001", "00020000", "0002A1A3","000FA1C1","000FA1C8"}; 
			for(String str:ss)
			{
				String s = new String(MathTools.hexToBytes(str), "UTF-32");
				if(u==null)
					u="";
				u+= s;

			}
			return u;
		} catch (UnsupportedEncodingException e) {
			return "X";
		}
	}	

	 
}

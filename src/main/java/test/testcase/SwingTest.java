/*
 * Applet that registers a servlet server and caret defaults in Global, configures the shared IME
 * status panel, and lays out a UCS text field, two buttons and a label. init runs each setup stage
 * in its own try block, so a failure is printed and the later stages still run. It ends with
 * jbInit, which does the layout and wires the listeners. Each listener is a small adapter class
 * that calls back into a method here. The first button puts the field's text, converted by
 * getUcsText().toString("EUC", "HEX") and uppercased, into the label.
 */
package test.testcase;

import garvedor.Global;
import garvedor.ServletServer;
import garvedor.ime.ImePanelUcs;
import garvedor.ime.ImeStatusPanelUcs;
import garvedor.swing.UcsJTextField;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class SwingTest extends Applet {
	  /**
	   * When true, getParameter reads system properties instead of applet parameters.
	   */
	  boolean isStandalone = false;
	  BorderLayout borderLayout1 = new BorderLayout();
	  String serverUrl;
	  int fontSize;
	  int imeBorder;
	
	  /**Get a parameter value*/
	  public String getParameter(String key, String def) {
	    // Standalone mode uses System.getProperty with the default; otherwise a null applet
	    // parameter yields def, so the result is null only when def is null.
	    return isStandalone ? System.getProperty(key, def) :
	      (getParameter(key) != null ? getParameter(key) : def);
	  }
	
	  /**Construct the applet*/
	  public SwingTest() {
	  }
	  UcsJTextField jTextField1 = new UcsJTextField();
	  JLabel jLabel1 = new JLabel();
	  JLabel jLabel2 = new JLabel();
	  FlowLayout flowLayout1 = new FlowLayout();
	  JButton jButton1 = new JButton();
	  /**
	   * Replaced in init by the text field's own IME method menu.
	   */
	  JPopupMenu ImePopup = new JPopupMenu();
	  JButton jButton2 = new JButton();

	  /**Initialize the applet*/
	  public void init() {
		    try { 
		    	// A missing server parameter falls back to the local default URL.
		    	serverUrl = getParameter("server", "http://localhost:8080/Swing/");
		    	Global.addServer(new ServletServer(serverUrl));
		    	Global._key_insert = false;
		    	Global.DeafaultCaretInseertModeWidth = 2;
		    	Global.DeafaultCaretColor = new Color(50,0,0,150);
		    }
		    catch(Exception e) {
		    	e.printStackTrace();
		    }
		    try {
		    	try {
		    		// A missing parameter yields "24" through the default; a non-numeric one such
		    		// as "big" is caught below and also gives 24.
		    		fontSize = Integer.parseInt(getParameter("FontSize", "24"));
		    	} catch(NumberFormatException e) {
		    		fontSize = 24;
		    	}
		    	Font f = new Font("文鼎戶政標宋", Font.PLAIN, fontSize);
                jTextField1.setFont(f);
                // The status panel is a shared instance: its border, working IME 0 and ASCII modes
                // are set before it is positioned.
                ImePanelUcs.getInstance().renew();
                ImeStatusPanelUcs.getInstance().setStatusBorder(BorderFactory.createRaisedBevelBorder());
                ImeStatusPanelUcs isp = ImeStatusPanelUcs.getInstance();
	            isp.setWorkingIme(0);
	            isp.setHelfAscii();
	            isp.setFullAscii();
                ImePopup = jTextField1.getImeMethodMenu();
                
                // Usable screen size, which excludes areas such as taskbars, used to place the
                // status panel.
                int hhh = (int)GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getHeight();
                int www = (int)GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getWidth();

        		// Centers the panel with a 100 px offset and sits it 70 px above the bottom; e.g.
        		// a 1920x1040 screen and a 400x40 panel give x=(1920-400-100)/2=710 and
        		// y=1040-40-70=930.
        		isp.setDisplayPosition((www-isp.getWidth()-100)/2,  hhh-isp.getHeight()-70);	
		    }
		    catch(Exception e) {
			    e.printStackTrace();
		    }
		    try {
		    	// If parsing fails, imeBorder keeps its default of 0.
		    	imeBorder = Integer.parseInt(getParameter("ImeBorder", "0"));	
		    } catch(Exception e) {
			    e.printStackTrace();
		    }
		    try {
		      // Runs after the font is set, so the field is laid out with that font.
		      jbInit();
	        
		    }
		    catch(Exception e) {
		      e.printStackTrace();
		    }
		  }
		  //Component initialization
		  private void jbInit() throws Exception {
		    this.setLayout(flowLayout1);
		    // FlowLayout honors preferred sizes, so these values fix each component's size.
		    jTextField1.setPreferredSize(new Dimension(200, 30));
		    jTextField1.setHorizontalAlignment(SwingConstants.LEFT);
		    jTextField1.addActionListener(new SwingTest_jTextField1_actionAdapter(this));
		    jLabel1.setBackground(Color.BLUE);
		    jLabel1.setForeground(Color.BLACK);
		    jLabel1.setBorder(BorderFactory.createLineBorder(Color.black));
		    jLabel1.setToolTipText("");
		    jLabel1.setPreferredSize(new Dimension(100, 30));
		    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
		    jLabel1.setText("LABEL");
		    this.setBackground(Color.lightGray);
		    this.setForeground(Color.black);
		    // Mouse and ancestor-resize events go through adapters to this_mouseClicked and
		    // this_ancestorResized.
		    this.addMouseListener(new SwingTest_this_mouseAdapter(this));
		    this.addHierarchyBoundsListener(new SwingTest_this_hierarchyBoundsAdapter(this));
		    jLabel2.setForeground(Color.black);
		    jLabel2.setBorder(BorderFactory.createLineBorder(Color.black));
		    jLabel2.setToolTipText("");
		    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
		    jButton1.setText("輸出字碼");
		    jButton1.addActionListener(new SwingTest_jButton1_actionAdapter(this));
		    jButton2.setText("重設字型");
		    jButton2.addActionListener(new SwingTest_jButton2_actionAdapter(this));
		    // Add order is the left-to-right order under FlowLayout.
		    this.add(jTextField1);
		    this.add(jButton1);
		    this.add(jButton2);
		    this.add(jLabel1);
		  }
		  //Get Applet information
		  public String getAppletInfo() {
		    return "Applet Information";
		  }
		  //Get parameter info
		  public String[][] getParameterInfo() {
		    // Names, types and descriptions of the parameters read in init.
		    String[][] pinfo =
		    {
		      {"server", "String", ""},
		      {"FontSize", "int", ""},
		      {"ImeBorder", "int", ""},
		    };
		    return pinfo;
		  }
		
		public void jTextField1_actionPerformed(ActionEvent e) {
		
		}
		
		public void this_ancestorResized(HierarchyEvent e) {
		
		}
		

		public void jButton1_actionPerformed(ActionEvent e) {
	        // Prints the hex string and shows it in the label, replacing "LABEL".
	        String s1 = jTextField1.getUcsText().toString("EUC", "HEX").toUpperCase();
	        System.out.println("EUC HEX STRING : " + s1);
	        jLabel1.setText(s1);
		}

		public void this_mouseClicked(MouseEvent e) {
			
				
		}

		public void jButton2_actionPerformed(ActionEvent e) {
			// Only repaints the applet; no font value is changed here.
			this.repaint();
		}

	
}

/*
 * Embeds a DemoManyCombo in an applet: init passes the applet's code base as a string and fills
 * the whole applet with that demo's content pane.
 */
package test.report;

import java.awt.BorderLayout;

import javax.swing.JApplet;

public class AppletDemoManyCombo extends JApplet 
{ 
	DemoManyCombo jframe = null;
	
	@Override
	public void init() 
	{
		super.init();
	
		String codeBase = getCodeBase().toString() ;
	
		jframe = new DemoManyCombo(codeBase);
	    setLayout(new BorderLayout());  
	    add(jframe.getJContentPane(), BorderLayout.CENTER);
	   
	}
}

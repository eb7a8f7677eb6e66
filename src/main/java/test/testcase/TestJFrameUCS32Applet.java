/*
 * Applet whose init switches to a BorderLayout and adds the content pane of a TestJFrameUCS32b
 * built with true; any exception is printed and init returns without rethrowing.
 */
package test.testcase;

import garvedor.swing.garvedorUI.UcsSimpleFactory;

import java.applet.Applet;
import java.awt.BorderLayout;

import javax.swing.JPanel;


public class TestJFrameUCS32Applet extends Applet {

	BorderLayout borderLayout1 = new BorderLayout();
	private JPanel jContentPane = null;
	private UcsSimpleFactory ucsSimpleFactory = UcsSimpleFactory.getInstance("http://localhost:8080/Swing/");


	public void init() {
		try {
			super.init();
			this.setLayout(borderLayout1);
			TestJFrameUCS32b thisClass = new TestJFrameUCS32b(true);
			add(thisClass.getJContentPane());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

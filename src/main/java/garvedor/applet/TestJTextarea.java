/*
 * Shows one TestJTextArea filling the applet through a border layout, set up in init() with line
 * wrapping on and setFilterUserDefineCode(false); any setup exception is only printed.
 */
package garvedor.applet;

import garvedor.swing.TestJTextArea;

import java.applet.Applet;
import java.awt.BorderLayout;

public class TestJTextarea extends Applet {
	TestJTextArea _text = new TestJTextArea();
	BorderLayout borderLayout1 = new BorderLayout();

	public void init() {
		try {
			super.init();
			_text.setLineWrap(true);
			_text.setSize(getWidth(), getHeight());
			_text.setAlignmentY( -1);
			_text.setVerifyInputWhenFocusTarget(true);
			this.setLayout(borderLayout1);
			this.add(_text, BorderLayout.CENTER);
			_text.setFilterUserDefineCode(false);
			_text.setEnabled(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		} // try

	} // init()

}

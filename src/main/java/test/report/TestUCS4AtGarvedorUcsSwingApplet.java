/*
 * Applet that builds a DemoManyCombo for its own code base URL and puts that demo's content pane
 * at its center.
 */
package test.report;

import java.awt.BorderLayout;

import javax.swing.JApplet;

public class TestUCS4AtGarvedorUcsSwingApplet extends JApplet {

	DemoManyCombo jframe = null;

	@Override
	public void init() {
		super.init();
		// The applet's code base, as a string, is passed to DemoManyCombo as the server address.
		jframe = new DemoManyCombo(getCodeBase().toString());
		this.setLayout(new BorderLayout());
		this.add(jframe.getJContentPane(), BorderLayout.CENTER);

	}
}

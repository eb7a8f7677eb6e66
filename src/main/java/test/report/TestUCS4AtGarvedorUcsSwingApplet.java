package test.report;

import java.awt.BorderLayout;

import javax.swing.JApplet;

public class TestUCS4AtGarvedorUcsSwingApplet extends JApplet {

	TestUCS4AtGarvedorUcsSwing jframe = null;

	@Override
	public void init() {
		super.init();
		jframe = new TestUCS4AtGarvedorUcsSwing(getCodeBase().toString());
		this.setLayout(new BorderLayout());
		this.add(jframe.getJContentPane(), BorderLayout.CENTER);

	}
}

/*
 * Applet showing one red-on-yellow UcsJLabel. The constructor builds and adds the label, and init
 * sets its text again after the base applet's init has run. Run as an application, it opens the
 * LabelDemo frame instead.
 */
package test.report;

import garvedor.applet.UcsAbstractApplet;
import garvedor.swing.UcsJLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

public class LabelApplet extends UcsAbstractApplet
{
	BorderLayout borderLayout1 = new BorderLayout();

	// Initialize the applet
	public LabelApplet()
	{
		UcsJLabel _label = new UcsJLabel("UcsJLabel");
		_label.setForeground(Color.RED);
		_label.setFont(new Font("Helvetica", Font.BOLD, 18));
		_label.setOpaque(true);
		_label.setBackground(Color.yellow);
		add(_label, BorderLayout.CENTER);
	}

	// the label's text is taken only once init has registered the server (Global.checkIsCorrectResource)
	public void init()
	{
		// Must run before the text is set.
		super.init();
		((UcsJLabel)getContentPane().getComponent(0)).setText("UcsJLabel");
	}

	public static void main(String[] args)
	{
		new LabelDemo();
	}

	protected void disableComponent()
	{
	}

}

/*
 * Shows one UcsJButton filling the applet, styled from the parameters read by the inherited
 * init().
 */
package garvedor.applet;

import garvedor.UcsString;
import garvedor.swing.UcsJButton;

import java.awt.BorderLayout;
import java.awt.Font;

public class UCSJButton
	extends UcsAbstractApplet{
	UcsJButton _button = new UcsJButton();
	BorderLayout borderLayout1 = new BorderLayout();
	public UCSJButton() {
		// Pointing _component at the button lets the inherited setText, getText and getCnsHexText
		// act on it.
		_component = _button;
	}

	public void init() {
		try {
			super.init();
			// super.init() must run first, since the codetype and encodingtype set there decide
			// how InitText is converted.
			String InitText = this.getParameterDecode("InitText", "");
			_button.setUcsText(new UcsString(InitText, codetype, encodingtype));
			_button.setSize(getWidth(), getHeight());
			_button.setForeground(font_color);
			_button.setBackground(background_color);
			this.setBorderStyle(_button);
			// Must follow setBorderStyle, as it only acts on a line border already chosen there.
			this.setBorderColor(_button);
			_button.setFont(new Font(fontname, Font.PLAIN, fontsize));
			_button.setAlignmentY( -1);
			_button.setVerifyInputWhenFocusTarget(true);
			this.setLayout(borderLayout1);
			this.add(_button, BorderLayout.CENTER);
			// Enabled was lowercased in init, so "TRUE" enables the button and any other value
			// disables it.
			_button.setEnabled(enabled.equals("true"));

			checkIsCorrectResource(_button);

		}
		catch (Exception e) {
			e.printStackTrace();
		} // try

	} // init()

	protected void disableComponent() {
		if (_button != null) {
			this.remove(_button);
		}
		this.add(_ErrorJtext, BorderLayout.CENTER);
	}

}

package test;

import garvedor.UcsString;
import garvedor.swing.UcsJTextField;

/**
 * A UcsJTextField whose text is set and read in a named code type (CNS, EUC, UTF-32 ...).
 */
public class NewTextField extends UcsJTextField {

	public void setText(String text, String codeType, String encodingType) {
		setUcsText(new UcsString(text, codeType, encodingType));
	}

	public String getText(String codeType) {
		return getUcsText().toString(codeType, "HEX");
	}
}

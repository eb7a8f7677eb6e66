package test;

import garvedor.swing.UcsJTextField;

/**
 * A UcsJTextField that shows the text it is given and reads it back in a named code type (CNS, EUC, UTF-32 ...).
 */
public class NewTextField extends UcsJTextField {

	/** Shows text as plain text; codeType and encodingType are not read (the callers pass "EUC", "10"). */
	public void setText(String text, String codeType, String encodingType) {
		setText(text);
	}

	public String getText(String codeType) {
		return getUcsText().toString(codeType, "HEX");
	}
}

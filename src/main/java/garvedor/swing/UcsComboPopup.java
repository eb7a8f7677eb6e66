package garvedor.swing;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of UcsJComboBox (created by UcsComboBoxUI.createPopup).
 * Its list is a {@link UcsJList}, so that the items are painted from the UcsString data
 * (UcsComboBoxUI.getList() casts the list to UcsJList).
 */
public class UcsComboPopup extends BasicComboPopup {

	public UcsComboPopup(JComboBox combo) {
		super(combo);
	}

	/** Creates the UcsJList of the popup (called by the constructor of BasicComboPopup). */
	protected JList createList() {
		return new UcsJList(comboBox.getModel());
	}
}

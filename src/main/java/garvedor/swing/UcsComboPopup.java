package garvedor.swing;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListModel;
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

	/**
	 * Creates the UcsJList of the popup.
	 * It is called by the constructor of BasicComboPopup, before the fields of this class are
	 * set, so it only uses the comboBox of BasicComboPopup.
	 */
	protected JList createList() {
		UcsJList list = new UcsJList(comboBox.getModel()) {
			public void processMouseEvent(MouseEvent e) {
				// like the list of BasicComboPopup: the menu shortcut key (Ctrl) must not
				// deselect the item
				int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
				if ((e.getModifiersEx() & mask) != 0) {
					e = new MouseEvent((Component) e.getSource(), e.getID(), e.getWhen(),
							e.getModifiersEx() ^ mask, e.getX(), e.getY(),
							e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(),
							e.isPopupTrigger(), MouseEvent.NOBUTTON);
				}
				super.processMouseEvent(e);
			}
		};

		// the UcsString items of the combo box, if it already has them
		if (comboBox instanceof UcsJComboBox) {
			ListModel data = ((UcsJComboBox) comboBox).getDataModel();
			if (data != null && data.getSize() == list.getModel().getSize()) {
				list.setDataModel(data);
			}
		}
		return list;
	}
}

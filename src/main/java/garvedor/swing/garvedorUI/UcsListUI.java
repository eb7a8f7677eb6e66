package garvedor.swing.garvedorUI;

import garvedor.UcsString;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJList;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

/**
 * The UI of UcsJList (and of the popup list of UcsJComboBox).
 * UcsJList shows the display strings of its items, and keeps the items themselves in its
 * data model; a cell whose item is a UcsString (or a UcsJLabel) is painted by a UcsJLabel
 * with the look the cell renderer gives it, so that its glyph images are shown.
 */
public class UcsListUI extends BasicListUI {

	/** the label that paints the UcsString cells */
	private UcsJLabel cellLabel = null;

	public UcsListUI() {
		super();
	}

	public static ComponentUI createUI(JComponent c) {
		return new UcsListUI();
	}

	/**
	 * Paints one cell: its UcsString item through a UcsJLabel, any other item as BasicListUI does.
	 */
	protected void paintCell(Graphics g, int row, Rectangle rowBounds,
			ListCellRenderer cellRenderer, ListModel dataModel,
			ListSelectionModel selModel, int leadIndex) {
		UcsString text = UcsLabelUI.getCellUcsText(getItem(row));
		if (text == null) {
			super.paintCell(g, row, rowBounds, cellRenderer, dataModel, selModel, leadIndex);
			return;
		}

		Object value = dataModel.getElementAt(row);
		boolean cellHasFocus = list.hasFocus() && (row == leadIndex);
		boolean isSelected = selModel.isSelectedIndex(row);
		Component c = cellRenderer.getListCellRendererComponent(list, value, row,
				isSelected, cellHasFocus);

		if (cellLabel == null) {
			cellLabel = new UcsJLabel();
		}
		UcsLabelUI.prepareCellLabel(cellLabel, c, text);

		rendererPane.paintComponent(g, cellLabel, list, rowBounds.x, rowBounds.y,
				rowBounds.width, rowBounds.height, true);
	}

	/**
	 * The item of the row in the data model of the UcsJList.
	 * @return null if there is none
	 */
	private Object getItem(int row) {
		if (!(list instanceof UcsJList)) {
			return null;
		}
		ListModel data = ((UcsJList) list).getDataModel();
		if (data == null || row < 0 || row >= data.getSize()) {
			return null;
		}
		return data.getElementAt(row);
	}
}

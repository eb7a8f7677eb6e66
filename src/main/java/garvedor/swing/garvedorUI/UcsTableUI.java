package garvedor.swing.garvedorUI;

import garvedor.UcsString;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJTable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The UI of UcsJTable.
 * UcsJTable keeps the UcsString of its cells in its data model and gives the renderers their
 * display strings; after BasicTableUI has painted the table, the cells holding a UcsString
 * (or a UcsJLabel) are painted again by a UcsJLabel with the look of their renderer, so that
 * their glyph images are shown.
 */
public class UcsTableUI extends BasicTableUI {

	/** the label that paints the UcsString cells */
	private UcsJLabel cellLabel = null;

	public UcsTableUI() {
		super();
	}

	public static ComponentUI createUI(JComponent c) {
		return new UcsTableUI();
	}

	/**
	 * Paints the table as BasicTableUI does, then the UcsString cells in the clip.
	 */
	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);

		Rectangle clip = g.getClipBounds();
		Rectangle bounds = table.getBounds();
		bounds.x = bounds.y = 0;
		if (clip == null) {
			clip = bounds;
		}
		if (table.getRowCount() <= 0 || table.getColumnCount() <= 0
				|| !bounds.intersects(clip)) {
			return;
		}

		// the rows and columns in the clip
		Rectangle visible = clip.intersection(bounds);
		boolean ltr = table.getComponentOrientation().isLeftToRight();
		Point upperLeft = visible.getLocation();
		Point lowerRight = new Point(visible.x + visible.width - 1,
				visible.y + visible.height - 1);
		int rMin = table.rowAtPoint(upperLeft);
		int rMax = table.rowAtPoint(lowerRight);
		if (rMin == -1) {
			rMin = 0;
		}
		if (rMax == -1) {
			rMax = table.getRowCount() - 1;
		}
		int cMin = table.columnAtPoint(ltr ? upperLeft : lowerRight);
		int cMax = table.columnAtPoint(ltr ? lowerRight : upperLeft);
		if (cMin == -1) {
			cMin = 0;
		}
		if (cMax == -1) {
			cMax = table.getColumnCount() - 1;
		}

		for (int row = rMin; row <= rMax; row++) {
			for (int column = cMin; column <= cMax; column++) {
				paintUcsCell(g, row, column);
			}
		}
		rendererPane.removeAll();
	}

	/**
	 * Paints the cell again if it holds a UcsString; the cell being edited shows its editor.
	 */
	private void paintUcsCell(Graphics g, int row, int column) {
		if (table.isEditing() && table.getEditingRow() == row
				&& table.getEditingColumn() == column) {
			return;
		}
		UcsString text = UcsLabelUI.getCellUcsText(getCellData(row, column));
		if (text == null) {
			return;
		}
		TableCellRenderer renderer = table.getCellRenderer(row, column);
		if (renderer == null) {
			return;
		}
		Component c = table.prepareRenderer(renderer, row, column);

		if (cellLabel == null) {
			cellLabel = new UcsJLabel();
		}
		UcsLabelUI.prepareCellLabel(cellLabel, c, text);

		Rectangle r = table.getCellRect(row, column, false);
		rendererPane.paintComponent(g, cellLabel, table, r.x, r.y, r.width, r.height, true);
	}

	/**
	 * The value of the cell in the data model of the UcsJTable.
	 * @return null if there is none
	 */
	private Object getCellData(int row, int column) {
		if (!(table instanceof UcsJTable)) {
			return null;
		}
		TableModel data = ((UcsJTable) table).getDataModel();
		if (data == null) {
			return null;
		}
		int modelRow = table.convertRowIndexToModel(row);
		int modelColumn = table.convertColumnIndexToModel(column);
		if (modelRow < 0 || modelRow >= data.getRowCount()
				|| modelColumn < 0 || modelColumn >= data.getColumnCount()) {
			return null;
		}
		return data.getValueAt(modelRow, modelColumn);
	}
}

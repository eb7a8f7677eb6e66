/*
 * Table header renderer that returns the UcsJLabel passed in as the cell value, adding an etched
 * border when isBordered is true; any other value type makes the cast throw ClassCastException.
 */
package garvedor.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;

/**
 *  表頭用的 TableCellRenderer
 *  直接回傳作為值傳入的 UcsJLabel, 需要時加上邊框
 */

public class UcsJTabelHeader extends UcsJLabel implements TableCellRenderer {
    
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;
    EtchedBorder etchedBorder = new EtchedBorder();

    public UcsJTabelHeader(UcsJLabel ucsJLabel) {
        super();
    }
    public UcsJTabelHeader(boolean isBordered) {
        super();
        this.isBordered = isBordered;
        setOpaque(true);
    }
    public Component getTableCellRendererComponent(JTable table, 
    		Object ucsJLabel,
    		boolean isSelected, 
    		boolean hasFocus, 
    		int row, 
    		int column) 
    { 
        UcsJLabel label = (UcsJLabel) ucsJLabel;
    	
    	if (isBordered) {
    		// The same EtchedBorder instance is shared by every label this renderer returns.
    		label.setBorder(etchedBorder);
    	}

        return label;
    }
}

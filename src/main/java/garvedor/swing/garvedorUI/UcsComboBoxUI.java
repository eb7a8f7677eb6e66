/*
 * Uses UcsComboPopup for the drop-down and paints the closed box's current value itself.
 * UcsString, UcsJLabel and JLabel elements are turned into a fresh opaque UcsJLabel, while a plain
 * String goes through the combo's renderer. The result is colored by focus and enabled state and
 * stamped through currentValuePane.
 */
package garvedor.swing.garvedorUI;

import garvedor.UcsString;
import garvedor.swing.UcsComboPopup;
import garvedor.swing.UcsJComboBox;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJList;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class UcsComboBoxUI extends BasicComboBoxUI {

	public UcsComboBoxUI() {
		super();
	}
	
	public static ComponentUI createUI(JComponent c) {
		return new UcsComboBoxUI();
	}
	
	/**
	 * Either kind of combo box gets a UcsComboPopup; setting its accessible parent makes assistive
	 * tools treat the popup as part of the combo.
	 */
	protected ComboPopup createPopup() {
		BasicComboPopup popup;
		if((comboBox instanceof UcsJComboBox)){
			UcsJComboBox c = (UcsJComboBox)comboBox;
			popup = new UcsComboPopup(comboBox);
		}
		else
			popup = new UcsComboPopup(comboBox);
		popup.getAccessibleContext().setAccessibleParent(comboBox);
		return popup;
	}
	
	public UcsJList getList() {
		return (UcsJList)listBox;
	}
	public void paintCurrentValue(Graphics g,Rectangle bounds,boolean hasFocus) {
		if(comboBox.getModel().getSize()==0) return; // if the comboBox is empty, do nothing.
		ListCellRenderer renderer = comboBox.getRenderer();
		Component c = null;
		
		int i = comboBox.getSelectedIndex(); // UcsJComboBox's: the list's selection, else the combo's
		if (i < 0) return; // nothing selected
		UcsJComboBox cb = (UcsJComboBox)comboBox;
		// The element is read from the popup list's data model at the selected index, not from
		// comboBox.getModel(). This expects comboBox to be a UcsJComboBox with this UI installed
		// and a UcsJList as listBox.
		Object o = ((UcsComboBoxUI)comboBox.getUI()).getList().getDataModel().getElementAt(i);
		if (o instanceof UcsString) {
			UcsJLabel cl = new UcsJLabel();
			c = cl;
			cl.setOpaque(true);	// Only when set opaque am I able to see the background color.
			cl.setUcsText((UcsString)o);
			cl.setForeground(cb.getForeground());
			cl.setBackground(cb.getBackground());
		}
		else if (o instanceof UcsJLabel) {
			UcsJLabel cl = new UcsJLabel();
			c = cl;
			cl.setOpaque(true);	// Only when set opaque am I able to see the background color.
			cl.setUcsText( ((UcsJLabel)o).getUcsText());
			cl.setForeground(((UcsJLabel)o).getForeground());
			cl.setBackground(((UcsJLabel)o).getBackground());
		}
		else if (o instanceof JLabel) {
			UcsJLabel cl = new UcsJLabel();
			c = cl;
			cl.setOpaque(true);
			cl.setText(((JLabel)o).getText());
			cl.setForeground(((JLabel)o).getForeground());
			cl.setBackground(((JLabel)o).getBackground());
		}
		else if (o instanceof String) {
			// With focus and the popup closed, the renderer is asked for a selected cell; index -1
			// marks the current value rather than a list row.
			if(hasFocus && !isPopupVisible(comboBox))
				c = renderer.getListCellRendererComponent(listBox,o,-1,true,false);
			else{
				c = renderer.getListCellRendererComponent(listBox,o,-1,false,false);
				c.setBackground(UIManager.getColor("ComboBox.background"));
			}
		}
		// An element of any other type leaves c null and nothing is painted. The colors chosen
		// below replace those set above for each element type.
		if(c != null){
			// First it sets the background and foreground colors of the component.
			c.setFont(comboBox.getFont());
			if (hasFocus && !isPopupVisible(comboBox)) {
				c.setForeground(listBox.getSelectionForeground());
				c.setBackground(listBox.getSelectionBackground());
			}
			else {
				if ( comboBox.isEnabled() ) {
					c.setForeground(comboBox.getForeground());
					c.setBackground(comboBox.getBackground());
				}
				else {
					c.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
					c.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
				}
			}

			// Then the paintComponent() method is invoked to paint the component in the initial location decided by bounds.
			boolean shouldValidate = false;
			// Only a JPanel renderer is validated before stamping, so its child components get
			// laid out.
			if (c instanceof JPanel)  {
				shouldValidate = true;
			}
		
			currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y, 
					bounds.width, bounds.height, shouldValidate);
			
		}
	}
}

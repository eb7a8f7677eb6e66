/*
 * Edits a table cell through a UcsJTextField paired with a UcsJTextFieldDialog.
 * getTableCellEditorComponent copies the cell value into the field according to its type and shows
 * the dialog. An "edit" action from the field shows the dialog again and then stops editing, and
 * getCellEditorValue hands back the field's UcsString. The editor itself is the field's action
 * listener, removed and re-added around each value load.
 */
package garvedor.swing;

import garvedor.GarvedorLogger;
import garvedor.UcsString;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class UcsJTableCellEditor extends AbstractCellEditor implements
	TableCellEditor, ActionListener
{
    protected static final String EDIT = "edit";
    /**
     * Last value passed to getTableCellEditorComponent; it is only logged afterwards, since the
     * result comes from the field.
     */
    Object cellValue;
    Color currentColor = Color.RED;
    JButton button;
    UcsJTextField textField;
    JColorChooser colorChooser;
    UcsJTextFieldDialog ucsJTextFieldDialog;
    JDialog dialog;
    public UcsJTableCellEditor()
    {
		GarvedorLogger.info("Editor U100");
		textField=new UcsJTextField();
		textField.setActionCommand("edit");
        textField.addActionListener(this);
	    // cellValue is still null in a new instance, so the dialog always starts with an empty
	    // string.
	    if (cellValue==null)
		{
			cellValue="";
		}
		dialog = new UcsJTextFieldDialog(textField,null,(String)cellValue);
	}
public void actionPerformed(ActionEvent e) {

	GarvedorLogger.info("Editor U101 "+e.getActionCommand());
		if (EDIT.equals(e.getActionCommand())) {

				dialog.setVisible(true);
				// Firing editingStopped makes the table read getCellEditorValue and put the
				// renderer back in place of the field.
				fireEditingStopped(); //Make the renderer reappear.
		} else {
				currentColor = colorChooser.getColor();
		}
}
	public Object getCellEditorValue()
	{
			// All log lines share one try: a cast that doesn't match the current value's type
			// throws ClassCastException, which is printed, and the method still returns the
			// field's UcsString.
			try{
	        GarvedorLogger.info("Editor U102 "+cellValue);
		        GarvedorLogger.info("Editor U102 "+(String)cellValue);
		        GarvedorLogger.info("Editor U102 "+(UcsString)cellValue);


	     }catch(Exception e)
			{
			 e.printStackTrace();
			}
			return textField.getUcsText();
	}
	public Object getCellEditorValueTest()
	{
			return currentColor;
	}
	public Component getTableCellEditorComponentTest(JTable table,
		Object value, boolean isSelected, int row, int column) {
		return button;
	}
	public Component getTableCellEditorComponent(JTable table,
		Object value, boolean isSelected, int row, int column) {
		GarvedorLogger.info("Editor U103 ");
		// Removing the listener here and then removing and re-adding it after the branches leaves
		// exactly one registration whichever branch runs, including the last branch, which adds
		// none.
		textField.removeActionListener(this);
		cellValue = value;
		// UcsString keeps its UCS text, and UcsJLabel is tested before JLabel so its UCS text,
		// font and colour are used. A plain String is copied as is, anything else becomes
		// String.valueOf, and a null cell sets null text.
		if (cellValue instanceof UcsString)
		{
			GarvedorLogger.info("Editor U1031 ");
			UcsString cs=(UcsString)cellValue;
			textField.setUcsText(cs);
			textField.setFont(table.getFont());
			textField.addActionListener(this);
		}
		else if (cellValue instanceof UcsJLabel)
		{
			GarvedorLogger.info("Editor U1032 ");
			UcsJLabel labelComponent = (UcsJLabel)cellValue;
			textField.setUcsText(labelComponent.getUcsText());
			textField.setFont(labelComponent.getFont());
			textField.setForeground(labelComponent.getForeground());
			textField.addActionListener(this);
		}
		else if (cellValue instanceof JLabel)
		{
			GarvedorLogger.info("Editor U1032 ");
			JLabel l=(JLabel)cellValue;

			textField.setText(l.getText());
			textField.setFont(l.getFont());
			textField.setForeground(l.getForeground());
			textField.addActionListener(this);
		}
		else if (cellValue instanceof String)
		{
			GarvedorLogger.info("Editor U1033 "+(String)cellValue);
			textField.setText((String)cellValue);
			textField.setFont(table.getFont());
			textField.addActionListener(this);
		}
		else
		{
			GarvedorLogger.info("Editor U1034 ");
			textField.setText(cellValue == null ? null : String.valueOf(cellValue));
			textField.setFont(table.getFont());
		}
        GarvedorLogger.info("Editor U104 ");
		textField.removeActionListener(this);
		textField.addActionListener(this);
		// The dialog is shown each time a cell starts editing, while the text field, not the
		// dialog, is returned as the in-cell component.
		dialog.setVisible(true);

		return (textField);


		 }

	}

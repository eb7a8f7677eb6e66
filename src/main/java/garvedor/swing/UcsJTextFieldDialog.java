package garvedor.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The modal dialog of UcsJTableCellEditor: it shows the UcsJTextField in which the value of
 * a table cell is edited (with the UCS input methods), and closes with the OK button.
 * The editor may also hand the same text field to the table as the editor component; each
 * time the dialog is shown it takes the field back.
 */
public class UcsJTextFieldDialog extends JDialog {

	/** the text field being edited */
	private UcsJTextField textField;

	/** holds the text field */
	private JPanel fieldPanel = new JPanel(new BorderLayout());

	/**
	 * @param textField the text field in which the cell value is edited
	 * @param owner the frame owning the dialog, null for none
	 * @param value the value shown in the text field, null to keep its text
	 */
	public UcsJTextFieldDialog(UcsJTextField textField, Frame owner, String value) {
		super(owner, "編輯", true);
		this.textField = textField;
		if (value != null) {
			textField.setText(value);
		}

		fieldPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
		fieldPanel.add(textField, BorderLayout.CENTER);

		JButton okButton = new JButton("確定");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		// the OK above the field: the IME status window opens below the field
		getContentPane().add(buttonPanel, BorderLayout.NORTH);
		getRootPane().setDefaultButton(okButton);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		pack();
	}

	/**
	 * Shows the dialog with the text field (taken back from the table if needed), or hides it.
	 */
	public void setVisible(boolean b) {
		if (b && !isVisible()) {
			Container old = textField.getParent();
			if (old != fieldPanel) {
				fieldPanel.add(textField, BorderLayout.CENTER);
				textField.setVisible(true);
				if (old != null) {
					old.repaint();
				}
			}
			pack();
		}
		super.setVisible(b);
	}
}

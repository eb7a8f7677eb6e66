package garvedor.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The modal dialog of UcsJTableCellEditor: it shows the UcsJTextField in which the value of
 * a table cell is edited (with the UCS input methods), and closes with the OK button or
 * with Enter in the field.
 * The editor may also hand the same text field to the table as the editor component; each
 * time the dialog is shown it takes the field back.
 */
public class UcsJTextFieldDialog extends JDialog {

	/** the smallest width of the dialog */
	private static final int MIN_WIDTH = 300;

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
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		// Enter in the field ends the editing: the dialog is closed after the other
		// listeners of the field (the cell editor) have had the event
		textField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isVisible()) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setVisible(false);
						}
					});
				}
			}
		});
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
			if (getWidth() < MIN_WIDTH) {
				setSize(MIN_WIDTH, getHeight());
			}
			Window owner = getOwner();
			setLocationRelativeTo((owner != null && owner.isShowing()) ? owner : null);
			// the field gets the focus once the dialog is up
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					textField.requestFocusInWindow();
				}
			});
		}
		super.setVisible(b);
	}
}

/*
 * Switches the shared IME status panel to the input method whose id is the menu item's action
 * command.
 */
package garvedor.swing;

import garvedor.ime.ImeStatusPanelUcs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

class UcsPopupMenuActionListener implements ActionListener
{
	JTextComponent mPane = null;
	public UcsPopupMenuActionListener(JTextComponent pane)
	{
		mPane = pane;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		ImeStatusPanelUcs isp = ImeStatusPanelUcs.getInstance();
		// The command must be a decimal integer or NumberFormatException is thrown.
		int imeId = Integer.parseInt(e.getActionCommand());
		isp.setWorkingIme(imeId);
	}
}

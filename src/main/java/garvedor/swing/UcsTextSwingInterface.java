/*
 * Adds IME selection, length and byte limits, direct superclass font access and input-method
 * queries to UcsSwingInterface for editable components.
 */
package garvedor.swing;

import java.awt.Font;

import javax.swing.JPopupMenu;

/* Editable Component Interface
 */
public interface UcsTextSwingInterface extends UcsSwingInterface{
	//====================================
	//IME Manager
	//====================================
	public String getDefaultIme();
	public void setDefaultIme(String ImeName);
	public void setDefaultIme(int Index);

	//====================================
	//Limitation
	//====================================
	public int getMaxBytes();
	public void setMaxBytes(int Bytes);
	
    public int getMaxLength();

	public void setMaxLength(int Length);

	/**
	 * UcsJTextField implements this with super.setFont, skipping its own delegating setFont.
	 */
	public void setSuperFont(Font f);

	public boolean getInputMethodEnabled();
	
	public JPopupMenu getImeMethodMenu();
	

}

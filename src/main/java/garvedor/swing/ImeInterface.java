/*
 * Controls for an input-method selection menu: showing or hiding it, asking whether it is visible,
 * and popping it up at a point on a component.
 */
package garvedor.swing;

import java.awt.Component;

public interface ImeInterface {
	/*Menu*/
	public void setImeMethodMenuVisible(boolean b);
	public boolean isImeMethodMenuVisible();
	/**
	 * The x and y coordinates are relative to the invoker component.
	 */
	public void showImeMethodMenu(Component invoker, int x, int y);
	
}

/*
 * Keeps keyboard focus on one text component by requesting it back each time that component loses
 * focus.
 */
package test.testcase;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * 元件失去焦點時,立即要回焦點
 * 
 */
class FocusControl extends FocusAdapter {
	private JTextComponent com;

	public FocusControl(JTextComponent component) {
		this.com = component;
	}

	public void focusGained(FocusEvent e) {

	}

	/**
	 * This runs on every focus loss while the listener is attached.
	 */
	public void focusLost(FocusEvent e) {
		this.com.requestFocus();
	}
}

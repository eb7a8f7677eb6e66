/*
 * Relays action events to the jButton2_actionPerformed method of the SwingTest instance supplied
 * to its constructor.
 */
package test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwingTest_jButton2_actionAdapter implements ActionListener {
private SwingTest adaptee;
SwingTest_jButton2_actionAdapter(SwingTest adaptee) {
	this.adaptee = adaptee;
}
public void actionPerformed(ActionEvent e) {
	adaptee.jButton2_actionPerformed(e);
}
}

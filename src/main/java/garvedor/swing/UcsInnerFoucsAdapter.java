package garvedor.swing;

/**
 * forwards focus changes of the component to UcsCommonClass
 */
class UcsInnerFoucsAdapter extends java.awt.event.FocusAdapter {

	/**
	 * the text component
	 */
	private javax.swing.text.JTextComponent component;

	/**
	 * Constructor
	 * 
	 * @param c
	 *            the text component
	 */
	public UcsInnerFoucsAdapter(javax.swing.text.JTextComponent c) {
		super();
		component = c;
	}

	/**
	 * get focus
	 * 
	 * @param e
	 *            FocusEvent
	 */
	public void focusGained(java.awt.event.FocusEvent e) {
		UcsCommonClass.processFocusIn(component);
	}

	/**
	 * lost focus, ignored when the focus moves to a window
	 * 
	 * @param e
	 *            FocusEvent
	 */
	public void focusLost(java.awt.event.FocusEvent e) {

		Object opposite=e.getOppositeComponent();
		if(opposite instanceof javax.swing.JWindow){
			return;
		}

		UcsCommonClass.processFocusLost(component);

	}
}

package garvedor.ime.event;

/**
 * Listener for input method status changes.
 */
public interface ImeStatusChangeListener
{
	/**
	 * Called when the input method changes.
	 * 
	 * @param method	the new input method
	 */
	public void ImeMethodChanged(int method);

	/**
	 * Called when the half/full width mode changes.
	 * 
	 * @param HelfAscii true for half font mode;
	 * 						  false for full font mode.
	 */
	public void HelfFullAsciiChanged(boolean HelfAscii);

	/**
	 * Called when the insert/replace mode changes.
	 * 
	 * @param InsertMode true for insert mode;
	 * 					 false for replace mode.
	 */	
	public void ReplaceInsertModeChanged(boolean InsertMode);
	
	/**
	 * Called when the hint input method changes.
	 * @param method	the new hint input method
	 */
	public void HintImeMethodChanged(int method);
	
}

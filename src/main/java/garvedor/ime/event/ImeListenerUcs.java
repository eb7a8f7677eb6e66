package garvedor.ime.event;

import garvedor.UcsChar;

/**
 * Listener for characters produced by the input method.
 */
public interface ImeListenerUcs
{
	/**
	 * Called when the input method outputs a character.
	 * @param words	the character produced
	 */
	public void TextOut(UcsChar words);
}

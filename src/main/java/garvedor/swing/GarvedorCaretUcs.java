package garvedor.swing;

import garvedor.Global;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * <dl>
 *
 * <dt><b>Descriptions:</b></dt>
 * <dd>UcsJTextField, UcsJTextArea 等文字方塊使用的游標 (由 UcsCommonClass.Init 安裝)</dd>
 * </dl>
 * In insert mode ({@link Global#_key_insert}) the caret is a bar of
 * {@link Global#DeafaultCaretInseertModeWidth} pixels; in replace (overwrite) mode it is a
 * block over the character that the next typed character replaces. The colour is the caret
 * colour of the component, which UcsCommonClass sets to {@link Global#DeafaultCaretColor}.
 */
public class GarvedorCaretUcs extends DefaultCaret {

	/**
	 * true while the user moves the caret or selects with the mouse or the arrow keys
	 * (set by UcsInnerMouseListener and UcsInnerkeyAdapter, reset by the mouse release
	 * and by any other key but Shift). While a selection is being made the caret is
	 * only a bar, so that the replace block does not cover the selected text.
	 */
	public boolean isSelected = false;

	public GarvedorCaretUcs() {
		super();
	}

	/**
	 * Paints the caret: a bar in insert mode, a block over the next character in replace mode.
	 * @param g the graphics of the text component
	 */
	public void paint(Graphics g) {
		if (!isVisible()) {
			return;
		}
		JTextComponent comp = getComponent();
		Rectangle r = getCaretBounds(comp, getDot());
		if (r == null) {
			return;
		}

		// the caret moved or changed its shape without being damaged (e.g. insert / replace
		// switched): repaint the old place and take the new one
		if (x != r.x || y != r.y || width != r.width + 1 || height != r.height) {
			Rectangle clip = g.getClipBounds();
			if (clip != null && !clip.contains(this)) {
				repaint();
			}
			damage(r);
		}

		g.setColor(comp.getCaretColor());
		g.fillRect(r.x, r.y, r.width, r.height);
	}

	/**
	 * Damages the area of the caret (the bar or the replace block) so that it is repainted;
	 * nothing while the caret position has no view yet.
	 * @param r the view rectangle of the caret position (unused: the caret's rectangle is taken)
	 */
	protected synchronized void damage(Rectangle r) {
		Rectangle b = getCaretBounds(getComponent(), getDot());
		if (b != null) {
			x = b.x;
			y = b.y;
			width = b.width + 1;
			height = b.height;
			repaint();
		}
	}

	/**
	 * The rectangle the caret paints at the given offset.
	 * @return the rectangle, or null if the offset has no view yet
	 */
	private Rectangle getCaretBounds(JTextComponent comp, int offset) {
		Rectangle r;
		try {
			r = comp.modelToView(offset);
		} catch (BadLocationException e) {
			return null;
		}
		if (r == null || (r.width == 0 && r.height == 0)) {
			return null;
		}
		Rectangle b = new Rectangle(r.x, r.y, getInsertWidth(), r.height);

		boolean selecting = isSelected && (getDot() != getMark());
		if (!Global._key_insert && !selecting) {
			// replace mode: cover the character at the caret
			b.width = getReplaceWidth(comp, offset, r);
		}
		return b;
	}

	/** width of the bar in insert mode */
	private int getInsertWidth() {
		return Math.max(1, Global.DeafaultCaretInseertModeWidth);
	}

	/**
	 * Width of the replace block: the width of the character at offset, or half a
	 * character cell of the font when there is no character to replace (end of text, new line).
	 */
	private int getReplaceWidth(JTextComponent comp, int offset, Rectangle r) {
		Document doc = comp.getDocument();
		try {
			if (offset < doc.getLength() && !"\n".equals(doc.getText(offset, 1))) {
				Rectangle next = comp.modelToView(offset + 1);
				if (next != null && next.y == r.y && next.x > r.x) {
					return next.x - r.x;
				}
			}
		} catch (BadLocationException e) {
		}
		int w = (comp.getFont() == null) ? 0 : comp.getFont().getSize() / 2;
		return Math.max(getInsertWidth(), w);
	}
}

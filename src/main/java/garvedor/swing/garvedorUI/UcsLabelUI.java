package garvedor.swing.garvedorUI;

import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsCharFontImage;
import garvedor.UcsString;
import garvedor.charset.DataType;
import garvedor.swing.UcsDocument;
import garvedor.swing.UcsJLabel;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * The UI of UcsJLabel. It paints the UcsString of the label character by character:
 * the characters the font can show are drawn as text, the others (CNS characters, characters
 * the font lacks) as glyph images ({@link UcsChar#getFontImage}), placed by
 * {@link UcsCharFontImage#graphicDrawImage}, as UcsDocument does for the text fields.
 * UcsButtonUI, UcsComboBoxUI, UcsListUI and UcsTableUI paint their UcsString through a UcsJLabel.
 */
public class UcsLabelUI extends BasicLabelUI {

	private static final UcsCharFontImage ucsCharFontImage = new UcsCharFontImage();

	/** Paints the UcsString of the label (s is its display string, laid out). */
	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		Font f = l.getFont();
		FontMetrics fm = g.getFontMetrics(f);
		int size = f.getSize();
		UcsString text = ((UcsJLabel) l).getUcsText();
		g.setColor(l.getForeground());
		for (int i = 0; i < text.length(); i++) {
			UcsChar ch = text.charAt(i);
			String str = ch.getCodeString();
			if (ch.getType() == DataType.ASCII || ch.getType() == DataType.UNICODE
					&& !UcsDocument.fontCanNotDisplay(f, false, ch.getCodePoint(), str)) {
				g.drawString(str, textX, textY);
				textX += fm.stringWidth(str);
				continue;
			}
			Image img = ch.getFontImage(f.getFamily(), size, size, l.getForeground(), 16);
			if (img != null) {
				Rectangle r = new Rectangle(textX, textY - fm.getAscent(), size, fm.getHeight());
				ucsCharFontImage.graphicDrawImage(g, img, r, textX, 0, fm.getDescent());
			} else {
				g.drawString(Global.ReplaceCharacter.toUnicodeReplaceChar(), textX, textY);
			}
			textX += size;
		}
	}

	/**
	 * The UcsString of a list or table cell value.
	 * @return null when the value is not a UcsString (or a UcsJLabel)
	 */
	static UcsString getCellUcsText(Object value) {
		if (value instanceof UcsString) {
			return (UcsString) value;
		} else if (value instanceof UcsJLabel) {
			return ((UcsJLabel) value).getUcsText();
		}
		return null;
	}

	/**
	 * Sets up the label that paints the UcsString of a list or table cell with the look
	 * (colours, font, border, alignment) of the component the cell renderer returned.
	 * @param label the label painting the cell
	 * @param renderer the component of the cell renderer
	 * @param text the UcsString of the cell
	 */
	static void prepareCellLabel(UcsJLabel label, Component renderer, UcsString text) {
		Border border = null;
		Icon icon = null;
		int gap = label.getIconTextGap();
		int horizontal = SwingConstants.LEADING;
		int vertical = SwingConstants.CENTER;
		if (renderer instanceof JComponent) {
			border = ((JComponent) renderer).getBorder();
		}
		if (renderer instanceof JLabel) {
			JLabel l = (JLabel) renderer;
			icon = l.getIcon();
			gap = l.getIconTextGap();
			horizontal = l.getHorizontalAlignment();
			vertical = l.getVerticalAlignment();
		}
		label.setFont(renderer.getFont());
		label.setForeground(renderer.getForeground());
		label.setBackground(renderer.getBackground());
		label.setEnabled(renderer.isEnabled());
		label.setComponentOrientation(renderer.getComponentOrientation());
		// opaque, so that it covers the cell whole
		label.setOpaque(true);
		label.setBorder(border);
		label.setIcon(icon);
		label.setIconTextGap(gap);
		label.setHorizontalAlignment(horizontal);
		label.setVerticalAlignment(vertical);
		label.setUcsText(text);
	}
}

package garvedor.swing.garvedorUI;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsCharFontImage;
import garvedor.UcsString;
import garvedor.charset.DataType;
import garvedor.swing.UcsJLabel;
import garvedor.tools.FontUtil;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * The UI of UcsJLabel. It paints the UcsString of the label character by character:
 * the characters the font can show are drawn as text, the others (CNS characters, characters
 * the font lacks) as glyph images ({@link UcsChar#getFontImage}), placed by
 * {@link UcsCharFontImage#graphicDrawImage}, as UcsDocument does for the text fields.
 * UcsButtonUI, UcsComboBoxUI, UcsListUI and UcsTableUI paint their UcsString through a UcsJLabel.
 */
public class UcsLabelUI extends BasicLabelUI {

	/** the clip string of a label too narrow for its text */
	private static final String CLIP_STRING = "...";

	/** hints of the glyph images (Image.SCALE_AREA_AVERAGING, as UcsDocument uses) */
	private static final int IMAGE_HINTS = 16;

	/** glyph images already fetched, by code, font, size and colour */
	private static final Hashtable glyphCache = new Hashtable();
	private static final int GLYPH_CACHE_SIZE = 512;
	/** marks a character without glyph image in glyphCache */
	private static final Object NO_IMAGE = new Object();

	private static final UcsCharFontImage ucsCharFontImage = new UcsCharFontImage();

	public UcsLabelUI() {
		super();
	}

	public static ComponentUI createUI(JComponent c) {
		return new UcsLabelUI();
	}

	/**
	 * Lays out the label as BasicLabelUI does, but with the width of the UcsString as it is
	 * drawn (glyph images included) instead of the width of its display string.
	 */
	protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text,
			Icon icon, Rectangle viewR, Rectangle iconR, Rectangle textR) {
		UcsString s = getUcsText(label, text);
		if (s == null || fontMetrics == null) {
			return super.layoutCL(label, fontMetrics, text, icon, viewR, iconR, textR);
		}
		int w = drawUcsString(null, label.getFont(), fontMetrics, s, 0, 0, -1, null);
		return super.layoutCL(label, new UcsFontMetrics(fontMetrics, text, w), text, icon,
				viewR, iconR, textR);
	}

	/**
	 * Paints the UcsString of an enabled label.
	 * @param s the text laid out (it ends with "..." when the label is too narrow)
	 */
	protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		UcsString ucs = getUcsText(l, l.getText());
		if (ucs == null) {
			super.paintEnabledText(l, g, s, textX, textY);
			return;
		}
		paintUcsText(l, g, ucs, s, textX, textY, l.getForeground());
	}

	/**
	 * Paints the UcsString of a disabled label, embossed like BasicLabelUI does.
	 * @param s the text laid out (it ends with "..." when the label is too narrow)
	 */
	protected void paintDisabledText(JLabel l, Graphics g, String s, int textX, int textY) {
		UcsString ucs = getUcsText(l, l.getText());
		if (ucs == null) {
			super.paintDisabledText(l, g, s, textX, textY);
			return;
		}
		Color background = l.getBackground();
		paintUcsText(l, g, ucs, s, textX + 1, textY + 1, background.brighter());
		paintUcsText(l, g, ucs, s, textX, textY, background.darker());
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

	/**
	 * The UcsString of the label, if the label is a UcsJLabel that shows it.
	 * @param text the text of the label
	 * @return null when BasicLabelUI has to paint the text
	 */
	private UcsString getUcsText(JLabel label, String text) {
		if (!(label instanceof UcsJLabel) || text == null || text.length() == 0) {
			return null;
		}
		UcsString s = ((UcsJLabel) label).getUcsText();
		if (s == null || s.length() == 0 || !text.equals(s.toString())) {
			return null;
		}
		return s;
	}

	/**
	 * Paints the UcsString, clipped like the laid out text.
	 * @param s the laid out text
	 */
	private void paintUcsText(JLabel l, Graphics g, UcsString ucs, String s,
			int textX, int textY, Color color) {
		Font f = l.getFont();
		FontMetrics fm = g.getFontMetrics(f);
		Color old = g.getColor();
		// the text anti-aliasing of the desktop, as Swing uses for its labels
		Object hints = Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
		if (hints instanceof Map && g instanceof Graphics2D) {
			((Graphics2D) g).addRenderingHints((Map) hints);
		}
		g.setFont(f);
		g.setColor(color);
		if (s == null || s.equals(l.getText()) || !s.endsWith(CLIP_STRING)) {
			drawUcsString(g, f, fm, ucs, textX, textY, -1, color);
		} else {
			// the label is too narrow: as many characters as fit, then "..."
			int clipWidth = fm.stringWidth(CLIP_STRING);
			int limit = textX + Math.max(0, fm.stringWidth(s) - clipWidth);
			int x = drawUcsString(g, f, fm, ucs, textX, textY, limit, color);
			g.drawString(CLIP_STRING, x, textY);
		}
		g.setColor(old);
	}

	/**
	 * Draws the UcsString with its baseline at y, or only measures it.
	 * @param g the graphics, null to measure only
	 * @param limit the right edge no character may pass, -1 for no limit
	 * @return the x after the last character drawn
	 */
	private int drawUcsString(Graphics g, Font f, FontMetrics fm, UcsString s,
			int x, int y, int limit, Color color) {
		int size = f.getSize();
		int len = s.length();
		for (int i = 0; i < len; i++) {
			UcsChar ch = s.charAt(i);
			if (ch == null) {
				continue;
			}
			String str = getDisplayString(ch, f);
			int w = (str == null) ? size : fm.stringWidth(str);
			if (limit >= 0 && x + w > limit) {
				break;
			}
			if (g != null) {
				if (str != null) {
					g.drawString(str, x, y);
				} else {
					Image img = getGlyphImage(ch, f, color);
					if (img != null) {
						Rectangle r = new Rectangle(x, y - fm.getAscent(), w, fm.getHeight());
						ucsCharFontImage.graphicDrawImage(g, img, r, x, 0, fm.getDescent());
					} else {
						// no glyph: the replacement character, centered in the cell
						String rc = Global.ReplaceCharacter.toUnicodeReplaceChar();
						g.drawString(rc, x + (w - fm.stringWidth(rc)) / 2, y);
					}
				}
			}
			x += w;
		}
		return x;
	}

	/**
	 * The text that shows the character in the font, or null when a glyph image has to be
	 * drawn (CNS characters, characters the font can not display), as UcsDocument decides.
	 */
	private static String getDisplayString(UcsChar ch, Font f) {
		DataType type = ch.getType();
		if (type == DataType.ASCII) {
			return new String(ch.getData());
		} else if (type == DataType.UNICODE) {
			String str;
			try {
				str = new String(ch.getData(), Global.getBaseCharSet());
			} catch (Exception e) {
				return Global.ReplaceCharacter.toUnicodeReplaceChar();
			}
			if (str.length() == 0 || FontUtil.checkCanNotDisplay(f, str)) {
				return null;
			}
			int cp = str.codePointAt(0);
			if (cp >= 0xe000 && cp <= 0xf8ff) {
				// private area: shown when the EUDC font has it
				if (!new Font("EUDC", Font.PLAIN, f.getSize()).canDisplay(cp)) {
					return null;
				}
			}
			return str;
		}
		return null;
	}

	/**
	 * The glyph image of the character in the font size and colour, or null if there is none.
	 */
	private static Image getGlyphImage(UcsChar ch, Font f, Color color) {
		int size = f.getSize();
		String key = MathTools.bytesToHex(ch.getData()) + "/" + f.getFamily() + "/" + size
				+ "/" + ((color == null) ? 0 : color.getRGB());
		Object o = glyphCache.get(key);
		if (o == null) {
			Image img = null;
			try {
				img = ch.getFontImage(f.getFamily(), size, size,
						(color == null) ? Color.BLACK : color, IMAGE_HINTS);
			} catch (Exception e) {
				GarvedorLogger.error("UcsLabelUI: no glyph image for " + MathTools.bytesToHex(ch.getData())
						+ " " + e.getMessage());
			}
			if (glyphCache.size() >= GLYPH_CACHE_SIZE) {
				glyphCache.clear();
			}
			o = (img == null) ? NO_IMAGE : img;
			glyphCache.put(key, o);
		}
		return (o == NO_IMAGE) ? null : (Image) o;
	}

	/**
	 * FontMetrics for the layout of a label: the display string of the label measures as wide
	 * as its UcsString is drawn, all the rest is measured by the real metrics.
	 */
	private static class UcsFontMetrics extends FontMetrics {
		private final FontMetrics fm;
		private final String text;
		private final int textWidth;

		UcsFontMetrics(FontMetrics fm, String text, int textWidth) {
			super(fm.getFont());
			this.fm = fm;
			this.text = text;
			this.textWidth = textWidth;
		}
		public int stringWidth(String str) {
			return text.equals(str) ? textWidth : fm.stringWidth(str);
		}
		public int getAscent() { return fm.getAscent(); }
		public int getDescent() { return fm.getDescent(); }
		public int getLeading() { return fm.getLeading(); }
		public int getHeight() { return fm.getHeight(); }
		public int getMaxAscent() { return fm.getMaxAscent(); }
		public int getMaxDescent() { return fm.getMaxDescent(); }
		public int getMaxAdvance() { return fm.getMaxAdvance(); }
		public int charWidth(char ch) { return fm.charWidth(ch); }
		public int charWidth(int codePoint) { return fm.charWidth(codePoint); }
		public int charsWidth(char[] data, int off, int len) { return fm.charsWidth(data, off, len); }
		public int[] getWidths() { return fm.getWidths(); }
		public FontRenderContext getFontRenderContext() { return fm.getFontRenderContext(); }
	}
}

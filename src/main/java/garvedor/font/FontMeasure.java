/*
 * Measures text for a font through the default AWT toolkit's FontMetrics, fetched again on every
 * call. getGlyphRect combines a string's advance width with the font's line height into a
 * rectangle at the origin.
 */
package garvedor.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;

public class FontMeasure {
    public static int getWidth(Font f,String data){
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
        return fm.stringWidth(data);
    }
    public static int getHeight(Font f){
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
        return fm.getHeight();
    }
    public static int getLeading(Font f){
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
        return fm.getLeading();
    }
    public static int getAscent(Font f){
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
        // Takes the largest ascent over all glyphs in the font, not the ascent of the given text,
        // so it can exceed what a particular string needs.
        return fm.getMaxAscent();
    }
    public static int getDescent(Font f){
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
        return fm.getMaxDescent();
    }
    public static Rectangle getGlyphRect(Font f , String data){
        return new Rectangle(getWidth(f,data),getHeight(f));
    }
}

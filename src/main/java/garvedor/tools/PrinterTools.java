/*
 * Draws CnsString text onto a Graphics2D, such as a printer page, one CnsChar at a time. Every
 * public Draw overload passes into the double-based string version. That version walks the
 * characters in order and threads the pen x position through the per-character Draw, which returns
 * the x after the glyph; xspace is added after each character. Depending on the character type,
 * the text goes through the current font, or DrawCns paints a glyph image dot by dot. DrawCns is
 * used when the font cannot show the character or when the type calls for it. main prints the
 * TestPrint page through a print dialog.
 */
package garvedor.tools;

import garvedor.CnsChar;
import garvedor.CnsString;
import garvedor.Global;
import garvedor.ServletServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Enumeration;

public class PrinterTools
{
    /** 繪製中文字串
     *  @param g
     *  @param data
     *  @param x
     *  @param y
     */
    public static void Draw(Graphics g, CnsString data, int x, int y)
    {
        // Casts to Graphics2D, so the caller must pass a Graphics2D or a ClassCastException is
        // thrown; no extra gap is added between characters.
        PrinterTools.Draw((Graphics2D)g, data, x, y, 0d);
    }
    
    /** 繪製中文字串
     *  @param g
     *  @param data
     *  @param x
     *  @param y
     *  @param xspace
     */
    public static void Draw(Graphics g, CnsString data, int x, int y, int xspace)
    {
        PrinterTools.Draw((Graphics2D)g, data, (double)x, (double)y, (double)xspace);
    }
    
    /** 繪製中文字串
     *  @param g
     *  @param data
     *  @param x
     *  @param y
     */
    public static void Draw(Graphics2D g, CnsString data, double x, double y)
    {
        PrinterTools.Draw(g, data, x, y, 0d);
    }

    /** 繪製中文字串
     *  @param g
     *  @param data
     *  @param x
     *  @param y
     *  @param xspace
     */
    public static void Draw(Graphics2D g, CnsString data, double x, double y, double xspace)
    {
        CnsChar cch;
        Enumeration e = data.elements();
        while (e.hasMoreElements())
        {
            cch = (CnsChar)e.nextElement();
            // The returned x is where this character ended, so each character starts at the
            // previous end plus xspace; e.g. widths 12 and 12 with xspace 2 put the third
            // character at x+28.
            x = PrinterTools.Draw(g, cch, x, y);
            x += xspace;
        }
    }
    
    /** 繪製中文字
     *  @param g
     *  @param ch
     *  @param x
     *  @param y
     */
    protected static double Draw(Graphics2D g, CnsChar ch, double x, double y)
    {
        String s;
        Font f = g.getFont();
        FontRenderContext rc = g.getFontRenderContext();
        // Type 1 bytes are decoded with the platform default charset. Type 2 is decoded as
        // UTF-16LE with a glyph-image fallback. Type 3 always uses the glyph image. Any other type
        // draws nothing and returns x unchanged.
        switch (ch.getType())
        {
            case 1:
                s = new String(ch.getData());
                g.drawString(s, (float)x, (float)y);
                // Advances by the width measured in the same font and render context, so the next
                // glyph starts where drawString's output ends.
                x += f.getStringBounds(s, rc).getWidth();
                break;
            case 2:
                // UTF-16LE data; falls back to a glyph image when the font cannot show it
                try
                {
                    s = new String(ch.getData(), "UTF-16LE");
                    // Only the first char of the decoded string is tested against the font.
                    if (f.canDisplay(s.charAt(0)))
                    {
                        g.drawString(s, (float)x, (float)y);
                        x += f.getStringBounds(s, rc).getWidth();
                        // Leaving the switch here skips the DrawCns fallback below.
                        break;
                    }
                    x = PrinterTools.DrawCns(g, ch, x, y);
                } catch (Exception ee) {
                }
                break;
            case 3:
                x = PrinterTools.DrawCns(g, ch, x, y);
                break;
        }
        return x;
    }
    
    /**
     * Paints ch as a bitmap: renders its glyph image larger than the text cell, draws every
     * non-zero pixel shrunk back into a cell the size of the replacement character, and returns x
     * advanced by that cell's width.
     */
    protected static double DrawCns(Graphics2D g, CnsChar ch, double x, double y)
    {
        BufferedImage img;
        Font f = g.getFont();
        String family = f.getFamily();
        Color color = g.getColor();
        FontRenderContext rc = g.getFontRenderContext();

        // 計算原始中文字顯示大小
        Rectangle2D r = f.getStringBounds(Global.ReplaceCharacter.toUnicodeReplaceChar(), rc);
        // The replacement character's bounds serve as the cell for every bitmap character, so all
        // of them advance by the same width.
        double width = r.getWidth();
        double height = r.getHeight();

        // 產生大圖之後再行縮小
        double divx = 5d;
        double divy = 5d;
        // Small fonts get a fixed 24x24 image with per-axis scales 24/width and 24/height; e.g. a
        // 12x16 cell gives divx 2 and divy 1.5. Larger cells use an image five times the cell
        // size.
        if ((width < 24d) || (height < 24d))
        {
            img = ImageTools.createBufferedImage(ch.getFontImage(family, 24, 24, color, 2));
            divx = 24d / width;
            divy = 24d / height;
        } else {
            img = ImageTools.createBufferedImage(ch.getFontImage(family, Math.round((float)(width * divx)), Math.round((float)(height * divy)), color, 2));
        }
        
        // 繪圖
        int w, h;
        int wb, hb;
        int c;
        double dx, dy;
        wb = img.getWidth(null);
        hb = img.getHeight(null);

        Line2D p2 = new Line2D.Float(0f, 0f, 0f, 0f);
        Stroke sktmp = g.getStroke();
        // Each dot is drawn about 0.95 of one image pixel wide after shrinking along x, so
        // adjacent dots nearly touch.
        g.setStroke(new BasicStroke(0.95f / (float)divx));
        for (h = 0; h < hb; h++)
        {
            for (w = 0; w < wb; w++)
            {
                c = img.getRGB(w, h);
                // getRGB returns ARGB; only the value 0 (fully transparent black) is skipped, and
                // new Color(c) ignores alpha, so every other pixel is painted opaque.
                if (c != 0)
                {
                    g.setColor(new java.awt.Color(c));
                    dx = x + (w / divx);
                    // Image rows start 3/4 of the cell height above the baseline y; e.g. with a
                    // 16-high cell and divy 1.5, row 12 lands at y-12+8 = y-4, and with divx 2,
                    // column 10 lands at x+5.
                    dy = y - (height * 3 / 4) + ((float)h / divy);
                    p2.setLine(dx, dy, dx, dy);
                    g.draw(p2);
                }
            }
        }
        // Restores the caller's stroke and colour so later drawing is unaffected.
        g.setStroke(sktmp);
        g.setColor(color);
        x += width;
        
        return x;
    }
    
    /**
     * Test entry point: registers a ServletServer with Global, then shows the print dialog. It
     * prints TestPrint only if the user confirms, and writes any PrinterException to standard
     * output.
     */
    public static void main(String[] args) {
        Global.addServer(new ServletServer("http://127.0.0.1:8080/Swing/"));
        
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setPrintable(new TestPrint());
        if (pj.printDialog())
        {
            try
            {
                pj.print();
            }
            catch (PrinterException e)
            {
                System.out.println(e);
            }
        }
    }
}

/*
 * Printable for PrinterTools.main with a single page at index 0. On it, it sets a 24-point plain
 * font and draws, at (80, 160), a string decoded from four fixed bytes in the MS950 charset.
 */
package garvedor.tools;

import garvedor.CnsString;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

class TestPrint implements Printable
{
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
        CnsString s = new CnsString("8ea1e7c28ea4a2a88ea4a2c98ea1e7c5", "EUC", "HEX");
        s = new CnsString("#1MSO##386U#", "TEL", "LEADTEL");
        
        // Returning NO_SUCH_PAGE for any other index ends the job after one page.
        if (pageIndex != 0) return NO_SUCH_PAGE;

        g.setFont(new Font("AR TFMingti", Font.PLAIN, 24));
        
        String str = "";
        byte[] by = new byte[4];
        by[0] = (byte)164;
        by[1] = (byte)65;
        by[2] = (byte)164;
        by[3] = (byte)64;
        try
        {
            // If the charset is unavailable, str stays empty and nothing visible is drawn.
            str = new String(by, "MS950");
        } catch (Exception ex)
        {
        }
        g.drawString(str, 80, 160);
        
        return PAGE_EXISTS;
    }
}

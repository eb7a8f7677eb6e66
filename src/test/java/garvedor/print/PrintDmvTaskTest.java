package garvedor.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import garvedor.CnsString;
import garvedor.Global;
import garvedor.ServletServer;
import garvedor.tools.PrinterTools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import garvedor.server.WebApp;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * PrintDmvTask's form through the stand-in printer (.ci/printer: the cups-pdf queue Java lists as "Adobe PDF",
 * which writes each job to ~/PDF/), with the web app at 127.0.0.1:8080/Swing/ that DoPrint registers for glyphs.
 */
public class PrintDmvTaskTest {

	@Test
	public void formWithCnsAndExtBCharactersPrintsToPdf() throws Exception {
		Server server;
		try {
			server = WebApp.start(8080);
		} catch (IOException e) {
			server = null; // a `mvn jetty:run` of the same web app already serves :8080
		}
		File dir = new File(System.getProperty("user.home"), "PDF");
		long start = System.currentTimeMillis();
		try {
			PrintDmvTask task = new PrintDmvTask();
			task.SetPlate("AB-1234");
			// CNS 1-6742 U+923D, 4-2228 U+4E6A, 4-2249 U+20AE4 (Ext-B), 1-6745 U+925B; plane 4 comes as server glyph images
			task.SetName(new CnsString("8ea1e7c28ea4a2a88ea4a2c98ea1e7c5", "EUC", "HEX"));
			task.DoPrint();
		} finally {
			if (server != null)
				server.stop();
		}
		File pdf = null;
		for (int i = 0; i < 120 && pdf == null; i++, Thread.sleep(250)) {
			File[] fs = dir.listFiles((d, n) -> n.endsWith(".pdf"));
			for (File f : fs == null ? new File[0] : fs)
				if (f.lastModified() >= start - 1000 && f.length() > 0)
					pdf = f;
		}
		assertNotNull("no PDF in " + dir, pdf);
		File png = File.createTempFile("form", ".png");
		png.deleteOnExit();
		new ProcessBuilder("pdftoppm", "-r", "72", "-png", "-singlefile", pdf.getPath(), png.getPath().replaceFirst("\\.png$", ""))
				.inheritIO().start().waitFor();
		BufferedImage page = ImageIO.read(png);
		// 72 dpi: page pixels are the form's own coordinates. Plate value at x 180, baseline 120;
		// the name (baseline 160): a plane-1 character drawn from the font at x 180, then plane-4 glyph images.
		assertTrue("plate", dark(page, 180, 104, 250, 124) > 20);
		assertTrue("name, plane 1", dark(page, 180, 144, 195, 164) > 20);
		int ink = dark(page, 197, 144, 228, 164);
		assertTrue("name, plane 4: the glyphs, not the filled replacement square", ink > 20 && ink < 200);
	}

	@Test
	public void eachTaskPrintsItsOwnRecord() throws Exception {
		new PrintDmvTask().SetPlate("AB-1234");
		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.fillRect(0, 0, 612, 792);
		g.setColor(Color.BLACK);
		new PrintDmvTask().new DmvPrintDemo().print(g, new PageFormat(), 0);
		assertEquals("plate of another task", 0, dark(page, 180, 104, 250, 124));
	}

	@Test
	public void textAfterAGlyphImageKeepsItsColour() throws Exception {
		Server server;
		try {
			server = WebApp.start(8080);
		} catch (IOException e) {
			server = null;
		}
		try {
			Global.addServer(new ServletServer("http://127.0.0.1:8080/Swing/"));
			Graphics2D g = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB).createGraphics();
			Color pen = new Color(0, 0, 255, 128);
			g.setColor(pen);
			PrinterTools.Draw(g, new CnsString("8ea4a2a8", "EUC", "HEX"), 0d, 30d);
			assertEquals(pen, g.getColor());
		} finally {
			if (server != null)
				server.stop();
		}
	}

	private static int dark(BufferedImage img, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				if ((img.getRGB(x, y) & 0xff) < 128)
					n++;
		return n;
	}
}

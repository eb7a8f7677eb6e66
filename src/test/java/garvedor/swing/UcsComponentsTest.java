/*
 * Builds the Ucs Swing components through UcsSimpleFactory with a server URL where nothing
 * answers, so only the local table and fonts can serve them. It then checks their text models and
 * paints them into images. registerServer loads the shipped table before creating the factory
 * shared by the tests. mixed() builds six characters of different kinds, and MIXED_UCS4 is their
 * expected UTF-32 hex. paint, pixels and ink turn a component into a count of dark pixels, which
 * shows whether any text was drawn.
 */
package garvedor.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.swing.garvedorUI.UcsSimpleFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.BeforeClass;
import org.junit.Test;

import test.report.DemoManyCombo;
import test.testcase.TestJFrameUCS32b;

/**
 * The Ucs Swing components as a program joins them (UcsSimpleFactory, a registered server that
 * does not answer: the offline paths, local tables and fonts). Needs a display (xvfb-run).
 */
public class UcsComponentsTest {

	private static UcsSimpleFactory factory;

	@BeforeClass
	public static void registerServer() throws Exception {
		// the shipped table, as a fresh client has it (other tests in this JVM load their own)
		Global.InitUCS32CNS4Table(new File(UcsComponentsTest.class.getResource("/cns2ucs.tbl").toURI()).getPath());
		// Nothing listens on port 1, so every server lookup fails and components must fall back to
		// local data.
		factory = UcsSimpleFactory.getInstance("http://localhost:1/Swing/");
	}

	/** 'a', CNS 1-4421, 3-3476, 12-2222 (plane 15 private use), 15-2222, U+20000 (Ext-B) */
	private static UcsString mixed() {
		UcsString s = new UcsString();
		// One byte is an ASCII character. Three bytes are a CNS plane, row and column, as in 01 44
		// 21 for 1-4421. Four bytes are big-endian UTF-32.
		s.add(new UcsChar("a".getBytes()));
		s.add(new UcsChar(new byte[] { 0x01, 0x44, 0x21 }));
		s.add(new UcsChar(new byte[] { 0x03, 0x34, 0x76 }));
		s.add(new UcsChar(new byte[] { 0x0c, 0x22, 0x22 }));
		s.add(new UcsChar(new byte[] { 0x0f, 0x22, 0x22 }));
		s.add(new UcsChar(new byte[] { 0x00, 0x02, 0x00, 0x00 }));
		return s;
	}

	/**
	 * Eight hex digits per character, in the order of mixed(); for example CNS 1-4421 becomes
	 * 00004e00.
	 */
	private static final String MIXED_UCS4 = "00000061" + "00004e00" + "00005803" + "000fdfe0" + "000206c7" + "00020000";

	@Test
	public void textFieldKeepsEachCharacterInItsDocument() throws Exception {
		UcsJTextField field = factory.createUcsJTextField(mixed());
		assertEquals(MIXED_UCS4, field.getUcsText().toString("UTF-32", "UCS32HEX"));
		// one document position per character: those the font lacks are one image each
		Document doc = field.getDocument();
		assertTrue(doc instanceof UcsDocument);
		// Six characters give length 6: U+20000 takes one position, not a surrogate pair, and that
		// position is index 5.
		assertEquals(6, doc.getLength());
		assertEquals("\ufffc", doc.getText(5, 1));
	}

	@Test
	public void textFieldTakesDocumentAndText() {
		// The plain String "ab" becomes the field's UcsString; 10 is the column count.
		UcsJTextField field = new UcsJTextField(new UcsDocument(), "ab", 10);
		assertEquals("ab", field.getUcsText().toString());
	}

	@Test
	public void enterInEmptyAreaMakesASecondLine() throws Exception {
		UcsJTextArea area = new UcsJTextArea();
		((UcsDocument) area.getDocument()).insertString(0, "\n", null);
		// Inserting a newline into an empty document makes two paragraph elements.
		assertEquals(2, area.getDocument().getDefaultRootElement().getElementCount());
	}

	@Test
	public void documentWithoutComponentTakesText() throws Exception {
		UcsDocument doc = new UcsDocument();
		// A document with no component attached still takes text: two characters give length 2.
		doc.insertString(0, "a\u4e00", null);
		assertEquals(2, doc.getLength());
	}

	@Test
	public void initTextFromPropertiesReachesTheDocument() {
		Properties p = new Properties();
		p.setProperty("Swing.FontName", "Dialog");
		// InitText is CNS hex, eight digits per character, so 00014421 and 00033476 become U+4E00
		// and U+5803.
		p.setProperty("Swing.InitText", "0001442100033476");
		p.setProperty("Swing.CodeType", "CNS");
		p.setProperty("Swing.EncodingType", "HEX");
		UcsJTextArea area = new UcsJTextArea(p);
		assertEquals("00004e0000005803", area.getUcsText().toString("UTF-32", "UCS32HEX"));
	}

	@Test
	public void passwordFieldHoldsEchoCharactersOnly() throws Exception {
		UcsJPasswordField field = new UcsJPasswordField();
		field.setUcsText(mixed());
		assertEquals(MIXED_UCS4, field.getUcsText().toString("UTF-32", "UCS32HEX"));
		String shown = field.getDocument().getText(0, field.getDocument().getLength());
		// getUcsText keeps the real characters, while the document holds echo characters only, so
		// it has no U+FFFC image placeholders.
		assertFalse(shown, shown.contains("\ufffc"));
	}

	@Test
	public void labelPaintsTheGlyphImageOfEachCharacter() {
		BufferedImage a = paint(factory.createUcsJLabel(one(0x20000)));
		BufferedImage b = paint(factory.createUcsJLabel(one(0x2a6a5)));
		int inkA = ink(a);
		assertTrue("ink " + inkA, inkA > 20);
		// Two different Ext-B characters must give different pixels, so a label cannot pass by
		// drawing one shared fallback image.
		assertFalse("two characters, one picture", Arrays.equals(pixels(a), pixels(b)));
	}

	@Test
	public void comboShowsItsItemAndSelectionReturnsTheUcsString() {
		UcsString other = new UcsString("ab");
		UcsJComboBox combo = factory.createUcsJComboBox(new UcsString[] { one(0x20000), other }, 200, 30);
		assertTrue(ink(paint(combo)) > 20);
		combo.setSelectedIndex(1);
		// The selected item is the UcsString itself, equal to the one passed in.
		assertEquals(other, combo.getDataModel().getElementAt(combo.getSelectedIndex()));
	}

	@Test
	public void tableKeepsItsValuesAndEditsThemAgain() {
		UcsString text = mixed();
		UcsJTable table = new UcsJTable(new Object[][] { { text } }, new Object[] { "h" });
		Object value = table.getDataModel().getValueAt(0, 0);
		assertEquals(text, value);
		UcsJTableDefaultCellEditor editor = new UcsJTableDefaultCellEditor();
		// The editor is filled from the cell's UcsString, so all six characters survive the round
		// trip.
		UcsJTextField field = (UcsJTextField) editor.getTableCellEditorComponent(table, value, false, 0, 0);
		assertEquals(MIXED_UCS4, field.getUcsText().toString("UTF-32", "UCS32HEX"));
	}

	@Test
	public void dialogEditorGivesTheEditedText() throws Exception {
		UcsJTable table = new UcsJTable(new Object[][] { { "a" } }, new Object[] { "h" });
		UcsJTableCellEditor editor = new UcsJTableCellEditor();
		// The call runs on its own thread, so this thread can keep going while the editor's dialog
		// shows. Hiding the dialog on the EDT lets that call end, and join waits for it before the
		// value is read.
		Thread edit = new Thread(() -> editor.getTableCellEditorComponent(table, "a", false, 0, 0));
		edit.start();
		while (!editor.dialog.isShowing())
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> {
			editor.textField.setText("b");
			editor.dialog.setVisible(false);
		});
		edit.join();
		assertEquals("b", editor.getCellEditorValue().toString());
	}

	@Test
	public void demoShowsItsFontSelector() {
		DemoManyCombo demo = new DemoManyCombo("http://localhost:1/Swing/");
		JComponent pane = (JComponent) demo.getContentPane().getComponent(0);
		// Index 0 of the font combo is the prompt text, not a font name.
		assertEquals("please select Font...", ((JComboBox) pane.getComponent(0)).getItemAt(0));
		demo.dispose();
	}

	// picking a font again lays out the rebuilt window at once
	@Test
	public void ucs32DemoLaysOutItsRebuiltPane() throws Exception {
		TestJFrameUCS32b frame = new TestJFrameUCS32b();
		JComboBox fonts = (JComboBox) frame.getContentPane().getComponent(0);
		SwingUtilities.invokeAndWait(() -> {
			frame.setVisible(true);
			// Selecting the current index again makes the frame rebuild its pane. A width above 0
			// right after invokeAndWait shows that the pane was laid out at once.
			fonts.setSelectedIndex(fonts.getSelectedIndex());
		});
		assertTrue(frame.getContentPane().getWidth() > 0);
		frame.dispose();
	}

	@Test
	public void listPaintsItsUcsStringItems() {
		UcsJList list = factory.createUcsJList(new UcsString[] { new UcsString("x"), mixed() }, 200, 100);
		assertTrue(ink(paint(list)) > 20);
	}

	private static UcsString one(int codePoint) {
		UcsString s = new UcsString();
		// Big-endian with a zero top byte, so 0x2a6a5 becomes 00 02 a6 a5.
		s.add(new UcsChar(new byte[] { 0, (byte) (codePoint >> 16), (byte) (codePoint >> 8), (byte) codePoint }));
		return s;
	}

	private static BufferedImage paint(JComponent c) {
		Dimension d = c.getPreferredSize();
		// At least 40 by 20, so a component with an empty preferred size still gives an image to
		// count.
		c.setSize(Math.max(d.width, 40), Math.max(d.height, 20));
		c.doLayout();
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		// A white fill makes every dark pixel come from the component's own painting.
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		c.paint(g);
		g.dispose();
		return img;
	}

	private static int[] pixels(BufferedImage img) {
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	/** dark pixels: the text (labels paint black on their background) */
	private static int ink(BufferedImage img) {
		int n = 0;
		for (int p : pixels(img)) {
			// A pixel counts only when all three channels are below 100, so light anti-aliased
			// edges are not counted.
			if (((p >> 16) & 255) < 100 && ((p >> 8) & 255) < 100 && (p & 255) < 100) {
				n++;
			}
		}
		return n;
	}
}

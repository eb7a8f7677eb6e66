/*
 * Starts each applet through AppletHost.start, passing page parameters as "name=value" strings,
 * and then checks it through its script methods. A Jetty web app is started once on a port the
 * system picks, and its base URL goes into the "host" system property. closeFrame disposes the
 * current applet's window after each test. Tests that start two applets call closeFrame between
 * them.
 */
package garvedor.applet;

import static org.junit.Assert.assertEquals;

import garvedor.Global;

import java.applet.Applet;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.SwingUtilities;

import garvedor.server.WebApp;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import test.AppletHost;

/**
 * The applets as a page ran them, through test.AppletHost's stub (page parameters, code and document
 * base at the web app src/main/webapp), then their script methods. Needs a display (xvfb-run).
 */
public class AppletsTest {
	private static Server server;
	/**
	 * Set inside the same expression that starts the applet, so closeFrame can dispose the window
	 * even when a later assertion fails.
	 */
	private Applet applet;

	@BeforeClass
	public static void startWebApp() throws Exception {
		// Port 0 lets the system choose a free port; WebApp.base then gives the URL on that port.
		server = WebApp.start(0);
		System.setProperty("host", WebApp.base(server));
	}

	@AfterClass
	public static void stopWebApp() throws Exception {
		server.stop();
	}

	@After
	public void closeFrame() {
		// Stays null if AppletHost.start threw before any assignment.
		if (applet != null)
			SwingUtilities.getWindowAncestor(applet).dispose();
	}

	@Test
	public void textTakesItsTargetCodeTypeFromThePage() throws Exception {
		UCSJText text = (UCSJText) (applet = AppletHost.start("garvedor.applet.UCSJText",
				"InitText=0001446300014546", "TargetCodeType=cns_hex", "MaxLength=3"));
		assertEquals("", text.getErrorMessage());
		assertEquals("0001446300014546", text.getText());
		assertEquals("中文", text.getTextUTF8());
		text.setText("00014463000145460001442100014421");
		// Four codes are set, but only the first three remain: 1-4463, 1-4546 and 1-4421.
		assertEquals("000144630001454600014421", text.getText());
	}

	@Test
	public void textKeepsItsSetupWithAFontSizeItCannotRead() throws Exception {
		UCSJText text = (UCSJText) (applet = AppletHost.start("garvedor.applet.UCSJText",
				"InitText=0001446300014546", "TargetCodeType=cns_hex", "FontSize=20px"));
		assertEquals("0001446300014546", text.getText());
	}

	@Test
	public void textareaBreaksLinesAtBr() throws Exception {
		UCSJTextarea area = (UCSJTextarea) (applet = AppletHost.start("garvedor.applet.UCSJTextarea",
				"InitText=%E4%B8%AD<br>b", "inputTextEncodeCharSet=UTF-8"));
		assertEquals("中\nb", area.getText());
		// 中 takes eight hex digits, while the newline and "b" take two digits each.
		assertEquals("00014463" + "0a" + "62", area.getCnsHexText());
	}

	@Test
	public void comboAndListGiveTheValueOfAnAddedItem() throws Exception {
		UCSJCombo combo = (UCSJCombo) (applet = AppletHost.start("garvedor.applet.UCSJCombo",
				"Count=2", "InitText0=甲", "InitValue0=A", "InitText1=乙"));
		combo.addSelectItem("丙", "C");
		// Index 2 is the item added by addSelectItem, after the two page items.
		combo._list.setSelectedIndex(2);
		assertEquals("C", combo.getSelectedValue());
		// Disposes the combo's window before the field is set to the list applet.
		closeFrame();
		UCSJList list = (UCSJList) (applet = AppletHost.start("garvedor.applet.UCSJList",
				"Count=2", "InitText0=甲", "InitValue0=A", "InitText1=乙"));
		list.addSelectItem("丙", "C");
		list._list.setSelectedIndex(2);
		assertEquals("C", list.getSelectedValue());
	}

	@Test
	public void comboAndListGiveNoValueWithoutASelection() throws Exception {
		// With no parameters, the combo has no items and no selection.
		UCSJCombo combo = (UCSJCombo) (applet = AppletHost.start("garvedor.applet.UCSJCombo"));
		assertEquals("", combo.getSelectedValue());
		closeFrame();
		UCSJList list = (UCSJList) (applet = AppletHost.start("garvedor.applet.UCSJList",
				"Count=2", "InitText0=甲", "InitValue0=A", "InitText1=乙"));
		// Page items alone do not select anything, so the index is -1 and the value is empty.
		assertEquals(-1, list.getSelectedIndex());
		assertEquals("", list.getSelectedValue());
	}

	@Test
	public void tableCellsComeFromThePage() throws Exception {
		UCSJTable table = (UCSJTable) (applet = AppletHost.start("garvedor.applet.UCSJTable",
				"RowCount=2", "ColumnCount=3", "InitTextR0C1=乙", "InitTextR1C2=丙"));
		assertEquals("乙", table.getValueAt(0, 1));
		assertEquals("丙", table.getValueAt(1, 2));
	}

	@Test
	public void updateResourceTakesImePropertiesFromTheDocumentBase() throws Exception {
		applet = AppletHost.start("test.testcase.TestUcsAbstractAppletUpdateResource");
		Properties served = new Properties(), client = new Properties();
		served.load(new URL(applet.getDocumentBase(), "ime/ime.properties").openStream());
		client.load(new FileInputStream(Global.getClientPath() + "ime.properties"));
		// Properties.equals compares every key and value, so the client copy must match the served
		// file exactly.
		assertEquals(served, client);
	}
}

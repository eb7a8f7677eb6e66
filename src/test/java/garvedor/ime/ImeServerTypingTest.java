package garvedor.ime;

import static garvedor.ime.ImeTypingTest.type;
import static org.junit.Assert.assertEquals;

import garvedor.Global;
import garvedor.ServletServer;
import garvedor.UcsString;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJTextField;

import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import garvedor.server.WebApp;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Key events typed into a real UcsJTextField with the IMEs whose candidates come from the web app's radixservlet
 * (in-process Jetty as in ServerWebAppTest, MariaDB seed). The client downloads the web app's ime.properties, so
 * Ctrl+Alt+n counts its imeList after English.
 */
public class ImeServerTypingTest {
	static Server server;
	static UcsJTextField field;

	@BeforeClass
	public static void setUp() throws Exception {
		server = WebApp.start(0);
		String home = Files.createTempDirectory("imeserver").toString();
		System.setProperty("java.io.tmpdir", home);
		System.setProperty("user.home", home);
		Global.addServer(new ServletServer(WebApp.base(server)));
		ImeTypingTest.openField();
		field = ImeTypingTest.field;
	}

	@AfterClass
	public static void tearDown() throws Exception {
		server.stop();
	}

	static void pick(int n) throws Exception {
		ImeTypingTest.press(InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK, KeyEvent.VK_0 + n);
	}

	/** The candidate row of the panel, blanks left out. */
	static String candidates() {
		Container row = ImePanelUcs.getInstance().getContentPane();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 20; i++)
			sb.append(((UcsJLabel) row.getComponent(i)).getUcsText().toString().replace("\u3000", ""));
		return sb.toString();
	}

	@Test
	public void candidatesFromTheDatabaseAreShownPickedAndCleared() throws Exception {
		SwingUtilities.invokeAndWait(() -> field.setUcsText(new UcsString()));
		pick(2);                       // Phonetic
		type("u ");                    // ㄧ, first tone: 一 衣 伊
		assertEquals("1\u4e002\u88633\u4f0a", candidates());
		type("2");
		type("u \u001b");              // Esc drops the candidates
		assertEquals("", candidates());
		type("bp6");                   // ㄖㄣˊ: one candidate lands at once
		pick(3);                       // Changjei
		ImeTypingTest.press(InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK | InputEvent.ALT_DOWN_MASK,
				KeyEvent.VK_SHIFT);  // hint IME: Phonetic
		type("l ");                    // 中, then its Zhuyin read back (requestRadix)
		assertEquals("注音ㄓㄨㄥ", candidates());
		pick(9);                       // FourCorner, a table IME (ImeNormal): digits, Space sends
		type("1771 ");                 // 乙
		assertEquals("\u8863\u4eba\u4e2d\u4e59", field.getUcsText().toString());
	}
}

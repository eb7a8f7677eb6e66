package garvedor.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import garvedor.Global;
import garvedor.swing.UcsJTextField;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import test.SimpleFrame;

/**
 * Key events typed into a real UcsJTextField through ImeStatusPanelUcs/ImePanelUcs, with the IMEs that need no
 * database (English, CNS, EUC, UCS4). The IME list comes from ime.properties in the client path (java.io.tmpdir).
 */
public class ImeTypingTest {
	static UcsJTextField field;
	static File home;

	@BeforeClass
	public static void setUp() throws Exception {
		home = Files.createTempDirectory("imetest").toFile();
		Files.write(new File(home, "ime.properties").toPath(), ("releaseDateNum=1\nimeList=CNS,EUC,UCS4\n"
				+ "ime.CNS.name=CNS\nime.CNS.display=CNS\nime.EUC.name=EUC\nime.EUC.display=EUC\n"
				+ "ime.UCS4.name=UCS4\nime.UCS4.display=UCS4\n").getBytes("ISO-8859-1"));
		System.setProperty("java.io.tmpdir", home.getPath());
		System.setProperty("user.home", home.getPath());
		// no server listens there: the IMEs above work without one; registered from the file, as SimpleFrame's mode 1 does
		File ini = new File(home, "simple.property");
		Files.write(ini.toPath(), "Global.ServerHost=http://localhost:9/Swing/\n".getBytes("ISO-8859-1"));
		Global.ReadIniFile(ini.getPath());
		openField();
	}

	/** A UcsJTextField in a shown frame, with the focus, after the IME panels are renewed. */
	static void openField() throws Exception {
		ImePanelUcs.getInstance().renew();
		SwingUtilities.invokeAndWait(() -> {
			JFrame f = new JFrame();
			field = new UcsJTextField();
			f.add(field);
			f.setSize(400, 80);
			f.setVisible(true);
			field.dispatchEvent(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
		});
	}

	static void press(int mods, int code) throws Exception {
		SwingUtilities.invokeAndWait(() -> field.dispatchEvent(
				new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, mods, code, KeyEvent.CHAR_UNDEFINED)));
	}

	static void type(String s) throws Exception {
		for (char c : s.toCharArray()) {
			int code = c == 27 ? KeyEvent.VK_ESCAPE : KeyEvent.getExtendedKeyCodeForChar(c);
			SwingUtilities.invokeAndWait(() -> {
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, code, c));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
			});
		}
	}

	@Test
	public void typesThroughEachLocalIme() throws Exception {
		SwingUtilities.invokeAndWait(() -> field.setUcsText(new garvedor.UcsString()));
		int ctrlAlt = InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK;
		press(ctrlAlt, KeyEvent.VK_1);                  // English
		type("Ab");
		press(InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SPACE); // full width
		type("Ab");
		press(InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SPACE);
		press(ctrlAlt, KeyEvent.VK_3);                  // EUC (renew() must not have doubled English)
		type("8ea1c4a1 ");
		press(ctrlAlt, KeyEvent.VK_4);                  // UCS4
		type("00004e2d ");
		press(InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT); // cycles to English
		type("z");
		assertEquals("Ab\uff21\uff42\u4e00\u4e2dz", field.getUcsText().toString());
		assertEquals("0", new String(Files.readAllBytes(new File(home, "cnsswing.ime").toPath())));
	}

	@Test
	public void savedImeOfTwoDigitsIsReadBack() {
		Global.SaveUserIme(12);
		assertEquals(12, Global.GetUserIme());
	}

	@Test
	public void simpleFrameOpensWithThePropertyFileAlone() throws Exception {
		SimpleFrame.main(new String[] { new File(home, "simple.property").getPath() });
		boolean shown = false;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof SimpleFrame && f.isVisible()) {
				shown = true;
				f.dispose();
			}
		}
		assertTrue(shown);
	}
}

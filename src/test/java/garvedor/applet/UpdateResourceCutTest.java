package garvedor.applet;

import static org.junit.Assert.assertEquals;

import garvedor.Global;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import test.AppletHost;

/**
 * A page whose ime/ime.properties lost its releaseDateNum (a cut copy), in a JVM of its own: the
 * applet registers its document base as the server.
 */
public class UpdateResourceCutTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void updateResourceStartsWithoutAReleaseDate() throws Exception {
		File page = tmp.newFolder();
		new File(page, "ime").mkdir();
		Files.write(new File(page, "ime/ime.properties").toPath(), "imeList=Phonetic\n".getBytes());
		System.setProperty("host", page.toURI().toString());
		java.applet.Applet applet = AppletHost.start("test.testcase.TestUcsAbstractAppletUpdateResource");
		Properties client = new Properties();
		client.load(new FileInputStream(Global.getClientPath() + "ime.properties"));
		assertEquals("Phonetic", client.getProperty("imeList"));
		SwingUtilities.getWindowAncestor(applet).dispose();
	}
}

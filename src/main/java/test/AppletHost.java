/*
 * Does a browser's part for the applets, and no more: gives the applet its page parameters, a code
 * and document base at the web app (system property "host", by default http://localhost:8080/Swing/),
 * sizes it in a JFrame and calls init() and start().
 *   java test.AppletHost garvedor.applet.UCSJText InitText=... FontSize=20 [width=400 height=200]
 */
package test;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JFrame;

public class AppletHost implements AppletStub, AppletContext {
	private final Properties params = new Properties();
	private final URL base;
	private Applet applet;

	public AppletHost(String[] nameValues) throws Exception {
		base = new URL(System.getProperty("host", "http://localhost:8080/Swing/"));
		for (String nv : nameValues) {
			int i = nv.indexOf('=');
			params.setProperty(nv.substring(0, i), nv.substring(i + 1));
		}
	}

	/** Makes the applet, shows it in a frame and starts it, as a page would. */
	public static Applet start(String className, String... nameValues) throws Exception {
		AppletHost host = new AppletHost(nameValues);
		host.applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
		host.applet.setStub(host);
		JFrame frame = new JFrame(className);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().add(host.applet);
		frame.setSize(Integer.parseInt(host.params.getProperty("width", "400")),
				Integer.parseInt(host.params.getProperty("height", "300")));
		host.applet.init();
		frame.setVisible(true);
		host.applet.start();
		return host.applet;
	}

	public static void main(String[] args) throws Exception {
		String[] nameValues = new String[args.length - 1];
		System.arraycopy(args, 1, nameValues, 0, nameValues.length);
		start(args[0], nameValues);
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return base;
	}

	public URL getCodeBase() {
		return base;
	}

	public String getParameter(String name) {
		return params.getProperty(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		applet.setSize(width, height);
	}

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return java.awt.Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url) {
		System.out.println("showDocument: " + url);
	}

	public void showDocument(URL url, String target) {
		showDocument(url);
	}

	public void showStatus(String status) {
		System.out.println(status);
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}

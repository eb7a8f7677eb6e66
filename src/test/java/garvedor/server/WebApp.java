package garvedor.server;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web app as web.xml wires it (src/main/webapp, classes from target/classes in the web app's own class
 * loader, as `mvn jetty:run` serves it), started in the test's JVM; port 0 takes a free port.
 */
public final class WebApp {
	public static Server start(int port) throws Exception {
		Server server = new Server(port);
		WebAppContext ctx = new WebAppContext();
		ctx.setContextPath("/Swing");
		ctx.setResourceBase("src/main/webapp");
		ctx.setExtraClasspath("target/classes");
		ctx.setThrowUnavailableOnStartupException(true);
		server.setHandler(ctx);
		server.start();
		return server;
	}

	/** http://localhost:port/Swing/ */
	public static String base(Server server) {
		return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/Swing/";
	}
}

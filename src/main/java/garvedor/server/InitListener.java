/*
 * At web-application startup, resolves the properties file named by the initPropertiesFile context
 * parameter and passes it to InitSetup.init. Shutdown does nothing.
 */
package garvedor.server;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpServlet;

/**
 * 這個是所有參數設定的起始處。
 * 設定檔的路徑由 context 參數 initPropertiesFile 指定。
 */
public class InitListener  extends HttpServlet implements ServletContextListener {
    public void contextInitialized(ServletContextEvent sce) {
       init(sce);
    }

    /* (non-Javadoc)
     * @see javax.servlet.ServletContextListener#contextDestroyed(javax.servlet.ServletContextEvent)
     */
    public void contextDestroyed(ServletContextEvent sce) {
        
    }

	private void init(ServletContextEvent sce) {
		ServletContext context = sce.getServletContext();
		// getRealPath maps the name relative to the web-application root, so
		// "conf/init.properties" becomes its file-system path.
		String initPropertiesFile = context.getRealPath("/" + context.getInitParameter("initPropertiesFile"));
		InitSetup.init(initPropertiesFile);
	}
}

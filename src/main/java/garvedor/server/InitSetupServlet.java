/*
 * Writes InitSetup's configuration summary, wrapped in pre tags, when the "garvedor" request
 * parameter passes its debug and password check; otherwise the response body stays empty.
 */
package garvedor.server;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InitSetupServlet extends GarvedorServlet {
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) {
        try {
            String info = InitSetup.getInitSetupInfo(request.getParameter("garvedor"));
            if (info.length() > 0) {
                response.getWriter().println("<pre>" + info + "</pre>");
            }
        } catch (IOException ee) {}
    }
}

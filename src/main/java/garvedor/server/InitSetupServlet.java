package garvedor.server;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InitSetupServlet extends GarvedorServlet {
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) {
        try {
            if ("garvedor".equals(request.getParameter("garvedor"))) {
                response.getWriter().println("<pre>" + InitSetup.getInitSetupInfo("garvedor") + "</pre>");
            }
        } catch (IOException ee) {}
    }
}

/*
 * Base servlet that sends both GET and POST to a single abstract processRequest. It also gives
 * subclasses a parameter reader that applies defaults.
 */
package garvedor.server;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class GarvedorServlet extends HttpServlet
{
	/**
	 * GarvedorServlet 會先執行這支程式來處理
	 */
	protected abstract void processRequest(HttpServletRequest request, HttpServletResponse response);
	
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException
	{
		processRequest(request, response);
	}
	
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException
	{
		processRequest(request, response);
	}
	
	/**
	 * When the server decodes URLs as ISO-8859-1 and NewCharset is given, the value's bytes are
	 * re-decoded in that charset. A missing or blank parameter, or any exception (including a
	 * missing parameter hit during re-decoding), returns defaultValue.
	 */
	protected String getParameter(HttpServletRequest request,String Name, String defaultValue,String NewCharset)
	{
		String r = null;
		try
		{
			r = request.getParameter(Name);
			if ((NewCharset != null) && (InitSetup._url_encoding.equals("ISO-8859-1")))
			{
				r = new String(r.getBytes("ISO-8859-1"), NewCharset);
			}
			if (r==null || r.trim().equals(""))
			{
				r = defaultValue;
			}
		}
		catch(Exception e)
		{
			r = defaultValue;
		}
		return r;
	}
}

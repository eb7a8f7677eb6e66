/*
 * Reads applet parameters, or JVM system properties when standalone, into shared protected fields
 * that subclasses use to set up a single UcsSwingInterface component. init() must run first: it
 * resolves code and encoding types, font, colours, border style, enabled flag and server host, and
 * registers that host with Global. The border helpers and the text methods then read those fields.
 * The text methods convert between plain strings and UcsString using the resolved codetype and
 * encodingtype.
 */
package garvedor.applet;

import garvedor.Global;
import garvedor.ServletServer;
import garvedor.UcsString;
import garvedor.swing.UcsSwingInterface;
import garvedor.tools.ImageTools;
import garvedor.tools.MathTools;

import java.applet.Applet;
import java.awt.Color;
import java.awt.HeadlessException;

import javax.swing.JComponent;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

public abstract class AbstractApplet extends Applet {

	/**
	 * When true, getParameter reads system properties instead of applet parameters; it starts
	 * false, so parameters come from the page unless a subclass changes it.
	 */
	protected boolean isStandalone = false;

	protected String encodingtype;
	protected String codetype;
	protected int fontsize;
	protected String fontname;
	protected Color font_color;
	protected Color background_color;
	protected Color border_color;
	protected String border_style;
	protected String host;
	protected Border _border;
	protected String enabled;
	/**
	 * Set by subclass constructors; while null, setText does nothing and getText and getCnsHexText
	 * return an empty string.
	 */
	protected UcsSwingInterface _component = null;

	//Construct the applet
	public AbstractApplet() throws HeadlessException {
	}

	/**
	 * Applet  initialization.
	 */
	public void init() {
		// Any exception skips the remaining steps; fields not yet assigned keep null or zero, and
		// the error is only printed.
		try {
			encodingtype = getParameter("EncodingType", "HEX");
			codetype = getParameter("CodeType", "CNS");

			//get from TargetCodeType too
			String type = getParameter("TargetCodeType", "").toLowerCase();
			// TargetCodeType is lowercased and overrides both types by substring match, with hex
			// tested before utf8; e.g. "CNS_UTF8" gives UTF8 and CNS, while cns_big5 and
			// cns_unicode must match exactly. A value matching none keeps the earlier setting.
			if (type.length() > 0) {
				// support for the new parameter TargetCodeType
				if (type.indexOf("hex") >= 0) {
					encodingtype = "HEX";
				}
				else if (type.indexOf("utf8") >= 0) {
					encodingtype = "UTF8";
				}
				else if (type.equals("cns_big5")) {
					encodingtype = "BIG5TAG";
				}
				else if (type.equals("cns_unicode")) {
					encodingtype = "UNICODETAG";
				}

				if (type.indexOf("cns") >= 0) {
					codetype = "CNS";
				}
				else if (type.indexOf("euc") >= 0) {
					codetype = "EUC";

				}
			}

			try {
				// A non-numeric FontSize falls back to the same default of 24 instead of ending
				// init.
				fontsize = Integer.parseInt(getParameter("FontSize", "24"));
			}
			catch (NumberFormatException nfe) {
				fontsize = 24;
			}

			int fonttype;
			try {
				fonttype = Integer.parseInt(getParameter("FontType", "1"));
			}
			catch (NumberFormatException nfe) {
				fonttype = 1;
			}
			// FontType 1 to 3 choose fixed font names and any other number picks Dialog; a
			// non-empty FontName replaces the result below.
			switch (fonttype) {
				case 1:
					fontname = "細明體";
					break;
				case 2:
					fontname = "標楷體";
					break;
				case 3:
					fontname = "文鼎戶政標宋";
					break;
				default:
					fontname = "Dialog";
			}

			String tmpFn = getParameter("FontName", "");
			if(!tmpFn.equals("")) fontname=tmpFn;

			String color = getParameter("FontColor", "#000000");
			//set current font color
			font_color = ImageTools.webColorToColor(color);
			color = getParameter("BGColor", "#FFFFFF");
			//set current background color
			background_color = ImageTools.webColorToColor(color);
			color = getParameter("BorderColor", "#000000");
			//set current border line color
			border_color = ImageTools.webColorToColor(color);
			border_style = getParameter("BorderStyle", "");
			enabled = getParameter("Enabled", "true").toLowerCase();
			// Host defaults to the applet's code base URL, and the server built from it is added
			// to Global.
			host = getParameter("Host", this.getCodeBase().toString());
			//add to Server ServerList
			Global.addServer(new ServletServer(host));

		}
		catch (Exception e) {
			System.out.println("Error On Init Step");
			e.printStackTrace();
		}
	}

	/**
	 * Matching is case-insensitive, and an empty or unknown BorderStyle gives an etched border;
	 * border_style must be non-null, so init must have reached that parameter.
	 */
	public void setBorderStyle(JComponent c) {

		//set current border style
		if ("line".equals(border_style.toLowerCase())) {
			_border = new LineBorder(border_color);
		}
		else if ("lowered".equals(border_style.toLowerCase())) {
			_border = new BevelBorder(BevelBorder.LOWERED);
		}
		else if ("raised".equals(border_style.toLowerCase())) {
			_border = new BevelBorder(BevelBorder.RAISED);
		}
		else {
			_border = new EtchedBorder();
		}
		c.setBorder(_border);

	}

	/**
	 * Only rebuilds a line border with the current border_color, so it has effect only after
	 * setBorderStyle chose "line".
	 */
	public void setBorderColor(JComponent c) {
		if (_border instanceof LineBorder) {
			_border = new LineBorder(border_color);
			c.setBorder(_border);
		}

	}

	/**
	 * The page value is used whenever it is non-null, so an empty parameter stays empty rather
	 * than taking def.
	 */
	public String getParameter(String key, String def) {
		return isStandalone ? System.getProperty(key, def) :
			(getParameter(key) != null ? getParameter(key) : def);
	}

	public void setText(String text) {

		if (_component == null) {
			return;
		}

		// Wraps the text with the current code and encoding types; _component must also be a
		// JComponent for the repaint cast below.
		_component.setUcsText(new UcsString(text, codetype, encodingtype));
		((JComponent) _component).repaint();

	}

	public String getText() {

		if (_component == null) {
			return "";
		}

		UcsString r = _component.getUcsText();

		System.out.println("CodeType : " + codetype);
		System.out.println("EncodingType : " + encodingtype);

		// Logs the converted text's bytes in MS950 as hex; if that encoding throws, the platform
		// default encoding is logged instead. The returned value is unaffected.
		try {
			String s1 = MathTools.bytesToHex(r.toString(codetype, encodingtype).
											 getBytes("MS950"));
			System.out.println("ByteStr(MS950) : " + s1);
		}
		catch (Exception e) {
			String s1 = MathTools.bytesToHex(r.toString(codetype, encodingtype).
											 getBytes());
			System.out.println("ByteStr : " + s1);
		}

		return r.toString(codetype, encodingtype);

	}

	public String getCnsHexText() {

		if (_component == null) {
			return "";
		}

		UcsString r = _component.getUcsText();

		// Always uses the fixed UTF-32 and CNSHEX pair, regardless of the CodeType and
		// EncodingType parameters.
		return r.toString("UTF-32", "CNSHEX");

	}

}

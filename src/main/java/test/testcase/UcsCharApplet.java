/*
 * An applet that reads a "cns" parameter at init, with a default when it is absent, and paints
 * fixed text. A private helper appends a character and its hex codes to a UcsString.
 */
package test.testcase;

import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.tools.MathTools;

import java.applet.Applet;
import java.awt.Graphics;

/**
 * Applet具体实现类
 */
public class UcsCharApplet extends Applet {
	String cns;

	/**
	 * init:初始设置参数
	 */
	public void init() {
		setSize(800,50);		
		cns = getParameter("cns");
		// getParameter returns null when the page supplies no such parameter, which is what
		// triggers the default.
		if (cns == null)
			cns = new String("033476");
	}

	/**
	 * 重绘控件
	 * 
	 * @param g Graphics
	 */
	public void paint(Graphics g) {
		try {
			g.drawString("123", 0, 25);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Appends the character, its hex code and its "u16L:" hex code to the string.
	 */
	private UcsString ucsStringAddUcsChar(UcsString ucsString2, byte[] data){
		// Any exception is printed and the partly filled string is returned, so the caller may get
		// only some of the appended characters.
		try {
			String data1 = MathTools.bytesToHex(data);
			UcsChar u = new UcsChar(data);			
			ucsString2.add(u);
			ucsString2.add(new UcsChar(" ".getBytes()));
			for(int i=0;i<data1.length();i++){
				// Each hex digit is uppercased and added as its own UcsChar, so the code shows as
				// individual characters.
				String c = String.valueOf(data1.charAt(i)).toUpperCase();
				ucsString2.add(new UcsChar(c.getBytes()));
			}
			
			ucsString2.add(new UcsChar(" ".getBytes()));
			ucsString2.add(new UcsChar("/".getBytes()));
			ucsString2.add(new UcsChar(" ".getBytes()));
			u.getCode();
			String u16 = MathTools.bytesToHex(u.getCode());
			ucsString2.add(new UcsChar("u".getBytes()));
			ucsString2.add(new UcsChar("1".getBytes()));
			ucsString2.add(new UcsChar("6".getBytes()));
			ucsString2.add(new UcsChar("L".getBytes()));
			ucsString2.add(new UcsChar(":".getBytes()));
			for(int i=0;i<u16.length();i++){
				String c = String.valueOf(u16.charAt(i)).toUpperCase();
				ucsString2.add(new UcsChar(c.getBytes()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ucsString2;
	}
	
	
}

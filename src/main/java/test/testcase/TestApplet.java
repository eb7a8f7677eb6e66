/*
 * Applet that takes the MyText parameter and shows the text in a wrapping text area. After the
 * text come its bytes in seven encodings, as lowercase hex. The same string is also printed to
 * standard output.
 */
package test.testcase;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.UnsupportedEncodingException;

import javax.swing.JApplet;
import javax.swing.JTextArea;

public class TestApplet extends JApplet {
	public void init() {
		// Reads the parameter and encodes it again on each call; this call only feeds the console.
		System.out.println(getMyTextBytesHex());
		JTextArea _text = new JTextArea();
		try {
			_text.setFont(new Font("Dialog", Font.PLAIN, 28));
			_text.setLineWrap(true);
			_text.setSize(this.getWidth(), this.getHeight());
			_text.setAlignmentY(-1);
			_text.setVerifyInputWhenFocusTarget(true);
			add(_text, BorderLayout.CENTER);
			_text.setEnabled(true);
			_text.setText(getMyTextBytesHex());
			getContentPane().add(_text);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public String getMyTextBytesHex() {
		String myText = getParameter("MyText");

		// A missing parameter becomes empty, so every encoding section is empty.
		if (myText == null) {
			myText = "";
		}

		String preMyText = myText;
		try {
			String ms950 = encode(myText.getBytes("MS950"));
			String big5 = encode(myText.getBytes("Big5"));
			String u8 = encode(myText.getBytes("UTF-8"));
			String u16le = encode(myText.getBytes("UTF-16LE"));
			String u16be = encode(myText.getBytes("UTF-16BE"));
			String u32 = encode(myText.getBytes("UTF-32"));
			String iso8859 = encode(myText.getBytes("ISO-8859-1"));

			return "pre-initText :" + preMyText + " ; " + "[UTF-8]" + u8 + "[/UTF-8] ; " + "[UTF-16LE]"
					+ u16le + "[/UTF-16LE] ; " + "[UTF-16BE]" + u16be + "[/UTF-16BE] ;\n " + "[UTF-32]"
					+ u32 + "[/UTF-32] ; " + "[ISO-8859-1]" + iso8859 + "[/ISO-8859-1] ; " + "[MS950]"
					+ ms950 + "[/MS950] ; " + "[Big5]" + big5 + "[/Big5]";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when an encoding call throws; the caller then shows empty text.
		return "";
	}

	/**
	 * Lowercase hex digits indexed by nibble value 0 to 15.
	 */
	protected static final byte[] Hexhars = new byte[]{'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
	
	public static String encode(byte[] b) {
	    final StringBuilder s = new StringBuilder(2 * b.length);
	    for (int i = 0; i < b.length; i++) {
	      // Masks the sign, so byte -1 becomes 255 and yields "ff"; the high nibble is written
	      // first, e.g. 0x4e gives "4e".
	      final int v = b[i] & 0xff;
	      s.append((char)Hexhars[v>>4]);
	      s.append((char)Hexhars[v&0x0f]);
	    }
	    return s.toString();
	  }
  
	
}

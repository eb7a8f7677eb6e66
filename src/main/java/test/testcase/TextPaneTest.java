/*
 * A text pane that stores its content as RTF but takes and returns HTML. setText parses the HTML
 * into a temporary HTMLDocument and writes that out as RTF into the pane, while getText writes the
 * pane's document out with the HTML kit. main shows a pane with sample HTML and a button that
 * prints the HTML output.
 */
package test.testcase;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

public class TextPaneTest extends JTextPane {
	private static final long serialVersionUID = 1L;
	/**
	 * Static so the anonymous button listener in main can reach the pane; all instances share this
	 * one field.
	 */
	static JTextPane tpane;

	public TextPaneTest() {
		super();
		this.setEditorKit(new RTFEditorKit());
	}

	@Override
	public void setText(String text) {
		// Parse the HTML and write it out as rtf
		HTMLDocument tempDoc = new HTMLDocument();
		HTMLEditorKit htmlKit = new HTMLEditorKit();
		RTFEditorKit rtfKit = new RTFEditorKit();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		StringReader sr = new StringReader(text);

		try {
			// Parsing then writing must happen in this order: the RTF kit writes whatever the HTML
			// kit put into the temporary document, from offset 0 to its full length.
			tempDoc.remove(0, tempDoc.getLength());
			htmlKit.read(sr, tempDoc, 0);
			rtfKit.write(baos, tempDoc, 0, tempDoc.getLength());
			baos.close();
			// baos.toString decodes the RTF bytes with the platform default charset.
			super.setText(baos.toString());
		} catch (Exception e) {
			// set without any transformation
			super.setText(text);
		}
	}

	@Override
	public String getText() {
		// Output is html, regardless of the actual content
		HTMLEditorKit htmlKit = new HTMLEditorKit();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			htmlKit
					.write(baos, this.getDocument(), 0, this.getDocument()
							.getLength());
			return baos.toString();
		} catch (Exception e) {
			// On failure the message goes to stderr and the pane's own text is returned instead of
			// HTML.
			System.err.println(e.getMessage());
			return super.getText();
		}
	}

	public static void main(String args[]) {
		// the test case
		JPanel panel = new JPanel();
		String htmltext = "<p><b>This is the wild fox</b></p>" +
				"  <br> <br><br> <br> <br>" +
				"<p> <br>Line2</p>";
		tpane = new TextPaneTest();
		tpane.setText(htmltext);
		tpane.setPreferredSize(new Dimension(600, 400));
		JButton export = new JButton("export");
		export.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println(tpane.getText());
			}
		});
		panel.add(tpane);
		panel.add(export);
		JFrame f = new JFrame("TextPaneTest");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.add(panel);
		f.pack();
		f.setVisible(true);
	}
}

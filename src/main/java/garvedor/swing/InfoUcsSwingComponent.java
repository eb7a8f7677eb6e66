/*
 * Scroll pane holding a plain text area filled with the report that InfoUcsSwing builds for
 * "garvedor". The text is produced once, when the component is constructed.
 */
package garvedor.swing;

import garvedor.tools.FontName;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InfoUcsSwingComponent extends JScrollPane{
	public InfoUcsSwingComponent(){
		JTextArea textArea = new JTextArea("");
		textArea.setFont(new Font(FontName.Dialog_plain.getValue(), Font.PLAIN,14));
		InfoUcsSwing info = new InfoUcsSwing("");
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setSize(600,700);

		// The report is fetched here, inside the constructor, so its content stays as it was at
		// construction time.
		textArea.setText(info.info("garvedor"));
		
		this.setViewportView(textArea);
		// Both scroll bars are always shown, even when the report fits.
		this.setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
		this.setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_ALWAYS);
        this.setPreferredSize(new Dimension(600, 800));
	}
}

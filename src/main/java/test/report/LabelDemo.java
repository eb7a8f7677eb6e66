package test.report;

import garvedor.swing.UcsJLabel;
import garvedor.swing.garvedorUI.UcsSimpleFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LabelDemo extends JFrame
{
	public LabelDemo()
	{
		super("JLabel Demo");
		UcsSimpleFactory.getInstance(TestHost.host);
		setSize(600, 100);
		JPanel content = new JPanel(new GridLayout(1, 4, 4, 4));
		// Label with a background color set
		JLabel label = new JLabel("Java2s");
		label.setBackground(Color.white);
		content.add(label);
		// Label with a colored background
		// and text centered horizontally
		label = new JLabel("Java2s", JLabel.CENTER);
		label.setOpaque(true);
		label.setBackground(Color.white);
		content.add(label);
		// Label with a yellow background
		// and bold text
		UcsJLabel _label = new UcsJLabel("UcsJLabel");
		_label.setFont(new Font("Helvetica", Font.BOLD, 18));
		_label.setOpaque(true);
		_label.setBackground(Color.white);
		_label.setBackground(Color.yellow);
		content.add(_label);
		// Label with a white background and gif image
		ImageIcon image = new ImageIcon("java2sLogo.gif");

		label = new JLabel("Java2s", image, JLabel.RIGHT);
		label.setVerticalTextPosition(JLabel.TOP);
		label.setOpaque(true);
		label.setBackground(Color.white);
		content.add(label);
		getContentPane().add(content);
		setVisible(true);
	}

	public static void main(String[] args)
	{
		new LabelDemo();
	}

}

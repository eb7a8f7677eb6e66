/*
 * An AWT label whose text is centered, or which paints only a set image, centered, in place of its
 * text.
 */
package garvedor.seraph.swing;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;

public class JLabel extends Label
{
	Image mImage = null;

	public JLabel() 
	{
		this("");
	}
	public JLabel(String str) 
	{
		super(str,Label.CENTER);
	}
	public void setImage(Image image)
	{
		mImage = image;
		repaint();
	}
	public void paint(Graphics g)
	{
		if (mImage == null)
			super.paint(g);
		else
		{
			// The spare space is halved; for example, a 40-high label and a 10-high image give top
			// = 15.
			int top = (this.getSize().height - mImage.getHeight(null))/2;
			int left= (this.getSize().width - mImage.getWidth(null))/2;
			g.drawImage(mImage,left,top,null);
		}
	}
	
}

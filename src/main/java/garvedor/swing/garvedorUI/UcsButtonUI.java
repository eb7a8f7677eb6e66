package garvedor.swing.garvedorUI;

import garvedor.swing.UcsJButton;
import garvedor.swing.UcsJLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The Tutorial Code for UCS Button UI. It supports paint a button that includes UcsString
 */
public class UcsButtonUI extends BasicButtonUI {

	private static final BasicButtonUI buttonUI = new UcsButtonUI();
	private static Rectangle viewRect = new Rectangle();
	private static Rectangle textRect = new Rectangle();
	private static Rectangle iconRect = new Rectangle();
	
	protected CellRendererPane rendererPane = new CellRendererPane();

	public UcsButtonUI() {
	}
	
	public static ComponentUI createUI(JComponent c) {
		return buttonUI;
	}
	
	/**
	 * Renders a UCS based Graphic Button
	 * @param g Graphic instance
	 * @param c a {@link javax.swing.JComponent} be rendered
	 * @see javax.swing.JComponent
	 * @see java.awt.Graphics
	 * @see javax.swing.ButtonModel
	 */
	public void paint(Graphics g, JComponent c) {
      	
		String text;

	    UcsJButton b = (UcsJButton) c;
	    ButtonModel model = b.getModel();
	    FontMetrics fm = g.getFontMetrics();
	    Insets i = c.getInsets();

	    viewRect.x = i.left;
	    viewRect.y = i.top;
	    viewRect.width = b.getWidth() - (i.right + viewRect.x);
	    viewRect.height = b.getHeight() - (i.bottom + viewRect.y);

	    textRect.x = textRect.y = textRect.width = textRect.height = 0;
	    iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;

	    Font f = c.getFont();
	    g.setFont(f);

		// ******
		// layout the text and icon

		text = SwingUtilities.layoutCompoundLabel(
			c, fm, b.getText(), b.getIcon(), b.getVerticalAlignment(),
			b.getHorizontalAlignment(), b.getVerticalTextPosition(),
			b.getHorizontalTextPosition(), viewRect, iconRect, textRect,
			b.getText() == null ? 0 : b.getIconTextGap());

	    clearTextShiftOffset();
		//*****
	
		//The pressed shift of the text is applied when the label is rendered below.
	    // perform UI specific press action, e.g. Windows L&F shifts text
	    if (model.isArmed() && model.isPressed()) {
	      paintButtonPressed(g, b);
	    }
	
	    // Paint the Icon
	    if(b.getIcon() != null) { 
	      paintIcon(g, c, iconRect);
	    }

	    // Draw the Text
	    if (text != null && !text.equals("")) {
		  
		  UcsJLabel jl = new UcsJLabel();
		  jl.setFont(b.getFont());
		  jl.setForeground(b.getForeground());
		  jl.setBackground(b.getBackground());
		  jl.setFont(b.getFont());
		  jl.setEnabled(b.isEnabled());
		  
	      int shift = 0;
	      shift = ((model.isPressed() & model.isArmed())?1:0);
	      
	      viewRect.x += shift;
	      viewRect.y += shift;

		  
		  jl.setUcsText(b.getUcsText());
		  
		  // The label is painted with the size of the text area so that it renders correctly.
		  this.rendererPane.paintComponent(g, jl, b, 
				  textRect.x + shift + 1, 
				  textRect.y + 1 + shift,
				  textRect.width, textRect.height, true);
		  
	    }

	    //Draw Focus Rect
	    if(b.isFocusPainted() && b.hasFocus()) {
	      paintFocus(g, b, viewRect, textRect, iconRect);
	    }
	    
	
  	}	
	
	
	@Override
	protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
	{
	    int mx = b.getWidth() - 5, my = b.getHeight() -5, x;
	    g.setColor(Color.black);
	    for (x = 5; x < mx; x+=2)
	    { g.drawLine(x, 5, x, 5); g.drawLine(x, my, x, my); }
	    x -= 2;
	    for(int y = 7; y < my; y+=2)
	    { g.drawLine(5, y, 5, y); g.drawLine(x, y, x, y); }
	}	
}

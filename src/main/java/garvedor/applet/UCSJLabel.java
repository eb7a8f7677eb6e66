/*
 * Shows a single formatted text label that fills the applet. Its text comes from the InitText
 * parameter and is converted through UcsString with the inherited codetype and encodingtype. The
 * constructor hands the label to _component, and init then sizes, styles and adds it before
 * calling checkIsCorrectResource. disableComponent replaces the label with _ErrorJtext.
 */
package garvedor.applet;

import garvedor.UcsString;
import garvedor.swing.UcsJLabel;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;

//-------------------------------------------------------------------------
//  - UCSJLabel [UCSJLabel.java]
//	funciton:在HTML頁面中利用UCSJLabel元件，方便撰寫網頁中所使用。
//-------------------------------------------------------------------------

public class UCSJLabel extends UcsAbstractApplet
{
	private UcsJLabel _label = new UcsJLabel();
	
	BorderLayout borderLayout1 = new BorderLayout();
	
	//建構式：	指定_component變數
	 public UCSJLabel() {
		 super();
		 // Assigned in the constructor, so _component already refers to the label before init
		 // calls super.init.
		 _component = _label;
	 }
//-------------------------------------------------------------------------
//  - init()
//	funciton:將UcsJLabel的屬性初始化。
//-------------------------------------------------------------------------
	public void init()
	{
		try
		{
			super.init();
			String InitText = this.getParameterDecode("InitText", "");
			_label.setSize(this.getWidth(), this.getHeight());
			_label.setForeground(font_color);
			this.setBackground(background_color);
			if(background_color != null)
			{
				_label.setOpaque(true);
				_label.setBackground(background_color);
			}
			// Border style and color are applied only when border_style is non-empty, so an empty
			// style leaves the label's own border.
			if(border_style.length() > 0)
			{
				this.setBorderStyle(_label);
				this.setBorderColor(_label);
			}
			_label.setEnabled(this.enabled.equals("true"));
			_label.setFont(new java.awt.Font(fontname, 0, fontsize));
			_label.setAlignmentY((float)-1.0);
			_label.setVerifyInputWhenFocusTarget(true);
			_label.setHorizontalAlignment(JLabel.LEADING);
			_label.setHorizontalTextPosition(JLabel.TRAILING);
			_label.setVerticalAlignment(JLabel.CENTER);
			_label.setVerticalTextPosition(JLabel.CENTER);
			this.setLayout(borderLayout1);
			this.add(_label, BorderLayout.CENTER);
			_label.setUcsText(new UcsString(InitText, codetype, encodingtype));
			this.checkIsCorrectResource(_label);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
     * 說明:
     * 	Disable元件：
     * 	(1)移走原本看到的元件，
     * 	(2)加上ErrorJLabel(是一個JLabel物件，
	 *		專門在遇到需要Disable元件的時候使用)
	 */
	protected void disableComponent(){
		if(_label!=null)
			this.remove(_label);
		this.add( _ErrorJtext, BorderLayout.CENTER);
	}
}

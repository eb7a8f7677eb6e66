/*
 * Shows a drop-down list in an applet page and lets page scripts query the selection and append
 * items. The display texts and separate return values come from numbered applet parameters. init
 * fills the display model and the _value Vector in step, so position i in the combo box and in
 * _value describe the same item, and addSelectItem appends to both to keep that pairing.
 * getSelectedIndex and getCount give -1, and getSelectedValue gives an empty string, when
 * isCorrectResource reports false. disableComponent swaps the list for _ErrorJtext.
 */
package garvedor.applet;

import garvedor.swing.UcsJComboBox;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

//-------------------------------------------------------------------------
//  - UCSJCombo [UCSJCombo.java]
//	funciton:在HTML頁面中利用UCSJCombo元件，方便撰寫網頁中所使用到Java-Script。
//-------------------------------------------------------------------------

public class UCSJCombo extends UcsAbstractApplet
{
	/**
     * Vector 代表ComboBox的值。
     */
	Vector						_value = new Vector();
	
	/**
	 * UcsJComboBox
	 * 參考 garvedor.swing.UcsJComboBox
	 */
	UcsJComboBox			 	_list = null;
	
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * 說明:
	 * 	在此說明元件的Layour與作業的流程。
	 */
	public void init()
	{
		/**
    	 * 選單顯示的文字，完成後傳入UcsJComboBox中。
    	 */
		DefaultComboBoxModel		text = new DefaultComboBoxModel();
		try
		{
			super.init();
			// Count, with "0" as fallback, sets how many numbered pairs are read: for Count 2 the
			// loop reads InitText0/InitValue0 and InitText1/InitValue1. A non-numeric Count throws
			// NumberFormatException into the catch before _list is created.
			int   iCount  = Integer.parseInt(this.getParameter("Count", "0"));
			
			for( int i=0; i<iCount; i++ )
			{
				String sTemp = this.getParameterDecode("InitText"+i, "");
				String sValue = this.getParameterDecode("InitValue"+i, "");
				// An empty value falls back to the display text, so InitText0 of A with an empty
				// InitValue0 makes getSelectedValue return A.
				if( sValue.length()==0 )
					sValue = sTemp;
				text.addElement(sTemp);
				_value.addElement(sValue);
			}
			//Construct JComboBox
			_list = new UcsJComboBox();
			_list.setModel(text, 
						   codetype, 
						   encodingtype);
			_list.setSize(this.getWidth(), this.getHeight());
			_list.setForeground(font_color);
			_list.setBackground(background_color);
			this.setBorderStyle(_list);
			this.setBorderColor(_list);
			// The box is enabled only when the inherited enabled string is exactly "true"; any
			// other text, including TRUE, disables it.
			_list.setEnabled(this.enabled.equals("true"));
			_list.setFont(new Font(fontname, Font.PLAIN, fontsize));
			_list.setAlignmentY((float)-1.0);
			_list.setVerifyInputWhenFocusTarget(true);
			this.setLayout(borderLayout1); //表格為 BorderLayout
			this.add(_list, BorderLayout.NORTH); //將選單加入北領域
			this.checkIsCorrectResource(_list);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
     * UCSJCombo 的主程式，
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public int getSelectedIndex()
	{
		if(!this.isCorrectResource())
			return -1;
		else
			return _list.getSelectedIndex();
	}

	/**
     * UCSJCombo 主要的程式，
     * 功能為取得所選取的值，
     * 若資料有異常無法取得資料，則回傳 ""。
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public String getSelectedValue()
	{
		// An index below 0 means nothing is chosen and gives ""; otherwise the same index picks
		// the paired entry from _value.
		if(!this.isCorrectResource())
			return "";
		else
			return _list.getSelectedIndex() < 0 ? "" : (String)_value.elementAt(_list.getSelectedIndex());
	}

	public void addSelectItem(String Text)
	{
		this.addSelectItem(Text,Text);
	}
	/**
     * UCSJCombo 主要的程式，
     * 功能為將一組新的 選單值傳入此物件中。
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public void addSelectItem(String Text,String Value)
	{
		int						index;
		DefaultComboBoxModel	model;
		// The selection is saved before the model is reset and restored afterwards, so appending
		// an item keeps the chosen entry where it was.
		index = _list.getSelectedIndex();
		model = (DefaultComboBoxModel)_list.getDataModel();
		model.addElement(Text);
		_list.setModel(model, codetype, encodingtype);
		// _value grows together with the display model so indexes stay paired for
		// getSelectedValue.
		_value.addElement(Value);
		_list.setSelectedIndex(index);
		_list.repaint();
	}

	/**
     * UCSJCombo 主要的程式，
     * 功能為傳回UCSJCombo的選單資料數量。
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public int getCount()
	{
		if(!this.isCorrectResource())
			return -1;
		else
			return _list.getModel().getSize();
	}
	
    /**
     * 說明:
     * 	Disable元件：
     * 	(1)移走原本看到的元件，
     * 	(2)加上ErrorJLabel<是一個JLabel物件，
	 *		專門在遇到需要Disable元件的時候使用>
	 */
	protected void disableComponent(){
		// _list stays null if init failed before building it, so only a created list is removed.
		if(_list!=null)
			this.remove(_list);
		this.add( _ErrorJtext, BorderLayout.CENTER);
	}
}

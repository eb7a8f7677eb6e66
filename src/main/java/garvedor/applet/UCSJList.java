/*
 * Shows a scrollable list box in an applet page and lets page scripts read the selection, count
 * items and append items. The list is filled from numbered InitTextN/InitValueN parameters. Each
 * item's display text sits in the list's model and its return value sits in _value at the same
 * index. addSelectItem also adds a UcsString to the list's data model. The UcsJList lives inside
 * the JScrollPane _sp, which is what the applet lays out and what disableComponent removes before
 * showing _ErrorJtext.
 */
package garvedor.applet;

import garvedor.UcsString;
import garvedor.swing.UcsJList;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;

//-------------------------------------------------------------------------
//  - UCSJList [UCSJList.java]
//	funciton:在HTML頁面中利用UCSJList元素，方便撰寫網頁中所使用，
//			 功能為在網頁中顯示List Box選單。
//-------------------------------------------------------------------------

public class UCSJList extends UcsAbstractApplet
{
	/**
     * Vector 代表ListBox的值。
     */
	Vector						_value = new Vector();
	
	/**
     * JScrollPane 讓List可以捲動。
     */
	JScrollPane					_sp = new JScrollPane();
	
	/**
     * UcsJList，可以顯示格式化文字的選單。
     */
	UcsJList					_list = null;
	
	BorderLayout borderLayout1=new BorderLayout();
	
	/**
     * UCSJList 中的主程式，一切初始動作由此開始。
     * UcsJList的要求格式為文字指定編碼，並輸入一些相關資訊即可。
     */
	public void init()
	{
		DefaultListModel text = new DefaultListModel();
		try
		{
			super.init();
			_list = new UcsJList();
			// For Count 3 the loop reads InitText0..2 and InitValue0..2. A non-numeric Count
			// throws into the catch after _list exists, but before it has a model or is added to
			// the applet.
			int   iCount  = Integer.parseInt(this.getParameter("Count", "0"));
			for( int i=0; i<iCount; i++ ){
				String sTemp = this.getParameterDecode("InitText"+i, "");
				String sValue = this.getParameterDecode("InitValue"+i, "");
				// An empty value falls back to the display text, so the item returns its own text.
				if( sValue.length()==0 )
					sValue = sTemp;
				text.addElement(sTemp);
				_value.addElement(sValue);
			}
			//設定 UcsJList
			_list.setModel(text, 
						   codetype, 
						   encodingtype);
			_list.setSize(this.getWidth(), this.getHeight());
			_list.setForeground(font_color);
			_list.setBackground(background_color);
			this.setBorderStyle(_list);
			this.setBorderColor(_list);
			_list.setFont(new java.awt.Font(fontname, 0, fontsize));
			_list.setAlignmentY((float)-1.0);
			_list.setVerifyInputWhenFocusTarget(true);
			_list.setEnabled(this.enabled.equals("true"));
			this.setLayout(borderLayout1); //表格為 BorderLayout
			_sp.setAutoscrolls(true);
			_list.setAutoscrolls(true);
			_sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			_sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			// The list goes into the scroll pane's viewport, and only the scroll pane is added to
			// the applet, with scroll bars appearing only when needed.
			_sp.getViewport().add(_list,null);
    		this.add(_sp, BorderLayout.CENTER); //將選單加入中央領域
    		this.checkIsCorrectResource(_list);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
     * UCSJList 中的主要程式，
     * 功能為取得使用者所選取的ListBox項目，
     * Java-Script 可以直接呼叫，不需放在網頁中。
     * 網頁呼叫格式為:UCSJTADID.getSelectedIndex()
     */
	public int getSelectedIndex()
	{
		if(!this.isCorrectResource())
			return -1;
		else
		{
			int i = _list.getSelectedIndex();
			// Negative indexes are folded to -1, so callers only ever see -1 or a real index.
			if( i < 0 )
				i = -1;
			return i;
		}
	}

	/**
     * UCSJList 主要的程式，
     * 功能為取得所選取的值，
     * 若資料有異常無法取得資料，則回傳 ""。
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public String getSelectedValue()
	{
		if(!this.isCorrectResource())
			return "";
		else
		{
			// Going through getSelectedIndex reuses its -1 rule; for selection 2 the result is
			// element 2 of _value.
			int i = this.getSelectedIndex();
			if( i < 0 )
				return "";
			String s = (String)_value.elementAt(i);
			return s;
		}
	}

	public void addSelectItem(String Text)
	{
		this.addSelectItem(Text,Text);
	}
	/**
     * UCSJList 主要的程式，
     * 功能為將一組新的 選單值傳入此物件中。
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public void addSelectItem(String Text,String Value)
	{
		// Two models each get one element: the shown model takes the string from
		// toUnicodeReplaceString, and the data model keeps the UcsString itself. Appending to
		// _value keeps the return value at the same index.
		UcsString   uText = new UcsString(Text, codetype, encodingtype);
		((DefaultListModel)_list.getModel()).addElement(uText.toUnicodeReplaceString());
		((DefaultListModel)_list.getDataModel()).addElement(uText);
		_value.addElement(Value);
		// The width is reset to the applet's while the list's current height is kept.
		_list.setSize(this.getWidth(),_list.getHeight());
		_list.repaint();
	}

	/**
     * UCSJList 主要的程式，
     * 功能為傳回UCSJList的選單資料數量。
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public int getCount()
	{
		if(!this.isCorrectResource())
			return -1;
		else
		{
			return _list.getModel().getSize();
		}
	}
    /**
     * 說明:
     * 	Disable元件：
     * 	(1)移走原本看到的元件，
     * 	(2)加上ErrorJLabel<是一個JLabel物件，
	 *		專門在遇到需要Disable元件的時候使用>
	 */
	protected void disableComponent(){
		// Removing _sp also removes the list, since the list is shown only inside the scroll pane.
		if(_sp!=null)
			this.remove(_sp);
		this.add( _ErrorJtext, BorderLayout.CENTER);
	}
}

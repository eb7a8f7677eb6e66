/*
 * Shows a scrollable table in an applet page and lets page scripts read its size, single cells and
 * whole text. init builds a DefaultTableModel from RowCount, ColumnCount and one parameter per
 * cell. It then hands that model to UcsJTable.setModel with the inherited codetype and
 * encodingtype. Reads go through UcsString and are converted back with the same two settings; each
 * returns -1 or an empty string when isCorrectResource reports false. The table sits in the
 * JScrollPane _sp, which disableComponent removes before showing _ErrorJtext.
 */
package garvedor.applet;

import garvedor.UcsString;
import garvedor.swing.UcsJTable;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

//-------------------------------------------------------------------------
//  - UCSJTable [UCSJTable.java]
//	funciton:在HTML頁面中利用UCSJTable元素，方便撰寫網頁中所使用，
//			 功能為在網頁中顯示格式化字型。
//-------------------------------------------------------------------------
public class UCSJTable extends UcsAbstractApplet
{
	/**
	* //UcsJTable  
	* 參考 garvedor.swing.UcsJTable 
	*/
	UcsJTable 			_table = null;
	
	/**
     * JScrollPane 讓表格可以捲動。
     */
	JScrollPane			_sp = new JScrollPane();
	
	BorderLayout borderLayout1=new BorderLayout();

	/**
     * UCSJTable 中的主程式，一切初始動作由此開始。
     * UcsJTable 的要求格式為文字指定編碼，並輸入一些相關資訊即可。
     */
	public void init()
	{
    	
    	/**
    	 * DefaultTableModel物件有兩個重要的參數，
    	 * 分別為rows和columns，也就是橫列和直行的數目，
    	 * 在本次的applet中，此值由外界輸入來決定。
    	 * 完成此DefaultTableModel物件後，再傳入UcsJTable中。
    	 *
    	 */
		DefaultTableModel text = new DefaultTableModel();
		try
		{
			super.init();
			_table = new UcsJTable();
			// RowCount and ColumnCount use "0" as fallback, which gives an empty table. A
			// non-numeric value throws into the catch before anything is added to the applet.
			int iRowCount = Integer.parseInt(this.getParameter("RowCount", "0"));
			int iColumnCount = Integer.parseInt(this.getParameter("ColumnCount", "0"));
			// The model is sized before the loop so every setValueAt below falls inside its rows
			// and columns.
			text.setColumnCount(iColumnCount);
			text.setRowCount(iRowCount);
			/**
			 * i 代表此單元表中橫列的index
			 * j 代表此單元表中直行的index
			 *
			 */
			for(int i=0; i< iRowCount; i ++)
			{
				for(int j=0; j< iColumnCount; j ++)
				{
					// Cell parameter names join row then column, so row 1, column 2 reads
					// InitTextR1C2, with "" as fallback.
					String sTemp = this.getParameterDecode("InitTextR"+i+"C"+j, "");
					/**
				     * 設定每一個單元表的index，
				     * (0,0)代表第一橫列，第一直行的單元表。
				     * 
				     */
					text.setValueAt(sTemp, i, j);
				}
			}
			_table.setSize(this.getWidth(), this.getHeight());
			_table.setFont(new java.awt.Font(fontname, 0, fontsize));
			_table.setModel(text, 
							codetype, 
							encodingtype);
			_table.setForeground(font_color);
			_table.setBackground(background_color);
			this.setBorderStyle(_table);
			this.setBorderColor(_table);
			_table.setAlignmentY((float)-1.0);
			_table.setVerifyInputWhenFocusTarget(true);
			
			/**
			 * 列高依字形大小調整，公式為：round(字形*1.5)。
			 * ex:
			 * 字形為16，則列高為24。
			 */
			_table.setRowHeight(Integer.parseInt(String.valueOf(Math.round(fontsize*(1.5)))));

			_table.setEnabled(this.enabled.equals("true"));
			this.setLayout(borderLayout1); //表格為 BorderLayout
			_sp.setAutoscrolls(true);
			_table.setAutoscrolls(true);
			_sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			_sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			// Only _sp is added to the applet; the table is seen through the scroll pane's
			// viewport.
			_sp.getViewport().add(_table,null);
    		this.add(_sp, BorderLayout.CENTER); //將表格加入中央領域
    		this.checkIsCorrectResource(_table);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
     * UCSJTable 主要的程式，
     * 功能為取得表格的直行數目，
     * 若資料有異常無法取得資料，則回傳 -1。
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public int getColumnCount()
	{
		if(!this.isCorrectResource())
			return -1;
		else
			return _table.getModel().getColumnCount();
	}

	public int getRowCount()
	{
		// Returns -1 when isCorrectResource is false, otherwise the row count of the table's
		// model.
		if(!this.isCorrectResource())
			return -1;
		else
			return _table.getModel().getRowCount();
	}

	/**
     * UCSJTable 此程式中的主程式，
     * 功能為取得指定單元表的值，
     * 若資料有異常無法取得資料，則回傳 ""。
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public String getValueAt(int rowIndex, int columnIndex)
	{
		if(!this.isCorrectResource())
			return "";
		else
		{
			// The cell object is wrapped in UcsString and converted with codetype and
			// encodingtype, the same settings used when the model was loaded. rowIndex and
			// columnIndex must lie inside the table's current size.
			UcsString ucs = new UcsString(_table.getValueAt(rowIndex,columnIndex));
			return ucs.toString(codetype, encodingtype);
		}
	}

	/**
     * UCSJTable 主要的程式，
     * 功能為取得整個此物件的內容。
     * 可藉由 Java-Script 直接呼叫此功能，不需包含在init()中。
     */
	public String getText()
	{
		if(!this.isCorrectResource())
			return "";
		else
		{
			// The table's getText result is wrapped and converted the same way as a single cell.
			UcsString ucs = new UcsString(_table.getText());
			return ucs.toString(codetype, encodingtype);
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
		// Removing _sp also removes the table shown inside it.
		if(_sp!=null)
			this.remove(_sp);
		this.add( _ErrorJtext, BorderLayout.CENTER);
	}
}

/*
 * Wraps Swing's JTable so that each incoming model is passed through UcsCommonClass.FilterString
 * and split into two copies: a display model handed to JTable for painting, and a data model kept
 * in _data and returned by getModel. Constructors turn their arguments into a TableModel, call one
 * of the setModel overloads, and then call init to install the UCS cell editor. The resource check
 * in Global and the UCS32 mapping check in ResourceManage can stop a model or column model from
 * being installed. disableComponent swaps the content for an empty one-cell table.
 */
package garvedor.swing;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.LoggerMessage;
import garvedor.ResourceManage;
import garvedor.UcsString;
import garvedor.UcsSwingManageInterface;
import garvedor.swing.garvedorUI.UcsTableUI;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.TableUI;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class UcsJTable extends JTable implements UcsSwingManageInterface
{
	/**
	 * Model returned by getModel and getDataModel; it is not the model JTable paints, which is set
	 * through super.setModel.
	 */
	private TableModel _data;
	public UcsJTable()
	{
		super();
		init();
	}

	public UcsJTable(TableModel dm)
	{
		super();
		setModel(dm);
		init();
	}
	public UcsJTable(TableModel dm,String CodeType,String EncodingType)
	{
		super();
		setModel(dm,CodeType,EncodingType);
		init();
	}

	public UcsJTable(TableModel dm, TableColumnModel cm)
	{
		super();
		setModel(dm);
		// With a null second argument this resolves to the (TableColumnModel, String) overload,
		// whose body is empty, so cm is not installed here.
		setColumnModel(cm,null);
		init();
	}
	public UcsJTable(TableModel dm, TableColumnModel cm,String CodeType,String EncodingType)
	{
		super();
		setModel(dm,CodeType,EncodingType);
		// The three-argument column and selection model overloads have empty bodies, so cm (and sm
		// below) leave the table unchanged.
		setColumnModel(cm,CodeType,EncodingType);
		init();
	}

	public UcsJTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm)
	{
		super();
		setModel(dm);
		setColumnModel(cm);
		setSelectionModel(sm);
		init();
	}
	public UcsJTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm,String CodeType,String EncodingType)
	{
		super();
		setModel(dm,CodeType,EncodingType);
		setColumnModel(cm,CodeType,EncodingType);
		setSelectionModel(sm,CodeType,EncodingType);
		init();
	}

	public UcsJTable(int numRows, int numColumns)
	{
		super(numRows, numColumns);
		init();
	}

	/**
	 * Constructs a @@@JTable to display the values in the Vector of Vectors,
	 * rowData, with column names, columnNames.
	 *
	 * @param rowData the data for the new table
	 * @param columnNames names of each column
	 */
	public UcsJTable(Vector rowData, Vector columnNames)
	{
		// The temporary JTable builds Swing's default model and column model from the vectors;
		// they are then routed through this class's filtering setModel and the UCS32-checked
		// setColumnModel.
		JTable temp = new JTable(rowData, columnNames);
		setModel(temp.getModel());
		setColumnModel(temp.getColumnModel());
		init();
	}

	/**
	 * Constructs a @@@JTable to display the values in the two dimensional array,
	 * rowData, with column names, columnNames.
	 *
	 * @param rowData the data for the new table
	 * @param columnNames names of each column
	 */
	public UcsJTable(Object[][] rowData, Object[] columnNames)
	{
		// A null columnNames is only logged, and construction carries on.
		if (columnNames == null)
			{
				GarvedorLogger.error("UcsJTable param: Object[] columnNames is null");
			}
		JTable temp = new JTable(rowData, columnNames);
		setModel(temp.getModel());
		setColumnModel(temp.getColumnModel());
		init();
	}

	/**
	 * Constructs a @@@JTable to display the values in the two dimensional array,
	 * rowData, with column names, columnNames.
	 *
	 * @param rowData the data for the new table
	 * @param columnNames names of each column
	 */
	public UcsJTable(UcsString[][] rowData, UcsString[] columnNames)
	{
		if (columnNames == null)
			{
				GarvedorLogger.error("UcsJTable param: UcsString[] columnNames is null");
			}
		JTable temp = new JTable(rowData, columnNames);
		// Each level is checked before rowData[0][0] is read, because that one cell supplies the
		// code and encoding type for the whole table; for example a zero-row array, or a null
		// first row or cell, takes the plain-object branch.
		if (rowData != null && rowData.length > 0 && rowData[0] != null && rowData[0].length > 0 && rowData[0][0] != null)
			{
				String CodeType = rowData[0][0].getUcsParam().getCodeType();
				String EncodingType = rowData[0][0].getUcsParam().getEncodingType();
				setModel(temp.getModel(),CodeType,EncodingType);
				setColumnModel(temp.getColumnModel());
			}
		else
			{
				// no code type available, handle like plain objects
				setModel(temp.getModel());
				setColumnModel(temp.getColumnModel());
			}
		init();
	}

	public void setUI(TableUI ui)
	{
		// Any UI other than the current one causes a fresh UcsTableUI to be installed; the passed
		// ui itself is never installed.
		if (this.ui != ui)
			{
				super.setUI(new UcsTableUI());
				repaint();
			}
	}
	public void setModel(TableModel model,String CodeType,String EncodingType)
	{
		// The resource check runs only for a non-null model; when it fails the method returns and
		// the previous models stay in place.
		if(model!=null)
		{
			if (!Global.checkIsCorrectResource(this))
			{
				return;
			}
		}
		// Both models get the same row and column counts, so each cell (j,i) exists in both before
		// setValueAt fills it; a 2×3 source makes 6 FilterString calls for cells and 3 for
		// headers.
		DefaultTableModel dataModel = new DefaultTableModel();
		DefaultTableModel displayModel = new DefaultTableModel();
		int columnCount = model.getColumnCount();
		int rowCount = model.getRowCount();
		dataModel.setColumnCount(columnCount);
		dataModel.setRowCount(rowCount);
		displayModel.setColumnCount(columnCount);
		displayModel.setRowCount(rowCount);
		Object[] headers = new Object[columnCount];

		//设置model,将实际的model设置到datamodel中，显示的model设置到displaymodel中
		for (int j = 0; j < rowCount; j++)
			{
				for (int i = 0; i < columnCount; i++)
					{
						Object value = model.getValueAt(j, i);
						//FilterString:过滤掉非常用码的字符，将Object转换成Object[]，其中Object[0]为实际的value，Object[1]是为了显示的value
						Object[] pair = UcsCommonClass.FilterString(value,CodeType,EncodingType);
						// A null pair leaves the cell null in both models rather than skipping it.
						if(pair!=null)
						{
							dataModel.setValueAt(pair[0], j, i);
							displayModel.setValueAt(pair[1], j, i);
						}
						else
						{
							dataModel.setValueAt(null, j, i);
							displayModel.setValueAt(null, j, i);
						}
					}
			}

		//设置headerModel，将实际的headerModel设置到dataModel中，显示的headerModel设置到displayModel中

		TableColumnModel cmodel=new DefaultTableColumnModel();
		// Headers use the actual value pair[0] for the data model, the display model and the
		// header's column model alike, so only cell contents differ between the two models.
		for (int i = 0; i < columnCount; i++)
			{
				Object value = model.getColumnName(i);
				Object[] pair = UcsCommonClass.FilterString(value,CodeType,EncodingType);
				headers[i] = pair[0];
				TableColumn aColumn = new TableColumn();
				aColumn.setHeaderValue(headers[i]);
				cmodel.addColumn(aColumn);
			}
		displayModel.setColumnIdentifiers(headers);
		dataModel.setColumnIdentifiers(headers);

		//保存所有实际的值（包括UCS转换过的字符）+实际的head在data中
		//用data的model和header设置displays中的值！
		_data = dataModel;
		// From here on JTable paints displayModel while getModel and getValueAt read dataModel.
		super.setModel(displayModel);

		//设置显示的表头
		JTableHeader tableHeader=new JTableHeader();
		tableHeader.setColumnModel(cmodel);
		// A new header bound to cmodel replaces the table's header, so the header text comes from
		// the filtered column names.
		super.setTableHeader(tableHeader);
	}
	/**
	 * Plain-object path: each cell and header is reduced to a String with the one-argument
	 * FilterString, and the result goes through the three-argument setModel with fixed UTF-32 /
	 * UTF16LE types. _data is then pointed back at the caller's unfiltered model, so the display
	 * shows the filtered strings while getModel returns the original.
	 */
	public void setModel(TableModel model){
		if(model!=null)
		{
			if (!Global.checkIsCorrectResource(this))
			{
				return;
			}
		}
		int columnCount = model.getColumnCount();
		int rowCount = model.getRowCount();
		String[] headers = new String[columnCount];

		Object[][] cellData = new Object[rowCount][columnCount];
		for (int j=0; j<rowCount; j++)
			for (int i=0; i<columnCount; i++)
			{
				// A failing read or filter only blanks that cell; for example an exception at row
				// 1, column 2 stores "" there, logs "ucsJTable error:1,2 :<message> set as ''",
				// and the loops continue.
				try{
				Object value = model.getValueAt(j, i);
				String filtered = UcsCommonClass.FilterString(value);
				cellData[j][i] = filtered;
				} catch (Exception e)
				{
					cellData[j][i]= "";
					GarvedorLogger.error("ucsJTable error:"+j+","+i+" :"+e.getMessage()+" set as '"+cellData[j][i]+"'");
				}
			}

		for (int i=0; i<columnCount; i++) {
			Object value = model.getColumnName(i);
			String filtered = UcsCommonClass.FilterString(value);
			headers[i] = filtered;
		}
		TableModel data = new DefaultTableModel(cellData, headers);

		setModel(data,"UTF-32","UTF16LE");
		// Replaces the dataModel that the three-argument setModel just stored.
		_data = model;
	}
	/**
	 * Returns _data, not the painted model; which object that is depends on the setModel overload
	 * used last.
	 */
	public TableModel getModel()
	{
		return _data;
	}

	public TableModel getDataModel()
	{
		return _data;
	}

	/**
	 * One-column model whose only header shows the E503 client message; it is installed in place
	 * of the caller's column model when the UCS32 mapping check fails.
	 */
	public DefaultTableColumnModel createEmptyTableColumnModel()
	{
		DefaultTableColumnModel m = new DefaultTableColumnModel();
		TableColumn c = new TableColumn();
		c.setHeaderValue(LoggerMessage.E503.getClientDesc());
		m.addColumn(c);
		return m;
	}
	public void setColumnModel(TableColumnModel columnModel)
	{
		if (!ResourceManage.isCorrectUCS32Mapping())
			super.setColumnModel(createEmptyTableColumnModel());
		else
			super.setColumnModel(columnModel);
	}
	public void setColumnModel(TableColumnModel model,String Type){

	}
	public void setSelectionModel(ListSelectionModel model,String Type){

	}
	public void setColumnModel(TableColumnModel model,String CodeType,String EncodingType){

	}
	public void setSelectionModel(ListSelectionModel model,String CodeType,String EncodingType){

	}
	/**
	 * Reads from getModel(), that is _data rather than the painted model, and returns the cell
	 * after the one-argument FilterString; the return type narrows JTable's Object to String.
	 */
	public String getValueAt(int rowIndex, int columnIndex)
	{
		String s = "";
		Object o = getModel().getValueAt(rowIndex, columnIndex);
		s += UcsCommonClass.FilterString(o);
		return s;
	}

	/**
	 * 获取table中的内容
	 * @return String
	 */
	public String getText()
	{
		String s = "";
		DefaultTableModel displayModel = new DefaultTableModel();
		int columnCount = getModel().getColumnCount();
		int rowCount = getModel().getRowCount();
		for (int j = 0; j < rowCount; j++)
			{
				for (int i = 0; i < columnCount; i++)
					{
						Object o = getModel().getValueAt(j, i);
						s += UcsCommonClass.FilterString(o);
					}
			}

		return s;
	}

	/**
	 * Registers the UCS default editor for the Object column class; each constructor calls this
	 * last, after the model is in place.
	 */
	public void init()
	{
		setDefaultEditor(Object.class,
						 new UcsJTableDefaultCellEditor());
	}
	/**
	 * Replaces _data with a one-cell table holding an empty string and installs its column model
	 * through super, which skips the UCS32 mapping check. It then shows the E503 message as the
	 * tooltip and disables the table; exceptions are only printed.
	 */
	public void disableComponent()
	{
		try
			{
				String[][] rowData =
					{
					{
					""}
				};
				String[] columnNames =
					{
					""};
				JTable temp = new JTable(rowData, columnNames);
				_data = temp.getModel();
				super.setColumnModel(temp.getColumnModel());
				setToolTipText(LoggerMessage.E503.getClientDesc());
				setEnabled(false);
			}
		catch (Exception e)
			{
				e.printStackTrace();
			}
	}
}

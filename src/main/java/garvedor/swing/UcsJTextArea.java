package garvedor.swing;

import garvedor.Global;
import garvedor.LoggerMessage;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.UcsSwingManageInterface;
import garvedor.ime.ImePanelUcs;
import garvedor.ime.ImeStatusPanelUcs;
import garvedor.ime.event.ImeListenerUcs;

import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Properties;

import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * UCS textarea, implement UcsTextSwingInterface.
 */
public class UcsJTextArea extends JTextArea implements ImeListenerUcs, UcsTextSwingInterface,UcsSwingManageInterface
{
	protected ImePanelUcs _ip=ImePanelUcs.getInstance();
	protected ImeStatusPanelUcs _isp=ImeStatusPanelUcs.getInstance();
	protected JPopupMenu _ime_method_menu = new JPopupMenu();
	protected UcsCommonClass _common = new UcsCommonClass(this);
	protected boolean _ispInsertMode=true;
	/**
	 * Create a new instance.
	 */
	public UcsJTextArea()
	{
		super(null,null,0,0);
		init(true);
	}
	/**
	 * Create a new instance.
	 */
	public UcsJTextArea(Properties property)
	{
		_common.Init(true,property);
		setInsert(Boolean.valueOf(
			property.getProperty("Swing.Insert")).
				  booleanValue());

		String fontName = property.getProperty("Swing.FontName");
		String fontSizeText = property.getProperty("Swing.FontSize","24");
		int fontSize = 24;
		if (fontSizeText!=null && fontSizeText.length()>0)
		{
			fontSize = Integer.parseInt(fontSizeText);
		}
		setFont(new Font(fontName,Font.PLAIN, fontSize));
		addFocusListener(new foucsAdapter(this));
	}

	/**
	 * Create a new instance.
	 *
	 * @param	text	The default string.
	 */
	public UcsJTextArea(String text)
	{
		super(null,null,0,0);
		init(true);
		setText(text);
	}

	/**
	 * Create a new instance.
	 *
	 * @param	text	The default string.
	 */
	public UcsJTextArea(UcsString text)
	{
		super(null,null,0,0);
		init(true);
		setUcsText(text);
	}
	/**
	 * Create a new instance.
	 */
	public UcsJTextArea(int rows, int columns)
	{
		super(null,null,rows,columns);
		init(true);
	}

	/**
	 * Create a new instance.
	 *
	 * @param	text	The default string.
	 * @param	rows	The rows count.
	 * @param	columns	The columns count.
	 */
	public UcsJTextArea(String text, int rows, int columns)
	{
		super(null,null,rows,columns);
		init(true);
		setText(text);
	}

	/**
	 * Create a new instance.
	 *
	 * @param	text	The default string.
	 * @param	rows	The rows count.
	 * @param	columns	The columns count.
	 */
	public UcsJTextArea(UcsString text, int rows, int columns)
	{
		super(null,null,rows,columns);
		init(true);
		setUcsText(text);
	}

	/**
	 * Create a new instance.
	 *
	 * @param	doc	The document instance.
	 */
	public UcsJTextArea(Document doc)
	{
		super(doc,null,0,0);
		init(false);
	}

	/**
	 * Create a new instance.
	 *
	 * @param	doc		The document instance.
	 * @param	text	The default string.
	 * @param	rows	The rows count.
	 * @param	columns	The columns count.
	 */
	public UcsJTextArea(Document doc, String text, int rows, int columns)
	{
		super(doc,null,rows,columns);
		init(false);
		if (doc instanceof UcsDocument)
		{
			setText(text);
		}
		else
		{
			super.setText(text);
		}
	}

	/**
	 * Create a new instance.
	 *
	 * @param	doc		The document instance.
	 * @param	text	The default string.
	 * @param	rows	The rows count.
	 * @param	columns	The columns count.
	 */
	public UcsJTextArea(Document doc, UcsString text, int rows, int columns)
	{
		super(doc,null,rows,columns);
		init(false);
		if (doc instanceof UcsDocument)
		{
			setUcsText(text);
		}
		else
		{
			super.setText(text.toString());
		}
	}

	/**
	 * Initialize the common helper, installing the ucs document
	 * when needed, and add the focus listener.
	 *
	 * @param	InstallDoc	Install the ucs document or not.
	 */
	public void init(boolean InstallDoc)
	{
		_common.Init(InstallDoc);
		addFocusListener(new foucsAdapter(this));
	}


	/**
	 * Get the text as UCS string.
	 *
	 * @return The UCS string content of the component.
	 */

	public UcsString getUcsText()
	{
		return _common.getUcsText();
	}

	/**
	 * Set the text.
	 *
	 * @param	text	The text as UCS string content.
	 */
	public void setUcsText(UcsString text)
	{
		if(text!=null&&text.length()>0){
			if (!Global.checkIsCorrectResource(this))
			{
				return;
			}
		}
		_common.setUcsText(text);
	}
	/**
	 * max length
	 */
	public int getMaxLength()
	{
		return _common.getMaxLength();
	}

	/**
	 * max length
	 */
	public void setMaxLength(int Length)
	{
		_common.setMaxLength(Length);


	}

	/**
	 * default ime name
	 */
	public String getDefaultIme()
	{
		return _common.getDefaultIme();
	}

	/**
	 * set default ime by name
	 */
	public void setDefaultIme(String ImeName)
	{
		_common.setDefaultIme(ImeName);
	}

	/**
	 * set default ime by index
	 */
	public void setDefaultIme(int Index)
	{
		_common.setDefaultIme(Index);
	}

	/**
	 * max bytes
	 */
	public int getMaxBytes()
	{
		return _common.getMaxBytes();
	}

	/**
	 * max bytes
	 */
	public void setMaxBytes(int Bytes)
	{
		_common.setMaxBytes(Bytes);
	}

	public void setSuperFont(Font f){
		super.setFont(f);
	}

	/**
	 * system ime enabled
	 */
	public boolean getInputMethodEnabled()
	{
		return _system_ime;
	}

	/**
	 * ime method menu
	 */
	public JPopupMenu getImeMethodMenu()
	{
		return _ime_method_menu;
	}

	private boolean _system_ime = true;

	/**
	 * enable system ime
	 */
	public void enableInputMethods(boolean enable)
	{
		_system_ime = enable;
		super.enableInputMethods(enable);
	}

	/**
	 * set font
	 *
	 * note:
	 * this may be called from the 'super' constructor
	 * before '_common' is initialized.
	 */
	public void setFont(Font f)
	{
		if (_common != null) _common.setFont(f);
		else super.setFont(f);
	}

	/**
	 * setText
	 */
	public void setText(String Text)
	{
		setUcsText(new UcsString(Text));
	}

	/**
	 * typing
	 */
	public void TextOut(UcsChar NewChar)
	{
		if (isEditable())
		{
			replaceSelection(NewChar);
		}
	}

	/**
	 * replaceSelection
	 */
	public void replaceSelection(UcsChar ch)
	{
		_common.replaceSelection(ch);
	}

	/**
	 * Enable/disable the filter to filter single-byte characters
	 *
	 * @param	Enabled	true to enable, false to disable
	 */
	public void setFilterSingleByte(boolean Enabled)
	{
		Boolean b = new Boolean(Enabled);
		getDocument().putProperty("filterSingleByte", b);
	}

	/**
	 * Enable/disable the filter to filter multi-bytes characters
	 *
	 * @param	Enabled	true to enable, false to disable
	 */
	public void setFilterMultiBytes(boolean Enabled)
	{
		Boolean b = new Boolean(Enabled);
		getDocument().putProperty("filterMultiBytes", b);
	}

	/**
	 * Enable/disable the filter to filter new-lines
	 *
	 * @param	Enabled	true to enable, false to disable
	 */
	public void setFilterNewLines(boolean Enabled)
	{
		Boolean b = new Boolean(Enabled);
		getDocument().putProperty("filterNewlines", b);
	}

	/**
	 * Enable/disable the filter to filter user-define code
	 *
	 * @param	Enabled	true to enable, false to disable
	 */
	public void setFilterUserDefineCode(boolean Enabled)
	{
		Boolean b = new Boolean(Enabled);
		getDocument().putProperty("filterUserDefineCode", b);
	}

	/**
	 * Enable/disable the filter to delete new-lines
	 *
	 * @param	Enabled	true to enable, false to disable
	 */
	public void setDeleteNewLines(boolean Enabled)
	{
		Boolean b = new Boolean(Enabled);
		getDocument().putProperty("DeleteNewLines", b);
	}

	/**
	 * cut selected text
	 */
	public void cut(){
		_common.cut();
	}

	/**
	 * copy selected text
	 */
	public void copy(){
		_common.copy();
	}

	/**
	 * paste from clipboard
	 */
	public void paste(){
		_common.paste();
	}

	private boolean _log=false;
	public void EnableLogger(boolean Enabled)
	{
		_log=Enabled;
	}
	public String getLog()
	{
		return "";
	}
	public void setInsert(boolean mode)
	{
		_ispInsertMode=mode;
	}
	public void setInsert()
	{
		if (_ispInsertMode) {
			_isp.setInsertMode();
		}
		else
		{
			_isp.setReplaceMode();
		}
	}

	class foucsAdapter extends FocusAdapter
	{
		private UcsJTextArea _ucsTextArea;
		public foucsAdapter(UcsJTextArea c)
		{
			_ucsTextArea=c;
		}
		public void focusGained(FocusEvent e)
		{
			_ucsTextArea.setInsert();
		}
		public void focusLost(FocusEvent e)
		{
			_ucsTextArea.setInsert(ImeStatusPanelUcs.getInstance().IsInsertMode());
		}
	}
	public void disableComponent()
	{
		_common.setUcsText(new UcsString(""));
		setToolTipText(LoggerMessage.E503.getClientDesc());
		setEditable (false);
	}
}

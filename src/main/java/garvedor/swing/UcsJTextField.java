/*
 * Extends a Swing text field so its content is read and written as a UcsString and characters
 * coming from the UCS input method are inserted at the selection. Almost every text, limit, font,
 * IME and clipboard call is forwarded to a UcsCommonClass built around this field, so that object
 * holds the real state. A focus listener keeps this field's insert/replace preference in step with
 * the ImeStatusPanelUcs instance. The preference is pushed to it on focus gain and read back on
 * focus loss.
 */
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
import javax.swing.JTextField;
import javax.swing.text.Document;

// A JTextField whose content is held as a UcsString and fed by the UCS input methods.
public class UcsJTextField extends JTextField
implements
ImeListenerUcs,    
  UcsTextSwingInterface,
  UcsSwingManageInterface
{

	protected ImePanelUcs _ip = ImePanelUcs.getInstance();
	protected ImeStatusPanelUcs _isp = ImeStatusPanelUcs.getInstance();
	protected JPopupMenu _ime_method_menu = new JPopupMenu();
	protected UcsCommonClass _common = new UcsCommonClass(this);

	//initial the set as the insert mode,
	//the insert mode can be set and get
	protected boolean _ispInsertMode = true;

	public UcsJTextField()
	{
		init(true);
	}

	/**
	 * Configures from properties instead of calling init, passing them on to _common.Init.
	 * Swing.Insert becomes false unless it reads "true" in any case. The font size falls back to
	 * 24 when the key is missing or empty, and a non-numeric size throws NumberFormatException.
	 */
	public UcsJTextField(Properties property) {
		_common.Init(true,property);
		
		setInsert((Boolean.valueOf(property.getProperty("Swing.Insert"))).booleanValue());

		String FontName = property.getProperty("Swing.FontName");
		String fontSize = property.getProperty("Swing.FontSize", "24");
		int FontSize=24;
		if((fontSize != null)&&(fontSize.length() > 0))
			FontSize = Integer.parseInt(fontSize);
		setFont(new Font(FontName,Font.PLAIN,FontSize));
		addFocusListener(new foucsAdapter(this));
	}

	/**
	 * The superclass gets null text because JTextField's constructor calls setText for non-null
	 * text, and the overridden setText would then reach _common before it exists; the text is
	 * applied after init.
	 */
	public UcsJTextField(String text) {
		super(null,null,0);
		init(true);
		setText(text);
	}

	public UcsJTextField(UcsString text) {
		init(true);
		setUcsText(text);
	}

	public UcsJTextField(int columns) {
		super(null, null,columns);
		init(true);
	}

	public UcsJTextField(String text, int columns) {
		super(null,null,columns);
		init(true);
		setText(text);
	}

	public UcsJTextField(UcsString text, int columns) {
		super(null,null,columns);
		init(true);
		setUcsText(text);
	}


	/**
	 * init(false) keeps the caller's document instead of installing one. Only a UcsDocument
	 * receives text through the UCS path; any other document gets a plain string.
	 */
	public UcsJTextField(Document doc, String text, int columns) {
		super(doc,null,columns);
		init(false);
		if(doc instanceof UcsDocument) 	
			setText(text);
		else super.setText(text);
	}

	public UcsJTextField(Document doc, UcsString text, int columns) {
		super(doc,null,columns);
		init(false);
		if(doc instanceof UcsDocument) 	
			setUcsText(text);
		else super.setText(text.toUnicodeReplaceString());
	}

	/**
	 * Every constructor except the Properties one calls this once; calling it again would register
	 * a second focus listener.
	 */
	public void init(boolean InstallDoc)
	{
		_common.Init(InstallDoc);
		addFocusListener(new foucsAdapter(this));

	}

	@Override
	public UcsString getUcsText() {
	    return _common.getUcsText(); 
	}

	@Override
	public void setUcsText(UcsString text) {
		// A non-null text is dropped silently when Global.checkIsCorrectResource rejects this
		// field; null skips the check and goes straight to _common.
		if((text!=null)&&(!Global.checkIsCorrectResource(this)))
			return;
		_common.setUcsText(text);
	}
	@Override
	public int getMaxLength() {
	    return _common.getMaxLength();
	}
	@Override
	public void setMaxLength(int Length) {
	    _common.setMaxLength(Length);
	}
	@Override
	public String getDefaultIme() {
	    return _common.getDefaultIme();
	}
	@Override
	public void setDefaultIme(String ImeName) {
	    _common.setDefaultIme(ImeName);
	}
	@Override
	public void setDefaultIme(int Index) {
	    _common.setDefaultIme(Index);
	}
	@Override
	public int getMaxBytes() {
	    return _common.getMaxBytes();
	}
	@Override
	public void setMaxBytes(int Bytes) {
	    _common.setMaxBytes(Bytes);
	}

	@Override
    public void setSuperFont(Font f)
	{
		super.setFont(f);
	}

	@Override
	public boolean getInputMethodEnabled() {
		return _system_ime;
	}


	@Override
	public JPopupMenu getImeMethodMenu() {
		return _ime_method_menu;
	}

	private boolean _system_ime = true;

	@Override
	public void enableInputMethods(boolean enable){
		super.enableInputMethods(enable);
		_system_ime = enable;
	}

	/*
	 * Delegates to the common component once it exists; during
	 * construction of the superclass _common is still null.
	 */
	@Override
	public void setFont(Font f)
	{
		if(_common!=null)
			_common.setFont(f);
		else super.setFont(f);
	}

	/* 
	 * @see javax.swing.text.JTextComponent#setText(java.lang.String)
	 * Plain text is routed through setUcsText.
	 */
	@Override
	public void setText(String Text)
	{
		// Because of this routing, plain setText calls are also subject to the resource check in
		// setUcsText.
		setUcsText(new UcsString(Text));
	}
	@Override
	public void TextOut(UcsChar NewChar) {
		// instanceof is false for null, so a null character is ignored; nothing is inserted while
		// the field is not editable.
		if(!(NewChar instanceof UcsChar)) return;
		if(isEditable())
			replaceSelection(NewChar);
	}
	
	public void replaceSelection(UcsChar ch)
	{
	    _common.replaceSelection(ch);
	}

	/**
	 * Each filter setter stores its flag as a Boolean property of the current document under its
	 * own key, so the flag is not carried over if setDocument installs another document.
	 */
	public void setFilterSingleByte(boolean Enabled)
	{
		Boolean b = Boolean.valueOf(Enabled);
		this.getDocument().putProperty("filterSingleByte",b);
	}
	public void setFilterMultiBytes(boolean Enabled)
	{
		Boolean b = Boolean.valueOf(Enabled);
		this.getDocument().putProperty("filterMultiBytes",b);
	}
	public void setFilterNewLines(boolean Enabled)
	{
		Boolean b = Boolean.valueOf(Enabled);
		this.getDocument().putProperty("filterNewlines",b);
	}
	public void setDeleteNewLines(boolean Enabled)
	{
		Boolean b = Boolean.valueOf(Enabled);
		this.getDocument().putProperty("DeleteNewLines",b);
	}
	public void setFilterUserDefineCode(boolean Enabled)
	{
		Boolean b = Boolean.valueOf(Enabled);
		this.getDocument().putProperty("filterUserDefineCode",b);
	}

	//########################################################################
	// copy
	// cut
	// paste
	// delegated to the common component
	//########################################################################
	@Override
	public void cut()
	{
		_common.cut();
	}
	@Override
	public void copy()
	{
		_common.copy();
	}
	@Override
	public void paste()
	{
		_common.paste();
	}

	//============================================================
	// this section is about Logger
	//============================================================
	private boolean _log = false;
	public void EnableLogger(boolean Enabled){
		_log=Enabled;
	}
	public String getLog() {
		return "";
	}

	public void setInsert(boolean mode)
	{
		_ispInsertMode = mode;
	}
	public void setInsert()
	{
		if(_ispInsertMode)
			_isp.setInsertMode();
		else _isp.setReplaceMode();
	}

	/**
	 * Keeps each field's insert/replace mode across focus changes: the status panel shows this
	 * field's mode while it has focus, and any change made there is copied back when focus leaves.
	 */
	class foucsAdapter extends FocusAdapter
	{

		private UcsJTextField _ucsTextField;
		public foucsAdapter(UcsJTextField c)
		{
			super();
			_ucsTextField = c;
		}

		public void focusGained(FocusEvent e)
		{
			_ucsTextField.setInsert();
		}

		public void focusLost(FocusEvent e)
		{

			_ucsTextField.setInsert(ImeStatusPanelUcs.getInstance().IsInsertMode());
		}

	}
	/**
	 * Clears _common directly rather than through setUcsText, so the resource check cannot block
	 * the clearing. The superclass text is emptied too, then the E503 tooltip is shown and editing
	 * is turned off.
	 */
	@Override
	public void disableComponent() {
	    String empty = "";
	    _common.setUcsText(new UcsString(empty));
	    super.setText(empty);
	    setToolTipText(LoggerMessage.E503.getClientDesc());
	    setEditable(false);
	}

}

/*
 * Wraps JPasswordField for UcsString text and an input method, delegating text, length and byte
 * limits, default input method, font, clipboard actions and character insertion to a
 * UcsCommonClass built around this field. Every constructor calls init, passing true except in the
 * two that take a Document; those route the initial text through setText or setUcsText only for a
 * UcsDocument and otherwise through the plain Swing setText. disableComponent blanks the text,
 * adds an E503 tooltip and makes the field read-only.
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

import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.text.Document;

/**
 *
 *  同Swing JPasswordField
 *  透視作用為丟出UcsString的引數給Swing JPasswordField
 */
public class UcsJPasswordField extends JPasswordField
    implements ImeListenerUcs, UcsTextSwingInterface,UcsSwingManageInterface
{

    //輸入法面板 (UcsIme)
    protected ImePanelUcs _ip = ImePanelUcs.getInstance();

    //輸入法狀態面板
    protected ImeStatusPanelUcs _isp = ImeStatusPanelUcs.getInstance();

    //選單 選換 輸入法接法
    protected JPopupMenu _ime_method_menu = new JPopupMenu();

    /**
     * Assigned only after the JPasswordField super constructor returns, so a font set during that
     * constructor finds it null and goes straight to super.setFont.
     */
    protected UcsCommonClass _common = new UcsCommonClass(this);

    public UcsJPasswordField() {
        super();

        init(true);
    }

    public UcsJPasswordField(String text) {
        // super(null, null, 0) means no document, no text and zero columns; the text is applied
        // afterwards through setText so it passes the resource check in setUcsText.
        super(null,null,0);

        init(true);
        setText(text);
    }

    public UcsJPasswordField(UcsString text) {
        super();

        init(true);
        setUcsText(text);
    }

    public UcsJPasswordField(int columns) {
        super(null,null,columns);

        init(true);
    }

    public UcsJPasswordField(String text,int columns) {
        super(null,null,columns);

        init(true);
        setText(text);
    }

    public UcsJPasswordField(UcsString text,int columns) {
        super(null,null,columns);

        init(true);
        setUcsText(text);
    }

    public UcsJPasswordField(Document doc,String text,int columns) {
        super(doc, text,columns);

        init(false);

        if(doc instanceof UcsDocument)
            setText(text);
        else
            super.setText(text);
    }

    public UcsJPasswordField(Document doc, UcsString text, int columns) {
        // The text is not handed to super but applied after init; for a document that is not a
        // UcsDocument the plain string from toUnicodeReplaceString is used.
        super(doc, null, columns);

        init(false);

        if(doc instanceof UcsDocument)
            setUcsText(text);
        else
            super.setText(text.toUnicodeReplaceString());
    }

    public void init(boolean InstallDoc){
        _common.Init(InstallDoc);
    }

    public UcsString getUcsText() {
        return _common.getUcsText();
        
    }

    public void setUcsText(UcsString text) {

        // Null or empty text skips the resource check; non-empty text that fails it is dropped and
        // the field keeps its old value.
        if(text != null)
            if((text.length() > 0) && !Global.checkIsCorrectResource(this))
                return;

        _common.setUcsText(text);
    }

    public int getMaxLength(){
        return _common.getMaxLength();
    }

    public void setMaxLength(int Length){
        _common.setMaxLength(Length);
    }

    public String getDefaultIme(){
        return _common.getDefaultIme();
    }

    public void setDefaultIme(String ImeName){
        _common.setDefaultIme(ImeName);
    }

    public void setDefaultIme(int Index){
        _common.setDefaultIme(Index);
    }

    public int getMaxBytes(){
        return _common.getMaxBytes();
    }
    
    public void setMaxBytes(int Bytes){
        _common.setMaxBytes(Bytes);
    }
    
    /**
     * Bypasses the delegation in setFont and sets the font directly on the Swing component.
     */
    public void setSuperFont(Font f){
        super.setFont(f);
    }

    
    public boolean getInputMethodEnabled(){
        return _system_ime;
    }

    public JPopupMenu getImeMethodMenu(){
        return _ime_method_menu;
    }

    /**
     * Mirrors the last enableInputMethods argument, starting true, so getInputMethodEnabled can
     * report it.
     */
    private boolean _system_ime = true;
    public void enableInputMethods(boolean enable) {
        super.enableInputMethods(enable);
        _system_ime = enable;
    }

    public void setFont(Font f){
        if(_common != null)
            _common.setFont(f);
        else
            super.setFont(f);
    }

    public void setText(String Text) {
    	setUcsText(new UcsString(Text));
    }

    public void TextOut(UcsChar NewChar){
        if(isEditable())
            replaceSelection(NewChar);
    }
    
    public void replaceSelection(final UcsChar ch){
        _common.replaceSelection(ch);
    }

    public void setFilterSingleByte(boolean Enabled){
        // The filter flags are stored as Boolean properties of the document current at call time,
        // so they do not carry over to a document installed later.
        Boolean b = new Boolean(Enabled);
        getDocument().putProperty("filterSingleByte",b);
    }

    public void setFilterMultiBytes(boolean Enabled){
        Boolean b = new Boolean(Enabled);
        getDocument().putProperty("filterMultiBytes",b);
    }

    public void setFilterNewLines(boolean Enabled){
        Boolean b = new Boolean(Enabled);
        getDocument().putProperty("filterNewlines",b);
    }

    public void setDeleteNewLines(boolean Enabled){
        Boolean b = new Boolean(Enabled);
        getDocument().putProperty("DeleteNewLines",b);
    }

    public void cut(){
        _common.cut();
    }

    public void copy(){
        _common.copy();
    }

    public void paste(){
        _common.paste();
    }

    private boolean _log = false;
    public void EnableLogger(boolean Enabled){
        _log = Enabled;
    }
    public String getLog(){
        return "";
    }

    
    /** 設定JPasswordField 為 Disable */
    public void disableComponent(){
    	// Clears both the delegated UcsString text and the Swing text, leaving the field enabled
    	// but not editable.
    	_common.setUcsText(new UcsString(""));
    	super.setText("");
    	setToolTipText(LoggerMessage.E503.getClientDesc());
    	setEditable(false);
    }

}

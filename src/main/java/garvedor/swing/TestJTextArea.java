/*
 * Text area that ignores setFont, turns cut, copy, paste and replaceSelection(UcsChar) into
 * no-ops, and records filter switches as properties of its current document. Every constructor
 * adds the inner focus adapter, either through init or, in the Properties constructor, directly.
 * When focus is lost, the adapter copies the insert mode of the shared ImeStatusPanelUcs instance
 * into _ispInsertMode. It then prints the area's text to standard output as UTF-16 bytes in hex.
 */
package garvedor.swing;

import garvedor.UcsChar;
import garvedor.ime.ImeStatusPanelUcs;
import garvedor.tools.MathTools;

import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class TestJTextArea extends JTextArea {
    /**
     * Written only by setInsert, which the focus adapter calls on every focus loss.
     */
    protected boolean _ispInsertMode = true;

    public TestJTextArea() {
        super();
        init(true);
    }

    public TestJTextArea(Properties property) {
        super();
        this.addFocusListener(new foucsAdapter(this));
    }

    public TestJTextArea(String Text) {
        super();
        init(true);
        setText(Text);
    }

    public TestJTextArea(int row, int column) {
        super(null, null, row, column);
        init(true);
    }

    public TestJTextArea(String Text, int row, int column) {
        super(null, null, row, column);
        init(true);
        setText(Text);
    }

    public TestJTextArea(Document doc) {
        // The document is taken as given, and init ignores its flag, so this path also only adds
        // the focus listener.
        super(doc, null, 0, 0);
        init(false);
    }

    public void init(boolean InstallDoc) {
        this.addFocusListener(new foucsAdapter(this));
    }

    /**
     * Because setFont below does nothing, this is the only way to change the font of this
     * component.
     */
    public void setSuperFont(Font f) {
        super.setFont(f);
    }

    /**
     * 是否使用系統輸入法
     * @return boolean
     */
    public boolean getInputMethodEnabled() {
        // Starts true and afterwards mirrors the last value passed to enableInputMethods.
        return _system_ime;
    }

    private boolean _system_ime = true;

    public void enableInputMethods(boolean b) {
        _system_ime = b;
        super.enableInputMethods(b);
    }

    /**
     * 忽略字型設定
     * @param f	font
     */
    public void setFont(Font f) {
    }

    public void setText(String Text) {
        super.setText(Text);
    }

    /**
     * 不做任何處理
     *
     * @param ch   取代的字
     */
    public void replaceSelection(UcsChar ch) {
        return;
    }

    /**
     * 濾掉所有 ascii (< 0x0100 字元)
     * @param Enabled
     */
    public void setFilterSingleByte(boolean Enabled) {
        Boolean b = new Boolean(Enabled);
        // The flag is only stored under this exact key on the current document; a document set
        // later will not carry it.
        getDocument().putProperty("filterSingleByte", b);
    }

    /**
     * 濾掉所有 double byte 字元 (> 0x0100)
     * @param Enabled
     */
    public void setFilterMultiBytes(boolean Enabled) {
        Boolean b = new Boolean(Enabled);
        getDocument().putProperty("filterMultiBytes", b);
    }

    /**
     * 濾掉所有的 new lines
     * @param Enabled
     */
    public void setFilterNewLines(boolean Enabled) {
        Boolean b = new Boolean(Enabled);
        // The key spelling differs between setters ("filterNewlines", "DeleteNewLines"), so any
        // reader of these properties must use these exact strings.
        getDocument().putProperty("filterNewlines", b);
    }

    /**
     * 濾掉所有 user define code
     * @param Enabled
     */
    public void setFilterUserDefineCode(boolean Enabled) {
        Boolean b = new Boolean(Enabled);
        getDocument().putProperty("filterUserDefineCode", b);
    }

    /**
     * delete new lines by space.
     *
     * @param Enabled
     */
    public void setDeleteNewLines(boolean Enabled) {
        Boolean b = new Boolean(Enabled);
        getDocument().putProperty("DeleteNewLines", b);
    }

    public void cut() {
        return;
    }

    public void copy() {
        return;
    }

    public void paste() {
        return;
    }

    /**
     * 紀錄是否要顯示logger訊息
     */
    private boolean _log = false;

    /**
     * 啟動logger.
     *
     * @param Enabled
     */
    public void EnableLogger(boolean Enabled) {
        _log = Enabled;
    }

    /**
     * 永遠傳回空字串
     *
     * @return String
     */
    public String getLog() {
        return "";
    }

   public void setInsert(boolean mode){
        _ispInsertMode= mode;
    }
    /**
     * Keeps the area it was created for, so one adapter serves exactly one area.
     */
    class foucsAdapter extends FocusAdapter{
        private TestJTextArea _cnsTextArea = null;
        public foucsAdapter(TestJTextArea c){
            _cnsTextArea = c;
        }

        public void focusLost(FocusEvent e) {
            // Insert mode is read from the shared status panel at the moment focus leaves, not
            // tracked while typing.
            _cnsTextArea.setInsert(ImeStatusPanelUcs.getInstance().IsInsertMode());
            test();
        }
        private void test(){
            String AA = _cnsTextArea.getText();
            try {
                // Java's UTF-16 encoder writes a byte-order mark and then big-endian code units,
                // so "A" is encoded as FE FF 00 41.
                System.out.println("testA:"+ MathTools.bytesToHex(AA.getBytes("UTF16")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }
}

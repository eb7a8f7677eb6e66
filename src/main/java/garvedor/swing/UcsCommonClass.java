/*
 * Shared helper that a text component delegates to for installing a UcsDocument and caret, reading
 * setup properties, applying byte and length limits, getting and setting UcsString text, clipboard
 * transfer, and showing the IME panels. Most methods act only when the component's current
 * document is a UcsDocument. Otherwise they return -1, an empty UcsString, or do nothing.
 * Clipboard conversion depends on ucsParam, which Init(boolean, Properties), setUcsText or
 * setUcsParam must set first. The static focus helpers share one saved alignment across all
 * components.
 */
package garvedor.swing;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.ServletServer;
import garvedor.UcsChar;
import garvedor.UcsParam;
import garvedor.UcsString;
import garvedor.ime.ImePanelUcs;
import garvedor.ime.ImeStatusPanelUcs;

import java.awt.Font;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * <dl>
 *
 * <dt><b>Descriptions:</b></dt>
 * <dd>JTextField, JTextArea使用arphic字型的共同函數</dd>
 * </dl>
 */
class UcsCommonClass {
    /**
     * default_ime
     */
    private String _default_ime = null;
    private JTextComponent component;
    /**
     * Static, so one saved alignment serves every field: processFocusIn stores it and
     * processFocusLost restores it, which relies on focus-in and focus-lost calls alternating.
     */
    private static int _alignment = 0;
    /**
     * Null until set; copySelection and paste dereference it, and the resulting exception is
     * caught and logged by copy, cut or paste.
     */
    private UcsParam ucsParam = null;
    public UcsCommonClass(JTextComponent Component) {
        component = Component;
    }
    public UcsParam getUcsParam() {
        return ucsParam;
    }
    public void setUcsParam(UcsParam ucsParam) {
        this.ucsParam = ucsParam;
    }
    /**
     * 初始化, 加入各種Listener, 與設定IME
     */
    public void Init(boolean InstallDoc) {
        // With false, the existing document and caret are kept, but the three listeners are still
        // added, so each extra Init call adds another set.
        if (InstallDoc) {
            component.setDocument(new UcsDocument(component));
            /*加上caret時, 就要使用自定的ArphicCaretUcs物件*/
            GarvedorCaretUcs ac = new GarvedorCaretUcs();
            // The blink rate is in milliseconds.
            ac.setBlinkRate(500);

            component.setCaretColor(Global.DeafaultCaretColor);
            component.setCaret(ac);
        }
        component.addMouseListener(new UcsInnerMouseListener(component));
        component.addKeyListener(new UcsInnerkeyAdapter(component));
        component.addFocusListener(new UcsInnerFoucsAdapter(component));
    }
    /**
     * Init, Set all property
     *
     * @param InstallDoc
     * @param prop
     */
    public void Init(boolean InstallDoc, Properties prop) {
        /*for document object: installed before the text is set*/
        Init(InstallDoc);
        // Any exception, for example a non-numeric Swing.FontSize in parseInt, skips the rest of
        // this block; the default IME is still set after it.
        try {
            String serverHost = null;
            String fontName = null,fontSize = null;
            String initText = null, codeType = null, encodingType = null;

            String defaultIme = null;
            /*
                Servlet Url
            */
            serverHost = prop.getProperty("Global.ServerHost");
            if( serverHost != null ) {
                Global.addServer(new ServletServer(serverHost));
            }

//	        Default Font Name, Font Size Set up
            fontName = prop.getProperty("Swing.FontName","");
            // Because a default is supplied, fontSize is never null; only an explicit empty value
            // skips the font change.
            fontSize = prop.getProperty("Swing.FontSize","24");
            if( fontSize!=null && fontSize.length()>0 ) {
                setFont( new Font(fontName, Font.PLAIN, Integer.parseInt(fontSize) ));
            }

//	        Default Content, CodeTyp , EncodingType Set up
            initText = prop.getProperty("Swing.InitText");
            codeType = prop.getProperty("Swing.CodeType");
            encodingType = prop.getProperty("Swing.EncodingType");
            // All three properties must be present; otherwise neither the initial text nor
            // ucsParam comes from the properties.
            if( initText != null && codeType != null && encodingType != null ) {
                setUcsText( new UcsString(initText, codeType, encodingType));
                // Sets ucsParam even when the document is not a UcsDocument, a case in which
                // setUcsText changes nothing.
                ucsParam = UcsParam.getInstance(codeType, encodingType);
            }

//	        setFont for Ime Panel
            ImePanelUcs ime_panel = ImePanelUcs.getInstance();
            // The IME panel uses the configured font name at a fixed size of 20, independent of
            // Swing.FontSize.
            ime_panel.setFont( new Font(fontName, Font.PLAIN,20) );

        } catch (Exception e) {
            GarvedorLogger.error(e.getMessage());
        }

//      Set Default Ime
        int ime = Global.GetUserIme();
        setDefaultIme( ime );
    }
    /**
     * 取得文字方塊裡的UcsString型態文字
     *
     * @return UcsString
     */
    public UcsString getUcsText() {
        Document doc = component.getDocument();
        return ((doc instanceof UcsDocument)?((UcsDocument) doc).getText():new UcsString());
    }
    /**
     * 直接將UcsString型態Ucs到傳進來的文字方塊裡
     *
     * @param Text
     */
    public void setUcsText(UcsString Text) {
        Document doc = component.getDocument();
        if (doc instanceof UcsDocument) {
            try {
                UcsDocument cnsdoc = (UcsDocument) doc;

                // The document is cleared before inserting. ucsParam is taken from the new text
                // only if the insert succeeds, and a null Text fails here and is logged.
                cnsdoc.remove(0, cnsdoc.getLength());
                cnsdoc.insertUcsString(0, Text, null);
                ucsParam = Text.getUcsParam();
            } catch (Exception e) {
                GarvedorLogger.error("GarvedorTextInterface:setUcsText發生例外");
                if( Global.IsDebug )
                    e.printStackTrace();
            }
        }
    }
    /**
     * Returns the maximum number of bytes this component can accept.
     *
     * @return the maximum number of bytes,
     * or -1 if the document is not a UcsDocument.
     */
    public int getMaxBytes() {
        Document doc = component.getDocument();
        if (doc instanceof UcsDocument) {
            return ((UcsDocument) doc).getMaxBytes();
        } else {
            return -1;
        }
    }

    /**
     * Sets the maximum number of bytes this component can accept.
     *
     * @param Byte the number of bytes this component can accept.
     */
    public void setMaxBytes(int Byte) {
        Document doc = component.getDocument();
        if (doc instanceof UcsDocument) {
            // The current text is captured and set again after the limit changes, so the existing
            // content passes through the document again under the new limit.
            String str = component.getText();

            ((UcsDocument) doc).setMaxBytes(Byte);
            component.setText(str);
        }
    }

    /**
     * Returns the maximum length of characters this component can accept.
     *
     * @return the maximum length, or -1 if the document is not a UcsDocument.
     */
    public int getMaxLength() {
        Document doc = component.getDocument();
        if (doc instanceof UcsDocument) {
            return ((UcsDocument) doc).getMaxLength();
        } else {
            return -1;
        }
    }
    /**
     * Sets the maximum length of characters this component can accept.
     *
     * @param Length the number of characters this component can accept.
     */
    public void setMaxLength(int Length) {
        Document doc = component.getDocument();
        if (doc instanceof UcsDocument) {
            String str = component.getText();
            ((UcsDocument) doc).setMaxLength(Length);
            component.setText(str);
        }
    }
    /**
     * 設定字型
     *
     * @param f as Font
     */
    public void setFont(Font f) {
        Document doc = component.getDocument();
        // The font changes only on components implementing UcsTextSwingInterface. For a
        // UcsDocument, the text is saved as a UcsString before setSuperFont and re-inserted
        // afterwards, so the document content is rebuilt with the new font.
        if( component instanceof UcsTextSwingInterface ) {
            UcsTextSwingInterface ctsi = (UcsTextSwingInterface)component;
            if (doc instanceof UcsDocument) {

                UcsString text = getUcsText();
                ctsi.setSuperFont(f);
                setUcsText(text);
            } else {
                ctsi.setSuperFont(f);
            }
        }
        // Runs for every component type, so the shared status panel always follows the last font
        // set through any component.
        ImeStatusPanelUcs.getInstance().setFont(f);
    }

    /**
     * Sets defaule ime.
     */
    public void setDefaultIme(String ImeName) {
        _default_ime = ImeName;
        ImeStatusPanelUcs.getInstance().setWorkingIme(ImeName);
    }
    /**
     * Sets defaule ime by its index.
     */
    public void setDefaultIme(int Index) {
        String[] imes = ImeStatusPanelUcs.getInstance().getImeNames();
        // An index past the end of the IME list is ignored, and the previous default stays in
        // place.
        if (Index < imes.length) {
            _default_ime = imes[Index];
            ImeStatusPanelUcs.getInstance().setWorkingIme(_default_ime);
        }
    }
    /**
     *  Get defaule ime.
     *  return Name of ime
     */
    public String getDefaultIme() { return _default_ime; }

    /**
     * 以ucs字元取代選取字串
     *
     * @param ch   取代的字Ucs
     */
    public void replaceSelection(UcsChar ch) {
        Document doc = component.getDocument();
        if (doc instanceof UcsDocument) {
            UcsDocument cdoc = (UcsDocument) doc;

            Caret caret = component.getCaret();
            // Dot and mark are ordered because a selection can be made in either direction; dot 5
            // with mark 2 gives p0 2 and p1 5, so 3 characters are removed at 2 and the character
            // is inserted at 2.
            int p0 = Math.min(caret.getDot(), caret.getMark());
            int p1 = Math.max(caret.getDot(), caret.getMark());
            try {
                if (p0 != p1) {
                    cdoc.remove(p0, p1 - p0);
                }
                // Only BadLocationException is caught below, so a failure in this logging or in ch
                // itself propagates to the caller.
                GarvedorLogger.info("p0:" + p0 + " p1t:" + p1 + " str:" + ch.toString() + " ch_bytes:", ch.getCode());

                cdoc.insertUcsChar(p0, ch, null);
            } catch (BadLocationException e) {
                GarvedorLogger.error("Common Class:replaceSelection()發生錯誤");
                if( Global.IsDebug )
                    e.printStackTrace();
            }
        }
    }

    /**
     * Copies the selection to the clipboard and removes it from the document.
     */
    public void cut() {
        if (!component.isEditable()) {
            return;
        }

        Document doc = component.getDocument();
        Caret caret = component.getCaret();
        int p0 = Math.min(caret.getDot(), caret.getMark());
        int p1 = Math.max(caret.getDot(), caret.getMark());

        try {
            if (doc instanceof UcsDocument) {
                // Text is copied to the clipboard only for a UcsDocument, but the selection is
                // removed for any document. A failed copy skips the removal, since both steps
                // share the try.
                copySelection((UcsDocument) doc);
            }
            // With no selection, p1 - p0 is 0 and nothing is removed.
            doc.remove(p0, p1 - p0);
        } catch (Exception e) {
            GarvedorLogger.error("Common Class:cut()發生錯誤");
            if( Global.IsDebug )
                e.printStackTrace();
        }
    }

    /**
     * Copies the selected text to the system clipboard.
     */
    public void copy() {
        Document doc = component.getDocument();
        if (doc instanceof UcsDocument) {
            UcsDocument cdoc = (UcsDocument) doc;

            try {
                copySelection(cdoc);
            } catch (Exception e) {
                GarvedorLogger.error("Common Class:copy()發生錯誤");
                if( Global.IsDebug )
                    e.printStackTrace();
            }

        }
    }

    private void copySelection(UcsDocument cdoc) throws Exception {
        UcsString s = cdoc.getSelectedText(false);
        // An empty selection leaves the clipboard contents unchanged.
        if (s.length() > 0) {
            GarvedorLogger.info("copy:("+getUcsParam().getCodeType()+","+getUcsParam().getEncodingType()+"):");
            GarvedorLogger.info(s.toString(getUcsParam().getCodeType(), getUcsParam().getEncodingType()));
            StringSelection ss =
                    new StringSelection(s.toString(getUcsParam().getCodeType(), getUcsParam().getEncodingType()));

            // The document is registered as the clipboard owner.
            component.getToolkit().getSystemClipboard().setContents(ss, cdoc);
        }
    }

    /**
     * Pastes the clipboard text over the selection.
     */
    public void paste() {
        if (!component.isEditable()) {
            return;
        }

        Document doc = component.getDocument();
        Caret caret = component.getCaret();

        int p0 = Math.min(caret.getDot(), caret.getMark());
        int p1 = Math.max(caret.getDot(), caret.getMark());

        if (doc instanceof UcsDocument) {
            try {

                UcsDocument cdoc = (UcsDocument) doc;
                Transferable t = component.getToolkit().getSystemClipboard().getContents(cdoc);
                // Fails with an exception if the clipboard holds no string. Because the selection
                // is removed only after conversion, a failed paste leaves the text untouched.
                String s = (String) t.getTransferData(DataFlavor.stringFlavor);
                UcsString cs = new UcsString(s, getUcsParam().getCodeType(), getUcsParam().getEncodingType());

                if (p0 != p1) {
                    cdoc.remove(p0, p1 - p0);
                }

                cdoc.insertUcsString(p0, cs, null);

            } catch (Exception e) {
                GarvedorLogger.error("Common Class:paste()發生錯誤");
                if( Global.IsDebug )
                    e.printStackTrace();
            }
        }
    }

    /**
     * 將傳進來的Object型態是String, UcsString, UcsJLabel的
     * 目前肯認過濾, 若不是會呼叫Object的toString()來處理
     *
     * @param o as Object
     *
     * @return String
     */
    static String FilterString(Object o) {
        // Returns null for null input; anything not matched falls back to toString().
        if(o instanceof String) {
            return (String)o;
        } else if(o instanceof UcsString) {
            return ((UcsString)o).toString();
        } else if(o instanceof UcsJLabel) {
            return ((UcsJLabel)o).getText();
        } else if(o instanceof JLabel) {
            return ((JLabel)o).getText();
        } else if(o!=null) {
            return o.toString();
        } else {
            return null;
        }
    }


    /**
     * 將傳進來的Object型態是String, UcsString的
     * 目前肯認過濾為String.其餘型態內部會呼叫Object的toString()來處理
     * output[0]代表的是UcsString型態的傳回值, output[1]代表的是String型態的傳回值.
     *
     * @param o as Object
     *
     * @return String[0], String[1] , null。
     */
    static Object[] FilterString( Object o, String CodeType, String EncodingType ) {
        if( o == null ) {
            return null;
        }

        Object[] r = new Object[2];
        if(o instanceof String) {
            r[0] = new UcsString( (String) o, CodeType, EncodingType);
            r[1] = o;
        } else if(o instanceof UcsString) {
            r[0] = o;
            r[1] = ((UcsString)o).toString();
        } else if(o instanceof UcsJLabel) {
            // A UcsJLabel provides its own UcsString; String and JLabel text are converted using
            // the given code type and encoding.
            r[0] = ((UcsJLabel)o).getUcsText();
            r[1] = ((UcsJLabel)o).getText();
        } else if(o instanceof JLabel) {
            String s = ((JLabel)o).getText();
            r[0] = new UcsString(s, CodeType, EncodingType);
            r[1] = s;
        } else {
            // For other types both slots hold plain Strings, so r[0] is not always a UcsString.
            r[0] = o.toString();
            r[1] = o.toString();
        }

        return r;
    }

    /**
     * 將imePanel給開啟, 讓使用者可以選取輸入法.
     */
    static void processFocusIn(JTextComponent component)
    {
        ImePanelUcs ip = ImePanelUcs.getInstance();
        ImeStatusPanelUcs isp = ImeStatusPanelUcs.getInstance();
        JTextComponent p = ip.getParentComponent();
        // This amounts to p != component: the panel is re-parented and shown only when focus
        // arrives at a different component than the recorded parent. If the IME panel is not
        // shown, the status panel is shown instead.
        if ( (p == null) || (p != component) ) {
            ip.setParentComponent(component);
            if (!ip.show(component)) {
                isp.show(component);
            }
        }
        if( component instanceof JTextField ) {
            JTextField field = (JTextField) component;
            // Saves the field's alignment and forces LEFT while it has focus; processFocusLost
            // puts the saved value back.
            _alignment = field.getHorizontalAlignment();
            field.setHorizontalAlignment(JTextField.LEFT);
        }
    }

    /**
     * 將imePanel給隱藏
     */
    static void processFocusLost(JTextComponent component) {
        ImePanelUcs ip = ImePanelUcs.getInstance();
        ImeStatusPanelUcs isp = ImeStatusPanelUcs.getInstance();
        isp.hide(component);
        // Clearing the parent makes the next processFocusIn show the panels again, even for the
        // same component.
        ip.setParentComponent(null);
        if( component instanceof JTextField ) {
            JTextField field = (JTextField) component;
            field.setHorizontalAlignment(_alignment);
        }
    }
}

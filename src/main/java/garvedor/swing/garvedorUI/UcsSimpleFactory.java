/*
 * Builds Swing components that display UcsString text, giving each one the factory's default font
 * and, for some, fixed sizes, colours and input filters. Each getInstance call makes a new factory
 * whose constructor first fills the colour, font and encoding fields in init and then calls
 * initGlobal, which registers the given server and sets shared Global and input-method state.
 * Callers then use the create methods; the list and combo box methods take the code and encoding
 * type of their first string for the whole model. The newString helpers turn Unicode code points
 * into Java strings.
 */
package garvedor.swing.garvedorUI;

import garvedor.Global;
import garvedor.ServletServer;
import garvedor.UcsString;
import garvedor.ime.ImePanelUcs;
import garvedor.ime.ImeStatusPanelUcs;
import garvedor.swing.UcsJButton;
import garvedor.swing.UcsJComboBox;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJList;
import garvedor.swing.UcsJPasswordField;
import garvedor.swing.UcsJTable;
import garvedor.swing.UcsJTextArea;
import garvedor.swing.UcsJTextField;
import garvedor.swing.UcsSwingInterface;
import garvedor.tools.FontName;
import garvedor.tools.ImageTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

public class UcsSimpleFactory {

    protected boolean isStandalone = false;
    /**
     * Set by init and passed with the initial text when a password field's UcsString is built.
     */
    protected String encodingtype, codetype;
    protected int fontsize;
    protected String fontname;
    protected Color font_color, background_color, border_color;
    protected String border_style;
    protected String host;
    protected Border _border;
    /**
     * Held as text and compared with "true" when a password field is enabled.
     */
    protected String enabled;
    protected UcsSwingInterface _component = null;
    /**
     * Applied by every create method except the no-data table and the Vector-based table;
     * getInstance(server, font) may replace it.
     */
    private Font defaultFont = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 20);

    private UcsSimpleFactory() {
    }

    private UcsSimpleFactory(String server) {
        init();
        initGlobal(server);
    }

    /**
     * Returns a fresh factory on each call, so Global.addServer and the input-method setup run
     * again every time.
     */
    public static UcsSimpleFactory getInstance(String server) {
        return new UcsSimpleFactory(server);
    }

    /**
     * The font is swapped in after construction, which is safe because the constructor never reads
     * defaultFont; only components created afterwards use it.
     */
    public static UcsSimpleFactory getInstance(String server, Font defaultFont) {
        UcsSimpleFactory ucsSimpleFactory = new UcsSimpleFactory(server);
        ucsSimpleFactory.defaultFont = defaultFont;
        return ucsSimpleFactory;
    }

    /**
     * Changes process-wide state in Global and in the input-method panel singletons, so it affects
     * every component, not just those from this factory.
     */
    public void initGlobal(String server) {
        Global.addServer(new ServletServer(server));
        Global._key_insert = false;//插入模式

        Global.IsShowError = true;//顯示錯誤

        Global.IsDebug = true;//開啟除錯器
        Global.DeafaultCaretInseertModeWidth = 2;
        Global.DeafaultCaretColor = new Color(50, 0, 0, 150);

        // Refreshes the shared input-method panel so it picks up the Global settings just
        // assigned.
        ImePanelUcs.getInstance().renew();

        ImeStatusPanelUcs.getInstance().setStatusBorder(BorderFactory.createRaisedBevelBorder());
        ImeStatusPanelUcs.getInstance();
    }

    public void init() {
        // Defaults used when the type string carries no encoding hint.
        encodingtype = "CNSHEX";
        codetype = "UTF-32";

        // With an empty type string the mapping below is skipped, leaving "CNSHEX" and "UTF-32";
        // "hex" is checked before "utf8", and "cns" before "euc".
        String type = "".toLowerCase();
        if (type.length() > 0) {
            if (type.indexOf("hex") >= 0) {
                encodingtype = "HEX";
            } else if (type.indexOf("utf8") >= 0) {
                encodingtype = "UTF8";
            } else if (type.equals("cns_big5")) {
                encodingtype = "BIG5TAG";
            } else if (type.equals("cns_unicode")) {
                encodingtype = "UTF16leTAG";
            }

            if (type.indexOf("cns") >= 0) {
                codetype = "CNS";
            } else if (type.indexOf("euc") >= 0) {
                codetype = "EUC";
            }
        }

        fontsize = 24;
        // With fonttype 4 the switch selects "Dialog", as the default branch also does.
        int fonttype = 4;
        switch (fonttype) {
            case 1:
                fontname = "細明體";
                break;
            case 2:
                fontname = "標楷體";
                break;
            case 3:
                fontname = "文鼎戶政標宋";
                break;
            case 4:
                fontname = "Dialog";
                break;
            default:
                fontname = "Dialog";
        }

        String tmpFn = "";

        // A non-empty tmpFn would override the name chosen by the switch.
        if (!tmpFn.equals("")) {
            fontname = tmpFn;
        }

        // Colours are parsed from web hex strings, giving black text, a white background and a
        // black border.
        String color = "#000000";
        font_color = ImageTools.webColorToColor(color);

        color = "#FFFFFF";
        background_color = ImageTools.webColorToColor(color);

        color = "#000000";
        border_color = ImageTools.webColorToColor(color);

        border_style = "";

        enabled = "true".toLowerCase();
    }

    /**
     * Sizes the field to 300 by 36 and caps input at 30 characters; the caret starts at the
     * beginning of the text.
     */
    public UcsJTextField createUcsJTextField(String initStr) {
        UcsJTextField ucsjTextField1 = new UcsJTextField(newUcsString(initStr));
        ucsjTextField1.setPreferredSize(new Dimension(300, 36));
        ucsjTextField1.setMaxLength(30);
        ucsjTextField1.setFont(defaultFont);
        ucsjTextField1.EnableLogger(true);
        ucsjTextField1.setCaretPosition(0);
        ucsjTextField1.setBackground(Color.white);
        return ucsjTextField1;
    }

    public UcsJLabel createUcsJLabel(String initStr) {
        UcsJLabel ucsjLabel = new UcsJLabel(newUcsString(initStr));
        ucsjLabel.setFont(defaultFont);
        return ucsjLabel;
    }

    /**
     * Any exception during setup is printed and the area is still returned, possibly only partly
     * configured.
     */
    public UcsJTextArea createUcsJTextArea(String initText, int sizeWidth, int sizeHeight) {
        UcsJTextArea _text = new UcsJTextArea();
        try {
            int MaxLength = Integer.parseInt("0");
            String mode = "all".toLowerCase();
            _text.setLineWrap(true);  //回卷          
            _text.setSize(sizeWidth, sizeHeight);
            _text.setMaxLength(MaxLength);
            _text.setForeground(font_color);
            _text.setBackground(background_color);
            _text.setFont(defaultFont);

            // An alignment of -1.0 lies outside Swing's usual 0 to 1 range; it is passed
            // unchanged.
            _text.setAlignmentY(-1.0f);
            _text.setVerifyInputWhenFocusTarget(true);

            String ime = "";
            // ime is empty here, so the system input context is kept and no default IME is set.
            if (ime.length() > 0) {
                _text.getInputContext().dispose();
                _text.setDefaultIme(ime);
            }

            String SystemIME = "T";

            // SystemIME is "T", so the input context stays active.
            if (SystemIME.toUpperCase().equals("F")) {
                _text.getInputContext().dispose();
            }

            // With mode "all" both the multi-byte and single-byte filters end up switched off.
            if (mode.toUpperCase().equals("half")) {
                _text.setFilterMultiBytes(true);
            } else {
                _text.setFilterMultiBytes(false);
            }
            if (mode.toUpperCase().equals("full")) {
                _text.setFilterSingleByte(true);
            } else {
                _text.setFilterSingleByte(false);
            }

            _text.setFilterUserDefineCode(false);
            _text.setEnabled(true);

            _text.setUcsText(newUcsString(initText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _text;
    }

    /**
     * A null mode becomes "all", a null DefaultIME becomes "" and a null SystemIME becomes "T"
     * before they are used.
     */
    private UcsJPasswordField getUcsJPasswordField(String InitText, int MaxLength, String mode, int sizeWidth, int sizeHeight, String SystemIME, String DefaultIME) {
        UcsJPasswordField _text = new UcsJPasswordField();

        if (mode == null) {
            mode = "all";
        }
        // Lowercasing makes "HALF" and "Full" match the checks below.
        mode = mode.toLowerCase();
        _text.setSize(sizeWidth, sizeHeight);
        _text.setMaxLength(MaxLength);
        _text.setForeground(font_color);
        _text.setBackground(background_color);
        _text.setFont(defaultFont);
        _text.setAlignmentY(-1.0f);
        _text.setVerifyInputWhenFocusTarget(true);

        if (DefaultIME == null) {
            DefaultIME = "";
        }
        String ime = DefaultIME;
        // A named IME replaces the platform input context, which is disposed first.
        if (ime.length() > 0) {
            _text.getInputContext().dispose();
            _text.setDefaultIme(ime);
        }

        if (SystemIME == null) {
            SystemIME = "T";
        }

        SystemIME = SystemIME.toUpperCase();
        // "F" in any case disposes the input context, turning off system input for the field.
        if (SystemIME.equals("F")) {
            _text.getInputContext().dispose();
        }

        // "half" filters out multi-byte characters and "full" filters out single-byte ones; any
        // other mode allows both.
        if (mode.equals("half")) {
            _text.setFilterMultiBytes(true);
        } else {
            _text.setFilterMultiBytes(false);
        }
        if (mode.equals("full")) {
            _text.setFilterSingleByte(true);
        } else {
            _text.setFilterSingleByte(false);
        }
        _text.setEnabled(enabled.equals("true"));
        // The initial text is decoded with the code and encoding type set in init, not with the
        // plain UcsString constructor used elsewhere.
        _text.setUcsText(new UcsString(InitText, codetype,
            encodingtype));

        return _text;
    }

    public UcsString newUcsString(String str) {
        UcsString ucsString = new UcsString(str);
        return ucsString;
    }

    public UcsString createEmptyUcsString() {
        UcsString ucsString = new UcsString();
        return ucsString;
    }

    public UcsJTextField createUcsJTextField() {
        return createUcsJTextField(createEmptyUcsString());
    }

    /**
     * Unlike the String overload, this sets no size, length limit or caret position, only the font
     * and text.
     */
    public UcsJTextField createUcsJTextField(UcsString ucsString) {
        UcsJTextField jTextField = new UcsJTextField();
        jTextField.setFont(defaultFont);
        jTextField.setUcsText(ucsString);
        return jTextField;
    }

    public UcsJTextArea createUcsJTextArea(int sizeWidth, int sizeHeight) {
        return createUcsJTextArea(createEmptyUcsString(), sizeWidth, sizeHeight);
    }

    public UcsJTextArea createUcsJTextArea(UcsString ucsString, int sizeWidth, int sizeHeight) {
        UcsJTextArea textArea = new UcsJTextArea();
        textArea.setFont(defaultFont);
        textArea.setUcsText(ucsString);
        textArea.setLineWrap(true);
        // Wraps at word boundaries, whereas the String overload only enables line wrapping.
        textArea.setWrapStyleWord(true);
        textArea.setSize(sizeWidth, sizeHeight);
        return textArea;
    }

    public UcsJLabel createUcsJLabel() {
        return createUcsJLabel(createEmptyUcsString());
    }

    public UcsJLabel createUcsJLabel(UcsString ucsString) {
        UcsJLabel label = new UcsJLabel();
        label.setFont(defaultFont);
        label.setUcsText(ucsString);
        return label;
    }

    public UcsJButton createUcsJButton(int sizeWidth, int sizeHeight) {
        return createUcsJButton(createEmptyUcsString(), sizeWidth, sizeHeight);
    }

    public UcsJButton createUcsJButton(UcsString ucsString, int sizeWidth, int sizeHeight) {
        UcsJButton jButton = new UcsJButton();
        jButton.setFont(defaultFont);
        jButton.setUcsText(ucsString);
        jButton.setSize(sizeWidth, sizeHeight);
        return jButton;
    }

    public UcsJList createUcsJList(int sizeWidth, int sizeHeight) {
        // Starts the list with one empty string, so the model has one element rather than none.
        return createUcsJList(new UcsString[]{createEmptyUcsString()}, sizeWidth, sizeHeight);
    }

    public UcsJList createUcsJList(UcsString[] ucsStringes, int sizeWidth, int sizeHeight) {
        UcsJList list = new UcsJList(ucsStringes);
        list.setFont(defaultFont);

        DefaultListModel m = new DefaultListModel();
        for (UcsString u : ucsStringes) {
            m.addElement(u);
        }

        // Every item is read with the first item's code and encoding type; an empty array uses the
        // plain setModel.
        if (ucsStringes != null && ucsStringes.length > 0) {
            list.setModel(m, ucsStringes[0].getUcsParam().getCodeType(), ucsStringes[0].getUcsParam().getEncodingType());
        } else {
            list.setModel(m);
        }

        list.setSize(new Dimension(sizeWidth, sizeHeight));
        return list;
    }

    public UcsJComboBox createUcsJComboBox(int sizeWidth, int sizeHeight) {
        return createUcsJComboBox(new UcsString[]{createEmptyUcsString()}, sizeWidth, sizeHeight);
    }

    public UcsJComboBox createUcsJComboBox(UcsString[] ucsStringes, int sizeWidth, int sizeHeight) {
        UcsJComboBox combobox = new UcsJComboBox();
        combobox.setFont(defaultFont);

        DefaultComboBoxModel m = new DefaultComboBoxModel();
        // A null array leaves the combo box with its own model; an empty array installs an empty
        // model through the plain setModel.
        if (ucsStringes != null) {
            for (UcsString u : ucsStringes) {
                m.addElement(u);
            }

            if (ucsStringes.length > 0) {
                combobox.setModel(m, ucsStringes[0].getUcsParam().getCodeType(), ucsStringes[0].getUcsParam().getEncodingType());
            } else {
                combobox.setModel(m);
            }
        }
        combobox.setSize(new Dimension(sizeWidth, sizeHeight));
        return combobox;
    }

    public UcsJTable createUcsJTable(int sizeWidth, int sizeHeight) {
        UcsJTable table = new UcsJTable();
        table.setSize(sizeWidth, sizeHeight);
        return table;
    }

    /**
     * Row height is in pixels and applies to every row.
     */
    public UcsJTable createUcsJTable(UcsString[][] rowData, UcsString[] columnNames, int sizeWidth, int sizeHeight, int rowHeight) {
        UcsJTable table = new UcsJTable(rowData, columnNames);
        table.setRowHeight(rowHeight);
        table.setSize(sizeWidth, sizeHeight);
        table.setFont(defaultFont);
        return table;
    }

    public JScrollPane createUcsJTableJScrollPane(UcsString[][] rowData, UcsString[] columnNames, int sizeWidth, int sizeHeight, int rowHeight) {
        UcsJTable table = createUcsJTable(rowData, columnNames, sizeWidth, sizeHeight, rowHeight);
        // Both scroll bars are always shown, even when the table fits.
        JScrollPane sp = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        sp.setSize(new Dimension(sizeWidth, sizeHeight));
        return sp;
    }

    public JScrollPane createUcsJTable(Vector rowData, Vector columnNames) {
        // The pane is fixed at 300 by 200, and the table keeps its own font rather than
        // defaultFont.
        JScrollPane sp = new JScrollPane(new UcsJTable(rowData, columnNames), ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        sp.setSize(new Dimension(300, 200));
        return sp;
    }

    /**
     * Code points above 0xFFFF yield a two-char surrogate pair; Character.toChars throws
     * IllegalArgumentException for values outside the Unicode range.
     */
    public String newString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    public String[] newStrings(int[] codePoints) {
        String[] result = new String[codePoints.length];
        // One two-char buffer is reused for every code point; count tells how many chars the
        // current one filled.
        char[] codeUnits = new char[2];
        for (int i = 0; i < codePoints.length; i++) {
            // For example 0x41 gives count 1 and "A", while 0x1F600 gives count 2 and a two-char
            // string.
            int count = Character.toChars(codePoints[i], codeUnits, 0);
            result[i] = new String(codeUnits, 0, count);
        }
        return result;
    }

    /**
     * Concatenates the per-code-point strings in order; an empty array yields "".
     */
    public String newString(int[] codePoints) {
        String s = "";
        String ss[] = newStrings(codePoints);
        for (String s1 : ss) {
            s += s1;
        }
        return s;
    }
}

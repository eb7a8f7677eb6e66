/*
 * Wraps JLabel so its text is held as a UcsString: setText and setUcsText both go through
 * setUcsText, which stores the value, shows its toString form and repaints. The label always uses
 * UcsLabelUI, one constructor takes its font from properties, and disableComponent blanks the
 * text, adds an E503 tooltip and disables the label.
 */
package garvedor.swing;

import garvedor.Global;
import garvedor.LoggerMessage;
import garvedor.UcsString;
import garvedor.UcsSwingManageInterface;
import garvedor.swing.garvedorUI.UcsLabelUI;

import java.awt.Font;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.LabelUI;

/** 
 *
 *  同Swing JLabel
 *  透視作用為丟出一UcsString的引數給Swing JLabel
 */
public class UcsJLabel extends JLabel implements UcsSwingInterface,UcsSwingManageInterface
{
    //實際用來擺放UcsString的空間
    private  UcsString _text = new UcsString();
    public UcsJLabel()
    {
        super();
    }
    public UcsJLabel(Properties property) throws UnsupportedEncodingException
    {
        super();
        // Reads Swing.FontName and Swing.FontSize for a plain font; a missing or empty size keeps
        // 24, "18" gives an 18-point font, and a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        String FontName = property.getProperty("Swing.FontName");
        String fontSize = property.getProperty("Swing.FontSize", "24");
        int FontSize = 24;
        if (fontSize != null && fontSize.length() > 0) {
            FontSize = Integer.parseInt(fontSize);
        }
        setFont(new Font(FontName, Font.PLAIN, FontSize));
    }

    public UcsJLabel(String Text)
    {
        super();
        setText(Text);
    }
    public UcsJLabel(UcsString Text)
    {
        super();
        setUcsText(Text);
    }
    public UcsJLabel(Icon icon, int horizontalAlignment) {
        super(icon, horizontalAlignment);
    }
    public UcsJLabel(Icon image) {
        super(image, SwingConstants.CENTER);
    }
    public UcsJLabel(String Text, Icon icon, int horizontalAlignment) {
        super(icon, horizontalAlignment);
        setText(Text);
    }
    public UcsJLabel(UcsString Text, Icon icon, int horizontalAlignment) {
        super("", icon, horizontalAlignment);
        setUcsText(Text);
    }
    public UcsJLabel(String Text, int horizontalAlignment) {
        super("", horizontalAlignment);
        setText(Text);
    }
    public UcsJLabel(UcsString Text, int horizontalAlignment) {
        super("", horizontalAlignment);
        setUcsText(Text);
    }


    /**
     * Replaces any requested UI with a new UcsLabelUI.
     */
    public void setUI(LabelUI ui) {
        super.setUI(new UcsLabelUI());
    }
    
    /** 設定JLabel上的文字 */
    public void setText(String Text) {
    	setUcsText(new UcsString(Text));
    }

    /** 設定JLabel上的文字 */
    public void setUcsText(UcsString Text)
    {
        // The resource check runs only for non-empty text, so an empty UcsString is always stored
        // and shown; a failed check repaints but keeps the old text.
        if(Text != null)
            if((Text.length() > 0) && !Global.checkIsCorrectResource(this)){
                repaint();
                return;
            }
        
        _text = Text;
        if(super.getFont() != null){
        }
        super.setText(Text.toString());
        repaint();
    }

    /** 取得JLabel上的文字 */
    public UcsString getUcsText() {
        return _text;
    }

    /** 設定JLabel 為 Disable */
    public void disableComponent(){
    	_text = new UcsString("");
    	super.setText(_text.toString());
    	setToolTipText(LoggerMessage.E503.getClientDesc());
    	setEnabled(false);
    }
}

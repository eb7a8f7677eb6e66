/*
 * Wraps JButton so its label is held as a UcsString: setText and setUcsText both go through
 * setUcsText, which stores the UcsString and shows its toString form. The button always uses
 * UcsButtonUI, and disableComponent clears the stored text, sets an E503 tooltip and disables the
 * button.
 */
package garvedor.swing;

import garvedor.Global;
import garvedor.LoggerMessage;
import garvedor.UcsString;
import garvedor.UcsSwingManageInterface;
import garvedor.swing.garvedorUI.UcsButtonUI;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

/** 
 *  同Swing JButton
 *  透視作用為丟出一UcsString的引數給Swing JButton
 */
public class UcsJButton extends JButton implements UcsSwingInterface,UcsSwingManageInterface
{
    //實際用來擺放UcsString的空間
    private UcsString _text = new UcsString();
    public UcsJButton()
    {
        super();
    }
    public UcsJButton(Icon icon) {
    	super(icon);
    }
    public UcsJButton(String Text)
    {
        super();
        setText(Text);
    }
    public UcsJButton(UcsString Text)
    {

        super();
        setUcsText(Text);
    }
    public UcsJButton(Action a) {
    	super(a);
    }
    public UcsJButton(UcsString text, Icon icon) {
        super(icon);
        setUcsText(text);
    }
    public UcsJButton(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    /**
     * Ignores the UI argument and installs a new UcsButtonUI each time Swing or a look-and-feel
     * change calls setUI.
     */
    public void setUI(ButtonUI ui) {
    	 super.setUI(new UcsButtonUI());
    }
    
    /** 設定JButton上的文字 */

    public void setUcsText(UcsString Text)
    {
        // When the check fails, both the stored UcsString and the visible label keep their
        // previous values.
        if(!Global.checkIsCorrectResource(this))
            return;
        _text = Text;
        super.setText(Text.toString());
    }

    public void setText(String Text) {
    	setUcsText(new UcsString(Text));
    }

    /** 取得JButton上的文字 */
    public UcsString getUcsText() {
        return _text;
    }
    /** 設定JButton 為 Disable */
    public void disableComponent(){
    	// Only the stored UcsString is cleared; the text already shown on the button is not
    	// changed here.
    	_text = new UcsString("");
    	setToolTipText(LoggerMessage.E503.getClientDesc());
    	setEnabled(false);
    }
}

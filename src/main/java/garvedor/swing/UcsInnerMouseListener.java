/*
 * Tracks the left mouse button on a text component by setting the isSelected flag of its caret on
 * a button 1 press and clearing it on any release; carets that are not a GarvedorCaretUcs are left
 * alone.
 */
package garvedor.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

class UcsInnerMouseListener extends MouseAdapter
{

    private JTextComponent mPane = null;


    public UcsInnerMouseListener(JTextComponent pane)
    {
        mPane = pane;
    }
    
    public void mouseClicked(MouseEvent e)
    {
    }
    
    public void mousePressed(MouseEvent e)
    {
        if(e.getButton() == java.awt.event.MouseEvent.BUTTON1){
            Caret c = mPane.getCaret();
            if(c instanceof GarvedorCaretUcs){
                GarvedorCaretUcs ac = (GarvedorCaretUcs)c;
                ac.isSelected = true;
            }
        }

    }
    
    /**
     * Release clears the flag for every button, not only button 1, so a right-click release also
     * resets it.
     */
    public void mouseReleased(MouseEvent e)
    {
        Caret c = mPane.getCaret();
        if(c instanceof GarvedorCaretUcs){
            GarvedorCaretUcs ac = (GarvedorCaretUcs)c;
            ac.isSelected = false;
        }

    }
}

/*
 * Updates the isSelected flag of a GarvedorCaretUcs caret from key presses on a text component:
 * the left and right arrows set it, Shift leaves it as is, and every other key clears it.
 */
package garvedor.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

class UcsInnerkeyAdapter extends KeyAdapter
{
    private JTextComponent _text;

    UcsInnerkeyAdapter(JTextComponent adaptee){
        _text = adaptee;
    }
    
    public void keyPressed(KeyEvent e)
    {
        int code = e.getKeyCode();
        if (code == KeyEvent.VK_RIGHT || code == KeyEvent.VK_LEFT) {
            Caret c = _text.getCaret();
            if (c instanceof GarvedorCaretUcs) {
                GarvedorCaretUcs ac = (GarvedorCaretUcs) c;
                ac.isSelected = true;
            }
        }
        else if(code != KeyEvent.VK_SHIFT){
            Caret c = _text.getCaret();
            if(c instanceof GarvedorCaretUcs){
                GarvedorCaretUcs ac = (GarvedorCaretUcs)c;
                ac.isSelected = false;
            }
	}
    }
}

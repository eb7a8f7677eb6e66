/*
 * Gives focus traversal an explicit order: components move forward and back in the order they were
 * added to a vector. A component that is not listed, or that sits at an end, falls back to the
 * first or last entry, so traversal wraps around; with an empty list every lookup returns null.
 * The focusCycleRoot argument never changes the result.
 */
package garvedor.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

public class FocusVectorPolicy extends FocusTraversalPolicy {
    protected Vector _data = new Vector();
    public void add(Component A){_data.add(A);}
    public int IndexOf(Component A){return _data.indexOf(A);}
    public void Remove(int Index){_data.remove(Index);}
    public void Clear(){_data.clear();}

    public FocusVectorPolicy() {}
    public Component getComponentAfter(Container focusCycleRoot,
                                       Component aComponent){
        // indexOf returns -1 for a component that is not listed; the unlisted case and the last
        // entry both go to the first component.
        int i = _data.indexOf(aComponent);
        if ((i>=0)&&(i<(_data.size()-1)))
            return (Component)_data.elementAt(i+1);
        return getDefaultComponent(focusCycleRoot);
    }
    public Component getComponentBefore(Container focusCycleRoot,
                                        Component aComponent){
        // An index of 0 or -1 goes to the last component, the mirror of getComponentAfter.
        int i = _data.indexOf(aComponent);
        if ((i>0)&&(i<_data.size())) return (Component)_data.elementAt(i-1);
        return getLastComponent(focusCycleRoot);
    }
    public Component getDefaultComponent(Container focusCycleRoot){
        return (_data.size()==0)?null:(Component)_data.elementAt(0);
    }
    public Component getFirstComponent(Container focusCycleRoot){
        return (_data.size()==0)?null:(Component)_data.elementAt(0);
    }
    public Component getLastComponent(Container focusCycleRoot){
        return (_data.size()==0)?null:
               (Component)_data.elementAt(_data.size()-1);
    }
}

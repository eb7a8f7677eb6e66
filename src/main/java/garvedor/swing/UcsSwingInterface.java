/*
 * Reads and writes a component's text as a UcsString.
 */
package garvedor.swing;

import garvedor.UcsString;

public interface UcsSwingInterface {

    public UcsString getUcsText();

    public void setUcsText(UcsString text);
}

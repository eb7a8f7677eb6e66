/*
 * Declares one callback through which a Swing component is disabled.
 */
package garvedor;

public interface UcsSwingManageInterface {

  public abstract void disableComponent();

}

/*
 * Forwards the ancestor-resized callback to the SwingTest passed in at construction; the other
 * hierarchy-bounds callbacks keep the adapter's empty defaults.
 */
package test;

import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

class SwingTest_this_hierarchyBoundsAdapter
    extends HierarchyBoundsAdapter {
  private SwingTest adaptee;
  SwingTest_this_hierarchyBoundsAdapter(SwingTest adaptee) {
    this.adaptee = adaptee;
  }

  public void ancestorResized(HierarchyEvent e) {
    adaptee.this_ancestorResized(e);
  }
}

/*
 * Labeled commands for popup menus; toString gives the label, and choosing one calls
 * onContextAction.
 */
package zenmedor.p3lx.ui;

public interface UIContextActions {

  abstract class Action {

    private final String label;

    public Action(String label) {
      this.label = label;
    }

    public abstract void onContextAction();

    // The menu shows this.
    public String toString() { return this.label; }
  }
}

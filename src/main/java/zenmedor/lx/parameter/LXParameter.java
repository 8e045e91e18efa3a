/*
 * Base of all parameters: a label plus listeners, which notifyListeners calls synchronously in the
 * order added, once per registration, so a listener added twice is called twice.
 */
package zenmedor.lx.parameter;

import java.util.*;

public abstract class LXParameter {

  public final String label;
  private final List<LXParameterListener> listeners = new ArrayList<>();

  protected LXParameter(String label) {
    this.label = label;
  }

  public LXParameter addListener(LXParameterListener listener) { this.listeners.add(listener); return this; }

  protected void notifyListeners() {
    for (LXParameterListener listener : this.listeners) {
      listener.onParameterChanged(this);
    }
  }
}

/*
 * Called by a parameter after its stored value has changed.
 */
package zenmedor.lx.parameter;

public interface LXParameterListener {
  void onParameterChanged(LXParameter parameter);
}

/*
 * On/off stored as a discrete 0 or 1; toggle flips it through setValue, so listeners hear it.
 */
package zenmedor.lx.parameter;

public class BooleanParameter extends DiscreteParameter {

  public BooleanParameter(String label, boolean on) {
    super(label, on ? 1 : 0, 0, 1);
  }

  public boolean isOn() { return getValuei() == 1; }

  public BooleanParameter toggle() { setValue(isOn() ? 0 : 1); return this; }
}

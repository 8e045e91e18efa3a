/*
 * Rounds before clamping, so 2.5 becomes 3 and 1030.4 becomes 1024 on a 1 to 1024 range; getValuei
 * is then exact.
 */
package zenmedor.lx.parameter;

public class DiscreteParameter extends BoundedParameter {

  public DiscreteParameter(String label, int value, int min, int max) {
    super(label, value, min, max);
  }

  protected double constrain(double value) { return super.constrain(Math.round(value)); }

  public int getValuei() { return (int) getValue(); }
}

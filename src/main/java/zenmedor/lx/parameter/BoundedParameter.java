/*
 * A number kept between min and max. Every stored value passes through constrain, and listeners
 * fire only when the constrained value differs. Setting 1200 on a 0 to 1000 range stores 1000, and
 * a second such call notifies no one.
 */
package zenmedor.lx.parameter;

public class BoundedParameter extends LXParameter {

  public final double min, max;
  private double value;

  public BoundedParameter(String label, double value, double min, double max) {
    super(label);
    this.min = min;
    this.max = max;
    // min and max must be set first because constrain reads them, including any subclass override
    // that runs here.
    this.value = constrain(value);
  }

  protected double constrain(double value) { return Math.max(this.min, Math.min(this.max, value)); }

  public double getValue() { return this.value; }

  public BoundedParameter setValue(double value) {
    value = constrain(value);
    if (value != this.value) {
      this.value = value;
      notifyListeners();
    }
    return this;
  }

  /**
   * Maps min..max onto 0..1: X at 0 on -1000..1000 gives 0.5.
   */
  public double getNormalized() { return (this.value - this.min) / (this.max - this.min); }

  public BoundedParameter setNormalized(double normalized) { return setValue(this.min + normalized * (this.max - this.min)); }
}

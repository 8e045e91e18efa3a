/*
 * Text value that notifies listeners only when the new text differs by equals; a null argument
 * throws from that comparison.
 */
package zenmedor.lx.parameter;

public class StringParameter extends LXParameter {

  private String value;

  public StringParameter(String label, String value) {
    super(label);
    this.value = value;
  }

  public String getString() { return this.value; }

  public StringParameter setValue(String value) {
    if (!value.equals(this.value)) {
      this.value = value;
      notifyListeners();
    }
    return this;
  }
}

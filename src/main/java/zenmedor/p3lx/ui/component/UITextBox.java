/*
 * Text input box that shows a bound string parameter when one is set and otherwise a locally held
 * value.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.lx.parameter.StringParameter;

public class UITextBox extends UIInputBox {

  private StringParameter parameter;
  private String value = "";

  public UITextBox(float x, float y, float w, float h) {
    super(x, y, w, h);
  }

  public UITextBox setParameter(StringParameter parameter) { this.parameter = parameter; return this; }

  public UITextBox setValue(String value) { this.value = value; return this; }

  protected String getValueString() { return (this.parameter != null) ? this.parameter.getString() : this.value; }

  protected void saveEditBuffer(String text) {
    // Committed edits reach only the parameter; the local value changes only through setValue.
    if (this.parameter != null) {
      this.parameter.setValue(text);
    }
  }
}

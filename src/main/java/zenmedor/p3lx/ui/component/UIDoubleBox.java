/*
 * Input box bound to a BoundedParameter: it shows the value, commits typed text through setValue,
 * and changes the value by vertical drags.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.lx.parameter.BoundedParameter;

import java.text.DecimalFormat;

public class UIDoubleBox extends UIInputBox {

  // Made once, not on every frame that draws the box.
  private static final DecimalFormat FORMAT = new DecimalFormat("0.##");

  BoundedParameter parameter;
  private boolean normalizedMouseEditing;

  public UIDoubleBox(float x, float y, float w, float h) {
    super(x, y, w, h);
  }

  public UIDoubleBox setParameter(BoundedParameter parameter) { this.parameter = parameter; return this; }

  public UIDoubleBox setNormalizedMouseEditing(boolean normalizedMouseEditing) { this.normalizedMouseEditing = normalizedMouseEditing; return this; }

  /**
   * At most two decimals and no trailing zeros: 10.0 shows as 10, 0.5 as 0.5.
   */
  protected String getValueString() { return (this.parameter != null) ? FORMAT.format(this.parameter.getValue()) : ""; }

  protected void saveEditBuffer(String text) {
    try {
      // setValue clamps, so typing 1500 into a 0 to 1000 range stores 1000.
      this.parameter.setValue(Double.parseDouble(text));
    } catch (NumberFormatException e) {
      // Not a number: the value stays.
    }
  }

  protected void onMouseDragged(float mx, float dy) {
    if (this.parameter != null && isEditable()) {
      if (this.normalizedMouseEditing) {
        // Dragging up gives negative dy and raises the value; here 100 pixels cross the whole
        // range, so 10 pixels up adds a tenth.
        this.parameter.setNormalized(this.parameter.getNormalized() - dy / 100);
      } else {
        // Otherwise one unit per pixel.
        this.parameter.setValue(this.parameter.getValue() - dy);
      }
    }
  }
}

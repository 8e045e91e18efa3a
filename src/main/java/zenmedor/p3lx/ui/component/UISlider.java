/*
 * Turns a non-editable numeric box into a horizontal slider: presses and drags set the bound
 * parameter from the pointer's x position, and drawing fills a bar in proportion to its normalized
 * value.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.p3lx.ui.UI;

import processing.core.PGraphics;
import processing.event.MouseEvent;

public class UISlider extends UIDoubleBox {

  private boolean showLabel = true;

  public UISlider(float x, float y, float w, float h) {
    super(x, y, w, h);
    setEditable(false);
  }

  public UISlider setShowLabel(boolean showLabel) { this.showLabel = showLabel; return this; }

  protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {
    // A press reuses the drag path, so the value jumps straight to the clicked spot.
    onMouseDragged(mx, 0);
  }

  protected void onMouseDragged(float mx, float dy) {
    if (this.parameter != null) {
      // Vertical motion is ignored: mx 20 on a width of 80 sets 0.25.
      this.parameter.setNormalized(mx / this.width);
    }
  }

  public void onDraw(UI ui, PGraphics pg) {
    if (this.parameter != null) {
      pg.fill(ui.theme.getPrimaryColor());
      // One-pixel inset on each side, so 0.5 on a width of 82 fills 40 pixels.
      pg.rect(1, 1, (float) (this.parameter.getNormalized() * (this.width - 2)), this.height - 2);
      drawText(ui, pg, this.showLabel ? this.parameter.label : "", ui.theme.getLabelColor());
    }
  }
}

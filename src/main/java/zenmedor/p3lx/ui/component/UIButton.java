/*
 * Clickable box that, when enabled, flips an attached BooleanParameter and reports the new state
 * to onToggle, which subclasses override. It fills with the primary color while the parameter is
 * on and greys its text when disabled; without a parameter, a press does nothing.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.lx.parameter.BooleanParameter;
import zenmedor.p3lx.ui.*;

import processing.core.PGraphics;
import processing.event.MouseEvent;

public class UIButton extends UI2dComponent {

  private BooleanParameter parameter;
  private boolean enabled = true;
  private String label = "";

  public UIButton(float x, float y, float w, float h) {
    super(x, y, w, h);
    setBackgroundColor(0xff303030).setBorder(true);
  }

  public UIButton setParameter(BooleanParameter parameter) { this.parameter = parameter; return this; }

  public UIButton setLabel(String label) { this.label = label; return this; }

  public UIButton setEnabled(boolean enabled) { this.enabled = enabled; return this; }

  public void onToggle(boolean on) {}

  protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {
    if (this.enabled && this.parameter != null) {
      // toggle goes through setValue, so the parameter's listeners run before onToggle.
      onToggle(this.parameter.toggle().isOn());
    }
  }

  public void onDraw(UI ui, PGraphics pg) {
    if (this.enabled && this.parameter != null && this.parameter.isOn()) {
      pg.fill(ui.theme.getPrimaryColor());
      pg.rect(0, 0, this.width - 1, this.height - 1, 3);
    }
    drawText(ui, pg, this.label, this.enabled ? ui.theme.getLabelColor() : 0xff777777);
  }
}

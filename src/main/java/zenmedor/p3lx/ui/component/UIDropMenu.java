/*
 * Box showing the current constant of an EnumParameter. A press opens a menu of all constants, and
 * picking row i sets the value to i, that constant's ordinal. The parameter must be set before
 * drawing or pressing.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.lx.parameter.EnumParameter;
import zenmedor.p3lx.ui.*;

import processing.core.*;
import processing.event.MouseEvent;

public class UIDropMenu extends UI2dComponent {

  private EnumParameter<?> parameter;

  public UIDropMenu(float x, float y, float w, float h, EnumParameter<?> parameter) {
    super(x, y, w, h);
    this.parameter = parameter;
    setBackgroundColor(0xff222222).setBorder(true).setTextAlignment(PConstants.LEFT);
  }

  public UIDropMenu setParameter(EnumParameter<?> parameter) { this.parameter = parameter; return this; }

  protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {
    UI.get().showMenu(this.parameter.getOptions(), this.parameter::setValue);
  }

  public void onDraw(UI ui, PGraphics pg) {
    drawText(ui, pg, this.parameter.getEnum().toString(), ui.theme.getLabelColor());
  }
}

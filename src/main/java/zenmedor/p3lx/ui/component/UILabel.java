/*
 * Draws a fixed text string in the theme's label color; the chainable setter returns the
 * component.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.p3lx.ui.*;

import processing.core.PGraphics;

public class UILabel extends UI2dComponent {

  private String label = "";

  public UILabel(float x, float y, float w, float h) {
    super(x, y, w, h);
  }

  public UILabel setLabel(String label) { this.label = label; return this; }

  public void onDraw(UI ui, PGraphics pg) {
    drawText(ui, pg, this.label, ui.theme.getLabelColor());
  }
}

/*
 * Base widget: a rectangle placed relative to its parent, with optional background, border and
 * text drawing, hit testing, and empty input hooks that subclasses override. draw and hit walk the
 * tree through shownChildren, which is empty here, so a plain component is a leaf. Size changes
 * call the parent's layout, which can resize the parent and ripple up to the root.
 */
package zenmedor.p3lx.ui;

import processing.core.*;
import processing.event.*;

import java.util.*;

public class UI2dComponent {

  /**
   * x and y are relative to the parent; layout in a container may overwrite them.
   */
  protected float x, y, width, height;
  UI2dContainer parent;
  private boolean visible = true, border;
  private int backgroundColor, borderRounding;
  private int textAlignH = PConstants.CENTER, textAlignV = PConstants.CENTER;
  private PFont font;

  public UI2dComponent(float x, float y, float w, float h) {
    this.x = x;
    this.y = y;
    this.width = w;
    this.height = h;
  }

  public float getWidth() { return this.width; }

  /**
   * Sums offsets up the parent chain; a component without a parent, such as the root or a popup
   * menu, uses its own x.
   */
  public float getAbsoluteX() { return this.x + ((this.parent == null) ? 0 : this.parent.getAbsoluteX()); }

  public float getAbsoluteY() { return this.y + ((this.parent == null) ? 0 : this.parent.getAbsoluteY()); }

  protected void setHeight(float height) {
    this.height = height;
    if (this.parent != null) {
      this.parent.layout();
    }
  }

  public boolean isVisible() { return this.visible; }

  public UI2dComponent setVisible(boolean visible) {
    this.visible = visible;
    // Same height, but this makes the parent lay out again, so the shown children close the gap.
    setHeight(this.height);
    return this;
  }

  /**
   * Does not detach from a previous container; the new container lays out at once.
   */
  public UI2dComponent addToContainer(UI2dContainer container) {
    this.parent = container;
    container.children.add(this);
    container.layout();
    return this;
  }

  // Nothing here shows descriptions or maps controls to modulation.
  public UI2dComponent setDescription(String description) { return this; }

  public UI2dComponent setMappable(boolean mappable) { return this; }

  public UI2dComponent setFont(PFont font) { this.font = font; return this; }

  public UI2dComponent setTextAlignment(int textAlignH) { return setTextAlignment(textAlignH, this.textAlignV); }

  public UI2dComponent setTextAlignment(int textAlignH, int textAlignV) {
    this.textAlignH = textAlignH;
    this.textAlignV = textAlignV;
    return this;
  }

  public UI2dComponent setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; return this; }

  public UI2dComponent setBorder(boolean border) { this.border = border; return this; }

  public UI2dComponent setBorderRounding(int borderRounding) { this.borderRounding = borderRounding; return this; }

  public void redraw() {
    UI.get().redraw();
  }

  public void focus() {
    UI.get().focused = this;
  }

  protected void consumeKeyEvent() {
    UI.get().keyEventConsumed = true;
  }

  public boolean keyEventConsumed() { return UI.get().keyEventConsumed; }

  protected List<UI2dComponent> shownChildren() { return new ArrayList<>(); }

  void draw(UI ui, PGraphics pg) {
    if (this.visible) {
      pg.pushMatrix();
      pg.translate(this.x, this.y);
      // Zero, the default, means no background, so nothing is filled or stroked.
      if (this.backgroundColor != 0) {
        pg.fill(this.backgroundColor);
        pg.stroke(this.border ? ui.theme.getControlBorderColor() : this.backgroundColor);
        // One pixel less so the stroke stays inside the bounds.
        pg.rect(0, 0, this.width - 1, this.height - 1, this.borderRounding);
      }
      onDraw(ui, pg);
      for (UI2dComponent child : shownChildren()) {
        child.draw(ui, pg);
      }
      pg.popMatrix();
    }
  }

  /**
   * px and py are in the parent's coordinates. Children are tested last to first, matching draw
   * order so the one painted on top wins, and the deepest match is returned; hidden components and
   * their children are never hit.
   */
  UI2dComponent hit(float px, float py) {
    if (!this.visible || px < this.x || py < this.y || px >= this.x + this.width || py >= this.y + this.height) {
      return null;
    }
    List<UI2dComponent> children = shownChildren();
    for (int i = children.size() - 1; i >= 0; --i) {
      UI2dComponent hit = children.get(i).hit(px - this.x, py - this.y);
      if (hit != null) {
        return hit;
      }
    }
    return this;
  }

  protected void drawText(UI ui, PGraphics pg, String text, int color) {
    pg.fill(color);
    pg.textFont((this.font != null) ? this.font : ui.theme.getControlFont());
    pg.textAlign(this.textAlignH, this.textAlignV);
    // Left alignment insets text by 4; any vertical alignment other than center draws at y 0.
    pg.text(text, (this.textAlignH == PConstants.LEFT) ? 4 : this.width / 2, (this.textAlignV == PConstants.CENTER) ? this.height / 2 : 0);
  }

  public void onDraw(UI ui, PGraphics pg) {}

  /**
   * mx and my are relative to this component; in drags, dy is the raw pointer change since the
   * previous mouse event.
   */
  protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {}

  protected void onMouseDragged(float mx, float dy) {}

  protected void onMouseWheel(int count) {}

  public void onKeyPressed(KeyEvent keyEvent, char keyChar, int keyCode) {}
}

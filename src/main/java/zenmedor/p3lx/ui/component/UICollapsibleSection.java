/*
 * Panel whose 20 pixel title bar comes from top padding; a press there toggles between showing and
 * hiding its regular children. Top-level components are added as children but left out of layout
 * and always drawn at their own position, for example inside the title bar.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.p3lx.ui.*;

import processing.core.*;
import processing.event.MouseEvent;

import java.util.*;

public class UICollapsibleSection extends UI2dContainer {

  private static final int TITLE_HEIGHT = 20;

  private final List<UI2dComponent> topLevelComponents = new ArrayList<>();
  private String title = "";
  private boolean expanded = true;

  public UICollapsibleSection(UI ui, float x, float y, float w, float h) {
    super(x, y, w, h);
    setBackgroundColor(0xff2a2a2a);
    setPadding(TITLE_HEIGHT, 4, 4, 4);
  }

  public UICollapsibleSection setTitle(String title) { this.title = title; return this; }

  public UICollapsibleSection addTopLevelComponent(UI2dComponent component) {
    this.topLevelComponents.add(component);
    component.addToContainer(this);
    return this;
  }

  /**
   * When collapsed, no child takes space, so layout shrinks the section to 20 plus 4, that is 24.
   */
  protected boolean shows(UI2dComponent child) { return this.expanded && !this.topLevelComponents.contains(child) && child.isVisible(); }

  protected List<UI2dComponent> shownChildren() {
    List<UI2dComponent> shown = super.shownChildren();
    // Appended after the regular children, so they draw on top and are hit first; the super list
    // lacks them because shows excludes them.
    shown.addAll(this.topLevelComponents);
    return shown;
  }

  protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {
    if (my < TITLE_HEIGHT) {
      this.expanded = !this.expanded;
      layout();
    }
  }

  public void onDraw(UI ui, PGraphics pg) {
    pg.fill(ui.theme.getLabelColor());
    pg.textFont(ui.theme.getLabelFont());
    pg.textAlign(PConstants.LEFT, PConstants.CENTER);
    pg.text(this.title, 4, TITLE_HEIGHT / 2);
  }
}

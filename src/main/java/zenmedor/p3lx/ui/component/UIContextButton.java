/*
 * Button whose press opens a menu of its actions below itself, since UI has just focused it, and
 * runs the chosen one; it does not toggle a parameter.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.p3lx.ui.*;

import processing.event.MouseEvent;

public class UIContextButton extends UIButton {

  private UIContextActions.Action[] actions = {};

  public UIContextButton(float x, float y, float w, float h) {
    super(x, y, w, h);
  }

  public UIContextButton setContextActions(UIContextActions.Action[] actions) { this.actions = actions; return this; }

  protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {
    UI.get().showMenu(this.actions, i -> this.actions[i].onContextAction());
  }
}

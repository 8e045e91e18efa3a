package zenmedor.p3lx.ui.component;

import zenmedor.p3lx.ui.*;

import processing.event.MouseEvent;

// A click opens a menu of the actions below it; picking one runs it.
public class UIContextButton extends UIButton {

  private UIContextActions.Action[] actions = {};

  public UIContextButton(float x, float y, float w, float h) {
    super(x, y, w, h);
  }

  public UIContextButton setContextActions(UIContextActions.Action[] actions) {
    this.actions = actions;
    return this;
  }

  @Override
  protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {
    UIContextActions.Action[] actions = this.actions;
    UI.get().showMenu(actions, i -> actions[i].onContextAction());
  }
}

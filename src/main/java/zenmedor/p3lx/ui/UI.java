/*
 * Root of a small Processing widget toolkit. It registers for the sketch's draw, mouse and key
 * events, paints the component tree and any popup menu, and routes input into them. Presses
 * hit-test the open menu or the tree and set focus, drags go to the focused component, and keys
 * bubble up from it. Components reach it through the static get, which returns the most recently
 * constructed UI.
 */
package zenmedor.p3lx.ui;

import zenmedor.lx.clipboard.LXClipboardItem;
import zenmedor.lx.studio.ui.UIKeyEvent;

import processing.core.*;
import processing.event.*;

import java.awt.Font;
import java.util.function.IntConsumer;

// A press focuses the component under the mouse; its keys go up its parents until one consumes them.
public class UI {

  public static class Theme {
    // From AWT fonts, since createFont needs a running sketch.
    private final PFont font = new PFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11), true);

    public PFont getControlFont() { return this.font; }

    public PFont getLabelFont() { return this.font; }

    public int getPrimaryColor() { return 0xff0a84c8; }

    public int getLabelColor() { return 0xffcccccc; }

    public int getControlBorderColor() { return 0xff555555; }
  }

  private static UI instance;

  public final Theme theme = new Theme();
  public final UI2dContainer root;
  private final PApplet applet;
  /**
   * Set on press and by focus; receives drags and is where key handling starts.
   */
  UI2dComponent focused;
  /**
   * Reset before each key press and set by consumeKeyEvent to stop the bubbling.
   */
  boolean keyEventConsumed;
  /**
   * Updated on every mouse event, so a drag reports the change since the previous event.
   */
  private float mouseY;
  private LXClipboardItem clipboard;
  /**
   * Open popup or null; while set, it alone receives hit tests.
   */
  private UI2dComponent menu;

  public static UI get() { return instance; }

  public UI(PApplet applet) {
    instance = this;
    this.applet = applet;
    this.root = new UI2dContainer(0, 0, applet.width, applet.height).setLayout(UI2dContainer.Layout.VERTICAL);
    applet.registerMethod("draw", this);
    applet.registerMethod("mouseEvent", this);
    applet.registerMethod("keyEvent", this);
  }

  public void redraw() {
    this.applet.redraw();
  }

  // Below the focused component; any press closes it.
  public void showMenu(Object[] options, IntConsumer action) {
    // Needs a focused component to anchor to. Width is at least 60, and x is pulled left to stay
    // inside the window: a 40 wide control at x 150 in a 180 window gives width 60 at x 120.
    // Height is 16 per option.
    float width = Math.max(60, this.focused.width), x = Math.min(this.focused.getAbsoluteX(), this.applet.width - width);
    this.menu = new UI2dComponent(x, this.focused.getAbsoluteY() + this.focused.height, width, 16 * options.length) {
      public void onDraw(UI ui, PGraphics pg) {
        pg.fill(ui.theme.getLabelColor());
        pg.textFont(ui.theme.getControlFont());
        pg.textAlign(PConstants.LEFT, PConstants.CENTER);
        for (int i = 0; i < options.length; ++i) {
          pg.text(options[i].toString(), 4, 16 * i + 8);
        }
      }

      protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {
        // The menu has no parent, so my is measured from its top, and hit matches only inside its
        // height, making the row 0 to options minus one.
        action.accept((int) (my / 16));
      }
    }.setBackgroundColor(0xff303030);
  }

  public void draw() {
    PGraphics pg = this.applet.g;
    pg.background(0xff161616);
    this.root.draw(this, pg);
    if (this.menu != null) {
      this.menu.draw(this, pg);
    }
  }

  public void mouseEvent(MouseEvent mouseEvent) {
    float mx = mouseEvent.getX(), my = mouseEvent.getY(), dy = my - this.mouseY;
    int action = mouseEvent.getAction();
    UI2dComponent menu = this.menu;
    // Drags stay with the pressed component even when the pointer leaves it; while a menu is open,
    // other actions hit-test only the menu, so a press outside it finds nothing.
    UI2dComponent target = (action == MouseEvent.DRAG) ? this.focused : ((menu != null) ? menu : this.root).hit(mx, my);
    this.mouseY = my;
    if (action == MouseEvent.PRESS) {
      // The menu is cleared before dispatch. A press on it keeps focus on the control that opened
      // it, and a press that hits nothing leaves focus unchanged.
      this.menu = null;
      this.focused = (target == null || target == menu) ? this.focused : target;
    }
    if (target != null && action == MouseEvent.PRESS) {
      target.onMousePressed(mouseEvent, mx - target.getAbsoluteX(), my - target.getAbsoluteY());
    } else if (target != null && action == MouseEvent.DRAG) {
      target.onMouseDragged(mx - target.getAbsoluteX(), dy);
    } else if (target != null && action == MouseEvent.WHEEL) {
      target.onMouseWheel(mouseEvent.getCount());
    }
  }

  public void keyEvent(KeyEvent keyEvent) {
    if (keyEvent.getAction() != KeyEvent.PRESS) {
      return;
    }
    // Escape cancels edits here; the sketch would otherwise quit on it.
    if (keyEvent.getKey() == PConstants.ESC) {
      this.applet.key = 0;
    }
    // Each handler may call consumeKeyEvent, which sets this flag and ends the walk to parents.
    this.keyEventConsumed = false;
    for (UI2dComponent c = this.focused; c != null && !this.keyEventConsumed; c = c.parent) {
      c.onKeyPressed(keyEvent, keyEvent.getKey(), keyEvent.getKeyCode());
    }
    // Command-C and Command-V left over go to the nearest UICopy and UIPaste.
    for (UI2dComponent c = this.focused; c != null && !this.keyEventConsumed && UIKeyEvent.isCommand(keyEvent); c = c.parent) {
      if (c instanceof UICopy && keyEvent.getKeyCode() == 'C') {
        // Whatever onCopy returns is kept as is; a null result empties the clipboard, so later
        // pastes are skipped.
        this.clipboard = ((UICopy) c).onCopy();
        this.keyEventConsumed = true;
      } else if (c instanceof UIPaste && keyEvent.getKeyCode() == 'V' && this.clipboard != null) {
        ((UIPaste) c).onPaste(this.clipboard);
        this.keyEventConsumed = true;
      }
    }
  }
}

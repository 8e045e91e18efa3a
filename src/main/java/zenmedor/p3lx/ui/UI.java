package zenmedor.p3lx.ui;

import zenmedor.lx.clipboard.LXClipboardItem;
import zenmedor.lx.studio.ui.UIKeyEvent;

import processing.core.*;
import processing.event.*;

import java.awt.Font;
import java.util.function.IntConsumer;

/**
 * Takes the sketch's draw, mouse and key events. A press focuses the component under the mouse; a
 * key goes to the focused component, then up its parents until one consumes it.
 */
public class UI {

  public static class Theme {
    // From AWT fonts, since createFont needs a running sketch.
    private final PFont controlFont = new PFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11), true),
      labelFont = new PFont(new Font(Font.SANS_SERIF, Font.BOLD, 10), true);

    public PFont getControlFont() {
      return this.controlFont;
    }

    public PFont getLabelFont() {
      return this.labelFont;
    }

    public int getPrimaryColor() {
      return 0xff0a84c8;
    }

    public int getLabelColor() {
      return 0xffcccccc;
    }

    public int getControlBorderColor() {
      return 0xff555555;
    }
  }

  private static UI instance;

  public final Theme theme = new Theme();
  public final UI2dContainer root;
  private final PApplet applet;
  UI2dComponent focused;
  boolean keyEventConsumed;
  private float mouseY;
  private LXClipboardItem clipboard;
  // Drawn over everything while open; any press closes it.
  private UI2dComponent menu;

  public static UI get() {
    return instance;
  }

  public UI(PApplet applet) {
    instance = this;
    this.applet = applet;
    this.root = new UI2dContainer(0, 0, applet.width, applet.height).setLayout(UI2dContainer.Layout.VERTICAL);
    applet.registerMethod("draw", this);
    applet.registerMethod("mouseEvent", this);
    applet.registerMethod("keyEvent", this);
  }

  // A looping sketch draws every frame; this asks for one when it does not loop.
  public void redraw() {
    this.applet.redraw();
  }

  // Opens below the focused component; a click on an option hands its index to the action.
  public void showMenu(Object[] options, IntConsumer action) {
    float width = Math.max(60, this.focused.width);
    float x = Math.min(this.focused.getAbsoluteX(), this.applet.width - width);
    this.menu = new UI2dComponent(x, this.focused.getAbsoluteY() + this.focused.height, width, 16 * options.length) {
      @Override
      public void onDraw(UI ui, PGraphics pg) {
        pg.fill(ui.theme.getLabelColor());
        pg.textFont(ui.theme.getControlFont());
        pg.textAlign(PConstants.LEFT, PConstants.CENTER);
        for (int i = 0; i < options.length; ++i) {
          pg.text(options[i].toString(), 4, 16 * i + 8);
        }
      }

      @Override
      protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {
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
    UI2dComponent target = (action == MouseEvent.DRAG) ? this.focused : ((this.menu != null) ? this.menu : this.root).hit(mx, my);
    this.mouseY = my;
    if (action == MouseEvent.PRESS && this.menu != null) {
      this.menu = null;
      if (target != null) {
        target.onMousePressed(mouseEvent, mx - target.x, my - target.y);
      }
    } else if (target != null && action == MouseEvent.PRESS) {
      this.focused = target;
      target.onMousePressed(mouseEvent, mx - target.getAbsoluteX(), my - target.getAbsoluteY());
    } else if (target != null && action == MouseEvent.DRAG) {
      target.onMouseDragged(mouseEvent, mx - target.getAbsoluteX(), my - target.getAbsoluteY(), dy);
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
    this.keyEventConsumed = false;
    for (UI2dComponent c = this.focused; c != null && !this.keyEventConsumed; c = c.parent) {
      c.onKeyPressed(keyEvent, keyEvent.getKey(), keyEvent.getKeyCode());
    }
    // Command-C and Command-V left over copy from the nearest UICopy and paste into the nearest UIPaste.
    UICopy copy = nearest(UICopy.class);
    UIPaste paste = nearest(UIPaste.class);
    if (!this.keyEventConsumed && UIKeyEvent.isCommand(keyEvent)) {
      if (keyEvent.getKeyCode() == 'C' && copy != null) {
        this.clipboard = copy.onCopy();
      } else if (keyEvent.getKeyCode() == 'V' && paste != null && this.clipboard != null) {
        paste.onPaste(this.clipboard);
      }
    }
  }

  private <T> T nearest(Class<T> type) {
    UI2dComponent c = this.focused;
    while (c != null && !type.isInstance(c)) {
      c = c.parent;
    }
    return type.cast(c);
  }
}

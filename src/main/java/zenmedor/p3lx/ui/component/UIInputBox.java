/*
 * Text entry base: keys edit a buffer shown with a trailing bar, and Enter hands it to
 * saveEditBuffer. Keys it handles are consumed; others return unconsumed so they bubble to
 * parents.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.lx.studio.ui.UIKeyEvent;
import zenmedor.p3lx.ui.*;

import processing.core.*;
import processing.event.KeyEvent;

public abstract class UIInputBox extends UI2dComponent {

  private boolean editable = true;
  boolean editing;
  String editBuffer = "";

  protected UIInputBox(float x, float y, float w, float h) {
    super(x, y, w, h);
    setBackgroundColor(0xff222222).setBorder(true);
  }

  protected String getValueString() { return ""; }

  protected abstract void saveEditBuffer(String text);

  public UIInputBox setEditable(boolean editable) {
    this.editable = editable;
    // Turning editing off also ends an edit in progress, discarding the buffer.
    this.editing &= editable;
    return this;
  }

  public boolean isEditable() { return this.editable; }

  public void edit() {
    this.editing = this.editable;
    this.editBuffer = "";
  }

  public void onKeyPressed(KeyEvent keyEvent, char keyChar, int keyCode) {
    // Printable characters only, excluding Delete, coded keys and any key held with the shortcut
    // modifier, so Command-C and Command-V still reach copy and paste.
    boolean typed = keyChar >= ' ' && keyChar != PConstants.DELETE && keyChar != PConstants.CODED && !UIKeyEvent.isCommand(keyEvent);
    if (keyCode == PConstants.ENTER && this.editing) {
      this.editing = false;
      saveEditBuffer(this.editBuffer);
    } else if (keyCode == PConstants.ENTER && this.editable) {
      // Enter outside an edit starts one with an empty buffer.
      edit();
    } else if (keyCode == PConstants.ESC && this.editing) {
      // Escape drops the buffer without saving.
      this.editing = false;
    } else if (keyCode == PConstants.BACKSPACE && this.editing) {
      this.editBuffer = this.editBuffer.substring(0, Math.max(0, this.editBuffer.length() - 1));
    } else if (typed && this.editable) {
      // The first typed character replaces the shown value: typing 7 on a box showing 10 starts
      // the buffer as 7.
      this.editBuffer = this.editing ? this.editBuffer + keyChar : "" + keyChar;
      this.editing = true;
    } else {
      return;
    }
    consumeKeyEvent();
  }

  public void onDraw(UI ui, PGraphics pg) {
    drawText(ui, pg, this.editing ? this.editBuffer + "|" : getValueString(), this.editable ? ui.theme.getLabelColor() : 0xff777777);
  }
}

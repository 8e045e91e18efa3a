/*
 * Item callbacks and a scrolling list that draws items in 16 pixel rows, keeps one focused, and
 * turns keys and clicks into calls on the focused item. On reorder the list changes its own order
 * itself; activation, renaming and deletion are left to each item's callbacks.
 */
package zenmedor.p3lx.ui.component;

import zenmedor.p3lx.ui.UI;

import processing.core.*;
import processing.event.*;

import java.util.*;

public interface UIItemList {

  abstract class Item {
    public abstract int getActiveColor(UI ui);
    public abstract boolean isActive();
    public abstract String getLabel();
    public abstract void onActivate();
    public abstract void onRename(String newName);
    public abstract void onReorder(int index);
    public abstract void onDelete();
    public abstract void onFocus();
  }

  // Renaming the focused item is the list's own edit.
  class ScrollList extends UIInputBox {

    private static final int ROW_HEIGHT = 16;

    private final List<Item> items = new ArrayList<>();
    /**
     * focusIndex is -1 for no focus; scrollRows is the index of the first shown item.
     */
    private int focusIndex = -1, scrollRows, maxRows = Integer.MAX_VALUE;
    private boolean reorderable;

    public ScrollList(UI ui, float x, float y, float w, float h) {
      super(x, y, w, h);
      // Renaming stays off until setRenamable(true).
      setRenamable(false);
    }

    public ScrollList setRenamable(boolean renamable) { setEditable(renamable); return this; }

    public ScrollList setReorderable(boolean reorderable) { this.reorderable = reorderable; return this; }

    public ScrollList setMaxHeight(float maxHeight) {
      // A height of 70 allows 4 rows.
      this.maxRows = (int) (maxHeight / ROW_HEIGHT);
      return scroll(0);
    }

    public ScrollList addItem(Item item) {
      this.items.add(item);
      return scroll(0);
    }

    public ScrollList removeItem(Item item) {
      int index = this.items.indexOf(item);
      this.items.remove(index);
      // The focus keeps its item, or moves to the new last one, without telling it.
      if (index < this.focusIndex || this.focusIndex == this.items.size()) {
        // With A, B, C focused on C, removing A or C leaves focus 1, on C or B; removing the
        // focused B leaves focus 1 on C; removing the only item leaves -1.
        --this.focusIndex;
      }
      return scroll(0);
    }

    public Item getFocusedItem() { return (this.focusIndex >= 0) ? this.items.get(this.focusIndex) : null; }

    private int rows() { return Math.min(this.items.size(), this.maxRows); }

    private ScrollList scroll(int rows) {
      // Height fits the shown rows, which also lays out the parent again.
      setHeight(rows() * ROW_HEIGHT);
      // Clamped to 0 through items minus rows: 10 items in 4 rows let scrollRows run from 0 to 6.
      this.scrollRows = Math.max(0, Math.min(this.scrollRows + rows, this.items.size() - rows()));
      return this;
    }

    private void focus(int index) {
      // Indices outside the list are ignored, so Up on the first item does nothing.
      if (index >= 0 && index < this.items.size()) {
        this.focusIndex = index;
        // Moving focus cancels a rename without saving.
        this.editing = false;
        this.items.get(index).onFocus();
      }
    }

    protected void saveEditBuffer(String text) {
      getFocusedItem().onRename(text);
    }

    protected void onMousePressed(MouseEvent mouseEvent, float mx, float my) {
      focus(this.scrollRows + (int) (my / ROW_HEIGHT));
      // A double click starts a rename when renamable.
      if (mouseEvent.getCount() == 2) {
        edit();
      }
    }

    protected void onMouseWheel(int count) {
      scroll(count);
    }

    public void onKeyPressed(KeyEvent keyEvent, char keyChar, int keyCode) {
      Item item = getFocusedItem();
      // Any key but Up yields focus plus one; the value is used only for Up and Down.
      int index = this.focusIndex + ((keyCode == PConstants.UP) ? -1 : 1);
      boolean upOrDown = (keyCode == PConstants.UP || keyCode == PConstants.DOWN);
      if (this.editing) {
        // While renaming, every key follows the input box rules: Enter saves through onRename,
        // Escape cancels.
        super.onKeyPressed(keyEvent, keyChar, keyCode);
        return;
      } else if (upOrDown && !keyEvent.isAltDown()) {
        // Up and Down still count as handled at either end, where focus cannot move.
        focus(index);
      } else if (upOrDown && item != null && this.reorderable && index >= 0 && index < this.items.size()) {
        // Alt with Up or Down moves the focused item one place when reorderable and the target is
        // in range; focus follows it.
        this.items.add(index, this.items.remove(this.focusIndex));
        this.focusIndex = index;
        item.onReorder(index);
      } else if (item != null && (keyCode == PConstants.ENTER || keyChar == ' ')) {
        item.onActivate();
      } else if (item != null && (keyCode == PConstants.BACKSPACE || keyCode == PConstants.DELETE)) {
        item.onDelete();
      } else {
        // Letters fall through unconsumed and never start a rename; within this class only a
        // double click does.
        return;
      }
      consumeKeyEvent();
    }

    public void onDraw(UI ui, PGraphics pg) {
      pg.textFont(ui.theme.getControlFont());
      pg.textAlign(PConstants.LEFT, PConstants.CENTER);
      for (int row = 0; row < rows(); ++row) {
        Item item = this.items.get(this.scrollRows + row);
        boolean focused = (this.scrollRows + row == this.focusIndex);
        pg.noStroke();
        // An active item's own color wins over the focus shade.
        pg.fill(item.isActive() ? item.getActiveColor(ui) : focused ? 0xff3c3c3c : 0xff242424);
        pg.rect(0, row * ROW_HEIGHT, this.width, ROW_HEIGHT - 1);
        pg.fill(focused ? 0xffffffff : ui.theme.getLabelColor());
        pg.text((focused && this.editing) ? this.editBuffer + "|" : item.getLabel(), 4, (row + 0.5f) * ROW_HEIGHT);
      }
    }
  }
}

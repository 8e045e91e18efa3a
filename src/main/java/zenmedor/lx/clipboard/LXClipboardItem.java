/*
 * Items kept for pasting; duplicate hands back a copy of the item.
 */
package zenmedor.lx.clipboard;

public interface LXClipboardItem {
  LXClipboardItem duplicate();
}

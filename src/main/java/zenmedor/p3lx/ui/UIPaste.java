/*
 * Components that receive the stored clipboard item on Command-V.
 */
package zenmedor.p3lx.ui;

import zenmedor.lx.clipboard.LXClipboardItem;

public interface UIPaste {
  void onPaste(LXClipboardItem item);
}

/*
 * Treats Command on macOS, and Control elsewhere, as the shortcut modifier.
 */
package zenmedor.lx.studio.ui;

import processing.core.*;
import processing.event.KeyEvent;

public class UIKeyEvent {

  public static boolean isCommand(KeyEvent keyEvent) { return PApplet.platform == PConstants.MACOS ? keyEvent.isMetaDown() : keyEvent.isControlDown(); }
}

/*
 * Component that stacks its children one after another, down or across, inside its padding and
 * separated by childMargin; only children for which shows is true take space and are drawn.
 */
package zenmedor.p3lx.ui;

import java.util.*;
import java.util.stream.Collectors;

public class UI2dContainer extends UI2dComponent {

  public enum Layout {
    VERTICAL, HORIZONTAL
  }

  final List<UI2dComponent> children = new ArrayList<>();
  private Layout layout;
  private float childMargin, paddingTop, paddingRight, paddingBottom, paddingLeft;

  public UI2dContainer(float x, float y, float w, float h) {
    super(x, y, w, h);
  }

  /**
   * Setting layout or padding does not lay out; that waits for the next added child or child size
   * change.
   */
  public UI2dContainer setLayout(Layout layout) { this.layout = layout; return this; }

  public UI2dContainer setChildMargin(float childMargin) { this.childMargin = childMargin; return this; }

  public UI2dContainer setPadding(float top, float right, float bottom, float left) {
    this.paddingTop = top;
    this.paddingRight = right;
    this.paddingBottom = bottom;
    this.paddingLeft = left;
    return this;
  }

  public float getContentWidth() { return this.width - this.paddingLeft - this.paddingRight; }

  protected boolean shows(UI2dComponent child) { return child.isVisible(); }

  protected List<UI2dComponent> shownChildren() { return this.children.stream().filter(this::shows).collect(Collectors.toList()); }

  protected void layout() {
    if (this.layout == null) {
      return;
    }
    boolean vertical = (this.layout == Layout.VERTICAL);
    float position = vertical ? this.paddingTop : this.paddingLeft;
    for (UI2dComponent child : this.children) {
      if (shows(child)) {
        child.x = vertical ? this.paddingLeft : position;
        // Across, each child keeps its own y.
        child.y = vertical ? position : child.y;
        position += (vertical ? child.height : child.width) + this.childMargin;
      }
    }
    if (vertical) {
      // Vertical containers fit their height: top padding 20, bottom 4, two children 16 high and
      // margin 2 give 56, then 54 plus 4, so 58. With no shown children, max keeps 20, plus 4.
      setHeight(Math.max(position - this.childMargin, this.paddingTop) + this.paddingBottom);
    }
  }
}

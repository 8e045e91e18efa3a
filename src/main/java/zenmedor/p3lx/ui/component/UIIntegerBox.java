/*
 * Same as UIDoubleBox; whole numbers come only from a DiscreteParameter rounding them.
 */
package zenmedor.p3lx.ui.component;

public class UIIntegerBox extends UIDoubleBox {

  public UIIntegerBox(float x, float y, float w, float h) {
    super(x, y, w, h);
  }
}

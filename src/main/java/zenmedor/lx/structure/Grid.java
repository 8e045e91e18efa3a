/*
 * Fixture with row and column counts, whole numbers from 1 to 1024, and their spacings from 0 to
 * 1000; all are public, so duplicate copies them.
 */
package zenmedor.lx.structure;

import zenmedor.lx.LX;
import zenmedor.lx.parameter.*;

public class Grid extends LXFixture {

  public final DiscreteParameter numRows = new DiscreteParameter("Rows", 10, 1, 1024);
  public final DiscreteParameter numColumns = new DiscreteParameter("Columns", 10, 1, 1024);
  public final BoundedParameter rowSpacing = new BoundedParameter("Row Spacing", 10, 0, 1000);
  public final BoundedParameter columnSpacing = new BoundedParameter("Column Spacing", 10, 0, 1000);

  public Grid(LX lx) {
    super(lx);
  }
}

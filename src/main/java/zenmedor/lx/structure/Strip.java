/*
 * Fixture adding a point count from 1 to 1024 and a spacing from 0 to 1000.
 */
package zenmedor.lx.structure;

import zenmedor.lx.LX;
import zenmedor.lx.parameter.*;

public class Strip extends LXFixture {

  public final DiscreteParameter numPoints = new DiscreteParameter("Points", 10, 1, 1024);
  public final BoundedParameter spacing = new BoundedParameter("Spacing", 10, 0, 1000);

  public Strip(LX lx) {
    super(lx);
  }
}

/*
 * Fixture adding point count, radius and sweep angle to the common parameters; duplicate copies
 * them because they are public fields.
 */
package zenmedor.lx.structure;

import zenmedor.lx.LX;
import zenmedor.lx.parameter.*;

public class Arc extends LXFixture {

  public final DiscreteParameter numPoints = new DiscreteParameter("Points", 10, 1, 1024);
  public final BoundedParameter radius = new BoundedParameter("Radius", 100, 0, 1000);
  public final BoundedParameter degrees = new BoundedParameter("Degrees", 90, 0, 360);

  public Arc(LX lx) {
    super(lx);
  }
}

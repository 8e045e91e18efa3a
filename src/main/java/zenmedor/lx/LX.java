/*
 * Holds the fixture structure and builds a fixture through its public constructor taking an LX,
 * wrapping any reflection failure in IllegalArgumentException.
 */
package zenmedor.lx;

import zenmedor.lx.structure.*;

public class LX {

  public final LXStructure structure = new LXStructure();

  public <T extends LXFixture> T instantiateFixture(Class<T> fixtureClass) {
    try {
      return fixtureClass.getConstructor(LX.class).newInstance(this);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(e);
    }
  }
}

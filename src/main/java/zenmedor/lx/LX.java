package zenmedor.lx;

import zenmedor.lx.structure.*;

public class LX {

  public final LXStructure structure = new LXStructure();

  // A new fixture of the class, made through its (LX) constructor and not yet in the structure.
  public <T extends LXFixture> T instantiateFixture(Class<T> fixtureClass) {
    try {
      return fixtureClass.getConstructor(LX.class).newInstance(this);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(e);
    }
  }
}

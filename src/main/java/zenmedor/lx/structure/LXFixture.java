/*
 * Base of every fixture: it holds common parameters for label, placement, rotation, output and
 * protocol, and supports reordering within the shared structure list and duplication. duplicate
 * builds a new instance through LX and copies each public parameter field by reflection. A
 * subclass therefore gets its own fields copied with no extra code, as long as they are public and
 * of a copied parameter type.
 */
package zenmedor.lx.structure;

import zenmedor.lx.LX;
import zenmedor.lx.clipboard.LXClipboardItem;
import zenmedor.lx.parameter.*;

import java.lang.reflect.Field;

public abstract class LXFixture implements LXClipboardItem {

  public enum Protocol {
    NONE, ARTNET, SACN, DDP, KINET
  }

  protected final LX lx;

  /**
   * getClass runs on the runtime subclass here, so an Arc starts labelled Arc.
   */
  public final StringParameter label = new StringParameter("Label", getClass().getSimpleName());
  public final BooleanParameter identify = new BooleanParameter("Identify", false);
  public final BoundedParameter x = new BoundedParameter("X", 0, -1000, 1000);
  public final BoundedParameter y = new BoundedParameter("Y", 0, -1000, 1000);
  public final BoundedParameter z = new BoundedParameter("Z", 0, -1000, 1000);
  public final BoundedParameter yaw = new BoundedParameter("Yaw", 0, -360, 360);
  public final BoundedParameter pitch = new BoundedParameter("Pitch", 0, -360, 360);
  public final BoundedParameter roll = new BoundedParameter("Roll", 0, -360, 360);
  public final BooleanParameter enabled = new BooleanParameter("Enabled", true);
  public final BoundedParameter brightness = new BoundedParameter("Brightness", 1, 0, 1);
  public final EnumParameter<Protocol> protocol = new EnumParameter<>("Protocol", Protocol.NONE);

  protected LXFixture(LX lx) {
    this.lx = lx;
  }

  public String getLabel() { return this.label.getString(); }

  /**
   * The index counts positions after this fixture is taken out: with A, B, C, calling setOrder(2)
   * on A gives B, C, A. Structure listeners are not told.
   */
  public LXFixture setOrder(int index) {
    this.lx.structure.fixtures.remove(this);
    this.lx.structure.fixtures.add(index, this);
    return this;
  }

  public LXFixture duplicate() {
    LXFixture copy = this.lx.instantiateFixture(getClass());
    try {
      for (Field field : getClass().getFields()) {
        Object from = field.get(this), to = field.get(copy);
        // Boolean, discrete and enum parameters are BoundedParameter subclasses and take the
        // second branch; each setValue notifies the copy's listeners.
        if (to instanceof StringParameter) {
          ((StringParameter) to).setValue(((StringParameter) from).getString());
        } else if (to instanceof BoundedParameter) {
          ((BoundedParameter) to).setValue(((BoundedParameter) from).getValue());
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return copy;
  }
}

/*
 * Ordered fixture list with add and remove events. addFixture appends and notifies without
 * checking for duplicates, and removeFixture notifies only when the fixture was in the list.
 * Writes straight to fixtures, as setOrder makes, send no events.
 */
package zenmedor.lx.structure;

import java.util.*;

public class LXStructure {

  public interface Listener {
    void fixtureAdded(LXFixture fixture);
    void fixtureRemoved(LXFixture fixture);
  }

  public final List<LXFixture> fixtures = new ArrayList<>();
  private final List<Listener> listeners = new ArrayList<>();

  public LXStructure addListener(Listener listener) { this.listeners.add(listener); return this; }

  public LXStructure addFixture(LXFixture fixture) {
    this.fixtures.add(fixture);
    for (Listener listener : this.listeners) {
      listener.fixtureAdded(fixture);
    }
    return this;
  }

  public LXStructure removeFixture(LXFixture fixture) {
    if (this.fixtures.remove(fixture)) {
      for (Listener listener : this.listeners) {
        listener.fixtureRemoved(fixture);
      }
    }
    return this;
  }
}

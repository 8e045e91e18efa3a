/*
 * Lists the fixtures of the structure and keeps that list in sync through the structure's add and
 * remove callbacks. A map tracks one list item per fixture, so removal can find the matching item.
 * The Add menu creates Strip, Grid or Arc fixtures. Focusing an item sends its fixture to the
 * inspector, and activating it toggles identify. Copy hands over the focused fixture, and paste
 * adds a duplicate of it.
 */
package zenmedor.lx.studio.ui.model;

import zenmedor.lx.LX;
import zenmedor.lx.clipboard.LXClipboardItem;
import zenmedor.lx.parameter.LXParameter;
import zenmedor.lx.parameter.LXParameterListener;
import zenmedor.lx.structure.Arc;
import zenmedor.lx.structure.Grid;
import zenmedor.lx.structure.LXFixture;
import zenmedor.lx.structure.LXStructure;
import zenmedor.lx.structure.Strip;
import zenmedor.p3lx.ui.UI;
import zenmedor.p3lx.ui.UI2dContainer;
import zenmedor.p3lx.ui.UIContextActions;
import zenmedor.p3lx.ui.UICopy;
import zenmedor.p3lx.ui.UIPaste;
import zenmedor.p3lx.ui.component.UICollapsibleSection;
import zenmedor.p3lx.ui.component.UIContextButton;
import zenmedor.p3lx.ui.component.UIItemList;

import java.util.HashMap;
import java.util.Map;

public class UIFixtureManager extends UICollapsibleSection implements LXStructure.Listener {

  /**
   * The label listener redraws the whole manager whenever the name changes, including renames made
   * from the inspector's text box.
   */
  private class FixtureItem extends UIItemList.Item {
    private final LXFixture fixture;

    FixtureItem(LXFixture fixture) {
      this.fixture = fixture;
      fixture.label.addListener(new LXParameterListener() {
        public void onParameterChanged(LXParameter parameter) {
          UIFixtureManager.this.redraw();
        }
      });
    }

    @Override
    public int getActiveColor(UI ui) {
      return ui.theme.getPrimaryColor();
    }

    /**
     * The highlight is derived from the fixture's identify switch rather than stored in the item.
     */
    public boolean isActive() {
      return this.fixture.identify.isOn();
    }

    public void onActivate() {
      this.fixture.identify.toggle();
      UIFixtureManager.this.redraw();
    }

    @Override
    public void onRename(String newName) {
      this.fixture.label.setValue(newName);
    }

    @Override
    public void onReorder(int index) {
      this.fixture.setOrder(index);
    }

    @Override
    public String getLabel() {
      return this.fixture.getLabel();
    }

    @Override
    public void onDelete() {
      // Only asks the structure to remove the fixture; the list item itself is dropped later in
      // fixtureRemoved.
      UIFixtureManager.this.lx.structure.removeFixture(this.fixture);
    }

    @Override
    public void onFocus() {
      UIFixtureManager.this.inspector.setFixture(this.fixture);
    }

  }

  class AddFixtureAction extends UIContextActions.Action {

    private final Class<? extends LXFixture> fixtureClass;

    AddFixtureAction(Class<? extends LXFixture> fixtureClass) {
      super(fixtureClass.getSimpleName());
      this.fixtureClass = fixtureClass;
    }

    public void onContextAction() {
      LXFixture fixture = lx.instantiateFixture(this.fixtureClass);
      // The suffix is the count before adding, plus one: with two fixtures present, a new fixture
      // labelled L becomes "L 3".
      fixture.label.setValue(fixture.label.getString() + " " + (lx.structure.fixtures.size() + 1));
      lx.structure.addFixture(fixture);
    }
  }

  protected final UIFixtureList list;

  private final LX lx;
  private final UIFixtureInspector inspector;
  private final Map<LXFixture, FixtureItem> fixtureMap = new HashMap<>();

  public UIFixtureManager(UI ui, LX lx, UIFixtureInspector inspector, float w) {
    super(ui, 0, 0, w, 120);
    setTitle("FIXTURES");
    setLayout(UI2dContainer.Layout.VERTICAL);

    addTopLevelComponent(
      new UIContextButton(getWidth() - 50, 4, 30, 12)
      .setContextActions(new UIContextActions.Action[] {
        new AddFixtureAction(Strip.class),
        new AddFixtureAction(Grid.class),
        new AddFixtureAction(Arc.class)
      })
      .setLabel("Add")
      .setDescription("Add a new lighting fixture to the model")
      .setFont(ui.theme.getLabelFont())
      .setBackgroundColor(0xff333333)
      .setBorder(false)
      .setBorderRounding(4)
    );

    this.lx = lx;
    this.inspector = inspector;
    this.list =
      (UIFixtureList) new UIFixtureList(ui, 0, 0, getContentWidth(), 2)
      .setRenamable(true)
      .setReorderable(true);
    this.list
    .setMaxHeight(350)
    .addToContainer(this);

    // Existing fixtures are added before the listener is registered, so each one gets exactly one
    // item.
    for (LXFixture fixture : lx.structure.fixtures) {
      fixtureAdded(fixture);
    }
    lx.structure.addListener(this);
  }

  public void fixtureAdded(LXFixture fixture) {
    FixtureItem item = new FixtureItem(fixture);
    this.fixtureMap.put(fixture, item);
    this.list.addItem(item);
  }

  public void fixtureRemoved(LXFixture fixture) {
    // Every removed fixture must have been added through fixtureAdded; a missing entry throws
    // instead of being ignored.
    FixtureItem item = this.fixtureMap.remove(fixture);
    if (item == null) {
      throw new IllegalStateException("Fixture was not in list: " + fixture);
    }
    this.list.removeItem(item);
    // Clears the inspector if it was showing the removed fixture.
    this.inspector.blurFixture(fixture);
  }

  class UIFixtureList extends UIItemList.ScrollList implements UICopy, UIPaste {

    public UIFixtureList(UI ui, float x, float y, float w, float h) {
      super(ui, x, y, w, h);
    }

    /**
     * Clipboard items that are not fixtures are ignored; a fixture is pasted as a duplicate, never
     * as the copied instance itself.
     */
    public void onPaste(LXClipboardItem item) {
      if (item instanceof LXFixture) {
        lx.structure.addFixture((LXFixture) item.duplicate());
      }
    }

    public LXClipboardItem onCopy() {
      // Copying hands over the focused fixture itself, or nothing. A copy is made only on paste.
      FixtureItem item = (FixtureItem) this.getFocusedItem();
      return (item == null) ? null : item.fixture;
    }
  }

}

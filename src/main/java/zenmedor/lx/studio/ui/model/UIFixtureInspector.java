/*
 * Builds a collapsible inspector panel of value boxes and labels, grouped into titled sections,
 * and binds them to the parameters of one selected fixture. setFixture binds the name, identify,
 * geometry and output controls, and reveals only the strip, grid or arc section that matches the
 * fixture's class. Passing null unbinds and locks those controls and shows a placeholder name. The
 * manager reference is used only by the identify button, to redraw the fixture list. The manager
 * drives this panel through setFixture on focus and blurFixture on removal.
 */
package zenmedor.lx.studio.ui.model;

import zenmedor.lx.LX;
import zenmedor.lx.parameter.EnumParameter;
import zenmedor.lx.structure.Arc;
import zenmedor.lx.structure.Grid;
import zenmedor.lx.structure.LXFixture;
import zenmedor.lx.structure.Strip;
import zenmedor.lx.studio.ui.UIKeyEvent;
import zenmedor.p3lx.ui.UI;
import zenmedor.p3lx.ui.UI2dContainer;
import zenmedor.p3lx.ui.component.UIButton;
import zenmedor.p3lx.ui.component.UICollapsibleSection;
import zenmedor.p3lx.ui.component.UIDoubleBox;
import zenmedor.p3lx.ui.component.UIDropMenu;
import zenmedor.p3lx.ui.component.UIIntegerBox;
import zenmedor.p3lx.ui.component.UILabel;
import zenmedor.p3lx.ui.component.UISlider;
import zenmedor.p3lx.ui.component.UITextBox;

import processing.core.PConstants;
import processing.core.PGraphics;
import processing.event.KeyEvent;

public class UIFixtureInspector extends UICollapsibleSection {

  /**
   * The fixture currently bound, or null when none is shown; blurFixture compares against it by
   * reference.
   */
  private LXFixture fixture;

  private final UITextBox label;
  private final UIButton identify;
  private final UIDoubleBox x, y, z;
  private final UIDoubleBox yaw, pitch, roll;

  private final Section stripSection;
  private final UIIntegerBox stripNumPoints;
  private final UIDoubleBox stripSpacing;

  private final Section gridSection;
  private final UIIntegerBox gridNumRows;
  private final UIIntegerBox gridNumColumns;
  private final UIDoubleBox gridRowSpacing;
  private final UIDoubleBox gridColumnSpacing;

  private final Section arcSection;
  private final UIIntegerBox arcNumPoints;
  private final UIDoubleBox arcRadius;
  private final UIDoubleBox arcDegrees;

  private final UIButton outputEnabled;
  private final UISlider outputLevel;
  /**
   * A standalone NONE-valued parameter the protocol menu is bound to while no fixture is selected,
   * so the menu never loses its parameter.
   */
  private final EnumParameter<LXFixture.Protocol> protocolParameter;
  private final UIDropMenu protocol;

  /**
   * Holds only the six geometry boxes, so setFixture can toggle or unbind them in one loop; the
   * strip, grid and arc boxes are handled separately.
   */
  private final UIDoubleBox[] controls;

  /**
   * Set after construction through setFixtureManager; the identify button's onToggle dereferences
   * it, so it must be set before that button can be toggled.
   */
  private UIFixtureManager manager;

  /**
   * Widths are sized so each value row fits one content width with 2-pixel child margins: geometry
   * 6×27+5×2 = 172, strip 2×85+2 = 172, grid 4×41+3×2 = 170, arc 3×55+2×2 = 169.
   */
  private static final int GEOMETRY_CONTROL_WIDTH = 27;
  private static final int STRIP_CONTROL_WIDTH = 85;
  private static final int ARC_CONTROL_WIDTH = 55;
  private static final int GRID_CONTROL_WIDTH = 41;
  private static final int CONTROL_HEIGHT = 16;

  /**
   * Static, so it reads the theme through UI.get() instead of an instance; each label is centred
   * and matches the width of the box above it, which keeps the columns aligned.
   */
  private static UILabel newControlLabel(String text, int width) {
    return (UILabel) new UILabel(0, 0, width, CONTROL_HEIGHT)
      .setLabel(text)
      .setFont(UI.get().theme.getControlFont())
      .setTextAlignment(PConstants.CENTER, PConstants.CENTER);
  }

  /**
   * Boxes start read-only and unmappable with normalized mouse editing off; setFixture makes them
   * editable once a parameter is bound.
   */
  private UIDoubleBox newControlBox(int width) {
    return (UIDoubleBox) new UIDoubleBox(0, 0, width, CONTROL_HEIGHT).setNormalizedMouseEditing(false).setEditable(false).setMappable(false);
  }

  private UIIntegerBox newControlIntBox(int width) {
    return (UIIntegerBox) new UIIntegerBox(0, 0, width, CONTROL_HEIGHT).setEditable(false).setMappable(false);
  }

  /**
   * A full-width horizontal row with 2-pixel gaps between children, which the width constants
   * above are sized to.
   */
  private UI2dContainer newControlRow() {
    return new UI2dContainer(0, 0, getContentWidth(), CONTROL_HEIGHT).setLayout(UI2dContainer.Layout.HORIZONTAL).setChildMargin(2);
  }

  /**
   * Sections are added in a fixed vertical order: name row, strip, grid, arc, geometry, then
   * output.
   */
  public UIFixtureInspector(UI ui, LX lx, float w) {
    super(ui, 0, 0, w, 120);
    setTitle("INSPECTOR");
    setLayout(UI2dContainer.Layout.VERTICAL);
    setChildMargin(4);

    final UI2dContainer nameRow = newControlRow();
    // Leaves 44 pixels: 42 for the identify button plus the row's 2-pixel margin.
    this.label =
      (UITextBox) new UITextBox(0, 0, getContentWidth() - 44, CONTROL_HEIGHT)
      .setTextAlignment(PConstants.LEFT)
      .addToContainer(nameRow);

    // Toggling identify changes what FixtureItem.isActive reports in the manager's list, so the
    // list is redrawn to show the new highlight.
    this.identify =
      (UIButton) new UIButton(0, 0, 42, CONTROL_HEIGHT) {
        @Override
        public void onToggle(boolean on) {
          manager.redraw();
        }
      }
      .setLabel("Identify")
      .setEnabled(false)
      .setMappable(false)
      .addToContainer(nameRow);
    nameRow.addToContainer(this);

    // The three type sections start hidden; setFixture reveals at most one of them.
    this.stripSection =
      (Section) new Section("Strip")
      .setVisible(false);

    // The value row is added to the section before the label row, so each label sits directly
    // under its box.
    final UI2dContainer stripValueRow = newControlRow();
    this.stripNumPoints = (UIIntegerBox) newControlIntBox(STRIP_CONTROL_WIDTH).addToContainer(stripValueRow);
    this.stripSpacing = (UIDoubleBox) newControlBox(STRIP_CONTROL_WIDTH).addToContainer(stripValueRow);

    final UI2dContainer stripLabelRow = newControlRow();
    newControlLabel("Points", STRIP_CONTROL_WIDTH).addToContainer(stripLabelRow);
    newControlLabel("Spacing", STRIP_CONTROL_WIDTH).addToContainer(stripLabelRow);

    stripValueRow.addToContainer(this.stripSection);
    stripLabelRow.addToContainer(this.stripSection);
    this.stripSection.addToContainer(this);

    // Grid Controls
    this.gridSection =
      (Section) new Section("Grid")
      .setVisible(false);

    final UI2dContainer gridValueRow = newControlRow();
    this.gridNumRows = (UIIntegerBox) newControlIntBox(GRID_CONTROL_WIDTH).addToContainer(gridValueRow);
    this.gridRowSpacing = (UIDoubleBox) newControlBox(GRID_CONTROL_WIDTH).addToContainer(gridValueRow);
    this.gridNumColumns = (UIIntegerBox) newControlIntBox(GRID_CONTROL_WIDTH).addToContainer(gridValueRow);
    this.gridColumnSpacing = (UIDoubleBox) newControlBox(GRID_CONTROL_WIDTH).addToContainer(gridValueRow);

    final UI2dContainer gridLabelRow = newControlRow();
    newControlLabel("Rows", GRID_CONTROL_WIDTH).addToContainer(gridLabelRow);
    newControlLabel("Spacing", GRID_CONTROL_WIDTH).addToContainer(gridLabelRow);
    newControlLabel("Cols", GRID_CONTROL_WIDTH).addToContainer(gridLabelRow);
    newControlLabel("Spacing", GRID_CONTROL_WIDTH).addToContainer(gridLabelRow);

    gridValueRow.addToContainer(this.gridSection);
    gridLabelRow.addToContainer(this.gridSection);
    this.gridSection.addToContainer(this);

    // Arc Controls
    this.arcSection =
      (Section) new Section("Arc")
      .setVisible(false);

    final UI2dContainer arcValueRow = newControlRow();
    this.arcNumPoints = (UIIntegerBox) newControlIntBox(ARC_CONTROL_WIDTH).addToContainer(arcValueRow);
    this.arcRadius = (UIDoubleBox) newControlBox(ARC_CONTROL_WIDTH).addToContainer(arcValueRow);
    this.arcDegrees = (UIDoubleBox) newControlBox(ARC_CONTROL_WIDTH).addToContainer(arcValueRow);

    final UI2dContainer arcLabelRow = newControlRow();
    newControlLabel("Points", ARC_CONTROL_WIDTH).addToContainer(arcLabelRow);
    newControlLabel("Radius", ARC_CONTROL_WIDTH).addToContainer(arcLabelRow);
    newControlLabel("Degrees", ARC_CONTROL_WIDTH).addToContainer(arcLabelRow);

    arcValueRow.addToContainer(this.arcSection);
    arcLabelRow.addToContainer(this.arcSection);
    this.arcSection.addToContainer(this);

    // Geometry
    final Section geometrySection = new Section("Geometry");

    final UI2dContainer geometryValueRow = newControlRow();
    this.x = (UIDoubleBox) newControlBox(GEOMETRY_CONTROL_WIDTH).addToContainer(geometryValueRow);
    this.y = (UIDoubleBox) newControlBox(GEOMETRY_CONTROL_WIDTH).addToContainer(geometryValueRow);
    this.z = (UIDoubleBox) newControlBox(GEOMETRY_CONTROL_WIDTH).addToContainer(geometryValueRow);
    this.yaw = (UIDoubleBox) newControlBox(GEOMETRY_CONTROL_WIDTH).addToContainer(geometryValueRow);
    this.pitch = (UIDoubleBox) newControlBox(GEOMETRY_CONTROL_WIDTH).addToContainer(geometryValueRow);
    this.roll = (UIDoubleBox) newControlBox(GEOMETRY_CONTROL_WIDTH).addToContainer(geometryValueRow);

    final UI2dContainer geometryLabelRow = newControlRow();
    newControlLabel("X", GEOMETRY_CONTROL_WIDTH).addToContainer(geometryLabelRow);
    newControlLabel("Y", GEOMETRY_CONTROL_WIDTH).addToContainer(geometryLabelRow);
    newControlLabel("Z", GEOMETRY_CONTROL_WIDTH).addToContainer(geometryLabelRow);
    newControlLabel("Yaw", GEOMETRY_CONTROL_WIDTH).addToContainer(geometryLabelRow);
    newControlLabel("Pitch", GEOMETRY_CONTROL_WIDTH).addToContainer(geometryLabelRow);
    newControlLabel("Roll", GEOMETRY_CONTROL_WIDTH).addToContainer(geometryLabelRow);

    geometryValueRow.addToContainer(geometrySection);
    geometryLabelRow.addToContainer(geometrySection);
    geometrySection.addToContainer(this);

    // Outputs
    final Section outputSection = new Section("Output");
    final UI2dContainer outputRow = newControlRow();
    // Width leaves 14 pixels: 12 for the enable button plus the 2-pixel margin.
    this.outputLevel =
      (UISlider) new UISlider(0, 0, getContentWidth() - 14, CONTROL_HEIGHT)
      .setShowLabel(false)
      .setDescription("Sets the output brightness")
      .addToContainer(outputRow);
    // A y offset of 2 centres the 12-pixel button vertically in the 16-pixel row.
    this.outputEnabled =
      (UIButton) new UIButton(0, 2, 12, 12)
      .setEnabled(false)
      .setBorderRounding(4)
      .setDescription("Toggles whether the output is enabled")
      .addToContainer(outputRow);
    outputRow.addToContainer(outputSection);

    this.protocolParameter = new EnumParameter<LXFixture.Protocol>("Protocol", LXFixture.Protocol.NONE)
      .setDescription("Selects which output protocol is used for this fixture");

    this.protocol = new UIDropMenu(0, 0, getContentWidth(), CONTROL_HEIGHT, this.protocolParameter);
    this.protocol
      .setMappable(false)
      .addToContainer(outputSection);
    outputSection.addToContainer(this);

    // Built only after all six geometry boxes are assigned, because the array copies the field
    // values at this point.
    this.controls = new UIDoubleBox[] {
      this.x, this.y, this.z, this.yaw, this.pitch, this.roll
    };

    // Called last because it touches every control field; it puts the panel into its empty state.
    setFixture(null);
  }

  public UIFixtureInspector setFixtureManager(UIFixtureManager manager) {
    this.manager = manager;
    return this;
  }

  /**
   * Clears the panel only when the given fixture is the one shown (same reference), so removing
   * some other fixture leaves the current one displayed.
   */
  public UIFixtureInspector blurFixture(LXFixture fixture) {
    if (this.fixture == fixture) {
      setFixture(null);
    }
    return this;
  }

  /**
   * All three type sections are hidden first, so switching from one type to another never leaves
   * the old section visible. For example, focusing a Grid binds the shared controls, makes the
   * geometry boxes editable, binds the four grid boxes and shows only the grid section.
   */
  public UIFixtureInspector setFixture(LXFixture fixture) {
    this.fixture = fixture;
    this.stripSection.setVisible(false);
    this.gridSection.setVisible(false);
    this.arcSection.setVisible(false);

    if (fixture != null) {
      // The name becomes editable and left-aligned; the null branch centres its placeholder
      // instead.
      this.label.setParameter(fixture.label).setEditable(true).setTextAlignment(PConstants.LEFT);
      this.identify.setParameter(fixture.identify).setEnabled(true);
      this.x.setParameter(fixture.x);
      this.y.setParameter(fixture.y);
      this.z.setParameter(fixture.z);
      this.yaw.setParameter(fixture.yaw);
      this.pitch.setParameter(fixture.pitch);
      this.roll.setParameter(fixture.roll);
      // Switches the menu from the placeholder parameter to the fixture's own protocol parameter.
      this.protocol.setParameter(fixture.protocol);
      this.outputEnabled.setParameter(fixture.enabled).setEnabled(true);
      this.outputLevel.setParameter(fixture.brightness);

      for (UIDoubleBox control : this.controls) {
        control.setEditable(true);
      }

      // A fixture that matches none of these classes still gets its shared controls bound, but no
      // type section is shown.
      if (fixture instanceof Strip) {
        this.stripSection.setVisible(true);
        Strip strip = (Strip) fixture;
        this.stripNumPoints.setParameter(strip.numPoints).setEditable(true);
        this.stripSpacing.setParameter(strip.spacing).setEditable(true);
      } else if (fixture instanceof Grid) {
        Grid grid = (Grid) fixture;
        this.gridNumRows.setParameter(grid.numRows).setEditable(true);
        this.gridNumColumns.setParameter(grid.numColumns).setEditable(true);
        this.gridRowSpacing.setParameter(grid.rowSpacing).setEditable(true);
        this.gridColumnSpacing.setParameter(grid.columnSpacing).setEditable(true);
        this.gridSection.setVisible(true);
      } else if (fixture instanceof Arc) {
        Arc arc = (Arc) fixture;
        this.arcNumPoints.setParameter(arc.numPoints).setEditable(true);
        this.arcRadius.setParameter(arc.radius).setEditable(true);
        this.arcDegrees.setParameter(arc.degrees).setEditable(true);
        this.arcSection.setVisible(true);
      }
    } else {
      // The placeholder text is written with setValue only after the parameter is detached.
      this.label.setParameter(null).setValue("< No Fixture >").setEditable(false).setTextAlignment(PConstants.CENTER);
      this.identify.setEnabled(false);
      // The strip, grid and arc boxes are not unbound here; their sections are already hidden
      // above.
      this.protocol.setParameter(this.protocolParameter);
      this.outputEnabled.setParameter(null).setEnabled(false);
      this.outputLevel.setParameter(null);
      for (UIDoubleBox control : this.controls) {
        control.setParameter(null).setEditable(false);
      }
    }
    return this;
  }

  @Override
  public void onKeyPressed(KeyEvent keyEvent, char keyChar, int keyCode) {
    if (UIKeyEvent.isCommand(keyEvent)) {
      if (keyCode == 'R') {
        consumeKeyEvent();
        if (this.label.isEditable()) {
          this.label.focus();
          this.label.edit();
        }
      }
    }
    if (!keyEventConsumed()) {
      super.onKeyPressed(keyEvent, keyChar, keyCode);
    }
  }

  /**
   * Inner class so it can read the outer panel's content width. The 12-pixel top padding reserves
   * room for the title text that onDraw paints above the children.
   */
  private class Section extends UI2dContainer {

    private static final int LABEL_HEIGHT = 12;

    private final String label;

    Section(String label) {
      super(0, 0, UIFixtureInspector.this.getContentWidth(), LABEL_HEIGHT);
      this.label = label;
      setLayout(UI2dContainer.Layout.VERTICAL);
      setChildMargin(2);
      setPadding(LABEL_HEIGHT, 0, 0, 0);
    }

    @Override
    public void onDraw(UI ui, PGraphics pg) {
      pg.fill(ui.theme.getLabelColor());
      pg.stroke(ui.theme.getControlBorderColor());
      pg.textFont(ui.theme.getLabelFont());
      pg.textAlign(PConstants.LEFT, PConstants.TOP);
      pg.text(this.label, 0, 0);
      // Draws a rule at y = 4 from 4 pixels past the end of the title to the right edge.
      pg.line(pg.textWidth(this.label) + 4, 4, this.getWidth() - 1, 4);
    }
  }

}

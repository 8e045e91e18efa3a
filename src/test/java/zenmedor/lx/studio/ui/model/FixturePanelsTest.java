package zenmedor.lx.studio.ui.model;

import static org.junit.Assert.*;

import zenmedor.lx.parameter.*;
import zenmedor.lx.structure.*;
import zenmedor.lx.structure.LXFixture.Protocol;
import zenmedor.lx.studio.FixtureApp;
import zenmedor.p3lx.ui.UI2dComponent;
import zenmedor.p3lx.ui.component.UIInputBox;

import org.junit.Test;

import processing.event.*;

import java.lang.reflect.Field;
import java.util.*;

// Drives the panels, joined by the start, through the UI's own mouse and key handling.
public class FixturePanelsTest {

  private static final int UP = 38, DOWN = 40, DELETE = 127, COMMAND = Event.CTRL;

  private final FixtureApp app = new FixtureApp();
  private final List<LXFixture> fixtures;

  public FixturePanelsTest() {
    this.app.width = 180;
    this.app.setup();
    this.fixtures = this.app.lx.structure.fixtures;
  }

  private void mouse(UI2dComponent c, float x, float y, int action, int count) {
    this.app.ui.mouseEvent(new MouseEvent(null, 0, action, 0, (int) (c.getAbsoluteX() + x), (int) (c.getAbsoluteY() + y), 37, count));
  }

  private void click(Object c, float x, float y) {
    mouse((UI2dComponent) c, x, y, MouseEvent.PRESS, 1);
  }

  private void key(int modifiers, int keyCode) {
    this.app.ui.keyEvent(new KeyEvent(null, 0, KeyEvent.PRESS, modifiers, (char) keyCode, keyCode));
  }

  private void type(String text) {
    for (char c : (text + "\n").toCharArray()) {
      this.app.ui.keyEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, c, Character.toUpperCase(c)));
    }
  }

  private Object inspector(String name) throws Exception {
    Field field = UIFixtureInspector.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(this.app.inspector);
  }

  // Clicks Add, then the menu's row: 0 Strip, 1 Grid, 2 Arc.
  private LXFixture add(int row) {
    click(this.app.manager, 135, 6);
    click(this.app.manager, 135, 24 + 16 * row);
    return this.fixtures.get(this.fixtures.size() - 1);
  }

  private void focusRow(int row) {
    click(this.app.manager.list, 4, 8 + 16 * row);
  }

  @Test
  public void parametersKeepToTheirKindAndTellEachChange() {
    EnumParameter<Protocol> protocol = new EnumParameter<>("P", Protocol.NONE);
    protocol.setValue(99);
    assertEquals(Protocol.KINET, protocol.getEnum());
    List<LXParameter> heard = new ArrayList<>();
    StringParameter label = new Strip(this.app.lx).label;
    label.addListener(heard::add);
    label.setValue("a").setValue("a");
    assertEquals(List.of(label), heard);
  }

  @Test
  public void addsFromTheMenuAndListsEachFixtureOnce() throws Exception {
    assertEquals("Strip 1 Grid 2", add(0).getLabel() + " " + add(1).getLabel());
    UIFixtureManager manager = new UIFixtureManager(this.app.ui, this.app.lx, this.app.inspector, 180);
    this.app.lx.structure.addFixture(new Arc(this.app.lx));
    manager.list.focus();
    key(0, DOWN);
    key(0, DOWN);
    assertSame(this.fixtures.get(1), inspector("fixture"));
    key(0, DOWN);
    key(0, DOWN);
    assertSame(this.fixtures.get(2), inspector("fixture"));
  }

  @Test
  public void focusShowsTheFixtureAndOnlyItsSection() throws Exception {
    add(0);
    add(1);
    focusRow(1);
    key(0, UP);
    assertSame(this.fixtures.get(0), inspector("fixture"));
    assertTrue(((UI2dComponent) inspector("stripSection")).isVisible());
    assertFalse(((UI2dComponent) inspector("gridSection")).isVisible());
    assertTrue(((UIInputBox) inspector("stripNumPoints")).isEditable());
  }

  @Test
  public void enterAndSpaceToggleIdentify() {
    LXFixture strip = add(0);
    focusRow(0);
    key(0, '\n');
    assertTrue(strip.identify.isOn());
    key(0, ' ');
    assertFalse(strip.identify.isOn());
  }

  @Test
  public void doubleClickRenamesAndEscapeCancels() {
    LXFixture strip = add(0);
    for (String keys : new String[] { "Key", "X\u001b" }) {
      mouse(this.app.manager.list, 4, 8, MouseEvent.PRESS, 2);
      type(keys);
    }
    assertEquals("Key", strip.getLabel());
  }

  @Test
  public void altUpMovesTheFixture() {
    List<LXFixture> added = List.of(add(0), add(1));
    focusRow(1);
    key(Event.ALT, UP);
    key(Event.ALT, UP);
    assertEquals(List.of(added.get(1), added.get(0)), this.fixtures);
  }

  @Test(expected = IllegalStateException.class)
  public void deleteRemovesTheFixtureAndClearsTheInspector() throws Exception {
    LXFixture strip = add(0);
    focusRow(0);
    key(0, DELETE);
    assertEquals(List.of(), this.fixtures);
    assertNull(inspector("fixture"));
    this.app.manager.fixtureRemoved(strip);
  }

  @Test
  public void copyThenPasteAddsADuplicate() {
    Arc arc = (Arc) add(2);
    arc.radius.setValue(50);
    focusRow(0);
    key(COMMAND, 'C');
    key(COMMAND, 'V');
    Arc pasted = (Arc) this.fixtures.get(1);
    assertNotSame(arc, pasted);
    assertEquals("Arc 1 50.0", pasted.getLabel() + " " + pasted.radius.getValue());
  }

  @Test
  public void boxesTakeTypedNumbersAndDrags() throws Exception {
    Strip strip = (Strip) add(0);
    focusRow(0);
    click(inspector("x"), 2, 2);
    type("5000");
    click(inspector("stripNumPoints"), 2, 2);
    type("7.6");
    mouse((UI2dComponent) inspector("stripNumPoints"), 2, -3, MouseEvent.DRAG, 0);
    assertEquals("1000.0 13", strip.x.getValue() + " " + strip.numPoints.getValuei());
  }

  @Test
  public void commandRRenamesAndIsConsumedWithNoFixture() {
    click(this.app.inspector, 1, 30);
    key(COMMAND, 'R');
    assertTrue(this.app.inspector.keyEventConsumed());
    LXFixture strip = add(0);
    focusRow(0);
    click(this.app.inspector, 1, 30);
    key(COMMAND, 'R');
    type("Front");
    assertEquals("Front", strip.getLabel());
  }

  @Test
  public void outputRowBindsAndUnbinds() throws Exception {
    LXFixture strip = add(0);
    for (int i = 0; i < 2; ++i) {
      focusRow(0);
      key(0, i * DELETE);
      click(inspector("outputEnabled"), 2, 2);
      click(inspector("outputLevel"), 79, 2);
      click(inspector("protocol"), 2, 2);
      click(inspector("protocol"), 2, 56 - 16 * i);
      assertEquals("0.0 0.5 SACN", strip.enabled.getValue() + " " + strip.brightness.getValue() + " " + strip.protocol.getEnum());
    }
  }

  @Test
  public void titleBarCollapsesButKeepsAdd() throws Exception {
    click(this.app.manager, 10, 10);
    add(0);
    focusRow(0);
    assertNull(inspector("fixture"));
    click(this.app.manager, 10, 10);
    focusRow(0);
    assertNotNull(inspector("fixture"));
  }
}

/*
 * Drives the fixture manager and inspector panels of a headless FixtureApp through synthetic mouse
 * and key events, then checks the structure's fixtures and the inspector's private fields. Helpers
 * turn panel-relative coordinates into absolute events and pack modifiers into key ints. Each test
 * sets up a fresh app, so fixtures start empty and labels restart their numbering.
 */
package zenmedor.lx.studio.ui.model;

import static org.junit.Assert.*;

import zenmedor.lx.structure.*;
import zenmedor.lx.studio.FixtureApp;
import zenmedor.p3lx.ui.UI2dComponent;
import zenmedor.p3lx.ui.component.UIInputBox;

import org.junit.Test;

import processing.event.*;

import java.lang.reflect.Field;
import java.util.*;

public class FixturePanelsTest {

  private final FixtureApp app = new FixtureApp();
  private final List<LXFixture> fixtures;

  public FixturePanelsTest() {
    // Width is set before setup so the panels are laid out at 180 pixels.
    this.app.width = 180;
    this.app.setup();
    // Holds the structure's own list object, so later adds and removes show up in it.
    this.fixtures = this.app.lx.structure.fixtures;
  }

  private void mouse(int action, int count, Object component, float x, float y) {
    UI2dComponent c = (UI2dComponent) component;
    // Offsets by the component's absolute position, so callers pass coordinates relative to the
    // panel.
    this.app.ui.mouseEvent(new MouseEvent(null, 0, action, 0, (int) (c.getAbsoluteX() + x), (int) (c.getAbsoluteY() + y), 37, count));
  }

  private void click(Object component, float x, float y) {
    mouse(MouseEvent.PRESS, 1, component, x, y);
  }

  // Characters or key codes (Up 38, Down 40, Delete 127), plus 256 for Ctrl, 1024 for Alt.
  private void keys(int... keys) {
    for (int key : keys) {
      // Bits above 7 become modifiers and the low 7 bits the character: 256 + 'c' is 355, giving
      // modifiers 2 and char 'c'.
      this.app.ui.keyEvent(new KeyEvent(null, 0, KeyEvent.PRESS, key >> 7, (char) (key & 127), Character.toUpperCase(key & 127)));
    }
  }

  private void type(String text) {
    // The trailing newline sends Enter to commit the edit.
    keys((text + "\n").chars().toArray());
  }

  private Object inspector(String name) throws Exception {
    // Reads a private field by reflection, so a renamed inspector field breaks the lookup.
    Field field = UIFixtureInspector.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(this.app.inspector);
  }

  // Clicks Add, then the menu's row: 0 Strip, 1 Grid, 2 Arc.
  private LXFixture add(int row) {
    // The first click opens the Add menu; rows sit 16 pixels apart from y 24, so Arc is at y 56.
    click(this.app.manager, 135, 6);
    click(this.app.manager, 135, 24 + 16 * row);
    return this.fixtures.get(this.fixtures.size() - 1);
  }

  private void focusRow(int row) {
    // List rows are 16 pixels tall, so row 1 is clicked at y 24.
    click(this.app.manager.list, 4, 8 + 16 * row);
  }

  @Test
  public void addsFromTheMenuAndListsEachFixtureOnce() throws Exception {
    assertEquals("Strip 1 Grid 2", add(0).getLabel() + " " + add(1).getLabel());
    // A second manager built after two adds must list them once each, plus the Arc added
    // afterwards.
    UIFixtureManager manager = new UIFixtureManager(this.app.ui, this.app.lx, this.app.inspector, 180);
    this.app.lx.structure.addFixture(new Arc(this.app.lx));
    manager.list.focus();
    // Four Down presses over three rows are expected to end on the last row.
    keys(256 + 'c', 40, 40, 40, 40);
    assertSame(this.fixtures.get(2), inspector("fixture"));
    focusRow(1);
    keys(38);
    assertSame(this.fixtures.get(0), inspector("fixture"));
    assertTrue(((UI2dComponent) inspector("stripSection")).isVisible());
    assertFalse(((UI2dComponent) inspector("gridSection")).isVisible());
    assertTrue(((UIInputBox) inspector("stripNumPoints")).isEditable());
  }

  @Test
  public void boxesTakeTypedNumbersAndDrags() throws Exception {
    Strip strip = (Strip) add(0);
    focusRow(0);
    click(inspector("x"), 2, 2);
    type("5000");
    click(inspector("stripNumPoints"), 2, 2);
    type("7.6");
    // A drag 3 pixels above the box follows the typed value; x is expected to stop at 1000.
    mouse(MouseEvent.DRAG, 0, inspector("stripNumPoints"), 2, -3);
    assertEquals("1000.0 13", strip.x.getValue() + " " + strip.numPoints.getValuei());
  }

  @Test
  public void renamesInTheListOrByCommandR() {
    // Ctrl+R with no fixture selected must still be consumed.
    click(this.app.inspector, 1, 30);
    keys(256 + 'r');
    assertTrue(this.app.inspector.keyEventConsumed());
    LXFixture strip = add(0);
    // A double-click opens the rename; the second attempt is cancelled by Escape and keeps "Key".
    mouse(MouseEvent.PRESS, 2, this.app.manager.list, 4, 8);
    type("Key");
    mouse(MouseEvent.PRESS, 2, this.app.manager.list, 4, 8);
    type("X\u001b");
    assertEquals("Key", strip.getLabel());
    click(this.app.inspector, 1, 30);
    keys(256 + 'r');
    type("Front");
    assertEquals("Front", strip.getLabel());
  }

  @Test
  public void outputRowBindsAndUnbinds() throws Exception {
    LXFixture strip = add(0);
    for (int i = 0; i < 2; ++i) {
      focusRow(0);
      // The second pass first sends Delete (127) and picks the protocol row at y 40 instead of 56.
      keys(127 * i);
      click(inspector("outputEnabled"), 2, 2);
      click(inspector("outputLevel"), 79, 2);
      click(inspector("protocol"), 2, 2);
      click(inspector("protocol"), 2, 56 - 16 * i);
      assertEquals("0.0 0.5 SACN", strip.enabled.getValue() + " " + strip.brightness.getValue() + " " + strip.protocol.getEnum());
    }
  }

  @Test(expected = IllegalStateException.class)
  public void keysIdentifyMoveAndDeleteTheFocusedFixture() throws Exception {
    LXFixture strip = add(0), grid = add(1);
    focusRow(1);
    // Enter turns identify on; two Alt+Up presses move the grid to the top, where the second
    // leaves the order as is.
    keys('\n', 1024 + 38, 1024 + 38);
    assertEquals(List.of(grid, strip), this.fixtures);
    assertTrue(grid.identify.isOn());
    keys(' ', 127);
    assertEquals(List.of(strip), this.fixtures);
    assertNull(inspector("fixture"));
    assertFalse(grid.identify.isOn());
    // The earlier asserts must hold, and the test then passes only if this call on an already
    // removed fixture throws IllegalStateException.
    this.app.manager.fixtureRemoved(grid);
  }

  @Test
  public void copyThenPasteAddsADuplicate() {
    Arc arc = (Arc) add(2);
    arc.radius.setValue(50);
    arc.protocol.setValue(99);
    focusRow(0);
    keys(256 + 'c', 256 + 'v');
    // Removing an Arc that was never added must leave the pasted copy at index 1.
    this.app.lx.structure.removeFixture(new Arc(this.app.lx));
    Arc pasted = (Arc) this.fixtures.get(1);
    assertNotSame(arc, pasted);
    assertEquals("Arc 1 50.0 KINET", pasted.getLabel() + " " + pasted.radius.getValue() + " " + pasted.protocol.getEnum());
  }

  @Test
  public void titleBarCollapsesButKeepsAdd() throws Exception {
    // Collapses the manager; the Add button must still work, but a row click selects nothing until
    // it expands.
    click(this.app.manager, 10, 10);
    add(0);
    focusRow(0);
    assertNull(inspector("fixture"));
    click(this.app.manager, 10, 10);
    focusRow(0);
    assertNotNull(inspector("fixture"));
  }
}

/*
 * Processing sketch that opens a 180 by 600 window and builds a fixture manager and inspector in
 * setup. The inspector is made first because the manager's constructor takes it, then linked back
 * to the manager. Adding the manager before the inspector stacks it above in the vertical root.
 */
package zenmedor.lx.studio;

import zenmedor.lx.LX;
import zenmedor.lx.studio.ui.model.*;
import zenmedor.p3lx.ui.UI;

import processing.core.PApplet;

public class FixtureApp extends PApplet {

  public LX lx;
  public UI ui;
  public UIFixtureInspector inspector;
  public UIFixtureManager manager;

  public static void main(String[] args) {
    PApplet.main(FixtureApp.class.getName());
  }

  public void settings() {
    size(180, 600);
  }

  public void setup() {
    this.lx = new LX();
    this.ui = new UI(this);
    this.inspector = new UIFixtureInspector(this.ui, this.lx, this.width);
    this.manager = new UIFixtureManager(this.ui, this.lx, this.inspector, this.width);
    this.inspector.setFixtureManager(this.manager);
    this.manager.addToContainer(this.ui.root);
    this.inspector.addToContainer(this.ui.root);
  }

  // Without it the sketch stops; the UI draws through its registered method.
  public void draw() {}
}

package zenmedor.lx.studio;

import zenmedor.lx.LX;
import zenmedor.lx.studio.ui.model.*;
import zenmedor.p3lx.ui.UI;

import processing.core.PApplet;

// The start: a window with the fixture list above the inspector.
public class FixtureApp extends PApplet {

  public LX lx;
  public UI ui;
  public UIFixtureInspector inspector;
  public UIFixtureManager manager;

  public static void main(String[] args) {
    PApplet.main(FixtureApp.class.getName());
  }

  @Override
  public void settings() {
    size(180, 600);
  }

  @Override
  public void setup() {
    this.lx = new LX();
    this.ui = new UI(this);
    this.inspector = new UIFixtureInspector(this.ui, this.lx, this.width);
    this.manager = new UIFixtureManager(this.ui, this.lx, this.inspector, this.width);
    this.inspector.setFixtureManager(this.manager);
    this.manager.addToContainer(this.ui.root);
    this.inspector.addToContainer(this.ui.root);
  }

  // Kept so that the sketch goes on looping; the UI draws after it, through its registered method.
  @Override
  public void draw() {}
}

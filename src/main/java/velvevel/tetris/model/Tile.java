/*
 * A grid cell's colour plus a flag marking it as added from the competitor, which starts false and
 * flips on each toggle.
 */
package velvevel.tetris.model;

import java.awt.Color;
import java.util.Random;

public class Tile {

  public Color color;
  public final char defaultLetter = '#';
  private boolean addedFromCompetitor = false;
  
  public Tile(Color color) {
    this.color = color;
  }
  
  public Tile() {
    Random random = new Random();
    do {
      // Each colour component is drawn from 0 to 254, since nextInt(255) excludes 255.
      this.color = new Color(random.nextInt(255), random.nextInt(255), random.nextInt(255));
    } while (this.color == Color.BLACK);
  }
  
  public void toggleAddedFromCompetitor() {
    addedFromCompetitor = !addedFromCompetitor;
  }
  
  public boolean isAddedFromCompetitor() {
    return addedFromCompetitor;
  }
}

/*
 * Declares drawing with a Graphics2D at a given position and size, plus a setter for the
 * background colour.
 */
package velvevel.tetris.view.menu;

import java.awt.Color;
import java.awt.Graphics2D;

public interface IMenuPanel {
    public void draw(Graphics2D g, int x, int y, int width, int height);

    public void setBackgroundColor(Color color);
}

/*
 * Builds the how-to-play menu, listing the control keys as DEFAULT-size items.
 */
package velvevel.tetris.view.menu;

import velvevel.tetris.view.TextSize;

import java.awt.Color;

public class MenuPanelInstruction extends MenuPanel {
    public MenuPanelInstruction() {
        super("HOW TO PLAY");

        this.addMenuItem(new MenuItem<>("Move / Rotate: Arrow-keys / WASD", TextSize.DEFAULT));
        this.addMenuItem(new MenuItem<>("Drop: CTRL / Space", TextSize.DEFAULT));
        this.addMenuItem(new MenuItem<>("Pause: ESC", TextSize.DEFAULT));
        // An alpha of 0 makes this background colour fully transparent, whatever its RGB parts
        // are.
        setBackgroundColor(new Color(0,0,0,0));
    }
}

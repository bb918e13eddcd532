/*
 * Builds the main menu with three DEFAULT-size options (standard play, versus play and quitting),
 * each labelled with its key.
 */
package velvevel.tetris.view.menu;

import velvevel.tetris.view.TextSize;

public class MenuPanelMain extends MenuPanel {
    public MenuPanelMain() {
        super("Tetris");

        this.addMenuItem(new MenuItem<>("(1) Play standard", TextSize.DEFAULT));
        this.addMenuItem(new MenuItem<>("(2) Play versus", TextSize.DEFAULT));
        this.addMenuItem(new MenuItem<>("(Q) Quit Game", TextSize.DEFAULT));
    }
}

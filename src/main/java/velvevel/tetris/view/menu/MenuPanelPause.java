/*
 * Builds the pause menu, which offers resume, restart and a return to the main menu, with each
 * option's key shown in its label.
 */
package velvevel.tetris.view.menu;

import velvevel.tetris.view.TextSize;

public class MenuPanelPause extends MenuPanel {
    public MenuPanelPause() {
        super("PAUSED");

        this.addMenuItem(new MenuItem<>("(ESC) Resume", TextSize.DEFAULT));
        this.addMenuItem(new MenuItem<>("(R) Restart", TextSize.DEFAULT));
        this.addMenuItem(new MenuItem<>("(M) Main Menu", TextSize.DEFAULT));
    }
}

/*
 * Builds the single-player game-over menu: a score line in HEADER_2 size, then restart and
 * main-menu options in DEFAULT size.
 */
package velvevel.tetris.view.menu;

import velvevel.tetris.view.TetrisViewable;
import velvevel.tetris.view.TextSize;

public class MenuPanelGameOver extends MenuPanel {
    public MenuPanelGameOver(TetrisViewable tetrisModel) {
        super("GAME OVER");

        // The score is read from the first player once, when the panel is constructed, so later
        // score changes do not appear.
        this.addMenuItem(new MenuItem<>("Score: " + tetrisModel.getPlayers().get(0).getGameScore(), TextSize.HEADER_2));
        this.addMenuItem(new MenuItem<>("(R) Restart", TextSize.DEFAULT));
        this.addMenuItem(new MenuItem<>("(M) Main Menu", TextSize.DEFAULT));
    }
}

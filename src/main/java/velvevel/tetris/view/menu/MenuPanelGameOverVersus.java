/*
 * Builds the versus game-over menu that announces the winner, then offers restart and main-menu
 * options.
 */
package velvevel.tetris.view.menu;

import velvevel.tetris.view.TetrisViewable;
import velvevel.tetris.view.TextSize;

public class MenuPanelGameOverVersus extends MenuPanel {
    public MenuPanelGameOverVersus(TetrisViewable tetrisModel) {
        // The winner index is shown plus one, so a value of 0 reads "Player 1 wins!".
        super("Player " + (tetrisModel.getWinner() + 1) + " wins!");

        this.addMenuItem(new MenuItem<>("(R) Restart", TextSize.DEFAULT));
        this.addMenuItem(new MenuItem<>("(M) Main Menu", TextSize.DEFAULT));
    }
}

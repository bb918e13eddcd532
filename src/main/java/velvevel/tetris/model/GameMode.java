/*
 * The four states by which the controller chooses how keys are handled.
 */
package velvevel.tetris.model;

public enum GameMode {
  ACTIVE_GAME, GAME_OVER, PAUSE_GAME, MAIN_MENU;
}

/*
 * Model operations the controller calls: piece moves per player number, mode queries and changes,
 * and a clock step run at the rate getFPS gives.
 */
package velvevel.tetris.controller;

import velvevel.tetris.model.GameMode;

public interface TetrisControllable {
  
  void moveFallingPiece(int deltaRow, int deltaCol, int playerNumber);
  
  void rotateFallingPiece(int playerNumber);
  
  void dropFallingPiece(int playerNumber);
  
  public GameMode getGameMode();
  
  public void pauseGame();
  public void startRegular();
  public void startVersus();
  public void resetGame();
  public void goToMainMenu();
  
  void clockTick();
  
  public int getFPS();
}

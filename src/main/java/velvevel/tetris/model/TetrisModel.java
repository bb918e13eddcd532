package velvevel.tetris.model;

import velvevel.tetris.controller.TetrisControllable;
import velvevel.tetris.model.player.ITetrisPlayer;
import velvevel.tetris.model.player.TetrisPlayer;
import velvevel.tetris.view.TetrisViewable;

import java.util.ArrayList;
import java.util.List;

public class TetrisModel implements TetrisViewable, TetrisControllable {

  private final List<ITetrisPlayer> players;
  private GameMode gameScreen;
  private int winner;
  private final int rows = 15;
  private final int cols = 10;

  public TetrisModel() {
    this.players = new ArrayList<>();
    this.gameScreen = GameMode.MAIN_MENU;
    players.add(new TetrisPlayer(rows, cols, 0, this));
  }
  
  /** Provides the TetrisView with the players, and each player's Tetris boards. */
  @Override
  public List<ITetrisPlayer> getPlayers() {
    return players;
  }
  
  /** Provides the TetrisController with game FPS. */
  @Override
  public int getFPS() {
    return 30;
  }
  
  /** Restarts the game for every player. */
  @Override
  public void resetGame() {
    for (ITetrisPlayer player : players) {
      player.startClearGame();
    }
    gameScreen = GameMode.ACTIVE_GAME;
  }

  /** Starts a regular singleplayer game of Tetris. */
  @Override
  public void startRegular() {
    startGame();
  }
  
  private void startGame() {
    for (ITetrisPlayer player : players) {
      player.startClearGame();
    }
    gameScreen = GameMode.ACTIVE_GAME;
  }
  
  /** Starts a versus-mode multiplayer game of Tetris. */
  @Override
  public void startVersus() {
    players.add(new TetrisPlayer(rows, cols, 1, this));
    startGame();
  }

  /** Pauses the game. Calling this while the game is paused will instead resume the game. */
  @Override
  public void pauseGame() {
    if (gameScreen == GameMode.ACTIVE_GAME) {
      gameScreen = GameMode.PAUSE_GAME;
    } else {
      gameScreen = GameMode.ACTIVE_GAME;
    }
  }

  /** Returns to the main menu. Removes the second player, if any, and clears the first player's game. */
  @Override
  public void goToMainMenu() {
    if (isMultiplayer()) {
      players.remove(1);
    }
    players.get(0).clearGame();
    gameScreen = GameMode.MAIN_MENU;
  }
  
  /** Provides the TetrisView with the rows of Tetris boards. */
  @Override
  public int getRows() {
    return rows;
  }
  
  /** Provides the TetrisView with the columns of Tetris boards. */
  @Override
  public int getCols() {
    return cols;
  }
  
  /** Provides the TetrisView with the current GameScreen. */
  @Override
  public GameMode getGameMode() {
    return gameScreen;
  }
  
  /** Time-passing-based method. Advances each player's game while a game is active. */
  @Override
  public void clockTick() {
    if (gameScreen == GameMode.ACTIVE_GAME) {
      for (ITetrisPlayer player : players) {
        player.clockTick();
      }
    }
  }
  
  /** Adds rows to the opponent's tetrisBoard, or ends the game with the opponent as loser if they do not fit. */
  public void addRowToPlayer(int sender, int rowsToBeAdded) {
    int receiver;
    if (sender == 0) {
      receiver = 1;
    } else {
      receiver = 0;
    }
    if (isMultiplayer() && !players.get(receiver).addRows(rowsToBeAdded)) {
      gameOver(receiver);
    }
  }

  //If a singleplayer game is going on, the players list only has one player, and thus
  //all getPlayer()-methods need to read the true playerNumber as 0 instead of something else. 
  private int translatePlayerNumber(int playerNumber) {
    if (!isMultiplayer()) {
      playerNumber = 0;
    }
    return playerNumber;
  }

  @Override
  public boolean isMultiplayer() {
    return players.size() > 1;
  }

  /** Signals that a player has lost the game, and that the opponent has won. */
  public void gameOver(int loser) {
    if (loser == 0) {
      winner = 1;
    } else {
      winner = 0;
    }
    gameScreen = GameMode.GAME_OVER;
  }

  /** Provides the TetrisView with the number of the player that won. */
  @Override
  public int getWinner() {
    return winner;
  }
  
  /** Passes a move to the corresponding player's falling TetrisPiece. */
  @Override
  public void moveFallingPiece(int deltaRow, int deltaCol, int playerNumber) {
    playerNumber = translatePlayerNumber(playerNumber);
    players.get(playerNumber).moveFallingPiece(deltaRow, deltaCol);
  }

  @Override
  public void rotateFallingPiece(int playerNumber) {
    playerNumber = translatePlayerNumber(playerNumber);
    players.get(playerNumber).rotateFallingPiece();
  }

  @Override
  public void dropFallingPiece(int playerNumber) {
    playerNumber = translatePlayerNumber(playerNumber);
    players.get(playerNumber).dropFallingPiece();
  }
  
}

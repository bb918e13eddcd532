/*
 * Drives the whole game as a player would: each test builds a model, a view and a controller,
 * sends key events straight to the controller's keyPressed and clock ticks to actionPerformed,
 * then checks the game mode and the players' boards, pieces and scores. Any tile that is not black
 * counts as filled, and tests build full rows by coloring the board's tiles directly. The last
 * test runs the program in a JVM of its own to see that Q in the main menu ends it.
 */
package velvevel.tetris.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import velvevel.grid.Coordinate;
import velvevel.grid.CoordinateItem;
import velvevel.tetris.model.GameMode;
import velvevel.tetris.model.TetrisModel;
import velvevel.tetris.model.Tile;
import velvevel.tetris.model.piece.PositionedPiece;
import velvevel.tetris.model.player.ITetrisPlayer;
import velvevel.tetris.view.TetrisView;
import velvevel.tetris.view.menu.MenuPanelMain;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The game's jobs, played through the controller's keys as a player plays them. */
class TetrisControllerTest {

  private TetrisModel model;
  private TetrisView view;
  private TetrisController controller;

  @BeforeEach
  void startProgram() {
    model = new TetrisModel();
    view = new TetrisView(model);
    controller = new TetrisController(model, view);
    // the clock is driven by the tests, so its timer never fires
    controller.timer.stop();
    // Should anything start the timer again, its first firing is Integer.MAX_VALUE milliseconds
    // away, over 24 days, so every tick comes from the tests' actionPerformed calls.
    controller.timer.setInitialDelay(Integer.MAX_VALUE);
  }

  /**
   * Sends each key code in turn as a KEY_PRESSED event from the view with no modifiers; calling
   * keyPressed directly needs no window, focus or event queue.
   */
  private void press(int... keyCodes) {
    for (int keyCode : keyCodes) {
      controller.keyPressed(new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }
  }

  /**
   * Index 0 is the first player; index 1 exists only in a versus game.
   */
  private ITetrisPlayer player(int playerNumber) {
    return model.getPlayers().get(playerNumber);
  }

  /**
   * Collects the coordinates of all non-black tiles, so an empty board gives the empty set and a
   * piece gives the cells it covers.
   */
  private static Set<Coordinate> tiles(Iterable<CoordinateItem<Tile>> cells) {
    Set<Coordinate> filled = new HashSet<>();
    for (CoordinateItem<Tile> cell : cells) {
      if (!cell.item.color.equals(Color.BLACK)) {
        filled.add(cell.coordinate);
      }
    }
    return filled;
  }

  /** Fills the player's board from the given row down, all but the cells of the falling piece. */
  private static void fillFromRow(ITetrisPlayer player, int topRow) {
    // The piece's own cells are left empty so that landing it there completes each filled row.
    Set<Coordinate> piece = tiles(player.getFallingPiece());
    for (CoordinateItem<Tile> cell : player.getIterable()) {
      if (cell.coordinate.row >= topRow && !piece.contains(cell.coordinate)) {
        cell.item.color = Color.RED;
      }
    }
  }

  /** Moves the first player's piece to the bottom, fills the rest of its rows and drops it; returns the rows. */
  private int clearRowsUnderPiece() {
    // One down press per board row moves the piece from row 0 toward the bottom.
    for (int i = 0; i < model.getRows(); i++) {
      press(KeyEvent.VK_DOWN);
    }
    // The piece's height is how many bottom rows it covers; those rows are filled around it, and
    // CONTROL drops it to complete each of them.
    int rows = player(0).getFallingPiece().getHeight();
    fillFromRow(player(0), model.getRows() - rows);
    press(KeyEvent.VK_CONTROL);
    return rows;
  }

  /**
   * Largest red component of the pixels on row y from fromX up to but not including toX: 255 means
   * a white or full red pixel, 0 means none has any red.
   */
  private static int brightestRed(BufferedImage image, int fromX, int toX, int y) {
    int red = 0;
    for (int x = fromX; x < toX; x++) {
      red = Math.max(red, new Color(image.getRGB(x, y)).getRed());
    }
    return red;
  }

  @Test
  void startShowsMainMenuOverEmptyBoard() {
    // A view that is not in a window has zero size, so it is sized as packing would size it before
    // painting into an image of that size.
    view.setSize(view.getPreferredSize());
    BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
    view.paint(image.createGraphics());

    assertEquals(GameMode.MAIN_MENU, model.getGameMode());
    assertEquals(Set.of(), tiles(player(0).getIterable()));
    // the menu's title is white left of the middle, the darkened "HOW TO PLAY" grey at the right
    int titleY = view.getHeight() / 3 + 40;
    assertEquals(255, brightestRed(image, 0, image.getWidth() / 2, titleY));
    assertTrue(brightestRed(image, image.getWidth() * 3 / 4, image.getWidth(), titleY) > 100);
    // the board's first tile: its edge is drawn, its inside is empty
    assertNotEquals(image.getRGB(20, 30), image.getRGB(30, 30));
    // a menu drawn lower down writes its title inside its own background, not above it
    BufferedImage lower = new BufferedImage(300, 600, BufferedImage.TYPE_INT_RGB);
    // As the two checks show, the second number moves the menu down: its title appears at 300 +
    // 115, while row 115 stays black.
    new MenuPanelMain().draw(lower.createGraphics(), 0, 300, 300, 300);
    assertEquals(0, brightestRed(lower, 0, 300, 115));
    assertEquals(255, brightestRed(lower, 0, 300, 300 + 115));
  }

  @Test
  void standardGameSpawnsFallsAndShowsShadowAndNextPiece() {
    // Key 1 starts a one-player game from the main menu.
    press(KeyEvent.VK_1);
    assertEquals(GameMode.ACTIVE_GAME, model.getGameMode());
    PositionedPiece piece = player(0).getFallingPiece();
    assertEquals(0, piece.getCoordinate().row);
    // The piece spawns centered with integer division: with 10 columns and the four-wide bar, 5 -
    // 2 = column 3.
    assertEquals(model.getCols() / 2 - piece.getWidth() / 2, piece.getCoordinate().col);
    assertEquals(Color.gray, player(0).getPieceShadow().getTile().color);
    // On an empty board the gray shadow marks where the piece would land, its top row the board's
    // height less the piece's height.
    assertEquals(model.getRows() - piece.getHeight(), player(0).getPieceShadow().getCoordinate().row);
    // Four filled cells, the tile count of each piece in STANDARD_TETRIS_PIECES.
    assertEquals(4, tiles(player(0).getNextPieceGrid()).size());
    assertEquals("0", player(0).getGameScore());

    // Three seconds' worth of ticks at the model's FPS make the piece fall exactly one row.
    for (int tick = 0; tick < 3 * model.getFPS(); tick++) {
      controller.actionPerformed(null);
    }
    assertEquals(1, player(0).getFallingPiece().getCoordinate().row);
  }

  @Test
  void bothKeySetsMoveRotateAndDropTheOnePiece() {
    press(KeyEvent.VK_1);
    int col = player(0).getFallingPiece().getCoordinate().col;
    // In one-player mode both key sets steer the same piece: LEFT and A each move it one column.
    press(KeyEvent.VK_LEFT, KeyEvent.VK_A);
    assertEquals(col - 2, player(0).getFallingPiece().getCoordinate().col);
    // RIGHT and D undo the two left moves, and DOWN and S each move it down a row, so from row 0
    // it reaches row 2 in its starting column.
    press(KeyEvent.VK_RIGHT, KeyEvent.VK_D, KeyEvent.VK_DOWN, KeyEvent.VK_S);
    assertEquals(new Coordinate(2, col), player(0).getFallingPiece().getCoordinate());
    // More left presses than there are columns push the piece against the wall; presses that don't
    // fit leave it at column 0.
    for (int i = 0; i < model.getCols(); i++) {
      press(KeyEvent.VK_LEFT);
    }
    assertEquals(0, player(0).getFallingPiece().getCoordinate().col);

    PositionedPiece flat = player(0).getFallingPiece();
    // UP turns the piece a quarter turn, swapping width and height, and makes a new piece; W turns
    // it once more, giving back the flat width.
    press(KeyEvent.VK_UP);
    assertEquals(flat.getHeight(), player(0).getFallingPiece().getWidth());
    assertNotEquals(flat, player(0).getFallingPiece());
    press(KeyEvent.VK_W);
    assertEquals(flat.getWidth(), player(0).getFallingPiece().getWidth());

    // CONTROL drops the piece exactly onto its shadow, so the board then holds the shadow's cells;
    // SPACE drops the next one the same way, and with no row cleared the board holds both shadows.
    Set<Coordinate> shadow = tiles(player(0).getPieceShadow());
    press(KeyEvent.VK_CONTROL);
    assertEquals(shadow, tiles(player(0).getIterable()));
    shadow.addAll(tiles(player(0).getPieceShadow()));
    press(KeyEvent.VK_SPACE);
    assertEquals(shadow, tiles(player(0).getIterable()));
  }

  @Test
  void fullRowsAreRemovedAndScored() {
    press(KeyEvent.VK_1);
    int rows = player(0).getFallingPiece().getHeight();
    // a tile above the piece's rows, that must come down with the rows above
    Coordinate above = new Coordinate(model.getRows() - rows - 1, 0);
    for (CoordinateItem<Tile> cell : player(0).getIterable()) {
      if (cell.coordinate.equals(above)) {
        cell.item.color = Color.RED;
      }
    }
    // The piece covers all the filled rows, so dropping it clears every one of them.
    assertEquals(rows, clearRowsUnderPiece());

    // The score is 10 times the square of the rows cleared at once: one row gives 10, two rows
    // give 10 × 2 × 2 = 40.
    assertEquals(String.valueOf(10 * rows * rows), player(0).getGameScore());
    // The lone tile falls by the number of rows removed and lands on the bottom row; nothing else
    // is left.
    assertEquals(Set.of(new Coordinate(model.getRows() - 1, 0)), tiles(player(0).getIterable()));
  }

  @Test
  void escapePausesAndResumesRestartsOrLeaves() {
    // ESCAPE pauses the game; while paused, neither ticks nor key moves change the falling piece.
    press(KeyEvent.VK_1, KeyEvent.VK_ESCAPE);
    assertEquals(GameMode.PAUSE_GAME, model.getGameMode());
    PositionedPiece piece = player(0).getFallingPiece();
    for (int tick = 0; tick < 3 * model.getFPS(); tick++) {
      controller.actionPerformed(null);
    }
    press(KeyEvent.VK_LEFT);
    assertEquals(piece, player(0).getFallingPiece());

    press(KeyEvent.VK_ESCAPE);
    assertEquals(GameMode.ACTIVE_GAME, model.getGameMode());
    // CONTROL lands a piece, ESCAPE pauses and R restarts, giving an active game on an empty
    // board.
    press(KeyEvent.VK_CONTROL, KeyEvent.VK_ESCAPE, KeyEvent.VK_R);
    assertEquals(GameMode.ACTIVE_GAME, model.getGameMode());
    assertEquals(Set.of(), tiles(player(0).getIterable()));

    // M from the pause goes back to the main menu.
    press(KeyEvent.VK_ESCAPE, KeyEvent.VK_M);
    assertEquals(GameMode.MAIN_MENU, model.getGameMode());
  }

  @Test
  void gameOverWhenNewPieceDoesNotFit() {
    press(KeyEvent.VK_1);
    // With all cells but the piece filled and column 0 emptied, no row is full, so the drop clears
    // nothing and the next piece has no room at the top.
    fillFromRow(player(0), 0);
    for (CoordinateItem<Tile> cell : player(0).getIterable()) {
      if (cell.coordinate.col == 0) {
        cell.item.color = Color.BLACK;
      }
    }
    press(KeyEvent.VK_CONTROL);
    assertEquals(GameMode.GAME_OVER, model.getGameMode());

    // R restarts from game over with an empty board.
    press(KeyEvent.VK_R);
    assertEquals(GameMode.ACTIVE_GAME, model.getGameMode());
    assertEquals(Set.of(), tiles(player(0).getIterable()));
    // Game over is reached through the model this time, where M leads to the main menu.
    model.gameOver(0);
    press(KeyEvent.VK_M);
    assertEquals(GameMode.MAIN_MENU, model.getGameMode());
  }

  @Test
  void versusSendsClearedRowsAndTheOtherLoses() {
    // Key 2 starts a versus game with two players.
    press(KeyEvent.VK_2);
    assertTrue(model.isMultiplayer());
    Coordinate second = player(1).getFallingPiece().getCoordinate();
    // The arrow keys leave the second player's piece where it is, while A moves it one column
    // left.
    press(KeyEvent.VK_LEFT);
    assertEquals(second, player(1).getFallingPiece().getCoordinate());
    press(KeyEvent.VK_A);
    assertEquals(second.col - 1, player(1).getFallingPiece().getCoordinate().col);

    // Each row the first player clears is sent to the second player as a dark gray row at its
    // bottom with one open cell, so each row adds cols - 1 tiles.
    int rows = clearRowsUnderPiece();
    int added = 0;
    for (CoordinateItem<Tile> cell : player(1).getIterable()) {
      if (cell.item.isAddedFromCompetitor()) {
        assertEquals(Color.darkGray, cell.item.color);
        assertTrue(cell.coordinate.row >= model.getRows() - rows);
        added++;
      }
    }
    assertEquals(rows * (model.getCols() - 1), added);

    // the second player's top row is not empty, so the next rows sent don't fit
    player(1).getIterable().iterator().next().item.color = Color.RED;
    // The sent rows no longer fit, so the game ends and the first player, number 0, wins.
    clearRowsUnderPiece();
    assertEquals(GameMode.GAME_OVER, model.getGameMode());
    assertEquals(0, model.getWinner());

    // Going back to the main menu leaves a single player.
    press(KeyEvent.VK_M);
    assertEquals(GameMode.MAIN_MENU, model.getGameMode());
    assertEquals(1, model.getPlayers().size());
  }

  @Test
  void quitInMainMenuEndsTheProgram() throws Exception {
    // The program runs headless in a JVM of its own with this class as its main class, so a
    // System.exit in the program ends that JVM and not the test runner.
    Process program = new ProcessBuilder(
        System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
        "-cp", System.getProperty("java.class.path"), TetrisControllerTest.class.getName())
        .inheritIO().start();
    // Passing needs that JVM to end within 30 seconds with status 0, well before the minute that
    // main below waits.
    assertTrue(program.waitFor(30, TimeUnit.SECONDS));
    assertEquals(0, program.exitValue());
  }

  /** The program, headless, given Q in the main menu; it stays up a minute unless Q ends it. */
  public static void main(String[] args) throws InterruptedException {
    // The same setup as each test, done by hand since JUnit does not run here.
    TetrisControllerTest test = new TetrisControllerTest();
    test.startProgram();
    test.press(KeyEvent.VK_Q);
    // Reached only if Q did not end the program; status 1 then fails the test.
    Thread.sleep(60_000);
    System.exit(1);
  }
}

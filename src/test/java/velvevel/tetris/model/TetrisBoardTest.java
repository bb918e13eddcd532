/*
 * Tests a board of 4 rows and 3 columns filled with black tiles: removing full rows after a piece
 * lands, adding rows sent by an opponent, and refusing them when the top row is not empty. In
 * toString each line is a row from the top, a filled cell is - and an empty one #.
 */
package velvevel.tetris.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import velvevel.grid.Coordinate;
import velvevel.tetris.model.piece.PieceShape;
import velvevel.tetris.model.piece.PositionedPiece;
import velvevel.tetris.model.piece.PositionedPieceFactory;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class TetrisBoardTest {

  private final TetrisBoard board = new TetrisBoard(4, 3, new Tile(Color.BLACK));

  /** A one-tile piece on the given row. */
  private static PositionedPiece pieceOnRow(int row) {
    PieceShape dot = new PieceShape(new Tile(Color.RED), new boolean[][] {{true}});
    return new PositionedPieceFactory(new PieceShape[] {dot}).getNextPositionedPiece().makeCopyAtCoordinate(row, 0);
  }

  private void fill(int row, int col) {
    board.set(new Coordinate(row, col), new Tile(Color.RED));
  }

  @Test
  void removesFullRowsOfThePlacedPieceOnlyAndShiftsDown() {
    for (int col = 0; col < 3; col++) {
      fill(2, col);
      fill(3, col);
    }
    fill(1, 0);
    fill(0, 1);
    // Rows 2 and 3 are both full, but only row 3, the placed piece's row, is removed; the rows
    // above move down one, so full row 2 becomes the bottom row.
    assertEquals(1, board.removeFullRows(pieceOnRow(3)));
    assertEquals("###\n#-#\n-##\n---", board.toString());
  }

  @Test
  void addedRowsHaveOneGapAndEarnNothingWhenCleared() {
    // One row is added with its open cell at column 1, and true reports that it fits.
    assertTrue(board.fillBottomRows(1, 1));
    assertEquals("###\n###\n###\n-#-", board.toString());
    assertTrue(board.get(new Coordinate(3, 0)).isAddedFromCompetitor());
    assertEquals(Color.darkGray, board.get(new Coordinate(3, 2)).color);

    fill(3, 1);
    // Completing the added row removes it, yet it counts as 0 rows cleared.
    assertEquals(0, board.removeFullRows(pieceOnRow(3)));
    assertEquals("###\n###\n###\n###", board.toString());
  }

  @Test
  void addedRowsDoNotFitUnderFilledTopRows() {
    // With a tile in the top row, even one added row does not fit, and false is returned.
    fill(0, 2);
    assertFalse(board.fillBottomRows(1, 0));
  }
}

/*
 * A Tetris board grid in which black tiles are empty cells. It renders itself as text, clears full
 * rows within a landed piece's row span by shifting the rows above down, and pushes rows up from
 * the bottom with one gap column. Rows holding competitor-added tiles are cleared but left out of
 * the returned count.
 */
package velvevel.tetris.model;

import velvevel.grid.Coordinate;
import velvevel.grid.CoordinateItem;
import velvevel.grid.Grid;
import velvevel.tetris.model.piece.PositionedPiece;

import java.awt.Color;

public class TetrisBoard extends Grid<Tile> {
  
  public TetrisBoard(int rows, int cols, Tile tile) {
    super(rows, cols, tile);
  }
  
  public void clearGrid() {
    for (CoordinateItem<Tile> tile : this) {
      this.set(tile.coordinate, new Tile(Color.BLACK));
    }
  }
  
  public char[][] toCharArray2d() {
    char[][] boardCharacters = new char[getRows()][getCols()];
    for (CoordinateItem<Tile> tile : this) {
      if (tile.item.color != Color.BLACK) {
        boardCharacters[tile.coordinate.row][tile.coordinate.col] = '-';
      } else {
        boardCharacters[tile.coordinate.row][tile.coordinate.col] = tile.item.defaultLetter;
      }
    }
    return boardCharacters;
  }
  
  /**
   * Only getRows() by getCols() cells are read, so the array must be at least that large; rows are
   * joined by newlines with none after the last, so a 2x3 board gives "abc\ndef".
   */
  public String charArray2dToString(char[][] charArray2D) {
    String result = "";
    for (int i = 0; i < getRows(); i++) {
      for (int j = 0; j < getCols(); j++) {
        result += charArray2D[i][j];
      }
      if (i < getRows() - 1) {
        result += "\n";
      }
    }
    return result;
  }
  
  @Override
  public String toString() {
    return charArray2dToString(this.toCharArray2d());
  }
  
  public int removeFullRows(PositionedPiece positionedPiece) {
    return identifyFullRows(positionedPiece);
  }

  /**
   * Checks only the rows from the piece's top row through its height, e.g. top row 12 with height
   * 3 checks rows 12, 13 and 14. Shifting a full row only moves rows above it, so rows still to be
   * checked keep their place.
   */
  private int identifyFullRows(PositionedPiece positionedPiece) {
    int startRow = positionedPiece.getCoordinate().row;
    int endRow = startRow + positionedPiece.getHeight();
    int rowsRemoved = 0;
    for (int row = startRow; row < endRow; row++) {
      int occupiedTiles = 0;
      boolean specialRow = false;
      for (int col = 0; col < getCols(); col++) {
        Coordinate coordinate = new Coordinate(row, col);
        if (!get(coordinate).color.equals(Color.BLACK)) {
          occupiedTiles++;
          if (get(coordinate).isAddedFromCompetitor()) {
            specialRow = true; 
          }
        }
      }
      if (occupiedTiles == getCols()) {
        shiftRowsDown(row);
        if (!specialRow) {
          rowsRemoved++;
        }
      }
    }
    return rowsRemoved;
  }
  
  private void shiftRowsDown(int rowToBeRemoved) {
    // Copying from the lowest source row upward reads each row before it is overwritten; row 0
    // then gets fresh black tiles.
    for (int row = rowToBeRemoved - 1; row >= 0; row--) {
      for (int col = 0; col < getCols(); col++) {
        set(new Coordinate(row + 1, col), get(new Coordinate(row, col)));
      }
    }
    for (int col = 0; col < getCols(); col++) {
      set(new Coordinate(0, col), new Tile(Color.BLACK));
    }
  }
  
  /**
   * Returns false at the first non-black tile found in the top numberOfRows rows, and true once
   * the bottom rows are refilled.
   */
  private boolean shiftAllRowsUp(int numberOfRows, int emptyColumn) {
    for (int row = 0; row < getRows() - numberOfRows; row++) {
      for (int col = 0; col < getCols(); col++) {
        // The top rows are pushed off the board, so they must be empty
        if (row - numberOfRows < 0) {
          if (get(new Coordinate(row, col)).color != Color.BLACK) {
            return false;
          }
        }
        set(new Coordinate(row, col), get(new Coordinate(row + numberOfRows, col)));
      }
    }
    refillRows(numberOfRows, emptyColumn);
    return true;
  }
  
  /**
   * On the 15x10 board, 2 rows with gap column 4 turn rows 13 and 14 into nine competitor-flagged
   * dark gray tiles plus one black tile each.
   */
  private void refillRows(int numberOfRows, int emptyColumn) {
    for (int row = getRows() - numberOfRows; row < getRows(); row++) {
      for (int col = 0; col < getCols(); col++) {
        Coordinate coordinate = new Coordinate(row, col);
        if (col != emptyColumn) {
          set(coordinate, new Tile(Color.darkGray));
          get(coordinate).toggleAddedFromCompetitor();
        }
        else {
          set(coordinate, new Tile(Color.BLACK));
        }
      }
    }
  }

  public boolean fillBottomRows(int numberOfRows, int emptyColumn) {
    return shiftAllRowsUp(numberOfRows, emptyColumn);
  }
}

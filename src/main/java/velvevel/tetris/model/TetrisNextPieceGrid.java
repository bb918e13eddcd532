/*
 * Holds a 4-row by 3-column preview grid of tiles, black where empty, for the upcoming piece.
 * setNextPiece clears it, keeps the given piece and draws a shifted copy of its
 * rotatePositionedPiece result into the cells.
 */
package velvevel.tetris.model;

import velvevel.grid.Coordinate;
import velvevel.grid.CoordinateItem;
import velvevel.grid.Grid;
import velvevel.tetris.model.piece.PositionedPiece;

import java.awt.Color;
import java.util.Iterator;

public class TetrisNextPieceGrid extends Grid<Tile> {
  
  private PositionedPiece nextPiece;
  
  public TetrisNextPieceGrid() {
    super(4, 3, new Tile(Color.BLACK));
  }
  
  public void clearGrid() {
    // Setting cells inside this loop does not disturb iteration, because the grid iterator reads
    // cells by coordinate rather than through the list's own iterator.
    for (CoordinateItem<Tile> tile : this.getIterable()) {
      this.set(tile.coordinate, new Tile(Color.BLACK));
    }
  }
  
  public void setNextPiece(PositionedPiece nextPiece) {
    this.clearGrid();
    this.nextPiece = nextPiece;
    
    Coordinate pieceCoordinate = nextPiece.rotatePositionedPiece().getCoordinate();
    PositionedPiece displayPiece = nextPiece.rotatePositionedPiece().makeCopyAtCoordinate(
        pieceCoordinate.row * -1, pieceCoordinate.col * -1);
    for (CoordinateItem<Tile> tile : displayPiece) {
      // A piece tile outside the 4 by 3 area makes set throw IndexOutOfBoundsException.
      this.set(tile.coordinate, tile.item);
    }
  }
  
  public PositionedPiece getNextPiece() {
    return nextPiece;
  }

  public Iterable<CoordinateItem<Tile>> getIterable() {
    return new Iterable<CoordinateItem<Tile>>() {
        @Override
        public Iterator<CoordinateItem<Tile>> iterator() {
            return TetrisNextPieceGrid.this.iterator();
        }
    };
  }

}

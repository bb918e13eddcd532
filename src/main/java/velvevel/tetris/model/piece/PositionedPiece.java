package velvevel.tetris.model.piece;

import velvevel.grid.Coordinate;
import velvevel.grid.CoordinateItem;
import velvevel.tetris.model.Tile;

import java.awt.Color;
import java.util.Iterator;
import java.util.Objects;

/**
 * A Tetris piece, with two components:
 * - Its relative shape, color and base tile, given by a PieceShape object.
 * - Its absolute coordinate on the TetrisBoard.
 * 
 * When a Tetris piece moves, it becomes a new PositionedPiece object with the
 * same PieceShape but a different coordinate.
 * When a piece rotates, it gets the rotated PieceShape, and its coordinate is
 * adjusted so the center of the piece stays in place.
 * 
 * An origin Coordinate represents the top left cell of a PieceShape.
 * When the shape is iterated it would start from the top left cell in O(0)
 * and go towards the bottom right cell:
 * 
 * |O| | | | 
 * | | | | | 
 * | | | |O| 
 * | | |O| | 
 * 
 */

public class PositionedPiece implements Iterable<CoordinateItem<Tile>>{

    private final PieceShape pieceShape;
    private final Coordinate coordinate; // origin coordinate of upper-left of piece.

    PositionedPiece(PieceShape pieceShape, Coordinate coordinate) {
        this.pieceShape = pieceShape;
        this.coordinate = coordinate;
    }

    /**
     * Makes a new {@code PositionedPiece}, a copy of the current one, but with
     * a different coordinate.
     * 
     * @param deltaRow the changing row attribute of the {@code Coordinate}
     * @param deltaCol the changing col attribute of the {@code Coordinate}
     * @return a copied and modified {@code PositionedPiece} object
     */
    public PositionedPiece makeCopyAtCoordinate(int deltaRow, int deltaCol) {
        Coordinate newCoordinate = new Coordinate(
            coordinate.row + deltaRow,
            coordinate.col + deltaCol);
        return new PositionedPiece(pieceShape, newCoordinate);
    }

    /**
     * Makes a new {@code PositionedPiece}, a copy of the current one, but on
     * the same {@code Coordinate} and a gray Color. The {@code PieceShape} of 
     * the object will create an exact copy, but with a previously created
     * {@code Color}.
     * 
     * @return a copied {@code PositionedPiece} object with a new PieceShape
     */
    public PositionedPiece makeShadowCopy() {
        return new PositionedPiece(
            pieceShape.makeColorCopy(Color.gray), coordinate);
    }

    /**
     * Makes a new {@code PositionedPiece}, a copy of the current one, but
     * with the rotated PieceShape and coordinate.
     * @return a copied {@code PositionedPiece} object with the rotated
     *          PieceShape
     */
    public PositionedPiece rotatePositionedPiece() {
        PieceShape rotatedShape = pieceShape.rotateShape();

        int centerRowOriginal =
            coordinate.row + this.getHeight() / 2;
        int centerColOriginal =
            coordinate.col + this.getWidth() / 2;

        int centerRowRotated =
            coordinate.row + rotatedShape.getHeight() / 2;
        int centerColRotated =
            coordinate.col + rotatedShape.getWidth() / 2;

        int adjustedRow = coordinate.row - centerRowRotated + centerRowOriginal;
        int adjustedCol = coordinate.col - centerColRotated + centerColOriginal;
    
        return new PositionedPiece(
            rotatedShape, new Coordinate(adjustedRow, adjustedCol));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        PositionedPiece that = (PositionedPiece) o;

        return Objects.equals(pieceShape, that.pieceShape)
        && Objects.equals(coordinate, that.coordinate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pieceShape, coordinate);
    }

    public int getWidth() {
        return pieceShape.getWidth();
    }

    public int getHeight() {
        return pieceShape.getHeight();
    }

    public Tile getTile() {
        return pieceShape.getTile();
    }
    
    public Coordinate getCoordinate() {
        return coordinate;
    }

    
    @Override
    public Iterator<CoordinateItem<Tile>> iterator() {
        return new PositionedPieceIterator();
    }

    /**
     * A class that iterates over only the tiles of the current
     * PositionedPiece.
     * Starts at the top left cell, and stops at the last tile.
     */
    class PositionedPieceIterator 
        implements Iterator<CoordinateItem<Tile>> {

        private Coordinate next;
        private int rowOffset;
        private int colOffset;
        private final int totalTileCount;
        private int currentTileCount;

        private PositionedPieceIterator() {
            next = new Coordinate(
                PositionedPiece.this.coordinate.row,
                PositionedPiece.this.coordinate.col);
            rowOffset = 0;
            colOffset = 0;
            totalTileCount = PositionedPiece.this.pieceShape.getTileCount();
        }

        @Override
        public boolean hasNext() {
            return this.currentTileCount < totalTileCount;
        }

        @Override
        public CoordinateItem<Tile> next() {
            while (!PositionedPiece.this
                .pieceShape.getShape()[rowOffset][colOffset]) {
                this.goToNext();
            }

            next = new Coordinate(
                PositionedPiece.this.coordinate.row + rowOffset,
                PositionedPiece.this.coordinate.col + colOffset);
            
            currentTileCount++;

            this.goToNext();
            
            return new CoordinateItem<Tile>(next, 
                PositionedPiece.this.getTile());
        }

        private void goToNext() {
            colOffset++;
            if (colOffset == PositionedPiece.this.getWidth()) {
                rowOffset++;
                colOffset = 0;
            }
        }
    }
}

package velvevel.tetris.model.piece;

import velvevel.grid.Coordinate;

import java.util.Random;

/**
 * A factory class for dynamic generation of Tetris pieces. 
 * Pieces with boolean shapes, colors and absolute coordinates are here thought
 * of as a composite of a PieceShape- and Coordinate-object; a PositionedPiece
 * object.
 * Upon calling getNextPositionedPiece() a new PositionedPiece object is
 * calculated.
 * All PositionedPiece objects spawn on the top row, centered around the
 * center column.
 */
public class PositionedPieceFactory {

    int centerColumn;
    PieceShape[] pieceShapes;

    public PositionedPieceFactory() {
        this.pieceShapes = PieceShape.STANDARD_TETRIS_PIECES;
    }

    public PositionedPieceFactory(PieceShape[] pieceShapes) {
        this.pieceShapes = pieceShapes;
    }

    /**
     * Calculates the central column on the TetrisBoard, for all
     * PositionedPiece objects to place their pieceShape origin coordinates on.
     * Must be set before calling getNextPositionedPiece, or all PieceShapes
     * will spawn furthest to the left of the TetrisBoard.
     * @param columns the number of columns the TetrisBoard is initialized with
     */
    public void setCenterColumn(int columns) {
        centerColumn = columns / 2;
    }

    /**
     * Calculates a new PositionedPiece from a random one of the array of
     * {@code PieceShape} objects. Every PositionedPiece object returned from
     * this method is placed on the top row, centered around the center column
     * of the {@code TetrisBoard}.
     * @return A {@code PositionedPiece} object with a valid {@code PieceShape}
     *          and {@code Coordinate}
     */
    public PositionedPiece getNextPositionedPiece() {
        int random = new Random().nextInt(pieceShapes.length);
        PieceShape spawnShape = pieceShapes[random];
        Coordinate spawnCoordinate = 
            new Coordinate(0, centerColumn - spawnShape.getWidth() / 2);
        return new PositionedPiece(spawnShape, spawnCoordinate);
    }
}

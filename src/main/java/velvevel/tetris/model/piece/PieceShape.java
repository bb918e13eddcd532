package velvevel.tetris.model.piece;

import velvevel.tetris.model.Tile;

import java.awt.Color;

/**
 * The shape of a Tetris piece and the tile it is made of.
 * The shape is a boolean table indexed [row][col], where true marks a tile
 * of the piece. A PieceShape is never changed: rotating it or giving it
 * another color makes a new PieceShape.
 */
public class PieceShape {

    /**
     * The seven standard Tetris pieces, I, O, T, S, Z, J and L, each laid
     * flat and with a color of its own.
     */
    public static final PieceShape[] STANDARD_TETRIS_PIECES = {
        new PieceShape(new Tile(Color.CYAN), new boolean[][] {
            {true, true, true, true}
        }),
        new PieceShape(new Tile(Color.YELLOW), new boolean[][] {
            {true, true},
            {true, true}
        }),
        new PieceShape(new Tile(Color.MAGENTA), new boolean[][] {
            {true, true, true},
            {false, true, false}
        }),
        new PieceShape(new Tile(Color.GREEN), new boolean[][] {
            {false, true, true},
            {true, true, false}
        }),
        new PieceShape(new Tile(Color.RED), new boolean[][] {
            {true, true, false},
            {false, true, true}
        }),
        new PieceShape(new Tile(Color.BLUE), new boolean[][] {
            {true, true, true},
            {false, false, true}
        }),
        new PieceShape(new Tile(Color.ORANGE), new boolean[][] {
            {true, true, true},
            {true, false, false}
        })
    };

    private final Tile tile;
    private final boolean[][] shape;

    public PieceShape(Tile tile, boolean[][] shape) {
        this.tile = tile;
        this.shape = shape;
    }

    /**
     * Makes a new {@code PieceShape}, this shape turned a quarter turn
     * clockwise, with the same tile.
     * @return the rotated {@code PieceShape}
     */
    public PieceShape rotateShape() {
        boolean[][] rotated = new boolean[getWidth()][getHeight()];
        for (int row = 0; row < getHeight(); row++) {
            for (int col = 0; col < getWidth(); col++) {
                rotated[col][getHeight() - 1 - row] = shape[row][col];
            }
        }
        return new PieceShape(tile, rotated);
    }

    /**
     * Makes a new {@code PieceShape} with the same shape and a new tile of
     * the given color.
     * @param color the color of the copy's tile
     * @return the copied {@code PieceShape}
     */
    public PieceShape makeColorCopy(Color color) {
        return new PieceShape(new Tile(color), shape);
    }

    public boolean[][] getShape() {
        return shape;
    }

    public int getHeight() {
        return shape.length;
    }

    public int getWidth() {
        return shape[0].length;
    }

    public Tile getTile() {
        return tile;
    }

    /**
     * Counts the cells of the shape that hold a tile.
     * @return the number of tiles in the piece
     */
    public int getTileCount() {
        int tileCount = 0;
        for (boolean[] row : shape) {
            for (boolean cell : row) {
                if (cell) {
                    tileCount++;
                }
            }
        }
        return tileCount;
    }
}

package velvevel.tetris.model.player;

import velvevel.grid.CoordinateItem;
import velvevel.tetris.model.TetrisNextPieceGrid;
import velvevel.tetris.model.Tile;
import velvevel.tetris.model.piece.PositionedPiece;

/**
 * Represents an object capable of playing Tetris.
 * Can move and rotate it's pieces, control ticks,
 * and get important information about the game.
 */
public interface ITetrisPlayer {

    /**
     * Calls the method {@code clearGame()} and
     * sets up the important fields before the game starts.
     */
    public void startClearGame();

    /**
     * Clears the game and resets all important fields.
     * Can be used while the game is running.
     */
    public void clearGame();

    /**
     * Gets the number of rows the TetrisBoard is initialized with.
     * @return the number of rows the TetrisBoard is initialized with.
     */
    public int getRows();

    /**
     * Gets the number of columns the TetrisBoard is initialized with.
     * @return the number of columns the TetrisBoard is initialized with.
     */
    public int getCols();
    
    /**
     * Gets the TetrisNextPieceGrid for the current player.
     * @return the TetrisNextPieceGrid for the current player
     */
    public TetrisNextPieceGrid getNextPieceGrid();

    /**
     * Gets the PieceShadow of the current falling piece.
     * @return the PieceShadow of the current falling piece.
     */
    public PositionedPiece getPieceShadow();

    /**
     * Gets the current falling piece.
     * @return the current falling piece.
     */
    public PositionedPiece getFallingPiece();

    /**
     * Gets the current game score.
     * @return the current game score.
     */
    public String getGameScore();

    /**
     * Gets an iterable for the TetrisBoard. 
     * @return an iterable for the TetrisBoard.
     */
    public Iterable<CoordinateItem<Tile>> getIterable();

    /**
     * Takes input for the current falling piece, moves it up, down, left, or
     * right. If the combined row and column input will result in a square off 
     * the grid or on an occupied square, the current piece wont move.
     * @param deltaRow the change along the row axis
     * @param deltaCol the change along the column axis
     * @return boolean True if piece moved successfully.
     */
    public boolean moveFallingPiece(int deltaRow, int deltaCol);

    /**
     * Drops the current falling piece to the lowest valid position below it,
     * then spawns and loads a new piece.
     */
    public void dropFallingPiece();

    /**
     * Rotates the falling piece shape if rotated position is valid.
     */
    public void rotateFallingPiece();

    /**
     * Adds a int number of rows to the bottom of boardGrid. Rows will be filled
     * with Tiles, leaving a hole in one random column.
     * @param numberOfRows the int number of rows to add to the bottom of the
     *         TetrisBoard
     * @return True if rows got added. False if addRows input is too large for
     *         TetrisBoard, meaning the game is over.
     */
    public boolean addRows(int numberOfRows);

    /**
     * Automatically calls the {@code moveFallingPiece()} method on a regular
     * number of ticks. The rate increases with the number of pieces played.
     */
    public void clockTick();

}

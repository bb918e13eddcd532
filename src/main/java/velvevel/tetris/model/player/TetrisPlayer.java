package velvevel.tetris.model.player;

import velvevel.grid.CoordinateItem;
import velvevel.tetris.model.TetrisBoard;
import velvevel.tetris.model.TetrisModel;
import velvevel.tetris.model.TetrisNextPieceGrid;
import velvevel.tetris.model.Tile;
import velvevel.tetris.model.piece.PieceShape;
import velvevel.tetris.model.piece.PositionedPiece;
import velvevel.tetris.model.piece.PositionedPieceFactory;

import java.awt.Color;
import java.util.Iterator;
import java.util.Random;

public class TetrisPlayer implements ITetrisPlayer {

    private final TetrisBoard tetrisBoard;
    private final PositionedPieceFactory pieceFactory;

    private final TetrisNextPieceGrid nextPieceGrid;
    private PositionedPiece fallingPiece;
    private PositionedPiece pieceShadow;

    private int numberOfPieces;
    private int gameScore;

    private final TetrisModel tetrisModel;
    private final int identifier;

    private int clockSteps;


    public TetrisPlayer(
        int rows, int cols, int identifier, TetrisModel tetrisModel) {

        this.identifier = identifier;
        this.tetrisModel = tetrisModel;

        this.tetrisBoard = new TetrisBoard(rows, cols,
            new Tile(Color.BLACK));

        this.nextPieceGrid = new TetrisNextPieceGrid();
        this.pieceFactory = new PositionedPieceFactory();
        pieceFactory.setCenterColumn(cols);
    }

    /**
     * Test constructor with PieceShapes input.
     */
    TetrisPlayer(int rows, int cols, PieceShape[] shapes) {
        this.tetrisBoard = new TetrisBoard(rows, cols,
            new Tile(Color.BLACK));
        
        this.pieceFactory = new PositionedPieceFactory(shapes);
        pieceFactory.setCenterColumn(cols);

        this.nextPieceGrid = new TetrisNextPieceGrid();
        this.tetrisModel = null;
        this.identifier = 0;
    }

    private char[][] tetrisPlayerToChar2D() {
        char[][] board = tetrisBoard.toCharArray2d();
        for (CoordinateItem<Tile> tile : fallingPiece) {
            // '+' marks the falling piece, which is not yet part of the board array. This needs
            // startClearGame to have set fallingPiece.
            board[tile.coordinate.row][tile.coordinate.col] = '+';
        }
        return board;
    }

    @Override
    public String toString() {
        return tetrisBoard.charArray2dToString(tetrisPlayerToChar2D());
    }

    @Override
    public void startClearGame() {
        this.clearGame();
        // The preview grid is empty after clearGame, so the first piece comes straight from the
        // factory. loadNewPiece then fills the preview.
        fallingPiece = pieceFactory.getNextPositionedPiece();
        this.updateShadowPiece();
        this.loadNewPiece();
        this.numberOfPieces++;
    }

    @Override
    public void clearGame() {
        this.clockSteps = 0;
        this.tetrisBoard.clearGrid();
        this.numberOfPieces = 0;
        this.gameScore = 0;
        this.fallingPiece = null;
        this.pieceShadow = null;
        this.nextPieceGrid.clearGrid();
    }

    @Override
    public int getRows() {
        return this.tetrisBoard.getRows();
    }

    @Override
    public int getCols() {
        return this.tetrisBoard.getCols();
    }

    @Override
    public TetrisNextPieceGrid getNextPieceGrid() {
        return this.nextPieceGrid;
    }

    @Override
    public PositionedPiece getPieceShadow() {
        return this.pieceShadow;
    }

    @Override
    public PositionedPiece getFallingPiece() {
        return this.fallingPiece;
    }

    @Override
    public String getGameScore() {
        return String.valueOf(this.gameScore);
    }

    @Override
    public Iterable<CoordinateItem<Tile>> getIterable() {
        return new Iterable<CoordinateItem<Tile>>() {
            @Override
            public Iterator<CoordinateItem<Tile>> iterator() {
                    // Only attached tiles are iterated. The falling piece and the shadow are not
                    // part of the board.
                    return TetrisPlayer.this.tetrisBoard.iterator();
            }
        };
    }

    @Override
    public boolean moveFallingPiece(int deltaRow, int deltaCol) {
        return this.movePiece(deltaRow, deltaCol, fallingPiece);
    }

    /**
     * Takes table vector input, a PositionedPiece, and tries to move it on the
     * board. If it moves successfully, the new location gets stored as the new
     * fallingPiece or pieceShadow.
     * @param deltaRow the change along the row axis
     * @param deltaCol the change along the column axis
     * @param inputPiece the input PositionedPiece to be edited 
     * @return boolean True if PositionedPiece was successfully moved
     */
    private boolean movePiece(
        int deltaRow, int deltaCol, PositionedPiece inputPiece) {

        PositionedPiece updatedPiece = 
            inputPiece.makeCopyAtCoordinate(deltaRow, deltaCol);

        if (this.validateCoordinate(updatedPiece)) {
            // The branch depends on whether inputPiece equals the current fallingPiece. Any other
            // piece passed in is stored as the shadow.
            if (inputPiece.equals(fallingPiece)) {
                this.fallingPiece = updatedPiece;
                // A pure vertical move keeps the column, so the shadow's resting place stays the
                // same and is not recomputed.
                if (deltaCol != 0) {
                    this.updateShadowPiece();
                }
            } else {
                this.pieceShadow = updatedPiece;
            }
            return true;
        }
        return false;
    }

    /**
     * Grabs the fallingPiece's PieceShape to create a new PositionedPiece
     * object and drop it.
     */
    private void updateShadowPiece() {
        this.pieceShadow = fallingPiece.makeShadowCopy();
        this.dropPiece(pieceShadow);
    }

    /**
     * Takes a PositionedPiece object and moves it down the Board until it can
     * not be moved further.
     * @param inputPiece the PositionedPiece to drop
     */
    private void dropPiece(PositionedPiece inputPiece) {
        // The field is re-read on every pass because each successful move replaces fallingPiece or
        // pieceShadow with a new copy. Which field to follow is decided once, before the first
        // move.
        boolean isFallingPiece = inputPiece.equals(fallingPiece);
        do { // do-while to use move.
            if (isFallingPiece) {
                inputPiece = fallingPiece;
            } else {
                inputPiece = pieceShadow;
            }
        } while (this.movePiece(1, 0, inputPiece));
    }

    @Override
    public void dropFallingPiece() {
        this.dropPiece(fallingPiece);
        this.dropCurrentSpawnNew();
    }

    /**
     * Finalizes the current Tetris move and calculates the game state.
     * Attached current falling piece to the board and calculates current
     * game score. Makes a new PositionedPiece and loads it.
     */
    private void dropCurrentSpawnNew() {
        // The piece must be on the board before full rows are counted, or its own tiles could not
        // complete a row.
        this.attachPieceToBoard();
        int rowsRemoved = tetrisBoard.removeFullRows(fallingPiece);
        this.gameScore += this.calcGameScore(rowsRemoved);
        this.spawnNewPiece();

        if (rowsRemoved > 0) {
            // Cleared rows are passed on through the model, which also receives this player's
            // identifier.
            tetrisModel.addRowToPlayer(identifier, rowsRemoved);
        }
    }

    @Override
    public boolean addRows(int numberOfRows) {
        // The hole column is drawn from 0 to cols - 1.
        boolean rowsAdded = tetrisBoard.fillBottomRows(
            numberOfRows, new Random().nextInt(this.getCols()));

        // The board below the falling piece has changed, so the shadow's resting row is computed
        // again.
        this.updateShadowPiece();
        return rowsAdded;
    }

    /**
     * Adds successfully placed fallingPiece to the tetrisBoard
     */
    private void attachPieceToBoard() {
        for (CoordinateItem<Tile> tile : fallingPiece) {
            tetrisBoard.set(tile.coordinate, tile.item);
        }
    }

    /**
     * Calculates game score based on rowsRemoved during the last move/drop.
     * @param rowsRemoved the rows removed while attaching the fallingPiece
     * @return an int score of 10 for 1 row gets calculated, +30 for 2 rows,
     *         +50 for 3 rows and so on.
     */
    private int calcGameScore(int rowsRemoved) {
        // Score grows with the square of the rows cleared: 1 row gives 10, 2 give 40, 3 give 90.
        return (int) Math.pow(rowsRemoved, 2.0) * 10;
    }

    /**
     * Loads a new piece onto the {@code TetrisNextPieceGrid}.
     */
    private void loadNewPiece() {
        this.nextPieceGrid.setNextPiece(
            this.pieceFactory.getNextPositionedPiece());
    }

    /**
     * Gets a new {@code PositionedPiece} from the TetrisNextPieceGrid 
     * and calls the {@code loadNewPiece()} method to load a new piece onto the
     * {@code TetrisNextPieceGrid}.
     */
    private void spawnNewPiece() {
        this.fallingPiece = nextPieceGrid.getNextPiece();
        this.updateShadowPiece();
        this.loadNewPiece();
        this.numberOfPieces++;

        // The new piece is checked only after it is installed. If its spawn position overlaps
        // filled tiles, the game ends for this player.
        if (!this.validateCoordinate(fallingPiece)) {
            tetrisModel.gameOver(identifier);
        }
    }

    @Override
    public void rotateFallingPiece() {
        PositionedPiece updatedPiece = fallingPiece.rotatePositionedPiece();

        if (this.validateCoordinate(updatedPiece)) {
            this.fallingPiece = updatedPiece;
            this.updateShadowPiece();
        }
    }

    @Override
    public void clockTick() {
        this.clockSteps++;
        
        // at least one step per tick, so the modulo never divides by zero
        int tickTime = Math.max(1, (int)
            (3 * tetrisModel.getFPS() * Math.pow(0.985, this.numberOfPieces)));
        // Example: at 60 FPS with 0 pieces played, tickTime is 180 steps. After 100 pieces it is 3
        // * 60 * 0.985^100, about 39.7, truncated to 39.
        if (this.clockSteps % tickTime == 0 && 
            !this.moveFallingPiece(1, 0)) {
            this.dropCurrentSpawnNew();
        }
    }

    /**
     * Analyzes the PositionedPiece's Coordinate iteratively and determines
     * whether the piece is safe to place on the board.
     * @param positionedPiece the PositionedPiece to test
     * @return True if PositionedPiece is valid. False if not.
     */
    private boolean validateCoordinate(PositionedPiece positionedPiece) {
        // if any tile in the piece is not valid, it returns false.
        for (CoordinateItem<Tile> tile : positionedPiece) { 
            // The grid check must come before get, so get is never called with a coordinate off
            // the board.
            if (!tetrisBoard.coordinateIsOnGrid(tile.coordinate)) {
                return false;
            }

            // Black is the empty-cell colour the board is created with. Any other colour counts as
            // occupied.
            if (!tetrisBoard.get(tile.coordinate).color.equals(Color.BLACK)) {
                return false;
            }
        }
        return true;
    }

}

/*
 * Plays one player's game on a board of 5 rows and 4 columns with only a three-tile bar, checking
 * that moves and turns happen only where the piece fits, that a drop lands the piece on its
 * shadow, and that the next piece shown then falls. In toString the falling piece is +, landed
 * tiles are - and empty cells #.
 */
package velvevel.tetris.model.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import velvevel.grid.Coordinate;
import velvevel.tetris.model.Tile;
import velvevel.tetris.model.piece.PieceShape;
import velvevel.tetris.model.piece.PositionedPiece;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class TetrisPlayerTest {

    @Test
    void piecesMoveTurnAndLandOnlyWhereTheyFit() {
        PieceShape bar = new PieceShape(new Tile(Color.RED), new boolean[][] {{true, true, true}});
        TetrisPlayer player = new TetrisPlayer(5, 4, new PieceShape[] {bar});
        player.startClearGame();
        // The three-wide bar spawns at column 1 on four columns.
        assertEquals(new Coordinate(0, 1), player.getFallingPiece().getCoordinate());

        // a turn that would stick out above the board is refused
        player.rotateFallingPiece();
        assertEquals(3, player.getFallingPiece().getWidth());

        // moveFallingPiece(rows, cols) returns whether the move was made: the first step left
        // fits, the second would leave the board.
        assertTrue(player.moveFallingPiece(0, -1));
        assertFalse(player.moveFallingPiece(0, -1));
        assertEquals(new Coordinate(0, 0), player.getFallingPiece().getCoordinate());

        PositionedPiece shadow = player.getPieceShadow();
        PositionedPiece next = player.getNextPieceGrid().getNextPiece();
        player.dropFallingPiece();
        // The bar fills the bottom row's first three cells, and the next bar falls from row 0,
        // column 1.
        assertEquals("#+++\n####\n####\n####\n---#", player.toString());
        // The shadow held from before the drop stands at (4, 0), where the bar landed.
        assertEquals(new Coordinate(4, 0), shadow.getCoordinate());
        // The piece shown as next becomes the falling piece, the very same object.
        assertSame(next, player.getFallingPiece());

        assertTrue(player.moveFallingPiece(1, 0));
        player.rotateFallingPiece();
        // The bar at (1, 1) turns into one column three rows tall at (0, 2), covering rows 0 to 2
        // of column 2.
        assertEquals(new Coordinate(0, 2), player.getFallingPiece().getCoordinate());
        assertEquals(1, player.getFallingPiece().getWidth());

        // the landed bar is a filled tile that the piece can't move into
        assertTrue(player.moveFallingPiece(1, 0));
        assertFalse(player.moveFallingPiece(1, 0));
        // Rows 1 to 3 fit above the landed bar on row 4; a second step down would reach it.
        assertEquals(new Coordinate(1, 2), player.getFallingPiece().getCoordinate());
    }
}

/*
 * Checks piece shapes and placed pieces on the S shape: a quarter turn swaps its sides and four
 * turns give it back, a placed piece iterates its tiles at the board cells they cover, and the
 * factory spawns a piece on row 0.
 */
package velvevel.tetris.model.piece;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import velvevel.grid.Coordinate;
import velvevel.grid.CoordinateItem;
import velvevel.tetris.model.Tile;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PieceTest {

    private final PieceShape sShape = PieceShape.STANDARD_TETRIS_PIECES[3];

    @Test
    void shapeTurnedFourTimesIsTheSameAndATurnSwapsItsSides() {
        PieceShape turned = sShape.rotateShape();
        assertEquals(sShape.getWidth(), turned.getHeight());
        assertEquals(sShape.getHeight(), turned.getWidth());
        // The flat two-row S turns clockwise into three rows of two, its old bottom row becoming
        // the left column.
        assertArrayEquals(new boolean[][] {{true, false}, {true, true}, {false, true}}, turned.getShape());
        assertArrayEquals(sShape.getShape(), turned.rotateShape().rotateShape().rotateShape().getShape());
    }

    @Test
    void positionedPieceIteratesItsTilesWhereTheyStand() {
        List<Coordinate> tiles = new ArrayList<>();
        for (CoordinateItem<Tile> tile : new PositionedPiece(sShape, new Coordinate(5, 2))) {
            assertEquals(sShape.getTile(), tile.item);
            tiles.add(tile.coordinate);
        }
        // Tiles come row by row, each cell [r][c] shifted by the piece's coordinate (5, 2): the
        // top row's cells at columns 1 and 2 land at (5, 3) and (5, 4).
        assertEquals(List.of(new Coordinate(5, 3), new Coordinate(5, 4),
            new Coordinate(6, 2), new Coordinate(6, 3)), tiles);
    }

    @Test
    void factorySpawnsOnTheTopRowAtTheCentre() {
        PositionedPieceFactory factory = new PositionedPieceFactory(new PieceShape[] {
            PieceShape.STANDARD_TETRIS_PIECES[0]});
        factory.setCenterColumn(10);
        // For the four-wide bar, setCenterColumn(10) gives column 3.
        assertEquals(new Coordinate(0, 3), factory.getNextPositionedPiece().getCoordinate());
    }
}

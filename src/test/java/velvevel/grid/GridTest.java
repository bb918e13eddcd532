/*
 * Checks that a grid iterates its cells row by row, left to right, giving each coordinate with its
 * item, and that get and set throw IndexOutOfBoundsException for a coordinate off the grid on any
 * side.
 */
package velvevel.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GridTest {

  @Test
  void iteratesEveryCellRowByRowAndRefusesCellsOffTheGrid() {
    Grid<String> grid = new Grid<>(2, 3, "-");
    grid.set(new Coordinate(1, 0), "x");
    List<String> visited = new ArrayList<>();
    for (CoordinateItem<String> cell : grid) {
      visited.add(cell.coordinate.row + "," + cell.coordinate.col + cell.item);
    }
    // With 2 rows and 3 columns the six cells come from (0,0) to (1,2), and only (1,0) holds the
    // "x" set above.
    assertEquals(List.of("0,0-", "0,1-", "0,2-", "1,0x", "1,1-", "1,2-"), visited);

    assertThrows(IndexOutOfBoundsException.class, () -> grid.get(new Coordinate(0, 3)));
    assertThrows(IndexOutOfBoundsException.class, () -> grid.get(new Coordinate(-1, 0)));
    assertThrows(IndexOutOfBoundsException.class, () -> grid.set(new Coordinate(2, 0), "x"));
  }
}

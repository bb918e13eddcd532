/*
 * Stores a fixed rows-by-cols grid of values in one flat list in row-major order, with
 * bounds-checked get and set by Coordinate. Both accessors test coordinateIsOnGrid before mapping
 * a coordinate to its list index, and the inner iterator walks every cell row by row through the
 * same get.
 */
package velvevel.grid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Grid<E> implements IGrid<E> {
  
  private final int rows, cols;
  private final List<E> cells = new ArrayList<>();
  
  public Grid(int rows, int cols) {
    this(rows, cols, null);
  }
  public Grid(int rows, int cols, E value) {
    if (rows > 0 && cols > 0) {
      this.rows = rows;
      this.cols = cols;
      fillGrid(value);
    } else {
      throw new IllegalArgumentException();
    }
  }
  
  /**
   * Adds the same value reference to every cell, so a mutable initial value is shared by all cells
   * until each is replaced.
   */
  protected void fillGrid(E value) {
    for (int i = 0; i < rows * cols; i++) {
      this.cells.add(value);
    }
  }

  @Override
  public int getRows() {
    return this.rows;
  }

  @Override
  public int getCols() {
    return this.cols;
  }

  @Override
  public void set(Coordinate coordinate, E value) {
    if (!coordinateIsOnGrid(coordinate)) throw new IndexOutOfBoundsException();
    this.cells.set(cellIndex(coordinate), value);
  }

  @Override
  public E get(Coordinate coordinate) {
    if (!coordinateIsOnGrid(coordinate)) throw new IndexOutOfBoundsException();
    return this.cells.get(cellIndex(coordinate));
  }
  
  /**
   * Row-major index: with 3 columns, row 1 col 2 maps to 1*3+2 = 5; an out-of-range col 3 would
   * wrap into the next row's cell, which is why set and get test bounds first.
   */
  private int cellIndex(Coordinate coordinate) {
    return coordinate.row * this.cols + coordinate.col;
  }
  
  @Override
  public boolean coordinateIsOnGrid(Coordinate coordinate) {
    int x = coordinate.col;
    int y = coordinate.row;
    return x >= 0 && x < this.cols && y >= 0 && y < this.rows;
  }
  
  @Override
  public Iterator<CoordinateItem<E>> iterator() {
    return new GridIterator();
  }
  
  class GridIterator implements Iterator<CoordinateItem<E>> {
    
    private Coordinate next;
    
    private GridIterator() {
      this.next = new Coordinate(0, 0);
    }
    
    @Override
    public boolean hasNext() {
      return Grid.this.coordinateIsOnGrid(this.next);
    }
    
    /** Returns the item at the current coordinate, then advances the coordinate one column
     * to the right, moving down into the next row if/when it goes beyond the rightmost column. */
    @Override
    public CoordinateItem<E> next() {
      CoordinateItem<E> toReturn = new CoordinateItem<>(this.next, get(this.next));
      this.next = new Coordinate(this.next.row, this.next.col + 1);
      // Past the last column the coordinate wraps to column 0 of the next row; after the last row
      // it lands off the grid, so hasNext turns false.
      if (!coordinateIsOnGrid(this.next)) {
        this.next = new Coordinate(this.next.row + 1, 0);
      }
      return toReturn;
    }
  }

}

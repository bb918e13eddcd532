/*
 * Grid contract: size, coordinate access, bounds test, and iteration as coordinate-item pairs.
 */
package velvevel.grid;

public interface IGrid<E> extends Iterable<CoordinateItem<E>>{

  public int getRows();
  public int getCols();
  public void set(Coordinate pos, E value);
  public E get(Coordinate pos);
  public boolean coordinateIsOnGrid(Coordinate coordinate);
}

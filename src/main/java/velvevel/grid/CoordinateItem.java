package velvevel.grid;

/** An item of a grid together with the coordinate it stands on. */
public class CoordinateItem<E> {

  public final Coordinate coordinate;
  public final E item;

  public CoordinateItem(Coordinate coordinate, E item) {
    this.coordinate = coordinate;
    this.item = item;
  }
}

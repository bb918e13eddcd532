/*
 * Pairs a value of any type with a TextSize; the value can be replaced later, while the size stays
 * fixed.
 */
package velvevel.tetris.view.menu;

import velvevel.tetris.view.TextSize;

public class MenuItem<T>  {
    private T item;
    private final TextSize size;

    public MenuItem(T item, TextSize size){
        this.item = item;
        this.size = size;
    }

    public TextSize getSize() {
        return size;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }
}

/*
 * Names three text sizes that menu items carry alongside their content.
 */
package velvevel.tetris.view;

public enum TextSize {
    HEADER_1,
    HEADER_2,
    DEFAULT
}

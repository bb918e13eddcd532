package velvevel.tetris.view;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class GraphicHelperMethods {

    /**
     * Draws a string centered to width.
     */
    public static void drawWidthCenteredString(Graphics2D g, int x, int y, String text, int width) {
        // FontMetrics knows a lot of information about font
        FontMetrics metrics = g.getFontMetrics();
        // How many pixels wide is the text with the current font?
        int textWidth = metrics.stringWidth(text);
        // centering the text on width of panel
        x = (width - textWidth) / 2 + x;
        // Actually draw the text
        g.drawString(text, x, y);
    }

    public static int calculateFontSize(int size, int height){
        return size * height / 200;
    }

    public static int parseTextSize(TextSize sizeMode){
        int size;
        if(sizeMode == TextSize.HEADER_1){
            size = 15;
        } else if(sizeMode == TextSize.HEADER_2){
            size = 10;
        } else {
            size = 8;
        }
        return size;
    }
}

/*
 * Draws a titled menu as an overlay. It fills the given rectangle with the background color, then
 * draws the title and each added item centered across the width. Font sizes and spacing scale with
 * the panel height. Subclasses add items through addMenuItem, and the items render below the title
 * in the order they were added.
 */
package velvevel.tetris.view.menu;

import velvevel.tetris.view.GraphicHelperMethods;
import velvevel.tetris.view.TextSize;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class MenuPanel implements IMenuPanel {

    private final String title;
    private final List<MenuItem<String>> menuItems;
    /**
     * The default half-transparent black lets the game show through; setBackgroundColor replaces
     * it.
     */
    private Color backgroundColor = new Color(0,0,0,128);

    public MenuPanel(String title) {
        this.title = title;

        this.menuItems = new ArrayList<>();
    }

    @Override
    public void draw(Graphics2D g, int x, int y, int width, int height) {
        g.setColor(backgroundColor);
        g.fill(new Rectangle(x, y, width, height));

        g.setColor(Color.WHITE);

        int textPadding = GraphicHelperMethods.calculateFontSize(4, height);
        int fontSize = GraphicHelperMethods.parseTextSize(TextSize.HEADER_1);
        int titleSize = GraphicHelperMethods.calculateFontSize(fontSize, height);
        // The title baseline sits a third of the way down plus its own size: at height 640,
        // HEADER_1 gives 15 * 640 / 200 = 48, so titleY is y + 261, and textPadding is 12.
        int titleY = y + (height / 3) + titleSize;
        drawText(g, titleSize, x, titleY, title, width);

        // draw menu items
        int textY = titleY + textPadding;
        for(MenuItem<String> item: menuItems){
            fontSize = GraphicHelperMethods.parseTextSize(item.getSize());
            int textSize = GraphicHelperMethods.calculateFontSize(fontSize, height);
            // The baseline moves down by the item's size plus padding before drawing, because
            // drawString places text by its baseline.
            textY += textSize + textPadding;
            drawText(g, textSize, x, textY, item.getItem(), width);
        }

    }

    private void drawText(Graphics2D g, int fontSize, int x, int y, String text, int width){
        g.setFont(new Font("Arial", Font.BOLD, fontSize));
        // x is the left edge of the area; the helper centers the text within width from there.
        GraphicHelperMethods.drawWidthCenteredString(g, x, y, text, width);
    }

    @Override
    public void setBackgroundColor(Color color) {
        this.backgroundColor = color;
    }

    protected void addMenuItem(MenuItem<String> item){
        this.menuItems.add(item);
    }
}

/*
 * Renders the game as a Swing component. On each paint it recomputes layout sizes from the
 * component height and the first player's grids, fills the background, then draws each player's
 * board and next-piece panel side by side, each player shifted right by one player width. Without
 * multiplayer an instruction panel fills the second player slot. When the game mode is not
 * ACTIVE_GAME, a menu covering the whole component is drawn last so it sits on top. The layout
 * fields are shared state written by calculateDimensions and read by every drawing method, so they
 * must be computed before any board is drawn.
 */
package velvevel.tetris.view;

import velvevel.grid.CoordinateItem;
import velvevel.tetris.model.GameMode;
import velvevel.tetris.model.Tile;
import velvevel.tetris.model.player.ITetrisPlayer;
import velvevel.tetris.view.menu.IMenuPanel;
import velvevel.tetris.view.menu.MenuPanelGameOver;
import velvevel.tetris.view.menu.MenuPanelGameOverVersus;
import velvevel.tetris.view.menu.MenuPanelInstruction;
import velvevel.tetris.view.menu.MenuPanelMain;
import velvevel.tetris.view.menu.MenuPanelPause;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class TetrisView extends JComponent {

    /**
     * Fields for drawing
     */
    TetrisViewable tetrisModel;

    /**
     * Pixel gap used as the board's top offset and the main grid's left inset, and counted again
     * in the side-panel offset and the player width.
     */
    private final int paddingBoard;

    /**
     * Layout values in pixels, all set in calculateDimensions from the current height; they stay
     * zero until the first paint.
     */
    double mainPanelWidth;
    double sidePanelWidth;
    double playerWidth;
    double panelHeight;
    double tileSize;
    double sidePanelOffsetX;


    public TetrisView(TetrisViewable tetrisModel) {
        // Lets the component take keyboard focus.
        this.setFocusable(true);

        this.paddingBoard = 20;

        this.tetrisModel = tetrisModel;
    }

    /**
     * This function is called every time the window needs to repaint() (update
     * view)
     */
    @Override
    public void paint(Graphics canvas) {
        super.paint(canvas);
        Graphics2D g = (Graphics2D) canvas;
        // When antialiasing is on, graphics look much nicer
        RenderingHints rh = new RenderingHints( RenderingHints.KEY_ANTIALIASING,
                                                RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHints(rh);
        // Only the first player's grid sizes drive the layout, so every player is drawn with the
        // same tile size and panel widths.
        calculateDimensions(tetrisModel.getPlayers().get(0));
        // background
        g.setColor(new Color(22, 28, 38));
        // The fill spans two player widths whatever the player count; any area to the right keeps
        // what super.paint left.
        g.fill(new Rectangle2D.Double(0, 0, playerWidth*2, getHeight()));

        int i = 0;
        for(ITetrisPlayer player: tetrisModel.getPlayers()) {
            // The post-increment places player n at n times playerWidth, so the second player
            // starts at playerWidth.
            drawTetrisBoard(g, player, playerWidth * i++, paddingBoard);
        }
        // Instructions take the second player slot and are drawn only when the model is not
        // multiplayer.
        drawInstructions(g, playerWidth, playerWidth);
        // menu overlay
        if(tetrisModel.getGameMode() != GameMode.ACTIVE_GAME) {
            // Drawn after the boards so the overlay covers them.
            drawMenuOverlay(g);
        }
    }

    private void drawInstructions(Graphics2D g, double x, double width){
        IMenuPanel instructions = new MenuPanelInstruction();
        if(!tetrisModel.isMultiplayer()){
            instructions.draw(g, (int) x, 0, (int) width, getHeight());
        }
    }

    private void calculateDimensions(ITetrisPlayer player){
        panelHeight = getHeight() - 2 * paddingBoard;
        int tilePadding = 2;
        // Example: height 640 gives panelHeight 600; with 20 rows that is 600/20 - 2 = 28 px tiles
        // in 30 px cells, and 10 columns give a 300 px main panel.
        tileSize = (panelHeight / player.getRows()) - tilePadding;
        mainPanelWidth = (tileSize + tilePadding) * player.getCols();
        sidePanelWidth = (tileSize + tilePadding) * player.getNextPieceGrid().getCols();
        sidePanelOffsetX = mainPanelWidth + paddingBoard*2;
        // Three paddings cover the left inset, the gap between the two panels and the right
        // margin.
        playerWidth = mainPanelWidth + sidePanelWidth + paddingBoard*3;
    }

    private void drawMenuOverlay(Graphics2D g) {
        // The main menu is the default for every non-active mode other than GAME_OVER and
        // PAUSE_GAME.
        IMenuPanel menu = new MenuPanelMain();
        if (tetrisModel.getGameMode() == GameMode.GAME_OVER) {
            if(tetrisModel.isMultiplayer()){
                menu = new MenuPanelGameOverVersus(tetrisModel);
            } else {
                menu = new MenuPanelGameOver(tetrisModel);
            }
        }
        else if(tetrisModel.getGameMode() == GameMode.PAUSE_GAME) {
            menu = new MenuPanelPause();
        }
        menu.draw(g, 0, 0, getWidth(), getHeight());
    }

    /**
     * drawTetrisBoard draws the main panel and side panel of one player
     * @param g - graphics object
     * @param player - the player to draw
     */
    private void drawTetrisBoard(Graphics2D g, ITetrisPlayer player, double boardX, int boardY){
        // main panel
        drawMainPanel(g, player, boardX + paddingBoard, boardY);
        // side panel
        drawSidePanel(g, player, boardX + sidePanelOffsetX, boardY);
    }

    private void drawSidePanel(Graphics2D g, ITetrisPlayer player, double x, double y){
        // side panel
        double gridHeight = (tileSize + 2) * player.getNextPieceGrid().getRows();
        drawShape(g, player.getNextPieceGrid().getIterable(), x, y);

        // Text scales with panel height: at 600 the label is 24 px and the points 30 px, with
        // baselines stacked just below the next-piece grid.
        int textSizeScore = (int) panelHeight / 25;
        int textOffsetScoreY = (int) (y + gridHeight) + textSizeScore;
        int textSizePoints = (int) panelHeight / 20;
        int textOffsetPointsY = textOffsetScoreY + textSizePoints;

        g.setColor(Color.WHITE);
        g.setFont(new Font("Arial", Font.BOLD, textSizeScore));
        g.drawString("Score", (int) x, textOffsetScoreY);
        g.setFont(new Font("Arial", Font.BOLD, (textSizePoints)));
        g.drawString(player.getGameScore(), (int) x, textOffsetPointsY);
    }

    /**
     * Later layers paint over earlier ones where they overlap: shadow first, then the falling
     * piece, then the grid.
     */
    private void drawMainPanel(Graphics2D g, ITetrisPlayer player, double x, double y){
        // tile-shadow
        drawShape(g, player.getPieceShadow(), x, y);
        // falling-piece
        drawShape(g, player.getFallingPiece(), x, y);
        // game grid
        drawShape(g, player.getIterable(), x, y);
    }

    private void drawShape(Graphics2D g, Iterable<CoordinateItem<Tile>> iterable, double x, double y) {
        // The 2 must match tilePadding in calculateDimensions, or tiles drift from the computed
        // panel widths.
        double paddedTile = tileSize + 2;
        // Any exception while iterating or drawing a shape is caught and ignored, so painting goes
        // on with the next shape.
        try{
            for( CoordinateItem<Tile> tile: iterable) {
                double tileX = (paddedTile * tile.coordinate.col) + x;
                double tileY = (paddedTile * tile.coordinate.row) + y;
                drawTile(g, tileX, tileY, tileSize, tile.item.color);
            }
        } catch(Exception e){}
    }

    private void drawTile(Graphics2D g, double x, double y, double size, Color tileColor) {
        Rectangle2D tile = new Rectangle2D.Double(x, y, size, size);
        // fill tile-color unless background
        if(!tileColor.equals(Color.BLACK)){
            g.setColor(tileColor);
            g.fill(tile);
        }
        // stroke tile-color
        g.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        // Every tile, empty or not, gets the same half-transparent white outline.
        g.setColor(new Color(255, 255, 255, 150));
        g.draw(tile);
    }

    @Override
    public Dimension getPreferredSize(){
        int height = 640;
        int rows = tetrisModel.getRows();
        int cols = tetrisModel.getCols();
        int nextGridCols = tetrisModel.getPlayers().get(0).getNextPieceGrid().getCols();
        // Integer math at a fixed 640 px height: with 20 rows, 10 columns and a 4-column next grid
        // this gives 30 * 14 + 60 = 480 per player, so width 960.
        int playerWidth = ((height - 2 * paddingBoard) / rows) * (cols + nextGridCols) + paddingBoard * 3;
        int width = 2 * playerWidth;
        return new Dimension(width, height);
    }
}

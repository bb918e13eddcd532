package velvevel.tetris.view;

import velvevel.tetris.model.GameMode;
import velvevel.tetris.model.player.ITetrisPlayer;

import java.util.List;

/**
 * An interface describing the parts of a model that a view must know about.
 */
public interface TetrisViewable {

    public int getRows();

    public int getCols();

    public GameMode getGameMode();

    public List<ITetrisPlayer> getPlayers();

    public boolean isMultiplayer();

    public int getWinner();

}

package velvevel.tetris;

import velvevel.tetris.controller.TetrisController;
import velvevel.tetris.model.TetrisModel;
import velvevel.tetris.view.TetrisView;

import javax.swing.JFrame;

/** Starts the game: a model, a view on it and a controller on both, in a window titled "Tetris". */
public class TetrisMain {

  public static void main(String[] args) {
    TetrisModel model = new TetrisModel();
    TetrisView view = new TetrisView(model);
    new TetrisController(model, view);

    JFrame frame = new JFrame("Tetris");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setContentPane(view);
    frame.pack();
    frame.setVisible(true);
  }
}

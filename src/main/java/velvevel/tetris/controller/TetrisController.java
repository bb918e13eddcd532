/*
 * Connects a model to a Swing view: a timer calls the model's clockTick and repaints at the
 * model's frame rate, and key presses become model calls depending on the current game mode. The
 * same key means different things per mode, so the mode is read before any key is interpreted, and
 * every key press ends with a repaint whether or not it changed anything.
 */
package velvevel.tetris.controller;

import velvevel.tetris.midi.TetrisSong;
import velvevel.tetris.model.GameMode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.Timer;

public class TetrisController implements ActionListener, KeyListener {
  
  TetrisControllable tetrisModel;
  JComponent tetrisView;
  Timer timer;
  TetrisSong tetrisSong;
  
  public TetrisController(TetrisControllable tetrisModel, JComponent tetrisView) {
    tetrisView.addKeyListener(this);
    this.tetrisView = tetrisView;
    this.tetrisModel = tetrisModel;
    // The delay in milliseconds uses integer division, so an FPS of 60 gives 16 ms; an FPS of zero
    // would throw ArithmeticException here.
    timer = new Timer(1000 / tetrisModel.getFPS(), this);
    timer.start();
    tetrisSong = new TetrisSong();
    tetrisSong.run();
  }

  @Override
  public void keyTyped(KeyEvent e) {
  }
  
  @Override
  public void keyPressed(KeyEvent e) {
    // In an active game, arrow keys, Control and Escape use player number 0, while W, A, S, D and
    // Space drive player number 1; moving down is delta row 1, left and right are delta column -1
    // and +1.
    if (tetrisModel.getGameMode() == GameMode.ACTIVE_GAME) {
      if (e.getKeyCode() == KeyEvent.VK_LEFT) {
        tetrisModel.moveFallingPiece(0, -1, 0);
      } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
        tetrisModel.moveFallingPiece(0, 1, 0);
      } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        tetrisModel.moveFallingPiece(1, 0, 0);
      } else if (e.getKeyCode() == KeyEvent.VK_UP) {
        tetrisModel.rotateFallingPiece(0);
      } else if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
        tetrisModel.dropFallingPiece(0);
      } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        tetrisModel.pauseGame();
      } else if (e.getKeyCode() == KeyEvent.VK_A) {
        tetrisModel.moveFallingPiece(0, -1, 1);
      } else if (e.getKeyCode() == KeyEvent.VK_D) {
        tetrisModel.moveFallingPiece(0, 1, 1);
      } else if (e.getKeyCode() == KeyEvent.VK_S) {
        tetrisModel.moveFallingPiece(1, 0, 1);
      } else if (e.getKeyCode() == KeyEvent.VK_W) {
        tetrisModel.rotateFallingPiece(1);
      } else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        tetrisModel.dropFallingPiece(1);
      }
    } else if (tetrisModel.getGameMode() == GameMode.PAUSE_GAME) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        tetrisModel.pauseGame();
      } else if (e.getKeyCode() == KeyEvent.VK_R) {
        tetrisModel.resetGame();
      } else if (e.getKeyCode() == KeyEvent.VK_M) {
        tetrisModel.goToMainMenu();
      }
    } else if (tetrisModel.getGameMode() == GameMode.MAIN_MENU) {
      if (e.getKeyCode() == KeyEvent.VK_1) {
        tetrisModel.startRegular();
        timer.start();
      } else if (e.getKeyCode() == KeyEvent.VK_2) {
        tetrisModel.startVersus();
        timer.start();
      } else if (e.getKeyCode() == KeyEvent.VK_Q) {
        System.exit(0);
      }
    } else if (tetrisModel.getGameMode() == GameMode.GAME_OVER) {
      if (e.getKeyCode() == KeyEvent.VK_R) {
        tetrisModel.resetGame();
      } else if (e.getKeyCode() == KeyEvent.VK_M) {
        tetrisModel.goToMainMenu();
      }
    }
    tetrisView.repaint();
  }

  @Override
  public void keyReleased(KeyEvent e) {
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Swing timers fire on the event thread, as key events do, so model ticks and key handling
    // never run at the same time.
    tetrisModel.clockTick();
    tetrisView.repaint();
  }
}

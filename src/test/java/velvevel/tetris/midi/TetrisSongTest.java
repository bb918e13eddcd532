/*
 * Checks that run opens a sequencer, starts it and sets it to loop without end; closing it
 * afterwards stops the song from playing on.
 */
package velvevel.tetris.midi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.sound.midi.Sequencer;

import org.junit.jupiter.api.Test;

class TetrisSongTest {

  @Test
  void runStartsTheSongLooping() {
    TetrisSong song = new TetrisSong();
    song.run();
    try {
      assertTrue(song.sequencer.isOpen());
      assertTrue(song.sequencer.isRunning());
      assertEquals(Sequencer.LOOP_CONTINUOUSLY, song.sequencer.getLoopCount());
    } finally {
      song.sequencer.close();
    }
  }
}

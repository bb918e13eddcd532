package velvevel.tetris.midi;

import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

/** The game's background song, looped by a MIDI sequencer while the game runs. */
public class TetrisSong implements Runnable {

  private static final String SONG = "tetris.mid";

  Sequencer sequencer;

  /**
   * Starts the song looping on a sequencer of its own thread and returns at once.
   * Where no sequencer or song can be had, it says why on standard error and the game goes on silent.
   */
  @Override
  public void run() {
    try {
      sequencer = MidiSystem.getSequencer();
      sequencer.open();
      sequencer.setSequence(MidiSystem.getSequence(TetrisSong.class.getResource(SONG)));
      sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
      sequencer.start();
    } catch (MidiUnavailableException | InvalidMidiDataException | IOException e) {
      System.err.println("No background song: " + e.getMessage());
    }
  }
}

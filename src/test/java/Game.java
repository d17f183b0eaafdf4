import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: the game in MicroEmulator's Headless host, started behind the check by GameMIDlet. */
class Game {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, SEVEN = 55, NINE = 57;

    static smrCanvas c;

    /** Starts the MIDlet (once a JVM) and gives a fresh game canvas in the main menu. */
    static smrCanvas menu() {
        if (GameMIDlet.started == null) {
            Headless.main(new String[] {"--appclassloader", "system", "GameMIDlet"});
        } else {
            c.gameState = 50; // parks the old canvas: neither its loop nor its paint has a state 50
            c.close();
            GameMIDlet.started._a_a();
            GameMIDlet.started._b_b();
        }
        c = GameMIDlet.started.canvas;
        waitFor(() -> c.gameState == 10 && c.menuImg != null, 20);
        return c;
    }

    /** Loads a place through the continue path of state 20 and waits until play can go on. */
    static smrCanvas load(int genre, int room, int floor, int wallIndex) {
        menu();
        c.newgame();
        c.genre = genre;
        c.room = room;
        c.floor = floor;
        c.wallIndex = wallIndex;
        c.NEW = c.IN = c.ONCE = c.START = true;
        c.gameState = 20;
        waitFor(() -> c.gameState == 30 && c.ROOMNAME, 20); // loading() sets ROOMNAME last
        if (genre == 1 && room > 0) {
            waitFor(() -> !c.ROOMNAME, 20); // rooms 1 to 6 show their name when entered
        }
        idle();
        return c;
    }

    /** A key press and release as the emulator's display hands them on. */
    static void press(int... keys) {
        for (int key : keys) {
            display().keyPressed(key);
            display().keyReleased(key);
            handled();
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(GameMIDlet.started).getDisplayAccess();
    }

    /** Waits until the display's event thread has handled what was queued before. */
    static void handled() {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(GameMIDlet.started).callSerially(done::countDown);
        try {
            assertTrue("key handled", done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        pause(40);
    }

    /** Holds a key down for about the given time. */
    static void hold(int key, long millis) {
        long end = System.currentTimeMillis() + millis;
        walk(key, () -> System.currentTimeMillis() >= end);
    }

    /** Walks the role with a held key until the condition holds. */
    static void walk(int key, BooleanSupplier until) {
        display().keyPressed(key);
        waitFor(until, 10);
        display().keyReleased(key);
        pause(200);
    }

    /** Puts the hand on a point and waits for the loop to light it or not. */
    static void hand(int x, int y) {
        c.handx = x;
        c.handy = y;
        pause(250);
    }

    /** Opens the bag on the item with this number and selects it, as a player would. */
    static void useItem(int number) {
        if (!c.RUNMENU) {
            press(RIGHT_SOFT);
        }
        pause(300); // the open bag closes its gaps as it is drawn
        int slot = 0;
        while (c.kitbagspace[0][slot] == null || c.kitbagspace[0][slot].number != number) {
            slot++;
        }
        c.kitpage = slot / 5;
        c.kitChoose = slot % 5;
        pause(300);
        press(FIRE);
    }

    /** Enters a four-digit code on the code wheel. */
    static void code(int... digits) {
        waitFor(() -> c.RUNLOCK, 3); // the wheel is drawn and holds the hand still
        press(LEFT, LEFT, LEFT);
        for (int digit : digits) {
            for (int i = 0; i < digit; i++) {
                press(DOWN);
            }
            press(RIGHT);
        }
    }

    /** Asserts that the canvas's player plays this MIDI file on a running sequencer. */
    static void playing(String file) throws Exception {
        waitFor(() -> c.music.player != null && c.music.player.getState() == Player.STARTED, 5);
        Sequence expected = MidiSystem.getSequence(Game.class.getResourceAsStream(file));
        assertEquals(file, expected.getTickLength(), ((Sequence) field("sequence")).getTickLength());
        assertTrue(((Sequencer) field("sequencer")).isRunning());
    }

    static Object field(String name) throws Exception {
        Field f = c.music.player.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(c.music.player);
    }

    /** Waits until a message box has ended. */
    static void idle() {
        waitFor(() -> !c.DRAWEX && !c.DRAWITEM && !c.RUNLOCK, 30);
    }

    static void waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pause(20);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}

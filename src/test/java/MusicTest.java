/*
 * Checks the sound screen's volume steps and which MIDI file plays in the menu, on the map and in
 * a room.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The sound screen, and the music of the menu, the map and the rooms. */
public class MusicTest extends Game {

    @Test
    public void soundScreenStepsTheVolumeAndReplaysOrStopsTheMenuMusic() throws Exception {
        menu();
        playing("/menu.mid");
        assertEquals(40, c.musicX);
        press(FIRE, DOWN, DOWN, DOWN, FIRE);
        assertEquals(80, c.gameState);
        // Volume moves in steps of 20 between 0 and 100, so from 40, four rights stop at 100.
        press(RIGHT, RIGHT, RIGHT, RIGHT);
        assertEquals(100, c.musicX);
        press(LEFT);
        assertEquals(80, c.musicX);
        press(LEFT, LEFT, LEFT, LEFT, LEFT);
        assertEquals(0, c.musicX);
        press(RIGHT, RIGHT_SOFT);
        assertEquals(10, c.gameState);
        assertEquals(20, c.musicX);
        playing("/menu.mid");
        press(FIRE, LEFT, RIGHT_SOFT);
        // Leaving the screen at volume 0 closes the player instead of replaying the music.
        assertEquals(0, c.musicX);
        assertNull(c.music.player);
    }

    @Test
    public void mapAndRoomsPlayTheirOwnMusic() throws Exception {
        load(1, 0, 0, 0);
        playing("/room.mid");
        load(0, 0, 0, 0);
        playing("/dt.mid");
    }
}

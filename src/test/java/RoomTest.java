/*
 * Drives the game canvas through the inherited helpers, pressing keys and then asserting canvas
 * fields, so each test depends on the state its own earlier steps left. The first test follows a
 * new game from the menu through the opening letter to a running clock. The second holds each
 * direction to check the hand's limits and how the view turns at the side edges. The third checks
 * that hotspots light the hand and hand over their items only once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A new game, the rooms' hand, views and hotspots, and the clock. */
public class RoomTest extends Game {

    @Test
    public void newGameOpensRoomZeroAndSelectsCountOnceMessage37HasEnded() {
        smrCanvas c = menu();
        press(FIRE, FIRE);
        assertEquals(20, c.gameState);
        // The state stays 20 while the letters count up, and only after that does it move to 30.
        waitFor(() -> c.letteri == 4, 20);
        assertEquals(20, c.gameState);
        waitFor(() -> c.gameState == 30, 10);
        assertEquals(1, c.genre);
        assertEquals(0, c.room);
        assertEquals(16, c.wallIndex);
        assertFalse(c.ONCE);
        press(FIRE);
        // A select that lands before the game has started must not open the empty-select message.
        assertFalse("no select before START", c.DRAWEX && c.dialogIndex == 0);
        waitFor(() -> c.ONCE && c.DRAWEX, 10);
        assertEquals(37, c.dialogIndex);
        waitFor(() -> c.LETTER, 5);
        long shown = System.currentTimeMillis();
        waitFor(() -> !c.LETTER, 10);
        // Timing runs from the moment the letter appears until it clears, and must exceed 2000 ms.
        assertTrue("a full page waits about 30 frames", System.currentTimeMillis() - shown > 2000);
        waitFor(() -> c.START, 30);
        assertTrue("the clock runs", c.second + c.secondTens > 0);
        // Selecting a spot with nothing on it shows dialog 0.
        hand(120, 10);
        press(FIRE);
        assertTrue(c.DRAWEX);
        assertEquals(0, c.dialogIndex);
    }

    @Test
    public void handStopsAtTheEdgesAndTurnsTheViewBothWays() {
        smrCanvas c = load(1, 0, 0, 0);
        // Starting at view 0, a select at the left edge gives 26 and then 24, and at the right
        // edge 26 and then back to 0, so 26 lies between the views both ways.
        hold(LEFT, 1500);
        assertEquals(0, c.handx);
        assertTrue(c.TOUCHL);
        press(FIRE);
        assertEquals(26, c.wallIndex);
        press(FIRE);
        assertEquals(24, c.wallIndex);
        hold(RIGHT, 3000);
        assertEquals(220, c.handx);
        assertTrue(c.TOUCHR);
        press(FIRE);
        assertEquals(26, c.wallIndex);
        press(FIRE);
        assertEquals(0, c.wallIndex);
        hold(UP, 1500);
        assertEquals(0, c.handy);
        hold(DOWN, 4000);
        assertEquals(300, c.handy);
    }

    @Test
    public void hotspotsLightTheHandAndHandOverTheirItemsOnce() {
        // The car at (80,290) puts item 2 into the first bag slot and marks pickup[2].
        smrCanvas c = load(1, 0, 0, 8);
        hand(80, 290);
        assertTrue("the car lights the hand", c.TOUCH);
        press(FIRE);
        assertEquals(2, c.kitbagspace[0][0].number);
        assertEquals(1, c.pickup[2]);
        assertTrue(c.DRAWITEM);
        idle();
        // Moving away and back makes the touch test run again now that pickup[2] is set.
        hand(120, 10);
        hand(80, 290);
        assertFalse("a taken item no longer lights the hand", c.TOUCH);
        press(FIRE);
        assertEquals(0, c.dialogIndex);
        assertTrue(c.DRAWEX);
        idle();
        // The second select adds nothing to the bag.
        assertEquals(null, c.kitbagspace[0][1]);
        // the drawer is guarded: the first select only opens it
        c.wallIndex = 2;
        hand(190, 255);
        press(FIRE);
        assertFalse(c.DRAWITEM);
        assertTrue(c.OPEN1);
        press(FIRE);
        assertTrue(c.DRAWITEM);
        assertEquals(1, c.pickup[0]);
        idle();
        // Once the drawer's item has been taken, a further select falls back to dialog 0.
        press(FIRE);
        assertEquals(0, c.dialogIndex);
        assertTrue(c.DRAWEX);
    }
}

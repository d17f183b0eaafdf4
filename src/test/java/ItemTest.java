/*
 * Checks each item's action where it works and where it does not. Each test puts items in with
 * putIn, sets the room and the wall, selects the item through the bag as a player would, and reads
 * the dialog index, flags and pickup entries that result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The item actions and puzzles, each where it works and where it does not. */
public class ItemTest extends Game {

    /**
     * Looks only in kitbagspace[0], where the type-1 items of these tests land.
     */
    static boolean has(int number) {
        for (Item item : c.kitbagspace[0]) {
            if (item != null && item.number == number) {
                return true;
            }
        }
        return false;
    }

    static void message(int i) {
        // Waits for the box to open, checks which dialog it shows, then waits for it to close so
        // the next press reaches the bag.
        waitFor(() -> c.DRAWEX, 3);
        assertEquals(i, c.dialogIndex);
        idle();
    }

    @Test
    public void carShowsTheSpannerThenWindsOnlyTheRoomZeroClock() {
        load(1, 0, 0, 0);
        c.putIn(1, 2, 1);
        // With pickup[2] at 1, the car's first use gives the spanner and raises its count to 2.
        // With num above 1, Item.use stops returning 2 (inspect) and only winds the clock.
        c.pickup[2] = 1;
        useItem(2);
        assertEquals(2, c.kitbagspace[0][0].num);
        message(43);
        useItem(2);
        message(40);
        assertFalse(c.clockTime);
        press(LEFT_SOFT);
        // wallIndex 24 faces the clock that Item.use tests as wall 12, half the index, just as 16
        // below gives the door's wall 8.
        c.wallIndex = 24;
        useItem(2);
        message(23);
        assertTrue(c.clockTime);
        assertFalse(has(2));
    }

    @Test
    public void clockCode0930GivesTheBottleWhichOpensOnlyTheDoorSymbol() {
        load(1, 0, 0, 24);
        hand(120, 60);
        press(FIRE);
        message(22);
        c.clockTime = true;
        // With the clock wound, the same fire opens the code wheel instead of message 22.
        press(FIRE);
        assertTrue(c.INPUT);
        code(1, 2, 3, 4);
        press(FIRE);
        message(25);
        assertFalse(c.INPUT);
        press(FIRE);
        // Each digit is that many downs followed by a right, so 0 9 3 0 means nine downs on the
        // second wheel and three on the third.
        code(0, 9, 3, 0);
        press(FIRE);
        message(24);
        assertTrue(c.TIMERIGHT);
        press(FIRE);
        assertTrue(has(5));
        idle();
        useItem(5);
        message(7);
        assertFalse(c.DOOR1);
        press(LEFT_SOFT);
        c.wallIndex = 16;
        useItem(5);
        message(38);
        assertTrue(c.DOOR1);
    }

    @Test
    public void knifeOpensTheIronBoxForKey04() {
        load(1, 0, 0, 0);
        c.putIn(1, 12, 1);
        useItem(12);
        message(46);
        c.putIn(1, 11, 1);
        useItem(11);
        message(47);
        // The knife and the box alone each give only a message. Using the knife while the box is
        // in the bag swaps both for item 13 and sets pickup[25].
        useItem(12);
        waitFor(() -> has(13), 3);
        assertEquals(1, c.pickup[25]);
        assertFalse(has(11));
        assertFalse(has(12));
    }

    @Test
    public void cipherBoxOpensWithCode0315() {
        load(1, 0, 0, 0);
        c.putIn(1, 23, 1);
        useItem(23);
        assertTrue(c.INPUT);
        // 0314 is one off the right code, so the box stays and message 29 shows.
        code(0, 3, 1, 4);
        press(FIRE);
        message(29);
        assertTrue(has(23));
        useItem(23);
        code(0, 3, 1, 5);
        press(FIRE);
        waitFor(() -> has(14) && has(24), 3);
        assertEquals(1, c.pickup[26]);
        assertFalse(has(23));
    }

    @Test
    public void dollPartsCombineOnlyAllThree() {
        load(1, 0, 0, 0);
        c.putIn(1, 7, 1);
        c.putIn(1, 8, 1);
        useItem(8);
        message(42);
        c.putIn(1, 9, 1);
        useItem(9);
        waitFor(() -> has(20), 3);
        assertFalse(has(7) || has(8) || has(9));
        // Returns to the main menu through the bag's third tab and starts a new game, so the rest
        // checks that no doll state survives.
        press(RIGHT_SOFT, SEVEN, DOWN, DOWN, FIRE, FIRE, FIRE);
        waitFor(() -> c.START, 60);
        c.putIn(1, 7, 1);
        useItem(7);
        message(42);
        assertFalse("a new game keeps no doll part", has(20));
    }

    @Test
    public void matchesClockHandAndDollWorkOnlyAtTheirPlace() {
        load(1, 4, 0, 0);
        c.putIn(1, 10, 1);
        c.putIn(1, 15, 1);
        useItem(10);
        message(44);
        useItem(15);
        message(41);
        press(LEFT_SOFT);
        c.wallIndex = 4;
        useItem(10);
        message(27);
        assertEquals(1, c.pickup[15]);
        c.wallIndex = 12;
        useItem(15);
        message(26);
        assertEquals(1, c.pickup[17]);
        load(1, 5, 0, 0);
        c.putIn(1, 20, 1);
        useItem(20);
        pause(500);
        assertEquals(0, c.pickup[21]);
        press(LEFT_SOFT);
        c.wallIndex = 18;
        useItem(20);
        message(18);
        assertEquals(1, c.pickup[21]);
    }

    @Test
    public void ironPlateFitsOnlyTheSolvedPuzzle() {
        load(0, 0, 0, 0);
        c.putIn(1, 18, 1);
        useItem(18);
        message(33);
        c.pin = new int[][] {{3, 1, 2}, {4, 5, 6}, {7, 8, 0}}; // only the last row matches
        useItem(18);
        message(33);
        assertFalse(c.ISFINAL);
        c.pin = new int[][] {{1, 2, 3}, {4, 5, 6}, {7, 8, 0}};
        useItem(18);
        message(34);
        assertTrue(c.ISFINAL);
        // The used plate leaves the bag, so slot 0 is empty.
        assertNull(c.kitbagspace[0][0]);
    }
}

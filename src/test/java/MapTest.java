/*
 * Moves the role on the map with held keys and checks where each trigger leads. The triggers
 * tested are the room 0 door, the locked bedroom and room 6 doors, the stairs between floors, the
 * fireplace, the sliding puzzle before the study and the candle circle that opens the ending.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The map's two floors, walking, its triggers, the sliding puzzle and the ending. */
public class MapTest extends Game {

    /** Uses the candle: the ending (state 40) plays, and -7 goes back to the menu. */
    static void candleEnding() {
        // Item 6 is the candle. Once pickup[28] is set, using it switches to state 40 at once, and
        // the ending is over when winShutter reaches 160.
        useItem(6);
        assertEquals(40, c.gameState);
        waitFor(() -> c.winShutter == 160, 20);
        press(RIGHT_SOFT);
        assertEquals(10, c.gameState);
    }

    static void place(int x, int y) {
        // Sets the static position directly instead of walking to a trigger.
        smrCanvas.roleX = x;
        smrCanvas.roleY = y;
    }

    @Test
    public void roomZeroDoorLeadsToTheMapWhereWallsStopTheRole() {
        smrCanvas c = load(1, 0, 0, 16);
        c.DOOR1 = true;
        // With DOOR1 set, the hand on the door leaves room 0 for floor 0 of the map, where the
        // role starts at (110, 96).
        hand(160, 210);
        press(FIRE);
        waitFor(() -> c.gameState == 30 && c.genre == 0, 10);
        assertEquals(0, c.floor);
        assertEquals(110, smrCanvas.roleX);
        assertEquals(96, smrCanvas.roleY);
        hold(RIGHT, 400);
        int x = smrCanvas.roleX;
        assertTrue(x > 110);
        pause(300);
        assertEquals("the role stops with the key", x, smrCanvas.roleX);
        hold(LEFT, 4000);
        // Four seconds to the left end against the wall at x 18.
        assertEquals("the wall stops the role", 18, smrCanvas.roleX);
    }

    @Test
    public void doorsStairsAndTheFireplaceTakeTheRoleWhereTheyLead() {
        smrCanvas c = load(0, 0, 0, 0);
        place(160, 120);
        walk(UP, () -> c.DRAWEX);
        assertEquals("the bedroom is locked", 3, c.dialogIndex);
        assertEquals(0, c.genre);
        idle();
        // pickup[25], which the iron box puzzle sets, unlocks the bedroom door into room 3.
        c.pickup[25] = 1;
        walk(UP, () -> c.gameState == 20);
        waitFor(() -> c.gameState == 30, 10);
        assertEquals(1, c.genre);
        assertEquals(3, c.room);
        assertEquals(160, smrCanvas.roleX);
        assertEquals(112, smrCanvas.roleY);

        // Genre 0 with state 20 reloads the map along the continue path.
        c.genre = 0;
        c.gameState = 20;
        waitFor(() -> c.gameState == 30 && c.genre == 0, 10);
        // Walking up from (81, 48) takes the stairs to floor 1 at (22, 80). Walking up again there
        // comes back to (81, 48).
        place(81, 48);
        walk(UP, () -> c.floor == 1);
        waitFor(() -> c.gameState == 30, 10);
        assertEquals(22, smrCanvas.roleX);
        assertEquals(80, smrCanvas.roleY);
        walk(UP, () -> c.floor == 0);
        waitFor(() -> c.gameState == 30, 10);
        assertEquals(81, smrCanvas.roleX);
        assertEquals(48, smrCanvas.roleY);

        place(160, 124);
        // Walking down from (160, 124) leads through the fireplace into room 4. There the hand at
        // x 0 turns to wall 26, which leads back to the map at (160, 128).
        walk(DOWN, () -> c.LOADING);
        waitFor(() -> c.gameState == 30 && c.genre == 1, 10);
        assertEquals(4, c.room);
        waitFor(() -> !c.LOADING, 5);
        idle();
        hand(0, 100);
        press(FIRE);
        assertEquals(26, c.wallIndex);
        waitFor(() -> c.gameState == 30 && c.genre == 0 && !c.LOADING, 10);
        assertEquals(160, smrCanvas.roleX);
        assertEquals(128, smrCanvas.roleY);
    }

    @Test
    public void roomSixDoorWantsTheDollGivenThenHandsOverKey06() {
        smrCanvas c = load(0, 0, 1, 0);
        place(112, 60);
        walk(UP, () -> c.DRAWEX);
        assertEquals(3, c.dialogIndex);
        idle();
        // Once pickup[21] is 1, the door gives key 06 (item 19) and sets pickup[21] to 2, and
        // after that it opens room 6.
        c.pickup[21] = 1;
        place(112, 60);
        walk(UP, () -> c.DRAWITEM);
        assertEquals(19, c.kitbagspace[0][0].number);
        assertEquals(2, c.pickup[21]);
        idle();
        place(112, 60);
        walk(UP, () -> c.gameState == 20);
        waitFor(() -> c.gameState == 30, 10);
        assertEquals(6, c.room);
    }

    @Test
    public void slidingPuzzleIsCheckedThenTheIronPlateOpensTheStudy() {
        smrCanvas c = load(0, 0, 0, 0);
        place(112, 100);
        // The role stops at y 112 with the puzzle open. The left soft key closes it and judges the
        // layout.
        walk(DOWN, () -> c.OPEN);
        assertEquals(112, smrCanvas.roleY);
        press(LEFT_SOFT);
        assertFalse(c.OPEN);
        assertEquals("a wrong layout", 31, c.dialogIndex);
        idle();
        place(112, 100);
        walk(DOWN, () -> c.OPEN);
        press(FIRE); // 2 right
        press(DOWN, FIRE); // 1 up
        press(RIGHT, FIRE); // 4 left
        press(DOWN, FIRE); // 5 up
        press(RIGHT, FIRE); // 8 left
        assertEquals(java.util.Arrays.deepToString(c.comp), java.util.Arrays.deepToString(c.pin));
        press(LEFT_SOFT);
        assertEquals("solved, but a piece is missing", 32, c.dialogIndex);
        idle();
        // The plate sets ISFINAL, after which the same trigger leads into room 2.
        c.putIn(1, 18, 1);
        useItem(18);
        waitFor(() -> c.ISFINAL, 3);
        idle();
        place(112, 100);
        walk(DOWN, () -> c.gameState == 20);
        waitFor(() -> c.gameState == 30, 10);
        assertEquals(2, c.room);
    }

    @Test
    public void fiveCandlesOpenTheCircleAndTheCandleEndsTheGame() {
        smrCanvas c = load(0, 0, 1, 0);
        c.putIn(1, 18, 1);
        c.putIn(1, 6, 1);
        c.kitbagspace[0][0] = null; // the plate used up before the open bag closes the gap
        for (int i = 0; i < 4; i++) {
            c.putIn(1, 6, 1);
        }
        assertEquals("a candle joins its stack past the gap", 5, c.kitbagspace[0][1].num);
        assertEquals(1, c.pickup[27]);
        place(112, 196);
        walk(DOWN, () -> c.DRAWEX);
        assertEquals(54, c.dialogIndex);
        assertEquals(1, c.pickup[28]);
        idle();
        candleEnding();
    }

    @Test
    public void theCandleEndsTheGameInsideARoomToo() {
        smrCanvas c = load(1, 5, 0, 0);
        c.putIn(1, 6, 5);
        c.pickup[28] = 1; // the circle has opened (message 54)
        candleEnding();
    }
}

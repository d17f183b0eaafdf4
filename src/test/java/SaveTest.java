/*
 * The tests run in name order, so the test with no save runs before the one that writes it. The
 * second test fills the bag, flags and position on one canvas, saves through the bag, then
 * continues on a fresh canvas from the menu and checks that each value came back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The save in the bag's third tab and continue in the main menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveTest extends Game {

    @Test
    public void aContinueWithoutASaveDoesNothing() {
        // With no save found, the continue entry (DOWN, FIRE) leaves the state at 10.
        smrCanvas c = menu();
        assertFalse(c.MEMORY);
        press(FIRE, DOWN, FIRE);
        assertEquals(10, c.gameState);
    }

    @Test
    public void bSavedGameContinuesOnANewCanvas() {
        smrCanvas c = load(1, 3, 0, 0);
        // Two putIn calls with the same item stack into one slot, which gives num 2 in the check
        // further down.
        c.putIn(1, 6, 1);
        c.putIn(1, 6, 1);
        c.putIn(1, 10, 1);
        c.putIn(2, 4, 1);
        c.pickup[9] = 1;
        c.pickup[25] = 1;
        c.DOOR1 = true;
        c.clockTime = true;
        smrCanvas.roleX = 160;
        smrCanvas.roleY = 112;
        // Dialog 36 is the confirmation checked once this key sequence has saved.
        press(RIGHT_SOFT, NINE, NINE, DOWN, FIRE);
        assertEquals(36, c.dialogIndex);
        idle();

        // A new canvas must read the save from storage when it starts.
        smrCanvas next = menu();
        assertTrue("the save is found at the start", next.MEMORY);
        press(FIRE, DOWN, FIRE);
        waitFor(() -> next.gameState == 30, 10);
        assertEquals(1, next.genre);
        assertEquals(3, next.room);
        assertEquals(160, smrCanvas.roleX);
        assertEquals(112, smrCanvas.roleY);
        assertTrue(next.DOOR1 && next.clockTime && !next.TIMERIGHT && !next.ISFINAL);
        assertEquals(1, next.pickup[9]);
        assertEquals(1, next.pickup[25]);
        // putIn's first argument picks the bag row: 1 fills kitbagspace[0] and 2 fills
        // kitbagspace[1].
        assertEquals(6, next.kitbagspace[0][0].number);
        assertEquals(2, next.kitbagspace[0][0].num);
        assertEquals(10, next.kitbagspace[0][1].number);
        assertNull(next.kitbagspace[0][2]);
        assertEquals(4, next.kitbagspace[1][0].number);
    }
}

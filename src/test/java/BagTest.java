/*
 * Drives the in-game bag through real key presses. It covers paging among items, the action panel
 * that shows only for a live action, the note reader that turns one page per fire, and the third
 * tab's entries.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The bag menu, its tabs, its pages, its action panel and the notes. */
public class BagTest extends Game {

    @Test
    public void bagPagesItemsLightsTheLiveActionAndReadsNotesPageByPage() {
        smrCanvas c = load(1, 0, 0, 0);
        // The seven type-1 items fill the five slots of page 0 and two slots of page 1.
        int[] items = {5, 10, 12, 15, 18, 23, 6};
        for (int item : items) {
            c.putIn(1, item, 1);
        }
        c.putIn(2, 3, 1);
        c.putIn(2, 22, 1);
        press(RIGHT_SOFT);
        assertTrue(c.RUNMENU);
        // Down stops on slot 4, the fifth and last slot of a page.
        press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals(4, c.kitChoose);
        press(RIGHT);
        assertEquals(1, c.kitpage);
        press(DOWN, DOWN, DOWN);
        assertEquals("down stops on the last item", 1, c.kitChoose);
        press(RIGHT, RIGHT);
        assertEquals(2, c.kitpage);
        press(LEFT, LEFT, LEFT);
        assertEquals(0, c.kitpage);
        waitFor(() -> c.exy == 0, 3); // the bottle can be inspected here
        press(DOWN);
        pause(300);
        // exy 0 is the open action panel for the bottle, which Item.use lets the player inspect
        // anywhere. Moving to the matches, which are usable only in room 4, slides the panel to
        // -40.
        assertEquals("nothing to do with the matches here", -40, c.exy);
        press(SEVEN);
        assertEquals(2, c.choose);
        press(NINE, NINE);
        assertEquals(1, c.choose);
        press(FIRE);
        assertTrue(c.SPEAK);
        assertEquals(5, c.dialogIndex);
        // Fire closes the message only after its last letter has been drawn.
        waitFor(() -> c.READ && c.letterIndex >= c.dialog[5][0].length() - 1, 10);
        press(FIRE);
        waitFor(() -> !c.SPEAK, 5);
        assertEquals(96, c.runMenuY);
        press(DOWN, FIRE);
        assertEquals(20, c.dialogIndex);
        int top = c.letterY;
        waitFor(() -> c.LETTER, 10);
        press(FIRE);
        assertFalse(c.LETTER);
        // Each fire moves the letter up 66 pixels, one page, once LETTER shows that the page is
        // fully drawn.
        assertEquals("the next page", top - 66, c.letterY);
        waitFor(() -> c.LETTER, 10);
        press(FIRE);
        assertEquals(top - 132, c.letterY);
        assertEquals(30, c.letterStart);
    }

    @Test
    public void softKeyClosesTheBagAndTheThirdTabGoesBackToTheMenu() {
        smrCanvas c = load(1, 0, 0, 0);
        press(RIGHT_SOFT);
        press(LEFT_SOFT);
        assertFalse(c.RUNMENU);
        press(RIGHT_SOFT, NINE, NINE, FIRE);
        assertFalse("continue closes the bag", c.RUNMENU);
        press(RIGHT_SOFT, SEVEN, DOWN, DOWN, FIRE);
        assertEquals(10, c.gameState);
        assertTrue(c.room1 == null && c.binPublic == null);
    }
}

/*
 * Runs through the logos, the main menu and each menu entry by key presses. The a and b prefixes
 * make NAME_ASCENDING run the logo check first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Logos, the main menu and its entries. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends Game {

    @Test
    public void aLogosEndInTheMainMenuWithItsMusic() throws Exception {
        smrCanvas c = menu();
        assertNull(c.logo);
        assertNotNull(c.menuImg[0]);
        playing("/menu.mid");
    }

    @Test
    public void bMenuMovesSelectsAndExits() {
        smrCanvas c = menu();
        press(UP);
        assertEquals(0, c.menuState);
        press(FIRE);
        assertTrue("the first select only sets ML", c.ML);
        assertEquals(10, c.gameState);
        press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals(5, c.menuState);
        press(UP, UP, UP);
        assertEquals(2, c.menuState);
        press(FIRE);
        // The menu keeps its position on return. From entry 2, two downs reach entry 4 (state 90)
        // and one up reaches entry 3 (state 80). Downs stop at entry 5, Exit.
        assertEquals(100, c.gameState);
        press(RIGHT_SOFT);
        assertEquals(10, c.gameState);
        press(DOWN, DOWN, FIRE);
        assertEquals(90, c.gameState);
        press(RIGHT_SOFT, UP, FIRE);
        assertEquals(80, c.gameState);
        press(RIGHT_SOFT, DOWN, DOWN, DOWN);
        display().keyPressed(FIRE);
        // Exit ends the MIDlet, so no context remains to check.
        waitFor(() -> MIDletBridge.getMIDletContext(GameMIDlet.started) == null, 5); // Exit ends the MIDlet
    }
}

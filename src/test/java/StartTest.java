/*
 * Starts the MIDlet through microemu's headless launcher, then reads smrCanvas's static fields by
 * reflection to check that it ended without a game canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The start goes through the wrapper, which ends the MIDlet without /_bb. */
public class StartTest {

    @Test
    public void startEndsAtTheCheckWithoutBb() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "smrMIDlet"});
        smrMIDlet mid = (smrMIDlet) get("_d");
        assertNotNull("startApp made the wrapper's canvas", mid);
        // A null context means the bridge no longer holds the MIDlet, so it was destroyed.
        assertNull("the MIDlet is destroyed", MIDletBridge.getMIDletContext(mid));
        assertNull("no game canvas", mid.canvas);
        assertEquals(0, get("_s"));
    }

    /**
     * get(null) reads only static fields, and setAccessible allows fields that are not public.
     */
    static Object get(String name) throws Exception {
        Field f = smrCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}

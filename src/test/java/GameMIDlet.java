import java.lang.reflect.Field;

/**
 * Starts the game behind the wrapper's check, as the wrapper does once it passes: sets smrCanvas._s
 * to 1 and _d to this MIDlet, then calls _a_a() and _b_b(). Test code only.
 */
public class GameMIDlet extends smrMIDlet {

    static GameMIDlet started;

    protected void startApp() {
        try {
            set("_s", 1);
            set("_d", this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        _a_a();
        _b_b();
        started = this;
    }

    static void set(String name, Object value) throws Exception {
        Field f = smrCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}

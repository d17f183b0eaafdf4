import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏的 MIDlet。startApp 先经过 smrCanvas(MIDlet, int) 的检查，检查通过后由它调用
 * _a_a() 和 _b_b() 开始游戏。
 */
public class smrMIDlet extends MIDlet {

    smrCanvas canvas;//游戏画面
    boolean STARTED;//startApp 只进入检查一次

    protected void startApp() {
        if (!STARTED) {
            STARTED = true;
            new smrCanvas(this, 0)._e();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    //创建游戏画面
    public void _a_a() {
        canvas = new smrCanvas(this);
    }

    //显示游戏画面
    public void _b_b() {
        Display.getDisplay(this).setCurrent(canvas);
    }

    //退出
    public void Exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Game screen that also serves as its own Runnable. Most state lives in the flags and counters
 * below, so a change to one field's meaning has to be checked against every place that reads it.
 */
public class smrCanvas extends Canvas implements Runnable {

    smrMIDlet mid;
    Thread thread;
    Random random;
    SA memory;
    Music music;
    Map map;
    Font f;
    int WIDTH;
    int HEIGHT;
    Bin binMap;
    Bin binPublic;
    Bin binRoom1;
    Bin binMenu;
    Bin binWin;
    boolean RUNLOCK;
    
    //载入
    boolean LOADING;
    
    
    Image logo0, logo1, logo2, logo3;
    
    
    boolean MEMORY;
    Image light11;
    Image light22;
    Image[] wallimg;
    int[] wall;
    int[] wall1;
    int wallIndex;
    Image[] down;
    Image[] up;
    Image[] left;
    Image[] right;
    Image[] room1;
    int genre;
    int room;//房间数
    int floor;//楼层
    Image[] thing;
    Image[] hand;
    Image[] menuImg;
    int[] pickup;
    String[] letter;
    Image key05;
    Image cpitcure;
    Image frame;//菜单选择 对话框
    Image input1;
    Image input2;
    Image chooser;
    Image choosel;
    Image kitbagImg;
    Image cl;
    Image cr;
    Image k7;
    Image k9;
    Image load;
    int w;
    int h;
    int lcount;
    boolean CHANGE;
    int hideCount;//闪白或黑图片
    int lCount;
    int shadow;//阴影
    int loadwidth;
    int rx;//人物行走的x方向计数器
    boolean OPEN1;
    boolean OPEN2;
    boolean BED1;//床动画
    boolean BED2;//床动画
    boolean NEW;//是否为新载入
    int musicX;
    int[][] touch;
    int[][] touch1;
    int[][] touch2;
    int[][] touch3;
    int[][] touch4;
    int[][] touch5;
    int[][] touch6;
    int letterCount;
    int letteri;
    int ram;
    int exy;//灯泡的亮度序号
    int winCount;
    int gqY;//拼图的y坐标
    int winCount1;
    int winCount2;
    int xx;//拼图的想左移动＃
    int five;//按5的动画的次数＃
    boolean IN;
    boolean START;
    boolean ONCE;
    boolean ML;//换行
    boolean ROOMNAME;//房间
    boolean DRAWEX;//灯光
    boolean EX;//是否开灯
    private long free1, free2;
    int chooseCount;
    int chooseY;
    //帧率
    private int TIME_PER_FRAME;
    int minute;
    int second;
    int count;
    int hour;
    int m;
    int s;
    long timetaken;
    int[][] again;
    int[][] pin;
    int[][] comp;
    Image[] pinImg;
    int pin1;
    int pin2;
    boolean OPEN;
    boolean ISFINAL;
    boolean BUG;
    boolean DOOR1;//门动画
    boolean clockTime;
    boolean TIMERIGHT;
    int[][] time;
    int[] timeIndex;
    int inPut;
    boolean INPUT;
    int i;
    int j;
    int itemIndex;
    int y;
    int y1;
    int y2;
    boolean a;
    boolean b;
    boolean DRAWITEM;
    boolean DRAWITEMNAME;
    int timeCount;
    int number;//帖子数
    Image imgi;
    Image imgj;
    int kitChoose;//物品栏序号
    int kitpage;//物品页数
    int choose;
    int runMenuY;
    boolean DOWN;//是否出菜单
    boolean MOVE;
    boolean RUNMENU;
    int next;
    int key7;
    int key9;
    Image t1;
    Image t2;
    Image handl;
    Image handr;
    Image cancel;
    boolean SPEAK;//是否自动说话
    Image[] logo;
    Image[] win;
    int handx;//手的位置
    int handy;
    byte handState;//手的状态
    /**
     * None of these state constants are final or given a value here. Until they are assigned,
     * every one holds 0, so any two of them compare equal and switching on them would always take
     * the first branch.
     */
    byte HANDWAIT;
    byte HANDUP;
    byte HANDDOWN;
    byte HANDLEFT;
    byte HANDRIGHT;
    int handCount;//手动画计数器
    boolean TOUCH;//是否碰到
    boolean TOUCHL;
    boolean TOUCHR;
    int[][] change;
    int[][] demo;
    Item[][] kitbagspace;
    boolean wawaCount;
    boolean wawaCount1;
    boolean wawaCount2;
    public String[] musicS;
    int[] kitbag;//物品编号
    int[] kitNum;
    int[] kitbag1;
    int row;
    int row1;
    int columns;
    int columns1;
    /**
     * These are static, so the player position is shared by every instance and survives when a new
     * canvas is created. The static block below resets it to 100, 96 when the class loads.
     */
    static int roleX;//用户所在位置坐标
    static int roleY;
    int speed;
    int imgCount;
    String[][] itemName;
    String[][] dialog;
    boolean DRAWSPEAK;
    boolean READ;
    boolean setVariable;
    boolean QUICKP;//是否出快捷面板
    boolean ROLLMANNER;
    boolean LETTER;//是否操作帖子
    int letterX;
    int letterY;
    int letterW;
    int letterH;
    int letterRow;
    int letterNum;
    int q;
    int temp;
    int qCount;
    int p;
    byte rMenu;
    byte rMgoon;
    byte rMsetM;
    byte rMback;
    byte drawState;//图片的状态
    byte IMGWAIT;
    byte IMGUP;
    byte IMGDOWN;
    byte IMGLEFT;
    byte IMGRIGHT;
    byte waitState;
    byte WAITUP;
    byte WAITDOWN;
    byte WAITLEFT;
    byte WAITRIGHT;
    byte moveState;//人物的状态
    byte M_WAIT;
    byte M_UP;
    byte M_DOWN;
    byte M_LEFT;
    byte M_RIGHT;
    byte roleState;//人物状态
    byte R_WAIT;
    byte R_UP;
    byte R_DOWN;
    byte R_LEFT;
    byte R_RIGHT;
    byte menuState;//游戏菜单状态
    byte M_START;
    byte M_CONTINUE;
    byte M_MUSIC;
    byte M_HELP;
    byte M_ABOUT;
    byte M_EXIT;
    byte gameState;//游戏状态
    byte GAME_LOGO;
    byte GAME_MENU;
    byte GAME_LOAD;
    byte GAME_RUN;
    byte GAME_WIN;
    byte GAME_OVER;
    byte GAME_ACTION;
    byte GAME_MUSIC;
    byte GAME_ABOUT;
    byte GAME_HELP;
    byte GAME_FOREWORD;//开场画外音
    byte GAME_CHOOSE;//对话选项
    byte ZERO_KEY;
    byte ONE_KEY;
    byte TWO_KEY;
    byte THREE_KEY;
    byte FOUR_KEY;
    byte FIVE_KEY;
    byte SIX_KEY;
    byte SEVEN_KEY;
    byte EIGHT_KEY;
    byte NINE_KEY;
    byte UP_KEY;
    byte DOWN_KEY;
    byte LEFT_KEY;
    byte RIGHT_KEY;
    byte FIRE_KEY;
    byte LEFT_SOFT_KEY;
    byte RIGHT_SOFT_KEY;

    private static String[] _BB;
    private static byte[] data;
    private int _CC = 0;
    private int _a;
    private long _b;
    private static long _c;
    private static MIDlet _d;
    
    private Image _e;
    private byte _f = 2;
    /**
     * Only the array reference is final. Its 256 bytes can still be rewritten.
     */
    private final byte[] _g = new byte[256];
    private int _h;
    private int _i;
    private int _j;
    private int _k;
    private int _l;
    private int _m;
    private int _n;
    private long _o;
    private int _p;
    private byte[] _q;
    private int[] _r;
    
    private static int _s;
    private static int _DD0 = -1006729302;
    private static long _DD1 = -997814072;
    private static int _DD2 = 1199315758;
    private static long _DD3 = -188478153;
    private static int _DD4 = -1353543019;
    private static long _DD5 = -624049017;
    private static int _DD6 = 477910489;
    private static long _DD7 = 1199315758;
    private static int _DD8 = -270746416;
    private static long _DD9 = -624049017;
    private static int _DD10 = -556274882;
    private static long _DD11 = -563159570;
    private static int _DD12 = -1634563036;
    private static long _DD13 = 466651932;
    private static int _DD14 = -1464659359;
    private static long _DD15 = -563159570;
    private static int _DD16 = 19526;
    private static long _DD17 = -1923377669;
    private static int _DD18 = 3172580;
    private static long _DD19 = 1402502940;

    static {
        // _BB has 20 slots and data has 652 bytes. Code that indexes them must stay within those
        // sizes.
        _BB = new String[20];
        data = new byte[652];
        _s = 0;
        roleX = 100;
        roleY = 96;
        Object filler = null;
        byte[] bs = new byte[652];
        // load the resource table
        try {
            // Calling getResourceAsStream on String's class with a leading slash resolves the name
            // from the root of the jar, not from a package path.
            InputStream is = "".getClass().getResourceAsStream("/_bb");
            // A single read call may fill only part of the buffer. Any bytes it does not reach
            // keep their default of 0.
            is.read(data);
            is.close();
        } catch (Exception exception) {
        }
    }

}

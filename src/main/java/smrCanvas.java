/*
 * Runs a point-and-click puzzle game on one MIDP canvas. run() either plays a timed splash whose
 * image is decrypted from the /_bb resource, or, once the static counter _s reaches 1, ticks the
 * game every 80 ms. paint() draws the screen that gameState selects. keyPressed and the tick loop
 * share dozens of flag fields, so a key press sets state that the next tick and paint act on.
 * Genre 0 scenes are a scrolling tile map with a walking sprite; genre 1 scenes are rooms seen
 * wall by wall, with a hand cursor over hotspot rectangles.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Game screen that also serves as its own Runnable. Most state lives in the flags and counters
 * below, so a change to one field's meaning has to be checked against every place that reads it.
 *
 * keyPressed maps each key to cursor, menu and item actions depending on gameState. The negative
 * codes are device-specific arrow and soft keys.
 */
public class smrCanvas extends Canvas implements Runnable {

    /**
     * Owning MIDlet. Menu row 5 calls its Exit through this reference.
     */
    smrMIDlet mid;
    /**
     * Created and started by the game constructor. During play, run() holds this object's monitor
     * for the whole loop.
     */
    Thread thread;
    Random random;
    SA memory;                       // save record access
    Music music;
    Map map;                         // tile map
    /**
     * Set on the Graphics at the start of every game paint, so text drawn by any paint state uses
     * the small proportional face.
     */
    Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Layout uses these fixed 240x320 values rather than the canvas size. Only the splash branch
     * of paint asks getWidth and getHeight.
     */
    int WIDTH = 240;//屏幕宽度
    int HEIGHT = 320;//屏幕高度
    Bin binMap;
    Bin binPublic;
    Bin binRoom1;                    // current room asset bundle
    Bin binMenu;
    Bin binWin;                      // win image bundle
    /**
     * Blocks game logic while text, an item drop or digit entry owns the screen. While it is true,
     * run() skips collisions, walking and hotspot checks, and keys 7 and 9 do nothing. drawSpeak
     * and drawTime set it. It is cleared when text ends, when drawItem finishes, or when load()
     * reopens the iris.
     */
    boolean RUNLOCK;//屏幕锁
    //载入
    boolean LOADING;//场景切换锁
    
    
    Image logo0, logo1, logo2, logo3;
    /**
     * Continue on the main menu acts only while this is true. In this class it is set by the save
     * option of the run menu.
     */
    boolean MEMORY;
    Image light11;                   // light around the role
    Image light22;
    /**
     * Six wall images. Each room view draws two of them side by side, picked through wall or
     * wall1.
     */
    Image[] wallimg;
    /**
     * Wall image index for each half-screen column of the rotating room. wallIndex steps by 2 over
     * 0..26, and paint draws wall[wallIndex] on the left half and wall[wallIndex+1] on the right,
     * so the 28 entries give 14 views. Example: wallIndex 16, set after the intro, draws
     * wallimg[1] and wallimg[2].
     */
    int[] wall = {0,1,1,2,2,3,3,4,4,5,5,4,4,0,0,1,1,2,2,3,3,4,4,5,5,4,4,0};
    /**
     * Same 28-entry layout shifted by one entry. paint uses it for rooms 1, 2, 3 and 6 and uses
     * wall for the other rooms.
     */
    int[] wall1 = {1,2,2,3,3,4,4,5,5,4,4,0,0,1,1,2,2,3,3,4,4,5,5,4,4,0,0,1};
    /**
     * Current view times two. Selecting at the left or right screen edge moves it by 2 with
     * wraparound. wallIndex/2 picks both the paint case and the hotspot row.
     */
    int wallIndex;//背景
    Image[] down;
    Image[] up;                      // walk-up animation
    Image[] left;
    Image[] right;
    /**
     * Images of the current room, filled by initRoom1 to initRoom7. Each room uses its own index
     * layout and leaves some slots unset, so an index is only meaningful for the room that loaded
     * it.
     */
    Image[] room1;                   // current room images
    /**
     * 0 is the tile map scene and 1 is a room scene. init, paint, run and several keys branch on
     * it.
     */
    int genre;//场景
    /**
     * Room number 0 to 6. It is read only while genre is 1 and selects the hotspot table, image
     * loader and paint case.
     */
    int room;//房间数
    /**
     * Map floor passed to map.loadmap. Map triggers 7 and 11 set it to 1 and 0 before reloading.
     */
    int floor;//楼层
    /**
     * Shared UI images from initImg. Slots 0 to 5 are frames and tab icons; slots 15 to 18 are the
     * up and pressed images of the 7 and 9 key hints.
     */
    Image[] thing;
    Image[] hand;                    // hand cursor frames
    Image[] menuImg;
    /**
     * Progress flags, created as int[30] by newgame. Most entries go from 0 to 1 when an object
     * has been taken. Entry 21 also reaches 2, and entries 25 to 28 are unlocks set by item use
     * and map triggers.
     */
    int[] pickup;
    /**
     * Five intro lines. When NEW is false, paint state 20 shows them one after another before the
     * first scene.
     */
    String[] letter = {"不知道睡了多久...","头昏沉沉的","感觉一阵阵寒意","努力的睁开眼睛...","寂静！"};
    Image key05;
    Image cpitcure;
    /**
     * Base image under every item drop; drawItem draws it as the lower part.
     */
    Image frame;//菜单选择 对话框
    Image input1;//定位器
    Image input2;//定位器
    Image chooser;
    Image choosel;
    Image kitbagImg;
    Image cl;
    Image cr;
    Image k7;
    Image k9;
    Image load;
    /**
     * Moves in step with h in load().
     */
    int w;
    /**
     * Iris size drawn by drawLoad. load() raises or lowers it by 2 per tick.
     */
    int h;
    /**
     * Iris size at which load() counts the screen as closed. drawLoad sets it to 23 on each frame
     * it draws.
     */
    int lcount;
    /**
     * Direction of the iris in load(). False closes it and then starts a scene load; true reopens
     * it. loading() sets it to true when a load finishes.
     */
    boolean CHANGE;//换场景警告
    /**
     * Frame counter for the flicker in room 0 views 7 to 9. Even and odd values alternate
     * room1[18] and room1[19] until DOOR1 is set.
     */
    int hideCount;//闪白或黑图片
    int logoCount;
    /**
     * Toggled by black() on every map frame, so light11 and light22 alternate.
     */
    int shadow;//阴影
    /**
     * Load progress, raised by 10 per tick in loading(). init() runs when it equals 50, and play
     * resumes once it passes WIDTH.
     */
    int loadwidth;
    int shutter;//开场黑幕移开的距离
    /**
     * True once the first openable object in the current view has been opened. The first select
     * sets it and a second select takes its item. resetTouch clears both OPEN flags when the hand
     * is off every hotspot.
     */
    boolean OPEN1;
    boolean OPEN2;
    boolean BED1;//床动画
    boolean BED2;//床动画
    /**
     * False while a new game still has to show the intro lines. Set after the fifth line and by
     * Continue.
     */
    boolean NEW;//是否为新载入
    /**
     * Music slider value from 0 to 100 in steps of 20, edited in gameState 80. A positive value is
     * passed to play as its times argument; 0 makes the -7 key close the music.
     */
    int musicX = 40;
    //各个功能建筑位置大小
    int[][] touch = {{179,70,61,113},{59,70,61,113,184,251,43,26,184,271,43,26,120,70,61,113},{64,251,43,26,64,271,43,26,0,70,61,113},{-56,251,43,26,-56,271,43,26,-120,70,61,113,201,221,85,36,187,285,61,34,295,52,65,109,},{81,221,85,36,67,285,61,34,175,52,65,109},{-39,221,85,36,-53,285,61,34,55,52,65,109,},{},{275,206,17,32,224,153,34,36},{155,206,17,32,104,153,34,36},{35,206,17,32,-16,153,34,36},{},{},{109,56,33,33},{-11,56,33,33,299,70,61,113}};
    /**
     * Room 1 hotspots in the same layout. init() installs this table when room is 1.
     */
    int[][] touch1 = {{60,62,61,113,121,62,61,113,87,243,66,36,87,270,66,36},{-60,62,61,113,1,62,61,113,-33,243,66,36,-33,270,66,36},{},{164,270,66,36},{173,266,49,54,44,270,66,36},{53,266,49,54,-76,270,66,36},{},{152,205,19,34},{32,205,19,34},{-88,205,19,34},{185,5,50,32},{65,5,50,32},{},{180,62,61,113,241,62,61,113,207,243,66,36,207,270,66,36}};
    /**
     * Room 2 hotspots. Row 3 ends with a rectangle at x 245 that reappears at 125 and 5 in rows 4
     * and 5 as the view turns.
     */
    int[][] touch2 = {{},{151,205,19,34},{31,205,19,34},{-89,205,19,34,245,156,108,164},{125,156,108,164},{5,156,108,164,-106,18,78,98},{14,18,78,98},{-106,18,78,98,177,47,61,113,237,47,61,113,305,251,43,26,305,271,43,26},{57,47,61,113,117,47,61,113,185,251,43,26,185,271,43,26},{-63,47,61,113,-3,47,61,113,65,251,43,26,65,271,43,26},{},{188,156,108,164},{68,156,108,164},{-52,156,108,164}};
    /**
     * Room 3 hotspots. Rows 2 to 6 are empty, so those views answer 0 everywhere.
     */
    int[][] touch3 = {{57,47,61,113,118,47,61,113,185,251,43,26,185,271,43,26},{-63,47,61,113,-2,47,61,113,65,251,43,26,65,271,43,26},{},{},{},{},{},{152,203,20,36},{32,203,20,36},{-88,203,20,36,184,293,176,27},{64,293,176,27},{-56,293,176,27,280,266,49,54},{160,266,49,54},{40,266,49,54,177,47,61,113,238,47,61,113,305,251,43,26,305,271,43,26}};
    /**
     * Room 4 hotspots. Rows 7 to 13 are empty because paint starts the iris back to the map in
     * view 7 and view 13.
     */
    int[][] touch4 = {{164,266,49,54},{44,266,49,54,222,201,37,46,208,257,67,51},{102,201,37,46,88,257,67,51},{-18,201,37,46,-32,257,67,51,181,61,61,113,242,61,61,113},{61,61,61,113,122,61,61,113},{-59,61,61,113,2,61,61,113,232,127,28,28,234,191,24,50},{112,127,28,28,114,191,24,50},{},{},{},{},{},{},{}};
    /**
     * Room 5 hotspots, same layout.
     */
    int[][] touch5 = {{},{152,203,20,36},{32,203,20,36},{-88,203,20,36},{},{},{},{305,251,43,26,305,271,43,26,273,189,34,27},{185,251,43,26,185,271,43,26,153,189,34,27},{65,251,43,26,65,271,43,26,33,189,34,27,237,292,58,28},{117,292,58,28},{-3,292,58,28},{},{}};
    /**
     * Room 6 hotspots. Row 0 holds the exit rectangle that answers code 1.
     */
    int[][] touch6 = {{155,206,17,32},{35,206,17,32},{},{},{},{305,271,43,26},{185,271,43,26},{65,271,43,26,146,243,66,36},{26,243,66,36},{-94,243,66,36},{},{},{},{}};
    /**
     * Frames the current intro line has been shown. paint moves to the next line after 21 frames.
     */
    int letterCount;
    /**
     * Index into letter of the intro line on screen.
     */
    int letteri;
    int jitter;
    /**
     * Vertical offset of the item action panel drawn by drawEX. It starts at -40, and paint adds 4
     * per frame up to 0 while the selected item has a nonzero use code, so the panel settles in 10
     * frames. A zero code sets it back to -40.
     */
    int exy = -40;//灯泡的亮度序号
    /**
     * Cycles 0, 1, 2 on the win screen to animate win[1] to win[3].
     */
    int winCount;
    /**
     * Y offset of the rising win[4] image. It drops by 16 per frame from 168; going below 0 resets
     * it to 168 and counts one pass in winCount2.
     */
    int gqY = 168;//拼图的y坐标
    /**
     * Frames since the win screen opened. Side bands appear after 5, 6 and 7 frames, and the
     * rising image after 20.
     */
    int winCount1;
    /**
     * Completed passes of the rising image. It picks how many stacked copies are drawn, and past 3
     * it starts the closing shutter.
     */
    int winCount2;
    int winShutter;//结局黑幕合拢的距离
    int blinkCount;//按5的动画的次数＃
    /**
     * Lets loading() finish. Set at the end of the intro and by Continue; cleared when a new game
     * starts.
     */
    boolean IN;
    /**
     * Select in gameState 30 is ignored until this is true. It is set when the opening message
     * (dialog 37) finishes, or at once on Continue.
     */
    boolean START;
    /**
     * Marks the opening shutter as finished, so paint stops drawing it.
     */
    boolean ONCE;
    /**
     * False until the first select on the main menu. While false the menu shows an overlay, and a
     * select only sets this flag.
     */
    boolean ML;//换行
    /**
     * Set by loading() after each scene load. While it is set, paint in rooms 1 to 6 raises DRAWEX
     * with that room's name message; drawSpeak clears it when any text finishes.
     */
    boolean ROOMNAME;//房间
    /**
     * Shows dialog[dialogIndex] in the bottom box through drawExplain. Select in gameState 30 is
     * ignored while it is set.
     */
    boolean DRAWEX;//灯光
    /**
     * True when the selected bag slot is empty, which keeps the action panel hidden. drawRunMenu
     * clears it when the selected slot holds an item.
     */
    boolean EX;//是否开灯
    private long free1, free2;
    /**
     * Cycled 0 to 3 on every tick in gameState 10 and 30.
     */
    int chooseCount;
    int chooseY;
    /**
     * 80 ms per frame gives 12.5 frames a second.
     */
    //帧率
    private int TIME_PER_FRAME = 80;
    /**
     * Ones digit of the game clock minutes. The clock is kept as separate digits so paint can
     * print them side by side.
     */
    int minute;
    int second;
    /**
     * Tick counter. tickTime advances the clock when it divides evenly.
     */
    int count;
    //密码数据
    int hour = 21;
    /**
     * Tens digit of the minutes, 0 to 5.
     */
    int minuteTens;
    int secondTens;
    /**
     * Time stamp taken by run just before tickTime. tickTime subtracts it from the current time to
     * adjust its divisor.
     */
    long timetaken;
    /**
     * Start layout of the slide puzzle. The map's puzzle trigger copies it into pin when the
     * puzzle opens while unsolved and closed.
     */
    int[][] again = {{2,0,3},{1,4,6},{7,5,8}};//返回
    /**
     * Live puzzle board. 0 is the hole and 1 to 8 select pinImg entries.
     */
    int[][] pin = {{2,0,3},{1,4,6},{7,5,8}};//页面转动
    /**
     * Solved layout. The -6 key and drawEX compare pin with it, and drawPin shows it as a preview.
     */
    int[][] comp = {{1,2,3},{4,5,6},{7,8,0}};//密码确定
    Image[] pinImg;
    /**
     * Puzzle cursor column, kept in 0..2 by left and right.
     */
    int pin1;
    /**
     * Puzzle cursor row, kept in 0..2 by up and down.
     */
    int pin2;
    /**
     * Puzzle board on screen. Arrows then move the cursor and select slides a tile.
     */
    boolean OPEN;
    /**
     * Set by using item 18 after the puzzle is solved. The map's puzzle tile then leads straight
     * to room 2, and drawPin fills the gap with pinImg[0].
     */
    boolean ISFINAL;
    /**
     * Second-press marker shared by the clock entry and the item 23 entry.
     */
    boolean ENTRYOPEN;
    /**
     * Set by using item 5 where its use code is 1. It stops the room 0 flicker and lets hotspot 81
     * lead back to the map.
     */
    boolean DOOR1;//门动画
    /**
     * Set by using item 2 once its num is 2 and its use code is 1. The room 0 clock hotspot then
     * accepts a time.
     */
    boolean clockTime;
    /**
     * Set by entering 0930 at the clock. The clock hotspot then gives item 5.
     */
    boolean TIMERIGHT;
    /**
     * Digits shown by drawTime. Each row holds 0 to 9 in order, so time[i][timeIndex[i]] equals
     * timeIndex[i].
     */
    int[][] time = {{0,1,2,3,4,5,6,7,8,9},{0,1,2,3,4,5,6,7,8,9},{0,1,2,3,4,5,6,7,8,9},{0,1,2,3,4,5,6,7,8,9}};//时间
    /**
     * The four entered digits. Up and down keep each one in 0..9.
     */
    int[] timeIndex = {0, 0, 0, 0};
    /**
     * Digit position under the input markers, kept in 0..3 by left and right.
     */
    int inPut;
    /**
     * Four-digit entry is active. paint calls drawTime, which sets RUNLOCK on every frame.
     */
    boolean INPUT;
    // номер выводимого текста
    int dialogIndex;                 // current dialog row
    int dialogColumn;                // current dialog column
    /**
     * Row of itemName shown by drawItemName. Every pickup sets it to the item number minus one.
     */
    int itemIndex;
    int itemFall;            //道具下落距离
    int itemBaseY;           //道具底图Y偏移
    int itemSwing;           //道具摆动量
    boolean itemRebound;     //摆动回弹
    boolean itemShadow;      //是否绘制阴影
    /**
     * Item drop animation is running. drawItem clears it after three bobs, and room hotspots
     * ignore select while it runs.
     */
    boolean DRAWITEM;
    boolean DRAWITEMNAME;            // draw item name
    /**
     * Bobs finished in the current drop. drawItem ends the drop after the third.
     */
    int timeCount;
    int number;//帖子数
    /**
     * Top image of the current drop, passed to drawItem with itemFrame as its base.
     */
    Image itemImg;
    Image itemFrame;
    /**
     * Selected row on the current bag page, 0 to 4. The slot index is kitChoose + kitpage*5.
     */
    int kitChoose;//物品栏序号
    /**
     * Bag page 0 to 2 of five slots each, so slots 0 to 14 can be selected.
     */
    int kitpage;//物品页数
    /**
     * Run-menu tab: 0 is the bag, 1 the second bag whose items open texts, 2 the continue, save
     * and menu list. Keys 7 and 9 cycle it with wraparound.
     */
    int choose;
    /**
     * Top of the run menu. Resting at (320-128)/2 = 96, runMMove slides it to -128 while a text
     * shows and back again after.
     */
    int runMenuY = (HEIGHT - 128) / 2;
    /**
     * Slide direction for runMMove: false moves the menu up and out, true brings it back down.
     */
    boolean DOWN;//是否出菜单
    /**
     * False while runMMove should draw the talk box. controlSpeak sets it when the text ends.
     */
    boolean MOVE;
    /**
     * Run menu open. -7 opens it; -6, the continue option and several item uses close it.
     */
    boolean RUNMENU;
    int next;
    /**
     * thing[] index of the 7-key hint: 15 normally and 16 while the key is held. key9 does the
     * same with 17 and 18.
     */
    int key7 = 15;
    int key9 = 17;
    Image t1;                        // touch effect frames
    Image t2;
    Image handl;
    Image handr;
    Image cancel;
    /**
     * Talk box active. runMMove draws it and slides the run menu, and keys 7 and 9 are ignored.
     */
    boolean SPEAK;//是否自动说话
    Image[] logo;
    Image[] win;
    /**
     * Top-left of the 16x16 hand cursor in room scenes. handMove keeps it on screen.
     */
    int handx = 80;//手的位置
    int handy = 80;
    /**
     * Direction the hand moves each tick. Arrow presses set it and keyReleased returns it to
     * HANDWAIT.
     */
    byte handState;//手的状态
    byte HANDWAIT = 0;
    byte HANDUP = 1;
    byte HANDDOWN = 2;
    byte HANDLEFT = 3;
    byte HANDRIGHT = 4;
    /**
     * Hand animation frame 0 to 11 while TOUCH is set; resetTouch puts it back to 0.
     */
    int handCount;//手动画计数器
    /**
     * Hand is over something it can use, so drawHand adds the touch effect. run() sets it from the
     * hotspot code on each tick.
     */
    boolean TOUCH;//是否碰到
    boolean TOUCHL;                  // touching something on left
    boolean TOUCHR;                  // touching something on right
    /**
     * Two 10 px strips at the screen edges, as one row of collidesWithItem data. A hit answers 1
     * on the left and 2 on the right.
     */
    int[][] change = {{0,0,10,HEIGHT,WIDTH-10,0,10,HEIGHT}};
    /**
     * Hotspot table of the current room, one of touch to touch6, set by init().
     */
    int[][] hotspots;
    /**
     * Created as Item[2][20] by newgame. putIn fills it, and drawRunMenu moves items up into empty
     * slots.
     */
    Item[][] kitbagspace;            // [0] kitbag slots, [1] hidden-kitbag slots
    /**
     * Set when drawEX sees items 7, 8 and 9 in the bag. Once all three are set, drawEX marks each
     * of those items usable. Only newgame clears them.
     */
    boolean wawaCount;
    boolean wawaCount1;
    boolean wawaCount2;
    /**
     * Index 0 plays on the menu, 1 on the map and 2 in rooms, as the menu and loading() pass it to
     * play.
     */
    public String[] musicS =             
    	{"/menu.mid", "/dt.mid", "/room.mid"};          // music file names
    /**
     * Saved copy of the main bag: item number per slot, 0 for an empty slot, filled by setMemory.
     */
    int[] kitbag = new int[20];//物品编号
    int[] kitNum = new int[20];                    // kitbag item counts
    int[] kitbag1 = new int[8];                   // hidden kitbag items (8)
    /**
     * Tile row and column results of mapCollision, kept in fields between calls.
     */
    int row;
    int row1;
    int columns;
    int columns1;
    /**
     * Screen position of the walker on the map. The static initializer starts it at 100,96 and
     * newgame at 110,96.
     */
    static int roleX;//用户所在位置坐标
    static int roleY;
    /**
     * Walk and scroll step of 4 px per tick. mapCollision probes this far ahead.
     */
    int speed = 4;
    /**
     * Walk animation counter used by roleMove(Graphics, Image[]).
     */
    int imgCount;
    /**
     * Item names indexed by item number minus one. drawItemName shows one entry.
     */
    static String[][] itemName = {
			{"发现油灯，开始使用！"},
			{"发条汽车"},
			{"日记本"},
			{"撕裂日记上"},
			{"密封的瓶子"},
			{"蜡烛"},
			{"玩偶左臂"},
			{"玩偶右臂"},
			{"玩偶身体"},
			{"火柴"},
			{"小铁箱"},
			{"水果刀"},
			{"钥匙04"},
			{"钥匙05"},
			{"表针"},
			{"碎纸片1"},
			{"碎纸片2"},
			{"铁牌"},
			{"钥匙06"},
			{"完整的玩偶"},
			{"完整的纸片"},
			{"撕裂日记下"},
			{"密码箱子"},
			{"儿童画"},
	};
    /**
     * Messages indexed by dialogIndex. keyPressed and run choose the index for each event, and
     * drawSpeak reads column 0.
     */
    String[][] dialog = {
			{"没有什么发现"},//0
			{"画很旧"},//1
			{"打不开，外面风很大！"},//2
			{"打不开"},//3
			{"无法使用"},//4
			{"第二页被撕去了，上面写着：9点30分。"},
			{"未烧尽的木柴"},
			{"解除一切禁锢"},
			{"生锈了打不开"},
			{"门上有一个奇怪的拼图，不过缺少了一块"},
			{"公倍数"},
			{"一个小孩子站在大厅里，周围点满了蜡烛"},
			{"指针哪去了"},
			{"上面模糊写着：21、35、63的.....后边被撕去了"},
			{"4月18日晴，早上6点起床隐约听到婴儿啼哭，走出房间啼哭声从大门外传来，在大门发现一个被大衣包裹的婴儿，抱起婴儿马上就不哭了....”（后面的被撕去了）继续阅读：“19日阴，在包裹婴儿大衣的口袋里找到一封信写到：我的女儿-利，出生3个月，一个奇怪的孩子从来不睡觉，晚上啼哭身体会发光，他的父亲破产后抛弃了我们母女....”。“25日晴，奇怪！这几日利一直没有啼哭，很安静....”“6月21日，2个多月了利的发光现象一直没有发生，在精心的呵护下利成长的很快像2岁的孩子”，“11月11日，可怕的事情发生了…..今天凌晨1点利哭了，我急忙跑去，看见利的整个身体都在发光！我犹豫的想抱起他，这时突然从窗外传来一束强光使我眩晕，眼前一黑我晕了过来...醒来时看见利躺在那儿冲着我笑…….”（后面的日记本被撕去了）"},
		
			{"一块铁牌模糊的写着燃烧吧"},
			{"21、35、63的公倍数"},
			{"一个可爱的小女孩，但是怀中抱着的布娃娃被人用刀片挖去了！旁边写到：还我的娃娃"},
			{"照片上写到：谢谢你！告诉你一个秘密,院长把房间钥匙放在门口地毯下"},
			{"找找地毯下是不是有钥匙"},
			{"11月11日，阴冷，利今天刚满10岁生日，中午突然电闪雷鸣乌云密布，停电了。。。忽然楼上发出一道道强光，使人睁不开眼睛，我强忍刺眼的疼痛来到楼上，看见利被强光包围，我刚想喊出声音只觉得一阵眩晕。。。。当我醒来发现杰躺在地板上”下一页写到：上次的强光过后杰在晚上再也没有“发光”现象了，在强光照射过的地板上隐约发现一个圆形图案，在月光下图案非常清晰。"},
			{"奇怪的符号"},
			{"钟停了，需要上弦（找找工具吧）"},
			{"钟还是停的，难道需要输入一个时间吗？"},
			{"启动了，好象里面有个东西"},
			{"时间好象不对"},
			{"表针自动指向了6点30分"},
			{"火堆开始燃烧了，有响声，好象什么东西松动了。"},
			{"好多儿童读物"},
			{"密码输入错误"},
			{"箱子打开了，得到一张儿童画册和一个房间的钥匙!"},
			{"拼图错误"},
			{"缺少一块，会在哪呢？"},
			{"铁牌的背面有一个图案"},
			{"正好和拼图里缺少的图案对应"},
			{"借着微弱的灯光隐约看见地上有一个圆形图案，点亮蜡烛仔细看看！"},
			{"存储成功"},
			{"这是哪里？是我小时候的孤儿院！我为什么会在这里！我要出去..."},
			{"使用了道具"},
			{"去其他房间看看有什么东西吧"},
			{"可以上弦"},
			{"大钟的表针"},
			{"残缺不全，需要其它部件"},
			{"车子里面看到一个小扳手"},
			{"玩火需谨慎"},
			{"有某些特殊的作用"},
			{"能撬开东西"},
			{"生锈了打不开"},
			{"能打开某卧室"},
			{"进入了厨房"},
			{"进入了书房"},
			{"进入了卧室"},
			{"进入了壁炉"},
			{"进入了院长的卧室"},
			{"似乎可以开启法阵了"},
			{"大门紧锁"},
	};
    boolean DRAWSPEAK;
    /**
     * True while the talk box draws. drawSpeak then skips its own timers, and select calls
     * controlSpeak instead.
     */
    boolean READ;
    boolean setVariable;             // talk variables initialized?
    /**
     * Page-at-once mode for draw_string. drawSpeak resets it to false on each new text.
     */
    boolean QUICKP;//是否出快捷面板
    boolean ROLLMANNER;              // roll text line by line?
    /**
     * A full page of text is waiting. draw_string stops advancing letterIndex until the page
     * turns.
     */
    boolean LETTER;//是否操作帖子
    /*************与NPC对话*****************/
    int letterX;
    int letterY;
    int letterW;
    int letterH;
    int letterRow;
    int letterNum;
    int letterIndex;//下标记录
    int letterStart;
    int qCount;                      // text wait counter
    int p;
    /**
     * Selected row of the system tab, 0 to 2.
     */
    byte rMenu;
    byte rMgoon      = 0;
    byte rMsetM      = 1;
    byte rMback      = 2;
    /*******************移动相关变量******************/
    byte drawState;//图片的状态
    /**
     * drawRole switches on the literal values 0 to 4, which match these constants.
     */
    byte IMGWAIT      = 0;
    byte IMGUP     = 1;
    byte IMGDOWN   = 2;
    byte IMGLEFT   = 3;
    byte IMGRIGHT  = 4;
    /**
     * Facing used for the idle frame: 0 up, 1 down, 2 left, 3 right.
     */
    byte waitState;
    byte WAITUP          = 0;
    byte WAITDOWN        = 1;
    byte WAITLEFT        = 2;
    byte WAITRIGHT       = 3;
    /**
     * Walk direction requested by the keys. The values 0, 10, 20, 30 and 40 are the literals
     * mapCollision and Move switch on.
     */
    byte moveState;//人物的状态
    byte   M_WAIT       = 0;
    byte   M_UP         = 0 + 10;
    byte   M_DOWN       = 0 + 20;
    byte   M_LEFT       = 0 + 30;
    byte   M_RIGHT      = 0 + 40;
    /**
     * Whether the walker moves this tick (R_UP to R_RIGHT) or stays while the map scrolls
     * (R_WAIT).
     */
    byte roleState;//人物状态
    byte   R_WAIT       = 0;
    byte   R_UP         = 0 + 10;
    byte   R_DOWN       = 0 + 20;
    byte   R_LEFT       = 0 + 30;
    byte   R_RIGHT      = 0 + 40;
    /**
     * Highlighted main menu row 0 to 5. Row 2 opens help and row 3 the music screen, which is why
     * M_HELP is 2 and M_MUSIC is 3.
     */
    byte menuState;//游戏菜单状态
    byte   M_START      = 0;
    byte   M_CONTINUE   = 0 + 1;
    byte   M_MUSIC      = 0 + 3;
    byte   M_HELP       = 0 + 2;
    byte   M_ABOUT      = 0 + 4;
    byte   M_EXIT       = 0 + 5;
    /**
     * paint, run and keyPressed switch on the literal values of these constants, so a renumbered
     * constant must be changed in those switches too.
     */
    byte gameState;//游戏状态
    byte GAME_LOGO				= 0;
    byte GAME_MENU				= 0 + 10;
    byte GAME_LOAD				= 0 + 20;
    byte GAME_RUN				= 0 + 30;
    byte GAME_WIN              = 0 + 40;
    byte GAME_OVER             = 0 + 50;
    byte GAME_ACTION           = 0 + 70;
    byte GAME_MUSIC			= 0 + 80;
    byte GAME_ABOUT			= 0 + 90;
    byte GAME_HELP				= 0 + 100;
    byte GAME_FOREWORD         = 0 + 110;//开场画外音
    byte GAME_CHOOSE           = 0 + 120;//对话选项
    /**
     * Key codes narrowed to byte. The switches in keyPressed use KEY_NUM and negative literals
     * directly instead.
     */
    byte ZERO_KEY     = KEY_NUM0;
    byte ONE_KEY      = KEY_NUM1;
    byte TWO_KEY      = KEY_NUM2;
    byte THREE_KEY    = KEY_NUM3;
    byte FOUR_KEY     = KEY_NUM4;
    byte FIVE_KEY     = KEY_NUM5;
    byte SIX_KEY      = KEY_NUM6;
    byte SEVEN_KEY    = KEY_NUM7;
    byte EIGHT_KEY    = KEY_NUM8;
    byte NINE_KEY     = KEY_NUM9;
    byte UP_KEY       = -1;
    byte DOWN_KEY     = -2;
    byte LEFT_KEY     = -3;
    byte RIGHT_KEY    = -4;
    byte FIRE_KEY     = -5;
    byte LEFT_SOFT_KEY= -6;
    byte RIGHT_SOFT_KEY= -7;
    /**
     * Twenty strings built by _g from the first 80 decrypted bytes. The splash branch of paint
     * passes each one through _o once.
     */
    private static String[] _BB;
    /**
     * Raw bytes of the /_bb resource, read by the static initializer. _g replaces it with the
     * decrypted payload and then drops it.
     */
    private static byte[] data;
    /**
     * How many _BB entries paint has passed through _o so far.
     */
    private int _CC = 0;
    /**
     * Splash frame time in milliseconds, 64 from the second constructor.
     */
    private int _a;
    /**
     * Splash length in milliseconds. The splash loop ends when _c reaches it.
     */
    private long _b;
    /**
     * Splash time counted so far. It is static and is also subtracted in _a0, _a1 and _a2.
     */
    private static long _c;
    /**
     * MIDlet used for Display lookups, notifyDestroyed and the calls in _i.
     */
    private static MIDlet _d;
    /**
     * Splash image built by _g from the payload after its first 80 bytes.
     */
    private Image _e;
    /**
     * Required first byte of the encrypted resource, checked by _q.
     */
    private byte _f = 2;
    /**
     * Only the array reference is final. Its 256 bytes can still be rewritten.
     */
    // RC4 state table
    private final byte[] _g = new byte[256];
    /**
     * RC4 index pair kept between _y calls so a later call continues the same key stream.
     */
    private int _h;
    private int _i;
    // SHA-1 state
    private int _j;
    private int _k;
    private int _l;
    private int _m;
    private int _n;
    /**
     * Count of message bits already compressed, raised by 512 per 64-byte block.
     */
    private long _o;
    /**
     * Bytes waiting in _q that do not yet fill a block.
     */
    private int _p;
    /**
     * Partial 64-byte block buffer. _u sets it to null after writing the digest.
     */
    private byte[] _q;
    /**
     * 80-word message schedule reused by each block transform.
     */
    private int[] _r;
    /**
     * Stage counter shared by all instances. Below 1 the splash runs; _f raises it to 1 when the
     * splash ends, and hideNotify moves 1 to 2. _n, _m and _b return real values only once it is
     * at least 1.
     */
    private static int _s;
    /**
     * Constants that _a0, _a1 and _a2 compare with _l of a _BB entry minus _c.
     */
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
        // _BB and data are sized before the resource read. If the read throws, the exception is
        // dropped and data keeps whatever bytes were read.
        _BB = new String[20];
        data = new byte[652];
        _s = 0;
        // Start position of the walker before newgame sets its own.
        roleX = 100;
        roleY = 96;
        Object filler = null;
        byte[] bs = new byte[652];
        // load the resource table
        try {
            // "".getClass() is String's class, so the leading slash resolves the path from the jar
            // root.
            InputStream is = "".getClass().getResourceAsStream("/_bb");
            is.read(data);
            is.close();
        } catch (Exception exception) {
        }
    } 
	
	/**
	 * Game constructor: switches to full screen, makes the music, map and random helpers, loads
	 * four images and the logo bundle, then starts the loop at GAME_LOGO. An IOException from the
	 * images is only printed and leaves those fields null.
	 */
	public smrCanvas(smrMIDlet mid) {
		setFullScreenMode(true);
		
		this.mid = mid;  
		thread = new Thread(this); 
		
		music = new Music();
		map = new Map();
		random = new Random();

		try {
				load = Image.createImage("/load.png");

				choosel = Image.createImage("/choosel.png");
				chooser = Image.createImage("/chooser.png");
				kitbagImg = Image.createImage("/kitbag.png"); 
             
		} catch (IOException e) {
			System.out.println("图片"); 
		}

		initLogo();
		 
		
		gameState = GAME_LOGO; 

		// Started last, so every field the loop reads is already set.
		thread.start(); 
		
	}

	/**
	 * Draws the closing and opening iris as eight black wedges on an ellipse that covers the
	 * screen. Wedge i starts at i*45 degrees and spans h*2 degrees. Example: h 12 fills 24 of
	 * every 45 degrees, and h 24 gives 48 degrees, so the wedges overlap and the screen is black.
	 */
	public void drawLoad(Graphics g) {
		g.setColor(0);
		// lcount is the closed size that load() tests, so it is valid only after this runs once.
		lcount=23;
		for (int i = 0; i < 8; i++) {
			g.fillArc(-(WIDTH / 2), -112, WIDTH * 2, 448, i * 45, h * 2);
		}

	}

	/**
	 * Runs on each tick while LOADING is set and gameState is not GAME_LOAD. With CHANGE false, h
	 * grows by 2 until it reaches lcount, then the genre flips and a load starts. With CHANGE
	 * true, h shrinks until 0, then the locks are released.
	 */
	public void load() {
		if (CHANGE == false) {
			// From 0 in steps of 2, h reaches 24 on the twelfth tick, which passes lcount 23 and
			// starts the load on the next tick.
			if (h >= lcount) {
				// The iris only links the map and room 4: from the map it enters genre 1 room 4,
				// and from any room it returns to the map.
				if (this.genre == 0)
				{
					genre=1;
					room=4;
				}
				else
					genre=0;
				gameState = GAME_LOAD;
			} else {
				h = h + 2;
				w = w + 2;
			}
		} else {

			// Reopening: after the load, loading() sets CHANGE, and h counts down here until the
			// scene is clear and input is free again.
			if (h <= 0) {
				CHANGE = false;
				RUNLOCK = false;
				LOADING = false;
				h = 0;
				w = 0;
			} else {
				h = h - 2;
				w = w - 2;
			}

		}

	}

	/**
	 * Builds the assets for the scene that genre and room name. It runs from loading() when
	 * loadwidth hits 50. Menu images are freed first, public images are loaded once, and a loaded
	 * map is dropped before the new scene is built.
	 */
	public void init() {
		if (binMenu != null) {
			freeMenu();
		}
		// binPublic is set back to null by freeImag, so the shared images reload after a return to
		// the menu or the win screen.
		if (binPublic == null) {
			initImg();
		}
		if (binMap != null)

		{
			freeMap();
		}

		switch (genre) {
		case 0:
			// Room images are freed before the map loads, since genre 0 draws no room images.
			if (room1 != null) {
				freeRoom();
			}
			initMap();
			map.loadmap(binMap, binMap, 42, 7, floor, "map");
			break;
		case 1:
			// Only rooms 0 to 6 are handled. Any other value leaves hotspots and the room images
			// unchanged.
			switch (room) {
			// Each case installs the room's hotspot table and its images together, so
			// collidesWithItem and paint refer to the same room.
			case 0:
				hotspots=touch;
				initRoom1();
				break;
			case 1:
				hotspots=touch1;
				initRoom2();
				break;
			case 2:
				hotspots=touch2;
				initRoom3();
				break;
			case 3:
				hotspots=touch3;
				initRoom4();
				break;
			case 4:
				hotspots=touch4;
				initRoom5();
				break;
			case 5:
				hotspots=touch5;
				initRoom6();
				break;
			case 6:
				hotspots=touch6;
				initRoom7();
				break;
			}
			break;
		}

	}

	/**
	 * Draws one frame. While _s is below 1 it shows the splash; otherwise it clears to white and
	 * dispatches on gameState. In gameState 30 the scene is drawn first and the overlays after, so
	 * a later overlay covers an earlier one.
	 */
	protected void paint(Graphics g) {
		// Splash branch. _s is below 1 until the splash loop in run() ends.
		if (_s < 1) {
			if (_CC < 20) {
				// One _BB entry is transformed per painted frame until all 20 are done.
				_BB[_CC] = _o(_BB[_CC]);
				_CC++;
			}
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(16777215);
			// Anchor 3 is HCENTER | VCENTER, so the image is centred on the canvas.
			if (_e != null)
				g.drawImage(_e, getWidth() / 2, getHeight() / 2, 3);
			return;
		}
		g.setColor(0);

		// Clears to white and resets the clip left by earlier drawing, such as drawFrame's cell
		// clips.
		clean(g);

		g.setFont(font);
		switch (gameState) {
		case 0:
			// logoCount is incremented before the range checks, so logo[0] is shown for counts 1 to
			// 10, logo[1] and logo[2] for 11 to 20, and logo[3] for 21 to 30.
			logoCount++;
			if (logoCount >= 0 && logoCount < 11) {
				g.drawImage(logo[0], WIDTH / 2 - logo[0].getWidth() / 2, HEIGHT / 2 - logo[0].getHeight() / 2, 0);
			} else if (logoCount >= 11 && logoCount < 21) {
				g.drawImage(logo[1], 3, 3, 0);
				g.drawImage(logo[2], WIDTH / 2 - logo[2].getWidth() / 2, HEIGHT / 2 - logo[2].getHeight() / 2, 0);
			} else if (logoCount >= 21 && logoCount < 31) {
				g.drawImage(logo[3], WIDTH / 2 - logo[3].getWidth() / 2, HEIGHT / 2 - logo[3].getHeight() / 2, 0);
			} else {
				// After logo[3], the logo bundle is released, the menu loads, a fresh game state
				// is built and the save is read, so Continue finds the bag ready.
				logoCount = 0;
				freeLogo();
				initMenu();
				newgame();
				getMemory();

				gameState = GAME_MENU;
				// Menu music plays only when the slider value is above 0.
				if (musicX>0)
				{
					play(true, 0, musicX);
				}

			}
			break;
		case 10:
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			// Six rows 36 px apart from y 66. The selected row gets a highlight frame
			// (menuImg[13]) and its lit label (menuImg[7 + menuState]).
			g.drawImage(menuImg[0], 0, 0, 0);
			for (int i = 0; i < 6; i++) {
				
				g.drawImage(menuImg[14], WIDTH/2, 66 + i * 36, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(menuImg[1 + i], WIDTH/2, 69 + i * 36, Graphics.TOP | Graphics.HCENTER);
			}
			g.drawImage(menuImg[13], WIDTH/2, 63 + menuState * 36, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(menuImg[7 + menuState], WIDTH/2, 66 + menuState * 36, Graphics.TOP | Graphics.HCENTER);
			// Until the first select, an overlay with a blinking prompt is drawn over the menu.
			if (ML == false) {
				// After the increment blinkCount runs 1, 2, 3, 4 and then resets, so menuImg[23] blinks
				// on for two frames out of every four.
				blinkCount++;
				g.drawImage(menuImg[22], 0, 0, 0);
				if (blinkCount==0||blinkCount==1||blinkCount==2)
					g.drawImage(menuImg[23], WIDTH / 2 - menuImg[23].getWidth()/2,
							HEIGHT - 20, 0);
				if (blinkCount>3)
				{
					blinkCount=0;
				}
				g.setColor(0);
				// Blanks a 176x12 strip at the top-left over the overlay.
				g.fillRect(0, 0, 176, 12);
			}

			break;

		case 20:

			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			// NEW true means the intro is over, so only the load picture shows while loading()
			// works.
			if (NEW) {

				g.setColor(200, 210, 90);

				// Room 4 is absent from this list, so no load picture appears for it; it is
				// entered through the iris.
				switch (room) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
					g.drawImage(load, WIDTH - load.getWidth(), HEIGHT - load.getHeight(), 0);
					break;				
				}
			} else {

				// nextInt() may be negative, and Java's % keeps the sign, so jitter is between -3 and
				// 3. The text jitters within x 23 to 29 and y 147 to 153.
				jitter = random.nextInt() % 4;
				g.setColor(200, 210, 90);
				g.drawString(letter[letteri], 26 + jitter, 150 - jitter, 0);
				letterCount++;
				// Each line stays up for 21 frames before the next one starts.
				if (letterCount > 20) {
					letterCount = 0;
					letteri++;
					// After the fifth line, IN and NEW let loading() finish, and the first room
					// opens at view 8.
					if (letteri > 4) {
						letteri = 0;
						IN = true;
						NEW = true;
						wallIndex=16;
					}
				}

			}

			break;
		case 30:
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			// Map scene: tiles first, then darkness outside the light, then the walker on top.
			switch (genre) {
			case 0:
				map.drawMap(g);
				black(g);
				drawRole(g);
				break;
			case 1:
				// Rooms 1, 2, 3 and 6 read wall1 and the rest read wall. Both tables have 28
				// entries, so wallIndex+1 never goes past index 27.
				if (room == 1 || room == 2 || room == 3||room==6) {
					g.drawImage(wallimg[wall1[wallIndex]], 0, 0, 0);
					g.drawImage(wallimg[wall1[wallIndex + 1]], WIDTH / 2, 0, 0);
				} else {
					g.drawImage(wallimg[wall[wallIndex]], 0, 0, 0);
					g.drawImage(wallimg[wall[wallIndex + 1]], WIDTH / 2, 0, 0);
				}

				

				// Each case draws the room's objects for the current view. An object that spans
				// views shows at x, x-120 and x-240 in consecutive cases, the same shift as the
				// hotspot rows.
				switch (room) {
				case 0:
					// wallIndex/2 turns the even wallIndex 0..26 into the view number 0..13.
					switch (wallIndex / 2) {
					case 0:
						g.drawImage(room1[0], 128, 198, 0);
						g.drawImage(room1[2], 179, 70, 0);
						break;
					case 1:
						g.drawImage(room1[0], 8, 198, 0);
						g.drawImage(room1[2], 59, 70, 0);
						g.drawImage(room1[1], 120, 198, 0);
						g.drawImage(room1[3], 120, 70, 0);
						// OPEN1 and OPEN2 draw the opened state of the view's two openable
						// objects, in the same places as their hotspot rectangles.
						if (OPEN1) {
							g.drawImage(room1[13], 184, 251, 0);
						}
						if (OPEN2) {
							g.drawImage(room1[13], 184, 271, 0);

						}
						break;
					case 2:
						g.drawImage(room1[1], 0, 198, 0);
						g.drawImage(room1[3], 0, 70, 0);
						if (OPEN1) {
							g.drawImage(room1[13], 64, 251, 0);
						}
						if (OPEN2) {
							g.drawImage(room1[13], 64, 271, 0);

						}
						break;
					case 3:
						g.drawImage(room1[1], -120, 198, 0);
						g.drawImage(room1[3], -120, 70, 0);
						if (OPEN1) {
							g.drawImage(room1[13], -56, 251, 0);
						}
						if (OPEN2) {
							g.drawImage(room1[13], -56, 271, 0);

						}
						g.drawImage(room1[8], 176, 185, 0);
						g.drawImage(room1[4], 295, 52, 0);
						g.drawImage(room1[22], 202, 0, 0);
						break;
					case 4:
						g.drawImage(room1[8], 56, 185, 0);
						g.drawImage(room1[4], 175, 52, 0);
						g.drawImage(room1[22], 82, 0, 0);
						break;
					case 5:
						g.drawImage(room1[8], -64, 185, 0);
						g.drawImage(room1[4], 55, 52, 0);
						g.drawImage(room1[22], -38, 0, 0);
						g.drawImage(room1[9], 120, 248, 0);
						g.drawImage(room1[5], 120, 52, 0);
						break;
					case 6:
						g.drawImage(room1[9], 0, 248, 0);
						g.drawImage(room1[5], 0, 52, 0);
						break;
					case 7:
						g.drawImage(room1[9], -120, 248, 0);
						g.drawImage(room1[5], -120, 52, 0);
						g.drawImage(room1[6], 174, 111, 0);
						g.drawImage(room1[7], 241, 112, 0);
						// The flicker runs until the item 5 use sets DOOR1.
						if (DOOR1 == false) {
							hideCount++;
							if (hideCount % 2 == 0)
								g.drawImage(room1[18], 224, 153, 0);
							if (hideCount % 2 == 1)
								g.drawImage(room1[19], 224, 153, 0);

							// Resetting above 10 keeps the counter small; parity alone picks the
							// image.
							if (hideCount > 10) {
								hideCount = 0;
							}
						}
						break;
					case 8:
						g.drawImage(room1[6], 54, 111, 0);
						g.drawImage(room1[7], 121, 112, 0);
						if (DOOR1 == false) {
							hideCount++;
							if (hideCount % 2 == 0)
								g.drawImage(room1[18], 104, 153, 0);
							if (hideCount % 2 == 1)
								g.drawImage(room1[19], 104, 153, 0);

							if (hideCount > 10) {
								hideCount = 0;
							}
						}
						break;
					case 9:
						g.drawImage(room1[6], -66, 111, 0);
						g.drawImage(room1[7], 1, 112, 0);
						if (DOOR1 == false) {
							hideCount++;
							if (hideCount % 2 == 0)
								g.drawImage(room1[18], -16, 153, 0);
							if (hideCount % 2 == 1)
								g.drawImage(room1[19], -16, 153, 0);

							if (hideCount > 10) {
								hideCount = 0;
							}
						}
						g.drawImage(room1[22], 202, 0, 0);

						break;
					case 10:
						g.drawImage(room1[22], 82, 0, 0);
						break;
					case 11:
						g.drawImage(room1[22], -38, 0, 0);
						g.drawImage(room1[12], 208, 13, 0);
						break;
					case 12:
						g.drawImage(room1[12], 88, 13, 0);
						break;
					case 13:
						g.drawImage(room1[12], -32, 13, 0);
						g.drawImage(room1[0], 248, 198, 0);
						g.drawImage(room1[2], 299, 70, 0);
						break;
					}
					break;
				case 1:
					switch (wallIndex / 2) {
					case 0:
						g.drawImage(room1[0], 60, 62, 0);
						g.drawImage(room1[1], 121, 62, 0);
						g.drawImage(room1[14], 80, 206, 0);
						if (OPEN2) {
							g.drawImage(room1[2], 87, 270, 0);
						}
						if (OPEN1) {
							g.drawImage(room1[2], 87, 243, 0);

						}
						break;
					case 1:
						g.drawImage(room1[0], -60, 62, 0);
						g.drawImage(room1[1], 1, 62, 0);
						g.drawImage(room1[14], -40, 206, 0);
						if (OPEN2) {
							g.drawImage(room1[2], -33, 270, 0);
						}
						if (OPEN1) {
							g.drawImage(room1[2], -33, 243, 0);

						}
						g.drawImage(room1[18], 195, 42, 0);
						g.drawImage(room1[17], 202, 0, 0);
						break;
					case 2:
						g.drawImage(room1[18], 75, 42, 0);
						g.drawImage(room1[17], 82, 0, 0);
						break;
					case 3:
						g.drawImage(room1[18], -45, 42, 0);
						g.drawImage(room1[17], -38, 0, 0);
						g.drawImage(room1[11], 293, 266, 0);
						g.drawImage(room1[14], 157, 206, 0);
						if (OPEN1)
							g.drawImage(room1[2], 164, 270, 0);
						break;
					case 4:
						g.drawImage(room1[11], 173, 266, 0);
						g.drawImage(room1[14], 37, 206, 0);
						if (OPEN1)
							g.drawImage(room1[2], 44, 270, 0);
						break;
					case 5:
						g.drawImage(room1[11], 53, 266, 0);
						g.drawImage(room1[14], -83, 206, 0);
						if (OPEN1)
							g.drawImage(room1[2], -76, 270, 0);
						g.drawImage(room1[10], 293, 111, 0);
						break;
					case 6:
						g.drawImage(room1[10], 173, 111, 0);
						break;
					case 7:
						g.drawImage(room1[10], 53, 111, 0);
						g.drawImage(room1[9], 120, 112, 0);
						g.drawImage(room1[17], 202, 0, 0);
						break;
					case 8:
						g.drawImage(room1[9], 0, 112, 0);
						g.drawImage(room1[17], 82, 0, 0);
						break;
					case 9:
						g.drawImage(room1[9], -120, 112, 0);
						g.drawImage(room1[17], -38, 0, 0);
						g.drawImage(room1[12], 273, 0, 0);
						g.drawImage(room1[7], 283, 206, 0);
						break;
					case 10:
						g.drawImage(room1[12], 153, 0, 0);
						g.drawImage(room1[7], 163, 206, 0);
						break;
					case 11:
						g.drawImage(room1[12], 33, 0, 0);
						g.drawImage(room1[7], 43, 206, 0);
						g.drawImage(room1[5], 120, 0, 0);
						g.drawImage(room1[6], 364, 250, 0);
						break;
					case 12:
						g.drawImage(room1[5], 0, 0, 0);
						g.drawImage(room1[6], 244, 250, 0);
						break;
					case 13:
						g.drawImage(room1[5], -120, 0, 0);
						g.drawImage(room1[6], 124, 250, 0);
						g.drawImage(room1[0], 180, 62, 0);
						g.drawImage(room1[1], 241, 62, 0);
						g.drawImage(room1[14], 200, 206, 0);
						if (OPEN2)
							g.drawImage(room1[2], 207, 270, 0);
						if (OPEN1)
							g.drawImage(room1[2], 207, 243, 0);
						break;
					}
					// ROOMNAME requests the explanation text whose index is stored in dialogIndex. Room 5
					// uses the same index as room 3.
					if (ROOMNAME)
					{
						
						DRAWEX=true;
						this.dialogIndex=49;
					}
					break;
				case 2:
					switch (wallIndex / 2) {
					case 0:
						g.drawImage(room1[2], 173, 111, 0);
						break;
					case 1:
						g.drawImage(room1[2], 53, 111, 0);
						g.drawImage(room1[3], 120, 112, 0);
						break;
					case 2:
						g.drawImage(room1[3], 0, 112, 0);
						break;
					case 3:
						g.drawImage(room1[3], -120, 112, 0);
						g.drawImage(room1[9], 245, 156, 0);
						g.drawImage(room1[11], 208, 0, 0);
						g.drawImage(room1[12], 143, 206, 0);
						break;
					case 4:
						g.drawImage(room1[9], 125, 156, 0);
						g.drawImage(room1[11], 88, 0, 0);
						g.drawImage(room1[12], 23, 206, 0);
						break;
					case 5:
						g.drawImage(room1[9], 5, 156, 0);
						g.drawImage(room1[11], -32, 0, 0);
						g.drawImage(room1[12], -97, 206, 0);
						g.drawImage(room1[8], 134, 18, 0);
						break;
					case 6:
						g.drawImage(room1[8], 14, 18, 0);
						break;
					case 7:
						g.drawImage(room1[8], -106, 18, 0);
						g.drawImage(room1[0], 177, 47, 0);
						g.drawImage(room1[1], 237, 47, 0);
						g.drawImage(room1[4], 128, 198, 0);
						g.drawImage(room1[5], 240, 198, 0);
						if (OPEN2)
							g.drawImage(room1[6], 305, 271, 0);
						if (OPEN1)
							g.drawImage(room1[6], 305, 251, 0);
						break;
					case 8:
						g.drawImage(room1[0], 57, 47, 0);
						g.drawImage(room1[1], 117, 47, 0);
						g.drawImage(room1[4], 8, 198, 0);
						g.drawImage(room1[5], 120, 198, 0);
						if (OPEN2)
							g.drawImage(room1[6], 185, 271, 0);
						if (OPEN1)
							g.drawImage(room1[6], 185, 251, 0);
						break;
					case 9:
						g.drawImage(room1[0], -63, 47, 0);
						g.drawImage(room1[1], -3, 47, 0);
						g.drawImage(room1[4], -112, 198, 0);
						g.drawImage(room1[5], 0, 198, 0);
						if (OPEN2)
							g.drawImage(room1[6], 65, 271, 0);
						if (OPEN1)
							g.drawImage(room1[6], 65, 251, 0);
						g.drawImage(room1[11], 208, 0, 0);
						g.drawImage(room1[12], 159, 206, 0);
						g.drawImage(room1[13], 251, 250, 0);
						break;
					case 10:
						g.drawImage(room1[11], 88, 0, 0);
						g.drawImage(room1[12], 39, 206, 0);
						g.drawImage(room1[13], 131, 250, 0);
						break;
					case 11:
						g.drawImage(room1[11], -32, 0, 0);
						g.drawImage(room1[12], -81, 206, 0);
						g.drawImage(room1[13], 11, 250, 0);
						g.drawImage(room1[9], 188, 156, 0);
						break;
					case 12:
						g.drawImage(room1[9], 68, 156, 0);
						break;
					case 13:
						g.drawImage(room1[9], -52, 156, 0);
						g.drawImage(room1[2], 293, 111, 0);
						break;
					}
					if (ROOMNAME)
					{
						
						DRAWEX=true;
						this.dialogIndex=50;
					}
					break;
				case 3:
					switch (wallIndex / 2) {
					case 0:
						g.drawImage(room1[0], 57, 47, 0);
						g.drawImage(room1[1], 118, 47, 0);
						g.drawImage(room1[7], 8, 198, 0);
						g.drawImage(room1[8], 120, 198, 0);
						if (OPEN2)
							g.drawImage(room1[9], 185, 271, 0);
						if (OPEN1)
							g.drawImage(room1[9], 185, 251, 0);
						break;
					case 1:
						g.drawImage(room1[0], -63, 47, 0);
						g.drawImage(room1[1], -2, 47, 0);
						g.drawImage(room1[7], -112, 198, 0);
						g.drawImage(room1[8], 0, 198, 0);
						if (OPEN2)
							g.drawImage(room1[9], 65, 271, 0);
						if (OPEN1)
							g.drawImage(room1[9], 65, 251, 0);
						g.drawImage(room1[2], 224, 185, 0);
						g.drawImage(room1[15], 208, 0, 0);
						break;
					case 2:
						g.drawImage(room1[2], 104, 185, 0);
						g.drawImage(room1[15], 88, 0, 0);
						break;
					case 3:
						g.drawImage(room1[2], -16, 185, 0);
						g.drawImage(room1[15], -32, 0, 0);
						g.drawImage(room1[3], 168, 248, 0);
						break;
					case 4:
						g.drawImage(room1[2], -136, 185, 0);
						g.drawImage(room1[3], 48, 248, 0);
						break;
					case 5:
						g.drawImage(room1[3], -72, 248, 0);
						g.drawImage(room1[10], 293, 111, 0);
						break;
					case 6:
						g.drawImage(room1[10], 173, 111, 0);
						break;
					case 7:
						g.drawImage(room1[10], 53, 111, 0);
						g.drawImage(room1[11], 120, 112, 0);
						break;
					case 8:
						g.drawImage(room1[11], 0, 112, 0);
						break;
					case 9:
						g.drawImage(room1[11], -120, 112, 0);
						g.drawImage(room1[2], 176, 185, 0);
						g.drawImage(room1[15], 208, 0, 0);
						break;
					case 10:
						g.drawImage(room1[2], 56, 185, 0);
						g.drawImage(room1[15], 88, 0, 0);
						break;
					case 11:
						g.drawImage(room1[2], -64, 185, 0);
						g.drawImage(room1[15], -32, 0, 0);
						g.drawImage(room1[3], 120, 248, 0);
						g.drawImage(room1[12], 280, 266, 0);
						break;
					case 12:
						g.drawImage(room1[3], 0, 248, 0);
						g.drawImage(room1[12], 160, 266, 0);
						break;
					case 13:
						g.drawImage(room1[3], -120, 248, 0);
						g.drawImage(room1[12], 40, 266, 0);
						g.drawImage(room1[0], 177, 47, 0);
						g.drawImage(room1[1], 238, 47, 0);
						g.drawImage(room1[7], 128, 198, 0);
						g.drawImage(room1[8], 240, 198, 0);
						if (OPEN2)
							g.drawImage(room1[9], 305, 271, 0);
						if (OPEN1)
							g.drawImage(room1[9], 305, 251, 0);
						break;
					}
					if (ROOMNAME)
					{
						
						DRAWEX=true;
						this.dialogIndex=51;
					}
					break;
				case 4:
					switch (wallIndex / 2) {
					case 0:
						g.drawImage(room1[2], 164, 266, 0);
						break;
					case 1:
						g.drawImage(room1[2], 44, 266, 0);
						g.drawImage(room1[5], 146, 166, 0);
						break;
					case 2:
						g.drawImage(room1[5], 26, 166, 0);
						break;
					case 3:
						g.drawImage(room1[5], -94, 166, 0);
						g.drawImage(room1[0], 181, 61, 0);
						g.drawImage(room1[1], 242, 61, 0);
						break;
					case 4:
						g.drawImage(room1[0], 61, 61, 0);
						g.drawImage(room1[1], 122, 61, 0);
						break;
					case 5:
						g.drawImage(room1[0], -59, 61, 0);
						g.drawImage(room1[1], 2, 61, 0);
						g.drawImage(room1[7], 213, 95, 0);
						break;
					case 6:
						g.drawImage(room1[7], 93, 95, 0);
						break;
					case 7:
						g.drawImage(room1[7], -27, 95, 0);
						// Room 4 has no exit hotspot. Reaching view 7 or 13 starts the iris toward
						// the map and moves the hand to x 50.
						LOADING = true;
						CHANGE = false;
						handx = 50;
						break;
					case 13:
						LOADING = true;
						CHANGE = false;
						handx = 50;
						break;
					}
					if (ROOMNAME)
					{
						
						DRAWEX=true;
						this.dialogIndex=52;
					}
					break;
				case 5:
					switch (wallIndex / 2) {
					case 0:
						g.drawImage(room1[10], 173, 111, 0);
						break;
					case 1:
						g.drawImage(room1[10], 53, 111, 0);
						g.drawImage(room1[11], 120, 112, 0);
						g.drawImage(room1[13], 295, 62, 0);
						break;
					case 2:
						g.drawImage(room1[11], 0, 112, 0);
						g.drawImage(room1[13], 175, 62, 0);
						break;
					case 3:
						g.drawImage(room1[11], -120, 112, 0);
						g.drawImage(room1[13], 55, 62, 0);
						g.drawImage(room1[14], 120, 62, 0);
						g.drawImage(room1[15], 208, 0, 0);
						g.drawImage(room1[16], 169, 206, 0);
						g.drawImage(room1[17], 251, 250, 0);

						break;
					case 4:
						g.drawImage(room1[14], 0, 62, 0);
						g.drawImage(room1[15], 88, 0, 0);
						g.drawImage(room1[16], 49, 206, 0);
						g.drawImage(room1[17], 131, 250, 0);
						break;
					case 5:
						g.drawImage(room1[14], -120, 62, 0);
						g.drawImage(room1[15], -32, 0, 0);
						g.drawImage(room1[16], -71, 206, 0);
						g.drawImage(room1[17], 11, 250, 0);
						g.drawImage(room1[12], 129, 266, 0);
						break;
					case 6:
						g.drawImage(room1[12], 9, 266, 0);
						break;
					case 7:
						g.drawImage(room1[12], -111, 266, 0);
						g.drawImage(room1[7], 128, 198, 0);
						g.drawImage(room1[8], 240, 198, 0);
						if (OPEN2)
							g.drawImage(room1[9], 305, 271, 0);
						if (OPEN1)
							g.drawImage(room1[9], 305, 251, 0);
						g.drawImage(room1[6], 273, 189, 0);
						break;
					case 8:
						g.drawImage(room1[7], 8, 198, 0);
						g.drawImage(room1[8], 120, 198, 0);
						if (OPEN2)
							g.drawImage(room1[9], 185, 271, 0);
						if (OPEN1)
							g.drawImage(room1[9], 185, 251, 0);
						g.drawImage(room1[6], 153, 189, 0);
						break;
					case 9:
						g.drawImage(room1[7], -112, 198, 0);
						g.drawImage(room1[8], 0, 198, 0);
						if (OPEN2)
							g.drawImage(room1[9], 65, 271, 0);
						if (OPEN1)
							g.drawImage(room1[9], 65, 251, 0);
						g.drawImage(room1[6], 33, 189, 0);
						g.drawImage(room1[2], 224, 185, 0);
						g.drawImage(room1[18], 125, 123, 0);
						g.drawImage(room1[15], 208, 0, 0);

						break;
					case 10:
						g.drawImage(room1[2], 104, 185, 0);
						g.drawImage(room1[18], 5, 123, 0);
						g.drawImage(room1[15], 88, 0, 0);
						break;
					case 11:
						g.drawImage(room1[2], -16, 185, 0);
						g.drawImage(room1[18], -115, 123, 0);
						g.drawImage(room1[15], -32, 0, 0);
						g.drawImage(room1[3], 168, 248, 0);
						break;
					case 12:
						g.drawImage(room1[2], -136, 185, 0);
						g.drawImage(room1[3], 48, 248, 0);
						break;
					case 13:
						g.drawImage(room1[3], -72, 248, 0);
						g.drawImage(room1[10], 293, 111, 0);
						break;
					}

					if (ROOMNAME)
					{
						
						DRAWEX=true;
						this.dialogIndex=51;
					}
					break;
				case 6:
					switch (wallIndex / 2) {
					case 0:
						g.drawImage(room1[10], 52, 111, 0);
						g.drawImage(room1[11], 119, 112, 0);
						break;
					case 1:
						g.drawImage(room1[10], -68, 111, 0);
						g.drawImage(room1[11], -1, 112, 0);
						g.drawImage(room1[2], 176, 185, 0);

						break;
					case 2:
						g.drawImage(room1[2], 56, 185, 0);
						break;
					case 3:
						g.drawImage(room1[2], -64, 185, 0);
						g.drawImage(room1[3], 120, 248, 0);
						g.drawImage(room1[12], 277, 266, 0);
						g.drawImage(room1[16], 208, 0, 0);
						break;
					case 4:
						g.drawImage(room1[3], 0, 248, 0);
						g.drawImage(room1[12], 157, 266, 0);
						g.drawImage(room1[16], 88, 0, 0);
						break;
					case 5:
						g.drawImage(room1[3], -120, 248, 0);
						g.drawImage(room1[12], 37, 266, 0);
						g.drawImage(room1[16], -32, 0, 0);
						g.drawImage(room1[7], 129, 198, 0);
						g.drawImage(room1[8], 241, 198, 0);
						if (OPEN2)
							g.drawImage(room1[9], 305, 271, 0);
						break;
					case 6:
						g.drawImage(room1[7], 9, 198, 0);
						g.drawImage(room1[8], 121, 198, 0);
						if (OPEN2)
							g.drawImage(room1[9], 185, 271, 0);
						break;
					case 7:
						g.drawImage(room1[7], -111, 198, 0);
						g.drawImage(room1[8], 1, 198, 0);
						if (OPEN2)
							g.drawImage(room1[9], 65, 271, 0);
						g.drawImage(room1[5], 139, 206, 0);
						if (OPEN1)
							g.drawImage(room1[14], 146, 243, 0);
						break;
					case 8:
						g.drawImage(room1[5], 19, 206, 0);
						if (OPEN1)
							g.drawImage(room1[14], 26, 243, 0);
						break;
					case 9:
						g.drawImage(room1[5], -101, 206, 0);
						if (OPEN1)
							g.drawImage(room1[14], -94, 243, 0);
						g.drawImage(room1[13], 153, 44, 0);
						break;
					case 10:
						g.drawImage(room1[13], 33, 44, 0);
						break;
					case 11:
						g.drawImage(room1[13], -87, 44, 0);
						g.drawImage(room1[16], 208, 0, 0);
						g.drawImage(room1[15], 206, 206, 0);
						break;
					case 12:
						g.drawImage(room1[16], 88, 0, 0);
						g.drawImage(room1[15], 86, 206, 0);
						break;
					case 13:
						g.drawImage(room1[16], -32, 0, 0);
						g.drawImage(room1[15], -34, 206, 0);
						g.drawImage(room1[10], 172, 111, 0);
						g.drawImage(room1[11], 239, 112, 0);
						break;
					}
					if (ROOMNAME)
					{
						
						DRAWEX=true;
						this.dialogIndex=53;
					}
					break;
				}
				// Bag icon in the bottom-right corner, then the hand cursor over everything in the
				// room.
				g.drawImage(kitbagImg, WIDTH - kitbagImg.getWidth(), HEIGHT - kitbagImg.getHeight(), 0);
				drawHand(g);
				// Opening shutter: the two black halves move apart 4 px per frame. The test needs
				// shutter to hit exactly 160, so shutter has to start at a multiple of 4 no greater than
				// 160. From 0 this takes 40 frames.
				if (!ONCE) {
					g.setColor(0);
					g.fillRect(0, 0 - shutter, WIDTH, HEIGHT / 2);
					g.fillRect(0, HEIGHT / 2 + shutter, WIDTH, HEIGHT / 2);
					if (shutter == 160) {
						
						DRAWEX=true;						
						this.dialogIndex=37;
						shutter = HEIGHT / 2 + 4;
						ONCE = true;
					} else
						shutter = shutter + 4;
				}
				break;
			}
			// Puzzle board first; the run menu and the text boxes that follow are drawn over it.
			if (OPEN)
				drawPin(g, WIDTH / 2, 50);
			if (RUNMENU == true) {
				// The action panel appears only on the bag tab with a filled slot selected (EX
				// false).
				if (EX==false&&choose==0)
				{
					drawEX(g, exy);
					// use() runs only on a filled slot; an empty one leaves exy where it is.
					if (kitbagspace[0][kitChoose + kitpage*5]!=null)
					if (kitbagspace[0][kitChoose + kitpage*5].use(room, wallIndex / 2) != 0) {
						this.exy = exy + 4;
						if (exy >= 0)
							exy = 0;
					} else
						this.exy = -40;
				}
				// Run menu at x 56 as an 8x9 tile frame, at its current slide position runMenuY.
				drawRunMenu(g, (WIDTH - 128) / 2, runMenuY, 8, 9);
			}
			// Item drop, item name, explanation, talk box and time entry draw in this order, each
			// over the one before.
			if (DRAWITEM == true)
				drawItem(g, itemImg, itemFrame);
			if (DRAWITEMNAME)
				drawItemName(g);
			if (DRAWEX == true)
				drawExplain(g);
			if (SPEAK)
				runMMove(g);
			if (INPUT)
				drawTime(g);
			g.setColor(0, 255, 255);
			// minuteTens and secondTens are printed directly in front of minute and second. For
			// example, minuteTens=0 and minute=7 gives "07".
			g.drawString(new StringBuffer().append(" ").append(hour).append(" : ").append(minuteTens).append(minute)
					.append(" : ").append(secondTens).append(second).toString(), 4, 4, 0);			
			// The iris is drawn last so it covers the clock and every overlay.
			if (LOADING)
				drawLoad(g);

			break;

		case 40:
			// Win screen: bands widen from the centre, a three-frame image loops, and a picture
			// rises repeatedly before the shutter closes on the final text.
			winCount1++;
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			
			g.setColor(204,202,31);
			// Central band x 85..149. Wider and darker bands join outside it on frames 6, 7 and 8.
			g.fillRect(85, 0, 64, HEIGHT);
			if (winCount1>5)
			{
				g.setColor(167,165,27);
				g.fillRect(70,0,15,HEIGHT);
				g.fillRect(149,0,17,HEIGHT);				
			}
			if (winCount1>6)
			{
				g.setColor(128,127,21);
				g.fillRect(61,0,9,HEIGHT);
				g.fillRect(166,0,13,HEIGHT);				
			}
			if (winCount1>7)
			{
				g.setColor(79,78,16);
				g.fillRect(54,0,7,HEIGHT);			
				g.fillRect(179,0,9,HEIGHT);				
			}

			
			// Each frame draws the current image and moves winCount on, so win[1] to win[3] loop
			// with a three-frame period.
			switch(winCount)
			{
			case 0:g.drawImage(win[1], 39, 288, 0);winCount=1;	
			break;
			case 1:g.drawImage(win[2], 39, 288, 0);winCount=2;			
			break;
			case 2:g.drawImage(win[3], 39, 288, 0);winCount=0;			
			break;
			default:break;
			}
			
			g.drawImage(win[0], 79, 120, 0);
			// The rising image starts after 20 frames. gqY goes 168, 152, … 8, then -8 resets it,
			// so each pass takes 11 frames.
			if (winCount1>20)
			{
				g.drawImage(win[4], 39, 120+gqY, 0);
				gqY-=16;
				if (gqY<0)
				{
					gqY=168;
					winCount2++;
				}
			}
			// After the first pass, four copies stack above the moving one; after the second
			// three; after the third five.
			switch(winCount2)
			{
			case 1:
				g.drawImage(win[4], 39, 20+gqY, 0);
				g.drawImage(win[4], 39, 40+gqY, 0);
				g.drawImage(win[4], 39, 60+gqY, 0);
				g.drawImage(win[4], 39, 80+gqY, 0);
				break;
			case 2:
				g.drawImage(win[4], 39, 20+gqY, 0);
				g.drawImage(win[4], 39, 40+gqY, 0);
				g.drawImage(win[4], 39, 60+gqY, 0);
				break;
			case 3:
				g.drawImage(win[4], 39, 20+gqY, 0);
				g.drawImage(win[4], 39, 40+gqY, 0);
				g.drawImage(win[4], 39, 60+gqY, 0);
				g.drawImage(win[4], 39, 80+gqY, 0);
				g.drawImage(win[4], 39, 100+gqY, 0);
				break;	
			default:break;
			}
			// Once winCount2 passes 3, black halves close 8 px per frame. The end test needs winShutter
			// to hit exactly 160, so winShutter must start at a multiple of 8. The halves meet in
			// the middle when winShutter equals HEIGHT/2.
			if (winCount2>3)
			{
				g.setColor(0);
				g.fillRect(0, HEIGHT - winShutter, WIDTH, HEIGHT/2);
				g.fillRect(0, -HEIGHT / 2 + winShutter, WIDTH, HEIGHT/2);
				if (winShutter==160)
				{
					g.drawImage(win[5], 0, 0, 0);
				g.setColor(0);
				g.drawString("呵呵~,原来只是", WIDTH/2+20, 40, Graphics.HCENTER|Graphics.TOP);
				g.drawString("一场梦啊!那么的", WIDTH/2+20, 70, Graphics.HCENTER|Graphics.TOP);
				g.drawString("真实!现在回想起", WIDTH/2+20, 100, Graphics.HCENTER|Graphics.TOP);
				g.drawString("来还有点害怕呢!", WIDTH/2+20, 130, Graphics.HCENTER|Graphics.TOP);
				}
				else
				winShutter+=8;
			}
			g.setColor(0);
			// Hint for the -7 key, which returns to the menu from the win screen.
			g.drawString("返回", WIDTH, HEIGHT - 1, Graphics.BOTTOM | Graphics.RIGHT);
			
			break;
		case 80:
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			// Music screen. The slider knob sits at WIDTH/2-50+musicX; for example musicX 40 puts
			// it at x 110 on the line from 70 to 170.
			g.drawImage(menuImg[17], WIDTH - menuImg[17].getWidth(), HEIGHT - menuImg[17].getHeight(), 0);
			g.setColor(0, 255, 255);
			g.drawString("音 效", WIDTH/2, 45, Graphics.TOP | Graphics.HCENTER);
			g.drawLine(WIDTH/2-50, 145, WIDTH/2+50, 145);
			g.drawLine(WIDTH/2-50, 147, WIDTH/2+50, 147);
			g.fillRect(WIDTH/2-50+musicX, 144, 5, 5);
			
			g.drawString("返回", WIDTH, HEIGHT - 1, Graphics.BOTTOM | Graphics.RIGHT);

			break;
		case 90:
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			g.drawImage(menuImg[17], WIDTH - menuImg[17].getWidth(), HEIGHT - menuImg[17].getHeight(), 0);
			// menuImg[15] for the about screen. The help screen below uses menuImg[16] in the same
			// way.
			g.drawImage(menuImg[15], 4, 4, 0);

			g.drawString("返回", WIDTH, HEIGHT - 1, Graphics.BOTTOM | Graphics.RIGHT);
			break;
		case 100:
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			g.drawImage(menuImg[17], WIDTH - menuImg[17].getWidth(), HEIGHT - menuImg[17].getHeight(), 0);
			g.drawImage(menuImg[16], 4, 4, 0);

			g.drawString("返回", WIDTH, HEIGHT - 1, Graphics.BOTTOM | Graphics.RIGHT);
			break;
		}

	}
	
	//run方法内定时刷新
	public void run() {
		
		// Splash branch. It runs while the static stage counter is still 0.
		if(_s < 1){
			// Frame loop of the splash: draw, wait out the rest of _a milliseconds, and count _a
			// toward _b. 2048/64 gives 32 shown frames.
			while(_c<_b) {	
				// While the canvas is hidden the loop neither sleeps nor advances _c, so the
				// splash waits until it is on screen.
				if(this.isShown()) {
					// TimeWatcher
					long startTime = System.currentTimeMillis();
					//Update the game elements
					_h();
					//Update the screen
					repaint();
					// serviceRepaints makes the paint finish inside the timed part of the frame.
					serviceRepaints();
					int timeTaken = (int)(System.currentTimeMillis()-startTime);
					
					// Sleeps only for the time left in the frame. A slow frame goes straight on,
					// and both paths count the same _a.
					if (timeTaken < _a) {
						
						try
						{
							Thread.sleep(_a-timeTaken);
							
						}
						catch(Exception e)
						{
						}
						_c = _c + _a;
					}
					else {
						_c = _c + _a;
					}
				
				}
			}
			// Ends the splash stage, then hands control to the MIDlet through _i. An exception
			// from those calls is dropped.
			_f();
			try
			{
				_i();
			}
			catch(Exception e) {}
		}
		else{
			// Game loop. Each pass runs the load iris, the per-state tick and a repaint, then
			// sleeps 80 ms. An exception is printed and the loop carries on.
			synchronized(thread){
				while(true){
					try{
			             // The iris runs in any state except GAME_LOAD, so it stops while
			             // loading() rebuilds the scene.
			             if(LOADING && gameState != GAME_LOAD){
			                 load();
			             }
					 switch(gameState){
						case 10:
							chooseCount++;
							if(chooseCount>3){
								chooseCount=0;
							}
							break;
						case 20:
							// Loading advances one step per tick until loading() switches to
							// GAME_RUN.
							loading();
							break;
						case 30:
							chooseCount++;
							if(chooseCount>3){
								chooseCount=0;
							}
							// The stamp is taken right before tickTime so the clock divisor stays
							// near 24.
							timetaken = System.currentTimeMillis();
							tickTime();
							// Locked ticks still advance the clock but skip walking, triggers and
							// the hand.
							if(RUNLOCK == true){
								break;
							}else{
								switch(genre){
									case 0:
										// Tile value 1 blocks movement. Move() runs only when the
										// next step is free.
										if(mapCollision(1) == true){
											moveState = M_WAIT;
										}else{
											Move();
										}
										// Trigger tiles are checked after the move, in this order,
										// and the first match wins. Tile 2 shows dialog 39 and
										// puts the walker back at 96,96.
										if(mapCollision(2) == true){
											moveState = M_WAIT;
											DRAWEX = true;
											dialogIndex = 39;
											roleX = 96;
											roleY = 96;
											waitState = WAITDOWN;
										}else if(mapCollision(3) == true){
											// Tile 3 enters room 1 at its first view.
											wallIndex = 0;
											genre = 1;
											room = 1;
											gameState = GAME_LOAD;
											roleX = 96;
											roleY = 160;
											waitState = WAITDOWN;
										}else if(mapCollision(4) == true){
											wallIndex = 0;
											// Until ISFINAL, tile 4 opens the slide puzzle. It is
											// reset to the start layout only if the board was
											// closed, and roleY 112 moves the walker off the tile.
											if(!ISFINAL){
												if(!OPEN){
													for(int row = 0 ; row < 3 ; row++){
														for(int col = 0 ; col < 3 ; col ++){
															pin[row][col] = again[row][col];
														}
													}
												}
												OPEN = true;
												moveState = M_WAIT;
												roleY = 112;
											}else{
												genre = 1;
												room = 2;
												gameState = GAME_LOAD;
												roleX = 112;
												roleY = 112;
												waitState = WAITDOWN;
											}
										}else if(mapCollision(5) == true){
											wallIndex = 0;
											// Tile 5 leads to room 3 once pickup[25] is set by the
											// item 12 use; otherwise dialog 3 shows.
											if(pickup[25] == 1){
												genre = 1;
												room = 3;
												gameState = GAME_LOAD;
												roleX = 160;
												roleY = 112;
												waitState = WAITDOWN;
											}else{
												DRAWEX = true;
												dialogIndex = 3;
											}
											moveState = M_WAIT;
										}else if(mapCollision(6) == true){
											wallIndex = 0;
											// Tile 6 starts the iris. load() then switches to room
											// 4 once the screen is dark.
											LOADING = true;
											CHANGE = false;
											roleX = 160;
											roleY = 128;
											waitState = WAITDOWN;
											moveState = M_WAIT;
										}else if(mapCollision(10) == true){
											wallIndex = 0;
											if(pickup[26] == 1){
												genre = 1;
												room = 5;
												gameState = GAME_LOAD;
												roleX = 112;
												roleY = 144;
												waitState = WAITDOWN;
											}else{
												DRAWEX = true;
												dialogIndex = 3;
											}
											moveState = M_WAIT;
										}else if(mapCollision(9) == true){
											wallIndex = 0;
											// Tile 9 is a three-step door. At pickup[21] 0 it
											// shows dialog 3; at 1 (set by using item 20) it gives
											// item 19 and moves to 2; at 2 it enters room 6.
											if(pickup[21] == 0){
												DRAWEX = true;
												dialogIndex = 3;
											}
											if(pickup[21] == 2){
												genre = 1;
												room = 6;
												gameState = GAME_LOAD;
												roleX = 112;
												roleY = 48;
												waitState = WAITDOWN;
											}
											if(pickup[21] == 1){
												putIn(1,19,1);
												DRAWITEM = true;
												itemImg = key05;
												itemFrame = frame;
												number = 19;
												RUNLOCK = true;
												pickup[21] = 2;
											}else{
												moveState = M_WAIT;
											}
										}else if(mapCollision(7) == true){
											// Tiles 7 and 11 reload the map on floor 1 and floor 0
											// with a new start position.
											floor = 1;
											gameState = GAME_LOAD;
											roleX = 22;
											roleY = 80;
											waitState = WAITDOWN;
											moveState = M_WAIT;
										}else if(mapCollision(8) == true){
											moveState = M_WAIT;
											DRAWEX = true;
											dialogIndex = 55;
											moveState = M_WAIT;
										}else if(mapCollision(11) == true){
											floor = 0;
											gameState = GAME_LOAD;
											roleX = 81;
											roleY = 48;
											waitState = WAITRIGHT;
											moveState = M_WAIT;
										}else if(mapCollision(42) == true){
											// Tile 42 fires once after pickup[27] is set by a
											// fifth stacked item. It shows dialog 54 and sets
											// pickup[28], which drawEX uses to make item 6 usable.
											if(pickup[27] == 1){
												DRAWEX = true;
												dialogIndex = 54;
												pickup[27] = 0;
												pickup[28] = 1;
											}
											moveState = M_WAIT;
										}
										break;
									case 1:
										// Inside 10 px of the left edge or past x 200 only the
										// edge strips are checked, so the edges turn the view
										// instead of touching objects.
										if(handx < 10 | handx > WIDTH-40){
											switch(collidesWithItem(handx,handy,16,16,0,change)){
												case 0:
													resetTouch();
													break;
												case 1:
													TOUCH = true;
													TOUCHL = true;
													break;
												case 2:
													TOUCH = true;
													TOUCHR = true;
													break;
											}
										}else{
											// Away from the edges the side flags are dropped and
											// the room's own hotspots are tested.
											TOUCHL = false;
											TOUCHR = false;
											switch(room){
												case 0:
													// Hotspot codes come from hotspots for the current wall,
													// wallIndex/2. For item spots, TOUCH is set only
													// while the matching pickup slot is still 0.
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,hotspots)){
														case 0:
															resetTouch();
															break;
														case 12:
														case 21:
															if(pickup[0] == 0){
																TOUCH = true;
															}
															break;
														case 34:
														case 41:
														case 51:
															if(pickup[1] == 0){
																TOUCH = true;
															}
															break;
														case 35:
														case 42:
														case 52:
															if(pickup[2] == 0){
																TOUCH = true;
															}
															break;
														case 81:
															TOUCH = true;
															break;
														case 82:
															if(!DOOR1){
																TOUCH = true;
															}
															break;
														case 111:
															TOUCH = false;
															break;
														case 121:
															if(pickup[3] == 0){
																TOUCH = true;
															}
															break;
													}
													break;
												case 1:
													// Room 1: codes 1, 2, 11, 12 and 71 always light the
													// hand; the others do so while their pickup slot is
													// 0.
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,hotspots)){
														case 0:
															resetTouch();
															break;
														case 1:
														case 2:
														case 11:
														case 12:
															TOUCH = true;
															break;
														case 3:
														case 13:
															if(pickup[4] == 0){
																TOUCH = true;
															}
															break;
														case 4:
														case 14:
															if(pickup[5] == 0){
																TOUCH = true;
															}
															break;
														case 31:
														case 42:
															if(pickup[6] == 0){
																TOUCH = true;
															}
															break;
														case 41:
														case 51:
															if(pickup[7] == 0){
																TOUCH = true;
															}
															break;
														case 71:
															TOUCH = true;
															break;
														case 111:
															if(pickup[8] == 0){
																TOUCH = true;
															}
															break;
													}	
													break;
												case 2:
													// Room 2 lights several codes with no pickup slot.
													// Those hotspots give messages or an exit and no
													// item.
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,hotspots)){
														case 0:
															resetTouch();
															break;
														case 11:
															TOUCH = true;
															break;
														case 41:
														case 51:
														case 111:
														case 121:
														case 131:
															TOUCH = true;
															break;
														case 72:
														case 81:
														case 82:
														case 92:
															TOUCH = true;
															break;
													    case 83:
													    case 93:
													    	if(pickup[18] == 0){
													    		TOUCH = true;
													    	}
													    	break;
													    case 84:
													    case 94:
													    	if(pickup[19] == 0){
													    		TOUCH = true;
													    	}
													    	break;
													}	
													break;
												case 3:
													// Room 3 uses pickup slots 9 to 12 for its item
													// hotspots.
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,hotspots)){
														case 0:
															resetTouch();
															break;
														case 3:
														case 13:
															if(pickup[9] == 0){
																TOUCH = true;
															}
															break;
														case 4:
														case 14:
															if(pickup[10] == 0){
																TOUCH = true;
															}
															break;
														case 71:
															TOUCH = true;
															break;
														case 92:
														case 101:
														case 111:
															if(pickup[12] == 0){
																TOUCH = true;
															}
															break;
														case 121:
														case 131:
															if(pickup[11] == 0){
																TOUCH = true;
															}
															break;
													}	
													break;
												case 4:
													// Room 4 uses pickup slots 13 to 17.
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,hotspots)){
														case 0:
															resetTouch();
															break;
														case 1:
														case 11:
															if(pickup[13] == 0){
																TOUCH = true;
															}
															break;
														case 21:
															if(pickup[16] == 0){
																TOUCH = true;
															}
															break;
														case 22:
															if(pickup[15] == 0){
																TOUCH = true;
															}
															break;
														case 33:
														case 41:
														case 42:
														case 52:
															TOUCH = true;
															break;
														case 61:
															if(pickup[17] == 0){
																TOUCH = true;
															}
															break;
														case 62:
															if(pickup[14] == 0){
																TOUCH = true;
															}
															break;
													}	
													break;
												case 5:
													// Room 5 uses pickup slots 20 to 22.
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,hotspots)){
														case 0:
															resetTouch();
															break;
														case 11:
															TOUCH = true;
															break;
														case 82:
														case 92:
															if(pickup[20] == 0){
																TOUCH = true;
															}
															break;
														case 83:
														case 93:
															if(pickup[21] == 0){
																TOUCH = true;
															}
															break;
														case 101:
														case 111:
															if(pickup[22] == 0){
																TOUCH = true;
															}
															break;
													}		
													break;
												case 6:	
													// Room 6 uses pickup slots 23 and 24.
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,hotspots)){
														case 0:
															resetTouch();
															break;
														case 1:
															TOUCH = true;
															break;
														case 61:
														case 71:
															if(pickup[23] == 0){
																TOUCH = true;
															}
															break;
														case 72:
														case 81:
															if(pickup[24] == 0){
																TOUCH = true;
															}
															break;
													}
													break;
											}
										}
										// The hand moves 10 px per tick in the held direction,
										// after the hotspot test, so the test sees last tick's
										// position.
										handMove(10);
										break;
								}
							}
							break;
						default:
							break;
					}
						repaint();
						// Fixed 80 ms sleep after the work, so a tick lasts 80 ms plus its
						// processing time.
						Thread.sleep(80);
					}catch(Exception e){
						// Any exception in a tick is printed and the loop goes on with the next
						// tick.
						System.out.println("It's run!!!");
					}
				}
			}
		}
	}	
	//游戏内时间
	public void tickTime(){
		// Counts ticks and moves the clock one second when count divides evenly by 24 minus the
		// milliseconds since timetaken. With under a millisecond elapsed the divisor is 24, so
		// seconds step on ticks 24, 48 and so on, about 1.92 s or more of real time each.
		count++;
		if(count%(24-(_n()-timetaken)) == 0){
			second++;
			// The clock is kept as digits: second and secondTens are the ones and tens of seconds,
			// minute and minuteTens the ones and tens of minutes. For example, secondTens=5 and
			// second=9 plus one step gives second=0, secondTens=0, minute+1.
			if(second > 9){
				secondTens++;
				if(secondTens > 5){
					minute++;
					secondTens=0;
				}
				second = 0;
				if(minute > 9){
					minuteTens++;
					if(minuteTens > 5){
						hour++;
						minuteTens = 0;
					}
					minute = 0;
					if(hour > 24){
						hour = 1;
					}
				}
			}
		}
	}
	//密码盘
	public void drawPin(Graphics gg,int x,int y){
		// Draws the 48x48 board of 16x16 tiles at x,y, the solved preview 54 px to its left, and a
		// black cursor square on the selected cell.
		gg.setColor(255,255,255);
		gg.fillRect(x,y,48,48);
		gg.setColor(200,150,150);
		gg.drawRect(x-1,y-1,49,49);
		// Hole cells (0) are left white on the board.
		for(int row=0 ; row < 3 ; row ++){
			for(int col=0 ; col < 3 ; col ++){
				if(pin[row][col] != 0){
				    gg.drawImage(pinImg[pin[row][col]],x+col*16,y+row*16,Graphics.LEFT | Graphics.TOP);
				}
			    // The preview uses comp as is, so its bottom-right cell draws pinImg[0].
			    gg.drawImage(pinImg[comp[row][col]],x+col*16-48-6,y+row*16,Graphics.LEFT | Graphics.TOP);
			}
		}
		// After ISFINAL the board's hole is filled with pinImg[0], the same piece the preview
		// shows there.
		if(ISFINAL){
			gg.drawImage(pinImg[0],x+32,y+32,Graphics.LEFT | Graphics.TOP);
		}
		gg.setColor(0);
		// Cursor at column pin1 and row pin2.
		gg.drawRect(x+pin1*16,y+pin2*16,15,15);
		gg.setColor(255,255,255);
		// Label over the -6 key, which checks the board.
		gg.drawString("完成",0,HEIGHT-26,Graphics.LEFT | Graphics.TOP);
	}
	//Loading
	public void loading(){
		// One load step per tick. init() runs on the fifth step, when loadwidth is 50, so the
		// scene builds while the load screen is up.
		loadwidth += 10;
		if(loadwidth == 50){
			init();
		}
		// The bar must pass the screen width and IN must be set before play resumes. With WIDTH
		// 240, this happens on the 25th tick, at 250.
		if(loadwidth > WIDTH&&IN){
			gameState = GAME_RUN;
			loadwidth = 0;
			// The scene music starts only when the slider value is above 0: track 1 on the map,
			// track 2 in rooms.
			if(genre == 0&&musicX > 0){
				play(true,1,musicX);
			}
			if(genre == 1&&musicX > 0){
				play(true,2,musicX);
			}
			// ROOMNAME asks paint for the room's name message, and CHANGE sets the iris to reopen
			// if it had closed.
			ROOMNAME = true;
			CHANGE = true;
		}
	}
	//resetTouch
	public void resetTouch(){
		// Called when the hand leaves every hotspot. It stops the touch animation and shows opened
		// objects as closed again.
		handCount = 0;
		TOUCH = false;
		OPEN1 = false;
		OPEN2 = false;
		TOUCHL = false;
		TOUCHR = false;
	}
	//密码盘
	public void drawTime(Graphics gg){
		// Holds RUNLOCK on every frame of digit entry, so the hand and map stay still while the
		// arrows edit digits.
		RUNLOCK = true;
		// 6x3 tile frame of 96x48 px centred at x 72 near the top.
		drawFrame(gg,(WIDTH-96)/2,10,6,3,thing[5]);
		gg.setColor(0,255,255);
		for(int i=0 ; i < 4 ; i++){
			// Digits 18 px apart starting at x 88, one per timeIndex entry.
			gg.drawString(""+time[i][timeIndex[i]],(WIDTH-96)/2+16+i*18,26,Graphics.LEFT | Graphics.TOP);
		}
		// The two markers sit above and below the digit at position inPut.
		gg.drawImage(input1,(WIDTH-96)/2+16+inPut*18-4,16,Graphics.LEFT | Graphics.TOP);
		gg.drawImage(input2,(WIDTH-96)/2+16+inPut*18-4,46,Graphics.LEFT | Graphics.TOP);
	}
	//物品面板
	public void drawEX(Graphics g,int offset){
		// Before drawing, several checks mark bag items usable. Then the three action labels are
		// drawn, each lit white when the selected item's use code in this room and view equals 1,
		// 2 or 3, and grey otherwise.
		if(kitbagspace[0][kitChoose+kitpage*5] != null){
			// Item 6 becomes usable once pickup[28] has been set by the map trigger.
			if(RUNMENU&&choose == 0&&kitbagspace[0][kitChoose+kitpage*5].number == 6&&pickup[28] == 1){
				kitbagspace[0][kitChoose+kitpage*5].use = true;
			}
			// When 7, 8 or 9 is selected, the bag is scanned up to its first empty slot. Once all
			// three have been seen, each of them is marked usable.
			if(RUNMENU&&choose == 0&&(kitbagspace[0][kitChoose+kitpage*5].number == 7||
										kitbagspace[0][kitChoose+kitpage*5].number == 8||
										kitbagspace[0][kitChoose+kitpage*5].number == 9)){
				for(int b=0 ; b < kitbagspace[0].length ; b++){
					if(kitbagspace[0][b] == null){
						break;
					}
					if(kitbagspace[0][b].number == 7){
						wawaCount = true;
					}
					if(kitbagspace[0][b].number == 8){
						wawaCount1 = true;
					}
					if(kitbagspace[0][b].number == 9){
						wawaCount2 = true;
					}
					// The flags stay set, so later scans keep marking the three pieces.
					if(wawaCount&&wawaCount1&&wawaCount2){
						for(int t=0 ; t < kitbagspace[0].length ; t++){
							if(kitbagspace[0][t] == null){
								break;
							}
							if(kitbagspace[0][t].number == 7){
								kitbagspace[0][t].use = true;
							}
							if(kitbagspace[0][t].number == 8){
								kitbagspace[0][t].use = true;
							}
							if(kitbagspace[0][t].number == 9){
								kitbagspace[0][t].use = true;
							}
						}
					}
				}
			}
			// Item 18 becomes usable only when every cell of pin matches comp; the labelled break
			// stops at the first mismatch.
			if(RUNMENU&&choose == 0&&kitbagspace[0][kitChoose+kitpage*5].number == 18){
				check:
				for(int row=0 ; row < 3 ; row++){
					for(int col=0 ; col < 3 ; col++){
						if(pin[row][col] != comp[row][col]){
							break check;
						}
						if(row == 2&&col == 2){
							kitbagspace[0][kitChoose+kitpage*5].use = true;
						}
					}
				}
			}
			// Item 12 becomes usable when item 11 is in the bag before the first empty slot.
			if(RUNMENU&&choose == 0&&kitbagspace[0][kitChoose+kitpage*5].number == 12){
				for(int b=0 ; b < kitbagspace[0].length ; b++){
					if(kitbagspace[0][b] == null){
						break;
					}
					if(kitbagspace[0][b].number == 11){
						kitbagspace[0][kitChoose+kitpage*5].use = true;
					}
				}
			}
			// Panel of 8x3 tiles at x 56, moved by offset from its rest row at HEIGHT-48.
			drawFrame(g,(WIDTH-128)/2,HEIGHT-48+offset,8,3,thing[5]);
			// use() is called three times per frame, once per label.
			if(kitbagspace[0][kitChoose+kitpage*5].use(room,wallIndex/2) == 1){
				g.setColor(255,255,255);
			}else{
				g.setColor(160,160,160);
			}
			g.drawString("使用",(WIDTH-128)/2+12,HEIGHT-48+16+offset,Graphics.LEFT | Graphics.TOP);
			if(kitbagspace[0][kitChoose+kitpage*5].use(room,wallIndex/2) == 2){
				g.setColor(255,255,255);
			}else{
				g.setColor(160,160,160);
			}
			g.drawString("调查",(WIDTH-128)/2+48,HEIGHT-48+16+offset,Graphics.LEFT | Graphics.TOP);
			if(kitbagspace[0][kitChoose+kitpage*5].use(room,wallIndex/2) == 3){
				g.setColor(255,255,255);
			}else{
				g.setColor(160,160,160);
			}
			g.drawString("合成",(WIDTH-128)/2+84,HEIGHT-48+16+offset,Graphics.LEFT | Graphics.TOP);
		}else{
			EX = true;
		}
	}

    //加载公共图片资源
    public void initImg()
    {
        // Loads the images shared by all scenes: frames and tab icons from the 'r' bundle, the
        // rest from separate resource files. An IOException stops the resource part at the failing
        // file and is only printed.
        thing = new Image[19];

        wallimg = new Image[6];

        hand = new Image[3];

        pinImg = new Image[9];
            // Frames and tab icons come from the bundle; the key hints, walls, hand, input markers
            // and puzzle pieces are separate resources below.
            binPublic = new Bin('r', 30);

            thing[0] = binPublic.getImage("speakFrame.png");

            thing[1] = binPublic.getImage("1.png");

            thing[2] = binPublic.getImage("kitbag.png");

            thing[3] = binPublic.getImage("note.png");

            thing[4] = binPublic.getImage("menu.png");

            thing[5] = binPublic.getImage("runmenu.png");

        try {
            thing[7] = Image.createImage("/l1.png");

            thing[8] = Image.createImage("/l2.png");

            thing[9] = Image.createImage("/l3.png");

            thing[10] = Image.createImage("/l4.png");

            thing[11] = Image.createImage("/r1.png");

            thing[12] = Image.createImage("/r2.png");

            thing[13] = Image.createImage("/r3.png");

            thing[14] = Image.createImage("/r4.png");

            thing[15] = Image.createImage("/71.png");

            thing[16] = Image.createImage("/72.png");

            thing[17] = Image.createImage("/91.png");

            thing[18] = Image.createImage("/92.png");

            handl = Image.createImage("/handl.png");

            handr = Image.createImage("/handr.png");

            cancel = Image.createImage("/cancel.png");

            t1 = Image.createImage("/t1.png");

            t2 = Image.createImage("/t2.png");

            wallimg[0] = Image.createImage("/001.png");

            wallimg[1] = Image.createImage("/002.png");

            wallimg[2] = Image.createImage("/003.png");

            wallimg[3] = Image.createImage("/004.png");

            wallimg[4] = Image.createImage("/005.png");

            wallimg[5] = Image.createImage("/006.png");

            hand[0] = Image.createImage("/hand01.png");

            hand[1] = Image.createImage("/hand02.png");

            hand[2] = Image.createImage("/hand03.png");

            input1 = Image.createImage("/input1.png");

            input2 = Image.createImage("/input2.png");

            key05 = Image.createImage("/key05.png");

            frame = Image.createImage("/frame.png");

            pinImg[1] = Image.createImage("/p01.png");

            pinImg[2] = Image.createImage("/p02.png");

            pinImg[3] = Image.createImage("/p03.png");

            pinImg[4] = Image.createImage("/p04.png");

            pinImg[5] = Image.createImage("/p05.png");

            pinImg[6] = Image.createImage("/p06.png");

            pinImg[7] = Image.createImage("/p07.png");

            pinImg[8] = Image.createImage("/p08.png");

            // Piece 0 is the one shown in the hole after ISFINAL and at the preview's
            // bottom-right.
            pinImg[0] = Image.createImage("/p09.png");

        } catch (IOException ex) {
            System.out.println("构造IMG有问题");
        }
    }

    public void freeImag()
    {

        // Drops every reference set by initImg and clears the bundle cache, so init() has to call
        // initImg again before the next scene.
        handl = null;

        handr = null;

        cancel = null;

        t1 = null;

        t2 = null;

        wallimg = null;

        hand = null;

        input1 = null;

        input2 = null;

        key05 = null;

        frame = null;

        pinImg = null;

        thing = null;

        binPublic.clearCache();

        binPublic = null;

        // Asks for a collection right after the large image references are dropped.
        System.gc();
    }

    //用16x16的边框图块拼出W x H格的对话框
    public void drawFrame(Graphics g, int x, int y, int W, int H,Image img)
    {
        // Builds a W x H box of 16x16 cells from a 48x48 sheet of 3x3 tiles. The clip selects one
        // cell and the sheet is offset so the wanted tile lands there: corners use sheet offsets 0
        // or 32, edges and the middle use 16. Example: W 10, H 2 gives four corners and eight top
        // and bottom edge cells, with no middle row.
        g.setClip(x, y, 16, 16);
        g.drawImage(img, x, y, 0);


        // Bottom-left corner: the sheet is shifted up 32 px so its bottom row fills this cell.
        g.setClip(x, y+(H-1)*16, 16, 16);
        g.drawImage(img, x, y+(H-1)*16-32, 0);

        g.setClip(x+(W-1)*16, y, 16, 16);
        g.drawImage(img, x+(W-1)*16-32, y, 0);

        g.setClip(x+(W-1)*16, y+(H-1)*16,16,16);
        g.drawImage(img, x+(W-1)*16-32, y+(H-1)*16-32, 0);

        // Left and right edge cells for each inner row use the sheet's middle row.
        for (int i = 1;i < H - 1;i++)
        {
            g.setClip(x, y+i*16, 16, 16);
            g.drawImage(img, x, y+i*16-16, 0);

            g.setClip(x+(W-1)*16, y+i*16, 16, 16);
            g.drawImage(img, x+(W-1)*16-32, y+i*16-16, 0);
        }

        // Top and bottom edge cells for each inner column use the sheet's middle column.
        for (int i = 1;i < W - 1;i++)
        {
            g.setClip(x+i*16, y, 16, 16);
            g.drawImage(img, x+i*16-16, y, 0);

            g.setClip(x+i*16, y+(H-1)*16, 16, 16);
            g.drawImage(img, x+i*16-16, y+(H-1)*16-32, 0);
        }

        // Inner cells repeat the centre tile.
        for (int i = 1;i < W-1;i++)
        {
            for (int j = 1;j < H-1;j++)
            {
                g.setClip(x+i*16, y+j*16, 16, 16);
                g.drawImage(img, x+i*16-16, y+j*16-16, 0);
            }
        }
        // Resets the clip to the full screen so later drawing is not cut to the last cell.
        g.setClip(0, 0, WIDTH,HEIGHT);
        
    }
    
    public void drawExplain(Graphics g)
    {
        // READ false lets drawSpeak run its own page and end timers.
        READ = false;

        // 10x2 frame of 160x32 at x 40 along the bottom. The text inside is 7 characters on one
        // row.
        drawFrame(g, (WIDTH - 160)/2, HEIGHT - 32, 10, 2,thing[0]);

        drawSpeak(g,dialogIndex,dialogColumn,(WIDTH - 112)/2 + 4,HEIGHT - 32 + 8, 7, 1,dialog);
    }
    
    public void drawItemName(Graphics g)
    {
        // Same box as drawExplain but 8 tiles wide, showing itemName[itemIndex] instead of a
        // dialog entry.
        READ = false;

        drawFrame(g, (WIDTH - 8*16)/2, HEIGHT - 32, 8, 2,thing[0]);

        drawSpeak(g,itemIndex,dialogColumn,(WIDTH - 112)/2 + 4,HEIGHT - 32 + 8, 7, 1, itemName);
    }
    
    public void drawItem(Graphics g,Image top,Image down)
    {
        // The base image rises from below the screen while the top image falls from above.
        g.drawImage(down, (WIDTH - down.getWidth())/2, HEIGHT + itemBaseY, 0);

        g.setColor(0x000000);
        
        // The shadow under the top image widens and narrows with itemSwing.
        if(itemShadow)
        g.fillArc((WIDTH - down.getWidth())/2-(itemSwing/2)+25, HEIGHT + itemBaseY + 16, top.getWidth()+itemSwing,10,0,360);

        // The top image starts just above the screen and moves down 8 px a frame, offset by the
        // bob.
        g.drawImage(top, (WIDTH - top.getWidth())/2,  - top.getHeight() + itemFall + itemSwing, 0);
        
        // itemBaseY stops about half a screen up. With HEIGHT 320 it steps 0, -8, ... -152, -160
        // and then stops.
        if(itemBaseY >= -HEIGHT/2 + 8)
        {
            itemBaseY-=8;
        }
        // The top image has landed once its fall itemFall passes the base's rise -itemBaseY. Only
        // then is the shadow shown and the bob started.
        if(itemFall > -itemBaseY)
        {
            itemShadow = true;
            if(!itemRebound)
            {
                itemSwing--;
                // A bob runs itemSwing from 0 down to -5, then back up to 1. That is one cycle, and
                // timeCount counts them.
                if(itemSwing < -4)
                {
                    itemRebound = true;
                }
            }
            else
            {
                itemSwing++;
                if(itemSwing>0)
                {
                    itemRebound =false;
                    timeCount++;
                    if(timeCount>2)
                    {
                        DRAWITEM = false;
                        itemFall=0;
                        itemBaseY=0;
                        itemSwing=0;
                        timeCount=0;
                        itemRebound = false;
                        itemShadow=false;
                        RUNLOCK =  false;
                    }
                }
            }
        }
        else
        {
            itemFall+=8;
        }



    }
    
    public void runMMove(Graphics g)
    {
        // READ true tells drawSpeak to leave page turns and the text's end to controlSpeak and the
        // select key.
        READ = true;
        // The menu slides up 6 px a frame to -128 while the text shows, and down 6 px to the rest
        // position 96 when DOWN is set.
        if(!DOWN)
        {

            runMenuY-=6;
            if(runMenuY < -4*32)
            {
                runMenuY=-4*32;
            }
        }
        else
        {
            runMenuY+=6;
                if(runMenuY>=(HEIGHT - 4*32)/2)
            {
                runMenuY=(HEIGHT - 4*32)/2;
                // The talk ends when the menu is back at rest; SPEAK false hands the keys back.
                SPEAK=false;
            }
        }

    
    // The 12x4 talk box along the bottom shows 10 characters on each of 3 rows.
    if(!MOVE)
    {
        drawFrame(g, 0, HEIGHT - 2*32, 12, 4,thing[0]);

        drawSpeak(g, dialogIndex,dialogColumn,10,HEIGHT - 2*32 + 6, 10,3,dialog);
    }

    }
    
    public void drawRunMenu(Graphics g,int x,int y,int w,int h)
    {
        // Frame, then the three tab icons above it, then the contents of the active tab and the
        // two key hints.
        drawFrame(g,x, y, w,h,thing[5]);

        // Tab icons 16 px apart starting 32 px into the frame. thing[1] marks the active one.
        g.drawImage(thing[2], x+32, y-16, 0);
        g.drawImage(thing[3], x+48, y-16, 0);
        g.drawImage(thing[4], x+64, y-16, 0);
        switch(choose)
        {
            case 0:
            {
                g.drawImage(thing[1], x+32, y+2, 0);
                g.setColor(0,255,255);
                // Five bag rows, 20 px apart, for the current page.
                for(int i=0;i<5;i++)
                {
                    if(kitbagspace[0][i+kitpage*5]!=null)
                    {
                        g.drawString(kitbagspace[0][i + kitpage*5].itemName(), x + 3*4, y + 3*4 + i*5*4, 0);
                        // A count is shown only for stacked copies of item 6.
                        if(kitbagspace[0][i + kitpage*5].num > 1 && kitbagspace[0][i + kitpage*5].number == 6)
                        {
                            g.drawString("x "+kitbagspace[0][i + kitpage*5].num, x + 3*4 + 5*4*2, y + 3*4 + i*5*4, 0);
                        }
                    }
                    else
                    {
                        //让后面的道具往前补位
                        if(i+1 > kitbagspace[0].length-1)
                        {
                            break;
                        }
                        // When a row is empty and the next slot holds an item, that item moves up
                        // one slot. Each frame closes one gap per row, so the bag compacts over a
                        // few frames.
                        if(kitbagspace[0][i+1+kitpage*5]!=null)
                        {
                            kitbagspace[0][i+kitpage*5]= kitbagspace[0][i+1+kitpage*5];
                            kitbagspace[0][i+1+kitpage*5]=null;
                        }
                    }


                }

                g.setColor(230,240, 70);
                // The selected row is drawn again in yellow over the cyan list, and EX is cleared
                // so the action panel can show.
                if(kitbagspace[0][kitChoose+kitpage*5]!=null)
                {
                    EX = false;
                    g.drawString(kitbagspace[0][kitChoose+kitpage*5].itemName(), x + 3*4, y + 3*4 + kitChoose*5*4, 0);
                }

                // Page arrows: page 0 shows the right arrow, page 2 the left arrow, and page 1
                // both.
                switch(kitpage)
                {
                case 0:g.drawImage(chooser, 144+2, 214+8, 0);
                    break;
                case 1:g.drawImage(chooser, 144+2, 214+8, 0);g.drawImage(choosel, 80+2, 214+8, 0);
                    break;
                case 2:g.drawImage(choosel, 80+2, 214+8, 0);
                    break;
                default:
                    break;
                }
                break;
            }
            case 1:
            {
                g.drawImage(thing[1], x+48, y+2, 0);
                g.setColor(0,255,255);
                // Six rows of the second bag, 18 px apart.
                for(int i=0;i<6;i++)
                {
                    if(kitbagspace[1][i]!=null)
                    {
                        g.drawString(kitbagspace[1][i].itemName(), x + 3*4, y + 3*4 + i*4*4 + 2*i, 0);
                    }
                }


                g.setColor(230,240, 70);
                if(kitbagspace[1][kitChoose]!=null)
                {
                    EX = false;
                    g.drawString(kitbagspace[1][kitChoose].itemName(), x + 3*4, y + 3*4 + kitChoose*4*4 + 2*kitChoose, 0);
                }
                break;
            }
            case 2:
            {
                g.drawImage(thing[1], x+64, y+2, 0);
                g.setColor(0,255,255);

                // Each option is centred on the screen. Options sit 30 px apart.
                g.drawString("继续游戏", WIDTH/2, y+3*8, Graphics.HCENTER | Graphics.TOP);

                g.drawString("存储游戏", WIDTH/2, y+3*8*2+6, Graphics.HCENTER | Graphics.TOP);

                g.drawString("返回菜单", WIDTH/2, y+3*8*3+12, Graphics.HCENTER | Graphics.TOP);
                g.setColor(230,240, 70);
                // The selected system option is drawn again in yellow.
                switch(rMenu)
                {
                    case 0: g.drawString("继续游戏", WIDTH/2, y+3*8, Graphics.HCENTER | Graphics.TOP);break;
                    case 1: g.drawString("存储游戏", WIDTH/2, y+3*8*2+6, Graphics.HCENTER | Graphics.TOP);break;
                    case 2: g.drawString("返回菜单", WIDTH/2, y+3*8*3+12, Graphics.HCENTER | Graphics.TOP);break;
                }
                break;
            }
        }
        // Key hint images swap while 7 or 9 is held, as key7 and key9 change.
        g.drawImage(thing[key7], 66, y-12, 0);
        g.drawImage(thing[key9], 164, y-12, 0);
        g.setColor(0,255,255);
        // Cancel label bottom-left, above the -6 key that closes the menu.
        g.drawImage(cancel,0,HEIGHT-20,0);

    }
    public void initMenu() 
    {
        // Loads the 24-slot menu image set from the 'v' bundle. Slots 18 to 21 stay empty.
        binMenu = new Bin('v', 30);
        menuImg = new Image[24];
        menuImg[0] = binMenu.getImage("background.png");

         // menu1..menu14 fill slots 1 to 14: six labels, six lit labels, the highlight frame and
         // the row frame.
         for(int i=1; i<15; i++)
        {
            menuImg[i] = binMenu.getImage("menu"+i+".png");
        }
        menuImg[15] = binMenu.getImage("a.png");
        menuImg[16] = binMenu.getImage("h.png");
        menuImg[17] = binMenu.getImage("mm.png");
        menuImg[22] = binMenu.getImage("ml.png");
        menuImg[23] = binMenu.getImage("5.png");


    }
    public void freeMenu() 
    {
        // Releases the menu images and bundle. init() calls it before building a scene.
        menuImg = null;
        binMenu.clearCache();
        binMenu = null;
        System.gc();
    }

    public void initLogo()
    {
        // The logo bundle is held in binMenu, so freeLogo must run before initMenu reuses that
        // field.
        binMenu = new Bin('l', 30);
        logo = new Image[4];
        logo[0] = binMenu.getImage("lg0.png");
        logo[1] = binMenu.getImage("lg1.png");
        logo[2] = binMenu.getImage("lg2.png");
        logo[3] = binMenu.getImage("lg3.png");
    }

    public void freeLogo()
    {
        // Drops the logo images and clears the bundle held in binMenu.
        logo = null;
        binMenu.clearCache();
        binMenu = null;
        System.gc();
    }
    public void initMap()
    {
        // Loads the walker's four directions, five frames each (index 0 idle, 1 to 4 walk), and
        // the two light images for the map scene.
        binMap = new Bin('m', 30);
        
        down = new Image[5];
        up= new Image[5];
        right= new Image[5];
        left= new Image[5];
        
        down[0]=binMap.getImage("down.png");
        
        down[1]=binMap.getImage("down1.png");
        
        down[2]=binMap.getImage("down2.png");
        
        down[3]=binMap.getImage("down3.png");
        
        down[4]=binMap.getImage("down4.png");
        
        up[0]=binMap.getImage("up.png");
        
        up[1]=binMap.getImage("up1.png");
        
        up[2]=binMap.getImage("up2.png");
        
        up[3]=binMap.getImage("up3.png");
        
        up[4]=binMap.getImage("up4.png");
        
        left[0]=binMap.getImage("left.png");
        
        left[1]=binMap.getImage("left1.png");
        
        left[2]=binMap.getImage("left2.png");
        
        left[3]=binMap.getImage("left3.png");
        
        left[4]=binMap.getImage("left4.png");
        
        right[0]=binMap.getImage("right.png");
        
        right[1]=binMap.getImage("right1.png");
        
        right[2]=binMap.getImage("right2.png");
        
        right[3]=binMap.getImage("right3.png");
        
        right[4]=binMap.getImage("right4.png");

        // light11 and light22 alternate around the walker in black().
        light11 = binMap.getImage("light11.png");

        light22 = binMap.getImage("light22.png");
    }

    public void freeMap()
    {
        // Drops the map scene images and the 'm' bundle. init() calls it when leaving the map.
        light11 = null;

        light22 = null;

        up = null;

        down = null;

        left = null;

        right = null;

        binMap.clearCache();
        binMap = null;
        System.gc();
    }
    public void initRoom1()
    {
        // Room 0 images from the 'o' bundle. Slots 15, 16 and 20 are not loaded; room1[21] is the
        // image used when item 2 is inspected.
        binRoom1 = new Bin('o', 30);
        room1 = new Image[23];
        room1[0]= binRoom1.getImage("desk01.png");
        
        room1[1]= binRoom1.getImage("desk02.png");
        
        room1[2]= binRoom1.getImage("window01.png");
        
        room1[3]= binRoom1.getImage("window02.png");
        
        room1[4]= binRoom1.getImage("picture01.png");
        
        room1[5]= binRoom1.getImage("picture02.png");
        
        room1[6]= binRoom1.getImage("door01.png");
        
        room1[7]= binRoom1.getImage("door02.png");
        
        room1[8]= binRoom1.getImage("bed1.png");
        
        room1[9]= binRoom1.getImage("bed2.png");
        
        room1[10]= binRoom1.getImage("bottle.png");
        
        room1[11]= binRoom1.getImage("car.png");
        
        room1[12]= binRoom1.getImage("clock.png");

        room1[13]= binRoom1.getImage("desk1.png");

        room1[14]= binRoom1.getImage("diarybook.png");

        room1[17]= binRoom1.getImage("handkerchief.png");

        room1[18]= binRoom1.getImage("hide1.png");

        room1[19]= binRoom1.getImage("hide2.png");

        room1[21]= binRoom1.getImage("spanner.png");

        room1[22]= binRoom1.getImage("light.png");
    }

    public void freeRoom()
    {
        // Drops the current room's images and bundle, whichever initRoom loaded them.
        room1 = null;
        binRoom1.clearCache();
        binRoom1 = null;
        System.gc();
    }

    public void initRoom2()
    {
        // Room 1 images from the 't' bundle, 19 slots, indexes as paint case 1 draws them.
        binRoom1 = new Bin('t', 30);

        room1 = new Image[19];

        room1[0]= binRoom1.getImage("window01.png");

        room1[1]= binRoom1.getImage("window02.png");

        room1[2]= binRoom1.getImage("desk2.png");

        room1[3]= binRoom1.getImage("knife.png");

        room1[4]= binRoom1.getImage("candle.png");

        room1[5]= binRoom1.getImage("bc02.png");

        room1[6]= binRoom1.getImage("desk12.png");

        room1[7]= binRoom1.getImage("desk11.png");

        room1[8]= binRoom1.getImage("tbox.png");

        room1[9]= binRoom1.getImage("door02.png");

        room1[10]= binRoom1.getImage("door01.png");

        room1[11]= binRoom1.getImage("ljt.png");

        room1[12]= binRoom1.getImage("bc01.png");

        room1[13]= binRoom1.getImage("leftarm.png");

        room1[14]= binRoom1.getImage("desk10.png");

        room1[15]= binRoom1.getImage("match.png");

        room1[16]= binRoom1.getImage("frame.png");

        room1[17]= binRoom1.getImage("light.png");

        room1[18]= binRoom1.getImage("picture.png");
    }

    public void initRoom3()
    {
        // Room 2 images from the 'x' bundle, 14 slots.
        binRoom1 = new Bin('x', 30);

        room1 = new Image[14];

        room1[0]= binRoom1.getImage("window01.png");

        room1[1]= binRoom1.getImage("window02.png");

        room1[2]= binRoom1.getImage("door01.png");

        room1[3]= binRoom1.getImage("door02.png");

        room1[4]= binRoom1.getImage("desk01.png");

        room1[5]= binRoom1.getImage("desk02.png");

        room1[6]= binRoom1.getImage("desk1.png");

        room1[7]= binRoom1.getImage("candle.png");

        room1[8]= binRoom1.getImage("picture2.png");

        room1[9]= binRoom1.getImage("shujia.png");

        room1[10]= binRoom1.getImage("zhipian2.png");

        room1[11]= binRoom1.getImage("light.png");

        room1[12]= binRoom1.getImage("desk11.png");

        room1[13]= binRoom1.getImage("desk12.png");

    }

    public void initRoom4()
    {
        // Room 3 images from the 'f' bundle. Slot 6 is not loaded and paint's room 3 case does not
        // draw it.
        binRoom1 = new Bin('f', 30);

        room1 = new Image[16];

        room1[0]= binRoom1.getImage("window01.png");

        room1[1]= binRoom1.getImage("window02.png");

        room1[2]= binRoom1.getImage("bed1.png");

        room1[3]= binRoom1.getImage("bed2.png");

        room1[4]= binRoom1.getImage("candle.png");

        room1[5]= binRoom1.getImage("cipherbox.png");

        room1[7]= binRoom1.getImage("desk01.png");

        room1[8]= binRoom1.getImage("desk02.png");

        room1[9]= binRoom1.getImage("desk1.png");

        room1[10]= binRoom1.getImage("door01.png");

        room1[11]= binRoom1.getImage("door02.png");

        room1[12]= binRoom1.getImage("ljt.png");

        room1[13]= binRoom1.getImage("note1.png");

        room1[14]= binRoom1.getImage("zhipian1.png");

        room1[15]= binRoom1.getImage("light.png");

    }

    public void initRoom5()
    {
        // Room 4 images from the 'b' bundle, 9 slots.
        binRoom1 = new Bin('b', 30);

        room1 = new Image[9];

        room1[0]= binRoom1.getImage("window01.png");

        room1[1]= binRoom1.getImage("window02.png");

        room1[2]= binRoom1.getImage("ljt.png");

        room1[3]= binRoom1.getImage("tpai.png");

        room1[4]= binRoom1.getImage("candle.png");

        room1[5]= binRoom1.getImage("bl.png");

        room1[6]= binRoom1.getImage("biaozhen.png");

        room1[7]= binRoom1.getImage("bclock.png");

        room1[8]= binRoom1.getImage("rightarm.png");
    }

    /**
     * 加载第六个房间的图片
     */
    public void initRoom6(){
     // Room 5 images from the 'z' bundle. Slots 0 and 1 are left empty.
     binRoom1 = new Bin('z',30);
     room1 = new Image[19];
    room1[2]=binRoom1.getImage("bed1.png");
    room1[3]=binRoom1.getImage("bed2.png");
    room1[4]=binRoom1.getImage("candle.png");
    room1[5]=binRoom1.getImage("body.png");
    room1[6]=binRoom1.getImage("photo.png");
    room1[7]= binRoom1.getImage("desk01.png");
    room1[8]=binRoom1.getImage("desk02.png");
    room1[9]=binRoom1.getImage("desk1.png");
    room1[10]=binRoom1.getImage("door01.png");
    room1[11]=binRoom1.getImage("door02.png");
    room1[12]=binRoom1.getImage("ljt.png");
    room1[13]=binRoom1.getImage("picture01.png");
    room1[14]=binRoom1.getImage("picture02.png");
    room1[15]=binRoom1.getImage("light.png");
    room1[16]=binRoom1.getImage("desk11.png");
    room1[17]=binRoom1.getImage("desk12.png");
    room1[18]=binRoom1.getImage("yj.png");
}
/**
 * 加载第七个房间的图片
 */
    public void initRoom7() {
        // Room 6 images from the 'w'-free 's' bundle. Slots 0 and 1 are left empty.
        binRoom1 = new Bin('s', 30);
        room1 = new Image[17];
        room1[2] =binRoom1.getImage("bed1.png");
        room1[3] = binRoom1.getImage("bed2.png");
        room1[4] =binRoom1.getImage("candle.png");
        room1[5] =binRoom1.getImage("desk10.png");
        room1[6] = binRoom1.getImage("note2.png");
        room1[7] =binRoom1.getImage("desk01.png");
        room1[8] =binRoom1.getImage("desk02.png");
        room1[9] =binRoom1.getImage("desk1.png");
        room1[10] = binRoom1.getImage("door01.png");
        room1[11] = binRoom1.getImage("door02.png");
        room1[12] =binRoom1.getImage("ljt.png");
        room1[13] =binRoom1.getImage("picture2.png");
        room1[14] =binRoom1.getImage("desk2.png");
        room1[15] =binRoom1.getImage("desk11.png");
        room1[16] = binRoom1.getImage("light.png");
    }
/**
 * 加载win图片
 */
    public void initWin(){
        // Loads the six win screen images from the 'w' bundle. keyPressed calls it after freeing
        // the scene images.
        binWin = new Bin('w', 30);
        win = new Image[6];
        win[0] = binWin.getImage("001.png");
        win[1] =binWin.getImage("002.png");
        win[2] =binWin.getImage("003.png");
        win[3] =binWin.getImage("004.png");
        win[4] =binWin.getImage("005.png");
        win[5] =binWin.getImage("006.png");
    }
/**
 * 释放win图片
 */
    public void freeWin(){
        // Releases the win images. The -7 key calls it before loading the menu.
        win =null;
        binWin.clearCache();
        binWin=null;
        System.gc();
    }
    /**
     * 角色周围以外涂黑，并画出角色周围的光
     */
    public void black(Graphics graphics){
         // Fills black every 16x16 cell whose top-left corner lies more than 48 px from the walker
         // on either axis, leaving a lit window around it.
         for (int i = 0; i < WIDTH; i += 16) {
            for (int j = 0; j < HEIGHT; j += 16) {
                if (i < roleX - 48 || i > 48 + roleX ||
                        j < roleY - 48 || j > 48 + roleY) {
                    graphics.setColor(0);
                    graphics.fillRect(i, j, 16, 16);
                }
            }
        }
        // Four 8 px bars at 48 to 56 px outside the walker frame the lit window. Example: roleX
        // 100 puts the vertical bars at x 44..52 and 164..172.
        graphics.setColor(0);
        graphics.fillRect(roleX - 48, roleY - 56, 112, 8);
        graphics.fillRect(roleX - 48, roleY + 64, 112, 8);
        graphics.fillRect(roleX - 56, roleY - 48, 8, 112);
        graphics.fillRect(roleX + 64, roleY - 48, 8, 112);
        //两张光的图片交替显示
        switch (shadow) {
            case 0:
                graphics.drawImage(light11, roleX - 48, roleY - 48, 0);
                shadow = 1;
                break;
            case 1:
                graphics.drawImage(light22, roleX - 48, roleY - 48, 0);
                shadow = 0;
                break;
        }
    }
    /**
     * 手的图片
     */
    public void drawHand(Graphics graphics) {
        // While touching, handCount runs 0 to 11. The touch effect shows t1 on counts 0, 3, 6 and
        // 9 and t2 on the others.
        if (TOUCH) {
            handCount++;
            if (handCount > 11) {
                handCount = 0;
            }
            if (handCount % 3 == 0) {
                graphics.drawImage(t1, handx + 2, handy - 16, 0);
            } else {
                graphics.drawImage(t2, handx + 4, handy - 16, 0);
            }
        }
        // handCount picks one of three frames, each held for four counts. Side-edge frames shift 2
        // px per step to wiggle toward the edge.
        switch (handCount) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (TOUCHL) {
                    graphics.drawImage(handl, handx, handy, 0);
                } else if (TOUCHR) {
                    graphics.drawImage(handr, handx - 12, handy, 0);
                } else {
                    graphics.drawImage(hand[0], handx, handy, 0);
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (TOUCHL) {
                    graphics.drawImage(handl, handx + 2, handy, 0);
                } else if (TOUCHR) {
                    graphics.drawImage(handr, handx - 14, handy, 0);
                } else {
                    graphics.drawImage(hand[1], handx, handy, 0);
                }
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                if (TOUCHL) {
                    graphics.drawImage(handl, handx + 4, handy, 0);
                } else if (TOUCHR) {
                    graphics.drawImage(handr, handx - 16, handy, 0);
                } else {
                    graphics.drawImage(hand[2], handx, handy, 0);
                }
                break;
        }

    }

    /**
     * 按方向移动手，不超出屏幕
     */
    public void handMove(int movS) {
        // Moves the hand 10 px in handState's direction unless the move would leave the screen.
        // Example: handy 300 cannot move down, since 300+10+16 > 320.
        switch (handState) {
            case 1:
                if (handy - movS >= 0) {
                    handy = handy - movS;
                }
                break;
            case 2:
                if (handy + movS + 16 <= HEIGHT) {
                    handy = handy + movS;
                }
                break;
            case 3:
                if (handx - movS >= 0) {
                    handx = handx - movS;
                }
                break;
            case 4:
                if (handx + movS + 16 <= WIDTH) {
                    handx = handx + movS;
                }
                break;
        }
    }

    /**
     * 手与物品的碰撞检测
     * @param itemData 每4个数为一个物品的x、y、宽、高
     * @return 碰到的物品编号，没有碰到返回0
     */
    public int collidesWithItem(int x, int y,int handWidth, int handHeight,int index,int[][] itemData) {
        // Scans the rectangles of row index four ints at a time and returns the first one that
        // overlaps the hand, so earlier rectangles win where they overlap.
        for (int i = 0; i < itemData[index].length; i += 4) {
            // Overlap test on centres: the gap between the two centres must be under half the
            // summed widths and heights. Example: hand x 180 (centre 188) and rectangle x 184,
            // width 43 (centre 205) differ by 17, under (16+43)/2 = 29, so x overlaps.
            if (Math.abs((x + handWidth / 2) - (itemData[index][i] + itemData[index][i + 2] / 2)) < Math.abs((handWidth + itemData[index][i + 2]) / 2)
                    && Math.abs((y + handHeight / 2) - (itemData[index][i + 1] + itemData[index][i + 3] / 2)) < Math.abs((handHeight + itemData[index][i + 3]) / 2)) {
                // Prints the code to the console on every hit, which run() causes once per tick.
                System.out.println((i / 4) + 1 + index * 10);
                return (i / 4) + 1 + index * 10;
            }
        }
        return 0;
    }

    /**
     * 放到背包里面
     */
    public void putIn(int type, int number, int num) {
        if (type == 1) {//人物背包
            // A stack of the same number takes the item wherever it stands; otherwise the first
            // empty slot does, and a full bag drops the item.
            int empty = -1;
            for (int i = 0; i < kitbagspace[0].length; i++) {
                if (kitbagspace[0][i] == null) {
                    if (empty < 0) {
                        empty = i;
                    }
                } else if (kitbagspace[0][i].number == number) {
                    // Stacking adds 1 whatever num is passed.
                    kitbagspace[0][i].num++;
                    // A stack of five or more of any item sets pickup[27], which arms map tile 42.
                    if(kitbagspace[0][i].num>=5){
                        pickup[27]=1;
                    }
                    return;
                }
            }
            // A new stack starts with the num passed in. A full bag leaves the item out.
            if (empty >= 0) {
                kitbagspace[0][empty] = new Item(type, number, num);
            }
        } else {
            // Second bag: first empty slot, no stacking. A full bag drops the item.
            for (int i = 0; i < kitbagspace[1].length; i++) {
                if (kitbagspace[1][i] == null) {
                    kitbagspace[1][i] = new Item(type, number, num);
                    return;
                }
            }
        }

    }

    /**
     * 播放音乐
     */
    public void play(boolean loop, int path, int times) {
        // Loads the track named by path, then starts it with loop and times.
        music.init(musicS[path]);
        music.play(loop, times);
    }

    /**
     * 关闭音乐
     */
    public void close() {
        // Stops music; used when the slider is at 0 on leaving the music screen.
        music.close();
    }

    protected void hideNotify() {
        // Moves the stage counter from 1 to 2 when the canvas is hidden. Other values are left
        // alone.
        if (_s == 1) {
            _s++;
        }
    }

    protected void showNotify() {
    }

    //保存存档
    public void setMemory() {
        // Flattens 20 main bag slots into kitbag and kitNum, with 0 for an empty slot, so an item
        // numbered 0 could not be saved.
        for (int i = 0; i < 20; i++) {
            if (kitbagspace[0][i] != null) {
                kitbag[i] = kitbagspace[0][i].number;
                kitNum[i] = kitbagspace[0][i].num;
            } else {
                kitbag[i] = 0;
                kitNum[i] = 0;
            }
        }
        // Eight slots of the second bag are saved, number only; getMemory restores each with a
        // count of 1.
        for (int i = 0; i < 8; i++) {
            if (kitbagspace[1][i] != null) {
                kitbag1[i] = kitbagspace[1][i].number;
            } else {
                kitbag1[i] = 0;
            }
        }
        // SA gets this canvas, and save() writes the record from it.
        memory = new SA(this);
        memory.save();//写入存档
        memory = null;
    }

    //读取存档
    public void getMemory() {
        // Reads the record when one exists, then rebuilds the bag from kitbag, kitNum and kitbag1
        // through putIn. Callers run newgame first so the rebuild starts from an empty bag.
        memory = new SA(this);
        if (memory.hasSave()) {//记录打开
            memory.load();//读取存档
        }
        memory = null;
        //从记录中读取背包数据到背包数组里
        for (int i = 0; i < 20; i++) {
            if (kitbag[i] != 0) {
                putIn(1, kitbag[i], kitNum[i]);
            }
        }
        for (int i = 0; i < 8; i++) {
            if (kitbag1[i] != 0) {
                putIn(2, kitbag1[i], 1);
            }
        }
    }

    //新游戏
    public void newgame() {
        // Resets progress for a new game: room 0 of genre 1, cleared puzzle, clock and door flags,
        // a new pickup table and empty bags. It does not touch kitbag or kitNum; getMemory reads
        // those.
        genre = 1;
        room = 0;
        floor = 0;
        ISFINAL = false;
        DOOR1 = false;
        clockTime = false;
        TIMERIGHT = false;
        // 30 pickup slots. The code uses indexes 0 to 28.
        pickup = new int[30];
        // Two bags of 20 slots. The second bag's UI uses 6 rows and saving uses 8.
        kitbagspace = new Item[2][20];
        wawaCount = false;
        wawaCount1 = false;
        wawaCount2 = false;
        roleX = 110;
        roleY = 96;

        waitState = WAITDOWN;

        OPEN = false;
        RUNMENU = false;
        DRAWITEM = false;
        DRAWEX = false;
        SPEAK = false;
        INPUT = false;
    }

    //清屏
    public void clean(Graphics graphics) {
        // White fill, then a full-screen clip that undoes any clip left from the previous frame.
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, WIDTH, HEIGHT);
        graphics.setClip(0, 0, WIDTH, HEIGHT);
    }
    /********碰撞处理***********/

    /**
     * 撞墙
     */
    public boolean mapCollision(int collidateVal) {
        // Tests whether the tile one step ahead of the walker has value collidateVal. It checks
        // two probe points on the leading edge, in tile units of map.mapData1 after adding the map
        // scroll.
        switch (moveState) {
            // Standing still never collides. The call also resets roleState and map.state.
            case 0:
                roleState = R_WAIT;
                map.state = 0;
                break;
            case 10:
                // Up probes the row speed px above the top edge at the left x and at x+12.
                // Example: roleX 100, roleY 96, no scroll: row 5, columns 6 and 7.
                row = (roleY - (speed) + map.mapY) / 16;
                columns = (roleX + 0 + map.mapX) / 16;
                columns1 = (roleX + 16 - speed + map.mapX) / 16;
                if (map.mapData1[row][columns] == collidateVal
                        || map.mapData1[row][columns1] == collidateVal
                      ) {
                    return true;
                }
                break;
            case 20:
                // Down probes the row just below the 16 px sprite.
                row = (roleY + 16 + map.mapY) / 16;
                columns = (roleX + 0 + map.mapX) / 16;
                columns1 = (roleX + 16 - speed + map.mapX) / 16;
                if (map.mapData1[row][columns] == collidateVal
                        || map.mapData1[row][columns1] == collidateVal
                     ) {
                    return true;
                }
                break;
            case 30:
                // Left and right probe one column, at the sprite's top row and at the row 12 px
                // down.
                row = (roleY + 16 - (speed) + map.mapY) / 16;
                row1 = (roleY + 0 + map.mapY) / 16;
                columns = (roleX - speed + map.mapX) / 16;
                if (map.mapData1[row][columns] == collidateVal
                        || map.mapData1[row1][columns] == collidateVal
                        ) {
                    return true;
                }
                break;
            case 40:
                row = (roleY + 16 - (speed) + map.mapY) / 16;
                row1 = (roleY + 0 + map.mapY) / 16;
                columns = (roleX + 16 + map.mapX) / 16;
                if (map.mapData1[row][columns] == collidateVal
                        || map.mapData1[row1][columns] == collidateVal
                        ) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 角色移动动画
     */
    public void roleMove(Graphics graphics, Image[] roleImage) {
        // imgCount is raised before the switch, so one cycle draws frames 1, 2, 2, 3, 3, 4 over
        // six calls and then resets. Case 7 is not reached and case 0 only before the first call.
        imgCount++;
        switch (imgCount) {
            case 0:
            case 1:
                graphics.drawImage(roleImage[1], roleX, roleY - 16, 0);
                break;
            case 2:
            case 3:
                graphics.drawImage(roleImage[2], roleX, roleY - 16, 0);
                break;
            case 4:
            case 5:
                graphics.drawImage(roleImage[3], roleX, roleY - 16, 0);
                break;
            case 6:
            case 7:
                graphics.drawImage(roleImage[4], roleX, roleY - 16, 0);
                imgCount = 0;
                break;
        }
    }

    /**
     * 画角色
     */
    public void drawRole(Graphics graphics) {
        // Idle shows frame 0 of the facing in waitState; moving states animate the matching
        // direction.
        switch (drawState) {
            case 0:
                switch (waitState) {
                    case 0:
                        graphics.drawImage(up[0], roleX, roleY - 16, 0);
                        break;
                    case 1:
                        graphics.drawImage(down[0], roleX, roleY - 16, 0);
                        break;
                    case 2:
                        graphics.drawImage(left[0], roleX, roleY - 16, 0);
                        break;
                    case 3:
                        graphics.drawImage(right[0], roleX, roleY - 16, 0);
                        break;
                }
                break;
            case 1:
                roleMove(graphics, up);
                break;
            case 2:
                roleMove(graphics, down);
                break;
            case 3:
                roleMove(graphics, left);
                break;
            case 4:
                roleMove(graphics, right);
                break;
        }
    }

    /**
     * 根据移动方向决定移动角色还是卷动地图
     */
    public void Move() {
        // For each direction, either the walker moves and the map stays, or the walker stays and
        // the map scrolls. The walker moves when the map is at its edge or the walker is on the
        // near side of screen centre.
        switch (moveState) {
            case 0:
                map.state = 0;
                roleState = R_WAIT;
                drawState = IMGWAIT;
                break;
            case 10:
                // Example: mapY 32 and roleY 100 give 116 < 160, so the map scrolls; once mapY is
                // 0 the walker moves.
                if (map.mapY <= 0 || roleY + 16 >= HEIGHT / 2) {
                    map.state = 0;
                    roleState = R_UP;
                    drawState = IMGUP;
                    waitState = WAITUP;
                } else {
                    roleState = R_WAIT;
                    map.state = 10;
                    drawState = IMGUP;
                    waitState = WAITUP;
                }
                break;
            case 20:
                // The map is at its bottom when mapH*16 - mapY <= HEIGHT; a 30-tile map at mapY
                // 160 gives 480-160 = 320.
                if (roleY < HEIGHT / 2 || map.mapH * 16 - map.mapY <= HEIGHT) {
                    map.state = 0;
                    roleState = R_DOWN;
                    drawState = IMGDOWN;
                    waitState = WAITDOWN;
                } else {
                    roleState = R_WAIT;
                    map.state = 20;
                    drawState = IMGDOWN;
                    waitState = WAITDOWN;
                }
                break;
            case 30:
                if (map.mapX <= 0 || roleX >= WIDTH / 2) {
                    map.state = 0;
                    roleState = R_LEFT;
                    drawState = IMGLEFT;
                    waitState = WAITLEFT;
                } else {
                    roleState = R_WAIT;
                    map.state = 30;
                    drawState = IMGLEFT;
                    waitState = WAITLEFT;
                }
                break;
            case 40:
                if (roleX < WIDTH / 2 || map.mapW * 16 - map.mapX <= WIDTH) {
                    map.state = 0;
                    roleState = R_RIGHT;
                    drawState = IMGRIGHT;
                    waitState = WAITRIGHT;
                } else {
                    roleState = R_WAIT;
                    map.state = 40;
                    drawState = IMGRIGHT;
                    waitState = WAITRIGHT;
                }
                break;
        }
        // The walker moves by speed only if roleState allows; map.mapMove gets the same step and
        // the screen size, and acts on the map.state set above.
        roleMove(speed);
        map.mapMove(speed, WIDTH, HEIGHT);
    }

    /**
     * 移动角色，不超出屏幕
     */
    public void roleMove(int movS) {
        // Moves the walker by movS in roleState's direction. Each move checks the walker is inside
        // before stepping, so a step can end up to movS-1 px past the edge.
        switch (roleState) {
            case 10:
                if (roleY > 0) {
                    roleY -= movS;
                }
                break;
            case 20:
                if (roleY + 16 < HEIGHT) {
                    roleY += movS;
                }
                break;
            case 30:
                if (roleX > 0) {
                    roleX -= movS;
                }
                break;
            case 40:
                if (roleX + 16 < WIDTH) {
                    roleX += movS;
                }
                break;
        }
    }
    /**
     * 显示对话
     * @param index 对话下标
     * @param x 文字起点x
     * @param y 文字起点y
     * @param letterNum 每行字数
     * @param letterRow 行数
     * @param npcdialog 对话内容
     */
    public void drawSpeak(Graphics graphics,int index, int npcnum, int x, int y, int letterNum, int letterRow ,String[][] npcdialog){
         // Draws dialog text typed one character per frame inside a clip box. Unless READ is set,
         // it waits 31 frames on a full page before turning it and 31 frames at the end before
         // clearing the text flags.
         graphics.setColor(0, 255, 255);
        // Layout and locks are set once per text. setVariable is cleared when the text ends so the
        // next text starts fresh.
        if (!setVariable) {
            RUNLOCK = true;
            letterIndex = 0;
            letterStart = 0;
            letterX = x;
            letterY = y;
            letterW = 20;
            letterH = 22;
            this.letterNum = letterNum;
            this.letterRow = letterRow;
            QUICKP = false;
            ROLLMANNER = false;
            setVariable = true;
        }
        // The clip starts 20 px left of the text and covers letterNum cells by letterRow rows,
        // hiding rows scrolled above the origin.
        graphics.setClip(x - 20, y, letterW * letterNum, letterH * this.letterRow);
        // Uses column 0 of the entry. The npcnum argument is not read.
        draw_string(graphics,npcdialog[index][0], letterX, letterY, letterW, letterH, this.letterNum, this.letterRow, QUICKP, ROLLMANNER);
        graphics.setClip(0, 0, WIDTH, HEIGHT);
        // With READ set, the talk box leaves page turns and the text's end to controlSpeak.
        if (!READ) {
            if (LETTER) {
                qCount++;
                if (qCount > 30) {
                    LETTER = false;
                    // Moving the origin up one page height and setting letterStart to letterIndex
                    // minus a page makes the next page draw from the top row. At 10x3, letterIndex=60
                    // gives letterStart=30.
                    letterY-=letterH*this.letterRow;
                    letterStart = letterIndex -this.letterNum * this.letterRow;
                    qCount = 0;
                }
            } else {
                // Text counts as finished one character before its end, because draw_string raises
                // letterIndex before this check.
                if (letterIndex >= npcdialog[index][0].length() - 1) {
                    qCount++;
                    if (qCount > 30) {
                        DRAWEX = false;
                        RUNLOCK = false;
                        setVariable = false;
                        letterStart = 0;
                        letterIndex = 0;
                        qCount = 0;
                        if(index==37){
                            START=true;
                        }
                        DRAWITEMNAME=false;
                        ROOMNAME=false;
                    } 
                }
            }
        }
    }

    public void controlSpeak(){
        // Select during a talk. A waiting page turns at once; at the end of the text the box is
        // cleared and DOWN brings the run menu back, which ends SPEAK.
        if (LETTER) {
            LETTER = false;
            letterY-=letterH*letterRow;
            letterStart = letterIndex -letterNum * letterRow;
        } else {
            // Same end test as drawSpeak: one character before the end counts as done.
            if (letterIndex >= dialog[dialogIndex][dialogColumn].length() - 1) {
                letterIndex = 0;
                DRAWEX = false;
                // MOVE stops runMMove from drawing the box while the menu slides back.
                MOVE=true;
                RUNLOCK = false;
                setVariable = false;
                letterStart = 0;
                READ=false;
                DOWN=true;
            }
        }
    }

    /**
     * 文字显示
     * @param QUICKP 是否一次显示整页
     * @param ROLLMANNER 是否逐行滚动
     */
    public void draw_string(Graphics graphics,String text, int x, int y, int letterW, int letterH, int letterNum, int letterRow, boolean QUICKP,
            boolean ROLLMANNER) {
        // qCount is left to drawSpeak, which counts only the frames of its page and end-of-text
        // waits and clears it each time a wait ends; typing frames do not count.
        // While a full page waits (LETTER), letterIndex stays put so no new character appears until
        // the page is turned.
        if (!LETTER) {
            letterIndex++;
        }
        // letterIndex is capped at the text length, so a finished text keeps drawing in full.
        int length=text.length();
        if (letterIndex > length) {
            letterIndex = length;
        }
        if (!QUICKP) {
            if (ROLLMANNER) {
                // Rolling mode scrolls one row at a time. With letterNum 10 and letterRow 3, at
                // letterIndex=30, 40, 50… letterY rises by letterH, and letterStart skips the
                // characters above the clip.
                if (letterIndex >= letterNum * letterRow&&letterIndex%letterNum==0) {
                    letterY-=letterH;
                    letterStart = letterIndex -letterNum * letterRow;
                }
            } else {
                // Paging mode stops each time letterIndex fills a page. At 10x3 that happens at 30, 60…
                // and drawSpeak or controlSpeak then turns the page.
                if (!LETTER&&letterIndex%(letterNum*letterRow)==0) {
                    LETTER = true;
                }
            }
            // Only characters from letterStart to letterIndex are drawn. Earlier rows would land above
            // letterY's shifted origin and be clipped anyway.
            for (int i = letterStart; i < letterIndex; i++) {
                // Character i goes in column i % letterNum and row i / letterNum from the shifted
                // origin. Example: at 7 per row, i = 9 sits in column 2, row 1.
                graphics.drawString(""+text.charAt(i), x + i % letterNum * letterW, y + i / letterNum * letterH, 0);
            }
        } else {
            // Page-at-once mode draws a full page without checking the text length.
            for (int i = 0; i < letterNum * letterRow; i++) {
                graphics.drawString(text.substring(i, i + 1), x + i % letterNum * letterW, y + i / letterNum * letterH, 0);
            }
        }

    }

    protected void keyPressed(int keycode) {
// Получаем код клавиши
        switch (keycode) {
            // Up moves the menu highlight, the puzzle cursor, a digit or the bag selection, or
            // starts walking or moving the hand, depending on gameState and which overlay is open.
            case -1: // вверх
            case KEY_NUM2: {
                switch (gameState) {
                    case 10:

                        // Row 0 stays at 0; every other row moves up one.
                        switch (menuState) {
                            case 0:
                                menuState = 0;
                                break;

                            case 1:
                                menuState = 0;
                                break;

                            case 2:
                                menuState = 1;
                                break;

                            case 3:
                                menuState = 2;
                                break;
                            case 4:

                                menuState = 3;
                                break;
                            case 5:

                                menuState = 4;
                                break;
                        }
                        break;
                    case 30:

                        // With the puzzle open and no run menu, up moves the cursor row and stops
                        // at 0.
                        if (OPEN && !RUNMENU) {
                            pin2--;
                            if (pin2 <= 0) {
                                pin2 = 0;
                            }
                        } else {
                            // During digit entry, up lowers the current digit and stops at 0.
                            if (INPUT) {
                                timeIndex[inPut]--;
                                if (timeIndex[inPut] < 0) {
                                    timeIndex[inPut] = 0;
                                }
                            }
                            // Map walking and hand movement both keep going until keyReleased
                            // resets them.
                            if (!RUNMENU) {

                                if (genre == 0) {
                                    moveState = M_UP;
                                }
                                if (genre == 1) {
                                    handState = HANDUP;

                                }
                            } else {
                                // In the run menu, up moves the bag selection and stops at row 0.
                                if (!INPUT) {
                                    kitChoose--;
                                    if (kitChoose < 0) {
                                        kitChoose = 0;
                                    }
                                }
                            }
                        }
                        // System tab: up moves toward continue.
                        if (RUNMENU && choose == 2) {
                            switch (rMenu) {
                                case 0:
                                    rMenu = 0;
                                    break;
                                case 1:
                                    rMenu = 0;
                                    break;
                                case 2:
                                    rMenu = 1;
                                    break;
                            }
                        }

                        break;
                }
                break;
            }
            case KEY_NUM7: //7 слева
            {
                // Key 7 is ignored while locked, with the menu closed or during a talk.
                if (RUNLOCK || !RUNMENU || SPEAK) {
                    break;
                }
                // Tabs wrap: 0 goes to 2. The selection and page reset so they cannot point past
                // the new tab's contents.
                choose--;
                if (choose < 0) {
                    choose = 2;
                }
                kitChoose = 0;
                kitpage = 0;
                // Shows the pressed 7-key hint until keyReleased sets 15 again.
                key7 = 16;
                break;
            }
            case KEY_NUM5: //5 центр
            case -5: {
                switch (gameState) {
                    case 10:
                        // Select on the menu acts on the highlighted row once the overlay has been
                        // dismissed.
                        if (this.ML) {

                            switch (this.menuState) {
                                case 0:
                                    // New game: fresh state, then the load screen with the intro
                                    // (NEW false) and the opening shutter from 0.
                                    newgame();

                                    gameState = GAME_LOAD;
                                    // A new game starts with shutter at 0 and START cleared, so selects
                                    // in state 30 stay ignored until START becomes true.
                                    shutter = 0;
                                    START = false;
                                    NEW = false;
                                    IN = false;
                                    ONCE = false;
                                    break;
                                case 1:
                                    // Continue: fresh state, then the save is read into it. The
                                    // intro, shutter and opening message are skipped by setting
                                    // NEW, IN, ONCE and START.
                                    if (MEMORY) {

                                        newgame();

                                        gameState = GAME_LOAD;
                                        getMemory();

                                        NEW = true;
                                        IN = true;
                                        ONCE = true;
                                        START = true;

                                    }
                                    break;
                                case 2:

                                    gameState = GAME_HELP;
                                    break;
                                case 3:

                                    gameState = GAME_MUSIC;
                                    break;

                                case 4:

                                    gameState = GAME_ABOUT;
                                    break;
                                case 5:
                                    this.mid.Exit();
                                    break;
                            }

                        } else {
                            // The first select only dismisses the overlay.
                            ML = true;
                        }
                        break;

                    case 30:
                        // Select in play does nothing before the opening message ends or while any
                        // message is up.
                        if (!START) {
                            break;
                        }
                        if (DRAWEX) {
                            break;
                        }
                        // Near a side edge with the run menu closed, select turns the room instead
                        // of acting on objects, and then stops here.
                        if ((handx < 10 && !RUNMENU) || (handx > WIDTH - 40 && !RUNMENU)) {
                            if (genre == 1) {

                                switch (collidesWithItem(handx, handy, 16, 16, 0, change)) {

                                    case 1:
                                        if (!RUNMENU && genre == 1) {
                                            // Turning left wraps from view 0 to the last view:
                                            // wallIndex 0 becomes 26.
                                            wallIndex = wallIndex - 2;
                                            if (wallIndex < 0) {
                                                wallIndex = wall.length - 2;
                                            }
                                        }
                                        DRAWEX = false;
                                        break;
                                    case 2:
                                        if (!RUNMENU && genre == 1) {
                                            wallIndex = wallIndex + 2;
                                            // Turning right from 26 gives 28, which is past 27, so
                                            // it wraps to 0.
                                            if (wallIndex > wall.length - 1) {
                                                wallIndex = 0;
                                            }
                                        }
                                        DRAWEX = false;
                                        break;

                                }
                            }
                            break;
                        }
                        // System tab: continue closes the menu, save writes the record and shows
                        // dialog 36, and menu frees the scene and returns to the main menu.
                        if (RUNMENU && choose == 2) {

                            switch (rMenu) {

                                case 0:
                                    if (RUNMENU) {
                                        RUNMENU = false;
                                        kitChoose = 0;
                                        kitpage = 0;
                                    }
                                    return;
                                case 1:
                                    MEMORY = true;
                                    setMemory();
                                    DRAWEX = true;
                                    this.dialogIndex = 36;
                                    return;
                                case 2:

                                    // Leaving to the menu frees the map, room and shared images so
                                    // init() reloads them on the next game.
                                    if (binMap != null) {
                                        freeMap();

                                    }
                                    if (this.room1 != null) {
                                        freeRoom();
                                    }
                                    if (this.binPublic != null) {
                                        freeImag();

                                    }
                                    initMenu();
                                    gameState = GAME_MENU;
                                    RUNMENU = false;
                                    return;
                            }
                        }

                        // Puzzle select: the tile under the cursor slides into an empty neighbour,
                        // trying left, right, up and down in that order. A left or right move
                        // leaves the select handling at once; an up or down move goes on to the
                        // checks below.
                        if (OPEN && !RUNMENU) {
                            if (pin[pin2][pin1] != 0) {
                                if (pin1 - 1 >= 0) {
                                    if (pin[pin2][pin1 - 1] == 0) {
                                        pin[pin2][pin1 - 1] = pin[pin2][pin1];
                                        pin[pin2][pin1] = 0;
                                        break;
                                    }
                                }
                                if (pin1 + 1 < 3) {
                                    if (pin[pin2][pin1 + 1] == 0) {
                                        pin[pin2][pin1 + 1] = pin[pin2][pin1];
                                        pin[pin2][pin1] = 0;
                                        break;
                                    }
                                }
                                if (pin2 - 1 >= 0 && pin[pin2 - 1][pin1] == 0) {
                                    pin[pin2 - 1][pin1] = pin[pin2][pin1];
                                    pin[pin2][pin1] = 0;
                                } else if (pin2 + 1 < 3 && pin[pin2 + 1][pin1] == 0) {
                                    pin[pin2 + 1][pin1] = pin[pin2][pin1];
                                    pin[pin2][pin1] = 0;
                                }
                            }
                        }
                        // Bag actions tried before any room handling: descriptions for items 11,
                        // 13, 14 and 19, and combining item 12.
                        if (kitbagspace[0][kitChoose + kitpage * 5] != null && RUNMENU && choose == 0) {
                            if (kitbagspace[0][kitChoose + kitpage * 5].number == 11) {
                                DRAWEX = true;
                                this.dialogIndex = 47;

                            }
                            if (kitbagspace[0][kitChoose + kitpage * 5].number == 13 || kitbagspace[0][kitChoose + kitpage * 5].number == 14 || kitbagspace[0][kitChoose + kitpage * 5].number == 19) {
                                DRAWEX = true;
                                this.dialogIndex = 48;
                            }
                            // Item 12 with use code 1 is replaced by item 13. Item 11 is removed,
                            // pickup[25] opens the door at map tile 5, and the drop animation
                            // plays.
                            if (kitbagspace[0][kitChoose + kitpage * 5].number == 12) {
                                if (kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 1) {

                                    putIn(1, 13, 1);
                                    // Removal stops at the first empty slot, the same range drawEX
                                    // checks.
                                    for (int ii = 0; ii < kitbagspace[0].length; ii++) {
                                        if (kitbagspace[0][ii] == null) {
                                            break;
                                        }
                                        if (kitbagspace[0][ii].number == 11) {
                                            kitbagspace[0][ii] = null;
                                        }
                                    }
                                    kitbagspace[0][kitChoose + kitpage * 5] = null;
                                    DRAWITEM = true;
                                    itemImg = key05;
                                    itemFrame = frame;
                                    number = 13;
                                    RUNLOCK = true;
                                    pickup[25] = 1;
                                    return;
                                } else {
                                    DRAWEX = true;
                                    this.dialogIndex = 46;
                                }
                            }
                        }

                        // The talk list acts only while runMenuY equals (HEIGHT - 128) / 2, the
                        // value set when the menu opens. With HEIGHT = 320 that is 96.
                        if (RUNMENU && choose == 1 && runMenuY == (HEIGHT - 128) / 2) {
                            if (kitbagspace[1][kitChoose] != null) {
                                DOWN = false;

                                SPEAK = true;
                                MOVE = false;
                                // Second-bag item numbers map to dialog rows. An item not listed
                                // leaves the previous dialogIndex.
                                switch (kitbagspace[1][kitChoose].number) {
                                    case 3:
                                        this.dialogIndex = 5;
                                        break;
                                    case 4:
                                        this.dialogIndex = 14;
                                        break;
                                    case 16:
                                        this.dialogIndex = 13;
                                        break;
                                    case 17:
                                        this.dialogIndex = 10;
                                        break;
                                    case 21:
                                        this.dialogIndex = 16;
                                        break;
                                    case 22:
                                        this.dialogIndex = 20;
                                        break;
                                }

                            }
                        }
                        // READ is true only while a talk box shows, so select then pages the talk.
                        if (READ) {
                            controlSpeak();
                        }
                        // Object interaction in rooms, with the run menu closed and no drop
                        // animation running.
                        if (!RUNMENU && genre == 1) {
                            if (!DRAWITEM) {
                                switch (room) {
                                    case 0: {
                                        // Each case is a hotspot code from collidesWithItem. Code
                                        // 0 means nothing is under the hand and shows dialog 0.
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, hotspots)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.dialogIndex = 0;
                                                break;

                                            // Two-step pickup: the first select opens the object
                                            // (OPEN1); the second shows the drop and name of item
                                            // 1 without adding it to a bag; later selects show
                                            // dialog 0.
                                            case 12:
                                            case 21:
                                                if (pickup[0] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN1 && pickup[0] == 0) {
                                                    DRAWITEM = true;
                                                    itemImg = room1[17];
                                                    itemFrame = frame;
                                                    number = 1;
                                                    RUNLOCK = true;
                                                    pickup[0] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 0;
                                                }
                                                OPEN1 = true;
                                                break;
                                            case 13:
                                            case 22:
                                                // The second object here has no item: opening it
                                                // once, then selecting again, shows dialog 0.
                                                if (OPEN2) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                OPEN2 = true;
                                                break;

                                            // One-step pickup: item 3 goes to the second bag on
                                            // the first select.
                                            case 34:
                                            case 41:
                                            case 51:
                                                if (pickup[1] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[1] == 0) {
                                                    putIn(2, 3, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[14];
                                                    itemFrame = frame;
                                                    number = 3;
                                                    RUNLOCK = true;
                                                    pickup[1] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 2;
                                                }
                                                break;

                                            case 35:
                                            case 42:
                                            case 52:
                                                if (pickup[2] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[2] == 0) {
                                                    putIn(1, 2, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[11];
                                                    itemFrame = frame;
                                                    number = 2;
                                                    RUNLOCK = true;
                                                    pickup[2] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 1;
                                                }
                                                break;

                                            // Hotspot 81 returns to the map once DOOR1 is set;
                                            // before that it shows dialog 3.
                                            case 81: {

                                                if (!DOOR1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 3;
                                                } else {
                                                    genre = 0;
                                                    this.gameState = GAME_LOAD;

                                                }

                                                break;
                                            }
                                            case 82: {

                                                if (!DOOR1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 21;
                                                }
                                                break;
                                            }
                                            // Clock hotspot in three stages: without clockTime it
                                            // shows dialog 22; with clockTime it runs a digit
                                            // entry; after the right time it gives item 5 once.
                                            case 121: {
                                                if (TIMERIGHT) {
                                                    if (pickup[3] == 1) {
                                                        DRAWEX = true;
                                                        this.dialogIndex = 0;
                                                    }
                                                    if (pickup[3] == 0) {
                                                        putIn(1, 5, 1);

                                                        DRAWITEM = true;
                                                        itemImg = room1[10];
                                                        itemFrame = frame;
                                                        number = 5;
                                                        RUNLOCK = true;
                                                        pickup[3] = 1;
                                                        DRAWITEMNAME = true;
                                                        itemIndex = 4;

                                                    }
                                                    break;

                                                }

                                                if (!clockTime) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 22;
                                                } else {
                                                    // Entry starts only when no message is up.
                                                    if (!DRAWEX) {
                                                        INPUT = true;
                                                        // The first select at this spot only turns on digit
                                                        // entry, and ENTRYOPEN records that an entry round is
                                                        // open. The next select checks the four digits. An
                                                        // exact match of 0, 9, 3, 0 sets TIMERIGHT and
                                                        // clears the digits. Anything else clears the digits
                                                        // and ends entry with message 25.
                                                        if (timeIndex[0] == 0 && timeIndex[1] == 9 && timeIndex[2] == 3 && timeIndex[3] == 0) {
                                                            RUNLOCK = false;
                                                            INPUT = false;
                                                            DRAWEX = true;
                                                            this.dialogIndex = 24;
                                                            TIMERIGHT = true;
                                                            ENTRYOPEN = false;
                                                            timeIndex[0] = 0;
                                                            timeIndex[1] = 0;
                                                            timeIndex[2] = 0;
                                                            timeIndex[3] = 0;
                                                        } else {
                                                            // ENTRYOPEN can only be true here from an earlier select
                                                            // at this spot, so a wrong code is reported on the
                                                            // second press, not the first. Both outcomes clear
                                                            // ENTRYOPEN, so the next attempt starts fresh.
                                                            if (ENTRYOPEN) {
                                                                ENTRYOPEN = false;
                                                                RUNLOCK = false;
                                                                INPUT = false;
                                                                DRAWEX = true;
                                                                this.dialogIndex = 25;
                                                                timeIndex[0] = 0;
                                                                timeIndex[1] = 0;
                                                                timeIndex[2] = 0;
                                                                timeIndex[3] = 0;
                                                                return;
                                                            }
                                                            ENTRYOPEN = true;
                                                        }
                                                    }
                                                }

                                                break;

                                            }

                                        }
                                        break;
                                    }
                                    // Room 1 hotspots. Codes 1, 2, 11 and 12 only show dialog 2.
                                    case 1: {
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, hotspots)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.dialogIndex = 0;
                                                break;
                                            case 1:
                                            case 2:
                                            case 11:
                                            case 12:
                                                DRAWEX = true;
                                                this.dialogIndex = 2;
                                                break;
                                            case 3:
                                            case 13:
                                                if (pickup[4] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN1 && pickup[4] == 0) {
                                                    putIn(1, 12, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[3];
                                                    itemFrame = frame;
                                                    number = 12;
                                                    RUNLOCK = true;
                                                    pickup[4] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 11;
                                                }
                                                OPEN1 = true;
                                                break;
                                            case 4:
                                            case 14:
                                                if (pickup[5] == 1 && OPEN2) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN2 && pickup[5] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[4];
                                                    itemFrame = frame;
                                                    number = 6;
                                                    RUNLOCK = true;
                                                    pickup[5] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 5;
                                                }
                                                OPEN2 = true;
                                                break;
                                            case 31:
                                            case 42:
                                                if (pickup[6] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN1 && pickup[6] == 0) {
                                                    putIn(1, 10, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[15];
                                                    itemFrame = frame;
                                                    number = 10;
                                                    RUNLOCK = true;
                                                    pickup[6] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 9;
                                                }
                                                OPEN1 = true;
                                                break;
                                            case 41:
                                            case 51:
                                                if (pickup[7] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[7] == 0) {
                                                    putIn(1, 7, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[13];
                                                    itemFrame = frame;
                                                    number = 7;
                                                    RUNLOCK = true;
                                                    pickup[7] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 6;
                                                }
                                                break;
                                            // Code 71 leaves to the map through the load screen.
                                            case 71:
                                                genre = 0;
                                                this.gameState = GAME_LOAD;
                                                break;

                                            case 111: {
                                                if (pickup[8] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[8] == 0) {
                                                    putIn(1, 11, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[8];
                                                    itemFrame = frame;
                                                    number = 11;
                                                    RUNLOCK = true;
                                                    pickup[8] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 10;
                                                }
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                    case 2: {
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, hotspots)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.dialogIndex = 0;
                                                break;

                                            // Code 11 is room 2's exit to the map.
                                            case 11:
                                                genre = 0;
                                                this.gameState = GAME_LOAD;
                                                break;

                                            // These codes show dialog 28 and give nothing.
                                            case 41:
                                            case 51:
                                            case 111:
                                            case 121:
                                            case 131:
                                                DRAWEX = true;
                                                this.dialogIndex = 28;
                                                break;
                                            case 72:
                                            case 81:
                                            case 82:
                                            case 92:
                                                DRAWEX = true;
                                                this.dialogIndex = 0;
                                                break;
                                            case 83:
                                            case 93:
                                                if (pickup[18] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN1 && pickup[18] == 0) {
                                                    putIn(2, 17, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[10];
                                                    itemFrame = frame;
                                                    number = 17;
                                                    RUNLOCK = true;
                                                    pickup[18] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 16;
                                                }
                                                OPEN1 = true;
                                                break;
                                            case 84:
                                            case 94:
                                                if (pickup[19] == 1 && OPEN2) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN2 && pickup[19] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[7];
                                                    itemFrame = frame;
                                                    number = 6;
                                                    RUNLOCK = true;
                                                    pickup[19] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 5;
                                                }
                                                OPEN2 = true;
                                                break;

                                        }
                                        break;
                                    }
                                    case 3: {
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, hotspots)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.dialogIndex = 0;
                                                break;
                                            case 1:
                                            case 2:
                                            case 12:
                                                DRAWEX = true;
                                                this.dialogIndex = 2;
                                                break;
                                            // Room 3: codes 3 and 13 give item 6 on the second
                                            // select, codes 4 and 14 give item 4 to the second
                                            // bag.
                                            case 3:
                                            case 13:
                                                if (pickup[9] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN1 && pickup[9] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[4];
                                                    itemFrame = frame;
                                                    number = 6;
                                                    RUNLOCK = true;
                                                    pickup[9] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 5;
                                                }
                                                OPEN1 = true;
                                                break;

                                            case 4:
                                            case 14:
                                                if (pickup[10] == 1 && OPEN2) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN2 && pickup[10] == 0) {
                                                    putIn(2, 4, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[13];
                                                    itemFrame = frame;
                                                    number = 4;
                                                    RUNLOCK = true;
                                                    pickup[10] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 3;
                                                }
                                                OPEN2 = true;
                                                break;
                                            case 71:
                                                genre = 0;
                                                this.gameState = GAME_LOAD;
                                                break;

                                            // Three rectangles give item 23 once; it later opens
                                            // with the 0315 entry.
                                            case 92:
                                            case 101:
                                            case 111: {
                                                if (pickup[12] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[12] == 0) {
                                                    putIn(1, 23, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[5];
                                                    itemFrame = frame;
                                                    number = 23;
                                                    RUNLOCK = true;
                                                    pickup[12] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 22;
                                                }
                                                break;
                                            }
                                            case 121:
                                            case 131:
                                                if (pickup[11] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[11] == 0) {
                                                    putIn(2, 16, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[14];
                                                    itemFrame = frame;
                                                    number = 16;
                                                    RUNLOCK = true;
                                                    pickup[11] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 15;
                                                }

                                                break;
                                        }
                                        break;
                                    }
                                    case 4: {
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, hotspots)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.dialogIndex = 0;
                                                break;

                                            case 1:
                                            case 11:
                                                if (pickup[13] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[13] == 0) {
                                                    putIn(1, 15, 1);

                                                    DRAWITEM = true;
                                                    itemImg = room1[6];
                                                    itemFrame = frame;
                                                    number = 15;
                                                    RUNLOCK = true;
                                                    pickup[13] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 14;
                                                }

                                                break;
                                            // Code 21 gives item 18 only after pickup[15] is set
                                            // by using item 10; before that it shows dialog 15.
                                            case 21:
                                                if (pickup[15] == 0) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 15;
                                                    break;
                                                }
                                                if (pickup[16] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[16] == 0) {
                                                    putIn(1, 18, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[3];
                                                    itemFrame = frame;
                                                    number = 18;
                                                    RUNLOCK = true;
                                                    pickup[16] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 17;
                                                }

                                                break;
                                            // Code 22 changes from dialog 6 to dialog 0 once
                                            // pickup[15] is set.
                                            case 22:
                                                if (pickup[15] == 0) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 6;
                                                    break;
                                                }
                                                DRAWEX = true;
                                                this.dialogIndex = 0;
                                                break;
                                            case 33:
                                            case 41:
                                            case 42:
                                            case 52:
                                                DRAWEX = true;
                                                this.dialogIndex = 2;
                                                break;
                                            // Code 61 changes from dialog 12 to dialog 26 once
                                            // item 15 has been used (pickup[17]).
                                            case 61:
                                                if (pickup[17] == 0) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 12;
                                                    break;
                                                }
                                                DRAWEX = true;
                                                this.dialogIndex = 26;
                                                break;
                                            case 62: {
                                                if (pickup[14] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[14] == 0) {
                                                    putIn(1, 8, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[8];
                                                    itemFrame = frame;
                                                    number = 8;
                                                    RUNLOCK = true;
                                                    pickup[14] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 7;
                                                }
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                    case 5: {
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, hotspots)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.dialogIndex = 0;
                                                break;
                                            case 11:
                                                genre = 0;
                                                this.gameState = GAME_LOAD;
                                                break;
                                            // Codes 81 and 91 open but give nothing.
                                            case 81:
                                            case 91:
                                                if (OPEN1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                OPEN1 = true;
                                                break;
                                            case 82:
                                            case 92:
                                                if (pickup[20] == 1 && OPEN2) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN2 && pickup[20] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[4];
                                                    itemFrame = frame;
                                                    number = 6;
                                                    RUNLOCK = true;
                                                    pickup[20] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 5;
                                                }
                                                OPEN2 = true;
                                                break;
                                            // Codes 83 and 93 show dialog 17 until item 20 has
                                            // been used, then dialog 18.
                                            case 83:
                                            case 93: {
                                                if (pickup[21] == 0) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 17;
                                                    break;
                                                }
                                                DRAWEX = true;
                                                this.dialogIndex = 18;
                                                break;

                                            }
                                            case 101:
                                            case 111:
                                                if (pickup[22] == 1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (pickup[22] == 0) {
                                                    putIn(1, 9, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[5];
                                                    itemFrame = frame;
                                                    number = 9;
                                                    RUNLOCK = true;
                                                    pickup[22] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 8;
                                                }
                                                break;

                                        }
                                        break;
                                    }
                                    case 6: {
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, hotspots)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.dialogIndex = 0;
                                                break;
                                            // Code 1 is room 6's exit.
                                            case 1:
                                                genre = 0;
                                                this.gameState = GAME_LOAD;
                                                break;

                                            case 61:
                                            case 71:
                                                if (pickup[23] == 1 && OPEN2) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;
                                                }
                                                if (OPEN2 && pickup[23] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[4];
                                                    itemFrame = frame;
                                                    number = 6;
                                                    RUNLOCK = true;
                                                    pickup[23] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 5;
                                                }
                                                OPEN2 = true;
                                                break;
                                            case 72:
                                            case 81:

                                                if (pickup[24] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.dialogIndex = 0;

                                                }

                                                if (OPEN1 && pickup[24] == 0) {

                                                    putIn(2, 22, 1);
                                                    DRAWITEM = true;
                                                    itemImg = room1[6];
                                                    itemFrame = frame;
                                                    number = 22;
                                                    RUNLOCK = true;

                                                    pickup[24] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 21;
                                                }
                                                OPEN1 = true;
                                                break;

                                        }
                                        break;
                                    }

                                }

                            }
                        } else {
                            // Item use with the run menu open, or select on the map. Each branch
                            // checks the selected item's number and its use code for the current
                            // room and view.
                            if (kitbagspace[0][kitChoose + kitpage * 5] != null && RUNMENU && choose == 0) {
                                // Item 24 shows dialog 11 and stays in the bag.
                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 24) {
                                    DRAWEX = true;
                                    this.dialogIndex = 11;
                                }
                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 6) {
                                    // Item 6 ends play. The map, where one is loaded, and the images
                                    // are released before the win screen is built, and gameState 40
                                    // waits for the -7 key to go back to the menu.
                                    if (kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 1) {
                                        if (binMap != null) {
                                            freeMap();
                                        }
                                        freeImag();

                                        initWin();
                                        gameState = GAME_WIN;
                                    } else {
                                        DRAWEX = true;
                                        this.dialogIndex = 45;
                                    }
                                }

                                // Item 23 runs its own digit entry. 0315 replaces it with items 14
                                // and 24 and sets pickup[26], which opens map tile 10. A wrong
                                // code on the second press shows dialog 29 and clears the digits.
                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 23) {
                                    INPUT = true;
                                    if (timeIndex[0] == 0 && timeIndex[1] == 3 && timeIndex[2] == 1 && timeIndex[3] == 5) {
                                        RUNLOCK = false;
                                        INPUT = false;
                                        DRAWEX = true;
                                        this.dialogIndex = 30;
                                        kitbagspace[0][kitChoose + kitpage * 5] = null;
                                        putIn(1, 14, 1);
                                        putIn(1, 24, 1);
                                        DRAWITEM = true;
                                        itemImg = key05;
                                        itemFrame = frame;
                                        number = 14;
                                        RUNLOCK = true;
                                        pickup[26] = 1;
                                        return;

                                    } else {
                                        if (ENTRYOPEN) {
                                            ENTRYOPEN = false;
                                            RUNLOCK = false;
                                            INPUT = false;
                                            DRAWEX = true;
                                            this.dialogIndex = 29;
                                            timeIndex[0] = 0;
                                            timeIndex[1] = 0;
                                            timeIndex[2] = 0;
                                            timeIndex[3] = 0;
                                            return;
                                        }
                                        ENTRYOPEN = true;
                                    }
                                }
                                // Combining pieces 7, 8 and 9: with use code 3 all three leave the
                                // bag and item 20 is added; otherwise dialog 42 shows.
                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 7 || kitbagspace[0][kitChoose + kitpage * 5].number == 8 || kitbagspace[0][kitChoose + kitpage * 5].number == 9) {
                                    if (kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 3) {
                                        // The loop stops one short of the end, so slot 19 is not
                                        // cleared.
                                        for (int ii = 0; ii < kitbagspace[0].length - 1; ii++) {
                                            if (kitbagspace[0][ii] == null) {
                                                continue;
                                            }
                                            if (kitbagspace[0][ii].number == 7) {
                                                kitbagspace[0][ii] = null;

                                            } else {
                                                if (kitbagspace[0][ii].number == 8) {
                                                    kitbagspace[0][ii] = null;

                                                } else {
                                                    if (kitbagspace[0][ii].number == 9) {
                                                        kitbagspace[0][ii] = null;
                                                    }
                                                }
                                            }

                                        }
                                        putIn(1, 20, 1);
                                        return;

                                    } else {
                                        DRAWEX = true;
                                        this.dialogIndex = 42;
                                    }
                                }
                                // Item 10 with use code 1 sets pickup[15], is removed and closes
                                // the menu; otherwise dialog 44 shows.
                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 10) {
                                    if (kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 1) {

                                        pickup[15] = 1;
                                        kitbagspace[0][kitChoose + kitpage * 5] = null;

                                        if (RUNMENU) {
                                            RUNMENU = false;
                                            kitChoose = 0;
                                            kitpage = 0;
                                        }
                                        DRAWEX = true;
                                        this.dialogIndex = 27;

                                    } else {
                                        DRAWEX = true;
                                        this.dialogIndex = 44;
                                    }

                                } else if (kitbagspace[0][kitChoose + kitpage * 5].number == 18) {
                                    if (kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 1) {
                                        kitbagspace[0][kitChoose + kitpage * 5] = null;

                                        if (RUNMENU) {
                                            RUNMENU = false;
                                            kitChoose = 0;
                                            kitpage = 0;
                                        }
                                        ISFINAL = true;
                                        DRAWEX = true;
                                        this.dialogIndex = 34;

                                    } else {
                                        DRAWEX = true;
                                        this.dialogIndex = 33;
                                    }
                                } else if (kitbagspace[0][kitChoose + kitpage * 5].number == 15 && kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 1) {
                                    pickup[17] = 1;
                                    kitbagspace[0][kitChoose + kitpage * 5] = null;

                                    if (RUNMENU) {
                                        RUNMENU = false;
                                        kitChoose = 0;
                                        kitpage = 0;
                                    }
                                    DRAWEX = true;
                                    this.dialogIndex = 26;

                                } else if (kitbagspace[0][kitChoose + kitpage * 5].number == 15 && kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) != 1) {
                                    // Item 15 with any other code shows dialog 41.
                                    DRAWEX = true;
                                    this.dialogIndex = 41;

                                } else if (kitbagspace[0][kitChoose + kitpage * 5].number == 20 && kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 1) {
                                    // Item 20 sets pickup[21] to 1, so map tile 9 then gives item
                                    // 19.
                                    pickup[21] = 1;
                                    kitbagspace[0][kitChoose + kitpage * 5] = null;

                                    if (RUNMENU) {
                                        RUNMENU = false;
                                        kitChoose = 0;
                                        kitpage = 0;
                                    }
                                    DRAWEX = true;
                                    this.dialogIndex = 18;
                                } else if (kitbagspace[0][kitChoose + kitpage * 5].number == 2 && kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 2 && pickup[2] == 1) {
                                    // Inspecting item 2 (use code 2, after pickup[2]) sets its num
                                    // to 2, which later allows winding the clock. It shows
                                    // room1[21] as the drop image.
                                    kitbagspace[0][kitChoose + kitpage * 5].num = 2;
                                    DRAWITEM = true;
                                    itemImg = room1[21];
                                    itemFrame = frame;
                                    number = 2;
                                    RUNLOCK = true;
                                    DRAWEX = true;
                                    this.dialogIndex = 43;
                                    return;
                                }
                            }

                            // These two blocks run after the chain above, so a slot emptied there
                            // is rechecked for null.
                            if (choose == 0) {
                                if (kitbagspace[0][kitChoose + kitpage * 5] != null) {
                                    if (!DRAWITEM) {
                                        // Item 2 with num 2 and use code 1 sets clockTime and is
                                        // removed.
                                        if (kitbagspace[0][kitChoose + kitpage * 5].number == 2 && kitbagspace[0][kitChoose + kitpage * 5].num == 2 && kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 1) {
                                            clockTime = true;
                                            kitbagspace[0][kitChoose + kitpage * 5] = null;

                                            if (RUNMENU) {
                                                RUNMENU = false;
                                                kitChoose = 0;
                                                kitpage = 0;
                                            }
                                            DRAWEX = true;
                                            this.dialogIndex = 23;
                                        }
                                        // The slot may have just been emptied, so it is checked
                                        // again before the fallback message.
                                        if (kitbagspace[0][kitChoose + kitpage * 5] != null) {
                                            if (kitbagspace[0][kitChoose + kitpage * 5].number == 2 && kitbagspace[0][kitChoose + kitpage * 5].num == 2 && kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) != 1) {
                                                DRAWEX = true;
                                                this.dialogIndex = 40;
                                            }
                                        }
                                    }
                                }
                                if (kitbagspace[0][kitChoose + kitpage * 5] != null) {
                                    if (!DRAWITEM) {
                                        // Item 5 with use code 1 sets DOOR1 and is removed; code 2
                                        // shows dialog 7 instead.
                                        if (kitbagspace[0][kitChoose + kitpage * 5].number == 5) {

                                            if (kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 1) {
                                                DOOR1 = true;
                                                kitbagspace[0][kitChoose + kitpage * 5] = null;

                                                if (RUNMENU) {
                                                    RUNMENU = false;
                                                    kitChoose = 0;
                                                    kitpage = 0;
                                                }
                                                DRAWEX = true;
                                                this.dialogIndex = 38;

                                            } else if (kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 2) {
                                                DRAWEX = true;
                                                this.dialogIndex = 7;

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
                break;
            }
            case KEY_NUM9: //9 справа
            {
                // Key 9 has the same guards as key 7. It cycles the tabs the other way, 2 back to
                // 0.
                if (RUNLOCK || !RUNMENU || SPEAK) {
                    break;
                }
                choose++;
                if (choose > 2) {
                    choose = 0;
                }
                kitChoose = 0;
                kitpage = 0;
                key9 = 18;
                break;
            }
            case KEY_NUM4: //4 влево
            case -3: {
                switch (gameState) {
                    case 30:
                        // With the puzzle open, left moves the cursor column and stops at 0.
                        if (OPEN && !RUNMENU) {
                            pin1--;
                            if (pin1 <= 0) {
                                pin1 = 0;
                            }
                            break;
                        }
                        // Left is ignored during a drop animation.
                        if (DRAWITEM) {
                            break;
                        }
                        // During digit entry, left moves to the previous digit. The code below
                        // still sets the hand direction when the run menu is closed.
                        if (INPUT) {
                            inPut--;
                            if (inPut < 0) {
                                inPut = 0;
                            }

                        }
                        if (!RUNMENU) {
                            if (genre == 0) {
                                moveState = M_LEFT;
                            }
                            if (genre == 1) {
                                handState = HANDLEFT;

                            }
                        } else {
                            // On the bag tab, left goes to the previous page unless a digit entry
                            // is running.
                            if (choose == 0) {
                                if (INPUT) {
                                    break;

                                }
                                kitChoose = 0;
                                kitpage--;
                                if (kitpage < 0) {
                                    kitpage = 0;
                                }

                            }
                        }
                        break;
                    case 80:
                        // Music screen: left lowers the slider by 20 and stops at 0.
                        if (musicX > 0) {
                            musicX -= 20;
                            break;
                        }
                        musicX = 0;
                        break;
                }
                break;
            }
            case KEY_NUM6: //6 вправо
            case -4: {
                switch (gameState) {
                    case 30:
                        // With the puzzle open, right moves the cursor column and stops at 2.
                        if (OPEN && !RUNMENU) {
                            pin1++;
                            if (pin1 >= 2) {
                                pin1 = 2;
                            }
                            break;
                        }
                        if (DRAWITEM) {
                            break;
                        }
                        if (INPUT) {
                            inPut++;
                            if (inPut > 3) {
                                inPut = 3;
                            }

                        }
                        if (!RUNMENU) {
                            if (genre == 0) {
                                moveState = M_RIGHT;
                            }
                            if (genre == 1) {
                                handState = HANDRIGHT;

                            }
                        } else {
                            if (choose == 0) {
                                if (INPUT) {
                                    break;

                                }
                                kitChoose = 0;
                                kitpage++;
                                if (kitpage > 2) {
                                    kitpage = 2;
                                }

                            }
                        }
                        break;
                    case 80:
                        // Right raises the slider by 20 and stops at 100.
                        if (musicX < 100) {
                            musicX += 20;
                        }
                        break;
                }
                break;
            }
            // Down mirrors up: lower menu row, puzzle cursor row, digit raised, walking down, or
            // the bag selection moving down.
            case KEY_NUM8: //8 вниз
            case -2: {

                switch (gameState) {
                    case 10:

                        // Row 5 stays at 5; each other row moves down one.
                        switch (menuState) {
                            case 0:
                                menuState = 1;
                                break;

                            case 1:
                                menuState = 2;
                                break;

                            case 2:
                                menuState = 3;
                                break;
                            case 3:

                                menuState = 4;
                                break;
                            case 4:

                                menuState = 5;
                                break;
                            case 5:

                                menuState = 5;
                                break;
                        }
                        break;
                    case 30:

                        // With the puzzle open, down moves the cursor row and stops at 2.
                        if (OPEN && !RUNMENU) {
                            pin2++;
                            if (pin2 >= 2) {
                                pin2 = 2;
                            }
                        } else {
                            if (INPUT) {
                                // During digit entry, down raises the current digit and stops at
                                // 9.
                                timeIndex[inPut]++;
                                if (timeIndex[inPut] > 9) {
                                    timeIndex[inPut] = 9;
                                }
                            }
                            if (!RUNMENU) {
                                if (genre == 0) {
                                    moveState = M_DOWN;

                                }
                                if (genre == 1) {
                                    handState = HANDDOWN;

                                }
                            } else {
                                // The selection moves down only onto a filled slot, then is kept
                                // at 4 or below.
                                if (!INPUT) {
                                    kitChoose++;
                                    if (choose == 0) {
                                        if (kitbagspace[0][kitChoose + kitpage * 5] == null) {
                                            kitChoose--;
                                        }
                                    }
                                    if (choose == 1) {
                                        if (kitbagspace[1][kitChoose + kitpage * 5] == null) {
                                            kitChoose--;
                                        }
                                    }
                                    if (kitChoose > 4) {
                                        kitChoose = 4;
                                    }
                                }
                            }
                        }
                        // System tab: down moves toward the menu option and stops there.
                        if (RUNMENU && choose == 2) {

                            switch (rMenu) {

                                case 0:
                                    rMenu = 1;
                                    break;
                                case 1:
                                    rMenu = 2;
                                    break;
                                case 2:
                                    rMenu = 2;
                                    break;
                            }
                        }
                        break;
                }
                break;
            }
            // The -7 key opens the run menu in play and goes back to the main menu from the win,
            // music, about and help screens.
            case -7: {
                switch (gameState) {
                    case 30:

                        // The menu opens at rest on the bag tab, with the first row and the
                        // continue option selected.
                        if (!RUNMENU && !INPUT) {
                            RUNMENU = true;
                            choose = 0;
                            kitChoose = 0;
                            runMenuY = (HEIGHT - 128) / 2;
                            rMenu = 0;
                            DOWN = false;
                        }
                        break;
                    // The win images are released and the menu reloaded.
                    case 40:
                        freeWin();
                        initMenu();

                        gameState = GAME_MENU;

                        break;

                    // Leaving the music screen applies the slider: a positive value restarts the
                    // menu track, and 0 stops music.
                    case 80:

                        gameState = GAME_MENU;
                        if (musicX > 0) {
                            this.play(true, 0, musicX);
                        }
                        if (musicX == 0) {
                            this.close();
                        }

                        break;

                    case 90:
                        gameState = GAME_MENU;
                        break;
                    case 100:
                        gameState = GAME_MENU;
                        break;
                }

                break;
            }
            // The -6 key checks the puzzle or closes the run menu.
            case -6: {
                switch (gameState) {
                    case 30:
                        // Any wrong cell shows dialog 31, closes the board and resets the cursor.
                        if (OPEN && !RUNMENU) { //если открыт замок
                            for (int i = 0; i < 3; i++) {
                                for (int j = 0; j < 3; j++) {
                                    if (pin[i][j] != comp[i][j]) {

                                        DRAWEX = true;
                                        this.dialogIndex = 31;

                                        OPEN = false;
                                        pin1 = 0;
                                        pin2 = 0;

                                        return;
                                    }
                                    // Reaching the last cell means every cell matched. With
                                    // ISFINAL this enters room 2; otherwise it shows dialog 32 and
                                    // closes the board.
                                    if (i == 2 && j == 2) {
                                        if (ISFINAL) {

                                            OPEN = false;
                                            pin1 = 0;
                                            pin2 = 0;
                                            genre = 1;
                                            room = 2;

                                            gameState = GAME_LOAD;
                                        } else {
                                            DRAWEX = true;
                                            this.dialogIndex = 32;
                                            OPEN = false;
                                            pin1 = 0;
                                            pin2 = 0;
                                        }
                                    }
                                }
                            }
                        }
                        // The run menu closes only when no message or digit entry is showing.
                        if (RUNMENU && !DRAWEX && !INPUT) {
                            RUNMENU = false;
                            kitChoose = 0;
                            kitpage = 0;
                        }
                        break;
                    case 119:
                        this.mid.Exit();
                        break;

                }
                break;
            }
        }
    }

	/**
	 * Releasing an arrow stops walking and the hand together, whichever scene is active.
	 */
	protected void keyReleased(int keyCode) {
		switch(keyCode) {
			case KEY_NUM4:
			case -3:
				moveState = M_WAIT;
				handState = HANDWAIT;
				break;
			case KEY_NUM6:
			case -4:
				moveState = M_WAIT;
				handState = HANDWAIT;
				break;
			case KEY_NUM2:
			case -1:
				moveState = M_WAIT;
				handState = HANDWAIT;
				break;
			case KEY_NUM8:
			case -2:
				moveState = M_WAIT;
				handState = HANDWAIT;
				break;
			// Releasing 7 or 9 restores its hint image.
			case KEY_NUM7:
				key7 = 15;
			break;
			case KEY_NUM9:
				key9 = 17;
				break;
			default: 
				break;
		}
	}

	// RC4 key schedule
	private void _z(byte[] key) {
		int i;
		byte t;
		// Fills the state with 0 to 255 in order.
		for (i = 0; i < 256; i++) {
			_g[i] = (byte) i;
		}
		int j = 0;
		// Swaps each entry with one picked by the running sum of state and key bytes. The key
		// repeats when shorter than 256 bytes.
		for (i = 0; i < 256; i++) {
			j = (j + _g[i] + key[i % key.length]) & 0xff;
			t = _g[i];
			_g[i]= _g[j];
			_g[j] = t;
		}
		// The stream indices start at 0 for the new key.
		_h = 0;
		_i = 0;
	}

		/**
		 * Folds a string's bytes into an int: start at 0x93, then for each byte from last to first
		 * multiply by 0x93 and XOR the byte. Example: one byte 0x41 gives 0x93*0x93 = 0x5469, XOR
		 * 0x41 = 0x5428.
		 */
		private static final int _l(String s) {
		int n, i;
		byte[] b = s.getBytes();
		i = 0x93;
		try {
			n = b.length;
			while (n > 0) {
			--n;
			i = (i *0x93) ^ ((int) b[n]);
		}
			}
			catch (Exception e) {
			}
		return i;
		}

		/**
		 * Current time in milliseconds once the stage counter is at least 1, else 0. tickTime uses
		 * it.
		 */
		public static long _n() {
		if (_s >= 1) {return System.currentTimeMillis();} else {return 0;}
	}
		/**
		 * Opens a resource once the stage counter is at least 1. With no class it adds a leading
		 * slash if needed and uses String's class; before the splash ends it returns null.
		 */
		public static InputStream _m(final Class c, final String str) {
		if (_s >= 1) {
		if (c != null) {
		return c.getResourceAsStream(str);
		}
		return "".getClass().getResourceAsStream(str.startsWith("/") ? str : ("/" + str));
		} else {return null;}
		}

		/**
		 * Transforms each character by subtracting 1 and XORing with its position. Example: code
		 * 0x42 at position 1 becomes 0x41 XOR 1 = 0x40.
		 */
		private String _o(String s) {
		char[] ch = new char[s.length()];
		s.getChars(0, s.length(), ch, 0);
		int c = 0;
		for (int i = 0; i < ch.length; i++) {
		ch[i] = (char) ((ch[i] - 1) ^ c++);
		}
		return new String(ch);
		}

		// RC4 stream cipher
		private void _y(byte[] data, final int ofsin, final byte[] dest, final int ofsout, final int length) {
		// Copies the stream indices into locals for the loop and writes them back after, so the
		// next call continues the stream.
		int a = _h;
		int b = _i;
		byte c;
		for (int i = 0; i < length; i++) {
		a = (a + 1) & 0xff;
		b = (b + _g[a]) & 0xff;
		c = _g[a];
		_g[a] = _g[b];
		_g[b] = c;
		// Each output byte is the input XOR the state byte at the sum of the two just-swapped
		// entries.
		dest[ofsout + i] = (byte) (data[ofsin + i] ^ _g[(_g[a] + _g[b]) & 0xff]);
	}
		_h = a;
		_i = b;
	}

		// SHA-1 reset
		private final void _x() {
		_j = 0x67452301;
	_k = 0xefcdab89;
	_l = 0x98badcfe;
	_m = 0x10325476;
	_n = 0;
	_o = 0;
	_p = 0;
	// _n ends as the fifth standard start word; the earlier 0 is overwritten.
	_n = 0xc3d2e1f0;
	// A new block buffer and schedule are made on each reset, since _u drops both.
	_q = new byte[64];
	_r = new int[80];
		}

		/**
		 * Writes i into four bytes, most significant first.
		 */
		private static void _s(final byte[] dst, final int o, final int i) {
	dst[o] = (byte) (i >>> 24);
	dst[o +1] = (byte) (i >>> 16);
	dst[o + 2] = (byte) (i >>> 8);
	dst[o + 3] = (byte) (i);
	}

		// SHA-1 block transform
		private void _t(final byte[] buf, int ofs) {
		final int[] w = _r;
	// Loads 16 big-endian words from the block.
	for (int t = 0; t < 16; ++t) {
	w[t] =
	(buf[ofs] << 24) |
	((buf[ofs + 1]&0xFF) << 16) |
	((buf[ofs + 2]&0xFF) << 8) |
	((buf[ofs + 3]&0xFF));
	ofs += 4;
	}
	// Expands to 80 words, each the XOR of four earlier words rotated left by 1.
	for (int t = 16; t < 80; ++t) {
	final int wt = w[t-3] ^ w[t-8] ^ w[t-14] ^ w[t-16];
	w[t] = (wt << 1) | (wt >>> 31);
	}
		int A = _j;
	int B = _k;
	int C = _l;
	int D = _m;
	int E = _n;
	int t = 0;
	// Rounds 0 to 19 use the choose function (B&C)|(~B&D).
	while (t < 20) {
	final int tmd40 = ((A << 5) | (A >>> 27)) +
	((B&C) | ((~B)&D)) + w[t++] + E + 0x5a827999;
	E = D; D = C; C = (B << 30) | (B >>> 2); B = A; A = tmd40;
	}
	// Rounds 20 to 39 use the parity function B^C^D.
	while (t < 40) {
	final int tmd41 = ((A << 5) | (A >>> 27)) + (B^C^D)
	+ w[t++] + E + 0x6ed9eba1;
	E = D; D = C; C = (B << 30) | (B >>> 2); B = A; A = tmd41;
	}
	// Rounds 40 to 59 use the majority function.
	while (t < 60) {
	final int tmd42 = ((A << 5) | (A >>> 27)) +
	((B&C) | (B&D) | (C&D)) +
	w[t++] + E + 0x8f1bbcdc;
	E = D; D = C; C = (B << 30) | (B >>> 2); B = A; A = tmd42;
	}
	// Rounds 60 to 79 use parity again.
	while (t < 80) {
	final int tmd43 = ((A << 5) | (A >>> 27)) + (B^C^D)
	+ w[t++] + E + 0xca62c1d6;
	E = D; D = C; C = (B << 30) | (B >>> 2); B = A; A = tmd43;
	}
	// Adds the round result to the running state, as the block chaining requires.
	_j += A;
	_k += B;
	_l += C;
	_m += D;
	_n += E;
	// Counts the 512 bits of the compressed block.
	_o += 512L;
	}

		// SHA-1 final padding and digest output
		private final void _u(final byte[] dg, final int ofs) {
	final byte[] buf = _q;
	if (buf != null) {
	int i = _p;
	// Total message length in bits: whole blocks plus buffered bytes times 8.
	long c = _o + (i << 3);
	// Appends the 0x80 marker byte.
	buf[i++] = (byte) -128;
	// When the marker leaves no room for the 8-byte length, the block is zero-filled and
	// compressed, and the length goes in a new block.
	if (i > 56) {
	while (i < 64) buf[i++] = 0;
	_t(buf, 0);
	i = 0;
	}
	while (i < 56) buf[i++] = 0;
	// Writes the 64-bit bit length big-endian in the last 8 bytes.
	_s(buf, 56, (int) (c>>32));
	_s(buf, 60, (int) c);
	_t(buf,0);
	// Dropping the buffers makes a second call write the same digest without padding again.
	_q = null;
	_r = null;
	}
	// The digest is the five state words, big-endian, 20 bytes from ofs.
	_s(dg, ofs, _j);
	_s(dg, ofs + 4, _k);
	_s(dg, ofs + 8, _l);
	_s(dg, ofs + 12, _m);
	_s(dg, ofs + 16, _n);
	}

		/**
		 * Finishes the current hash and returns its 20-byte digest.
		 */
		private final byte[] _v() {
	final byte[] rv = new byte[20];
	_u(rv, 0);
	return rv;
	}

		// SHA-1 update
		private final void _w(final byte[] in, int ofs, int len) {
	int l;
	// Tops up a partly filled buffer first. If the input cannot fill it, the copy at the end
	// appends it.
	if (_p > 0) {
	l = 64 - _p;
	if (len >= l) {
	System.arraycopy(in, ofs, _q, _p, l);
	_t(_q, 0);
	_p = 0;
	ofs += l;
	len -= l;
	}
	}
	// Whole 64-byte blocks are compressed straight from the input.
	while (len >= 64) {
	_t(in, ofs);
	ofs += 64;
	len -= 64;
	}
	// The remainder, under 64 bytes, is kept for the next call or for _u.
	System.arraycopy(in, ofs, _q, _p, len);
	_p += len;
	}

	/**
	 * Current Displayable once the stage counter is at least 1; otherwise null, and null when
	 * nothing is current.
	 */
	public static Displayable _b() {
		return (Display.getDisplay(_d).getCurrent() == null
				? null
				: _s < 1 ? null : Display.getDisplay(_d).getCurrent());
	}
		/**
		 * Ends the splash stage. run() calls it when the splash time is used up.
		 */
		private void _f() {
		_s ++;
		}
	/**
	 * Reads four bytes at ofs as a big-endian int.
	 */
	private static int _p(byte[] a, int ofs) {
		return ((a[ofs] & 0xFF) << 24) |
				((a[ofs + 1]&0xFF) << 16) |
				((a[ofs + 2]&0xFF) << 8) |
				(a[ofs + 3] & 0xFF);
	}
		/**
		 * Decrypts and checks the resource. Layout: byte 0 is the version, bytes 1 to 7 are mixed
		 * into the key, the rest is RC4 data. The plain data is a 4-byte length, a 4-byte header
		 * of -1, the payload, and a 20-byte SHA-1. Any failure throws IllegalArgumentException.
		 */
		private byte[] _q(byte[] key, byte[] enc) {
		byte[] data;
		int datalen;
		datalen = enc.length;
	// 36 minimale Länge
		if ((datalen >= 36) && (enc[0] == _f)) {
		// RC4 key = SHA-1 of bytes 1 to 7 followed by the given key.
		_x();
		_w(enc, 1, 7);
		_w(key, 0, key.length);
		_z(_v()); // prepare crypting/decrypting data
		// Everything after the first 8 bytes is decrypted. Example: 652 input bytes give 644.
		data = new byte[datalen - 8];
		_y(enc, 8, data, 0, datalen - 8); // decrypt data from element 8 to last element
		// The check hash covers the 8 clear header bytes plus the decrypted bytes before the
		// digest; with 644 decrypted bytes that is 8 + 624.
		_x();
		_w(enc, 0, 8);
		_w(data, 0, datalen - 28);
		byte[] hash = _v();
		// Any differing digest byte rejects the data.
		for (int i = 0; i < 20; i++) {
		if (hash[i] != data[datalen - 28 + i]) {
				throw new IllegalArgumentException();
				}
		}
		// The stored length sizes the result array, and the payload is the bytes between offset 8
		// and the digest, for example 616 bytes from 652.
		int len = _p(data, 0);
			int header = _p(data, 4);
		byte[] rawData = new byte[len];
		if (header == -1) {
		System.arraycopy(data, 8, rawData, 0, datalen - 36); // copy to rawData
		return rawData;
		}
		throw new IllegalArgumentException();
		}
		throw new IllegalArgumentException();
		}
		private byte[] _r() {
		try {
		// Two eight-character strings, each passed through _o, fill the 16 key bytes, taken in the
		// platform's default encoding.
		byte[] key = new byte[16];
					// put some scrambling into the loading
					System.arraycopy(_o("9e4g12c@").getBytes(), 0, key, 0, 8);
					System.arraycopy(_o("cdbf12h2").getBytes(), 0, key, 8, 8);
					// Any exception in the decrypt or check makes this return null.
					return _q(key, data);
					}	catch (Exception e) {}
				return null;
		}


		/**
		 * Decrypts the resource, turns its first 80 bytes into 20 decimal strings in _BB, and
		 * builds the splash image from the rest. Any failure clears data and destroys the MIDlet.
		 */
		private void _g () {
			try {
			// A null from _r makes the first data access below throw, so the catch handles a bad
			// resource.
			data = _r();
			int i, j, start = 0;
	// Each entry is the decimal text of one big-endian int; _BB has 20 entries, so 80 bytes are
	// read.
	for (j = 0; j < _BB.length; j++) {
	i = ((data[start] & 0xFF) << 24) | ((data[start+1] & 0xFF) << 16) |
	((data[start + 2] & 0xFF) << 8) | (data[start + 3] & 0xFF);
	start += 4;
	_BB[j] = new StringBuffer().append("").append(i).toString();
	}
	// Image bytes start right after the 80-byte table.
	_e = Image.createImage(data, 80, data.length - 80);
	data = null;
	if (_e == null) {_d.notifyDestroyed();}
	} catch (Exception e) {data = null;_d.notifyDestroyed();}
	}
		// Draw text with a black outline
		private static final void DrawEffect(Graphics g, String s, int x, int y) {
		// Draws the string four times in black, shifted 1 px up, left, right and down, then once
		// in white on top, so it reads on any background.
		g.setColor(0x000000);
		g.drawString(s,x,y-1, Graphics.TOP|Graphics.LEFT);
		g.drawString(s,x-1,y, Graphics.TOP|Graphics.LEFT);
		g.drawString(s,x+1,y, Graphics.TOP|Graphics.LEFT);
		g.drawString(s,x,y+1, Graphics.TOP|Graphics.LEFT);
		g.setColor(0xffffff);
		g.drawString(s,x,y,Graphics.TOP|Graphics.LEFT);
		}

		/**
		 * Hands control to the MIDlet when the splash ends, calling its two methods in this order.
		 */
		public void _i() throws Exception {
		((smrMIDlet) _d)._a_a();
		((smrMIDlet) _d)._b_b();
	}
		/**
		 * Per-frame update hook of the splash loop; it does nothing.
		 */
		private void _h() {
		}

/**
 * Splash constructor: sets a 64 ms frame and a 2048 ms length, resets the static elapsed time,
 * decrypts the resource and makes this canvas current. _e() must be called afterwards to start the
 * loop.
 */
public smrCanvas(MIDlet midlet1,int i){
	_a = 64;
	_b = 2048L;
		// _c is static, so each new splash starts counting from zero.
		_c = 0L;
	_d = midlet1;
		// Decryption runs before the canvas is shown. A bad resource destroys the MIDlet here.
		_g();
		setFullScreenMode(true);
		// The canvas is current at once, so the loop started by _e finds it shown and starts
		// counting frames.
		Display.getDisplay(_d).setCurrent(this);
	}

	/**
	 * Starts run() on a new thread, which plays the splash while the stage counter is 0.
	 */
	public void _e(){
		Thread t = new Thread(this);
		t.start();
	}



	/**
	 * Compares _DD4 with _l(_BB[4]) minus the elapsed splash time, in long arithmetic, and returns
	 * true when they differ.
	 */
	public static boolean _a0() {
		return _DD4 != _l(_BB[4]) - _c;}

	/**
	 * Same comparison with _DD3 and _BB[3].
	 */
	public static boolean _a1() {
							return _DD3 != _l(_BB[3]) - _c;
	}

	/**
	 * Same comparison with _DD14 and _BB[14].
	 */
	public static boolean _a2() {
							return _DD14 != _l(_BB[14]) - _c;
	}
}

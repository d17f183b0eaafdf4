import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class smrCanvas  extends Canvas implements Runnable{
	smrMIDlet mid; 
    Thread thread; 
    Music music;  
    Map map;
    
    Font f    = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	int WIDTH = 240;
	int HEIGHT = 320;
	int[] wall = {0,1,1,2,2,3,3,4,4,5,5,4,4,0,0,1,1,2,2,3,3,4,4,5,5,4,4,0};
	/**
	 * Holds the values of wall rotated left by two, so wall1[i] == wall[(i + 2) % 28]; for example
	 * wall1[0] == wall[2] == 1.
	 */
	int[] wall1 = {1,2,2,3,3,4,4,5,5,4,4,0,0,1,1,2,2,3,3,4,4,5,5,4,4,0,0,1};
	Image load;
	String[] letter = {"不知道睡了多久...","头昏沉沉的","感觉一阵阵寒意","努力的睁开眼睛...","寂静！"};
	
	/**
	 * 80 ms per frame gives 12.5 frames a second.
	 */
	private int TIME_PER_FRAME = 80; 
	
	public smrCanvas(smrMIDlet mid) {
		setFullScreenMode(true);
		
		this.mid = mid;  
		thread = new Thread(this); 
		
		music = new Music();
		map = new Map();
		random = new Random();

		// One try covers all the images, so a failed load leaves that image and every later one in
		// this block null.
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

		// Started last so that run() sees the images, music, map and GAME_LOGO state already set.
		thread.start(); 
		
	}
	
	Random random;

	int musicX = 40;
    //各个功能建筑位置大小
	int[][] touch = {{179,70,61,113},{59,70,61,113,184,251,43,26,184,271,43,26,120,70,61,113},{64,251,43,26,64,271,43,26,0,70,61,113},{-56,251,43,26,-56,271,43,26,-120,70,61,113,201,221,85,36,187,285,61,34,295,52,65,109,},{81,221,85,36,67,285,61,34,175,52,65,109},{-39,221,85,36,-53,285,61,34,55,52,65,109,},{},{275,206,17,32,224,153,34,36},{155,206,17,32,104,153,34,36},{35,206,17,32,-16,153,34,36},{},{},{109,56,33,33},{-11,56,33,33,299,70,61,113}};
	int[][] touch1 = {{60,62,61,113,121,62,61,113,87,243,66,36,87,270,66,36},{-60,62,61,113,1,62,61,113,-33,243,66,36,-33,270,66,36},{},{164,270,66,36},{173,266,49,54,44,270,66,36},{53,266,49,54,-76,270,66,36},{},{152,205,19,34},{32,205,19,34},{-88,205,19,34},{185,5,50,32},{65,5,50,32},{},{180,62,61,113,241,62,61,113,207,243,66,36,207,270,66,36}};
	int[][] touch2 = {{},{151,205,19,34},{31,205,19,34},{-89,205,19,34,245,156,108,164},{125,156,108,164},{5,156,108,164,-106,18,78,98},{14,18,78,98},{-106,18,78,98,177,47,61,113,237,47,61,113,305,251,43,26,305,271,43,26},{57,47,61,113,117,47,61,113,185,251,43,26,185,271,43,26},{-63,47,61,113,-3,47,61,113,65,251,43,26,65,271,43,26},{},{188,156,108,164},{68,156,108,164},{-52,156,108,164}};
	int[][] touch3 = {{57,47,61,113,118,47,61,113,185,251,43,26,185,271,43,26},{-63,47,61,113,-2,47,61,113,65,251,43,26,65,271,43,26},{},{},{},{},{},{152,203,20,36},{32,203,20,36},{-88,203,20,36,184,293,176,27},{64,293,176,27},{-56,293,176,27,280,266,49,54},{160,266,49,54},{40,266,49,54,177,47,61,113,238,47,61,113,305,251,43,26,305,271,43,26}};
	int[][] touch4 = {{164,266,49,54},{44,266,49,54,222,201,37,46,208,257,67,51},{102,201,37,46,88,257,67,51},{-18,201,37,46,-32,257,67,51,181,61,61,113,242,61,61,113},{61,61,61,113,122,61,61,113},{-59,61,61,113,2,61,61,113,232,127,28,28,234,191,24,50},{112,127,28,28,114,191,24,50},{},{},{},{},{},{},{}};
	int[][] touch5 = {{},{152,203,20,36},{32,203,20,36},{-88,203,20,36},{},{},{},{305,251,43,26,305,271,43,26,273,189,34,27},{185,251,43,26,185,271,43,26,153,189,34,27},{65,251,43,26,65,271,43,26,33,189,34,27,237,292,58,28},{117,292,58,28},{-3,292,58,28},{},{}};
	int[][] touch6 = {{155,206,17,32},{35,206,17,32},{},{},{},{305,271,43,26},{185,271,43,26},{65,271,43,26,146,243,66,36},{26,243,66,36},{-94,243,66,36},{},{},{},{}};
    	int exy = -40;
    	int gqY = 168;
    	
 	//密码数据
    	int hour = 21;
    	int[][] again = {{2,0,3},{1,4,6},{7,5,8}};//返回
    	int[][] pin = {{2,0,3},{1,4,6},{7,5,8}};//页面转动
    	/**
    	 * Target layout with 0 last. again and pin start with the same layout, and each grid holds
    	 * 0 to 8 exactly once.
    	 */
    	int[][] comp = {{1,2,3},{4,5,6},{7,8,0}};//密码确定
    	int[][] time = {{0,1,2,3,4,5,6,7,8,9},{0,1,2,3,4,5,6,7,8,9},{0,1,2,3,4,5,6,7,8,9},{0,1,2,3,4,5,6,7,8,9}};//时间
    	/**
    	 * One index per row of time, each from 0 to 9.
    	 */
    	int[] timeIndex = {0, 0, 0, 0}; 

	/**
	 * (320 - 128) / 2 = 96 centres a block 128 pixels tall. HEIGHT must be declared above this
	 * line.
	 */
	int runMenuY = (HEIGHT - 128) / 2;
	int key7 = 15;
	int key9 = 17;
	int handx = 80;
	int handy = 80;
	byte HANDWAIT = 0;
	byte HANDUP = 1;
	byte HANDDOWN = 2;
	byte HANDLEFT = 3;
	byte HANDRIGHT = 4;
	
	/**
	 * Two full-height strips 10 pixels wide, one at x 0 and one at x WIDTH - 10 = 230.
	 */
	int[][] change = {{0,0,10,HEIGHT,WIDTH-10,0,10,HEIGHT}};

    public String[] musicS =             
    	{"/menu.mid", "/dt.mid", "/room.mid"};

    int[] kitbag = new int[20];
    /**
     * Parallel to kitbag, slot for slot. Both start all zero.
     */
    int[] kitNum = new int[20];
    int[] kitbag1 = new int[8];
    int speed = 4;
    
	String[][] itemName = {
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
	
	 byte rMgoon      = 0;
	 byte rMsetM      = 1;
	 byte rMback      = 2;
	 
	 byte IMGWAIT      = 0;
	 byte IMGUP     = 1;
	 byte IMGDOWN   = 2;
	 byte IMGLEFT   = 3;
	 byte IMGRIGHT  = 4;
	 
	 byte WAITUP          = 0;
	 byte WAITDOWN        = 1;
	 byte WAITLEFT        = 2;
	 byte WAITRIGHT       = 3;
	 
	 byte   M_WAIT       = 0;
	 byte   M_UP         = 0 + 10;
	 byte   M_DOWN       = 0 + 20;
	 byte   M_LEFT       = 0 + 30;
	 byte   M_RIGHT      = 0 + 40;
	 /**
	  * These share the M_ values, so an M_ and an R_ constant cannot be told apart by number.
	  */
	 byte   R_WAIT       = 0;
	 byte   R_UP         = 0 + 10;
     byte   R_DOWN       = 0 + 20;
	 byte   R_LEFT       = 0 + 30;
	 byte   R_RIGHT      = 0 + 40;
	 
	 byte   M_START      = 0;
	 byte   M_CONTINUE   = 0 + 1;
	 /**
	  * The values do not follow declaration order: HELP is 2 and MUSIC is 3.
	  */
	 byte   M_MUSIC      = 0 + 3;
	 byte   M_HELP       = 0 + 2;
	 byte   M_ABOUT      = 0 + 4;
	 byte   M_EXIT       = 0 + 5;	
	 
	 byte gameState;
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
	 byte GAME_FOREWORD         = 0 + 110;
	 byte GAME_CHOOSE           = 0 + 120;
	 
	 /**
	  * The KEY_NUM constants are 48 to 57, so they fit in a byte and the narrowing assignment
	  * compiles.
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
	 /**
	  * These are raw key codes compared without game-action mapping. Only the KEY_NUM values are
	  * fixed by MIDP.
	  */
	 byte UP_KEY       = -1;
	 byte DOWN_KEY     = -2;
	 byte LEFT_KEY     = -3;
	 byte RIGHT_KEY    = -4;
	 byte FIRE_KEY     = -5;
	 byte LEFT_SOFT_KEY= -6;
	 byte RIGHT_SOFT_KEY= -7;
	
	 Image kitbagImg;
	 Image choosel;
	 Image chooser;
	
}

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class smrCanvas extends Canvas implements Runnable {
    SA memory;                       // save record access
    Music music;
    public String[] musicS;          // music file names
    // --- Graphics room objects ---
    Map map;                         // tile map
    Bin binRoom1;                    // current room asset bundle
    Bin binWin;                      // win image bundle
    Image[] room1;                   // current room images
    Image[] hand;                    // hand cursor frames
    Image handl;
    Image handr;
    Image t1;                        // touch effect frames
    Image t2;
    Image[] win;
    Image light11;                   // light around the role
    Image light22;
    int shadow;                      // which light image is drawn next
    // --- Draw / state flags ---
    int WIDTH;                       // screen width
    int HEIGHT;                      // screen height
    boolean RUNLOCK;
    boolean START;
    boolean ROOMNAME;
    boolean DRAWEX;                  // draw talk box
    boolean OPEN;
    boolean ISFINAL;
    boolean DOOR1;
    boolean clockTime;
    boolean TIMERIGHT;
    boolean INPUT;
    boolean MOVE;
    boolean DOWN;
    boolean RUNMENU;
    boolean SPEAK;
    boolean READ;
    boolean DRAWITEM;
    boolean TOUCH;                   // touching something?
    boolean TOUCHL;                  // touching something on left
    boolean TOUCHR;                  // touching something on right
    boolean DRAWITEMNAME;            // draw item name
    boolean setVariable;             // talk variables initialized?
    boolean QUICKP;                  // show the whole page at once?
    boolean ROLLMANNER;              // roll text line by line?
    boolean LETTER;                  // page full, waiting for the next page
    int qCount;                      // text wait counter
    int handCount;                   // hand timer
    int handx;
    int handy;
    byte handState;
    // --- Game progress ---
    int genre;
    int room;
    int floor;
    int[] pickup;
    // --- Persistent save data ---
    int[] kitbag;                    // kitbag items (20)
    int[] kitNum;                    // kitbag item counts
    int[] kitbag1;                   // hidden kitbag items (8)
    // --- Camera, roles and sprites ---
    int speed;
    static int roleX;
    static int roleY;
    int row;
    int row1;
    int columns;
    int columns1;
    Image[] up;                      // walk-up animation
    Image[] down;
    Image[] left;
    Image[] right;
    // --- Dialog state ---
    String[][] dialog;
    int i;                           // current dialog row
    int j;                           // current dialog column
    // --- Item UI datastructures ---
    Item[][] kitbagspace;            // [0] kitbag slots, [1] hidden-kitbag slots

    private static int _s;

    /**
     * 加载第六个房间的图片
     */
    public void initRoom6(){
     binRoom1 = new Bin('z',30);
     room1 = new Image[19];
    // Slots 0 and 1 are left null by this method.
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
        binRoom1 = new Bin('s', 30);
        room1 = new Image[17];
        // Slots 0 and 1 are left null by this method.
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
        win =null;
        // initWin must have run first, because binWin is dereferenced here.
        binWin.clearCache();
        binWin=null;
        System.gc();
    }
    /**
     * 角色周围以外涂黑，并画出角色周围的光
     */
    public void black(Graphics graphics){
         // Whole 16-pixel tiles are blacked unless the tile origin lies within 48 pixels of the
         // role on both axes.
         for (int i = 0; i < WIDTH; i += 16) {
            for (int j = 0; j < HEIGHT; j += 16) {
                if (i < roleX - 48 || i > 48 + roleX ||
                        j < roleY - 48 || j > 48 + roleY) {
                    graphics.setColor(0);
                    graphics.fillRect(i, j, 16, 16);
                }
            }
        }
        // These four 8-pixel bars frame the 112x112 square at (roleX-48, roleY-48) where the light
        // image is drawn.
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
        if (TOUCH) {
            // handCount only advances while touching, so an idle cursor keeps whichever frame it
            // last showed.
            handCount++;
            if (handCount > 11) {
                handCount = 0;
            }
            // The touch effect uses t1 on every third tick (0, 3, 6, 9) and t2 otherwise.
            if (handCount % 3 == 0) {
                graphics.drawImage(t1, handx + 2, handy - 16, 0);
            } else {
                graphics.drawImage(t2, handx + 4, handy - 16, 0);
            }
        }
        // Each cursor frame lasts 4 ticks of handCount (0-3, 4-7, 8-11). The side cursors also
        // step 2 pixels per frame.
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
        // handState 1 to 4 means up, down, left, right. The 16 is the cursor size, keeping it
        // fully on screen.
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
        // itemData[index] holds x, y, width, height per item, so its length must be a multiple of
        // 4.
        for (int i = 0; i < itemData[index].length; i += 4) {
            // This is a box overlap test on centre distances with integer halves. It is a hit when
            // the centres are closer than half the summed widths on both axes.
            if (Math.abs((x + handWidth / 2) - (itemData[index][i] + itemData[index][i + 2] / 2)) < Math.abs((handWidth + itemData[index][i + 2]) / 2)
                    && Math.abs((y + handHeight / 2) - (itemData[index][i + 1] + itemData[index][i + 3] / 2)) < Math.abs((handHeight + itemData[index][i + 3]) / 2)) {
                System.out.println((i / 4) + 1 + index * 10);
                // Ids are 1-based plus index*10; the third item of row 2 gives 3+20=23. Zero is
                // reserved for no hit.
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
            // The scan ends at the first empty slot. A stack of the same number is only found if
            // it sits before any gap, and a full bag drops the item.
            for (int i = 0; i < kitbagspace[0].length; i++) {
                if (kitbagspace[0][i] == null) {
                    kitbagspace[0][i] = new Item(type, number, num);
                    return;
                }
                if (kitbagspace[0][i].number == number) {
                    // Stacking adds 1 whatever num was passed.
                    kitbagspace[0][i].num++;
                    if(kitbagspace[0][i].num>=5){
                        // Any stack reaching 5 marks pickup[27].
                        pickup[27]=1;
                    }
                    return;
                }
            }
        } else {
            // Hidden-bag items never stack; each takes its own slot.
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
        // path indexes musicS, so it must be within its bounds.
        music.init(musicS[path]);
        music.play(loop, times);
    }

    /**
     * 关闭音乐
     */
    public void close() {
        music.close();
    }

    protected void hideNotify() {
        // _s moves from 1 to 2 only once; later hides leave it unchanged.
        if (_s == 1) {
            _s++;
        }
    }

    protected void showNotify() {
    }

    //保存存档
    public void setMemory() {
        // Only the first 20 bag slots and the first 8 hidden slots are saved. The arrays are
        // filled before SA writes them.
        for (int i = 0; i < 20; i++) {
            if (kitbagspace[0][i] != null) {
                kitbag[i] = kitbagspace[0][i].number;
                kitNum[i] = kitbagspace[0][i].num;
            } else {
                kitbag[i] = 0;
                kitNum[i] = 0;
            }
        }
        for (int i = 0; i < 8; i++) {
            if (kitbagspace[1][i] != null) {
                kitbag1[i] = kitbagspace[1][i].number;
            } else {
                kitbag1[i] = 0;
            }
        }
        memory = new SA(this);
        memory.s();//写入存档
        memory = null;
    }

    //读取存档
    public void getMemory() {
        // kitbagspace must already exist, as newgame creates it, because the loaded entries are
        // replayed through putIn.
        memory = new SA(this);
        if (memory.tO()) {//记录打开
            memory.r();//读取存档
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
                // Hidden items are restored with count 1, since their counts are not saved.
                putIn(2, kitbag1[i], 1);
            }
        }
    }

    //新游戏
    public void newgame() {
        genre = 1;
        room = 0;
        floor = 0;
        ISFINAL = false;
        DOOR1 = false;
        clockTime = false;
        TIMERIGHT = false;
        pickup = new int[30];
        if (kitbagspace != null) {
            kitbagspace = null;
        }
        kitbagspace = new Item[2][20];
        // roleX and roleY are static, so every instance shares this start position.
        roleX = 110;
        roleY = 96;

        // The idle pose faces down.
        waitState = 1;

        OPEN = false;
        RUNMENU = false;
        DRAWITEM = false;
        DRAWEX = false;
        SPEAK = false;
        INPUT = false;
    }

    //清屏
    public void clean(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, WIDTH, HEIGHT);
        // The clip is reset after the fill so later drawing is not limited by a clip left over
        // from dialog text.
        graphics.setClip(0, 0, WIDTH, HEIGHT);
    }
    /********碰撞处理***********/

    /**
     * 撞墙
     */
    public boolean mapCollision(int collidateVal) {
        // moveState 10, 20, 30 and 40 are up, down, left, right. Two tiles are tested on the
        // leading edge, in map pixels. Moving up at roleY=96, mapY=0, speed=4 tests row
        // (96-4)/16=5.
        switch (moveState) {
            case 0:
                roleState = 0;
                map.state = 0;
                break;
            case 10:
                row = (roleY - (speed) + map.mapY) / 16;
                columns = (roleX + 0 + map.mapX) / 16;
                columns1 = (roleX + 16 - speed + map.mapX) / 16;
                // The computed row and column must fall inside mapData1.
                if (map.mapData1[row][columns] == collidateVal
                        || map.mapData1[row][columns1] == collidateVal
                      ) {
                    return true;
                }
                break;
            case 20:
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
    /*******************移动相关变量******************/
    byte drawState;//画人的状态
    byte waitState;
    byte moveState;
    byte roleState;
    int imgCount;

    /**
     * 角色移动动画
     */
    public void roleMove(Graphics graphics, Image[] roleImage) {
        imgCount++;
        // imgCount is raised before the switch and reset at 6. The cycle runs 1, 2, 2, 3, 3, 4, so
        // frames 1 and 4 show for one tick and frames 2 and 3 for two. Index 0 is the standing
        // frame used by drawRole.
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
        switch (moveState) {
            case 0:
                map.state = 0;
                roleState = 0;
                drawState = 0;
                break;
            case 10:
                // Either the role moves or the map scrolls, never both. The map scrolls only while
                // the role is past mid-screen and the map has room left in that direction.
                if (map.mapY <= 0 || roleY + 16 >= HEIGHT / 2) {
                    map.state = 0;
                    roleState = 10;
                    drawState = 1;
                    waitState = 0;
                } else {
                    roleState = 0;
                    map.state = 10;
                    drawState = 1;
                    waitState = 0;
                }
                break;
            case 20:
                if (roleY < HEIGHT / 2 || map.mapH * 16 - map.mapY <= HEIGHT) {
                    map.state = 0;
                    roleState = 20;
                    drawState = 2;
                    waitState = 1;
                } else {
                    roleState = 0;
                    map.state = 20;
                    drawState = 2;
                    waitState = 1;
                }
                break;
            case 30:
                if (map.mapX <= 0 || roleX >= WIDTH / 2) {
                    map.state = 0;
                    roleState = 30;
                    drawState = 3;
                    waitState = 2;
                } else {
                    roleState = 0;
                    map.state = 30;
                    drawState = 3;
                    waitState = 2;
                }
                break;
            case 40:
                if (roleX < WIDTH / 2 || map.mapW * 16 - map.mapX <= WIDTH) {
                    map.state = 0;
                    roleState = 40;
                    drawState = 4;
                    waitState = 3;
                } else {
                    roleState = 0;
                    map.state = 40;
                    drawState = 4;
                    waitState = 3;
                }
                break;
        }
        // Both steppers always run; the one whose state is 0 does nothing.
        roleMove(speed);
        map.mapMove(speed, WIDTH, HEIGHT);
    }

    /**
     * 移动角色，不超出屏幕
     */
    public void roleMove(int movS) {
        switch (roleState) {
            case 10:
                // The bound is checked before the step, so the role can pass an edge by less than
                // movS.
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
    /*************与NPC对话*****************/
    int letterX;
    int letterY;
    int letterW;
    int letterH;
    int letterRow;
    int letterNum;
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
         graphics.setColor(0, 255, 255);
        // Setup runs once per dialog. setVariable stays true until the text has finished and
        // waited, so the values below survive across frames.
        if (!setVariable) {
            RUNLOCK = true;
            q = 0;
            temp = 0;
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
        // The clip starts 20 pixels left of x and covers letterW*letterNum by letterH*letterRow.
        // Rows shifted above y by paging are cut off here.
        graphics.setClip(x - 20, y, letterW * letterNum, letterH * this.letterRow);
        draw_string(graphics,npcdialog[index][0], letterX, letterY, letterW, letterH, this.letterNum, this.letterRow, QUICKP, ROLLMANNER);
        graphics.setClip(0, 0, WIDTH, HEIGHT);
        if (!READ) {
            if (LETTER) {
                qCount++;
                // About 30 frames pass before an automatic page turn. The page-turn steps match
                // controlSpeak's, which does it at once.
                if (qCount > 30) {
                    temp = 0;
                    LETTER = false;
                    // Moving the origin up one page height and setting temp to q minus a page
                    // makes the next page draw from the top row. At 10x3, q=60 gives temp=30.
                    letterY-=letterH*this.letterRow;
                    temp = q -this.letterNum * this.letterRow;
                    qCount = 0;
                }
            } else {
                // Text counts as finished one character before its end, because draw_string raises
                // q before this check.
                if (q >= npcdialog[index][0].length() - 1) {
                    qCount++;
                    if (qCount > 30) {
                        DRAWEX = false;
                        RUNLOCK = false;
                        setVariable = false;
                        temp = 0;
                        q = 0;
                        qCount = 0;
                        // Dialog 37 is the only one whose end sets START.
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

    /**
     * This is the player-driven counterpart of drawSpeak's timed waits. It turns a full page, or
     * closes the dialog once the text is done and hands control back with MOVE and DOWN.
     */
    public void controlSpeak(){
        if (LETTER) {
            temp = 0;
            LETTER = false;
            letterY-=letterH*letterRow;
            temp = q -letterNum * letterRow;
        } else {
            if (q >= dialog[i][j].length() - 1) {
                q = 0;
                DRAWEX = false;
                MOVE=true;
                RUNLOCK = false;
                setVariable = false;
                temp = 0;
                READ=false;
                DOWN=true;
            }
        }
    }
    int q;//下标记录
    int temp;

    /**
     * 文字显示
     * @param QUICKP 是否一次显示整页
     * @param ROLLMANNER 是否逐行滚动
     */
    public void draw_string(Graphics graphics,String text, int x, int y, int letterW, int letterH, int letterNum, int letterRow, boolean QUICKP,
            boolean ROLLMANNER) {
        // qCount counts frames for the page and end-of-text waits in drawSpeak; it is cleared each
        // time a wait ends.
        qCount++;
        // While a full page waits (LETTER), q stays put so no new character appears until the page
        // is turned.
        if (!LETTER) {
            q++;
        }
        int length=text.length();
        if (q > length) {
            q = length;
        }
        // QUICKP only takes effect when setVariable is false, which resets it to false, so the
        // caller's flag lasts a single frame.
        if (!QUICKP) {
            if (ROLLMANNER) {
                // Rolling mode scrolls one row at a time. With letterNum 10 and letterRow 3, at
                // q=30, 40, 50… letterY rises by letterH, and temp skips the characters above the
                // clip.
                if (q >= letterNum * letterRow&&q%letterNum==0) {
                    temp = 0;
                    letterY-=letterH;
                    temp = q -letterNum * letterRow;
                }
            } else {
                // Paging mode stops each time q fills a page. At 10x3 that happens at q=30, 60…
                // and drawSpeak or controlSpeak then turns the page.
                if (!LETTER&&q%(letterNum*letterRow)==0) {
                    LETTER = true;
                }
            }
            // Only characters from temp to q are drawn. Earlier rows would land above letterY's
            // shifted origin and be clipped anyway.
            for (int i = temp; i < q; i++) {
                graphics.drawString(""+text.charAt(i), x + i % letterNum * letterW, y + i / letterNum * letterH, 0);
            }
        } else {
            // The whole first page is drawn with substring, so the text must hold at least
            // letterNum*letterRow characters or substring throws.
            for (int i = 0; i < letterNum * letterRow; i++) {
                graphics.drawString(text.substring(i, i + 1), x + i % letterNum * letterW, y + i / letterNum * letterH, 0);
            }
        }

    }
  
    
}

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class smrCanvas extends Canvas implements Runnable
{
    int y1;                  //道具底图Y偏移

    int WIDTH;               //屏幕宽度

    int HEIGHT;              //屏幕高度

    Bin binMap;

    Bin binPublic;

    Bin binRoom1;

    Bin binMenu;

    boolean RUNLOCK;

    Image light11;

    Image light22;

    //加载公共图片资源
    public void initImg()
    {
        thing = new Image[19];

        wallimg = new Image[6];

        hand = new Image[3];

        pinImg = new Image[9];
            // The first entries of thing come from the Bin archive and the rest from resources via
            // createImage. freeImag dereferences binPublic, so it must only follow this method.
            binPublic = new Bin('r', 30);

            thing[0] = binPublic.getImage("speakFrame.png");

            thing[1] = binPublic.getImage("1.png");

            thing[2] = binPublic.getImage("kitbag.png");

            thing[3] = binPublic.getImage("note.png");

            thing[4] = binPublic.getImage("menu.png");

            thing[5] = binPublic.getImage("runmenu.png");

        // One IOException skips every later load in this block, leaving those fields null.
        // thing[6] is never filled.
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

            // pinImg[0] holds p09, and slots 1 to 8 hold p01 to p08.
            pinImg[0] = Image.createImage("/p09.png");

        } catch (IOException ex) {
            System.out.println("构造IMG有问题");
        }
    }

    public void freeImag()
    {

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

        // Fields are nulled and the cache cleared before gc so the images can actually be
        // reclaimed.
        System.gc();
    }

    //用16x16的边框图块拼出W x H格的对话框
    public void drawFrame(Graphics g, int x, int y, int W, int H,Image img)
    {
        g.setClip(x, y, 16, 16);
        g.drawImage(img, x, y, 0);


        g.setClip(x, y+(H-1)*16, 16, 16);
        // Bottom corners and edges take the sheet's bottom tile row, hence the -32 shift.
        g.drawImage(img, x, y+(H-1)*16-32, 0);

        g.setClip(x+(W-1)*16, y, 16, 16);
        g.drawImage(img, x+(W-1)*16-32, y, 0);

        g.setClip(x+(W-1)*16, y+(H-1)*16,16,16);
        g.drawImage(img, x+(W-1)*16-32, y+(H-1)*16-32, 0);

        for (int i = 1;i < H - 1;i++)
        {
            g.setClip(x, y+i*16, 16, 16);
            // Middle rows and columns take the sheet's centre tile row or column, hence the -16
            // shift.
            g.drawImage(img, x, y+i*16-16, 0);

            g.setClip(x+(W-1)*16, y+i*16, 16, 16);
            g.drawImage(img, x+(W-1)*16-32, y+i*16-16, 0);
        }

        for (int i = 1;i < W - 1;i++)
        {
            g.setClip(x+i*16, y, 16, 16);
            g.drawImage(img, x+i*16-16, y, 0);

            g.setClip(x+i*16, y+(H-1)*16, 16, 16);
            g.drawImage(img, x+i*16-16, y+(H-1)*16-32, 0);
        }

        for (int i = 1;i < W-1;i++)
        {
            for (int j = 1;j < H-1;j++)
            {
                g.setClip(x+i*16, y+j*16, 16, 16);
                g.drawImage(img, x+i*16-16, y+j*16-16, 0);
            }
        }
        // The clip is reset to the whole screen so later drawing is not cut to the last tile.
        g.setClip(0, 0, WIDTH,HEIGHT);
        
    }
    
    public void drawExplain(Graphics g)
    {
        READ = false;

        // A 10-tile frame is 160 px wide, so (WIDTH - 160)/2 centres it. The 2-tile height fills
        // the bottom 32 px.
        drawFrame(g, (WIDTH - 160)/2, HEIGHT - 32, 10, 2,thing[0]);

        drawSpeak(g,i,j,(WIDTH - 112)/2 + 4,HEIGHT - 32 + 8, 7, 1,dialog);
    }
    
    public void drawItemName(Graphics g)
    {
        READ = false;

        // An 8-tile frame is 128 px wide and is centred the same way. The text box is 7 columns,
        // starting 4 px inside a 112 px span.
        drawFrame(g, (WIDTH - 8*16)/2, HEIGHT - 32, 8, 2,thing[0]);

        drawSpeak(g,itemIndex,j,(WIDTH - 112)/2 + 4,HEIGHT - 32 + 8, 7, 1, itemName);
    }
    
    int y;                   //道具下落距离
    
    boolean b;               //是否绘制阴影
    
    int y2;                  //道具摆动量
    boolean a;               //摆动回弹
    
    int timeCount;
    
    /**
     * This runs once per repaint and advances one frame. The base image rises 8 px per frame, the
     * top image then falls 8 px per frame until it meets the base, and then it bobs three times
     * before everything resets.
     */
    public void drawItem(Graphics g,Image top,Image down)
    {
        g.drawImage(down, (WIDTH - down.getWidth())/2, HEIGHT + y1, 0);

        g.setColor(0x000000);
        
        if(b)
        g.fillArc((WIDTH - down.getWidth())/2-(y2/2)+25, HEIGHT + y1 + 16, top.getWidth()+y2,10,0,360);

        g.drawImage(top, (WIDTH - top.getWidth())/2,  - top.getHeight() + y + y2, 0);
        
        // y1 stops about half a screen up. With HEIGHT 320 it steps 0, -8, ... -152, -160 and then
        // stops.
        if(y1 >= -HEIGHT/2 + 8)
        {
            y1-=8;
        }
        // The top image has landed once its fall y passes the base's rise -y1. Only then is the
        // shadow shown and the bob started.
        if(y > -y1)
        {
            b = true;
            if(!a)
            {
                y2--;
                // A bob runs y2 from 0 down to -5, then back up to 1. That is one cycle, and
                // timeCount counts them.
                if(y2 < -4)
                {
                    a = true;
                }
            }
            else
            {
                y2++;
                if(y2>0)
                {
                    a =false;
                    timeCount++;
                    // After the third cycle every animation field returns to zero or false, so the
                    // next call starts fresh, and RUNLOCK is released.
                    if(timeCount>2)
                    {
                        DRAWITEM = false;
                        y=0;
                        y1=0;
                        y2=0;
                        timeCount=0;
                        a = false;
                        b=false;
                        RUNLOCK =  false;
                    }
                }
            }
        }
        else
        {
            y+=8;
        }



    }
    
    byte rMenu;
    int runMenuY;
    boolean DOWN;
    boolean MOVE;
    
    public void runMMove(Graphics g)
    {
        READ = true;
        // The menu moves 6 px per frame. Raised, it parks at -128, one full 4*32 menu height above
        // the screen. Lowered, it parks centred at (HEIGHT - 128)/2.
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
                // SPEAK is cleared only when the menu reaches its lowered resting place.
                SPEAK=false;
            }
        }

    
    if(!MOVE)
    {
        drawFrame(g, 0, HEIGHT - 2*32, 12, 4,thing[0]);

        drawSpeak(g, i,j,10,HEIGHT - 2*32 + 6, 10,3,dialog);
    }

    }
    
    public void drawRunMenu(Graphics g,int x,int y,int w,int h)
    {
        drawFrame(g,x, y, w,h,thing[5]);

        g.drawImage(thing[2], x+32, y-16, 0);
        g.drawImage(thing[3], x+48, y-16, 0);
        g.drawImage(thing[4], x+64, y-16, 0);
        switch(choose)
        {
            case 0:
            {
                g.drawImage(thing[1], x+32, y+2, 0);
                g.setColor(0,255,255);
                for(int i=0;i<5;i++)
                {
                    // Each page shows 5 slots, so slot index is i + kitpage*5. Rows are 20 px
                    // apart.
                    if(kitbagspace[0][i+kitpage*5]!=null)
                    {
                        g.drawString(kitbagspace[0][i + kitpage*5].itemName(), x + 3*4, y + 3*4 + i*5*4, 0);
                        // A count is shown only for items whose number is 6 and when more than one
                        // is held.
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
                        // An empty slot pulls the next slot's item forward one place per repaint,
                        // so a gap of several slots closes over several frames.
                        if(kitbagspace[0][i+1+kitpage*5]!=null)
                        {
                            kitbagspace[0][i+kitpage*5]= kitbagspace[0][i+1+kitpage*5];
                            kitbagspace[0][i+1+kitpage*5]=null;
                        }
                    }


                }

                g.setColor(230,240, 70);
                // The chosen row is drawn again in yellow over its cyan text.
                if(kitbagspace[0][kitChoose+kitpage*5]!=null)
                {
                    EX = false;
                    g.drawString(kitbagspace[0][kitChoose+kitpage*5].itemName(), x + 3*4, y + 3*4 + kitChoose*5*4, 0);
                }

                // Arrows show which way more pages lie: right only on page 0, both on page 1, left
                // only on page 2.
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
                // The second bag has 6 fixed rows 18 px apart, with no paging or compaction.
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

                // Anchor 17 is Graphics.HCENTER | TOP, so each option is centred on the screen.
                // Options sit 30 px apart.
                g.drawString("继续游戏", WIDTH/2, y+3*8, 17);

                g.drawString("存储游戏", WIDTH/2, y+3*8*2+6, 17);

                g.drawString("返回菜单", WIDTH/2, y+3*8*3+12, 17);
                g.setColor(230,240, 70);
                switch(rMenu)
                {
                    case 0: g.drawString("继续游戏", WIDTH/2, y+3*8, 17);break;
                    case 1: g.drawString("存储游戏", WIDTH/2, y+3*8*2+6, 17);break;
                    case 2: g.drawString("返回菜单", WIDTH/2, y+3*8*3+12, 17);break;
                }
                break;
            }
        }
        // key7 and key9 index thing, so they must stay within its 19 slots.
        g.drawImage(thing[key7], 66, y-12, 0);
        g.drawImage(thing[key9], 164, y-12, 0);
        g.setColor(0,255,255);
        g.drawImage(cancel,0,HEIGHT-20,0);

    }

    int i;
    int j;
    int itemIndex;
    boolean DRAWITEM;
    int kitChoose;
    int kitpage;
    int choose;
    int key7;
    int key9;
    Image t1;
    Image t2;
    Image handl;
    Image handr;
    Image cancel;
    Image[] wallimg;
    Image[] down;
    Image[] up;
    Image[] left;
    Image[] right;
    Image[] room1;
    Image[] thing;
    Image[] hand;
    Image[] menuImg;
    Image key05;
    Image frame;
    Image input1;
    Image input2;
    Image chooser;
    Image choosel;
    boolean EX;
    Image[] pinImg;

    boolean SPEAK;
    Image[] logo;
    Item[][] kitbagspace;
    String[][] itemName;
    String[][] dialog;
    boolean READ;
    public void initMenu() 
    {
        // binMenu is shared with initLogo, so the logo and menu sets cannot be held together.
        // Loading one drops the other's Bin reference.
        binMenu = new Bin('v', 30);
        menuImg = new Image[24];
        menuImg[0] = binMenu.getImage("background.png");

         for(int i=1; i<15; i++)
        {
            menuImg[i] = binMenu.getImage("menu"+i+".png");
        }
        menuImg[15] = binMenu.getImage("a.png");
        menuImg[16] = binMenu.getImage("h.png");
        menuImg[17] = binMenu.getImage("mm.png");
        // Slots 18 to 21 are left null.
        menuImg[22] = binMenu.getImage("ml.png");
        menuImg[23] = binMenu.getImage("5.png");


    }
    /**
     * This must follow initMenu or initLogo, because it dereferences binMenu.
     */
    public void freeMenu() 
    {
        menuImg = null;
        binMenu.clearCache();
        binMenu = null;
        System.gc();
    }

    public void initLogo()
    {
        binMenu = new Bin('l', 30);
        logo = new Image[4];
        logo[0] = binMenu.getImage("lg0.png");
        logo[1] = binMenu.getImage("lg1.png");
        logo[2] = binMenu.getImage("lg2.png");
        logo[3] = binMenu.getImage("lg3.png");
    }

    public void freeLogo()
    {
        logo = null;
        binMenu.clearCache();
        binMenu = null;
        System.gc();
    }
    public void initMap()
    {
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

        light11 = binMap.getImage("light11.png");

        light22 = binMap.getImage("light22.png");
    }

    public void freeMap()
    {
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
        // All initRoom methods share binRoom1 and room1, so only one room is loaded at a time and
        // freeRoom releases whichever it is. The meaning of each index differs per room.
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

        // Slots 15, 16 and 20 are left null.
        room1[17]= binRoom1.getImage("handkerchief.png");

        room1[18]= binRoom1.getImage("hide1.png");

        room1[19]= binRoom1.getImage("hide2.png");

        room1[21]= binRoom1.getImage("spanner.png");

        room1[22]= binRoom1.getImage("light.png");
    }

    public void freeRoom()
    {
        room1 = null;
        binRoom1.clearCache();
        binRoom1 = null;
        System.gc();
    }

    public void initRoom2()
    {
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
        binRoom1 = new Bin('f', 30);

        room1 = new Image[16];

        room1[0]= binRoom1.getImage("window01.png");

        room1[1]= binRoom1.getImage("window02.png");

        room1[2]= binRoom1.getImage("bed1.png");

        room1[3]= binRoom1.getImage("bed2.png");

        room1[4]= binRoom1.getImage("candle.png");

        room1[5]= binRoom1.getImage("cipherbox.png");

        // Slot 6 is left null.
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
}

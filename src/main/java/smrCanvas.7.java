import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Game screen. keyPressed maps each key to cursor, menu and item actions depending on gameState.
 * Codes 50, 52, 53, 54, 55, 56 and 57 are the digit keys 2, 4, 5, 6, 7, 8 and 9. The negative
 * codes are device-specific arrow and soft keys.
 */
public class smrCanvas extends Canvas implements Runnable {

    smrMIDlet mid;
    int WIDTH, HEIGHT;
    Bin binMap, binPublic;
    /**
     * RUNLOCK is set whenever an item picture is shown, and while it is set the 7 and 9 tab keys
     * do nothing.
     */
    boolean RUNLOCK, MEMORY;
    /**
     * wallIndex moves in steps of 2 and wraps within wall.length. Half of it is passed to
     * collidesWithItem.
     */
    int[] wall;
    int wallIndex;
    Image[] room1;
    int genre, room;
    /**
     * pickup holds one flag per item spot or event, set to 1 once taken or done. Indices up to 26
     * are used here.
     */
    int[] pickup;
    Image key05, frame;
    int rx;
    /**
     * OPEN1 and OPEN2 record a first select on a spot. The next select there takes the item.
     */
    boolean OPEN1, OPEN2, NEW;
    /**
     * musicX runs from 0 to 100 in steps of 20.
     */
    int musicX;
    boolean IN, START, ONCE, ML;
    boolean DRAWEX;
    /**
     * pin is the 3 x 3 lock grid the player rearranges, with 0 as the empty cell. comp is the grid
     * it must equal cell by cell.
     */
    int[][] pin, comp;
    int pin1, pin2;
    boolean OPEN;
    boolean ISFINAL;
    boolean BUG, DOOR1;
    boolean clockTime;
    boolean TIMERIGHT;
    /**
     * timeIndex holds four digits, each from 0 to 9.
     */
    int[] timeIndex;
    int inPut;
    boolean INPUT;
    // номер выводимого текста
    int i, itemIndex;
    boolean DRAWITEM, DRAWITEMNAME;
    int number;
    Image imgi, imgj;
    /**
     * kitChoose is the slot on a page (0 to 4), kitpage the page (0 to 2), and choose the menu tab
     * (0 to 2).
     */
    int kitChoose, kitpage, choose;
    int runMenuY;
    boolean DOWN, MOVE, RUNMENU, SPEAK;
    int key7, key9;
    int handx, handy;
    byte handState;
    int[][] change, demo;
    /**
     * kitbagspace[0] is the list acted on with choose 0. kitbagspace[1] is the list read with
     * choose 1.
     */
    Item[][] kitbagspace;
    boolean READ;
    byte rMenu;
    byte moveState;
    byte menuState;
    /**
     * menuState runs from 0 to 5 in the main menu. rMenu runs from 0 to 2 in the third tab.
     */
    byte gameState;

    /**
     * Each press is handled once. Within gameState 30 the action depends on RUNMENU, OPEN, INPUT,
     * DRAWITEM and genre, in that order of priority.
     */
    protected void keyPressed(int keycode) {
// Получаем код клавиши
        switch (keycode) {
            // The up arrow and key 2 share the same handling, as do the other arrow and digit
            // pairs below.
            case -1: // вверх
            case 50: {
                switch (gameState) {
                    case 10:

                        // menuState runs from 0 to 5, and up stops at 0.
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

                        if (OPEN && !RUNMENU) {
                            pin2--;
                            // The lock cursor row pin2 stays within 0 to 2.
                            if (pin2 <= 0) {
                                pin2 = 0;
                            }
                        } else {
                            if (INPUT) {
                                // During digit entry, up lowers and down raises the chosen digit,
                                // kept within 0 to 9.
                                timeIndex[inPut]--;
                                if (timeIndex[inPut] < 0) {
                                    timeIndex[inPut] = 0;
                                }
                            }
                            if (!RUNMENU) {

                                if (genre == 0) {
                                    moveState = 10;
                                }
                                if (genre == 1) {
                                    handState = 1;

                                }
                            } else {
                                if (!INPUT) {
                                    kitChoose--;
                                    if (kitChoose < 0) {
                                        kitChoose = 0;
                                    }
                                }
                            }
                        }
                        if (RUNMENU && choose == 2) {
                            // rMenu runs from 0 to 2 in the third tab, and up stops at 0.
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
            case 55: //7 слева
            {
                // Tabs can be switched only while the menu is open, RUNLOCK is clear and no talk
                // is running.
                if (RUNLOCK || !RUNMENU || SPEAK) {
                    break;
                }
                choose--;
                if (choose < 0) {
                    // choose cycles backwards through 0, 1, 2, wrapping from 0 to 2. The slot and
                    // page are reset so the cursor starts at slot 0 of the new tab.
                    choose = 2;
                }
                kitChoose = 0;
                kitpage = 0;
                key7 = 16;
                break;
            }
            case 53: //5 центр
            case -5: {
                switch (gameState) {
                    case 10:
                        // Until ML is set, a select in the main menu only sets it and does not act
                        // on menuState.
                        if (this.ML) {

                            switch (this.menuState) {
                                case 0:
                                    newgame();

                                    gameState = 20;
                                    // A new game starts with rx at 0 and START cleared, so selects
                                    // in state 30 stay ignored until START becomes true.
                                    rx = 0;
                                    START = false;
                                    NEW = false;
                                    IN = false;
                                    ONCE = false;
                                    break;
                                case 1:
                                    // Continue does nothing until MEMORY is true.
                                    if (MEMORY) {

                                        // newgame runs first and getMemory second, so any field
                                        // both of them set ends with the loaded value. The flags
                                        // below are set to true, unlike the new-game path, which
                                        // clears them.
                                        newgame();

                                        gameState = 20;
                                        getMemory();

                                        NEW = true;
                                        IN = true;
                                        ONCE = true;
                                        START = true;

                                    }
                                    break;
                                case 2:

                                    gameState = 100;
                                    break;
                                case 3:

                                    gameState = 80;
                                    break;

                                case 4:

                                    gameState = 90;
                                    break;
                                case 5:
                                    this.mid.Exit();
                                    break;
                            }

                        } else {
                            ML = true;
                        }
                        break;

                    case 30:
                        // Selects are ignored until START is set, and while a message (DRAWEX) is
                        // on screen.
                        if (!START) {
                            break;
                        }
                        if (DRAWEX) {
                            break;
                        }
                        // With the menu closed, a select less than 10 pixels from the left edge or
                        // more than WIDTH - 40 to the right counts as a turn, never as an item
                        // action. The press ends here even when genre is not 1. In genre 1 the
                        // change table is tested with index 0: result 1 turns back and result 2
                        // turns forward.
                        if ((handx < 10 && !RUNMENU) || (handx > WIDTH - 40 && !RUNMENU)) {
                            if (genre == 1) {

                                switch (collidesWithItem(handx, handy, 16, 16, 0, change)) {

                                    case 1:
                                        if (!RUNMENU && genre == 1) {
                                            wallIndex = wallIndex - 2;
                                            if (wallIndex < 0) {
                                                // wallIndex moves in steps of 2 and wraps at both
                                                // ends. Example with wall.length = 8: 0 - 2 wraps to
                                                // 6, and 6 + 2 = 8 is above 7, so it wraps to 0.
                                                wallIndex = wall.length - 2;
                                            }
                                        }
                                        DRAWEX = false;
                                        break;
                                    case 2:
                                        if (!RUNMENU && genre == 1) {
                                            wallIndex = wallIndex + 2;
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
                        if (RUNMENU && choose == 2) {

                            switch (rMenu) {

                                case 0:
                                    if (RUNMENU) {
                                        RUNMENU = false;
                                        kitChoose = 0;
                                        kitpage = 0;
                                    }
                                    // The return keeps the rest of this press from acting on the
                                    // just-closed menu.
                                    return;
                                case 1:
                                    MEMORY = true;
                                    // MEMORY is set together with the save, so the continue entry
                                    // of the main menu becomes usable.
                                    setMemory();
                                    DRAWEX = true;
                                    this.i = 36;
                                    return;
                                case 2:

                                    // Each resource is released only if it is loaded, then the
                                    // main menu is rebuilt. The return stops the rest of this
                                    // press from reaching the released map and images.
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
                                    gameState = 10;
                                    RUNMENU = false;
                                    return;
                            }
                        }

                        if (OPEN && !RUNMENU) {
                            // Sliding puzzle. A nonzero cell under the cursor moves into an empty
                            // (zero) neighbour, trying left, right, up and then down, and only the
                            // first empty neighbour found is used. Example: row {5,0,7} with pin1
                            // = 0 becomes {0,5,7}.
                            if (pin[pin2][pin1] != 0) {
                                if (pin1 - 1 >= 0) {
                                    if (pin[pin2][pin1 - 1] == 0) {
                                        pin[pin2][pin1 - 1] = pin[pin2][pin1];
                                        pin[pin2][pin1] = 0;
                                        // This break leaves the whole gameState switch, so a
                                        // horizontal move ends the press. The vertical moves below
                                        // have no break, so after one of them the press goes on to
                                        // the checks that follow.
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
                                // pin2 is the row and pin1 the column, so vertical neighbours
                                // differ in the first index.
                                if (pin2 - 1 >= 0 && pin[pin2 - 1][pin1] == 0) {
                                    pin[pin2 - 1][pin1] = pin[pin2][pin1];
                                    pin[pin2][pin1] = 0;
                                } else if (pin2 + 1 < 3 && pin[pin2 + 1][pin1] == 0) {
                                    pin[pin2 + 1][pin1] = pin[pin2][pin1];
                                    pin[pin2][pin1] = 0;
                                }
                            }
                        }
                        // The bag slot index is kitChoose + kitpage * 5, giving five slots per
                        // page and pages 0 to 2, so slots 0 to 14. Example: kitChoose 3 on page 2
                        // is slot 13.
                        if (kitbagspace[0][kitChoose + kitpage * 5] != null && RUNMENU && choose == 0) {
                            if (kitbagspace[0][kitChoose + kitpage * 5].number == 11) {
                                DRAWEX = true;
                                this.i = 47;

                            }
                            if (kitbagspace[0][kitChoose + kitpage * 5].number == 13 || kitbagspace[0][kitChoose + kitpage * 5].number == 14 || kitbagspace[0][kitChoose + kitpage * 5].number == 19) {
                                DRAWEX = true;
                                this.i = 48;
                            }
                            if (kitbagspace[0][kitChoose + kitpage * 5].number == 12) {
                                // On success, item 12 is swapped for item 13 and item 11 is
                                // dropped. The return stops the rest of this press from reading
                                // the now empty slot.
                                if (kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 1) {

                                    putIn(1, 13, 1);
                                    // This scan stops at the first empty slot. It removes every
                                    // item 11 only if no empty slot comes before it.
                                    for (int ii = 0; ii < kitbagspace[0].length; ii++) {
                                        if (kitbagspace[0][ii] == null) {
                                            break;
                                        }
                                        if (kitbagspace[0][ii].number == 11) {
                                            kitbagspace[0][ii] = null;
                                        }
                                    }
                                    // The used slot itself is cleared only after the scan, so the
                                    // scan still walks past it.
                                    kitbagspace[0][kitChoose + kitpage * 5] = null;
                                    DRAWITEM = true;
                                    imgi = key05;
                                    imgj = frame;
                                    number = 13;
                                    RUNLOCK = true;
                                    pickup[25] = 1;
                                    return;
                                } else {
                                    DRAWEX = true;
                                    this.i = 46;
                                }
                            }
                        }

                        // The talk list acts only while runMenuY equals (HEIGHT - 128) / 2, the
                        // value set when the menu opens. With HEIGHT = 208 that is 40.
                        if (RUNMENU && choose == 1 && runMenuY == (HEIGHT - 128) / 2) {
                            if (kitbagspace[1][kitChoose] != null) {
                                DOWN = false;

                                // SPEAK also blocks the 7 and 9 tab keys, so the tab cannot change
                                // while the talk runs.
                                SPEAK = true;
                                MOVE = false;
                                // Most numbers handled here (3, 4, 16, 17, 22) are items this
                                // handler adds with putIn(2, ...), which are the ones this list
                                // shows.
                                switch (kitbagspace[1][kitChoose].number) {
                                    case 3:
                                        this.i = 5;
                                        break;
                                    case 4:
                                        this.i = 14;
                                        break;
                                    case 16:
                                        this.i = 13;
                                        break;
                                    case 17:
                                        this.i = 10;
                                        break;
                                    case 21:
                                        this.i = 16;
                                        break;
                                    case 22:
                                        this.i = 20;
                                        break;
                                }

                            }
                        }
                        if (READ) {
                            controlSpeak();
                        }
                        if (!RUNMENU && genre == 1) {
                            if (!DRAWITEM) {
                                switch (room) {
                                    case 0: {
                                        // wallIndex / 2 is passed along with the hand position, so
                                        // the same hand position can give different results on
                                        // different walls. Result 0 shows the general message 0.
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, demo)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.i = 0;
                                                break;

                                            case 12:
                                            case 21:
                                                if (pickup[0] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                // Spots guarded by OPEN1 or OPEN2 take two selects.
                                                // The first select only sets the flag. The second
                                                // select, with the flag already true, hands over the
                                                // item once, as guarded by pickup[0]. The
                                                // already-taken test comes before the pickup, so the
                                                // press that takes the item does not also show
                                                // message 0.
                                                if (OPEN1 && pickup[0] == 0) {
                                                    DRAWITEM = true;
                                                    imgi = room1[17];
                                                    imgj = frame;
                                                    number = 1;
                                                    RUNLOCK = true;
                                                    pickup[0] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 0;
                                                }
                                                // This is set after the checks above, so the first
                                                // select never picks up the item.
                                                OPEN1 = true;
                                                break;
                                            case 13:
                                            case 22:
                                                if (OPEN2) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                OPEN2 = true;
                                                break;

                                            case 34:
                                            case 41:
                                            case 51:
                                                if (pickup[1] == 1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (pickup[1] == 0) {
                                                    putIn(2, 3, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[14];
                                                    imgj = frame;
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
                                                    this.i = 0;
                                                }
                                                if (pickup[2] == 0) {
                                                    putIn(1, 2, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[11];
                                                    imgj = frame;
                                                    number = 2;
                                                    RUNLOCK = true;
                                                    pickup[2] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 1;
                                                }
                                                break;

                                            case 81: {

                                                // DOOR1 is set only by using item 5. Until then this
                                                // spot shows message 3.
                                                if (!DOOR1) {
                                                    DRAWEX = true;
                                                    this.i = 3;
                                                } else {
                                                    genre = 0;
                                                    this.gameState = 20;

                                                }

                                                break;
                                            }
                                            case 82: {

                                                if (!DOOR1) {
                                                    DRAWEX = true;
                                                    this.i = 21;
                                                }
                                                break;
                                            }
                                            case 121: {
                                                // Once TIMERIGHT is set, the code is never asked for
                                                // again. This spot then only hands out item 5, once,
                                                // as guarded by pickup[3].
                                                if (TIMERIGHT) {
                                                    if (pickup[3] == 1) {
                                                        DRAWEX = true;
                                                        this.i = 0;
                                                    }
                                                    if (pickup[3] == 0) {
                                                        putIn(1, 5, 1);

                                                        DRAWITEM = true;
                                                        imgi = room1[10];
                                                        imgj = frame;
                                                        number = 5;
                                                        RUNLOCK = true;
                                                        pickup[3] = 1;
                                                        DRAWITEMNAME = true;
                                                        itemIndex = 4;

                                                    }
                                                    break;

                                                }

                                                // clockTime is set only by the second stage of item
                                                // 2 further down. Until then this spot just shows
                                                // message 22.
                                                if (!clockTime) {
                                                    DRAWEX = true;
                                                    this.i = 22;
                                                } else {
                                                    if (!DRAWEX) {
                                                        INPUT = true;
                                                        // The first select at this spot only turns on digit
                                                        // entry, and BUG records that an entry round is
                                                        // open. The next select checks the four digits. An
                                                        // exact match of 0, 9, 3, 0 sets TIMERIGHT and
                                                        // clears the digits. Anything else clears the digits
                                                        // and ends entry with message 25.
                                                        if (timeIndex[0] == 0 && timeIndex[1] == 9 && timeIndex[2] == 3 && timeIndex[3] == 0) {
                                                            RUNLOCK = false;
                                                            INPUT = false;
                                                            DRAWEX = true;
                                                            this.i = 24;
                                                            TIMERIGHT = true;
                                                            BUG = false;
                                                            timeIndex[0] = 0;
                                                            timeIndex[1] = 0;
                                                            timeIndex[2] = 0;
                                                            timeIndex[3] = 0;
                                                        } else {
                                                            // BUG can only be true here from an earlier select
                                                            // at this spot, so a wrong code is reported on the
                                                            // second press, not the first. Both outcomes clear
                                                            // BUG, so the next attempt starts fresh.
                                                            if (BUG) {
                                                                BUG = false;
                                                                RUNLOCK = false;
                                                                INPUT = false;
                                                                DRAWEX = true;
                                                                this.i = 25;
                                                                timeIndex[0] = 0;
                                                                timeIndex[1] = 0;
                                                                timeIndex[2] = 0;
                                                                timeIndex[3] = 0;
                                                                return;
                                                            }
                                                            BUG = true;
                                                        }
                                                    }
                                                }

                                                break;

                                            }

                                        }
                                        break;
                                    }
                                    case 1: {
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, demo)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.i = 0;
                                                break;
                                            case 1:
                                            case 2:
                                            case 11:
                                            case 12:
                                                DRAWEX = true;
                                                this.i = 2;
                                                break;
                                            case 3:
                                            case 13:
                                                if (pickup[4] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (OPEN1 && pickup[4] == 0) {
                                                    putIn(1, 12, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[3];
                                                    imgj = frame;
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
                                                    this.i = 0;
                                                }
                                                if (OPEN2 && pickup[5] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[4];
                                                    imgj = frame;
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
                                                    this.i = 0;
                                                }
                                                if (OPEN1 && pickup[6] == 0) {
                                                    putIn(1, 10, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[15];
                                                    imgj = frame;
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
                                                    this.i = 0;
                                                }
                                                if (pickup[7] == 0) {
                                                    putIn(1, 7, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[13];
                                                    imgj = frame;
                                                    number = 7;
                                                    RUNLOCK = true;
                                                    pickup[7] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 6;
                                                }
                                                break;
                                            case 71:
                                                // Result 71 switches genre to 0 and goes to
                                                // gameState 20, like the other exit results in each
                                                // room.
                                                genre = 0;
                                                this.gameState = 20;
                                                break;

                                            case 111: {
                                                if (pickup[8] == 1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (pickup[8] == 0) {
                                                    putIn(1, 11, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[8];
                                                    imgj = frame;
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
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, demo)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.i = 0;
                                                break;

                                            case 11:
                                                genre = 0;
                                                this.gameState = 20;
                                                break;

                                            case 41:
                                            case 51:
                                            case 111:
                                            case 121:
                                            case 131:
                                                DRAWEX = true;
                                                this.i = 28;
                                                break;
                                            case 72:
                                            case 81:
                                            case 82:
                                            case 92:
                                                DRAWEX = true;
                                                this.i = 0;
                                                break;
                                            case 83:
                                            case 93:
                                                if (pickup[18] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (OPEN1 && pickup[18] == 0) {
                                                    putIn(2, 17, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[10];
                                                    imgj = frame;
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
                                                    this.i = 0;
                                                }
                                                if (OPEN2 && pickup[19] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[7];
                                                    imgj = frame;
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
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, demo)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.i = 0;
                                                break;
                                            case 1:
                                            case 2:
                                            case 12:
                                                DRAWEX = true;
                                                this.i = 2;
                                                break;
                                            case 3:
                                            case 13:
                                                if (pickup[9] == 1 && OPEN1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (OPEN1 && pickup[9] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[4];
                                                    imgj = frame;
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
                                                    this.i = 0;
                                                }
                                                if (OPEN2 && pickup[10] == 0) {
                                                    putIn(2, 4, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[13];
                                                    imgj = frame;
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
                                                this.gameState = 20;
                                                break;

                                            case 92:
                                            case 101:
                                            case 111: {
                                                if (pickup[12] == 1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (pickup[12] == 0) {
                                                    putIn(1, 23, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[5];
                                                    imgj = frame;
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
                                                    this.i = 0;
                                                }
                                                if (pickup[11] == 0) {
                                                    putIn(2, 16, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[14];
                                                    imgj = frame;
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
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, demo)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.i = 0;
                                                break;

                                            case 1:
                                            case 11:
                                                if (pickup[13] == 1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (pickup[13] == 0) {
                                                    putIn(1, 15, 1);

                                                    DRAWITEM = true;
                                                    imgi = room1[6];
                                                    imgj = frame;
                                                    number = 15;
                                                    RUNLOCK = true;
                                                    pickup[13] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 14;
                                                }

                                                break;
                                            case 21:
                                                // pickup[15] is set only by using item 10. Before
                                                // that, this spot shows message 15 and gives
                                                // nothing.
                                                if (pickup[15] == 0) {
                                                    DRAWEX = true;
                                                    this.i = 15;
                                                    break;
                                                }
                                                if (pickup[16] == 1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (pickup[16] == 0) {
                                                    putIn(1, 18, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[3];
                                                    imgj = frame;
                                                    number = 18;
                                                    RUNLOCK = true;
                                                    pickup[16] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 17;
                                                }

                                                break;
                                            case 22:
                                                if (pickup[15] == 0) {
                                                    DRAWEX = true;
                                                    this.i = 6;
                                                    break;
                                                }
                                                DRAWEX = true;
                                                this.i = 0;
                                                break;
                                            case 33:
                                            case 41:
                                            case 42:
                                            case 52:
                                                DRAWEX = true;
                                                this.i = 2;
                                                break;
                                            case 61:
                                                if (pickup[17] == 0) {
                                                    DRAWEX = true;
                                                    this.i = 12;
                                                    break;
                                                }
                                                DRAWEX = true;
                                                this.i = 26;
                                                break;
                                            case 62: {
                                                if (pickup[14] == 1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (pickup[14] == 0) {
                                                    putIn(1, 8, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[8];
                                                    imgj = frame;
                                                    number = 6;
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
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, demo)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.i = 0;
                                                break;
                                            case 11:
                                                genre = 0;
                                                this.gameState = 20;
                                                break;
                                            case 81:
                                            case 91:
                                                if (OPEN1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                OPEN1 = true;
                                                break;
                                            case 82:
                                            case 92:
                                                if (pickup[20] == 1 && OPEN2) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (OPEN2 && pickup[20] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[4];
                                                    imgj = frame;
                                                    number = 6;
                                                    RUNLOCK = true;
                                                    pickup[20] = 1;
                                                    DRAWITEMNAME = true;
                                                    itemIndex = 5;
                                                }
                                                OPEN2 = true;
                                                break;
                                            case 83:
                                            case 93: {
                                                if (pickup[21] == 0) {
                                                    DRAWEX = true;
                                                    this.i = 17;
                                                    break;
                                                }
                                                DRAWEX = true;
                                                this.i = 18;
                                                break;

                                            }
                                            case 101:
                                            case 111:
                                                if (pickup[22] == 1) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (pickup[22] == 0) {
                                                    putIn(1, 9, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[5];
                                                    imgj = frame;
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
                                        switch (collidesWithItem(handx, handy, 16, 16, wallIndex / 2, demo)) {
                                            case 0:
                                                DRAWEX = true;
                                                this.i = 0;
                                                break;
                                            case 1:
                                                genre = 0;
                                                this.gameState = 20;
                                                break;

                                            case 61:
                                            case 71:
                                                if (pickup[23] == 1 && OPEN2) {
                                                    DRAWEX = true;
                                                    this.i = 0;
                                                }
                                                if (OPEN2 && pickup[23] == 0) {
                                                    putIn(1, 6, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[4];
                                                    imgj = frame;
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
                                                    this.i = 0;

                                                }

                                                if (OPEN1 && pickup[24] == 0) {

                                                    putIn(2, 22, 1);
                                                    DRAWITEM = true;
                                                    imgi = room1[6];
                                                    imgj = frame;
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
                            if (kitbagspace[0][kitChoose + kitpage * 5] != null && RUNMENU && choose == 0) {
                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 24) {
                                    DRAWEX = true;
                                    this.i = 11;
                                }
                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 6) {
                                    // Item 6 ends play. The map and images are released before the
                                    // win screen is built, and gameState 40 waits for the -7 key
                                    // to go back to the menu.
                                    if (kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 1) {
                                        freeMap();
                                        freeImag();

                                        initWin();
                                        gameState = 40;
                                    } else {
                                        DRAWEX = true;
                                        this.i = 45;
                                    }
                                }

                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 23) {
                                    INPUT = true;
                                    // This uses the same two-press scheme as the room 0 digit
                                    // spot. The first select with item 23 opens digit entry, and a
                                    // later select compares the digits with 0, 3, 1, 5. A wrong
                                    // code on the second press clears the digits and ends entry.
                                    // While INPUT is true, paging and the -6 close are blocked, so
                                    // the menu stays open for entry.
                                    if (timeIndex[0] == 0 && timeIndex[1] == 3 && timeIndex[2] == 1 && timeIndex[3] == 5) {
                                        RUNLOCK = false;
                                        INPUT = false;
                                        DRAWEX = true;
                                        this.i = 30;
                                        kitbagspace[0][kitChoose + kitpage * 5] = null;
                                        putIn(1, 14, 1);
                                        putIn(1, 24, 1);
                                        DRAWITEM = true;
                                        imgi = key05;
                                        imgj = frame;
                                        number = 14;
                                        // RUNLOCK was cleared above but is set again here because
                                        // the new item's picture is being shown. The return keeps
                                        // the checks below from reading the emptied slot.
                                        RUNLOCK = true;
                                        pickup[26] = 1;
                                        return;

                                    } else {
                                        if (BUG) {
                                            BUG = false;
                                            RUNLOCK = false;
                                            INPUT = false;
                                            DRAWEX = true;
                                            this.i = 29;
                                            timeIndex[0] = 0;
                                            timeIndex[1] = 0;
                                            timeIndex[2] = 0;
                                            timeIndex[3] = 0;
                                            return;
                                        }
                                        BUG = true;
                                    }
                                }
                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 7 || kitbagspace[0][kitChoose + kitpage * 5].number == 8 || kitbagspace[0][kitChoose + kitpage * 5].number == 9) {
                                    // A use result of 3 from any of items 7, 8 or 9 consumes all
                                    // three and gives item 20.
                                    if (kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 3) {
                                        // Unlike the item 12 scan, this one skips empty slots
                                        // instead of stopping, so items 7, 8 and 9 are removed
                                        // even when gaps sit between them.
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

                                    } else {
                                        DRAWEX = true;
                                        this.i = 42;
                                    }
                                }
                                if (kitbagspace[0][kitChoose + kitpage * 5].number == 10) {
                                    // Success with item 10 sets pickup[15]. The room 4 spot with
                                    // result 21 needs this before it gives item 18.
                                    if (kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 1) {

                                        pickup[15] = 1;
                                        kitbagspace[0][kitChoose + kitpage * 5] = null;

                                        if (RUNMENU) {
                                            RUNMENU = false;
                                            kitChoose = 0;
                                            kitpage = 0;
                                        }
                                        DRAWEX = true;
                                        this.i = 27;

                                    } else {
                                        DRAWEX = true;
                                        this.i = 44;
                                    }

                                } else if (kitbagspace[0][kitChoose + kitpage * 5].number == 18) {
                                    // Using item 18 sets ISFINAL. That makes a correct lock in the
                                    // -6 check move to room 2 instead of showing message 32.
                                    if (kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 1) {
                                        kitbagspace[0][kitChoose + kitpage * 5] = null;

                                        if (RUNMENU) {
                                            RUNMENU = false;
                                            kitChoose = 0;
                                            kitpage = 0;
                                        }
                                        ISFINAL = true;
                                        DRAWEX = true;
                                        this.i = 34;

                                    } else {
                                        DRAWEX = true;
                                        this.i = 33;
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
                                    this.i = 26;

                                } else if (kitbagspace[0][kitChoose + kitpage * 5].number == 15 && kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) != 1) {
                                    DRAWEX = true;
                                    this.i = 41;

                                } else if (kitbagspace[0][kitChoose + kitpage * 5].number == 20 && kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 1) {
                                    pickup[21] = 1;
                                    kitbagspace[0][kitChoose + kitpage * 5] = null;

                                    if (RUNMENU) {
                                        RUNMENU = false;
                                        kitChoose = 0;
                                        kitpage = 0;
                                    }
                                    DRAWEX = true;
                                    this.i = 18;
                                } else if (kitbagspace[0][kitChoose + kitpage * 5].number == 2 && kitbagspace[0][kitChoose + kitpage * 5].use(0, 0) == 2 && pickup[2] == 1) {
                                    kitbagspace[0][kitChoose + kitpage * 5].num = 2;
                                    DRAWITEM = true;
                                    imgi = room1[21];
                                    imgj = frame;
                                    number = 2;
                                    RUNLOCK = true;
                                    DRAWEX = true;
                                    this.i = 43;
                                    return;
                                }
                            }

                            if (choose == 0) {
                                if (kitbagspace[0][kitChoose + kitpage * 5] != null) {
                                    if (!DRAWITEM) {
                                        // The second stage of item 2 needs num == 2 and a use
                                        // result of 1 at the current wall. It sets clockTime,
                                        // which the room 0 spot with result 121 needs.
                                        if (kitbagspace[0][kitChoose + kitpage * 5].number == 2 && kitbagspace[0][kitChoose + kitpage * 5].num == 2 && kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 1) {
                                            clockTime = true;
                                            kitbagspace[0][kitChoose + kitpage * 5] = null;

                                            if (RUNMENU) {
                                                RUNMENU = false;
                                                kitChoose = 0;
                                                kitpage = 0;
                                            }
                                            DRAWEX = true;
                                            this.i = 23;
                                        }
                                        // The slot is checked again because the block above may
                                        // have emptied it.
                                        if (kitbagspace[0][kitChoose + kitpage * 5] != null) {
                                            if (kitbagspace[0][kitChoose + kitpage * 5].number == 2 && kitbagspace[0][kitChoose + kitpage * 5].num == 2 && kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) != 1) {
                                                DRAWEX = true;
                                                this.i = 40;
                                            }
                                        }
                                    }
                                }
                                if (kitbagspace[0][kitChoose + kitpage * 5] != null) {
                                    if (!DRAWITEM) {
                                        if (kitbagspace[0][kitChoose + kitpage * 5].number == 5) {

                                            // Item 5 success sets DOOR1, which room 0 result 81
                                            // needs before it leads out. Result 2 only shows
                                            // message 7.
                                            if (kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 1) {
                                                DOOR1 = true;
                                                kitbagspace[0][kitChoose + kitpage * 5] = null;

                                                if (RUNMENU) {
                                                    RUNMENU = false;
                                                    kitChoose = 0;
                                                    kitpage = 0;
                                                }
                                                DRAWEX = true;
                                                this.i = 38;

                                            } else if (kitbagspace[0][kitChoose + kitpage * 5].use(room, wallIndex / 2) == 2) {
                                                DRAWEX = true;
                                                this.i = 7;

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
            case 57: //9 справа
            {
                if (RUNLOCK || !RUNMENU || SPEAK) {
                    break;
                }
                choose++;
                // This is the forward tab cycle, wrapping from 2 to 0. The slot and page are reset
                // as with key 7.
                if (choose > 2) {
                    choose = 0;
                }
                kitChoose = 0;
                kitpage = 0;
                key9 = 18;
                break;
            }
            case 52: //4 влево
            case -3: {
                switch (gameState) {
                    case 30:
                        if (OPEN && !RUNMENU) {
                            pin1--;
                            // The lock cursor column pin1 stays within 0 to 2.
                            if (pin1 <= 0) {
                                pin1 = 0;
                            }
                            break;
                        }
                        // While an item picture is shown, left and right do nothing.
                        if (DRAWITEM) {
                            break;
                        }
                        if (INPUT) {
                            inPut--;
                            if (inPut < 0) {
                                inPut = 0;
                            }

                        }
                        if (!RUNMENU) {
                            if (genre == 0) {
                                moveState = 30;
                            }
                            if (genre == 1) {
                                handState = 3;

                            }
                        } else {
                            if (choose == 0) {
                                if (INPUT) {
                                    break;

                                }
                                // Paging puts the cursor on the first slot of the new page.
                                kitChoose = 0;
                                kitpage--;
                                if (kitpage < 0) {
                                    kitpage = 0;
                                }

                            }
                        }
                        break;
                    case 80:
                        // musicX moves in steps of 20 between 0 and 100, and here it never goes
                        // below 0.
                        if (musicX > 0) {
                            musicX -= 20;
                            break;
                        }
                        musicX = 0;
                        break;
                }
                break;
            }
            case 54: //6 вправо
            case -4: {
                switch (gameState) {
                    case 30:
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
                            // inPut selects which of the four digits up and down change, in the
                            // range 0 to 3.
                            if (inPut > 3) {
                                inPut = 3;
                            }

                        }
                        if (!RUNMENU) {
                            if (genre == 0) {
                                moveState = 40;
                            }
                            if (genre == 1) {
                                handState = 4;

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
                        if (musicX < 100) {
                            musicX += 20;
                        }
                        break;
                }
                break;
            }
            case 56: //8 вниз
            case -2: {

                switch (gameState) {
                    case 10:

                        // Down stops at 5, the entry that calls Exit on select.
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

                        if (OPEN && !RUNMENU) {
                            pin2++;
                            if (pin2 >= 2) {
                                pin2 = 2;
                            }
                        } else {
                            if (INPUT) {
                                timeIndex[inPut]++;
                                if (timeIndex[inPut] > 9) {
                                    timeIndex[inPut] = 9;
                                }
                            }
                            if (!RUNMENU) {
                                if (genre == 0) {
                                    moveState = 20;

                                }
                                if (genre == 1) {
                                    handState = 2;

                                }
                            } else {
                                if (!INPUT) {
                                    kitChoose++;
                                    if (choose == 0) {
                                        // kitChoose moves down only onto a filled slot, so the
                                        // cursor stops on the last item of a page. It is then
                                        // capped at 4, the last slot of a page.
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
                        if (RUNMENU && choose == 2) {

                            // Down stops at rMenu 2.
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
            case -7: {
                switch (gameState) {
                    case 30:

                        // The menu cannot open during digit entry. Opening resets the tab, the
                        // slot and rMenu, and puts the panel at (HEIGHT - 128) / 2, the position
                        // the talk list requires.
                        if (!RUNMENU && !INPUT) {
                            RUNMENU = true;
                            choose = 0;
                            kitChoose = 0;
                            runMenuY = (HEIGHT - 128) / 2;
                            rMenu = 0;
                            DOWN = false;
                        }
                        break;
                    case 40:
                        // Leaving the win screen releases it before the menu is built again.
                        freeWin();
                        initMenu();

                        gameState = 10;

                        break;

                    case 80:

                        gameState = 10;
                        // Leaving the sound screen applies musicX: any value above 0 is passed to
                        // play, and 0 calls close.
                        if (musicX > 0) {
                            this.play(true, 0, musicX);
                        }
                        if (musicX == 0) {
                            this.close();
                        }

                        break;

                    case 90:
                        gameState = 10;
                        break;
                    case 100:
                        gameState = 10;
                        break;
                }

                break;
            }
            case -6: {
                switch (gameState) {
                    case 30:
                        if (OPEN && !RUNMENU) { //если открыт замок
                            // Cells are compared row by row. The first cell that differs from comp
                            // ends the check, closes the lock and puts the cursor back at (0,0).
                            for (int i = 0; i < 3; i++) {
                                for (int j = 0; j < 3; j++) {
                                    if (pin[i][j] != comp[i][j]) {

                                        DRAWEX = true;
                                        // The loop counter i hides the field of the same name, so
                                        // inside this loop the message number has to be written
                                        // through this.i.
                                        this.i = 31;

                                        OPEN = false;
                                        pin1 = 0;
                                        pin2 = 0;

                                        return;
                                    }
                                    // Reaching cell (2,2) without returning means all nine cells
                                    // matched comp, because any mismatch returns above. Only then
                                    // does ISFINAL decide the outcome.
                                    if (i == 2 && j == 2) {
                                        if (ISFINAL) {

                                            OPEN = false;
                                            pin1 = 0;
                                            pin2 = 0;
                                            // On final success the lock is closed and the cursor
                                            // reset first, then the view switches to genre 1 in
                                            // room 2 with gameState 20.
                                            genre = 1;
                                            room = 2;

                                            gameState = 20;
                                        } else {
                                            DRAWEX = true;
                                            this.i = 32;
                                            OPEN = false;
                                            pin1 = 0;
                                            pin2 = 0;
                                        }
                                    }
                                }
                            }
                        }
                        // The menu closes only when no message is shown and no digits are being
                        // entered.
                        if (RUNMENU && !DRAWEX && !INPUT) {
                            RUNMENU = false;
                            kitChoose = 0;
                            kitpage = 0;
                        }
                        break;
                    case 119:
                        // In gameState 119 the -6 key exits the application.
                        this.mid.Exit();
                        break;

                }
                break;
            }
        }
    }
}

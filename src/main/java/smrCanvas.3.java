import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class smrCanvas extends Canvas implements Runnable {

	Random random;
	Map map;
	Font f;
	int WIDTH;
	int HEIGHT;
	Bin binMap;
	Bin binPublic;
	Bin binMenu;
	boolean RUNLOCK;
	boolean LOADING;
	Image[] wallimg;
	int[] wall;
	int[] wall1;
	int wallIndex;
	Image[] room1;
	int genre;
	int room;
	int floor;
	Image[] menuImg;
	String[] letter;
	Image kitbagImg;
	Image load;
	int w;
	int h;
	int lcount;
	boolean CHANGE;
	int hideCount;
	int lCount;
	int rx;
	boolean OPEN1;
	boolean OPEN2;
	boolean NEW;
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
	int exy;
	int winCount;
	int gqY;
	int winCount1;
	int winCount2;
	int xx;
	int five;
	boolean IN;
	boolean ONCE;
	boolean ML;
	boolean ROOMNAME;
	boolean DRAWEX;
	boolean EX;
	int minute;
	int second;
	int hour;
	int m;
	int s;
	int[][] pin;
	boolean OPEN;
	boolean DOOR1;
	boolean INPUT;
	int i;
	boolean DRAWITEM;
	boolean DRAWITEMNAME;
	Image imgi;
	Image imgj;
	int kitChoose;
	int kitpage;
	int choose;
	int runMenuY;
	boolean RUNMENU;
	boolean SPEAK;
	Image[] logo;
	Image[] win;
	int handx;
	int[][] demo;
	Item[][] kitbagspace;
	byte menuState;
	byte gameState;

	private static String[] _BB;
	private int _CC = 0;

	private Image _e;
	private long _o;
	private static int _s;

	/**
	 * Covers the screen with eight black arcs starting 45 degrees apart, each h*2 degrees wide.
	 * Once h reaches 24 each arc spans 48 degrees, so they overlap and close the circle. The
	 * bounding box is centred on (WIDTH/2, 112).
	 */
	public void drawLoad(Graphics g) {
		g.setColor(0);
		// load() compares h against lcount, so this value is the step at which the closing arcs
		// stop growing.
		lcount=23;
		for (int i = 0; i < 8; i++) {
			g.fillArc(-(WIDTH / 2), -112, WIDTH * 2, 448, i * 45, h * 2);
		}

	}

	/**
	 * Advances the arc transition by one step per call. While CHANGE is false, h and w grow by 2
	 * until h reaches lcount (0 to 24 takes 12 calls). The view then flips between genre 0 and 1
	 * and moves to state 20. While CHANGE is true they shrink back to 0, and the transition flags
	 * are cleared.
	 */
	public void load() {
		if (CHANGE == false) {
			if (h >= lcount) {
				if (this.genre == 0)
				{
					// Entering genre 1 from this transition always lands in room 4.
					genre=1;
					room=4;
				}
				else
					genre=0;
				gameState = 20;
			} else {
				h = h + 2;
				w = w + 2;
			}
		} else {

			// The flags are cleared only when h reaches 0, so RUNLOCK stays set for the whole
			// opening.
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
	 * Swaps resources for the current genre and room. Menu and map data are released first, and
	 * the public images are loaded only once.
	 */
	public void init() {
		if (binMenu != null) {
			freeMenu();
		}
		if (binPublic == null) {
			initImg();
		}
		if (binMap != null)

		{
			freeMap();
		}

		switch (genre) {
		case 0:
			if (room1 != null) {
				freeRoom();
			}
			initMap();
			map.loadmap(binMap, binMap, 42, 7, floor, "map");
			break;
		case 1:
			// Only rooms 0 to 6 are handled. Any other value leaves demo and the room images
			// unchanged.
			switch (room) {
			case 0:
				demo=null;
				demo=touch;
				initRoom1();
				break;
			case 1:
				demo=null;
				demo=touch1;
				initRoom2();
				break;
			case 2:
				demo=null;
				demo=touch2;
				initRoom3();
				break;
			case 3:
				demo=null;
				demo=touch3;
				initRoom4();
				break;
			case 4:
				demo=null;
				demo=touch4;
				initRoom5();
				break;
			case 5:
				demo=null;
				demo=touch5;
				initRoom6();
				break;
			case 6:
				demo=null;
				demo=touch6;
				initRoom7();
				break;
			}
			break;
		}

	}

	protected void paint(Graphics g) {
		// Until _s reaches 1, each repaint converts at most one more of the first 20 _BB entries
		// and shows only _e centred on black. The game states below are not drawn.
		if (_s < 1) {
			if (_CC < 20) {
				_BB[_CC] = _o(_BB[_CC]);
				_CC++;
			}
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(16777215);
			if (_e != null)
				g.drawImage(_e, getWidth() / 2, getHeight() / 2, 3);
			return;
		}
		g.setColor(0);

		clean(g);

		g.setFont(f);
		switch (gameState) {
		case 0:
			// lCount is incremented before the range checks, so logo[0] is shown for counts 1 to
			// 10, logo[1] and logo[2] for 11 to 20, and logo[3] for 21 to 30.
			lCount++;
			if (lCount >= 0 && lCount < 11) {
				g.drawImage(logo[0], WIDTH / 2 - logo[0].getWidth() / 2, HEIGHT / 2 - logo[0].getHeight() / 2, 0);
			} else if (lCount >= 11 && lCount < 21) {
				g.drawImage(logo[1], 3, 3, 0);
				g.drawImage(logo[2], WIDTH / 2 - logo[2].getWidth() / 2, HEIGHT / 2 - logo[2].getHeight() / 2, 0);
			} else if (lCount >= 21 && lCount < 31) {
				g.drawImage(logo[3], WIDTH / 2 - logo[3].getWidth() / 2, HEIGHT / 2 - logo[3].getHeight() / 2, 0);
			} else {
				// On count 31 the logos are released, menu and game data are set up, and the menu
				// opens. Music starts only when the volume is above 0.
				lCount = 0;
				freeLogo();
				initMenu();
				newgame();
				getMemory();

				gameState = 10;
				if (musicX>0)
				{
					play(true, 0, musicX);
				}

			}
			break;
		case 10:
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			g.drawImage(menuImg[0], 0, 0, 0);
			// Six menu entries, 36 px apart, starting at y=66.
			for (int i = 0; i < 6; i++) {
				
				g.drawImage(menuImg[14], WIDTH/2, 66 + i * 36, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(menuImg[1 + i], WIDTH/2, 69 + i * 36, Graphics.TOP | Graphics.HCENTER);
			}
			// The highlight uses images 13 and 7+menuState, so menuState must stay within 0 to 5.
			// For example, menuState 2 draws at y=135 with menuImg[9].
			g.drawImage(menuImg[13], WIDTH/2, 63 + menuState * 36, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(menuImg[7 + menuState], WIDTH/2, 66 + menuState * 36, Graphics.TOP | Graphics.HCENTER);
			if (ML == false) {
				// After the increment five runs 1, 2, 3, 4 and then resets, so menuImg[23] blinks
				// on for two frames out of every four.
				five++;
				g.drawImage(menuImg[22], 0, 0, 0);
				if (five==0||five==1||five==2)
					g.drawImage(menuImg[23], WIDTH / 2 - menuImg[23].getWidth()/2,
							HEIGHT - 20, 0);
				if (five>3)
				{
					five=0;
				}
				g.setColor(0);
				// Blanks a fixed 176x12 strip at the top, whatever WIDTH is.
				g.fillRect(0, 0, 176, 12);
			}

			break;

		case 20:

			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			if (NEW) {

				g.setColor(200, 210, 90);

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

				// nextInt() may be negative, and Java's % keeps the sign, so ram is between -3 and
				// 3. The text jitters within x 23 to 29 and y 147 to 153.
				ram = random.nextInt() % 4;
				g.setColor(200, 210, 90);
				g.drawString(letter[letteri], 26 + ram, 150 - ram, 0);
				letterCount++;
				// Each line stays for 21 frames. After the fifth line (index 4) the intro ends, so
				// letter needs at least five entries.
				if (letterCount > 20) {
					letterCount = 0;
					letteri++;
					if (letteri > 4) {
						letteri = 0;
						IN = true;
						NEW = true;
						// 16 selects view 8, because the room switches use wallIndex / 2.
						wallIndex=16;
					}
				}

			}

			break;
		case 30:
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			switch (genre) {
			case 0:
				map.drawMap(g);
				black(g);
				drawRole(g);
				break;
			case 1:
				// Rooms 1, 2, 3 and 6 take their wall pairs from wall1, and the rest from wall.
				// wallIndex+1 must also be a valid index.
				if (room == 1 || room == 2 || room == 3||room==6) {
					g.drawImage(wallimg[wall1[wallIndex]], 0, 0, 0);
					g.drawImage(wallimg[wall1[wallIndex + 1]], WIDTH / 2, 0, 0);
				} else {
					g.drawImage(wallimg[wall[wallIndex]], 0, 0, 0);
					g.drawImage(wallimg[wall[wallIndex + 1]], WIDTH / 2, 0, 0);
				}

				

				// Each room has 14 views (wallIndex / 2 from 0 to 13). An object drifts 120 px
				// left from one view to the next, for example 176, 56, -64. View 13 repeats view
				// 0's objects shifted by +120, so the room wraps around.
				switch (room) {
				case 0:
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
						// hideCount alternates room1[18] and room1[19] every frame. Resetting
						// after 10 keeps the counter small.
						if (DOOR1 == false) {
							hideCount++;
							if (hideCount % 2 == 0)
								g.drawImage(room1[18], 224, 153, 0);
							if (hideCount % 2 == 1)
								g.drawImage(room1[19], 224, 153, 0);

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
					// ROOMNAME requests the explanation text whose index is stored in i. Room 5
					// uses the same index as room 3.
					if (ROOMNAME)
					{
						
						DRAWEX=true;
						this.i=49;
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
						this.i=50;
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
						this.i=51;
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
						// Reaching view 7 or 13 in room 4 starts the closing arcs. load() then
						// switches back to genre 0. This is reasserted on every frame drawn at
						// that view.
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
						this.i=52;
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
						this.i=51;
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
						this.i=53;
					}
					break;
				}
				g.drawImage(kitbagImg, WIDTH - kitbagImg.getWidth(), HEIGHT - kitbagImg.getHeight(), 0);
				drawHand(g);
				// Opening shutter: the two black halves move apart 4 px per frame. The test needs
				// rx to hit exactly 160, so rx has to start at a multiple of 4 no greater than
				// 160. From 0 this takes 40 frames.
				if (!ONCE) {
					g.setColor(0);
					g.fillRect(0, 0 - rx, WIDTH, HEIGHT / 2);
					g.fillRect(0, HEIGHT / 2 + rx, WIDTH, HEIGHT / 2);
					if (rx == 160) {
						
						DRAWEX=true;						
						this.i=37;
						// Moves both halves fully off screen before ONCE stops this block.
						rx = HEIGHT / 2 + 4;
						ONCE = true;
					} else
						rx = rx + 4;
				}
				break;
			}
			// Overlays are drawn in this order, each above the previous one. The clock and the
			// loading arcs come last, so the arcs cover everything.
			if (OPEN)
				pin(g, WIDTH / 2, 50);
			if (RUNMENU == true) {
				if (EX==false&&choose==0)
				{
					drawEX(g, exy);
					// The bag shows 5 slots per page, so kitpage 1 and kitChoose 2 read slot 7.
					// The else belongs to the inner if, so an empty slot leaves exy unchanged.
					if (kitbagspace[0][kitChoose + kitpage*5]!=null)
					if (kitbagspace[0][kitChoose + kitpage*5].use(room, wallIndex / 2) != 0) {
						// The explanation panel slides down 4 px per frame and stops at 0 while
						// the item can be used here. Otherwise it is pushed back to -40.
						this.exy = exy + 4;
						if (exy >= 0)
							exy = 0;
					} else
						this.exy = -40;
				}
				drawRunMenu(g, (WIDTH - 128) / 2, runMenuY, 8, 9);
			}
			if (DRAWITEM == true)
				drawItem(g, imgi, imgj);
			if (DRAWITEMNAME)
				drawItemName(g);
			if (DRAWEX == true)
				drawExplain(g);
			if (SPEAK)
				runMMove(g);
			if (INPUT)
				drawTime(g);
			g.setColor(0, 255, 255);
			// m and s are printed directly in front of minute and second. For example, m=0 and
			// minute=7 gives "07".
			g.drawString(new StringBuffer().append(" ").append(hour).append(" : ").append(m).append(minute)
					.append(" : ").append(s).append(second).toString(), 4, 4, 0);			
			if (LOADING)
				drawLoad(g);

			break;

		case 40:
			winCount1++;
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			
			g.setColor(204,202,31);
			g.fillRect(85, 0, 64, HEIGHT);
			// The side bands widen one step on frames 6, 7 and 8.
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

			
			// Cycles win[1] to win[3], one per frame.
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
			// After 20 frames win[4] rises 16 px per frame. Each time it passes the top it
			// restarts at 168 and winCount2 advances, which picks the stack drawn below.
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
			// Once winCount2 passes 3, black halves close 8 px per frame. The end test needs xx to
			// hit exactly 160, so xx must start at a multiple of 8. The halves meet in the middle
			// when xx equals HEIGHT/2.
			if (winCount2>3)
			{
				g.setColor(0);
				g.fillRect(0, HEIGHT - xx, WIDTH, HEIGHT/2);
				g.fillRect(0, -HEIGHT / 2 + xx, WIDTH, HEIGHT/2);
				if (xx==160)
				{
					xx=160;
					g.drawImage(win[5], 0, 0, 0);
				g.setColor(0);
				g.drawString("呵呵~,原来只是", WIDTH/2+20, 40, Graphics.HCENTER|Graphics.TOP);
				g.drawString("一场梦啊!那么的", WIDTH/2+20, 70, Graphics.HCENTER|Graphics.TOP);
				g.drawString("真实!现在回想起", WIDTH/2+20, 100, Graphics.HCENTER|Graphics.TOP);
				g.drawString("来还有点害怕呢!", WIDTH/2+20, 130, Graphics.HCENTER|Graphics.TOP);
				}
				else
				xx+=8;
			}
			g.setColor(0);
			// The label is anchored bottom-right, one pixel above the bottom edge.
			g.drawString("返回", WIDTH, HEIGHT - 1, Graphics.BOTTOM | Graphics.RIGHT);
			
			break;
		case 80:
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			g.drawImage(menuImg[17], WIDTH - menuImg[17].getWidth(), HEIGHT - menuImg[17].getHeight(), 0);
			g.setColor(0, 255, 255);
			g.drawString("音 效", WIDTH/2, 45, Graphics.TOP | Graphics.HCENTER);
			// The volume slider is a 100 px double line centred on the screen. The 5 px knob
			// starts at its left end plus musicX, so musicX 50 puts the knob's left edge at the
			// centre.
			g.drawLine(WIDTH/2-50, 145, WIDTH/2+50, 145);
			g.drawLine(WIDTH/2-50, 147, WIDTH/2+50, 147);
			g.fillRect(WIDTH/2-50+musicX, 144, 5, 5);
			
			g.drawString("返回", WIDTH, HEIGHT - 1, Graphics.BOTTOM | Graphics.RIGHT);

			break;
		case 90:
			g.setColor(0);
			g.fillRect(0, 0, WIDTH, HEIGHT);
			g.drawImage(menuImg[17], WIDTH - menuImg[17].getWidth(), HEIGHT - menuImg[17].getHeight(), 0);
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

}

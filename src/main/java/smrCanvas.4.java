import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class smrCanvas extends Canvas implements Runnable{

	Thread thread;
	int WIDTH;//屏幕宽度
	int HEIGHT;//屏幕高度
	boolean RUNLOCK;//屏幕锁
	boolean LOADING;//场景切换锁
	int wallIndex;//背景
	int genre;//场景
	int room;//房间
	int floor;
	Image[] thing;
	int[] pickup;
	Image key05;
	Image frame;
	Image input1;//定位器
	Image input2;//定位器
	Image load;
	boolean CHANGE;//换场景警告
	int loadwidth;
	boolean OPEN1;
	boolean OPEN2;
	int musicX;
	boolean IN;
	boolean ROOMNAME;
	boolean DRAWEX;
	boolean EX;//面板
	int chooseCount;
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
	boolean DOOR1;
	int[][] time;
	int[] timeIndex;
	int inPut;
	int i;
	boolean DRAWITEM;
	int number;
	Image imgi;
	Image imgj;
	int kitChoose;
	int kitpage;
	int choose;
	boolean RUNMENU;
	int handx;
	int handy;
	int handCount;
	boolean TOUCH;
	boolean TOUCHL;
	boolean TOUCHR;
	int[][] change;
	int[][] demo;
	Item[][] kitbagspace;
	boolean wawaCount;
	boolean wawaCount1;
	boolean wawaCount2;
	static int roleX;
	static int roleY;
	byte waitState;
	byte moveState;
	byte gameState;
	private int _a;
	private long _b;
	private static long _c;
	private byte _f = 2;
	private int _h;
	private int _i;
	private int _n;
	private static int _s;
	
	//run方法内定时刷新
	public void run() {
		
		// _s picks one of two loops. Below 1 it runs the fixed-step loop; otherwise it runs the 80
		// ms game loop.
		if(_s < 1){
			// Each shown frame adds exactly _a to _c, however long the frame took. The loop ends
			// once _c reaches _b. While the canvas is hidden, _c does not move, so the loop keeps
			// waiting.
			while(_c<_b) {	
				if(this.isShown()) {
					// TimeWatcher
					long startTime = System.currentTimeMillis();
					//Update the game elements
					_h();
					//Update the screen
					repaint();
					serviceRepaints();
					int timeTaken = (int)(System.currentTimeMillis()-startTime);
					
					// Sleeping for the rest of _a keeps frames about _a ms apart. A frame that
					// overruns gets no sleep but still counts as one _a step.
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
			_f();
			try
			{
				// Any exception from _i() is dropped, and this branch of run() then returns.
				_i();
			}
			catch(Exception e) {}
		}
		else{
			// Each tick repaints and then sleeps 80 ms. An exception anywhere in a tick is
			// printed, and the loop carries on with the next tick.
			synchronized(thread){
				while(true){
					try{
			             // load() is skipped in state 20 because loading() drives that state
			             // itself.
			             if(LOADING && gameState != 20){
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
							loading();
							break;
						case 30:
							chooseCount++;
							if(chooseCount>3){
								chooseCount=0;
							}
							timetaken = System.currentTimeMillis();
							drawTime();
							// While RUNLOCK is set, walking and hotspot checks are skipped
							// entirely. drawTime(Graphics) sets it while the code wheel is on
							// screen.
							if(RUNLOCK == true){
								break;
							}else{
								switch(genre){
									case 0:
										// Genre 0 is map walking. Collision code 1 blocks the
										// step; the other codes are triggers that stop movement or
										// start a scene change through state 20.
										if(mapCollision(1) == true){
											moveState = 0;
										}else{
											Move();
										}
										if(mapCollision(2) == true){
											moveState = 0;
											DRAWEX = true;
											i = 39;
											roleX = 96;
											roleY = 96;
											waitState = 1;
										}else if(mapCollision(3) == true){
											wallIndex = 0;
											genre = 1;
											room = 1;
											gameState = 20;
											roleX = 96;
											roleY = 160;
											waitState = 1;
										}else if(mapCollision(4) == true){
											wallIndex = 0;
											if(!ISFINAL){
												// pin is reset from again only on the first opening,
												// so closing and reopening the pad keeps the current
												// layout.
												if(!OPEN){
													for(int row = 0 ; row < 3 ; row++){
														for(int col = 0 ; col < 3 ; col ++){
															pin[row][col] = again[row][col];
														}
													}
												}
												OPEN = true;
												moveState = 0;
												roleY = 112;
											}else{
												genre = 1;
												room = 2;
												gameState = 20;
												roleX = 112;
												roleY = 112;
												waitState = 1;
											}
										}else if(mapCollision(5) == true){
											wallIndex = 0;
											// The door opens only once pickup[25] is 1. Otherwise
											// message 3 is shown.
											if(pickup[25] == 1){
												genre = 1;
												room = 3;
												gameState = 20;
												roleX = 160;
												roleY = 112;
												waitState = 1;
											}else{
												DRAWEX = true;
												i = 3;
											}
											moveState = 0;
										}else if(mapCollision(6) == true){
											wallIndex = 0;
											LOADING = true;
											CHANGE = false;
											roleX = 160;
											roleY = 128;
											waitState = 1;
											moveState = 0;
										}else if(mapCollision(10) == true){
											wallIndex = 0;
											if(pickup[26] == 1){
												genre = 1;
												room = 5;
												gameState = 20;
												roleX = 112;
												roleY = 144;
												waitState = 1;
											}else{
												DRAWEX = true;
												i = 3;
											}
											moveState = 0;
										}else if(mapCollision(9) == true){
											wallIndex = 0;
											// pickup[21] goes from 0 to 1 to 2. At 0 it shows
											// message 3, at 1 it gives item 19 once, and at 2 it
											// enters room 6.
											if(pickup[21] == 0){
												DRAWEX = true;
												i = 3;
											}
											if(pickup[21] == 2){
												genre = 1;
												room = 6;
												gameState = 20;
												roleX = 112;
												roleY = 48;
												waitState = 1;
											}
											if(pickup[21] == 1){
												putIn(1,19,1);
												DRAWITEM = true;
												imgi = key05;
												imgj = frame;
												number = 19;
												RUNLOCK = true;
												pickup[21] = 2;
											}else{
												moveState = 0;
											}
										}else if(mapCollision(7) == true){
											floor = 1;
											gameState = 20;
											roleX = 22;
											roleY = 80;
											waitState = 1;
											moveState = 0;
										}else if(mapCollision(8) == true){
											moveState = 0;
											DRAWEX = true;
											i = 55;
											moveState = 0;
										}else if(mapCollision(11) == true){
											floor = 0;
											gameState = 20;
											roleX = 81;
											roleY = 48;
											waitState = 3;
											moveState = 0;
										}else if(mapCollision(42) == true){
											// Using this spot consumes pickup[27] and sets
											// pickup[28]. drawEX then lets item 6 be used.
											if(pickup[27] == 1){
												DRAWEX = true;
												i = 54;
												pickup[27] = 0;
												pickup[28] = 1;
											}
											moveState = 0;
										}
										break;
									case 1:
										// Genre 1 is the hand cursor. Near either screen edge,
										// only the left/right turn regions in change are tested.
										if(handx < 10 | handx > WIDTH-40){
											switch(collidesWithItem(handx,handy,16,16,0,change)){
												case 0:
													zero();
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
											TOUCHL = false;
											TOUCHR = false;
											switch(room){
												case 0:
													// Hotspot codes come from demo for the current wall,
													// wallIndex/2. For item spots, TOUCH is set only
													// while the matching pickup slot is still 0.
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,demo)){
														case 0:
															zero();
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
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,demo)){
														case 0:
															zero();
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
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,demo)){
														case 0:
															zero();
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
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,demo)){
														case 0:
															zero();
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
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,demo)){
														case 0:
															zero();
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
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,demo)){
														case 0:
															zero();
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
													switch(collidesWithItem(handx,handy,16,16,wallIndex/2,demo)){
														case 0:
															zero();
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
										// The hand moves every tick, whatever it touched.
										handMove(10);
										break;
								}
							}
							break;
						default:
							break;
					}
						repaint();
						Thread.sleep(80);
					}catch(Exception e){
						System.out.println("It's run!!!");
					}
				}
			}
		}
	}	
	//游戏内时间
	public void drawTime(){
		count++;
		// second advances only on ticks where count is a multiple of this divisor. The divisor
		// depends on timetaken, which the run loop stamps just before each call.
		if(count%(24-(_n()-timetaken)) == 0){
			second++;
			// The clock is kept as digits: second and s are the ones and tens of seconds, minute
			// and m the ones and tens of minutes. For example, s=5 and second=9 plus one step
			// gives second=0, s=0, minute+1.
			if(second > 9){
				s++;
				if(s > 5){
					minute++;
					s=0;
				}
				second = 0;
				if(minute > 9){
					m++;
					if(m > 5){
						hour++;
						m = 0;
					}
					minute = 0;
					// hour runs 1 to 24 and wraps back to 1, never to 0.
					if(hour > 24){
						hour = 1;
					}
				}
			}
		}
	}
	//密码盘
	public void pin(Graphics gg,int x,int y){
		gg.setColor(255,255,255);
		gg.fillRect(x,y,48,48);
		gg.setColor(200,150,150);
		gg.drawRect(x-1,y-1,49,49);
		// Each cell is 16 px in a 48x48 pad. The target comp is drawn 54 px to the left (48 plus a
		// 6 px gap). A pin value of 0 leaves its cell blank.
		for(int row=0 ; row < 3 ; row ++){
			for(int col=0 ; col < 3 ; col ++){
				if(pin[row][col] != 0){
				    gg.drawImage(pinImg[pin[row][col]],x+col*16,y+row*16,Graphics.LEFT | Graphics.TOP);
				}
			    gg.drawImage(pinImg[comp[row][col]],x+col*16-48-6,y+row*16,Graphics.LEFT | Graphics.TOP);
			}
		}
		if(ISFINAL){
			gg.drawImage(pinImg[0],x+32,y+32,Graphics.LEFT | Graphics.TOP);
		}
		gg.setColor(0);
		// pin1 is the cursor column and pin2 is the cursor row.
		gg.drawRect(x+pin1*16,y+pin2*16,15,15);
		gg.setColor(255,255,255);
		gg.drawString("完成",0,HEIGHT-26,Graphics.LEFT | Graphics.TOP);
	}
	//Loading
	public void loading(){
		loadwidth += 10;
		// init() runs only when loadwidth is exactly 50, the fifth 10-pixel step, so it runs once
		// per load. loadwidth is reset to 0 when the load finishes.
		if(loadwidth == 50){
			init();
		}
		// The bar must pass the screen width and IN must be set before play resumes. With WIDTH
		// 176, this happens on the 18th tick, at 180.
		if(loadwidth > WIDTH&&IN){
			gameState = 30;
			loadwidth = 0;
			// A musicX of 0 leaves the music off. Track 1 is used for genre 0 and track 2 for
			// genre 1.
			if(genre == 0&&musicX > 0){
				play(true,1,musicX);
			}
			if(genre == 1&&musicX > 0){
				play(true,2,musicX);
			}
			ROOMNAME = true;
			CHANGE = true;
		}
	}
	//zero
	public void zero(){
		handCount = 0;
		TOUCH = false;
		OPEN1 = false;
		OPEN2 = false;
		TOUCHL = false;
		TOUCHR = false;
	}
	//密码盘
	public void drawTime(Graphics gg){
		// RUNLOCK stays set after drawing, which freezes movement in run() while the wheel is
		// shown.
		RUNLOCK = true;
		drawFrame(gg,(WIDTH-96)/2,10,6,3,thing[5]);
		gg.setColor(0,255,255);
		for(int i=0 ; i < 4 ; i++){
			// Four digits are spaced 18 px apart inside a 96 px frame centred on the screen.
			// timeIndex[i] selects the shown value from row i of time.
			gg.drawString(""+time[i][timeIndex[i]],(WIDTH-96)/2+16+i*18,26,Graphics.LEFT | Graphics.TOP);
		}
		// The markers sit 4 px left of the digit selected by inPut, one above it and one below.
		gg.drawImage(input1,(WIDTH-96)/2+16+inPut*18-4,16,Graphics.LEFT | Graphics.TOP);
		gg.drawImage(input2,(WIDTH-96)/2+16+inPut*18-4,46,Graphics.LEFT | Graphics.TOP);
	}
	//物品面板
	public void drawEX(Graphics g,int offset){
		// There are five bag slots per page. For example, kitpage 1 and kitChoose 2 give slot 7.
		// An empty slot sets EX instead of drawing the panel.
		if(kitbagspace[0][kitChoose+kitpage*5] != null){
			if(RUNMENU&&choose == 0&&kitbagspace[0][kitChoose+kitpage*5].number == 6&&pickup[28] == 1){
				kitbagspace[0][kitChoose+kitpage*5].use = true;
			}
			if(RUNMENU&&choose == 0&&(kitbagspace[0][kitChoose+kitpage*5].number == 7||
										kitbagspace[0][kitChoose+kitpage*5].number == 8||
										kitbagspace[0][kitChoose+kitpage*5].number == 9)){
				// The scan stops at the first null, so only items before the first empty slot are
				// seen.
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
					if(wawaCount&&wawaCount1&&wawaCount2){
						for(int t=0 ; t < kitbagspace[0].length ; t++){
							if(kitbagspace[0][b] == null){
								break;
							}
							if(kitbagspace[0][b].number == 7){
								kitbagspace[0][b].use = true;
							}
							if(kitbagspace[0][b].number == 8){
								kitbagspace[0][b].use = true;
							}
							if(kitbagspace[0][b].number == 9){
								kitbagspace[0][b].use = true;
							}
						}
					}
				}
			}
			if(RUNMENU&&choose == 0&&kitbagspace[0][kitChoose+kitpage*5].number == 18){
				for(int row=0 ; row < 3 ; row++){
					for(int col=0 ; col < 3 ; col++){
						if(pin[row][col] != comp[row][col]){
							break;
						}
						if(row == 2&&col == 2){
							kitbagspace[0][kitChoose+kitpage*5].use = true;
						}
					}
				}
			}
			if(RUNMENU&&choose == 0&&kitbagspace[0][kitChoose+kitpage*5].number == 12){
				// Item 12 becomes usable if item 11 is found in the bag before the first empty
				// slot.
				for(int b=0 ; b < kitbagspace[0].length ; b++){
					if(kitbagspace[0][b] == null){
						break;
					}
					if(kitbagspace[0][b].number == 11){
						kitbagspace[0][kitChoose+kitpage*5].use = true;
					}
				}
			}
			drawFrame(g,(WIDTH-128)/2,HEIGHT-48+offset,8,3,thing[5]);
			// use(room, wallIndex/2) returns which action applies: 1 use, 2 inspect, 3 combine.
			// That label is drawn white and the others grey.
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
}

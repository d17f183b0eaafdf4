/*
 * Reads a two-layer tile map from a text resource, draws its tile layer shifted by a scroll
 * offset, and moves that offset in the direction held in state without leaving the map. loadmap
 * must run before drawMap. It fetches the tile sheet, resets the scroll, then reads width, height
 * and both layers through readInt, in that order.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 地图：16x16 的图块层和触发层，以及卷动。数据文件是 Bin 里的 名字+楼层.txt：先是宽和高（格数），
 * 再是宽x高个图块号（0 不画，1 到 tileNum 是图块图的第几块），最后是宽x高个触发号
 * （0 空地，1 墙，其余由 smrCanvas.run 处理）。
 */
public class Map {

    int state;//卷动方向 10上 20下 30左 40右
    int mapX;//卷动位置
    int mapY;
    int mapW;//地图宽高（格）
    int mapH;
    int[][] mapData;//图块层
    int[][] mapData1;//触发层
    Image tileImg;
    int tileNum;
    int tileColumns;

    public void loadmap(Bin imgBin, Bin dataBin, int tileNum, int tileColumns, int floor, String name) {
        tileImg = imgBin.getImage(name + ".png");
        this.tileNum = tileNum;
        this.tileColumns = tileColumns;
        state = 0;
        mapX = 0;
        mapY = 0;
        try {
            InputStream is = dataBin.getData(name + floor + ".txt");
            mapW = readInt(is);
            mapH = readInt(is);
            mapData = readLayer(is);
            mapData1 = readLayer(is);
            is.close();
        } catch (IOException e) {
            System.out.println("地图 " + name + floor);
        }
    }

    int[][] readLayer(InputStream is) throws IOException {
        // Indexed [row][col] and filled row by row, in the order the file lists them.
        int[][] layer = new int[mapH][mapW];
        for (int row = 0; row < mapH; row++) {
            for (int col = 0; col < mapW; col++) {
                layer[row][col] = readInt(is);
            }
        }
        return layer;
    }

    //读下一个数字，数字之间可以是任何别的字符
    int readInt(InputStream is) throws IOException {
        // Any non-digit byte separates numbers. Reaching the end before a digit throws, and
        // loadmap catches that and prints the map name.
        int c = is.read();
        while (c != -1 && (c < '0' || c > '9')) {
            c = is.read();
        }
        if (c == -1) {
            throw new IOException("end");
        }
        int value = 0;
        while (c >= '0' && c <= '9') {
            value = value * 10 + c - '0';
            c = is.read();
        }
        return value;
    }

    public void drawMap(Graphics g) {
        for (int row = 0; row < mapH; row++) {
            for (int col = 0; col < mapW; col++) {
                int tile = mapData[row][col];
                if (tile > 0 && tile <= tileNum) {
                    // Tile numbers count from 1 along the sheet's rows. With tileColumns 4, tile 6
                    // becomes index 5, which is column 1 and row 1, so the source square starts at
                    // (16, 16).
                    g.drawRegion(tileImg, (tile - 1) % tileColumns * 16, (tile - 1) / tileColumns * 16, 16, 16, 0,
                            col * 16 - mapX, row * 16 - mapY, Graphics.LEFT | Graphics.TOP);
                }
            }
        }
    }

    //按 state 卷动，不超出地图
    public void mapMove(int speed, int width, int height) {
        switch (state) {
            case 10:
                mapY = Math.max(mapY - speed, 0);
                break;
            case 20:
                // The limit is the map's pixel height less the screen height: mapH 20 and height
                // 240 give 80. The outer max keeps 0 when the map is shorter than the screen.
                mapY = Math.max(Math.min(mapY + speed, mapH * 16 - height), 0);
                break;
            case 30:
                mapX = Math.max(mapX - speed, 0);
                break;
            case 40:
                mapX = Math.max(Math.min(mapX + speed, mapW * 16 - width), 0);
                break;
        }
    }
}

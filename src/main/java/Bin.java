/*
 * Loads images and data streams from a resource folder named by one character. It keeps at most
 * size images in a Hashtable cache, which clearCache empties.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * 一组以字符命名的资源：资源目录 /字符/ 下的图片和数据。size 是图片缓存最多保存的张数，
 * 同一张图片在 clearCache 之前只载入一次。
 */
public class Bin {

    String folder;
    int size;
    Hashtable cache;

    public Bin(char name, int size) {
        folder = "/" + name + "/";
        this.size = size;
        cache = new Hashtable();
    }

    public Image getImage(String name) {
        Image img = (Image) cache.get(name);
        if (img == null) {
            try {
                img = Image.createImage(folder + name);
            } catch (IOException e) {
                System.out.println("图片 " + folder + name);
                return null;
            }
            // Past the limit the image is still returned but not stored, so it is read again on
            // each call. A failed load prints the path and returns null.
            if (cache.size() < size) {
                cache.put(name, img);
            }
        }
        return img;
    }

    //读取数据文件
    public InputStream getData(String name) {
        return getClass().getResourceAsStream(folder + name);
    }

    public void clearCache() {
        cache.clear();
    }
}

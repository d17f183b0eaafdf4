/*
 * Wraps one MIDI Player loaded from a resource. init closes any earlier player, then creates,
 * realizes and prefetches the new one, and leaves player null if that fails. play then sets
 * looping and volume and starts the player, and does nothing when player is null.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * 背景音乐：MMAPI 的 MIDI 播放器。init 换上一首曲子，play 以 0 到 100 的音量开始播放。
 */
public class Music {

    Player player;

    public void init(String name) {
        //还开着的播放器先关掉
        close();
        try {
            InputStream is = getClass().getResourceAsStream(name);
            player = Manager.createPlayer(is, "audio/midi");
            player.realize();
            player.prefetch();
        } catch (Exception e) {
            System.out.println("音乐 " + name);
            player = null;
        }
    }

    public void play(boolean loop, int volume) {
        if (player == null) {
            return;
        }
        try {
            //-1 为循环播放
            player.setLoopCount(loop ? -1 : 1);
            VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
            // When the player offers no VolumeControl, the device's own level is kept.
            if (vc != null) {
                vc.setLevel(volume);
            }
            player.start();
        } catch (Exception e) {
            System.out.println("播放 " + e);
        }
    }

    public void close() {
        if (player != null) {
            player.close();
            player = null;
        }
    }
}

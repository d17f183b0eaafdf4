/*
 * Saves and restores the game's progress as one record in an RMS record store, written with
 * DataOutputStream from canvas fields and the role's static position. save and load must keep the
 * same order: three ints, the two position ints, four flags, then the four int arrays. The arrays
 * are written without their lengths, so reading relies on the canvas arrays having the same sizes.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * 存档：RMS 记录仓库里的一条记录，存着继续游戏所需的数据。每次用完都关闭仓库。
 */
public class SA {

    static final String NAME = "smr";

    smrCanvas canvas;

    public SA(smrCanvas canvas) {
        this.canvas = canvas;
    }

    //打开记录，有存档时返回 true
    public boolean hasSave() {
        try {
            RecordStore rs = RecordStore.openRecordStore(NAME, true);
            boolean has = rs.getNumRecords() > 0;
            rs.closeRecordStore();
            return has;
        } catch (Exception e) {
            System.out.println("打开存档 " + e);
            return false;
        }
    }

    //读取存档
    public void load() {
        try {
            RecordStore rs = RecordStore.openRecordStore(NAME, true);
            // Record ids start at 1, and save adds a record only when the store is empty, so the
            // save is record 1. The store can be closed before parsing because getRecord hands
            // back its own byte array.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
            rs.closeRecordStore();
            canvas.genre = in.readInt();
            canvas.room = in.readInt();
            canvas.floor = in.readInt();
            smrCanvas.roleX = in.readInt();
            smrCanvas.roleY = in.readInt();
            canvas.ISFINAL = in.readBoolean();
            canvas.DOOR1 = in.readBoolean();
            canvas.clockTime = in.readBoolean();
            canvas.TIMERIGHT = in.readBoolean();
            // Arrays are filled in place. A save too short for them ends in an EOFException, which
            // is printed, and the fields already read keep their new values.
            read(in, canvas.pickup);
            read(in, canvas.kitbag);
            read(in, canvas.kitNum);
            read(in, canvas.kitbag1);
            // Reached only when every read has succeeded.
            canvas.MEMORY = true;
        } catch (Exception e) {
            System.out.println("读取存档 " + e);
        }
    }

    //写入存档
    public void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(canvas.genre);
            out.writeInt(canvas.room);
            out.writeInt(canvas.floor);
            out.writeInt(smrCanvas.roleX);
            out.writeInt(smrCanvas.roleY);
            out.writeBoolean(canvas.ISFINAL);
            out.writeBoolean(canvas.DOOR1);
            out.writeBoolean(canvas.clockTime);
            out.writeBoolean(canvas.TIMERIGHT);
            write(out, canvas.pickup);
            write(out, canvas.kitbag);
            write(out, canvas.kitNum);
            write(out, canvas.kitbag1);
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(NAME, true);
            // Record 1 is overwritten instead of a second record being added, so the store holds
            // one save.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            System.out.println("写入存档 " + e);
        }
    }

    void read(DataInputStream in, int[] values) throws java.io.IOException {
        for (int i = 0; i < values.length; i++) {
            values[i] = in.readInt();
        }
    }

    void write(DataOutputStream out, int[] values) throws java.io.IOException {
        for (int i = 0; i < values.length; i++) {
            out.writeInt(values[i]);
        }
    }
}

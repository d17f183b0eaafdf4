/**
 * 背包里的一件物品。number 是物品编号（smrCanvas.itemName 的第 number - 1 项），num 是数量，
 * use 表示物品已经可以使用或合成。
 */
public class Item {

    int number;//物品编号
    int num;//数量
    boolean use;//是否可以使用

    //type 决定放进哪个背包，由 putIn 处理
    public Item(int type, int number, int num) {
        this.number = number;
        this.num = num;
    }

    public String itemName() {
        return smrCanvas.itemName[number - 1][0];
    }

    /**
     * 在 room 房间的 wall 画面，这件物品能做的事：1 使用，2 调查，3 合成，0 没有。
     */
    public int use(int room, int wall) {
        switch (number) {
            case 2://发条汽车：先调查出扳手，再给房间0的钟上弦
                if (num == 1) {
                    return 2;
                }
                return room == 0 && wall == 12 ? 1 : 0;
            case 5://密封的瓶子：房间0门上的符号
                return room == 0 && wall == 8 ? 1 : 2;
            case 10://火柴：房间4的木柴
                return room == 4 && wall == 2 ? 1 : 0;
            case 15://表针：房间4的钟
                return room == 4 && wall == 6 ? 1 : 0;
            case 20://完整的玩偶：房间5的照片
                return room == 5 && (wall == 8 || wall == 9) ? 1 : 0;
            case 7:
            case 8:
            case 9://玩偶的三个部件
                return use ? 3 : 0;
            default:
                return use ? 1 : 0;
        }
    }
}

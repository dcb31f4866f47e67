/*
 * Gives the five text direction kinds the codes 0 to 4 through getValue. The codes follow
 * declaration order, so they equal ordinal() as long as the list is not reordered.
 */
package pie.map.enums;

public enum  TextDirectionType {
    AlongLine(0),
    LeftTopToRightBottom(1),
    RightTopToLeftBottom(2),
    LeftBottomToRightTop(3),
    RightBottomToLeftTop(4);

    private int value;

    TextDirectionType(int vaule) {
        this.value = vaule;
    }

    public int getValue() {
        return value;
    }

}

/*
 * Gives the four text alignment kinds the int codes 0 to 3, read through getValue; the enum has no
 * lookup from an int back to a constant.
 */
package pie.map.enums;

public enum TextAlignmentType {
    Horizontal(0),
    Perpendicular(1),
    Parallel(2),
    Curve(3);

    private int value;

    TextAlignmentType(int vaule) {
        this.value = vaule;
    }

    public int getValue() {
        return value;
    }

}

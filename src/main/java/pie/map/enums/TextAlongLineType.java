/*
 * Gives the two along-line text modes the codes 0 and 1 through getValue, with no lookup from an
 * int back to a constant.
 */
package pie.map.enums;

public enum  TextAlongLineType {
    Simple(0),
    Repeat(1);

    private int value;

    TextAlongLineType(int vaule) {
        this.value = vaule;
    }

    public int getValue() {
        return value;
    }

}

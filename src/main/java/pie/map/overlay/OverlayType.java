/*
 * Lists the overlay kinds, pairs each one with an odd integer code from 1 to 11, and maps codes
 * back to constants.
 */
package pie.map.overlay;

/**
 * 标注类型
 *
 */
public enum OverlayType {
    OVERLAY_POINT(1), OVERLAY_LINE(3), OVERLAY_REGION(5), OVERLAY_TEXT(7),
    OVERLAY_CIRCLE(9), OVERLAY_MODEL(11);

    OverlayType(int vaule) {
        this.value = vaule;
    }

    private int value;

    public int getValue() {// 返回值
        return value;
    }

    /**
     * 获取对应的OverlayType
     *
     * @param value 类型值
     * @return 对应的OverlayType，无匹配时返回null
     */
    public static OverlayType valueOf(int value) {
        // This overloads the enum's built-in valueOf(String), which looks constants up by name.
        // Any code not listed here, such as 2 or 0, returns null instead of throwing.
        switch (value) {
            case 1:
                return OVERLAY_POINT;
            case 3:
                return OVERLAY_LINE;
            case 5:
                return OVERLAY_REGION;
            case 7:
                return OVERLAY_TEXT;
            case 9:
                return OVERLAY_CIRCLE;
            case 11:
                return OVERLAY_MODEL;
            default:
                return null;
        }
    }
}

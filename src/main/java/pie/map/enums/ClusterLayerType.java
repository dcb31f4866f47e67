/*
 * Maps the single cluster layer kind to its int code 0 and back. valueOf(int) returns null for any
 * other code, so callers must check for null. isEquals compares the stored code with a raw int.
 */
package pie.map.enums;

public enum ClusterLayerType {
    TrackingLayerType(0);

    private int value;
    ClusterLayerType(int vaule) {
        this.value = vaule;
    }

    public int getValue() {
        return value;
    }

    public static ClusterLayerType valueOf(int value) {
        switch (value) {
            case 0:
                return TrackingLayerType;
            default:
                return null;
        }
    }

    public boolean isEquals(int value) {
        if (this.value == value) {
            return true;
        }
        return false;
    }
}

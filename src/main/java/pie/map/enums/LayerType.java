/*
 * Pairs each layer kind with an int code and converts codes back to constants. valueOf(int)
 * overloads the built-in valueOf(String) and, unlike it, never throws: any code without its own
 * case falls to default and yields UnKnownLayer, and so does -1. Codes 0 to 10 are consecutive,
 * and LayoutLayer then jumps to 32.
 */
package pie.map.enums;

public enum LayerType {
    UnKnownLayer(-1),
    DatasetLayer(0),
    TileDatasetLayer(1),
    WebTileLayer(2),
    FeatureLayer(3),
    DynamicLayer(4),
    RasterLayer(5),
    TrackingLayer(6),
    TiltModelLayer(7),
    SurfaceFeatureLayer(8),
    SurfaceTrackingLayer(9),
    CanvasDatasetLayer(10),
    LayoutLayer(32);

    private int value;
    LayerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A new constant also needs a case here; otherwise its code maps to UnKnownLayer, just as
     * valueOf(11) does now.
     */
    public static LayerType valueOf(int value) {
        switch (value) {
            case 0:
                return DatasetLayer;
            case 1:
                return TileDatasetLayer;
            case 2:
                return WebTileLayer;
            case 3:
                return FeatureLayer;
            case 4:
                return DynamicLayer;
            case 5:
                return RasterLayer;
            case 6:
                return TrackingLayer;
            case 7:
                return TiltModelLayer;
            case 8:
                return SurfaceFeatureLayer;
            case 9:
                return SurfaceTrackingLayer;
            case 10:
                return CanvasDatasetLayer;
            case 32:
                return LayoutLayer;
            default:
                return UnKnownLayer;
        }
    }
}

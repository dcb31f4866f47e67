package pie.map.canvas;

/**
 * Values are passed to native code as ints and must keep these numbers.
 */
public enum PrjSpatialRefType {
    /**非地球引用，有笛卡尔坐标构成*/
    SPATIALREF_NONEARTH(0),
    /**经纬度引用*/
    SPATIALREF_EARTH_LONGITUDE_LATITUDE(1),
    /**投影坐标引用*/
    SPATIALREF_EARTH_PROJECTION(2);
    private int value;
    private PrjSpatialRefType(int value){
        this.value = value;
    }
    public int getValue(){
        return this.value;
    }
}

/*
 * Groups the map's integer and string codes into nested interfaces that serve as namespaces, so
 * callers write names such as MapConstant.DatasetType.Line. Fields of a nested interface are
 * implicitly public static final, so each value is a compile-time constant that the compiler
 * copies into calling code. The interfaces hold no state and no behaviour, and the codes are plain
 * ints rather than enums.
 */
package pie.map.constants;

public class MapConstant {


    //store the field informations
    public interface FieldInfo{
        /**
         * The codes are not contiguous: 5 is unused and INT64 is 16, so a code cannot be derived
         * from its position or found by looping over a range.
         */
        int UnKnown = 0;
        int Boolean = 1;
        int Byte = 2;
        int INT16 = 3;
        int INT32 = 4;
        int INT64 = 16;
        int Float = 6;
        int Double = 7;
        int Date = 8;
        int Binary = 9;
        int Text = 10;
        int LongBinary = 11;
        int Char = 18;
        int Time = 22;
        int TimeStamp = 23;
        int NText = 127;
        int Geometry = 128;
    }


    /**
     * UnKnown is -1 and 0 is a real type (Tabular), so an int field left at its default reads as
     * Tabular, not as unknown.
     */
    public interface DatasetType{
        int UnKnown = -1;
        int Tabular = 0;
        int PointT = 1;
        int Line = 3;
        int Network = 4;
        int RegionD = 5;
        int Text = 7;
        int LineM = 35;
        int Image = 81;
        int Grid = 83;
        int DEM = 84;
        int MBImage = 88;
        int MBGrid = 89;
        int MBDEM = 90;

        int PointZ = 101;
        int LineZ = 103;
        int RegionZ = 105;

        int CAD = 149;
        int LinkTable = 153;
        int Topo = 154;

        int Tile = 200;
        int Model = 201;
    }


    public interface DataSourceEngineType{
        int UnKnown = -1;
        int ImagePlugins = 5;
        int MySQL = 32;
        int GSF = 219;
        int Tile = 300;
        int VDS = 301;
        int VDT = 303;
    }


    /**
     * These codes match those of the enum pie.map.enums.LayerType, which also has
     * CanvasDatasetLayer at 10; keep the two in step when a type is added.
     */
    public interface LayerType{
        int UnKnowLayer = -1;
        int DatasetLayer = 0;
        int TileDatasetLayer = 1;
        int WebTileLayer = 2;
        int FeatureLayer = 3;
        int DynamicLayer = 4;
        int RasterLayer = 5;
        int TrackingLayer = 6;
        int TiltModelLayer = 7;
        int SurfaceFeatureLayer = 8;
        int SurfaceTrackingLayer = 9;
        int LayoutLayer = 32;
    }


    public interface MapStatus{

        //maximum angle between sight ray and ground plane.
        int MAX_PITCH_ANGLE_2D = 45; // 45 degrees
        int MAX_PITCH_ANGLE_3D = 70; //70 degrees


        double SCALE_ANGLE_CONTROL = 9.037317252351155E-05;

        double SCALE_ANGLE_CONTROL2 = 0.000601;

        int DPI_MAP_DEFAULT = 160;
    }

    /**
     * The same names carry different numbers in GeometryAlignStyle below (CENTER is 10 here but 0
     * there), so a value from one interface must not be passed where the other is expected.
     */
    public interface GeoTextAlignStyle{
        int LEFT_TOP = 0;
        int TOP_CENTER = 1;
        int RIGHT_TOP =2;

        int BASE_LINE_LEFT = 3;
        int BASE_LINE_CENTER =4;
        int BASE_LINE_RIGHT = 5;

        int LEFT_BOTTOM = 6;
        int BOTTOM_CENTER =7;
        int RIGHT_BOTTOM = 8;

        int LEFT_CENTER = 9;
        int CENTER = 10;
        int RIGHT_CENTER = 11;
    }

    public interface GeometryAlignStyle{
        int CENTER = 0;

        int LEFT_TOP = 1;
        int TOP_CENTER = 2;
        int RIGHT_TOP =3;

        int RIGHT_CENTER = 4;
        int RIGHT_BOTTOM =5;
        int BOTTOM_CENTER =6;

        int LEFT_BOTTOM =7;

        int LEFT_CENTER = 8;
    }


    /**
     * FAIL (-1) lies outside the eight placement codes 0 to 7.
     */
    public interface LabelPosition{
        int FAIL = -1;
        int BOTTOM = 0;
        int RIGHT = 1;
        int TOP = 2;
        int LEFT = 3;

        int LEFT_TOP = 4;
        int RIGHT_TOP = 5;
        int RIGHT_BOTTOM = 6;
        int LEFT_BOTTOM = 7;
    }


    public interface Log {
        String TAG_TIME = "PieTime";
        String TAG_DEFAULT = "PieMap";
        String TAG_CUSTOM = "zrc";
        String TAG_GESTURE = "PieGesture";
        String TAG_TEST_ALL = "PieTest";
        String TAG_TEST_GESTURE = "TestGesture";
    }
}

package pie.map.overlay;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Canvas;

import pie.core.GeoCircle;
import pie.core.GeoLine;
import pie.core.GeoPoint;
import pie.core.GeoRegion;
import pie.core.GeoText;
import pie.core.MapView;
import pie.core.Point2D;
import pie.core.Rect2D;
import pie.core.Size;
import pie.core.Size2D;
import pie.core.Style;
import pie.core.TextStyle;
import pie.map.overlay.options.OverlayCircleOptions;
import pie.map.overlay.options.OverlayLineOptions;
import pie.map.overlay.options.OverlayPointOptions;
import pie.map.overlay.options.OverlayRegionOptions;
import pie.map.overlay.options.OverlayTextOptions;
import pie.map.res.IconResourceGroup;
import pie.uitls.MapResUtil;

/**
 * Converts latitude/longitude options into projected geometries on the map's tracking layer and
 * keeps a list of the overlays made; for an OverlayView it draws the overlays of its storage.
 */
public class OverlayManager {
    protected MapView mapView;

    IconResourceGroup resGroup;
    // Overlay集合
    List<Overlay> overlays;
    // OverlayView的存储
    IStorage storage;
    // Each custom bitmap is registered under an icon id of its own, from 117 up.
    int iconId = 117;

    public OverlayManager() {
    }

    public OverlayManager(MapView mapView) {
        this.mapView = mapView;
        overlays = new ArrayList<Overlay>();
        // One icon resource group per manager is created from the map view.
        resGroup = IconResourceGroup.createIconResourceGroup(mapView);
    }

    /**
     * 添加点标注
     *
     * @param pointOptions 点标注参数
     * @return Overlay 点标注
     */
    public OverlayPoint addOverlayPoint(OverlayPointOptions pointOptions) {
        OverlayPoint overlay = new OverlayPoint();
        // Options are in latitude/longitude and are projected with the map's coordinate system
        // before the geometry is built.
        Point2D point = mapView.getPrjCoordSys().latLngToProjection(pointOptions.getPosition());
        GeoPoint geoPoint = new GeoPoint(point.x, point.y);
        Style style = pointOptions.getStyle();
        // A custom bitmap is saved to a file and registered under the next icon id, and the
        // style's marker is set to that icon. This changes the Style object from the options.
        if (pointOptions.getBitmap() != null) {
            String fileName = MapResUtil.saveBitmap(pointOptions.getBitmap());
            resGroup.addIconResource(fileName, iconId);
            style.markerStyle = iconId++;
        }
        geoPoint.setStyle(style);
        // The overlay is added to the list first so that its index can serve as the geometry ID.
        // For a new item at the end, the ID equals size minus 1.
        overlays.add(overlay);
        geoPoint.setID(overlays.indexOf(overlay));
        // The tag from the options is passed as the first argument when adding to the tracking
        // layer.
        mapView.getTrackingLayer().addGeometry(pointOptions.getTag(), geoPoint);
        overlay.geometry = geoPoint;
        overlay.style = style;
        overlay.overlayID = overlays.indexOf(overlay);
        return overlay;
    }

    /**
     * 添加线标注
     *
     * @param polylineOptions 线标注参数
     * @return Overlay 线标注
     */
    public OverlayLine addOverlayLine(OverlayLineOptions polylineOptions) {
        OverlayLine overlay = new OverlayLine();
        List<Point2D> tempList = new ArrayList<Point2D>();
        // Projects every vertex in order; the array below is sized to the input count.
        for (int i = 0; i < polylineOptions.getList().size(); i++) {
            Point2D point = mapView.getPrjCoordSys().latLngToProjection(polylineOptions.getList().get(i));
            tempList.add(point);
        }
        Point2D[] points = tempList.toArray(new Point2D[polylineOptions.getList().size()]);
        GeoLine geoLine = new GeoLine().make(points);
        Style style = polylineOptions.getStyle();
        geoLine.setStyle(style);
        overlays.add(overlay);
        geoLine.setID(overlays.indexOf(overlay));
        mapView.getTrackingLayer().addGeometry(polylineOptions.getTag(), geoLine);
        overlay.geometry = geoLine;
        overlay.style = style;
        overlay.overlayID = overlays.indexOf(overlay);
        return overlay;
    }

    /**
     * 添加圆
     *
     * @param circleOptions 圆标注参数
     * @return Overlay 圆标注
     */
    public OverlayCircle addOverlayCircle(OverlayCircleOptions circleOptions) {
        OverlayCircle overlay = new OverlayCircle();
        // Radius is given in device units; its width is turned into map units at the current view
        // scale, so the same value gives a different map radius at another zoom.
        Size radiusSize = new Size(circleOptions.getRadius(), 0);
        Size2D rSize2d = mapView.deviceToMapSize(radiusSize);
        double radius = rSize2d.width;
        Point2D point = mapView.getPrjCoordSys().latLngToProjection(circleOptions.getPoint());
        GeoCircle geoCircle = new GeoCircle(point, radius);
        Style style = circleOptions.getStyle();
        geoCircle.setStyle(style);
        overlays.add(overlay);
        geoCircle.setID(overlays.indexOf(overlay));
        mapView.getTrackingLayer().addGeometry(circleOptions.getTag(), geoCircle);
        overlay.geometry = geoCircle;
        overlay.style = style;
        overlay.overlayID = overlays.indexOf(overlay);
        return overlay;
    }

    /**
     * 添加多边形
     *
     * @param polygonOptions 多边形标注参数
     * @return Overlay 多边形标注
     */
    public OverlayRegion addOverlayRegion(OverlayRegionOptions polygonOptions) {
        OverlayRegion overlay = new OverlayRegion();
        List<Point2D> tempList = new ArrayList<Point2D>();
        for (int i = 0; i < polygonOptions.getList().size(); i++) {
            Point2D point = mapView.getPrjCoordSys().latLngToProjection(polygonOptions.getList().get(i));
            tempList.add(point);
        }
        Point2D[] points = tempList.toArray(new Point2D[polygonOptions.getList().size()]);
        // Vertices are passed in input order; the point list is not closed here.
        GeoRegion geoRegion = new GeoRegion().make(points);
        Style style = polygonOptions.getStyle();
        geoRegion.setStyle(style);
        overlays.add(overlay);
        geoRegion.setID(overlays.indexOf(overlay));
        mapView.getTrackingLayer().addGeometry(polygonOptions.getTag(), geoRegion);
        overlay.geometry = geoRegion;
        overlay.style = style;
        overlay.overlayID = overlays.indexOf(overlay);
        return overlay;
    }

    /**
     * 添加文本标注
     *
     * @param textOptions 文本标注参数
     * @return Overlay 文本标注
     */
    public OverlayText addOverlayText(OverlayTextOptions textOptions) {
        OverlayText overlay = new OverlayText();
        String msg = textOptions.getText();
        Point2D point = mapView.getPrjCoordSys().latLngToProjection(textOptions.getPoint());
        GeoText geoText = new GeoText().make(point, msg);
        Style style = textOptions.getStyle();
        TextStyle textStyle = textOptions.getTextStyle();

        // A text bitmap likewise takes the next icon id.
        if (textOptions.getBitmap() != null) {
            String fileName = MapResUtil.saveBitmap(textOptions.getBitmap());
            resGroup.addIconResource(fileName, iconId);
            style.markerStyle = iconId++;
        }
        // The text style and the base style are both applied before the geometry is added.
        geoText.setTextStyle(textStyle);
        geoText.setStyle(style);
        overlays.add(overlay);
        geoText.setID(overlays.indexOf(overlay));
        String tag = textOptions.getTag();
        mapView.getTrackingLayer().addGeometry(tag, geoText);
        overlay.geometry = geoText;
        overlay.style = style;
        overlay.overlayID = overlays.indexOf(overlay);
        return overlay;
    }

    /**
     * 删除单个标注
     *
     * @param overlay 标注
     */
    public void deleteOverlay(Overlay overlay) {
        // Null or unknown overlays are ignored, so deleting twice is harmless.
        if (overlay == null) {
            return;
        }
        if (!(overlays.contains(overlay))) {
            return;
        }
        // Removal from the tracking layer is by the overlay's stored id. Its place in the list
        // stays empty, so the ids of the others, their indices, neither shift nor repeat.
        mapView.getTrackingLayer().removeGeometryById(overlay.overlayID);
        overlays.set(overlays.indexOf(overlay), null);
    }

    /**
     * 删除所有标注
     */
    public void deleteAllOverlay() {
        mapView.getTrackingLayer().removeAllGeometry();
        // Empties the list after clearing the tracking layer.
        overlays.removeAll(overlays);
    }

    /**
     * 查询overlay索引
     *
     * @param overlay 标注
     * @return int 标注索引
     */
    public int getOverlayIndex(Overlay overlay) {
        // Returns -1 when the overlay is not in the list.
        return overlays.indexOf(overlay);
    }

    /**
     * 根据索引获取标注
     *
     * @param index 标注索引
     * @return Overlay 标注
     */
    public Overlay getOverlayByIndex(int index) {
        if (overlays == null) {
            return null;
        }
        // An index equal to or above the size gives null.
        if (overlays.size() <= index) {
            return null;
        }
        return overlays.get(index);
    }

    public IStorage getStorage() {
        return storage;
    }

    public void setStorage(IStorage storage) {
        this.storage = storage;
    }

    /**
     * Draws the stored overlays within the map's current bounds; a QuadTree also filters by scale.
     */
    public void draw(Canvas canvas, OverlayView overlayView) {
        MapView mapView = overlayView.getMapView();
        if (mapView == null) {
            return;
        }
        Rect2D bounds = mapView.getMapBounds();
        List<Overlay> list = storage instanceof QuadTreeStorage
                ? ((QuadTreeStorage) storage).query(bounds, mapView.getScale()) : storage.query(bounds);
        for (Overlay overlay : list) {
            overlay.draw(canvas, overlayView);
        }
    }

    public void recyleResource() {
        if (storage == null) {
            return;
        }
        for (Overlay overlay : storage.queryAll()) {
            overlay.recyleResource();
        }
    }
}

package pie.map.overlay;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Canvas;

import pie.core.Geometry;
import pie.core.Point2D;
import pie.core.Rect2D;
import pie.core.Style;

/**
 * overlay基类
 *
 */
public abstract class Overlay {
    /**
     * Public fields filled in by OverlayManager once the geometry has been added to the tracking
     * layer.
     */
    public Style style;
    public Geometry geometry;
    /**
     * Position in OverlayManager's list at the time of adding; it is also used as the geometry ID
     * on the tracking layer. A canvas overlay carries its record's ID, its key in a storage.
     */
    public int overlayID;
    public OverlayType overlayType;
    /**
     * Canvas overlays: map points, bounds, the record's field infos, style and minimum show scale.
     */
    public List<Point2D> point2Ds = new ArrayList<Point2D>();
    public Rect2D rectBound;
    public Object obj;
    public OverlayStyle overlayStyle = new OverlayStyle();
    public double minShowScale;

    public int getOverlayID() {
        return overlayID;
    }

    public Rect2D getBounds() {
        return rectBound;
    }

    public OverlayStyle getOverlayStyle() {
        return overlayStyle;
    }

    public double getMinShowScale() {
        return minShowScale;
    }

    protected boolean fromGeometry(Geometry geometry) {
        return false;
    }

    protected void draw(Canvas canvas, OverlayView overlayView) {
    }

    protected void recyleResource() {
    }
}

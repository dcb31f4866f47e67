package pie.map.overlay;

import pie.core.Geometry;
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
     * on the tracking layer.
     */
    public int id;
    public OverlayType overlayType;
}

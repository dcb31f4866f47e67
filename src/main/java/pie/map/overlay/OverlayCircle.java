/*
 * Circle overlay preset to OVERLAY_CIRCLE with a default-constructed GeoCircle geometry.
 */
package pie.map.overlay;

import pie.core.GeoCircle;

/**
 * 圆标注
 *
 */
public class OverlayCircle extends Overlay {
    public OverlayCircle() {
        this.overlayType = OverlayType.OVERLAY_CIRCLE;
        this.geometry = new GeoCircle();
    }
}

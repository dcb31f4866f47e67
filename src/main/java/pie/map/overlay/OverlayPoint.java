/*
 * Point overlay preset to OVERLAY_POINT with a default-constructed GeoPoint geometry.
 */
package pie.map.overlay;

import pie.core.GeoPoint;

/**
 * 点标注
 *
 */
public class OverlayPoint extends Overlay {
    public OverlayPoint() {
        this.overlayType = OverlayType.OVERLAY_POINT;
        this.geometry = new GeoPoint();
    }
}

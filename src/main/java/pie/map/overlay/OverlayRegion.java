/*
 * Region overlay preset to OVERLAY_REGION with a default-constructed GeoRegion geometry.
 */
package pie.map.overlay;

import pie.core.GeoRegion;

/**
 * 多边形标注
 *
 */
public class OverlayRegion extends Overlay {
    public OverlayRegion() {
        this.overlayType = OverlayType.OVERLAY_REGION;
        this.geometry = new GeoRegion();
    }
}

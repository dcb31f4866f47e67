/*
 * Line overlay preset to OVERLAY_LINE with a default-constructed GeoLine geometry.
 */
package pie.map.overlay;

import pie.core.GeoLine;

/**
 * 线标注
 *
 */
public class OverlayLine extends Overlay {
    public OverlayLine() {
        this.overlayType = OverlayType.OVERLAY_LINE;
        this.geometry = new GeoLine();
    }
}

/*
 * Text overlay preset to OVERLAY_TEXT with a default-constructed GeoText geometry.
 */
package pie.map.overlay;

import pie.core.GeoText;

/**
 * 文本标注
 *
 */
public class OverlayText extends Overlay {
    public OverlayText() {
        this.overlayType = OverlayType.OVERLAY_TEXT;
        this.geometry = new GeoText();
    }
}

/*
 * Fluent builder for a filled polygon overlay: the constructor fixes the type to OVERLAY_REGION
 * and starts with an empty point list and a fresh Style, and each setter writes the list or one
 * Style field and returns this for chaining.
 */
package pie.map.overlay.options;

import java.util.ArrayList;
import java.util.List;

import pie.core.Point2D;
import pie.core.Style;
import pie.map.overlay.OverlayType;

public class OverlayRegionOptions extends OverlayOptions {
    List<Point2D> list;

    public OverlayRegionOptions(){
        overlayType = OverlayType.OVERLAY_REGION;
        list = new ArrayList<>();
        style = new Style();
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here; passing
     * null makes getList return null.
     */
    public OverlayRegionOptions points(List<Point2D> list) {
        this.list = list;
        return this;
    }

    public OverlayRegionOptions fillForeColor(int color) {
        super.style.fillForeColor = color;
        return this;
    }

    public OverlayRegionOptions lineColor(int color) {
        super.style.lineColor = color;
        return this;
    }

    public OverlayRegionOptions lineWidth(int width) {
        super.style.lineWidth = width;
        return this;
    }

    public OverlayRegionOptions markerSize(int size) {
        super.style.markerSize = size;
        return this;
    }

    public List<Point2D> getList() {
        return list;
    }
}

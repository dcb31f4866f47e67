/*
 * Fluent builder for a polyline overlay: the constructor fixes the type to OVERLAY_LINE and
 * creates a Style, and every setter writes one Style field, the tag or the point list and returns
 * this for chaining. Several setters write the same Style fields, so the last call wins.
 */
package pie.map.overlay.options;

import java.util.ArrayList;
import java.util.List;

import pie.core.Point2D;
import pie.core.Style;
import pie.map.overlay.OverlayType;

public class OverlayLineOptions extends OverlayOptions {
    /**
     * Starts empty, so getList returns null only if points(null) was passed; points stores the
     * caller's list reference itself.
     */
    private List<Point2D> list = new ArrayList<>();//线坐标集合

    public OverlayLineOptions() {
        overlayType = OverlayType.OVERLAY_LINE;
        style = new Style();
    }

    public OverlayLineOptions lineStyle(int lineStyle) {
        super.style.lineStyle = lineStyle;
        return this;
    }

    public OverlayLineOptions fillForeColor(int color) {
        super.style.fillForeColor = color;
        return this;
    }

    public OverlayLineOptions lineColor(int color) {
        super.style.lineColor = color;
        return this;
    }

    public OverlayLineOptions lineWidth(int width) {
        super.style.lineWidth = width;
        return this;
    }

    /**
     * Writes both lineType and lineStyle, so it overrides an earlier lineStyle call:
     * lineStyle(5).altitude(false) ends with lineStyle 0, and altitude(true) gives 3.
     */
    public OverlayLineOptions altitude(boolean isAltitude) {//线是否是带高度线属性
        if (isAltitude) {
            super.style.lineType = 0;
            super.style.lineStyle = 3;
        } else {
            super.style.lineType = 0;
            super.style.lineStyle = 0;
        }
        return this;
    }

    public OverlayLineOptions size(int size) {
        super.style.markerSize = size;
        return this;
    }

    public OverlayLineOptions tag(String tag){
        super.tag = tag;
        return this;
    }

    public OverlayLineOptions points(List<Point2D> list){
        this.list = list;
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }
    public List<Point2D> getList() {
        return list;
    }

}

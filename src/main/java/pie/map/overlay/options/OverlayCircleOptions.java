/*
 * Fluent builder for a circle overlay: each setter stores one value and returns this for chaining,
 * colours go into the Style created in the constructor, and the getters expose the centre and
 * radius.
 */
package pie.map.overlay.options;

import pie.core.Point2D;
import pie.core.Style;
import pie.map.overlay.OverlayType;

public class OverlayCircleOptions extends OverlayOptions{
    private int radius;// 半径
    private Point2D point;// 圆心位置
    public OverlayCircleOptions(){
        style = new Style();
    }

    /**
     * Also sets overlayType, which the constructor leaves unset, so the options are typed
     * OVERLAY_CIRCLE only once radius has been called.
     */
    public OverlayCircleOptions radius(int radius){
        overlayType = OverlayType.OVERLAY_CIRCLE;
        this.radius = radius;
        return this;
    }

    public OverlayCircleOptions point(Point2D point){
        this.point = point;
        return this;
    }

    public OverlayCircleOptions circleColor(int color){
        style.fillForeColor = color;
        return this;
    }

    public OverlayCircleOptions lineColor(int color){
        style.lineColor = color;
        return this;
    }

    public int getRadius(){
        return radius;
    }

    public Point2D getPoint(){
        return point;
    }
}

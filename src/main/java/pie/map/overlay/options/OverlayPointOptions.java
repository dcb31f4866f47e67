/*
 * Fluent builder for a point marker: the constructor takes the position, fixes the type to
 * OVERLAY_POINT and creates a Style, and each setter writes marker fields of that Style, the tag
 * or the bitmap and returns this. A marker takes its look from a numeric markStyle or from a
 * bitmap, and both setters switch markerType to 1.
 */
package pie.map.overlay.options;

import android.graphics.Bitmap;

import pie.core.Point2D;
import pie.core.Style;
import pie.map.overlay.OverlayType;

/**
 * 点标识信息
 */
public class OverlayPointOptions extends OverlayOptions {
    private Point2D position;   //! 位置坐标
    private Bitmap bitmap; //! 标注图片

    public OverlayPointOptions(Point2D point){
        overlayType = OverlayType.OVERLAY_POINT;
        position = point;
        style = new Style();
    }

    public OverlayPointOptions point(Point2D point){
        position = point;
        return this;
    }

    /**
     * Sets width and height together; a later width or height call changes one side only, so
     * size(32).height(16) gives a 32 by 16 marker.
     */
    public OverlayPointOptions size(int size){
        super.style.markerWidth = size;
        super.style.markerHeight = size;
        return this;
    }

    public OverlayPointOptions width(int size){
        super.style.markerWidth = size;
        return this;
    }

    public OverlayPointOptions height(int size){
        super.style.markerHeight = size;
        return this;
    }

    /**
     * Stores the enum's integer code from getValue in markerAlign.
     */
    public OverlayPointOptions align (Style.AlignType type){
        super.style.markerAlign = type.getValue();
        return this;
    }

    public OverlayPointOptions markStyle(int style){//点标注的style
        super.style.markerType = 1;
        super.style.markerStyle = style;
        return this;
    }

    public OverlayPointOptions tag(String tag){//加入List的标识
        super.tag = tag;
        return this;
    }

    public OverlayPointOptions bitmap(Bitmap bitmap){//自定义画刷
        super.style.markerType = 1;
        this.bitmap = bitmap;
        return this;
    }

    public Bitmap getBitmap(){
        return bitmap;
    }

    public Point2D getPosition() {
        return position;
    }

    @Override
    public Style getStyle() {
        return style;
    }

}

/*
 * Fluent builder for a text label that can carry a marker: it holds a TextStyle for the text and a
 * Style for the marker, both created in the constructor, and each setter writes one or both and
 * returns this. The text starts as an empty string and the point stays null until point is called.
 */
package pie.map.overlay.options;

import android.graphics.Bitmap;

import pie.core.Point2D;
import pie.core.Style;
import pie.core.TextStyle;
import pie.map.overlay.OverlayType;

public class OverlayTextOptions extends OverlayOptions {
    private String text = "";
    private Point2D point2D;

    private Bitmap bitmap; //! 标注图片

    public OverlayTextOptions() {
        overlayType = OverlayType.OVERLAY_TEXT;
        textStyle = new TextStyle();
        style = new Style();
        // Marker type 1 is set up front here, whereas OverlayPointOptions switches to it only in
        // markStyle or bitmap.
        style.markerType = 1;
    }

    public OverlayTextOptions point(Point2D point) {
        point2D = point;
        return this;
    }

    public OverlayTextOptions mark(int style) {
        this.style.markerStyle = style;
        return this;
    }

    public OverlayTextOptions bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public OverlayTextOptions textColor(int color) {
        textStyle.foreColor = color;
        return this;
    }

    public OverlayTextOptions textAlgin(int algin) {
        textStyle.align = algin;
        return this;
    }

    public OverlayTextOptions markerAlign(int algin) {
        style.markerAlign = algin;
        return this;
    }

    public OverlayTextOptions text(String text) {
        this.text = text;
        return this;
    }

    /**
     * One size drives both the text box and the marker box: size(24) sets text width, text height,
     * marker width and marker height all to 24.
     */
    public OverlayTextOptions size(int size) {
        textStyle.height = size;
        style.markerHeight = size;
        textStyle.width = size;
        style.markerWidth = size;
        return this;
    }

    public String getText() {
        return text;
    }

    public Point2D getPoint() {
        return point2D;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

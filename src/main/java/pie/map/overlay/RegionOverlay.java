/*
 * Draws a region geometry on the map canvas. fromGeometry copies the vertices of every sub-part of
 * a GeoRegion into the inherited point2Ds list and stores its bounds. draw then projects those
 * points to device pixels on each call. It rotates and scales them about the projected centre of
 * the bounds, using the angle and scale from the overlay style. One point draws as a dot, two as a
 * segment, and three or more as a filled polygon with a stroked border.
 */
package pie.map.overlay;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import pie.core.GeoRegion;
import pie.core.Geometry;
import pie.core.MapView;
import pie.core.Point;
import pie.core.Point2D;

/**
 * 区域对象图层
 *
 */
public class RegionOverlay extends Overlay {

    /**
     * Created on the first polygon draw and reused after that; it is emptied at the end of each
     * polygon draw, so vertices from one frame never carry into the next.
     */
    private Path path = null;
    /**
     * Shared by all three drawing cases and reset before each use, so no shader or style from a
     * previous draw leaks into the next one.
     */
    private Paint regionPaint;

    /**
     * 构造函数
     */
    public RegionOverlay() {

        overlayType = OverlayType.OVERLAY_REGION;
        regionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    protected boolean fromGeometry(Geometry geometry) {

        // Any other geometry type returns false and leaves the points and bounds untouched.
        if (geometry instanceof GeoRegion) {

            final GeoRegion region = (GeoRegion) geometry;

            int cnt = region.getSubCount();

            Point2D pnt2Ds[] = null;

            // Sub-parts are appended into one flat list in order, so a region with rings of 4 and
            // 5 vertices yields 9 points that draw traces as a single path.
            for (int i = 0; i < cnt; i++) {

                pnt2Ds = region.getPoints(i);

                for (int j = 0; j < pnt2Ds.length; j++) {

                    point2Ds.add(pnt2Ds[j]);
                }
            }

            // These bounds supply the pivot that draw rotates and scales around.
            rectBound = region.getBounds();

            return true;
        }
        return false;
    }


    @Override
    protected void draw(Canvas canvas, OverlayView overlayView) {

        final MapView mapView = overlayView.getMapView();

        // Without a map view there is no way to project points to pixels, so nothing is drawn.
        if (mapView != null) {

            final OverlayStyle overlayStyle = getOverlayStyle();

            int count = point2Ds.size();

            // Checked before canvas.save, so this early return leaves no unmatched save on the
            // canvas.
            if (count <= 0)
                return;

            Point2D pt2dCenter = getBounds().getCenter();

            // The pivot must be in screen pixels because rotate and scale act on canvas
            // coordinates, not map coordinates.
            Point ptCenter = mapView.mapToDevicePoint(pt2dCenter);

            float nRotateAngle = overlayStyle.getAngle();
            float fScale = overlayStyle.getScale();

            // Pairs with the restore at the end, so the rotation and scale apply only to this
            // overlay's drawing.
            canvas.save();
            canvas.rotate(nRotateAngle, ptCenter.x, ptCenter.y);
            canvas.scale(fScale, fScale, ptCenter.x, ptCenter.y);

            // Clears any shader left by an earlier draw; setColor alone would not remove a shader.
            regionPaint.reset();

            // 设置线体的属性
            regionPaint.setStyle(Paint.Style.STROKE);                       // 设置空心
            regionPaint.setAntiAlias(true);                                 // 设置抗锯齿
            regionPaint.setStrokeWidth(overlayStyle.getSize());             // 设置线宽
            regionPaint.setAntiAlias(true);

            // When a background bitmap is set, it is tiled in both directions and replaces the
            // line colour for points and segments as well.
            if (overlayStyle.getBackground() != null) {

                BitmapShader shader = new BitmapShader(overlayStyle.getBackground(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                regionPaint.setShader(shader);
            } else {
                regionPaint.setColor(overlayStyle.getLineColor());  // 设置颜色
            }

            // Applied after the colour because Paint.setColor also sets alpha from the colour's
            // own alpha byte.
            regionPaint.setAlpha(overlayStyle.getAlpha());

            Point pntPixel = null;

            // 判断对象类型
            if (count == 1) {
                // 如果是点对象, 绘制一个点
                pntPixel = mapView.mapToDevicePoint(point2Ds.get(0));

                canvas.drawPoint(pntPixel.x, pntPixel.y, regionPaint);

            } else if (count == 2) {

                // 如果是线对象
                Point endPnt = null;

                pntPixel = mapView.mapToDevicePoint(point2Ds.get(0));
                endPnt = mapView.mapToDevicePoint(point2Ds.get(1));

                canvas.drawLine(pntPixel.x, pntPixel.y, endPnt.x, endPnt.y, regionPaint);
            } else {

                // The polygon fill starts from a fresh paint, which discards the stroke settings
                // made above.
                regionPaint.reset();

                if (path == null) {
                    path = new Path();
                }

                boolean isFirst = true;

                for (int i = 0; i < count; i++) {

                    pntPixel = mapView.mapToDevicePoint(point2Ds.get(i));

                    if (isFirst) {
                        path.moveTo(pntPixel.x, pntPixel.y);
                        isFirst = false;
                    } else {
                        path.lineTo(pntPixel.x, pntPixel.y);
                    }
                }

                // Joins the last vertex back to the first; with 3 points this gives a closed
                // triangle.
                path.close();

                regionPaint.setStyle(Paint.Style.FILL);

                regionPaint.setAntiAlias(true);

                // 设置背景
                if (overlayStyle.getBackground() != null) {

                    BitmapShader shader = new BitmapShader(overlayStyle.getBackground(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    regionPaint.setShader(shader);

                } else {
                    // The fill uses the back colour, while the border below uses the line colour.
                    regionPaint.setColor(overlayStyle.getBackColor());  // 设置颜色
                }

                regionPaint.setAlpha(overlayStyle.getAlpha());

                // 绘制实心多边形
                canvas.drawPath(path, regionPaint);

                // 绘制边框
                regionPaint.reset();

                // After the reset the border has no shader and no style alpha, so the outline
                // takes the line colour's own alpha.
                regionPaint.setStyle(Paint.Style.STROKE);

                regionPaint.setAntiAlias(true);

                // 设置边框颜色
                regionPaint.setColor(overlayStyle.getLineColor());

                regionPaint.setStrokeWidth(overlayStyle.getSize());

                canvas.drawPath(path, regionPaint);

                // Emptied so the next draw rebuilds the path instead of appending to it.
                path.reset();
            }

            canvas.restore();
        }

    }


    /**
     * Drops the paint. draw uses regionPaint without a null check, so call this only once the
     * overlay will not be drawn again.
     */
    @Override
    protected void recyleResource() {

        if (regionPaint != null) {

            regionPaint = null;
        }
    }

}

/*
 * Draws a line overlay on the map canvas. fromGeometry copies the points of every part of a
 * GeoLine, part after part, into one point list and keeps the line's bounds. draw turns each point
 * into device pixels and strokes them as a single path, so the last point of one part joins the
 * first point of the next. The stroke is rotated and scaled around the screen position of the
 * bounds' center, following the overlay's style.
 */
package pie.map.overlay;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import pie.core.GeoLine;
import pie.core.Geometry;
import pie.core.MapView;
import pie.core.Point;
import pie.core.Point2D;

/**
 * @ingroup Overlay
 * 线叠加显示
 */
public class LineOverlay extends Overlay {
	/**
	 * 线画笔
	 */
	private Paint linePaint = null;
	/**
	 * 绘制路径
	 */
	private Path path = null;
	/**
	 * 构造函数
	 */
	public LineOverlay(){
		overlayType = OverlayType.OVERLAY_LINE;
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
	}

	/**
	 * 从几何对象构造一个叠加对象
	 * @param geometry 几何对象
	 */
	@Override
	protected boolean fromGeometry(Geometry geometry){
		if (geometry instanceof GeoLine){
			GeoLine geoLine = (GeoLine)geometry;
			
			int segCount = geoLine.getSubCount();
			Point2D[] segPoints = null;
			for(int i = 0; i < segCount; i++){
				segPoints = geoLine.getPoints(i);
				for(int j =0; j< segPoints.length; j++){
					point2Ds.add(segPoints[j]);
				}
			}
			
			this.rectBound = geoLine.getBounds();
			return true;
		}
		return false;
	}
	
	/**
	 * 绘制函数
	 * @param canvas 画布
	 * @param overlayView 叠加视图
	 */
	@Override
	protected void draw(Canvas canvas, OverlayView overlayView) {
		MapView mapView = overlayView.getMapView(); 
		if (mapView != null) {
			
			OverlayStyle style = getOverlayStyle(); 
			
			// Reset clears the shader left by an earlier draw, so a style whose background was
			// removed falls back to a plain color.
			linePaint.reset();
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setAntiAlias(true);
			linePaint.setStrokeWidth(style.getSize());
			
			//用于改善图的锯齿  
			linePaint.setAntiAlias(true);
			if (style.getBackground() != null) {
				BitmapShader bitmapShader = new BitmapShader(style.getBackground(),
						Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
				linePaint.setShader(bitmapShader);
			}else{
				linePaint.setColor(style.getLineColor()); 	
			}

			// Alpha is set after the color because setColor also overwrites the paint's alpha.
			linePaint.setAlpha(style.getAlpha());
			int count = point2Ds.size();
			// The empty case returns before canvas.save, so save and restore stay paired.
			if(count <= 0)
				return;
			
			Point2D pt2dCenter = this.getBounds().getCenter();
			Point ptCenter = mapView.mapToDevicePoint(pt2dCenter);
			float angle = style.getAngle();
			float scale = style.getScale();
			//在绘制之前保存当前画布的状态
			canvas.save();
			//旋转画布以得到需要的倾斜角度   
			canvas.rotate(angle,ptCenter.x,ptCenter.y);
			//放大绘制
			canvas.scale(scale,scale,ptCenter.x,ptCenter.y);	
			
			Point pntPixel = null;
			if (count != 1) {
				// The path is built once and reused; the reset after drawing keeps points from
				// piling up across frames.
				if(path==null){
					path = new Path();
				}
				boolean isFirst = true;
				for(int i=0;i<count;i++){
					 pntPixel = mapView.mapToDevicePoint(point2Ds.get(i));
					 if(isFirst){
						 path.moveTo(pntPixel.x, pntPixel.y);
						 isFirst = false;
					 }else{
						 path.lineTo(pntPixel.x, pntPixel.y);
					 }
				}
				canvas.drawPath(path, linePaint);
				path.reset(); 
			}
			else {
				// With one point, the stroke width from the style sets the dot's size.
				pntPixel = mapView.mapToDevicePoint(point2Ds.get(0));
				//只有一个点时绘制为点
				canvas.drawPoint(pntPixel.x, pntPixel.y, linePaint);
			} 
			
			//之后再取出进行还原成之前的状态
			canvas.restore();

		}		
	}
	
	/**
	 * 回收函数
	 */
	@Override
	protected void recyleResource(){
		if(linePaint != null){
			linePaint = null;
		}
	}
};

/*
 * Draws a single-point overlay. fromGeometry stores the GeoPoint's one point and its bounds. draw
 * maps that point to pixels and either draws the style's background bitmap centred on it, rotated
 * and scaled about the point, or draws a dot in the fill color, with the style's size used as the
 * stroke width.
 */
package pie.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import pie.core.GeoPoint;
import pie.core.Geometry;
import pie.core.MapView;
import pie.core.Point;
import pie.core.Point2D;

/**
 * @ingroup Overlay
 * 点叠加显示
 */
public class PointOverlay extends Overlay {
	/**
	 * 点画笔
	 */
	private Paint pntPaint = null;
	
	/**
	 * 构造函数
	 */
	public PointOverlay(){
		overlayType = OverlayType.OVERLAY_POINT; 
		pntPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	/**
	 * 从几何对象构造一个叠加对象
	 * @param geometry 几何对象
	 */
	@Override
	protected boolean fromGeometry(Geometry geometry){
		if (geometry instanceof GeoPoint){
			GeoPoint geoPoint = (GeoPoint)geometry;
			Point2D point = geoPoint.getPoint();
			point2Ds.add(point);
			this.rectBound = geoPoint.getBounds();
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
	protected void draw(Canvas canvas,OverlayView overlayView){
		MapView mapView = overlayView.getMapView(); 
		if(mapView != null){
			// Reset clears settings left by the previous frame before this style is applied.
			pntPaint.reset();
			
			//样式，用于设置此次绘制的点
			OverlayStyle style = getOverlayStyle(); 
			Bitmap backBitmap = style.getBackground();
	       
			float angle = style.getAngle();
			float scale = style.getScale();
			//点集只有一个点
			Point2D pnt2D = point2Ds.get(0);
			Point pntPixel = mapView.mapToDevicePoint(pnt2D);
			if(backBitmap != null){
				int width = backBitmap.getWidth();
				int height= backBitmap.getHeight();
				// Integer halving centres the bitmap; a 25-pixel-wide bitmap at pixel x 100 starts
				// at 100 - 12 = 88.
				float x = pntPixel.x - width /2;
				float y = pntPixel.y - height /2;

				//在绘制之前保存当前画布的状态
				canvas.save();
				//旋转画布以得到需要的倾斜角度   
				canvas.rotate(angle,pntPixel.x,pntPixel.y);
				//放大绘制
				canvas.scale(scale,scale,pntPixel.x,pntPixel.y);
				canvas.drawBitmap(backBitmap,x,y,pntPaint);
				//之后再取出进行还原成之前的状态
				canvas.restore();
			}else{
		 		pntPaint.setColor(style.getBackColor());
		 		// Alpha follows setColor because setColor overwrites it; the angle and scale apply
		 		// only to the bitmap branch.
		 		pntPaint.setAlpha(style.getAlpha());
				pntPaint.setStrokeWidth(style.getSize());
				canvas.drawPoint(pntPixel.x,pntPixel.y,pntPaint);
			}
		}
	}
	
	/**
	 * 回收函数
	 */
	@Override
	protected void recyleResource(){
		if(pntPaint != null){
			pntPaint = null;
		}
	}
};

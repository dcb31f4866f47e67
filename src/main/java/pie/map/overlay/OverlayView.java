/*
 * An Android view laid over the map that owns an OverlayManager and hands drawing to it. onDraw
 * draws only when the manager has a storage. A touch never consumes the event and requests a
 * redraw only when the native map reports a user action. Detaching from the window makes the
 * manager release its resources.
 */
package pie.map.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import pie.core.GisNative;
import pie.core.MapView;
import pie.map.MapViews;

/**
 * @ingroup Overlay
 * 叠加视图类型
 */
public class OverlayView extends View {
	/**
	 * 地图视图
	 */
	private MapView mMapView;
	/**
	 * 叠加管理类指针
	 */
	private final OverlayManager overlayManager;

	/**
	 * 构造函数
	 * @param context  映射的上下文
	 * @param mapView  地图视图
	 */
	public OverlayView(Context context,MapView mapView) {
		super(context);
		this.mMapView = mapView;
		//初始
		this.overlayManager = new OverlayManager();
	}
	
	/**
	 * 叠加绘制
	 * @param canvas 绘制画布  
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (this.overlayManager != null && this.overlayManager.getStorage() != null) {
			//叠加绘制
			this.overlayManager.draw(canvas, this);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return handleTouchEvent(event);
	}
	
	/**
	 * 响应触屏事件
	 * @param event  触屏事件对象
	 */
	public boolean handleTouchEvent(MotionEvent event) {
		// The handle comes from the map view given to the constructor, while getMapView reads the
		// parent's map view.
		int userAction = GisNative.LS_MW_GetUserAction(mMapView.getHandle());
		// 有用户操作时重绘
		if (userAction != 0)
			invalidate();
		// Returning false leaves the event unconsumed, so Android passes it on to the views
		// beneath.
		return false;
	}
	
	/**
	 * 获得地图控件句柄
	 */
	public MapView getMapView() {
		ViewParent parent = getParent();
		// Outside a MapViews parent this returns null, and the overlays' draw methods then draw
		// nothing.
		if (parent instanceof MapViews) {
			return ((MapViews) parent).getMapView();
		}
		return null;
	}

	/**
	 * 获取叠加管理者实体类
	 */
	public OverlayManager getOverlayManager() {
		return this.overlayManager;
	}
	
	/**
	 * 从窗口分离时回收资源
	 */
	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		if(this.overlayManager != null){
			this.overlayManager.recyleResource();
		}
	}
}

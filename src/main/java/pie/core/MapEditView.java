package pie.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 地图编辑类，用于编辑地理对象，航图上的编辑功能接口。
 */
public class MapEditView extends View{

	/**
	 * Must be set through setMapView before any other method is called, because every method
	 * dereferences it.
	 */
	private MapView mMapView=null;
	/**
	 * @param context Context
	 * @param attrs AttributeSet
	 * @param defStyle int
	 */
	public MapEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	/**
	 * @param context Context
	 * @param attrs AttributeSet
	 */
	public MapEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	/**
	 * @param context Context
	 */
	public MapEditView(Context context) {
		super(context);
		
	}
	/**
	 * 设置地图对象
	 * @param mapView MapView
	 */
	public void setMapView(MapView mapView) {
		this.mMapView = mapView;
	}
	/**
	 * 设置用户操作
	 * @param userAction UserAction
	 * @param editAction EditAction
	 */
	public void setUserAction(UserAction userAction, EditAction editAction) {
		// The map view's own hit test runs only in DEFAULT, as PieMap sets it up at opening.
		if(mMapView!=null){
			mMapView.setIsSelectedGeometry(userAction==UserAction.DEFAULT);
		}
		// -1 is the extra parameter passed when the public overload has none to give.
		setUserAction(userAction, editAction, -1);
	}
	
	private void setUserAction(UserAction userAction, EditAction editAction, int param) {
		// The enum values are sent to native code as their getValue() codes.
		GisNative.LS_MW_SetUserAction(mMapView.getHandle(), userAction.getValue(), editAction.getValue(), param);
	}
	
	/**
	 * 获取用户动作
	 * @return UserAction
	 */
	public UserAction getUserAction() {
		// Native integer codes are mapped back through the enum's valueOf(int).
		return UserAction.valueOf(GisNative.LS_MW_GetUserAction(mMapView.getHandle()));
	}
	
	/**
	 * 获取编辑动作
	 * @return EditAction 当前的编辑动作类型
	 */
	public EditAction getEditAction() {
		return EditAction.valueOf(GisNative.LS_MW_GetEditAction(mMapView.getHandle()));
	}
	/**
	 * 设置编辑模式
	 * @param editMode EditMode类型
	 */
	public void setEditMode(EditMode editMode) {
		GisNative.LS_MW_SetEditMode(mMapView.getHandle(), editMode.getValue());
	}
	/**
	 * 获取当前的编辑模式
	 * @return EditMode 编辑模式
	 */
	public EditMode getEditMode() {
		return EditMode.valueOf(GisNative.LS_MW_GetEditMode(mMapView.getHandle()));
	}
	/**
	 * 设置绘制对象中顶点符号的大小（符号的宽度，高度相同）
	 * @param size 绘制对象中顶点符号的大小（符号的宽度，高度相同）
	 */
	public void setEditHandleSize(int size) {
		GisNative.LS_MW_SetEditHandleSize(mMapView.getHandle(), size);
	}
	/**
	 * 获取顶点符号的大小
	 * @return int 顶点符号的大小
	 */
	public int getEditHandleSize() {
		return GisNative.LS_MW_GetEditHandleSize(mMapView.getHandle());
	}

	/**
	 * 提交当前编辑的地理对象
	 */
	public boolean submitEditObject(){
		return GisNative.LS_MW_SubmitEditObject(mMapView.getHandle());
	}
	/**
	 * 删除当前编辑的地理对象
	 */
	public boolean deleteEditObject(){
		return GisNative.LS_MW_DeleteEditObject(mMapView.getHandle());
	}
	
	public boolean deleteCurrentObject(){
		// Same as deleteEditObject.
		return deleteEditObject();
	}
	
	/**
	 * 获取编辑图层
	 * @return Layer 编辑图层。
	 */
	public Layer getEditorLayer(){
		int hLayer=GisNative.LS_MW_GetEditorLayer(mMapView.getHandle());
		// The handle is not checked. A zero handle gives a Layer whose getters return null, false
		// or -1.
		Layer layer=new Layer(hLayer);
		return layer;
	}

	/**
	 * 设置选择容差（可选项）。
	 * @param dSelectionTolerance 设置选择容差（在左下角为原点投影坐标系下的单位根据地图的坐标单位长度确定，一般单位为米）。
	 */
	public void setSelectionTolerance(double dSelectionTolerance) {
		GisNative.LS_MW_SetSelectionTolerance(mMapView.getHandle(), dSelectionTolerance);
	}

	/**
	 * 清除选择的对象
	 */
	public void clearSelectionObject() {
		GisNative.LS_MW_ClearSelectionObject(mMapView.getHandle());
	}
	/**
	 * 设置选中要素监听事件
	 * @param selectGeometryListener GeometrySelectListener监听接口
	 */
	public void setGeometrySelectListener(GeometrySelectListener selectGeometryListener){
		GisNative.setGeometrySelectListener(mMapView.getHandle(),selectGeometryListener);
	}
	/**
	 * 添加要素监听事件
	 * @param addGeometryListener GeometryAddListener监听接口
	 */
	public void setGeometryAddListener(GeometryAddListener addGeometryListener){
		GisNative.setGeometryAddListener(mMapView.getHandle(),addGeometryListener);
	}
	/**
	 * 删除要素监听事件
	 * @param deleteGeometryListener GeometryDeleteListener监听接口
	 */
	public void setGeometryDeleteListener(GeometryDeleteListener deleteGeometryListener){
		 GisNative.setGeometryDeleteListener(mMapView.getHandle(),deleteGeometryListener);
	}
	/**
	 * 要素更改监听事件
	 * @param updateGeometryListener GeometryUpdateListener监听接口
	 */
	public void setGeometryUpdateListener(GeometryUpdateListener updateGeometryListener){
		 GisNative.setGeometryUpdateListener(mMapView.getHandle(),updateGeometryListener);
	}

	public boolean onTouchEvent(MotionEvent event){ 
		return this.handleTouchEvent(event);
	}

	public boolean handleTouchEvent(MotionEvent event){
		boolean bHandle = false;
		// The mode is read from native code on every event, so a change made elsewhere takes
		// effect on the next touch.
		int userAction = GisNative.LS_MW_GetUserAction(mMapView.getHandle());
		
		// Touches are forwarded only when the native user action is EDIT. Otherwise false is
		// returned so the event can reach other views.
		if(userAction == UserAction.EDIT.getValue()){
			int action = event.getAction();
			int x;
			int y;
			try {
				// Coordinates are truncated to whole pixels. For example, 120.9 becomes 120.
				x = (int) event.getX();
				y = (int) event.getY();
			} catch (Exception e) {
				throw new RuntimeException("int转float强转出错");
			}
	        switch (action) {
	        	// first pressed gesture has started
	        	case MotionEvent.ACTION_DOWN:
	        		GisNative.LS_MW_OnTouchDown(mMapView.getHandle(), x, y, 0, 0);
	        		break;
	        	// A change has happened during a press gesture (between ACTION_DOWN and ACTION_UP)
	        	case MotionEvent.ACTION_MOVE:
	        		GisNative.LS_MW_OnTouchMove(mMapView.getHandle(), x, y, 0, 0);
	        		break;
	        	// finger left the screen
	        	case MotionEvent.ACTION_UP:
	        		GisNative.LS_MW_OnTouchUp(mMapView.getHandle(), x, y, 0, 0);
	        		break;
				// Other actions, such as cancel or additional pointers, are not forwarded but are
				// still reported as handled.
				default:
				    break;
	        }
	        // Returning true consumes the whole gesture, so this view keeps receiving the
	        // following MOVE and UP events.
	        bHandle = true;
		}
		return bHandle;
	}
	
	public void setTerrainAnalysisMode(int analysisMode) {
		// The analysis mode is passed through as a raw integer.
		GisNative.LS_SetTrackAction(mMapView.getHandle(), analysisMode);
	}
		
	
}

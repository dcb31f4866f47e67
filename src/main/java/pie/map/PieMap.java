/*
 * PieMap wraps the MapView taken from a MapViews object and exposes it as one map API, building
 * the tile-layer, effects and overlay managers around that view as soon as it is constructed.
 * openMap attaches a workspace, opens a named map, then applies gesture control, 3D dimension
 * mode, pitch, rotation, plane scene mode, a fixed centre and scale, screen dpi and selection
 * settings, and only then creates the analysis manager. Each listener setter keeps the caller's
 * listener in a field and registers an adapter on the view that turns projected points into
 * lat/lng before forwarding. Scale levels, the map name and the edit view are only filled by a
 * successful openMap, so setScale, setMapMode and edit-dependent code need that call first.
 * Shapefile import opens or creates a data source, converts the file into a dataset named after it
 * and adds it as a centred layer.
 */
package pie.map;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import pie.core.DataExchange;
import pie.core.DataSource;
import pie.core.Dataset;
import pie.core.DatasetVector;
import pie.core.DimensionMode;
import pie.core.EditAction;
import pie.core.Geometry;
import pie.core.Layer;
import pie.core.LayerSet;
import pie.core.MapClickListener;
import pie.core.MapEditView;
import pie.core.MapLongClickListener;
import pie.core.MapPanAnimationListener;
import pie.core.MapPanListener;
import pie.core.MapPitchAnimationListener;
import pie.core.MapRotateAnimationListener;
import pie.core.MapRotateChangedListener;
import pie.core.MapScaleChangedListener;
import pie.core.MapView;
import pie.core.MapZoomAnimationListener;
import pie.core.Point2D;
import pie.core.QueryDef;
import pie.core.Recordset;
import pie.core.Rect2D;
import pie.core.SceneMode;
import pie.core.Selection;
import pie.core.TagFeature;
import pie.core.TextStyle;
import pie.core.ThemeLabel;
import pie.core.UserAction;
import pie.core.Vector3D;
import pie.map.analysis.AnalysisManager;
import pie.map.base.MapMode;
import pie.map.effect.RainOptions;
import pie.map.entity.MapStatus;
import pie.map.effect.SnowOptions;
import pie.map.gesture.MapGestureController;
import pie.map.interfaces.MapCenterChangeListener;
import pie.map.overlay.HeatMap;
import pie.map.overlay.Overlay;
import pie.map.overlay.OverlayManager;
import pie.map.overlay.ThemeOverlay;
import pie.map.overlay.TileLayer;
import pie.map.overlay.TileLayerManager;
import pie.map.overlay.options.OverlayCircleOptions;
import pie.map.overlay.options.OverlayLineOptions;
import pie.map.overlay.options.OverlayOptions;
import pie.map.overlay.options.OverlayPointOptions;
import pie.map.overlay.options.OverlayRegionOptions;
import pie.map.overlay.options.OverlayTextOptions;
import pie.map.overlay.options.TileOverlayOptions;
import pie.map.weather.EffectsManager;
import pie.uitls.MapCommonUtil;
import pie.uitls.MapResUtil;

/**
 * Holds a single MapView and routes overlay, effect, tile and analysis work to managers that all
 * share that same view; the listener fields are read by adapters at callback time.
 */
public class PieMap {

	/**
	 * Receives the clicked point already converted from map projection to lat/lng by the adapter
	 * installed in setOnMapClickListener.
	 */
	public interface OnMapClickListener {
		void onMapClick(Point2D point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(Point2D point);
	}

	/**
	 * Has no adapter of its own: overlay clicks are dispatched from inside the map-click adapter,
	 * so they fire only once setOnMapClickListener has been called.
	 */
	public interface OnOverlayClickListener {
		void onOverlayClick(Overlay overlay);
	}

	public interface OnMapScaleChangeListener {
		void onScaleChanged(double scale);
	}

	public interface OnMapRotateChangedListener {
		void onRotateChanged(double rotate);
	}

	public interface OnMapPanListener {
		void onPan(Point2D from,Point2D to);
		void onPanStop();
	}

	public interface OnMapCenterChangeListener {
		void onMapCenterChange(Point2D centerPoint);
	}

	/**
	 * Each animation listener receives the pre and post callbacks forwarded by the adapters that
	 * the four animation setters install on the map view.
	 */
	public interface MapAnimationListener {
		void preAnimation();
		void postAnimation();
	}

	/**
	 * Adds no methods; the four sub-interfaces only keep the pan, zoom, rotate and pitch
	 * registrations apart by type.
	 */
	public interface OnMapPanAnimationListener extends MapAnimationListener {

	}

	public interface OnMapZoomAnimationListener extends  MapAnimationListener {

	}

	public interface OnMapRotateAnimationListener extends MapAnimationListener {

	}

	public interface OnMapPitchAnimationListener extends  MapAnimationListener {

	}


	/**
	 * Read by the adapters on every callback, so a later setter call or a null value changes or
	 * silences forwarding without removing the adapter.
	 */
	protected OnMapPanAnimationListener onMapPanAnimationListener = null;
	protected OnMapZoomAnimationListener onMapZoomAnimationListener = null;
	protected OnMapRotateAnimationListener onMapRotateAnimationListener = null;
	protected OnMapPitchAnimationListener onMapPitchAnimationListener = null;

	protected OnMapClickListener onMapClickListener;
	protected OnOverlayClickListener onOverlayClickListener;
	protected OnMapLongClickListener onMapLongClickListener;
	protected OnMapScaleChangeListener onMapScaleChangeListener;
	protected OnMapRotateChangedListener onMapRotateChangedListener;
	protected OnMapPanListener onMapPanListener;
	protected OnMapCenterChangeListener onMapCenterChangeListener;

	/**
	 * Stores the listener, then installs a fresh adapter that reads the field at callback time;
	 * passing null leaves an adapter on the view that simply does nothing.
	 */
	public void setOnMapPanAnimationListener(
			OnMapPanAnimationListener listener) {
		onMapPanAnimationListener = listener;

		mapView.setMapPanAnimationListener(new MapPanAnimationListener() {

			public void preAnimation() {
				if(onMapPanAnimationListener != null) {
					onMapPanAnimationListener.preAnimation();
				}
			}

			public void postAnimation() {
				if(onMapPanAnimationListener != null) {
					onMapPanAnimationListener.postAnimation();
				}
			}
		});


	}

	public void setOnMapZoomAnimationListener(
			OnMapZoomAnimationListener listener) {
		onMapZoomAnimationListener = listener;

		mapView.setMapZoomAnimationListener(new MapZoomAnimationListener() {

			public void preAnimation() {
				if(onMapZoomAnimationListener != null) {
					onMapZoomAnimationListener.preAnimation();
				}
			}

			public void postAnimation() {
				if(onMapZoomAnimationListener != null) {
					onMapZoomAnimationListener.postAnimation();
				}
			}
		});

	}

	public void setOnMapRotateAnimationListener(
			OnMapRotateAnimationListener listener) {
		onMapRotateAnimationListener = listener;

		mapView.setMapRotateAnimationListener(new MapRotateAnimationListener() {

			public void preAnimation() {
				if(onMapRotateAnimationListener != null) {
					onMapRotateAnimationListener.preAnimation();
				}
			}

			public void postAnimation() {
				if(onMapRotateAnimationListener != null) {
					onMapRotateAnimationListener.postAnimation();
				}
			}
		});

	}

	public void setOnMapPitchAnimationListener(
			OnMapPitchAnimationListener listener) {
		onMapPitchAnimationListener = listener;

		mapView.setMapPitchAnimationListener(new MapPitchAnimationListener() {

			public void preAnimation() {
				if(onMapPitchAnimationListener != null) {
					onMapPitchAnimationListener.preAnimation();
				}
			}

			public void postAnimation() {
				if(onMapPitchAnimationListener != null) {
					onMapPitchAnimationListener.postAnimation();
				}
			}
		});

	}

	/**
	 * Only records the listener; it is invoked from the map-click adapter after each click that
	 * leaves a selection on the tracking layer.
	 */
	public void setOnOverlayClickListener(OnOverlayClickListener listener) {
		this.onOverlayClickListener = listener;

	}

	public void setOnMapClickListener(final OnMapClickListener listener) {
		onMapClickListener = listener;

		// The adapter converts the point once, notifies the click listener, and then checks the
		// tracking layer for a selected overlay even when the click listener is null.
		mapView.setMapClickListener(new MapClickListener() {
			public void onMapClick(Point2D p) {

				p = mapView.getPrjCoordSys().projectionTolatLng(p);
				// Calls the listener captured at registration, not the field; null takes it off.
				if (listener != null) {
					listener.onMapClick(p);
				}

				// A selection counts only with a non-zero handle and at least one entry; the first
				// selected id is passed unchanged to the overlay manager as an index, and negative
				// ids are skipped.
				Selection selection = mapView.getTrackingLayer().getSelection();
				if (selection != null) {
					long handle = selection.getHandle();
					int size = selection.getSize();
					if (handle != 0 && size > 0) {
						int id = selection.getAt(0);
						if (id >= 0) {
							if (onOverlayClickListener != null) {
								onOverlayClickListener.onOverlayClick(overlayManager.getOverlayByIndex(id));
							}
						}
					}
				}
			}
		});

	}

	/**
	 * Unlike the click adapter, this one reads the field and converts the point only when a
	 * listener is set, so clearing the field stops projection work too.
	 */
	public void setOnMapLongClickListener(
			final OnMapLongClickListener listener) {
		onMapLongClickListener = listener;

		mapView.setMapLongClickListener(new MapLongClickListener() {

			public void onMapLongClick(Point2D p) {
				if (onMapLongClickListener != null) {
					p = mapView.getPrjCoordSys().projectionTolatLng(p);
					onMapLongClickListener.onMapLongClick(p);
				}
			}
		});

	}

	/**
	 * Scale values are forwarded as they come, with no projection step, since they are not points.
	 */
	public void setOnMapScaleChangeListener(
			final OnMapScaleChangeListener listener) {
		onMapScaleChangeListener = listener;

		mapView.setMapScaleChangedListener(new MapScaleChangedListener() {
			
			public void onScaleChanged(double scale) {
				if (onMapScaleChangeListener != null) {
					onMapScaleChangeListener.onScaleChanged(scale);
				}
			}
		});

	}

	public void setOnMapRotateChangedListener(
			final OnMapRotateChangedListener listener) {
		onMapRotateChangedListener = listener;

		mapView.setMapRotateChangedListener(new MapRotateChangedListener() {
			
			public void onRotateChanged(double rotate) {
				if (onMapRotateChangedListener != null) {
					onMapRotateChangedListener.onRotateChanged(rotate);
				}
			}

		});

	}

	/**
	 * Both ends of a pan step are converted separately to lat/lng; onPanStop carries no points and
	 * is forwarded directly.
	 */
	public void setOnMapPanListener(final OnMapPanListener listener) {
		onMapPanListener = listener;

		mapView.setMapPanListener(new MapPanListener() {

			
			public void onPan(Point2D fromPnt, Point2D toPnt) {

				if (onMapPanListener != null) {
					fromPnt = mapView.getPrjCoordSys().projectionTolatLng(fromPnt);
					toPnt = mapView.getPrjCoordSys().projectionTolatLng(toPnt);
					onMapPanListener.onPan(fromPnt, toPnt);
				}

			}

			
			public void onPanStop() {
				if (onMapPanListener != null) {
					onMapPanListener.onPanStop();
				}
			}
		});		

	}

	/**
	 * The new centre arrives in map projection and is converted to lat/lng before it reaches the
	 * caller.
	 */
	public void setOnMapCenterChangeListener(
			final OnMapCenterChangeListener listener) {
		onMapCenterChangeListener = listener;

		mapView.setMapCenterChangeListener(new MapCenterChangeListener() {

			public void onMapCenterChange(Point2D mapPoint2D) {
				if (onMapCenterChangeListener != null) {
					mapPoint2D = mapView.getPrjCoordSys().projectionTolatLng(mapPoint2D);
					onMapCenterChangeListener.onMapCenterChange(mapPoint2D);
				}
			}

		});		

	}


	/**
	 * mapView is fixed in init; mapEditView is only assigned by initMapStatus, that is after a
	 * successful openMap.
	 */
	MapViews mapViews;
	MapView mapView;
	MapEditView mapEditView;

	/**
	 * Replaced by every openMap call, even one that then fails its name check or its open.
	 */
	PieWorkSpace mWorkSpace;
	MapMode mapMode;

	TileLayerManager tileLayerManager;
	OverlayManager overlayManager;
	AnalysisManager analysisManager;
	EffectsManager effectsManager;



	/**
	 * Remembered so setMapMode can close and reopen the same map; stays null until an open passes
	 * the name check.
	 */
	String mapName;

	/**
	 * Construction builds the managers but opens no map; openMap must follow before map content or
	 * scale levels exist.
	 */
	public PieMap(MapViews mapViews) {
		this.mapViews = mapViews;
		init();

	}

	/**
	 * 初始化相关类
	 */
	private void init() {
		mapView = mapViews.getMapView();
		// All three managers receive the same view, so overlays, tiles and effects draw into the
		// map this class controls.
		tileLayerManager = new TileLayerManager(mapView);
		effectsManager = new EffectsManager(mapView);
		overlayManager = new OverlayManager(mapView);
		mapMode = new MapMode();


	}

	/**
	 * 打开工作空间中的第一个地图
	 *
	 * @param workSpace
	 */
	public void openMap(PieWorkSpace workSpace ) {

		// Takes the first name in the workspace's map list, so the list must hold at least one
		// entry.
		String mapName = workSpace.getMapNameList().get(0);
		openMap(mapName,workSpace);
	}

	/**
	 * 根据地图名打开地图
	 *
	 * @param workSpace
	 */
	public void openMap(String mapName, PieWorkSpace workSpace) {


		mWorkSpace = workSpace;

		// An unknown name logs and returns before mapName, gestures or the view are touched,
		// leaving any previously opened map in place.
		if (!mWorkSpace.getMapNameList().contains(mapName)) {
			Log.e("PieMap","地图不存在!请检查工作空间配置");
			return;
		}
		this.mapName = mapName;
		setMapView();

		// The result stays false when mapView is null, so a missing view takes the same failure
		// path as a map that will not open.
		boolean isOpenSuccessful = false;
		if (mapView != null) {
			mapView.attachWorkspace(mWorkSpace);
			isOpenSuccessful = mapView.openMap(mapName);
		}

		// On failure initMap is skipped, so scaleLevels, mapEditView and analysisManager keep
		// their earlier values, or null on a first attempt.
		if (!isOpenSuccessful) {
			Log.e("PieMap","打开地图失败!请检查工作空间配置");
			return;
		}

		initMap();
	}

	private void setMapView() {
		//默认使用可操作的地图手势
		MapGestureController mapGestureController = new MapGestureController();
		mapView.setMapGestureController(mapGestureController);
		// The dimension mode is set before the map opens; initMap then picks the plane scene after
		// the open succeeds.
		mapView.setDimensionMode(DimensionMode.D3DMode);
	}

	private void initMap() {

		//开启俯仰与旋转，使用平面场景模式
		mapView.setPitch(true);
		mapView.setRotate(true);
		mapView.setSceneMode(SceneMode.PlaneMode);

		//改变地图状态，
		initMapStatus();

		// A new AnalysisManager is built for every successful open, replacing the one from any
		// earlier map.
		analysisManager = new AnalysisManager(mapViews,mWorkSpace);
	}

	/**
	 * Order matters here: the centre is set first, then the scale, then dpi and the edit and
	 * selection settings.
	 */
	private void initMapStatus() {

		// 设置中心点
		initMapCenter();

		// 设置缩放级别
		initMapScale();

		//设置地图的dpi
		int dpi = MapCommonUtil.getDensityDpi();
		mapView.setMapDpi(dpi);

		//设置地图编辑环境
		mapEditView = mapViews.getMapEditView();
		// The edit view gets a selection tolerance of 60 and the tracking layer is made
		// selectable; the map-click adapter reads its selection from that layer.
		mapEditView.setSelectionTolerance(60);
		mapView.getTrackingLayer().setSelectable(true);
		mapEditView.setUserAction(UserAction.DEFAULT, EditAction.DEFAULT);

		//设置地图是否选择
		mapView.setIsSelectedGeometry(true);
		// The view's own selection tolerance is 0, separate from the edit view's 60 above.
		mapView.setSelectionTolerance(0);
	}

	private void initMapCenter() {
		// Longitude goes in x and latitude in y; the point is projected before it becomes the map
		// centre.
		double demX = 116.3;
		double demY = 39.9;
		Point2D centerPnt = mapView.getPrjCoordSys().latLngToProjection(new Point2D(demX, demY));
		mapView.setMapCenter(centerPnt);
	}

	/**
	 * Filled by initMapScale from the view; setScale indexes into it and getScaleCount reports its
	 * length.
	 */
	double[] scaleLevels;
	MapStatus mapStatus;
	private void initMapScale() {

		scaleLevels = mapView.getScaleLevels();
		// A fixed scale applied directly, not one of the entries in scaleLevels.
		double scale_default = 6.089714055909924E-8;
		mapView.setScale(scale_default);
	}

	/**
	 * Snapshot taken by setMapMode just before it closes the map, so the view can be restored
	 * after reopening.
	 */
	private void saveMapStatus() {
		mapStatus = mapView.getMapStatus();
	}

	private void resumeMapStatus() {
		mapView.setMapStatus(mapStatus);
	}

	/**
	 * 判断地图是否允许平移
	 * @return
	 */
	public boolean isPan(){
		return mapView.isPanMap();
	}

	/**
	 * 判断地图是否拖拽
	 * @return
	 */
	public boolean isDrag(){
		return mapView.isDrag();
	}

	/**
	 * 判断地图是否缩放
	 * @return
	 */
	public boolean isScale(){
		return mapView.isScale();
	}

	/**
	 * 设置地图是否缩放
	 * @param isScale
	 */
	public void setIsScale(boolean isScale){
		 mapView.setIsScale(isScale);
	}

	/**
	 * 判断地图是否点击
	 * @return
	 */
	public boolean isClick(){
		return mapView.isClick();
	}

	/**
	 * 设置地图是否点击
	 * @param isClick
	 */
	public void setIsClick(boolean isClick){
		 mapView.setIsClick(isClick);
	}
	/**
	 * 设置地图是否拖拽
	 * @param isDrag
	 */
	public void setDrag(boolean isDrag) {
		mapView.setDrag(isDrag);
	}
	/**
	 * 判断地图是否处于俯仰状态
	 * @return
	 */
	public boolean isPitch(){
		return mapView.isPitch();
	}

	/**
	 * 判断地图是否处于旋转状态
	 * @return
	 */
	public boolean isRotate(){
		return mapView.isRotate();
	}

	/**
	 * 设置地图是否处于俯仰状态
	 * @param isPitch
	 */
	public void setPitch (boolean isPitch ){
		mapView.setPitch(isPitch);
	}

	/**
	 * 设置地图是否处于旋转状态
	 * @param isRotate
	 */
	public void setRotate (boolean isRotate){
		mapView.setRotate(isRotate);
	}

	/**
	 * 是否允许拖动地图
	 * @param isPan
	 */
	public void setPanMap(boolean isPan){
		mapView.setPanMap(isPan);
	}

	/**
	 * 设置地图的俯仰角度
	 * @param pitchAngle
	 */
	public void setPitchAngle(double pitchAngle){
		mapView.setPitchAngle(pitchAngle);
	}
	/**
	 * 获取地图的俯仰角度
	 */
	public double getPitchAngle(){
		return mapView.getPitchAngle();
	}

	/**
	 * 设置地图的倾斜角度
	 * @param rollAngle
	 */
	public void setRollAngle(double rollAngle){
		mapView.setRollAngle(rollAngle);
	}

	/**
	 * 获取地图的倾斜角度
	 */
	public double getRollAngle(){
		return mapView.getRollAngle();
	}

	/**
	 * 设置最大斜切角度
	 * @param  maxPitchAngle
	 */
	public void setMaxPitchAngle(double maxPitchAngle){
		mapView.setMaxPitchAngle(maxPitchAngle);
	}

	/**
	 * 获取最大斜切角度
	 */
	public double getMaxPitchAngle(){
		return mapView.getMaxPitchAngle();
	}
	/**
	 * 放大地图
	 */
	public void zoomIn() {
		mapView.zoomIn();
	}

	/**
	 * 缩小地图
	 */
	public void zoomOut() {
		mapView.zoomOut();
	}

	/**
	 * 开始旋转旋转动画效果
	 * @param startDegree
	 * @param endDegree
	 */
	public void startRotateAnimation(int startDegree, int endDegree){
		mapView.startRotateAnimation(startDegree, endDegree);
	}

	/**
	 * 开始旋转旋转动画效果
	 * @param startDegree
	 * @param endDegree
	 * @param duration
	 */
	public void startRotateAnimation(int startDegree, int endDegree, int duration){
		mapView.startRotateAnimation(startDegree, endDegree, duration);
	}

	/**
	 * 开始拖动动画效果
	 * @param startPoint
	 * @param endPoint
	 */
	public void startPanAnimation(Point2D startPoint, Point2D endPoint){
		mapView.startPanAnimation(startPoint, endPoint);
	}

	/**
	 * 开始拖动动画效果
	 * @param startPoint
	 * @param endPoint
	 * @param duration
	 */
	public void startPanAnimation(Point2D startPoint, Point2D endPoint, int duration){
		mapView.startPanAnimation(startPoint, endPoint, duration);
	}


	/**
	 * 开始地图缩放动画效果
	 * @param startScale
	 * @param endScale
	 */
	public void startZoomAnimation(double startScale, double endScale){
		mapView.startZoomAnimation(startScale, endScale);
	}

	/**
	 * 开始地图缩放动画效果
	 * @param startScale
	 * @param endScale
	 * @param duration
	 */
	public void startZoomAnimation(double startScale, double endScale, int duration){
		mapView.startZoomAnimation(startScale, endScale, duration);
	}
	/**
	 * 开始俯仰的动画效果
	 * @param startAngle
	 * @param endAngle
	 */
	public void startPitchAnimation(double startAngle, double endAngle){
		mapView.startPitchAnimation(startAngle, endAngle);
	}

	/**
	 * 开始俯仰的动画效果
	 * @param startAngle
	 * @param endAngle
	 * @param duration
	 */
	public void startPitchAnimation(double startAngle, double endAngle, int duration){
		mapView.startPitchAnimation(startAngle, endAngle, duration);
	}

	/**
	 * 是否显示地理网格
	 * @param isShow
	 */
	public void setIsShowGridLine(boolean isShow){
		// In sphere mode the call is ignored, so grid lines can only be toggled in the other scene
		// modes.
		if(mapView.getSceneMode() != SceneMode.SphereMode) {
			mapView.setIsShowGridLine(isShow);
		}
	}

	/**
	 * 地图自动跟踪
	 * @param overlay
	 */
	public void setAutoTracking(Overlay overlay){

		// The overlay's index in the overlay manager is used as the tag feature index in the
		// tracking layer; the two orderings are assumed to match. Deleted overlays leave empty
		// places in the manager's list but none on the tracking layer, so they are not counted.
		int index = overlayManager.getOverlayIndex(overlay);
		// Example: an overlay at manager index 3 with empty places at 0 and 2 is looked up as tag
		// feature 1, since each null below it lowers the index by one.
		for (int i = index - 1; i >= 0; i--) {
			if (overlayManager.getOverlayByIndex(i) == null) {
				index--;
			}
		}
		TagFeature traget = mapView.getTrackingLayer().getTagFeatureByIndex(index);
		mapView.setAutoTracking(true, traget, new Vector3D(0, 0, 0));
	}

	/**
	 * 取消跟踪
	 */
	public void cancleAutoTracking(){

		mapView.cancleAutoTracking();
	}

	/**
	 * 地图模式
	 */
	public void setMapMode(MapMode mapMode){
		// Saves the current view state, closes the map, switches dimension and scene mode, reopens
		// mapName and restores the state, so it needs a prior successful openMap.
		this.mapMode = mapMode;
		saveMapStatus();

		mapView.closeMap();

		mapView.setDimensionMode(mapMode.dimensionMode);
		mapView.setSceneMode(mapMode.sceneMode);

		mapView.openMap(mapName);

		// Grid lines are switched off after every mode change, whatever was shown before.
		mapView.setIsShowGridLine(false);
		resumeMapStatus();
	}
	

	/**
	 * 设置地图放大级别
	 * @param leavel
	 */
	public void setScale(int leavel) {
		// Levels index scaleLevels directly, so valid values run from 0 to getScaleCount() minus
		// one; negative values are ignored without a change.
		if(leavel > -1) {
			mapView.setScale(scaleLevels[leavel]);
		}
	}

	/**
	 * 获取放大级别的个数
	 * @return
	 */
	public int getScaleCount() {
	    // Returns 0 until a map has been opened and scale levels read.
	    if(scaleLevels != null){
            return scaleLevels.length;
        }
		return 0;
	}

	/**
	 * 设置地图的中心点
	 * @param p2dLatLng
	 */
	public void setCenter(Point2D p2dLatLng) {
		// A null point skips projection and is passed straight to setMapCenter.
		if(p2dLatLng != null) {
			p2dLatLng = mapView.getPrjCoordSys().latLngToProjection(p2dLatLng);
		}
		mapView.setMapCenter(p2dLatLng);
	}

    /**
     * 设置地图范围
     * @param bounds
     */
    public void setLockBounds(Rect2D bounds){

        // The top and left values form one point (top as x, left as y) and bottom and right the
        // other; after projection each point's y and x are handed to Rect2D in that order.
        Point2D pointRight = mapView.getPrjCoordSys().latLngToProjection(new Point2D(bounds.top,bounds.left));
        Point2D pointLeft = mapView.getPrjCoordSys().latLngToProjection(new Point2D(bounds.bottom,bounds.right));

        Rect2D rect2d = new Rect2D(pointLeft.y,pointLeft.x,pointRight.y,pointRight.x);
        mapView.setLockBounds(rect2d);
    }

    /**
     * 重置地图范围
     */
    public void setLockBounds(){

        // Resets the lock to a fixed rectangle of plus and minus 180 and 85, routed through the
        // same projection as a caller's bounds.
        Rect2D rect2d = new Rect2D(180,-85,-180,85);
        setLockBounds(rect2d);
    }

	/**
	 * 在地图上添加覆盖物
	 *
	 * @param overlayOptions
	 * @see Overlay
	 */
	public Overlay addOverlay(OverlayOptions overlayOptions) {
		// The overlay type picks both the cast and the manager call, so the options object must be
		// the subclass matching its type; any other type returns null without adding anything.
		switch (overlayOptions.overlayType) {
			case OVERLAY_POINT: {
				OverlayPointOptions options = (OverlayPointOptions) overlayOptions;
				return overlayManager.addOverlayPoint(options);
			}
			case OVERLAY_LINE: {
				OverlayLineOptions options = (OverlayLineOptions) overlayOptions;
				return overlayManager.addOverlayLine(options);
			}
			case OVERLAY_CIRCLE: {
				OverlayCircleOptions options = (OverlayCircleOptions) overlayOptions;
				return overlayManager.addOverlayCircle(options);
			}
			case OVERLAY_REGION: {
				OverlayRegionOptions options = (OverlayRegionOptions) overlayOptions;
				return overlayManager.addOverlayRegion(options);
			}
			case OVERLAY_TEXT: {
				OverlayTextOptions options = (OverlayTextOptions) overlayOptions;
				return overlayManager.addOverlayText(options);
			}
			default: {
				return null;
			}
		}
	}

	/**
	 * 移除指定的覆盖物
	 *
	 * @param overlay
	 */
	public void deleteOverlay(Overlay overlay) {
		overlayManager.deleteOverlay(overlay);

	}


	/**
	 * 移除所有的覆盖物
	 */
	public void deleteAllOverlay() {
		overlayManager.deleteAllOverlay();

	}



	/**
	 * 显示热力图
	 *
	 * @param heatMap
	 */
	public void showHeatmap(HeatMap heatMap) {
		effectsManager.showHeatmap(heatMap);
	}


	/**
	 * 获取当前地图的快照
	 *
	 * @return 地图快照
	 */
	public Bitmap getScreenShot() {
		return mapView.getScreenshot();
	}

	/**
	 * 获取当前地图的快照并保存
	 *
	 * @param picPath 保存地址
	 * @return 是否保存成功
	 */
	public boolean getScreenShot(String picPath) {
		// Success is judged only by saveBitmap1 returning exactly the requested path string.
		Bitmap bitmap = getScreenShot();
		String respath = MapResUtil.saveBitmap1(bitmap, picPath);

		if (respath.equals(picPath)) {
			return true;
		}
		return false;
	}


    /**
     * 开启星空
     */
    public void starShow() {
        // Sky, sun and atmosphere controls act only in sphere mode and return without effect
        // otherwise; each one reads the current state first, so the setter is only called when the
        // visibility actually changes.
        if (mapView.getSceneMode() != SceneMode.SphereMode) {
            return;
        }
        if (!mapView.starIsVisible()) {
            mapView.setStarVisible(true);
        }
    }

    /**
     * 关闭星空
     */
    public void starHide() {
        if (mapView.getSceneMode() != SceneMode.SphereMode) {
            return;
        }
        if (mapView.starIsVisible()) {
            mapView.setStarVisible(false);
        }
    }

    /**
     * 开启地球模式下的太阳光
     */
    public void sunShow() {
        // Same sphere-mode guard and state check as the star controls, applied to sun lighting.
        if (mapView.getSceneMode() != SceneMode.SphereMode) {
            return;
        }
        if (!mapView.sunLightIsVisible()) {
            mapView.setSunLightVisible(true);
        }
    }

    /**
     * 关闭地球模式下的太阳光
     */
    public void sunHide() {
        if (mapView.getSceneMode() != SceneMode.SphereMode) {
            return;
        }
        if (mapView.sunLightIsVisible()) {
            mapView.setSunLightVisible(false);
        }
    }

    /**
     * 开启地球模式下的便于辨识地球轮廓的高度渐变颜色圆圈
     */
    public void atmosphereShow() {
        // Same guard pattern, for the atmosphere ring drawn around the globe.
        if (mapView.getSceneMode() != SceneMode.SphereMode) {
            return;
        }
        if (!mapView.atmosphereIsVisible()) {
            mapView.setAtmosphereVisible(true);
        }
    }

    /**
     * 关闭地球模式下的便于辨识地球轮廓的高度渐变颜色圆圈
     */
    public void atmosphereHide() {
        if (mapView.getSceneMode() != SceneMode.SphereMode) {
            return;
        }
        if (mapView.atmosphereIsVisible()) {
            mapView.setAtmosphereVisible(false);
        }
    }

	/**
	 * 开启下雨效果
	 *
	 * @param options
	 */
	public void RainShow(RainOptions options) {
		// The effects manager shares this class's map view, so rain is drawn on the same map;
		// RainHide reverses it.
		effectsManager.RainShow(options);
	}

	/**
	 * 关闭下雨效果
	 */
	public void RainHide() {
		effectsManager.RainHide();
	}

	/**
	 * 开启下雪效果
	 *
	 * @param options
	 */
	public void SnowShow(SnowOptions options) {
		// Routed to the effects manager like rain; SnowHide reverses it.
		effectsManager.SnowShow(options);
	}

	/**
	 * 关闭下雪效果
	 */
	public void SnowHide() {
		effectsManager.SnowHide();
	}

	/**
	 * 导入本地shapfile文件到系统,自动创建数据源
	 * @param shapPath
	 */

		public boolean importShp(String shapPath) {

			// Uses a fixed data source file under external storage, so every call without a path
			// imports into the same data source.
			String srcDSPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
					"/piemapdemo/piesdk/map/gsf/" + "testpiemap.gsf";

			return importShp(shapPath,srcDSPath);
		}

		/**
		 * 导入shape文件 srcDSPath路径不存在则创建,shapPath必须为准确的文件路径
		 * @param shapPath
		 * @param srcDSPath
		 */
		public boolean importShp(String shapPath,String srcDSPath) {
			boolean isImport = false;
			DataSource dataSource = new DataSource();

			File srcDSFile = new File(srcDSPath);

			// An existing file is opened; otherwise a new data source is created at that path,
			// which is then handed on for the import.
			if(srcDSFile.exists()) {
				dataSource.open(srcDSPath);
			}else{
				dataSource = DataSource.createDataSource(srcDSPath);
			}

			isImport = importShp(shapPath,dataSource);
			return isImport;
		}

		/**
		 * 加载shape文件数据源
		 * @param shapPath
		 * @param dataSource
		 */
		public boolean importShp(String shapPath, DataSource dataSource) {

			boolean isImport = false;
			File shapeFile = new File(shapPath);
			// A missing shapefile or an invalid data source is only logged; the method still goes
			// on to derive the dataset name and look it up.
			if (!shapeFile.exists()||!shapeFile.isFile()) {
				Log.e("PieMap","shape文件不存在,请检查路径");
			}

			if (!dataSource.isValidate()) {
				Log.e("PieMap","无效数据源");
			}

			// The dataset name is the file name up to its first dot, for example roads.v2.shp
			// becomes roads, so files sharing that prefix map to one dataset.
			String filename = shapeFile.getName().split("\\.")[0];

			Dataset dataset = dataSource.getDataset(filename);

			// When a dataset with that name already exists it is added as a layer without
			// converting again, but the method still returns false; true means a new conversion
			// succeeded.
			if (dataset == null) {
				//导入矢量数据到数据源
				isImport = DataExchange.toGsfFromShp(shapPath, dataSource, filename);

				if(isImport) {
					dataset = dataSource.getDataset(filename);
					addLayer(dataset, filename, true);
				}else{
					Log.e("PieMap","导入shape文件失败");
				}
			} else {
				addLayer(dataset, filename, true);
			}

			return isImport;
		}

		/**
		 * 添加图层, isCenter为true时将地图中心移到数据集范围的中心
		 * @param dataset
		 * @param layerSetName
		 * @param isCenter
		 */
		private void addLayer(Dataset dataset, String layerSetName, boolean isCenter){

			// The dataset is added as a layer named by the caller; with isCenter the dataset
			// bounds' centre is treated as lat/lng, projected, and made the map centre.
			mapView.addLayer(dataset, layerSetName);


			if(isCenter) {
				Point2D centerPoint = dataset.getBounds().getCenter();
				Point2D center = mapView.getPrjCoordSys().latLngToProjection(centerPoint);
				mapView.setMapCenter(center);
			}
		}

		/**
		 * Uses the first dataset found at the overlay's resource path, adds it as a layer, then
		 * adds a label theme on the overlay's field into a layer set named LabelLayerset and gives
		 * its first layer 10 by 10 text.
		 */
		private void addThematicLayer(ThemeOverlay themeOverlay){

			Dataset dataset = tileLayerManager.getDatasets(themeOverlay.resPath).get(0);

			mapView.addLayer(dataset, themeOverlay.name);


			ThemeLabel themeLabel = new ThemeLabel();
			themeLabel.makeDefault(dataset, themeOverlay.field);
			LayerSet themeLayerSet = mapView.addThemeLayer(dataset, "LabelLayerset", themeLabel);
			Layer themeLayer = themeLayerSet.getLayer(0);

			TextStyle textStyle = new TextStyle();
			textStyle.width = 10;
			textStyle.height = 10;
			themeLayer.setTextStyle(textStyle);
		}

		/**
		 * 按照瓦片类型添加瓦片图层
		 * @param tileOverlayOptions
		 *
		 */
		public TileLayer addTileLayer(TileOverlayOptions tileOverlayOptions) {
			return tileLayerManager.addTileLayer(tileOverlayOptions);

		}

	/**
	 * Rejects the overlay when the dataset type value differs from the overlay type value;
	 * otherwise queries every record with an empty QueryDef, moves past the last one and appends
	 * the overlay's geometry with edit, addNew and update.
	 */
	private void saveOverlay(Dataset dataset, Overlay overlay) {
		if (dataset.getType() != overlay.overlayType.getValue()) {
			Log.e("PieMap","数据集类型和Overlay类型不匹配!添加失败");
			return;
		}

		Geometry geometry = overlay.geometry;

		DatasetVector dv = (DatasetVector) dataset;

		QueryDef qd = new QueryDef();
		Recordset rd = dv.query(qd);

		int oldCount = rd.getRecordCount();

		rd.moveTo(oldCount - 1);
		rd.moveNext();
		rd.edit();
		rd.addNew(geometry);
		rd.update();
	}

	/**
	 * Before any successful openMap there is no stored manager, so each call then builds a new one
	 * that is not kept.
	 */
	public AnalysisManager getAnalysisManager() {
		if (analysisManager != null) {
			return analysisManager;
		}
		return new AnalysisManager(mapViews,mWorkSpace);
	}

	public TileLayerManager getTileLayerManager() {
		return tileLayerManager;
	}

	public OverlayManager getOverlayManager() {
		return overlayManager;
	}

	/**
	 * Exposes the underlying view, so callers can change it directly without going through this
	 * class's converters and guards.
	 */
	public MapView getMapView(){
		return mapView;
	}

}

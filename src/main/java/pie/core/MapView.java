/*
 * MapView is a SurfaceView that shows a map drawn by GisNative calls, all keyed by the mMapWnd
 * handle made in the constructor. The surface callbacks set up two EGL wrappers: a window surface
 * for painting and a pbuffer for native processing. A handler loop repaints about every 5 ms while
 * the view is attached, and camera setters queue a single coalesced force-refresh message. Center,
 * scale, roll and pitch set before the first surfaceChanged are only cached in mMapStatus, then
 * replayed once mIsInitMap turns true. Touches go to a GestureDetector and a MapGestureController,
 * a Scroller drives fling panning in computeScroll, and four ValueAnimators drive pan, zoom,
 * rotate and pitch, sharing one busy flag.
 */
package pie.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.opengles.GL10;

import pie.anims.Animator;
import pie.anims.AnimatorListenerAdapter;
import pie.anims.ValueAnimator;
import pie.map.algorithm.Cluster;
import pie.map.constants.MapConstant;
import pie.map.entity.MapStatus;
import pie.map.gesture.MapGestureController;
import pie.map.gesture.SimpleGestureAdapter;
import pie.map.interfaces.MapCenterChangeListener;
import pie.map.interfaces.MapFixRotateAngleListener;
import pie.map.interfaces.MapTouchListener;
import pie.map.layer.RasterLayerSet;
import pie.map.layer.TrackingLayerSet;
import pie.map.weather.effects.FogEffectLayer;
import pie.uitls.MapCommonUtil;
import pie.uitls.MapLogUtil;

/**
 * Implements SurfaceHolder.Callback so the surface lifecycle drives GL setup and teardown. Most
 * public methods are thin forwards to GisNative with mMapWnd. The listener fields are kept here
 * and also handed to the gesture controller, so they reach it whichever of the two is set first.
 */
public class MapView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * Assigned from the render EGL's window surface in surfaceCreated and null before that.
     * getGL10 exposes it, and getScreenshot reads pixels through it.
     */
    private GL10 mGL = null;
    /**
     * mRenderEGL owns the window surface used for painting. mProcessEGL gets a pbuffer surface
     * built from mRenderEGL in surfaceCreated, and the native process handles are bound while that
     * pbuffer is set up.
     */
    private EGL mRenderEGL = null;
    private EGL mProcessEGL = null;
    /**
     * Both sizes keep their placeholder 25 until the first surfaceChanged. drawScenes and
     * getScreenshot pass them to the native paint call, and surfaceChanged gives the old pair to
     * the size listener before overwriting them.
     */
    private int mWidth = 25;
    private int mHeight = 25;
    /**
     * Set true only at the end of surfaceCreated and cleared in surfaceDestroyed. drawScenes and the
     * refresh methods are skipped while it is false, so the render loop never paints without a
     * GL surface.
     */
    private boolean mIsSelfCreate = false;
    /**
     * Set by a successful openMap and by every addLayer, addLayerEx and addThemeLayer variant;
     * cleared by closeMap. drawScenes paints nothing while it is false.
     */
    private boolean mIsMapOpen = false;
    /**
     * Fetched from native after openMap and after each layer add, and null until one of those
     * returns levels. zoomInByStrategy, zoomOutByStrategy and the first surfaceChanged read it.
     */
    private double[] mScaleLevels;
    /**
     * Parallel to mScaleLevels, with each entry computed as (long)(1 / level / 100). For example,
     * a level of 0.000001 gives 1000000 / 100 = 10000. The zoom strategies compare the current
     * scale converted the same way against these whole numbers.
     */
    private long[] mScaleActualValues;
    private static final int ANIMATION_DURATION_SHORT = 500;
    /**
     * Message codes for MapViewHandler: the first drives the repeating paint loop, the second a
     * one-off refresh and relayout.
     */
    private static final int MAPVIEW_TIME_REFRESH = 0xFF03;
    private static final int MAPVIEW_FORCE_REFRESH = 0xFF09;
    /**
     * Made in the constructor, so it is bound to the looper of the thread that builds the view.
     * Both the paint loop and every coalesced force refresh run through it.
     */
    private MapViewHandler mHandler = null;
    /**
     * One animator per gesture kind. Each start method cancels and strips the previous animator of
     * its kind before building a new one.
     */
    private ValueAnimator mPanAnimation = null;
    private ValueAnimator mRotateAnimation = null;
    private ValueAnimator mZoomAnimation = null;
    private ValueAnimator mPitchAnimation = null;
    /**
     * Final and built with a decelerating interpolator, and exposed through getMapScroller.
     * computeScroll turns each change in its position into a move of the map center.
     */
    private final Scroller mScroller;
    /**
     * The last scroller position that was already applied. computeScroll moves the map by the
     * difference from the scroller's current position and then stores that position.
     * surfaceChanged resets both values to half the surface size.
     */
    private int mScrollerX;
    private int mScrollerY;
    // 地图倾斜控制
    private boolean mIsPitchMap = true;
    // 是否允许地图旋转
    private boolean mIsRotateMap = false;
    // 是否允许拖拽移动地图
    private boolean mIsDrag = true;
    // 是否正在平移
    private boolean mIsPanMap = false;
    // 是否允许缩放地图
    private boolean mIsScaleMap = true;
    // 是否允许点击地图 true:允许 false:不允许
    private boolean mIsClickMap = true;
    /**
     * Map-unit distance of the current pan animation; mStartTransPoint is the center it starts
     * from. Each frame adds factor times these deltas to that start point.
     */
    private double mDX, mDY;
    private Point2D mStartTransPoint;
    private Point2D startClickPnt = null;
    private Point2D logicCenter = null;
    private final Point clickPnt = new Point();
    private double dSelectionTolerance = 10;
    protected MapScaleChangedListener mScaleListener = null;
    protected MapRotateChangedListener mRotateChangedListener = null;
    protected MapPitchChangedListener mPitchChangedListener = null;
    protected MapPanListener mPanListener = null;
    protected MapSizeChangedListener mSizeChangedListener = null;
    protected MapRenderListener mRenderListener = null;
    protected MapClickListener mClickListener;
    protected MapLongClickListener mLongClickListener;
    protected MapTouchListener mTouchListener;
    protected MapCenterChangeListener mMapCenterListener;
    protected MapPanAnimationListener mPanAnimationListener = null;
    protected MapZoomAnimationListener mZoomAnimationListener = null;
    protected MapRotateAnimationListener mRotateAnimationListener = null;
    protected MapPitchAnimationListener mPitchAnimationListener = null;
    protected MapFixRotateAngleListener mFixRotateAngleListener = null;
    /**
     * Lets only the first surfaceChanged seed the scroller at the surface center, so later size
     * changes do not jump it.
     */
    private boolean mFirstLayout = true;
    /**
     * Stays true until a nonzero roll angle has been reported once to the fix-rotate listener, so
     * onFirstFix fires at most once.
     */
    private boolean mFirstFixRotateAngle = true;
    /**
     * Native map window handle from LS_MW_Create. destroyMapWindow sets it back to 0, and many
     * methods below return early or return a default when it is 0.
     */
    int mMapWnd = 0;
    /**
     * Both are created lazily on first request and then reused, by getTrackingLayer and
     * getMapFogLayer.
     */
    protected TrackingLayer mTrackingLayer;
    protected FogEffectLayer mFogLayer;
    /**
     * Last DPI passed to setDeviceDPI, starting at 160. getMapDpi returns it without asking
     * native.
     */
    protected int mMapDpi = 160;
    private boolean mIsSelectedGeometry = false;
    /**
     * Only matters when native reports user action 1. Raw down, move and up coordinates then go to
     * native before normal gesture handling.
     */
    private boolean mCanPlotGesture = false;
    /**
     * Installed once by setMapGestureController. The detector and adapter are built at the same
     * time, and handleTouchEvent uses each of them only when it is non-null.
     */
    private MapGestureController mGestureController;
    private SimpleGestureAdapter mSimpleGestureAdapter;
    private GestureDetector mGestureDetector;
    /**
     * False until the first surfaceChanged. While false, setMapCenter, setScale, setRollAngle and
     * setPitchAngle only write mMapStatus.
     */
    private boolean mIsInitMap = false;
    /**
     * Shared by all four animation kinds. It turns true in onAnimationStart and false in
     * onAnimationEnd, so while any animation runs, a request to start another kind is dropped
     * rather than queued.
     */
    private boolean mHasAnimation = false;
    /**
     * Holds the pre-initialization camera state that surfaceChanged replays. It is separate from
     * the snapshots that getMapStatus builds.
     */
    private MapStatus mMapStatus;

    /**
     * Holds the view only weakly, so queued messages do not keep a discarded MapView reachable. A
     * message that arrives after the view has been collected is ignored.
     */
    private static class MapViewHandler extends Handler {
        private final WeakReference<MapView> map;

        public MapViewHandler(MapView view) {
            map = new WeakReference<MapView>(view);
        }

        /**
         * Handles the two codes: the paint loop, which reschedules itself, and a force refresh,
         * which refreshes native and then asks the view and its parent for layout.
         */
        public void handleMessage(Message msg) {
            MapView mapView = map.get();
            if (null != mapView) {
                if (msg.what == MAPVIEW_TIME_REFRESH) {
                    // Times each frame, and logs frames slower than 20 ms when MapLogUtil.isTest
                    // is set.
                    long startTime = System.currentTimeMillis();
                    mapView.drawScenes();
                    long refreshTime = System.currentTimeMillis() - startTime;
                    if (refreshTime > 20 && MapLogUtil.isTest) {
                        MapLogUtil.d("RefreshTime", "地图每一帧绘制时间：" + refreshTime);
                    }
                    // Removing any pending timer message before re-posting keeps the queue at one
                    // loop message. If startTimer and onRefreshTimer each queued one, the first to
                    // run removes the second and posts a single successor, so the loop never
                    // doubles.
                    if (hasMessages(MAPVIEW_TIME_REFRESH)) {
                        removeMessages(MAPVIEW_TIME_REFRESH);
                    }
                    // A 5 ms delay between frames. The loop runs until onDetachedFromWindow clears
                    // the queue, and drawScenes returns at once while there is no surface or no
                    // open map.
                    sendEmptyMessageDelayed(MAPVIEW_TIME_REFRESH, 5);

                } else if (msg.what == MAPVIEW_FORCE_REFRESH) {
                    // refresh() does nothing before surfaceCreated. The layout and invalidate
                    // requests still happen, and the parent is asked too, so the enclosing layout
                    // also re-measures.
                    mapView.refresh();
                    mapView.requestLayout();
                    mapView.invalidate();
                    ViewParent parent = mapView.getParent();
                    if (parent != null) {
                        parent.requestLayout();
                    }
                }
            }
        }
    }

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The SurfaceHolder callback is registered in initMapView before the native window exists.
     * Surface callbacks arrive later, through the view system, after this constructor has created
     * mMapWnd.
     */
    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMapView();
        mHandler = new MapViewHandler(this);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mMapWnd = GisNative.LS_MW_Create();
        initMapParam();
    }

    /**
     * 初始化地图地图基本参数
     *
     */
    private void initMapParam() {
        // Gives the pre-init setters somewhere to store values before surfaceChanged replays them.
        mMapStatus = new MapStatus();
    }

    /**
     * 初始化地图布局
     *
     */
    private void initMapView() {
        // Both EGL wrappers exist before any surface. The surfaces themselves are created in
        // surfaceCreated.
        mRenderEGL = new EGL();
        mProcessEGL = new EGL();
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        // Keeps the surface below the window instead of above other views.
        setZOrderOnTop(false);
    }

    /**
     * Zeroing the handle makes repeat calls do nothing, and the guarded methods below then take
     * their early-return paths.
     */
    public void destroyMapWindow() {
        if (0 != mMapWnd) {
            GisNative.LS_MW_Delete(mMapWnd);
            mMapWnd = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getHandle() {
        return mMapWnd;
    }

    /**
     *
     * @param dpi
     *            已经废弃
     *
     */

    @Deprecated
    public void setDeviceDPI(int dpi) {
        // Records the value locally as well, because getMapDpi answers from mMapDpi rather than
        // from native.
        GisNative.LS_SetDeviceDPI(mMapWnd, dpi);
        mMapDpi = dpi;
    }

    private void setMapDpi() {
        int optimalDpi = MapCommonUtil.getOptimalMapDpi();
        setDeviceDPI(optimalDpi);
    }

    /**
     * 设置地图DPI，该值越大地图符号样式显示越精细。
     *
     * @param dpi
     */
    public void setMapDpi(int dpi) {
        // Goes through the deprecated setter, so mMapDpi is updated here as well.
        setDeviceDPI(dpi);
    }

    /**
     * 设置几何对象和标签的选中优先级半径。
     *
     * @param dSelectionTolerance 几何对象和标签的选中优先级半径
     */
    public void setSelectionTolerance(double dSelectionTolerance) {
        this.dSelectionTolerance = dSelectionTolerance;
    }

    /**
     * 设置地图视图类型为2D、 2.5D或 3D视图
     *
     * @param dimMode
     *            视图模式
     *
     */
    public void setDimensionMode(DimensionMode dimMode) {
        // The mode is sent to native first; then the tile buffer radius is chosen. In 2D with a
        // native context, it is derived from the screen diagonal; otherwise it is 3.
        GisNative.LS_MW_SetDimensionMode(mMapWnd, dimMode.getValue());
        if (dimMode == DimensionMode.D2DMode) {
            if (GisNative._context != null) {
                final WindowManager windowManager = (WindowManager) GisNative._context.getSystemService(Context.WINDOW_SERVICE);
                final DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                // Diagonal in pixels divided by 512, plus 1, then rounded. For a 1080 by 1920
                // screen: sqrt(1080² + 1920²) ≈ 2202.9, divided by 512 ≈ 4.30, plus 1 = 5.30,
                // which rounds to 5.
                int diagonal = (int) Math.round(Math.sqrt(Math.pow(outMetrics.heightPixels, 2) + Math.pow(outMetrics.widthPixels, 2)) / 512 + 1);
                Log.i("zrc","diagonal "+diagonal);
                GisNative.LS_MW_R_SetTileGroupBufferRadius(mMapWnd, diagonal);
            } else {
                GisNative.LS_MW_R_SetTileGroupBufferRadius(mMapWnd, 3);
            }
        } else {
            GisNative.LS_MW_R_SetTileGroupBufferRadius(mMapWnd, 3);
        }
    }

    /**
     * 获取地图视图模式
     *
     * @return 视图模式
     *
     */
    public DimensionMode getDimensionMode() {
        // Converts the native integer back to the enum through DimensionMode.valueOf.
        return DimensionMode.valueOf(GisNative.LS_MW_GetDimensionMode(mMapWnd));
    }

    /**
     * 设置地图场景模式为全球或影像模式
     *
     * @param sceneMode
     *            地图场景模式
     *
     */
    public void setSceneMode(SceneMode sceneMode) {
        GisNative.LS_MW_SetSceneMode(mMapWnd, sceneMode.getValue());
    }

    /**
     * 获取地图场景模式
     *
     * @return 地图场景模式
     *
     */
    public SceneMode getSceneMode() {
        return SceneMode.valueOf(GisNative.LS_MW_GetSceneMode(mMapWnd));
    }

    /**
     * 将工作空间绑定到地图对象，用来连接工作空间里存在的所有数据集和地图
     *
     * @param workspace
     *            工作空间
     *
     */
    public void attachWorkspace(Workspace workspace) {
        // A workspace whose handle is 0 is skipped silently, with no error.
        if (workspace.getHandle() == 0) {
            return;
        }
        GisNative.LS_MW_AttachWorkspace(mMapWnd, workspace.getHandle());
    }

    /**
     * 打开地图对象。 如果地图对象已经存在，那么新的地图对象参数将会覆盖已有的地图对象参数。
     *
     * @param mapName
     *            地图名称
     * @return 是否成功
     *
     */
    public boolean openMap(String mapName) {
        // The open result is stored before the scale arrays are rebuilt. The arrays are only
        // touched on success, so a failed open keeps the previous levels.
        mIsMapOpen = GisNative.LS_MW_Open(mMapWnd, mapName);
        if (mIsMapOpen) {
            mScaleLevels = GisNative.LS_MW_GetScaleLevels(mMapWnd);
            if (null != mScaleLevels) {
                mScaleActualValues = new long[mScaleLevels.length]; // 记录比例尺分辨率数组
                for (int i = 0; i < mScaleLevels.length; i++) {
                    // Same conversion as everywhere else in this class: a level of 0.00001 gives 1
                    // / 0.00001 = 100000, and 100000 / 100 = 1000.
                    mScaleActualValues[i] = (long) (1d / mScaleLevels[i] / 100);
                }
            }
        }
        // A forced refresh that also clears the cache. It runs even after a failed open, but it
        // does nothing until the surface exists.
        refresh(true, true);
        return mIsMapOpen;
    }

    /**
     * 获取地图当前dpi
     *
     * @return dpi
     */
    public int getMapDpi() {
        return mMapDpi;
    }

    /**
     * 关闭地图对象
     *
     */
    public void closeMap() {
        // Only the drawing flag changes here. Cached scale levels and mMapStatus are left as they
        // are.
        GisNative.LS_MW_Close(mMapWnd);
        mIsMapOpen = false; // 卸载地图是黑屏
    }

    /**
     * 获取地图显示范围的矩形坐标，返回地图坐标。
     *
     * @return 地图范围矩形
     */
    public Rect2D getMapBounds() {
        return GisNative.LS_MW_GetBounds(mMapWnd);
    }

    /**
     * 移动地图使地图数据集边界和地图显示范围重合
     *
     *
     */
    public void viewEntire() {
        GisNative.LS_MW_ViewEntire(mMapWnd);
    }

    /**
     * 刷新地图所有图层
     *
     *
     */
    public void refresh() {
        // Forced refresh without clearing the cache. It does nothing between surfaceDestroyed and
        // the next surfaceCreated.
        if (mIsSelfCreate) {
            GisNative.LS_MW_Refresh(mMapWnd, true, false);
        }
    }

    /**
     * 刷新地图所有图层
     *
     *
     */
    public void refresh(boolean bforce, boolean bCleanCache) {
        // The native refresh only happens while the surface exists. computeScroll and the
        // animations call this with both flags false on every frame.
        if (mIsSelfCreate) {
            GisNative.LS_MW_Refresh(mMapWnd, bforce, bCleanCache);
        }
    }

    /**
     * 刷新 3D摄像机参数。
     */
    public void refreshCamera() {
        // Unlike refresh, this has no surface check and goes to native right away. The camera
        // setters call it after each change.
        GisNative.LS_MW_RefreshCamera(mMapWnd);
    }

    /**
     * 设置视图边界。视图边界代表地图对象可显示的最大范围，等同于地图在地图对象边界规定的地理区域中的移动范围。
     *
     * @param bounds
     *            地图边界范围
     *
     */
    public void setViewBounds(Rect2D bounds) {
        // Queues its refresh through the same pattern as the camera setters: any pending force
        // refresh is removed and one new one is posted, so a burst of changes produces a single
        // refresh on the handler.
        GisNative.LS_MW_SetViewBounds(mMapWnd, bounds);
        if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        }

        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
    }

    /**
     * 获取视图边界
     *
     * @return 地图边界范围
     *
     */
    public Rect2D getViewBounds() {
        return GisNative.LS_MW_GetViewBounds(mMapWnd);
    }

    /**
     * 设置地图锁定范围。
     *
     * @param bounds
     *            地图范围
     *
     */
    public void setLockBounds(Rect2D bounds) {
        // Returns early on a missing window or null bounds, so such calls are silently ignored.
        if (0 == mMapWnd) {
            return;
        }
        if (bounds == null) {
            return;
        }
        GisNative.LS_MW_SetLockBounds(mMapWnd, bounds);
    }

    /**
     * 移动地图使指定点位于视图中央
     *
     * @param pntCenter
     *            移动到的中心点
     *
     */
    public void setMapCenter(Point2D pntCenter) {
        // Null is ignored. Before the first surfaceChanged, the point is only kept in
        // mMapStatus.point2d and is applied when surfaceChanged replays it.
        if (pntCenter == null) {
            return;
        }
        if (!mIsInitMap) {
            mMapStatus.point2d = pntCenter;
            return;
        }
        // After initialization, the order is: native center, camera refresh, coalesced force
        // refresh, then listeners. That way listeners read a center that native has already
        // applied.
        GisNative.LS_MW_SetMapCenter(mMapWnd, pntCenter);
        refreshCamera();
        if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        }
        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
        // The listener receives the center read back from native, not the argument.
        if (this.mMapCenterListener != null) {
            mMapCenterListener.onMapCenterChange(getMapCenter());
        }
        // 地图中心点改变方向角要变化
        if (this.mRotateChangedListener != null && (getSceneMode() == SceneMode.SphereMode)) {
            // Only in SphereMode does moving the center also report the current roll angle to the
            // rotate listener.
            mRotateChangedListener.onRotateChanged(getRollAngle());
        }
    }

    /**
     * 平移摄像机。
     *
     * @param worldS
     *            平移起点的世界坐标
     * @param worldE
     *            移动的终点
     *
     */
    public void setCameraPan(Point3D worldS, Point3D worldE) {
        // Either point being null makes the call a no-op.
        if ((worldS == null) || (worldE == null)) {
            return;
        }
        double worldZTemp = worldS.z;
        if (worldE.z > worldZTemp) {
            worldZTemp = worldE.z;
        }
        // The native pan takes the end point first and the start point second. Afterwards the
        // coalesced refresh is queued, and the center listener gets the center read back from
        // native.
        GisNative.LS_CameraPan(mMapWnd, worldE, worldS);
        if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        }
        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
        if (this.mMapCenterListener != null) {
            mMapCenterListener.onMapCenterChange(getMapCenter());
        }
    }

    /**
     * 获取地图的中心点
     *
     * @return 地图中心点
     *
     */
    public Point2D getMapCenter() {
        return GisNative.LS_MW_GetMapCenter(mMapWnd);
    }

    /**
     * 返回布尔值以检测地图是否启用了自动投影变换
     *
     * @return 是否进行投影转换
     *
     */
    public boolean isAutoProjection() {
        return GisNative.LS_MW_IsAutoProjection(mMapWnd);
    }

    /**
     * 设置地图是否启用自动投影变换。
     *
     * @param bAutoProjection
     *            是否启用
     *
     */
    public void setAutoProjection(boolean bAutoProjection) {
        GisNative.LS_MW_SetAutoProjection(mMapWnd, bAutoProjection);
    }

    /**
     * 返回工程坐标系统(废弃)
     *
     * @return 坐标系统参数
     * @deprecated please use getPrjCoordSys
     */
    @Deprecated
    public PrjCoordSys getPriCoordSys() {
        // Builds a new PrjCoordSys wrapper on each call, around the same native handle that
        // getPrjCoordSys uses.
        return new PrjCoordSys(GisNative.LS_MW_GetPrjCoordSys(mMapWnd));
    }

    /**
     * 返回工程坐标系统
     *
     * @return 坐标系统参数
     */
    public PrjCoordSys getPrjCoordSys() {
        return new PrjCoordSys(GisNative.LS_MW_GetPrjCoordSys(mMapWnd));
    }

    /**
     * 设置工程坐标系统(废弃)
     *
     * @param prjCoordSys
     *            坐标系统参数
     * @deprecated please use setPrjCoordSys
     */
    @Deprecated
    public void setPriCoordSys(PrjCoordSys prjCoordSys) {
        // Behaves the same as setPrjCoordSys: only the coordinate system handle is passed to
        // native.
        GisNative.LS_MW_SetPrjCoordSys(prjCoordSys.getHandle());
    }

    /**
     * 设置工程坐标系统。如果坐标系统不兼容无法设置成功。
     *
     * @param prjCoordSys
     *            坐标系统参数
     */
    public void setPrjCoordSys(PrjCoordSys prjCoordSys) {
        GisNative.LS_MW_SetPrjCoordSys(prjCoordSys.getHandle());
    }

    /**
     * 设置摄像机地图旋转角度，正数代表顺时针旋转，负数为反时针旋转； 窗口顶部原始方向为0度。注意设置的旋转角度是以度为单位。
     *
     * @param dAngle
     *            角度值
     *
     */
    public void setRollAngle(double dAngle) {
        // The double is cast to int before MapUtils.improveAngle, so fractional degrees are
        // dropped. For example, 45.9 becomes 45 and -10.7 becomes -10. Rotation animation frames
        // therefore land on whole degrees.
        dAngle = MapUtils.improveAngle((int) dAngle);
        if (!mIsInitMap) {
            mMapStatus.rotateAngle = dAngle;
            return;
        }
        // The value applied here and the value given to the rotate listener are both the adjusted
        // angle, not the raw argument.
        GisNative.LS_MW_SetRollAngle(mMapWnd, dAngle);
        refreshCamera();
        if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        }
        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
        if (this.mRotateChangedListener != null) {
            mRotateChangedListener.onRotateChanged(dAngle);
        }
    }

    /**
     * 获取摄像机地图旋转角度，正数代表顺时针旋转，负数为反时针旋转； 窗口顶部原始方向为0度，如果已经修改了地图旋转角度则是当前角度。
     *
     * @return 角度值
     *
     */
    public double getRollAngle() {
        // The native angle is also truncated to int and passed through improveAngle, so the getter
        // and setter report in the same form.
        return MapUtils.improveAngle((int) GisNative.LS_MW_GetRollAngle(mMapWnd));
    }

    /**
     * 注意设置的俯仰角度是以度为单位
     *
     * @param dAngle
     *            角度值
     *
     */
    public void setPitchAngle(double dAngle) {
        // Unlike setRollAngle, the pitch is stored and sent as given, with no rounding or range
        // adjustment here. startPitchAnimation does its own clamping.
        if (!mIsInitMap) {
            mMapStatus.pitchAngle = dAngle;
            return;
        }
        GisNative.LS_MW_SetPitchAngle(mMapWnd, dAngle);
        refreshCamera();
        if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        }
        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
        if (this.mPitchChangedListener != null) {
            mPitchChangedListener.onPitchChanged(dAngle);
        }
    }

    /***
     * 获取地图状态
     *
     * @return
     */
    public MapStatus getMapStatus() {
        // Builds a fresh snapshot from native on each call. The center is read twice to fill in x
        // and y. Between surfaceCreated and initialization, it reflects native state rather than
        // the cached mMapStatus.
        MapStatus mapStatus = new MapStatus();
        mapStatus.point2d = new Point2D(getMapCenter().x, getMapCenter().y);
        mapStatus.rotateAngle = getRollAngle();
        mapStatus.pitchAngle = getPitchAngle();
        mapStatus.scaleLevel = getScale();
        return mapStatus;
    }

    /**
     * 恢复地图状态
     *
     * @param mapStatus
     */
    public void setMapStatus(MapStatus mapStatus) {
        // Before initialization each setter only fills mMapStatus, and surfaceChanged later
        // replays the fields in this same order.
        setMapCenter(mapStatus.point2d);
        setScale(mapStatus.scaleLevel);
        setRollAngle(mapStatus.rotateAngle);
        setPitchAngle(mapStatus.pitchAngle);
    }

    /**
     * 获取摄像机俯仰角
     *
     * @return 地图俯仰角度值
     *
     */
    public double getPitchAngle() {
        return GisNative.LS_MW_GetPitchAngle(mMapWnd);
    }

    /**
     * 设置允许的最大俯仰角。
     *
     * @param dAngle
     *            角度值
     *
     */
    public void setMaxPitchAngle(double dAngle) {
        // Sends the new limit and queues the coalesced refresh. No camera refresh happens here,
        // unlike in setPitchAngle.
        GisNative.LS_MW_SetMaxPitchAngle(mMapWnd, dAngle);
        if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        }
        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
    }

    /**
     * 获取允许的最大俯仰角。
     *
     * @return 角度值
     *
     */
    public double getMaxPitchAngle() {
        return GisNative.LS_MW_GetMaxPitchAngle(mMapWnd);
    }

    /**
     * 获取地图当前Zoom层级数组
     *
     * @return
     */
    public double[] getScaleLevels() {
        // Returns the field itself, so callers share the array. It is null until openMap or a
        // layer add obtains levels.
        return mScaleLevels;
    }

    /**
     * 设置地图缩放比例尺
     *
     * @param dScale
     *            缩放比例尺
     *
     */
    public void setScale(double dScale) {
        // Before initialization the value is stored as mMapStatus.scaleLevel. A value <= 0 there
        // makes surfaceChanged fall back to mScaleLevels[3] when more than 10 levels exist.
        if (!mIsInitMap) {
            mMapStatus.scaleLevel = dScale;
            return;
        }
        // After initialization: native scale, camera refresh, coalesced refresh. The scale
        // listener then receives the requested value rather than the value read back.
        GisNative.LS_MW_SetScale(mMapWnd, dScale);
        refreshCamera();
        if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        }
        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
        if (this.mScaleListener != null) {
            mScaleListener.onScaleChanged(dScale);
        }
    }

    /**
     * 获取当前地图缩放比例尺
     *
     * @return 缩放值
     *
     */
    public double getScale() {
        return GisNative.LS_MW_GetScale(mMapWnd);
    }

    /**
     * 设置地图显示的最小比例尺值，值越小比例尺越大，显示的范围越小
     *
     * @param dScale
     *            比例尺值
     *
     */
    public void setMinScale(double dScale) {
        // Limits on the scale range go straight to native, and a refresh is queued so the view
        // reflects the new limit.
        GisNative.LS_MW_SetMinScale(mMapWnd, dScale);
        if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        }
        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
    }

    /**
     * 获取地图显示的最小比例尺值，值越小比例尺越大，显示的范围越小
     *
     * @return 比例尺值
     *
     */
    public double getMinScale() {
        return GisNative.LS_MW_GetMinScale(mMapWnd);
    }

    /**
     * 设置地图显示的最大比例尺值，地图比例尺值越大显示的范围越大
     *
     * @param dScale
     *            比例尺值
     *
     */
    public void setMaxScale(double dScale) {
        GisNative.LS_MW_SetMaxScale(mMapWnd, dScale);
        if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        }
        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
    }

    /**
     * 获取地图显示的最大比例尺值，地图比例尺值越大显示的范围越大
     *
     * @return 比例尺值
     *
     */
    public double getMaxScale() {
        return GisNative.LS_MW_GetMaxScale(mMapWnd);
    }

    /**
     * 设置文字是否彼此碰撞(即是否允许文字之间重叠显示)
     *
     * @param collision
     */
    public void setCollision(boolean collision) {
        // The flag goes straight to native and nothing is refreshed here. The change shows on the
        // next painted frame.
        GisNative.LS_MW_SetCollision(mMapWnd, collision);
    }

    /**
     * 文字是否彼此碰撞(即是否允许文字之间重叠显示)
     *
     * @return
     */
    public boolean isCollision() {
        return GisNative.LS_MW_IsCollision(mMapWnd);
    }

    /**
     * 将设备矩形坐标转换成地图逻辑矩形坐标
     *
     * @param rect
     *            设备坐标
     * @return 地理坐标
     *
     */
    public Rect2D deviceToMapRect(Rect rect) {
        // The conversions below each forward one value, with the map handle, to native. They use
        // the camera as native holds it at call time, so a pending refresh does not affect them.
        return GisNative.LS_MW_DeviceToMapRect(mMapWnd, rect);
    }

    /**
     * 将地图逻辑矩形坐标转换成设备矩形坐标。
     *
     * @param rect2d
     *            地理坐标
     * @return 设备坐标
     *
     */
    public Rect mapToDeviceRect(Rect2D rect2d) {
        return GisNative.LS_MW_MapToDeviceRect(mMapWnd, rect2d);
    }

    /**
     * 将设备大小转换成地图逻辑大小
     *
     * @param size
     *            设备大小
     * @return 经转换过的地图大小
     *
     */
    public Size2D deviceToMapSize(Size size) {
        return GisNative.LS_MW_DeviceToMapSize(mMapWnd, size);
    }

    /**
     * 将地图逻辑大小转换成设备大小。
     *
     * @param size2d
     *            地图大小
     * @return 设备大小
     *
     */
    public Size mapToDeviceSize(Size2D size2d) {
        return GisNative.LS_MW_MapToDeviceSize(mMapWnd, size2d);
    }

    /**
     * 将设备点的坐标转换成地图逻辑坐标。
     *
     * @param point
     *            设备坐标点
     * @return 对应的地图坐标点
     *
     */
    public Point2D deviceToMapPoint(Point point) {
        // The device-point zoom animation calls this before and after each scale change, to keep
        // one map location fixed under the device point.
        return GisNative.LS_MW_DeviceToMapPoint(mMapWnd, point);
    }

    /**
     * 将设备点转换为地形位置
     *
     * @param devicePoint
     *            设备点
     * @return 地形位置
     */
    public Point2D deviceToTerrainMapPoint(Point devicePoint) {
        return GisNative.LS_MW_DeviceToTerrainMapPoint(mMapWnd, devicePoint);
    }

    /**
     * 将地形位置转换为屏幕位置，当前始终返回 null
     *
     * @param terrainMapPoint2D
     *            地形位置
     * @return 屏幕位置
     */
    public Point terrainMapPointToDevice(Point2D terrainMapPoint2D) {
        return null;
    }

    /**
     * 将地图逻辑坐标转换为设备坐标
     *
     * @param point2d
     *            地图坐标点
     * @return 对应的设备坐标点
     *
     */
    public Point mapToDevicePoint(Point2D point2d) {
        // Inverse of deviceToMapPoint, through the same native camera state.
        return GisNative.LS_MW_MapToDevicePoint(mMapWnd, point2d);
    }

    /**
     * 设置指定坐标系的图层为地图对象的坐标系。
     *
     * @param prjCoordSys
     *            坐标系统
     *
     */
    public void setProjCoordSysSrc(PrjCoordSys prjCoordSys) {
        // Passes only the coordinate system's handle together with the map handle.
        GisNative.LS_MW_SetPrjCoordSysSrc(mMapWnd, prjCoordSys.getHandle());
    }

    public void prjConvert(Geometry geometry, boolean bForward) {
        // Converts the geometry's native object in place through the map's projection. bForward
        // selects the direction.
        GisNative.LS_MW_PrjConvert(mMapWnd, geometry.getHandle(), bForward);
    }

    /**
     * 添加图层到地图
     *
     * @param dataset
     *            数据集
     * @param layerSetName
     *            图层集名称
     * @return 图层集
     *
     */
    public LayerSet addLayer(Dataset dataset, String layerSetName) {
        // The map is marked open before the dataset type is converted, so the flag is already true
        // if the conversion throws. datasetTypeToRenderType throws IllegalStateException for every
        // type it does not list.
        mIsMapOpen = true; // 添加layer 地图才打开
        RenderType renderType = datasetTypeToRenderType(DatasetType.valueOf(dataset.getType()));
        if (renderType == null) {
            throw new IllegalStateException("DatasetType is " + dataset.getType() + " can not call addLayer()");
        }
        return addLayer(dataset, renderType, layerSetName);
    }

    /**
     * 添加图层到地图
     *
     * @param dataset
     *            数据集
     * @param layerSetName  图层集名称
     * @param groupName     组名称
     *
     */
    public LayerSet addLayer(Dataset dataset, String layerSetName, String groupName) {
        // Like addLayer(Dataset, String), but with a group name. It goes through addLayerWithGroup
        // with the numeric render type.
        mIsMapOpen = true; // 添加layer 地图才打开
        RenderType renderType = datasetTypeToRenderType(DatasetType.valueOf(dataset.getType()));
        if (renderType == null) {
            throw new IllegalStateException("DatasetType is " + dataset.getType() + " can not call addLayer()");
        }
        return addLayerWithGroup(dataset, renderType.getValue(), layerSetName, groupName);
    }

    /**
     * 设置自动跟踪
     *
     * @param bautoTrack
     *            是否自动跟踪
     * @param trackFeature
     *            动态数据集的矢量对象
     * @param vector
     *            动态数据集矢量对象的移动方向
     */
    public void setAutoTracking(boolean bautoTrack, TagFeature trackFeature, Vector3D vector) {
        // Hands the feature's handle and the direction vector to native. cancleAutoTracking sends
        // false with a zero handle and a null vector instead.
        GisNative.LS_WC_SetAutoTracking(mMapWnd, bautoTrack, trackFeature.getHandle(), vector);
    }

    /**
     * 取消自动跟踪
     */
    public void cancleAutoTracking() {
        GisNative.LS_WC_SetAutoTracking(mMapWnd, false, 0, null);
    }

    /**
     * 添加图层到地图
     *
     * @param dataset
     *            数据集
     * @param type
     *            类型
     * @param layerSetName
     *            图层集名称
     * @return 图层集
     *
     */
    public LayerSet addLayer(Dataset dataset, RenderType type, String layerSetName) {
        // Forwards with no group name, through the numeric overload path.
        return addLayerWithGroup(dataset, type.getValue(), layerSetName, null);
    }

    public LayerSet addLayer(Dataset dataset, int type, String layerSetName) {
        return addLayerWithGroup(dataset, type, layerSetName, null);
    }

    /**
     * The numeric type picks the native call. For type 0x0080, the feature-layer entry point is
     * used and groupName is not passed; any other type goes to LS_MW_AddLayerWithGroup together
     * with the group.
     */
    public LayerSet addLayerWithGroup(Dataset dataset, int type, String layerSetName, String groupName) {
        mIsMapOpen = true; // 添加layer 地图才打开
        int hLayerSet = 0;
        if (type == 0x0080) {
            hLayerSet = GisNative.LS_MW_AddFeatureLayer(mMapWnd, dataset.getHandle(), type, layerSetName, 0);
        } else {
            hLayerSet = GisNative.LS_MW_AddLayerWithGroup(mMapWnd, dataset.getHandle(), type, layerSetName, groupName);
        }
        // 获取地图层级缓存再次设置缩放级别自适应
        mScaleLevels = GisNative.LS_MW_GetScaleLevels(mMapWnd);
        // Levels are fetched again after every add, and the actual-value array is rebuilt from
        // them, so the zoom strategies see the levels of the current layer set.
        if (null != mScaleLevels) {
            mScaleActualValues = new long[mScaleLevels.length]; // 记录比例尺分辨率数组
            for (int i = 0; i < mScaleLevels.length; i++) {
                mScaleActualValues[i] = (long) (1d / mScaleLevels[i] / 100);
            }
        }
        // The returned handle is wrapped even when it is 0. In contrast, getLayerSet returns null
        // for a zero handle.
        LayerSet layerSet = new LayerSet(hLayerSet);
        // The plain refresh: skipped before the surface exists, and otherwise a forced refresh
        // without clearing the cache.
        refresh();
        return layerSet;
    }

    /**
     * 添加图层到地图
     *
     * @param dataset
     *            数据集
     * @param layerSetName
     *            图层集名称
     * @return 图层集
     *
     */
    public LayerSet addLayerEx(Dataset dataset, String layerSetName, String groupName) {
        // Same conversion and error path as addLayer(Dataset, String), but ending in the Ex
        // variant, which uses LS_MW_AddLayerEx.
        mIsMapOpen = true; // 添加layer 地图才打开
        RenderType renderType = datasetTypeToRenderType(DatasetType.valueOf(dataset.getType()));
        if (renderType == null) {
            throw new IllegalStateException("DatasetType is " + dataset.getType() + " can not call addLayer()");
        }
        return addLayerEx(dataset, renderType, layerSetName, groupName);
    }

    /**
     * 添加图层到地图
     *
     * @param dataset
     *            数据集
     * @param type
     *            类型
     * @param layerSetName
     *            图层集名称
     * @param groupName
     *            组名称
     * @return 图层集
     *
     */
    public LayerSet addLayerEx(Dataset dataset, RenderType type, String layerSetName, String groupName) {
        mIsMapOpen = true; // 添加layer 地图才打开
        int hLayerSet = 0;
        // Same branch as addLayerWithGroup. The feature-layer path drops groupName; every other
        // type goes to LS_MW_AddLayerEx.
        if (type.getValue() == 0x0080) {
            hLayerSet = GisNative.LS_MW_AddFeatureLayer(mMapWnd, dataset.getHandle(), type.getValue(), layerSetName, 0);
        } else {
            hLayerSet = GisNative.LS_MW_AddLayerEx(mMapWnd, dataset.getHandle(), type.getValue(), layerSetName, groupName);
        }

        // 获取地图层级缓存再次设置缩放级别自适应
        mScaleLevels = GisNative.LS_MW_GetScaleLevels(mMapWnd);
        if (null != mScaleLevels) {
            mScaleActualValues = new long[mScaleLevels.length]; // 记录比例尺分辨率数组
            for (int i = 0; i < mScaleLevels.length; i++) {
                mScaleActualValues[i] = (long) (1d / mScaleLevels[i] / 100);
            }
        }
        LayerSet layerSet = new LayerSet(hLayerSet);
        refresh();
        return layerSet;
    }

    /**
     * 添加图层到地图
     *
     * @param dataset
     *            数据集
     * @param type
     *            类型
     * @param layerSetName
     *            图层集名称
     * @return 图层集
     *
     */
    public LayerSet addLayerEx(Dataset dataset, int type, String layerSetName, String groupName) {
        mIsMapOpen = true; // 添加layer 地图才打开
        int hLayerSet = 0;
        // Integer-typed twin of the RenderType overload above, with identical steps.
        if (type == 0x0080) {
            hLayerSet = GisNative.LS_MW_AddFeatureLayer(mMapWnd, dataset.getHandle(), type, layerSetName, 0);
        } else {
            hLayerSet = GisNative.LS_MW_AddLayerEx(mMapWnd, dataset.getHandle(), type, layerSetName, groupName);
        }

        // 获取地图层级缓存再次设置缩放级别自适应
        mScaleLevels = GisNative.LS_MW_GetScaleLevels(mMapWnd);
        if (null != mScaleLevels) {
            mScaleActualValues = new long[mScaleLevels.length]; // 记录比例尺分辨率数组
            for (int i = 0; i < mScaleLevels.length; i++) {
                mScaleActualValues[i] = (long) (1d / mScaleLevels[i] / 100);
            }
        }
        LayerSet layerSet = new LayerSet(hLayerSet);
        refresh();
        return layerSet;
    }

    /**
     * 添加主题图层到地图
     *
     * @param dataset
     *            数据集
     * @param layerSetName
     *            图层集名称
     * @param themeLabel
     *            主题图
     * @return 图层集
     *
     */
    public LayerSet addThemeLayer(Dataset dataset, String layerSetName, ThemeLabel themeLabel) {
        // Label rendering is fixed here. Callers needing another render type use the four-argument
        // overload.
        mIsMapOpen = true; // 添加layer 地图才打开
        return addThemeLayer(dataset, RenderType.RenderLabel, layerSetName, themeLabel);
    }

    /**
     * 添加主题图层到地图
     *
     * @param dataset
     *            数据集
     * @param type
     *            类型
     * @param layerSetName
     *            图层集名称
     * @param themeLabel
     *            主题图
     * @return 图层集
     *
     */
    public LayerSet addThemeLayer(Dataset dataset, RenderType type, String layerSetName, ThemeLabel themeLabel) {
        mIsMapOpen = true; // 添加layer 地图才打开
        // Returns null when either native handle is 0, though the map has already been marked open
        // by then.
        if (dataset.getHandle() == 0 || themeLabel.getHandle() == 0) {
            return null;
        }
        int hLayerSet = GisNative.LS_MW_AddThemeLayer(mMapWnd, dataset.getHandle(), type.getValue(), layerSetName, themeLabel.getHandle());
        // 获取地图层级缓存再次设置缩放级别自适应
        mScaleLevels = GisNative.LS_MW_GetScaleLevels(mMapWnd);
        if (null != mScaleLevels) {
            mScaleActualValues = new long[mScaleLevels.length]; // 记录比例尺分辨率数组
            for (int i = 0; i < mScaleLevels.length; i++) {
                mScaleActualValues[i] = (long) (1d / mScaleLevels[i] / 100);
            }
        }
        // Here the refresh comes before the wrapper is built, the reverse of the addLayer
        // variants. Both orders end in the same state.
        refresh();
        LayerSet layerSet = new LayerSet(hLayerSet);
        return layerSet;
    }

    /**
     * 获取地图已添加图层个数
     *
     * @return 图层个数
     *
     */
    public int getLayerSetCount() {
        return GisNative.LS_MW_GetLayerSetCount(mMapWnd);
    }

    /**
     * 获取地图指定图层集索引
     *
     * @return 索引
     *
     */
    public int getLayerSetIndex(String layerSetName) {
        // A null name returns -1 without asking native. Any other result comes straight from
        // native.
        int index = -1;
        if (!(layerSetName == null)) {
            index = GisNative.LS_MW_GetLayerSetIndex(mMapWnd, layerSetName);
        }
        return index;
    }

    /**
     * 获取指定名称的图层集
     *
     * @param layerSetName
     * @return 图层集
     *
     */
    public LayerSet getLayerSet(String layerSetName) {
        // Returns null when native finds no set with this name, rather than a wrapper around 0.
        int hLayerSet = GisNative.LS_MW_GetLayerSet(mMapWnd, layerSetName);
        if (hLayerSet == 0) {
            return null;
        }
        return new LayerSet(hLayerSet);
    }

    /**
     * 获取指定索引的图层集
     *
     * @param index
     *            索引
     * @return 图层集
     *
     */
    public LayerSet getLayerSet(int index) {
        // Returns null for a zero handle, whatever the reason native had for returning 0.
        int hLayerSet = GisNative.LS_MW_GetLayerSetAt(mMapWnd, index);
        if (hLayerSet == 0) {
            return null;
        }
        return new LayerSet(hLayerSet);
    }

    /**
     * 返回地图的动态数据集图层对象。
     *
     * @return 动态数据集图层
     *
     */
    public TrackingLayer getTrackingLayer() {
        // Created on first call with the current mMapWnd and reused after that, even if the window
        // is later destroyed.
        if (mTrackingLayer == null) {
            mTrackingLayer = new TrackingLayer(mMapWnd);
        }
        return mTrackingLayer;
    }

    /**
     * 获取跟踪图层集。
     *
     * @return 图层集
     *
     */
    public TrackingLayerSet getTrackingLayerSet() {
        if (0 == mMapWnd)
            return null;
        // Returns a new wrapper on each call, or null when there is no window or native returns 0.
        int hTrackingLayerSet = GisNative.LS_MW_GetTrackingLayerSet(mMapWnd);
        if (hTrackingLayerSet == 0)
            return null;
        return new TrackingLayerSet(hTrackingLayerSet);
    }

    /**
     * 获取地图对象名称
     *
     * @return 名称
     *
     */
    public String getName() {
        // A null name from native becomes the empty string, so callers do not need a null check.
        String mapName = GisNative.LS_MW_GetMapName(mMapWnd);
        return mapName == null ? "" : mapName;
    }

    /**
     * 获取指定名称的 VDS 图层
     */
    public VDSLayer getVDSLayer(String vdsMapName) {
        // Returns null for a null or empty name. Otherwise it builds a new VDSLayer bound to this
        // view on every call.
        if (TextUtils.isEmpty(vdsMapName)) {
            return null;
        }
        return new VDSLayer(vdsMapName, this);
    }

    /**
     * 设置地图俯仰角变更监听器。
     *
     * @param listener
     *            俯仰角变更监听器
     *
     */
    public void setMapPitchChangedListener(MapPitchChangedListener listener) {
        // Every listener setter follows this pattern: store the field, then forward it if a
        // controller already exists. setMapGestureController forwards stored fields when the
        // controller comes later.
        this.mPitchChangedListener = listener;
        if (mGestureController != null) {
            mGestureController.setMapPitchChangedListener(listener);
        }
    }

    /**
     * 设置地图尺寸变更监听器。
     *
     * @param listener
     *            地图尺寸变更监听器。
     *
     */
    public void setMapSizeChangeListener(MapSizeChangedListener listener) {
        // The size listener is called from surfaceChanged before mWidth and mHeight are updated.
        // It therefore gets the new size followed by the previous one, which is 25 by 25 the first
        // time.
        this.mSizeChangedListener = listener;
    }

    /**
     * 设置地图平移动画结束监听器。
     *
     * @param listener
     *            平移动画执行结束监听器
     *
     */
    public void setMapPanAnimationListener(MapPanAnimationListener listener) {
        // Each animation listener's preAnimation and postAnimation run from that animation's start
        // and end callbacks.
        this.mPanAnimationListener = listener;
    }

    /**
     * 设置地图缩放动画结束监听器。
     *
     * @param listener
     *            缩放动画执行结束监听器
     *
     */
    public void setMapZoomAnimationListener(MapZoomAnimationListener listener) {
        this.mZoomAnimationListener = listener;
    }

    /**
     * 设置地图旋转动画结束监听器。
     *
     * @param listener
     *            旋转动画执行结束监听器
     *
     */
    public void setMapRotateAnimationListener(MapRotateAnimationListener listener) {
        this.mRotateAnimationListener = listener;
    }

    /**
     * 设置地图俯仰动画结束监听器。
     *
     * @param listener
     *            俯仰动画执行结束监听器
     *
     */
    public void setMapPitchAnimationListener(MapPitchAnimationListener listener) {
        this.mPitchAnimationListener = listener;
    }

    /**
     * 设置屏幕渲染监听器。
     *
     * @param listener
     *            地图渲染监听器
     *
     */
    public void setMapRenderListener(MapRenderListener listener) {
        // preRender and postRender bracket every painted frame in drawScenes. Neither runs while
        // drawScenes returns early.
        this.mRenderListener = listener;
    }

    /**
     * 设置地图第一次手动修正旋转角度监听器
     *
     * @param listener
     */
    public void setMapFixRotateAngleListener(MapFixRotateAngleListener listener) {
        // Called at most once, from surfaceChanged, with the first nonzero roll angle seen there.
        this.mFixRotateAngleListener = listener;
    }

    /**
     * Runs on the handler's looper from the paint loop. The render context is made current before
     * every paint, because the process context may have been current last.
     */
    private void drawScenes() {
        if (!mIsSelfCreate || !mIsMapOpen) {
            return;// 页面没创建,没有赋值地图名称不进行渲染
        }
        if (mRenderListener != null) {
            mRenderListener.preRender();
        }
        mRenderEGL.makeCurrent(false);
        // Paints at the size recorded by the last surfaceChanged, then calls invalidate on the
        // render EGL wrapper before the post-render callback.
        GisNative.LS_MW_OnPaint(mMapWnd, mWidth, mHeight);
        mRenderEGL.invalidate();
        if (mRenderListener != null) {
            mRenderListener.postRender();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    /**
     * Asks native for the current user action on every event. Action 2 returns false at once,
     * without gestures or super, so the view reports the event as not handled.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        boolean bHandle = false;
        int userAction = GisNative.LS_MW_GetUserAction(mMapWnd);
        if (userAction == 2) { // 用户动作为 2 时不响应手势
            return bHandle;
        }

        if (userAction == 1) {
            if (mCanPlotGesture) {
                // In plotting mode, only the down, move and up actions are forwarded. Other
                // actions, such as cancel or extra pointers, skip native. In every case the event
                // still continues to the gesture handlers below.
                int action = event.getAction();
                int x;
                int y;
                try {
                    x = (int) event.getX();
                    y = (int) event.getY();
                } catch (Exception e) {
                    throw new RuntimeException("int转float强转出错");
                }
                if (action == MotionEvent.ACTION_DOWN) {
                    GisNative.LS_MW_OnTouchDown(getHandle(), x, y, 0, 0);
                } else if (action == MotionEvent.ACTION_MOVE) {
                    GisNative.LS_MW_OnTouchMove(getHandle(), x, y, 0, 0);
                } else if (action == MotionEvent.ACTION_UP) {
                    GisNative.LS_MW_OnTouchUp(getHandle(), x, y, 0, 0);
                }
            }
        }

        // Because of the short-circuit or, the controller's handleTouchEvent is skipped for any
        // event the GestureDetector consumes. When neither consumes it, the event falls back to
        // the normal SurfaceView handling.
        bHandle = (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) || (mGestureController != null && mGestureController.handleTouchEvent(event));
        if (!bHandle) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    public boolean getCanPlotGesture() {
        return mCanPlotGesture;
    }

    public void setCanPlotGesture(boolean canPlotGesture) {
        this.mCanPlotGesture = canPlotGesture;
    }

    @Override
    protected void onAttachedToWindow() {
        // Attaching to a window starts the paint loop. onRefreshTimer removes any pending loop
        // message first, so re-attaching does not start a second loop.
        super.onAttachedToWindow();
        onRefreshTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching clears every queued message, which stops the paint loop and drops any pending
        // force refresh until the view is attached again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public GL10 getGL10() {
        return mGL;
    }

    protected void startTimer() {
        // Posts without removing a pending message. The loop's own de-duplication in handleMessage
        // folds any duplicate back into one.
        mHandler.sendEmptyMessage(MAPVIEW_TIME_REFRESH);
    }

    protected void onRefreshTimer() {
        if (mHandler.hasMessages(MAPVIEW_TIME_REFRESH)) {
            mHandler.removeMessages(MAPVIEW_TIME_REFRESH);
        }
        mHandler.sendEmptyMessage(MAPVIEW_TIME_REFRESH);
    }

    /**
     * Points and text map to labels, regions and lines to vectors, and the remaining listed types
     * to one render type each. Any other type throws IllegalStateException, so this method does
     * not return null.
     */
    RenderType datasetTypeToRenderType(DatasetType type) {
        switch (type) {
            case POINT:
            case TEXT:
                return RenderType.RenderLabel;
            case REGION:
            case LINE:
                return RenderType.RenderVector;
            case MBIMAGE:
                return RenderType.RenderImage;
            case GRID:
                return RenderType.RenderElevation;
            case CAD:
                return RenderType.RenderPlot;
            default:
                throw new IllegalStateException("DatasetType is " + type + " can not convert RenderType");
        }

    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Clears the SurfaceView's will-not-draw flag, so the view's own draw callbacks run.
        this.setWillNotDraw(false);
        // Set-up order: window surface, native render handles, a pbuffer built from the render
        // EGL, native process handles, then the render context made current again for
        // LS_MW_OnCreate. Each native bind happens while its own surface is the latest one
        // created.
        mGL = mRenderEGL.createWindowSurface(mSurfaceHolder);
        GisNative.LS_MW_InitRenderHandles(mMapWnd); // 跟GL绑定
        mProcessEGL.createPbufferSurface(mRenderEGL);
        GisNative.LS_MW_InitProcessHandles(mMapWnd); // 选择跟GL绑定
        mRenderEGL.makeCurrent(false);
        GisNative.LS_MW_OnCreate(mMapWnd, 0);
        mIsSelfCreate = true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Centers the scroller origin on the surface. For a 1080 by 1920 surface, that is 540,
        // 960.
        mScrollerX = width / 2;
        mScrollerY = height / 2;

        if (mFirstLayout) {
            // A zero-length scroll from 0,0 moves the scroller straight to that center, so its
            // current position equals mScrollerX and mScrollerY. The first offset computeScroll
            // computes is therefore 0.
            mScroller.startScroll(0, 0, mScrollerX, mScrollerY, 0);
            mFirstLayout = false;
        }
        GisNative.LS_MW_OnSurfaceChanged(mMapWnd, width, height);

        if (mSizeChangedListener != null) {
            mSizeChangedListener.onSizeChanged(width, height, mWidth, mHeight);
        }

        // Runs on each surfaceChanged until a fix-rotate listener exists and native reports a
        // nonzero roll. That first nonzero roll, truncated to int, is reported and the flag is
        // cleared.
        if (mFirstFixRotateAngle) {
            if (mFixRotateAngleListener != null) {
                int rotateAngle = (int) getRollAngle();
                if (rotateAngle != 0) {
                    mFixRotateAngleListener.onFirstFix(rotateAngle);
                    mFirstFixRotateAngle = false;
                }
            }
        }

        mWidth = width;
        mHeight = height;

        // Drops any pending force refresh and posts a fresh one for the new size.
        mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
        mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);

        if (!mIsInitMap) {
            // The flag is set before replaying, so these setter calls take their native path
            // instead of writing back into mMapStatus. A null cached center is skipped by
            // setMapCenter.
            mIsInitMap = true;
            setMapCenter(mMapStatus.point2d);
            // A cached scale of 0 or less falls back to level index 3, but only when more than 10
            // levels are known. Otherwise the scale is left as native has it.
            if (mMapStatus.scaleLevel <= 0) {
                if (mScaleLevels != null && mScaleLevels.length > 10) {
                    setScale(mScaleLevels[3]);
                }
            } else {
                setScale(mMapStatus.scaleLevel);
            }
            setRollAngle(mMapStatus.rotateAngle);
            setPitchAngle(mMapStatus.pitchAngle);
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Tears down in reverse: native destroy under the render context, then the pbuffer under
        // the process context, then the window surface under the render context again.
        MapLogUtil.i("zrc", "surfaceDestroyed");
        long startTime = System.currentTimeMillis();
        mRenderEGL.makeCurrent(false);
        GisNative.LS_MW_OnDestroy(mMapWnd);
        mProcessEGL.makeCurrent(false);
        mProcessEGL.destroyPbufferSurface();
        mRenderEGL.makeCurrent(false);
        mRenderEGL.destroyWindowSurface();
        // Cleared only after both surfaces are gone. From here on, drawScenes and refresh skip
        // native until the next surfaceCreated.
        mIsSelfCreate = false;
        MapLogUtil.i("PieTime", "surfaceDestroyed time " + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void computeScroll() {
        // Native user action 2 suspends fling handling. The scroller keeps its state and resumes
        // on a later computeScroll.
        int userAction = GisNative.LS_MW_GetUserAction(mMapWnd);
        if (userAction == 2) { // 用户动作为 2 时不处理滚动
            return;
        }
        if (mScroller != null) {
            if (mScroller.computeScrollOffset()) {
                final int curX = mScroller.getCurrX();
                final int curY = mScroller.getCurrY();
                // The scroller's movement since the last applied position shifts the device
                // center. x is added and y is subtracted. For example, on 1080 by 1920 with a
                // stored position of 540, 960 and a current position of 600, 900, the offsets are
                // 60 and -60. The device point becomes 600, 1020, and the map point under it
                // becomes the new center.
                int offsetX = curX - mScrollerX;
                int offsetY = curY - mScrollerY;
                // getWidth() / 2 is integer division before the float assignment. An odd width,
                // such as 1081, gives 540.
                float cenX = getWidth() / 2;
                float cenY = getHeight() / 2;
                cenX = cenX + offsetX;
                cenY = cenY - offsetY;
                Point2D oldMapCenter = getMapCenter();
                Point2D newMapCenter = deviceToMapPoint(new Point((int) (cenX), (int) (cenY)));
                // The center is only moved while the surface exists, but the stored position still
                // advances and listeners are still notified, so the fling stays in step.
                if (mIsSelfCreate) {
                    setMapCenter(newMapCenter);
                }
                refresh(false, false);
                // 重新计算x和y
                mScrollerX = curX;
                // Storing the current position means the next frame only applies the movement
                // since this one.
                mScrollerY = curY;
                if (mPanListener != null && newMapCenter != null) {
                    mPanListener.onPan(oldMapCenter, newMapCenter);
                }
                // Posting another invalidate keeps the view system calling computeScroll until the
                // scroller finishes.
                ViewCompat.postInvalidateOnAnimation(this);
                postInvalidate();
            } else if (isPanMap() && mScroller.isFinished()) {
                if (mPanListener != null) {
                    mPanListener.onPanStop();
                }
                setPanMap(false);
                if (mGestureController != null) {
                    mGestureController.setMapFling(false);
                    mGestureController.setIsInitElevation(false);
                }
            }
        } else {
            super.computeScroll();
        }
    }

    public void stopScroller() {
        if (mScroller != null) {
            // Every animation start calls this, so a running fling stops instead of moving the
            // center at the same time as the animation.
            mScroller.forceFinished(true);
        }
    }

    /**
     * 地图是否平移中
     *
     * @return
     */
    public boolean isPanMap() {
        return mIsPanMap;
    }

    /**
     * 设置标志地图是否平移中
     *
     * @param isPanMap
     */
    public void setPanMap(boolean isPanMap) {
        this.mIsPanMap = isPanMap;
    }

    public boolean isDrag() {
        return mIsDrag;
    }

    public boolean isScale() {
        return mIsScaleMap;
    }

    public void setIsScale(boolean isScale) {
        this.mIsScaleMap = isScale;
    }

    public boolean isClick() {
        return mIsClickMap;
    }

    public void setIsClick(boolean isClick) {
        this.mIsClickMap = isClick;
    }

    public void setDrag(boolean isDrag) {
        this.mIsDrag = isDrag;
    }

    public boolean isRotate() {
        return mIsRotateMap;
    }

    public void setRotate(boolean isRotateMap) {
        this.mIsRotateMap = isRotateMap;
    }

    public boolean isPitch() {
        return mIsPitchMap;
    }

    public void setPitch(boolean isPitchMap) {
        this.mIsPitchMap = isPitchMap;
    }

    /**
     * 地图放大
     *
     * @return 始终返回 true
     */
    public boolean zoomIn() {
        // The target scale comes from the level strategy, and the zoom animates from the current
        // scale over 500 ms.
        double strategyScale = zoomInByStrategy();
        startZoomAnimation(strategyScale);
        return true;
    }

    /**
     * 地图以指定点为中心放大
     *
     * @return 始终返回 true
     */
    public boolean zoomIn(Point devicePoint) {
        // With a device point, the zoom keeps that point fixed and runs for 400 ms. A null point
        // falls back to a center zoom.
        double strategyScale = zoomInByStrategy();
        if (devicePoint != null) {
            startZoomAnimation(devicePoint, getScale(), strategyScale, ANIMATION_DURATION_SHORT - 100);
        } else {
            startZoomAnimation(strategyScale);
        }
        return true;
    }

    /**
     * Without a window, this returns 0. The zoom animation then turns the resulting ratio of 0
     * into 1, so nothing moves. A current scale of 0 gives an infinite quotient, which the long
     * cast turns into Long.MAX_VALUE.
     */
    private double zoomInByStrategy() {
        if (0 == mMapWnd) {
            return 0;
        }
        double[] mapScales = mScaleLevels; // 地图默认层级
        double dbCurScale = getScale();
        long curActualValue;
        curActualValue = (long) (1 / dbCurScale / 100);
        double dbNextScale = dbCurScale * 2d; // 下个更大的地图比例尺，用作返回值
        // 如果地图默认层级为17个以上使用地图默认层级
        if (null != mapScales && mapScales.length >= 17) {
            // 当前比例尺比第一个层级还小时直接放大一倍
            if (curActualValue > mScaleActualValues[0]) {
                // Checks run from index 0 to 16, and the first index whose actual value is below
                // the current one wins. If that is index 0, the scale is doubled; otherwise the
                // level at that index is returned. Example: current 3000, entries 0 to 5 all at
                // least 3000, entry 6 equal to 2000: level 6 is returned.
                return dbNextScale;
            }

            // When the current value equals an entry exactly, that index fails its strict test and
            // the next index is chosen. Only the first 17 levels take part, even when more exist.
            if (curActualValue > mScaleActualValues[1]) {
                dbNextScale = mapScales[1];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[2]) {
                dbNextScale = mapScales[2];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[3]) {
                dbNextScale = mapScales[3];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[4]) {
                dbNextScale = mapScales[4];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[5]) {
                dbNextScale = mapScales[5];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[6]) {
                dbNextScale = mapScales[6];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[7]) {
                dbNextScale = mapScales[7];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[8]) {
                dbNextScale = mapScales[8];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[9]) {
                dbNextScale = mapScales[9];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[10]) {
                dbNextScale = mapScales[10];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[11]) {
                dbNextScale = mapScales[11];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[12]) {
                dbNextScale = mapScales[12];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[13]) {
                dbNextScale = mapScales[13];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[14]) {
                dbNextScale = mapScales[14];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[15]) {
                dbNextScale = mapScales[15];
                return dbNextScale;
            }
            if (curActualValue > mScaleActualValues[16]) {
                dbNextScale = mapScales[16];
                return dbNextScale;
            }
        }
        // Reached when there are fewer than 17 levels, when there are no levels at all, or when
        // the current value is at or below entry 16. In each case the scale is doubled.
        dbNextScale = dbCurScale * 2d;
        return dbNextScale;
    }

    /**
     * 地图缩小
     *
     * @return 始终返回 true
     */
    public boolean zoomOut() {
        double strategyScale = zoomOutByStrategy();
        // Mirrors zoomIn, using the downward strategy and the same 500 ms center zoom.
        startZoomAnimation(strategyScale);
        return true;
    }

    /**
     * 地图以指定点为中心缩小
     *
     * @param devicePoint
     * @return 始终返回 true
     */
    public boolean zoomOut(Point devicePoint) {
        // Same device-point behaviour as zoomIn(Point): 400 ms with that point kept fixed, or a
        // center zoom when the point is null.
        double strategyScale = zoomOutByStrategy();
        if (devicePoint != null) {
            startZoomAnimation(devicePoint, getScale(), strategyScale, ANIMATION_DURATION_SHORT - 100);
        } else {
            startZoomAnimation(strategyScale);
        }
        return true;
    }

    /**
     * Unlike the zoom-in strategy, this does not check mMapWnd. The native scale is read directly.
     */
    private double zoomOutByStrategy() {
        double[] mapScales = mScaleLevels; // 地图默认层级
        double dbCurScale = getScale();
        double dbNextScale = dbCurScale / 2d; // 下个更小的地图比例尺
        long curActualValue;
        curActualValue = (long) (1 / dbCurScale / 100);
        // 如果地图默认层级为17个以上使用地图默认层级
        if (null != mapScales && mapScales.length >= 17) {
            // 当前比例尺比最后一个层级还大时直接缩小一半
            if (curActualValue < mScaleActualValues[16]) {
                // Checks run from index 16 down to 0, and the first index whose actual value
                // exceeds the current one wins. If that is index 16, the scale is halved;
                // otherwise that level is returned. Example: current 3000, entries 16 to 6 all at
                // most 3000, entry 5 equal to 4000: level 5 is returned.
                return dbNextScale;
            }

            if (curActualValue < mScaleActualValues[15]) {
                dbNextScale = mapScales[15];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[14]) {
                dbNextScale = mapScales[14];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[13]) {
                dbNextScale = mapScales[13];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[12]) {
                dbNextScale = mapScales[12];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[11]) {
                dbNextScale = mapScales[11];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[10]) {
                dbNextScale = mapScales[10];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[9]) {
                dbNextScale = mapScales[9];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[8]) {
                dbNextScale = mapScales[8];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[7]) {
                dbNextScale = mapScales[7];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[6]) {
                dbNextScale = mapScales[6];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[5]) {
                dbNextScale = mapScales[5];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[4]) {
                dbNextScale = mapScales[4];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[3]) {
                dbNextScale = mapScales[3];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[2]) {
                dbNextScale = mapScales[2];
                return dbNextScale;
            }
            if (curActualValue < mScaleActualValues[1]) {
                dbNextScale = mapScales[1];
                return dbNextScale;
            }
            // Index 0 is the last level tried. A current value at or above entry 0 falls through
            // to halving below.
            if (curActualValue < mScaleActualValues[0]) {
                dbNextScale = mapScales[0];
                return dbNextScale;
            }
        }

        // Also reached with fewer than 17 levels or none at all, giving half the current scale.
        dbNextScale = dbCurScale / 2d;
        return dbNextScale;
    }

    /**
     * 地图旋转
     *
     * @param start
     *            地图开始旋转角度
     * @param end
     *            地图结束旋转角度
     *
     */
    public void startRotateAnimation(int start, int end) {
        // Uses the 500 ms default duration.
        startRotateAnimation(start, end, ANIMATION_DURATION_SHORT);
    }

    /**
     * 地图旋转
     *
     * @param start
     *            旋转开始角度
     * @param end
     *            地图结束旋转角度
     * @param duration
     *            持续长度
     *
     */
    public void startRotateAnimation(int start, int end, int duration) {
        // Returns without effect while any animation runs, because mHasAnimation is shared by all
        // four kinds. Otherwise the fling is stopped and the previous rotate animator is cancelled
        // and stripped of its listeners.
        if (mHasAnimation) {
            return;
        }
        stopScroller();
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
            mRotateAnimation.removeAllListeners();
            mRotateAnimation.removeAllUpdateListeners();
        }
        // Angles interpolate linearly between the two integers. Going from 350 to 10 therefore
        // sweeps down through 180 rather than crossing 0.
        mRotateAnimation = ValueAnimator.ofFloat(start, end);
        mRotateAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (Float) animation.getAnimatedValue();
                // Each frame goes through setRollAngle, so it is truncated to whole degrees,
                // reported to the rotate listener, and queues the coalesced refresh. A non-forced
                // native refresh follows.
                setRollAngle(angle);
                refresh(false, false);
            }
        });

        mRotateAnimation.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // The busy flag is cleared before the listener runs, so a postAnimation handler
                // can start the next animation.
                mHasAnimation = false;
                if (null != mRotateAnimationListener) {
                    mRotateAnimationListener.postAnimation();
                }
            }

            public void onAnimationStart(Animator animation) {
                mHasAnimation = true;
                if (null != mRotateAnimationListener) {
                    mRotateAnimationListener.preAnimation();
                }
            }
        });
        mRotateAnimation.setDuration(duration);
        mRotateAnimation.start();
    }

    /**
     * 地图平移动画
     *
     * @param startPnt
     *            平移起始点
     * @param endPnt
     *            平移的目的地
     *
     */
    public void startPanAnimation(Point2D startPnt, Point2D endPnt) {
        // Uses the 500 ms default duration.
        startPanAnimation(startPnt, endPnt, ANIMATION_DURATION_SHORT);
    }

    /**
     * 地图平移动画
     *
     * @param startPnt
     *            平移起始点
     * @param endPnt
     *            平移的目的地
     * @param duration
     *            平移动画执行的耗时。
     *
     */
    public void startPanAnimation(Point2D startPnt, Point2D endPnt, int duration) {
        // Same guard as the other animations: dropped while any animation runs, and any fling is
        // stopped first.
        if (mHasAnimation) {
            return;
        }
        stopScroller();
        if (null != mPanAnimation) {
            mPanAnimation.cancel();
            mPanAnimation.removeAllUpdateListeners();
            mPanAnimation.removeAllListeners();
        }
        // The fraction of the way from start to end is animated, so a pan along either axis works.
        // mDX and mDY are fields, and a later pan overwrites them.
        mDX = endPnt.x - startPnt.x;
        mDY = endPnt.y - startPnt.y;
        mStartTransPoint = startPnt;
        // Animates a fraction from 0 to 1. For a start of 100, 200 and an end of 300, 200, a
        // factor of 0.5 puts the center at 200, 200.
        mPanAnimation = ValueAnimator.ofFloat(0, 1);
        mPanAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (Float) animation.getAnimatedValue();
                Point2D oldMapCenter = getMapCenter();
                Point2D newMapCenter = new Point2D(mStartTransPoint.x + mDX * factor, mStartTransPoint.y + mDY * factor);
                // Each frame goes through setMapCenter, so center listeners fire per frame and the
                // coalesced refresh is queued. The pan listener also gets the previous and new
                // centers.
                setMapCenter(newMapCenter);
                refresh(false, false);
                if (null != mPanListener) {
                    mPanListener.onPan(oldMapCenter, newMapCenter);
                }
            }
        });

        mPanAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback clears the busy flag, calls the animation listener's
                // postAnimation, and also ends the pan for pan listeners, as a finished fling
                // does.
                mHasAnimation = false;
                if (null != mPanAnimationListener) {
                    mPanAnimationListener.postAnimation();
                }
                // 结束平移监听
                if (null != mPanListener) {
                    mPanListener.onPanStop();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mHasAnimation = true;
                if (null != mPanAnimationListener) {
                    mPanAnimationListener.preAnimation();
                }
            }
        });
        mPanAnimation.setDuration(duration);
        // Ease-in-out timing, the same curve the zoom animations use.
        mPanAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mPanAnimation.start();
    }

    /**
     * 地图向指定点缩放动画
     *
     * @param newScale
     *            缩放目的地
     * @param mapPoint2d
     *            缩放到的地图坐标点
     */
    private void startZoomAnimation(double newScale, Point2D mapPoint2d) {

    }

    /**
     * 地图缩放动画
     *
     * @param newScale
     *            缩放目的地
     *
     */
    @Deprecated
    public void startZoomAnimation(double newScale) {
        // Animates from the current native scale over 500 ms.
        startZoomAnimation(newScale, ANIMATION_DURATION_SHORT);
    }

    /**
     * 地图缩放动画
     *
     * @param newScale
     *            缩放目的地
     * @param duration
     *            缩放动画执行的耗时。
     *
     */
    @Deprecated
    public void startZoomAnimation(double newScale, int duration) {
        // The start scale is read from native at call time.
        double startScale = getScale();
        startZoomAnimation(startScale, newScale, duration);
    }

    /**
     * 地图缩放动画
     *
     * @param startScale
     *            起始比例尺
     * @param endScale
     *            缩放目的地
     *
     */
    public void startZoomAnimation(double startScale, double endScale) {
        // Uses the 500 ms default duration.
        startZoomAnimation(startScale, endScale, ANIMATION_DURATION_SHORT);
    }

    /**
     * 地图缩放动画
     *
     * @param startScale
     *            起始比例尺
     * @param endScale
     *            缩放目的地
     * @param duration
     *            缩放动画执行的耗时。
     *
     */
    public void startZoomAnimation(double startScale, double endScale, int duration) {
        // Dropped while any animation runs. Otherwise the fling stops and the previous zoom
        // animator is cancelled and stripped of its listeners.
        if (mHasAnimation) {
            return;
        }
        stopScroller();
        if (null != mZoomAnimation) {
            mZoomAnimation.cancel();
            mZoomAnimation.removeAllListeners();
            mZoomAnimation.removeAllUpdateListeners();
        }
        final double oldScale = startScale;
        double ratio = endScale / oldScale;
        // 记住当前中心点
        final Point2D center = GisNative.LS_MW_GetMapCenter(mMapWnd);
        // The animated value goes from 1 to end divided by start, and each frame sets start times
        // that factor. For a start of 0.0001 and an end of 0.0002, the ratio is 2, and a
        // mid-animation factor of 1.5 gives 0.00015. A ratio of 0 or less becomes 1, which holds
        // the start scale throughout.
        if (ratio <= 0) {
            ratio = 1;
        }
        mZoomAnimation = ValueAnimator.ofFloat(1, (float) ratio);
        mZoomAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (Float) animation.getAnimatedValue();
                double scale = oldScale * factor;
                // setScale queues a refresh, and then the captured center is restored directly
                // through native, so the zoom stays centered without center-listener calls. The
                // second force-refresh request replaces the first one still pending.
                setScale(scale);

                GisNative.LS_MW_SetMapCenter(mMapWnd, center);
                refresh(false, false);
                if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
                    mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
                }
                mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
            }
        });
        mZoomAnimation.addListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animation) {
                mHasAnimation = false;
                if (null != mZoomAnimationListener) {
                    mZoomAnimationListener.postAnimation();
                }
            }

            public void onAnimationStart(Animator animation) {
                mHasAnimation = true;
                if (null != mZoomAnimationListener) {
                    mZoomAnimationListener.preAnimation();
                }
            }
        });
        mZoomAnimation.setDuration(duration);
        mZoomAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mZoomAnimation.start();
    }

    /**
     * 地图以指定设备点为中心的缩放动画
     *
     * @param devicePoint
     *            缩放中心的设备点
     * @param startScale
     *            起始比例尺
     * @param endScale
     *            缩放目的地
     * @param duration
     *            缩放动画执行的耗时。
     *
     */
    private void startZoomAnimation(final Point devicePoint, double startScale, double endScale, int duration) {
        // Same guard and cleanup as the center zoom, sharing mZoomAnimation, so a center zoom and
        // a point zoom replace each other.
        if (mHasAnimation) {
            return;
        }
        stopScroller();
        if (null != mZoomAnimation) {
            mZoomAnimation.cancel();
            mZoomAnimation.removeAllListeners();
            mZoomAnimation.removeAllUpdateListeners();
        }
        final double oldScale = startScale;
        double ratio = endScale / oldScale;
        if (ratio <= 0) {
            ratio = 1;
        }
        // Same ratio handling as the center zoom: a factor from 1 to end divided by start, with a
        // ratio of 0 or less replaced by 1.
        mZoomAnimation = ValueAnimator.ofFloat(1, (float) ratio);
        mZoomAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (Float) animation.getAnimatedValue();
                double scale = oldScale * factor;

                // Keeps the map location under devicePoint fixed by comparing it before and after
                // each scale step, then shifting the center back by the difference. For example,
                // if the point moves from 10, 10 to 12, 13, the center moves from 0, 0 to -2, -3.
                Point2D oldPoint2D = deviceToMapPoint(devicePoint);
                Point2D oldCenterPoint2D = getMapCenter();
                setScale(scale);
                refreshCamera();
                Point2D newPoint2D = deviceToMapPoint(devicePoint);
                // If either conversion returns null, the center is left unadjusted for that frame,
                // but the scale change and the refresh request still happen.
                if (null != oldPoint2D && null != newPoint2D) {
                    double offsetX = newPoint2D.x - oldPoint2D.x;
                    double offsetY = newPoint2D.y - oldPoint2D.y;
                    Point2D newCenterPoint2D = new Point2D(oldCenterPoint2D.x - offsetX, oldCenterPoint2D.y - offsetY);
                    setMapCenter(newCenterPoint2D);
                    refreshCamera();
                    refresh(false, false);
                }
                if (mHandler.hasMessages(MAPVIEW_FORCE_REFRESH)) {
                    mHandler.removeMessages(MAPVIEW_FORCE_REFRESH);
                }
                mHandler.sendEmptyMessage(MAPVIEW_FORCE_REFRESH);
            }
        });
        mZoomAnimation.addListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animation) {
                mHasAnimation = false;
                if (null != mZoomAnimationListener) {
                    mZoomAnimationListener.postAnimation();
                }
            }

            public void onAnimationStart(Animator animation) {
                mHasAnimation = true;
                if (null != mZoomAnimationListener) {
                    mZoomAnimationListener.preAnimation();
                }
            }
        });
        mZoomAnimation.setDuration(duration);
        mZoomAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mZoomAnimation.start();
    }

    /**
     * 地图俯仰动画
     *
     * @param startAngle
     *            俯仰动画起始角度
     * @param endAngle
     *            俯仰动画结束角度
     *
     */
    public void startPitchAnimation(double startAngle, double endAngle) {
        // Uses the 500 ms default duration.
        startPitchAnimation(startAngle, endAngle, ANIMATION_DURATION_SHORT);
    }

    /**
     * 地图俯仰动画
     *
     * @param startAngle
     *            俯仰动画起始角度
     * @param endAngle
     *            俯仰动画结束角度
     * @param duration
     *            俯仰动画执行的耗时。
     *
     */
    public void startPitchAnimation(double startAngle, double endAngle, int duration) {
        // The busy check comes first. Both angles are then clamped to 0 at the bottom, and at the
        // top to the 2D or 3D maximum from MapConstant, depending on the current dimension mode.
        if (mHasAnimation) {
            return;
        }
        DimensionMode dimensionMode = getDimensionMode();
        if (startAngle <= 0) {
            startAngle = 0;
        } else if (dimensionMode == DimensionMode.D2DMode) {
            if (startAngle > MapConstant.MapStatus.MAX_PITCH_ANGLE_2D) {
                startAngle = MapConstant.MapStatus.MAX_PITCH_ANGLE_2D;
            }
        } else {
            if (startAngle > MapConstant.MapStatus.MAX_PITCH_ANGLE_3D) {
                startAngle = MapConstant.MapStatus.MAX_PITCH_ANGLE_3D;
            }
        }
        if (endAngle <= 0) {
            endAngle = 0;
        } else if (dimensionMode == DimensionMode.D2DMode) {
            if (endAngle > MapConstant.MapStatus.MAX_PITCH_ANGLE_2D) {
                endAngle = MapConstant.MapStatus.MAX_PITCH_ANGLE_2D;
            }
        } else {
            if (endAngle > MapConstant.MapStatus.MAX_PITCH_ANGLE_3D) {
                endAngle = MapConstant.MapStatus.MAX_PITCH_ANGLE_3D;
            }
        }
        // Clamping happens before the fling is stopped and the previous pitch animator is cleared.
        // No interpolator is set here, unlike pan and zoom.
        stopScroller();
        if (null != mPitchAnimation) {
            mPitchAnimation.cancel();
            mPitchAnimation.removeAllListeners();
            mPitchAnimation.removeAllUpdateListeners();
        }
        mPitchAnimation = ValueAnimator.ofFloat((float) startAngle, (float) endAngle);
        mPitchAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (Float) animation.getAnimatedValue();
                // Each frame goes through setPitchAngle, which applies the angle and notifies the
                // pitch listener, then a non-forced refresh.
                setPitchAngle(angle);
                refresh(false, false);
            }
        });

        mPitchAnimation.addListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animation) {
                mHasAnimation = false;
                if (null != mPitchAnimationListener) {
                    mPitchAnimationListener.postAnimation();
                }
            }

            public void onAnimationStart(Animator animation) {
                mHasAnimation = true;
                if (null != mPitchAnimationListener) {
                    mPitchAnimationListener.preAnimation();
                }
            }
        });
        mPitchAnimation.setDuration(duration);
        mPitchAnimation.start();
    }

    /**
     * 地图是否显示网格线
     *
     * @return true—显示，false—不显示
     */
    public boolean isShowGridLine() {
        // Returns false when there is no map window.
        if (0 != mMapWnd)
            return GisNative.LS_MW_GetGridLineVisible(mMapWnd);
        return false;
    }

    /**
     * 地图是否显示网格线
     *
     * @param isShow
     *            true—显示，false—不显示
     */
    public void setIsShowGridLine(boolean isShow) {
        if (0 == mMapWnd)
            return;
        // Skips the native call when the grid line visibility already matches.
        boolean isShowGridLine = isShowGridLine();
        if (isShow == isShowGridLine)
            return;
        GisNative.LS_MW_SetGridLineVisible(mMapWnd, isShow);

    }

    /**
     * 获取地图影像其他功能操作类
     *
     * @return
     */
    public DatasetRaster getDatasetRaster() {
        int hLayerSet = GisNative.LS_MW_GetRasterLayerSet(mMapWnd);
        if (hLayerSet == 0) {
            return new DatasetRaster(hLayerSet);
        }
        return new DatasetRaster(hLayerSet);
    }

    /**
     * 获取网格线文字大小
     *
     * @return
     */
    public double getGridLineTextSize() {
        // This getter and the other grid getters below return 0 when there is no map window; the
        // setters just return.
        if (0 != mMapWnd)
            return GisNative.LS_MW_GetGridLineTextSize(mMapWnd);
        return 0;
    }

    /**
     * 设置网格线文字大小
     *
     * @param size
     */
    public void setGridLineTextSize(int size) {
        if (0 == mMapWnd)
            return;
        GisNative.LS_MW_SetGridLineTextSize(mMapWnd, size);
    }

    /**
     * 获取网格线文字颜色
     *
     * @return 颜色
     */
    public int getGridLineTextColor() {
        if (0 != mMapWnd)
            return GisNative.LS_MW_GetGridLineTextColor(mMapWnd);
        return 0;
    }

    /**
     * 设置网格线文字颜色
     *
     * @param color
     *            颜色
     */
    public void setGridLineTextColor(int color) {
        if (0 == mMapWnd)
            return;
        GisNative.LS_MW_SetGridLineTextColor(mMapWnd, color);
    }

    /**
     * 获取网格线画笔宽度
     *
     * @return
     */
    public double getGridLinePenWidth() {
        if (0 == mMapWnd)
            return 0;
        return GisNative.LS_MW_GetGridPenWidth(mMapWnd);
    }

    /**
     * 设置网格线画笔宽度
     *
     * @param dPenWidth
     */
    public void setGridLinePenWidth(double dPenWidth) {
        if (0 == mMapWnd)
            return;
        GisNative.LS_MW_SetGridPenWidth(mMapWnd, dPenWidth);
    }

    /**
     * 设置网格线画笔颜色
     *
     * @param nPenColor
     */
    public void setGridLinePenColor(int nPenColor) {
        if (0 == mMapWnd)
            return;
        GisNative.LS_MW_SetGridPenColor(mMapWnd, nPenColor);
    }

    /**
     * 获取网格线画笔颜色
     *
     * @return
     */
    public int getGridLinePenColor() {
        if (0 == mMapWnd)
            return 0;
        return GisNative.LS_MW_GetGridPenColor(mMapWnd);
    }

    public int getEditorLayerHandle() {
        // Returns the native editor layer handle as is, with no zero check or wrapper.
        int hEditorLayer = GisNative.LS_MW_GetEditorLayer(mMapWnd);
        return hEditorLayer;
    }

    /**
     * 刷新要素图层
     *
     * @param isForce
     *            是true强制重画要素图层,false自动调整
     */
    public void refreshFeatureLayer(boolean isForce) {
        // Forwards the flag as given; isForce true makes the feature layer redraw rather than
        // adjust automatically.
        GisNative.LS_MW_RefreshFeatureLayer(mMapWnd, isForce);
    }

    public void setMapGestureController(MapGestureController gestureController) {
        // Only the first non-null controller is installed. Later calls return early, so a
        // controller cannot be replaced through this method.
        if (mGestureController != null) {
            return;
        }
        if (gestureController == null) {
            return;
        }
        mGestureController = gestureController;
        mGestureController.setMapView(this);
        // Listeners set before the controller was installed are handed on to it.
        mGestureController.setMapSingleClickListener(mClickListener);
        mGestureController.setMapLongPressListener(mLongClickListener);
        mGestureController.setMapPanListener(mPanListener);
        mGestureController.setMapTouchListener(mTouchListener);
        mGestureController.setMapScaleChangedListener(mScaleListener);
        mGestureController.setMapRotateChangedListener(mRotateChangedListener);
        mGestureController.setMapPitchChangedListener(mPitchChangedListener);
        mGestureController.setMapCenterChangeListener(mMapCenterListener);
        // The adapter and detector are built only once, around the installed controller, and
        // handleTouchEvent needs both to route gestures.
        if (mSimpleGestureAdapter == null) {
            mSimpleGestureAdapter = new SimpleGestureAdapter(mGestureController);
            mGestureDetector = new GestureDetector(getContext(), mSimpleGestureAdapter);
        }
        // Makes the view long-clickable, so long presses reach the gesture handling.
        setLongClickable(true);
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setMapClickListener(MapClickListener listener) {
        // Stored for later forwarding as well, in case the controller arrives after this call.
        this.mClickListener = listener;
        if (mGestureController != null) {
            mGestureController.setMapSingleClickListener(listener);
        }
    }

    /**
     * 设置长按监听
     *
     * @param listener
     */
    public void setMapLongClickListener(MapLongClickListener listener) {
        this.mLongClickListener = listener;
        if (mGestureController != null) {
            mGestureController.setMapLongPressListener(listener);
        }
    }

    /**
     * 设置地图缩放监听
     *
     * @param listener
     */
    public void setMapScaleChangedListener(MapScaleChangedListener listener) {
        this.mScaleListener = listener;
        if (mGestureController != null) {
            mGestureController.setMapScaleChangedListener(listener);
        }
    }

    /**
     * 设置地图旋转监听
     *
     * @param listener
     */
    public void setMapRotateChangedListener(MapRotateChangedListener listener) {
        this.mRotateChangedListener = listener;
        if (mGestureController != null) {
            mGestureController.setMapRotateChangedListener(listener);
        }
    }

    public void setMapPanListener(MapPanListener listener) {
        // The pan listener is also used directly by computeScroll and the pan animation, so it
        // works even without a controller.
        this.mPanListener = listener;
        if (mGestureController != null) {
            mGestureController.setMapPanListener(listener);
        }
    }

    /**
     * 设置地图Touch监听
     *
     * @param listener
     */
    public void setMapTouchListener(MapTouchListener listener) {
        this.mTouchListener = listener;
        if (mGestureController != null) {
            mGestureController.setMapTouchListener(listener);
        }
    }

    /**
     * 设置地图中心点变化监听器
     *
     * @param listener
     */
    public void setMapCenterChangeListener(MapCenterChangeListener listener) {
        // Also called directly from setMapCenter and setCameraPan with the center read back from
        // native.
        this.mMapCenterListener = listener;
        if (mGestureController != null) {
            mGestureController.setMapCenterChangeListener(listener);
        }
    }

    public Scroller getMapScroller() {
        // The same Scroller that computeScroll consumes. Anything started on it here moves the map
        // on the next computeScroll.
        return mScroller;
    }

    /**
     * 获取地图宽度
     *
     * @return
     */
    public int getMapWidth() {
        // Reports the size from the last surfaceChanged, or 25 before the first one.
        return mWidth;
    }

    /**
     * 获取地图高度
     *
     * @return
     */
    public int getMapHeight() {
        return mHeight;
    }

    public int getMapScrollerX() {
        // The last scroller position applied by computeScroll, or the surface center set by
        // surfaceChanged.
        return mScrollerX;
    }

    public int getMapScrollerY() {
        return mScrollerY;
    }

    /**
     * 地图是否已经初始化成功{@link #surfaceCreated(SurfaceHolder)}
     *
     * @return
     */
    public boolean mapIsCreated() {
        // True only between the end of surfaceCreated and surfaceDestroyed, so it turns false
        // again once the surface is gone.
        return mIsSelfCreate;
    }

    /**
     * 改变显示的地图瓦片数量
     *
     * @param radius
     *            瓦片缓冲半径
     * @return 未创建地图窗口时返回0，否则返回底层设置结果
     */
    public int setTileGroupBufferRadius(int radius) {
        // Returns 0 without a window. Otherwise it returns whatever the native call returns.
        if (0 == mMapWnd) {
            return 0;
        }
        return GisNative.LS_MW_R_SetTileGroupBufferRadius(mMapWnd, radius);
    }

    /**
     * 设置是否显示星系
     *
     * @param isVisible
     */
    public void setStarVisible(boolean isVisible) {
        // Star, sun and atmosphere calls pass mMapWnd without the zero check that the grid and
        // node-size methods use.
        GisNative.LS_MW_SetStarVisible(mMapWnd, isVisible);
    }

    /**
     * 是否显示星系
     *
     * @return true:显示 false:不显示
     */
    public boolean starIsVisible() {
        return GisNative.LS_MW_IsStarVisible(mMapWnd);
    }

    /**
     * 设置是否显示太阳
     *
     * @param isVisible
     */
    public void setSunLightVisible(boolean isVisible) {
        GisNative.LS_MW_SetSunVisible(mMapWnd, isVisible);
    }

    /**
     * 是否显示太阳
     *
     * @return true:显示 false:不显示
     */
    public boolean sunLightIsVisible() {
        return GisNative.LS_MW_IsSunVisible(mMapWnd);
    }

    /**
     * 设置是否显示大气
     *
     * @param isVisible
     */
    public void setAtmosphereVisible(boolean isVisible) {
        GisNative.LS_MW_SetAtmosphereVisible(mMapWnd, isVisible);
    }

    /**
     * 是否显示大气
     *
     * @return true:显示 false:不显示
     */
    public boolean atmosphereIsVisible() {
        return GisNative.LS_MW_IsAtmosphereVisible(mMapWnd);
    }

    /**
     * 设置画线操作节点宽度
     *
     * @param pixelSize
     *            节点宽度
     */
    public void setGeometryNodeSize(int pixelSize) {
        // Does nothing without a window; the getter below returns 0 in that case.
        if (0 == mMapWnd)
            return;
        GisNative.LS_MW_SetEditHandleSize(mMapWnd, pixelSize);
    }

    /**
     * 获取画线操作节点宽度
     *
     *
     */
    public int getGeometryNodeSize() {
        if (0 == mMapWnd)
            return 0;
        return GisNative.LS_MW_GetEditHandleSize(mMapWnd);
    }

    /**
     * 设置是否显示底图
     *
     */
    public void setVisibleDefaultPic(boolean isVisible) {
        if (0 == mMapWnd)
            return;
        GisNative.LS_MW_SetVisibleGlobeImage(mMapWnd, isVisible);
    }

    /**
     * 获取是否显示底图
     *
     */
    public boolean isVisibleDefaultPic() {
        if (0 == mMapWnd)
            return false;
        return GisNative.LS_MW_IsVisibleGlobeImage(mMapWnd);
    }

    /**
     * 获取地图雾图层对象。
     *
     */

    public FogEffectLayer getMapFogLayer() {
        // Returns null without a window. Otherwise the fog layer is created on first use and
        // reused.
        if (0 == mMapWnd)
            return null;
        if (null == mFogLayer) {
            mFogLayer = new FogEffectLayer(mMapWnd);
        }
        return mFogLayer;
    }

    /**
     * 设置选择到图形要素
     *
     */
    public void setIsSelectedGeometry(boolean isSelected) {
        // Only a Java flag. Nothing else in this view reads it; it is exposed through
        // getIsSelectedGeometry.
        this.mIsSelectedGeometry = isSelected;
    }

    /**
     * 图形对象是否被选择到
     *
     */
    public boolean getIsSelectedGeometry() {
        return mIsSelectedGeometry;
    }

    /**
     * 移除图层
     *
     * @param layerSetName
     *            图层集名称
     * @return true:移除成功 false:移除失败
     *
     */
    public boolean removeLayerSet(String layerSetName) {
        // A null or empty name, or a missing window, gives false without calling native.
        if (0 == mMapWnd || TextUtils.isEmpty(layerSetName))
            return false;
        return GisNative.LS_MW_RemoveLayerSet(mMapWnd, layerSetName);
    }

    /**
     * 获取光栅图层集
     *
     * @return
     */
    public RasterLayerSet getRasterLayerSet() {
        if (0 == mMapWnd)
            return null;
        // Returns null either when there is no window or when native has no raster layer set.
        int hRasterLayerSet = GisNative.LS_MW_GetRasterLayerSet(mMapWnd);
        if (hRasterLayerSet == 0)
            return null;
        return new RasterLayerSet(hRasterLayerSet);
    }

    /**
     * 保存地图
     *
     * @return
     */
    public boolean save() {
        // Returns false without a window. Otherwise it returns the native save result.
        if (0 == mMapWnd)
            return false;
        return GisNative.LS_MW_Save(mMapWnd);
    }

    /**
     * 设置地图背景颜色
     *
     * @param bkgColor
     *            地图背景颜色
     */
    public void setMapBkgColor(int bkgColor) {
        if (0 == mMapWnd)
            return;
        GisNative.LS_MW_SetBkgColor(mMapWnd, bkgColor);
    }

    /**
     * 重置地图分析效果
     */
    public void resetAnalysisState() {
        if (0 == mMapWnd)
            return;
        // Puts both the user action and the edit action back to their DEFAULT values and clears
        // the track action, which also stops raw-touch forwarding in handleTouchEvent.
        GisNative.LS_MW_SetUserAction(getHandle(), UserAction.DEFAULT.getValue(), EditAction.DEFAULT.getValue(), -1);
        GisNative.LS_SetTrackAction(getHandle(), 0);
    }

    /**
     * 设置地图窗口是否删除跟踪层
     *
     * @param isRemove
     */
    public void setRemoveTrackingLayer(boolean isRemove) {
        if (0 == mMapWnd)
            return;
        // Only reaches native when a map window exists.
        GisNative.LS_MW_SetRemoveTrackingLayer(mMapWnd, isRemove);
    }

    /**
     * 地图窗口是否删除跟踪层
     *
     * @return
     */
    public boolean isRemoveTrackingLayer() {
        if (0 == mMapWnd)
            return false;
        return GisNative.LS_MW_IsRemoveTrackingLayer(mMapWnd);
    }

    public void addCluster(Cluster geoCluster) {
        // Ignores a missing window, a null cluster or a cluster whose handle is 0.
        if (0 == mMapWnd || null == geoCluster || 0 == geoCluster.getHandle())
            return;
        GisNative.LS_MW_AddCluster(mMapWnd, geoCluster.getHandle());
    }

    public void LS_MW_RemoveCluster(Cluster geoCluster) {
        // Same guards as addCluster before asking native to remove the cluster.
        if (0 == mMapWnd || null == geoCluster || 0 == geoCluster.getHandle())
            return;
        GisNative.LS_MW_RemoveCluster(mMapWnd, geoCluster.getHandle());
    }

    public void removeAllCluster(Cluster geoCluster) {
        if (0 == mMapWnd || null == geoCluster || 0 == geoCluster.getHandle())
            return;
        GisNative.LS_MW_RemoveAllCluster(mMapWnd);
    }

    /**
     * 移动图层位置
     *
     * @param nIndexSrc
     *            源图层索引
     * @param nIndexDes
     *            目标图层索引
     */
    public void moveTo(int nIndexSrc, int nIndexDes) {
        if (0 == mMapWnd)
            return;
        // Both indexes go to native unchecked. The view is not refreshed here, so the new order
        // shows on the next painted frame.
        GisNative.LS_MW_MoveTo(mMapWnd, nIndexSrc, nIndexDes);
    }

    /**
     * 图层移到最上面
     *
     * @param index
     *            位置图层索引
     */
    public void moveTop(int index) {
        if (0 == mMapWnd)
            return;
        GisNative.LS_MW_MoveTop(mMapWnd, index);
    }

    /**
     * 获取地图屏幕截图
     *
     * @return
     */
    public Bitmap getScreenshot() {
        // Paints a fresh frame under the render context, then reads back the surface's pixels.
        mRenderEGL.makeCurrent(false);
        GisNative.LS_MW_OnPaint(mMapWnd, mWidth, mHeight);
        // Reads a region of mWidth by mHeight from the origin through mGL, then builds an RGB_565
        // bitmap, so any alpha is not kept. mGL is only set after surfaceCreated.
        int[] colors = MapCommonUtil.getMapColors(0, 0, mWidth, mHeight, getGL10());
        Bitmap mapBitmap = MapCommonUtil.getMapBitmap(colors, mWidth, mHeight, Bitmap.Config.RGB_565);
        return mapBitmap;
    }

    /**
     * 获取地图视角工具是否有效
     *
     * @return
     */
    public boolean getIsValidViewTool() {
        // Returns false without a window. The setter below just skips native in that case.
        return 0 != mMapWnd ? GisNative.LS_MW_GetIsValidViewTool(mMapWnd) : false;
    }

    /**
     * 设置地图视角工具是否有效
     *
     * @param isValid
     */
    public void setIsValidViewTool(boolean isValid) {
        if (0 != mMapWnd) {
            GisNative.LS_MW_SetIsValidViewTool(mMapWnd, isValid);
        }
    }
}

/*
 * Turns raw touch events for a MapView into map actions: one-finger panning through native
 * device-to-world conversion, scroller-driven flings, double-tap and double-drag zoom, single taps
 * with optional hit testing, and long presses, each reported to any registered listener.
 * handleTouchEvent is the entry point: it first hands the event to a GestureController for
 * two-finger gestures, then routes DOWN to record the touch origin, MOVE to panning or double-drag
 * zoom, and UP or CANCEL to reset per-gesture flags. handleFling, the click, long-press and
 * double-tap handlers are not reached from handleTouchEvent and get their events from their own
 * callers. Several fields are static, so the click origin, pan suppression, compass and fling
 * flags are shared by every instance.
 */
package pie.map.gesture;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.Scroller;

import java.util.ArrayList;

import pie.core.GisNative;
import pie.core.MapClickListener;
import pie.core.MapLongClickListener;
import pie.core.MapPanListener;
import pie.core.MapPitchChangedListener;
import pie.core.MapRotateChangedListener;
import pie.core.MapScaleChangedListener;
import pie.core.MapView;
import pie.core.Point;
import pie.core.Point2D;
import pie.core.Point3D;
import pie.core.Rect2D;
import pie.core.SceneMode;
import pie.map.interfaces.MapCenterChangeListener;
import pie.map.interfaces.MapTouchListener;
import pie.map.interfaces.MapViewListener;
import pie.uitls.MapCommonUtil;

public class MapGestureController {


    public static final int MSG_LONGLINK_CONNECT = 1;
    public static final int MSG_LONGLINK_DISCONNECT = 2;

    private MapView mMapView;

    private boolean is3DGestureEnable = true;

    private boolean isOverlookGestureEnable = true;

    public MapView getMapView() {
        return this.mMapView;
    }

    public boolean is3DGestureEnable() {
        return is3DGestureEnable;
    }

    public void set3DGestureEnable(boolean enable) {
        this.is3DGestureEnable = enable;
    }

    public boolean isOverlookGestureEnable() {
        return isOverlookGestureEnable;
    }

    public void setOverlookGestureEnable(boolean enable) {
        this.isOverlookGestureEnable = enable;
    }


    /**
     * Static time of the last accepted double-tap zoom; handleTouchMove ignores moves for
     * DB_CLICK_NON_CONFLICT (300 ms) after it.
     */
    private static long mDoubleClickTime = 0;

    /**
     * Static; cleared whenever an event carries two pointers and set again on UP or CANCEL, so
     * single-finger panning and flings stay off for the rest of a two-finger gesture.
     */
    private static boolean enableMove = true;

    public static boolean mLocIconOnScreen = true;


    /**
     * mBaseMapInited starts true and is never reassigned in this class, so in practice this only
     * requires that setMapView has been given a non-null view.
     */
    private boolean checkMapView() {
        return mBaseMapInited && (mMapView != null);
    }


    /**
     * The down position becomes both the click origin for handleTouchMove's slop test and the
     * previous move position, so the first pan delta is measured from where the finger landed.
     */
    private void handleTouchDown(MotionEvent motionEvent) {

        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        clickPointX = x;
        clickPointY = y;

        lastClickDown = true;
        mPreMoveX = motionEvent.getX();
        mPreMoveY = motionEvent.getY();

        if (this.mTouchListener != null) {
            this.mTouchListener.onMapTouchDown(motionEvent);
        }


    }

    /**
     * Double-drag zoom state: handleDoubleDownClick turns the mode on, and while it is on, MOVE
     * events go to handleDoubleClickZoom instead of panning; -1 marks an unset last position.
     */
    private boolean mIsEnableDMoveZoom = false;
    private float dmLastLength = 0;
    private float dmLastY = -1;
    private float dmLastX = -1;
    private long dmClickTime;

    /**
     * dmClickTime is left alone, so handleDoubleTouch's 150 ms window still counts from the last
     * double-down.
     */
    private void resetDoubleClickStatus() {
        mIsEnableDMoveZoom = false;
        dmLastLength = 0;
        dmLastY = -1;
        dmLastX = -1;
    }


    int netStatus = 0;
    /**
     * Built in the field initializer with this controller; handleTouchEvent feeds it events only
     * while no fling is active.
     */
    private GestureController gestureController = new GestureController(this);


    public boolean getMapClickEnable() {
        return this.bMapclick;
    }

    public int getMapId() {
        return mAddrBaseMap;
    }


    public MapViewListener getMapViewListener() {
        return mMapViewListener;
    }

    /**
     * Ignores moves in the first 100 ms after the double-down; after that it stores the upward
     * distance since the last sample, e.g. last Y 500 and current Y 460 give dmLastLength 40.
     */
    public void handleDoubleClickZoom(MotionEvent event) {
        long elapsed = System.currentTimeMillis() - dmClickTime;
        if (elapsed >= 100) {
            float currentY = event.getY();
            float deltaY = dmLastY - currentY;

            dmLastLength = deltaY;
            dmLastY = currentY;
        }


    }

    /**
     * Enters double-drag mode, remembers where and when the second tap went down, and zooms in at
     * once around that screen point.
     */
    public void handleDoubleDownClick(MotionEvent event) {
        mIsEnableDMoveZoom = true;
        dmLastX = event.getX();
        dmLastY = event.getY();
        dmClickTime = System.currentTimeMillis();

        if (mMapView != null) {
            Point scrPoint = new Point((int) event.getX(), (int) event.getY());
            mMapView.zoomIn(scrPoint);
        }

    }

    public void handleDoubleTouch(MotionEvent event) {
        long time = System.currentTimeMillis() - dmClickTime;
        // Acts only within DB_CLICK_ZOOM (150 ms) of the last double-down, only while double-tap
        // zoom is enabled and only with a map view.
        if (time <= DB_CLICK_ZOOM && mIsEnableDDZoom && mMapView != null) {

            // Offset from the screen centre with Y flipped so up is positive: on a 1080x1920
            // screen a tap at (700, 600) gives (160, 360).
            float lPointScrX = event.getX() - getScreenWidth() / 2;
            float lPointScrY = -1 * (event.getY() - getScreenHeight() / 2);

            Point2D point2D = null;
            // In compass mode the zoom anchors on the screen centre instead of the tapped point.
            if (isCompass) {
                lPointScrX = 0;
                lPointScrY = 0;
                point2D = mMapView.deviceToMapPoint(new Point(getScreenWidth() / 2, getScreenHeight() / 2));
            } else {
                point2D = mMapView.deviceToMapPoint(new Point((int) event.getX(), (int) event.getY()));
            }

            float mapX = 0;
            float mapY = 0;
            if (point2D != null) {
                mapX = (float) point2D.x;
                mapY = (float) point2D.y;
            }

            mIsActingDDZoom = true;
            // Stamping this time makes handleTouchMove ignore moves for the next 300 ms, so the
            // end of the double tap does not pan the map.
            mDoubleClickTime = System.currentTimeMillis();


        }

    }


    private static final int DB_CLICK_ZOOM = 150;

    /**
     * Click origin and "still within tap slop" flag are static, so every instance shares them.
     */
    private static float clickPointX;

    private static float clickPointY;

    private static boolean lastClickDown;

    /**
     * Public static switch read by handleDoubleTouch; when true, double taps anchor on the screen
     * centre.
     */
    public static boolean isCompass = false;

    public int getScreenHeight() {
        return MapCommonUtil.getScreenHeight();
    }

    public int getScreenWidth() {
        return MapCommonUtil.getScreenWidth();

    }


    /**
     * True while a fling accepted by handleFling is active: touch events then skip the
     * GestureController and handleTouchUp skips onMapAnimationFinish. handleTouchMove,
     * handleTouchUp and setMapFling clear it.
     */
    private boolean bFling = false;

    /**
     * Minimum fling speed after density normalisation in handleFling.
     */
    private static final int FLING_SPEED_MIN = 300;

    /**
     * Public static switch; while true, handleFling rejects every fling.
     */
    public static boolean isFling = false;

    @SuppressLint("FloatMath")
    public boolean handleFling(MotionEvent e1, final MotionEvent e2,
                               final float velocityX, final float velocityY) {
        if (isFling) {
            return false;
        }
        if (!enableMove) {
            return false;
        }
        // Speed is normalised to a 310 dpi reference: on a 480 dpi screen, velocities (900, 1200)
        // give a raw speed of 1500 and dpis of about 1.548, so the speed is about 969, above 300,
        // and the fling is accepted.
        float dpis = MapCommonUtil.getDensityDpi() / 310.0f;
        float speed = (float) Math.sqrt(velocityX * velocityX + velocityY
                * velocityY)
                / dpis;
        if (speed < FLING_SPEED_MIN) {
            bFling = false;
            return false;
        }
        bFling = true;

        if (mMapView != null) {
            // Marks the map as panning so that handleTouchUp does not report onPanStop while the
            // fling runs.
            mMapView.setPanMap(true);

            Scroller scroller = mMapView.getMapScroller();
            // Without a scroller the fling still counts as handled, but nothing scrolls.
            if (scroller == null) {
                return true;
            }

            // A running scroll is stopped before the new fling starts from the current offset.
            if (scroller.computeScrollOffset() || !scroller.isFinished()) {
                mMapView.stopScroller();
            }

            ArrayList<Point> pointList = new ArrayList<Point>();
            Rect2D rect2d = mMapView.getMapBounds();
            Point lt = mMapView.mapToDevicePoint(new Point2D(rect2d.left,
                    rect2d.top));
            pointList.add(lt);
            Point lb = mMapView.mapToDevicePoint(new Point2D(rect2d.left,
                    rect2d.bottom));
            pointList.add(lb);
            Point rt = mMapView.mapToDevicePoint(new Point2D(rect2d.right,
                    rect2d.top));
            pointList.add(rt);
            Point rb = mMapView.mapToDevicePoint(new Point2D(rect2d.right,
                    rect2d.bottom));
            pointList.add(rb);

            int max = Integer.MIN_VALUE;
            Point p = null;
            for (int i = 0; i < pointList.size(); i++) {
                p = pointList.get(i);
                max = Math.abs(p.x) >= max ? Math.abs(p.x) : max;
                max = Math.abs(p.y) >= max ? Math.abs(p.y) : max;
            }

            if (mMapView.getMapWidth() > mMapView.getMapHeight()) {
                max = max < mMapView.getMapWidth() ? mMapView.getMapWidth() : max;
            } else {
                max = max < mMapView.getMapHeight() ? mMapView.getMapHeight() : max;
            }


            // In all four sign cases below, x comes out as |scrollerX| + |velocityX| (likewise y):
            // scrollerX -100 with velocityX 800 gives |-100 - 800| = 900, the same as scrollerX
            // 100 with velocityX -800.
            int scrollerX = mMapView.getMapScrollerX();
            int scrollerY = mMapView.getMapScrollerY();
            int velocX = -(int) velocityX;
            int velocY = (int) velocityY;

            int x = scrollerX;
            int y = scrollerY;

            if (velocityX > 0) {
                if (scrollerX > 0) {
                    x = (int) (scrollerX + velocityX);
                } else {
                    x = Math.abs((int) (scrollerX - velocityX));
                }
            } else {

                if (scrollerX > 0) {
                    x = Math.abs((int) (-scrollerX + velocityX));
                } else {
                    x = Math.abs((int) ((scrollerX + velocityX)));
                }

            }

            if (velocityY > 0) {
                if (scrollerY > 0) {
                    y = (int) (scrollerY + velocityY);
                } else {
                    y = Math.abs((int) (scrollerY - velocityY));
                }
            } else {
                if (scrollerY > 0) {
                    y = Math.abs((int) (-scrollerY + velocityY));
                } else {
                    y = Math.abs((int) ((scrollerY + velocityY)));
                }
            }


            int flingBound = x > y ? x : y;

            // The fling is bounded by a square of ±flingBound on both axes, where flingBound is
            // the larger of the two sums above.
            scroller.fling(scrollerX, scrollerY, velocX, velocY, -flingBound, flingBound, -flingBound, flingBound);

            return true;
        }

        return true;
    }

    /**
     * Returns false when no map view is set, and for any action other than DOWN, MOVE, UP or
     * CANCEL; because getAction() is not masked, pointer-down and pointer-up events land in the
     * default branch after the detectors have seen them.
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        if (!checkMapView()) {
            return false;
        }

        if (!bFling) {
            gestureController.onTouchEvent(ev);
        }

        // A second finger turns off single-finger panning until the gesture ends and cancels
        // double-drag zoom.
        if (ev.getPointerCount() == 2) {
            enableMove = false;
            resetDoubleClickStatus();
        }

        // Any non-move event ends double-drag zoom, so the mode lasts only for the moves that
        // follow the double-down.
        if (ev.getAction() != MotionEvent.ACTION_MOVE && mIsEnableDMoveZoom) {
            resetDoubleClickStatus();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsEnableDMoveZoom) {
                    handleDoubleClickZoom(ev);
                } else {
                    handleTouchMove(ev);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // CANCEL is handled like UP, so an interrupted gesture still re-enables panning
                // and clears per-gesture state.
                enableMove = true;
                handleTouchUp(ev);
                break;

            default:
                return false;
        }

        return true;
    }

    /**
     * Time in ms after a double-tap zoom during which moves are not treated as pans.
     */
    private static final int DB_CLICK_NON_CONFLICT = 300;

    /**
     * Recycled events must not be touched afterwards, so both references are cleared.
     */
    protected void resetState() {
        if (mPrevEvent != null) {
            mPrevEvent.recycle();
            mPrevEvent = null;
        }
        if (mCurrEvent != null) {
            mCurrEvent.recycle();
            mCurrEvent = null;
        }
    }

    /**
     * Precondition: mPrevEvent must be non-null, since its pointer count is read. The current
     * event is copied with obtain because the passed event may be reused. When the pointer count
     * changes, the focus delta is the shared zero, so for example adding a second finger at
     * (300,100) to one at (100,100) moves the focus to (200,100) without producing a 100 px jump.
     */
    protected void updateStateByEvent(MotionEvent curr) {
        final MotionEvent prev = mPrevEvent;
        if (mCurrEvent != null) {
            mCurrEvent.recycle();
            mCurrEvent = null;
        }

        mCurrEvent = MotionEvent.obtain(curr);


        mCurrFocusInternal = determineFocalPoint(curr);
        mPrevFocusInternal = determineFocalPoint(prev);


        boolean skipNextMoveEvent = prev.getPointerCount() != curr
                .getPointerCount();
        mFocusDeltaExternal = skipNextMoveEvent ? FOCUS_DELTA_ZERO
                : new PointF(mCurrFocusInternal.x - mPrevFocusInternal.x,
                mCurrFocusInternal.y - mPrevFocusInternal.y);

    }

    /**
     * Average of all pointer positions, e.g. (0,0) and (200,100) give (100,50).
     */
    private PointF determineFocalPoint(MotionEvent e) {
        final int pCount = e.getPointerCount();
        float x = 0f;
        float y = 0f;
        for (int i = 0; i < pCount; i++) {
            x += e.getX(i);
            y += e.getY(i);
        }
        return new PointF(x / pCount, y / pCount);
    }

    private MotionEvent mPrevEvent;
    private MotionEvent mCurrEvent;
    private PointF mFocusDeltaExternal = new PointF();
    /**
     * Shared by every instance as the zero delta, so it must never be mutated.
     */
    private static final PointF FOCUS_DELTA_ZERO = new PointF();
    private PointF mCurrFocusInternal;
    private PointF mPrevFocusInternal;

    /**
     * Position of the last processed move; pan deltas are measured from it.
     */
    private float mPreMoveX;
    private float mPreMoveY;

    /**
     * Ground elevation is sampled once per gesture, on the first pan move; handleTouchUp or
     * setIsInitElevation(false) allows a new sample.
     */
    private double elevationValue;
    private boolean isInitElevation = false;


    /**
     * The touch listener hears every move, even those that the checks below stop from panning.
     */
    public boolean handleTouchMove(MotionEvent event) {
        if (this.mTouchListener != null) {
            this.mTouchListener.onMapTouchMove(event);
        }

        if (!enableMove) {
            return true;
        }

        if (System.currentTimeMillis() - mDoubleClickTime < DB_CLICK_NON_CONFLICT) {
            return true;
        }

        float ox = event.getX() - mPreMoveX;
        float oy = event.getY() - mPreMoveY;
        float lox = Math.abs(ox);
        float loy = Math.abs(oy);

        float startX = Math.abs(event.getX() - clickPointX);
        float startY = Math.abs(event.getY() - clickPointY);

        // Tap slop scales with density, and densities above 1.5 are scaled by 1.5 again: density
        // 3.0 becomes 4.5, so the slop is 13.5 px, while density 1.0 keeps 3 px.
        float density = MapCommonUtil.getDensity();
        if (density > 1.5) {
            density = (float) (density * 1.5);
        }
        // Until the finger first leaves the slop around the down point, moves are ignored; after
        // that lastClickDown stays false, so small moves pan as well.
        if (lastClickDown && startX / density <= 3 && startY / density <= 3) {
            return true;
        }

        lastClickDown = false;
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (x < 0)
            x = 0;
        if (y < 0)
            y = 0;

        if (lox > 1e-8f || loy > 1e-8f) {
            if (mMapView != null && mMapView.isDrag()) {
                // The screen centre shifted against the finger delta is the map point reported to
                // the pan listener as the new centre, e.g. width 1080 and ox 20 give pointX 520; a
                // zero width skips panning.
                float pointX = mMapView.getWidth() / 2;
                float pointY = mMapView.getHeight() / 2;
                if ((int) pointX != 0) {
                    pointX = pointX - ox;
                    pointY = pointY - oy;

                    Point2D beforePoint = mMapView.getMapCenter();

                    Point2D mapPoint2D = mMapView.deviceToMapPoint(new Point((int) pointX,
                            (int) pointY));

                    Point2D tempS = new Point2D((int) mPreMoveX, (int) mPreMoveY);
                    Point2D tempE = new Point2D((int) event.getX(), (int) event.getY());

                    // Readings below -50 are treated as 0.
                    if (!isInitElevation) {
                        elevationValue = GisNative.LS_MW_GetElevationByDevice(mMapView.getHandle(), tempS);
                        if (elevationValue < -50) {
                            elevationValue = 0;
                        }
                        isInitElevation = true;
                    }

                    // Both ends use the same elevation, so the camera pans between two world
                    // points on one height plane.
                    Point3D point3D_E = new Point3D();
                    point3D_E.x = tempE.x;
                    point3D_E.y = tempE.y;
                    point3D_E.z = elevationValue;

                    Point3D point3D_S = new Point3D();
                    point3D_S.x = tempS.x;
                    point3D_S.y = tempS.y;
                    point3D_S.z = elevationValue;

                    Point3D worldEnd = GisNative.LS_DeviceToWorld(mMapView.getHandle(), point3D_E);
                    Point3D worldStart = GisNative.LS_DeviceToWorld(mMapView.getHandle(), point3D_S);

                    mMapView.setCameraPan(worldStart, worldEnd);
                    // Lets handleTouchUp report onPanStop only when the map actually moved during
                    // this gesture.
                    bHasMove = true;

                    mMapView.refresh(false, false);

                    if (mMapPanListener != null && mapPoint2D != null) {
                        mMapPanListener.onPan(beforePoint, mapPoint2D);
                    }

                    // Roll angle is reported only in sphere mode.
                    if (mMapRotateChangedListener != null && mMapView.getSceneMode() == SceneMode.SphereMode) {
                        mMapRotateChangedListener.onRotateChanged(mMapView.getRollAngle());
                    }
                }
            }
        }

        // Updated whenever the move gets past the early returns, so each delta covers a single
        // move step; inside the slop the down point remains the reference.
        mPreMoveX = event.getX();
        mPreMoveY = event.getY();

        bFling = false;
        return false;
    }

    public boolean handleTouchSingleClick(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();


        if (mMapView == null) {
            return false;
        }

        // The tap is converted to a terrain map point; a hit test with radius 10 runs only while
        // geometry selection is on, and the result is true only when a click listener takes the
        // point.
        Point2D point2D = mMapView.deviceToTerrainMapPoint(new Point(x, y));

        double hitDistance = 10;
        if (mMapView.getIsSelectedGeometry()) {
            GisNative.LS_MW_HitTest(mMapView.getHandle(), point2D, hitDistance, false, false);
        }

        if (mSingleClickListener != null) {
            mSingleClickListener.onMapClick(point2D);
            return true;
        }

        return false;
    }

    public void handleTouchLongPress(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (mMapLongClickListener != null && mMapView != null) {
            // The long-press point is converted to a terrain map point, and nothing is converted
            // when there is no listener.
            Point2D point2D = mMapView.deviceToTerrainMapPoint(new Point(x, y));
            mMapLongClickListener.onMapLongClick(point2D);
        }

    }

    public boolean handleTouchUp(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (x < 0)
            x = 0;
        if (y < 0)
            y = 0;

        if (enableMove) {

        }

        if (!bFling) {
            if (getMapViewListener() != null) {
                getMapViewListener().onMapAnimationFinish();
            }
        }

        if (mTouchListener != null) {
            mTouchListener.onMapTouchUp(event);
        }

        // Dereferences mMapView without a check, relying on handleTouchEvent's checkMapView;
        // onPanStop fires only after a real pan and only when no fling has put the map into pan
        // mode.
        if (mMapPanListener != null && !mMapView.isPanMap() && bHasMove) {
            mMapPanListener.onPanStop();
        }

        // Per-gesture flags are reset so that the next gesture starts with no fling, no move and a
        // fresh elevation sample.
        bFling = false;
        bHasMove = false;
        isInitElevation = false;
        return true;
    }


    public boolean isDoubleClickZoom() {
        return mIsEnableDDZoom;
    }

    public boolean isEnableDMoveZoom() {
        return mIsEnableDMoveZoom;
    }

    void moveMapToScrPoint(int x, int y) {
        if (checkMapView()) {

        }
    }

    public void scrollBy(int x, int y) {
        if (x != 0 || y != 0) {
            moveMapToScrPoint(x + getScreenWidth() / 2,
                    y + getScreenHeight() / 2);
        }
    }

    /**
     * Gates handleDoubleTouch; it is on by default.
     */
    public void setDoubleClickZoom(boolean enable) {
        mIsEnableDDZoom = enable;
    }


    public void setMapClickEnable(boolean flag) {
        bMapclick = flag;
    }

    public void setMapViewListener(MapViewListener mapViewListener) {
        this.mMapViewListener = mapViewListener;
    }

    /**
     * handleTouchEvent does nothing until a non-null view is set here.
     */
    public void setMapView(MapView mapView) {
        this.mMapView = mapView;
    }

    private MapClickListener mSingleClickListener;

    private MapLongClickListener mMapLongClickListener;

    private MapRotateChangedListener mMapRotateChangedListener;

    private MapScaleChangedListener mMapScaleChangedListener;

    private MapPitchChangedListener mMapPitchChangedListener;

    private MapPanListener mMapPanListener;

    private MapTouchListener mTouchListener;

    private MapCenterChangeListener mMapCenterListener;

    public void setMapSingleClickListener(MapClickListener listener) {
        this.mSingleClickListener = listener;
    }

    public void setMapLongPressListener(MapLongClickListener listener) {
        this.mMapLongClickListener = listener;
    }

    public void setMapRotateChangedListener(MapRotateChangedListener listener) {
        this.mMapRotateChangedListener = listener;

    }

    public MapRotateChangedListener getMapRotateChangedListener() {
        return this.mMapRotateChangedListener;
    }


    public void setMapScaleChangedListener(MapScaleChangedListener listener) {
        this.mMapScaleChangedListener = listener;
    }

    public MapScaleChangedListener getMapScaleChangedListener() {
        return this.mMapScaleChangedListener;
    }

    public void setMapPitchChangedListener(MapPitchChangedListener listener) {
        this.mMapPitchChangedListener = listener;
    }

    public MapPitchChangedListener getMapPitchChangedListener() {
        return this.mMapPitchChangedListener;
    }

    public void setMapPanListener(MapPanListener listener) {
        this.mMapPanListener = listener;

    }

    public void setMapTouchListener(MapTouchListener listener) {
        this.mTouchListener = listener;
    }

    public void setMapCenterChangeListener(MapCenterChangeListener listener) {
        this.mMapCenterListener = listener;
    }


    public MapPanListener getMapPanListener() {
        return mMapPanListener;
    }




    /**
     * 地图ID
     **/
    private int mAddrBaseMap = 0;

    private boolean mBaseMapInited = true;

    private boolean bMapclick = false;
    private boolean bHasMove = false;


    private boolean mIs3DSet = false;

    private boolean mIsOverlookSet = true;


    /**
     * Lets callers mark a fling as active or finished, which controls whether touches reach the
     * GestureController.
     */
    public void setMapFling(boolean flag) {
        bFling = flag;
    }

    /**
     * Passing false makes the next pan move sample the ground elevation again.
     */
    public void setIsInitElevation(boolean flag) {
        this.isInitElevation = flag;
    }


    private boolean mIsActingDDZoom = false;

    /**
     * Double-tap zoom starts enabled.
     */
    private boolean mIsEnableDDZoom = true;

    /**
     * Package-private; handleTouchUp reads it through getMapViewListener, and it may stay null.
     */
    MapViewListener mMapViewListener = null;

    private static final double MAP_LEVEL_MAX = 22;

    private int nearlyRadius = 20;
}

/*
 * Hosts a map view with an edit layer over it, both filling the frame, plus a compass at the top
 * left and zoom buttons at the bottom right, which both start hidden. Other children, such as
 * callouts, are placed by the map point, alignment and pixel offset in their MapLayoutParams.
 * Measuring and layout turn each anchored child's map point into screen pixels through the
 * MapView, so these children move with the map on each layout pass. invalidate refreshes the map
 * on every call but limits framework redraws through a handler message. Callouts are kept in a
 * name map or an unnamed list so they can be removed and disposed of together.
 */
package pie.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import pie.core.MapEditView;
import pie.core.MapView;
import pie.core.Point;
import pie.core.UserAction;
import pie.uitls.MapCommonUtil;

public class MapViews extends FrameLayout {
	private MapView mMapView;
	private PieMap pieMap;
	private MapEditView mMapEditView;// 编辑图层
	private CompassView mCompassView;// 指南针
	private ZoomCtrlView mZoomCtrlView;// 放大缩小按钮
	/**
	 * Callouts added with a name, keyed by that name; addCallOut refuses a name that is already
	 * present.
	 */
	private HashMap<String, View> mMapCallout = new HashMap<String, View>();
	/**
	 * Callouts added without a name; removeAllCallOut empties this together with the named map.
	 */
	private Vector<View> mVectorCallout = new Vector<View>();
	/**
	 * Runs the delayed redraws that invalidate posts. It holds this view only through a weak
	 * reference, so a queued message does not stop the view from being garbage collected.
	 */
	private MapViewHandler mHandler;
	private Context mContext;
	private final static int MAPVIEW_INVALIDATE_CODE = 0x21;

	/**
	 * System.nanoTime of the last redraw that was passed on to the framework; 0 until the first
	 * one.
	 */
	private long mLtimeInvalidate = 0;
	/**
	 * Minimum gap between framework redraws, in nanoseconds: 10,000,000 ns is 10 ms, which matches
	 * the 10 used in invalidate.
	 */
	private long mInvalidateTime = 10000000;

	public MapViews(Context context) {
		this(context, null);
	}

	public MapViews(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapViews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(context);
	}

	private class MapViewHandler extends Handler {
		private WeakReference<MapViews> mapViews;

		public MapViewHandler(MapViews view) {
			mapViews = new WeakReference<MapViews>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			// If the view has already been collected, the message is dropped.
			MapViews view = mapViews.get();
			if (view != null) {
				switch (msg.what) {
				case MAPVIEW_INVALIDATE_CODE:
					view.invalidate();
					break;

				default:
					break;
				}
			}
		}
	}

	private void init(Context context) {
		// Order matters here: the edit layer is given the map view, and both are added before the
		// compass and zoom buttons. Later children draw on top and get touches first, so the
		// controls sit above the edit layer, which sits above the map.
		mHandler = new MapViewHandler(this);
		mMapView = new MapView(context);
		pieMap = new PieMap(this);
		mMapEditView = new MapEditView(context);
		mMapEditView.setMapView(mMapView);
		MapLayoutParams fullScreenParam = new MapLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(mMapView, fullScreenParam);
		addView(mMapEditView, fullScreenParam);
		initCompass(context);
		initZoomView(context);
	}

	// 初始化指南针
	private void initCompass(Context context) {
		mCompassView = new CompassView(context);
		MapLayoutParams childParams = new MapLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT), MapLayoutParams.FRAME_LAYOUT);
		childParams.gravity = Gravity.TOP | Gravity.LEFT;
		int marginValue = MapCommonUtil.dpToPixel(context, 10);
		childParams.setMargins(marginValue, marginValue, marginValue, marginValue);
		addView(mCompassView, childParams);
		mCompassView.registerListener();
		// Starts hidden; callers reach the control through getCompassView to show it.
		mCompassView.setVisibility(View.GONE);
	}

	// 初始化放大缩小按钮
	private void initZoomView(Context context) {
		mZoomCtrlView = new ZoomCtrlView(context, mMapView);
		MapLayoutParams childParam = new MapLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT), MapLayoutParams.FRAME_LAYOUT);
		childParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		int marginValue = MapCommonUtil.dpToPixel(context, 10);
		childParam.setMargins(marginValue, marginValue, marginValue, marginValue);
		addView(mZoomCtrlView, childParam);
		// registerListener only attaches click handlers when the parent is a MapViews, so it has
		// to come after addView.
		mZoomCtrlView.registerListener();
		mZoomCtrlView.setVisibility(View.GONE);
	}

	/**
	 * Each call refreshes the map, but the framework redraw is rate-limited. Within 10 ms of the
	 * last redraw, any queued redraw message is replaced by one delayed for the rest of that
	 * window, so a burst of calls ends in one trailing redraw. Example: a call 4 ms after the last
	 * redraw gives ltimeSpan 4 and posts a message delayed 6 ms, and the handler then calls
	 * invalidate again.
	 */
	@Override
	public void invalidate() {
		if (getMapView() != null) {
			mMapView.refresh(false, false);
		}
		long ltimeTem = System.nanoTime();
		long ltimeSpan = (ltimeTem - mLtimeInvalidate) / 1000000;
		if ((ltimeTem - mLtimeInvalidate) < mInvalidateTime) {
			// Removing first keeps at most one delayed redraw in the queue.
			mHandler.removeMessages(MAPVIEW_INVALIDATE_CODE);
			mHandler.sendEmptyMessageDelayed(MAPVIEW_INVALIDATE_CODE, 10 - ltimeSpan);
			return;
		}
		// The timestamp moves only when a redraw actually goes through.
		mLtimeInvalidate = ltimeTem;
		super.invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	/**
	 * A child added without params is anchored BOTTOM_CENTER with no map point and zero offsets.
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MapLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				null, MapLayoutParams.BOTTOM_CENTER, 0, 0);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MapLayoutParams(getContext(), attrs);
	}

	/**
	 * Params of any other type are passed through generateLayoutParams(ViewGroup.LayoutParams),
	 * which wraps them in a MapLayoutParams; onMeasure and onLayout cast every child's params to
	 * that type.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof MapLayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
		return new MapLayoutParams(params);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean isHandle = false;
		// Outside EDIT mode, every CallOut child sees each touch before normal dispatch. The event
		// still goes to super, which alone decides the return value.
		UserAction action = mMapEditView.getUserAction();
		if (!action.equals(UserAction.EDIT)) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof CallOut) {
					((CallOut) getChildAt(i)).handleTouchEvent(event);
				}
			}
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	// alignment 10 fills the parent, 11 uses the FrameLayout layout, 1-9 anchor the child to its map point
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int count = getChildCount();
		int maxHeight = 0;
		int maxWidth = 0;
		// All children are measured up front with this view's specs; the loop below only reads
		// their results.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final MapLayoutParams lp = (MapLayoutParams) child.getLayoutParams();
				int childHeight = child.getMeasuredHeight();
				int childWidth = child.getMeasuredWidth();
				// A full-parent child sets the size to its own, replacing anything accumulated
				// from earlier children.
				if (lp.alignment == MapLayoutParams.OVERLAP_ALL_PARENT) {
					maxHeight = childHeight;
					maxWidth = childWidth;
				} else if (lp.alignment == MapLayoutParams.FRAME_LAYOUT) {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				} else {
					// The content must reach at least each anchored child's right and bottom edge,
					// worked out from its map point in screen pixels.
					Point point = getMapView().mapToDevicePoint(lp.mapPoint);
					int x = point.x;
					int y = point.y;
					int childRight = x;
					int childBottom = y;
					// Each case gives the child's right and bottom edge relative to the anchor,
					// matching the left and top that onLayout uses. Example: CENTER at anchor
					// (100, 200) with a 40x30 child gives right 120 and bottom 215.
					switch (lp.alignment) {
					case MapLayoutParams.TOP_LEFT:
						childRight = x + childWidth;
						childBottom = y + childHeight;
						break;
					case MapLayoutParams.TOP_CENTER:
						childRight = x + childWidth / 2;
						childBottom = y + childHeight;
						break;
					case MapLayoutParams.TOP_RIGHT:
						childRight = x;
						childBottom = y + childHeight;
						break;
					case MapLayoutParams.CENTER_LEFT:
						childRight = x + childWidth;
						childBottom = y + childHeight / 2;
						break;
					case MapLayoutParams.CENTER:
						childRight = x + childWidth / 2;
						childBottom = y + childHeight / 2;
						break;
					case MapLayoutParams.CENTER_RIGHT:
						childRight = x;
						childBottom = y + childHeight / 2;
						break;
					case MapLayoutParams.BOTTOM_LEFT:
						childRight = x + childWidth;
						childBottom = y;
						break;
					case MapLayoutParams.BOTTOM_CENTER:
						childRight = x + childWidth / 2;
						childBottom = y;
						break;
					case MapLayoutParams.BOTTOM_RIGHT:
						childRight = x;
						childBottom = y;
					default:
						break;
					}
					// Offsets shift the anchor in pixels, so offsetX 5 moves the right edge in
					// that example to 125.
					childRight += lp.offsetX;
					childBottom += lp.offsetY;
					maxWidth = Math.max(maxWidth, childRight);
					maxHeight = Math.max(maxHeight, childBottom);
				}
			}
		}
		// 包括填充宽高
		maxWidth += getPaddingLeft() + getPaddingRight();
		maxHeight += getPaddingTop() + getPaddingBottom();
		maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
		maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
		// resolveSize lets the parent's spec cap or replace the size the children need.
		setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
				resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child == null) {
				continue;
			}
			if (child.getVisibility() != GONE) {
				final MapLayoutParams lp = (MapLayoutParams) child.getLayoutParams();
				if (lp.alignment == MapLayoutParams.OVERLAP_ALL_PARENT) {
					// A full-size child takes the whole of this view, in its own coordinates.
					child.layout(0, 0, r - l, b - t);
				} else if (lp.alignment == MapLayoutParams.FRAME_LAYOUT) {
					// FRAME_LAYOUT children get FrameLayout's gravity and margin placement, which
					// is how the compass and zoom buttons sit in their corners.
					super.onLayout(changed, l, t, r, b);
				} else {
					int childHeight = child.getMeasuredHeight();
					int childWidth = child.getMeasuredWidth();
					// Positions are recomputed from the map point on every layout pass, so
					// anchored children follow the map only when a new layout runs.
					Point point = getMapView().mapToDevicePoint(lp.mapPoint);
					int x = point.x;
					int y = point.y;
					int childleft = x;
					int childTop = y;
					// The alignment names the part of the child that sits on the anchor: TOP_LEFT
					// puts the child's top-left corner there, BOTTOM_CENTER the middle of its
					// bottom edge. Example: BOTTOM_CENTER at (100, 200) with a 40x30 child gives
					// left 80 and top 170, so the child spans 80 to 120 across and 170 to 200
					// down.
					switch (lp.alignment) {
					case MapLayoutParams.TOP_LEFT:
						childleft = x + getPaddingLeft();
						childTop = y + getPaddingTop();
						break;
					case MapLayoutParams.TOP_CENTER:
						childleft = x - childWidth / 2 + getPaddingLeft();
						childTop = y + getPaddingTop();
						break;
					case MapLayoutParams.TOP_RIGHT:
						childleft = x - childWidth + getPaddingLeft();
						childTop = y + getPaddingTop();
						break;
					case MapLayoutParams.CENTER_LEFT:
						childleft = x + getPaddingLeft();
						childTop = y - childHeight / 2 + getPaddingTop();
						break;
					case MapLayoutParams.CENTER:
						childleft = x - childWidth / 2 + getPaddingLeft();
						childTop = y - childHeight / 2 + getPaddingTop();
						break;
					case MapLayoutParams.CENTER_RIGHT:
						childleft = x - childWidth + getPaddingLeft();
						childTop = y - childHeight / 2 + getPaddingTop();
						break;
					case MapLayoutParams.BOTTOM_LEFT:
						childleft = x + getPaddingLeft();
						childTop = y - childHeight + getPaddingTop();
						break;
					case MapLayoutParams.BOTTOM_CENTER:
						childleft = x - childWidth / 2 + getPaddingLeft();
						childTop = y - childHeight + getPaddingTop();
						break;
					case MapLayoutParams.BOTTOM_RIGHT:
						childleft = x - childWidth + getPaddingLeft();
						childTop = y - childHeight + getPaddingTop();
					default:
						break;
					}
					childleft += lp.offsetX;
					childTop += lp.offsetY;
					child.layout(childleft, childTop, childleft + childWidth,
							childTop + childHeight);
				}
			}
		}

	}

	public MapView getMapView() {
		return this.mMapView;
	}

	public PieMap getPieMap() {
		return pieMap;
	}

	public MapEditView getMapEditView() {
		return this.mMapEditView;
	}

	public CompassView getCompassView() {
		return this.mCompassView;
	}

	public ZoomCtrlView getZoomCtrlView() {
		return this.mZoomCtrlView;
	}

	/**
	 * Removes direct children whose tag equals the string; a null tag removes nothing. After a
	 * removal, i-- checks the same index again because the later children have shifted down.
	 */
	public void removeViewByTag(String tag) {
		int childCount = getChildCount();
		View child = null;
		for (int i = 0; i < childCount; i++) {
			child = getChildAt(i);
			if (child != null && tag != null) {
				if (tag.equals(child.getTag())) {
					removeView(child);
					i--;
				}
			}
		}
	}

	/**
	 * Unnamed callouts are tracked only in the list; a null callout shows a toast and adds
	 * nothing.
	 */
	public void addCallOut(CallOut callOut) {
		if (callOut == null) {
			Toast.makeText(mContext, "callOut不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		addView(callOut);
		mVectorCallout.add(callOut);
	}

	/**
	 * An empty name or a name already in use shows a toast and leaves the view unchanged.
	 * Otherwise the callout is added and recorded under the name for removeCallOut.
	 */
	public void addCallOut(CallOut callOut, String name) {
		if (callOut == null) {
			Toast.makeText(mContext, "callOut cannot be null", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("".equals(name)) {
			Toast.makeText(mContext, "namecannot be null", Toast.LENGTH_SHORT).show();
			return;
		}
		if (mMapCallout.containsKey(name)) {
			Toast.makeText(mContext, "name is exsit", Toast.LENGTH_SHORT).show();
			return;
		}
		// 添加到Map中
		addView(callOut);
		mMapCallout.put(name, callOut);
	}

	/**
	 * 根据名称移除callOut
	 * */
	public void removeCallOut(String name) {
		if (mMapCallout.containsKey(name)) {
			CallOut callout = (CallOut) mMapCallout.get(name);
			if (callout != null) {
				removeView(callout);
			}
			mMapCallout.remove(name);
			callout.dispose();
			requestLayout();
		}
	}

	/**
	 * Disposes of and removes every callout in both collections, then empties them. Views added by
	 * other means stay in place.
	 */
	public void removeAllCallOut() {
		Iterator iter = mMapCallout.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			CallOut callout = (CallOut) mMapCallout.get(key);
			if (callout != null) {
				removeView(callout);
				callout.dispose();
			}
		}
		for (int i = 0; i < mVectorCallout.size(); i++) {
			CallOut callout = (CallOut) mVectorCallout.get(i);
			if (callout != null) {
				removeView(callout);
				callout.dispose();
			}
		}
		mMapCallout.clear();
		mVectorCallout.clear();
		requestLayout();
	}

}

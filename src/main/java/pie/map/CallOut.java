/*
 * Shows a popup anchored to a map point. It is a RelativeLayout that holds an inner LinearLayout
 * body, which is either a fixed-size placeholder or a caller's content view, and, unless
 * customized, a small triangle pointer placed by the MapLayoutParams alignment. initLayout
 * rebuilds every child from the shared fields, and setContentView, setLayoutParams, setBackground
 * and setCustomize each call it so their new values show at once. setLocation writes the map point
 * into the layout params, and handleTouchEvent hides the popup when a press lands outside it. The
 * pointer bitmap is owned here and is recycled by dispose, by customized rebuilds and at
 * finalization.
 */
package pie.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import pie.core.GisNative;
import pie.core.MapView;
import pie.core.Point2D;

/**
 * <p>
 * <strong></strong> <b>[类型]</b> 类(class) <br/>
 * <b>[说明]</b> 继承自RelativeLayout类，该类主要在地图上某一位置显示一个悬浮提示框
 * </p>
 */
public class CallOut extends RelativeLayout {

	private Context mContext = null;

	private LinearLayout mainLayout;

	private View mContectView = null;

	/**
	 * Both default colors have alpha 0, so the default gradient and pointer draw fully transparent
	 * until setBackground supplies visible colors.
	 */
	private int backgoundStartColor = Color.argb(0, 79, 79, 79);
	private int backgoundEndColor = Color.argb(0, 19, 19, 19);
	/**
	 * Cached params, refreshed from getLayoutParams whenever those are a MapLayoutParams; its
	 * alignment picks the pointer's shape, color and placement.
	 */
	private MapLayoutParams callOutParams = null;

	/**
	 * Created lazily by drawPointer as 20x20 and reused across rebuilds until recycled.
	 */
	private Bitmap bmpPointer = null;

	// 是否定制外观
	private boolean isCustomize = false;
	// 顶部偏移
	private int topOffset = 0;

	RectF bound = new RectF();

	private Paint paint = null;
	private MapView mMapView;


	/**
	 * 构造函数，使用默认内容视图构造CallOut
	 * 
	 * @param context
	 *            上下文
	 * @param mv 地图视图
	 */
	public CallOut(Context context, MapView mv) {
		// The application context is used both for this view and for the children created later,
		// and with no content view initLayout builds the placeholder body.
		super(context.getApplicationContext());
		this.mContext = context.getApplicationContext();
		mainLayout = new LinearLayout(mContext);
		this.mMapView = mv;
		initLayout();
	}

	/**
	 * 
	 * 构造函数，实现CallOut有参构造函数
	 * 
	 * @param context
	 *            context上下文
	 * @param view
	 *            View视图
	 * @param mv MapView视图
	 * 
	 */
	public CallOut(Context context, View view, MapView mv) {
		// Unlike the other constructor, the given context is kept as passed.
		super(context);
		this.mContext = context;
		this.mContectView = view;
		mainLayout = new LinearLayout(mContext);
		this.mMapView = mv;
		initLayout();
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】设置地图窗口</b> 设置地图窗口
	 * </p>
	 * 
	 * @param mv
	 *            地图窗口
	 */
	public void setMapWindow(MapView mv) {
		this.mMapView = mv;
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】获取地图窗口</b> 获取地图窗口
	 * </p>
	 * 
	 * @return 地图窗口
	 */
	public MapView getMapWindow() {
		return mMapView;
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】设置内容视图</b> 设置内容视图
	 * </p>
	 * 
	 * @param view
	 *            内容视图
	 */
	public void setContentView(View view) {
		this.mContectView = view;
		initLayout();
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// The rebuild runs after the new params are stored, so initLayout can read them back
		// through getLayoutParams.
		super.setLayoutParams(params);
		initLayout();
	}

	/**
	 * Always returns false, so the touch is never consumed here. When the map view reports user
	 * action 0, nothing else is checked.
	 */
	boolean handleTouchEvent(MotionEvent event) {
		int userAction = GisNative.LS_MW_GetUserAction(mMapView.getHandle());

		if (userAction == 0)
			return false;

		// Masking removes the pointer-index bits, so only the bare action code is compared with
		// ACTION_DOWN.
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		if (action == MotionEvent.ACTION_DOWN) {
			Rect outRect = new Rect();
			// getHitRect gives this view's bounds in its parent's coordinates, and the event's x
			// and y are tested against them as given.
			getHitRect(outRect);

			boolean isInside = outRect.contains((int) event.getX(),
					(int) event.getY());

			if (isInside == false) {
				setVisibility(View.GONE);
			}
		}

		return false;
	}

	private boolean initLayout() {
		// Both containers are cleared first; otherwise re-adding mainLayout or the content view,
		// which would still have a parent, fails on every rebuild after the first.
		removeAllViews();

		mainLayout.removeAllViews();

		ViewGroup.LayoutParams p = getLayoutParams();
		if(p instanceof MapLayoutParams)
		{
			callOutParams = (MapLayoutParams) getLayoutParams();
		}
		// On first use there are no params, so defaults (BOTTOM_CENTER, offsets 0) are set.
		// setLayoutParams then calls initLayout again, which finds these params and builds the
		// children, so this outer call can return at once.
		if (callOutParams == null) {
			callOutParams = new MapLayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, null,
					MapLayoutParams.BOTTOM_CENTER, 0, 0);
			this.setLayoutParams(callOutParams);

			return true;
		}

		if (mContectView == null)// 默认视图
		{
			defaultView();
		} else// 自定义视图
		{
			android.widget.RelativeLayout.LayoutParams lyParamsContect = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			// The content view is sized to its own content.
			mContectView.setLayoutParams(lyParamsContect);
			mainLayout.addView(mContectView);
		}

		// Customized mode drops the body background and padding and adds no pointer. The unused
		// pointer bitmap is recycled, and the next default rebuild makes a new one.
		if (isCustomize)// 内容视图外观自定义
		{
			android.widget.RelativeLayout.LayoutParams paramCallOut = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			mainLayout.setBackgroundDrawable(null);// 背景置空
			mainLayout.setPadding(0, 0, 0, 0);

			addView(mainLayout, paramCallOut);

			if (bmpPointer != null) {
				bmpPointer.recycle();
				bmpPointer = null;
			}
		} else
			// 默认样式
			defaultLayout();

		return true;

	}

	/**
	 * <p>
	 * 
	 * <strong></strong> <b>【功能说明】</b> 设置气泡的显示位置
	 * </p>
	 * 
	 * @param pt
	 *            -- 设置位置二维点
	 */
	public void setLocation(Point2D pt) {
		// A null point leaves the current location unchanged.
		if (pt == null)
			return;
		
		
		ViewGroup.LayoutParams p = getLayoutParams();
		if(p instanceof MapLayoutParams)
		{
			callOutParams = (MapLayoutParams) getLayoutParams();
		}
		
		if (callOutParams == null) {
			callOutParams = new MapLayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, null,
					MapLayoutParams.BOTTOM_CENTER, 0, 0);
		}

		// The point is written into the same params object and reapplied, which moves the popup
		// and, through the overridden setLayoutParams, rebuilds its children.
		callOutParams.mapPoint = pt;
		this.setLayoutParams(callOutParams);
	}

	/**
	 * Draws a triangle inside the 20x20 bitmap whose tip points away from the body. For example,
	 * BOTTOM_CENTER joins (0,0), (10,15) and (20,0), a downward tip at x=10. Top and CENTER_LEFT
	 * use the start color and the rest use the end color, matching the gradient end that touches
	 * the pointer. CENTER and unknown alignments leave the path empty.
	 */
	private void drawPointer() {
		if (callOutParams == null)
			return;

		if (bmpPointer == null)// 创建指针图层
			bmpPointer = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpPointer);
		// CLEAR wipes the previous triangle, since the bitmap is reused.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		// 填充指针
		if (paint == null) {
			paint = new Paint();
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		Path path = new Path();
		switch (callOutParams.alignment) {
		case MapLayoutParams.TOP_CENTER:
			path.moveTo(10, 5);
			path.lineTo(0, 20);
			path.lineTo(20, 20);
			paint.setColor(backgoundStartColor);
			break;
		case MapLayoutParams.TOP_LEFT:
			path.moveTo(0, 10);
			path.lineTo(5, 20);
			path.lineTo(20, 20);
			paint.setColor(backgoundStartColor);
			break;

		case MapLayoutParams.TOP_RIGHT:
			path.moveTo(20, 10);
			path.lineTo(15, 20);
			path.lineTo(0, 20);
			paint.setColor(backgoundStartColor);
			break;
		case MapLayoutParams.CENTER_LEFT:
			path.moveTo(20, 0);
			path.lineTo(5, 10);
			path.lineTo(20, 20);
			paint.setColor(backgoundStartColor);
			break;
		case MapLayoutParams.CENTER_RIGHT:
			path.moveTo(0, 0);
			path.lineTo(15, 10);
			path.lineTo(0, 20);
			paint.setColor(backgoundEndColor);
			break;
		case MapLayoutParams.BOTTOM_CENTER:
			path.moveTo(0, 0);
			path.lineTo(10, 15);
			path.lineTo(20, 0);
			paint.setColor(backgoundEndColor);
			break;
		case MapLayoutParams.BOTTOM_LEFT:
			path.moveTo(5, 0);
			path.lineTo(20, 0);
			path.lineTo(0, 10);
			paint.setColor(backgoundEndColor);
			break;
		case MapLayoutParams.BOTTOM_RIGHT:
			path.moveTo(0, 0);
			path.lineTo(15, 0);
			path.lineTo(20, 10);
			paint.setColor(backgoundEndColor);
			break;
		default:
			break;
		}
		path.close();
		canvas.drawPath(path, paint);
	}

	/**
	 * 
	 * @Title: defaultView
	 * @decriptor: 设置默认的显示气泡框控件
	 * @return
	 */
	private boolean defaultView() {
		// The placeholder body is an empty 120x40 pixel ImageView, centered vertically.
		LinearLayout.LayoutParams lyParamsLocatoin = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lyParamsLocatoin.gravity = Gravity.CENTER_VERTICAL;
		lyParamsLocatoin.height = 40;
		lyParamsLocatoin.width = 120;

		ImageView imgBackground = new ImageView(mContext);
		imgBackground.setLayoutParams(lyParamsLocatoin);

		mainLayout.addView(imgBackground);

		return true;
	}

	private void defaultLayout() {
		int mainLayoutID = 250;
		// Id 250 lets the pointer's RIGHT_OF, BELOW and ALIGN rules refer to the body. The pointer
		// gets 251, which dispose also looks up.
		mainLayout.setId(mainLayoutID);
		mainLayout.setPadding(5, 5, 5, 5);

		GradientDrawable editbkgDrawable = null;
		if (callOutParams == null) {
			return;
		}

		// The gradient runs top to bottom for top, bottom and unknown alignments, and left to
		// right for the two side alignments, so its ends meet the pointer.
		switch (callOutParams.alignment) {
		case MapLayoutParams.BOTTOM_CENTER:
		case MapLayoutParams.BOTTOM_LEFT:
		case MapLayoutParams.BOTTOM_RIGHT:
		case MapLayoutParams.TOP_CENTER:
		case MapLayoutParams.TOP_LEFT:
		case MapLayoutParams.TOP_RIGHT:
			editbkgDrawable = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							backgoundStartColor, backgoundEndColor });
		    break;
		case MapLayoutParams.CENTER_LEFT:
		case MapLayoutParams.CENTER_RIGHT:
			editbkgDrawable = new GradientDrawable(
					GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
							backgoundStartColor, backgoundEndColor });
			break;
		default:
			editbkgDrawable = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							backgoundStartColor, backgoundEndColor });

			break;
		}
		RelativeLayout.LayoutParams paramCallOut = null;

		// An 8 pixel corner radius rounds the body.
		editbkgDrawable.setCornerRadius(8);

		mainLayout.setBackgroundDrawable(editbkgDrawable);

		paramCallOut = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramCallOut.setMargins(-1, -1, -1, -1);

		int pointerID = 251;
		RelativeLayout.LayoutParams paramPointer = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ImageView imgPointer = new ImageView(mContext);
		imgPointer.setId(pointerID);

		// The bitmap must be drawn before it is set on imgPointer in any case below.
		drawPointer();

		// For top and CENTER_LEFT alignments the pointer is added first and the body placed
		// relative to id 251. For CENTER_RIGHT and bottom alignments the body is added first and
		// the pointer placed relative to id 250. For example, BOTTOM_CENTER puts the pointer
		// centered directly under the body.
		switch (callOutParams.alignment) {
		case MapLayoutParams.TOP_CENTER:
			paramPointer.addRule(RelativeLayout.CENTER_HORIZONTAL);
			imgPointer.setImageBitmap(bmpPointer);
			addView(imgPointer, paramPointer);

			paramCallOut.addRule(RelativeLayout.BELOW, pointerID);
			addView(mainLayout, paramCallOut);
			break;
		case MapLayoutParams.TOP_LEFT:
			paramPointer.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			imgPointer.setImageBitmap(bmpPointer);
			addView(imgPointer, paramPointer);

			paramCallOut.addRule(RelativeLayout.BELOW, pointerID);
			paramCallOut.addRule(RelativeLayout.ALIGN_LEFT, pointerID);

			addView(mainLayout, paramCallOut);
			break;

		case MapLayoutParams.TOP_RIGHT:
			paramPointer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imgPointer.setImageBitmap(bmpPointer);
			addView(imgPointer, paramPointer);

			paramCallOut.addRule(RelativeLayout.BELOW, pointerID);
			paramCallOut.addRule(RelativeLayout.ALIGN_RIGHT, pointerID);
			addView(mainLayout, paramCallOut);
			break;
		case MapLayoutParams.CENTER_LEFT:
			paramPointer.addRule(RelativeLayout.CENTER_VERTICAL);
			imgPointer.setImageBitmap(bmpPointer);
			addView(imgPointer, paramPointer);

			paramCallOut.addRule(RelativeLayout.RIGHT_OF, pointerID);
			addView(mainLayout, paramCallOut);
			break;
		case MapLayoutParams.CENTER_RIGHT:
			addView(mainLayout, paramCallOut);
			paramPointer.addRule(RelativeLayout.CENTER_VERTICAL);
			paramPointer.addRule(RelativeLayout.RIGHT_OF, mainLayoutID);
			imgPointer.setImageBitmap(bmpPointer);
			addView(imgPointer, paramPointer);
			break;
		case MapLayoutParams.BOTTOM_CENTER:
			addView(mainLayout, paramCallOut);
			paramPointer.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramPointer.addRule(RelativeLayout.BELOW, mainLayoutID);
			imgPointer.setImageBitmap(bmpPointer);
			addView(imgPointer, paramPointer);
			break;
		case MapLayoutParams.BOTTOM_LEFT:
			addView(mainLayout, paramCallOut);
			paramPointer.addRule(RelativeLayout.ALIGN_LEFT, mainLayoutID);
			paramPointer.addRule(RelativeLayout.BELOW, mainLayoutID);

			imgPointer.setImageBitmap(bmpPointer);
			addView(imgPointer, paramPointer);

			break;
		case MapLayoutParams.BOTTOM_RIGHT:

			addView(mainLayout, paramCallOut);
			paramPointer.addRule(RelativeLayout.ALIGN_RIGHT, mainLayoutID);
			paramPointer.addRule(RelativeLayout.BELOW, mainLayoutID);

			imgPointer.setImageBitmap(bmpPointer);
			addView(imgPointer, paramPointer);

			break;
		// CENTER and unknown alignments add the body without a pointer.
		default:
			addView(mainLayout, paramCallOut);
			break;
		}

	}

	/**
	 * Stored and returned only; nothing in this class reads it.
	 */
	void setTopOffset(int offset) {
		topOffset = offset;
	}

	int getTopOffset() {
		return topOffset;
	}

	/**
	 * <p>
	 * <strong></strong> <b>【功能说明】</b> 设置气泡框背景渐变色，当 Customize 属性设置为 False 的时候同时设置，当
	 * Customize 属性为 True 的时候则以内容视图的背景为气泡框背景。
	 * </p>
	 * 
	 * @param startColor
	 *            起始颜色
	 * @param endColor
	 *            终止颜色
	 */
	public void setBackground(int startColor, int endColor) {
		// Both colors feed the gradient and the pointer on the next rebuild, which runs at once.
		// In customized mode they are stored but not drawn.
		backgoundStartColor=startColor;
		backgoundEndColor = endColor;

		initLayout();
	}

	/**
	 * 设置是否自定义外观，自定义时不绘制默认背景和指针
	 * 
	 * @param becustomize
	 */
	public void setCustomize(boolean becustomize) {
		this.isCustomize = becustomize;
		// The rebuild adds or removes the default background and pointer at once.
		initLayout();
	}

	/**
	 * Frees the pointer bitmap, taken off its view first; a later rebuild in default mode creates
	 * a new one.
	 */
	public void dispose() {
		// The pointer view exists only after a default-mode build, hence the null check.
		ImageView imgPointer = (ImageView) findViewById(251);
		if (imgPointer != null) {
			imgPointer.setImageBitmap(null);
		}
		if (bmpPointer != null) {
			bmpPointer.recycle();
			bmpPointer = null;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// Recycling here frees the bitmap even if dispose was never called.
		if (bmpPointer != null) {
			bmpPointer.recycle();
			bmpPointer = null;
		}
		super.finalize();
	}

}

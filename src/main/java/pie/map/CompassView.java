package pie.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewTreeObserver;

import pie.core.MapView;
import pie.uitls.MapCommonUtil;

/**
 * A round compass drawn on a Canvas: its needle points north on the map, turned by the map's roll
 * angle (clockwise, in degrees). MapView keeps only one rotate listener, which an app may set, so
 * the compass reads the angle itself: on each layout of the window (MapView asks for one after
 * every camera change) it redraws when the angle has changed.
 */
public class CompassView extends View {
    /**
     * Preferred edge in dp; a parent's exact or at-most spec can override it through resolveSize.
     */
    private static final int SIZE_DP = 40;
    private MapView mMapView;
    /**
     * The angle last drawn; layout passes compare against it to skip redraws.
     */
    private double mAngle = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Redraws only when the view is visible, bound to a map view, and the angle differs
            // from the last draw, so a layout without rotation costs nothing.
            if (mMapView != null && getVisibility() == VISIBLE && mMapView.getRollAngle() != mAngle) {
                invalidate();
            }
        }
    };

    public CompassView(Context context) {
        super(context);
    }

    /**
     * Works only once the view is a child of MapViews, as for ZoomCtrlView: a tap turns the map
     * back to north.
     */
    protected void registerListener() {
        // Until the view is a child of MapViews it stays unbound: taps do nothing and the needle
        // stays at its last drawn angle.
        if (getParent() instanceof MapViews) {
            mMapView = ((MapViews) getParent()).getMapView();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Animates from the current angle, truncated to whole degrees, back to 0.
                    mMapView.startRotateAnimation((int) mMapView.getRollAngle(), 0);
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener exists only while attached, since the tree observer belongs to the window's
        // view tree.
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super, while the observer is still the one it was added to.
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MapCommonUtil.dpToPixel(getContext(), SIZE_DP);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMapView != null) {
            // The angle is stored as drawn so the layout listener can tell when it changes.
            mAngle = mMapView.getRollAngle();
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Sized by the smaller dimension, so a non-square view still gets a round compass.
        float r = Math.min(cx, cy);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(200, 255, 255, 255));
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r / 12);
        mPaint.setColor(Color.GRAY);
        // The ring sits half a stroke inside the edge so the stroke stays in the view: r 48 gives
        // stroke 4 and ring radius 46.
        canvas.drawCircle(cx, cy, r - r / 24, mPaint);

        canvas.save();
        // Canvas rotation is clockwise in degrees, the same sense as the roll angle.
        canvas.rotate((float) mAngle, cx, cy);
        mPaint.setStyle(Paint.Style.FILL);
        // North half red, south half dark grey.
        drawHalfNeedle(canvas, cx, cy, -r * 0.8f, r * 0.25f, Color.RED);
        drawHalfNeedle(canvas, cx, cy, r * 0.8f, r * 0.25f, Color.DKGRAY);
        canvas.restore();
    }

    private void drawHalfNeedle(Canvas canvas, float cx, float cy, float tipDy, float halfWidth, int color) {
        mPath.reset();
        // A negative tipDy points up the screen; the base spans halfWidth on each side of the
        // centre.
        mPath.moveTo(cx, cy + tipDy);
        mPath.lineTo(cx - halfWidth, cy);
        mPath.lineTo(cx + halfWidth, cy);
        mPath.close();
        mPaint.setColor(color);
        canvas.drawPath(mPath, mPaint);
    }
}

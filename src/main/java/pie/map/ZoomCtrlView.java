/*
 * Builds a vertical pair of 40 dp image buttons, zoom in above zoom out, whose pictures are state
 * lists loaded by drawable name. registerListener wires their clicks to the map view's zoom calls,
 * with limits taken from the native layer. The click handlers exist only if registerListener runs
 * while this view is a child of MapViews. The two getters find the buttons again by their tags.
 */
package pie.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pie.core.GisNative;
import pie.core.MapView;
import pie.uitls.MapCommonUtil;

public class ZoomCtrlView extends LinearLayout {
    private MapView mMapView;
    private Context mContext;
    private ImageView zoomin;
    private ImageView zoomout;
    private Bitmap zoominNormal;
    private Bitmap zoominPressed;
    private Bitmap zoomoutNormal;
    private Bitmap zoomoutPressed;
    private StateListDrawable stateZoomInDr = null;
    private StateListDrawable stateZoomOutDr = null;

    private final String TAG_ZOOMIN = "zoom_in";
    private final String TAG_ZOOMOUT = "zoom_out";

    public ZoomCtrlView(Context context, MapView mapView) {
        super(context);
        mMapView = mapView;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        stateZoomInDr = new StateListDrawable();
        stateZoomOutDr = new StateListDrawable();
        // A resource id of 0 is treated as missing, and that state is not added, so the button may
        // show no picture for it.
        int zoominNId = MapCommonUtil.getResId(context, "pie_sdk_zoomin_normal", "drawable");
        int zoominPId = MapCommonUtil.getResId(context, "pie_sdk_zoomin_pressed", "drawable");
        int zoomoutNId = MapCommonUtil.getResId(context, "pie_sdk_zoomout_normal", "drawable");
        int zoomoutPId = MapCommonUtil.getResId(context, "pie_sdk_zoomout_pressed", "drawable");
        if (zoominPId != 0) {
            // The pressed state goes in before the plain enabled state because a StateListDrawable
            // uses the first state that matches, and a pressed button also matches
            // ENABLED_STATE_SET.
            stateZoomInDr.addState(View.PRESSED_ENABLED_STATE_SET,
                    context.getResources().getDrawable(zoominPId));
        }
        if (zoominNId != 0) {
            stateZoomInDr.addState(View.ENABLED_STATE_SET,
                    context.getResources().getDrawable(zoominNId));
        }
        if (zoomoutPId != 0) {
            stateZoomOutDr.addState(View.PRESSED_ENABLED_STATE_SET,
                    context.getResources().getDrawable(zoomoutPId));
        }
        if (zoomoutNId != 0) {
            stateZoomOutDr.addState(View.ENABLED_STATE_SET,
                    context.getResources().getDrawable(zoomoutNId));
        }
        LayoutParams paramsZoomIn = new LayoutParams(MapCommonUtil.dpToPixel(context, 40),
                MapCommonUtil.dpToPixel(context, 40));
        zoomin = new ImageView(context);
        zoomin.setLayoutParams(paramsZoomIn);
        zoomin.setImageDrawable(stateZoomInDr);
        zoomin.setTag(TAG_ZOOMIN);
        LayoutParams paramsZoomOut = new LayoutParams(MapCommonUtil.dpToPixel(context, 40),
                MapCommonUtil.dpToPixel(context, 40));
        zoomout = new ImageView(context);
        zoomout.setLayoutParams(paramsZoomOut);
        zoomout.setImageDrawable(stateZoomOutDr);
        zoomout.setTag(TAG_ZOOMOUT);
        setOrientation(LinearLayout.VERTICAL);
        addView(zoomin);
        addView(zoomout);
        setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Does nothing unless the parent is a MapViews, so it has to be called after this view has
     * been added there, as MapViews does right after addView.
     */
    protected void registerListener() {
        if (getParent() instanceof MapViews) {
            MapViews views = (MapViews) getParent();
            final MapView mapView = views.getMapView();
            zoomout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mapView != null) {
                        // Zooming out stops once the current scale is at or below the native
                        // minimum scale for this map handle.
                        if (mapView.getScale() <= GisNative
                                .LS_MW_GetMinScale(mMapView.getHandle()))
                            return;
                        mapView.zoomOut();
                    }
                }
            });
            zoomin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mapView != null) {
                        // Zooming in stops once the current scale is at or above the native
                        // maximum scale.
                        if (mapView.getScale() >= GisNative
                                .LS_MW_GetMaxScale(mMapView.getHandle()))
                            return;
                        mapView.zoomIn();
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (zoominNormal != null && !zoominNormal.isRecycled()) {
            zoominNormal.recycle();
            zoominNormal = null;
        }
        if (zoomoutNormal != null && !zoomoutNormal.isRecycled()) {
            zoomoutNormal.recycle();
            zoomoutNormal = null;
        }
        if (zoominPressed != null && !zoominPressed.isRecycled()) {
            zoominPressed.recycle();
            zoominPressed = null;
        }
        if (zoomoutPressed != null && !zoomoutPressed.isRecycled()) {
            zoomoutPressed.recycle();
            zoomoutPressed = null;
        }
    }

    public void setMargins(int left, int top, int right, int bottom) {
        // The arguments are in dp and are converted to pixels. The view needs margin-capable
        // layout params already set, so this should be called after it has been added to a parent.
        ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) getLayoutParams();
        params.setMargins(MapCommonUtil.dipToPixel(mContext, left),
                MapCommonUtil.dipToPixel(mContext, top),
                MapCommonUtil.dipToPixel(mContext, right),
                MapCommonUtil.dipToPixel(mContext, bottom));
        requestLayout();
    }

    public ImageView getZoomInView() {
        // Searches the children for the ImageView tagged zoom_in and returns null if there is
        // none.
        int childCount = getChildCount();
        View child = null;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child != null && TAG_ZOOMIN != null) {
                if (TAG_ZOOMIN.equals(child.getTag()) && child instanceof ImageView) {
                    return (ImageView) child;
                }
            }
        }
        return null;
    }

    public ImageView getZoomOutView() {
        // Searches the children for the ImageView tagged zoom_out and returns null if there is
        // none.
        int childCount = getChildCount();
        View child = null;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child != null && TAG_ZOOMOUT != null) {
                if (TAG_ZOOMOUT.equals(child.getTag()) && child instanceof ImageView) {
                    return (ImageView) child;
                }
            }
        }
        return null;
    }

}

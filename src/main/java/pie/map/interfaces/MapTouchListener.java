/*
 * Three callbacks that pass the raw Android MotionEvent for touch down, touch up and move.
 */
package pie.map.interfaces;

import android.view.MotionEvent;

/**
 * 地图操作（手势、触摸等）监听接口
 *
 */
public interface MapTouchListener {
    public void onMapTouchDown(MotionEvent motionEvent);

    public void onMapTouchUp(MotionEvent motionEvent);

    public void onMapTouchMove(MotionEvent motionEvent);
}

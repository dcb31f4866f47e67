/*
 * Contract with a boolean enable3D call and an Android touch-event handler.
 */
package pie.map.interfaces;

import android.view.MotionEvent;

/**
 * MapView的功能接口
 *
 */
public interface MapViewInterface {
    public boolean enable3D();

    public boolean onTouchEvent(MotionEvent motionEvent);
}

/*
 * Feeds every touch event to a two-finger move detector and a two-finger click detector, both
 * built in the constructor from the given map gesture controller. A two-finger tap zooms that
 * controller's current map view out, if one is set.
 */
package pie.map.gesture;

import android.view.MotionEvent;

import pie.core.MapView;
import pie.core.Point;
import pie.map.gesture.detector.TwoFingerClickDetector;
import pie.map.gesture.detector.TwoFingerMoveDetector;
import pie.map.gesture.opt.OptSelector;

public class GestureController {

    private TwoFingerClickDetector clickDetector;
    private TwoFingerMoveDetector moveDetector;
    private MapGestureController controller;

    /**
     * Created in the field initializer, so the listener already exists when the constructor body
     * passes it to the click detector.
     */
    TwoFingerClickDetector.Listener clickListener = new TwoFingerClickDetector.Listener() {

        @Override
        public boolean onTwoTouchClick(TwoFingerClickDetector clickDetector) {
            MapView mapView = controller.getMapView();

            if (mapView != null) {

                Base.Line lastLine = clickDetector.getLastLine();
                Point point = null;
                if (lastLine != null) {
                    Base.Point bPoint = lastLine.center();
                    if (bPoint != null) {
                        point = new Point((int) bPoint.x, (int) bPoint.y);
                    }
                }

                mapView.zoomOut();
            }
            // Reports the tap as consumed even when no map view is set.
            return true;
        }
    };

    public GestureController(MapGestureController controller) {
        this.controller = controller;
        this.moveDetector = new TwoFingerMoveDetector(new OptSelector(controller));
        this.clickDetector = new TwoFingerClickDetector(clickListener);
    }

    /**
     * The move detector sees each event before the click detector, and both see every event.
     */
    public void onTouchEvent(MotionEvent event) {
        moveDetector.onTouchEvent(event);
        clickDetector.onTouchEvent(event);
    }

}

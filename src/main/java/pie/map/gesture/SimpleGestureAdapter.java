package pie.map.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns GestureDetector callbacks into MapGestureController handlers. Down, scroll and up events
 * are left unconsumed, so MapView still hands them to the controller's own touch handling.
 */
public class SimpleGestureAdapter extends GestureDetector.SimpleOnGestureListener {

    private MapGestureController controller;

    public SimpleGestureAdapter(MapGestureController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Fires only once no double tap can follow, so a double tap never also reports a single
        // click.
        return controller.handleTouchSingleClick(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        controller.handleTouchLongPress(e);
    }

    /**
     * The up event that ends a fling passes on too, so the controller's touch-up still runs; it
     * skips the animation finish while the fling goes on.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        controller.handleFling(e1, e2, velocityX, velocityY);
        return false;
    }

    /**
     * The second down is consumed, so the controller keeps the double-tap drag state that
     * handleDoubleDownClick sets instead of resetting it as a new down.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        controller.handleDoubleDownClick(e);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            controller.handleDoubleTouch(e);
        }
        // Left unconsumed so the second tap's moves and up also reach the controller's own touch
        // handling.
        return false;
    }
}

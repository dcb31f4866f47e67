/*
 * Tracks one candidate tap per two-finger touch. The second pointer's down records the pair's
 * positions and time, and a move past the slop or any other down, up or cancel drops the
 * candidate. The first pointer-up within time reports it. lastLine keeps the positions at that
 * pointer-up for the listener to read through getLastLine.
 */
package pie.map.gesture.detector;

import android.view.MotionEvent;

import pie.map.gesture.Base;

/**
 * Reports a two-finger tap: two fingers down, then one of them up within CLICK_TIMEOUT ms of the
 * second down, with neither having moved more than MOVE_SLOP pixels and no third finger.
 */
public class TwoFingerClickDetector {

    public interface Listener {
        boolean onTwoTouchClick(TwoFingerClickDetector detector);
    }

    private static final int CLICK_TIMEOUT = 300;
    private static final int MOVE_SLOP = 10;

    private Listener listener;
    private Base.Line downLine;
    private long downTime;
    private Base.Line lastLine;

    public TwoFingerClickDetector(Listener listener) {
        this.listener = listener;
    }

    /**
     * The pointers' positions when the last two-finger tap ended.
     */
    public Base.Line getLastLine() {
        return lastLine;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Any pointer-down clears the candidate first, so a third finger's down (count 3)
                // ends the tap.
                downLine = null;
                if (event.getPointerCount() == 2) {
                    downLine = new Base.Line(event);
                    downTime = event.getEventTime();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with any other pointer count leave the candidate as it is.
                if (downLine != null && event.getPointerCount() == 2 && hasMoved(new Base.Line(event))) {
                    downLine = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // At ACTION_POINTER_UP the lifting finger is still in the event, so a count of 2
                // means only the two tapping fingers were down. For example, a down at 1000 ms and
                // an up at 1250 ms passes, but an up at 1350 ms does not.
                if (downLine != null && event.getPointerCount() == 2
                        && event.getEventTime() - downTime <= CLICK_TIMEOUT) {
                    Base.Line line = new Base.Line(event);
                    if (!hasMoved(line)) {
                        lastLine = line;
                        // The listener's return value is not used.
                        listener.onTwoTouchClick(this);
                    }
                }
                // Cleared whether or not a tap was reported, so one touch reports at most once.
                downLine = null;
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downLine = null;
                break;
            default:
                break;
        }
    }

    private boolean hasMoved(Base.Line line) {
        // Checks each coordinate on its own, so a shift of exactly 10 pixels still counts as not
        // moved. downLine must be non-null here, which both callers check first.
        return Math.abs(line.startPoint.x - downLine.startPoint.x) > MOVE_SLOP
                || Math.abs(line.startPoint.y - downLine.startPoint.y) > MOVE_SLOP
                || Math.abs(line.endPoint.x - downLine.endPoint.x) > MOVE_SLOP
                || Math.abs(line.endPoint.y - downLine.endPoint.y) > MOVE_SLOP;
    }
}

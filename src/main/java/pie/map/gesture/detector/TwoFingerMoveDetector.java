package pie.map.gesture.detector;

import android.util.Pair;
import android.view.MotionEvent;

import pie.map.gesture.Base;

/**
 * Follows a drag with exactly two fingers. The drag begins once a finger has moved more than
 * MOVE_SLOP pixels from where the two-finger touch started, and ends when a finger lifts.
 */
public class TwoFingerMoveDetector {

    public interface Listener {
        void onMoveBegin(TwoFingerMoveDetector detector);

        void onMove(TwoFingerMoveDetector detector);

        /**
         * vectors: each finger's move from the start of the two-finger touch to its last position.
         */
        void onMoveEnd(TwoFingerMoveDetector detector, Pair<Base.Vector, Base.Vector> vectors);
    }

    private static final int MOVE_SLOP = 10;

    private Listener listener;
    private Base.Line startPosition;
    private boolean isMoving = false;

    /**
     * The line before the current one; on the first move of a drag it is the start line.
     */
    public Base.Line lastPosition;
    public Base.Line currentPosition;

    public TwoFingerMoveDetector(Listener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger ends any drag in progress, reporting vectors measured from the old
                // start.
                end();
                startPosition = null;
                // With any other count, startPosition stays null and moves are ignored until a new
                // down brings the touch back to two fingers.
                if (event.getPointerCount() == 2) {
                    startPosition = new Base.Line(event);
                    lastPosition = startPosition;
                    currentPosition = startPosition;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPosition == null || event.getPointerCount() != 2) {
                    break;
                }
                // Kept as the previous line so onMove can take the step from lastPosition to
                // currentPosition.
                lastPosition = currentPosition;
                currentPosition = new Base.Line(event);
                if (!isMoving) {
                    // Either finger past the slop on either axis starts the drag; for example, 11
                    // px on x alone is enough.
                    if (!isBeyondSlop(startPosition.startPoint, currentPosition.startPoint)
                            && !isBeyondSlop(startPosition.endPoint, currentPosition.endPoint)) {
                        break;
                    }
                    isMoving = true;
                    // The first step of the drag is measured from the start of the touch.
                    lastPosition = startPosition;
                    listener.onMoveBegin(this);
                }
                listener.onMove(this);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // end() runs before startPosition is cleared because it reads startPosition to
                // build the vectors.
                end();
                startPosition = null;
                break;
            default:
                break;
        }
    }

    private void end() {
        if (isMoving) {
            isMoving = false;
            // The vectors run from the touch start, not from the point where the drag passed the
            // slop.
            listener.onMoveEnd(this, new Pair<Base.Vector, Base.Vector>(
                    new Base.Vector(startPosition.startPoint, currentPosition.startPoint),
                    new Base.Vector(startPosition.endPoint, currentPosition.endPoint)));
        }
    }

    private static boolean isBeyondSlop(Base.Point from, Base.Point to) {
        return Math.abs(to.x - from.x) > MOVE_SLOP || Math.abs(to.y - from.y) > MOVE_SLOP;
    }
}

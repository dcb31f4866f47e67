package pie.map.gesture;

import android.view.MotionEvent;

/**
 * Plain geometry of two-finger gestures, in screen pixels.
 */
public class Base {

    public static class Point {
        public double x;
        public double y;

        public Point(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * The segment between the first two pointers of an event.
     */
    public static class Line {
        public Point startPoint;
        public Point endPoint;

        public Line(MotionEvent event) {
            // Uses pointer indices 0 and 1, so the event must carry at least two pointers.
            startPoint = new Point(event.getX(0), event.getY(0));
            endPoint = new Point(event.getX(1), event.getY(1));
        }

        public Point center() {
            // For example, (0, 0) and (10, 4) give (5, 2).
            return new Point((startPoint.x + endPoint.x) / 2, (startPoint.y + endPoint.y) / 2);
        }
    }

    /**
     * The move from one point to another.
     */
    public static class Vector {
        public double x;
        public double y;

        public Vector(Point from, Point to) {
            // Screen y grows downward, so an upward move has a negative y.
            this.x = to.x - from.x;
            this.y = to.y - from.y;
        }
    }
}

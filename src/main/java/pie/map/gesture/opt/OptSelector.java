package pie.map.gesture.opt;

import android.util.Pair;

import pie.map.gesture.Base;
import pie.map.gesture.MapGestureController;
import pie.map.gesture.detector.TwoFingerMoveDetector;

/**
 * Picks the Opt for each two-finger drag when it begins and drives it until the drag ends. A drag
 * whose fingers both move mostly vertically, the same way, pitches the map while the controller
 * allows overlook and 3D gestures; other drags have no Opt.
 */
public class OptSelector implements TwoFingerMoveDetector.Listener {

	private MapGestureController controller;
	private Opt overLookOpt;
	private Opt currentOpt;

	public OptSelector(MapGestureController controller) {
		this.controller = controller;
		this.overLookOpt = new OverLookOpt(controller);
	}

	@Override
	public void onMoveBegin(TwoFingerMoveDetector detector) {
		// Cleared first so a drag that is not a pitch drives no Opt, even right after one that
		// was.
		currentOpt = null;
		if (controller.isOverlookGestureEnable() && controller.is3DGestureEnable()
				&& isVertical(detector.lastPosition, detector.currentPosition)) {
			currentOpt = overLookOpt;
			currentOpt.init(detector);
		}
	}

	@Override
	public void onMove(TwoFingerMoveDetector detector) {
		if (currentOpt != null) {
			currentOpt.perform(detector);
		}
	}

	@Override
	public void onMoveEnd(TwoFingerMoveDetector detector, Pair<Base.Vector, Base.Vector> vectors) {
		if (currentOpt != null) {
			currentOpt.finish(detector, vectors);
			currentOpt = null;
		}
	}

	private static boolean isVertical(Base.Line from, Base.Line to) {
		Base.Vector v1 = new Base.Vector(from.startPoint, to.startPoint);
		Base.Vector v2 = new Base.Vector(from.endPoint, to.endPoint);
		// Each finger must move more vertically than horizontally, with both y moves of the same
		// sign: (2, 15) with (-3, 12) passes, (2, 15) with (2, -12) does not.
		return Math.abs(v1.y) > Math.abs(v1.x) && Math.abs(v2.y) > Math.abs(v2.x) && v1.y * v2.y > 0;
	}
}

/*
 * Base for two-finger map gesture operations: subclasses keep the shared controller and implement
 * perform for each move, while the init and finish hooks do nothing unless overridden.
 */
package pie.map.gesture.opt;

import android.util.Pair;

import pie.map.gesture.Base;
import pie.map.gesture.MapGestureController;
import pie.map.gesture.detector.TwoFingerMoveDetector;

public abstract class Opt {

	protected MapGestureController controller;

	public Opt(MapGestureController controller) {
		this.controller = controller;
	}

	public abstract void perform(TwoFingerMoveDetector detector);
	
	public void init(TwoFingerMoveDetector detector) {
	}
	
	public void finish(TwoFingerMoveDetector detector, Pair<Base.Vector, Base.Vector> vectors) {
	}
}

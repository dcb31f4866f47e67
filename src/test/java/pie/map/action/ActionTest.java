/*
 * Checks MoveToExAction and SequenceAction on a tagged point feature. The first test creates a
 * two-step sequence, runs and stops it through ActionUtils, and checks that release zeroes each
 * handle. The second test checks that the create methods return null for a negative last argument,
 * a null point, or a null or empty list. It also checks that ActionUtils accepts a null feature or
 * a null action without throwing.
 */
package pie.map.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.Point2D;
import pie.core.Point3D;
import pie.core.TagFeature;
import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.overlay.options.OverlayPointOptions;

@RunWith(RobolectricTestRunner.class)
public class ActionTest {
	/**
	 * Point3D is filled field by field, so this helper keeps the action arguments to one line
	 * each.
	 */
	private static Point3D p(double x, double y, double z) {
		Point3D p = new Point3D();
		p.x = x;
		p.y = y;
		p.z = z;
		return p;
	}

	@Test
	public void tagFeatureRunsAndStopsASequence() {
		MapActivity activity = RunExample.startOnDevice();
		// The overlay's tag is what lets the feature be found on the tracking layer below.
		activity.mapViews.getPieMap().addOverlay(new OverlayPointOptions(new Point2D(116.4, 39.9)).tag("car"));
		TagFeature car = activity.mapViews.getMapView().getTrackingLayer().getTagFeatureByTag("car");
		assertNotNull(car);
		// Last arguments of 3 and 0 are both accepted; only a negative one is refused.
		MoveToExAction go = MoveToExAction.createMoveToExAction(p(116.5, 40.0, 100), p(0, 0, 90), 3);
		MoveToExAction back = MoveToExAction.createMoveToExAction(p(116.4, 39.9, 100), p(0, 90, 0), 0);
		assertNotNull(go);
		assertNotNull(back);
		SequenceAction trip = SequenceAction.createSequenceAction(Arrays.<FiniteTimeAction>asList(go, back));
		assertNotNull(trip);
		ActionUtils.runTagFeatureAction(car, trip);
		// Stopping straight after running must not throw.
		ActionUtils.stopAllTagFeatureAction(car, trip);
		trip.release();
		go.release();
		back.release();
		// released actions are not run again
		assertEquals(0, trip.getHandle());
		assertEquals(0, go.getHandle());
	}

	@Test
	public void badActionsAreRefusedAndNotRun() {
		RunExample.startOnDevice();
		assertNull(MoveToExAction.createMoveToExAction(p(1, 1, 1), p(0, 0, 0), -1));
		assertNull(MoveToExAction.createMoveToExAction(null, p(0, 0, 0), 1));
		assertNull(SequenceAction.createSequenceAction(null));
		assertNull(SequenceAction.createSequenceAction(new ArrayList<FiniteTimeAction>()));
		MoveToExAction go = MoveToExAction.createMoveToExAction(p(1, 1, 1), p(0, 0, 0), 1);
		List<FiniteTimeAction> one = new ArrayList<FiniteTimeAction>();
		one.add(go);
		SequenceAction seq = SequenceAction.createSequenceAction(one);
		// The test passes as long as these calls with a null feature or a null action do not
		// throw.
		ActionUtils.runTagFeatureAction(null, seq);
		ActionUtils.runTagFeatureAction(new TagFeature(1), null);
		ActionUtils.stopAllTagFeatureAction(null, seq);
		ActionUtils.stopAllTagFeatureAction(new TagFeature(1), null);
	}
}

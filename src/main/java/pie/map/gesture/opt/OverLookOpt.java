/*
 * Turns a vertical two-finger drag into a map pitch change. perform measures each finger's
 * vertical movement since the last position and picks one delta. updateOverlook then steps the
 * pitch by a fixed amount chosen from the current scale and clamps it to the limit for the
 * dimension mode.
 */
package pie.map.gesture.opt;

import pie.core.DimensionMode;
import pie.core.MapView;
import pie.map.gesture.Base;
import pie.map.constants.MapConstant;
import pie.map.gesture.MapGestureController;
import pie.map.gesture.detector.TwoFingerMoveDetector;

public class OverLookOpt extends Opt {

	private boolean isFirst = true;
	public OverLookOpt(MapGestureController mapController) {
		super(mapController);
	}

	public static final int MAX_OVER_LOOK = 0;

	private void updateOverlook(double dlt) {
		MapView mapView = controller.getMapView();
		if (mapView == null)
			return;
		// Deltas under 2 units in magnitude are ignored so jitter does not tilt the map; for
		// example, a delta of -1.5 changes nothing.
		if (Math.abs(dlt) < 2)
			return;
		
		double pitchAngle = mapView.getPitchAngle();
		double scale = mapView.getScale();
		// The step size depends only on scale, not on drag length, and is stored in static fields
		// shared by every instance.
		if (scale > MapConstant.MapStatus.SCALE_ANGLE_CONTROL2) {
			UP_SPEED = 2;
			DOWN_SPEED = 2;
		} else if (scale > MapConstant.MapStatus.SCALE_ANGLE_CONTROL) {
			UP_SPEED = 3.5;
			DOWN_SPEED = 2.5;
		} else  {
			UP_SPEED = 4;
			DOWN_SPEED = 3;
		} 
		// A negative delta (upward move) lowers the pitch; at the lowest scale band a pitch of 10
		// becomes 6.
		if (dlt < 0) {
			pitchAngle += (-UP_SPEED);
		} else {
			pitchAngle += DOWN_SPEED;
		}

		// 上下限处理一下
		DimensionMode dimensionMode = mapView.getDimensionMode();

		if (pitchAngle <= 0) {
			pitchAngle = 0;
		} else if (dimensionMode == DimensionMode.D2DMode) {			
			if (pitchAngle > MapConstant.MapStatus.MAX_PITCH_ANGLE_2D) {
				pitchAngle = MapConstant.MapStatus.MAX_PITCH_ANGLE_2D;
			}
		} else {			
			if (pitchAngle > MapConstant.MapStatus.MAX_PITCH_ANGLE_3D) {
				pitchAngle = MapConstant.MapStatus.MAX_PITCH_ANGLE_3D;
			}
		}
        if (mapView.isPitch()) {
            mapView.setPitchAngle(pitchAngle);
        }
	}

	private static double UP_SPEED = 4;
	private static double DOWN_SPEED = 3;

	@Override
	public void perform(TwoFingerMoveDetector detector) {
		Base.Line lastLine = detector.lastPosition;
		Base.Line currentLine = detector.currentPosition;

		double dlt1 = currentLine.startPoint.y - lastLine.startPoint.y;// 负，上移
		double dlt2 = currentLine.endPoint.y - lastLine.endPoint.y; // 负，上移

		// For same-sign deltas, finger one is used; if one delta is zero, the moving finger is
		// used; for opposite signs, the larger movement wins.
		if ((dlt1 * dlt2 > 0)) {
			// 同向->单指操台
			updateOverlook(dlt1);
		} else if (dlt1 * dlt2 == 0) {
			// 有一个水平移动的
			if (dlt1 != 0) {
				updateOverlook(dlt1);
			} else if (dlt2 != 0) {
				updateOverlook(dlt2);
			}
		} else {
			// 反向
			if (Math.abs(dlt1) > Math.abs(dlt2)) {
				// 手指1滑动的距离大，使用手指1
				updateOverlook(dlt1);
			} else {
				// 使用手指2
				updateOverlook(dlt2);
			}
		}
		if (isFirst) {
			isFirst = false;
		}
	}
}

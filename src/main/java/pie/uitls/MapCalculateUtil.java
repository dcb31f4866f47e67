package pie.uitls;

import pie.core.Point2D;
import pie.map.entity.GeographyInfo;

public class MapCalculateUtil {
	/**
	 * 计算两点间的方位角
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static double getAzimuth(Point2D start, Point2D end) {
		// Azimuth is measured clockwise from north in degrees, in the range 0 to 360.
		double azimuth = 0.0;
		GeographyInfo startGeographyInfo = new GeographyInfo(start);
		GeographyInfo endGeographyInfo = new GeographyInfo(end);
		double dx = (endGeographyInfo.mRadLo - startGeographyInfo.mRadLo)
				* startGeographyInfo.ed;
		double dy = (endGeographyInfo.mRadLa - startGeographyInfo.mRadLa)
				* startGeographyInfo.ec;
		// atan gives 0 to 90 degrees for the first quadrant; the branches below map it to the
		// others. When dy is 0 the division gives infinity and atan returns 90; identical points
		// give NaN.
		azimuth = Math.atan(Math.abs(dx / dy)) * 180 / Math.PI;
		double dLo = endGeographyInfo.mLongitude - startGeographyInfo.mLongitude;
		double dLa = endGeographyInfo.mLatitude - startGeographyInfo.mLatitude;

		if (dLo > 0 && dLa <= 0) {
			// East and south: for example, 30 degrees from atan becomes 150.
			azimuth = (90 - azimuth) + 90;
		} else if (dLo <= 0 && dLa < 0) {
			// West and south: for example, 30 becomes 210.
			azimuth = azimuth + 180;
		} else if (dLo < 0 && dLa >= 0) {
			// West and north: for example, 30 becomes 330. East and north keeps the atan value
			// unchanged.
			azimuth = (90 - azimuth) + 270;
		}
		return azimuth;
	}
	
	/**
	 * 根据两直线的三点求该夹角
	 * 
	 * @param start
	 * @param middle
	 * @param end
	 * @return
	 */

	public static double getAngle(Point2D start, Point2D middle,
			Point2D end) {

		// Coordinates are used directly as plane values with no geodesic correction, unlike
		// getAzimuth.
		double startLongitude = start.x;
		double startLatitude = start.y;
		double middleLongitude = middle.x;
		double middleLatitude = middle.y;
		double endLongitude = end.x;
		double endLatitude = end.y;

		double ma_x = startLongitude - middleLongitude;
		double ma_y = startLatitude - middleLatitude;
		double mb_x = endLongitude - middleLongitude;
		double mb_y = endLatitude - middleLatitude;
		double v1 = (ma_x * mb_x) + (ma_y * mb_y);
		double ma_val = Math.sqrt(ma_x * ma_x + ma_y * ma_y);
		double mb_val = Math.sqrt(mb_x * mb_x + mb_y * mb_y);
		// If middle coincides with either end point, this divides by zero and the result is NaN.
		// Rounding can push cosM slightly past 1 or -1, so it is kept within them.
		double cosM = Math.max(-1, Math.min(1, v1 / (ma_val * mb_val)));
		// The result lies from 0 to 180 degrees; for example, perpendicular arms give 90.
		double angle = Math.acos(cosM) * 180 / Math.PI;
		return angle;
	}
}

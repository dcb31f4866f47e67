/*
 * Checks the map utilities: map DPI taken from the screen and debug-only logging, GL pixels read
 * into Android colours, azimuths and angles, angle folding, anticlockwise point ordering, and the
 * asset, bitmap and resource helpers. The pixel test uses a proxy GL10 whose glReadPixels writes
 * four fixed pixels.
 */
package pie.uitls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pie.core.MapView;
import pie.core.Point2D;
import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.PieWorkSpace;

/**
 * MapCommonUtil, MapCalculateUtil and debug logging (MapLogUtil). MapUtils' angle rule is
 * checked through MapView's roll angle in MapViewCameraTest.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	/**
	 * Counts log entries under the tag whose message equals msg exactly; entries with extra text
	 * are not counted.
	 */
	private static int logged(String tag, String msg) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void startUsesScreenDpiAndLogsOnlyInDebug() {
		MapActivity activity = RunExample.startOnDevice();
		MapView mapView = activity.mapViews.getMapView();
		assertEquals(activity.getResources().getDisplayMetrics().densityDpi, mapView.getMapDpi());
		assertEquals(MapCommonUtil.getDensityDpi(), mapView.getMapDpi());
		try {
			PieWorkSpace.setDebug(true);
			mapView.surfaceDestroyed(mapView.getHolder());
			assertEquals(1, logged("zrc", "surfaceDestroyed"));
			PieWorkSpace.setDebug(false);
			// With debug off, a second create and destroy cycle adds no entry, so the count stays
			// at 1.
			mapView.surfaceCreated(mapView.getHolder());
			mapView.surfaceDestroyed(mapView.getHolder());
			assertEquals(1, logged("zrc", "surfaceDestroyed"));
		} finally {
			// The log flag is reset directly, so debug logging does not leak into other tests when
			// an assertion fails.
			MapLogUtil.isOpen = false;
		}
	}

	@Test
	public void mapColorsSwapRedAndBlueAndTurnRowsUpsideDown() {
		// GL's rows count from the bottom, each pixel's bytes R,G,B,A read as 0xAABBGGRR
		final int[] gl = { 0xFF332211, 0x80000000, 0x00000000, 0xFF0000FF };
		// Only glReadPixels does anything: its seventh argument, the pixel buffer, is filled with
		// the four values, and every other call returns null.
		GL10 fake = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("glReadPixels")) {
							((IntBuffer) args[6]).put(gl);
						}
						return null;
					}
				});
		int[] colors = MapCommonUtil.getMapColors(0, 0, 2, 2, fake);
		// Traced: the bottom row gl[0], gl[1] becomes the second output row, so 0xFF332211 lands
		// at index 2 as 0xFF112233, with red and blue swapped and alpha kept. The top row gl[2],
		// gl[3] comes first, and 0xFF0000FF turns into 0xFFFF0000.
		assertArrayEquals(new int[] { 0x00000000, 0xFFFF0000, 0xFF112233, 0x80000000 }, colors);
		// Without GL the result still has width times height entries, all zero.
		assertArrayEquals(new int[4], MapCommonUtil.getMapColors(0, 0, 2, 2, null));
	}

	@Test
	public void azimuthIsClockwiseFromNorthInEveryQuadrant() {
		Point2D o = new Point2D(116, 40);
		assertEquals(0, MapCalculateUtil.getAzimuth(o, new Point2D(116, 41)), 1e-9);
		assertEquals(90, MapCalculateUtil.getAzimuth(o, new Point2D(117, 40)), 1e-9);
		assertEquals(180, MapCalculateUtil.getAzimuth(o, new Point2D(116, 39)), 1e-9);
		assertEquals(270, MapCalculateUtil.getAzimuth(o, new Point2D(115, 40)), 1e-9);
		// The north-east azimuth serves as a reference; the other three diagonals mirror it as 180
		// - ne, 180 + ne and 360 - ne.
		double ne = MapCalculateUtil.getAzimuth(o, new Point2D(117, 41));
		assertTrue(ne > 0 && ne < 90);
		assertEquals(180 - ne, MapCalculateUtil.getAzimuth(o, new Point2D(117, 39)), 1e-9);
		assertEquals(180 + ne, MapCalculateUtil.getAzimuth(o, new Point2D(115, 39)), 1e-9);
		assertEquals(360 - ne, MapCalculateUtil.getAzimuth(o, new Point2D(115, 41)), 1e-9);
		// getAngle measures at the middle point: (1,0) and (0,5) around the origin give a right
		// angle, and points on opposite sides give 180.
		assertEquals(90, MapCalculateUtil.getAngle(new Point2D(1, 0), new Point2D(0, 0), new Point2D(0, 5)), 1e-9);
		assertEquals(180, MapCalculateUtil.getAngle(new Point2D(-1, 0), new Point2D(0, 0), new Point2D(3, 0)), 1e-9);
		// rounding puts this straight line's cosine just past -1
		assertEquals(180, MapCalculateUtil.getAngle(new Point2D(0, 0), new Point2D(0.1, 1), new Point2D(0.2, 2)), 1e-9);
	}

	@Test
	public void anglesFoldIntoZeroTo360() {
		// Each pair is an input and its folded result: 360 stays 360 while -360 and 0 give 0, and
		// both methods agree on all five.
		int[][] cases = { { -30, 330 }, { 725, 5 }, { 360, 360 }, { -360, 0 }, { 0, 0 } };
		for (int[] c : cases) {
			assertEquals(c[1], MapCommonUtil.improveAngle(c[0]));
			assertEquals(c[1], MapCommonUtil.getLegalRotateAngle(c[0]));
		}
	}

	@Test
	public void pointsSortedAnticlockwiseAroundTheirCentreAndInputKept() {
		Point2D[] in = { new Point2D(116.2, 39.2), new Point2D(116.1, 39.1), new Point2D(116.2, 39.1),
				new Point2D(116.1, 39.2), new Point2D(116.15, 39.25) };
		// The five points, a square of side 0.1 with a peak at 116.15, 39.25, are given out of
		// order.
		Point2D[] out = MapCommonUtil.getAnticlockwisePoint2D(in);
		double area = 0;
		for (int i = 0; i < out.length; i++) {
			Point2D a = out[i], b = out[(i + 1) % out.length];
			// Coordinates are taken relative to 116, 39 to keep the cross products small. The
			// square's 0.01 plus the roof triangle's 0.1 by 0.05 / 2 = 0.0025 gives 0.0125,
			// doubled by this sum.
			area += (a.x - 116) * (b.y - 39) - (b.x - 116) * (a.y - 39);
		}
		// twice the pentagon's area, positive for an anticlockwise ring
		assertEquals(0.025, area, 1e-9);
		// The first input point is still the one given first, so the input order is left as it
		// was.
		assertEquals(116.2, in[0].x, 0);
		assertEquals(39.2, in[0].y, 0);
		assertNull(MapCommonUtil.getAnticlockwisePoint2D(null));
	}

	@Test
	public void assetsAndBitmaps() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		assertTrue(MapCommonUtil.checkIfInAssets(context, "", "piesdk.zip"));
		assertFalse(MapCommonUtil.checkIfInAssets(context, "", "none.zip"));
		assertNull(MapCommonUtil.getBitmapFromAssets(context, "none.png"));
		Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		Bitmap half = MapCommonUtil.zoomBitmap(bitmap, 0.5f);
		assertEquals(50, half.getWidth());
		assertEquals(25, half.getHeight());
		assertNull(MapCommonUtil.zoomBitmap(null, 2));
		String dir = context.getCacheDir() + "/pics";
		assertTrue(MapCommonUtil.saveBitmapToFile(bitmap, dir, "a.png", Bitmap.CompressFormat.PNG, 100));
		assertFalse(MapCommonUtil.saveBitmapToFile(null, dir, "b.png", Bitmap.CompressFormat.PNG, 100));
		assertFalse(MapCommonUtil.saveBitmapToFile(bitmap, "", "b.png", Bitmap.CompressFormat.PNG, 100));
		// After the first save, dir/a.png is a file, so using it as a folder makes the save fail,
		// as do a null bitmap and an empty folder.
		assertFalse(MapCommonUtil.saveBitmapToFile(bitmap, dir + "/a.png", "b.png", Bitmap.CompressFormat.PNG, 100));
		assertTrue(MapCommonUtil.getResId(context, "pie_sdk_zoomin_normal", "drawable") != 0);
	}
}

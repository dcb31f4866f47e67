package pie.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pie.core.MapView;

/**
 * Runs the example under Robolectric, which stands in for the device: it starts MapActivity,
 * hands the map view its surface as a device would, and prints what the example's calls return.
 * Run it with: mvn -B test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {
	/**
	 * Starts MapActivity and gives its map view a surface of the view's size.
	 */
	public static MapActivity startOnDevice() {
		MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		MapView mapView = activity.mapViews.getMapView();
		SurfaceHolder holder = mapView.getHolder();
		// A device makes these calls when the surface appears. Here they are made by hand: created
		// first, then changed to the view's own width and height.
		mapView.surfaceCreated(holder);
		mapView.surfaceChanged(holder, PixelFormat.RGBA_8888, mapView.getWidth(), mapView.getHeight());
		return activity;
	}

	@Test
	public void run() {
		MapActivity activity = startOnDevice();
		MapView mapView = activity.mapViews.getMapView();
		System.out.println(activity.tour());
		// Lets the main looper run for a second so the zoom animation started by tour() can finish
		// before the scale is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("scale after zoom in: " + mapView.getScale());
		// Gives the surface back, as a device would when the view goes away.
		mapView.surfaceDestroyed(mapView.getHolder());
	}
}

/*
 * Checks the cluster path on the tracking layer: a point overlay gives the layer content, a
 * distance cluster is attached to the layer and added to the map view, and after releate the
 * cluster's handle is 0. Adding the released cluster again must not throw.
 */
package pie.map.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pie.core.MapView;
import pie.example.MapActivity;
import pie.example.RunExample;
import pie.map.enums.ClusterAlgoType;
import pie.map.enums.ClusterLayerType;
import pie.map.overlay.options.OverlayPointOptions;

@RunWith(RobolectricTestRunner.class)
public class ClusterTest {
	/** The engine answers nothing back about clusters: the path runs, and a released cluster is inert. */
	@Test
	public void trackingLayerIsClustered() {
		MapActivity a = RunExample.startOnDevice();
		MapView map = a.mapViews.getMapView();
		a.mapViews.getPieMap().addOverlay(new OverlayPointOptions(map.getMapCenter()));
		Cluster cluster = Cluster.createCluster(ClusterLayerType.TrackingLayerType, ClusterAlgoType.DistanceAlgoType);
		assertNotEquals(0, cluster.getHandle());
		cluster.attachLayer(map.getTrackingLayer());
		map.addCluster(cluster);
		cluster.releate();
		assertEquals(0, cluster.getHandle());
		map.addCluster(cluster);
	}
}

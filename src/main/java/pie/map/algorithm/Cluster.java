/*
 * Wraps a native cluster handle. The factory asks the GIS library for a cluster by layer type and
 * algorithm type. The cluster can then be bound to a layer, unbound, and finally deleted. Once the
 * handle is zero, every instance method except getHandle does nothing.
 */
package pie.map.algorithm;

import pie.core.GisNative;
import pie.core.Layer;
import pie.map.enums.ClusterAlgoType;
import pie.map.enums.ClusterLayerType;

/**
 * 聚合对象
 */
public class Cluster {
	private int hCluster;

	/**
	 * 创建聚合对象
	 */
	public static Cluster createCluster(ClusterLayerType clusterLayerType,
			ClusterAlgoType clusterAlgoType) {
		int hCluster = GisNative.LS_CL_CreateCluster(
				clusterLayerType.getValue(), clusterAlgoType.getValue());
		// The library returns 0 on failure, so callers get null instead of a wrapper around an
		// empty handle.
		if (hCluster == 0)
			return null;
		Cluster cluster = new Cluster(hCluster);
		return cluster;
	}

	public Cluster(int hCluster) {
		this.hCluster = hCluster;
	}

	/**
	 * 获取聚合对象句柄
	 */
	public int getHandle() {
		return this.hCluster;
	}

	/**
	 * 释放聚合对象
	 */
	public void releate() {
		if (hCluster == 0)
			return;
		GisNative.LS_CL_Delete(hCluster);
		// Clearing the handle makes a second release, or any later attach or detach, a no-op.
		hCluster = 0;
	}

	/**
	 * 绑定图层关联对象
	 * 
	 * @param layer
	 *            图层
	 */
	public void attachLayer(Layer layer) {
		if (hCluster == 0 || layer == null || layer.getHandle() == 0)
			return;
		GisNative.LS_CL_AttachLayer(hCluster, layer.getHandle());
	}

	/**
	 * 解绑图层关联对象
	 */
	public void attachLayer() {
		// This no-argument overload detaches the layer instead of attaching one.
		if (hCluster == 0)
			return;
		GisNative.LS_CL_DetachLayer(hCluster);
	}

}

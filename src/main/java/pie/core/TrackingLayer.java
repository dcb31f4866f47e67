/*
 * Wraps a map window's native tracking layer, which holds named geometries. Callers add, fetch,
 * remove, count and hit-test those geometries, and can also add renderables and read tag features.
 * Fetch methods read the native geometry type code and wrap the handle in the matching Geo* class.
 * Every method checks the layer handle first and returns a fixed value (false, 0, -1 or null) when
 * it is 0.
 */
package pie.core;

public class TrackingLayer extends Layer {

	/**
	 * Asks native code for the tracking layer of the given map window; hLayer is the field
	 * inherited from Layer.
	 */
	public TrackingLayer(int hMapWnd) {
		hLayer = GisNative.LS_MW_GetTrackingLayer(hMapWnd);
	}
	/**
	 * Wraps an existing layer handle directly, with no native lookup.
	 */
	public TrackingLayer(int handle, boolean isAdd) {
		hLayer = handle;
	}

	/**
	 * geometry is dereferenced only when the layer handle is non-zero, and a null geometry then
	 * throws NullPointerException.
	 */
	public boolean addGeometry(String tagName, Geometry geometry) {

		return hLayer == 0 ? false : GisNative.LS_TL_Add(hLayer, tagName,
				geometry.getHandle());

	}

	/**
	 * Type codes 1, 3, 5, 7 and 15 map to GeoPoint, GeoLine, GeoRegion, GeoText and GeoCircle. For
	 * example, code 5 yields a GeoRegion. Any other code returns null even though a native
	 * geometry was found.
	 */
	public Geometry getGeometryFromIndex(int index) {
		if (hLayer == 0)
			return null;

		int mark = GisNative.LS_TL_GetAt(hLayer, index);

		if (mark == 0)
			return null;

		Geometry geometry = null;

		int type = GisNative.LS_G_GetType(mark);

		if (type == 1)/* GTPoint */{
			geometry = new GeoPoint(mark);
		} else if (type == 3)/* GTLine ,GTMultipline */{
			geometry = new GeoLine(mark);
		} else if (type == 5)/* GTRegion , GTMultiRegion */{
			geometry = new GeoRegion(mark);
		} else if (type == 7)
			/* GTText */{
			geometry = new GeoText(mark);
		} else if (type == 15)/* GTCircle */{
			geometry = new GeoCircle(mark);
		} else {
			geometry = null;
		}
		return geometry;
	}

	/**
	 * Uses the same type-code dispatch as getGeometryFromIndex, but finds the geometry by tag
	 * name.
	 */
	public Geometry getGeometryFromTag(String strTagName) {
		if (hLayer == 0)
			return null;

		int mark = GisNative.LS_TL_GetByTag(hLayer, strTagName);

		if (mark == 0)
			return null;

		Geometry geometry = null;

		int type = GisNative.LS_G_GetType(mark);

		if (type == 1)/* GTPoint */{
			geometry = new GeoPoint(mark);
		} else if (type == 3)/* GTLine ,GTMultipline */{
			geometry = new GeoLine(mark);
		} else if (type == 5)/* GTRegion , GTMultiRegion */{
			geometry = new GeoRegion(mark);
		} else if (type == 7)/* GTText */{
			geometry = new GeoText(mark);
		} else if (type == 15)/* GTCircle */{
			geometry = new GeoCircle(mark);
		} else {
			geometry = null;
		}
		return geometry;
	}

	public boolean removeGeometryById(int id) {
		return hLayer == 0 ? false : GisNative.LS_TL_RemoveById(hLayer, id);
	}

	public boolean removeGeometryByIndex(int index) {
		return hLayer == 0 ? false : GisNative.LS_TL_RemoveAt(hLayer, index);
	}

	/**
	 * Removes by tag name and passes a fixed third argument of 0 to the native call.
	 */
	public boolean removeGeometryByName(String name) {
		return hLayer == 0 ? false : GisNative.LS_TL_Remove(hLayer, name, 0);
	}

	public boolean removeAllGeometry() {
		return hLayer == 0 ? false : GisNative.LS_TL_RemoveAll(hLayer);
	}

	public int getGeometryCount() {
		return hLayer == 0 ? 0 : GisNative.LS_TL_GetCount(hLayer);
	}

	/**
	 * Uses a fixed tolerance of 5.0 and returns -1 when there is no layer.
	 */
	public int hitTest(Point2D point2d) {
		return hLayer == 0 ? -1 : GisNative
				.LS_TL_HitTest(hLayer, point2d, 5.0);
	}

	public String getGeometryTagNameByIndex(int nIndex) {
		return hLayer == 0 ? null : GisNative.LS_TL_GetName(hLayer, nIndex);
	}

	@SuppressWarnings("unused")
	private String getGeometryTagNameByHandle(int hGeometry) {
		return hLayer == 0 ? null : GisNative.LS_TL_GetNameByHandle(hLayer,
				hGeometry);
	}

	// 添加气象可视化图层
	public boolean addWeatherEffectRender(String renderName, int hRender) {
		return hLayer == 0 ? false : GisNative.LS_TL_AddRenderable(hLayer,
				renderName, hRender);
	}

	/**
	 * Returns null for no layer or for an unknown tag; otherwise it wraps the handle in a new
	 * TagFeature.
	 */
	public TagFeature getTagFeatureByTag(String tagName) {
		if (hLayer == 0)
			return null;
		int hTagFeature = GisNative.LS_TL_GetTagFeatureByTag(hLayer, tagName);

		return hTagFeature == 0 ? null : new TagFeature(hTagFeature);
	}

	public TagFeature getTagFeatureByIndex(int index) {
		if (hLayer == 0)
			return null;
		int hTagFeature = GisNative.LS_TL_GetTagFeatureAt(hLayer, index);

		return hTagFeature == 0 ? null : new TagFeature(hTagFeature);
	}

	/**
	 * Uses the same type-code dispatch again, with the geometry found by ID.
	 */
	public Geometry getGeometryByID(int geometryId) {
		if (hLayer == 0)
			return null;

		int mark = GisNative.LS_TL_GetByID(hLayer, geometryId);

		if (mark == 0)
			return null;

		Geometry geometry = null;

		int type = GisNative.LS_G_GetType(mark);

		if (type == 1)/* GTPoint */{
			geometry = new GeoPoint(mark);
		} else if (type == 3)/* GTLine ,GTMultipline */{
			geometry = new GeoLine(mark);
		} else if (type == 5)/* GTRegion , GTMultiRegion */{
			geometry = new GeoRegion(mark);
		} else if (type == 7)
			/* GTText */{
			geometry = new GeoText(mark);
		} else if (type == 15)/* GTCircle */{
			geometry = new GeoCircle(mark);
		} else {
			geometry = null;
		}
		return geometry;
	}

}

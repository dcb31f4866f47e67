/*
 * Wraps a native tag-feature handle from TrackingLayer and gets or sets its visibility, doing
 * nothing when the handle is 0.
 */
package pie.core;

public class TagFeature {

	private int hTagFeature;

	public TagFeature(int hTagFeature) {
		this.hTagFeature = hTagFeature;
	}

	/**
	 * With handle 0 this reports false rather than asking native code.
	 */
	public boolean getTagGeometryVisible() {
		return hTagFeature == 0 ? false : GisNative
				.LS_TFE_IsVisible(hTagFeature);
	}

	public void setTagGeometryVisible(boolean isVisible) {
		if (hTagFeature != 0)
			GisNative.LS_TFE_SetVisible(hTagFeature, isVisible);
	}

	public int getHandle() {
		return hTagFeature;
	}

}

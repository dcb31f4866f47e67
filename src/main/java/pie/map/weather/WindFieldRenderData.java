/*
 * Wraps a native wind-field data handle. The factory returns null instead of an object when native
 * creation yields 0, and loading from a file runs only for a nonzero handle.
 */
package pie.map.weather;

import pie.core.RenderData;
import pie.core.WeatherNative;

/**
 * 风向数据存储对象
 * 
 * 
 */
public class WindFieldRenderData extends RenderData {

	public WindFieldRenderData(int hRenderData) {

		this.hRenderData = hRenderData;
	}

	public static WindFieldRenderData createWindFieldRenderData() {

		int hRenderData = WeatherNative.LS_WWFD_Create();

		if (hRenderData == 0)
			return null;

		return new WindFieldRenderData(hRenderData);
	}

	@Override
	public void loadDataFromFile(String filePath) {

		if (hRenderData != 0)
			WeatherNative.LSW_WRD_ReSerializeFromFile(hRenderData, filePath);
	}
}

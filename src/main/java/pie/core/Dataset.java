/*
 * Each getter asks the engine through the public handle; getPrjCoordSys builds a new PrjCoordSys
 * wrapper around the returned handle on every call.
 */
package pie.core;

/**
 * 数据集基类，DatasetVector 与 DatasetRaster 由此派生；句柄为 0 时各查询返回默认值。
 */
public class Dataset {
	public int hDataset = 0;

	public int getHandle() {
		return hDataset;
	}

	/**
	 * @return 数据集类型编码，见 DatasetType
	 */
	public int getType() {
		return ((hDataset == 0) ? DatasetType.UNKNOWN.getValue() : GisNative.LS_DST_GetType(hDataset));
	}

	public Rect2D getBounds() {
		return ((hDataset == 0) ? null : GisNative.LS_DST_GetBounds(hDataset));
	}

	public PrjCoordSys getPrjCoordSys() {
		return ((hDataset == 0) ? null : new PrjCoordSys(GisNative.LS_DST_GetPrjCoordSys(hDataset)));
	}
}

/*
 * Wraps an engine data-source handle that open or createDataSource fills in, while also recording
 * the path. Dataset queries go through the handle and return 0 or null while it is 0.
 */
package pie.core;

/**
 * 数据源，持有引擎中的数据源句柄。
 */
public class DataSource {
	public int hDataSource = 0;
	// 打开或创建时的文件路径，数据导入按路径指定目标数据源
	String path;

	public DataSource() {
	}

	public DataSource(int hDataSource) {
		this.hDataSource = hDataSource;
	}

	/**
	 * 打开文件数据源
	 * @param path 数据源文件路径
	 * @return 是否打开成功
	 */
	public boolean open(String path) {
		// The path is stored before the engine call, so a failed open still leaves it set while
		// the handle stays 0.
		this.path = path;
		hDataSource = GisNative.LS_DS_Open(path);
		return hDataSource != 0;
	}

	/**
	 * 在指定路径创建数据源；创建失败时返回的数据源无效（isValidate 为 false）。
	 */
	public static DataSource createDataSource(String path) {
		DataSource ds = new DataSource(GisNative.LS_DS_Create(path));
		ds.path = path;
		return ds;
	}

	public boolean isValidate() {
		return hDataSource != 0;
	}

	public int getDatasetCount() {
		return ((hDataSource == 0) ? 0 : GisNative.LS_DS_GetDatasetCount(hDataSource));
	}

	public Dataset getDataset(int index) {
		return ((hDataSource == 0) ? null : toDataset(GisNative.LS_DS_GetDatasetAt(hDataSource, index)));
	}

	/**
	 * @return 指定名称的数据集，不存在时返回null
	 */
	public Dataset getDataset(String name) {
		return ((hDataSource == 0) ? null : toDataset(GisNative.LS_DS_GetDataset(hDataSource, name)));
	}

	// 与 Layer.getDataset 相同：按矢量或栅格包装，其它返回null
	private static Dataset toDataset(int hDataset) {
		// The engine gives 0 when no dataset matches the index or name.
		if (hDataset == 0) {
			return null;
		} else if (GisNative.LS_DST_IsVector(hDataset)) {
			return new DatasetVector(hDataset);
		} else if (GisNative.LS_DST_IsRaster(hDataset)) {
			return new DatasetRaster(hDataset);
		}
		return null;
	}
}

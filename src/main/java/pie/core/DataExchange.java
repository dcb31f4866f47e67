package pie.core;

/**
 * 数据导入导出。
 */
public class DataExchange {
	// LS_DE_Import 的源文件类型：SHP
	private static final int FILE_TYPE_SHP = 1;

	/**
	 * 将shape文件导入到数据源，数据集以shape文件名命名
	 * @param shpPath shape文件路径
	 * @param ds 目标数据源
	 * @param datasetName 导入后的数据集名称
	 * @return 是否导入成功
	 */
	public static boolean toGsfFromShp(String shpPath, DataSource ds, String datasetName) {
		// The target data source is found by ds.path, which only open and createDataSource set.
		return GisNative.LS_DE_Import(shpPath, FILE_TYPE_SHP, ds.path);
	}
}

package pie.map.overlay;

import pie.core.DataSource;
import pie.core.FieldInfo;

/**
 * @ingroup Overlay
 * DataSet叠加方式参数实体类
 */
public class DataSetStorageParams {
	/**
	 * 数据源
	 */
	public DataSource dataSource;
	/**
	 * 数据集类型
	 */
	public int dataSetType;
	/**
	 * 数据集名称
	 */
	public String dataSetName;
	/**
	 * 字段信息
	 */
	public FieldInfo fieldInfo;
}

package pie.core;

/**
 * Vector dataset wrapper; with a handle of 0, counts are 0, mutations return false and queries
 * return null.
 */
public class DatasetVector extends Dataset {
	public DatasetVector() {
		
	}
	public  DatasetVector(int dv){
		hDataset = dv;
		
	}
	/**
	 * 获取主题层的对象数目。
	 * @return 数目。
	 */
	public int getObjectCount() {
		return ((hDataset == 0) ? 0 : GisNative.LS_DSTV_GetObjectCount(hDataset));
	}
	/**
	 * 获取主题层的字段数目。
	 * @return 数目。
	 */
	public int getFieldCount() {
		return ((hDataset == 0) ? 0 : GisNative.LS_DSTV_GetFieldCount(hDataset));
	}
	/**
	 * 在矢量数据集上创建一个字段。
	 * @param fieldInfo 字段描述信息。
	 * @return 是否成功。
	 */
	public boolean createField(FieldInfo fieldInfo) {
		return ((hDataset == 0) ? false : GisNative.LS_DSTV_CreateField(hDataset, fieldInfo));
	}
	/**
	 * 在矢量数据集上删除指定名称的字段。
	 * @param name 字段名称。
	 * @return 是否删除成功。
	 */
	public boolean deleteField(String name) {
		return ((hDataset == 0) ? false : GisNative.LS_DSTV_DeleteField(hDataset, name));
	}
	/**
	 * 获得矢量数据集指定索引的字段信息。
	 * @param nFieldIndex 字段索引。
	 * @return 字段信息。
	 */
	public FieldInfo getFieldInfoAt(int nFieldIndex) {
		return ((hDataset == 0) ? null : GisNative.LS_DSTV_GetFieldInfoAt(hDataset, nFieldIndex));
	}

	/**
	 * 通过ID数组，查询数据集中的符合条件的记录集。
	 * @param pIDs 符合条件的ID数组。
	 * @return 记录集。
	 */
	public Recordset query(int[] pIDs) {
		// The query overloads match the queryByX methods one for one. The returned Recordset wraps
		// whatever handle the native call gives, which may be 0.
		if(hDataset == 0)
			return null;
		 int rs = GisNative.LS_DSTV_QueryByID(hDataset, pIDs);
		 
		 return new Recordset(rs);
	}
	/**
	 * 通过SQL字符串，查询数据集中的符合条件的记录集。
	 * @param strSQL 查询的SQL字符串。
	 * @return 记录集。
	 */
	public Recordset query(String strSQL) {
		if(hDataset == 0)
			return null;
		 int rs = GisNative.LS_DSTV_QueryByGeneral(hDataset, strSQL);
		 
		 return new Recordset(rs);
	}
	/**
	 * 通过范围，查询数据集中的符合条件的记录集
	 * @param rect 查询的范围。
	 * @return 记录集。
	 */
	public Recordset query(Rect2D rect) {
		if(hDataset == 0)
			return null;
		 int rs = GisNative.LS_DSTV_QueryByBounds(hDataset, rect);
		 
		 return new Recordset(rs);
	}
	
	
	/**
	 * 通过查询定义的结构，查询数据集中的符合条件的记录集
	 * @param queryDef 查询的定义结构
	 * @return 记录集
	 */
	public Recordset query(QueryDef queryDef) {
		if(hDataset == 0)
			return null;
		 int rs = GisNative.LS_DSTV_QueryByDef(hDataset, queryDef);
		 
		 return new Recordset(rs);
	}
	
	/**
	 * 释放记录集。
	 * @param hRS 被释放的记录集。
	 * @return 是否成功。
	 */
	public boolean releaseRecordset(Recordset hRS) {
		if(hDataset == 0)
			return false;
		if(hRS.hRecordset == 0)
			return false;
		
		if(GisNative.LS_DSTV_ReleaseRecordset(hDataset, hRS.hRecordset))
		{
			hRS.hRecordset = 0;
			return true;
		}
		return false;
	}
	/**
	 * 通过ID数组，查询数据集中的符合条件的记录集。
	 * @param pIDs 符合条件的ID数组。
	 * @return 记录集。
	 */
	public Recordset queryByIDs(int[] pIDs) {
		if(hDataset == 0)
			return null;
		 int rs = GisNative.LS_DSTV_QueryByID(hDataset, pIDs);
		 
		 return new Recordset(rs);
	}

	/**
	 * 通过SQL字符串，查询数据集中的符合条件的记录集。
	 * @param strSQL 查询的SQL字符串。
	 * @return 记录集。
	 */ 
	public Recordset queryByGeneral(String strSQL) {
		if(hDataset == 0)
			return null;
		 int rs = GisNative.LS_DSTV_QueryByGeneral(hDataset, strSQL);
		 
		 return new Recordset(rs);
	}
	/**
	 * 通过查询定义的结构，查询数据集中的符合条件的记录集
	 * @param queryDef 查询的定义结构
	 * @return 记录集
	 */
	public Recordset queryByDef(QueryDef queryDef) {
		if(hDataset == 0)
			return null;
		 int rs = GisNative.LS_DSTV_QueryByDef(hDataset, queryDef);
		 
		 return new Recordset(rs);
	}
	/**
	 * 通过范围，查询数据集中的符合条件的记录集
	 * @param rect 查询的范围。
	 * @return 记录集。
	 */
	public Recordset queryByBounds(Rect2D rect) {
		if(hDataset == 0)
			return null;
		 int rs = GisNative.LS_DSTV_QueryByBounds(hDataset, rect);
		 
		 return new Recordset(rs);
	}
}

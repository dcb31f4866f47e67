package pie.core;

/**
 * 选择集类
 * 
 */
public class Selection {

	/**
	 * Native selection handle. Only setStyle and getStyle guard against zero; the other methods
	 * pass it straight to native code.
	 */
	int hSelection = 0;
	
	public Selection(){}
	
	public Selection(int selection) {
		hSelection = selection;
	}
	
	/**
     * 获得选择集的本地句柄
     * 
     * @return 选择集的本地句柄
     */
	public int getHandle() {
		return hSelection;
	}
	
	/**
	 * 从记录集新建选择集。
	 * @param recordset 需要转化为选择集的记录集。
	 * @return true为新建成功，false为新建失败。
	 */
	public boolean fromRecordset(Recordset recordset) {
		if(recordset == null){
			return false;
		}
		// hSelection is not checked here, so a default-constructed selection passes a zero handle
		// to native code.
		return GisNative.LS_S_FromRecordset(hSelection, recordset.getHandle());
	}
	
	/**
	 * 将选择集转化为记录集。
	 * @return 由选择集转换后的记录集
	 */
	public Recordset toRecordset() {
		int iRS = GisNative.LS_S_ToRecordset(hSelection);
		// A Recordset is always returned, even when the native handle is zero; callers should
		// check getHandle().
		return new Recordset(iRS);
	}
	
	/**
	 * 删除选择集中的所有内容。
	 */
	public void removeAll() {
		GisNative.LS_S_RemoveAll(hSelection);
	}
	
	/**
	 * 获取此选择集中的对象的个数。
	 * @return 选择集中对象的个数。
	 */
	public int getSize() {
		return GisNative.LS_S_GetSize(hSelection);
	}
	
	/**
	 * 从选择集中获取选定索引处对象的ID。
	 * @param index 用于标识选择集中对象的索引。
	 * @return 所求对象的ID值。
	 */
	public int getAt(int index) {
		return GisNative.LS_S_GetAt(hSelection, index);
	}
	
	/**
	 * 设置所有的选择对象的风格。
	 * @param style 所要设置的风格。
	 */
	public void setStyle(Style style) {
		if(hSelection == 0 || style == null) {
			return;
		}
		GisNative.LS_S_SetStyle(hSelection, style);
	}

	/**
	 * 获取选择集中对象所采用的风格。
	 * @return 对象所采用的风格。
	 */
	public Style getStyle() {
		if(hSelection == 0) {
			return null;
		}
		return GisNative.LS_S_GetStyle(hSelection);
	}
}

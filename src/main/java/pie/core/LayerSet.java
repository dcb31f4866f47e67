package pie.core;

/**
 * LayerSet类用于访问地图中所有的Layer特征空间和图层集管理
 *
 */
public class LayerSet {
    /**
     * A value of 0 means no layer set. Only some methods guard against it. The count, lookup,
     * remove, index, eliminate and background-line calls pass the handle to native code unchecked.
     */
    protected int hLayerSet = 0;

    /**
     * 获取LayerSet的句柄，不对外提供。
     *
     * @return hLayerSet 非零表示存在
     */
    public int getHandle() {
        return hLayerSet;
    }
    /**
     * 默认构建函数
     *
     */
    public LayerSet() {

    }


    /**
     * 通过句柄构建LayerSet，不对外提供。
     *
     * @param  hLayerSet LayerSet的句柄
     */
    public LayerSet(int hLayerSet) {
        this.hLayerSet = hLayerSet;
    }

    /**
     * 获取Layer的数目。
     *
     * @return  Layer的个数
     */
    public int getLayerCount() {
        // Called even when hLayerSet is 0. What comes back then depends on the native side.
        return GisNative.LS_MW_GetLayerCount(hLayerSet);
    }

    /**
     * 获得Layerset 中指定索引的Layer.
     *
     * @return 如果Layerset存在且索引值合法时返回相应索引的Layer，否则返回null
     **/
    public Layer getLayer(int nIndex) {
        // A zero native handle, such as for an out-of-range index, becomes null rather than an
        // empty Layer.
        int layer = GisNative.LS_MW_GetLayerAt(hLayerSet, nIndex);
        return layer == 0 ? null : new Layer(layer);
    }

    /**
     * 获得指定名称的Layer
     *
     * @param name 指定的图层名
     * @return 如果查找到返回Layer,没有找到返回null
     */
    public Layer getLayer(String name) {
        // Lookup is by name. A name that is not found gives a zero handle and therefore null.
        int layer = GisNative.LS_MW_GetLayer(hLayerSet, name);
        return layer == 0 ? null : new Layer(layer);
    }
    /**
     * 删除指定名称的Layer
     *
     * @param strName 指定的图层名称
     * @return 删除成功true，否则false
     */
    public boolean removeLayer(String strName) {
        return GisNative.LS_MW_RemoveLayer(hLayerSet, strName);
    }

    /**
     * 判断该LayerSet是否可见。
     *
     * @return 如果LayerSet存在返回可见性，否则返回false
     */
    public boolean isVisible() {
        return hLayerSet == 0 ? false : GisNative.LS_MW_IsVisible(hLayerSet);
    }

    /**
     * 设置LayerSet的可见性。
     *
     * @param isVisible 是否可见
     */
    public void setVisible(boolean isVisible) {
        if (hLayerSet != 0)
            GisNative.LS_MW_SetVisible(hLayerSet, isVisible);
    }

    /**
     * 获取Layer的编号。
     *
     * @param name Layer名称
     * @return Layer的索引
     */
    public int getLayerIndex(String name) {
        // Indices returned here are the ones expected by getLayer(int) and the move methods.
        return GisNative.LS_MW_GetLayerIndex(hLayerSet, name);
    }

    void setEliminate(boolean bEliminate){
    	GisNative.LS_MW_SetEliminate(hLayerSet, bEliminate);
    }

    void setBkgLine(boolean bBkgLine){
    	GisNative.LS_MW_SetBkgLine(hLayerSet, bBkgLine);
    }

    /**
     * 获取当前Layerset的名称。
     *
     * @return 如果LayerSet存在返回LayerSet的名称，否则返回null
     */
    public String getLayerSetName() {
        return hLayerSet == 0 ? null : GisNative.LS_LS_GetLayerSetName(hLayerSet);
    }
    /**
     * 获取当前Layerset的类型。
     *
     * @return 当前Layerset的类型
     */
    public int getLayerSetType() {
        return hLayerSet == 0 ? LayerSetType.UnKnownLayerSet.getValue() : GisNative.LS_LS_GetLayerSetType(hLayerSet);
    }

    /**
     * 获取当前Layerset的渲染方式。
     *
     * @return 当前Layerset的渲染方式
     */
    public int getLayerSetRenderType() {
        // 0 is also returned when the set is missing.
        return hLayerSet == 0 ? 0 : GisNative.LS_LS_GetLayerSetRenderType(hLayerSet);
    }
    /**
     * 移动Layer的位置。
     *
     * @param nIndexSrc 原Layer的Index
     * @param nIndexDes 目的Layer的Index
     * @return 移动成功返回true，否则返回false
     */
    public boolean moveTo(int nIndexSrc, int nIndexDes) {
        // Both arguments are layer indices, not names. Returns false when there is no native set.
        return hLayerSet == 0 ? false : GisNative.LS_LS_MoveTo(hLayerSet, nIndexSrc, nIndexDes);
    }
    /**
     * 移动Layer到顶部。
     *
     * @param index 移动的Layer的Index
     * @return 移动成功返回true，否则返回false
     */
    public boolean moveTop(int index) {
        return hLayerSet == 0 ? false : GisNative.LS_LS_MoveTop(hLayerSet, index);
    }

    /**
     * 上移Layer。
     *
     * @param index 上移的Layer的Index
     * @return 移动成功返回true，否则返回false
     */
    public boolean moveUp(int index) {
        return hLayerSet == 0 ? false : GisNative.LS_LS_MoveUp(hLayerSet, index);
    }

    /**
     * 下移Layer。
     *
     * @param index 下移的Layer的Index
     * @return 移动成功返回true，否则返回false
     */
    public boolean moveDown(int index) {
        return hLayerSet == 0 ? false : GisNative.LS_LS_MoveDown(hLayerSet, index);
    }

    /**
     * 移动Layer到底部。
     *
     * @param index 移动的Layer的Index
     * @return 移动成功返回true，否则返回false
     */
    public boolean moveBottom(int index) {
        return hLayerSet == 0 ? false : GisNative.LS_LS_MoveBottom(hLayerSet, index);
    }
}

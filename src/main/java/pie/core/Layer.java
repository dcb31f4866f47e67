/*
 * Wraps an integer native layer handle and sends every query and setting to the matching GisNative
 * LS_L_ call. Each method first checks the handle: when it is zero, getters return null, false or
 * -1 and setters do nothing. The visibility, selectability and editability setters make the native
 * call and then notify an optional LayerStatusListener. The selection, dataset, edit recordset and
 * theme getters wrap the handle returned by the native side in a new Java object on each call.
 */
package pie.core;

/**
 * Layer对象类，通过{@link LayerSet}获取。
 *
 */
public class Layer {

	/**
	 * Optional callback target. When null, the three flag setters only make their native call. It
	 * is reached only when the handle is nonzero.
	 */
	private LayerStatusListener listener;
	/**
	 * Zero means no layer. A Layer built with the no-argument constructor answers every query with
	 * its default until this field is assigned within the package.
	 */
	int hLayer = 0;
    public Layer() {
    }

    public void setLayerStatusListener(LayerStatusListener listener) {
    	this.listener = listener;
    }

    /**
     * 获取Layer的句柄，不对外提供。
     *
     * @return hLayer 非零表示存在
     */
    public int getHandle(){
    	return this.hLayer;
    }
    /**
     * Layer构造函数
     *
     * @param  iLayer Layer的句柄
     */
    public Layer(int iLayer) {
        // The handle is stored without checking, so passing zero gives a Layer whose methods all
        // fall back to their defaults.
        hLayer = iLayer;
    }

    /**
     * 获取Layer的名称。
     *
     * @return 如果Layer存在返回Layer的名称，否则返回null
     */
    public String getName() {
        // A zero handle returns null without touching the native side.
        return hLayer == 0 ? null : GisNative.LS_L_GetName(hLayer);
    }

    /**
     * 设置Layer的样式,不对外提供。
     *
     * @param  style Style类绘制样式
     */
    public void setStyle(Style style) {
        // The style object is passed straight to the native call; with a zero handle the call is
        // skipped silently.
        if (hLayer != 0)
            GisNative.LS_L_SetStyle(hLayer, style);
    }

    /**
     * 获取Layer的Style。
     *
     * @return 如果Layer存在返回Layer的Style，否则返回null
     */
    public Style getStyle() {
        return hLayer == 0 ? null : GisNative.LS_L_GetStyle(hLayer);
    }

    /**
     * 获取Layer的标签风格。
     *
     * @return 如果Layer存在返回Layer的标签风格，否则返回null
     */
    public TextStyle getTextStyle() {
        return hLayer == 0 ? null : GisNative.LS_L_GetTextStyle(hLayer);
    }

    /**
     * 设置Layer的可见性。
     *
     * @param  bVisible 是否可见
     */
    public void setVisible(boolean bVisible) {
        // Returning early here also skips the listener, so listeners hear only about changes that
        // reached the native side.
        if (hLayer == 0) return;
        //设置Layer的可见性
        GisNative.LS_L_SetVisible(hLayer, bVisible);
        // The listener receives the requested value, not one read back through isVisible.
        if (listener != null)
        	listener.onVisiableChanged(bVisible);
    }

    /**
     * 判断Layer的可见性
     *
     * @return 如果Layer存在返回可见性，否则返回false
     */
    public boolean isVisible() {
        return hLayer == 0 ? false : GisNative.LS_L_IsVisible(hLayer);
    }

    public void setSelectable(boolean bSelectable) {
    	 // Same pattern as setVisible: a zero handle skips both the native call and the listener.
    	 if (hLayer == 0) return;
         GisNative.LS_L_SetSelectable(hLayer, bSelectable);
         if (listener != null)
        	 listener.onSelectableChanged(bSelectable);
    }

    public boolean isSelectable() {
    	return hLayer == 0 ? false : GisNative.LS_L_IsSelectable(hLayer);
    }

    /**
     * 设置Layer是否可编辑
     *
     * @param  bEditable 是否可编辑
     */
    public void setEditable(boolean bEditable) {
        if (hLayer == 0) return;
        GisNative.LS_L_SetEditable(hLayer, bEditable);
        if (listener != null)
        	listener.onEditableChanged(bEditable);
    }

    /**
     * 获取Layer是否可编辑。
     *
     * @return 如果Layer存在返回是否可编辑，否则返回false
     */
    public boolean isEditable() {
        return hLayer == 0 ? false : GisNative.LS_L_IsEditable(hLayer);
    }

    /**
     * 获取Layer的比例尺上限。
     *
     * @return 如果Layer存在返回Layer的比例尺上限，否则返回-1
     */
    public double getMaxVisibleScale() {
        // -1 is the sentinel for a missing layer, so callers must test for it before comparing
        // scales.
        return hLayer == 0 ? -1 : GisNative.LS_L_GetVisibleScaleMax(hLayer);
    }

    /**
     * 获取Layer的比例尺下限。
     *
     * @return 如果Layer存在返回Layer的比例尺下限，否则返回-1
     */
    public double getMinVisibleScale() {
        return hLayer == 0 ? -1 : GisNative.LS_L_GetVisibleScaleMin(hLayer);
    }

    /**
     * 设置Layer的比例尺上限,不对外提供。
     *
     * @param  dScale 比例尺上限
     */
    public void setMaxVisibleScale(double dScale) {
        // The scale is not validated here, and nothing checks it against the minimum.
        if (hLayer != 0)
            GisNative.LS_L_SetVisibleScaleMax(hLayer, dScale);
    }

    /**
     * 设置Layer的比例尺下限,不对外提供。
     *
     * @param  dScale 比例尺下限
     */
    public void setMinVisibleScale(double dScale) {
        if (hLayer != 0)
            GisNative.LS_L_SetVisibleScaleMin(hLayer, dScale);
    }

    /**
     * 获取Layer的当前选择集。
     *
     * @return 如果Layer存在返回Layer的当前选择集，否则返回null
     * @see Selection
     */
    public Selection getSelection() {
        if (hLayer == 0) return null;
        // Unlike getTheme, a zero selection handle is still wrapped, so the returned Selection may
        // hold handle 0.
        int iSelection = GisNative.LS_L_GetSelection(hLayer);
        return new Selection(iSelection);
    }

    /**
     * 获取Layer对应的数据集。
     *
     * @return 如果Layer存在返回Layer对应的数据集，否则返回null
     * @see Dataset
     */
    public Dataset getDataset() {
        if (hLayer == 0) return null;
        int iDataset = GisNative.LS_L_GetDataset(hLayer);
        Dataset dataset = null;
        // Vector is tested before raster. If the dataset handle is neither, null is returned even
        // though the layer exists.
        if (GisNative.LS_DST_IsVector(iDataset)) {
            dataset = new DatasetVector(iDataset);
        } else if (GisNative.LS_DST_IsRaster(iDataset)) {
            dataset = new DatasetRaster(iDataset);
        }
        return dataset;
    }

    /**
     * 获取Layer的编辑集。
     * @return Recordset
     */
    protected Recordset getEditRecordset(){
        if (hLayer == 0) return null;
        int iRecordset = GisNative.LS_L_GetEditRecordset(hLayer);
        // Only positive handles are wrapped; zero or negative handles give null.
        if (iRecordset > 0) {
            return new Recordset(iRecordset);
        }
        return null;
    }

    /**
     *  释放Layer的编辑集。
     */
    protected void releaseEditRecordset(){
    	// With a zero handle nothing is released and no error is raised.
    	if (hLayer != 0) {
    		GisNative.LS_L_ReleaseEditRecordset(hLayer);
    	}
    }
    /**
     * 获取Layer的专题图对象。
     *
     * @return 如果Layer存在返回Layer的专题图对象，否则返回null
     * @see Theme
     */
    public Theme getTheme() {
        if (hLayer == 0) return null;
        int hTheme = GisNative.LS_L_GetTheme(hLayer);
        // A zero theme handle means the layer has no theme, so null is returned instead of an
        // empty Theme.
        return hTheme==0 ? null : new Theme(hTheme);
    }

    /**
     * 判断Layer是否是专题图。
     *
     * @return 如果Layer是专题图返回true，否则返回false
     * @see Theme
     */
    public boolean isTheme() {
        if (hLayer == 0) return false;
        // This makes the same native query as getTheme but only tests the handle, so no Theme
        // object is created.
        int hTheme = GisNative.LS_L_GetTheme(hLayer);
        return hTheme==0 ? false : true;
    }

    /**
     * 获取该Layer的类型
     *
     * @return 如果Layer存在返回该Layer的类型，否则返回-1
     * @see Theme
     */
    public int getLayerType() {
        // -1 distinguishes a missing layer from any type code the native side returns.
        if (hLayer == 0) return -1;
        return GisNative.LS_L_GetType(hLayer);
    }
    /**
     * 设置Layer的标签风格,不对外提供。
     *
     * @param  textStyle TextStyle标签风格
     */
    public void setTextStyle(TextStyle textStyle) {
        if (hLayer != 0)
            GisNative.LS_L_SetTextStyle(hLayer, textStyle);
    }
}

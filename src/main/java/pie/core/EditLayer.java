/*
 * Wraps the map's native editor layer handle. Instances come from getEditLayer, which returns null
 * when the map has no editor layer. Geometry, undo and redo calls then forward to native code, and
 * each does nothing and returns false or null when the handle is 0.
 */
package pie.core;

import pie.plot.GeoPlot;

public class EditLayer extends Layer{
	public EditLayer(int nHandle) {
		hLayer = nHandle;
	}
	public static EditLayer getEditLayer(MapView mapView)
	{
		int hEditLayer = 0;
		hEditLayer = GisNative.LS_MW_GetEditorLayer(mapView.getHandle());
		if(hEditLayer==0)
			return null;
		return new EditLayer(hEditLayer);
	}
	
	public static EditLayer getEditLayer(int hMapWnd)
	{
		int hEditLayer = 0;
		hEditLayer = GisNative.LS_MW_GetEditorLayer(hMapWnd);
		if(hEditLayer==0)
			return null;
		return new EditLayer(hEditLayer);
	}
	
	public void setGeometryPlot(int hPlot)
	{
		if (hLayer == 0 || hPlot == 0)
			return ;
		GisNative.LS_EL_SetGeometry(hLayer, hPlot);
	}
	public GeoPlot getGeometryPlot()
	{
		if(hLayer==0 )
			return null;
		int hGeoPlot=0;
		hGeoPlot = GisNative.LS_EL_GetGeometry(hLayer);
		if(hGeoPlot==0)
			return null;
		
		return new GeoPlot(hGeoPlot);
	}
	/**
	 * Unlike getGeometryPlot, a zero native handle is still wrapped in a Geometry rather than
	 * turned into null.
	 */
	public Geometry getGeometry()
	{
		if(hLayer==0 )
			return null;
		
		int hGeoPlot = GisNative.LS_EL_GetGeometry(hLayer);
		return new Geometry(hGeoPlot);
	}
	/**
	 * 移出编辑层的指定几何对象。
	 * @param geometry 几何对象。
	 * @return 是否成功。
	 */
	public boolean deleteGeometry(Geometry geometry)
	{
		// geometry must be non-null because its handle is read directly; a zero geometry handle
		// returns false without a native call.
		if (hLayer == 0)
			return false;
		int hgeometry = geometry.getHandle();
		if (hgeometry == 0)
			return false;

		return GisNative.LS_EL_DeleteGeometry(hLayer, hgeometry);
	}
	/**
	 * 向编辑层添加几何对象。
	 * @param geometry 几何对象。
	 * @return 是否添加成功。
	 */
	public boolean addGeometry(Geometry geometry)
	{
		if (hLayer == 0)
			return false;
		int hgeometry = geometry.getHandle();
		if (hgeometry == 0)
			return false;

		return GisNative.LS_EL_AddGeometry(hLayer, hgeometry);
	}
	/**
	 * 判断是否能够撤销。
	 * @return 是否可以撤销。
	 */
	private boolean isCanUndo()
	{
		if (hLayer == 0)
			return false;
		return GisNative.LS_EL_IsCanUndo(hLayer);
	}
	/**
	 * 撤销。
	 * @return 是否可以撤销。
	 */
	public boolean undo()
	{
		// A return of true means undo was allowed and requested; the native undo call's own
		// outcome is not read.
		if(!isCanUndo())
			return false;
		GisNative.LS_EL_Undo(hLayer);
		return true;
	}
	/**
	 * 判断是否能够恢复。
	 * @return 是否可以恢复。
	 */
	private boolean isCanRedo()
	{
		if (hLayer == 0)
			return false;
		return GisNative.LS_EL_IsCanRedo(hLayer);
	}
	/**
	 * 恢复。
	 * @return 是否可以恢复。
	 */
	public boolean redo()
	{
		// Same pattern as undo, gated by isCanRedo.
		if (!isCanRedo())
			return false;
		GisNative.LS_EL_Redo(hLayer);
		return true;
	}
	/**
	 * Returns the int from LS_EL_GetLayer, or 0 without a native call when the handle is 0.
	 */
	public int getDataSetLayer()
	{
		return (hLayer == 0 ? 0 : GisNative.LS_EL_GetLayer(hLayer));
	}
}

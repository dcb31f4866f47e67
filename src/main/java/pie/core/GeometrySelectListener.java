package pie.core;

/**
 * <p/>
 * 用于监听地图的几何对象选中事件
 */

public interface GeometrySelectListener
{
	/**
	 * 几何对象被选中回调接口
	 */
	public void onSelectGeometry(Geometry geometry);
}

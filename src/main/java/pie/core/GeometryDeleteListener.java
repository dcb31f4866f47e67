package pie.core;

/**
 * <p/>
 * 用于监听地图的几何对象被删除
 */
public interface GeometryDeleteListener
{
	/**
	 * <p/>
	 * 几何对象被删除回调接口
	 */
	public void onDeleteGeometry(int geoId);
}

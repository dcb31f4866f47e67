package pie.core;

/**
 * <p/>
 * 用于监听地图的几何对象被更新
 */
public interface GeometryUpdateListener
{
	/**
	 * <p/>
	 * 几何对象被更新回调接口
	 */
	public void onUpdateGeometry(Geometry geometry);
}

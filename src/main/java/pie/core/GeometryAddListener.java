/*
 * A single-method callback that receives the added Geometry object itself, not just its id.
 */
package pie.core;

/**
 * <p/>
 * 用于监听地图的几何对象被添加
 */
public interface GeometryAddListener
{
	public void onAddGeometry(Geometry geometry);
}

/*
 * Creates a native model geometry from a ModelStyle and a projected coordinate system handle, then
 * exposes that handle.
 */
package pie.core;

public class GeoModel extends Geometry
{
	public GeoModel(ModelStyle modelParam, int hPrjCoordSys)
	{
		if (modelParam == null || hPrjCoordSys == 0)
			this.hGeometry = 0;

		hGeometry = GisNative.LS_GM_Make(hPrjCoordSys, modelParam);
	}

	@Override
	public int getHandle()
	{
		return this.hGeometry;
	}
}

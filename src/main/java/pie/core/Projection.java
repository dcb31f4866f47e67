/*
 * Wraps a native projection handle, where zero means none. The package-private constructor adopts
 * a handle, as PrjCoordSys.getProjection does, while the public one creates a new native object.
 */
package pie.core;

public class Projection {

	int hProjection = 0;
	
	Projection(int hPrj) {
		hProjection = hPrj;
	}
	
	public int getHandle() {
		return hProjection;
	}
	
	public Projection() {
		hProjection = GisNative.LS_PJ_Create();
	}
	
	public void delete() {
		if(hProjection != 0) {
			GisNative.LS_PJ_Delete(hProjection);
			hProjection = 0;
		}
	}
	
	public boolean setType(ProjectionType type) {
		if(hProjection == 0) {
			return false;
		}
		return GisNative.LS_PJ_SetTypeID(hProjection, type.getValue());
	}
	
	public ProjectionType getType() {
		if(hProjection == 0) {
			return ProjectionType.NONPROJECTION;
		}
		// Codes that ProjectionType.valueOf does not list also come back as NONPROJECTION, so
		// checkCoordSys then reports false.
		return ProjectionType.valueOf(GisNative.LS_PJ_GetTypeID(hProjection));
	}
    
	/**
	 * 检查是否设置了平面坐标系统类型
	 * @return true代表设置了平面坐标系统，false是地理坐标系统 
	 */
	public boolean checkCoordSys(){
		return getType() != ProjectionType.NONPROJECTION;
	}
}

/*
 * Wraps a native projected coordinate system held as an int handle, where zero means no native
 * object. An instance is created empty, loaded from an XML path, or built around an existing
 * handle. Every accessor checks the handle first and returns a neutral value on zero: false, -1,
 * null, or the input point unchanged. delete frees the native object and zeroes the handle, so
 * later calls take those zero branches and a second delete does nothing.
 */
package pie.core;

import android.text.TextUtils;

import java.io.File;

public class PrjCoordSys {

	/**
	 * Package-private so other pie.core classes, such as RefTranslator, read the handle directly.
	 */
	int hPrjCoordSys = 0;
	
	public int getHandle() {
		return hPrjCoordSys;
	}
	
	public PrjCoordSys() {
		hPrjCoordSys = GisNative.LS_PC_Create();
	}
	
	public PrjCoordSys(String strFilePath) {
		hPrjCoordSys = GisNative.LS_PC_FromXML(strFilePath);
	}
	
	/**
	 * Adopts the given handle as is, and delete on this wrapper frees it. The same handle must
	 * therefore not be freed through another object.
	 */
	public PrjCoordSys(int iPrjCoordSys) {
		hPrjCoordSys = iPrjCoordSys;
	}
	
	public void delete() {
		if(hPrjCoordSys != 0) {
			GisNative.LS_PC_Delete(hPrjCoordSys);
			hPrjCoordSys = 0;
		}
	}
	
	public boolean setTypeID(int nTypeID) {
		if(hPrjCoordSys == 0) {
			return false;
		}
		return GisNative.LS_PC_SetTypeID(hPrjCoordSys, nTypeID);
	}
	
	public int getTypeID() {
		// -1 signals that there is no native object, because native type IDs come back through the
		// same int.
		if(hPrjCoordSys == 0) {
			return -1;
		}
		return GisNative.LS_PC_GetTypeID(hPrjCoordSys);
	}
	
	public PrjParams getPrjParams() {
		if(hPrjCoordSys == 0) {
			return null;
		}
		return GisNative.LS_PC_GetPrjParams(hPrjCoordSys);
	}
	
	public GeoCoordSys getGeoCoordSys() {
		if(hPrjCoordSys == 0) {
			return null;
		}
		return GisNative.LS_PC_GetGeoCoordSys(hPrjCoordSys);
	}
	
	public Projection getProjection() {
		if(hPrjCoordSys == 0) {
			return null;
		}
		int hPrj = GisNative.LS_PC_GetProjection(hPrjCoordSys);
		// A zero handle from native becomes null rather than a Projection wrapping zero.
		return hPrj == 0 ? null : new Projection(hPrj);
	}
	
	public boolean setPrjParams(PrjParams prjParams) {
		if(hPrjCoordSys == 0 || prjParams == null) {
			return false;
		}
		return GisNative.LS_PC_SetPrjParams(hPrjCoordSys, prjParams);
	}
	
	public boolean setGeoCoordSys(GeoCoordSys geoCoordSys) {
		if(hPrjCoordSys == 0 || geoCoordSys == null) {
			return false;
		}
		return GisNative.LS_PC_SetGeoCoordSys(hPrjCoordSys, geoCoordSys);
	}
	
	public boolean setProjection(Projection prj) {
		if(hPrjCoordSys == 0) {
			return false;
		}
		return GisNative.LS_PC_SetProjection(hPrjCoordSys, prj.hProjection);
	}
	
	@Deprecated
	public Point2D forward(Point2D pntPoint) {
		if(hPrjCoordSys == 0) {
			// With no native object the same point comes back untransformed, so the result alone
			// does not show whether conversion happened.
			return pntPoint;
		}
		return GisNative.LS_PC_Forward(hPrjCoordSys, pntPoint);
	}
	
	
	/**
	 * 将经纬度坐标转换为平面坐标
	 * @param pntPoint 经纬度坐标点
	 * @return 转换后的平面坐标
	 */
	public Point2D latLngToProjection(Point2D pntPoint) {
		return forward(pntPoint);
	}
	
	@Deprecated
	public Point2D inverse(Point2D pntPoint) {
		if(hPrjCoordSys == 0) {
			return pntPoint;
		}
		return GisNative.LS_PC_Inverse(hPrjCoordSys, pntPoint);
	}
	
	/**
	 * 将平面坐标转换为经纬度坐标
	 * @param pntPoint 平面坐标点
	 * @return 转换后的经纬度坐标
	 */
	public Point2D projectionTolatLng(Point2D pntPoint) {
		return inverse(pntPoint);
	}
	
	public boolean toXML(String strFilePath) {
		if(hPrjCoordSys == 0) {
			return false;
		}
		return GisNative.LS_PC_ToXML(hPrjCoordSys, strFilePath);
	}
	
	static public PrjCoordSys fromXML(String projectionXMLPath) {
		// Unlike the String constructor, which passes any path straight to native, this rejects
		// null or empty paths and missing files before calling native.
		if (TextUtils.isEmpty(projectionXMLPath)) {
			return null;
		}
		File testFile = new File(projectionXMLPath);
		if (!testFile.exists()) {
			return null;
		}
		int hPrjCoordSys = GisNative.LS_PC_FromXML(projectionXMLPath);
		// If native returns 0, for example for an unreadable file, the result is null; any other
		// value is wrapped.
		return hPrjCoordSys == 0 ? null : new PrjCoordSys(hPrjCoordSys);
	}

}

/*
 * Lists projection kinds with the integer codes exchanged with native. getValue is package-private
 * for Projection.setType, and valueOf(int) maps codes back.
 */
package pie.core;

public enum ProjectionType {

	/**
	 * 非投影，表示地理坐标系
	 */
	NONPROJECTION(43000),
	
	/**
	 * 墨卡托投影。表示平面坐标系统为投影坐标系，且采用墨卡托投影
	 */
	MERCATOR(43004),
	
	/**
	 * 高斯投影。表示平面坐标系统为投影坐标系，且采用高斯投影
	 */
	TRANSVERSE_MERCATOR(43006),
	
	/**
	 * 等积割圆锥
	 */
	ALBERS(43007),
	
	/**
	 * 彭纳投影
	 */
	BONNE(43024),
	EQUIDISTANT_CONIC(43027),
	LAMBERT_CONFORMAL_CONIC(43020),
	POLYCONIC(43021);
	
	private int value;
	
	private ProjectionType(int value) {
		this.value = value;
	}
	
	int getValue() {
		return value;
	}
	
	/**
	 * Overloads the enum's own valueOf(String). For example, 43020 gives LAMBERT_CONFORMAL_CONIC,
	 * while 43000 and unknown codes such as 12345 both reach default and give NONPROJECTION.
	 */
	public static ProjectionType valueOf(int value) {
		switch (value) {
		case 43004:
			return MERCATOR;
		case 43006:
			return TRANSVERSE_MERCATOR;
		case 43007:
			return ALBERS;
		case 43020:
			return LAMBERT_CONFORMAL_CONIC;
		case 43021:
			return POLYCONIC;
		case 43024:
			return BONNE;
		case 43027:
			return EQUIDISTANT_CONIC;
		default:
			return NONPROJECTION;
		}
	}
}

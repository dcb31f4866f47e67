/*
 * Carries one navigation point with its coordinate-system name, point name, x, y and z, plus
 * system and required flags. Both flags start false.
 */
package pie.navi;

/**
 * 导航点信息
 * 
 */
public class GuidePointInfo {
	/** 坐标系名称 */
	public String coordinate;
	/** 点名 */
	public String pointName;
	/** x坐标 */
	public double x;
	/** y坐标 */
	public double y;
	/** z坐标 */
	public double z;

	/** 本条数据是否为系统自带路线 */
	public boolean bSystem = false;
	/** 是否为必经点 */
	public boolean bRequired = false;

	/** 默认无参构造函数 */
	public GuidePointInfo() {
		coordinate = "";
		pointName = "";
		x = 0.0;
		y = 0.0;
		z = 0.0;
	}
	
	/** 包含所有字段的构造函数 */
	public GuidePointInfo( String coordinate, String pointName, double x, double y, double z ) {
		// This constructor leaves bSystem and bRequired at false.
		this.coordinate = coordinate;
		this.pointName = pointName;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}

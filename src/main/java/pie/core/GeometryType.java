package pie.core;

/**
 * 几何对象类型
 */
public enum GeometryType
{

	/** 点几何对象 */
	GeoPoint(1),

	/** 线几何对象 */
	GeoLine(3),

	/** 区域几何对象 */
	GeoRegion(5),

	/** 文本几何对象 */
	GeoText(7),

	/** 圆几何对象 */
	GeoCircle(15),

	/** 标注几何对象 */
	GeoPlot(3000);

	private int value;

	private GeometryType(int value)
	{
		this.value = value;
	}

	/**
	 * 获取枚举值对应的 int 值
	 * 
	 * @return 对应的 int 值
	 */
	public int getValue()
	{
		return value;
	}

	/**
	 * 获得指定 int 值对应的枚举值
	 * 
	 * @return 对应的枚举值
	 */
	public static GeometryType valueOf(int n)
	{
		// Codes are not ordinals; any code not listed returns null, not a default type.
		switch (n)
		{
		case 1:
			return GeoPoint;
		case 3:
			return GeoLine;
		case 5:
			return GeoRegion;
		case 15:
			return GeoCircle;
		case 7:
			return GeoText;
		case 3000:
			return GeoPlot;
		}
		return null;
	}
}

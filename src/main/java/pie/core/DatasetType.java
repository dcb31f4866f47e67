/*
 * Maps dataset kinds to the integer codes exchanged with native code, and back.
 */
package pie.core;

public enum DatasetType  {
	UNKNOWN(-1),
	TABULAR(0),
	POINT(1),
	LINE(3),
	REGION(5),
	TEXT(7),
	IMAGE(81),
	GRID(83),
	MBIMAGE(88),
	CAD(149);
	
	private int value;
	
	private DatasetType(int vaule){
		this.value=vaule;
	}
	public int getValue(){
		return value;
	}
	/**
	 * Code -1 gives UNKNOWN, but any unlisted code gives null, so callers must check for null.
	 */
	public static DatasetType valueOf(int value)
	{
		switch(value)
		{
		case 0:
			return TABULAR;
		case 1:
			return POINT;
		case 3:
			return LINE;
		case 5:
			return REGION;
		case 7:
			return TEXT;
		case 81:
			return IMAGE;
		case 83:
			return GRID;
		case 88:
			return MBIMAGE;
		case 149:
			return CAD;
		case -1:
			return UNKNOWN;
		default:
			return null;
		}
	}
	public boolean isEquals(int value)
	{
		if(this.value==value)
		{
			return true;
		}
		return false;
	}
}

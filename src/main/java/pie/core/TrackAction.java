/*
 * Enumerates tracking actions, each with an int code; isEquals compares a raw code with a
 * constant's code.
 */
package pie.core;

enum TrackAction
{
	DEFAULT(0),//默认
	MEASURELENGTH(1),//测量距离
	MEASUREAREA(2),//测量面积
	MEASUREANGLE(3);//测量角度
	
	private int vaule = 0 ;
	TrackAction(int vaule )
	{
		this.vaule = vaule ;
	}
	
	/**
	 * Compares codes only, so for example MEASUREAREA.isEquals(2) is true and isEquals(5) is false
	 * for every constant.
	 */
	public boolean isEquals(int value)
	{
		if(vaule == value)
			return true;
		return false ;
	}
	
	public int getVaule()
	{
		return vaule ;
	}
}

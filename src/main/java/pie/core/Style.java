/*
 * Defines a mutable drawing style for map features: marker, line and fill settings, marker size
 * and alignment, and an altitude mode, all as public int fields that callers set directly.
 * Alignment is held two ways: as int constants and as the AlignType enum, whose codes 0 to 8 match
 * those constants one for one. AlignType.valueOf(int) converts a stored code back into an enum
 * value.
 */
package pie.core;

import android.graphics.Color;

//样式类
public class Style
{
	/**
	 * These int codes equal the AlignType codes of the same name, so markerAlign can be compared
	 * with AlignType.getValue().
	 */
	public static final int ALIGN_CENTER = 0;			//放置在矩形中心
	public static final int ALIGN_LEFTTOP = 1;			//放置在矩形左上角
	public static final int ALIGN_TOPCENTER = 2;		//放置在矩形上边的中间
	public static final int ALIGN_RIGHTTOP = 3;			//放置在矩形右上角
	public static final int ALIGN_RIGHTCENTER = 4;		//放置在矩形右边的中间
	public static final int ALIGN_RIGHTBOTTOM = 5;		//放置在矩形右下角
	public static final int ALIGN_BOTTOMCENTER = 6;		//放置在矩形下边的中间
	public static final int ALIGN_LEFTBOTTOM = 7;		//放置在矩形左下角
	public static final int ALIGN_LEFTCENTER = 8;		//放置在矩形左边的中间

	/**
	 * Each constant carries the int code used by the int fields; UnKnown (-1) is the fallback for
	 * codes outside 0 to 8.
	 */
	public enum AlignType
	{
		UnKnown(-1),					//未知类型
		
		ALIGN_CENTER(0),			//放置在矩形中心
		ALIGN_LEFTTOP(1),			//放置在矩形左上角
		ALIGN_TOPCENTER(2),		//放置在矩形上边的中间
		ALIGN_RIGHTTOP(3),		//放置在矩形右上角
		ALIGN_RIGHTCENTER(4),		//放置在矩形右边的中间
		ALIGN_RIGHTBOTTOM(5),		//放置在矩形右下角
		ALIGN_BOTTOMCENTER(6),		//放置在矩形下边的中间
		ALIGN_LEFTBOTTOM(7),		//放置在矩形左下角
		ALIGN_LEFTCENTER(8) ;		//放置在矩形左边的中间
		
		private int value;
		
		private AlignType(int value)
		{
			this.value = value;
		}
		public int getValue()
		{
			return this.value;
		}
		
		/**
		 * Takes an int, so it overloads the built-in valueOf(String) rather than replacing it; for
		 * example 3 gives ALIGN_RIGHTTOP, while 9 or -5 fall to default and return UnKnown, never
		 * null.
		 */
		public static AlignType valueOf(int value )
		{
			AlignType nType = AlignType.UnKnown;
			switch(value)
			{
				case 0:
					nType = AlignType.ALIGN_CENTER;			//放置在矩形中心
					break;
				case 1:
					nType = AlignType.ALIGN_LEFTTOP;		//放置在矩形左上角
					break ;
				case 2:
					nType =	AlignType.ALIGN_TOPCENTER;		//放置在矩形上边的中间
					break;
				case 3:
					nType =	AlignType.ALIGN_RIGHTTOP;		//放置在矩形右上角
					break;
				case 4:
					nType =	AlignType.ALIGN_RIGHTCENTER;		//放置在矩形右边的中间
					break;
				case 5:
					nType =	AlignType.ALIGN_RIGHTBOTTOM;		//放置在矩形右下角
					break;
				case 6:
					nType =	AlignType.ALIGN_BOTTOMCENTER;		//放置在矩形下边的中间
					break;
				case 7:
					nType =	AlignType.ALIGN_LEFTBOTTOM;		//放置在矩形左下角
					break;
				case 8:
					nType =	AlignType.ALIGN_LEFTCENTER;		//放置在矩形左边的中间
					break;
					
					default:
					break;
					
			}
			return nType ;
		}			
	};
	
	public static final int MarkerType_Null = 0;
	public static final int MarkerType_Icon = 1;
	
	/**
	 * Starts at MarkerType_Null (0); MarkerType_Icon (1) is the only other marker code named in
	 * this class.
	 */
	public int markerType = MarkerType_Null;  //BaseDef.MARKERTYPE
	
	public int markerStyle = 0;
	public int markerAngle = 0;
	public int markerSize = 16;  
	
	public static final int LineType_Null = 0;
	public int lineType = LineType_Null;    //BaseDef.LINETYPE
	
	public int lineStyle = 0;
	/**
	 * argb with alpha 255 makes the default line colour fully opaque.
	 */
	public int lineColor = Color.argb(255, 0, 0, 0);   //黑色
	public int lineWidth = 1;
	
	public static final int FillType_Null = 0;    //BaseDef.FILLTYPE
	public int fillType = FillType_Null;
	   
	public int fillStyle = 0;
	public int fillBackColor = 0;
	public int fillForeColor = 0;
	/**
	 * Defaults to 100, the top of the percentage scale; the fill colours before it default to 0.
	 */
	public int fillOpaqueRate = 100;
	   
	public int markerWidth;              //控件的宽
	public int markerHeight;             //控件的高
	
	/**
	 * Stored as a plain int, so any value can be set, including ones outside 0 to 8;
	 * AlignType.valueOf maps such values to UnKnown.
	 */
	public int markerAlign = ALIGN_CENTER;               //对齐方式
	public void setMarkerAlign(int align ) {markerAlign = align ; }        
	
	public int altitudeMode;
	
	/**
	 * Gives a 16 by 16 default marker size, matching markerSize's initial value, and altitude mode
	 * 0.
	 */
	public Style()
	{
		markerHeight = 16;
		markerWidth = 16;
		altitudeMode = 0;
	}	
}

/*
 * Carries the full drawing style of a plot (symbol, stroke, outline, fill and label text), handed
 * to and read back from the native engine by GeoPlot.setPlotStyle and getPlotStyle.
 */
package pie.plot;

public class PlotStyle {
	public int symbolID  =   0;      // 点符号ID
	public int symbolSize =  0;		 // 符号大小
	public int lineStyle =   0;		 // 画笔类型（直线、虚线，3*2虚线 等）
	public int lineColor =   0;      // 画笔颜色
	/**
	 * Unlike the other stroke and outline fields, the line width starts at 1 rather than 0.
	 */
	public int lineWidth =   1;
	public int outLineStyle= 0;     // 外轮廓线类型
	public int outLineColor= 0;     // 外轮廓线颜色
	public int outLineWidth= 0;		// 外轮廓线宽度
	public int outLinePos =  0;		 // 外轮廓线位置，内、外侧	
	public int fillMode   =  0;		 // 填充模式
	public int fillBackColor= 0;     // 填充背景色
	public int fillForeColor= 0;     // 填充前景色
	/**
	 * Starts at 100, the top of the 0 to 100 range stated for it.
	 */
	public int fillOpacity    = 100; // 填充透明度，0-100
	/**
	 * The font and text fields have no initializer, so Java starts them at 0; the on/off ones are
	 * ints, not booleans.
	 */
	public int fontSize;   // 标签字体大小
	public int fontItalic; // 标签字体是否斜体
	public int fontBold;   // 标签字体是否加粗
	public int fontUnderline; // 标签字体是否有下划线
	public int fontStrikeout; // 标签字体是否有删除线
	public int textShadow;    // 标签文字是否有阴影
	public int textOutline;     // 标签文字是否有外边框
	public int textOutLineColor; //标签文字外边框颜色
	public int textColor;    // 标签文字颜色
	
	public PlotStyle(){
		
	}


	/**
	 * Lists all 22 fields in declaration order, which makes a style read back from the native side
	 * easy to compare.
	 */
	@Override
	public String toString() {
		return "PlotStyle [symbolID=" + symbolID + ", symbolSize="
				+ symbolSize + ", lineStyle=" + lineStyle + ", lineColor="
				+ lineColor + ", lineWidth=" + lineWidth + ", outLineStyle="
				+ outLineStyle + ", outLineColor=" + outLineColor
				+ ", outLineWidth=" + outLineWidth + ", outLinePos="
				+ outLinePos + ", fillMode=" + fillMode + ", fillBackColor="
				+ fillBackColor + ", fillForeColor=" + fillForeColor
				+ ", fillOpacity=" + fillOpacity + ", fontSize=" + fontSize
				+ ", fontItalic=" + fontItalic + ", fontBold=" + fontBold
				+ ", fontUnderline=" + fontUnderline + ", fontStrikeout="
				+ fontStrikeout + ", textShadow=" + textShadow
				+ ", textOutline=" + textOutline + ", textOutLineColor="
				+ textOutLineColor + ", textColor=" + textColor + "]";
	}
	
}

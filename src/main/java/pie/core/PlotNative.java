/*
 * Declares static native entry points for plot objects that are addressed by an int handle.
 * LS_GPL_Make builds a plot from an int and two coordinate arrays and returns the handle that the
 * other calls take. Those calls set or read the symbol code, symbol size, style, texts, dot-symbol
 * label content and position, and paths. One pair converts between a handle and a byte array in
 * each direction.
 */
package pie.core;

import pie.plot.PlotPath;
import pie.plot.PlotStyle;

public class PlotNative {
	/**
	 * The x and y arrays carry the coordinates for the new plot, and the returned int is the
	 * handle the remaining methods expect.
	 */
	public static native int LS_GPL_Make(int geoPoint, double []x, double []y);
	public static native void LS_GPL_SetSymbolCode(int hPlot, int nSymbolCode);
	public static native int LS_GPL_GetSymbolCode(int hPlot);
	public static native void LS_GPL_SetSymbolSize(int hPlot, int nSize);
	public static native int LS_GPL_GetSymbolSize(int hPlot);
	public static native void LS_GPL_SetPlotStyle(int hPlot, PlotStyle plotStyle);
	public static native PlotStyle LS_GPL_GetPlotStyle(int hPlot);
	public static native int LS_GPL_GetSymbolType(int hPlot);
	public static native byte []LS_GPL_GetBuffer(int hPlot);
	public static native int LS_GPL_MakeFromBuffer(byte []buffer);
	public static native void  LS_GPL_SetPlotTexts(int hPlot, String pStrs);
	public static native String LS_GPL_GetPlotTexts(int hPlot);
	public static native void LS_GPL_SetDotSymbolLabelContent(int hPlot, String strContent);
	public static native String LS_GPL_GetDotSymbolLabelContent(int hPlot);
	public static native void LS_GPL_SetDotSymbolLabelPos(int hPlot, int nDisplacement);
	public static native int LS_GPL_GetDotSymolLabelPos(int hPlot);
	public static native PlotPath[] LS_GPL_GetPaths(int hPlot);
}

/*
 * One screen path of a plot, as an array of PlotElement points.
 */
package pie.plot;

/**
 * 标绘路径
 * 
 */
public class PlotPath {
	public PlotElement plotElements[]; //线路信息
	
	public PlotPath(){
		
	}
}

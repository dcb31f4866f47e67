/*
 * Wraps a native plot geometry identified by the integer handle hGeometry inherited from Geometry,
 * and every accessor passes that handle to the native plot or map library. Objects come from make,
 * which builds one from a symbol code and points, or from makeGeoPlotByBuffer, which restores
 * bytes earlier produced by getGeoPlotBuffer; setGeoPlot places the handle into an edit layer. The
 * symbol code, size and type accessors call through with any handle, while the others return null
 * or -1, or do nothing, while it is 0.
 */
package pie.plot;

import pie.core.Geometry;
import pie.core.GisNative;
import pie.core.PlotNative;
import pie.core.Point2D;

/**
 * 标绘类
 * 
 */
public class GeoPlot extends Geometry{

	public GeoPlot(){
		
	}
	
	/**
	 * Adopts an existing native handle without creating a new object.
	 */
	public GeoPlot(int iGeoPlot){
		this.hGeometry = iGeoPlot;
	}
	
	public int getHandle(){
		return this.hGeometry;
	}
	
	
	/**
	 *	生成标绘对象;创建成功后需要在调用该函数的代码中释放句柄
	 * @param iSymbolCode  符号码
	 * @param ptArray 二维点数组
	 * @return
	 */
	public GeoPlot make(int iSymbolCode,Point2D[] ptArray){
		// A null array returns null before any native call; a null element inside it would throw
		// in the copy loop.
		if(ptArray ==null)
			return null;
		int ptNum = ptArray.length;
		
		// The points are split into parallel coordinate arrays, so (1,2) and (3,4) become x =
		// {1,3} and y = {2,4}.
		double x[] = new double[ptNum];
		double y[] = new double[ptNum];
		for(int i=0; i<ptNum; i++){
			x[i] = ptArray[i].x;
			y[i] = ptArray[i].y;
		}
		
		// The new handle overwrites this object's own, and the returned GeoPlot holds that same
		// handle; on failure this object is left holding 0.
		this.hGeometry = PlotNative.LS_GPL_Make(iSymbolCode, x, y);
		
		if(this.hGeometry == 0)
			return null;
		else
			return new GeoPlot(this.hGeometry);
	}
	
	/**
	 * 设置标绘对象的符号码
	 * @param code 
	 */
	public void setSymbolCode(int code){
		PlotNative.LS_GPL_SetSymbolCode(this.hGeometry, code);
	}
	
	/**
	 * 获取标绘对象的符号码
	 * @return
	 */
	public int getSymbolCode(){
		return PlotNative.LS_GPL_GetSymbolCode(this.hGeometry);
	}
	
	
	/**
	 * 设置符号大小
	 * @param size
	 */
	public void setSymbolSize(int size){
		PlotNative.LS_GPL_SetSymbolSize(this.hGeometry, size);
	}
	
	/**
	 * 获取符号大小
	 * @return
	 */
	public int getSymbolSize(){
		return PlotNative.LS_GPL_GetSymbolSize(this.hGeometry);
	}
	
	
	/**
	 * 获取符号码类型，点标或算法符号
	 * @return
	 */
	public int getSymbolType(){
		return PlotNative.LS_GPL_GetSymbolType(this.hGeometry);
	}
	
	
	/**
	 * 设置标绘对象的风格
	 * @param plotStyle
	 */
	public void setPlotStyle(PlotStyle plotStyle){
		if(this.hGeometry == 0 || plotStyle == null)
			return;
		
		PlotNative.LS_GPL_SetPlotStyle(this.hGeometry, plotStyle);
	}
	
	
	/**
	 * 获取标绘对象的风格
	 * @return
	 */
	public PlotStyle getPlotStyle(){
		if(this.hGeometry == 0)
			return null;
		
		return PlotNative.LS_GPL_GetPlotStyle(this.hGeometry);
	}
	
	
	/**
	 * 获取序列化的流
	 * @return
	 */
	public byte[] getGeoPlotBuffer(){
		if(this.hGeometry == 0)
			return null;
		
		return PlotNative.LS_GPL_GetBuffer(this.hGeometry);
	}
	
	/**
	 * 将序列化的流数据恢复为对象
	 * @param  plotBuffer 流数据
	 * @return
	 */
	public GeoPlot makeGeoPlotByBuffer(byte []plotBuffer){
		if(plotBuffer==null)
			return null;
		
		// Unlike make, this leaves this object's handle untouched, and a zero id from the native
		// side means the bytes could not be restored.
		int plotId = PlotNative.LS_GPL_MakeFromBuffer(plotBuffer);
		
		if(plotId == 0)
			return null;
		else
			return new GeoPlot(plotId);
	}
	
	/**
	 * 将对象置入图层中
	 * @param hEditLayer
	 */
	public void setGeoPlot(int hEditLayer){
		if(this.hGeometry == 0)
			return;
		GisNative.LS_EL_SetGeometry(hEditLayer, this.hGeometry);
	}
	
	
	/**
	 * 获取标绘文字
	 * @return
	 */
	public String getPlotText(){
		if(this.hGeometry == 0)
			return null;
		
		return PlotNative.LS_GPL_GetPlotTexts(this.hGeometry);
	}
	
	
	/**
	 * 设置标绘文字
	 * @param plotText
	 */
	public void setPlotText(String plotText){
		if(this.hGeometry == 0 || plotText== null)
			return;
		
		PlotNative.LS_GPL_SetPlotTexts(this.hGeometry, plotText);
	}
	
	
	/**
	 * 获取点符号标签
	 * @return
	 */
	public String getDotSymbolLabelContent(){
		if(this.hGeometry == 0)
			return null;
		
		return PlotNative.LS_GPL_GetDotSymbolLabelContent(this.hGeometry);
	}
	
	
	/**
	 * 设置点符号标签
	 * @param labelContent
	 */
	public void setDotSymbolLabelContent(String labelContent){
		if(this.hGeometry == 0 || labelContent==null)
			return;
		
		PlotNative.LS_GPL_SetDotSymbolLabelContent(this.hGeometry, labelContent);
	}
	
	
	/**
	 * 获取标签的位置：上、下、左、右
	 * @return
	 */
	public int getDotSymolLabelPos(){
		// -1 comes back only when there is no handle, without a native call.
		if(this.hGeometry == 0)
			return -1;
		
		return PlotNative.LS_GPL_GetDotSymolLabelPos(this.hGeometry);
	}
	
	

	/**
	 * 设置点符号标签的位置：上、下、左、右 
	 * @param labelPosition
	 */
	public void setDotSymolLabelPos(int labelPosition){
		if(this.hGeometry == 0)
			return;
		
		PlotNative.LS_GPL_SetDotSymbolLabelPos(this.hGeometry, labelPosition);
	}
	
	
	/**
	 * 获取标绘屏点串
	 * @return
	 */
	public PlotPath[] getGeoPlotDrawPaths(){
		if(this.hGeometry == 0)
			return null;
		
		return PlotNative.LS_GPL_GetPaths(this.hGeometry);
	}
	
	

	
}

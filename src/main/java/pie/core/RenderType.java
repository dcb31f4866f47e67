/*
 * Lists renderer kinds with the integer codes that getValue returns. The codes are sparse (0, 3,
 * 4, 5, 7, 9, 10, 128), so ordinal() cannot stand in for them.
 */
package pie.core;

public enum RenderType {

    /**
     * 空渲染器类型
     */
	RenderNull(0),
	
	/**
	 * 建筑体渲染器类型
	 */
	RenderBuilding(3),
	
	/**
	 * 文本渲染器类型
	 */
	RenderLabel(4),
	
	/**
	 * 影像渲染器类型
	 */
	RenderImage(5),
	
	/**
	 * 矢量渲染器类型
	 */
	RenderVector(7),
	
	/**
	 * 图形渲染器类型
	 */
	RenderGraphics(9),
	
	/**
	 * 高程渲染器类型
	 */
	RenderElevation(10), 
	
	/**
	 * 制图渲染器类型
	 */
	RenderPlot(128);
	
	private int value = 0;  
	
    private RenderType(int value) {  
        this.value = value;  
    }  
    
    public int getValue() {
    	return value;
    }
}

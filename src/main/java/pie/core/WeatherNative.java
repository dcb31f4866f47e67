/*
 * Declares the static JNI entry points for weather effects, with nothing implemented in Java. The
 * rain (LS_RR), snow (LS_SR), cloud (LS_CR), fog (LS_FR) and wind (LSW_WW, LS_WWF, LS_WWFD) groups
 * each follow one pattern: a Create method returns an int handle, and the group's other methods
 * take that handle as their first argument. Wind renders also take other native handles: a layer
 * when created, a tracking layer, a map window, and render-data handles passed singly or as an int
 * array. Calling any of these methods requires the native library to be loaded first; otherwise
 * the JVM throws UnsatisfiedLinkError.
 */
package pie.core;

/**
 * Handles are plain ints with no Java wrapper, so the caller must pass each one to the group that
 * created it. Render data can be made either through LSW_WW_CreateRenderData on an existing render
 * or through LS_WWFD_Create, and LS_WWFD_Delete and LSW_WW_DeleteRender are the delete calls
 * declared here. Geographic ranges use Rect2D and observer positions use Point3D, both passed as
 * Java objects. Most setters return void, so their success cannot be checked from Java. The
 * boolean ones, such as the cloud and fog setters and the serialize calls, report a native result.
 */
public class WeatherNative
{
	//静态类型Native方法调用
	
	 //创建加雨
	public static native int LS_RR_CreateRainRender();
    //设置降雨观察点位置
    public static native void LS_RR_SetRainPosition(int hRainRender , Point3D observerPoint);
    //设置加雨方位,edgeRange为范围的一半
    public static native void LS_RR_SetRainBounds(int hRainRender, int maxEdgeRange, int particleNum);
    //设置加雨强度和降雨落下时的坡度
    public static native void LS_RR_SetRainRate(int hRainRender, int rate);
     //设置降雨初始分辨率
    public static native void LS_RR_SetInitResolution(int rRainRender, double val);
    //设置降雨开始持续时间
    public static native void LS_RR_SetStartTime(int hRainRender, int nVal);
    
    //创建加雪
    public static native int LS_SR_CreateSnowRender();
    //设置降雪观察点位置
    public static native void LS_SR_SetSnowPosition(int hSnowRender , Point3D observerPoint);
    //设置加雪方位,edgeRange为范围的一半
    public static native void LS_SR_SetSnowBounds(int hSnowRender, int maxEdgeRange, int particleNum);
    //设置降雪强度
    public static native void LS_SR_SetSnowRate(int hSnowRender, int rate);
     //设置降雪初始分辨率
    public static native void LS_SR_SetInitResolution(int rSnowRender, double val);
    //设置降雪开始持续时间
    public static native void LS_SR_SetStartTime(int hSnowRender, int nVal);
    
    
    
   
	//创建云雾水气管理
   	public static native int LS_CR_CreatCloudRender();
	//添加云可视化
	public static native boolean LS_CR_AddCloudRender(int hCloudRender, int hRender);
	//设置云范围
    public static native boolean LS_CR_SetCloudBound(int hCloudRender, Rect2D rectRange, double minAltitude, double maxAltitude);
    //设置云个数
	public static native boolean LS_CR_SetCloudNum(int hCloudRender, int cloudNum);
    //设置云大小
    public static native boolean LS_CR_SetCloudSize(int hCloudRender, double cloudSize);
	//设置贴图
    public static native boolean LS_CR_SetCloudPath(int hCloudRender, String strPath);

	//创建雾气
    public static native int LS_FR_CreatFogRender();
	//获取雾气图层
    public static native int LS_MW_GetFogLayer(int hMapWnd);
	//添加雾气图层
    public static native boolean LS_FR_AddFogRender(int hFogRender, int hLayer);
    //设置雾气范围
    public static native boolean LS_FR_SetFogBounds(int hFogRender, Rect2D rectBound, int nUpY, int nDownY);
	//设置浓度
    public static native boolean LS_FR_SetFogDestiny(int hFogRender, int nval);
    //设置雾气显示
    public static native void LS_FR_SetFogVisible(int hFogRender, boolean isVisible);
    //is雾气显示
    public static native boolean LS_FR_IsFogVisible(int hFogRender);
    
    
    /**************************************************************************************/
    /*                            WeatherWind->WeatherRender(风向/风力)                    */
    /**************************************************************************************/
    //创建风向渲染器
    public native static int LSW_WW_CreateRender(int hLayer);
    //设置当前动态标绘的图层
    public native static void LSW_WW_SetTrackingLayer(int hRender, int hTrackingLayer);
    //设置时间间隔(S)
    public native static void LSW_WW_SetTimeStride(int hRender, int timeStride);
    //设置渲染数据集
    public native static void LSW_WW_SetRenderDatas(int hRender, int [] renderDatas);
    //设置渲染大小
    public native static void LSW_WW_SetHeight(int hRender,float height);
    //设置透明度
    public native static void LSW_WW_SetTransparent(int hRender, int transparent);
    //风向渲染预处理
    public native static void LSW_WW_Prepare(int hRender);
    //设置是否可见
    public native static void LSW_WW_SetVisible(int hRender, boolean isVisible);
    //设置动画起始值 >= (float.MinValue)可见，< (float.MinValue)隐藏
    public native static void LSW_WW_SetStartVisableValue(int hRender, double visableValue);
    //创建渲染数据
    public native static int LSW_WW_CreateRenderData(int hRender);
    //设置序列化文件路径
    public native static void LSW_WW_SetFilePath(int hRender, String directoryPath);
    //序列化到文件
    public native static boolean LSW_WW_SerializeToFile(int hRender);
    //从文件中读取序列化数据
    public native static boolean LSW_WW_ReSerializeFromFile(int hRender);
    //从文件中读取渲染数据
    public native static boolean LSW_WRD_ReSerializeFromFile(int hRenderData, String filePath);
    //设置单个风向图的色表
    public native static void LSW_WW_SetColorTable(int hRender, String colorTable);
    //更新指定渲染器指定时刻更新
    public native static void LSW_WW_Update(int hRender, int timeMillis);
    //删除风向渲染器
    public native static void LSW_WW_DeleteRender(int hRender);
    //获取渲染数据集个数
    public native static int LSW_WW_GetRenderDataCount(int hRender);
    //获取渲染数据集
    public native static int LSW_WW_GetRenderData(int hRender, int index);
    //添加渲染数据集
    public native static void LSW_WW_AddRenderData(int hRender, int hData);
    //移除渲染数据集
    public native static void LSW_WW_RemoveRenderDataAt(int hRender, int index);
    //设置是否设置遮罩
    public native static void LSW_WW_SetIsMask(int hRender, boolean isMask);
    //设置遮罩文件
    public native static void LSW_WW_SetMaskFile(int hRender, String maskFile, Rect2D maskRange);
    //设置地图对象,用于坐标转换
    public native static void LSW_WW_SetMapWnd(int hRender, int hMapWnd);
    //设置风向箭头线宽
    public native static void LSW_WW_SetLineWidth(int hRender, int lineWidth);

    //风向渲染数据
    //创建风场数据集
    public native static int LS_WWF_Create();
    //创建渲染数据
    public native static int LS_WWFD_Create();
    //删除渲染数据
    public native static void LS_WWFD_Delete(int hRenderData);

}

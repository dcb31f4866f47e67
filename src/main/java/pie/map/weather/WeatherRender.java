/*
 * Wraps the native weather render handle hRender, inherited from Render, and forwards settings,
 * data and frame updates to WeatherNative, checking before each call that the handle is non-zero.
 * Paths and File objects are each loaded into a new RasterRenderData, and the resulting handles
 * are passed to the native render, either as one array or one by one. prepareRender reaches the
 * native side at most once per instance, and releaseRender deletes the native render and zeroes
 * the handle. Subclasses supply the RenderData lookup by index and the RenderData add.
 */
package pie.map.weather;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

import pie.core.Rect2D;
import pie.core.Render;
import pie.core.RenderData;
import pie.core.WeatherNative;

/**
 * 气象类渲染器基类
 */
public abstract class WeatherRender extends Render {

    /**
     * 气象类是否是动态气象
     */
    protected boolean isDynamic;
    /**
     * 气象图层是否已经准备好
     */
    protected boolean isPrepare;
    /**
     * 气象图层是否显示
     */
    protected boolean isVisible = false;

    /**
     * Holds the handles built by the most recent path-based setRenderDatas call, and each such
     * call replaces the array.
     */
    protected int[] weatherDatas;

    /**
     * 是否是动态气象
     */
    public boolean isDynamic() {
        return isDynamic;
    }

    /**
     * 是否已经准备好
     */
    public boolean isPrepare() {
        return isPrepare;
    }

    /**
     * 设置气象跟踪图层
     */
    public void setTrackingLayer(int hTrackingLayer) {
        if (hRender != 0)
            WeatherNative.LSW_WW_SetTrackingLayer(hRender, hTrackingLayer);
    }

    /**
     * 设置动态气象刷新（播放）时间
     */
    public void setRenderRefreshTime(int refreshTime) {
        // isDynamic starts false and is not assigned in this class, so the stride is only sent
        // once a subclass sets it.
        if (hRender != 0 && isDynamic)
            WeatherNative.LSW_WW_SetTimeStride(hRender, refreshTime);
    }

    /**
     * 传入指定个数的数据句柄
     */
    public void setRenderDatas(int[] weatherDatas) {
        // The parameter shadows the field, so these handles are forwarded but are not kept in
        // weatherDatas.
        if (hRender != 0)
            WeatherNative.LSW_WW_SetRenderDatas(hRender, weatherDatas);
    }

    /**
     * 传入指定个数的栅格文件集
     */
    public void setRenderDatas(List<String> filePaths) {
        // A null list is skipped, but an empty list still makes the native call with a zero-length
        // array.
        if (hRender != 0 && filePaths != null)
            WeatherNative.LSW_WW_SetRenderDatas(hRender, setFilePaths(filePaths));
    }

    /**
     * 传入指定个数的栅格文件集
     */
    public void setRenderDatas(String[] filePaths) {
        if (hRender != 0 && filePaths != null)
            WeatherNative.LSW_WW_SetRenderDatas(hRender, setFilePaths(filePaths));
    }

    /**
     * Loads the paths in order, so handle i matches filePaths[i]; three paths give a three-element
     * array, which is also stored in weatherDatas.
     */
    private int[] setFilePaths(String[] filePaths) {
        weatherDatas = new int[filePaths.length];
        for (int i = 0; i < filePaths.length; i++) {
            weatherDatas[i] = getRenderDataHandle(filePaths[i]);
        }
        return weatherDatas;
    }

    private int[] setFilePaths(List<String> filePaths) {
        weatherDatas = new int[filePaths.size()];
        for (int i = 0; i < filePaths.size(); i++) {
            weatherDatas[i] = getRenderDataHandle(filePaths.get(i));
        }
        return weatherDatas;
    }

    /**
     * A fresh RasterRenderData is made per path, and only its handle is kept, not the Java object.
     */
    private int getRenderDataHandle(String filePath) {
        RasterRenderData rasterRenderData = new RasterRenderData();
        rasterRenderData.loadDataFromFile(filePath);
        return rasterRenderData.getHandle();
    }

    /**
     * Same as the String version, but it loads from the file's absolute path.
     */
    private int getRenderDataHandle(File file) {
        RasterRenderData rasterRenderData = new RasterRenderData();
        rasterRenderData.loadDataFromFile(file.getAbsolutePath());
        return rasterRenderData.getHandle();
    }

    /**
     * 设置渲染高度
     */
    public void setRenderHeight(float height) {
        if (hRender != 0)
            WeatherNative.LSW_WW_SetHeight(hRender, height);
    }

    /**
     * 设置渲染透明度
     */
    public void setRenderTransparent(int nTransparent) {
        if (hRender != 0)
            WeatherNative.LSW_WW_SetTransparent(hRender, nTransparent);
    }

    /**
     * 准备渲染图层数据，只执行一次
     */
    public void prepareRender() {
        // The isPrepare flag makes later calls no-ops, and releaseRender does not clear it.
        if (hRender != 0 && !isPrepare) {
            WeatherNative.LSW_WW_Prepare(hRender);
            isPrepare = true;
        }
    }

    /**
     * 设置渲染器是否显示
     */
    public void setRenderVisible(boolean bVisible) {
        if (hRender != 0) {
            WeatherNative.LSW_WW_SetVisible(hRender, bVisible);
            // The flag changes only when a native call was made, so after release getRenderVisible
            // keeps the last value set.
            isVisible = bVisible;
        }
    }

    /**
     * 设置渲染起始值
     */
    public void setStartVisableValue(double startValue) {
        if (hRender != 0)
            WeatherNative.LSW_WW_SetStartVisableValue(hRender, startValue);
    }

    /**
     * 渲染数据色卡
     */
    public void setColorTablePath(String filePath) {
        if (hRender != 0)
            WeatherNative.LSW_WW_SetColorTable(hRender, filePath);
    }

    /**
     * 释放气象类渲染器
     */
    public void releaseRender() {
        // hRender is cleared, so later calls skip the native render.
        if (hRender != 0) {
            WeatherNative.LSW_WW_DeleteRender(hRender);
            hRender = 0;
        }
    }

    /**
     * 更新气象渲染
     */
    public void updateRender(int frame) {
        if (hRender != 0) {
            // Clamps the frame, so -3 becomes 0 while 0 and positive frames pass through
            // unchanged.
            if (frame <= 0)//防止帧号为负
                frame = 0;
            WeatherNative.LSW_WW_Update(hRender, frame);
        }
    }

    /**
     * 获取气象组件渲染数据个数
     */
    public int getRenderDataCount() {
        // Without a handle this reports 0 instead of calling native code.
        return hRender == 0 ? 0 : WeatherNative.LSW_WW_GetRenderDataCount(hRender);
    }

    /**
     * 获取气象渲染器的RenderData
     */
    public abstract RenderData getRenderDataByIndex(int index);

    /**
     * 添加渲染数据
     */
    public abstract void addRenderData(RenderData renderData);

    /**
     * 添加数据文件
     */
    public void addRenderData(String[] filePaths) {
        // A null array is ignored, and each element goes through addRenderData(String), which
        // skips null paths.
        if (filePaths != null) {
            for (String path : filePaths) {
                addRenderData(path);
            }
        }
    }

    /**
     * 添加数据文件
     */
    public void addRenderData(List<File> fileList) {
        // Each File goes through addRenderData(File), which skips null entries.
        if (fileList != null) {
            for (File file : fileList) {
                addRenderData(file);
            }
        }
    }

    /**
     * 添加数据文件
     */
    public void addRenderData(String filePath) {
        // The file is loaded before the private int overload checks hRender, so loading happens
        // even when there is no render.
        if (filePath != null)
            addRenderData(getRenderDataHandle(filePath));
    }

    /**
     * 添加数据文件
     */
    public void addRenderData(File file) {
        if (file != null)
            addRenderData(getRenderDataHandle(file));
    }

    /**
     * Calls that pass an int handle resolve to this overload rather than the abstract RenderData
     * one.
     */
    private void addRenderData(int hRenderData) {
        if (hRender != 0)
            WeatherNative.LSW_WW_AddRenderData(hRender, hRenderData);
    }

    /**
     * 删除时间序列中某一时间序列的气象数据
     */
    public void removeRenderDataAt(int nIndex) {
        if (hRender != 0)
            WeatherNative.LSW_WW_RemoveRenderDataAt(hRender, nIndex);
    }

    /**
     * 设置拉伸面的Mask
     *
     * @param maskFilePath mask文件的路径
     */
    public void setRenderMaskFile(String maskFilePath) {
        // A null or empty path is skipped, and no valid rectangle is passed, unlike the
        // two-argument form.
        if (hRender != 0 && !TextUtils.isEmpty(maskFilePath))
            WeatherNative.LSW_WW_SetMaskFile(hRender, maskFilePath, null);
    }

    /**
     * 设置拉伸面的Mask
     *
     * @param maskFilePath mask文件的路径
     * @param rect2D       mask的有效范围
     */
    public void setRenderMaskFile(String maskFilePath, Rect2D rect2D) {
        if (hRender != 0 && !TextUtils.isEmpty(maskFilePath))
            WeatherNative.LSW_WW_SetMaskFile(hRender, maskFilePath, rect2D);
    }

    /**
     * 设置是否有mask数据
     */
    public void setRenderIsMask(boolean isMask) {
        if (hRender != 0)
            WeatherNative.LSW_WW_SetIsMask(hRender, isMask);
    }

    /**
     * 获取渲染层是否显示
     */
    public boolean getRenderVisible() {
        return isVisible;
    }

    /**
     * 绑定MapWnd
     *
     * @param hMapWnd 地图句柄
     */
    public void bindMapWnd(int hMapWnd) {
        // Both the render handle and the map handle must be non-zero for the binding to be sent.
        if (hRender != 0 && hMapWnd != 0)
            WeatherNative.LSW_WW_SetMapWnd(hRender, hMapWnd);
    }
}

/*
 * Wraps a native render canvas held as an int handle. Density lists are added to it by handle, and
 * a colour table and a tracking layer are set on it. Most methods treat a zero handle as no canvas
 * and return early or give -1 or null. add and get skip that check and call native code directly.
 */
package pie.map.canvas;

import pie.core.GisNative;
import pie.core.WeatherNative;

public class RenderCanvas {
    protected int hRenderCanvas;

    public RenderCanvas(int hRenderCanvas) {
        this.hRenderCanvas = hRenderCanvas;
    }

    public RenderCanvas() {
        hRenderCanvas = this.make();
    }

    // 获取句柄
    public int getHandle() {
        return this.hRenderCanvas;
    }

    // 创建
    public int make() {
        // The no-argument constructor stores a zero result as-is, so later guarded calls take
        // their no-op or sentinel path.
        int nResult = GisNative.LS_RCV_Make();
        if (nResult == 0)
            return 0;
        return nResult;
    }
    // 删除
    public void delete() {
        if (this.hRenderCanvas == 0) {
            return;
        }
        GisNative.LS_RCV_Delete(hRenderCanvas);
    }
    // SetWidth设置画布宽度
    public void setWidth(int nWidth) {
        if (this.hRenderCanvas == 0) {
            return;
        }
        // Non-positive widths are dropped silently, so setWidth(0) leaves the current width
        // unchanged.
        if (nWidth <= 0) {
            return;
        }
        GisNative.LS_RCV_SetWidth(hRenderCanvas, nWidth);

    }

    // GetWidth画布宽度
    public int getWidth() {
        // Returns -1 when there is no canvas handle.
        if (this.hRenderCanvas == 0) {
            return -1;
        }
        return GisNative.LS_RCV_GetWidth(hRenderCanvas);
    }

    // SetHeight设置画布高度
    public void setHeight(int nHeight) {
        if (this.hRenderCanvas == 0) {
            return;
        }
        if (nHeight <= 0) {
            return;
        }
        GisNative.LS_RCV_SetHeight(hRenderCanvas, nHeight);
    }

    // GetHeight获取画布高度
    public int getHeight() {
        if (this.hRenderCanvas == 0) {
            return -1;
        }
        return GisNative.LS_RCV_GetHeight(hRenderCanvas);
    }

    // SetColorTable设置颜色表
    public void setColorTable(ColorTable pRC_Tab) {
        // pRC_Tab must not be null. A table whose handle is 0 is ignored, and so is a call on a
        // missing canvas.
        if (this.hRenderCanvas == 0 || pRC_Tab.getHandle() == 0) {
            return;
        }
        GisNative.LS_RCV_SetColorTable(this.hRenderCanvas, pRC_Tab.getHandle());

    }

    // GetColorTable获取颜色表
    public ColorTable getColorTable() {
        if (this.hRenderCanvas == 0) {
            return null;
        }
        // Each call builds a new ColorTable over the handle the canvas reports, so that wrapper's
        // delete acts on that same handle.
        int hColorTable = GisNative.LS_RCV_GetColorTable(hRenderCanvas);
        ColorTable ct = new ColorTable(hColorTable);
        return ct;
    }

    // GetCount获取数目
    public int getCount() {
        if (hRenderCanvas == 0) {
            return -1;
        }
        return GisNative.LS_RCV_GetCount(hRenderCanvas);
    }

    // Get获取画布
    public RenderCanvas get(int nPos) {
        // The native handle found at nPos is wrapped as a RenderCanvas even when it is 0.
        int nResult = GisNative.LS_RCV_Get(hRenderCanvas, nPos);
        return new RenderCanvas(nResult);
    }

    // Add
    public void add(RenderListDensitySet densitySet) {
        GisNative.LS_RCV_Add(hRenderCanvas, densitySet.getHandle());
    }

    // RemoveAll
    public void removeAll() {
        if (hRenderCanvas == 0) {
            return;
        }

        GisNative.LS_RCV_RemoveAll(hRenderCanvas);
    }

    // 设置TrackingLayer
    public void setTrackingLayer(int hTrackingLayer) {
        if (hRenderCanvas == 0) {
            return;
        }
        // Hands the canvas handle and a tracking layer handle to the weather native API.
        WeatherNative.LSW_WW_SetTrackingLayer(hRenderCanvas, hTrackingLayer);
    }
}

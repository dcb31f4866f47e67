/*
 * Wraps a native layer-set handle and forwards raster-layer count, lookup, add and remove calls to
 * GisNative. Each method first checks the handle: when the handle is 0, the count returns 0,
 * lookup and add return null, and removals do nothing. Empty or null names are rejected in the
 * same way. A native layer handle of 0 also gives null instead of a RasterLayer wrapper.
 */
package pie.map.layer;

import android.text.TextUtils;

import pie.core.GisNative;
import pie.core.LayerSet;
import pie.core.RasterLayer;

public class RasterLayerSet extends LayerSet {

    private RasterLayerSet() {
        // 内部调用，禁止使用
    }

    public RasterLayerSet(int handle) {
        hLayerSet = handle;
    }

    /**
     * 获取栅格图层个数
     *
     * @return 图层个数
     */
    public int getRasterLayerCount() {
        return hLayerSet == 0 ? 0 : GisNative.LS_RLS_GetRasterLayerCount(hLayerSet);
    }

    /**
     * 获取栅格图层对象
     *
     * @param index 图层索引，索引的定义：上级为0，下一级依次累加
     * @return 栅格图层对象
     */
    public RasterLayer getRasterLayer(int index) {
        if (hLayerSet == 0) {
            return null;
        }
        int layerHandle = GisNative.LS_RLS_GetRasterLayerAt(hLayerSet, index);
        // Each call builds a new RasterLayer around the returned handle, so two lookups of one
        // index give two distinct Java objects.
        return layerHandle == 0 ? null : new RasterLayer(layerHandle);
    }

    /**
     * 根据名称，添加栅格图层
     *
     * @param name 指定名称
     * @return 栅格图层对象
     */
    public RasterLayer addRasterLayer(String name) {
        if (hLayerSet == 0 || TextUtils.isEmpty(name)) {
            return null;
        }
        int layerHandle = GisNative.LS_RLS_AddRasterLayer(hLayerSet, name);
        return layerHandle == 0 ? null : new RasterLayer(layerHandle);
    }

    /**
     * 移除指定栅格图层
     *
     * @param name 移除图层名称
     */
    public void removeRasterLayer(String name) {
        if (hLayerSet == 0 || TextUtils.isEmpty(name)) {
            return;
        }
        GisNative.LS_RLS_RemoveRasterLayer(hLayerSet, name);
    }

    /**
     * 移除所有栅格图层
     */
    public void removeAllRasterLayer() {
        if (hLayerSet == 0) {
            return;
        }
        GisNative.LS_RLS_RemoveAllRasterLayer(hLayerSet);
    }
}

/*
 * Wraps a native layer-set handle and forwards tracking-layer count, lookup, creation and removal
 * to GisNative. Every method guards against a 0 handle: the count becomes 0, lookup and creation
 * return null, and removals are skipped. Creation and single removal also reject empty or null
 * names. A returned layer handle of 0 gives null; any other handle is wrapped in a new
 * TrackingLayer built with the flag true.
 */
package pie.map.layer;

import android.text.TextUtils;

import pie.core.GisNative;
import pie.core.LayerSet;
import pie.core.TrackingLayer;
import pie.map.enums.LayerType;

/**
 * 追踪层管理类
 */
public class TrackingLayerSet extends LayerSet {

    public TrackingLayerSet(int handle) {
        hLayerSet = handle;
    }

    /**
     * 获取追踪图层个数
     *
     * @return 图层个数
     */
    public int getTrackingLayerCount() {
        return hLayerSet == 0 ? 0 : GisNative.LS_TLS_GetTrackingLayerCount(hLayerSet);
    }

    /**
     * 根据索引，获取追踪图层对象
     *
     * @param index 图层索引，索引的定义：上级为0，下一级依次累加
     * @return 追踪图层对象
     */
    public TrackingLayer getTrackingLayerAt(int index) {
        if (hLayerSet == 0) {
            return null;
        }
        int layerHandle = GisNative.LS_TLS_GetTrackingLayerAt(hLayerSet, index);
        // Lookups pass the same true flag as createTrackingLayer, so found and created layers are
        // wrapped alike.
        return layerHandle == 0 ? null : new TrackingLayer(layerHandle, true);
    }

    /**
     * 根据图层名称和图层类型创建追踪图层
     *
     * @param displayName 图层名称
     * @param layerType   图层类型
     * @return 追踪图层
     */
    public TrackingLayer createTrackingLayer(String displayName, int layerType) {
        if (hLayerSet == 0 || TextUtils.isEmpty(displayName)) {
            return null;
        }
        // layerType is handed to the native call without any range check here.
        int layerHandle = GisNative.LS_TLS_AddTrackingLayer(hLayerSet, displayName, layerType);
        return layerHandle == 0 ? null : new TrackingLayer(layerHandle, true);
    }

    /**
     * 根据图层名称，以追踪图层类型创建追踪图层
     *
     * @param displayName 图层名称
     * @return 追踪图层
     */
    public TrackingLayer createTrackingLayer(String displayName) {
        // Delegates with the value of LayerType.TrackingLayer, so this overload keeps the same
        // handle and name checks as the other one.
        return createTrackingLayer(displayName, LayerType.TrackingLayer.getValue());
    }

    /**
     * 移除追踪图层
     *
     * @param name 追踪图层名称
     */
    public void removeTrackingLayer(String name) {
        if (hLayerSet == 0 || TextUtils.isEmpty(name)) {
            return;
        }
        GisNative.LS_TLS_RemoveTrackingLayer(hLayerSet, name);
    }

    /**
     * 移除所有追踪图层
     */
    public void removeAllTrackingLayer() {
        if (hLayerSet == 0) {
            return;
        }
        GisNative.LS_TLS_RemoveAllTrackingLayer(hLayerSet);
    }
}

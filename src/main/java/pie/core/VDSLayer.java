/*
 * Gives access to the sub-layers of a VDS map shown in a MapView: count, name and visibility by
 * index, each through GisNative using the view's handle. At construction it compares the given map
 * name with the view's current name and remembers the result. When they differ, every accessor
 * logs a debug message and returns 0, an empty string or false, or does nothing.
 */
package pie.core;

import android.util.Log;

public class VDSLayer
{
    private final String TAG = "VDSLayer";
    private String m_vdsMapName;
    private MapView m_mapView;
    /**
     * Computed once in init, so a later change to the view's map name is not reflected.
     */
    private boolean m_isVDSMap;
    /**
     * Gates the debug log written when an accessor is called on a map that is not the VDS map.
     */
    private boolean isWriteTag = true;
    protected VDSLayer(String vdsMapName, MapView mapView)
    {
        m_vdsMapName = vdsMapName;
        m_mapView = mapView;
        // init dereferences both arguments, so a null vdsMapName or mapView throws
        // NullPointerException during construction.
        init();
    }

    private void init()
    {
        m_isVDSMap = m_vdsMapName.equals(m_mapView.getName());
    }

    /**
     * Returns 0 both for a non-VDS map and when the native count is 0.
     */
    public int getLayerCount()
    {
        if (!m_isVDSMap)
        {
            if(isWriteTag)
            {
                Log.d(TAG, "当前地图不是VDS地图");
            }
            return 0;
        }
        return m_mapView == null ? 0 :  GisNative.LS_MW_GetVDSLayerCount(m_mapView.getHandle());
    }

    public String getVDSLayerName(int index)
    {
        if (!m_isVDSMap)
        {
            if(isWriteTag)
            {
                Log.d(TAG, "当前地图不是VDS地图");
            }
            return "";
        }
        return m_mapView == null ? "" :  GisNative.LS_MW_GetVDSLayerName(m_mapView.getHandle(), index);
    }

    /**
     * Changes visibility only on a matching, non-null view; in every other case it returns
     * silently after the optional log.
     */
    public void setLayerVisible(int index, boolean isVisiable)
    {
        if (!m_isVDSMap)
        {
            if(isWriteTag)
            {
                Log.d(TAG, "当前地图不是VDS地图");
            }
            return;
        }
        if (m_mapView == null)
            return;
         GisNative.LS_L_SetVDSLayerVisible(m_mapView.getHandle(), index, isVisiable);
    }

    public boolean isLayerVisible(int index)
    {
        if (!m_isVDSMap)
        {
            if(isWriteTag)
            {
                Log.d(TAG, "当前地图不是VDS地图");
            }
            return false;
        }
        return m_mapView == null ? false :  GisNative.LS_L_GetVDSLayerVisible(m_mapView.getHandle(), index);
    }
}

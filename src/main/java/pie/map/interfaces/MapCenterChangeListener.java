/*
 * Callback that hands a listener the map's new center point.
 */
package pie.map.interfaces;

import pie.core.Point2D;

/**
 * 地图中心改变监听器
 *
 */
public interface MapCenterChangeListener {
    void onMapCenterChange(Point2D centerPoint);
}

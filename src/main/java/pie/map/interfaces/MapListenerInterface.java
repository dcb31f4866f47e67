/*
 * Setter pair for attaching a MapViewListener and a MapViewInterface to an implementer.
 */
package pie.map.interfaces;

/**
 * 地图监听器的接口
 *
 */
public interface MapListenerInterface {
    void setMapViewListener(MapViewListener listener);

    void setMapViewInterface(MapViewInterface mapViewInterface);
}

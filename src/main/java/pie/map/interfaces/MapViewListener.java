package pie.map.interfaces;

/**
 * MapView的监听接口
 *
 */
public interface MapViewListener {
    // 制图过程中的事件
    void onMapAnimationFinish();
}

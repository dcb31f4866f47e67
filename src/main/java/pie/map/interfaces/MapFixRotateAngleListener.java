/*
 * Single-method callback that passes a listener one double angle value.
 */
package pie.map.interfaces;

/**
 * 首次定位后回正地图的监听器（仅首次定位有效）
 *
 */
public interface MapFixRotateAngleListener {
    void onFirstFix(double angle);
}

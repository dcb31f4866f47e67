package pie.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.io.File;

import pie.core.Point2D;
import pie.map.MapViews;
import pie.map.PieMap;
import pie.map.PieWorkSpace;

/**
 * The library's example: an app's Activity that starts the map the way an app does.
 */
public class MapActivity extends Activity {
	public PieWorkSpace workSpace;
	public MapViews mapViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 1. 拷贝地图资源并打开工作空间
		workSpace = new PieWorkSpace().init(this);
		// 2. 地图容器
		mapViews = new MapViews(this);
		setContentView(mapViews);
		// 3. 打开工作空间中的第一个地图
		mapViews.getPieMap().openMap(workSpace);
		mapViews.getZoomCtrlView().setVisibility(View.VISIBLE);
	}

	/**
	 * A few camera and zoom calls and a screenshot; returns what came back.
	 */
	public String tour() {
		PieMap pieMap = mapViews.getPieMap();
		StringBuilder out = new StringBuilder();
		out.append("maps: ").append(workSpace.getMapNameList()).append('\n');
		pieMap.setCenter(new Point2D(121.47, 31.23));
		// The centre is read back from the map view, so this line shows what the view holds after
		// setCenter, not the value passed in.
		Point2D center = mapViews.getMapView().getMapCenter();
		out.append("centre: ").append(center.x).append(", ").append(center.y).append('\n');
		out.append("scale: ").append(mapViews.getMapView().getScale()).append('\n');
		pieMap.setRollAngle(30);
		out.append("roll: ").append(pieMap.getRollAngle()).append('\n');
		String shot = new File(getCacheDir(), "map.png").getAbsolutePath();
		out.append("screenshot saved: ").append(pieMap.getScreenShot(shot)).append(' ').append(shot);
		// 放大一级，动画在主线程上进行
		pieMap.zoomIn();
		return out.toString();
	}
}

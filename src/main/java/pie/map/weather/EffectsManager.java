/*
 * Puts heat map, rain and snow effects on a MapView's tracking layer. Each show method builds a
 * native render from its input, converts the geographic anchor point to the map's projection where
 * one is given, and registers the render on the tracking layer under a fixed name. The hide
 * methods remove by that same name, so the name strings in each show and hide pair must stay
 * identical. The heat map is registered as loadHeatmap and has no matching hide method here.
 */
package pie.map.weather;

import pie.core.MapView;
import pie.core.Point2D;
import pie.core.Point3D;
import pie.map.canvas.ColorTable;
import pie.map.canvas.RenderCanvas;
import pie.map.effect.RainOptions;
import pie.map.effect.SnowOptions;
import pie.map.overlay.HeatMap;
import pie.map.weather.effects.RainEffectRender;
import pie.map.weather.effects.SnowEffectRender;

public class EffectsManager {

    protected MapView mapView;
    public EffectsManager(MapView mapView){
        this.mapView = mapView;
    }

    /**
     * 创建热力图
     * @param heatMap 热力图数据
     */
    public void showHeatmap(HeatMap heatMap) {
        ColorTable colorTable = new ColorTable(heatMap.getColor(), 256, true);
        // Ceiling 255 and floor 0 set the value range the colour table spans.
        colorTable.setCeiling(255d);
        colorTable.setFloor(0.0);
        RenderCanvas canvas = new RenderCanvas();
        // The canvas is sized from the view's width and height as they are at the time of the
        // call.
        canvas.setWidth(mapView.getWidth());
        canvas.setHeight(mapView.getHeight());
        canvas.add(heatMap.getDensitySet());
        canvas.setColorTable(colorTable);
        mapView.getTrackingLayer().addWeatherEffectRender("loadHeatmap",canvas.getHandle());
    }

    /**
     * 显示雨
     * @param options 雨的相关属性
     */
    public void RainShow(RainOptions options){

        RainEffectRender rainRender = new RainEffectRender();
        Point3D rainPoint3D = new Point3D();
        // The anchor point is converted from latitude/longitude to the map's projected
        // coordinates; x and y come from that result, while z is the altitude from the options
        // unchanged.
        Point2D rainPrjPoint2D = mapView.getPrjCoordSys().latLngToProjection(options.point2D);
        rainPoint3D.x = rainPrjPoint2D.x;
        rainPoint3D.y = rainPrjPoint2D.y;
        rainPoint3D.z = options.altitude;
        rainRender.setRainBounds(options.width, options.height);
        rainRender.setRainInitResolution(options.dpi);
        rainRender.setRainPosition(rainPoint3D);
        rainRender.setRainRate(options.rate);//雨的速度
        rainRender.setRainStartTime(options.time);
        // Registered under the name TestRain, which RainHide uses to remove it.
        mapView.getTrackingLayer().addWeatherEffectRender("TestRain", rainRender.getWeatherRender());
    }

    /**
     * 隐藏雨
     */
    public void RainHide(){
        mapView.getTrackingLayer().removeGeometryByName("TestRain");
    }

    /**
     * 显示雪
     * @param options 雪的相关属性
     */
    public void SnowShow(SnowOptions options){
        SnowEffectRender snowRender = new SnowEffectRender();
        Point3D snowPoint3D = new Point3D();
        // Same conversion as for rain: projected x and y from the latitude/longitude point, z from
        // the altitude as given.
        Point2D snowPrjPoint2D = mapView.getPrjCoordSys().latLngToProjection(options.point2D);
        snowPoint3D.x = snowPrjPoint2D.x;
        snowPoint3D.y = snowPrjPoint2D.y;
        snowPoint3D.z = options.altitude;
        snowRender.setSnowBounds(options.width, options.height);
        snowRender.setSnowInitResolution(options.dpi);
        snowRender.setSnowPosition(snowPoint3D);
        snowRender.setSnowRate(options.rate);
        snowRender.setSnowStartTime(options.time);
        // Registered under the name TestSnow, which SnowHide uses to remove it.
        mapView.getTrackingLayer().addWeatherEffectRender("TestSnow", snowRender.getWeatherRender());
    }

    /**
     * 隐藏雪
     */
    public void SnowHide(){
        mapView.getTrackingLayer().removeGeometryByName("TestSnow");
    }
}

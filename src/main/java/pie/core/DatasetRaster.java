/*
 * Wraps a native raster dataset handle and forwards terrain and measurement queries to GisNative.
 * Raster queries run on hDataset, while measurement and interactive analyses run on a map view's
 * handle. Each method first checks that the handles it uses are non-zero, and otherwise returns
 * 0.0, false or null without calling native code. The line, face and flood analyses drive the map
 * as if a user had drawn: they set a track action, convert map points to device points and replay
 * touch events in order.
 */
package pie.core;

import java.util.ArrayList;
import java.util.List;

import pie.map.entity.RegionElevationInfo;
import pie.map.entity.SlopeInfo;

/**
 * A handle of 0 means no native dataset is attached; the no-argument constructor starts in that
 * state, so every raster query returns its default until a real handle is supplied.
 */
public class DatasetRaster extends Dataset {
	public DatasetRaster() {
		hDataset = 0;
	}
	public DatasetRaster(int hDataset) {
		this.hDataset = hDataset;
	}
	public double getElevationAnalysis(Point2D point) {
		if(hDataset != 0)
		{
			double elevation = GisNative.LS_RA_GetElevation(hDataset, point);
			return elevation;
		}
		else
		{
			return 0.0;
		}			
	}
	public double getSlopeAnalysis(Point2D point) {
		if(hDataset != 0)
		{
			double slope = GisNative.LS_RA_SlopeAnalyzer(hDataset, point);
			// The native slope is scaled by 180/π, so a native value of π/4 is returned as 45.
			return slope  *  180 / Math.PI;
		}
		else
		{
			return 0.0;
		}			
	}
	public double getAspectAnalysis(Point2D point) {
		if(hDataset != 0)
		{
			double aspect = GisNative.LS_RA_AspectAnalyzer(hDataset, point);
			return aspect;
		}
		else
		{
			return 0.0;
		}			
	}
	/**
	 * Returns false both when no dataset is attached and when the native call reports false, so
	 * callers cannot tell these cases apart.
	 */
	public boolean getVisibilityAnalysis(Point2D pntLookAt, Point2D pntTarget) {
		if(hDataset != 0)
		{
			boolean isAccess = GisNative.LS_RA_IsPointVisible(hDataset, pntLookAt, pntTarget);
			return isAccess;
		}
		else
		{
			return false;
		}
	}
	/**
	 * mapView and geoLine must be non-null because their handles are read before any check; the
	 * same LS_Measure call, with codes 1 to 4, backs the distance, area, angle and azimuth
	 * methods, and the int overloads skip the MapView lookup.
	 */
	public double getDistanceCalculation(MapView mapView,GeoLine geoLine) {
		int hMapWnd = mapView.getHandle();
		int  hGeoLine = geoLine.getHandle();
		if(hMapWnd != 0 && hGeoLine != 0)
		{
			double distance = GisNative.LS_Measure(hMapWnd,hGeoLine, 1);
			return distance;
		}
		else
		{
			return 0.0;
		}
	}
	public double getDistanceCalculation(int  hMapWnd,GeoLine geoLine) {		
		int  hGeoLine = geoLine.getHandle();
		if(hMapWnd != 0 && hGeoLine != 0)
		{
			double distance = GisNative.LS_Measure(hMapWnd,hGeoLine, 1);
			return distance;
		}
		else
		{
			return 0.0;
		}
	}
	public double getAreaCalculation(MapView mapView,GeoRegion geoRegion) {		
		int hMapWnd = mapView.getHandle();
		int hGeoRegion = geoRegion.getHandle();
		if(hMapWnd != 0 && hGeoRegion != 0)
		{
			double area = GisNative.LS_Measure(hMapWnd,hGeoRegion, 2);
			return area;
		}
		else
		{
			return 0.0;
		}
	}
	public double getAreaCalculation(int hMapWnd,GeoRegion geoRegion) {		
		int hGeoRegion = geoRegion.getHandle();
		if(hMapWnd != 0 && hGeoRegion != 0)
		{
			double area = GisNative.LS_Measure(hMapWnd,hGeoRegion, 2);
			return area;
		}
		else
		{
			return 0.0;
		}
	}
	public double getAngleCalculation(MapView mapView,GeoRegion geoRegion) {		
		int hMapWnd = mapView.getHandle();
		int  hGeoRegion = geoRegion.getHandle();
		if(hMapWnd != 0 && hGeoRegion != 0)
		{
			double angle = GisNative.LS_Measure(hMapWnd,hGeoRegion, 3);
			return angle;
		}
		else
		{
			return 0.0;
		}	
	}
	public double getAngleCalculation(MapView mapView,GeoLine geoLine) {		
		int hMapWnd = mapView.getHandle();
		int  hGeoLine = geoLine.getHandle();
		if(hMapWnd != 0 && hGeoLine != 0)
		{
			double angle = GisNative.LS_Measure(hMapWnd,hGeoLine, 3);
			return angle;
		}
		else
		{
			return 0.0;
		}	
	}
	public double getAngleCalculation(int  hMapWnd,GeoLine geoLine) {		
		int  hGeoLine = geoLine.getHandle();
		if(hMapWnd != 0 && hGeoLine != 0)
		{
			double angle = GisNative.LS_Measure(hMapWnd,hGeoLine, 3);
			return angle;
		}
		else
		{
			return 0.0;
		}	
	}
	public double getAzimuthCalculation(MapView mapView,GeoLine geoLine) {
		int hMapWnd = mapView.getHandle();
		int  hGeoLine = geoLine.getHandle();
		if(hMapWnd != 0 && hGeoLine != 0)
		{
			double azimuth = GisNative.LS_Measure(hMapWnd,hGeoLine, 4);
			return azimuth;
		}
		else
		{
			return 0.0;
		}	
	}
	/**
	 * count is passed through unchanged to native code, which also decides the returned array.
	 */
	public Point3D[] getProfileAnalysis(Point2D pntStart, Point2D pntEnd,int count ) {
		if(hDataset == 0)
			return null;
		Point3D[] point = GisNative.LS_RA_GetProfile(hDataset, pntStart, pntEnd, count);

		return point;
	}
	/**
	 * Returns null at the first missing piece (no dataset, null region, zero region handle or no
	 * native result); otherwise the native Point2D is wrapped in a RegionElevationInfo.
	 */
	public RegionElevationInfo getElevationRegionAnalysis(GeoRegion geoRegion) {
		if(hDataset == 0)
			return null;
		if(geoRegion == null)
			return null;
		
		int hGeoRegion = geoRegion.getHandle();
		if(hGeoRegion == 0)
			return null;
		Point2D regionPoint2D = GisNative.LS_RA_GetElevationMinMax(hDataset, hGeoRegion);
		if(regionPoint2D == null)
			return null;
		RegionElevationInfo regionElevationInfo = new RegionElevationInfo(regionPoint2D);
		
		return regionElevationInfo;
	}
	/**
	 * Unlike the single-point overload, no degree conversion is applied; the native Point3D is
	 * wrapped in SlopeInfo as it is.
	 */
	public SlopeInfo getSlopeAnalysis(Point2D pntStart, Point2D pntEnd) {
		if(hDataset == 0)
			return null;
		Point3D slopePoint3D = GisNative.LS_RA_GetSlope(hDataset, pntStart, pntEnd);
		if(slopePoint3D == null)
			return null;
		SlopeInfo slopeInfo = new SlopeInfo(slopePoint3D);
		
		return slopeInfo;
	}
	/**
	 * Requires exactly two map points; returning true only means the touches were sent to the map,
	 * not what the visibility analysis found.
	 */
	public boolean lineVisibilityAnalysis(MapView mapView,List<Point2D> prjPoint2Ds)
	{
		int hMapView = mapView.getHandle();
		if(hMapView==0 || hDataset == 0)
			return false;
		if(prjPoint2Ds==null  || prjPoint2Ds.size()!=2){
			return false;
		}
		int analysisType = 10;
		List<Point> devicePoint2Ds =new ArrayList<Point>();
	     for(int i=0;i<prjPoint2Ds.size();i++){
	    	 // A point that mapToDevicePoint cannot convert is dropped here and then caught by the
	    	 // size check below, so no partial set of touches is sent.
	    	 Point devicePoint=mapView.mapToDevicePoint(prjPoint2Ds.get(i));
	         if(devicePoint!=null){
	        	 devicePoint2Ds.add(devicePoint);
	         }
	     }
	     if(devicePoint2Ds.size()!=prjPoint2Ds.size()){
	         return false;
	     }
	    
	    // The map is put in select mode with the default edit action, and then track action 10 is
	    // set, before any touch is replayed.
	    GisNative.LS_MW_SetUserAction(mapView.getHandle(), UserAction.SELECT.getValue(),EditAction.DEFAULT.getValue(), -1);
	     GisNative.LS_SetTrackAction(mapView.getHandle(), analysisType);

	     // feed the points to the map as simulated touches
	     int devicePointCount=devicePoint2Ds.size();
	     for (int i = 0; i < devicePointCount; i++)
	     {
	    	 // Each point gets a down, a move and an up at the same device coordinates, with both
	    	 // trailing arguments 0.
	    	 GisNative.LS_MW_OnTouchDown(mapView.getHandle(),devicePoint2Ds.get(i).x, devicePoint2Ds.get(i).y, 0, 0);
	    	 GisNative.LS_MW_OnTouchMove(mapView.getHandle(),devicePoint2Ds.get(i).x, devicePoint2Ds.get(i).y, 0, 0);
	    	 GisNative.LS_MW_OnTouchUp(mapView.getHandle(),devicePoint2Ds.get(i).x, devicePoint2Ds.get(i).y, 0, 0);
	     }
	     return true;
	}
	/**
	 * Same flow as the line analysis, but with exactly three points and track action 11, and
	 * without resetting the user action first.
	 */
	public boolean faceVisibilityAnalysis(MapView mapView,List<Point2D> prjPoint2Ds)
	{
		int hMapView = mapView.getHandle();
		if(hMapView==0 || hDataset == 0)
			return false;
		if(prjPoint2Ds==null  || prjPoint2Ds.size()!=3){
			return false;
		}
		int analysisType = 11;
		List<Point> devicePoint2Ds=new ArrayList<Point>();
		for(int i=0;i<prjPoint2Ds.size();i++){
			Point devicePoint=mapView.mapToDevicePoint(prjPoint2Ds.get(i));
			if(devicePoint!=null){
				devicePoint2Ds.add(devicePoint);
			}
		}
		if(devicePoint2Ds.size()!=prjPoint2Ds.size()){
			return false;
		}   
		GisNative.LS_SetTrackAction(mapView.getHandle(), analysisType);
		int devicePointCount=devicePoint2Ds.size();
	    for (int i = 0; i < devicePointCount; i++)
	    {
	    	GisNative.LS_MW_OnTouchDown(mapView.getHandle(),devicePoint2Ds.get(i).x, devicePoint2Ds.get(i).y, 0, 0);
	    	GisNative.LS_MW_OnTouchMove(mapView.getHandle(),devicePoint2Ds.get(i).x, devicePoint2Ds.get(i).y, 0, 0);
	        GisNative.LS_MW_OnTouchUp(mapView.getHandle(),devicePoint2Ds.get(i).x, devicePoint2Ds.get(i).y, 0, 0);
	    }
	    return true;
	}
	/**
	 * Needs at least three points; returns null on a zero handle, a short list or a failed point
	 * conversion, otherwise whatever getFloodAnalysisAreaVolume reads from the map.
	 */
	public Point2D getFloodAnalysis(MapView mapView, List<Point2D> prjPoint2Ds, double analysisHeight)
	{
		int hMapView = mapView.getHandle();
		if(hMapView==0 || hDataset == 0)
			return null;
		if(prjPoint2Ds==null  || prjPoint2Ds.size()<3){
			return null;
		}
		int analysisType = 12;
		List<Point> devicePoint2Ds=new ArrayList<Point>();
		for(int i=0;i<prjPoint2Ds.size();i++){
			Point devicePoint=mapView.mapToDevicePoint(prjPoint2Ds.get(i));
			if(devicePoint!=null){
				devicePoint2Ds.add(devicePoint);
			}
		}
		if(devicePoint2Ds.size()!=prjPoint2Ds.size()){
			return null;
		}
		// Order: clear the current edit object, set track action 12, then set the height, all
		// before any touch is sent.
		deleteDrawObject(mapView);
		GisNative.LS_SetTrackAction(mapView.getHandle(), analysisType);
		setFloodAnalysisHeight( mapView, analysisHeight);
		
		int devicePointCount=devicePoint2Ds.size();
	    for (int i = 0; i < devicePointCount; i++)
	    {
	    	// Only a touch-down is sent for each point; this loop sends no move or up events.
	    	GisNative.LS_MW_OnTouchDown(mapView.getHandle(),devicePoint2Ds.get(i).x, devicePoint2Ds.get(i).y, 0, 0);
	    }

	    // the result is read before the final touch-up closes the region
	    Point2D analysisResult  =getFloodAnalysisAreaVolume(mapView);

	    // The single touch-up reuses the last point's coordinates and passes 1 as its final
	    // argument, where every other touch here passes 0.
	    GisNative.LS_MW_OnTouchUp(mapView.getHandle(),devicePoint2Ds.get(prjPoint2Ds.size()-1).x, devicePoint2Ds.get(prjPoint2Ds.size()-1).y, 0, 1);
	    return analysisResult;
	}
	/**
	 * Returns the native result of deleting the map's current edit object; mapView must be
	 * non-null.
	 */
	public boolean deleteDrawObject(MapView mapView)
	{
		return GisNative.LS_MW_DeleteEditObject(mapView.getHandle());
	}
	private void  setFloodAnalysisHeight(MapView mapView, double height)
	{
		int hMapWnd = mapView.getHandle();
		if(hMapWnd==0)
			return;
		GisNative.LS_MW_SetFloodAnalysisHeight(hMapWnd, height);
	}
	/**
	 * Returns 0 when the map handle is 0, otherwise the height held by the native map, such as the
	 * one set by the last flood analysis.
	 */
	public double getFloodAnalysisHeight(MapView mapView)
	{
		int hMapWnd = mapView.getHandle();
		if(hMapWnd==0)
			return 0;
		double height = GisNative.LS_MW_GetFloodAnalysisHeight(hMapWnd);
		return height;
	}
	public Point2D getFloodAnalysisAreaVolume(MapView mapView)
	{
		int hMapWnd = mapView.getHandle();
		if(hMapWnd==0)
			return null;
		return GisNative.LS_MW_GetFloodAnalysisAreaVolume(hMapWnd);
	}
	/**
	 * Overload for callers that hold only the map window handle; returns null when that handle is
	 * 0.
	 */
	public Point2D getFloodAnalysisAreaVolume(int hMapWnd)
	{
		if(hMapWnd==0)
			return null;
		return GisNative.LS_MW_GetFloodAnalysisAreaVolume(hMapWnd);
	}
}

/*
 * Runs measurement and terrain analyses for a map view on datasets of the workspace. Each analysis
 * that returns a result has two forms. One form picks the first dataset of type 0x53 whose bounds
 * contain an input point; the other takes the dataset explicitly. The explicit form checks for a
 * raster, and for the terrain queries it sets the map view's source projection to the dataset's
 * and converts the input points before calling the raster's native analysis and logging the
 * result. The visibility modes and deleteCurrentObject switch the edit view's modes and lock or
 * unlock map gestures through controlMapGesture.
 */
package pie.map.analysis;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import pie.core.DataSource;
import pie.core.Dataset;
import pie.core.DatasetRaster;
import pie.core.EditAction;
import pie.core.GeoLine;
import pie.core.GeoPoint;
import pie.core.GeoRegion;
import pie.core.MapEditView;
import pie.core.MapView;
import pie.core.Point2D;
import pie.core.Point3D;
import pie.core.PrjCoordSys;
import pie.core.Rect2D;
import pie.core.UserAction;
import pie.map.MapViews;
import pie.map.PieWorkSpace;
import pie.map.constants.TerrainAnalysisConstant;
import pie.map.entity.RegionElevationInfo;
import pie.map.entity.SlopeInfo;
import pie.uitls.MapCalculateUtil;
import pie.uitls.MapLogUtil;

public class AnalysisManager {

    /**
     * Used for projection conversion, for the distance, area and angle calls, and for gestures;
     * the terrain analyses overwrite its source projection and never restore it.
     */
    private MapView mapView;
    /**
     * Switched into select and terrain-analysis modes by the interactive visibility analyses.
     */
    private MapEditView mapEditView;
    /**
     * Supplies the data sources scanned when a dataset has to be found from a point.
     */
    private PieWorkSpace workSpace;
    /**
     * Results are logged under the first tag; region-elevation and two-point slope failures use
     * the second.
     */
    final String LOG_TAG_RESULT = "analysis result";
    final String LOG_TAG_DEBUG = "analysis debug";

    /**
     * Reads both views from mapViews once, so mapViews must not be null.
     */
    public AnalysisManager(MapViews mapViews, PieWorkSpace workSpace) {
        this.mapView = mapViews.getMapView();
        this.mapEditView = mapViews.getMapEditView();
        this.workSpace = workSpace;
    }

    /**
     * 获取当前工作空间下类型为0x53的所有数据集
     */
    private List<Dataset> getDatasets() {
        // Walks every dataset of every data source in order, so the list keeps workspace order; a
        // null or empty source list yields an empty list, never null.
        List<DataSource> dataSources = workSpace.getDataSourceList();
        List<Dataset> tempDataset = new ArrayList<>();
        if (dataSources != null && dataSources.size() > 0) {
            int count = dataSources.size();
            DataSource ds;
            for (int i = 0; i < count; i++) {
                ds = dataSources.get(i);
                Dataset set;
                int setCount = ds.getDatasetCount();
                if (setCount > 0) {
                    for (int j = 0; j < setCount; j++) {
                        set = ds.getDataset(j);
                        // Only the type code 0x53 qualifies, but each analysis still checks
                        // instanceof DatasetRaster before querying.
                        if (set.getType() == 0x53) {
                            tempDataset.add(set);
                        }
                    }
                }
            }
        }
        return tempDataset;

    }

    /**
     * 获取当前工作空间包含该位置的数据集
     */
    private Dataset getDatasetByPoint(Point2D firstPoint) {
        // Returns the first dataset in workspace order whose bounds contain the point, so where
        // datasets overlap the earlier one wins; returns null if none contains it.
        List<Dataset> list = getDatasets();
        if (list != null) {
            for (Dataset dataset : list) {
                boolean isContain = dataset.getBounds().contains(firstPoint);
                if (isContain) {
                    return dataset;
                }
            }
        }
        return null;
    }

    /**
     * Tries the points in turn and uses the dataset found for the first point that lies in any
     * dataset. For example, if point 0 is outside all data and point 1 is inside dataset B, B is
     * used for the whole array. The array must not be null.
     */
    private Dataset getDatasetByPoint(Point2D[] linePois) {
        Dataset dataset;
        for (int i = 0; i < linePois.length; i++) {
            dataset = getDatasetByPoint(linePois[i]);
            if (dataset != null) {
                return dataset;
            }
        }
        return null;
    }

    /**
     * 两点和多点之间的距离的计算，需要经纬度
     *
     * @param linePois 多个地图坐标，最少为两个地图坐标
     */
    public double doDistanceCalculation(Point2D[] linePois) {
        // When no dataset contains any point, null is passed on and the result is 0.
        Dataset dataset = getDatasetByPoint(linePois);
        return doDistanceCalculation(dataset, linePois);
    }


    /**
     * 对数据集进行距离分析
     */
    public double doDistanceCalculation(Dataset dataset, Point2D[] linePois) {
        // 0 is returned for a null or non-raster dataset and for fewer than two points, the same
        // value a real zero length would give.
        double length = 0d;
        if (dataset instanceof DatasetRaster) {
            if (linePois != null && linePois.length >= 2) {
                DatasetRaster datasetRaster = (DatasetRaster) dataset;
                GeoLine geoLine = new GeoLine();
                geoLine.make(linePois);
                // Unlike the terrain analyses, the points are not reprojected; the line is built
                // from the input coordinates as given.
                length = datasetRaster.getDistanceCalculation(mapView, geoLine);
                String lengthInfo = "长度为： " + length + "米";
                MapLogUtil.d(LOG_TAG_RESULT, lengthInfo);
            }
        }
        return length;
    }

    /**
     * 面积的计算，需要经纬度
     *
     * @param areaPois 地图坐标，至少三个地图点
     */
    public double doAreaCalculation(Point2D[] areaPois) {
        Dataset dataset = getDatasetByPoint(areaPois);
        return doAreaCalculation(dataset, areaPois);
    }

    /**
     * 对数据集进行面积分析
     */
    public double doAreaCalculation(Dataset dataset, Point2D[] areaPois) {
        double area = 0d;
        if (dataset instanceof DatasetRaster) {
            DatasetRaster datasetRaster = (DatasetRaster) dataset;
            // A region needs at least three vertices; with fewer, or a non-raster dataset, the
            // result is 0.
            if (areaPois != null && areaPois.length >= 3) {
                GeoRegion geoRegion = new GeoRegion();
                geoRegion.make(areaPois);
                // As with distance, the region is built from unconverted input coordinates and
                // measured against the map view.
                area = datasetRaster.getAreaCalculation(mapView, geoRegion);
                String areaInfo = "面积为： " + area + "平方米";
                MapLogUtil.d(LOG_TAG_RESULT, areaInfo);
            }
        }
        return area;
    }

    /**
     * 角度的计算，需要经纬度，或地图投影
     *
     * @param anglePois 地图坐标，至少三个地图点
     */
    public double doAngleCalculation(Point2D[] anglePois) {
        Dataset dataset = getDatasetByPoint(anglePois);
        return doAngleCalculation(dataset, anglePois);
    }

    /**
     * 对数据集进行角度分析
     */
    public double doAngleCalculation(Dataset dataset, Point2D[] anglePois) {
        double angle = 0d;
        if (dataset instanceof DatasetRaster) {
            DatasetRaster datasetRaster = (DatasetRaster) dataset;
            // The angle is taken along the line through all given points, which must number at
            // least three.
            if (anglePois != null && anglePois.length >= 3) {
                GeoLine geoLine = new GeoLine();
                geoLine.make(anglePois);
                angle = datasetRaster.getAngleCalculation(mapView, geoLine);
                String angleInfo = "夹角为： " + angle + "度";
                MapLogUtil.d(LOG_TAG_RESULT, angleInfo);
            }
        }
        return angle;
    }

    /**
     * 两点分析中的方位角的计算
     *
     * @param azimuthPois 地图坐标，至少两个地图点
     */
    public double doAzimuthCalculation(Point2D[] azimuthPois) {
        Dataset dataset = getDatasetByPoint(azimuthPois);
        return doAzimuthCalculation(dataset, azimuthPois);
    }

    /**
     * 对数据集进行方位分析
     */
    public double doAzimuthCalculation(Dataset dataset, Point2D[] azimuthPois) {
        double azimuth = 0d;
        if (dataset instanceof DatasetRaster) {
            if (azimuthPois != null && azimuthPois.length >= 2) {
                GeoLine geoLine = new GeoLine();
                geoLine.make(azimuthPois);
                // Only the first two points are used, and the value comes from MapCalculateUtil,
                // not from the raster. The dataset only decides whether the azimuth is computed,
                // so points outside every raster yield 0.
                azimuth = MapCalculateUtil.getAzimuth(azimuthPois[0], azimuthPois[1]);
                String azimuthInfo = "两点之间方位角为： " + azimuth + "度";
                MapLogUtil.d(LOG_TAG_RESULT, azimuthInfo);
            }
        }
        return azimuth;
    }

    /**
     * 单点高程分析
     *
     * @param demPoint2ds 地图经纬度
     */
    public double doElevationAnalysis(Point2D demPoint2ds) {
        Dataset dataset = getDatasetByPoint(demPoint2ds);
        return doElevationAnalysis(dataset, demPoint2ds);
    }

    /**
     * 对数据集进行单点高程分析
     */
    public double doElevationAnalysis(Dataset dataset, Point2D demPoint2ds) {
        if (dataset != null) {
            Rect2D rect2d = dataset.getBounds();
            MapLogUtil.i("zrc", "数据的范围  左上： " + " " + rect2d.left + " " + rect2d.top);
            MapLogUtil.i("zrc", "数据的范围  右下： " + " " + rect2d.right + " " + rect2d.bottom);
        }
        // lonLat stays null when no dataset was found, which skips the query and leaves the result
        // at 0.
        Point2D lonLat = null;
        double elevation = 0d;
        if (demPoint2ds != null) {
            if (dataset != null) {
                PrjCoordSys projSysSrc;
                projSysSrc = dataset.getPrjCoordSys();
                // The dataset's projection becomes the map view's source, and the point is
                // converted through it; the converted point, not the input, is queried.
                mapView.setProjCoordSysSrc(projSysSrc);
                GeoPoint geoPoint = new GeoPoint();
                geoPoint.make(demPoint2ds.x, demPoint2ds.y);
                mapView.prjConvert(geoPoint, false);
                lonLat = geoPoint.getPoint();
            }
            if (lonLat != null) {
                // A dataset that is not a raster returns 0 without logging.
                if (dataset instanceof DatasetRaster) {
                    DatasetRaster datasetRaster = (DatasetRaster) dataset;
                    Log.i("dataset", "dataset type " + dataset.getType());
                    elevation = datasetRaster.getElevationAnalysis(lonLat);
                    String elevationInfo = "该点的高程值为： " + elevation + "";
                    MapLogUtil.d(LOG_TAG_RESULT, elevationInfo);
                }
            }
        }
        return elevation;
    }

    /**
     * 两点之间的高程分析，即获取剖面分析结果
     *
     * @param demPoint2ds 地图经纬度
     */
    public List<Double> doProfileAnalysis(Point2D[] demPoint2ds) {
        Dataset dataset = getDatasetByPoint(demPoint2ds);
        return doProfileAnalysis(dataset, demPoint2ds);
    }

    /**
     * 对数据集进行两点之间的高程分析，即获取剖面分析结果
     */
    public List<Double> doProfileAnalysis(Dataset dataset, Point2D[] demPoint2ds) {
        // Every failure returns null rather than an empty list: a missing dataset or zero handle,
        // a non-raster dataset, fewer than two points, or a null or empty native result.
        if (dataset == null || dataset.getHandle() == 0)
            return null;
        Point3D[] profilePoint3D = null;
        if (dataset instanceof DatasetRaster) {
            DatasetRaster datasetRaster = (DatasetRaster) dataset;
            if (demPoint2ds != null && demPoint2ds.length >= 2) {
                PrjCoordSys projSysSrc;
                projSysSrc = dataset.getPrjCoordSys();
                mapView.setProjCoordSysSrc(projSysSrc);
                GeoPoint geoPoint = new GeoPoint();
                // Only the first two points are reprojected and used as the profile's end points;
                // any further points are not converted.
                geoPoint.make(demPoint2ds[0].x, demPoint2ds[0].y);
                mapView.prjConvert(geoPoint, false);
                // The converted points go into a copy; the caller's array is left as given.
                demPoint2ds = demPoint2ds.clone();
                demPoint2ds[0] = geoPoint.getPoint();
                GeoPoint geoPoint2 = new GeoPoint();
                geoPoint2.make(demPoint2ds[1].x, demPoint2ds[1].y);
                mapView.prjConvert(geoPoint2, false);
                demPoint2ds[1] = geoPoint2.getPoint();
                GeoLine geoLine = new GeoLine();
                geoLine.make(demPoint2ds);
                profilePoint3D = datasetRaster.getProfileAnalysis(demPoint2ds[0], demPoint2ds[1], 3);
                if (profilePoint3D == null) {
                    MapLogUtil.d(LOG_TAG_RESULT, "profilePoint3D is null");
                    return null;
                } else if (profilePoint3D.length == 0) {
                    MapLogUtil.d(LOG_TAG_RESULT, "profilePoint3D analysis fail");
                    return null;
                }
                StringBuilder profileBuilder = new StringBuilder("剖面分析结果为： ");
                List<Double> list = new ArrayList<>();
                for (Point3D point3d : profilePoint3D) {
                    // Only each profile point's z is returned, in native order; x and y appear
                    // only in the log.
                    list.add(point3d.z);
                    profileBuilder.append(point3d.z).append(" ");
                    MapLogUtil.d(LOG_TAG_RESULT, point3d.toString());
                }
                MapLogUtil.d(LOG_TAG_RESULT, profileBuilder.toString());
                return list;
            }
        }
        return null;
    }

    /**
     * 区域高程分析，即获取最大值，最小值和中值
     *
     * @param demPoint2ds 地图坐标，至少三个地图点
     */
    public RegionElevationInfo doElevationRegionAnalysis(Point2D[] demPoint2ds) {
        Dataset dataset = getDatasetByPoint(demPoint2ds);
        return doElevationRegionAnalysis(dataset, demPoint2ds);
    }

    /**
     * 对数据集进行区域高程分析，即获取最大值，最小值和中值
     *
     * @param dataset     数据集
     * @param demPoint2ds 地图坐标，至少三个地图点
     * @return 最大值，最小值和中值
     */
    public RegionElevationInfo doElevationRegionAnalysis(Dataset dataset, Point2D[] demPoint2ds) {
        // Returns null for a missing dataset, a non-raster dataset, fewer than three points, or a
        // null native result.
        if (dataset == null || dataset.getHandle() == 0)
            return null;
        RegionElevationInfo elevationInfo;
        PrjCoordSys projSysSrc;
        if (dataset instanceof DatasetRaster) {
            DatasetRaster datasetRaster = (DatasetRaster) dataset;
            if (demPoint2ds == null || demPoint2ds.length < 3)
                return null;
            GeoRegion demGeoRegion = new GeoRegion();
            demGeoRegion.make(demPoint2ds);
            projSysSrc = datasetRaster.getPrjCoordSys();
            mapView.setProjCoordSysSrc(projSysSrc);
            // Unlike the point analyses, the whole region is converted in one call, and this same
            // region object is then passed to the query.
            mapView.prjConvert(demGeoRegion, false);
            elevationInfo = datasetRaster.getElevationRegionAnalysis(demGeoRegion);
            if (elevationInfo == null) {
                MapLogUtil.d(LOG_TAG_DEBUG, "区域高程分析失败");
                return null;
            } else {
                return elevationInfo;
            }
        }
        return null;
    }

    /**
     * 两点分析中的坡度坡向分析
     *
     * @param demPoint2ds 地图坐标，至少两个地图点
     */
    public SlopeInfo doTwoPointsSlopeAnalysis(Point2D[] demPoint2ds) {
        Dataset dataset = getDatasetByPoint(demPoint2ds);
        return doTwoPointsSlopeAnalysis(dataset, demPoint2ds);
    }

    /**
     * 对数据集进行两点分析中的坡度坡向分析
     *
     * @param demPoint2ds 地图坐标，至少两个地图点
     */
    public SlopeInfo doTwoPointsSlopeAnalysis(Dataset dataset, Point2D[] demPoint2ds) {
        if (dataset == null || dataset.getHandle() == 0)
            return null;
        SlopeInfo slope = null;
        if (dataset instanceof DatasetRaster) {
            DatasetRaster datasetRaster = (DatasetRaster) dataset;
            if (demPoint2ds == null || demPoint2ds.length < 2)
                return slope;
            // Sized to the input, but only slots 0 and 1 are filled and used; any further points
            // are ignored.
            Point2D[] arrs2 = new Point2D[demPoint2ds.length];
            PrjCoordSys projSysSrc;
            projSysSrc = dataset.getPrjCoordSys();
            mapView.setProjCoordSysSrc(projSysSrc);
            GeoPoint geoPoint = new GeoPoint();
            geoPoint.make(demPoint2ds[0].x, demPoint2ds[0].y);
            mapView.prjConvert(geoPoint, false);
            arrs2[0] = geoPoint.getPoint();
            GeoPoint geoPoint2 = new GeoPoint();
            geoPoint2.make(demPoint2ds[1].x, demPoint2ds[1].y);
            mapView.prjConvert(geoPoint2, false);
            arrs2[1] = geoPoint2.getPoint();
            // A native failure gives null with a debug log; a non-raster dataset also gives null,
            // without logging.
            slope = datasetRaster.getSlopeAnalysis(arrs2[0], arrs2[1]);
            if (slope == null) {
                MapLogUtil.d(LOG_TAG_DEBUG, "两点之间坡度分析失败");
            }
        }
        return slope;
    }

    /**
     * 可见性分析 : 指定一个图景点和被观测点,判断图景点是否可以看到被观测点.
     *
     * @param demPoint2ds 地图坐标
     * @return 是否可见
     */
    public boolean doVisivilityPointPoint(Point2D[] demPoint2ds) {
        Dataset dataset = getDatasetByPoint(demPoint2ds);
        return doVisivilityPointPoint(dataset, demPoint2ds);
    }

    /**
     * 对数据集进行可见性分析 : 指定一个图景点和被观测点,判断图景点是否可以看到被观测点.
     *
     * @param demPoint2ds 地图坐标
     * @return 是否可见
     */
    public boolean doVisivilityPointPoint(Dataset dataset, Point2D[] demPoint2ds) {
        // False also covers a missing dataset, a non-raster dataset and fewer than two points, so
        // false alone does not prove the target is hidden.
        if (dataset == null || dataset.getHandle() == 0)
            return false;
        if (dataset instanceof DatasetRaster) {
            DatasetRaster datasetRaster = (DatasetRaster) dataset;
            if (demPoint2ds == null || demPoint2ds.length < 2)
                return false;
            Point2D[] arrs2 = new Point2D[demPoint2ds.length];
            // 图景点
            // 被观测点
            PrjCoordSys prjCoordSys;
            prjCoordSys = dataset.getPrjCoordSys();
            mapView.setProjCoordSysSrc(prjCoordSys);
            GeoPoint geoPoint = new GeoPoint();
            geoPoint.make(demPoint2ds[0].x, demPoint2ds[0].y);
            mapView.prjConvert(geoPoint, false);
            arrs2[0] = geoPoint.getPoint();
            GeoPoint geoPoint2 = new GeoPoint();
            geoPoint2.make(demPoint2ds[1].x, demPoint2ds[1].y);
            mapView.prjConvert(geoPoint2, false);
            arrs2[1] = geoPoint2.getPoint();

            Point2D[] arrsLine2 = {arrs2[0], arrs2[1]};
            GeoLine line2d = new GeoLine();
            line2d.make(arrsLine2);
            // Point 0, converted, is the viewpoint and point 1, converted, is the observed point.
            boolean isVisibility = datasetRaster.getVisibilityAnalysis(arrs2[0], arrs2[1]);
            MapLogUtil.d(LOG_TAG_RESULT, isVisibility + "");
            return isVisibility;
        }
        return false;
    }

    /**
     * 可见性分析 : 点线可见性分析，进入选择模式并锁定地图手势
     */
    public void doVisivilityPointLine() {
        // Select mode is set before the terrain mode. All gestures are then locked so that touches
        // go to the analysis, and deleteCurrentObject unlocks them again.
        mapEditView.setUserAction(UserAction.SELECT, EditAction.DEFAULT);
        // 10: 点线可见性分析模式
        mapEditView.setTerrainAnalysisMode(TerrainAnalysisConstant.MODE_VISIBILITY_PL);
        controlMapGesture(false);
    }

    /**
     * 可见性分析 : 可见性(区域)分析
     * 三个图景点组成一个区域平面,判断这个区域平面是否可以一次性观察到所指定的目标地物.
     */
    public void doVisivilityPointArea() {
        // Same sequence as the point-line mode, but with the point-area terrain mode.
        mapEditView.setUserAction(UserAction.SELECT, EditAction.DEFAULT);
        // 11: 点面可见性分析模式
        mapEditView.setTerrainAnalysisMode(TerrainAnalysisConstant.MODE_VISIBILITY_PA);
        controlMapGesture(false);
    }

    /**
     * 删除当前选中对象，并恢复地图手势
     */
    public void deleteCurrentObject() {
        // Resets the user action before deleting, then re-enables every gesture that the
        // visibility modes locked.
        mapEditView.setUserAction(UserAction.DEFAULT, EditAction.DEFAULT);
        mapEditView.deleteCurrentObject();
        controlMapGesture(true);
    }


    /**
     * 单点坡度分析
     *
     * @param demPoint2ds 地图经纬度
     */
    public double doSlopeAnalysis(Point2D demPoint2ds) {
        Dataset dataset = getDatasetByPoint(demPoint2ds);
        return doSlopeAnalysis(dataset, demPoint2ds);
    }

    /**
     * 对数据集进行单点坡度分析
     */
    public double doSlopeAnalysis(Dataset dataset, Point2D demPoint2ds) {
        // 0 is returned for a missing dataset or handle, a null point, or a non-raster dataset,
        // the last one with a log entry.
        if (dataset == null || dataset.getHandle() == 0)
            return 0;
        Point2D lonLat = null;
        double slope = 0d;
        if (demPoint2ds != null) {
            if (dataset != null) {
                PrjCoordSys projSysSrc = dataset.getPrjCoordSys();
                mapView.setProjCoordSysSrc(projSysSrc);
                GeoPoint geoPoint = new GeoPoint();
                geoPoint.make(demPoint2ds.x, demPoint2ds.y);
                mapView.prjConvert(geoPoint, false);
                lonLat = geoPoint.getPoint();
            }
            if (lonLat != null) {
                if (dataset instanceof DatasetRaster) {
                    DatasetRaster datasetRaster = (DatasetRaster) dataset;
                    // The reprojected point is queried; the map view keeps the dataset's
                    // projection as its source afterwards.
                    slope = datasetRaster.getSlopeAnalysis(lonLat);
                    MapLogUtil.d(LOG_TAG_RESULT, slope + "");
                } else {
                    MapLogUtil.d(LOG_TAG_RESULT, "不是栅格数据集");
                }
            }
        }
        return slope;
    }


    /**
     * 单点坡向分析
     *
     * @param demPoint2ds 地图经纬度
     */
    public double doAspectAnalysis(Point2D demPoint2ds) {
        Dataset dataset = getDatasetByPoint(demPoint2ds);
        return doAspectAnalysis(dataset, demPoint2ds);
    }

    /**
     * 对数据集进行单点坡向分析
     */
    public double doAspectAnalysis(Dataset dataset, Point2D demPoint2ds) {
        // Follows doSlopeAnalysis step for step but queries aspect, with the same 0 for every
        // failure case.
        if (dataset == null || dataset.getHandle() == 0)
            return 0;
        Point2D lonLat = null;
        double aspect = 0d;
        if (demPoint2ds != null) {
            if (dataset != null) {
                PrjCoordSys projSysSrc;
                projSysSrc = dataset.getPrjCoordSys();
                mapView.setProjCoordSysSrc(projSysSrc);
                GeoPoint geoPoint = new GeoPoint();
                geoPoint.make(demPoint2ds.x, demPoint2ds.y);
                mapView.prjConvert(geoPoint, false);
                lonLat = geoPoint.getPoint();
            }
            if (lonLat != null) {
                if (dataset instanceof DatasetRaster) {
                    DatasetRaster datasetRaster = (DatasetRaster) dataset;
                    // The converted point, not the caller's coordinates, goes to the native aspect
                    // query.
                    aspect = datasetRaster.getAspectAnalysis(lonLat);
                    MapLogUtil.d(LOG_TAG_RESULT, aspect + "");
                } else {
                    MapLogUtil.d(LOG_TAG_RESULT, "不是栅格数据集");
                }
            }
        }
        return aspect;
    }

    /**
     * Sets drag, rotate, pitch, click and scale together, so passing true turns on all five even
     * if some were off before the lock.
     */
    public void controlMapGesture(boolean isOpen) {
        mapView.setDrag(isOpen);
        mapView.setRotate(isOpen);
        mapView.setPitch(isOpen);
        mapView.setIsClick(isOpen);
        mapView.setIsScale(isOpen);
    }


}

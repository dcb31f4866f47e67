/*
 * Collects heat-map points into a RenderListDensitySet that is set up for canvas rendering in
 * longitude/latitude coordinates. Points come either from a vector dataset, by walking every
 * record inside the dataset's own bounds, or from a list of Point4D values. Each point becomes a
 * circle-gradient DensitySetPoint of size 20 in translucent red. Repeated setData calls add to the
 * set rather than replace it. The chosen gradient is only stored and returned, and getDensitySet
 * gives callers the set itself.
 */
package pie.map.overlay;

import android.graphics.Color;
import android.util.Log;

import java.util.List;

import pie.core.Dataset;
import pie.core.DatasetVector;
import pie.core.GeoPoint;
import pie.core.Point4D;
import pie.core.Recordset;
import pie.map.canvas.DensityPointType;
import pie.map.canvas.DensitySetPoint;
import pie.map.canvas.PrjSpatialRefType;
import pie.map.canvas.RenderListDensitySet;
import pie.map.canvas.StockGradientType;

/**
 * 热力图管理类
 *
 */
public class HeatMap {
    private RenderListDensitySet mDensitySet;
    /**
     * Holds the rainbow gradient until setColor changes it.
     */
    private StockGradientType type = StockGradientType.gtRainbow;

    public HeatMap() {
        mDensitySet = new RenderListDensitySet();
        mDensitySet.setCanvasRender(true);// Sets whether the Canvas rendering
        // 设置球面坐标
        mDensitySet.setSpatialRefType(PrjSpatialRefType.SPATIALREF_EARTH_LONGITUDE_LATITUDE);
        // 设置存储点级数
        mDensitySet.setPoolSize(100000);
        mDensitySet.setStartTime(0);
        mDensitySet.setEndTime(1000);
        mDensitySet.setTraceTime(2000);
        mDensitySet.setSpeedPerFrame(1);
    }

    /**
     * 点数据
     *
     * @param dataset :DataSet,不可为Null
     */
    public void setData(Dataset dataset) {
        // The dataset must not be null; one with a 0 handle is logged and ignored.
        if (dataset.getHandle() == 0) {
            Log.e("PieMap", "数据集为空");
            return;
        }
        DatasetVector datasetVector = (DatasetVector) dataset;
        if (datasetVector != null) {
            Recordset recordset = datasetVector.queryByBounds(datasetVector.getBounds());
            if (recordset != null) {
                while (!recordset.isEOF()) {
                    // Each geometry is cast to GeoPoint, so a record that holds any other geometry
                    // type throws ClassCastException.
                    GeoPoint geoPoint = (GeoPoint) recordset.getGeometry();
                    if (geoPoint != null) {
                        // Only x and y come from the record, and z and w are set to 0. An alpha of
                        // 80 out of 255 makes the red about 31% opaque.
                        DensitySetPoint densityPoint = new DensitySetPoint(new Point4D(geoPoint.getPoint().x, geoPoint.getPoint().y, 0, 0), 20, Color.argb(80, 255, 0, 0), DensityPointType.CircleGradient,
                                PrjSpatialRefType.SPATIALREF_EARTH_LONGITUDE_LATITUDE);
                        mDensitySet.add(densityPoint);
                    }
                    recordset.moveNext();
                }
            }
            datasetVector.releaseRecordset(recordset);
        }
    }

    /**
     * 点数据
     *
     * @param data :List
     */
    public void setData(List<Point4D> data) {
        // A null or empty list adds nothing; otherwise each Point4D is used as given, keeping its
        // own z and w.
        if (data != null && data.size() > 0) {
            for (Point4D poi : data) {
                DensitySetPoint densityPoint = new
                        DensitySetPoint(poi, 20, Color.argb(80, 255, 0, 0), DensityPointType.CircleGradient,
                        PrjSpatialRefType.SPATIALREF_EARTH_LONGITUDE_LATITUDE);
                mDensitySet.add(densityPoint);
            }
        }
    }

    public void setColor(StockGradientType type) {
        this.type = type;
    }

    public StockGradientType getColor() {
        return this.type;
    }

    public RenderListDensitySet getDensitySet() {
        return mDensitySet;
    }
}

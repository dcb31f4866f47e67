package pie.map.overlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pie.core.DataSource;
import pie.core.Dataset;
import pie.core.LayerSet;
import pie.core.MapView;
import pie.map.overlay.options.TileOverlayOptions;

/**
 * 瓦片图管理类
 *
 */
public class TileLayerManager {
    protected MapView mapView;

    /**
     * Only keeps the map view; all work is done per call.
     */
    public TileLayerManager(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * 根据路径添加数据集列表
     *
     * @param path 数据集路径
     * @return 数据集列表
     */
    public List<Dataset> getDatasets(String path) {
        // A missing file gives null instead of an empty list.
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        List<Dataset> datasets = new ArrayList<Dataset>();
        DataSource ds = new DataSource();
        // The type is the text after the last dot, so "a.shp" gives "shp"; a name with no dot
        // matches no type.
        String type = file.getName().substring(file.getName().lastIndexOf('.') + 1);
        switch (type) {
            case "xml":
            case "tif":
            case "shp":
            case "kml":
                // Single-dataset formats add only the dataset at index 0.
                ds.open(path);
                datasets.add(ds.getDataset(0));
                break;
            case "gsf":
                ds.open(path);
                int count = ds.getDatasetCount();
                // A gsf source may hold several datasets, and all of them are added in order.
                for (int i = 0; i < count; i++) {
                    datasets.add(ds.getDataset(i));
                }
                break;
        }
        return datasets;
    }

    /**
     * 添加瓦片图层
     *
     * @param tileInfo 瓦片图信息，包括瓦片路径，名字等
     * @return 添加成功的瓦片图
     */
    public TileLayer addTileLayer(TileOverlayOptions tileInfo) {
        TileLayer tileLayer = new TileLayer();
        // Only the first dataset found at the path is added; with none, nothing is added.
        List<Dataset> datasets = getDatasets(tileInfo.resPath);
        if (datasets == null || datasets.isEmpty()) {
            return null;
        }
        Dataset dataset = datasets.get(0);
        LayerSet layerSet = mapView.addLayer(dataset, tileInfo.layerSetName);
        int num = layerSet.getLayerCount();
        // The new layer is taken as the last one in the returned layer set.
        tileLayer.layer = layerSet.getLayer(num - 1);
        tileLayer.name = tileLayer.layer.getName();
        // Style and text style are applied only when they are given.
        if (tileInfo.style != null) {
            tileLayer.layer.setStyle(tileInfo.style);
        }
        if (tileInfo.textStyle != null) {
            tileLayer.layer.setTextStyle(tileInfo.textStyle);
        }
        return tileLayer;
    }
}

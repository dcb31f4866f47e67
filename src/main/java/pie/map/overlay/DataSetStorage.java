/*
 * Adapts one named vector dataset of a data source to IStorage, so overlays are read from and
 * written to that dataset's records. The constructor looks the dataset up once; each later call
 * runs a fresh dataset query and stores the result in the shared recordset field, replacing the
 * previous one. Reads walk that recordset and turn each point, line or region record into a
 * matching overlay carrying the record ID and field list. Writes add or delete records through the
 * same recordset and report failure only when an exception is thrown.
 */
package pie.map.overlay;

import java.util.ArrayList;

import pie.core.DataSource;
import pie.core.Dataset;
import pie.core.DatasetVector;
import pie.core.FieldInfo;
import pie.core.GeoLine;
import pie.core.GeoPoint;
import pie.core.GeoRegion;
import pie.core.Geometry;
import pie.core.GeometryType;
import pie.core.Point2D;
import pie.core.Recordset;
import pie.core.Rect2D;

/**
 * @ingroup Overlay
 * 数据集存储实现类<br>
 * 数据集叠加方式不能存储空间索引
 */
public class DataSetStorage implements IStorage {
	/**
	 * 数据源
	 */
	private DataSource datasource = null; 
	/**
	 * 数据集
	 */
	private Dataset dataset=null;
	/**
	 * 矢量数据集
	 */
	private DatasetVector dv = null;
	/**
	 * 记录集
	 */
	private Recordset recordset = null;
	/**
	 * 数据集类型
	 */
	private int dstype;
	/**
	 * 数据集名称
	 */
	private String datasetname;
	/**
	 * 字段信息
	 */
	private ArrayList<FieldInfo> fieldInfoList = new ArrayList<FieldInfo>();
	/**
	 * 构造函数
	 * @param params DataSet叠加方式参数实体类
	 */
	DataSetStorage(DataSetStorageParams params) {
		datasource = params.dataSource;
		dstype = params.dataSetType;
		datasetname = params.dataSetName;
		// The cast needs the named dataset to be a vector dataset; any other dataset makes the
		// constructor throw ClassCastException.
		dataset = datasource.getDataset(datasetname);
		dv = (DatasetVector)dataset;
	}
	/**
	 * 查询
	 * @param bounds 范围
	 */
	@Override
	public ArrayList<Overlay> query(Rect2D bounds) {
		recordset = dv.query(bounds); //根据范围查询
		return getOverlaysFromRecordset(recordset);
	}
	
	/**
	 * 查询全部
	 */
	@Override
	public ArrayList<Overlay> queryAll() {
		recordset = dv.query("");
		return getOverlaysFromRecordset(recordset);
	}
	
	/**
	 * 添加
	 * @param overlay 实体类
	 */
	@Override
	public boolean add(Overlay overlay) {
		//添加数据到数据集中		
		recordset = dv.query("");
		try {
			if (recordset != null) {
				//将叠加对象的点集合转换为数组
				Point2D[] arrPoints =
						overlay.point2Ds.toArray(new Point2D[overlay.point2Ds.size()]);
				// The branch comes from the configured dataset type, not from the overlay's own
				// type, so the same overlay is stored as whatever geometry the dataset holds; the
				// point case keeps only the first point.
				switch (dstype) {
					case 1://点
						// An overlay with no points makes arrPoints[0] throw, and the catch below
						// turns that into false.
						GeoPoint geopoint = new GeoPoint().make(arrPoints[0].x, arrPoints[0].y);
						recordset.addNew(geopoint); 
						break;
					case 3://线
						GeoLine geoLine = new GeoLine().make(arrPoints);
						recordset.addNew(geoLine);
						break;
					case 5://面
						GeoRegion georegion = new GeoRegion().make(arrPoints);
						recordset.addNew(georegion);
						break;
					default:
						break;
				}
				
				//字段暂不做处理
				recordset.update();
			}
			// True also when the recordset is null or the dataset type matches no case, since
			// nothing is checked beyond the absence of an exception.
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * 删除
	 * @param overlay 实体类
	 */
	@Override
	public boolean remove(Overlay overlay) {
		int overlayId = overlay.overlayID;
		return remove(overlayId);
	}
	
	/**
	 * 删除
	 * @param overlayId 叠加矢量数据的ID
	 */
	@Override
	public boolean remove(int overlayId) {
		//删除数据中的数据
		recordset = dv.query("");
		try {
			// Every record is scanned even after a match, so all records carrying the ID are
			// deleted; a missing ID still returns true.
			if (recordset != null && recordset.getRecordCount() > 0) {
				recordset.moveFirst();
				while (recordset.isEOF() == false) {
					if(recordset.getID() == overlayId)
					{
						recordset.delete();
						recordset.update();
					}
					recordset.moveNext();
				}
				return true;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * 删除全部
	 */
	@Override
	public boolean removeAll() {
		recordset = dv.query("");
		try {
			if (recordset != null && recordset.getRecordCount() > 0) {
				recordset.moveFirst();
				while (recordset.isEOF() == false) {
					recordset.delete();
					recordset.update();
					recordset.moveNext();
				}
				return true;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * 将数据集中数据转换为叠加数据集合
	 * @param recordset 
	 */
	private ArrayList<Overlay> getOverlaysFromRecordset(Recordset recordset){
		Overlay overlay = null;
		ArrayList<Overlay> overlaylist = new ArrayList<Overlay>();
		FieldInfo fieldinfo;
		int i;
		// A null or empty recordset yields an empty list rather than null.
		if (recordset != null && recordset.getRecordCount() > 0)
		{			
			recordset.moveFirst();	
			while (recordset.isEOF() == false) {
				// Each record's overlay gets a list of its own fields.
				fieldInfoList = new ArrayList<FieldInfo>();
				int fieldcount = recordset.getFieldCount();
				for (i = 0; i < fieldcount; i++) {
					fieldinfo = recordset.getFieldInfoAt(i);
					fieldInfoList.add(fieldinfo);
				}
				Geometry geometry = recordset.getGeometry();
				// A record whose type has no geometry class, such as text, gives no overlay.
				if (geometry == null) {
					recordset.moveNext();
					continue;
				}
				switch(geometry.getType()){
					case GeoPoint:
						overlay = new PointOverlay();
						break;
					case GeoLine:
						overlay = new LineOverlay();
						break;
					case GeoRegion:
						overlay = new RegionOverlay();
						break;
					default:
						// Nor does a record of any type other than point, line or region.
						recordset.moveNext();
						continue;
				}
				overlay.fromGeometry(geometry);
				// The record ID becomes the overlay ID, which is the value remove(int) matches
				// against.
				overlay.overlayID = recordset.getID();
				overlay.obj = fieldInfoList;
				overlaylist.add(overlay);
				recordset.moveNext();
			}
		}
		return overlaylist;
	}

}

package pie.core;

import java.util.Date;

import pie.plot.GeoPlot;

/**
 * 记录集类
 * 
 */
public class Recordset {

	/**
	 * Native recordset handle, where zero means none. Every method returns a neutral default
	 * (false, 0 or null) instead of calling native code, so callers cannot tell an empty field
	 * from a missing recordset.
	 */
	int hRecordset = 0;
	
	public Recordset() {}

	/**
	 * 构造函数
	 */
	public Recordset(int recordset) {
		hRecordset = recordset;
	}
	
	
	/**
     *  获得记录集的本地句柄
     *
     *  @return 记录集的本地句柄
     */
	public int getHandle() {
		return hRecordset;
	}
    
    /**
     *  记录集是否到达最后一条记录之后
     *
     *  @return 到达末尾时返回 true；记录集不存在时返回 false
     */
	public boolean isEOF() {
		// With no recordset this returns false, so a loop like while(!isEOF()) moveNext() still
		// ends, because moveNext also returns false.
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_IsEOF(hRecordset);
	}
    
    /**
     *  将当前记录指针移到第一条记录
     *
     *  @return 移动成功时返回 true
     */
	public boolean moveFirst() {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_MoveFirst(hRecordset);
	}
    
    /**
     *  将当前记录指针移到下一条记录
     *
     *  @return 移动到下一条成功返回true
     */
	public boolean moveNext() {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_MoveNext(hRecordset);
	}
    
    /**
     *  移动游标到指定位置
     *  
     *  @param nRow 记录索引号
     *
     *  @return 如果正常移动返回true，否则返回false
     */
	public boolean moveTo(int nRow) {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_MoveTo(hRecordset, nRow);
	}
    
    /**
     *  获得记录集中的对象的个数
     *
     *  @return 对象的个数。如果记录集不存在则返回0
     */
	public int getRecordCount() {
		if(hRecordset == 0) {
			return 0;
		}
		return GisNative.LS_RS_GetRecordCount(hRecordset);
	}
    
    /**
     *  获得记录集中的字段的个数
     *
     *  @return 字段的数量。错误时返回0
     */
	public int getFieldCount() {
		if(hRecordset == 0) {
			return 0;
		}
		return GisNative.LS_RS_GetFieldCount(hRecordset);
	}
    
    /**
     *  获取当前字段信息
     *
     *  @param nFieldIndex 字段的索引，由0开始
     *
     *  @return 字段信息。
     */
	public FieldInfo getFieldInfoAt(int nFieldIndex) {
		if(hRecordset == 0) {
			return null;
		}
		return GisNative.LS_RS_GetFieldInfoAt(hRecordset, nFieldIndex);
	}
    
    /**
     *  获得布尔值的字段内容。
     *
     *  @param strFieldName 字段名称。
     *
     *  @return 布尔值的字段内容
     */
	public boolean getFieldValueBool(String strFieldName) {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_GetFieldValueBool(hRecordset, strFieldName);
	}
    
    /**
     *  设置布尔值的字段内容
     *
     *  @param strFieldName 字段名称。
     *  @param bVal 需要设置的字段内容
     *
     *  @return 成功时，返回true。
     */
	public boolean setFieldValueBool(String strFieldName, boolean bVal) {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_SetFieldValueBool(hRecordset, strFieldName, bVal);
	}
    
    /**
     * 获得字符型的字段内容。
     *
     *  @param strFieldName 字段名称。
     *
     *  @return 字符型的字段内容
     */
	public char getFieldValueByte(String strFieldName) {
		// '\0' is returned when there is no recordset, the same value as a real zero byte.
		if(hRecordset == 0) {
			return '\0';
		}
		return GisNative.LS_RS_GetFieldValueByte(hRecordset, strFieldName);
	}
	
	/**
	 * 设置字符型的字段内容。
	 * 
	 * @param strFieldName 字段名称。
	 * @param cVal 需要设置的字段内容
	 * 
	 * @return 成功时，返回 true。
	 */
	public boolean setFieldValueByte(String strFieldName, char cVal) {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_SetFieldValueByte(hRecordset, strFieldName, cVal);
	}
    
    /**
     *  获得整形的字段内容。
     *
     *  @param strFieldName 字段名称。
     *
     *  @return 字段内容。
     */
	public int getFieldValueInt(String strFieldName) {
		// A return of 0 can mean either a missing recordset or a stored zero.
		if(hRecordset == 0) {
			return 0;
		}
		return GisNative.LS_RS_GetFieldValueInt(hRecordset, strFieldName);
	}
    
    /**
     *  设置整型的字段内容。
     *
     *  @param strFieldName 字段名称
     *  @param iVal 需要设置的字段内容。
     *
     *  @return 成功时返回true。
     */
	public boolean setFieldValueInt(String strFieldName, int iVal) {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_SetFieldValueInt(hRecordset, strFieldName, iVal);
	}
    
    /**
     * 获得浮点型的字段内容。
     *
     *  @param strFieldName 字段名称。
     *
     *  @return 字段内容。
     */
	public double getFieldValueDouble(String strFieldName) {
		if(hRecordset == 0) {
			return 0;
		}
		return GisNative.LS_RS_GetFieldValueDouble(hRecordset, strFieldName);
	}
    
    /**
     *  设置双精度型的字段内容
     *
     *  @param strFieldName 字段名称。
     *  @param dVal 需要设置的字段内容。
     *
     *  @return 成功时返回true。
     */
	public boolean setFieldValueDouble(String strFieldName, double dVal) {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_SetFieldValueDouble(hRecordset, strFieldName, dVal);
	}
    
    /**
     *  获得单精度型的字段内容，
     *
     *  @param strFieldName 字段名称。
     *
     *  @return 单精度型的字段内容。
     */
	public float getFieldValueFloat(String strFieldName) {
		if(hRecordset == 0) {
			return 0;
		}
		return GisNative.LS_RS_GetFieldValueFloat(hRecordset, strFieldName);
	}
    
    /**
     *  设置单精度型的字段内容。
     *
     *  @param strFieldName 字段名称。
     *  @param fVal 需要设置的字段内容。
     *
     *  @return 成功时返回true。
     */
	public boolean setFieldValueFloat(String strFieldName, float fVal) {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_SetFieldValueFloat(hRecordset, strFieldName, fVal);
	}
    
    /**
     *  获得字符型的字段内容
     *
     *  @param strFieldName 字段名称。
     *
     *  @return 字符型的字段内容，记录集不存在时返回null
     */
	public String getFieldValueString(String strFieldName) {
		if(hRecordset == 0) {
			return null;
		}
		return GisNative.LS_RS_GetFieldValueString(hRecordset, strFieldName);
	}
    
    /**
     *  设置字符型的字段内容。
     *
     *  @param strFieldName 字段名称。
     *  @param strFieldVal 需要设置的字段内容。
     *
     *  @return 成功时返回true。
     */
	public boolean setFieldValueString(String strFieldName, String strFieldVal) {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_SetFieldValueString(hRecordset, strFieldName, strFieldVal);
	}
    
    /**
     *  获得日期型的字段内容。
     *
     *  @param strFieldName 字段名称
     *
     *  @return 日期型的字段内容
     */
	public Date getFieldValueDate(String strFieldName) {
		if(hRecordset == 0) {
			return null;
		}
		return GisNative.LS_RS_GetFieldValueDate(hRecordset, strFieldName);
	}
    
    /**
     *  设置日期型的字段内容
     *
     *  @param strFieldName 字段名称
     *  @param dtFieldVal 需要设置的字段内容
     *
     *  @return 成功时返回true
     */
	public boolean setFieldValueDate(String strFieldName, Date dtFieldVal) {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_SetFieldValueDate(hRecordset, strFieldName, dtFieldVal);
	}
    
    /**
     *  获取对象ID
     *
     *  @return 获取成功则返回记录的唯一标识
     */
	public int getID() {
		// A return of 0 means there is no recordset here, so 0 should not be treated as a real ID.
		if(hRecordset == 0) {
			return 0;
		}
		return GisNative.LS_RS_GetID(hRecordset);
	}
    
    /**
     *  获取当前记录中的对象的数据
     *
     *  @return 对象数据
     */
	public Geometry getGeometry() {
		if(hRecordset == 0) {
			return null;
		}
		// The result is never checked for zero before LS_G_GetType is called, so that type call
		// always happens.
		int iGeo = GisNative.LS_RS_GetGeometry(hRecordset);
		Geometry geometry = null;
        // Native type codes: 1 point, 3 line, 5 region, 15 circle, 3000 plot. Any other code
        // returns null, and the handle is then dropped.
        switch (GisNative.LS_G_GetType(iGeo))
		{
		case 1:
			geometry = new GeoPoint(iGeo);
			break;
		case 3:
			geometry = new GeoLine(iGeo);
			break;
		case 5:
			geometry = new GeoRegion(iGeo);
			break;
		case 15:
			geometry = new GeoCircle(iGeo);
			break;
		case 3000:
			geometry = new GeoPlot(iGeo);
			break;
		}
		return geometry;
	}
    
    /**
     *  设置当前记录中的对象的数据
     *
     *  @param geometry 要设置的几何对象
     *
     *  @return 成功时返回true
     */
	public boolean setGeometry(Geometry geometry) {
		if(hRecordset == 0 || geometry == null) {
			return false;
		}
		// Only the native handle of the geometry is passed, so the Java object stays owned by the
		// caller.
		return GisNative.LS_RS_SetGeometry(hRecordset, geometry.hGeometry);
	}
    
    /**
     *  插入新纪录
     *  
     *  @param geometry 插入的几何对象
     *
     *  @return 成功时返回新插入的纪录的ID
     */
	public int addNew(Geometry geometry) {
		// Returns 0 for a missing recordset or geometry, the same value getID uses for "none".
		if(hRecordset == 0 || geometry == null) {
			return 0;
		}
		return GisNative.LS_RS_AddNew(hRecordset, geometry.hGeometry);
	}
    
    /**
     *  删除记录集中的当前记录
     *  
     *  @return 成功时返回true
     */
	public boolean delete() {
		if(hRecordset == 0) {
			return false;
		}
		return GisNative.LS_RS_Delete(hRecordset);
	}
    
    /**
     *  将当前记录指针设置为编辑模式，编辑当前记录
     *  
     *  @return 成功时返回true
     */
	public boolean edit() {
		// Changes to field values are kept only after update() is called.
		if(hRecordset == 0) {
			return false;
		}
	    return GisNative.LS_RS_Edit(hRecordset);
	}
    
    /**
     *  提交对记录的修改
     *
     *  @return 更新结果，记录集不存在时返回0
     */
	public int update() {
		if(hRecordset == 0) {
			return 0;
		}
		return GisNative.LS_RS_Update(hRecordset);
	}
    
    /**
     *  删除记录集中所有的记录
     *  
     *  @return 返回删除的数量
     */
	public int deleteAll() {
		if(hRecordset == 0) {
			return 0;
		}
		return GisNative.LS_RS_DeleteAll(hRecordset);
	}
}

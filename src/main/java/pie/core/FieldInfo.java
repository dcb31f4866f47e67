package pie.core;

/**
 * 表字段信息<br/>
 * 用于保存、获取字段信息值，包括影射关系、大小等
 */
public class FieldInfo
{
	/**
	 * Holds a FieldType code as a raw int, so any int is accepted; FieldType.valueOf maps codes it
	 * does not know to UNKNOWN.
	 */
	public int type = FieldType.UNKNOWN.getValue(); /* 字段类型, 参考 FieldType */
	public boolean bSystem = false; /* 是否为系统字段 */
	public boolean bRequired = false; /* 值是否必须, 不允许为空 */
	public String fieldName = ""; /* 字段名称 */
	public String foreignName = ""; /* 外键映射的名字 */
	public String fieldDefaultValue = ""; /* 字段默认值 */
	public int size = 0; /* 字段的大小 */

	/**
	 * 默認構造器
	 */
	public FieldInfo()
	{
	}

	/**
	 * 構造器
	 * 
	 * @param nFieldType
	 *            字段類型
	 * @param strFieldName
	 *            字段名稱
	 * @param strForeignName
	 *            外鍵名稱
	 * @param size
	 *            大小
	 */
	public FieldInfo(int nFieldType, String strFieldName, String strForeignName, int size)
	{
		this.type = nFieldType;
		this.bSystem = false;
		this.bRequired = false;
		this.fieldName = strFieldName;
		this.foreignName = strForeignName;
		// The default value is reset to empty rather than left unset, so toString never prints
		// null for it.
		this.fieldDefaultValue = "";
		this.size = size;
	}

	@Override
	public String toString()
	{
		return "FieldInfo [type=" + type + ", bSystem=" + bSystem + ", bRequired=" + bRequired + ", fieldName=" + fieldName + ", foreignName=" + foreignName + ", fieldDefaultValue=" + fieldDefaultValue + ", size=" + size + "]";
	}
}

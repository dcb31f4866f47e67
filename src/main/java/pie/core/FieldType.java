package pie.core;

/**
 * 字段类型<br/>
 * 定义保存数据表字段值的类型
 */
public enum FieldType
{
	UNKNOWN(0),	/* 未知类型 */

	BOOLEAN(1),	/* 布尔类型 true/false 值 */

	BYTE(2), /* 8 位大小 */

	INT16(3), /* 16 位大小 */

	INT32(4), /* 32 位大小 */

	INT64(16), /* 64 位大小 */

	FLOAT(6), /* 单精度浮点类型 */

	DOUBLE(7), /* 双精度浮点类型 */

	DATE(8), /* 日期类型 */

	BINARY(9),	/* 二进制字段类型 */

	TEXT(10), /* 字符型存储 */

	LONGBINARY(11), /* 长二进制字段类型 */

	CHAR(18), /* 单字节字符类型 */

	TIME(22), /* 时间类型 */

	TIMESTAMP(23), /* 时间戳 */

	NTEXT(127),	/* 宽字节文本类型 */

	GEOMETRY(128); /* 几何对象字段 */

    /**
     * The code is the number exchanged with the native side, so changing it breaks stored or
     * passed type values.
     */
    private int m_code;
    
    private FieldType(int code)
    {
        m_code = code;
    }
    
    /**
     * 获取枚举值对应的 int 值
     * 
     * @return 对应的 int 值
     */
    public int getValue()
    {
        return m_code;
    }
    
    /**
     * 获得指定 int 值对应的枚举值
     * 
     * @return 对应的枚举值
     */
    public static FieldType valueOf(int n)
    {
        // Lookup is by code, not by ordinal: INT64 is 16, not 5, and codes 0, 5 and any other
        // unknown value fall back to UNKNOWN.
        switch (n)
        {
            case 1:     return BOOLEAN;
            case 2:     return BYTE;
            case 3:     return INT16;
            case 4:     return INT32;
            case 16:    return INT64;
            case 6:     return FLOAT;
            case 7:     return DOUBLE;
            case 8:     return DATE;
            case 9:     return BINARY;
            case 10:    return TEXT;
            case 11:    return LONGBINARY;
            case 18:    return CHAR;
            case 22:    return TIME;
            case 23:    return TIMESTAMP;
            case 127:   return NTEXT;
            case 128:   return GEOMETRY;
            default:    return UNKNOWN;
        }
    }
}

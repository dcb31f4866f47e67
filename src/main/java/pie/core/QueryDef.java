/*
 * Holds query settings in public fields. Defaults are type 0, options 3, empty filter, sort and
 * group strings, a new Rect2D bounds, and null joinItems and ids.
 */
package pie.core;

/**
 * 查询定义。
 */
public class QueryDef {
	/**
	 * 查询的类型
	 */
	public int type = 0;
	/**
	 * 查询的选项用来控制查询的内容。通过设置此枚举类型的值，可以指定所查询的内容是包含对象ID、属性字段或是几何对象，甚至可以指定数量有限的记录范围
	 */
	public int options = 3;
	/**
	 * 过滤条件即查询条件
	 */
	public String filter = "";
	/**
	 * 指定查询结果集依据的排序规则
	 */
	public String sort = "";
	public String group = "";
	/**
	 * 结合对象
	 */
	public JoinItem[] joinItems;
	/**
	 * 指定查询区域
	 */
	public Rect2D bounds = new Rect2D();
	/**
	 * 对象ID数组
	 */
	public int[] ids;
}

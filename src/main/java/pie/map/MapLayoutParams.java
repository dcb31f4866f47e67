package pie.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pie.core.Point2D;

/**
 * <p>
 * <strong></strong> <b>[类型]</b> 类(class) <br/>
 * <b>[说明]</b> 继承自FrameLayout类的LayoutParam类，主要用于Layout的参数设置
 * </p>
 */
public class MapLayoutParams extends FrameLayout.LayoutParams {
	/**
	 * 顶部居左
	 */
	public static final int TOP_LEFT = 1;
	/**
	 * 顶部居中
	 */
	public static final int TOP_CENTER = 2;
	/**
	 * 顶部居右
	 */
	public static final int TOP_RIGHT = 3;
	/**
	 * 居中左
	 */
	public static final int CENTER_LEFT = 4;
	/**
	 * 中心
	 */
	public static final int CENTER = 5;
	/**
	 * 居中右
	 */
	public static final int CENTER_RIGHT = 6;
	/**
	 * 底部居左
	 */
	public static final int BOTTOM_LEFT = 7;
	/**
	 * 底部居中
	 */
	public static final int BOTTOM_CENTER = 8;
	/**
	 * 底部居右
	 */
	public static final int BOTTOM_RIGHT = 9;
	/**
	 * 覆盖整个父视图
	 */
	static final int OVERLAP_ALL_PARENT = 10;

	/**
	 * 帧布局
	 */
	public static final int FRAME_LAYOUT= 11;

	/**
	 * 地理位置标记
	 */
	public Point2D mapPoint;
	/**
	 * 布局对齐规则
	 */
	public int alignment;

	/**
	 * X轴偏移
	 */
	public int offsetX;
	/**
	 * Y轴偏移
	 */
	public int offsetY;

	/**
	 * 构造函数，指定layout参数
	 * 
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 * @param mapPoint
	 *            地图坐标点
	 * @param alignment
	 *            对齐规则
	 * @param offsetX
	 *            x轴偏移
	 * @param offsetY
	 *            y轴偏移
	 */
	public MapLayoutParams(int width, int height, Point2D mapPoint,
			int alignment, int offsetX, int offsetY) {
		super(width, height);

		// A null point becomes (0,0), so mapPoint is never null after these constructors.
		if (mapPoint != null)
			this.mapPoint = mapPoint;
		else
			this.mapPoint = new Point2D(0.0, 0.0);

		this.alignment = alignment;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/**
	 * 构造函数，指定layout参数
	 * 
	 * @param width
	 *            layout宽度
	 * @param height
	 *            layout高度
	 * @param mapPoint
	 *            地图坐标点
	 * @param alignment
	 *            对齐规则
	 */
	public MapLayoutParams(int width, int height, Point2D mapPoint,
			int alignment) {
		super(width, height);

		if (mapPoint != null)
			this.mapPoint = mapPoint;
		else
			this.mapPoint = new Point2D(0.0, 0.0);

		this.alignment = alignment;

		this.offsetX = 0;
		this.offsetY = 0;
	}

	/**
	 * 构造函数
	 * 
	 * @param c
	 *            上下文
	 * @param attrs
	 *            属性
	 */
	public MapLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);

		mapPoint = new Point2D(0.0, 0.0);
		// XML-inflated params default to bottom-centre at (0,0).
		alignment = BOTTOM_CENTER;
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 *            源（模板）
	 */
	public MapLayoutParams(android.view.ViewGroup.LayoutParams source) {
		super(source);
		// Params copied from generic LayoutParams cover the whole parent, and mapPoint stays null
		// here.
		alignment = OVERLAP_ALL_PARENT;
	}

	/**
	 * This copy keeps the given alignment, but mapPoint stays null, and code that reads it must
	 * check for null.
	 */
	public MapLayoutParams(android.view.ViewGroup.LayoutParams source,
			int alignment) {
		super(source);
		this.alignment = alignment;
	}
}

/*
 * A plain holder of public fields describing a 3D model's identity, files, position, per-axis
 * scale and rotation. It has no behaviour, so the ranges and NaN conventions in the field comments
 * are not enforced here.
 */
package pie.core;

/**
 * ModelStyle用于设置模型样式
 *
 */
public class ModelStyle {
	public int nID;
	public String strName;             // 模型名称
	public boolean bOn;                // 模型是否可见
	public String strModelPath;        // 模型文件路径，使用绝对路径
	public String strModelTexture;     // 模型贴到地形上的纹理名称，使用绝对路径
	public int nTextureID;
	/**
	 * Test for the NaN convention with Double.isNaN, because NaN never compares equal to itself.
	 */
	public double dLongitude;          // 模型所在经度,NAN说明不改变模型位置
	public double dLatitude;           // 模型所在纬度,NAN说明不改变模型位置
	public double dAltitude;		   // 模型所在海拔，-NaN说明不改变模型海拔，0表示处于地形底部
	public double dScaleX;			   // 模型X轴大小，使用大于零的值
	public double dScaleY;			   // 模型Y轴大小，使用大于零的值
	public double dScaleZ;			   // 模型Z轴大小，使用大于零的值
	public double dRotateX;            // 模型绕X轴的旋转角度
	public double dRotateY;            // 模型绕Y轴的旋转角度
	public double dRotateZ;            // 模型绕Z轴的旋转角度
	public String strTag;              //Tag字段
	
}

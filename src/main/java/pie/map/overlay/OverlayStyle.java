package pie.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Color;

/** 
 * @ingroup Overlay
 * 叠加显示样式
 */
public class OverlayStyle {
	/**
	 * 文本颜色
	 */
	private int mTextColor = Color.rgb(0, 0, 250);
	/**
	 * 边线颜色
	 */
	private int mLineColor = Color.rgb(0, 0, 250);
	/**
	 * 填充颜色
	 */
	private int mBackColor = Color.rgb(0, 250, 250);
	/**
	 * 尺寸
	 */
	private float mSize = 10.0f;
	/**
	 * 背景图
	 */
	private Bitmap mBackground = null;
	/**
	 * 绘制点线面的缩放比例
	 */
	private float scale = 1.0f;
	/**
	 * 绘制点线面的倾斜角度   
	 */
	private float mAngle = 0.0f;
	/**
	 * 透明值
	 */
	private int mAlpha = 255;
	/**
	 * 设置透明值
	 * @param alpha 透明值
	 */
	public void setAlpha(int alpha){
		// The value is not clamped here; Paint.setAlpha uses 0 to 255, and 255 means fully opaque.
		mAlpha = alpha;
	}
	/**
	 * 获取透明值
	 */
	public int getAlpha(){
		return mAlpha;
	}
	/**
	 * 设置文本颜色
	 * @param textColor 文本颜色
	 */
	public void setTextColor(int textColor) {
		mTextColor = textColor;
	}
	/**
	 * 获取文本颜色
	 */
	public int getTextColor() {
		return mTextColor;
	}
	/**
	 * 设置边线颜色
	 * @param lineColor 边线颜色
	 */
	public void setLineColor(int lineColor) {
		mLineColor = lineColor;
	}
	/**
	 * 获取边线颜色
	 */
	public int getLineColor() {
		return mLineColor;
	}
	/**
	 * 设置填充颜色
	 * @param backColor 填充颜色
	 */
	public void setBackColor(int backColor) {
		mBackColor = backColor;
	}
	/**
	 * 获取填充颜色
	 */
	public int getBackColor() {
		return mBackColor;
	}
	
	/**
	 * 设置尺寸
	 * @param size 尺寸
	 */
	public void setSize(float size) {
		// Lines use this as the stroke width, and points without a bitmap use it as the dot size.
		mSize = size;
	}
	/**
	 * 获取尺寸
	 */
	public float getSize() {
		return mSize;
	}
	/**
	 * 设置背景图
	 * @param background 背景图
	 */
	public void setBackground(Bitmap background) {
		// When set, this replaces the colours: lines tile it and points draw it centred on their
		// position.
		mBackground = background;
	}
	/**
	 * 获取背景图
	 */
	public Bitmap getBackground() {
		return mBackground;
	}
	
	/**
	 * 设置绘制角度
	 * @param angle 角度
	 */
	public void setAngle(float angle){
		// Degrees, turning around the shape centre; the default 0 means no rotation.
		mAngle = angle;
	}
	/**
	 * 获取绘制角度
	 */
	public float getAngle(){
		return mAngle;
	}
	
	/**
	 * 设置绘制比例
	 * @param scale 比例
	 */
	public void setScale(float scale){
		// A multiplier applied around the same pivot as the angle; the default 1.0 keeps the
		// original size.
		this.scale = scale;
	}
	/**
	 * 获取绘制比例
	 */
	public float getScale(){
		return scale;
	}
}

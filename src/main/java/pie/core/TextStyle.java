/*
 * Holds text drawing settings as public fields with no defaults, so numbers start at 0 and
 * faceName starts as null.
 */
package pie.core;

public class TextStyle
{
	public String faceName ;			//字体名称
    public double width ;				//字体宽度
    public double height ;				//字体高度
    public int align ;					//对齐方式 //BaseDef.ALIGNTYPE
    public int backColor;				//背景色
    public int foreColor;				//前景色
    public double angle;				//旋转角度
    /**
     * Lists every field in declaration order; a null faceName prints as "null".
     */
    @Override
	public String toString() {
		return "TextStyle [faceName=" + faceName + ", width=" + width
				+ ", height=" + height + ", align=" + align + ", backColor="
				+ backColor + ", foreColor=" + foreColor + ", angle=" + angle
				+ "]";
	}
    
}

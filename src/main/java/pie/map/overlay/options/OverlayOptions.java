/*
 * Abstract base holding what every overlay builder shares: its type, a tag, a line/fill Style and
 * a TextStyle. The constructor sets none of them; most subclass constructors create style, and
 * only OverlayTextOptions creates textStyle, so getTextStyle can return null.
 */
package pie.map.overlay.options;

import pie.core.Style;
import pie.core.TextStyle;
import pie.map.overlay.OverlayType;

/**
 * 覆盖物基类，不能直接实例化
 */
public abstract class OverlayOptions {
    public OverlayType overlayType; //!< 覆盖物类型
    public String tag;              //!< 覆盖物唯一标识
    public Style style;             //!< 覆盖物画笔
    public TextStyle textStyle;     //!< 文字样式

    public OverlayOptions(){

    }

    public String getTag() {
        return tag;
    }

    public Style getStyle() {
        return style;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }
}

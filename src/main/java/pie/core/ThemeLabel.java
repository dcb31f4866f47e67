/*
 * Wraps a native label theme handle. makeDefault creates the handle from a Dataset and a theme
 * name, and the setters and getters then forward to GisNative. Call makeDefault, or use the int
 * constructor, before anything else: while the handle is 0, every setter does nothing and every
 * getter returns 0. The enum setters pass each enum's getValue() code, while the getters return
 * the raw int.
 */
package pie.core;

import pie.map.enums.TextAlignmentType;
import pie.map.enums.TextAlongLineType;
import pie.map.enums.TextDirectionType;

public class ThemeLabel {
    /**
     * A value of 0 means no native label theme; every method checks it before calling native code.
     */
    int hThemeLabel = 0;

    public ThemeLabel(){hThemeLabel = 0;}

    public ThemeLabel(int iTheme){hThemeLabel = iTheme;}

    public int getHandle()
    {
		return hThemeLabel;
    }

    /**
     * Returns false and leaves the handle unchanged when dt is null. Otherwise it overwrites the
     * handle with the native result, so a failed native call (0) also disables later calls.
     */
    public boolean makeDefault(Dataset dt , String strTheme)
    {
        if(dt == null)
            return false;

        hThemeLabel = GisNative.LS_TH_MakeLabelDefault(dt.getHandle(), strTheme);

        return hThemeLabel == 0 ? false:true;
    }

    //修改Label的表达式(也就是字段表达式)
    public void changeExpressionName(String label)
    {
        if(hThemeLabel != 0)
        {
            GisNative.LS_THL_ChangeExpressionName(hThemeLabel,label);
        }
    }

    //设置对齐方式
    public void setAlignmentType(TextAlignmentType type)
    {
        // type is only dereferenced when the handle is non-zero; a null type then throws
        // NullPointerException.
        if(hThemeLabel != 0)
        {
            GisNative.LS_THL_SetAlignmentType(hThemeLabel, type.getValue());
        }
    }

    //获取对齐方式
    public int getAlignmentType()
    {
        // Returns 0 when there is no handle, which callers cannot tell apart from a native result
        // of 0.
        return hThemeLabel == 0 ? 0:GisNative.LS_THL_GetAlignmentType(hThemeLabel);
    }

    //设置摆放方式
    public void setDirectionType(TextDirectionType type)
    {
        if(hThemeLabel != 0)
        {
            GisNative.LS_THL_SetDirectionType(hThemeLabel, type.getValue());
        }
    }

    //获取摆放方式
    public int getDirectionType()
    {
        return hThemeLabel == 0 ? 0:GisNative.LS_THL_GetDirectionType(hThemeLabel);
    }

    //设置沿线方式
    public void setAlongLineType(TextAlongLineType type)
    {
        if(hThemeLabel != 0)
        {
            GisNative.LS_THL_SetAlongLineType(hThemeLabel,type.getValue());
        }
    }

    //获取沿线方式
    public int getAlongLineType()
    {
        return hThemeLabel == 0 ? 0:GisNative.LS_THL_GetAlongLineType(hThemeLabel);
    }

    //设置水平偏移
    public void setOffsetX(int value)
    {
        if(hThemeLabel != 0)
        {
            GisNative.LS_THL_SetOffsetX(hThemeLabel,value);
        }
    }
    
    //获取水平偏移
    public int getOffsetX()
    {
         return hThemeLabel == 0 ? 0:GisNative.LS_THL_GetOffsetX(hThemeLabel);
    }

     //设置垂直偏移
    public void setOffsetY(int value)
    {
        if(hThemeLabel != 0)
        {
            GisNative.LS_THL_SetOffsetY(hThemeLabel,value);
        }
    }

    //获取垂直偏移
    public int getOffsetY()
    {
        return hThemeLabel == 0 ? 0:GisNative.LS_THL_GetOffsetY(hThemeLabel);
    }


     //设置字体间距
    public void setTextSpace(double value)
    {
        if(hThemeLabel != 0)
        {
            GisNative.LS_THL_SetTextSpace(hThemeLabel,value);
        }
    }

    //获取字体间距
    public double getTextSpace()
    {
       return hThemeLabel == 0 ? 0.0:GisNative.LS_THL_GetTextSpace(hThemeLabel);
    }
}

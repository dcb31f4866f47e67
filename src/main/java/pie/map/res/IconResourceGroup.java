/*
 * Wraps a native icon resource group handle taken from a MapView and adds icon files to it through
 * GisNative. Obtain it with createIconResourceGroup, then call addIconResource, which returns
 * false without a native call when the handle is 0.
 */
package pie.map.res;

import pie.core.GisNative;
import pie.core.MapView;

public class IconResourceGroup extends ResourceGroup{
    /**
     * 构造函数。
     *
     * @param hIconResourceGroup 待创建对象的句柄
     */
    public IconResourceGroup(int hIconResourceGroup) {
        hResourceGroup = hIconResourceGroup;
    }

    /**
     * 创建一个IconResourceGroup对象。
     *
     * @param mapView  MapView对象
     * @return 返回创建对象,如果创建失败则返回null值
     */
    public static IconResourceGroup createIconResourceGroup(MapView mapView) {
        // A null map or a map whose handle is 0 yields null; the handle from the native call is
        // wrapped unchecked, so a 0 there surfaces later as addIconResource returning false.
        if (null == mapView || 0 == mapView.getHandle()) {
            return null;
        }
        int hIconResourceGroup = GisNative.LS_MW_GetIconResourceGroup(mapView.getHandle());
        return new IconResourceGroup(hIconResourceGroup);
    }

    /*
     * 加入路径所在的icon到资源包中
     * @param strResource 资源文件的位置
     * @param resType 资源文件的类型
     *
     */

    public boolean addIconResource(String strResource, int resType) {
        if (hResourceGroup == 0) {
            return false;
        }
        boolean isAdd = GisNative.LS_R_AddResource(this.hResourceGroup, strResource, resType);
        return isAdd;
    }


}

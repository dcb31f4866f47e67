/*
 * Wraps a native colour table held as an int handle. The default constructor builds a reversed
 * rainbow gradient of count 256, and another constructor adopts an existing handle. setFloor and
 * setCeiling return false without a native call when the handle is 0.
 */
package pie.map.canvas;

import pie.core.GisNative;

public class ColorTable {
    protected int hColorTable;

    public ColorTable() {
        this(StockGradientType.gtRainbow,256, true);
    }
    public ColorTable(int hColorTable) {
        this.hColorTable  = hColorTable;
    }
    public ColorTable(StockGradientType nType,int nCount,boolean bReverse) {
        this.hColorTable =make( nType,nCount,bReverse);
    }
    // 获取得到句柄
    public int getHandle() {
        return this.hColorTable;
    }
    public void delete(){
        GisNative.LS_CT_Delete(hColorTable);
    }
    // 生成系统颜色表
    public int make(StockGradientType nType,int nCount,boolean bReverse) {
               int nTypeResult = nType.getValue();
        // Creates an empty native table first, then LS_CT_Make fills it, and the handle LS_CT_Make
        // returns replaces the first one.
        int hResult = GisNative.LS_CT_Create();
        hResult = GisNative.LS_CT_Make(hResult, nTypeResult, nCount,bReverse);
        return hResult;
    }

    public boolean setFloor( double dFloor) {
        if (this.hColorTable == 0) {
            return false;
        }
        return GisNative.LS_CT_SetFloor(hColorTable, dFloor);
    }

    public boolean setCeiling( double dCeiling) {
        if (this.hColorTable == 0) {
            return false;
        }
        return GisNative.LS_CT_SetCeiling(hColorTable, dCeiling);
    }
}

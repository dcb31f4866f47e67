/*
 * Wraps a native list of density points held as an int handle, along with its playback settings.
 * These settings are the start, end, current and trace times, speed per frame, pool size,
 * position, spatial reference type and canvas rendering flag. Points enter the list by handle
 * through add, and the list joins a canvas through RenderCanvas.add. The setters and getters skip
 * native code when the handle is 0, and getters return -1, null or 0f. add, upate, get, removeAll
 * and positionToLocal call native code without that check.
 */
package pie.map.canvas;

import pie.core.GisNative;
import pie.core.Point3D;
import pie.core.Point4D;
import pie.core.WeatherNative;

public class RenderListDensitySet {
    protected int hRenderListDensitySet;

    // 构造函数
    public RenderListDensitySet(int hDenSet) {
        // Adopts a handle made elsewhere; nothing native is created here.
        this.hRenderListDensitySet = hDenSet;
    }

    // 构造函数
    public RenderListDensitySet() {
        // Unlike create, keeps a zero result, which leaves a wrapper whose guarded methods do
        // nothing.
        this.hRenderListDensitySet = GisNative.LS_RLDS_Make();
    }
    // 创建句柄
    public static RenderListDensitySet create(){
        int nResult 	=GisNative.LS_RLDS_Make();
        // A make result of 0 yields null instead of a wrapper.
        return  nResult==0?null:new RenderListDensitySet(nResult);
    }
    // 获取句柄
    public int getHandle() {
        return this.hRenderListDensitySet;
    }

    // 销毁对象
    public void delete() {
        GisNative.LS_RLDS_Delete(hRenderListDensitySet);
    }

    // SetCanvasRender设置画布渲染
    public void setCanvasRender(boolean bCanvasRender) {
        if (this.hRenderListDensitySet == 0) {
            return;
        }
        GisNative.LS_RLDS_SetCanvasRender(this.hRenderListDensitySet, bCanvasRender);

    }

    // SetSpatialRefType全局空间坐标类型
    public void setSpatialRefType(PrjSpatialRefType pType) {
        if (this.hRenderListDensitySet == 0) {
            return;
        }
        GisNative.LS_RLDS_SetSpatialRefType(this.hRenderListDensitySet, pType.getValue());

    }


    // GetPoolSize获取池子大小
    public int getPoolSize() {
        // Returns -1 when there is no native list.
        if (this.hRenderListDensitySet == 0)
            return -1;
        return GisNative.LS_RLDS_GetPoolSize(this.hRenderListDensitySet);
    }
    // SetPoolSize设置池子大小
    public void setPoolSize(int nPosSize) {
        if (this.hRenderListDensitySet == 0) return;
        GisNative.LS_RLDS_SetPoolSize(hRenderListDensitySet, nPosSize);
    }
    // GetPosition获取位置
    public Point3D getPosition() {
        return this.hRenderListDensitySet == 0?null:GisNative.LS_RLDS_GetPosition(this.hRenderListDensitySet);
    }
    // SetPosition设置位置
    public void setPosition(Point3D rpPos) {
        if (this.hRenderListDensitySet == 0) return;
        // A null position is ignored instead of being passed to native code.
        if (rpPos == null) return;
        GisNative.LS_RLDS_SetPosition(this.hRenderListDensitySet, rpPos);
    }


    // GetSpeedPerFrame得到每帧速度
    public float getSpeedPerFrame() {
        // Returns 0f for a missing list, which callers cannot tell apart from a real value of 0.
        // The time getters below follow the same rule.
        return this.hRenderListDensitySet == 0?0f:GisNative.LS_RLDS_GetSpeedPerFrame(this.hRenderListDensitySet);
    }
    // SetSpeedPerFrame设置每帧速度
    public void setSpeedPerFrame(float fSpeedPerFrame) {
        if (this.hRenderListDensitySet == 0) return;
        GisNative.LS_RLDS_SetSpeedPerFrame(this.hRenderListDensitySet, fSpeedPerFrame);
    }
    // GetStartTime得到开始时间
    public float getStartTime() {
        return this.hRenderListDensitySet == 0?0f:GisNative.LS_RLDS_GetStartTime(this.hRenderListDensitySet);
    }
    // SetStartTime设置开始时间
    public void setStartTime(float fStartTime) {
        if (this.hRenderListDensitySet == 0) return;
        GisNative.LS_RLDS_SetStartTime(this.hRenderListDensitySet, fStartTime);
    }


    // GetEndTime得到结束时间
    public float   getEndTime(){
        return  this.hRenderListDensitySet ==0 ?0f:GisNative.LS_RLDS_GetEndTime(this.hRenderListDensitySet);
    }
    // SetEndTime设置结束时间
    public void setEndTime(float fEndTime){
        if (this.hRenderListDensitySet ==0)return ;
        GisNative.LS_RLDS_SetEndTime(this.hRenderListDensitySet,fEndTime);
    }
    // SetCurTime设置当前时间
    public void setCurTime(float fCurTime){
        if (this.hRenderListDensitySet ==0)return ;
        GisNative.LS_RLDS_SetCurTime(this.hRenderListDensitySet,fCurTime);
    }
    // GetCurTime得到当前时间
    public float  getCurTime(){
        return  this.hRenderListDensitySet ==0 ?0f:GisNative.LS_RLDS_GetCurTime(this.hRenderListDensitySet);
    }

    public float   getTraceTime(){
        return  this.hRenderListDensitySet ==0 ?0f:GisNative.LS_RLDS_GetTraceTime(this.hRenderListDensitySet);
    }
    public void setTraceTime(float fTraceTime){
        if (this.hRenderListDensitySet ==0)return ;
        GisNative.LS_RLDS_SetTraceTime( this.hRenderListDensitySet ,fTraceTime);
    }

    // Add
    public boolean add(DensitySetPoint pPnt){
        // Reads the point's protected handle field directly, which the shared package allows. A
        // null point throws NullPointerException. Returns the native result flag.
        return GisNative.LS_RLDS_Add(this.hRenderListDensitySet, pPnt.hDensityPoint);
    }
    // Upate
    public boolean upate(int nIndex, DensitySetPoint pPnt){
        // Sends nIndex with the point's handle to LS_RLDS_Upate and returns its flag.
        return GisNative.LS_RLDS_Upate(this.hRenderListDensitySet, nIndex, pPnt.hDensityPoint);
    }



    // Get  a DensitySetPoint
    public DensitySetPoint get(int nIndex){
        // Every call makes a new DensitySetPoint wrapper over whatever handle native code returns,
        // so two calls for one index give distinct objects.
        int  hHandler 	=GisNative.LS_RLDS_Get(this.hRenderListDensitySet,nIndex);
        return  new DensitySetPoint(hHandler);
    }

    // Removeall
    public void removeAll(){
        GisNative.LS_RLDS_RemoveAll(this.hRenderListDensitySet);
    }

    // PositionToLocal
    public Point4D positionToLocal(PrjSpatialRefType nType,Point4D pPnt){

        // The type code tells native code which kind of coordinates pPnt holds, for example 2 for
        // projected. The returned Point4D comes from native code.
        return 	GisNative.LS_RLDS_PositionToLocal(this.hRenderListDensitySet,nType.getValue(),pPnt);
    }

    // 设置TrackingLayer
    public void setTrackingLayer(int hTrackingLayer) {
        if (hRenderListDensitySet == 0) {
            return;
        }
        // Makes the same tracking-layer call as RenderCanvas, but passes this list's handle.
        WeatherNative.LSW_WW_SetTrackingLayer(hRenderListDensitySet, hTrackingLayer);
    }
}

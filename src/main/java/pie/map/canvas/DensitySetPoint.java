/*
 * Wraps one native density point held as an int handle. Its position, radius, colour, visibility,
 * point style and spatial reference type are all read and written through native calls. A point is
 * either adopted by handle or created from position, range, colour, style and spatial type. It
 * joins a density list through RenderListDensitySet.add, which reads the handle field directly.
 */
package pie.map.canvas;

import pie.core.GisNative;
import pie.core.Point4D;

public class DensitySetPoint {
    protected int hDensityPoint;

    public DensitySetPoint(int hDensityPoint){
        this.hDensityPoint =hDensityPoint;
    }
    public DensitySetPoint(Point4D pntPosition, float fMeterRange, int nSteadyColor, DensityPointType nPointType, PrjSpatialRefType nSpType){
        // The native call takes the spatial type code and the style code before the colour, unlike
        // this constructor's parameter order.
        this.hDensityPoint =GisNative.LS_DP_CreateEx( pntPosition, fMeterRange, nSpType.getValue(), nPointType.getValue(), nSteadyColor);

    }
    /**
     * Ignores this object's own handle and returns a separate wrapper over a freshly created
     * native point.
     */
    public DensitySetPoint create(){
        DensitySetPoint densitySetPoint =new DensitySetPoint(GisNative.LS_DP_Create());
        return densitySetPoint;
    }
    public  int Handler (){
        return this.hDensityPoint;
    }
    /**
     * Same native creation as the five-argument constructor, but returns the bare handle for the
     * caller to wrap or delete.
     */
    public static int createEX(Point4D pntPosition, float fMeterRange, int nSteadyColor, DensityPointType nPointType, PrjSpatialRefType nSpType){

        return GisNative.LS_DP_CreateEx( pntPosition, fMeterRange, nSpType.getValue(), nPointType.getValue(), nSteadyColor);
    }
    public void delete(){
        GisNative.LS_DP_Delete(hDensityPoint);
    }

    /**
     * Returns a raw code to compare against PrjSpatialRefType.getValue, for example 1 for
     * longitude and latitude.
     */
    public int getSpatialType() {

       return GisNative.LS_DP_GetSpatialType(hDensityPoint);
    }

    public void setSpatialType(PrjSpatialRefType nType) {
        GisNative.LS_DP_SetSpatialType(hDensityPoint, nType.getValue());
    }

    /**
     * Returns a raw code to compare against DensityPointType.getValue: 0 for solid, 1 for
     * gradient.
     */
    public int getDensityPointType() {
        return GisNative.LS_DP_GetDensityPointType(hDensityPoint);
    }

    public void setDensityPointType(DensityPointType nType) {
        GisNative.LS_DP_SetDensityPointType(hDensityPoint, nType.getValue());
    }

    public boolean isVisiable() {
        return GisNative.LS_DP_IsVisiable(hDensityPoint);
    }

    public void setVisiable(boolean bVisiable) {
        GisNative.LS_DP_SetVisiable(hDensityPoint, bVisiable);
    }

    public Point4D getPosition() {
        return GisNative.LS_DP_GetPosition(hDensityPoint);
    }

    public void setPosition(Point4D pntPosition) {
        GisNative.LS_DP_SetPosition(hDensityPoint, pntPosition);
    }

    public int getColor() {
        return GisNative.LS_DP_GetColor(hDensityPoint);
    }

    public void setColor(int nColor) {
        GisNative.LS_DP_SetColor(hDensityPoint, nColor);
    }

    public float getRadius() {
        return GisNative.LS_DP_GetRadius(hDensityPoint);
    }

    public void setRadius(float fRadius) {
        GisNative.LS_DP_SetRadius(hDensityPoint, fRadius);
    }
}

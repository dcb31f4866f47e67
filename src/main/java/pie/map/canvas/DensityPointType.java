/*
 * Assigns the two density point styles the int codes that DensitySetPoint sends to native code: 0
 * for solid, 1 for gradient.
 */
package pie.map.canvas;

public enum DensityPointType {
    /**
     * 实心圆
     */
    CircleSolid(0),
    /**
     * 渐变
     */
    CircleGradient(1);
    private int value;
    private DensityPointType(int value){
        this.value=value;
    }
    public int getValue(){
        return this.value;
    }

}

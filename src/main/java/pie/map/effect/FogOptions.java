/*
 * Collects fog settings through chained setters that each assign one field and return this, so
 * calls can be strung together. It adds a bounding rectangle, a minimum and maximum height and a
 * density value to the inherited EffectOptions fields. Unlike RainOptions and SnowOptions, its
 * constructor sets no defaults, so type stays null and the numeric fields stay 0 until they are
 * set.
 */
package pie.map.effect;

import pie.core.Rect2D;

public class FogOptions extends EffectOptions{
    private Rect2D rect2D; // 产生雾效果的范围
    private int minHeight; // 最小高度
    private int maxHeight; // 最大高度
    private int destiny; //雾的密度

    public FogOptions() {
    }

    public FogOptions bounds(Rect2D rect2D) {
        this.rect2D = rect2D;
        return this;
    }

    public FogOptions minHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public FogOptions maxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public FogOptions destiny(int destiny) {
        this.destiny = destiny;
        return this;
    }

    public Rect2D getRect2D() {
        return rect2D;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getDestiny() {
        return destiny;
    }
}

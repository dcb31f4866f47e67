/*
 * Holds the settings that weather effects share: an anchor point, width, height, altitude, dpi,
 * rate, start time and effect type. The fields are public and are filled by subclass constructors
 * and chained setters. This class only exposes getters, and because it is abstract it is never
 * created directly; type stays null unless a subclass constructor sets it.
 */
package pie.map.effect;

import pie.core.Point2D;

public abstract class EffectOptions {
    public Point2D point2D;
    public int width;
    public int height;
    public int altitude;
    public double dpi;
    public int rate;
    public int time;
    public EffectType type;

    public Point2D getPoint2D() {
        return point2D;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAltitude() {
        return altitude;
    }

    public double getDpi() {
        return dpi;
    }

    public int getRate() {
        return rate;
    }

    public int getTime() {
        return time;
    }

    public EffectType getType() {
        return type;
    }
}

/*
 * Builds rain settings with chained setters that each write one inherited field and return this.
 * The constructor sets type to RAIN and gives the defaults rate 1000, dpi 60 and time 1. The point
 * stays null, and width, height and altitude stay 0, unless they are set. startTime writes the
 * inherited time field.
 */
package pie.map.effect;

import pie.core.Point2D;

public class RainOptions extends EffectOptions{

    public RainOptions() {
        type = EffectType.RAIN;
        rate = 1000;
        dpi = 60;
        time=1;
    }

    public RainOptions point(Point2D point2D){
        this.point2D = point2D;
        return this;
    }

    public RainOptions width(int width){
        this.width = width;
        return this;
    }

    public RainOptions height(int height){
        this.height = height;
        return this;
    }

    public RainOptions altitude(int altitude){
        this.altitude = altitude;
        return this;
    }

    public RainOptions DPI(double dpi){
        this.dpi = dpi;
        return this;
    }

    public RainOptions rate(int rate){
        this.rate = rate;
        return this;
    }

    public RainOptions startTime(int time){
        this.time = time;
        return this;
    }
}

/*
 * Builds snow settings in the same way as RainOptions: chained setters each write one inherited
 * field and return this. The constructor sets type to SNOW and gives the defaults rate 1000, dpi
 * 60 and time 1. The point stays null, and width, height and altitude stay 0, until they are set.
 * startTime writes the inherited time field.
 */
package pie.map.effect;

import pie.core.Point2D;

public class SnowOptions extends EffectOptions{

    public SnowOptions() {
        type = EffectType.SNOW;
        rate = 1000;
        dpi = 60;
        time=1;
    }

    public SnowOptions point(Point2D point2D){
        this.point2D = point2D;
        return this;
    }

    public SnowOptions width(int width){
        this.width = width;
        return this;
    }

    public SnowOptions height(int height){
        this.height = height;
        return this;
    }

    public SnowOptions altitude(int altitude){
        this.altitude = altitude;
        return this;
    }

    public SnowOptions DPI(double dpi){
        this.dpi = dpi;
        return this;
    }

    public SnowOptions rate(int rate){
        this.rate = rate;
        return this;
    }

    public SnowOptions startTime(int time){
        this.time = time;
        return this;
    }

}

package pie.map.effect;

public enum EffectType {
    /**
     * Only particle effects are listed; fog uses FogOptions and has no value here.
     */
    SNOW,  // 雪效果
    RAIN  // 雨效果
}

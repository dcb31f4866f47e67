/*
 * Provides tolerance-based zero tests for doubles plus float and double range constants. The
 * one-argument isZero uses the stored default band of -1e-10 to +1e-10, while the overloads take a
 * symmetric precision or an explicit lower and upper bound.
 */
package pie.core;

class Utils {

    public final static double DEFAULT_MAX_EQUAL_ZERO_PRECISION = +1.0e-10;
    public final static double DEFAULT_MIN_EQUAL_ZERO_PRECISION = -1.0e-10;
    /**
     * Read through the getters, so the one-argument isZero depends on these fields rather than on
     * the constants directly.
     */
    private static double maxEqualZeroPrecision = DEFAULT_MAX_EQUAL_ZERO_PRECISION;
    private static double minEqualZeroPrecision = DEFAULT_MIN_EQUAL_ZERO_PRECISION;
    /**
     * DBL_MAX_VALUE equals Double.MAX_VALUE, but DBL_MIN_VALUE is its negation, the most negative
     * double, not Java's Double.MIN_VALUE (the smallest positive double); the FLT pair works the
     * same way.
     */
    public final static double DBL_MAX_VALUE = 1.79769313486231570e+308;
    public final static double DBL_MIN_VALUE = -1.79769313486231570e+308;
    public final static float FLT_MAX_VALUE = 3.4028235e+38f;
    public final static float FLT_MIN_VALUE = -3.4028235e+38f;

    public static double getMaxEqualZeroPrecision() {
        return maxEqualZeroPrecision;
    }

    public static double getMinEqualZeroPrecision() {
        return minEqualZeroPrecision;
    }

    /**
     * 判断一个值是否是称之为0。
     *
     * @param value 判断值
     * @return 是否相称为0
     */
    public static boolean isZero(double value) {
        // Both bounds are inclusive, so 1e-10 counts as zero and 2e-10 does not.
        boolean result = value >= getMinEqualZeroPrecision()
                && value <= getMaxEqualZeroPrecision();
        return result;
    }

    /**
     * Math.abs makes the sign of precision irrelevant; for example isZero(-0.3, -0.5) is true
     * because the band becomes -0.5 to 0.5.
     */
    public static boolean isZero(double value, double precision) {
        boolean result = value >= -Math.abs(precision)
                && value <= Math.abs(precision);
        return result;
    }

    /**
     * The bounds are not reordered, so if minPrecision is greater than maxPrecision the result is
     * always false.
     */
    public static boolean isZero(double value, double minPrecision, double maxPrecision) {
        boolean result = value >= minPrecision
                && value <= maxPrecision;
        return result;
    }
}

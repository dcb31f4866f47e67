/*
 * Holds a width and a height, both starting at -Double.MAX_VALUE. Equality compares them with a
 * tolerance via Utils.isZero, and hashCode mixes their bit patterns.
 */
package pie.core;

/**
 * 用该类可以方便地对一个长方形的宽度和高度信息进行封装处理。定义一个长方形大小的实际上是其宽度和高度
 */
public class Size2D {
	
	/**
	 * 长方形的宽度
	 */
	public double width = -Double.MAX_VALUE;
	
	/**
	 * 长方形的高度
	 */
	public double height = -Double.MAX_VALUE;

	/**
	 * 比较两个 Size2D 对象是否相等。如果两个 Size2D 的 width和 height 的属性均相等，则这两个 Size2D 相等。
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == null) {
			return false;
		}
		if(!(obj instanceof Size2D)) {
			return false;
		}
        final Size2D sz = (Size2D)obj;

        // Each field's difference is tested with Utils.isZero instead of ==, so tiny
        // floating-point gaps still count as equal.
        boolean isEquals = Utils.isZero(height - sz.height) && Utils.isZero(width - sz.width);
        
        return isEquals;
	}

	/**
	 * Java picks this overload at compile time when the argument's static type is Size2D. It
	 * applies the same rule as equals(Object).
	 */
	public boolean equals(Size2D sz) {
		if(sz == null)
			return false;

		boolean isEquals = Utils.isZero(height - sz.height) && Utils.isZero(width - sz.width);
        
        return isEquals;
	}
	
	 /**
		 * 获取哈希代码
		 * @return 此 Size2D 的哈希代码。
		 */
	@Override
	 public int hashCode() {
	        long bits = Double.doubleToLongBits(width);
	        // height's 64-bit pattern times 31, with wrap-around on overflow, is XORed into
	        // width's pattern.
	        bits ^= Double.doubleToLongBits(height) * 31;
	        // Folds the 64 bits into an int by XORing the low and high halves. For example, bits
	        // 0x0000000100000002 give 2 ^ 1 = 3.
	        return (((int) bits) ^ ((int) (bits >> 32)));
	 }
}

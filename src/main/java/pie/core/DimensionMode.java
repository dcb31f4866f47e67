/*
 * Two-valued 2D/3D mode with its integer code; valueOf returns null for codes other than 0 and 1.
 */
package pie.core;

public enum DimensionMode {
	D2DMode(0),
	D3DMode(1);
	private int vaule = 0; 
	private DimensionMode(int vaule) {
		this.vaule = vaule;
	}
	boolean isEquals(int value) {
		if(vaule == value)
			return true;
		return false;
	}
	public int getValue() {
		return vaule;
	}
	public static DimensionMode valueOf(int value) {
		switch (value) {
		case 0:
			return D2DMode;
		case 1:
			return D3DMode;
		default:
			return null;
		}
	}
}

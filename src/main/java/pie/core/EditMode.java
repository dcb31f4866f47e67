/*
 * Two edit modes with codes 1 and 2; valueOf returns null for any other code, including 0.
 */
package pie.core;

public enum EditMode {
	GEOMETRY(1),
	VERTEX(2);

	private int vaule =0; 
	private EditMode(int vaule) {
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
	public static EditMode valueOf(int value) {
		switch (value) {
		case 1:
			return GEOMETRY;
		case 2:
			return VERTEX;
		default:
			return null;
		}
	}
}

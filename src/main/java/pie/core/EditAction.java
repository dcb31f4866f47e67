/*
 * Edit actions with their native integer codes, such as the DEFAULT code passed to
 * LS_MW_SetUserAction.
 */
package pie.core;

public enum EditAction {
	DEFAULT(0),
	CREATEPOINT(1),
	CREATELINE(2),
	CREATEREGION(3),
	CREATEPLOT(64),
	ADDNODE(80),
	DELETENODE(81);
	private int value = 0;
	private EditAction(int value) {
		this.value = value;
	}
	boolean isEquals(int value) {
		if(this.value == value)
			return true;
		return false;
	}
	public int getValue() {
		return value;
	}
	/**
	 * Returns null for any code not listed, so callers must check for null.
	 */
	public static EditAction valueOf(int value) {
	switch (value) {
	case 0:
		return DEFAULT;
	case 1:
		return CREATEPOINT;
	case 2:
		return CREATELINE;
	case 3:
		return CREATEREGION;
	case 64:
		return CREATEPLOT;
	case 80:
		return ADDNODE;
	case 81:
		return DELETENODE;
	default:
		return null;
	}
	}
}

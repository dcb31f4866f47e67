/*
 * Enumerates user interaction modes with int codes and converts between the two in both
 * directions.
 */
package pie.core;

//用户动作
public enum UserAction {

	DEFAULT(0),//默认
	SELECT(1),//选择
	EDIT(2);//编辑（拉伸，移动）
	private int vaule = 0;

	UserAction(int vaule) {
		this.vaule = vaule;
	}

	public boolean isEquals(int value) {
		if (vaule == value) {
			return true;
		}
		return false;
	}

	public int getValue() {
		return vaule;
	}
	
	/**
	 * Returns null for any code other than 0, 1 or 2, unlike Style.AlignType.valueOf, which falls
	 * back to a constant. Callers must check for null before calling methods on the result.
	 */
	public static UserAction valueOf(int value) {
		switch (value) {
		case 0:
			return DEFAULT;
		case 1:
			return SELECT;
		case 2:
			return EDIT;
		default:
			return null;
		}
	}
}

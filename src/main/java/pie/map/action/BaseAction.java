/*
 * Abstract base holding a native action handle, where zero means none.
 */
package pie.map.action;

public abstract class BaseAction {

	protected int hAction;

	public int getHandle() {
		return hAction;
	}

	/**
	 * 释放动作对象
	 */
	public abstract void release();

}

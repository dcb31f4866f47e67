/*
 * Action placed directly under BaseAction; its release does nothing and leaves hAction untouched.
 */
package pie.map.action;

public class SpeedAction extends BaseAction {

	@Override
	public void release() {
	}

}

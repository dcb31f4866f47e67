/*
 * Concrete action whose release does nothing; subclasses release their own handles.
 */
package pie.map.action;

public class FiniteTimeAction extends BaseAction {

	@Override
	public void release() {
	}

}

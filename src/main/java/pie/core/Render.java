/*
 * Holds a native renderer handle, zero unless one is given to the int constructor.
 */
package pie.core;

public class Render {

	protected int hRender;
	
	public Render() {}
	
	public Render(int hRender) {
		this.hRender = hRender;
	}
	
	public int getHandle() {
		return hRender;
	}
	
}

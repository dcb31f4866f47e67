/*
 * Abstract base holding a native data handle, zero by default. Each subclass supplies its own
 * loadDataFromFile.
 */
package pie.core;

public abstract class RenderData {

	protected int hRenderData;
	
	public RenderData() {
		hRenderData = 0;
	}
	
	public RenderData(int hRenderData) {
		this.hRenderData = hRenderData;
	}
	
	public int getHandle() {
		return hRenderData;
	}
	
	public abstract void loadDataFromFile(String filePath);
}

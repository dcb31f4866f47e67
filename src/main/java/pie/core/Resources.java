/*
 * Wraps a native resource handle and hands out its marker, line and fill symbol libraries. Each
 * getter returns null when this wrapper has no handle or when native returns zero. Otherwise it
 * wraps the returned handle in a new SymbolLib on every call, so two calls give distinct objects.
 */
package pie.core;

public class Resources {
	
	int hResource = 0;
	
	public Resources() {}
	
	Resources(int iResource) {
		hResource = iResource;
	}
	
	public int getHandle() {
		return hResource;
	}
	
	/**
	 * 获取图标符号库
	 * @return 图标符号库
	 */
	public SymbolLib getMarkerSymbolLib() {
		if(hResource == 0) {
			return null;
		}
		int hSymbolLib = GisNative.LS_R_GetMarkerSymbolLib(hResource);
		return hSymbolLib == 0 ? null : new SymbolLib(hSymbolLib);
	}
	
	/**
	 * 获取线符号库
	 * @return 线符号库
	 */
	public SymbolLib getLineSymbolLib() {
		if(hResource == 0) {
			return null;
		}
		int hSymbolLib = GisNative.LS_R_GetLineSymbolLib(hResource);
		return hSymbolLib == 0 ? null : new SymbolLib(hSymbolLib);
	}
	
	/**
	 * 获取填充符号库
	 * @return 填充符号库
	 */
	public SymbolLib getFillSymbolLib() {
		if(hResource == 0) {
			return null;
		}
		int hSymbolLib = GisNative.LS_R_GetFillSymbolLib(hResource);
		return hSymbolLib == 0 ? null : new SymbolLib(hSymbolLib);
	}
}

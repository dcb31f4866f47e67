/*
 * Callbacks that Layer fires after a native flag change, each receiving the value that was
 * requested.
 */
package pie.core;

/**
 * Layer状态监听接口
 *
 */
public interface LayerStatusListener {
	
	void onVisiableChanged(boolean visible);
	
	void onEditableChanged(boolean editable);
	
	void onSelectableChanged(boolean selectable);
}

package pie.core;

/**
*@ingroup CorePackage
*云图层
*/

public class CloudLayer extends Layer {
	
	/**
	* 构造
	* @param hCloudLayer 图层句柄
	*/
	public CloudLayer(int hCloudLayer){
		// Only stores the handle in the inherited field; no other state is set here.
		hLayer = hCloudLayer;		
	}
}

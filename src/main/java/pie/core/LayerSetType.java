/*
 * Maps each kind of layer set to the integer code the native side uses. getValue returns that
 * code, and a LayerSet with no handle reports UnKnownLayerSet's code, 0.
 */
package pie.core;

public enum LayerSetType {
	UnKnownLayerSet(0),
	TileLayerSet(1),
	VectorLayerSet(2),
	ImageLayerSet(3),
	LabelLayerSet(4),
	BuildingLayerSet(5),
	ModelLayerSet(6),
	PlotLayerSet(7),
	FeatureLayerSet(8),
	DynamicLayerSet(9),
	DatasetLayerSet(10),
	ElevationLayerSet(11),
	GraphicsLayerSet(12),
	RasterLayerSet(13),
	VDSVectorLayerSet(14),
	VDSBuildingLayerSet(15),
	TrackingLayerSet(16),
	TiltModelLayerSet(17),
	NormalLayerSet(18),
	ShadingLayerSet(19),
	HillShadingLayerSet(20),
	TilingLayerSet(21),
	/**
	 * This code is 0x20, which is 32, so it breaks the sequence; codes 22 to 31 have no constant.
	 */
	LayoutLayerSet(0x20);
	
	private int value = 0;
	
	private LayerSetType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}

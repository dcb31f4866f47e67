/*
 * Plain public holder pairing a Layer with an index and a name.
 */
package pie.map.overlay;

import pie.core.Layer;

/**
 * 瓦片图层
 *
 */
public class TileLayer {
    public Layer layer;
    public int LayerIndex;
    public String name;
}

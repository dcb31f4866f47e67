/*
 * Plain data holder with public fields and no logic; callers set the layer set name, resource path
 * and both styles directly.
 */
package pie.map.overlay.options;

import pie.core.Style;
import pie.core.TextStyle;

public class TileOverlayOptions {
    public String layerSetName;
    public String resPath;
    public Style style;
    public TextStyle textStyle;

}

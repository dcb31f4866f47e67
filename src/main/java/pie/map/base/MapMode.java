/*
 * Pairs a dimension mode with a scene mode in two public mutable fields.
 */
package pie.map.base;

import pie.core.DimensionMode;
import pie.core.SceneMode;

public class MapMode {
    public DimensionMode dimensionMode;
    public SceneMode sceneMode;
}

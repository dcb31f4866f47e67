package pie.map.overlay.options;

/**
 * 三维模型相关信息，暂时不用实现
 */
public class OverlayModelOptions extends OverlayOptions{
}

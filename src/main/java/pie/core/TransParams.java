package pie.core;

/**
 * 坐标转换参数，由 RefTranslator 交给引擎。
 */
public class TransParams {
}

/*
 * Plain public holder for three strings: name, field and resPath.
 */
package pie.map.overlay;

/**
 * 专题图管理父类
 *
 */
public class ThemeOverlay {
    public String name;
    public String field;
    public String resPath;
}

/*
 * Base holding the integer native handle that resource group subclasses fill in.
 */
package pie.map.res;

/**
 * 资源组
 */
public class ResourceGroup {
    public int hResourceGroup;

    /**
     * 获取对象句柄
     *
     * @return 对象句柄
     */
    public int getHandle() {
        return this.hResourceGroup;
    }
}

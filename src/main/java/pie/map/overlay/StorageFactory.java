/*
 * Builds a storage structure of the requested type, but only when the parameter object's class
 * matches that type.
 */
package pie.map.overlay;

/**
 * 存储结构工厂
 *
 */
public final class StorageFactory {

    /**
     * 存储结构类型枚举
     */
    public enum StorageType {
        QUADTREE,
        DATASETS
    }

    /**
     * 创建数据存储结构
     *
     * @param params  存储参数
     * @param entType 存储类型
     * @return 存储结构对象
     */
    public static IStorage createStorage(StorageType entType, Object params) {

        // Stays null when params has the wrong class for the chosen type, so callers must check
        // the result before using it.
        IStorage storage = null;

        switch (entType){
            case QUADTREE:
                if ((params instanceof QuadTreeStorageParams)) {
                    storage = new QuadTreeStorage((QuadTreeStorageParams) params);
                }
                break;
            case DATASETS:
                if ((params instanceof DataSetStorageParams)) {

                    storage = new DataSetStorage((DataSetStorageParams) params);
                }
                break;
            default:
                break;
        }

        return storage;
    }
}

package pie.core;

import java.io.File;

/**
*<p>
	<strong></strong>
	<b>[类型]</b> 类(class)
	<br/><b>[说明]</b> 该类用于实现对工作空间的封装
</p>
*/
public class Workspace {
	public int hWorkspace = 0;
/**
* <p>
	<strong> </strong>
	<b>【功能说明】</b> 实现无参构造函数，该函数用于构造一个Workspace对象
</p>
*/
	public Workspace() {
		hWorkspace = 0;
	}
/**
* <p>
	<strong> </strong>
	<b>【功能说明】</b> 实现带参构造函数，该函数用于构造一个Workspace对象
</p>
*/
	public Workspace(int iHandle) {
		hWorkspace = iHandle;
	}
/**
* <p>
	<strong> </strong>
	<b>【功能说明】工作空间句柄</b> 返回Workspace对象的句柄
</p>
*/
	public  int getHandle() {
		return hWorkspace;
	}
	/**
	 * 
	 * <p>
	 * <strong> </strong> <b>【功能说明】</b> 打开工作空间
	 * </p>
	 * 
	 * @param strWorkspacePath
	 *            -- 工作空间文件(.ews)路径
	 * @return boolean类型
	 */
	public boolean open(String strWorkspacePath) {
		// A path without a leading slash is made absolute, so "data/a.ews" is checked and opened
		// as "/data/a.ews"; a null path throws NullPointerException here.
		if (!strWorkspacePath.startsWith("/")) {
			strWorkspacePath = "/" + strWorkspacePath;
		}
		File file = new File(strWorkspacePath);
		// Missing paths and directories throw IllegalArgumentException rather than returning
		// false; false comes only from the native open.
		if (file.exists()) {
			if (file.isFile()) {
				// A native workspace is created only when none is held yet, so a second open
				// reuses the existing handle instead of creating another.
				if (hWorkspace == 0)
				{
					hWorkspace = GisNative.LS_WK_Create();
				}
				boolean bOpened = GisNative.LS_WK_Open(hWorkspace, strWorkspacePath);
				return bOpened;
			} else {
				throw new IllegalArgumentException(strWorkspacePath
						+ " is not a correct file");
			}
		} else {
			throw new IllegalArgumentException("not found " + strWorkspacePath);
		}
	}
	/**
	 * Closes and then deletes the native workspace, leaving the handle 0 so later calls take their
	 * "no workspace" branches and close can be repeated.
	 */
	public void close() {
		if (hWorkspace != 0) {
			GisNative.LS_WK_Close(hWorkspace);

			if (hWorkspace != 0) {
				GisNative.LS_WK_Delete(hWorkspace);

				hWorkspace = 0;
			}

		}
	}
	/**
	 * <p>
	 * <strong> </strong> <b>【功能说明】工作空间文件名</b> 返回当前工作空间文件名 （不带路径）
	 * </p>
	 * 
	 * @return 字符串类型
	 */
	public String getName() {
		// Every query below returns a neutral value (null, 0, "" or false) while the handle is 0,
		// without calling native code.
		return (hWorkspace == 0) ? null : GisNative.LS_WK_GetName(hWorkspace);
	}

	/**
	 * <p>
	 * <strong> </strong> <b>【功能说明】数据源个数</b> 当前工作空间中的数据源的个数
	 * </p>
	 * 
	 * 
	 * @return 整型
	 */
	public int getDataSourceCount() {
		return (hWorkspace == 0) ? 0 : GisNative
				.LS_WK_GetDataSourceCount(hWorkspace);
	}

	/**
	 * <p>
	 * <strong> </strong> <b>【功能说明】数据源句柄</b> 返回工作空间中的指定数据源句柄
	 * </p>
	 * 
	 * @param index
	 *            -- 数据源索引
	 * @return DataSource 返回DataSource类的实例变量
	 */
	public DataSource getDataSource(int index) {
		
		if (hWorkspace == 0) {
			return null;
		} else {
			final int hDataSource = GisNative.LS_WK_GetDataSourceAt(hWorkspace, index);
			// A native result of 0 means no data source, mapped to null rather than a wrapper
			// around handle 0.
			return ((hDataSource == 0) ? null : new DataSource(hDataSource));

		}
	}

	/**
	 * <p>
	 * <strong> </strong>
	 * <b>【功能说明】当前工作空间中指定名称的DataSource</b> 该函数返回当前工作空间
	 * 中名字为alias的DataSource 对象
	 * </p>
	 * 
	 * @param alias
	 *            --数据源名
	 * @return DataSource 返回DataSource类的实例变量
	 */
	public DataSource getDataSource(String alias) {
		if (hWorkspace == 0) {
			return null;
		} else {

			final int hDataSource = GisNative.LS_WK_GetDataSource(hWorkspace, alias);
			return ((hDataSource == 0) ? null : new DataSource(hDataSource));

		}
	}

	/**
	 * <p>
	 * <strong> </strong> <b>【功能说明】添加数据源</b> 将数据源添加到当前工作空间
	 * </p>
	 * 
	 * @param datasource
	 *            --数据源
	 * @return boolean
	 */
	public boolean addDataSource(DataSource datasource) {
		// With a live handle a null datasource throws NullPointerException when its handle is
		// read.
		return ((hWorkspace == 0) ? false : GisNative.LS_WK_AddDataSource(
				hWorkspace, datasource.hDataSource));
	}

	/**
	 * <p>
	 * <strong> </strong>
	 * <b>【功能说明】地图个数</b>
	 * 该函数返回当前工作空间中地图的个数
	 * </p>
	 * 
	 * @return 整型
	 */
	public int getMapCount() {
		return ((hWorkspace == 0) ? 0 : GisNative.LS_WK_GetMapCount(hWorkspace));
	}

	/**
	 * <p>
	 * <strong> </strong>
	 * <b>【功能说明】地图名称</b>
	 * 该函数返回工作空间中指定索引的地图名称
	 * </p>
	 * 
	 * @param i
	 * @return String 返回字符串
	 */
	public String getMapNameAt(int i) {
		return (hWorkspace == 0) ? "" : GisNative.LS_WK_GetMapNameAt(
				hWorkspace, i);
	}

	/**
	 * <p>
	 * <strong> </strong>
	 * <b>【功能说明】地图索引</b>
	 * 该函数返回工作空间中查询地图的索引
	 * </p>
	 * 
	 * @param mapName
	 * @return int 返回数据类型
	 */
	public int getMapNameIndex(String mapName) {
		// With no workspace this returns 0, which cannot be told apart from a real index of 0.
		return (hWorkspace == 0) ? 0 : GisNative.LS_WK_GetMapNameIndex(
				hWorkspace, mapName);
	}

	/**
	 * <p>
	 * <strong> </strong> <b>【功能说明】资源库句柄</b> 返回该工作空间的资源库句柄
	 * </p>
	 * @return Resources
	 */
	public Resources getResources() {
		if (hWorkspace == 0) {
			return null;
		} else {
			final int iResource = GisNative.LS_WK_GetResourceLib(hWorkspace);

			return ((iResource == 0) ? null : new Resources(iResource));

		}
	}

	/**
	 * <p>
	 * <strong> </strong>
	 * <b>【功能说明】保存当前工作空间</b>
	 * 该函数保存当前工作空间
	 * </p>
	 * 
	 * @return boolean
	 */
	public boolean save() {
		return (hWorkspace == 0) ? false : GisNative.LS_WK_Save(hWorkspace);
	}
	/**
	 * <p>
	 * <strong></strong>
	 * <b>【功能说明】</b> 返回对应索引值的DataSource数据源
	 * </p>
	 * 
	 * @param nIndex
	 *            --索引值
	 * @return DataSource 返回DataSource类的实例变量 
	 */
	public DataSource getDataSourceAt(int nIndex)
	{
		if (hWorkspace == 0) {
			return null;
		} else {
			final int hDataSource = GisNative.LS_WK_GetDataSourceAt(hWorkspace, nIndex);
			return ((hDataSource == 0) ? null : new DataSource(hDataSource));

		}
	}
}

/*
 * Sets up a native GIS workspace. The one-argument init copies a bundled map archive to external
 * storage and then calls the two-argument init, which initialises the native library and opens
 * workspace.xml in the given folder. Once the workspace is opened, its data sources and map names
 * are read into lists, and the getters read them again from the workspace on each call. init
 * returns this on success and null when the copy or the open reports failure; a path that is
 * missing or is not a file throws IllegalArgumentException.
 */
package pie.map;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pie.core.DataSource;
import pie.core.GisNative;
import pie.core.Workspace;
import pie.uitls.MapLogUtil;
import pie.uitls.MapResUtil;

public class PieWorkSpace extends Workspace {
	private String mapResourcePath;
	// workspace的默认名称
	static String workSpaceName = "workspace.xml";
	List<DataSource> dsList = new ArrayList<DataSource>();
	List<String> mapList = new ArrayList<String>();

	// 是否进行初始化
	static boolean isInit = false;

	// 地图资源名称
	private static final String MAP_RESOURCE_NAME = "piesdk.zip";

	public PieWorkSpace() {
		super();
	}

	public PieWorkSpace init(Context context, String path) {
		GisNative.init(context, path);
		// path is a folder and must end in a separator, because the file name is appended
		// directly, as in ".../map/" + "workspace.xml".
		boolean isSuccess = openWorkSpace(path + workSpaceName);
		if (isSuccess) {
			return this;
		} else {
			return null;
		}
	}

	public PieWorkSpace init(Context context) {
		mapResourcePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/piemapdemo";
		// 开始拷贝地图文件
		boolean isSuccess = MapResUtil.copyMapResource(context, mapResourcePath,
				MAP_RESOURCE_NAME);
		if (isSuccess) {
			// 地图加载
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/piemapdemo/piesdk/map/";
			return init(context, path);
		}
		return null;
	}

	/**
	 * 调试模式
	 * */
	public static void setDebug(boolean debug) {
		MapLogUtil.isOpen = debug;
	}

	/**
	 * 打开工作空间
	 *
	 * @param path
	 * */
	private boolean openWorkSpace(String path) {
		boolean bOpened = false;
		// 路径不以"/"开头时,在前面加个"/"
		if (!path.startsWith("/")) {
			path = "/" + path;
		}
		File file = new File(path);
		if (file.exists()) {
			if (file.isFile()) {
				// The native workspace handle is created once and reused; 0 means none exists yet.
				if (hWorkspace == 0) {
					hWorkspace = GisNative.LS_WK_Create();
				}

				bOpened = GisNative.LS_WK_Open(hWorkspace, path);
				// The lists are rebuilt whatever the open returned.
				initDataSourceList();
				initMapList();
				return bOpened;
			} else {
				throw new IllegalArgumentException(path + " is not a correct file");
			}
		} else {
			throw new IllegalArgumentException("not found " + path);
		}
	}

	private void initDataSourceList() {
		dsList.clear();
		int dsCount = getDataSourceCount();
		for (int i = 0; i < dsCount; i++) {
			dsList.add(getDataSource(i));
		}
	}

	private void initMapList() {
		mapList.clear();
		int mapCount = getMapCount();
		for (int i = 0; i < mapCount; i++) {
			mapList.add(getMapNameAt(i));
		}
	}

	/**
	 * 获取datasouse集合
	 * */
	public List<DataSource> getDataSourceList() {
		// Each call refills and returns the same list object, so a list a caller keeps changes on
		// the next call.
		initDataSourceList();
		return dsList;
	}

	/**
	 * 获取地图名称的集合
	 * */
	public List<String> getMapNameList() {
		initMapList();
		return mapList;
	}
}

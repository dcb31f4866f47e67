/*
 * Holder for connection settings with public mutable fields; type defaults to the GSF engine code,
 * read from EngineType when the class is initialised, and the strings default to empty.
 */
package pie.core;

public class DsConnection {
	
	private static final int EngineType_GSF = EngineType.GSF.getValue();
	private static final int EngineType_Tile = EngineType.Tile.getValue();
	private static final int EngineType_VDS = EngineType.VDS.getValue();
	private static final int EngineType_Plugin = EngineType.Plugin.getValue();
	/**
	 * 引擎类型，默认为GSF引擎。
	 */
	public int type = EngineType_GSF;
	/**
	 * 是否只读，默认false。
	 */
	public boolean bReadOnly = false;
	/**
	 * 服务器字符串。
	 */
	public String strServer = "";
	/**
	 * 数据库字符串。
	 */
	public String strDatabase = "";
	/**
	 * 昵称。
	 */
	public String strAlias = "";
}

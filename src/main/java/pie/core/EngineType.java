/*
 * Engine kinds with native codes; unlike the other code enums here, valueOf never returns null and
 * falls back to UnKnown for any unlisted code.
 */
package pie.core;

public enum EngineType {
	GSF(219),
	Tile(300),
	VDS(301),
	VDT(303),
	Plugin(5),
	MySQL(32),
	UnKnown(-1);
	private int value;
	
	private EngineType(int value){
		this.value=value;
	}
	public int getValue(){
		return value;
	}
	public static EngineType valueOf(int value)
	{
		switch(value)
		{
		case 219:
			return GSF;
		case 300:
			return Tile;
		case 301:
			return VDS;
		case 303:
			return VDT;
		case 5:
			return Plugin;
		case 32:
			return MySQL;
		default:
			return UnKnown;
		}
	}
}

package pie.plot;

/**
 * 符号类型
 * 
 */
public enum SymbolType {
	
	/**
	 * 点符号
	 */
	Dot,


	/**
	 * 算法符号
	 */
	Algo,
}

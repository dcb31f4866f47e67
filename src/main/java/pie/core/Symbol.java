/*
 * Wraps a native symbol handle and reads its type, ID and name through GisNative. A handle of 0
 * means no symbol, and each getter then returns a fixed value (-1 or an empty string) without
 * calling native code.
 */
package pie.core;

public class Symbol
{
	/**
	 * Only code in this package can set a non-zero handle, through the int constructor used by
	 * SymbolLib.
	 */
	int hSymbol = 0;
	public Symbol()
	{
		hSymbol = 0;
	}
	
	Symbol(int hSymbol)
	{
		this.hSymbol = hSymbol;
	}

	public int getHandle()
    {
		return hSymbol;
    }
	
	/**
	 * -1 signals "no handle"; with a handle, the native result is returned unchanged.
	 */
	public int getType()
    {
        return hSymbol==0?-1:GisNative.LS_S_GetType(hSymbol);        
    }
    
    public int getID()
    {
    	return hSymbol==0?-1:GisNative.LS_S_GetID(hSymbol);       
    }
    
    public String getName()
    {
        return hSymbol==0?"":GisNative.LS_S_GetName(hSymbol); 
    }

    private boolean onDraw(Size szScreen, byte [] pData)
    {
        if (hSymbol == 0)
        {
            return false;
        }
        return false;
    }
}

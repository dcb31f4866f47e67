/*
 * Wraps a native symbol library handle: it loads the library from a file, counts it and looks up
 * symbols by index or ID. Lookups wrap each non-zero native symbol handle in a new Symbol. A
 * library handle of 0 makes the getters return -1, false or null without calling native code.
 */
package pie.core;

public class SymbolLib
{
	int hSymbolLib = 0;
	
	public SymbolLib()
	{
		hSymbolLib = 0;
	}
	
	SymbolLib(int hSymbolLib)
	{
		this.hSymbolLib = hSymbolLib;
	}
	
	public int getHandle()
    {
		return hSymbolLib;
    }
    
    /**
     * Passes the handle and path straight to the native loader and returns its success flag.
     */
    public boolean loadFromFile(String strFileName)
    {
        return GisNative.LS_SL_LoadFromFile(hSymbolLib,strFileName);
    }
    
    /**
     * Returns -1 when there is no library handle, so callers can tell that apart from a loaded
     * library that holds 0 symbols.
     */
    public int getSymbolCount()
    {
    	return hSymbolLib==0?-1:GisNative.LS_SL_GetSymbolCount(hSymbolLib);    
    }
    
    public int getType()
    {
        return hSymbolLib==0?-1:GisNative.LS_SL_GetType(hSymbolLib);        
    }
    
    public boolean isIDExisted(int nID)
    {
    	return hSymbolLib==0?false:GisNative.LS_SL_IsIDExisted(hSymbolLib,nID);       
    }
    
    /**
     * Returns null either when there is no library or when the native lookup gives handle 0; each
     * successful call builds a new Symbol around the handle it returns.
     */
    public Symbol getSymbolAt(int nIndex)
    {
    	if(hSymbolLib==0)
    	{
    		return null;
    	}
    	
    	int hSymbol = GisNative.LS_SL_GetSymbolAt(hSymbolLib,nIndex);
    	
    	if(hSymbol==0)
    	{
    		return null;
    	}
    	else
    	{
    		return new Symbol(hSymbol);
    	}
    }
    
    /**
     * Follows the same null rules as getSymbolAt, but looks the symbol up by ID instead of
     * position.
     */
    public Symbol getSymbolByID(int nID)
    {
    	if(hSymbolLib==0)
    	{
    		return null;
    	}
    	
    	int hSymbol = GisNative.LS_SL_GetSymbolByID(hSymbolLib,nID);
    	
    	if(hSymbol==0)
    	{
    		return null;
    	}
    	else
    	{
    		return new Symbol(hSymbol);
    	}
    }
}

/*
 * Holds a node's type and arc id; toString prints both fields.
 */
package pie.navi;

public class PathNodeInfo {
	public int m_nType;
    public int m_nArcID;
	@Override
	public String toString() {
		return "PathNodeInfo [m_nType=" + m_nType + ", m_nArcID=" + m_nArcID
				+ "]";
	}
    
    
}

/*
 * One route segment, filled in by the native path query for each index.
 */
package pie.navi;

public class PathInfo {
	public int m_iDirToSwerve;
	public String m_strRouteName;
	public double m_X;
	public double m_Y;
	public double m_dLength;
	public double m_dRouteLength;
}

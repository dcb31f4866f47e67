/*
 * Plain fields for guidance state: current and next road names, turn direction and distances.
 */
package pie.navi;

public class PlanGuideInfo {
	public int m_iStatus;
	public int m_nArcID;
	public String m_strRouteNameCurrent;
	public String m_strRouteNameNext;
	public int m_iDirToSwerve;
	public double m_dDistToSwerve;
	public double m_dDistToDestination;
}

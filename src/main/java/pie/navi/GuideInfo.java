package pie.navi;

/**
 * 导航显示信息
 */
public class GuideInfo {
    /** 当前道路名称 */
    public String m_strRouteNameCurrent;
	/**当前路段距离下一个偏航点的距离*/
	public double m_dDistToSwerve;
	/**距离目的地的距离*/
	public double m_dDistToDestination;
    /** 下一个路名称 */
	public String m_strRouteNameNext;
	/**转向图标*/
	public int m_iDirToSwerve;
	/** 导航状态 */
	public int m_iStatus;

}

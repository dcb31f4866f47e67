/*
 * Carries one snapshot of patrol progress toward the next turn point and the route's end, as
 * returned by the native engine through RouteNavi.getTrackInfo.
 */
package pie.navi;

import java.io.Serializable;

public class TrackInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	//下一转弯点的索引
	public int    m_nNextIndex        = 0;
	//离下一转弯点的距离
	public double m_dDisToNext        = 0.0;
	//离下一转弯点的行驶时间
	public double m_dTimeToNext       = 0.0;
	//离下一转弯点的转角度数
	public double m_dAngleToNext      = 0.0;
	//到终点的距离
	public double m_dDisToTotal       = 0.0;
	//到终点的行驶时间
	public double m_dTimeToTotal      = 0.0;
}

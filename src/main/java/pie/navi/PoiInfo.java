/*
 * Serializable POI record; x is longitude and y latitude, as setDestinationPnt passes them on.
 */
package pie.navi;

import java.io.Serializable;

public class PoiInfo implements Serializable{
	private static final long serialVersionUID = 7379322291520510358L;
	public String strName;
	public int nType;
	public double x;
	public double y;
	public String strDistrict;
	public int nReserved;
	public boolean isSelected = false;
}

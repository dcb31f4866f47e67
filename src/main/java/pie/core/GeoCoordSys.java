/*
 * A serializable, behaviorless holder for a geographic coordinate system's name, type codes,
 * datum, spheroid axis and flattening, and prime meridian.
 */
package pie.core;

import java.io.Serializable;

public class GeoCoordSys implements Serializable
{

    private static final long serialVersionUID = 1L;
    public String strGeoName;
    public int nGeoType;
    public String strDatumName;
    public int nDatumType;
    public String strSpheroidName;
    public int nSpheroidType;
    public double dAxis;
    public double dFlatten;
    public String strPrimeMeridianName;
    public int nPrimeMeridianType;
    public double dPrimeMeridian;

}

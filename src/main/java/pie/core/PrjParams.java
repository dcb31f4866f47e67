/*
 * Serializable holder for projection parameters, exchanged with native through
 * PrjCoordSys.getPrjParams and setPrjParams; every field starts at zero.
 */
package pie.core;

import java.io.Serializable;

public class PrjParams implements Serializable {

	private static final long serialVersionUID = 1L;
	public double dFalseEasting = 0.0;
	public double dFalseNorthing = 0.0;
	public double dCentralMeridian = 0.0;
	public double dCentralParallel = 0.0;
	public double dStandardParallel1 = 0;
	public double dStandardParallel2 = 0;
	public double dScaleFactor = 0;
	public double dAzimuth = 0;
	public double dFirstPointLongitude = 0;
	public double dSecondPointLongitude = 0;
	
}

/*
 * Two scene modes with codes 1 and 2. isEquals compares a raw code, so PlaneMode.isEquals(2) is
 * true.
 */
package pie.core;

public enum SceneMode {

	/**
	 * 球面模式
	 */
	SphereMode(1),
	/**
	 * 平面投影模式
	 */
	PlaneMode(2);

    private int vaule = 0;

    private SceneMode(int vaule){
        this.vaule = vaule;
    }

    boolean isEquals(int value){
        if(this.vaule == value){
            return true;
        }
        return false;
    }

    public int getValue(){
    	return vaule;
    }
    
    public static SceneMode valueOf(int value) {
    	switch (value) {
		case 1:
			return SphereMode;
		case 2:
			return PlaneMode;
		default:
			// Any code other than 1 or 2 yields null, unlike ProjectionType's NONPROJECTION
			// fallback, so results need a null check.
			return null;
		}
    }
}

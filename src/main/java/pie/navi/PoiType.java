/*
 * Names the three POI lists by the int that the native calls take.
 */
package pie.navi;

public enum PoiType {
	RESULTS(0),
	FAVORITES(1),
	RECORDS(2);

	private int value ;
	private PoiType(int value){
		this.value = value;
	}
	int getValue(){
		return value;
	}

};

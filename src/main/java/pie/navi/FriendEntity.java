package pie.navi;

import android.graphics.Bitmap;

/**
* 友军坐标Entity
*/
class FriendEntity {

    /** 友军ID */
    public int iId;
    /** 友军名称 */
    public String strName;
    /** 地图x坐标 */
    public double dMapX;
    /** 地图y坐标 */
    public double dMapY;
    /** 用户Icon */
    public Bitmap bmIcon;

}

package pie.map.action;

import pie.core.GisNative;
import pie.core.Point3D;

/**
 * 动元Action的移动到指定点动画 任意两点间的三维移动
 */
public class MoveToExAction extends IntervalAction {

	private MoveToExAction(int hMoveToExAction){
		this.hAction = hMoveToExAction;
	}
	
	/**
	 * 创建动元Action的移动到指定点动画 任意两点间的三维移动
	 * @param toPoint		结束经度为x，结束纬度为y，起始控高度为z，结束地面高度为angle，地面移动线的中点高度为ratio
	 * @param deltaRotatePoint	x为沿地面移动线旋转的角度；y为起始角度；z为结束角度
	 * @param duration			移动时长(单位：秒)
	 */
	public static MoveToExAction createMoveToExAction(Point3D toPoint, Point3D deltaRotatePoint, double duration){
		// A negative duration is rejected, but zero is passed through to the native call.
		if(toPoint == null || deltaRotatePoint == null || duration < 0.0)
			return null;
		int hMoveToExAction = GisNative.LS_AC_MoveToAction(toPoint, duration, deltaRotatePoint);
		// Zero from the native layer means creation failed, so the caller gets null instead of an
		// unusable wrapper.
		if(hMoveToExAction == 0)
			return null;
		MoveToExAction moveToExAction = new MoveToExAction(hMoveToExAction);
		return moveToExAction;
	}
	
	/**
	 * 释放MoveToExAction
	 */
	@Override
	public void release() {
		// hAction is reset, so a second release or a later run does nothing.
		if(hAction == 0)
			return;
		GisNative.LS_AC_DeleteMoveToAction(hAction);
		hAction = 0;
	}

}

package pie.map.action;

import java.util.List;

import pie.core.GisNative;

/**
 * 连续动作
 */
public class SequenceAction extends IntervalAction {

	private SequenceAction(int hSequenceAction) {
		this.hAction = hSequenceAction;
	}

	/**
	 * 利用List方式创建SequenceAction对象
	 * 
	 * @return 返回SequenceAction对象
	 */
	public static SequenceAction createSequenceAction(
			List<FiniteTimeAction> finiteTimeActions) {
		// An empty or null list yields null rather than an empty sequence.
		if (finiteTimeActions == null || finiteTimeActions.size() < 1)
			return null;
		int[] actionArrs = new int[finiteTimeActions.size()];
		for (int i = 0; i < actionArrs.length; i++) {
			// Handles are copied in list order, which is the order the sequence runs; a null
			// element throws here, and a zero handle is passed on unchecked.
			actionArrs[i] = finiteTimeActions.get(i).getHandle();
		}
		int hSequenceAction = GisNative.LS_AC_SequenceAction(actionArrs);
		if (hSequenceAction == 0)
			return null;
		SequenceAction sequenceAction = new SequenceAction(hSequenceAction);
		return sequenceAction;
	}


	/**
	 * 释放SequenceAction
	 */
	@Override
	public void release() {
		// As in MoveToExAction, hAction is reset, so a second release or a later run does nothing.
		if(hAction == 0)
			return;
		GisNative.LS_AC_DeleteSequenceAction(hAction);
		hAction = 0;
	}


}

/*
 * Static helpers that hand a tag feature's and an action's native handles to the GIS library,
 * either to run the action or to stop all actions; a null object or a zero handle makes either
 * call return without doing anything.
 */
package pie.map.action;

import pie.core.GisNative;
import pie.core.TagFeature;

public class ActionUtils {

	public static void runTagFeatureAction(TagFeature tagFeature , BaseAction baseAction){
		if (tagFeature == null || tagFeature.getHandle() == 0)
			return;
		if (baseAction == null || baseAction.getHandle() == 0)
			return;
		GisNative.LS_AC_RunAction(tagFeature.getHandle(), baseAction.getHandle());
	}
	
	public static void stopAllTagFeatureAction(TagFeature tagFeature , BaseAction baseAction){
		if (tagFeature == null || tagFeature.getHandle() == 0)
			return;
		if (baseAction == null || baseAction.getHandle() == 0)
			return;
		GisNative.LS_AC_StopAllAction(tagFeature.getHandle(), baseAction.getHandle());
	}
	
}

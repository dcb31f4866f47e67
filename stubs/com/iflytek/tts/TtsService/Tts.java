package com.iflytek.tts.TtsService;

import android.util.Log;

/**
 * Stand-in for the device speech engine's native class (a device's voice is not available here):
 * only the static methods that pie.navi.SoundThread calls. JniSpeak logs the text it was given.
 */
public class Tts {
	public static int JniCreate(String resourceFile) {
		return 0;
	}

	public static int JniSetParam(int paramId, int value) {
		return 0;
	}

	public static int JniSpeak(String text) {
		Log.i("Tts", text);
		return 0;
	}

	public static int JniDestory() {
		return 0;
	}
}

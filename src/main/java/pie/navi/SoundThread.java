package pie.navi;

import com.iflytek.tts.TtsService.Tts;

/**
 * Plays one queued string at a time on its own thread; strings offered while one is pending are
 * dropped.
 */
public class SoundThread extends Thread {

	private volatile boolean bRun =  false;
	private volatile boolean bCreate = false;
	private boolean mNormal = true;
	private volatile String  strSound = null;

	public SoundThread(String strSoundFile){
		Tts.JniCreate(strSoundFile);
		Tts.JniSetParam(4, 1);
		bCreate = true;
	}

	@Override
	public void run () {
		// The flags and the pending string are volatile, so this loop sees changes from other
		// threads.
		while(bRun){
			if (strSound!=null&&bCreate) {
				Tts.JniSpeak(strSound);
				strSound = null;
			}else {
				try {
					sleep(100);
				} catch (InterruptedException e) {
				}
			}
		}
	}


	public void playSound(String str) {
		// Only accepted when no string is pending and normal mode is on; otherwise the text is
		// silently discarded.
		if (mNormal&&strSound==null) {
			strSound = str;
		}
	}

	public void stopPlay() {
		bCreate = false;
	}


	void setSoundMode(boolean bNormal){
		mNormal = bNormal ;
	}

	public void startPlay()
	{
		bCreate = true;
	}

	public void TerminateThread() {
		bCreate = false;
		bRun = false;
		// The loop is let finish a speak in progress before the engine is destroyed.
		try {
			join();
		} catch (InterruptedException e) {
		}
		Tts.JniDestory();
	}

	@Override
	public void start() {
		// bRun must be set before the thread starts, or run() would exit at once.
		bRun = true;
		super.start();
	}
}

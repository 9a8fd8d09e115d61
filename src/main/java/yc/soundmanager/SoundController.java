/*
 * Reads and sets the music-stream volume, using an AudioManager cached on first use, which needs
 * YiCaiGameActivity.instance set by then.
 */
package yc.soundmanager;

import android.content.Context;
import android.media.AudioManager;

import com.yc.framework.core.YiCaiGameActivity;

public class SoundController {

	private static AudioManager audioManager;
	private static int maxVolume;

	static {
		audioManager = (AudioManager) YiCaiGameActivity.instance.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static int getVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public static void setVolume(int volume) {
		// With a max of 15, a request of 20 sets 15, and -3 sets 0.
		volume = volume > maxVolume ? maxVolume : volume;
        volume = volume < 0 ? 0 : volume;
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

}

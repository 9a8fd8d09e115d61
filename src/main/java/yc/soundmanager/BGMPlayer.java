/*
 * A static flag that starts on and changes only through setSoundEnable.
 */
package yc.soundmanager;

/**
 * Background music switch, kept in step with SoundManage.setSoundEnable.
 */
public class BGMPlayer {
	static boolean soundEnabled = true;

	public static void setSoundEnable(boolean b) {
		soundEnabled = b;
	}
}

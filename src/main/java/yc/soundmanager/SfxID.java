/*
 * Sound-effect ids numbered 0 to 25 with no gaps, 26 in all. SoundTest loops from effect_att1 to
 * sound_loading and expects each of the 26 raw resources named effect_ or sound_ to have played. A
 * new effect therefore needs both a raw resource and an id inside that range.
 */
package yc.soundmanager;

/**
 * Ids of the sound effects that SoundManage loads into SFXPool.
 */
public class SfxID {
	public static final int effect_att1 = 0;
	public static final int effect_att2 = 1;
	public static final int effect_att3 = 2;
	public static final int effect_att4 = 3;
	public static final int effect_click = 4;
	public static final int effect_dead = 5;
	public static final int effect_skillpre = 6;
	public static final int effect_skill1 = 7;
	public static final int effect_skill2 = 8;
	public static final int effect_skill3 = 9;
	public static final int effect_skill4 = 10;
	public static final int effect_tongji = 11;
	public static final int effect_ui = 12;
	public static final int effect_weponlevelup = 13;
	public static final int effect_getTask = 14;
	public static final int effect_finishTask = 15;
	public static final int effect_guwu = 16;
	public static final int effect_levelup = 17;
	public static final int effect_select = 18;
	public static final int effect_tip = 19;
	public static final int effect_useitem = 20;
	public static final int effect_save = 21;
	public static final int effect_battel = 22;
	public static final int effect_achievement = 23;
	/**
	 * The sound_ ids come last, and sound_loading is the highest id, which ends SoundTest's loop.
	 */
	public static final int sound_dead = 24;
	public static final int sound_loading = 25;
}

/*
 * Owns the game's audio. Construction registers every effect into a shared SFXPool and then turns
 * sound on. A single looping MediaPlayer in bgm_gamerun carries the background music. Starting
 * menu or game music first stops and releases the current player, so only one track exists at a
 * time. setSoundEnable switches effects, BGMPlayer and the track together, and it needs loadAllSFX
 * to have run first because it touches sfxpool.
 */
package yc.soundmanager;

import android.media.MediaPlayer;
import android.util.Log;

import com.jr.video.R;
import com.yc.framework.core.YiCaiGameActivity;

public class SoundManage {
	public static final int TYPE_CITY0 = 0;
	public static final int TYPE_CITY = 1;
	public static final int TYPE_SCENENORMAL = 2;
	public static final int TYPE_SCENENBOSS = 3;
	public static SFXPool sfxpool;
	/**
	 * isSoundON decides whether newly created music starts, and soundEnabled whether paused music
	 * resumes. setSoundEnable always sets both to the same value.
	 */
	public static boolean isSoundON=true;
	public static MediaPlayer bgm_gamerun;	
	static boolean soundEnabled = false;
	public static int pretype=-1;
	public static int curtype=-1;
	public static boolean isSoundEnable()
	{
		return soundEnabled;
	}
	public SoundManage()
	{
		// The order matters, because setSoundEnable calls sfxpool.setEnable and the pool must
		// exist first.
		loadAllSFX();	
		setSoundEnable(true);
	}

	public static final int soundBG[] =
		{ R.raw.sound0 };
	public static void loadAllSFX()
	{
		// Each call builds a fresh pool and maps every raw effect resource to the SfxID key that
		// playSfx looks up.
		sfxpool=new SFXPool();
		sfxpool.addSfx(R.raw.effect_attack1,SfxID.effect_att1);
		sfxpool.addSfx(R.raw.effect_attack2,SfxID.effect_att2);
		sfxpool.addSfx(R.raw.effect_attack3,SfxID.effect_att3);
		sfxpool.addSfx(R.raw.effect_attack4,SfxID.effect_att4);
		sfxpool.addSfx(R.raw.effect_click,SfxID.effect_click);
		
		sfxpool.addSfx(R.raw.effect_dead,SfxID.effect_dead);
		sfxpool.addSfx(R.raw.effect_skillpre,SfxID.effect_skillpre);
		sfxpool.addSfx(R.raw.effect_skill0,SfxID.effect_skill1);
		sfxpool.addSfx(R.raw.effect_skill1,SfxID.effect_skill2);
		sfxpool.addSfx(R.raw.effect_skill2,SfxID.effect_skill3);
		sfxpool.addSfx(R.raw.effect_skill3,SfxID.effect_skill4);
		sfxpool.addSfx(R.raw.effect_tongji,SfxID.effect_tongji);
		
		sfxpool.addSfx(R.raw.effect_ui,SfxID.effect_ui);
		sfxpool.addSfx(R.raw.effect_weponlevelup,SfxID.effect_weponlevelup);
		sfxpool.addSfx(R.raw.effect_gettask,SfxID.effect_getTask);
		sfxpool.addSfx(R.raw.effect_finishtask,SfxID.effect_finishTask);
		sfxpool.addSfx(R.raw.effect_guwu,SfxID.effect_guwu);
		sfxpool.addSfx(R.raw.effect_levelup,SfxID.effect_levelup);
		sfxpool.addSfx(R.raw.effect_select,SfxID.effect_select);
		
		sfxpool.addSfx(R.raw.effect_tip,SfxID.effect_tip);
		sfxpool.addSfx(R.raw.effect_useitem,SfxID.effect_useitem);
		sfxpool.addSfx(R.raw.effect_save,SfxID.effect_save);
		sfxpool.addSfx(R.raw.effect_battel,SfxID.effect_battel);
		sfxpool.addSfx(R.raw.effect_ac,SfxID.effect_achievement);
		
		sfxpool.addSfx(R.raw.sound_dead,SfxID.sound_dead);
		sfxpool.addSfx(R.raw.sound_loading,SfxID.sound_loading);
	}
	
	public static void loadGameRunMusic(int id) {
		try {
			removeMenuMusic();
			removeGameMusic();
			// The old track is removed before the range check, so an out-of-range id such as 1
			// (soundBG has one entry) leaves no music playing.
			if (id >= soundBG.length || id < 0) {
				return;
			}
			// MediaPlayer.create returns null when the resource cannot be prepared. The next call
			// then throws, and the catch below logs it instead of crashing.
			bgm_gamerun = MediaPlayer.create(YiCaiGameActivity.instance.getApplicationContext(), soundBG[id]);
			bgm_gamerun.setLooping(true);
			// A new player is not playing yet, so it starts whenever isSoundON is true; otherwise
			// it waits for resumeMusic.
			if(bgm_gamerun.isPlaying()==false&&isSoundON)
			{
				bgm_gamerun.seekTo(0);
				bgm_gamerun.start();
			}
		} catch (Exception e) {
			Log.d("music", "load music error!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!111");
		}
		
	}

	public static void pauseMusic()
	{
		if(bgm_gamerun != null)
			bgm_gamerun.pause();
	}
	
	public static void playGameRun(int id)
	{
		loadGameRunMusic(id);
	}
	
	public static void playMenu()
	{
		removeGameMusic();
		// Menu music uses the same resource and field as game track 0, so the two cannot overlap.
		bgm_gamerun = MediaPlayer.create(YiCaiGameActivity.instance.getApplicationContext(), R.raw.sound0);
		bgm_gamerun.setLooping(true);
		if(bgm_gamerun.isPlaying()==false&&isSoundON)
		{
			bgm_gamerun.seekTo(0);
			bgm_gamerun.start();
		}
	}
	public static void removeGameMusic() {
		if (bgm_gamerun != null) {
			bgm_gamerun.stop();
			bgm_gamerun.release();
			bgm_gamerun = null;
		}
	}
	public static void removeMenuMusic() {
		if (bgm_gamerun != null) {
			bgm_gamerun.stop();
			bgm_gamerun.release();
			bgm_gamerun = null;
		}
	}
	
	public static void resumeMusic()
	{
		// Does nothing when no track exists, so music stays silent after an out-of-range
		// loadGameRunMusic.
		if(bgm_gamerun != null && soundEnabled)
			bgm_gamerun.start();
	}
	

	public static void setSoundEnable(boolean b) {
		isSoundON = b;
		soundEnabled = b;
		sfxpool.setEnable(soundEnabled);
		BGMPlayer.setSoundEnable(soundEnabled);
		if(b)
		resumeMusic();
		else
			pauseMusic();			
	}
	
	public static void stopAllSound() {

		// Pauses rather than releases, so resumeMusic can continue the track; effects are not
		// stopped here.
		if (bgm_gamerun != null)
			bgm_gamerun.pause();
	}
}

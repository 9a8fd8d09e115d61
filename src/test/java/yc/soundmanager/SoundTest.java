/*
 * Tests SoundManage and SoundController through Robolectric's media shadows. Every effect id must
 * reach its raw resource, and the menu music must follow the activity's pause and resume.
 * Out-of-range game music clears the player, the sound switch gates both effects and music, and
 * volume is clamped to the music stream's range.
 */
package yc.soundmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;

import com.jr.video.R;
import com.yc.framework.core.AppTestBase;

import java.lang.reflect.Field;

import org.junit.Test;

public class SoundTest extends AppTestBase {
	@Test
	public void effectsAndMusicPlayAndFollowTheActivity() throws Exception {
		for (int id = SfxID.effect_att1; id <= SfxID.sound_loading; id++)
			SoundManage.sfxpool.playSfx(id, 1);
		int effects = 0;
		// Every raw resource named effect_ or sound_ must have played, so each resource needs an
		// id in the loop's range.
		for (Field raw : R.raw.class.getFields())
			if (raw.getName().startsWith("effect_") || raw.getName().startsWith("sound_")) {
				assertTrue(raw.getName(), effects().wasResourcePlayed(raw.getInt(null)));
				effects++;
			}
		assertEquals(26, effects);

		SoundManage.playMenu();
		assertTrue(SoundManage.bgm_gamerun.isPlaying());
		assertTrue(SoundManage.bgm_gamerun.isLooping());
		// Pausing the activity stops the music through onPause, and resuming restarts it.
		start.pause();
		assertFalse(SoundManage.bgm_gamerun.isPlaying());
		start.resume();
		assertTrue(SoundManage.bgm_gamerun.isPlaying());
		SoundManage.pauseMusic();
		assertFalse(SoundManage.bgm_gamerun.isPlaying());
		SoundManage.resumeMusic();
		// After a resume, stopAllSound still leaves the music stopped.
		SoundManage.stopAllSound();
		assertFalse(SoundManage.bgm_gamerun.isPlaying());
	}

	@Test
	public void gameMusicOutOfRangeDropsTheMusic() {
		SoundManage.playGameRun(0);
		assertTrue(SoundManage.bgm_gamerun.isPlaying());
		// An index equal to the array length, or -1, sets bgm_gamerun to null instead of throwing.
		SoundManage.playGameRun(SoundManage.soundBG.length);
		assertNull(SoundManage.bgm_gamerun);
		SoundManage.playGameRun(-1);
		assertNull(SoundManage.bgm_gamerun);
	}

	@Test
	public void soundOffSilencesEffectsAndMusicUntilOn() throws Exception {
		SoundManage.playMenu();
		// With sound off, the music stops and effects, resumeMusic and playMenu stay silent;
		// switching it on restarts the menu music.
		SoundManage.setSoundEnable(false);
		assertFalse(SoundManage.isSoundEnable());
		assertFalse(SoundManage.bgm_gamerun.isPlaying());
		SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
		assertFalse(effects().wasResourcePlayed(R.raw.effect_click));
		SoundManage.resumeMusic();
		assertFalse(SoundManage.bgm_gamerun.isPlaying());
		SoundManage.playMenu();
		assertFalse(SoundManage.bgm_gamerun.isPlaying());
		SoundManage.setSoundEnable(true);
		assertTrue(SoundManage.bgm_gamerun.isPlaying());
		SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
		assertTrue(effects().wasResourcePlayed(R.raw.effect_click));
	}

	@Test
	public void volumeIsClampedToTheStream() {
		int max = ((AudioManager) app.getSystemService(AudioManager.class)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Out-of-range values are clamped: max + 5 stores max and -3 stores 0.
		SoundController.setVolume(max + 5);
		assertEquals(max, SoundController.getVolume());
		SoundController.setVolume(-3);
		assertEquals(0, SoundController.getVolume());
		SoundController.setVolume(1);
		assertEquals(1, SoundController.getVolume());
	}
}

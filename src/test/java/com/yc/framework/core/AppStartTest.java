/*
 * Checks what the launcher's onCreate leaves behind: the static activity refs, the hero, the
 * loaded effects, a saved install time and the queued intro video.
 */
package com.yc.framework.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.jr.video.R;
import com.jr.video.VideoSurfaceDemo;

import org.junit.Test;

import yc.game.CGame;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class AppStartTest extends AppTestBase {
	@Test
	public void startLoadsEffectsSavesInstallTimeAndOpensIntroVideo() throws Exception {
		YiCaiGameActivity activity = start.get();
		assertSame(activity, YiCaiGameActivity.instance);
		assertSame(activity, YiCaiGameActivity.billingActivity);
		assertNotNull(CGame.curHero);

		// Effect id sound_loading must play R.raw.sound_loading, which shows the effect pool was
		// loaded during start.
		SoundManage.sfxpool.playSfx(SfxID.sound_loading, 1);
		assertTrue(effects().wasResourcePlayed(R.raw.sound_loading));

		assertNotEquals(0L, app.getSharedPreferences("JOYPUSH_PREFS", Context.MODE_PRIVATE).getLong("installtime", 0L));
		assertTrue(CGame.isPlay);
		// Takes the intent onCreate queued; if nothing was queued, the lookup of the component
		// fails.
		Intent video = nextStartedActivity();
		assertEquals(VideoSurfaceDemo.class.getName(), video.getComponent().getClassName());
	}
}

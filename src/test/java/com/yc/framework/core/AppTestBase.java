/*
 * The base of every test class. Before each test it resets the static state a fresh process would
 * have, because static fields survive from one test to the next while Robolectric makes a new
 * application. It then starts YiCaiGameActivity, so every test begins after onCreate. It also
 * gives subclasses the host's view of the effect pool, the next started activity and looper
 * idling.
 */
package com.yc.framework.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import com.jr.video.VideoSurfaceDemo;
import com.pelbezo.engine.PrefsStore;
import com.skymobi.pay.sdk.SkyPayServer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import yc.game.CGame;
import yc.message.Billing;
import yc.message.MessageSMS;
import yc.soundmanager.SFXPool;
import yc.soundmanager.SoundManage;

/**
 * Starts the app as the launcher would, with Robolectric as the host: the host knows every media
 * source (1 s long), and the state a new process would have is laid anew before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final int CLIP_MS = 1000;
	protected Application app;
	protected ActivityController<YiCaiGameActivity> start;

	@Before
	public void startApp() throws Exception {
		// Every media source reports 1000 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
		Field prefs = PrefsStore.class.getDeclaredField("instance");
		prefs.setAccessible(true);
		// Clears PrefsStore's private singleton, so no store tied to an earlier test's application
		// is reused.
		prefs.set(null, null);
		VideoSurfaceDemo.instance = null;
		// All flags unbought, in rows of 5, 5 and 8.
		MessageSMS.hasBuy = new boolean[][] { new boolean[5], new boolean[5], new boolean[8] };
		Billing.sms_value = Billing.INITIAL;
		// Shop tests read the last tip, so tips left by earlier tests would mislead them.
		CGame.tips.clear();
		// null puts SkyPayServer back on its unpaid answer.
		SkyPayServer.getInstance().setAnswerForTest(null);
		app = RuntimeEnvironment.getApplication();
		// Runs create, start and resume, so the launcher has started before each test body.
		start = Robolectric.buildActivity(YiCaiGameActivity.class).setup();
	}

	/** The host's view of the effect pool that the start loaded. */
	protected static ShadowSoundPool effects() throws Exception {
		// Reads SFXPool's private soundPool so its shadow can report which resources played.
		Field pool = SFXPool.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundManage.sfxpool));
	}

	protected Intent nextStartedActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	protected static void idle() {
		// Runs every task already due without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

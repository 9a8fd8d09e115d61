/*
 * Drives VideoSurfaceDemo and its MediaSurfaceView under Robolectric. Each test opens the activity
 * from the intent the launcher queued and then calls the surface callbacks by hand, because the
 * host makes no surface of its own. Idling the main looper then runs preparation and, once the
 * clock passes the 1000 ms clip, completion. The tests cover playing to the end into the menu
 * music, skipping by key, an unopenable clip, start and seek requested before preparation, and
 * which keys control the player.
 */
package com.jr.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.yc.framework.core.AppTestBase;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import yc.game.CGame;
import yc.soundmanager.SoundManage;

public class IntroVideoTest extends AppTestBase {
	private VideoSurfaceDemo demo;
	private MediaSurfaceView view;

	/** Opens the activity that the start asked for, as the host would. */
	private void openIntro() {
		// setup runs create, start and resume on the launcher's queued intent.
		demo = Robolectric.buildActivity(VideoSurfaceDemo.class, nextStartedActivity()).setup().get();
		// Assumes the player view is the first child of the content frame.
		view = (MediaSurfaceView) ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The host makes the surface, as a device does once the view is shown. */
	private void createSurface() {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			// 64x64 RGB_565 is just a size to report; the view needs surfaceChanged after
			// surfaceCreated.
			callback.surfaceChanged(holder, PixelFormat.RGB_565, 64, 64);
		}
	}

	@Test
	public void introPlaysFromTheStartThenFinishesIntoMenuMusic() {
		openIntro();
		assertTrue(CGame.isPlay);
		createSurface();
		// Idling runs the queued prepare callback, which starts playback.
		idle();
		assertTrue(view.prepared);
		assertTrue(view.isPlaying());
		Uri intro = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.intro);
		assertEquals(DataSource.toDataSource(app, intro), shadowOf(view.mediaPlayer).getDataSource());
		// Advances the clock past the 1000 ms clip plus a 100 ms margin, so the completion
		// callback fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS + 100));
		assertTrue(demo.isFinishing());
		assertFalse(CGame.isPlay);
		assertTrue(SoundManage.bgm_gamerun.isPlaying());
		assertTrue(SoundManage.bgm_gamerun.isLooping());
	}

	@Test
	public void keyPressDuringClipStartsMenuMusic() {
		openIntro();
		createSurface();
		idle();
		// DPAD_CENTER during the clip ends the intro as completion does: isPlay goes false and the
		// menu music starts.
		view.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertFalse(CGame.isPlay);
		assertTrue(SoundManage.bgm_gamerun.isPlaying());
	}

	@Test
	public void unopenableSourceIsLoggedAndTheAppGoesOn() {
		Uri intro = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.intro);
		// setDataSource on this source now throws, so opening fails; the error is logged, and the
		// activity stays up and does not play.
		ShadowMediaPlayer.addException(DataSource.toDataSource(app, intro), new IOException("bad clip"));
		openIntro();
		createSurface();
		idle();
		assertTrue(ShadowLog.getLogsForTag("MyVideoView").stream()
				.anyMatch(log -> log.msg.startsWith("Unable to open content")));
		assertFalse(view.isPlaying());
		assertFalse(demo.isFinishing());
	}

	@Test
	public void startAndSeekBeforePreparationWaitForIt() {
		openIntro();
		// With no surface yet, the start request waits; the seek to 300 is held, duration reads -1
		// and position 0 until preparation.
		assertTrue(view.startWhenPrepared);
		view.seekTo(300);
		assertEquals(300, view.seekWhenPrepared);
		assertEquals(-1, view.getDuration());
		assertEquals(0, view.getCurrentPosition());
		createSurface();
		idle();
		// After preparation the held seek is applied and reset to 0 and the start flag is cleared,
		// so position is at least 300 and duration is the clip's 1000.
		assertEquals(0, view.seekWhenPrepared);
		assertFalse(view.startWhenPrepared);
		assertTrue(view.getCurrentPosition() >= 300);
		assertEquals(CLIP_MS, view.getDuration());
		view.pause();
		assertFalse(view.isPlaying());
	}

	@Test
	public void onlyPlayKeysDriveThePlayer() {
		openIntro();
		createSurface();
		idle();
		// A controller is attached so the media keys are handled; volume keys leave playback
		// alone.
		view.mediaController = new android.widget.MediaController(demo);
		view.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(view.isPlaying());
		// PLAY_PAUSE pauses, HEADSETHOOK plays again and STOP pauses, as the asserts after each
		// key show.
		view.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
		assertFalse(view.isPlaying());
		view.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
		assertTrue(view.isPlaying());
		view.onKeyDown(KeyEvent.KEYCODE_MEDIA_STOP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
		assertFalse(view.isPlaying());
	}
}

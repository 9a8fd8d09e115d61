/*
 * Plays one video through a MediaPlayer drawn on this surface and implements
 * MediaController.MediaPlayerControl for an optional controller. openVideo needs both a URI and
 * the holder that SurfaceCallback supplies. Preparation is asynchronous, so start and seekTo calls
 * made before it finishes are kept in startWhenPrepared and seekWhenPrepared for PreparedListener
 * to apply. The helper listener classes read and write this view's package-private fields
 * directly.
 */
package com.jr.video;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;

import yc.game.CGame;
import yc.soundmanager.SoundManage;

public final class MediaSurfaceView extends SurfaceView implements
		MediaController.MediaPlayerControl {
	int bufferPercentage;
	Context context;
	/**
	 * Cached duration in milliseconds; -1 means unknown until getDuration reads it from a prepared
	 * player.
	 */
	private int duration;
	/**
	 * Outer listener that CompletionListener calls when non-null; ErrorListener and
	 * PreparedListener use the error and prepared fields below the same way.
	 */
	MediaPlayer.OnCompletionListener completionListener;
	MediaController mediaController;
	MediaPlayer mediaPlayer = null;
	MediaPlayer.OnErrorListener errorListener;
	MediaPlayer.OnPreparedListener preparedListener;
	/**
	 * Set true only in PreparedListener and false in openVideo; player calls in this class are
	 * skipped while it is false.
	 */
	boolean prepared;
	String logTag = "MyVideoView";
	SurfaceHolder surfaceHolder = null;

	MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(
			this);
	MediaPlayer.OnPreparedListener preparedHandler = new PreparedListener(this);

	private MediaPlayer.OnCompletionListener completionHandler = new CompletionListener(
			this);
	private MediaPlayer.OnSeekCompleteListener seekHandler = new SeekCompleteListener(
			this);
	private MediaPlayer.OnErrorListener errorHandler = new ErrorListener(this);
	private MediaPlayer.OnBufferingUpdateListener bufferingHandler = new BufferingListener(
			this);
	boolean startWhenPrepared;
	private Uri videoUri;
	int videoHeight;
	VideoListener videoCallback;
	int videoWidth;
	SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
	private AudioTrack audioTrack;
	/**
	 * Pending seek in milliseconds; 0 means none, so seekTo(0) before preparation records nothing.
	 */
	int seekWhenPrepared;
	int surfaceWidth;
	int surfaceHeight;

	public MediaSurfaceView(Context context) {
		super(context);
		this.context = context;

		this.videoWidth = 0;
		this.videoHeight = 0;
		getHolder().addCallback(this.surfaceCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();

		// Smallest buffer AudioTrack accepts for 44100 Hz mono 16-bit PCM, used as the track's
		// buffer size.
		int minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// Builds a streaming track on the voice call stream at 0.7 volume per channel;
		// onDetachedFromWindow releases it.
		if (this.audioTrack == null) {
			this.audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
					44100, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
			System.out.println("22222");
			this.audioTrack.setStereoVolume(0.7F, 0.7F);
		} else {
			if (this.audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				System.out.println("111111111");
			} else {
				System.out.println("33333");
				this.audioTrack = new AudioTrack(
						AudioManager.STREAM_VOICE_CALL, 44100,
						AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
						AudioTrack.MODE_STREAM);
			}
		}
	}

	/**
	 * Returns early unless a URI and a holder both exist; setVideoUri and surfaceCreated both call
	 * it, and whichever finds both present opens the video.
	 */
	final void openVideo() {
		if ((this.videoUri == null) || (this.surfaceHolder == null))
			return;
		// ask the music service to pause before the video plays
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		this.context.sendBroadcast(intent);
		if (this.mediaPlayer != null) {
			this.mediaPlayer.reset();
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
		try {
			this.mediaPlayer = new MediaPlayer();
			this.mediaPlayer.setOnPreparedListener(this.preparedHandler);
			this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
			this.prepared = false;
			Log.v(this.logTag, "reset duration to -1 in openVideo");
			this.duration = -1;
			this.mediaPlayer.setOnCompletionListener(this.completionHandler);
			this.mediaPlayer.setOnErrorListener(this.errorHandler);
			this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingHandler);
			this.bufferPercentage = 0;
			this.mediaPlayer.setDataSource(this.context, this.videoUri);
			this.mediaPlayer.setDisplay(this.surfaceHolder);
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (SoundManage.isSoundON == false) {
				mediaPlayer.setVolume(0, 0);
			}
			this.mediaPlayer.setScreenOnWhilePlaying(true);
			// Returns at once; PreparedListener runs later, when the media is ready.
			this.mediaPlayer.prepareAsync();
			if ((this.mediaPlayer != null) && (this.mediaController != null)) {
				this.mediaController.setMediaPlayer(this);
				// Anchors to the parent view if there is one, else to this view, and keeps the
				// controller disabled until prepared.
				View anchor = null;
				if ((getParent() instanceof View))
					anchor = (View) getParent();
				else
					anchor = this;
				this.mediaController.setAnchorView(anchor);
				this.mediaController.setEnabled(this.prepared);
			}
		} catch (IOException e) {
			// Failures are only logged; the unprepared player stays, so control calls then do
			// nothing or only record a deferred request.
			Log.w(this.logTag, "Unable to open content: " + this.videoUri,
					e);
		} catch (IllegalArgumentException e) {
			Log.w(this.logTag, "Unable to open content: " + this.videoUri,
					e);
		}
	}

	private void toggleController() {
		if (this.mediaController.isShowing())
			this.mediaController.hide();
		else
			this.mediaController.show();
	}

	public final void setVideoUri(Uri uri) {
		this.videoUri = uri;
		// A new URI drops any pending start or seek before trying to open it.
		this.startWhenPrepared = false;
		this.seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * Returning false here and from both seek checks lets the controller disable those buttons.
	 */
	public final boolean canPause() {
		System.out.println("aa");
		return false;
	}

	public final boolean canSeekBackward() {
		System.out.println("aa");
		return false;
	}

	public final boolean canSeekForward() {
		System.out.println("aa");
		return false;
	}

	public final int getBufferPercentage() {
		if (this.mediaPlayer != null) {
			return this.bufferPercentage;
		}
		return 0;
	}

	public final int getCurrentPosition() {
		if ((this.mediaPlayer != null) && (this.prepared)) {
			return this.mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	/**
	 * Caches the player's duration while prepared, e.g. 30000 ms is read once and then returned; a
	 * value of 0 or less is re-read on the next call, and without a prepared player it stores and
	 * returns -1.
	 */
	public final int getDuration() {
		if ((this.mediaPlayer != null) && (this.prepared)) {
			if (this.duration > 0) {
				return this.duration;
			}
			this.duration = this.mediaPlayer.getDuration();
			return this.duration;
		}
		this.duration = -1;
		return this.duration;
	}

	public final int getAudioSessionId() {
		return 0;
	}

	public final boolean isPlaying() {
		if ((this.mediaPlayer != null) && (this.prepared))
			return mediaPlayer.isPlaying();
		return false;
	}

	/**
	 * Every key first plays the menu sound and clears CGame.isPlay. Once prepared with a player
	 * and a controller, and for keys other than back, volume, menu and call keys: headset hook or
	 * play/pause toggles playback and is consumed, stop pauses a playing video, and any other key
	 * toggles the controller. All other keys then go to the superclass.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		SoundManage.playMenu();

		CGame.isPlay = false;

		if ((this.prepared) && (keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_MENU) && (keyCode != KeyEvent.KEYCODE_CALL) && (keyCode != KeyEvent.KEYCODE_ENDCALL) && (this.mediaPlayer != null) && (this.mediaController != null)) {
			if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
				if (this.mediaPlayer.isPlaying()) {
					pause();
					this.mediaController.show();
				} else {
					start();
					this.mediaController.hide();
				}
				return true;
			}
			if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) && (this.mediaPlayer.isPlaying())) {
				pause();
				this.mediaController.show();
			} else {
				toggleController();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The audio track made in the constructor is freed when the view leaves its window.
	 */
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.audioTrack.release();
	}

	/**
	 * getDefaultSize keeps the stored video size only for an unspecified spec; AT_MOST and EXACTLY
	 * use the spec size.
	 */
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(this.videoWidth, widthMeasureSpec),
				getDefaultSize(this.videoHeight, heightMeasureSpec));
	}

	public final boolean onTouchEvent(MotionEvent event) {
		if ((this.prepared) && (this.mediaPlayer != null) && (this.mediaController != null)) {
			toggleController();
		}
		return false;
	}

	public final boolean onTrackballEvent(MotionEvent event) {
		if ((this.prepared) && (this.mediaPlayer != null) && (this.mediaController != null)) {
			toggleController();
		}
		return false;
	}

	/**
	 * Clears startWhenPrepared even when nothing was playing, so a deferred start is cancelled.
	 */
	public final void pause() {
		if ((this.mediaPlayer != null) && (this.prepared)
				&& (mediaPlayer.isPlaying())) {
			mediaPlayer.pause();
		}
		this.startWhenPrepared = false;
	}

	/**
	 * Before preparation a later call overwrites the target, e.g. seekTo(5000) then seekTo(8000)
	 * keeps 8000.
	 */
	public final void seekTo(int msec) {
		if ((this.mediaPlayer != null) && (this.prepared))
			this.mediaPlayer.seekTo(msec);
		else
			this.seekWhenPrepared = msec;
	}

	/**
	 * Before preparation this only records the request, as when VideoSurfaceDemo calls it right
	 * after setVideoUri.
	 */
	public final void start() {
		if ((this.mediaPlayer != null) && (this.prepared)) {
			mediaPlayer.start();
			this.startWhenPrepared = false;
		} else {
			this.startWhenPrepared = true;
		}
	}

}

package com.jr.video;

import android.media.MediaPlayer;
import android.util.Log;

final class ErrorListener implements MediaPlayer.OnErrorListener {
	final MediaSurfaceView videoView;

	ErrorListener(MediaSurfaceView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Logs the what and extra codes, hides the controls, and passes the error on to the outer
	 * listener.
	 */
	public final boolean onError(MediaPlayer mp, int what,
			int extra) {
		Log.d(this.videoView.logTag, "Error: " + what + "," + extra);
		if (this.videoView.mediaController != null)
			this.videoView.mediaController.hide();
		if (this.videoView.errorListener != null)
			this.videoView.errorListener.onError(this.videoView.mediaPlayer, what, extra);
		// Returning true marks the error as handled, so the player does not also call the
		// completion listener.
		return true;
	}
}

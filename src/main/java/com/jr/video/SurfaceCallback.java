/*
 * Tracks the view's surface. Creation stores the holder and opens the video, a size change starts
 * playback once it matches a prepared video's size, and destruction drops the holder and releases
 * the player.
 */
package com.jr.video;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback {
	final MediaSurfaceView videoView;

	SurfaceCallback(MediaSurfaceView videoView) {
		this.videoView = videoView;
	}

	public final void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
		this.videoView.surfaceWidth = width;
		this.videoView.surfaceHeight = height;
		// Playback starts only when the surface matches a prepared video's size, e.g. 640x360 for
		// both, and starts even if start was never called.
		if ((this.videoView.mediaPlayer != null) && (this.videoView.prepared)
				&& (this.videoView.videoWidth == width)
				&& (this.videoView.videoHeight == height)) {
			if (this.videoView.seekWhenPrepared != 0) {
				this.videoView.mediaPlayer
						.seekTo(this.videoView.seekWhenPrepared);
				this.videoView.seekWhenPrepared = 0;
			}
			this.videoView.mediaPlayer.start();
			if (this.videoView.mediaController != null)
				this.videoView.mediaController.show();
		}
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		this.videoView.surfaceHolder = holder;
		this.videoView.openVideo();
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		this.videoView.surfaceHolder = null;
		if (this.videoView.mediaController != null)
			this.videoView.mediaController.hide();
		// Releasing and nulling the player lets openVideo build a new one when the surface
		// returns.
		if(this.videoView.mediaPlayer!=null){
			this.videoView.mediaPlayer.reset();
			this.videoView.mediaPlayer.release();
			this.videoView.mediaPlayer = null;
		}
	}
}

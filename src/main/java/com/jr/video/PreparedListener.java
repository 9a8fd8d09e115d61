/*
 * Runs when prepareAsync finishes. It marks the view prepared, calls the outer listener, enables
 * the controller, stores the video size and fixes the surface buffer to it. With a zero width or
 * height, any pending seek and start are applied at once. For video, they are applied here only
 * when the surface already has the video's size; otherwise SurfaceCallback.surfaceChanged starts
 * playback when a matching surface size arrives.
 */
package com.jr.video;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaSurfaceView videoView;

	PreparedListener(MediaSurfaceView videoView) {
		this.videoView = videoView;
	}

	public final void onPrepared(MediaPlayer mp) {
		this.videoView.prepared = true;
		if (this.videoView.preparedListener != null)
			this.videoView.preparedListener
					.onPrepared(this.videoView.mediaPlayer);
		if (this.videoView.mediaController != null)
			this.videoView.mediaController.setEnabled(true);
		this.videoView.videoWidth = mp.getVideoWidth();
		this.videoView.videoHeight = mp.getVideoHeight();
		if ((this.videoView.videoWidth != 0)
				&& (this.videoView.videoHeight != 0)) {
			this.videoView.getHolder().setFixedSize(
					this.videoView.videoWidth, this.videoView.videoHeight);
			if ((this.videoView.surfaceWidth == this.videoView.videoWidth)
					&& (this.videoView.surfaceHeight == this.videoView.videoHeight)) {
				if (this.videoView.seekWhenPrepared != 0) {
					this.videoView.mediaPlayer
							.seekTo(this.videoView.seekWhenPrepared);
					this.videoView.seekWhenPrepared = 0;
				}
				if (this.videoView.startWhenPrepared) {
					this.videoView.mediaPlayer.start();
					this.videoView.startWhenPrepared = false;
					if (this.videoView.mediaController != null)
						this.videoView.mediaController.show();
				} else if (!this.videoView.isPlaying()) {
					// When not starting, the controller is shown with timeout 0, which keeps it
					// visible, if a seek is pending or the position is past 0.
					if (this.videoView.seekWhenPrepared != 0
							|| this.videoView.getCurrentPosition() > 0) {
						if (this.videoView.mediaController != null) {
							this.videoView.mediaController.show(0);
						}
					}
				}
			}
		} else {
			if (this.videoView.seekWhenPrepared != 0) {
				this.videoView.mediaPlayer
						.seekTo(this.videoView.seekWhenPrepared);
				this.videoView.seekWhenPrepared = 0;
			}
			if (this.videoView.startWhenPrepared) {
				this.videoView.mediaPlayer.start();
				this.videoView.startWhenPrepared = false;
			}
		}
	}
}

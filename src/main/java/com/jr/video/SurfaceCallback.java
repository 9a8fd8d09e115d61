package com.jr.video;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback {
	final MediaSurfaceView videoView;

	SurfaceCallback(MediaSurfaceView paramMediaSurfaceView) {
		this.videoView = paramMediaSurfaceView;
	}

	/**
	 * Starts playback once the surface reaches the video size, applying any pending seek first.
	 */
	public final void surfaceChanged(SurfaceHolder paramSurfaceHolder,
			int paramInt1, int paramInt2, int paramInt3) {
		this.videoView.surfaceWidth = paramInt2;
		this.videoView.surfaceHeight = paramInt3;
		if ((this.videoView.mediaPlayer != null) && (this.videoView.prepared)
				&& (this.videoView.videoWidth == paramInt2)
				&& (this.videoView.videoHeight == paramInt3)) {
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

	/**
	 * A new surface reopens the video from the start with a fresh player.
	 */
	public final void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
		this.videoView.surfaceHolder = paramSurfaceHolder;
		this.videoView.openVideo();
	}

	/**
	 * The player is released here because it cannot outlive its surface; surfaceCreated builds a
	 * new one.
	 */
	public final void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
		this.videoView.surfaceHolder = null;
		if (this.videoView.mediaController != null)
			this.videoView.mediaController.hide();
		if(this.videoView.mediaPlayer!=null){
			this.videoView.mediaPlayer.reset();
			this.videoView.mediaPlayer.release();
			this.videoView.mediaPlayer = null;
		}
	}
}

/*
 * Updates the view's stored video size whenever the player reports a change. It fixes the surface
 * buffer to that size unless either dimension is 0, as for media without video.
 */
package com.jr.video;

import android.media.MediaPlayer;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final MediaSurfaceView videoView;

	VideoSizeListener(MediaSurfaceView videoView) {
		this.videoView = videoView;
	}

	public final void onVideoSizeChanged(MediaPlayer mp,
			int width, int height) {
		this.videoView.videoWidth = mp.getVideoWidth();
		this.videoView.videoHeight = mp.getVideoHeight();
		if ((this.videoView.videoWidth != 0) && (this.videoView.videoHeight != 0))
			this.videoView.getHolder().setFixedSize(this.videoView.videoWidth,
					this.videoView.videoHeight);
	}
}

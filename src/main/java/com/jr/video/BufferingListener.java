/*
 * Copies each buffering percent the player reports into the view's bufferPercentage, which
 * getBufferPercentage returns while a player exists.
 */
package com.jr.video;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final MediaSurfaceView videoView;

	BufferingListener(MediaSurfaceView videoView) {
		this.videoView = videoView;
	}

	public final void onBufferingUpdate(MediaPlayer mp,
			int percent) {
		this.videoView.bufferPercentage = percent;
	}
}

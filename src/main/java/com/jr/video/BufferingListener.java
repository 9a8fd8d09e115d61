package com.jr.video;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final MediaSurfaceView videoView;

	BufferingListener(MediaSurfaceView paramMediaSurfaceView) {
		this.videoView = paramMediaSurfaceView;
	}

	/**
	 * Stores the latest buffered percentage, from 0 to 100, for getBufferPercentage.
	 */
	public final void onBufferingUpdate(MediaPlayer paramMediaPlayer,
			int paramInt) {
		this.videoView.bufferPercentage = paramInt;
	}
}

/*
 * Receives seek completion for the view but takes no action when a seek finishes.
 */
package com.jr.video;

import android.media.MediaPlayer;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	final MediaSurfaceView videoView;

	SeekCompleteListener(MediaSurfaceView videoView) {
		this.videoView = videoView;
	}

	public final void onSeekComplete(MediaPlayer mp) {
	}
}

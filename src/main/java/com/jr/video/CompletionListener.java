/*
 * When playback ends, hides the controller and calls the view's outer completion listener, then
 * finishes the demo activity, clears CGame.isPlay and plays the menu sound.
 */
package com.jr.video;

import android.media.MediaPlayer;

import yc.game.CGame;
import yc.soundmanager.SoundManage;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
	final MediaSurfaceView videoView;

	CompletionListener(MediaSurfaceView videoView) {
		this.videoView = videoView;
	}

	public final void onCompletion(MediaPlayer mp) {
		if (this.videoView.mediaController != null)
			this.videoView.mediaController.hide();
		if (this.videoView.completionListener != null)
			this.videoView.completionListener
					.onCompletion(this.videoView.mediaPlayer);

		// Needs VideoSurfaceDemo.instance, which that activity's onCreate sets.
		VideoSurfaceDemo.instance.finish();

		CGame.isPlay = false;
		SoundManage.playMenu();
	}
}

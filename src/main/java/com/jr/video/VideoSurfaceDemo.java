/*
 * A fullscreen activity without a title that plays the android.resource URI built from R.raw.intro
 * in a MediaSurfaceView. It keeps its first instance in a static field so CompletionListener can
 * finish it.
 */
package com.jr.video;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class VideoSurfaceDemo extends Activity {
	public static VideoSurfaceDemo instance = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (instance == null) {
			instance = this;
		}
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		String uri = "android.resource://" + getPackageName() + "/" + R.raw.intro;
		MediaSurfaceView videoView = new MediaSurfaceView(this);
		videoView.setVideoUri(Uri.parse(uri));
		// Called before the player is prepared, so it only marks a deferred start.
		videoView.start();
		setContentView(videoView);

	}

}

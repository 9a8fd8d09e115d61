/*
 * Starts the game as the launcher and lays out the shared static state that later code reads.
 * Nothing afterwards checks that state, so the order in onCreate matters: the activity is stored
 * before recordInstall and any Record save opens files through it, and the hero exists before shop
 * or load code touches CGame.curHero. isPlay is set true before the intro video starts; the video
 * turns it off when it ends. The lifecycle methods pause, resume and free the sound.
 */
package com.yc.framework.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jr.video.VideoSurfaceDemo;
import com.pelbezo.engine.InstallTracker;

import yc.game.CGame;
import yc.game.CHero;
import yc.message.Billing;
import yc.soundmanager.SoundManage;

/**
 * The launcher: creates the hero, loads the sounds, reports the install and opens the intro video.
 */
public class YiCaiGameActivity extends Activity {
	public static YiCaiGameActivity instance;
	/** The activity that billing and the shop work on. */
	public static Activity billingActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		billingActivity = this;
		CGame.curHero = new CHero();
		// Constructing SoundManage loads the effect pool; AppStartTest plays sound_loading right
		// after start.
		new SoundManage();
		InstallTracker.recordInstall(this, getPackageName(), Billing.getChannelId());
		CGame.isPlay = true;
		startActivity(new Intent(this, VideoSurfaceDemo.class));
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManage.stopAllSound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManage.resumeMusic();
	}

	@Override
	protected void onDestroy() {
		// The effect pool is released before the music is removed and before the activity itself
		// goes down.
		SoundManage.sfxpool.release();
		SoundManage.removeGameMusic();
		super.onDestroy();
	}
}

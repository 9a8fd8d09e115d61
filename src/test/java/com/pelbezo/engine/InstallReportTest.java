/*
 * Tests the install report from end to end. The launcher saves the install time through PrefsStore
 * and starts a RUN intent for EngineService with command 1, the package, the channel and that
 * time. Started with that intent, the service hands it on and EngineController logs it under the
 * tag "EngineController". The tests also pin the rules for keeping the install time and show that
 * null or unknown commands only log.
 */
package com.pelbezo.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbezo.engine.proxy.EngineService;
import com.yc.framework.core.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

public class InstallReportTest extends AppTestBase {
	private long savedInstallTime() {
		// The install time is kept under "installtime"; AppStartTest reads it from the
		// "JOYPUSH_PREFS" preferences file.
		return PrefsStore.getInstance(app).getLong("installtime");
	}

	private boolean reported(String text) {
		return ShadowLog.getLogsForTag("EngineController").stream().anyMatch(log -> log.msg.contains(text));
	}

	@Test
	public void startReportsTheInstallThroughTheEngineService() {
		long installTime = savedInstallTime();
		// A value above 65535 shows the launcher's recordInstall stored a usable time.
		assertTrue(installTime > 65535L);
		// The service start is queued on the main looper, so idling is needed before it shows up.
		idle();
		Intent run = shadowOf(app).getNextStartedService();
		assertEquals("android.intent.action.RUN", run.getAction());
		assertEquals(EngineService.class.getName(), run.getComponent().getClassName());
		assertEquals(1, run.getIntExtra("command", 0));
		assertEquals(app.getPackageName(), run.getStringExtra("package"));
		assertEquals("yicai", run.getStringExtra("channelCode"));
		assertEquals(installTime, run.getLongExtra("installtime", 0L));

		// Built with the RUN intent, so startCommand passes its extras on to
		// EngineController.handleCommand.
		ServiceController<EngineService> service = Robolectric.buildService(EngineService.class, run).create();
		service.startCommand(0, 1);
		assertTrue(reported("package=" + app.getPackageName() + " channel=yicai installtime=" + installTime));
		service.destroy();
	}

	@Test
	public void installTimeIsSavedOnceFromThePackageWhenUsable() {
		// A saved 0 counts as nothing saved, so the next recordInstall writes again.
		PrefsStore.getInstance(app).putLong("installtime", 0L);
		// A firstInstallTime of 65535 is not used and the current clock is saved instead; 65536 is
		// kept as is.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = 65535L;
		long before = System.currentTimeMillis();
		InstallTracker.recordInstall(app, app.getPackageName(), "c");
		assertTrue(savedInstallTime() >= before);

		PrefsStore.getInstance(app).putLong("installtime", 0L);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = 65536L;
		InstallTracker.recordInstall(app, app.getPackageName(), "c");
		assertEquals(65536L, savedInstallTime());
		// Once a time is saved, a second call leaves it unchanged.
		InstallTracker.recordInstall(app, app.getPackageName(), "c");
		assertEquals(65536L, savedInstallTime());
	}

	@Test
	public void stickyRestartAndUnknownCommandsDoNoHarm() {
		ServiceController<EngineService> service = Robolectric.buildService(EngineService.class, null).create();
		// A null intent, as a sticky restart gives, must return without logging or throwing.
		service.get().onStartCommand(null, 0, 2);
		// Command 9 only warns and never logs an install report.
		service.withIntent(new Intent().putExtra("command", 9)).startCommand(0, 3);
		assertTrue(reported("unknown command 9"));
		assertFalse(reported("install report"));
		service.destroy();
	}
}

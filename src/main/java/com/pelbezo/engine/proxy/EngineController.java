/*
 * Starts an EngineService run for each SERVICE broadcast and carries out the commands
 * EngineService is started with. Only command 1, the install report, does more than log a warning.
 * One lazily made instance serves the whole process; attach and detach only store or clear the
 * EngineService it holds. The report reads the package, channelCode and installtime extras of the
 * run intent that follows the launcher's recordInstall, as InstallReportTest checks.
 */
package com.pelbezo.engine.proxy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * One per process: hands SERVICE broadcasts to EngineService and runs the commands it is started
 * with. Command 1 is the install report. The push server that report goes to is an ad service and
 * is not here: this stand-in only logs the report.
 */
public final class EngineController {
	public static final String ACTION_SERVICE = "com.pelbezo.engine.action.SERVICE";
	public static final int COMMAND_INSTALL = 1;
	private static final String TAG = "EngineController";
	private static EngineController instance;
	private EngineService service;

	private EngineController() {
	}

	/**
	 * Synchronized, so two threads racing on the first call still share one instance.
	 */
	public static synchronized EngineController getInstance(Context context) {
		if (instance == null)
			instance = new EngineController();
		return instance;
	}

	public void attach(EngineService engineService) {
		service = engineService;
	}

	public void detach() {
		service = null;
	}

	public void handleReceive(Context context, Intent intent) {
		// A null intent or any other action is dropped, so only the SERVICE action starts a run.
		if (intent != null && ACTION_SERVICE.equals(intent.getAction()))
			EngineService.startRunAction(context, intent);
	}

	/** A sticky restart hands a null intent: there is nothing to run then. */
	public void handleCommand(Intent intent, Integer flags, Integer startId) {
		if (intent == null)
			return;
		// An intent without a "command" extra reads as 0 and falls through to the warning; a
		// missing installtime logs as 0.
		int command = intent.getIntExtra("command", 0);
		if (command == COMMAND_INSTALL) {
			// stand-in for the push server's install report
			Log.i(TAG, "install report: package=" + intent.getStringExtra("package")
					+ " channel=" + intent.getStringExtra("channelCode")
					+ " installtime=" + intent.getLongExtra("installtime", 0L));
		} else {
			// Anything but 1, such as the 9 in InstallReportTest, only warns, so an odd start does
			// no work.
			Log.w(TAG, "unknown command " + command);
		}
	}
}

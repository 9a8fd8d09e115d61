/*
 * Stores the app's install time in preferences the first time this is called. On every call, it
 * then broadcasts that time, the package and the channel code through EngineService.
 */
package com.pelbezo.engine;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.pelbezo.engine.proxy.EngineService;

public final class InstallTracker
{
  private static Context appContext = null;

  public static void recordInstall(Context context, String packageName, String channelCode)
  {
    long installTime = PrefsStore.getInstance(context).getLong("installtime");
    // A stored 0 means no time has been recorded yet. The package manager's firstInstallTime
    // replaces the current time only when it is above 65535, and a failed lookup keeps the current
    // time.
    if (installTime == 0L)
    {
      installTime = System.currentTimeMillis();
      try
      {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        if (packageInfo.firstInstallTime > 65535L)
          installTime = packageInfo.firstInstallTime;
      }
      catch (Exception e)
      {
        // fall back to the current time
      }
      PrefsStore.getInstance(context).putLong("installtime", installTime);
    }
    appContext = context;
    EngineService.sendInstallInfo(context, packageName, channelCode, installTime);
  }
}

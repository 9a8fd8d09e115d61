package com.pelbezo.engine;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.pelbezo.engine.proxy.EngineService;

public final class InstallTracker
{
  private static Context appContext = null;

  /**
   * Saves the install time once, then reports it with the package and channel code on every call.
   */
  public static void recordInstall(Context paramContext, String paramString1, String paramString2)
  {
    long l = PrefsStore.getInstance(paramContext).getLong("installtime");
    // Zero means no time is saved yet, because the store returns 0 for a missing key.
    if (l == 0L)
    {
      l = System.currentTimeMillis();
      try
      {
        PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(paramString1, 0);
        // Values up to 65535 are treated as unusable, so the current time is kept.
        if (localPackageInfo.firstInstallTime > 65535L)
          l = localPackageInfo.firstInstallTime;
      }
      catch (Exception localException)
      {
        // fall back to the current time
      }
      PrefsStore.getInstance(paramContext).putLong("installtime", l);
    }
    appContext = paramContext;
    EngineService.sendInstallInfo(paramContext, paramString1, paramString2, l);
  }
}

package com.pelbezo.engine.proxy;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class EngineService extends Service
{
  /**
   * Broadcasts command 1 with the package, channel code and install time to receivers of the
   * SERVICE action.
   */
  public static void sendInstallInfo(Context paramContext, String paramString1, String paramString2, long paramLong)
  {
    Intent localIntent = new Intent("com.pelbezo.engine.action.SERVICE");
    localIntent.putExtra("command", 1);
    localIntent.putExtra("package", paramString1);
    localIntent.putExtra("channelCode", paramString2);
    localIntent.putExtra("flags", 0);
    localIntent.putExtra("installtime", paramLong);
    paramContext.sendBroadcast(localIntent);
  }

  /**
   * Starts this service under the RUN action with all of the caller's extras copied in.
   */
  public static void startRunAction(Context paramContext, Intent paramIntent)
  {
    Intent localIntent = new Intent("android.intent.action.RUN");
    localIntent.setClass(paramContext, EngineService.class);
    localIntent.putExtras(paramIntent);
    paramContext.startService(localIntent);
  }

  public IBinder onBind(Intent paramIntent)
  {
    // Binding is not supported, so work arrives only through start commands.
    return null;
  }

  public void onCreate()
  {
    // The controller is attached here and detached again in onDestroy.
    EngineController.getInstance(this).attach(this);
    super.onCreate();
  }

  public void onDestroy()
  {
    EngineController.getInstance(this).detach();
    super.onDestroy();
  }

  public void onLowMemory()
  {
    super.onLowMemory();
  }

  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    EngineController.getInstance(this).handleCommand(paramIntent, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2));
    // The return value keeps the default Service restart behaviour.
    return super.onStartCommand(paramIntent, paramInt1, paramInt2);
  }

  public boolean onUnbind(Intent paramIntent)
  {
    return super.onUnbind(paramIntent);
  }
}

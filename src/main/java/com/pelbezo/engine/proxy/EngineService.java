/*
 * A Service that hands its lifecycle to the object from EngineController.getInstance: onCreate
 * attaches it, each start command goes to handleCommand, and onDestroy detaches it. Two static
 * helpers build intents for other code. One broadcasts install details under
 * EngineController.ACTION_SERVICE, and the other starts this service with the RUN action and the
 * given extras.
 */
package com.pelbezo.engine.proxy;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class EngineService extends Service
{
  public static void sendInstallInfo(Context context, String packageName, String channelCode, long installTime)
  {
    Intent intent = new Intent(EngineController.ACTION_SERVICE);
    intent.putExtra("command", EngineController.COMMAND_INSTALL);
    intent.putExtra("package", packageName);
    intent.putExtra("channelCode", channelCode);
    intent.putExtra("flags", 0);
    intent.putExtra("installtime", installTime);
    context.sendBroadcast(intent);
  }

  public static void startRunAction(Context context, Intent extras)
  {
    Intent intent = new Intent("android.intent.action.RUN");
    intent.setClass(context, EngineService.class);
    intent.putExtras(extras);
    context.startService(intent);
  }

  /**
   * Returns null, so clients cannot bind; the service is driven only by start requests.
   */
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  public void onCreate()
  {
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

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    EngineController.getInstance(this).handleCommand(intent, flags, startId);
    return super.onStartCommand(intent, flags, startId);
  }

  public boolean onUnbind(Intent intent)
  {
    return super.onUnbind(intent);
  }
}

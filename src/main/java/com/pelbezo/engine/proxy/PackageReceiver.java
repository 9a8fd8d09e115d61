/*
 * Passes every broadcast it receives, with its context, to handleReceive on the object from
 * EngineController.getInstance.
 */
package com.pelbezo.engine.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageReceiver extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    EngineController.getInstance(context).handleReceive(context, intent);
  }
}

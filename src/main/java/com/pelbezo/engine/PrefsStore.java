/*
 * A lazily created singleton wrapping one private SharedPreferences file and its editor; it stores
 * long values, which read as 0 when absent.
 */
package com.pelbezo.engine;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore
{
  private static PrefsStore instance = null;
  private SharedPreferences.Editor editor = null;
  private SharedPreferences prefs = null;

  private PrefsStore(Context context)
  {
    initPrefs(context);
  }

  public static PrefsStore getInstance(Context context)
  {
    if (instance == null)
      instance = new PrefsStore(context);
    // Runs on every call but only fills prefs and editor while either is null, so contexts passed
    // after the first are ignored.
    instance.initPrefs(context);
    return instance;
  }

  private void initPrefs(Context context)
  {
    if ((this.prefs == null) || (this.editor == null))
    {
      this.prefs = context.getSharedPreferences("JOYPUSH_PREFS", Context.MODE_PRIVATE);
      this.editor = this.prefs.edit();
    }
  }

  public final long getLong(String key)
  {
    return this.prefs.getLong(key, 0L);
  }

  public final void putLong(String key, long value)
  {
    this.editor.putLong(key, value);
    // commit writes synchronously, so the value is stored when putLong returns.
    this.editor.commit();
  }
}

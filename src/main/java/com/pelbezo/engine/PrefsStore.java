package com.pelbezo.engine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide wrapper over the JOYPUSH_PREFS preferences file; a missing long key reads as 0.
 */
public final class PrefsStore
{
  private static PrefsStore instance = null;
  private SharedPreferences.Editor editor = null;
  private SharedPreferences prefs = null;

  private PrefsStore(Context paramContext)
  {
    initPrefs(paramContext);
  }

  public static PrefsStore getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new PrefsStore(paramContext);
    // This only rebuilds when prefs or editor is still null, so later contexts are otherwise
    // ignored.
    instance.initPrefs(paramContext);
    return instance;
  }

  private void initPrefs(Context paramContext)
  {
    if ((this.prefs == null) || (this.editor == null))
    {
      this.prefs = paramContext.getSharedPreferences("JOYPUSH_PREFS", 0);
      this.editor = this.prefs.edit();
    }
  }

  public final long getLong(String paramString)
  {
    return this.prefs.getLong(paramString, 0L);
  }

  public final void putLong(String paramString, long paramLong)
  {
    this.editor.putLong(paramString, paramLong);
    // commit writes synchronously, so the value is stored before this returns.
    this.editor.commit();
  }
}

/*
 * Holds fixed int identifiers for two drawable names; nothing here computes them.
 */
package com.pelbezo.engine;

public final class R$drawable
{
  public static final int ic_notification = 2130837510;
  public static final int push_download_progress_horizontal = 2130837519;
}

/*
 * Holds fixed int identifiers for two layout names; nothing here computes them.
 */
package com.pelbezo.engine;

public final class R$layout
{
  public static final int push_notification_download_view = 2130903045;
  public static final int push_notification_message_view = 2130903046;
}

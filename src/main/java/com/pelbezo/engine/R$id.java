/*
 * Holds fixed int identifiers for four view id names; nothing here computes them.
 */
package com.pelbezo.engine;

public final class R$id
{
  public static final int image = 2131427356;
  public static final int progressBar = 2131427358;
  public static final int tv_message = 2131427359;
  public static final int tv_title = 2131427357;
}

/*
 * Holds a fixed int identifier for one menu name; nothing here computes it.
 */
package com.pelbezo.engine;

public final class R$menu
{
  public static final int activity_main = 2131361792;
}

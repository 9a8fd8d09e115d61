/*
 * Holds fixed int identifiers for three style names; nothing here computes them.
 */
package com.pelbezo.engine;

public final class R$style
{
  public static final int AppBaseTheme = 2131165184;
  public static final int AppTheme = 2131165185;
  public static final int progress_large = 2131165186;
}

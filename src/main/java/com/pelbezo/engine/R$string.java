/*
 * Holds fixed int identifiers for four string names; nothing here computes them.
 */
package com.pelbezo.engine;

public final class R$string
{
  public static final int IDS_CANCEL = 2131099649;
  public static final int IDS_CLICK = 2131099650;
  public static final int IDS_INSTALL = 2131099651;
  public static final int IDS_OK = 2131099648;
}

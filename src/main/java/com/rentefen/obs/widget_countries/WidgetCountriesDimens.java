/*
 * Three int constants: flagMaxWidth copies the R.dimen entry, and the others are literals.
 */
package com.rentefen.obs.widget_countries;

public final class WidgetCountriesDimens {
  public static final int titleSize = 2131165450;

  public static final int subtitleSize = 2131165451;

  public static final int flagMaxWidth = R.dimen.flag_max_width;
}

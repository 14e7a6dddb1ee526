/*
 * Holds two fixed int constants, referenced statically by their field names.
 */
package com.rentefen.obs.widget_athletes;

public final class WidgetAthletesColors {
  public static final int titleColor = 2131099680;

  public static final int subtitleColor = 2131099686;
}

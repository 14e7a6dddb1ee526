/*
 * Holds two fixed int constants, read statically by their field names.
 */
package com.rentefen.obs.widget_athletes;

public final class WidgetAthletesDrawables {
  public static final int defaultAvatar = 2131230926;

  public static final int countryFlag = 2131231359;
}

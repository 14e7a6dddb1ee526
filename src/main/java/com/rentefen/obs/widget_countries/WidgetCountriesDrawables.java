/*
 * Holds two fixed int constants, referenced statically by field name.
 */
package com.rentefen.obs.widget_countries;

public final class WidgetCountriesDrawables {
  public static final int flagDrawable = 2131230946;

  public static final int placeholderDrawable = 2131231446;
}

/*
 * Holds four fixed int constants, read statically by field name; nothing here computes or checks
 * them.
 */
package com.rentefen.obs.widget_countries;

public final class WidgetCountriesLayouts {
  public static final int itemLayout = 2131558492;

  public static final int headerLayout = 2131558802;

  public static final int listLayout = 2131558848;

  public static final int emptyLayout = 2131558849;
}

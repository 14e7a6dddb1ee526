/*
 * Medal table sort orders, each pairing a value string with a content path.
 */
package com.rentefen.obs.core.model.medalstable

enum class CountryMedalsSortOrder(val value: String, val contentId: String) {
  TOTAL("total","medalstable/total"),
  GOLD("gold","medalstable/gold"),
  /**
   * Its value string is "alphabetical", not the constant's name.
   */
  NAME("alphabetical","medalstable/name")
}

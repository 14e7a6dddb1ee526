/*
 * Maps pager indexes to medal tabs, falling back to COUNTRIES for unknown indexes.
 */
package com.rentefen.obs.ui.screens.medalstable.main

enum class MedalTab(val index: Int) {

  COUNTRIES(0),
  SPORTS(1);

  companion object {
    fun fromIndex(index: Int): MedalTab = values().firstOrNull { it.index == index } ?: COUNTRIES
  }
}

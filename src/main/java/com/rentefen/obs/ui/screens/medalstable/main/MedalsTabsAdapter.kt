/*
 * Serves a list of tab fragments to a pager and resumes only the visible one. tabs must be set
 * before the pager asks for items, since getItem indexes straight into it.
 */
package com.rentefen.obs.ui.screens.medalstable.main

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.rentefen.obs.commonui.navigation.ViewBindingFragment

class MedalsTabsAdapter(fragmentManager: FragmentManager)
  : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  var tabs: List<ViewBindingFragment<*>> = emptyList()

  override fun getCount(): Int = tabs.size

  override fun getItem(position: Int): ViewBindingFragment<*> = tabs[position]
}

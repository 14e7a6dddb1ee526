/*
 * Screen that lists key/value info rows under a white toolbar with a single close button. Once the
 * view exists, it observes the view model's item list. Each emitted list replaces the
 * RecyclerView's adapter with a new one built from that list. Nothing is listed until the LiveData
 * holds a value.
 */
package com.rentefen.obs.ui.screens.info

import android.os.Bundle
import android.view.View
import com.rentefen.obs.commonui.navigation.BaseBindingFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.commonui.navigation.ToolbarStyle
import com.rentefen.obs.databinding.FragmentInfoBinding
import com.rentefen.obs.util.tracking.ScreenNames
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoFragment : BaseBindingFragment<FragmentInfoBinding>(FragmentInfoBinding::inflate) {

    private val viewModel: InfoViewModel by viewModel()

    private val navigationButtons = listOf(ToolbarOption.CLOSE)

    private val windowTheme = ToolbarStyle.WHITE

    override val trackingScreenName = ScreenNames.profileInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("Info")

        // Uses viewLifecycleOwner so the observer stops with the view rather than the fragment. It
        // also receives the current value again after the view is recreated.
        viewModel.items.observe(viewLifecycleOwner) {
            observeItems(it)
        }
    }

    private fun observeItems(items: List<InfoAdapter.InfoItem>) {
        // A new adapter is set on every emission, so the whole list rebinds instead of being
        // diffed.
        requireBinding().filterListPageItems.adapter = InfoAdapter(items)
    }

    override val toolbarItems: List<ToolbarOption> get() = navigationButtons

    override val windowStyle: ToolbarStyle get() = windowTheme
}

/*
 * Abstract fragment base that inflates the shared recycler layout through BaseFragment and, once
 * the view exists, gives its list a vertical LinearLayoutManager.
 */
package com.rentefen.obs.commonui.overview_fragment.list_fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentefen.obs.commonui.databinding.TextRecyclerLayoutBinding
import com.rentefen.obs.commonui.navigation.BaseFragment

abstract class BaseOverviewListFragment :
    BaseFragment<TextRecyclerLayoutBinding>(TextRecyclerLayoutBinding::inflate) {

    /**
     * Overrides must call super to keep that layout manager; this only runs after
     * super.onViewCreated has returned.
     */
    open fun setupRecyclerView(view: View) {
        binding.list.layoutManager = LinearLayoutManager(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(view)
    }
}

/*
 * Adapts FragmentVideoPlayerBinding.inflate to the function type BaseFragment takes, passing the
 * inflater, parent and attach flag through unchanged.
 */
package com.rentefen.obs.ui.screens.videoplayer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rentefen.obs.databinding.FragmentVideoPlayerBinding

internal val VideoPlayerBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVideoPlayerBinding =
    { layoutInflater, viewGroup, attachToParent ->
        FragmentVideoPlayerBinding.inflate(
            layoutInflater,
            viewGroup,
            attachToParent
        )
    }

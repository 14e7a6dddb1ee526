/*
 * Shows a web page under a back toolbar action, taking the title resource and URL from navigation
 * arguments.
 */
package com.rentefen.obs.ui.screens.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.rentefen.obs.commonui.navigation.BaseFragment
import com.rentefen.obs.commonui.navigation.ToolbarOption
import com.rentefen.obs.databinding.FragmentWebviewBinding

open class WebViewFragment : BaseFragment<FragmentWebviewBinding>(FragmentWebviewBinding::inflate) {

    override val menuActions: List<ToolbarOption> = listOf(ToolbarOption.BACK)
    private val args: WebViewArgs by navArgs()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both settings are applied before the loadUrl call below, so the first load runs with
        // them on. The lint suppression on this method covers the JavaScript line.
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.javaScriptEnabled = true
        setTitleRes(args.title)
        binding.webview.loadUrl(args.url)
    }
}
